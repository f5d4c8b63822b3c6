/*
 * Base activity that routes network callbacks, records itself in ActivityStack and PushManager,
 * and keeps the theme and keep-screen-on setting up to date. The lifecycle drives it. onCreate
 * registers the activity and takes a theme snapshot before init. onResume compares that snapshot
 * with the app theme and restarts periodic requests, and onPause stops them. onDestroy releases
 * the adapter and clears each shared reference that still points here. Request calls are delegated
 * to requestAdapter, whose replies reach the overridable handleResponse, handleTimeout and
 * netException only while the activity is not finishing.
 */
package com.android.dazhihui.ui.screen;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.R;
import com.android.dazhihui.database.DatabaseManager;
import com.android.dazhihui.manager.ActivityStack;
import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.ui.model.IRequestAdapterListener;
import com.android.dazhihui.ui.model.RequestAdapter;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.LoadingDialog;

/**
 * 每个Activity的基类. 负责请求的管理、皮肤同步、提示框、Toast、加载框以及页面跳转.
 * 子类在init(Bundle)中初始化界面, 在onThemeChanged(ScreenState)中更新皮肤(包括标题栏).
 */
public class BaseActivity extends FragmentActivity implements ResponseListener, IRequestAdapterListener {

	public ScreenState screenState;

	private Dialog loadingDialog;

	/**
	 * These callbacks are final and drop replies once the activity is finishing, so subclasses get
	 * no responses after finish() even if a request is still in flight.
	 */
	protected RequestAdapter requestAdapter = new RequestAdapter() {

		@Override
		public final void handleResponseEx(Request request, Response response) {
			if (isFinishing()) {
				return;
			}
			BaseActivity.this.handleResponse(request, response);
		}

		@Override
		public final void handleTimeoutEx(Request request) {
			if (isFinishing()) {
				return;
			}
			BaseActivity.this.handleTimeout(request);
		}

		@Override
		public final void netExceptionEx(Request request, Exception e) {
			if (isFinishing()) {
				return;
			}
			BaseActivity.this.netException(request, e);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().activityList.add(this);
		// The snapshot is taken before init, so the first onResume sees no change and only a theme
		// switched while the page was away calls onThemeChanged.
		screenState = AppConfig.getInstance().screenState;
		init(savedInstanceState);
	}

	/** 屏幕常亮(系统设置), 存于DatabaseManager的"screen_on"(1 开); null 为尚未读取 */
	public static Boolean screenOn;

	/**
	 * 初始化界面, 子类重写.
	 */
	protected void init(Bundle savedInstanceState) {
	}

	/**
	 * 皮肤改变时调用, 子类在此刷新界面和标题栏.
	 */
	protected void onThemeChanged(ScreenState state) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityStack.getInstance().currentActivity = this;
		PushManager.getInstance().setCurrentActivity(this);
		ScreenState state = AppConfig.getInstance().screenState;
		// A null app theme is ignored and the current snapshot is kept.
		if (state != null && state != screenState) {
			screenState = state;
			onThemeChanged(state);
		}
		// Periodic requests run only between onResume and onPause.
		requestAdapter.startAutoRequestPeriod();
		applyScreenOn();
	}

	protected final void applyScreenOn() {
		// The setting is read from the database once per process and cached in the static field. A
		// changed setting takes effect only after screenOn is updated or reset to null.
		if (screenOn == null) {
			screenOn = DatabaseManager.getInstance().getInt("screen_on", 0) == 1;
		}
		if (screenOn) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	@Override
	protected void onPause() {
		// Requests are stopped before super.onPause, so none run on a paused page.
		requestAdapter.stop();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		requestAdapter.destory();
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		ActivityStack.getInstance().activityList.remove(this);
		// The shared pointers are cleared only if they still name this activity, so an activity
		// that has resumed since is left alone.
		if (ActivityStack.getInstance().currentActivity == this) {
			ActivityStack.getInstance().currentActivity = null;
		}
		if (PushManager.getInstance().activity == this) {
			PushManager.getInstance().activity = null;
		}
		super.onDestroy();
	}

	@Override
	public void registRequestListener(Request request) {
		requestAdapter.registRequestListener(request);
	}

	@Override
	public void sendRequest(Request request) {
		requestAdapter.sendRequest(request);
	}

	@Override
	public void removeRequest(Request request) {
		requestAdapter.removeRequest(request);
	}

	@Override
	public void setAutoRequest(Request request) {
		requestAdapter.setAutoRequest(request);
	}

	@Override
	public void setAutoRequestPeriod(long period) {
		requestAdapter.setAutoRequestPeriod(period);
	}

	@Override
	public void handleResponse(Request request, Response response) {
	}

	@Override
	public void handleTimeout(Request request) {
	}

	@Override
	public void netException(Request request, Exception e) {
	}

	/**
	 * 显示只有确定按钮的提示框
	 */
	public void showMessage(String message) {
		// The dialog is attached to this activity, so no message is shown once it is finishing.
		if (isFinishing()) {
			return;
		}
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.message = message;
		dialog.setPositiveButton(getString(R.string.confirm), null);
		dialog.show(this);
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 加载框, 请求发出时显示, 应答或出错后关闭.
	 */
	public Dialog getLoadingDialog() {
		// Created on first use and reused afterwards; onDestroy dismisses it if it is still
		// showing.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this, LoadingDialog.Style.NORMAL);
		}
		return loadingDialog;
	}

	public final void startScreen(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	public final View inflateLayout(int layoutId) {
		// The layout is inflated with no parent, so the root's layout parameters are not applied
		// until the caller adds it to a container.
		return LayoutInflater.from(this).inflate(layoutId, null);
	}
}
