/*
 * Opens the Umeng share panel offering QQ, QZone, WeChat and WeChat Moments, and shares a web link
 * with a title, a description and the app's show_img thumbnail. shareProject links to a project
 * page by pid; shareUserInfo links to a worker or manager profile by id. Both attach the same kind
 * of listener, which shows a toast on success, failure or cancel and does nothing on start.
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

public class UMShareUtils {
    /**
     * activity is final because the anonymous listener captures it to show toasts and look up
     * strings.
     */
    public static void shareProject(final Activity activity, String pid, String title, String content){
        UMImage thumb = new UMImage(activity, R.mipmap.show_img);
        // pid is appended without encoding as an &pid= parameter after the base URL and the share
        // path.
        UMWeb web=new UMWeb(ApiUrls.BASE_URL+ApiUrls.SHARE_PROJECT_URL+"&pid="+pid);
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(content);
        ShareAction shareAction=new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // The message is looked up at callback time from the captured activity's
                        // resources.
                        MessageUtil.showToast(activity,activity.getResources().getString(R.string.share_success));

                    }
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        MessageUtil.showToast(activity,activity.getResources().getString(R.string.share_fail));
                    }
                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        MessageUtil.showToast(activity,activity.getResources().getString(R.string.share_cancel));
                    }
                });
        // open shows the platform panel; the listener fires once the user shares, fails or
        // cancels.
        shareAction.open();
    }
    public static void shareUserInfo(final Activity activity, String uid, String title,int UserType, String content){
        String shareUri;
        // Only user type 2 maps to the worker page; every other value, including unknown ones,
        // gets the manager page.
        if(2==UserType){
            // For example, uid 15 gives BASE_URL + SHARE_WORKER_URL + "&id=15".
            shareUri=ApiUrls.BASE_URL+ApiUrls.SHARE_WORKER_URL+"&id="+uid;
        }else {
            shareUri=ApiUrls.BASE_URL+ApiUrls.SHARE_MANAGER_URL+"&id="+uid;
        }
        UMImage thumb = new UMImage(activity, R.mipmap.show_img);
        UMWeb web=new UMWeb(shareUri);
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(content);
        // Uses the same panel and toast handling as shareProject; only the link differs.
        ShareAction shareAction=new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        MessageUtil.showToast(activity,activity.getResources().getString(R.string.share_success));

                    }
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        MessageUtil.showToast(activity,activity.getResources().getString(R.string.share_fail));
                    }
                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        MessageUtil.showToast(activity,activity.getResources().getString(R.string.share_cancel));
                    }
                });
        shareAction.open();
    }
}
