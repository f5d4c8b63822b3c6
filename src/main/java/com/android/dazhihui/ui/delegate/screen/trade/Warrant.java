/*
 * Activity for placing a warrant order (tradeType 0) or a type-2 order with an extra tax row,
 * chosen by the TYPE intent extra. Typing a full 6-character code sends an 11102 lookup. Its reply
 * selects the matching account and chains an 11110 query for type 0 or a 22008 query for type 2,
 * and those replies fill the price, name and extra fields. For type 2, editing the quantity
 * schedules a 22000 query two seconds later. Confirming the dialog sends 12020 or 22002, and
 * handleResponse tells replies apart by comparing the request object with the fields that hold the
 * latest requests sent.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;

import com.app.resources.ResourceIds;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.TradeLogin;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 权证交易
 */
public class Warrant extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener{

	/**
	 * The last code that reached 6 characters. It is sent under 1036 in the 11110 query and is
	 * kept when the field is later shortened.
	 */
	String code = "";            //股票代码
	//编辑框
	EditText codeText;
	EditText priceText;
	EditText quantityText;
	private EditText nameText;
	private EditText extraText;
	EditText taxText;
	private TableRow taxRow;
	private DzhHeader header;
	private Spinner accountSpinner;          //账号
	private int selectedIndex;               //选中项
	/**
	 * Filled from the 11102 reply or the 12444 reply, and sent under 1041 in the 11110 query.
	 */
	private String price = "";               // 委托价格
	/**
	 * Code of the last request whose timeout has a message; handleTimeout switches on it, and
	 * every response or timeout resets it to -1. The 22000, 22002, 22008 and 12444 requests never
	 * set it.
	 */
	int requestCode = -1;                    //请求码
	/**
	 * Taken from key 1003 of the 11102 reply and reset to null whenever the code is not 6
	 * characters long. 12020 sends "0" when it is null, and 22002 also sends "0" when it is empty.
	 */
	String serialNo;
	/**
	 * Account rows. Column 0 goes out under 1021, column 1 goes out under 1019 and is the spinner
	 * label, and a row whose column 2 equals "1" is preferred when an account is picked from a
	 * lookup reply.
	 */
	private String[][] stockList = null;     //股东帐户
	String[] stockInfo;
	/**
	 * Types 0 and 2 each have their own request chain. Any other value still shows the form, but
	 * neither confirming nor a code reply sends a follow-up request.
	 */
	int tradeType = 0;                       //交易类型
	//请求
	TradeRequest orderRequest;               //权证请求
	TradeRequest taxRequest;                 //应税金额请求
	TradeRequest codeQueryRequest;
	TradeRequest transferRequest;
	private TradeRequest balanceRequest;
	private TradeRequest priceRequest;
	private TradeRequest positionRequest;

