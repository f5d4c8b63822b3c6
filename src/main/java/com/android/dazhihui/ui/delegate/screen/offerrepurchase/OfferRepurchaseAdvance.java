/*
 * Lets the user choose a held repurchase product from the table and redeem it early. onRowClicked
 * copies the row into read-only boxes, stores the row index and the table's labels and keys, and
 * uses field 1021 to decide whether an amount must be typed. The submit button checks the input
 * and shows a ConfirmDialog that lists the row. On confirm it sends function 12200, built from
 * that row. handleResponse shows any failure, and for the redemption reply it shows the order
 * number and refreshes.
 */
package com.android.dazhihui.ui.delegate.screen.offerrepurchase;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeTableBaseFragment;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.util.Hashtable;

public class OfferRepurchaseAdvance extends TradeTableBaseFragment {
	/**
	 * Index of the last clicked row. Submit reads the row again through getRowData(selectedRow)
	 * rather than from the edit boxes.
	 */
	int selectedRow;
	private TableLayoutGroup.TableRow2 rowData; // 行数据
	private String productName; // 购回产品名
	EditText maxEdit, inputEdit, productEdit, amountEdit, limitEdit;
	String maxAmount; // 可划转数量
	/**
	 * Set from field 1021 in onRowClicked. For 2 it is false: a typed amount is required and is
	 * sent as 1040. For 3 it is true: input is disabled, 1040 is sent as 0, and field 1044 is
	 * shown as the amount. Any other value leaves the earlier setting.
	 */
	boolean partialAllowed;
	/**
	 * Both arrays are set in onRowClicked and are read only after a product has been chosen.
	 */
	String[] fieldLabels; // 表字段名称
	String[] fieldKeys; // 表字段key
	private Button submitButton;//按钮
	TradeRequest request;

