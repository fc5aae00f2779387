/*
 * FragmentActivity counterpart of BaseActivity with the same lifecycle. onCreate drops the title
 * bar, inflates getLayoutId(), binds ButterKnife and reports the start to the push agent. init
 * stores the activity, creates the NetworkManager, registers with App and runs the three init
 * hooks in order, and onDestroy unbinds the views and releases the manager. Here
 * setTitleBar(String) passes null, so the default finish listener of the two-argument form
 * applies.
 */
package com.garlavo.zhuangxiuge.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.application.App;
import com.garlavo.zhuangxiuge.utils.NetworkManager;
import com.umeng.message.PushAgent;

public abstract class BaseFragmentActivity extends FragmentActivity {

	private Activity activity;

	protected NetworkManager helper;

	@Override
	public Resources getResources() {   
	     // Resets the resources to a default Configuration on every read, so the system font scale
	     // and similar settings are overridden.
	     Resources res = super.getResources();   
	     Configuration newConfig = new Configuration();   
	     newConfig.setToDefaults();
	     res.updateConfiguration(newConfig,res.getDisplayMetrics() );  
	     
	     return res;  
	 }
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to precede setContentView, because the window rejects features once content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getLayoutId());
		ButterKnife.bind(this);
		//统计应用启动数据
		PushAgent.getInstance(this).onAppStart();
	}

	protected void init(Activity activity) {
		this.activity = activity;
		helper = new NetworkManager(this);
		App.getInstance().addActivity(activity);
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
		titleBarLeft = (RelativeLayout) findViewById(R.id.titlebar_rl_left);
		titleView = (TextView) findViewById(R.id.titlebar_txt_title);
		// With no listener given, tapping the left area finishes this activity; missing views are
		// skipped.
		if (l == null) {
			l = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			};
		}
		if (titleBarLeft != null) {
			titleBarLeft.setOnClickListener(l);
		}
		if (titleView != null) {
			titleView.setText(title);
		}
	}
	
	protected abstract int getLayoutId();
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	protected void setTitleBar(String title) {
		setTitleBar(null, title);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		// helper is created only in init, so init must have run before destruction.
		helper.release();
	}
	
}
