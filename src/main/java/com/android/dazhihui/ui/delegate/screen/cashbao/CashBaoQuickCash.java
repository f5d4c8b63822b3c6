/*
 * Lets the user withdraw cash quickly from a cash product: it shows the available amount, checks
 * the entered amount, asks for confirmation and submits a request. On start it clears the inputs
 * and sends the available-amount query (12124). That response fills the amount and enables or
 * disables input. While accountCode or stockCode is still empty, it also sends the account query
 * (12310), whose first row fills both codes. The submit request (12888) sends those codes with the
 * entered amount, and a success clears the inputs and repeats the available-amount query.
 * Responses are told apart by comparing the request with the three request fields, and each field
 * is replaced whenever its request is sent again.
 */
package com.android.dazhihui.ui.delegate.screen.cashbao;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.math.BigDecimal;

/** 快速取现 */
public class CashBaoQuickCash extends DelegateBaseActivity implements
		DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

	/** 标题 */
	private DzhHeader header;
	
	/** 可快速取出的最大资金 */
	private TextView shareText;
	
	/** 快速取现输入金额 */
	EditText quickCashEdit;
	
	/** 交易按钮 */
	private Button confirmButton;
	
	/** 股东账户 */
	String accountCode = "";
	
	/** 产品代码 */
	String stockCode = "";
	
	/**
	 * Notice area; its text is set only under app flag 8659 and otherwise keeps what the layout
	 * gives it.
	 */
	private TextView noticeText;
	
	/** 账户信息请求 */
	private TradeRequest accountRequest;

	/** 可快速取金额请求 */
	private TradeRequest queryRequest;

	/** 交易请求 */
	TradeRequest submitRequest;
	
	/** 可快速取金额 */
	private String availableAmount;
	
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setContentView(R.layout.trade_cashbao_quickcash);
		
		// 标题
		header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
		header.setup(this, this);

		// 可快速取出的最大资金
		shareText = (TextView) findViewById(R.id.tv_share);
		quickCashEdit = (EditText) findViewById(R.id.et_quickcash);
		confirmButton = (Button) findViewById(R.id.Button01);
		noticeText = (TextView) findViewById(R.id.notce_tip);
		
		if (AppConfig.getAppFlag() == 8659) {
			String notice = "温馨提示：\n\n快速取现申报时间为：交易日9:15-11:30,13:00-15:15。"
					+ "快取金额必须大于或等于1000元且超过部分级差为1元。"
					+ "单日累计上限为50万元。\n\n"
					+ "快速取现成功后资金将转入主托管银行账户，"
					+ "仍需至银证转账页面进行操作。";
			noticeText.setText(notice);
		}
		
		// Stays disabled until an available-amount response succeeds, so nothing can be submitted
		// before an amount is shown.
		confirmButton.setEnabled(false);
		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				if (quickCashEdit.getText().toString().equals("")) {
					showMessage("快取金额不能为空");
				} else {
					// The 1000 minimum applies only under app flag 8659. Under any other flag, any
					// non-empty numeric amount goes straight to the confirmation dialog.
					double cashAmount;
					try {
						// Trimmed for parsing, so " 1500 " reads as 1500.0, while text such as
						// "12a" throws and is reported instead of being sent.
						cashAmount = Double.parseDouble(quickCashEdit.getText().toString().trim());
					} catch (NumberFormatException e) {
						showMessage("快取金额输入有误");
						return;
					}
					if (cashAmount < 1000 && AppConfig.getAppFlag() == 8659) {
						showMessage("快取金额最少为1000元");
					} else {
						// 确认后提交快速取现请求
						String content = "您确认吗？快取金额为"
								+ quickCashEdit.getText().toString()
								+ "元，且快速取款请求提交后不可撤销。";
						// The dialog shows the untrimmed text from the edit box, and on confirm
						// that same text is sent, not the parsed double.
						showConfirmDialog("交易确认", content, "确定", "取消",
								new ConfirmDialog.ConfirmListener(){

									@Override
									public void onListener() {
										String amount = StringUtils
												.nullToEmpty(quickCashEdit.getText().toString());
										// accountCode and stockCode come from the account response
										// (row 0, fields 1115 and 1090); the last three fields go
										// out empty.
										TradeResult sub = RequestBuilder.create("12888")
												.put("1115", accountCode)
												.put("1090", stockCode)	
												.put("1040", amount)
												.put("1114", "")
												.put("1041", "")
												.put("1026", "");
										
										RequestPacket request = new RequestPacket(sub.build());
										RequestPacket[] requetPacket = { request };
										submitRequest = new TradeRequest(requetPacket);
										// Registered before sending; handleResponse matches the
										// reply to this object by reference, which is why the
										// field is replaced before the send.
										registRequestListener(submitRequest);
										sendRequest(submitRequest, true);
									}
									
								}, null ,null);
					}
				}
			}
		});
		
		// Clearing before the query leaves the amount display and input empty until the response
		// arrives.
		clearInputs();
		loadQuickCashInfo();
	}
	
	/**
	 * 请求查询可快速取金额
	 */
	private void loadQuickCashInfo() {
		// Only field 1026 carries a value; the other fields are sent empty.
		TradeResult query = RequestBuilder.create("12124")
				.put("1026", "76")
				.put("1021", "")
				.put("1019", "")
				.put("1036", "")
				.put("1041", "");
		
		RequestPacket request = new RequestPacket(query.build());
		RequestPacket[] requetPacket = { request };
		queryRequest = new TradeRequest(requetPacket);
		registRequestListener(queryRequest);
		sendRequest(queryRequest, true);
	}
	
	/**
	 * 请求查询账户信息
	 */
	private void loadAccountInfo() {
		TradeResult query = RequestBuilder.create("12310");
		RequestPacket request = new RequestPacket(query.build());
		RequestPacket[] requetPacket = { request };
		accountRequest = new TradeRequest(requetPacket);
		registRequestListener(accountRequest);
		sendRequest(accountRequest, true);
	}
	
	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		TradePackResponse tRsp = (TradePackResponse) response;
		RequestPacket info = tRsp.response;
		
		// Nothing is handled unless checkConnected accepts the packet; each branch then parses the
		// payload and, on failure, shows field 21009.
		if (RequestPacket.checkConnected(info, this)) {
			if (request == submitRequest) {
				TradeResult tResult = TradeResult.parse(info.payload);
				if (!tResult.isSuccess()) {
					showMessage(tResult.getString("21009"));
				} else {
					// On success the message comes from row 0, field 1208, then the inputs are
					// cleared and the available amount is fetched again.
					showMessage(tResult.getString(0, "1208"));
					clearInputs();
					loadQuickCashInfo();
				}
			} else if (request == queryRequest) {
				TradeResult tResult = TradeResult.parse(info.payload);
				if (!tResult.isSuccess()) {
					showMessage(tResult.getString("21009"));
				} else {
					// Field 1462 of row 0, trimmed; null becomes empty, so the empty check below
					// also covers a missing field.
					availableAmount = (tResult.getString(0, "1462") == null ? "" : tResult
							.getString(0, "1462").trim());
					shareText.setText(availableAmount);
					// Input is enabled first and then disabled again in three cases: an empty
					// amount, a value equal to zero, or text that does not parse.
					confirmButton.setEnabled(true);
					quickCashEdit.setEnabled(true);
					if (availableAmount == null || availableAmount.equals("")) {
						quickCashEdit.setEnabled(false);
						quickCashEdit.setHint("无可快取金额");
						confirmButton.setEnabled(false);
					} else {
						try {
							double available = Double.parseDouble(availableAmount);
							BigDecimal b1 = new BigDecimal(available);
							BigDecimal b2 = new BigDecimal(0);
							// compareTo ignores scale, so "0.00" gives 0 and disables input, while
							// "1500.50" gives 1 and leaves it enabled.
							int result = b1.compareTo(b2);
							if (result == 0) {
								quickCashEdit.setEnabled(false);
								quickCashEdit.setHint("无可快取金额");
								confirmButton.setEnabled(false);
							}
						} catch (Exception e) {
					        // Any parse failure, for example "--", is treated like having no
					        // available amount.
					        quickCashEdit.setEnabled(false);
					        quickCashEdit.setHint("无可快取金额");
							confirmButton.setEnabled(false);
						}
					}
					// 请求资金账户
					if (TextUtils.isEmpty(accountCode) || TextUtils.isEmpty(stockCode)) {
						// The account query is sent only while either code is empty, so once both
						// are filled, later refreshes skip it.
						loadAccountInfo();
					}
				}
			} else if (request == accountRequest) {
				TradeResult tResult = TradeResult.parse(info.payload);
				if (!tResult.isSuccess()) {
					showMessage(tResult.getString("21009"));
				} else if (tResult.getRowCount() != 0) {
					accountCode = (tResult.getString(0, "1115") == null ? "" : tResult
							.getString(0, "1115").trim());
					stockCode = (tResult.getString(0, "1090") == null ? "" : tResult
							.getString(0, "1090").trim());
				}
			}
		}
	}
	
	/**
	 * Resets only the shown available amount and the entered amount; availableAmount and the
	 * enabled states wait for the next query response.
	 */
	private void clearInputs() {
		shareText.setText("");
		quickCashEdit.setText("");
	}
	
	@Override
	public void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
		String text = getResources().getString(
				R.string.CashBaoMenu_KSQX);
		headerConfig.title = text;
		headerConfig.style = 40;
		headerConfig.listener = this;
	}
	
	@Override
	public void setHeader(DzhHeader dzhHeader) {
		this.header = dzhHeader;
	}
	
	@Override
	public boolean onHeaderButtonClick(View view) {
		// Tag 0 closes the screen; any other tag does nothing here, and false is returned in both
		// cases.
		if (((Integer) view.getTag()) == 0) {
			finish();
		}
		return false;
	}
	
	@Override
	protected void onThemeChanged(ScreenState screenState) {
		super.onThemeChanged(screenState);
		// Refreshes whichever header setHeader last stored.
		header.refresh();
	}
}
