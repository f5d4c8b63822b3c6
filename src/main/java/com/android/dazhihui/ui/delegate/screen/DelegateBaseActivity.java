/*
 * Gives trade screens a shared request life cycle. sendRequest records a TradeRequest, with a copy
 * of its first packet's payload, in TradeLoginManager's static pending fields. A response, timeout
 * or network exception then dismisses the loading dialog and clears those fields if they still
 * point at that request. onDestroy clears them as well when this screen is the recorded owner, so
 * a destroyed screen is not left as the replay target. Subclasses that override the three network
 * callbacks should call super first, as ETFFundEntrust does. Query rows are kept in a
 * position-keyed table that storeResult fills.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.os.Bundle;
import android.view.MenuItem;

import com.android.dazhihui.R;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.model.AccountManager;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.cashbao.CashBaoQuirys;
import com.android.dazhihui.ui.delegate.screen.fund.RiskEvaluationNew;
import com.android.dazhihui.ui.delegate.screen.ggt.GgtTradeMenu;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.util.AccountMasker;

import java.util.Hashtable;

/**
 * 交易页面的基类. 交易请求发出时记下待发请求, 连接断开重新登录后由TradeLoginManager重发;
 * 应答、超时或异常后关闭加载框. 查询结果按行保存, 供getRowData按位置取回.
 */
public class DelegateBaseActivity extends BaseActivity {

	/**
	 * Keyed by absolute row position: storeResult with start 20 puts result row 3 at key 23, so
	 * later pages of one query add to the same table.
	 */
	private final Hashtable<Integer, Hashtable<String, String>> rowData = new Hashtable<Integer, Hashtable<String, String>>();

	/**
	 * 发送请求, showProgress为true时显示加载框
	 */
	public void sendRequest(Request request, boolean showProgress) {
		// Only trade requests are kept for replay; any other Request is sent without touching the
		// pending fields.
		if (request instanceof TradeRequest) {
			keepPending((TradeRequest) request);
		}
		sendRequest(request);
		// Once the activity is finishing, the request is still sent but no dialog is shown.
		if (showProgress && !isFinishing()) {
			getLoadingDialog().show();
		}
	}

	private void keepPending(TradeRequest request) {
		// A request without packets has nothing to replay, so the previously recorded pending
		// request is left in place.
		if (request.packets == null || request.packets.length == 0) {
			return;
		}
		TradeLoginManager.pendingRequest = request;
		// The payload array is cloned, so the replay data stays as it was when sent even if the
		// packet's array changes later.
		TradeLoginManager.pendingData = request.packets[0].payload.clone();
		TradeLoginManager.pendingActivity = this;
		// A null fragment marks the activity itself as the owner; DelegateBaseFragment sets both
		// fields instead.
		TradeLoginManager.pendingFragment = null;
	}

	private void answered(Request request) {
		// While finishing, neither the dialog nor the pending fields are touched here; onDestroy
		// clears the fields if this screen still owns them.
		if (isFinishing()) {
			return;
		}
		getLoadingDialog().dismiss();
		// Identity check: an answer to an older request must not clear a newer request that
		// replaced it in the pending fields.
		if (request == TradeLoginManager.pendingRequest) {
			TradeLoginManager.pendingRequest = null;
			TradeLoginManager.pendingData = null;
			TradeLoginManager.pendingActivity = null;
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

	@Override
	protected void onDestroy() {
		// Clears only when this activity is the recorded owner, so a request pending for another
		// screen survives this one closing.
		if (TradeLoginManager.pendingActivity == this) {
			TradeLoginManager.pendingRequest = null;
			TradeLoginManager.pendingData = null;
			TradeLoginManager.pendingActivity = null;
			TradeLoginManager.pendingFragment = null;
		}
		super.onDestroy();
	}

	/**
	 * 交易页面上的操作也算在线, 回到交易Tab时空闲时间从最后一次操作起算
	 */
	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		AccountManager.getInstance(this).resetTimer();
	}

	/**
	 * 显示提示框, finish为true时确定后关闭页面
	 */
	public void showMessage(String message, final boolean finish) {
		if (isFinishing()) {
			return;
		}
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.message = message;
		dialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
			@Override
			public void onListener() {
				if (finish) {
					finish();
				}
			}
		});
		// With cancel disabled, the confirm button is the way to close the dialog, and it also
		// finishes the page when finish is true.
		dialog.setCancelable(false);
		dialog.show(this);
	}

	/**
	 * 确认框; 空的按钮文字不显示该按钮, backListener在返回键取消时执行
	 */
	public void showConfirmDialog(String title, String message, String ok, String cancel,
			ConfirmDialog.ConfirmListener okListener, ConfirmDialog.ConfirmListener cancelListener,
			ConfirmDialog.ConfirmListener backListener) {
		if (isFinishing()) {
			return;
		}
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.setTitle(title);
		dialog.message = message;
		// Only a null label leaves a button out; an empty string still adds one.
		if (ok != null) {
			dialog.setPositiveButton(ok, okListener);
		}
		if (cancel != null) {
			dialog.setNegativeButton(cancel, cancelListener);
		}
		dialog.backListener = backListener;
		dialog.show(this);
	}

	/**
	 * 网络出错提示: 1 超时, 其它为请求异常
	 */
	public void promptError(int type) {
		// Any type other than 1 gets the general error text; ETFFundEntrust passes 9 for
		// exceptions.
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

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, so the event counts as handled whether or not a subclass
		// acts on the id.
		handleMenuItem(item.getItemId());
		return true;
	}

	/**
	 * 选项菜单某项被点中, 子类按菜单项id处理
	 */
	public void handleMenuItem(int menuId) {
	}

	/**
	 * 港股通的股东账号: 0 沪港通(市场17), 1 深港通(市场21); 未划分时为null
	 */
	public String[][] getAccounts(int shSzType) {
		// Any value other than 1 selects the market-17 rows.
		return shSzType == 1 ? GgtTradeMenu.rows21 : GgtTradeMenu.rows17;
	}

	/**
	 * 港股通开通的下一步: steps为尚待完成的测评(风险测评类型), 先做第一项; 都完成后签署港股通协议
	 */
	public void submitOpenRequest(String[] steps, int shSzType) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isggtopen", true);
		// Only steps[0] is used here; its trimmed text is parsed into the risk test type for
		// RiskEvaluationNew.
		if (steps.length > 0) {
			bundle.putInt("type", AccountMasker.toInt(steps[0].trim()));
			startScreen(RiskEvaluationNew.class, bundle);
		} else {
			// With no steps left, the agreement screen is opened with query 12376, protocoltype 1
			// and the market as sh_sz_type.
			bundle.putInt("id_Mark", 12376);
			bundle.putString("name_Mark", shSzType == 1 ? "深港通协议签署" : "沪港通协议签署");
			bundle.putInt("protocoltype", 1);
			bundle.putInt("sh_sz_type", shSzType);
			startScreen(CashBaoQuirys.class, bundle);
		}
	}

	/**
	 * 港股通请求带上沪深区分(6738)
	 */
	public void addMarketParams(int shSzType, TradeResult result) {
		result.put("6738", shSzType);
	}
}
