/*
 * Lists the electronic signing items passed in through the intent and tracks which ones the user
 * has handled. There are two sign types, and each keeps its signed names in a static list that
 * init copies and onPause writes back. onPause also sets the matching stage field on
 * CashBaoOneKeySignActivity. Handling an item either sends a signing request whose reply message
 * is shown, or opens the item's URL in BrowserActivity. With a single item, that item is handled
 * at once and the screen closes afterwards.
 */
package com.android.dazhihui.ui.delegate.screen.cashbao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.BrowserActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.List;

public class CashBaoElecSignActivity extends
		DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
	private DzhHeader header;
	private TradeRequest signRequest;
	private TradeRequest secSignRequest;

	private ElecSignInfo signInfo = null;
	ArrayList<ElecSignItem> signItems = null;
	private LinearLayout itemContainer = null;
	private int itemCount;
	private int signType = 0;
	
	/**
	 * Names signed on earlier visits, one list per sign type, kept for the whole process.
	 */
	public static List<String> signedNamesType1 = new ArrayList<String>();
	public static List<String> signedNamesType2 = new ArrayList<String>();
	
	/**
	 * Working copy for this visit; onPause compares its size with itemCount.
	 */
	private List<String> signedNames = new ArrayList<String>();

	@Override
	protected final void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setContentView(R.layout.trade_cashbao_elec_sign_layout);
		this.setHeader((DzhHeader) this.findViewById(R.id.mainmenu_upbar));
		this.header.setup(this, this);
		
		Intent it = this.getIntent();
		if(it != null){
			Bundle b = it.getExtras();
			if(b != null){
				// signInfo.items is read straight away; a missing SignType reads as 0, which
				// matches no case below.
				this.signInfo = b.getParcelable("ElecSignInfo");
				this.signItems = signInfo.items;
				
				this.signType = b.getInt("SignType");
			}
		}
		
		switch(signType){
		case 1:
			this.signedNames.addAll(signedNamesType1);
			break;
		case 2:
			this.signedNames.addAll(signedNamesType2);
			break;
		default:
			break;
		}
		
		this.itemContainer = (LinearLayout) this.findViewById(R.id.ll_main);
		if(this.signItems != null){
			this.itemCount = this.signItems.size();
			
			// A single item resets the stage to 0 and is handled immediately with isfinish true,
			// so the screen closes after the reply or the browser launch.
			if(this.itemCount == 1){
				
				switch(signType){
				case 1:
					CashBaoOneKeySignActivity.elecContractStage = 0;
					break;
				case 2:
					CashBaoOneKeySignActivity.elecSignStage = 0;
					break;
				default:
					break;
				}
				this.handleSignItem(null, this.signItems.get(0), true);
			}else{
				for(int i=0; i<this.itemCount; i++){
					TextView itemTV = new TextView(this);
					itemTV.setTextSize(22);
					
					// Gray marks a name signed earlier; blue marks one still to sign.
					int color = Color.LTGRAY;
					if(!this.signedNames.contains(this.signItems.get(i).name))
						color = Color.BLUE;
					itemTV.setTextColor(color);
					
					itemTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
					itemTV.setClickable(true);
					itemTV.setText(this.signItems.get(i).name);
					// The loop index is copied to a final variable so the click listener can
					// capture it.
					final int index = i;
					itemTV.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							handleSignItem((TextView) v, signItems.get(index), false);
						}
					});
					
					this.itemContainer.addView(itemTV);
				}
			}
		}
	}
	
	/**
	 * The item is counted as signed as soon as it is handled, whatever the reply; the contains
	 * check keeps names from repeating.
	 */
	private void handleSignItem(TextView itemTV, ElecSignItem item, boolean isfinish){
		if(itemTV != null)
			itemTV.setTextColor(Color.LTGRAY);
		if(!this.signedNames.contains(item.name))
			this.signedNames.add(item.name);
		//type = 1 是网页
		if(item.type.equals("0")){
			// Types other than "0" and "1" are only recorded as signed.
			TradeResult sendData;
			
			RequestPacket[] packet;
			
			// Sign type 1 sends 12384 with the fund code, fund company, item id and call argument.
			// Sign type 2 sends 12378 with the protocol, item id and call argument.
			switch(this.signType){
			case 1:
				sendData = RequestBuilder.create("12384").put("1090", signInfo.fundCode)
						.put("1115", signInfo.fundCompany).put("1868", item.id).put("1800", signInfo.callArg);
				
				packet = new RequestPacket[1];
				packet[0] = new RequestPacket(sendData.build());
				
				this.signRequest = new TradeRequest(packet);
				// The tag carries isfinish through to handleResponse.
				this.signRequest.tag = isfinish;
				this.registRequestListener(this.signRequest);
				sendRequest(this.signRequest, true);
				break;
			case 2:
				sendData = RequestBuilder.create("12378").put("1864", signInfo.protocol)
						.put("1868", item.id).put("1800", signInfo.callArg);
				
				packet = new RequestPacket[1];
				packet[0] = new RequestPacket(sendData.build());
				
				this.secSignRequest = new TradeRequest(packet);
				this.secSignRequest.tag = isfinish;
				this.registRequestListener(this.secSignRequest);
				sendRequest(this.secSignRequest, true);
				break;
			default:
				break;
			}
		}
		else if(item.type.equals("1")){
			Bundle bundle = new Bundle();
			bundle.putString("nexturl", item.url);
			startScreen(BrowserActivity.class, bundle);
			// The screen closes only in the single-item case.
			if(isfinish)
				this.finish();
		}
	}
	
	@SuppressWarnings("static-access")
	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);

		TradePackResponse packResponse = (TradePackResponse) response;
		RequestPacket packet = packResponse.response;

		if (!RequestPacket.checkConnected(packet, this)) {
			return;
		}

		if (request == this.secSignRequest || request == this.signRequest) {
			boolean isfinish = false;
			// The default is not to finish unless a Boolean tag was attached.
			if(request.getTag() != null && request.getTag() instanceof Boolean){
				isfinish = (Boolean) request.getTag();
			}
			
			TradeResult result = TradeResult.parse(packet.payload);
			String message = "";
			// A failure shows field 21009. A success shows row 0's field 1208, or an empty message
			// when there are no rows.
			if(!result.isSuccess()){
				message = result.getString("21009");
			}
			else{
				if(result.getRowCount() > 0){
					message = result.getString(0, "1208");
				}
			}
			
			this.showMessage(message, isfinish);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();		
		super.onPause();
		
		// With 3 items, the stage becomes 0 when 3 are signed, 2 when 1 or 2 are signed, and 1
		// when none are.
		int signedNum = this.signedNames.size();
		switch(this.signType){
		case 1:
			if(signedNum == this.itemCount)
				CashBaoOneKeySignActivity.elecContractStage = 0;
			else if(signedNum < this.itemCount && signedNum > 0)
				CashBaoOneKeySignActivity.elecContractStage = 2;
			else if(signedNum == 0)
				CashBaoOneKeySignActivity.elecContractStage = 1;
			
			// The working list replaces the static one, so the next visit of the same type starts
			// from it.
			this.signedNamesType1.clear();
			this.signedNamesType1.addAll(this.signedNames);
			break;
		case 2:
			if(signedNum == this.itemCount)
				CashBaoOneKeySignActivity.elecSignStage= 0;
			else if(signedNum < this.itemCount && signedNum > 0)
				CashBaoOneKeySignActivity.elecSignStage = 2;
			else if(signedNum == 0)
				CashBaoOneKeySignActivity.elecSignStage = 1;
			
			this.signedNamesType2.clear();
			this.signedNamesType2.addAll(this.signedNames);
			break;
		default:
			break;
		}
	}

	@Override
	public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
		config.title = this.getResources().getString(R.string.CashBao_HTXZ);
		config.style = 40;
		config.listener = this;
	}

	@Override
	public void setHeader(DzhHeader header) {
		this.header = header;
	}

	@Override
	public boolean onHeaderButtonClick(View view) {
		// Tag 0 closes the screen; the method returns false.
		switch ((Integer) view.getTag()) {
		case 0:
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
}
