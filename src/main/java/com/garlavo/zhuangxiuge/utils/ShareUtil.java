/*
 * Opens the Umeng share panel for a project page, a worker or foreman profile, or any link. Each
 * method builds a web card from a URL, a title, a description and the bundled show_img thumbnail,
 * limits the panel to QQ, Qzone, WeChat and WeChat Moments, and opens it. The project and profile
 * shares report the outcome as a toast through MessageUtil, while shareUrl hands the outcome to
 * the caller's listener.
 */
package com.garlavo.zhuangxiuge.utils;

import android.app.Activity;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享，包含项目分享、用户分享和链接分享
 */

public class ShareUtil {


    /**
     * 用户分享项目链接
     * @param activity
     */
    public static void shareProject(final Activity activity, String projectID, String projectName, String projectAddress) {
        // The project id is appended as an &pid= parameter after BASE_URL and SHARE_PROJECT_URL.
        String cursorURL = ApiUrls.BASE_URL +ApiUrls.SHARE_PROJECT_URL + "&pid=" + projectID;
        // The thumbnail is this bundled image whatever project is shared.
        UMImage thumb = new UMImage(activity, R.mipmap.show_img);
        UMWeb web = new UMWeb(cursorURL);
        web.setTitle(projectName);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(projectAddress);//描述
        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)//显示的图标
                .setCallback(new UMShareListener() {
                    // Nothing happens when sharing starts; only success, error and cancel show a
                    // toast.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // The toast texts come from string resources, so they follow the app's
                        // resource configuration.
                        MessageUtil.showToast(activity, activity.getResources().getString(R.string.share_success));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        MessageUtil.showToast(activity, activity.getResources().getString(R.string.share_fail));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        MessageUtil.showToast(activity, activity.getResources().getString(R.string.share_cancel));
                    }
                })
                .open();
    }

    /**
     * 用户分享工人/工长链接
     * @param activity
     * @param userID
     * @param name
     * @param Type
     * @param introduction
     */
    public static void shareByType(final Activity activity, String userID, String name, int Type, String introduction) {
        String cursorURL = "";
        // Type 2 builds the worker page URL; 1 and any other value fall through to the foreman
        // page.
        if (2 == Type) {
            //type = 2;工人
            cursorURL = ApiUrls.BASE_URL +ApiUrls.SHARE_WORKER_URL + "&id=" + userID;
        } else {
            //type = 1;工长
            cursorURL = ApiUrls.BASE_URL +ApiUrls.SHARE_MANAGER_URL+ "&id=" + userID;
        }
        UMImage thumb = new UMImage(activity, R.mipmap.show_img);
        UMWeb umWeb = new UMWeb(cursorURL);
        umWeb.setTitle(name);//标题
        umWeb.setThumb(thumb);  //缩略图
        umWeb.setDescription(introduction);//描述
        new ShareAction(activity).withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)//显示的图标
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        MessageUtil.showToast(activity, activity.getResources().getString(R.string.share_success));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        MessageUtil.showToast(activity, activity.getResources().getString(R.string.share_fail));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        MessageUtil.showToast(activity, activity.getResources().getString(R.string.share_cancel));
                    }
                })
                .open();

    }


    /**
     * 分享链接
     * @param activity
     * @param requestUrl
     * @param iconUrl
     * @param title 标题
     * @param content 内容
     * @param listener 返回监听
     */
    public static void shareUrl(Activity activity, String requestUrl,final String iconUrl, String title, String content, UMShareListener listener) {
        ShareAction shareAction = new ShareAction(activity);
        UMImage thumb = new UMImage(activity, R.mipmap.show_img);
        UMWeb web = new UMWeb(requestUrl);
        web.setTitle(title);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(content);//描述
        // The same four platforms as the other shares, listed with WeChat first. Results go to the
        // caller's listener instead of a toast.
        shareAction.withMedia(web).setDisplayList(new SHARE_MEDIA[]{ SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE})
                .setCallback(listener)
                .open();
    }
}
