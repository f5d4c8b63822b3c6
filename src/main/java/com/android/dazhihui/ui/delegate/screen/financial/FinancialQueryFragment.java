/*
 * Configures and drives the wealth-management query tables and the order cancel action, with the
 * behaviour chosen by the numeric category. applyConfig sets the table type and date range per
 * category, and finishRequest adds fixed fields to every outgoing query. For category 12616,
 * tapping a row shows a confirm dialog built from that row's fields; confirming sends a cancel
 * request "12608", and handleResponse matches its reply by identity to show a message and reload
 * the table.
 */
package com.android.dazhihui.ui.delegate.screen.financial;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeNormalQueryFragment;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.util.Hashtable;

public class FinancialQueryFragment extends TradeNormalQueryFragment {
	// 撤单请求
	TradeRequest request;
	@Override
	public final QueryConfig applyConfig(QueryConfig config) {
		// Categories without a case here keep the config as it arrived and go straight to the base
		// class.
		switch (category) {
		case 12616: // 理财撤单
			config.type = 3;
			break;
		case 12614: // 当日委托
		case 12610: // 份额查询
		case 12624: // 当日成交
			config.type = 2;
			break;
		case 12618: // 历史委托
		case 12626: // 历史成交
		case 12620: // 交割单
			config.type = 1;
			// History categories query a window from startDate -30 to endDate 0, while the
			// current-day categories set no range.
			config.startDate = -30;
			config.endDate = 0;
			break;
		}
		return super.applyConfig(config);
	}

	@Override
	public final TradeResult finishRequest(TradeResult result) {
		// Field "2315" is set to "2" on every query, whatever the category; the cancel request
		// built in onRowClicked sets the same value.
		result.put("2315", "2");
		switch (category) {
		// Category 12616 also gets "1214" set to "0"; category 12610 is absent from the list
		// below, so it gets only "2315".
		case 12616:
			result.put("1214", "0")
			.put("1026", "2");
			break;
		case 12614:
		case 12618:
		case 12624:
		case 12626:
		case 12620:
			result.put("1026", "2");
			break;
		}
		return result;
	}

	@Override
	public final void onRowClicked(TableLayoutGroup.TableRow2 row, int index, String[] rowVals, String[] columns) {
		super.onRowClicked(row, index, rowVals, columns);
		switch (category) {
		case 12616:
			// 理财撤单：弹出确认框，确认后发送撤单请求
			final Hashtable<String, String> hashtable = getRowData(index);
			StringBuffer sb = new StringBuffer();
			// nullToEmpty turns missing row fields into empty text, so the dialog still shows
			// every label when a column is absent.
			String entrustTime = StringUtils.nullToEmpty(hashtable.get("1039"));
			String stockCode  = StringUtils.nullToEmpty(hashtable.get("6002"));
			String stockName = StringUtils.nullToEmpty(hashtable.get("2363"));
			String entrustAmout = StringUtils.nullToEmpty(hashtable.get("1040"));
			String entrustPrice = StringUtils.nullToEmpty(hashtable.get("1041"));
			String entrustNo = StringUtils.nullToEmpty(hashtable.get("1042"));
			String bsName = StringUtils.nullToEmpty(hashtable.get("1027"));
			sb.append("合同号："+entrustNo).append("\n委托时间：" + entrustTime).append("\n证券代码：" + stockCode).append("\n证券名称：" + stockName)
			.append("\n买卖说明：" + bsName).append("\n委托价格：" + entrustPrice).append("\n委托数量：" + entrustAmout);
			String message = sb.toString();
			ConfirmDialog dialog = new ConfirmDialog();
			dialog.setTitle(getString(R.string.ifwantcancel));
			dialog.message = message;
			dialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
				
				@Override
				public void onListener() {
					TradeResult tradeResult = RequestBuilder.create("12608");
					tradeResult.put("1800", StringUtils.nullToEmpty(hashtable.get("1800"))).put("2315", "2");
					RequestPacket[] requstPacket = { new RequestPacket(tradeResult.build()) };
					// Stored in the field before sending so the reply can be matched by identity
					// in handleResponse.
					request = new TradeRequest(requstPacket);
					FinancialQueryFragment.this.registRequestListener(request);
					sendRequestWithProgress(request, true);
				}
			});
			dialog.setNegativeButton(getString(R.string.cancel), null);
			dialog.show(getActivity());
			break;
		}
	}

	@Override
	public void handleResponse(Request aRequest, Response aResponse) {
		super.handleResponse(aRequest, aResponse);
		// The cast and packet read run for every reply, not only the cancel reply.
		TradePackResponse response = (TradePackResponse) aResponse;
		RequestPacket packet = response.response;
		if (aRequest == request) {
			TradeResult tr = TradeResult.parse(packet.payload);
			if (tr.isSuccess()) {
				// On success, the message in field "1208" of row 0 is shown and the table is
				// reloaded so the cancelled order's new state appears; on failure, field "21009"
				// is shown.
				showMessage(tr.getString(0, "1208"));
				refresh();
			} else {
				showMessage(tr.getString("21009"));
			}
		}
	}
	
	
}
