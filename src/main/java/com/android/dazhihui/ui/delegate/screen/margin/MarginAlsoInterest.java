/*
 * Screen for repaying the interest on one margin contract. On start it clears the inputs and sends
 * a funds query that fills only the available-capital box. The contract button opens
 * MarginQueryActivity for a result, and a returned contract number triggers the same query with
 * that contract, which also fills the amount that must be repaid. The repay button checks the
 * contract and amount, asks for confirmation and then sends the repayment request. handleResponse
 * tells the three replies apart by comparing the request object with the three stored request
 * fields, and refreshes funds after every submit reply.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import com.android.dazhihui.ui.widget.DropDownEditTextView;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 融资融券-选择合约还利息
 * 
 */
public class MarginAlsoInterest extends DelegateBaseActivity implements View.OnClickListener, DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
	private DzhHeader header;
	/**
	 * Empty means no contract is chosen, and onClick refuses to submit while it is empty. It is
	 * set from the selection screen's result and reset by clearInputs.
	 */
	String contractNo = "";
	/**
	 * handleResponse compares incoming requests by reference with this field and the next two, so
	 * each must hold the most recently sent request of its kind.
	 */
	private TradeRequest fundsRequest; // 资金请求
	private TradeRequest contractRequest; // 选择合约
	TradeRequest submitRequest; // 提交委托
	private EditText availableCapital;// 可用
	private EditText needRepayAmount;// 需还款额
	EditText repayAmountInput;// 还款额
	private Button repayButton; // 提交还款按钮
	private Button contractButton; // 合约编号
	DropDownEditTextView currencySpinner; // 币种
	/**
	 * Only one currency is listed, and its position in this list is what the submit request sends
	 * as field "1028".
	 */
	public static String[] currencyNames = {"人民币"};
	

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setContentView(R.layout.margin_entrust2_fragment);
		findViewById(R.id.AlsoType).setVisibility(View.VISIBLE);
		findViewById(R.id.spinner1).setVisibility(View.GONE);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setVisibility(View.VISIBLE);
		title.setText("选择合约还利息");
		// 标题栏
		header = (DzhHeader) findViewById(R.id.trade_header);
		header.setVisibility(View.VISIBLE);
		header.setup(this,this);
		findViewById(R.id.ll_zjhk).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_all).setVisibility(View.GONE);
		// 合约编号
		contractButton = (Button) findViewById(R.id.button1);
		contractButton.setVisibility(View.VISIBLE);
		contractButton.setOnClickListener(this);
		// 设置币种
		currencySpinner = (DropDownEditTextView) findViewById(R.id.sp_bz);
		ArrayList<String> items = new ArrayList<String>();
		items.addAll(Arrays.asList(currencyNames));
		currencySpinner.setEditable(false);
		// Index 0 is preselected, so getSelectedItemPosition is 0 unless the list grows.
		currencySpinner.setDataAndSelect(items, 0, true);
		// 初始化
		availableCapital = (EditText) findViewById(R.id.et_ava_captial);
		needRepayAmount = (EditText) findViewById(R.id.et_need_back);
		// 设置编辑框不能修改
		needRepayAmount.setEnabled(false);
		needRepayAmount.setFocusable(false);
		repayAmountInput = (EditText) findViewById(R.id.et_hkje);
		repayButton = (Button) findViewById(R.id.btn_zjhk);
		repayButton.setOnClickListener(this);
		
		// This must run after contractButton, needRepayAmount and repayAmountInput are assigned,
		// because clearInputs writes to all three.
		clearInputs(); // 清空输入框
		// 请求数据
		queryRepayInfo();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.btn_zjhk){
			// The contract is checked before the amount, so when both are missing only the
			// contract prompt is shown.
			Boolean flag = true;
			if (TextUtils.isEmpty(contractNo)) {
				flag = false;
				Toast toast = Toast.makeText(this, "请选择合约编号", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (TextUtils.isEmpty(repayAmountInput.getText().toString())) {
				flag = false;
				Toast toast = Toast.makeText(this, "请输入还款金额", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			if (flag) {
				StringBuilder dialogMessage = new StringBuilder();
				// The summary is built from the current box texts. The amount shown is exactly the
				// text the confirm listener will send.
				dialogMessage.append("币        种：").append(currencySpinner.getCurrentItem()).append("\n可用金额：").append(availableCapital.getText().toString()).append("\n需还款额：").append(needRepayAmount.getText().toString()).append("\n还款金额：").append(repayAmountInput.getText().toString());
				ConfirmDialog confirmDialog = new ConfirmDialog();
				confirmDialog.setTitle("您确认委托么？");
				confirmDialog.message = dialogMessage.toString();
				confirmDialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
					@Override
					public void onListener() {
						// The amount and contract are read when the user confirms, not when the
						// dialog opens. The contract goes in "1221" and the amount in "1041".
						TradeResult builder = RequestBuilder.create("12026").put("1019", "").put("1021", "").put("1003", "").put("1036", "").put("1041", repayAmountInput.getText().toString()).put("1040", "").put("1028", currencySpinner.getSelectedItemPosition()).put("1221", contractNo).put("1026", 5).put("1558", "2");
						RequestPacket[] requests = new RequestPacket[1];
						requests[0] = new RequestPacket(builder.build());
						submitRequest = new TradeRequest(requests);
						registRequestListener(submitRequest);
						sendRequest(submitRequest, true);
						// The inputs are reset right after sending, before the reply arrives. The
						// reply branch then reruns the funds query to refresh available capital.
						clearInputs();
					}
				});
				confirmDialog.setNegativeButton(getString(R.string.cancel), null);
				confirmDialog.show(this);
			}
		}else if(id == R.id.button1){
			Bundle bundle = new Bundle();
			// These extras choose the liability query screen in repay mode. The chosen contract
			// comes back in onActivityResult with result code 1.
			bundle.putInt("id_Mark", 12416);
			bundle.putInt("mark_type", 1);
			bundle.putString("name_Mark", "信用负债查询");
			bundle.putInt("hk_type", 2);
			Intent i = new Intent(MarginAlsoInterest.this, MarginQueryActivity.class);
			i.putExtras(bundle);
			startActivityForResult(i, 0);
			// The inputs are cleared as soon as the picker opens, so backing out of it leaves no
			// contract selected.
			clearInputs();
		}
		
	}
	
	/**
	 * 清除输入框 
	 */
	final void clearInputs() {
		contractButton.setText("选择合约编号");
		needRepayAmount.setText("");
		repayAmountInput.setText("");
		contractNo = "";
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 1 is handled, and requestCode is ignored. Any other code keeps the
		// cleared state.
		switch (resultCode) {
		case 1:{
			if(data!=null && data.getExtras()!=null){
				// If the key is missing, contractNo becomes null. TextUtils.isEmpty treats null as
				// empty, so the button keeps its prompt and submit stays blocked.
				contractNo = data.getExtras().getString("alse_serialnum");
				if (!TextUtils.isEmpty(contractNo)) {
					contractButton.setText("合约号:" + contractNo);
					//查询可用和需还款额
					TradeResult builder = RequestBuilder.create("12124").put("1019", "").put("1021", "").put("1036", "").put("1041", "0").put("1026", "5").put("1558", "2").put("1221", contractNo);
					RequestPacket[] requests = new RequestPacket[1];
					requests[0] = new RequestPacket(builder.build());
					contractRequest = new TradeRequest(requests);
					registRequestListener(contractRequest);
					sendRequest(contractRequest, true);
				}
			}
		}

		}
	}
	
	// 获取资金数据刷新界面
	private void queryRepayInfo() {
		// Without "1221" the reply is routed to the fundsRequest branch, which reads only "1462".
		TradeResult builder = RequestBuilder.create("12124").put("1019", "").put("1021", "").put("1036", "").put("1041", "0").put("1026", "5").put("1558", "2");
		RequestPacket[] requests = new RequestPacket[1];
		requests[0] = new RequestPacket(builder.build());
		fundsRequest = new TradeRequest(requests);
		registRequestListener(fundsRequest);
		sendRequest(fundsRequest, true);
	}
	

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		super.handleResponse(request, response);
		if (response != null) {
			RequestPacket unpacket = ((TradePackResponse) response).response;;
			// When the connection check fails, the reply is dropped before it is parsed.
			if (!RequestPacket.checkConnected(unpacket, this)) {
				return;
			}
			if (request == contractRequest) {
				TradeResult tradeData = TradeResult.parse(unpacket.payload);
				// On failure the server text in "21009" is shown and both boxes keep their old
				// values.
				if (!tradeData.isSuccess()) {
					showMessage(tradeData.getString("21009"));
					return;
				} else {
					// Row 0 of the result is read, and nullToEmpty blanks a box whose field is
					// missing.
					String ketiBalance = StringUtils.nullToEmpty(tradeData.getString(0, "1462"));
					String hkAmount = StringUtils.nullToEmpty(tradeData.getString(0, "1568"));
					availableCapital.setText(ketiBalance);
					needRepayAmount.setText(hkAmount);
				}

			} else if (request == fundsRequest) {
				TradeResult tradeData = TradeResult.parse(unpacket.payload);
				if (!tradeData.isSuccess()) {
					showMessage(tradeData.getString("21009"));
					return;
				} else {
					String ketiBalance = StringUtils.nullToEmpty(tradeData.getString(0, "1462"));
					availableCapital.setText(ketiBalance);
				}

			} else if (request == submitRequest) {
				TradeResult tradeData = TradeResult.parse(unpacket.payload);
				if (tradeData.isSuccess()) {
					// The value in "1042" is appended to the success message and may be null.
					String hno = tradeData.getString(0, "1042");
					String str = "　　委托请求提交成功。" + hno;
					showMessage(str);
				} else {
					showMessage(tradeData.getString("21009"));
				}
				// This runs on both success and failure, so available capital always reflects the
				// state after the attempt.
				queryRepayInfo();
			}
		}
	}

	@Override
	public void setHeader(DzhHeader h) {
		header=h;
	}

	
	@Override
	public boolean onHeaderButtonClick(View view) {
		// Only tag 0 (back) is acted on. The method returns false for every tag.
		int id = (Integer) view.getTag();
		switch (id) {
		case 0: // 返回
			finish();
			break;
		}
		return false;
	}

	@Override
	protected void onThemeChanged(ScreenState screenState) {
		super.onThemeChanged(screenState);
		header.refresh();
	}

	@Override
	public void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
		// This sets header style 40, routes header clicks to this activity and sets the title
		// resource.
		headerConfig.style=40;
		headerConfig.listener=this;
		headerConfig.title=getResources().getString(R.string.MarginMenuMain_ZJHLXFY);
	}
	

}
