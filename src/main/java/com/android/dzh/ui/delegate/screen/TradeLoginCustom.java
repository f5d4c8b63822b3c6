package com.android.dzh.ui.delegate.screen;

import android.annotation.SuppressLint;
import android.view.View;

import com.android.dazhihui.data.database.AppConfig;
import com.android.dazhihui.settings.FeatureConfig;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.config.ContactInfo;
import com.android.dazhihui.ui.delegate.config.TradeConstants;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.screen.TradeLogin;
import com.android.dazhihui.ui.server.ServerListManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Registers itself with TradeLoginManager on every account refresh, and removes itself in release.
 */
@SuppressLint("ValidFragment")
public class TradeLoginCustom extends TradeLogin implements Observer{
	@Override
	protected final void refreshAccountView() {
		TradeLoginManager.getInstance().addObserver(this);
		modeTypeLayout.setVisibility(View.GONE);
		AppConfig.getInstance().close();
		// When both margin and stock options are off, the whole mode row stays hidden; otherwise
		// only the unsupported option is hidden.
		if(!FeatureConfig.isSupportMargin() && !FeatureConfig.isSupportStockOption()){
			modeTypeLayout.setVisibility(View.GONE);
		}else if(!FeatureConfig.isSupportMargin()){
			rbModeMargin.setVisibility(View.GONE);
		}else if(!FeatureConfig.isSupportStockOption()){
			rbModeOptions.setVisibility(View.GONE);
		}
		loadAccountLists();
		modeTypeGroup.clearCheck();
		if(account!=null&&AppConfig.accountList!=null&&AppConfig.accountList.length>0) {
			for (int i = 0; i < AppConfig.accountList.length; i++) {
				// Column 2 of each accountList row is compared with the account and column 0 with
				// entrustMode as text. accountMatched is only ever set to true here and never
				// reset.
				if (AppConfig.accountList[i][2].equals(account) && AppConfig.accountList[i][0].equals(""+entrustMode)) {
					accountMatched = true;
				}
			}
		}
		rbModeTrade.setChecked(true);

		if (TradeConstants.hasVerifyModes()) {//加载验证方式列表
			ArrayList<String> yzfs = new ArrayList<String>();
			for(int i=0;i<TradeConstants.getVerifyModes().length;i++){
				yzfs.add(TradeConstants.getVerifyModes()[i]);
			}
			etYzfs.setList(yzfs, 0, true);
			etYzfs.setEditable(false);
		}

		// Region "1" fixes the department text and disables picking it. Any other non-null region
		// keeps the picker. A null region leaves the department field untouched.
		if(ServerListManager.getInstance().region!=null && ServerListManager.getInstance().region.equals("1")){
			if(ServerListManager.getInstance().token == null){
				ServerListManager.getInstance().token = "";
			}
			etDepart.setText("证券交易中心");
			etDepart.setClickable(false);
			etDepart.setOnClickListener(null);
		}else if(ServerListManager.getInstance().region!=null){
			// A saved department is restored only when both the code and the display name are
			// non-empty.
			if(departName!=null && departHz!=null && !departName.equals("") && !departHz.equals("")){
				etDepart.setText(departHz);
				departCode = departName;
				departCodeHz = departHz;
			}
			etDepart.setHint("点击选择营业部");
			etDepart.setClickable(true);
		}
		if (clearAccount) {
			accountView.clear();
			clearInputFields();
		}
		onlineTimeMinutes = AppConfig.onlineTime;
		refreshOnlineTime();
		// Terminal id and code are generated only when missing, so they stay the same across
		// refreshes.
		if(RequestBuilder.terminalId==null||RequestBuilder.terminalId.equals("")) {
			RequestBuilder.terminalId = RequestBuilder.createTerminalId();
		}
		if(RequestBuilder.terminalCode==null||RequestBuilder.terminalCode.equals("")) {
			RequestBuilder.terminalCode = RequestBuilder.createTerminalCode();
		}
	}



	@Override
	public void update(Observable observable, Object data) {
		// 移除级别为1的联系人对应的账号
		if (RequestBuilder.loginType == 1 && data instanceof List) {
			List<ContactInfo> contactlist = (List<ContactInfo>) data;
			for (int i = 0; i < contactlist.size(); i++) {
				if (contactlist.get(i).level == 1) {
					String curTradeAccount = contactlist.get(i).email;
					contactlist.remove(i);
					String[][] allAccounts = new String[AppConfig.accountList.length-1][3];
					int index = 0;
					for (int j = 0; j < AppConfig.accountList.length; j++) {
						// A row is kept unless its account equals the contact's email and its
						// column 0 is "1".
						if(!curTradeAccount.equals(AppConfig.accountList[j][2]) || !"1".equals(AppConfig.accountList[j][0])) {
							allAccounts[index] = AppConfig.accountList[j];
							index++;
						}
					}
					AppConfig manager = AppConfig.getInstance();
					AppConfig.accountList = allAccounts;
					manager.saveData(39);
				}
			}
		}

	}
	@Override
	public final void release() {
		// The parent is released first, then this observer is deregistered, so it stops receiving
		// contact updates.
		super.release();
		TradeLoginManager.getInstance().deleteObserver(this);
	}
}
