/*
 * Fragment screen for entering a tender-offer declaration or release order against the trading
 * server. onCreateView reads the "type" argument, sets the price/acquirer fields for the
 * configured market, and fills the account dropdown from typeOptions. Typing a six-character code
 * sends a security query. Its reply picks the shareholder account, selects the matching dropdown
 * entry, fills the name and, for declarations, asks for the available quantity. The quantity
 * buttons derive a number from that count, and confirm validates the inputs, shows a dialog and
 * sends the entrust request. handleResponse tells replies apart by comparing the request against
 * the three stored request fields, and the entrust request reuses securityCode and
 * shareholderAccount set by the query reply.
 */
package com.android.dazhihui.ui.delegate.screen.tenderoffer;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DropDownEditTextView;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.ArrayList;

public class TenderOfferEntrust extends DelegateBaseFragment implements View.OnClickListener{

	private View rootView;
	private DropDownEditTextView accountSpinner;
	private EditText codeEdit;
	private EditText userCodeEdit;
	private EditText numberEdit;
	private EditText purchaseCodeEdit;
	private TextView nameText;
	private TextView avaCountText;
	private TextView userCodeLabel;
	private Button minusButton;
	private Button plusButton;
	private Button allButton;
	private Button halfButton;
	private Button thirdButton;
	private Button confirmButton;
	private LinearLayout purchaseCodeLayout;
	private View purchaseCodeLine;
	private TextView numberLabel;
	/**
	 * 0x1001 (4097) declares and 0x1002 (4098) releases; any value other than 0x1001 is sent as a
	 * release in the confirm listener.
	 */
	private int requestType = 0x1001;//4097-要约申报；4098-要约解除

	/**
	 * Each row is read as column 0 market type key, column 1 shareholder account and column 2 a
	 * flag where "1" marks the row to prefer.
	 */
	String[][] typeOptions = RequestBuilder.accounts;
	/**
	 * Filled by the security query reply, sent with the entrust request, and emptied by
	 * resetInputs whenever the code is not six characters long.
	 */
	private String shareholderAccount = "";
	private String securityCode = "";

	/**
	 * Each field is replaced on every send, so a late reply to an older request of the same kind
	 * no longer matches anything in handleResponse and is ignored.
	 */
	private TradeRequest entrustRequest = null;
	private TradeRequest availCountRequest = null;
	TradeRequest securityQueryRequest = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(ResourceIds.Layout.trade_tender_offer_entrust,container,false);
		Bundle args = getArguments();
		if(args != null){
			// Without arguments, or without the key, the screen stays in declaration mode.
			requestType = args.getInt("type", 0x1001);
		}
		accountSpinner = (DropDownEditTextView)rootView.findViewById(ResourceIds.Id.sp_account);
		codeEdit = (EditText)rootView.findViewById(ResourceIds.Id.et_code);
		userCodeEdit = (EditText)rootView.findViewById(ResourceIds.Id.et_user_code);
		numberEdit = (EditText)rootView.findViewById(ResourceIds.Id.et_number);
		numberEdit.setFocusable(true);
		numberEdit.setFocusableInTouchMode(true);
		purchaseCodeEdit = (EditText)rootView.findViewById(ResourceIds.Id.et_purchase_code);
		nameText = (TextView)rootView.findViewById(ResourceIds.Id.tv_name);
		avaCountText = (TextView)rootView.findViewById(ResourceIds.Id.tv_ava_count);
		numberLabel = (TextView)rootView.findViewById(ResourceIds.Id.tv_number);
		userCodeLabel = (TextView)rootView.findViewById(ResourceIds.Id.tv_user_code);
		minusButton = (Button)rootView.findViewById(ResourceIds.Id.btn_minus);
		plusButton = (Button)rootView.findViewById(ResourceIds.Id.btn_plus);
		allButton = (Button)rootView.findViewById(ResourceIds.Id.btn_all);
		halfButton = (Button)rootView.findViewById(ResourceIds.Id.btn_half);
		thirdButton = (Button)rootView.findViewById(ResourceIds.Id.btn_third);
		confirmButton = (Button)rootView.findViewById(ResourceIds.Id.btn_confirm);
		purchaseCodeLayout = (LinearLayout)rootView.findViewById(ResourceIds.Id.ll_purchase_code);
		purchaseCodeLine = rootView.findViewById(ResourceIds.Id.v_purchase_code);

		// Release mode hides the ll_bottom area and relabels the quantity.
		if(requestType == 0x1002){
			rootView.findViewById(ResourceIds.Id.ll_bottom).setVisibility(View.GONE);
			numberLabel.setText("解除数量");
		}

