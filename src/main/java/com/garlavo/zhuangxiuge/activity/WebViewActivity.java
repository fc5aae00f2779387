/*
 * Shows a web page inside a WebView, with the title and address taken from the launching Intent.
 * initData reads the type and url extras and picks the title. initViews installs a WebViewClient
 * that sends tel: links to the dialer and links ending in meiqia.html to a chat screen, and
 * exposes a JavascriptBridge to page scripts. initListener turns on JavaScript and loads the url.
 * The back key walks back through the WebView history before it closes the screen.
 */
package com.garlavo.zhuangxiuge.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.meiqia.core.a_2;
import com.meiqia.meiqiasdk.f.l;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.base.BaseActivity;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.garlavo.zhuangxiuge.utils.JavascriptBridge;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;

import java.util.HashMap;

public class WebViewActivity extends BaseActivity {

    @Bind(R.id.web_view)
    WebView webview;

    private Intent intent;
    // 页面标题类型，1：电子合同 2：用户注册协议 5：客服信息
    private int type = 1;
    /**
     * Overwritten by the url extra in initData; getStringExtra returns null when that extra is
     * absent, so the empty default does not survive.
     */
    private String url = "";

    @Override
    protected void initData() {
        super.initData();
        intent = getIntent();
        // A missing type extra falls back to 1, which gives the electronic contract title. A value
        // such as 4 matches none of the branches below, so setTitleBar is not called here.
        type = intent.getIntExtra("type", 1);
        url = intent.getStringExtra("url");

        if (type == 1)
            setTitleBar(getResources().getString(R.string.electronic_contract));
        else if (type == 2)
            setTitleBar(getResources().getString(R.string.registration_protocol));
        else if (type == 5)
            setTitleBar(getResources().getString(R.string.my_customer_service));
    }

    @Override
    protected void initListener() {
        super.initListener();
        webview.getSettings().setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user gesture.
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        // Uses the url stored by initData, so initData must already have run for the extra's
        // address to load.
        webview.loadUrl(url);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initViews() {
        super.initViews();

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //处理拨打电话
                if (url.startsWith("tel:")) {
                    // The tel: URI goes to the dialer, and returning true stops the WebView from
                    // trying to load it.
                    dialPhone(Uri.parse(url));
                    return true;
                } else if (url.endsWith("meiqia.html")) {
                    //接入美洽
                    openMeiqiaChat();

                    // The chat screen opens instead of the page. A query string after meiqia.html
                    // makes endsWith fail, and that link is loaded as an ordinary page.
                    return true;
                } else {
                    // Every other link loads in this same WebView, so navigation stays inside the
                    // activity and adds to the history that onKeyDown walks back through.
                    view.loadUrl(url);
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Cancelling makes the WebView refuse any page whose certificate fails validation,
                // so that page is not shown.
                handler.cancel();
            }
        });
        // The JavascriptBridge, built with this activity, is reachable from page scripts under the
        // name client.
        webview.addJavascriptInterface(new JavascriptBridge(WebViewActivity.this), "client");
    }

    /**
     * 重写手机返回键KEYCODE_BACK
     *
     * @param keyCode 键码
     * @param event   按键事件对象
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When there is history, back goes one page back and the event counts as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) { // 表示按返回键
            webview.goBack(); // 后退
            return true; // 已处理
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With no history the activity finishes, and the event still goes on to
            // super.onKeyDown. Keys other than back go straight to super.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 拨打电话
     *
     * @param telPhoneNum     要拨打的电话号码
     */
    private void dialPhone(Uri telPhoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to press
        // call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, telPhoneNum);
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(callIntent);
    }

    /**
     * 接入美洽
     */
    private void openMeiqiaChat() {
        a_2.a(this).c();

        // Profile values come from the static UserSession fields, and the phone number comes from
        // PreferencesUtil.
        HashMap<String, String> clientInfo = new HashMap<>();
        clientInfo.put("name", UserSession.userName);
        clientInfo.put("avatar", UserSession.headImg);
        clientInfo.put("tel", PreferencesUtil.getAccountTel(this));

        // The user id and this map go through the call chain whose final result is the Intent that
        // opens CustomizedMQConversationActivity.
        Intent intent = new l(this, CustomizedMQConversationActivity.class)
                .b(UserSession.userId).a(clientInfo).a();
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain a WebView with id web_view, because the view binder requires it.
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup is handed to BaseActivity.init once the platform onCreate has run.
        super.init(this);
    }


}
