package com.garlavo.zhuangxiuge.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.garlavo.zhuangxiuge.R;

/**
 * 调起手机上的地图应用导航（百度、高德、谷歌），未安装时提示
 * <p>
 * Coordinates are those the app gets from AMap (GCJ-02).
 */
public class MapNavigator {

    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";
    private static final String GOOGLE_PACKAGE = "com.google.android.apps.maps";

    /**
     * 百度地图：从起点到终点的驾车路线
     */
    public static void navigateWithBaidu(Activity activity, double fromLat, double fromLng, double toLat, double toLng) {
        // coord_type tells Baidu the points are GCJ-02, so it converts them to its own system.
        String uri = "baidumap://map/direction?origin=latlng:" + fromLat + "," + fromLng
                + "&destination=latlng:" + toLat + "," + toLng
                + "&coord_type=gcj02&mode=driving&src=" + activity.getPackageName();
        open(activity, BAIDU_PACKAGE, uri);
    }

    /**
     * 高德地图：从当前位置到终点的驾车路线（高德自己定位起点）
     */
    public static void navigateWithAmap(Activity activity, double toLat, double toLng) {
        String uri = "androidamap://route?sourceApplication=" + Uri.encode(activity.getString(R.string.app_name))
                + "&dlat=" + toLat + "&dlon=" + toLng + "&dev=0&t=0";
        open(activity, AMAP_PACKAGE, uri);
    }

    /**
     * 谷歌地图：导航到终点。Google navigation always starts from the phone's own position, so the
     * start point is not passed on.
     */
    public static void navigateWithGoogle(Activity activity, double fromLat, double fromLng, double toLat, double toLng) {
        open(activity, GOOGLE_PACKAGE, "google.navigation:q=" + toLat + "," + toLng);
    }

    private static void open(Activity activity, String packageName, String uri) {
        if (!isInstalled(activity, packageName)) {
            MessageUtil.showLongToast(activity, activity.getResources().getString(R.string.no_application_installed));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(packageName);
        activity.startActivity(intent);
    }

    private static boolean isInstalled(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
