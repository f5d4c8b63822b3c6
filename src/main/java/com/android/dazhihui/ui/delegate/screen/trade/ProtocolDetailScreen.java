/*
 * Lists each account's state for one protocol or permission and lets the user sign or cancel it
 * per row. init reads the protocol from the intent and sends query 12476. handleResponse turns the
 * query rows into protocolRows for the adapter. Each row's button opens a ConfirmDialog whose
 * positive action sends request 12478 for that row. Both replies arrive in the same handleResponse
 * and are told apart by object identity.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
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
import com.android.dazhihui.R;

/**
 * 协议详情
 *
 */
public class ProtocolDetailScreen extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
	/**
	 * "1" builds rows per shareholder account. Any other value labels rows "资金账号" and sends empty
	 * account lists.
	 */
	String tradeMode;// 交易模式

	String protocolId;// 权限设置ID

	String protocolName;// 权限设置NAME

	/**
	 * Comma-separated values matched against column 0 of RequestBuilder.accounts; null or empty
	 * means every account is used.
	 */
	String accountList;// 可用账号列表

	private TradeRequest queryRequest;

	TradeRequest signRequest;// 签约请求

	/**
	 * One row per result row, with six columns in this order: fields 1019, 1021, 1043, 1208, 1863
	 * and 1925. Column 4 equal to "1" marks the row as opened.
	 */
	String[][] protocolRows;// 权限设置一行数据

	ListView listView;

	private DzhHeader header;

	private String title;

	@Override
	public final void init(Bundle savedInstanceState) {
		Bundle extras = getIntent().getExtras();

		// The extras array is keyed by the text of the TradeRightSet string resource and must hold
		// at least four entries, in the order read below.
		String[] str = extras.getStringArray(getString(R.string.TradeRightSet));
		tradeMode = str[0];
		protocolId = str[1];
		protocolName = str[2];
		accountList = str[3];
        setContentView(R.layout.protocol_detail_screen);
        title = getString(R.string.TradeRightSet);
        header = (DzhHeader) findViewById(R.id.customHeader);
        header.setup(this, this);
        listView = (ListView) findViewById(R.id.listview_func);
		TradeResult builder = RequestBuilder.create("12476");
		String stockLists = "";
		String shareholderList = "";
        // Joins column 0 of each allowed account into stockLists and column 1 into
        // shareholderList. Example: accounts {{"A","111"},{"B","222"}} with accountList "B" give
        // "B" and "222". With an empty accountList they give "A,B" and "111,222".
        if(tradeMode.equals("1")){
    		for(int i=0;i<RequestBuilder.accounts.length;i++){
    			String value = RequestBuilder.accounts[i][0];
    			//是否可用账号
    			boolean isSuccess = true;
    			if(accountList!= null && accountList.length()!=0){
    				String[] str2 = accountList.split(",");
    				isSuccess = false;
    				for (int j = 0; j < str2.length; j++) {
    					if(str2[j].equals(value)){
    						isSuccess = true;
    						break;
    					}
    				}
    			}
        		if(isSuccess){
        			stockLists += RequestBuilder.accounts[i][0];
        			shareholderList += RequestBuilder.accounts[i][1];
        			stockLists += ",";
        			shareholderList += ",";
        		}
    		}
    		// Each kept account appends a comma, so the last one is removed here; with no account
    		// kept, both lists stay empty.
    		if(stockLists.endsWith(",")){
    			stockLists = stockLists.substring(0, stockLists.length()-1);
    		}
    		if(shareholderList.endsWith(",")){
    			shareholderList = shareholderList.substring(0, shareholderList.length()-1);
    		}
        }
		builder.put("1925", protocolId).put("1021", stockLists).put("1019", shareholderList);
        RequestPacket[] packets = {new RequestPacket(builder.build())};
        queryRequest= new TradeRequest(packets);
        registRequestListener(queryRequest);
        sendRequest(queryRequest, true);
	}

	@Override
	public void handleResponse(final Request request, Response response) {
		super.handleResponse(request, response);
		// A null packet is dropped with no message for either request.
		RequestPacket pkgResp = ((TradePackResponse) response).response;
		if(pkgResp!=null){
			TradeResult result = TradeResult.parse(pkgResp.payload);
			if (request == queryRequest) {
				if (result.isSuccess()) {
					int rows = result.getRowCount();
					// A successful but empty result shows a message and leaves the list without an
					// adapter.
					if(rows==0){
						showMessage("无相关可用权限", true);
					}else{
						String[][] values2 = new String[rows][6];
						for (int i = 0; i < values2.length; i++) {
							values2[i][0] = result.getString(i, "1019");
							values2[i][1] = result.getString(i, "1021");
							values2[i][2] = result.getString(i, "1043");
							values2[i][3] = result.getString(i, "1208");
							values2[i][4] = result.getString(i, "1863");
							values2[i][5] = result.getString(i, "1925");
						}
						protocolRows = values2;
						// The adapter is set only after protocolRows is filled, since getCount
						// reads that array.
						listView.setAdapter(new ProtocolDetailAdapter());
						listView.setDividerHeight(0);
					}
				}else{
					showMessage(result.getString("21009"), true);
				}
			} else if (request == signRequest) {
				if (result.isSuccess()) {
					// Only a message is shown; the list is not queried again, so row states stay
					// as last loaded.
					showMessage(result.getString(0, "1208"), true);
				} else {
					showMessage(result.getString("21009"), true);
				}
			}
		}
	}

	public final class ProtocolDetailAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return protocolRows.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				// Rows are inflated once and then recycled through the ViewHolder tag. Texts,
				// colours and the click listener are set again on every bind, so a reused view
				// shows its new position.
				convertView = getLayoutInflater().inflate(R.layout.protocol_detail_item_layout, null);
				holder = new ViewHolder();
				holder.accountNameView = (TextView) convertView.findViewById(R.id.account_name);
				holder.accountCodeView = (TextView) convertView.findViewById(R.id.account_code);
				holder.stateView = (TextView) convertView.findViewById(R.id.state);
				holder.signButton = (Button) convertView.findViewById(R.id.sign_btn);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if(tradeMode.equals("1")){
				// Column 1 (field 1021) carries the kind of value the query sent from accounts
				// column 0, which getMarketName turns into a label.
				holder.accountNameView.setText(RequestBuilder.getMarketName(protocolRows[position][1]));
				holder.accountCodeView.setText(protocolRows[position][0]);
			}else{
				holder.accountNameView.setText("资金账号");
				holder.accountCodeView.setText(protocolRows[position][0]);
			}
			if (protocolRows[position][4].equals("1")) {
				holder.stateView.setTextColor(getResources().getColor(R.color.gray));
				holder.stateView.setText("已开通");
				holder.signButton.setText("注销");
			} else {
				holder.stateView.setTextColor(getResources().getColor(R.color.tomato));
				holder.stateView.setText("未开通");
				holder.signButton.setText("开通");
			}
			// The listener reads protocolRows[position] when tapped, so the dialog and the request
			// use that row's values at that moment.
			holder.signButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ConfirmDialog dialog = new ConfirmDialog();
					dialog.setTitle(protocolName + "提示内容");
					dialog.message = protocolRows[position][3];
					dialog.setPositiveButton(protocolRows[position][4].equals("1") ? "注销" : "签署", new ConfirmDialog.ConfirmListener() {
						@Override
						public void onListener() {
							ProtocolDetailScreen protocolDetailScreen = ProtocolDetailScreen.this;
							String[] data = protocolRows[position];
							TradeResult builder = RequestBuilder.create("12478");
					        // Field 1026 is "1" for an opened row and "0" otherwise. The other
					        // three fields echo the row's 1925, 1021 and 1019 values.
					        builder.put("1925", data[5]).put("1021", data[1]).put("1019",data[0]).put("1026", data[4].equals("1") ? "1":"0");
			    	        RequestPacket[] packets = {new RequestPacket(builder.build())};
			    	        // Stored in the field so handleResponse recognises the reply as a sign
			    	        // result.
			    	        protocolDetailScreen.signRequest = new TradeRequest(packets);
			    			protocolDetailScreen.registRequestListener(protocolDetailScreen.signRequest);
			    			protocolDetailScreen.sendRequest(protocolDetailScreen.signRequest, true);
						}
					});
					// Cancel only closes the dialog; nothing is sent.
					dialog.setNegativeButton(getString(R.string.cancel), new ConfirmDialog.ConfirmListener() {
						@Override
						public void onListener() {
							
						}
					});
					dialog.show(ProtocolDetailScreen.this);
				}
			});

			return convertView;
		}

		private final class ViewHolder {
			TextView accountNameView;

			TextView accountCodeView;

			TextView stateView;

			Button signButton;
		}
	}

	@Override
	public void setHeader(DzhHeader header) {
		this.header = header;
	}

	@Override
	protected final void onThemeChanged(ScreenState newState) {
		super.onThemeChanged(newState);
		header.refresh();
	}

	@Override
	public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
		config.style = 40;
		config.title = title;
		config.listener = this;
	}

	@Override
	public boolean onHeaderButtonClick(View view) {
		int tag = (Integer) view.getTag();
		switch (tag) {
		case 0:
			this.finish();
		}
		return false;
	}
}
