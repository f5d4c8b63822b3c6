/*
 * Margin credit limit change form, used for one credit type chosen by the "type" argument (0
 * financing, 1 securities lending, 3 combined). loadData sends one of two query requests depending
 * on the app flag, and handleResponse fills the current, used and upper limit fields from the
 * reply. Submitting checks the new amount, asks for confirmation and then sends request 12420.
 * When that reply arrives the form is reloaded. Responses are routed by comparing the request
 * object with the three stored request fields, so each request must be kept in its field until its
 * reply has been handled.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeTabViewBaseFragment;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.ConfirmDialog.ConfirmListener;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

/*
 * 融资融券--授信变更 page param type 授信类型
 */
public class MarginCreditChangeEntrust extends TradeTabViewBaseFragment {
	private TextView ptLabel;
	private EditText ptAmountEdit;
	private TableRow ptRow;
	private TextView xyLabel;
	private EditText xyAmountEdit;
	private TableRow xyRow;
	private TextView currentLimitLabel;// 当前额度
	private EditText currentLimitEdit;
	private TextView usedLimitLabel;// 已用额度
	private EditText usedLimitEdit;
	private TableRow startLimitRow;// 申请额度
	private EditText startLimitEdit;
	private TextView startLimitLabel;
	private TableRow currentLimitRow;
	private TableRow usedLimitRow;
	private TextView changedLimitLabel;// 额度变更后
	private EditText changedLimitEdit;
	private Button submitButton;

