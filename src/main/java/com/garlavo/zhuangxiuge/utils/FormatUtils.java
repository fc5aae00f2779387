package com.garlavo.zhuangxiuge.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.garlavo.zhuangxiuge.bean.KeyValue;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 格式化与设备信息工具类
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    /**
     * dp 转 px（四舍五入）
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 距离显示：超过 100 米时以公里显示并保留两位小数（2500 → "2.50km"，150 → "0.15km"），
     * 否则显示去掉小数的整米数（87.9 → "87m"）
     *
     * @param metres 距离（米）
     */
    public static String formatDistance(double metres) {
        if (metres > 100) {
            DecimalFormat format = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
            return format.format(metres / 1000.0) + "km";
        }
        return (int) metres + "m";
    }

    /**
     * 数量显示
     */
    public static String formatNumber(int count) {
        return String.valueOf(count);
    }

    /**
     * @param time    服务器时间（秒）
     * @param pattern SimpleDateFormat 格式，如 "yyyy-MM-dd"
     */
    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time * 1000));
    }

    /**
     * 工种等键值列表中按 key 取名称
     *
     * @return the val of the first item whose key matches, "" when none does
     */
    public static String getValueByKey(int key, List<KeyValue> list) {
        if (list != null) {
            for (KeyValue item : list) {
                if (item.getKey() == key) {
                    return item.getVal();
                }
            }
        }
        return "";
    }

    /**
     * 设备号：有电话权限时取 IMEI，否则取 ANDROID_ID
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceId(Context context) {
        String deviceId = null;
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                deviceId = telephony.getDeviceId();
            }
        } catch (SecurityException e) {
            // No READ_PHONE_STATE, or a system that no longer hands out the IMEI (API 29+).
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId == null ? "" : deviceId;
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * @return this app's package info; an empty one (versionName null) if the system has none
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * @param size 需要的空间（字节）
     */
    public static boolean hasEnoughSpace(float size) {
        return Environment.getExternalStorageDirectory().getUsableSpace() > size;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * 调试日志，以类名为 tag
     */
    public static void logMessage(Class<?> cls, String msg) {
        Log.d(cls.getSimpleName(), msg);
    }
}
