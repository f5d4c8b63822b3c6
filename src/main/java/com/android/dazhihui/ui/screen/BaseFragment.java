package com.android.dazhihui.ui.screen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.ui.model.IRequestAdapterListener;
import com.android.dazhihui.ui.model.RequestAdapter;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.app.resources.ResourceIds.StringIds2;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个Page的基类. 负责请求的管理、主题同步以及Toast和对话框的显示.
 * 子类可以根据需求重写如下函数:
 * getContentView(); handleResponse(Request req, Response resp);
 * handleTimeout(Request req); netException(Request req, Exception e);
 */
public abstract class BaseFragment extends Fragment implements ResponseListener,
		IRequestAdapterListener {
	/**
	 * 上一个Fragment
	 */
	protected BaseFragment previousFragment;
	/**
	 * 下一个Fragment
	 */
	protected BaseFragment nextFragment;

	/**
	 * 顺序
	 */
	protected int pageIndex;
	/**
	 * All three callbacks apply the same guard. A subclass handler runs only when getActivity() is
	 * non-null, not finishing, and isAdded() holds. Otherwise the result is dropped without notice.
	 */
	protected RequestAdapter requestAdapter = new RequestAdapter() {

		@Override
		public final void handleResponseEx(Request req, Response resp) {
			if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
				return;
			}
			BaseFragment.this.handleResponse(req, resp);
		}

		@Override
		public final void netExceptionEx(Request req, Exception e) {
			if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
				return;
			}
			BaseFragment.this.netException(req, e);
		}

		@Override
		public final void handleTimeoutEx(Request req) {
			if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
				return;
			}
			BaseFragment.this.handleTimeout(req);
		}

	};

	public View getContentView() {
		return null;
	}

	public ScreenState theme;
	protected Bundle bundle;

	/**
	 * Null and the current theme are ignored. Subclasses that override this are therefore called
	 * only on a real change.
	 */
	public void setTheme(ScreenState theme) {
		if (theme == null) {
			return;
		}
		if (theme == this.theme) {
			return;
		}
		this.theme = theme;
	}


	@Override
	public void onResume() {
		// The theme is synced before auto requests start, so the first responses are handled under
		// the current theme. Auto requests restart only when isVisible() holds.
		syncTheme();
		if (isVisible()) {
			requestAdapter.startAutoRequestPeriod();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		// Auto requests are stopped before the superclass runs, so nothing new is sent while the
		// page is paused.
		requestAdapter.stop();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// The adapter is destroyed here and must not be used after this call.
		requestAdapter.destory();
		super.onDestroy();
	}

	/**
	 * 将隐藏状态传递给子Fragment
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// A null child list is tolerated, and null entries in it are skipped.
		List<BaseFragment> childFragments = this.childFragments;
		if (childFragments != null) {
			for (Fragment f : childFragments) {
				if (f != null) {
					f.onHiddenChanged(hidden);
				}
			}
		}
	}

	/**
	 * 嵌在其它页面里的页面由宿主页面登记, 宿主的隐藏状态传给它们.
	 */
	protected BaseFragment parentFragment;
	protected List<BaseFragment> childFragments = new ArrayList<BaseFragment>();

	public final BaseFragment getParentFragment() {
		return parentFragment;
	}

	public final void setParentFragment(BaseFragment parent) {
		if (this.parentFragment != null) {
			this.parentFragment.childFragments.remove(this);
		}
		this.parentFragment = parent;
		if (parent != null && !parent.childFragments.contains(this)) {
			parent.childFragments.add(this);
		}
	}

	/**
	 * 页面显示时调用, 子类可在此刷新数据
	 */
	public void onPageShown() {
	}

	/**
	 * 页面隐藏前调用
	 */
	public void beforePageHidden() {
	}

	/**
	 * 使用Bundle作为传递参数的载体
	 * 
	 * @param bundle
	 */
	public final void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}

	/**
	 * 得到传递的参数
	 * 
	 * @return
	 */
	public final Bundle getBundle() {
		return bundle;
	}

	/**
	 * 停止自身向服务器发送请求
	 */
	public void stopAutoRequest() {
		requestAdapter.stop();
	}

	/**
	 * 恢复自身向服务器发送请求
	 */
	public void resumeAutoRequest() {
		// The theme is synced first, because a theme change skipped while isAdded() was false is
		// applied here or in onResume().
		syncTheme();
		requestAdapter.startAutoRequestPeriod();
	}

	/**
	 * 清除本身发送的所有请求
	 */
	public final void clearRequests() {
		requestAdapter.clearRequest();
	}

	/**
	 * 开始启动自动请求
	 */
	public final void startAutoRequest() {
		requestAdapter.startAutoRequestPeriod();
	}

	/**
	 * 显示Toast
	 * 
	 * @param nId
	 *            资源Id
	 */
	public final void showToastRes(int nId) {
		if (getActivity() == null) {
			return;
		}
		Toast.makeText(getActivity(), getString(nId), Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示Toast
	 * 
	 * @param info
	 *            显示的内容
	 */
	public final void showToast(String info) {
		if (getActivity() == null) {
			return;
		}
		Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 初始化函数,子类可重写.例如:可以放在此处初始化button等控件响应事件
	 */
	public void onSetup() {
		return;
	}

	/**
	 * 当页面置后后台
	 */
	public void onBackground() {
		stopAutoRequest();
	}

	public final BaseFragment getPreviousFragment() {
		return previousFragment;
	}

	public final void setPreviousFragment(BaseFragment previousFragment) {
		this.previousFragment = previousFragment;
	}

	public final BaseFragment getNextFragment() {
		return nextFragment;
	}

	public final void setNextFragment(BaseFragment nextFragment) {
		this.nextFragment = nextFragment;
	}

	public final int getPageIndex() {
		return pageIndex;
	}

	public final void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}


	public void onTabChanged(int tabId) {


	}


	@Override
	public void registRequestListener(Request request) {
		requestAdapter.registRequestListener(request);
	}

	@Override
	public void sendRequest(Request request) {
		requestAdapter.sendRequest(request);
	}


	public void sendRequestWithProgress(final Request request, boolean flag) {
		sendRequest(request);
		if (flag ) {
			// The progress dialog is shown only when getActivity() is the same object as
			// PushManager's activity. The request is sent either way.
			if(getActivity()==PushManager.getInstance().activity)
			((BaseActivity) getActivity()).getLoadingDialog().show();
		}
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
	public void netException(Request request, Exception e) {

	}

	@Override
	public void handleTimeout(Request request) {
	}

	/**
	 * 换页通知
	 * 
	 * @param pageIndex
	 */
	public void onPageSelected(int pageIndex) {
	}

	public final void showMessage(String message) {
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.message = message;
		// There is a single confirm button with no callback.
		dialog.setPositiveButton(getResources().getString(StringIds2.confirm), null);
		dialog.show(this.getActivity());
	}

	/**
	 * 显示对话框
	 * 
	 * @param title
	 *            标题
	 * @param content
	 *            内容
	 * @param ok
	 *            确定文字
	 * @param cancel
	 *            取消文字
	 * @param oklistener
	 *            点击ok回调
	 * @param cancelListener
	 *            点击cancel回调
	 */
	public final void showDialog(String title, String content, String ok,
			String cancel, ConfirmDialog.ConfirmListener oklistener,
			ConfirmDialog.ConfirmListener cancelListener) {
		ConfirmDialog dialog = new ConfirmDialog();
		// An empty title, ok text or cancel text leaves out that header or button.
		if (!TextUtils.isEmpty(title))
			dialog.setTitle(title);
		dialog.message = content;
		if (!TextUtils.isEmpty(ok))
			dialog.setPositiveButton(ok, oklistener);
		// cancelListener runs on the cancel button and on back, even when the cancel text is
		// empty.
		if (!TextUtils.isEmpty(cancel))
			dialog.setNegativeButton(cancel, null);
		if (cancelListener != null)
			dialog.cancelListener = cancelListener;
		dialog.show(this.getActivity());
	}


	/**
	 * 当切换tab或者Activity页面时调用,通知当前页面是否可见
	 */
	public void onUserVisible(boolean isUserVisible) {
	}

	/**
	 * 同步主题
	 */
	public final void syncTheme() {
		ScreenState st = AppConfig.getInstance().screenState;
		// A null global theme leaves the current theme unchanged.
		if (st == null) {
			return;
		}
		if (st == this.theme) {
			return;
		}
		// While isAdded() is false the theme is not updated, so the next call will try again.
		if (isAdded()) {
			setTheme(st);
			this.theme = st;
		}
	}
}
