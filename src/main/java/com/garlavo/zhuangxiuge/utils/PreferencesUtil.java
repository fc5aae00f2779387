/*
 * Reads and writes app settings and session data in one private SharedPreferences file. Every
 * accessor goes through getPreferences, and each setter gets an editor from getEditor, writes one
 * key and commits it synchronously. Typed pairs cover online status, user info, first launch,
 * account phone, the enum string, IMEI and the novice-guide flag; putString and getString2 reach
 * any other key.
 */
package com.garlavo.zhuangxiuge.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {

	/**
	 * Changing this name or any key string makes stored values unreachable, since old data stays
	 * under the old names.
	 */
	private static final String prefsName = "SHAREDPRE_NAME";

	private static final String firstInAppKey = "isFirstInApp";

	private static final String accountTelKey = "account_telphone";

	/**
	 * These public keys have no typed accessor here; callers can read and write them through
	 * putString and getString2.
	 */
	public static final String cookieKey = "cookie";

	public static final String userInfoKey = "userinfo";

	public static final String onlineStatusKey = "onlineStatus";

	public static final String enumKey = "enum";

	public static final String speechFileKey = "speechFile";

	public static final String imeiKey = "imei";

	//新手引导
	public static final String noviceGuidanceKey = "novice_guidance";

	/**
	 * 在线状态
     * @param context
     * @return
     */
	public static boolean isOnline(Context context) {
		SharedPreferences preferences = getPreferences(context);
		// Defaults to false when nothing has been stored yet.
		return preferences.getBoolean(onlineStatusKey, false);
	}

	public static void setOnline(Context context, boolean online) {
		SharedPreferences.Editor editor = getEditor(context);
		editor.putBoolean(onlineStatusKey, online);
		// commit writes on the calling thread before returning; its success flag is ignored.
		editor.commit();
	}

	/**
	 * 用户信息
     * @param context
     * @return
     */
	public static String getUserInfo(Context context) {
		SharedPreferences preferences = getPreferences(context);
		// Returns an empty string, not null, when no user info is stored.
		return preferences.getString(userInfoKey, "");
	}

	public static void setUserInfo(Context context, String userinfo) {
		SharedPreferences.Editor editor = getEditor(context);
		editor.putString(userInfoKey, userinfo);
		editor.commit();
	}

	/**
	 * 是否第一次启动APP
     * @param context
     * @return
     */
	public static boolean isFirstInApp(Context context) {
		SharedPreferences preferences = getPreferences(context);
		// Defaults to true, so a fresh install counts as the first launch until
		// setFirstInApp(false) is stored.
		return preferences.getBoolean(firstInAppKey, true);
	}

	public static void setFirstInApp(Context context, boolean isFirst) {
		SharedPreferences.Editor editor = getEditor(context);
		editor.putBoolean(firstInAppKey, isFirst);
		editor.commit();
	}

	/**
	 * 账号电话
     * @param context
     */
	public static void setAccountTel(Context context,String value){
		SharedPreferences.Editor editor=getEditor(context);
		editor.putString(accountTelKey,value);
		editor.commit();
	}

	public static String getAccountTel(Context context){
		SharedPreferences preferences=getPreferences(context);
		return preferences.getString(accountTelKey,"");
	}

	public static void setEnum(Context context,String value){
		SharedPreferences.Editor editor=getEditor(context);
		editor.putString(enumKey,value);
		editor.commit();
	}

	public static String getEnum(Context context){
		SharedPreferences preferences=getPreferences(context);
		return preferences.getString(enumKey,"");
	}

	public static void setImei(Context context, String value) {
		SharedPreferences.Editor editor = getEditor(context);
		editor.putString(imeiKey, value);
		editor.commit();
	}

	public static String getImei(Context context) {
		SharedPreferences preferences = getPreferences(context);
		return preferences.getString(imeiKey, "");
	}

	/**
	 * editor
	 * @param context
	 * @return
     */
	private static SharedPreferences.Editor getEditor(Context context) {
		return getPreferences(context).edit();
	}

	/**
	 * preferences
	 * @param context
	 * @return
     */
	private static SharedPreferences getPreferences(Context context) {
		// Each call looks up the same file by name, so all accessors share one store.
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	public static boolean isNoviceGuidance(Context context) {
		SharedPreferences preferences=getPreferences(context);
		// false until setNoviceGuidance stores a value.
		return preferences.getBoolean(noviceGuidanceKey,false);
	}

	public static void setNoviceGuidance(Context context,boolean isShow){
		SharedPreferences.Editor editor=getEditor(context);
		editor.putBoolean(noviceGuidanceKey,isShow);
		editor.commit();
	}

	public static String getString2(Context context, String key, String defaultV){
		SharedPreferences preferences = PreferencesUtil.getPreferences(context);
		String value = preferences.getString(key, defaultV);
		// A stored literal "null" string counts as missing. For example, after putString(ctx, k,
		// "null"), getString2(ctx, k, "x") returns "x".
		if("null".equals(value)){
			value = defaultV;
		}
		return value;
	}

	/**
	 * Writes any key into the same file; per SharedPreferences, a null value removes the key.
	 */
	public static void putString(Context context, String key, String value){
		SharedPreferences.Editor editor=getEditor(context);
		editor.putString(key,value);
		editor.commit();
	}

}
