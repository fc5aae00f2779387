/*
 * Connects the web-view screen to its layout: bind looks up the title bar's right-hand text view
 * and the web view by id in the given source, casts them and stores them on the target. unbind
 * nulls both fields again, so nothing may use them after unbind.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;

public class ActivityWebViewActivity$$ViewBinder<T extends ActivityWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_txt_right, "field 'titlebarTxtRight'");
    target.titlebarTxtRight = finder.castView(view, R.id.titlebar_txt_right, "field 'titlebarTxtRight'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webview'");
    target.webview = finder.castView(view, R.id.web_view, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.titlebarTxtRight = null;
    target.webview = null;
  }
}