	/**
	 * 0, 1 or 3, read from the "type" argument in onCreateView. It selects the labels, the visible
	 * rows, the validation rules and which amount field the submit request fills.
	 */
	private int changeType;
	private String creditTypeName;
	private String sessionId;
	/**
	 * upperLimit is filled only for type 3 and upperLimitFund only for type 0 from the fund limit
	 * reply. Both remain null until that reply arrives, and the range checks skip a null bound.
	 */
	private String upperLimit; // 申请上限 （额度）
	private String lowerLimit; // 申请下限
	private TradeRequest limitQueryRequest = null;
	private TradeRequest fundLimitRequest = null;
	TradeRequest submitRequest = null;
	private String upperLimitFund; //申请上限(资金)

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Without arguments the type stays 0, which gives the financing form.
			changeType = bundle.getInt("type", 0);
		}
		View view = inflater.inflate(ResourceIds.Layout.margin_credit_change_entrust, null);
		ptLabel = (TextView) view.findViewById(ResourceIds.Id.tv_ptzhzc);
		ptAmountEdit = (EditText) view.findViewById(ResourceIds.Id.et_ptzhzc);
		ptRow = (TableRow) view.findViewById(ResourceIds.Id.tr_ptzhzc);
		xyLabel = (TextView) view.findViewById(ResourceIds.Id.tv_xyzhzc);
		xyAmountEdit = (EditText) view.findViewById(ResourceIds.Id.et_xyzhzc);
		xyRow = (TableRow) view.findViewById(ResourceIds.Id.tr_xyzhzc);
		currentLimitLabel = (TextView) view.findViewById(ResourceIds.Id.tv_dqed);
		currentLimitEdit = (EditText) view.findViewById(ResourceIds.Id.et_dqed);
		currentLimitRow = (TableRow) view.findViewById(ResourceIds.Id.tr_dqed);
		usedLimitEdit = (EditText) view.findViewById(ResourceIds.Id.et_yyed);
		usedLimitLabel = (TextView) view.findViewById(ResourceIds.Id.tv_yyed);
		usedLimitRow = (TableRow) view.findViewById(ResourceIds.Id.tr_yyed);
		startLimitRow = (TableRow) view.findViewById(ResourceIds.Id.tr_ksqedsx);
		startLimitEdit = (EditText) view.findViewById(ResourceIds.Id.et_ksqedsx);
		startLimitLabel = (TextView) view.findViewById(ResourceIds.Id.tv_ksqedsx);
		changedLimitEdit = (EditText) view.findViewById(ResourceIds.Id.et_edbg);
		changedLimitLabel = (TextView) view.findViewById(ResourceIds.Id.tv_edbg);
		submitButton = (Button) view.findViewById(ResourceIds.Id.btn);
		Bundle user = getActivity().getIntent().getExtras();
		if (user != null) {
			// When this session value is present it is attached to the submit request as field
			// 6225.
			sessionId = user.getString("sdxjym");
		}
		switch (changeType) {
		case 0:
			creditTypeName = "融资";
			break;
		case 1:
			creditTypeName = "融券";
			break;
		case 3:
			// 汇总
			creditTypeName = "总";
			break;
		default:
			break;
		}
		currentLimitLabel.setText("当前" + creditTypeName + "额度");
		usedLimitLabel.setText("已用" + creditTypeName + "额度");
		changedLimitLabel.setText(creditTypeName + "额度变更");
		// Type 3 shows the credit amount row and hides the used limit row, because the combined
		// change has no used amount.
		if (3 == changeType) {
			// 融资融券汇总授信变更，显示信用额度
			xyRow.setVisibility(View.VISIBLE);
			if (AppConfig.getAppFlag() == 8626) {
				startLimitLabel.setText("申请额度上限");
			} else {
				startLimitLabel.setText("申请总额度上限");
			}
			// 融资融券汇总授信变更，无已用金额
			usedLimitRow.setVisibility(View.GONE);
		} else {
			// For these flags only the upper limit row is added; flag 8626 with type 0 gets the
			// same layout as the combined form, and every other flag hides the upper limit row.
			if(AppConfig.getAppFlag() == 8661 || AppConfig.getAppFlag() == 8621
					|| AppConfig.getAppFlag() == 8662
					|| (AppConfig.getAppFlag() == 8651)){
				//申请额度上限显示
				startLimitRow.setVisibility(View.VISIBLE);
			} else if (AppConfig.getAppFlag() == 8626 && changeType == 0) {
				xyRow.setVisibility(View.VISIBLE);
				startLimitLabel.setText("申请额度上限");
				startLimitRow.setVisibility(View.VISIBLE);
				usedLimitRow.setVisibility(View.GONE);
			} else {
				startLimitRow.setVisibility(View.GONE);
			}
		}

		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (changedLimitEdit.getText().toString().length() == 0) {
					showMessage("请输入变更后新额度！");
					return;
				}
				//申请额度不能超过信用额度的上限
				if(3 == changeType) {
					String amount = changedLimitEdit.getText().toString();
					if(upperLimit != null && StringUtils.parseFloat(upperLimit) > 0 && StringUtils.parseFloat(amount) > 0 && StringUtils.subtract(amount, upperLimit).floatValue() > 0) {
						showMessage("申请额度超过额度调整上限！");
						return;
					}
					if(lowerLimit != null && StringUtils.parseFloat(lowerLimit) > 0 && StringUtils.parseFloat(amount) > 0 && StringUtils.subtract(lowerLimit, amount).floatValue() > 0) {
						showMessage("申请额度低于额度调整下限！");
						return;
					}
					// The amount is parsed as a float and must divide evenly by 10000: 250000 %
					// 10000 is 0 and passes, while 255000 leaves 5000 and is rejected.
					if(StringUtils.parseFloat(amount)%10000 >0){
						showMessage("申请额度必须为万的整数倍！");
						return;
					}
				}else if(AppConfig.getAppFlag() == 8651){
					// Flag 8651 compares the typed amount with the text now in the upper limit
					// field, and only when that field is not blank. It has no lower limit or
					// 10000-multiple check.
					if (startLimitEdit.getText().toString().trim().length() >0 && StringUtils.parseFloat(changedLimitEdit.getText().toString()) > StringUtils.parseFloat(startLimitEdit.getText().toString().trim())) {
						showMessage("申请额度超过额度调整上限！");
						return;
					}
				} else if (AppConfig.getAppFlag() == 8626 && changeType == 0) {
					// These are the same checks as for type 3, but the upper bound comes from
					// field 1476 of the fund limit reply instead of field 6235.
					String amount = changedLimitEdit.getText().toString();
					if (upperLimitFund != null && StringUtils.parseFloat(upperLimitFund) > 0 && StringUtils.parseFloat(amount) > 0 && StringUtils.subtract(amount, upperLimitFund).floatValue() > 0) {
						showMessage("申请额度超过额度调整上限！");
						return;
					}
					if (lowerLimit != null && StringUtils.parseFloat(lowerLimit) > 0 && StringUtils.parseFloat(amount) > 0 && StringUtils.subtract(lowerLimit, amount).floatValue() > 0) {
						showMessage("申请额度低于额度调整下限！");
						return;
					}
					if (StringUtils.parseFloat(amount)%10000 > 0) {
						showMessage("申请额度必须为万的整数倍！");
						return;
					}
				}
				// The confirmation shows the current limit and the requested new limit. Nothing is
				// sent unless the user presses the positive button.
				StringBuffer sb = new StringBuffer();
				sb.append("当前").append(creditTypeName).append("额度:").append(currentLimitEdit.getText().toString()).append("\n");
				sb.append("变更后新额度:").append(changedLimitEdit.getText().toString()).append("\n");
				ConfirmDialog dialog = new ConfirmDialog();
				dialog.setTitle("授信变更");
				dialog.message = sb.toString();
				dialog.setPositiveButton("申请", new ConfirmListener() {

					@Override
					public void onListener() {
						String fund = "";
						String stock = "";
						String credit = "";
						int MARTIN_TYPE_FUND = 1;
						int MARTIN_TYPE_STOCK = 2;
						int MARTIN_TYPE_CREDIT = 3;
						int operType = MARTIN_TYPE_FUND;
						// Only the amount that matches the change type is filled; the other two
						// are sent as empty strings. Flag 8662 also copies the financing amount
						// into the credit amount.
						switch (changeType) {
						case 3:
							// 信用额度
							credit = changedLimitEdit.getText().toString();
							operType = MARTIN_TYPE_CREDIT;
							break;
						case 0:
							// 资金额度 (融资)
							fund = changedLimitEdit.getText().toString();
							operType = MARTIN_TYPE_FUND;
							if (AppConfig.getAppFlag() == 8662) {
								credit = changedLimitEdit.getText().toString();
							}
							break;
						case 1:
							// 股票额度 （融券）
							stock = changedLimitEdit.getText().toString();
							operType = MARTIN_TYPE_STOCK;
							break;
						default:
							break;
						}
						TradeResult tmp = RequestBuilder.create("12420").put("1026", operType).put("1475", fund).put("1485", stock).put("1876", credit);
						if (sessionId != null) {
							tmp.put("6225", sessionId);
						}
						RequestPacket packet[] = { new RequestPacket(
								tmp.build()) };
						// The request is stored in a field so handleResponse can recognise its
						// reply.
						submitRequest = new TradeRequest(packet);
						submitRequest.setListener(MarginCreditChangeEntrust.this);
						sendRequestWithProgress(submitRequest, true);

						// The inputs are cleared as soon as the request is sent. They are filled
						// again by tryLoadData once the submit reply has been handled.
						ptAmountEdit.setText("");
						xyAmountEdit.setText("");
						currentLimitEdit.setText("");
						usedLimitEdit.setText("");
						startLimitEdit.setText("");
						changedLimitEdit.setText("");
					}
				});
				dialog.setNegativeButton(getString(ResourceIds.StringIds2.cancel), new ConfirmListener() {

					@Override
					public void onListener() {
					}
				});
				dialog.show(MarginCreditChangeEntrust.this.getActivity());
			}

		});
		super.markViewReady();
		return view;
	}

	@Override
	public final void loadData() {
		tryLoadData();
	}

	/**
	 * Flags 8661, 8621 and 8662 query the limits with request 12326, and all other flags use
	 * request 12352. The two replies carry the values in different fields, so handleResponse reads
	 * each one separately.
	 */
	private void tryLoadData() {
		if (AppConfig.getAppFlag() == 8661 || AppConfig.getAppFlag() == 8621
				|| AppConfig.getAppFlag() == 8662) {
			TradeResult tmp = RequestBuilder.create("12326").put("1028", 0);
			RequestPacket[] packets = new RequestPacket[] { new RequestPacket(tmp.build()) };
			limitQueryRequest = new TradeRequest(packets);
			limitQueryRequest.setListener(this);
			sendRequestWithProgress(limitQueryRequest, true);
		} else {
			TradeResult tmp = RequestBuilder.create("12352");
			RequestPacket packet[] = { new RequestPacket(tmp.build()) };
			fundLimitRequest = new TradeRequest(packet);
			fundLimitRequest.setListener(this);
			sendRequestWithProgress(fundLimitRequest, true);
		}
	}

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		// Every response is cast to TradePackResponse, and a reply with no packet is ignored.
		RequestPacket mResponse = ((TradePackResponse) response).response;
		if (mResponse != null) {
			TradeResult result = TradeResult.parse(mResponse.payload);
			if(request == limitQueryRequest) {
				if(result.isSuccess()) {
					// The 12326 reply fills fields only for types 0 and 1; any other type leaves
					// the form as it is.
					switch(changeType) {
					case 0: //融资 资金额度
						currentLimitEdit.setText(result.getString(0, "1475", ""));
						usedLimitEdit.setText(result.getString(0, "1542", ""));
						startLimitEdit.setText(result.getString(0, "1713", ""));
						break;
					case 1: //融券 股票额度
						currentLimitEdit.setText(result.getString(0, "1485", ""));
						usedLimitEdit.setText(result.getString(0, "1543", ""));
						startLimitEdit.setText(result.getString(0, "1714", ""));
						break;
					default:
						break;
					}
				} else {
					showMessage(result.getString("21009"));
				}
			} else if (request == fundLimitRequest) {
				if(result.isSuccess()) {
					switch (changeType) {
					case 0: //融资 资金额度
						xyAmountEdit.setText(result.getString(0, "1238", ""));
						// For financing, the lower limit and the upper limit on funds are kept for
						// validation, and the upper limit is also shown in the upper limit field.
						lowerLimit = result.getString(0, "6236", "");
						currentLimitEdit.setText(result.getString(0, "1475", ""));
						usedLimitEdit.setText(result.getString(0, "1836", ""));
						upperLimitFund = result.getString(0, "1476", "");
						startLimitEdit.setText(upperLimitFund);
						break;
					case 1: //融券 股票额度
						currentLimitEdit.setText(result.getString(0, "1485", ""));
						usedLimitEdit.setText(result.getString(0, "1835", ""));
						startLimitEdit.setText(result.getString(0, "1486", ""));
						break;
					case 3: //信用额度
						String amountPT = result.getString(0, "6237", "");
						// The normal account amount row appears only when the reply has a
						// non-empty value for it.
						if (amountPT.length() > 0) {
							ptRow.setVisibility(View.VISIBLE);
							ptAmountEdit.setText(amountPT);
						}
						upperLimit = result.getString(0, "6235", "");
						lowerLimit = result.getString(0, "6236", "");
						xyAmountEdit.setText(result.getString(0, "1238", ""));
						currentLimitEdit.setText(result.getString(0, "1705", ""));
						String startCreditLimit = upperLimit;
						startLimitEdit.setText(startCreditLimit);
						break;
					default:
						break;
					}
				} else {
					showMessage(result.getString("21009"));
				}
			} else if(request == submitRequest) {
				if(result.isSuccess()) {
					// Field 1042 is added to the success message as the order number when it is
					// present.
					String reff = result.getString(0, "1042");
					String text = TextUtils.isEmpty(reff) ? "　　委托请求提交成功。" : "　　委托请求提交成功。委托编号为：" + reff ;
					showMessage(text);
				} else {
					showMessage(result.getString("21009"));
				}
				// The limits are queried again after success or failure, so the cleared fields
				// show the server's current values.
				tryLoadData();
			}
		}
	}
}
