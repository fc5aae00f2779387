/*
 * Application subclass that starts the app's libraries at launch and keeps a static stack of
 * activities that screens register through addActivity. The stack lets code finish the top
 * activity, every activity of one class, or all of them. exitApp finishes all of them, then asks
 * ActivityManager to kill background processes and ends the process. handleBackPressExit requires
 * a second back press within two seconds before exiting. Push notifications built by the Umeng
 * handler are relayed through a Handler to EventBus as a MessageEvent.
 */
package com.garlavo.zhuangxiuge.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.meiqia.core.a_2;
import com.meiqia.core.c.m;
import com.meiqia.core.c.p;
import com.meiqia.meiqiasdk.f.h;
import com.garlavo.zhuangxiuge.event.MessageEvent;
import com.garlavo.zhuangxiuge.utils.FormatUtils;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.PushClickHandler;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.Iterator;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class App extends Application {

	/**
	 * Entries leave the stack only through the finish methods below.
	 */
	private static Stack<Activity> activityStack = new Stack<Activity>();
	/**
	 * Set by the first back press and cleared by a timer two seconds later; the timer clears it
	 * from its own thread.
	 */
	private static Boolean exitPressed = false;

	/** 将当前 Activity 推入栈中 */
	public void addActivity(Activity activity) {
		// Null and already-listed activities are ignored, so registering twice keeps one entry.
		if (activity != null && !activityStack.contains(activity)) {
			activityStack.add(activity);
		}
	}

	/** 获取栈顶的 Activity */
	public Activity getTopActivity() {
		// lastElement throws NoSuchElementException when no activity is registered, and
		// finishTopActivity shares this.
		return activityStack.lastElement();
	}

	/** 结束栈顶的 Activity */
	public void finishTopActivity() {
		finishActivity(activityStack.lastElement());
	}

	/** 结束 Activity */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	/** 结束指定类名的 Activity */
	public void finishActivitiesOfClass(Class<?> cls) {
		Iterator<Activity> iterator = activityStack.iterator();
		while (iterator.hasNext()) {
			Activity activity = iterator.next();
			// Exact class match: instances of subclasses of cls stay on the stack.
			if (activity.getClass().equals(cls)) {
				// 通过迭代器移除，避免遍历时修改栈
				iterator.remove();
				activity.finish();
			}
		}
	}

	/** 结束所有的 Activity */
	public void finishAllActivities() {
		// Finishes each entry by index without removing it, then empties the stack in one clear.
		for (int i = 0, size = activityStack.size(); i < size; i++) {
			if (activityStack.get(i) != null) {
				activityStack.get(i).finish();
			}
		}
		activityStack.clear();
	}

	/** 退出应用程序 */
	public void exitApp(Context context) {
		try {
			finishAllActivities();
			ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// System.exit ends the process. If the lookup or the kill throws, the exception is
			// only printed and the process keeps running with its activities already finished.
			mActivityManager.killBackgroundProcesses(context.getPackageName());
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 处理用户按返回键时的操作 */
	public boolean handleBackPressExit(Activity activity) {
		// E.g. a press at 0s shows the toast and returns false. A second press before 2s exits and
		// returns true. After 2s the flag resets, so the next press only shows the toast again.
		if (!exitPressed) {
			exitPressed = true;
			MessageUtil.showToast(activity, "再按一次退出程序");

			// 2 秒后设置 exitPressed 为 false
			final Timer timer = new Timer();
			TimerTask task = new TimerTask() {

				@Override
				public void run() {
					exitPressed = false;
					// Cancelling the Timer after its single task lets its background thread end.
					timer.cancel();
				}
			};
			timer.schedule(task, 2000);

			return false;
		} else {
			exitApp(activity);
			return true;
		}
	}

	private static App instance;

	public static App getInstance() {
		// Null until onCreate has run.
		return instance;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installs the secondary dex files before onCreate and before any library setup that may
		// need classes from them.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		// umeng 分享初始化
		UMShareAPI.get(this);

		// fresco 初始化
		Fresco.initialize(getApplicationContext());

		// umeng 统计分析
		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);

		// 配置第三方登陆
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

		// umeng 推送
		// 获取消息推送代理示例
		final PushAgent mPushAgent = PushAgent.getInstance(this);
		// 自定义消息的处理
		mPushAgent.setMessageHandler(new UmengMessageHandler() {
			@Override
			public Notification getNotification(Context context, UMessage msg) {
				// The message goes to handler, so the EventBus post runs on the main thread: the
				// handler field is created when the Application is constructed, which happens on
				// the main thread.
				handler.sendEmptyMessage(pushMessageWhat);
				return super.getNotification(context, msg);
			}
		});

		// 关闭通知声音
		mPushAgent.setNotificationPlaySound(0);

		// 设置通知框上的数字
		mPushAgent.setDisplayNotificationNumber(9);

		// 注册推送服务，每次调用register方法都会回调该接口
		mPushAgent.register(new IUmengRegisterCallback() {

			// Both registration outcomes are ignored.
			@Override
			public void onSuccess(String deviceToken) {
			}

			@Override
			public void onFailure(String s, String s1) {
			}
		});

		// 使用完全自定义处理
		mPushAgent.setNotificationClickHandler(new PushClickHandler());

		// 初始化美洽SDK
		h.a(this, meiqiaAppKey, new m() {
			@Override
			public void a(String clientId) {
				// Passes the device id from FormatUtils.getDeviceId; the result callbacks below do
				// nothing.
				a_2.a(App.this).a(FormatUtils.getDeviceId(App.this), new p() {
					@Override
					public void a() {

					}

					@Override
					public void a(int code, String message) {

					}
				});
			}

			@Override
			public void a(int code, String message) {
			}
		});
	}

	// 广播推送的消息类型
	private final int pushMessageWhat = 2020;
	// 微信 appid
	private final String weixinAppId = "YOUR_WEIXIN_APP_ID";
	// 微信 appsecret
	private final String weixinAppSecret = "YOUR_WEIXIN_APP_SECRET";
	// QQ appid
	private final String qqAppId = "YOUR_QQ_APP_ID";
	// QQ appkey
	private final String qqAppKey = "YOUR_QQ_APP_KEY";
	// 美洽 appkey
	private final String meiqiaAppKey = "YOUR_MEIQIA_APP_KEY";

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only pushMessageWhat is handled; other message codes are ignored.
			if (msg.what == pushMessageWhat) {
				EventBus.getDefault().post(new MessageEvent(3));
			}
		}
	};

}
