/*
 * Screen for opening accounts at OTC registration institutions, in which a radio pair switches the
 * table between unopened and opened institutions. The overrides buildRequest and getExtraParam
 * shape each table query. Rows of the unopened list also fill the drop-down in onBeforeResponse.
 * The add button confirms with a dialog and then sends an opening request. The requesting flag
 * blocks a second send until a response, a timeout or a network error for that request clears it.
 */
package com.android.dazhihui.ui.delegate.screen.otc;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.config.TradeConstants;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeTableBaseFragment;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DropDownEditTextView;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Hashtable;

public class OtcInstitution extends TradeTableBaseFragment {
	EditText accountEdit;
	DropDownEditTextView institutionSpinner;
	private Button addButton;
	private RadioGroup radioGroup;
	private RadioButton unopenRadio, openRadio;
	/**
	 * Parallel lists filled row by row in onBeforeResponse, so index i of names and codes comes
	 * from the same result row; only the codes are handed to the drop-down.
	 */
	ArrayList<String> institutionNames = new ArrayList<>();
	ArrayList<String> institutionCodes = new ArrayList<>();
	/**
	 * True from the moment an opening request is sent until handleResponse, or a timeout or
	 * network error on that same request, resets it.
	 */
	boolean requesting = false;

	@Override
	public final void initViews() {
		View view = inflater.inflate(ResourceIds.Layout.trade_otc_institution, null);
		setContentView(view);

		accountEdit = (EditText) view.findViewById(ResourceIds.Id.et_zczh);
		accountEdit.setFocusable(false);
		accountEdit.setText(TradeConstants.account);

		radioGroup = (RadioGroup) this.rootView.findViewById(ResourceIds.Id.radioGroup);
		unopenRadio = (RadioButton) view.findViewById(ResourceIds.Id.rb_unopen);
		openRadio = (RadioButton) view.findViewById(ResourceIds.Id.rb_open);
		addButton = (Button) view.findViewById(ResourceIds.Id.btn_add);
		institutionSpinner = (DropDownEditTextView) view.findViewById(ResourceIds.Id.dd_djjg);
		institutionSpinner.setEditable(false);

		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Guards against an empty list; the selected position indexes institutionNames, so
				// it relies on the drop-down holding as many entries as that list.
				if (institutionNames.size() > 0 && institutionNames.get(institutionSpinner.getSelectedItemPosition()) != null) {
					StringBuffer stringBuffer = new StringBuffer();
					stringBuffer.append("客户代码：").append(accountEdit.getText().toString()).append("\n登记机构:").append(institutionSpinner.getCurrentItem()).append("\n\t\t是否开户？");

					final ConfirmDialog dialog = new ConfirmDialog();
					dialog.setTitle("开户确认");
					dialog.message = stringBuffer.toString();
					dialog.setPositiveButton("确定", new ConfirmDialog.ConfirmListener() {
						@Override
						public void onListener() {
							if (requesting) {
								Toast toast = Toast.makeText(
										getActivity(), "　　委托请求正在发送中，请稍后点击。", Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							} else {
								// The opening request carries the entry of institutionNames at the
								// drop-down position, not the code list the drop-down displays.
								TradeResult tr = RequestBuilder
										.create("12900").put("6110", institutionNames.get(institutionSpinner.getSelectedItemPosition()))
										.put("1010", "1").put("2315", "2");
								RequestPacket requestPacket = new RequestPacket(tr.build());
								request = new TradeRequest(new RequestPacket[]{requestPacket});
								registRequestListener(request);
								sendRequestWithProgress(request, true);
								requesting = true;
							}
						}
					});
					dialog.setNegativeButton("取消", new ConfirmDialog.ConfirmListener() {
						@Override
						public void onListener() {
							dialog.dismiss();
						}
					});
					dialog.show(getActivity());
				} else {
					showMessage("登记机构参数为空！");
				}
			}
		});

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				// The lists are emptied and the drop-down reset because onBeforeResponse only
				// appends; without this, switching tabs would stack the new rows onto the old
				// ones.
				resetState();
				requestData(true);
				institutionNames.clear();
				institutionCodes.clear();
				institutionSpinner.dataList = null;
				institutionSpinner.editText.setText("");
				institutionSpinner.selectedPosition = -1;
			}
		});

	}

	/**
	 * 1011 selects the list: "2" when the unopened radio is checked, "1" when the opened one is
	 * checked, and nothing when neither is checked. 2315 is always "2".
	 */
	@Override
	public final TradeResult buildRequest(TradeResult tr) {
		if (unopenRadio.isChecked()) {
			tr.put("1011", "2");
		} else if (openRadio.isChecked()) {
			tr.put("1011", "1");
		}
		tr.put("2315", "2");
		return tr;
	}

	/**
	 * Any state other than the unopened radio being checked counts as "Open"; the "Unopen" value
	 * is the one onBeforeResponse checks against the request tag.
	 */
	@Override
	public final Object getExtraParam() {
		if (unopenRadio.isChecked()) {
			return "Unopen";
		} else {
			return "Open";
		}
	}

	// 请求
	TradeRequest request = null;

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);

		RequestPacket requestPacket = ((TradePackResponse) response).response;
		boolean success = RequestPacket.checkConnected(requestPacket, getActivity());
		// Cleared for every response, including table queries, not just for the opening request.
		requesting = false;
		// Only the opening request's result is shown: message field 1208 on success, or error
		// field 21009 otherwise.
		if (success && request == this.request) {
			TradeResult tr = TradeResult.parse(requestPacket.payload);
			if (tr.isSuccess()) {
				showMessage(StringUtils.nullToEmpty(tr.getString(0, "1208")));
			} else {
				showMessage(tr.getString("21009"));
			}
		}
	}

	/**
	 * Runs for table responses; only those tagged "Unopen" feed the drop-down, and a failed or
	 * empty result leaves the lists as they are.
	 */
	@Override
	public final void onBeforeResponse(TradeResult tr, Request request) {
		int count = tr.getRowCount();
		if (request.getTag() != null && "Unopen".equals(request.getTag())) {
			if (tr.isSuccess() && count > 0) {
				for (int i = 0; i < count; i++) {
					// Under this app flag the name and code come from fields 6110 and 3195;
					// otherwise they come from 1115 and 1089.
					if (AppConfig.getAppFlag()==8662){
						institutionNames.add(StringUtils.nullToEmpty(tr.getString(i, "6110")));
						institutionCodes.add(StringUtils.nullToEmpty(tr.getString(i, "3195")));
					}else{
						institutionNames.add(StringUtils.nullToEmpty(tr.getString(i, "1115")));
						institutionCodes.add(StringUtils.nullToEmpty(tr.getString(i, "1089")));
					}
				}
				// Shows the codes and preselects the first one, so after a load the add button
				// acts on index 0 until the user picks another entry.
				institutionSpinner.setDataAndSelect(institutionCodes,0,false);
			}
		}
	}

	/**
	 * Only in the unopened list: the row's field 1089, trimmed, is matched exactly against the
	 * drop-down entries, and the first match is selected. With no match, the current selection
	 * stays.
	 */
	@Override
	public final void onRowClicked(TableLayoutGroup.TableRow2 item, int rowIndex, String[] prices, String[] status) {
		if (unopenRadio.isChecked()) {
			Hashtable<String, String> data = getRowData(rowIndex);
			String djjg = data.get("1089") == null ? "" : data.get("1089");

			int justClickPosition = -1;
			// 根据机构号，选中基金公司
			for (int j = 0; j < institutionSpinner.getDataList().size(); j++) {
				if (djjg.trim().equals(institutionSpinner.getDataList().get(j))) {
					justClickPosition = j;
					break;
				}
			}

			if (justClickPosition != -1) {
				institutionSpinner.setDataAndSelect(institutionSpinner.getDataList(),justClickPosition,true);
			}
		}
	}

	@Override
	public final void loadInitialData() {
		requestData(true);
	}

	/**
	 * Reacts only while this fragment's activity is the one PushManager holds. A timed-out opening
	 * request frees the requesting flag and shows a toast; any other request goes to
	 * promptError(1).
	 */
	@Override
	public void handleTimeout(Request request) {
		super.handleTimeout(request);
		if (getActivity() == PushManager.getInstance().activity) {
			if (request == this.request){
				requesting = false;
				Toast toast = Toast.makeText(getActivity(),
						"　　开户请求委托超时，请检查网络。", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else {
				promptError(1);
			}
		}
	}

	/**
	 * Same routing as handleTimeout, but for network exceptions: an opening request resets the
	 * flag and shows a toast, while other requests go to promptError(9).
	 */
	@Override
	public void netException(Request request, Exception e) {
		super.netException(request, e);
		if (getActivity() == PushManager.getInstance().activity) {
			if (request == this.request){
				requesting = false;
				Toast toast = Toast.makeText(getActivity(),
						"　　网络异常，请检查网络。", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else {
				promptError(9);
			}
		}
	}
}
