/*
 * Stores small app settings and session data as key-value pairs in one private SharedPreferences
 * file. There is a get/set pair for each named key, plus getvalue and saveValue for any string
 * key. Every write opens a fresh editor and commits synchronously, so the value is stored when the
 * setter returns. Getters return a default when the key is absent: false for online status, true
 * for the first-launch flag and an empty string for text values.
 */
package com.garlavo.zhuangxiuge.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存储工具类
 */
public class SharedPreUtil
{

	/**
	 * 文件存储名
	 */
	private static final String SHAREDPRE_NAME = "SHAREDPRE_NAME";
	/**
	 * 是否第一次进入应用
	 */
	private static final String ISFIRSTINAPP = "isFirstInApp";

	/**
	 * 存储当前用户手机
	 */
	private static final String TELPHONE = "account_telphone";

	/**
	 * 存储会话ID
	 */
	public static final String COOKIE = "cookie";

	/**
	 * 用户信息
	 */
	public  static final String USERINFO="userinfo";
	/**
	 * IMEI码
	 */
	public  static final String IMEI="imei";
	/**
	 * 服务器枚举
	 */
	public  static final String ENUM="enum";
	/**
	 * 用户在线状态
	 */
	public  static final String ONLINESTATUS="onlineStatus";
	/**
	 * 语音记录的地址
	 */
	public static final String SPEECHFILE ="speechFile" ;

	/**
	 * Returns false until setOnlineStatus has stored a value.
	 */
	public  static  boolean getOnlineStatus(Context context){
		return  getSp(context).getBoolean(ONLINESTATUS,false);
	}
	public  static  void setOnlineStatus(Context mContext,boolean statusBoolean){
		SharedPreferences.Editor editor=getEditor(mContext);
		editor.putBoolean(ONLINESTATUS,statusBoolean);
		// commit writes synchronously and returns whether it succeeded, and that result is
		// discarded here.
		editor.commit();
	}
	public  static  String getUserInfo(Context context){
		// Returns "" when nothing has been saved, so callers check for an empty string rather than
		// null.
		return  getSp(context).getString(USERINFO,"");
	}
	public  static  void saveUserInfo(Context context,String userInfo){
		SharedPreferences.Editor editor=getEditor(context);
				editor.putString(USERINFO,userInfo);
				editor.commit();
	}


	/**
	 * 检查该应用是否是第一次进入
	 *
	 * @param context
	 * @return
	 */
	public static boolean getFirst(Context context)
	{
		// Defaults to true, so a fresh install reports a first launch until setFirst(context,
		// false) has been stored.
		return getSp(context).getBoolean(ISFIRSTINAPP, true);
	}

	public static void setFirst(Context mContext, boolean isFirst)
	{
		SharedPreferences.Editor editor = getEditor(mContext);
		editor.putBoolean(ISFIRSTINAPP, isFirst);
		editor.commit();// 提交
	}

	/**
	 * 存储电话号码
	 *
	 * @param context
	 */
	public static void saveTelphone(Context context, String tel)
	{
		SharedPreferences.Editor editor = getEditor(context);
		editor.putString(TELPHONE, tel);
		editor.commit();
	}

	/**
	 * 获取存储的电话号码
	 *
	 * @param context
	 * @return
	 */
	public static String getTelphone(Context context)
	{
		return getSp(context).getString(TELPHONE, "");
	}
	/**
	 * 保存服务器枚举
	 *
	 * @param context
	 * @param enumStr
	 */
	public static void saveEnum(Context context, String enumStr)
	{
		SharedPreferences.Editor editor = getEditor(context);
		editor.putString(ENUM, enumStr);
		editor.commit();
	}

	/**
	 * 获取服务器枚举
	 *
	 * @param context
	 * @return
	 */
	public static String getEnum(Context context)
	{
		return getSp(context).getString(ENUM,"");
	}

	/**
	 * 存储IMEI
	 *
	 * @param context
	 */
	public static void saveIMEI(Context context, String imei)
	{
		SharedPreferences.Editor editor = getEditor(context);
		editor.putString(IMEI, imei);
		editor.commit();
	}

	/**
	 * 获取存储的IMEI
	 *
	 * @param context
	 * @return
	 */
	public static String getIMEI(Context context)
	{
		return getSp(context).getString(IMEI, "");
	}

	private static SharedPreferences.Editor getEditor(Context mContext)
	{
		return getSp(mContext).edit();
	}

	private static SharedPreferences getSp(Context mContext)
	{
		// Every accessor goes through here, so all keys share one file. A key passed to saveValue
		// can therefore overwrite a named entry such as COOKIE or USERINFO.
		return mContext.getSharedPreferences(SHAREDPRE_NAME,
				Context.MODE_PRIVATE);
	}

	public static String getvalue(Context context,String key ,String dfValue)
	{
		String value = getSp(context).getString(key, dfValue);
		// The literal text "null" counts as missing: after saving "null" under a key, getvalue
		// returns dfValue for it.
		if ("null".equals(value)) {
			value = dfValue;
		}
		return value;
	}

	/**
	 * COOKIE and SPEECHFILE have no dedicated accessor here, so they are read and written through
	 * getvalue and saveValue.
	 */
	public static void saveValue(Context context, String key, String value) {
		SharedPreferences.Editor editor = getEditor(context);
		editor.putString(key, value);
		editor.commit();
	}
}