	@Override
	public final void initViews() {
		LinearLayout view = (LinearLayout) inflater.inflate(R.layout.trade_advance_repurchases,
				null);
		this.setContentView(view);
		if (view != null) {
			productEdit = (EditText) view.findViewById(R.id.et_text2);// 购回产品
			amountEdit = (EditText) view.findViewById(R.id.et_text3);
			limitEdit = (EditText) view.findViewById(R.id.et_text4);
			maxEdit = (EditText) view.findViewById(R.id.et_text5);// 可划转数量
			inputEdit = (EditText) view.findViewById(R.id.et_text6);// 提前购回金额
			productEdit.setEnabled(false);
			amountEdit.setEnabled(false);
			limitEdit.setEnabled(false);
			maxEdit.setEnabled(false);
			inputEdit.setEnabled(true);
			submitButton = (Button) view.findViewById(R.id.btn);
		}
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only onRowClicked fills productEdit, and each send clears it. An empty box
				// therefore means no row has been chosen since the last redemption.
				if (productEdit.getText().toString().equals("")) {
					Toast mToast = Toast.makeText(getActivity(), "请选择下方购回产品", Toast.LENGTH_SHORT);
					mToast.setGravity(Gravity.CENTER, 0, 0);
					mToast.show();

				} else {
					if (!partialAllowed) {
						if (inputEdit.getText().toString() == null || inputEdit.getText().toString().equals("")) {
							Toast mToast = Toast.makeText(getActivity(), "提前购回金额不能为空", Toast.LENGTH_SHORT);
							mToast.setGravity(Gravity.CENTER, 0, 0);
							mToast.show();
							return;
						}
					}
					// Decimal input such as 100.5 is rejected. Empty input passes this check when
					// partialAllowed is true.
					if (inputEdit.getText().toString().contains(".")) {
						Toast mToast = Toast.makeText(getActivity(), "提前购回金额必须为整数", Toast.LENGTH_SHORT);
						mToast.setGravity(Gravity.CENTER, 0, 0);
						mToast.show();
						return;
					}
					String overflow = "";
					// Going over the maximum, for example 600 typed against 500 in field 1044,
					// only adds a warning line to the dialog; the user can still confirm.
					if (!partialAllowed && maxAmount != null && !maxAmount.equals("")) {
						if (Double.parseDouble(inputEdit.getText().toString()) > Double
								.parseDouble(maxAmount)) {
							if (Double.parseDouble(inputEdit.getText().toString()) > Double
									.parseDouble(maxAmount)) {
								overflow = "划转数量大于最大可划转数量，划转可能不成功。\n";
							}
						}
					}
					InputMethodManager inputManager = (InputMethodManager) getActivity()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
					StringBuilder sb = new StringBuilder();
					int keyCount = fieldKeys.length;
					String key = null;
					// Declared final so the confirm listener below uses the row data taken when
					// the dialog opened.
					final Hashtable<String, String> hq = getRowData(selectedRow);
					// fieldLabels[i] is paired with fieldKeys[i], so the labels array must be at
					// least as long as the keys array.
					for (int i = 0; i < keyCount; i++) {
						key = fieldKeys[i];
						sb.append(fieldLabels[i]).append(":").append(hq.get(key)).append("\n");
					}
					if (partialAllowed) {
						sb.append("提前购回金额：").append(hq.get("1044"));
					} else {
						sb.append("提前购回金额：").append(inputEdit.getText().toString());
					}
					sb.append("\n").append(overflow).append("\n是否赎回？");
					final String message = sb.toString();
					ConfirmDialog dialog = new ConfirmDialog();
					dialog.setTitle("提前赎回");
					dialog.message = message;
					dialog.setPositiveButton("赎回", new ConfirmDialog.ConfirmListener() {
						@Override
						public void onListener() {
							// Each value is sent under the same key it was read from in the row,
							// except 1040, which is set below from partialAllowed.
							String field1038 = StringUtils.nullToEmpty(hq.get(
									"1038"));
							String markets = StringUtils.nullToEmpty(hq.get(
									"1221"));
							String stockCode = StringUtils.nullToEmpty(hq.get(
									"1036"));
							String amount = StringUtils.nullToEmpty(hq.get(
									"1019"));
							String price = StringUtils.nullToEmpty(hq.get(
									"1684"));
							String start = StringUtils.nullToEmpty(hq.get(
									"1042"));
							String mr = StringUtils.nullToEmpty(hq.get(
									"1046"));
							String mc = StringUtils.nullToEmpty(hq.get(
									"1050"));
							String ca = StringUtils.nullToEmpty(hq.get(
									"1040"));

							String product = StringUtils.nullToEmpty(hq.get(
									"1800"));
							TradeResult tradeResult_ = RequestBuilder
									.create("12200").put("1038", field1038).put("1221",markets)
									.put("1036", stockCode).put("1019", amount)
									.put("1684", price).put("1042", start)
									.put("1046", mr).put("1050", mc)
									.put("1800", product);
							if (partialAllowed) {
								tradeResult_.put("1040", "0");
							} else {
								tradeResult_.put("1040",inputEdit.getText().toString());
							}
							RequestPacket requestPacket = new RequestPacket(
									tradeResult_.build());
							// The new request replaces the old one, so handleResponse matches only
							// this send. The boxes are cleared right after sending, before any
							// reply, so another redemption needs a new row click.
							request = new TradeRequest(new RequestPacket[]{requestPacket});
							registRequestListener(request);
							sendRequestWithProgress(request, true);
							productEdit.setText("");
							amountEdit.setText("");
							limitEdit.setText("");
							maxEdit.setText("");
							inputEdit.setText("");
						}
					});
					dialog.setNegativeButton(getString(R.string.cancel), new ConfirmDialog.ConfirmListener() {
						@Override
						public void onListener() {

						}
					});
					dialog.show(getActivity());
				}
			}
		});
	}

	@Override
	public final void prepareTable(TableLayoutGroup table) {
		// Row height is four fifths of the content height, divided before multiplying; for
		// example, 500 gives 400.
		table.setContentRowHeight(table.getContentHeight() / 5 * 4);
	}

	@Override
	public final void setupTopView() {
		isHoldingMode = true;
	}

	@Override
	public final void onRowClicked(TableLayoutGroup.TableRow2 rowCur, int rowIndex,
			String[] fieldLabels, String[] fieldKeys) {
		selectedRow = rowIndex;
		productName = rowCur.name;
		productEdit.setText(productName);
		Hashtable<String, String> hq = getRowData(selectedRow);
		rowData = rowCur;// 行数据
		amountEdit.setText(hq.get("1045"));
		String enablePrice = hq.get("1684");
		limitEdit.setText(enablePrice);
		maxAmount = hq.get("1044");// 可划转数量
		maxEdit.setText(maxAmount);
		// Field 1021 must be present in the row. Value 3 also clears any typed amount, so a stale
		// number cannot be sent.
		if (hq.get("1021").equals("2")) {
			inputEdit.setEnabled(true);
			inputEdit.setHint("");
			inputEdit.setSingleLine(true);
			partialAllowed = false;
		} else if (hq.get("1021").equals("3")) {
			inputEdit.setEnabled(false);// 不可输入金额时禁用输入框
			inputEdit.setHint("仅深圳品种支持部分提前购回");
			if (inputEdit.getText() != null
					&& (!inputEdit.getText().toString().equals(""))) {
				inputEdit.setText("");
			}
			inputEdit.setSingleLine(false);
			partialAllowed = true;
		}
		this.fieldLabels = fieldLabels;
		this.fieldKeys = fieldKeys;
	}

	@Override
	public final void loadInitialData() {
		requestData(true);
	}

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		RequestPacket packet = ((TradePackResponse) response).response;
		// The 21009 failure text is shown for any reply that is not a success, whichever request
		// it answers.
		if (RequestPacket.checkConnected(packet, getActivity())) {
			TradeResult tradeResult = TradeResult.parse(packet.payload);
			if (!tradeResult.isSuccess()) {
				showMessage( tradeResult.getString("21009"));
				return;
			}
			if (request == this.request) {// 赎回回复
				if (!tradeResult.isSuccess()) {
					showMessage( tradeResult.getString("21009"));
				} else if (!tradeResult.isSuccess()) {
					showMessage( tradeResult.getString("21009"));
				} else {
					// The order number comes from field 1042 of the first row, and refresh() is
					// called after it is shown.
					showMessage("赎回成功,委托编号为:" + tradeResult.getString(0, "1042"));
					refresh();
				}
			}
		}
	}
}