	//在输入完股票数量延迟两秒后调这个
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Message 1 is posted with a 2000 ms delay by the quantity watcher, which first
			// removes pending ones, so only the last edit within two seconds triggers a query. The
			// account, code and quantity are read when the message fires, not when it was posted.
			if (msg.what == 1) {
				stockInfo = getSelectedStock();
				String sharesStr = quantityText.getText().toString();
				String code = codeText.getText().toString();
				//输入代码和数量后延迟2s触发应税金额查询
				TradeResult result = RequestBuilder.create("22000").put("1036", code)
						.put("1021", stockInfo[0]).put("1040", sharesStr).put("1552", "").put("9006", "")
						.put("2315", 0);
				RequestPacket[] packets = {new RequestPacket(result.build())};
				taxRequest = new TradeRequest(packets);
				registRequestListener(taxRequest);
				sendRequest(taxRequest, false);
			}
		};
	};

	/**
	 * Reads TYPE from the intent extras (0 when there are no extras), sets up the header, fills
	 * the account spinner, and attaches the order button and the code and quantity watchers.
	 */
	@Override
	public final void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setContentView(ResourceIds.Layout.trade_warrant);   //界面布局
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			//获取交易类型
			tradeType = bundle.getInt("TYPE", 0);
		}
		//标题
		header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
		header.setup(this, this);
		// Under this app flag, rows whose column 0 is "9", "10", "17" or "21" are left out.
		// Spinner positions then index the filtered list, not RequestBuilder.accounts.
		if (AppConfig.getAppFlag() == 8617) {
			List<Integer> list = new ArrayList<Integer>();
			for (int i = 0; i < RequestBuilder.accounts.length; i++) {
				String[] fun = RequestBuilder.accounts[i];
				if (!"9".equals(fun[0]) && !"10".equals(fun[0]) && !"17".equals(fun[0]) && !"21".equals(fun[0])) {
					list.add(i);
				}
			}
			stockList = new String[list.size()][];
			for (int i = 0; i < list.size(); i++) {
				stockList[i] = RequestBuilder.accounts[list.get(i)];
			}
		} else {
			stockList = RequestBuilder.accounts;
		}
		
		// Labels come from column 1, so spinner position i is stockList row i, which
		// getSelectedStock relies on.
		String[] functionList = new String[stockList.length];
		for (int i = 0; i < functionList.length; i++) {
			functionList[i] = stockList[i][1];
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,functionList);  
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
        accountSpinner = (Spinner) findViewById(ResourceIds.Id.warrant_spinner1);
        accountSpinner.setVisibility(View.VISIBLE);
        accountSpinner.setAdapter(adapter);
        //某项被选中后执行 ,只记录当前选中项
        accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
								int position, long arg3) {
				selectedIndex = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
        });
        //委托
        Button orderBtn = (Button) findViewById(ResourceIds.Id.warrant_btn);
        // Checks run in order: code and quantity present, code exactly 6 characters (the length
        // filter stops longer input), then price present. Only when all pass is the confirm dialog
        // shown.
        orderBtn.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				//股票编码不为空且输入的是6位有效编码
 				if (codeText.getText().length() == 0 || quantityText.getText().length() == 0) {
 					showMessage("\u3000\u3000\u884c\u6743\u4ee3\u7801\u3001\u6570\u91cf\u90fd\u5fc5\u987b\u586b\u5199\u3002");
				} else if (codeText.getText().length() != 6) {
 					showMessage("\u3000\u3000\u884c\u6743\u4ee3\u7801\u987b\u4e3a\u5b8c\u6574 6 \u4f4d\u3002");
 				} else if (priceText.getText().length() == 0) {
 					showMessage("\u3000\u3000\u8bf7\u8f93\u5165\u884c\u6743\u4ef7\u683c\u3002");
 				} else {
 					//弹出确认对话框
 					String msg = "\u8d26\u53f7\uff1a" + accountSpinner.getSelectedItem()
 								+ "\n\u4ee3\u7801\uff1a" + codeText.getText().toString()
 								+ "\n\u540d\u79f0\uff1a" + nameText.getText().toString()
 								+ "\n\u4ef7\u683c\uff1a" + priceText.getText().toString()
 								+ "\n\u6570\u91cf\uff1a" + quantityText.getText().toString();
 					if (tradeType == 2) {
 						msg = msg + "\n\u5e94\u7f34\u7a0e\u989d\uff1a" + taxText.getText().toString();
 					}
 					String message = msg;
 					ConfirmDialog confirmDialog = new ConfirmDialog();
 					confirmDialog.setTitle("\u662f\u5426\u884c\u6743?");
 					confirmDialog.message = message;
 					confirmDialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {

 						@Override
 						public void onListener() {
 							//根据交易类型发送委托
 							if(tradeType == 0){
 								requestCode = 12020;

 								stockInfo = getSelectedStock();      //股东帐号
 								String productId = codeText.getText().toString();   //权证代码
 								String price = priceText.getText().toString();      //行权价格
 								String quantity = quantityText.getText().toString();//行权数量

 								TradeResult result = RequestBuilder.create("12020")
 										.put("1021", stockInfo[0]).put("1019", stockInfo[1])
 										.put("1003", serialNo == null ? "0" : serialNo).put("1036", productId)
 										.put("1041", price).put("1040", quantity);

 								RequestPacket[] packets = { new RequestPacket(result.build()) };
 								transferRequest = new TradeRequest(packets);
 								registRequestListener(transferRequest);
 								sendRequest(transferRequest, true);
 							}else if(tradeType == 2){
 								stockInfo = getSelectedStock();
 								String productId = codeText.getText().toString();
 								String quantity = quantityText.getText().toString();
 								String price = priceText.getText().toString();

 								// Unlike 12020, this also sends "0" when serialNo is an empty
 								// string.
 								TradeResult result = RequestBuilder.create("22002").put("1021", stockInfo[0]).put("1019", stockInfo[1])
 										.put("1036", productId).put("1040", quantity).put("1041", price).put("1552", "").put("9006", "")
 										.put("1003", TextUtils.isEmpty(serialNo) ? "0" : serialNo).put("2315", 0);
 								RequestPacket[] packets = { new RequestPacket(result.build()) };
 								orderRequest = new TradeRequest(packets);
 								registRequestListener(orderRequest);
 								sendRequest(orderRequest, true);
 							}

 						}
 					});
 					confirmDialog.setNegativeButton(getString(ResourceIds.StringIds2.cancel), new ConfirmDialog.ConfirmListener() {

 						@Override
 						public void onListener() {
 							// Clearing the quantity leaves it empty, so the quantity watcher
 							// schedules no new tax query.
 							quantityText.setText("");
 							if (taxText != null) {
 								taxText.setText("");
 							}
 						}
 					});
 					confirmDialog.show(Warrant.this);
 				}
 			}
         });
        codeText = (EditText) findViewById(ResourceIds.Id.warrant_et1);
        priceText = (EditText) findViewById(ResourceIds.Id.warrant_et2);
        quantityText = (EditText) findViewById(ResourceIds.Id.warrant_et3);
        nameText = (EditText) findViewById(ResourceIds.Id.warrant_et4);
        extraText = (EditText) findViewById(ResourceIds.Id.warrant_et5);
        //根据交易类型，获取编辑框中对应值
        if (tradeType == 2) {
	 		// taxRow and taxText are looked up only for type 2, and taxText stays null otherwise,
	 		// which is why other code checks it before use.
	 		taxRow = (TableRow)findViewById(ResourceIds.Id.tableRow_tax);
	 		taxText = (EditText) findViewById(ResourceIds.Id.warrant_et6);
	 		taxRow.setVisibility(View.VISIBLE);
			//文本发生改变执行，调应税接口
	 		quantityText.addTextChangedListener(new TextWatcher(){
	 			@Override
	 			public void afterTextChanged(Editable s) {
	 			}
	 			@Override
	 			public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

	 			}
	 			@Override
	 			public void onTextChanged(CharSequence s, int start,
						int before, int count) {
	 				// This reads the code field, not the quantity; the new quantity is s.
	 				String quantityStr = codeText.getText().toString();
	 				//当修改后的购买数量不为空且对应股票编码不为空且输入的是6位有效编码
	 				if(!TextUtils.isEmpty(quantityStr) && quantityStr.length() == 6 && s.length() > 0){
	 					//移除尚未执行的查询，只保留最后一次输入
	 					handler.removeMessages(1);
	 					//延时2秒执行，单位ms
	 					handler.sendEmptyMessageDelayed(1, 2000);
	 				}
	
	 			}
	 		});
		}

		// With at most 6 characters allowed, the code watcher's length test is met exactly when
		// the field is full, and longer pasted text is cut to 6.
		codeText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});   //至多6位
        //不可编辑
        nameText.setFocusable(false);
        extraText.setFocusable(false);
        //根据代码查询代码信息
        codeText.addTextChangedListener(new TextWatcher() {   //文本编辑事件
			@Override
			public void afterTextChanged(Editable s) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Each time the text becomes exactly 6 characters, a new 11102 lookup goes out.
				// Any other length clears serialNo and the derived fields; for example, deleting
				// one digit of 123456 leaves 12345 and empties the price, name, extra and tax
				// fields.
				if (s.length() == 6) {   //输入6位数
					code = s.toString();
					requestCode = 11102;
					//输入代码自动搜索
					TradeResult result = RequestBuilder.create("11102")
							.put("1003", "0").put("1036", code);
					RequestPacket[] packets = { new RequestPacket(result.build()) };
					codeQueryRequest = new TradeRequest(packets);
					registRequestListener(codeQueryRequest);
					sendRequest(codeQueryRequest, true);
				} else {
					serialNo = null;
					priceText.setText("");
					nameText.setText("");
					extraText.setText("");
					if (taxText != null) {
						taxText.setText("");
					}
				}
			}
        });
	}

	//清除所有编辑框
	private void clearInputs(){
		// Emptying the code fires its watcher's short-code branch, which also resets serialNo.
		codeText.setText("");
		priceText.setText("");
		quantityText.setText("");
		nameText.setText("");
		extraText.setText("");
		if(taxText != null){
			taxText.setText("");
		}
	}

	//根据选项获取股东账户
	final String[] getSelectedStock() {
		// The spinner uses an ArrayAdapter, whose item id is the position, so this indexes
		// stockList directly. With no accounts it returns two empty strings.
		int id = (int)accountSpinner.getSelectedItemId();
		return stockList.length == 0 ? new String[]{"", ""} : stockList[id];
	}


	/**
	 * Sends 12444 with the current code and the stockInfo already set by the 11110 step; the reply
	 * fills the price from key 1041.
	 */
	private void requestQuote() {
		TradeResult result = RequestBuilder.create("12444")
				.put("1021", stockInfo[0]).put("1019", stockInfo[1])
				.put("1036", codeText.getText().toString());
		RequestPacket[] packets = { new RequestPacket(result.build()) };
		priceRequest = new TradeRequest(packets);
		registRequestListener(priceRequest);
		sendRequest(priceRequest, true);
	}



	/**
	 * Resets requestCode, then dispatches on which stored request this reply belongs to. A reply
	 * with no packet produces a message only for the 12020 request.
	 */
	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		requestCode = -1;
		RequestPacket pack_response = ((TradePackResponse) response).response;
		if (pack_response == null) {
			if (request == transferRequest) {
				showMessage("\u3000\u3000\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\uff0c\u8bf7\u67e5\u8be2\u4eca\u65e5\u59d4\u6258\uff0c\u68c0\u67e5\u672c\u6b21\u59d4\u6258\u662f\u5426\u63d0\u4ea4\u6210\u529f\u3002");
			}
			
		} else {
			TradeResult result = TradeResult.parse(pack_response.payload);
			if(request == codeQueryRequest)
			{
				// Only the row count gates the lookup, and zero rows leaves the form unchanged.
				result.isSuccess();
				int count = result.getRowCount();
				if (count == 0) {
 					return;
 				}
				String accoutnt = result.getString(0, "1021");
				// Picks the account whose column 0 equals key 1021. After a plain match the loop
				// keeps going, so the last match wins, but a match whose column 2 is "1" is
				// selected and stops the loop. Matches A (column 2 "0") then B ("1") select B; B
				// then A also select B, because the loop stops at B.
				for (int i = 0, len = stockList.length; i < len; i++) {
					if (stockList[i][0].equals(accoutnt)) {
						String isCrediting = stockList[i][2];
						if (null != isCrediting && isCrediting.equals("1")) {
							accountSpinner.setSelection(i);
							break;
						}
						accountSpinner.setSelection(i);
					}
				}
				serialNo = result.getString(0, "1003");
				nameText.setText(result.getString(0, "1037"));

				if (tradeType == 0) {
					// Except under app flag 8662, the price is key 1181 when it parses above zero,
					// and key 1178 otherwise; for example, 1181 equal to "0" falls back to 1178.
					if (AppConfig.getAppFlag() != 8662) {
						String latestPrice = result.getString(0, "1181");
						if (StringUtils.parseFloat(latestPrice) > 0) {
							price = latestPrice;
						} else {
							price = result.getString(0, "1178");
						}
						priceText.setText(price);
					}

					// Set so that a timeout of the follow-up 11110 query shows the network
					// message.
					requestCode = 11110;
					stockInfo = getSelectedStock();
					TradeResult tradeResult = RequestBuilder.create("11110")
							.put("1021", stockInfo[0]).put("1019", stockInfo[1])
							.put("1003", serialNo == null ? "0" : serialNo).put("1036", code)
							.put("1041", price == null ? "" : price).put("1026", "12")
							.put("1078", "0").put("1247", "0");
					RequestPacket[] packets  = {new RequestPacket(tradeResult.build())};
					positionRequest = new TradeRequest(packets);
					registRequestListener(positionRequest);
					sendRequest(positionRequest, true);
				} else if (tradeType == 2) {
					// Type 2 follows up with 22008, whose reply fills the price (2294), name
					// (1037) and extra (1462) fields.
					stockInfo = getSelectedStock();
					String productId = codeText.getText().toString();

					TradeResult tradeResult = RequestBuilder.create("22008").put("1021", stockInfo[0]).put("1019", stockInfo[1])
							.put("1036", productId).put("1552", "").put("9006", "").put("2315", 0);
					RequestPacket[] packets  = {new RequestPacket(tradeResult.build())};
					balanceRequest = new TradeRequest(packets);
					registRequestListener(balanceRequest);
					sendRequest(balanceRequest, true);
				}
				return;
			} else if (request == taxRequest) {
				if (!result.isSuccess()) {
					//请求错误显示
					showMessage(result.getString("21009"));
				} else {
					// With zero rows, the previous tax value stays.
					if (result.getRowCount() > 0) {
						taxText.setText(result.getString(0, "3249"));
					}
				}
			} else if (request == orderRequest) {
				// Inputs are cleared before the outcome is shown, whether the order succeeded or
				// not; success shows key 1042 of the first row.
				clearInputs();
				if (result.isSuccess()) {
					//请求结果显示
					showMessage("\u3000\u3000\u59d4\u6258\u8bf7\u6c42\u63d0\u4ea4\u6210\u529f\u3002\u5408\u540c\u53f7\u4e3a\uff1a" + result.getString(0, "1042"), true);
				} else {
					showMessage(result.getString("21009"));
				}
			} else if (request == balanceRequest) {
				if (!result.isSuccess()) {
					showMessage(result.getString("21009"));
				} else {
					if (result.getRowCount() > 0) {
						priceText.setText(result.getString(0, "2294"));
						nameText.setText(result.getString(0, "1037"));
						extraText.setText(result.getString(0, "1462"));
					}
				}
			} else if (request == positionRequest) {
				int count = result.getRowCount();
				if (count == 0) {
					// When there is no position row, the extra field is emptied.
					extraText.setText("");
				} else {
					extraText.setText(result.getString(0, "1061"));

					String marketId = result.getString(0, "1019");
					// If the row's 1019 differs from the selected account's column 1, the first
					// account with a matching column 1 is selected; with no match, the selection
					// stays.
					if (marketId != null && stockList.length > 0 && !marketId.equals(stockList[(int)accountSpinner.getSelectedItemId()][1])) {
						for (int i = 0, len = stockList.length; i < len; i++) {
							if (marketId.equals(stockList[i][1])) {
								accountSpinner.setSelection(i);
								break;
							}
						}
					}
				}
				// Under app flag 8662 the lookup did not set the price, so it is fetched here, but
				// only when TradeLogin.loginRetryCount is 1.
				if (AppConfig.getAppFlag() == 8662) {
					if (TradeLogin.loginRetryCount == 1) {
						requestQuote();
					}

				}

			} else if (request == transferRequest) {
				// Handled the same way as the 22002 reply.
				clearInputs();
				if (result.isSuccess()) {
					showMessage("\u3000\u3000\u59d4\u6258\u8bf7\u6c42\u63d0\u4ea4\u6210\u529f\u3002\u5408\u540c\u53f7\u4e3a\uff1a" + result.getString(0, "1042"), true);
				} else {
					showMessage(result.getString("21009"));
				}
			}  else if (request == priceRequest) {
				if (result.isSuccess()) {
					price = result.getString(0, "1041");
					priceText.setText(price);
				} else {
					showMessage(result.getString("21009"));
				}
			}

		}
	}

	public final void onIntEvent(int eventCode) {
		
	}

	
	@Override
	public void handleTimeout(Request request) {
		//关闭对话框
		getLoadingDialog().dismiss();
		// Only 11102, 11110 and 12020 have timeout messages; for any other value nothing is shown.
		switch (requestCode) {
		case 11110:
		case 11102:
			showMessageOnUiThread("\u7f51\u7edc\u4e2d\u65ad\uff0c\u8bf7\u8bbe\u7f6e\u7f51\u7edc\u8fde\u63a5");
			break;
		case 12020:
			showMessageOnUiThread("\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u67e5\u770b\u8f6c\u8d26\u67e5\u8be2\uff0c\u786e\u8ba4\u662f\u5426\u6210\u529f\u63d0\u4ea4 ");
			break;
		default:
			break;
		}
		requestCode = -1;
	}
	
	/**
	 * Routes the message through runOnUiThread so it can be called from any thread.
	 */
	private void showMessageOnUiThread(final String hint) {
		runOnUiThread(new Runnable() {
			public void run() {
				showMessage(hint);
			}
		});
	}


	@Override
	public final boolean onHeaderButtonClick(View v) {
		// The tag must be an Integer. Tag 0 closes the screen, and false is returned for every
		// button.
		int id = (Integer) v.getTag();
		if (id == 0) {
			finish();
		}
		return false;
	}

	
	@Override
	public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
		config.style = 40;
		// Any tradeType other than 0 gets the second title.
		config.title = getResources().getString(tradeType == 0 ? ResourceIds.StringIds2.TradeMenu_Warrant : ResourceIds.StringIds2.TradeMenu_Independent);
		config.listener = this;
	}

	@Override
	public final void setHeader(DzhHeader header) {
		this.header = header;
	}
	
	@Override
	protected final void onThemeChanged(ScreenState screenState) {
		super.onThemeChanged(screenState);
		// Refreshes whichever header was last stored by init or setHeader.
		header.refresh();
	}

}