		resetInputs();

		// Config value 3 starts with the layout for type "2" and keeps only accounts of types "2"
		// and "4". Value 2 uses "3" with "3" and "5". Any other value keeps every account and the
		// layout as inflated until the dropdown changes.
		if(AppConfig.getTenderOfferType() == 3){
			applyAccountType("2");
			typeOptions = RequestBuilder.filterAccounts(new String[]{"2","4"});
		}else if(AppConfig.getTenderOfferType() == 2){
			applyAccountType("3");
			typeOptions = RequestBuilder.filterAccounts(new String[]{"3","5"});
		}

		accountSpinner.setEditable(false);
		accountSpinner.setOnItemChangeListener(new DropDownEditTextView.ItemChangeListener() {
			@Override
			public void onItemChanged(String s, int i) {
				// The index maps straight to a typeOptions row because the dropdown list below is
				// built in the same order.
				applyAccountType(typeOptions[i][0]);
			}
		});

		ArrayList<String> list = new ArrayList<>();
		if (typeOptions != null) {
			for(int i = 0;i < typeOptions.length;i++){
				list.add(RequestBuilder.getMarketName(typeOptions[i][0]) + " " + typeOptions[i][1]);
			}
		}

		accountSpinner.setDataAndSelect(list,0,true);

		codeEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				int a = charSequence.length();
				// Only an exact six-character code is queried. Any other length, such as after
				// deleting one digit, clears the derived account, name and count so stale values
				// cannot be submitted.
				if(a == 6){
					quoteStock(charSequence.toString());
				}else {
					resetInputs();
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		minusButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		allButton.setOnClickListener(this);
		halfButton.setOnClickListener(this);
		thirdButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		return rootView;
	}

	/**
	 * Setting empty text fires the code watcher with length 0, which also runs resetInputs.
	 */
	private void clearCodeInput(){
		codeEdit.setText("");
	}

	/**
	 * The code field itself is left alone so the user's typing is kept.
	 */
	void resetInputs(){
		userCodeEdit.setText("");
		numberEdit.setText("");
		avaCountText.setText("--");
		shareholderAccount = "";
		securityCode = "";
		nameText.setText("");
		purchaseCodeEdit.setText("");
	}

