/*
 * Base fragment that subclasses set up by calling init with the host activity and their inflated
 * root view. init keeps both, creates a NetworkManager and runs initData, initListener and
 * initViews in that order. setTitleBar looks up the title bar inside that root view, and onDestroy
 * releases the manager.
 */
package com.garlavo.zhuangxiuge.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.utils.NetworkManager;

/**
 * 基础fragment，实现fragment中的一些基本操作方法
 */
public class BaseFragment extends Fragment {

  private Activity activity;
  protected NetworkManager helper;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Defers to the support Fragment, which creates no view, so subclasses supply their own.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	protected void init(Activity activity, View rootView) {
		this.activity = activity;
		helper = new NetworkManager(activity);
    this.rootView = rootView;
		initData();
		initListener();
		initViews();
	}

	protected void initData() {

	}

	protected void initListener() {

	}

	protected void initViews() {

	}

	protected RelativeLayout titleBarLeft;
	protected TextView titleView;


	protected void setTitleBar(View.OnClickListener l, String title) {
		// Until init sets rootView, this method does nothing. A null listener finishes the
		// activity that init stored.
		if (rootView != null) {
			titleBarLeft = (RelativeLayout) rootView.findViewById(R.id.titlebar_rl_left);
			titleView = (TextView) rootView.findViewById(R.id.titlebar_txt_title);
			if (titleView != null) {
				titleView.setText(title);
			}
			if (l == null) {
				l = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.finish();
					}
				};
			}
			if (titleBarLeft != null) {
				titleBarLeft.setOnClickListener(l);
			}
		}
	}

	protected void setTitleBar(String title) {
		setTitleBar(null, title);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// helper is assigned only in init, so init must have run before the fragment is destroyed.
		helper.release();
	}
}
