/*
 * Adapts a general trade query table to the category number it is given: readArguments reads the
 * category and an optional "filter" key, applyConfig picks the table type and sometimes a date
 * window, and finishRequest adds category-specific fields to the outgoing query. processRows can
 * narrow the returned rows for category 12692, and a row click in category 11132 opens a
 * confirmation dialog whose confirm button sends an 11114 request. The reply to that request is
 * matched through queryRequest, shows a message, and reloads the table.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.os.Bundle;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeNormalQueryFragment;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.TableLayoutGroup.TableRow2;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 一般交易查询页。
 * 
 */
public class TradeQueryFragment extends TradeNormalQueryFragment {

	/**
	 * Without arguments the fields keep their current values; a stored category of 0 falls into
	 * the default branch of every switch below, and "filter" becomes extraKey, used only by
	 * processRows.
	 */
	@Override
	public final void readArguments() {
		Bundle data = this.getArguments();
		if (data != null) {
			this.category = data.getInt("category", 0);
			this.extraKey = data.getString("filter");
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void resumeAutoRequest() {
		super.resumeAutoRequest();
		// Only categories 11132 and 12692 reload their data each time the page resumes.
		if (tableLayout != null) {
			if (category == 11132 || category == 12692) {
				refresh();
			}
		}
	}

	@Override
	public final void setupBottomView() {
		// Only 11140 ("1046") and 11134 ("1039") set a sort column; other categories keep the
		// inherited value.
		if (category == 11140) {
			sortColumnCode = "1046";
		} else if (category == 11134) {
			sortColumnCode = "1039";
		}
	}

	@Override
	public final QueryConfig applyConfig(QueryConfig qc) {
		// Categories that return inside the switch get a type and no date window; those that break
		// (types 1 and 5) also get the date window below. For example, 11150 gives type 1,
		// startDate -6 and endDate 0, while 11132 gives type 3 and unchanged dates.
		switch (category) {
		case 11132:
			qc.type = 3;
			return qc;
		case 11140:
		case 11134:
		case 12410:
		case 12692:
		case 12886:
			qc.type = 2;
			return qc;
		case 11136:
		case 11142:
		case 11148:
		case 11150:
		case 11164:
		case 12024:
			qc.type = 1;
			break;
		case 11152:
			// TradeConstants.title "1" switches 11152 to table type 5. The same check decides its
			// "1028" parameter in finishRequest.
			if (TradeConstants.title.equals("1"))
				qc.type = 5;
			else
				qc.type = 1;
			break;
		default:
			return qc;
		}
		qc.startDate = -6;
		qc.endDate = 0;
		return qc;
	}

	@Override
	public final TradeResult finishRequest(TradeResult tr) {
		// Adds category-specific fields to the query before it is sent; for example 11140 adds
		// "1036" "", "1026" "2", "1217" 1, "1206" "" and "1277" "", and categories not listed are
		// sent unchanged.
		switch (category) {
		case 11132:
			tr.put("1036", "").put("1026", "");
			break;
		case 11134:
			tr.put("1036", "").put("1026", "2").put("1206", "")
					.put("1277", "");
			break;
		case 11140:
			tr.put("1036", "").put("1026", "2")
					.put("1217", 1).put("1206", "")
					.put("1277", "");
			break;
		case 11152:
			if (!TradeConstants.title.equals("1"))
				tr.put("1028", "9");
			
			break;
		case 11150:
			// For 11150, app flag 8647 sends "1028" as "", while every other app sends "0".
			if (AppConfig.getAppFlag() == 8647) {
				tr.put("1028", "");
			} else {
				tr.put("1028", "0");
			}
			break;
		case 11164:
			tr.put("1028", "0");
			break;
		case 12692:
			// 12692 gets its extra fields only under flag 8626, the same flag that enables the row
			// filtering in processRows.
			if (AppConfig.isFlag8626()) {
				tr.put("1206", 0).put("1277", 0).put("2315", "2");
			}
			break;
		case 12886:
			tr.put("2315", 0);
			break;
		case 11148:
		case 11136:
		case 11142:
		default:
			break;
		}
		return tr;
	}

	@Override
	public final void onRowClickedAlt(TableRow2 tr, int index, String[] header,
			String[] key) {
		super.onRowClickedAlt(tr, index, header, key);
		switch (category) {
		case 11132:
			// Builds one "header:value" line per column, indexing header by each key's position,
			// so both arrays must be the same length. A missing value prints as empty, and a
			// present value is first passed through RequestBuilder.formatValue.
			final Hashtable<String, String> item = getRowData(index);

			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < key.length; i++) {
				String value;
				if (item.get(key[i]) == null) {
					value = "";
				} else {
					value = RequestBuilder.formatValue(key[i], item.get(key[i]));
				}
				sb.append(header[i] + ":" + (value == null ? "" : value) + "\n");
			}
			String message1 = sb.toString(); 
			ConfirmDialog dialog = new ConfirmDialog();
			dialog.setTitle(getString(R.string.ifwantcancel));
			dialog.message = message1;
			dialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
				@Override
				public void onListener() {
					// The request is sent only while logged in; otherwise confirming does nothing.
					if (RequestBuilder.isLoggedIn()) {
						// Each row field missing from the item is sent as "".
						String h_zjzh = item.get("1036") == null ? "" : item.get(
								"1036").toString();
						String zjzh = item.get("1037") == null ? "" : item.get(
								"1037").toString();
						String h_stype = item.get("1026") == null ? "" : item
								.get("1026").toString();
						String gddm = item.get("1042") == null ? "" : item.get(
								"1042").toString();
						String gddm2 = item.get("1019") == null ? "" : item.get(
								"1019").toString();
						String date = item.get("1003") == null ? "" : item.get(
								"1003").toString();
						String bh = item.get("1800") == null ? "" : item.get(
								"1800").toString();
						
						// Sends the clicked row's account, type, holder, date and "1800" fields
						// back with "1212" set to "1".
						TradeResult dialog = RequestBuilder.create("11114")
								.put("1212", "1")
								.put("1036", h_zjzh)
								.put("1037", zjzh)
								.put("1026", h_stype)
								.put("1042", gddm)
								.put("1019", gddm2)
								.put("1003", date)
								.put("1800", bh);
						RequestPacket request = new RequestPacket(dialog.build());

						// Stored in queryRequest so handleResponse can recognise the reply by
						// reference.
						queryRequest = new TradeRequest(new RequestPacket[]{request});
						TradeQueryFragment.this.registRequestListener(queryRequest);
						TradeQueryFragment.this.sendRequestWithProgress(queryRequest, true);
					}
				}
			});

			// The cancel listener does nothing itself.
			dialog.setNegativeButton(getString(R.string.cancel), new ConfirmDialog.ConfirmListener() {
				@Override
				public void onListener() {

				}
			});
			dialog.show(getActivity());
			break;
		case 11140:
		case 11134:
		case 11136:
		case 11142:
		case 11148:
		case 11150:
		case 11152:
		case 11164:
		case 12410:
		case 12024:
		case 12692:
		case 12886:
		default:
			break;
		}
	}
	
	/**
	 * Set only by the confirm button of an 11132 row click; replies to other requests skip the
	 * branch in handleResponse.
	 */
	TradeRequest queryRequest;

	@Override
	public void handleResponse(Request aRequest, Response aResponse) {
		super.handleResponse(aRequest, aResponse);
		RequestPacket response = ((TradePackResponse) aResponse).response;

		// A failed reply shows its "21009" text and stops; a successful one shows the "1208" text
		// of row 0 and then refresh() reloads the table.
		if (aRequest == queryRequest) {
			TradeResult tr = TradeResult
					.parse(response.payload);
			if (!tr.isSuccess()) {
				this.showMessage(tr
						.getString("21009"));// 错误信息
				return;
			}
			this.showMessage(tr.getString(
					0, "1208"));// 提示信息
			refresh();
		}
	}
	
	@Override
	public final List<TableRow2> processRows(List<TableRow2> rows, TradeResult tr) {
		
		// Filtering applies only under flag 8626, for category 12692 and when a filter key was
		// passed; otherwise the rows are returned as given.
		if (AppConfig.isFlag8626() && this.category == 12692 && extraKey != null) {
			// 只保留 6013 字段与 extraKey 相同的行
			ArrayList<TableRow2> list = new ArrayList<TableRow2>();
			ArrayList<Integer> newNo = new ArrayList<Integer>();
			// Collects the reply row indices whose "6013" equals extraKey; this assumes that
			// position i in rows is reply row i.
			for (int i = 0; i < tr.getRowCount(); i++) {
				if (extraKey.equals(tr.getString(i, "6013"))) {
					newNo.add(i);
				}
			}

			// With no match, the table shows the no-record background and an empty list is
			// returned.
			if (newNo.isEmpty()) {
				tableLayout.setBackgroundResource(R.drawable.norecord);
			} else {
				// Keeps matching rows in their original order; for example "6013" values [A, B, A]
				// with extraKey A give indices [0, 2], so rows 0 and 2 are kept.
				for (int i = 0; i < rows.size(); i++) {
					for (int k = 0; k < newNo.size(); k++) {
						if (newNo.get(k).intValue() == i) {
							list.add(rows.get(i));
						}
					}
				}
			}
			return list;
		}
		
		return rows;
	}

}