	/**
	 * 按市场切换申购价格/收购人代码的输入项
	 */
	private void applyAccountType(String accountType){
		// A type matching neither helper leaves the fields as they were.
		if(TenderOfferHelper.isShanghai(accountType)){
			purchaseCodeLine.setVisibility(View.VISIBLE);
			purchaseCodeLayout.setVisibility(View.VISIBLE);
			userCodeLabel.setText("要约申购价格");
			userCodeEdit.setHint("请输入要约申购价格");
			userCodeEdit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
		}else if(TenderOfferHelper.isShenzhen(accountType)){
			purchaseCodeLine.setVisibility(View.GONE);
			purchaseCodeLayout.setVisibility(View.GONE);
			userCodeLabel.setText("收购人代码");
			userCodeEdit.setHint("请输入收购人代码");
			userCodeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		}
	}

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		if (response != null) {
			RequestPacket pkt = ((TradePackResponse) response).response;
			// Replies are only processed when checkConnected returns true.
			boolean isNext = RequestPacket.checkConnected(pkt,getActivity());
			TradeResult result = TradeResult.parse(pkt.payload);
			if (isNext){
				if(request == securityQueryRequest){//证券信息查询
					if(!result.isSuccess()){//失败
						showToast(result.getString("21009"));
					}else {
						// A successful reply with zero rows changes nothing on screen.
						if(result.getRowCount() > 0){
							securityCode = StringUtils.nullToEmpty(result.getString(0,"1021"));
							String name = StringUtils.nullToEmpty(result.getString(0,"1037"));
							// A security from an exchange the configuration does not allow is
							// rejected, and clearing the code also resets every derived field.
							if(AppConfig.getTenderOfferType() == 3&& TenderOfferHelper.isShanghai(securityCode)){
								showToast("暂不支持上海交易所的证券");
								clearCodeInput();
							}else if(AppConfig.getTenderOfferType() == 2&& TenderOfferHelper.isShenzhen(securityCode)){
								showToast("暂不支持深圳交易所的证券");
								clearCodeInput();
							}else {
								if(typeOptions != null){
									// Scanning from the last row down, every row whose key matches
									// overwrites the account, and a row flagged "1" stops the
									// scan. For example, if rows 0 and 2 match and neither is
									// flagged, row 0's account wins. If row 2 is flagged, row 2
									// wins.
									for (int i = typeOptions.length -1; i >=0; i--) {
										if(typeOptions[i][0].equals(securityCode)){
											String established = typeOptions[i][2];
											if(established != null && established.equals("1")){
												shareholderAccount = typeOptions[i][1];
												break;
											}
											shareholderAccount = typeOptions[i][1];
										}
									}
								}
								ArrayList<String> data = accountSpinner.getDataList();
								for (int i = 0; i < data.size(); i++) {
									// An entry is chosen by substring match on both the account
									// and the market name, and the first hit is selected.
									if(data.get(i).contains(shareholderAccount) && data.get(i).contains(RequestBuilder.getMarketName(securityCode))){
										accountSpinner.setDataAndSelect(accountSpinner.getDataList(),i,true);
										break;
									}
								}

								nameText.setText(name);

								// For Shanghai the price field is prefilled from the reply.
								if(TenderOfferHelper.isShanghai(securityCode)){
									String founding = StringUtils.nullToEmpty(result.getString(0,"1823"));
									userCodeEdit.setText(founding);
								}

								// Only declarations need the available quantity.
								if(requestType == 0x1001){
									quoteAvailNumber(shareholderAccount,codeEdit.getText().toString());
								}
							}
						}
					}
				}else if(request == availCountRequest){
					if(!result.isSuccess()){
						showToast(result.getString("21009"));
					}else {
						if(result.getRowCount() > 0){
							String count = StringUtils.nullToEmpty(result.getString(0,"1060"));//可用数量
							if(TextUtils.isEmpty(count)){
								count = "--";
							}else if(count.contains(".")){
								count = count.substring(0,count.indexOf("."));
							}
							avaCountText.setText(count);
						}
					}
				}else if(request == entrustRequest){
					if(!result.isSuccess()){
						// Order results use showMessage, while queries use a toast.
						showMessage(result.getString("21009"));
					}else {
						String str = "委托请求提交成功。合同号为：" + result.getString(0,"1042");
						showMessage(str);
					}
				}
			}
		}

	}

	@Override
	public void netException(Request req, Exception e) {
		super.netException(req, e);
		showToast("网络请求异常，请稍候再试。");
	}

	@Override
	public void handleTimeout(Request request) {
		super.handleTimeout(request);
		showToast("网络请求超时，请稍候再试。");
	}

	@Override
	public void onClick(View view) {
		// Steps down by 100, floored at 0: 150 gives 50, and 50 gives 0. An empty field is left
		// unchanged.
		if(view.getId() == ResourceIds.Id.btn_minus){
			String s = numberEdit.getText().toString();
			if(!TextUtils.isEmpty(s)){
				long a = Long.parseLong(s);
				a = a - 100;
				if(a < 0){
					a = 0;
				}
				numberEdit.setText(String.valueOf(a));
				numberEdit.requestFocus();
				numberEdit.setSelection(String.valueOf(a).length());
			}
		}else if(view.getId() == ResourceIds.Id.btn_plus){//+
			// An empty field counts as 0, so the first press gives 100.
			long a = 0;
			String s = numberEdit.getText().toString();
			if(!TextUtils.isEmpty(s)){
				a = Long.parseLong(s);
			}
			a = a + 100;
			numberEdit.setText(String.valueOf(a));
			numberEdit.requestFocus();
			numberEdit.setSelection(String.valueOf(a).length());
		}else if(view.getId() == ResourceIds.Id.btn_all){//全
			String s = avaCountText.getText().toString();
			numberEdit.requestFocus();
			if(!s.isEmpty()&&!"--".equals(s)){
				numberEdit.setText(s);
				numberEdit.setSelection(s.length());
			}else {
				numberEdit.setText("0");
				numberEdit.setSelection(1);
			}
		}else if(view.getId() == ResourceIds.Id.btn_half){//半
			String s = avaCountText.getText().toString();
			numberEdit.requestFocus();
			if(!s.isEmpty()&&!"--".equals(s)){
				long a = Long.parseLong(s);
				// Halves and then rounds down to a multiple of 100: 1250 gives 625, then 600.
				a = a/2;
				a = a / 100 * 100;
				numberEdit.setText(String.valueOf(a));
				numberEdit.setSelection(String.valueOf(a).length());
			}else {
				numberEdit.setText("0");
				numberEdit.setSelection(1);
			}
		}else if(view.getId() == ResourceIds.Id.btn_third){//三分之一
			String s = avaCountText.getText().toString();
			numberEdit.requestFocus();
			if(!s.isEmpty()&&!"--".equals(s)){
				long a = Long.parseLong(s);
				// Thirds and then rounds down to a multiple of 100: 1000 gives 333, then 300.
				a = a/3;
				a = a / 100 * 100;
				numberEdit.setText(String.valueOf(a));
				numberEdit.setSelection(String.valueOf(a).length());
			}else {
				numberEdit.setText("0");
				numberEdit.setSelection(1);
			}
		}else if(view.getId() == ResourceIds.Id.btn_confirm){
			String code = codeEdit.getText().toString();
			// Checks run in order (code, quantity, price or acquirer code, purchase code), and
			// only the first failure is reported.
			if(TextUtils.isEmpty(code)){
				showToast("请输入证券代码。");
				return;
			}

			String number = numberEdit.getText().toString();
			if(TextUtils.isEmpty(number)){
				showToast("请输入数量。");
				return;
			}

			String founding = userCodeEdit.getText().toString();
			if(TextUtils.isEmpty(founding)){
				// The visibility of the purchase-code row, set by applyAccountType, decides which
				// market's wording is used.
				if(purchaseCodeLayout.getVisibility() == View.VISIBLE){
					showToast("请输入要约申购价格。");
				}else {
					showToast("请输入收购人代码。");
				}
				return;
			}

			String purchaseCode = purchaseCodeEdit.getText().toString();
			if(purchaseCodeLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(purchaseCode)){
				showToast("请输入申购编码。");
				return;
			}

			StringBuilder sb = new StringBuilder();
			sb.append("股东账号:").append(accountSpinner.getCurrentItem()).append("\n");
			sb.append("证券代码:").append(code).append("\n");
			sb.append(numberLabel.getText()).append(":").append(number).append("\n");
			if(purchaseCodeLayout.getVisibility() == View.VISIBLE){
				sb.append("申购编码：").append(purchaseCode).append("\n");
				sb.append("要约申购价格：").append(founding).append("\n");
			}else {
				sb.append("收购人代码：").append(founding).append("\n");
			}
			showDialog("确认" + (requestType == 0x1001?"申报":"解除"),sb.toString(),getString(ResourceIds.StringIds2.confirm),getString(ResourceIds.StringIds2.cancel), new ConfirmDialog.ConfirmListener() {
				@Override
				public void onListener() {
					// If the session is no longer logged in, confirming sends nothing.
					if(RequestBuilder.isLoggedIn()){
						TradeResult result = RequestBuilder.create("12336").put("1021", securityCode).put("1019", shareholderAccount)
								.put("1036", codeEdit.getText().toString()).put("1040", numberEdit.getText().toString())
								.put("1821", userCodeEdit.getText().toString());
						// Field 1026 is "0" for a declaration and "1" otherwise.
						if(requestType == 0x1001) {
							result.put("1026", "0");
						}else {
							result.put("1026", "1");
						}
						if(purchaseCodeLayout.getVisibility() == View.VISIBLE){
							result.put("1036",purchaseCodeEdit.getText().toString());
						}
						RequestPacket[] requestPackets = new RequestPacket[]{new RequestPacket(result.build())};
						entrustRequest = new TradeRequest(requestPackets);
						entrustRequest.setTag(result);
						registRequestListener(entrustRequest);
						sendRequestWithProgress(entrustRequest,true);
						// Clearing the code after sending also resets the account and the other
						// derived inputs through the code watcher.
						clearCodeInput();
					}
				}
			},null);

		}
	}

	private void quoteAvailNumber(String shareholderAccount,String securityCode){
		// Nothing is sent when no account was matched, so the count stays "--".
		if(RequestBuilder.isLoggedIn() && !TextUtils.isEmpty(securityCode) && !TextUtils.isEmpty(shareholderAccount)){
			String type = "0";
			TradeResult result = RequestBuilder.create("11146").put("1019",shareholderAccount).put("1036",securityCode)
					.put("1206",type).put("1277","1");

			RequestPacket[] requestPackets = new RequestPacket[]{new RequestPacket(result.build())};
			availCountRequest = new TradeRequest(requestPackets);
			availCountRequest.setTag(result);
			registRequestListener(availCountRequest);
			sendRequestWithProgress(availCountRequest,true);
		}
	}

	private void quoteStock(String stockCode){
		// The query fires only when logged in; otherwise the fields stay empty.
		if(RequestBuilder.isLoggedIn() && !TextUtils.isEmpty(stockCode)){
			TradeResult result = RequestBuilder.create("12338").put("1036",stockCode);
			RequestPacket[] requestPackets = new RequestPacket[]{new RequestPacket(result.build())};
			securityQueryRequest = new TradeRequest(requestPackets);
			securityQueryRequest.setTag(result);
			registRequestListener(securityQueryRequest);
			sendRequestWithProgress(securityQueryRequest,true);
		}
	}

}
