/*
 * Fragment counterpart of DelegateBaseActivity. sendRequestWithProgress records a TradeRequest in
 * TradeLoginManager's pending fields, naming both the host activity and this fragment as owners. A
 * response, timeout or network exception closes the host's loading dialog and clears the fields
 * when they still hold that request. onDestroy runs releaseResources and then clears the fields if
 * this fragment owns them. onCreate calls readArguments, so subclasses have one place to read
 * their arguments.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.content.Intent;
import android.os.Bundle;

import com.android.dazhihui.R;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.widget.ConfirmDialog;

import java.util.Hashtable;

/**
 * 交易页面(Fragment)的基类. 交易请求发出时记下待发请求, 连接断开重新登录后由TradeLoginManager重发;
 * 应答、超时或异常后关闭加载框. 查询结果按行保存, 供getRowData按位置取回.
 */
public class DelegateBaseFragment extends com.android.dazhihui.ui.screen.BaseFragment {

	private final Hashtable<Integer, Hashtable<String, String>> rowData = new Hashtable<Integer, Hashtable<String, String>>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs inside onCreate, before any view is created, so overrides can set fields from
		// arguments but have no views yet.
		readArguments();
	}

	/**
	 * 读取页面参数, 子类重写
	 */
	public void readArguments() {
	}

	@Override
	public void sendRequestWithProgress(Request request, boolean showProgress) {
		if (request instanceof TradeRequest) {
			TradeRequest tradeRequest = (TradeRequest) request;
			// Recording needs a BaseActivity host because pendingActivity has that type; a
			// detached fragment has no activity, so nothing is recorded.
			if (tradeRequest.packets != null && tradeRequest.packets.length > 0 && getActivity() instanceof BaseActivity) {
				TradeLoginManager.pendingRequest = tradeRequest;
				// Cloned for the same reason as in the activity: the replay data keeps the bytes
				// as they were when sent.
				TradeLoginManager.pendingData = tradeRequest.packets[0].payload.clone();
				TradeLoginManager.pendingActivity = (BaseActivity) getActivity();
				TradeLoginManager.pendingFragment = this;
			}
		}
		super.sendRequestWithProgress(request, showProgress);
	}

	private void answered(Request request) {
		// Without a BaseActivity host there is no dialog to dismiss, but the pending fields below
		// are still cleared.
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).getLoadingDialog().dismiss();
		}
		// Matched by identity, so an answer to a superseded request leaves the newer pending
		// request intact.
		if (request == TradeLoginManager.pendingRequest) {
			TradeLoginManager.pendingRequest = null;
			TradeLoginManager.pendingData = null;
			TradeLoginManager.pendingActivity = null;
			TradeLoginManager.pendingFragment = null;
		}
	}

	@Override
	public void handleResponse(Request request, Response response) {
		answered(request);
	}

	@Override
	public void handleTimeout(Request request) {
		answered(request);
	}

	@Override
	public void netException(Request request, Exception e) {
		answered(request);
	}

	/**
	 * 页面销毁时释放对话框等资源, 子类重写
	 */
	public void releaseResources() {
	}

	@Override
	public void onDestroy() {
		// Runs first, while getActivity() is still set, since onDetach comes after onDestroy.
		releaseResources();
		if (TradeLoginManager.pendingFragment == this) {
			TradeLoginManager.pendingRequest = null;
			TradeLoginManager.pendingData = null;
			TradeLoginManager.pendingActivity = null;
			TradeLoginManager.pendingFragment = null;
		}
		super.onDestroy();
	}

	public void startScreen(Class<?> cls, Bundle bundle) {
		// A detached fragment has no context to build the Intent, so the call does nothing.
		if (getActivity() == null) {
			return;
		}
		Intent intent = new Intent(getActivity(), cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * 显示提示框, finish为true时确定后关闭所在页面
	 */
	public void showMessage(String message, final boolean finish) {
		if (getActivity() == null) {
			return;
		}
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.message = message;
		dialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
			@Override
			public void onListener() {
				// The host is checked again on click, because the fragment may have been detached
				// since the dialog opened.
				if (finish && getActivity() != null) {
					getActivity().finish();
				}
			}
		});
		dialog.setCancelable(false);
		dialog.show(getActivity());
	}

	/**
	 * 网络出错提示: 1 超时, 其它为请求异常
	 */
	public void promptError(int type) {
		// Same split as the activity: 1 is a timeout and any other value is a request exception.
		showMessage(type == 1 ? "网络请求超时，请稍候再试。" : "网络请求异常，请稍候再试。");
	}

	/**
	 * 保存查询结果的各行, 第i行存在位置start + i
	 */
	public void storeResult(TradeResult result, int start) {
		TradeResult.storeRows(rowData, result, start);
	}

	public Hashtable<String, String> getRowData(int position) {
		return rowData.get(Integer.valueOf(position));
	}
}
