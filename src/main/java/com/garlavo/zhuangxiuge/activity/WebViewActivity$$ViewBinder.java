/*
 * Binds the WebView with id web_view into WebViewActivity.webview on bind, failing through
 * findRequiredView when it is absent, and clears the field on unbind.
 */
package com.garlavo.zhuangxiuge.activity;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.webview = finder.castView(finder.findRequiredView(source, R.id.web_view, "field 'webview'"), R.id.web_view, "field 'webview'");
    }

    @Override public void unbind(T target) {
        target.webview = null;
    }
}
