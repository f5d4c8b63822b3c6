/*
 * Application entry point. It keeps a static reference to itself, starts and binds the background
 * service, installs a crash handler, and notifies the service callback once binding succeeds. It
 * also offers a lazily created main-thread Handler. clearAllState finishes every tracked activity
 * and resets login and user fields across several singletons.
 */
package com.android.dazhihui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.support.multidex.MultiDexApplication;

import com.android.dazhihui.manager.ActivityStack;
import com.android.dazhihui.service.DzhCallbackHolder;
import com.android.dazhihui.service.DzhService;
import com.android.dazhihui.service.DzhServiceCallback;
import com.android.dazhihui.ui.model.CrashHandler;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.stock.MainScreen;
import com.android.dazhihui.ui.screen.stock.ScrectScreen;
import com.android.dazhihui.ui.widget.stockchart.StockChartPager;
import com.android.dazhihui.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class DzhApplication extends MultiDexApplication
{
	/**
	 * Holds the callback interface from the bound service; it stays null until onServiceConnected
	 * runs.
	 */
	DzhCallbackHolder dzhService;
	private ServiceConnection serviceConnection;
	private Intent serviceIntent;
	private Handler mainHandler = null;

	static final String TAG = DzhApplication.class.getSimpleName();

	/**
	 * Set in onCreate, so getInstance returns null before the application has been created.
	 */
	private static DzhApplication instance = null;

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;

		// Runs before binding so the service's static setup is ready when the bind creates it.
		DzhService.init(this);

		serviceIntent = new Intent(this, DzhService.class);
		serviceIntent.setAction("com.android.dazhihui.service.DzhService.start");
		serviceConnection = new ServiceConnection()
		{
			/*
			 * (non-Javadoc)
			 * 
			 * @see android.content.ServiceConnection#onServiceConnected(android.content.ComponentName, android.os.IBinder)
			 */
			@Override
			public final void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder)
			{
				String tag = DzhApplication.TAG;
				// The binder is wrapped right away; the null check that follows can never fail,
				// because a constructor never returns null.
				DzhApplication.this.dzhService = new DzhCallbackHolder(DzhServiceCallback.DzhServiceCallbackStub.asInterface(paramIBinder));
				if (DzhApplication.this.dzhService != null)
				{
					try
					{
						// Tells the service that the connection is up; a RemoteException here is
						// ignored.
						DzhApplication.this.dzhService.callback.onServiceEvent();
					}
					catch (RemoteException e)
					{
					}
				}
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see android.content.ServiceConnection#onServiceDisconnected(android.content.ComponentName)
			 */
			@Override
			public final void onServiceDisconnected(ComponentName paramComponentName)
			{
				String tag = DzhApplication.TAG;
			}
		};
		// BIND_AUTO_CREATE starts the service if it is not already running.
		bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
		// Installed after binding, so a crash during onCreate before this line uses the previous
		// default handler.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}


	public static DzhApplication getInstance() {

		return instance;
	}

	public static void init() {

	}

	public static void release()
	{

	}

	/**
	 * 页面停留计时(统计用), 写入日志.
	 */
	public static void startTimer()
	{
		Log.d(TAG, "timer " + SystemClock.elapsedRealtime());
	}

	public final synchronized Handler getMainHandler()
	{
		// synchronized, so concurrent first calls create only one Handler bound to the main
		// looper.
		if (mainHandler == null) {
			mainHandler = new Handler(getMainLooper());
		}

		return mainHandler;
	}

	/**
	 * 清除所有状态
	 */
	public static void clearAllState() {
		StockChartPager.reset();
		ActivityStack activityStack = ActivityStack.getInstance();
		// Iterates over a copy because finishing an activity may change activityList while the
		// loop runs.
		List list = new ArrayList<>();
		list.addAll(activityStack.activityList);
		// 关闭所有未结束的页面
		for (BaseActivity activity : (List<BaseActivity>) list) {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		// The list is cleared after the loop so no entries are left even if finish did not remove
		// them.
		if (activityStack.activityList != null) {
			activityStack.activityList.clear();
		}
		activityStack.currentActivity = null;
		// Login state is reset through GlobalData and UserSession, and the session strings become
		// "" rather than null.
		GlobalData.getInstance().setLoggedIn(false);
		GlobalData.getInstance().setUserName((String) null);
		GlobalData.getInstance().userInfo = null;
		ScrectScreen.currentDispatchAddress = null;
		MainScreen.noticeAllowed = true;
		GlobalData globalData = GlobalData.getInstance();
		globalData.loginFlag = false;
		globalData.loginInfo = null;
		globalData.loginData = null;
		globalData.loginType = 0;
		AppConfig.setCustomFlag(false);
		UserSession.getInstance().userId = "";
		UserSession.getInstance().userName = "";
		UserSession.getInstance().token = "";
		UserSession.getInstance().phoneNumber = "";
	}
}
