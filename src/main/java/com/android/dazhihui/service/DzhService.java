/*
 * Background service that hands the application context to the request, push and notification
 * singletons and keeps the request manager's network flag in step with connectivity. onCreate
 * registers a connectivity receiver, and onDestroy removes it. A bound client can call
 * onServiceEvent on the returned binder to recheck the network when it wants.
 */
package com.android.dazhihui.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.message.NotificationHelper;
import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.net.RequestManager;

/**
 * 后台服务: 把上下文交给网络、推送和通知, 跟踪网络状态; 绑定后网络状态一经确认即开始连接.
 */
public class DzhService extends Service {

	private BroadcastReceiver networkReceiver;

	/**
	 * Handed to every binding client; each onServiceEvent call rechecks the network and stores the
	 * result whether or not it changed.
	 */
	private final DzhServiceCallback.DzhServiceCallbackStub binder = new DzhServiceCallback.DzhServiceCallbackStub() {
		@Override
		public void onServiceEvent() {
			updateNetwork();
		}
	};

	/**
	 * Each singleton gets the application context rather than the caller's, so none of them holds
	 * on to an activity.
	 */
	public static void init(Context context) {
		Context app = context.getApplicationContext();
		RequestManager.getInstance().context = app;
		PushManager.getInstance().context = app;
		NotificationHelper nh = NotificationHelper.getInstance();
		nh.context = app;
		nh.notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		nh.title = com.android.dazhihui.util.AppConfig.getAppName();
		nh.iconResId = app.getApplicationInfo().icon;
		AppConfig.getInstance().init(app);
	}

	/**
	 * A checkNetwork result of 1 counts as available; any other value marks the network as down.
	 */
	static void updateNetwork() {
		RequestManager manager = RequestManager.getInstance();
		manager.setNetworkAvailable(manager.checkNetwork() == 1);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		networkReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				RequestManager manager = RequestManager.getInstance();
				boolean was = manager.networkAvailable;
				boolean available = manager.checkNetwork() == 1;
				// Only a change is passed on, so repeated broadcasts with the same state leave the
				// manager alone.
				if (available != was) {
					manager.setNetworkAvailable(available);
				}
			}
		};
		registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate, which sets the receiver, so it is not null
		// here.
		unregisterReceiver(networkReceiver);
		super.onDestroy();
	}
}
