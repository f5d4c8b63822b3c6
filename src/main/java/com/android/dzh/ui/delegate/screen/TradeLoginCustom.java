/*
 * A trade login screen built on TradeLogin. On each account refresh it decides which trading modes
 * to show from AppConfig, and it reselects a saved account that matches the current account and
 * entrust mode. It also sets the department field from the server region and fills in missing
 * terminal and device identifiers. As an observer of TradeLoginManager it receives contact lists,
 * and while RequestBuilder.tradeType is 1 it removes level-1 contacts and deletes their mode-"1"
 * rows from DatabaseHelper.tradeAccounts.
 */
package com.android.dzh.ui.delegate.screen;

import android.annotation.SuppressLint;
import android.view.View;

import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.config.ContactInfo;
import com.android.dazhihui.ui.delegate.config.TradeConstants;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.screen.TradeLogin;
import com.android.dazhihui.ui.server.ServerListManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Registers itself with TradeLoginManager on every account refresh, and removes itself in onDestroy.
 */
@SuppressLint("ValidFragment")
public class TradeLoginCustom extends TradeLogin implements Observer{
	@Override
	public final void refreshAccountView() {
		// Observable.addObserver ignores an observer that is already registered, so calling
		// refresh many times still leaves one registration.
		TradeLoginManager.getInstance().addObserver(this);
		DatabaseHelper.getInstance().close();
		// When neither margin nor options is supported, the whole mode group is hidden. When only
		// one of them is missing, only that radio button is hidden.
		if(!AppConfig.isSupportMargin() && !AppConfig.isSupportStockOption()){
			modeTypeLayout.setVisibility(View.GONE);
		}else if(!AppConfig.isSupportMargin()){
			rbModeMargin.setVisibility(View.GONE);
		}else if(!AppConfig.isSupportStockOption()){
			rbModeOptions.setVisibility(View.GONE);
		}
		loadAccountLists();
		modeTypeGroup.clearCheck();
		// Each row is compared on column 2 (the account) and column 0 (entrustMode as text). For
		// example, with entrustMode 1, a row {"1", …, account} selects the account in
		// marginAccountList; mode 2 uses optionAccountList and any other mode uses
		// tradeAccountList.
		if(account!=null&&DatabaseHelper.tradeAccounts!=null&&DatabaseHelper.tradeAccounts.length>0) {
			for (int i = 0; i < DatabaseHelper.tradeAccounts.length; i++) {
				if (DatabaseHelper.tradeAccounts[i][2].equals(account) && DatabaseHelper.tradeAccounts[i][0].equals(""+entrustMode)) {
					accountMatched = true;
					ArrayList<String> list = entrustMode == 1 ? marginAccountList : entrustMode == 2 ? optionAccountList : tradeAccountList;
					accountView.setDataAndSelect(list, list.indexOf(account), false);
				}
			}
		}
		(entrustMode == 1 ? rbModeMargin : entrustMode == 2 ? rbModeOptions : rbModeTrade).setChecked(true);

		if (TradeConstants.isVerifyEnabled()) {//加载验证方式列表
			ArrayList<String> yzfs = new ArrayList<String>();
			// The verify type names are copied in order. The first one is preselected and the
			// field is made read-only.
			for(int i=0;i<TradeConstants.getVerifyTypeNames().length;i++){
				yzfs.add(TradeConstants.getVerifyTypeNames()[i]);
			}
			etYzfs.setDataAndSelect(yzfs, 0, true);
			etYzfs.setEditable(false);
		}

		// Region "1" fixes the department text and turns off the picker. Any other non-null region
		// restores the saved department, but only when both the name and the display text are
		// non-empty, and keeps the picker clickable. A null region leaves the field as it was.
		if(ServerListManager.getInstance().region!=null && ServerListManager.getInstance().region.equals("1")){
			if(ServerListManager.getInstance().token == null){
				ServerListManager.getInstance().token = "";
			}
			etDepart.setText("证券交易中心");
			etDepart.setClickable(false);
			etDepart.setOnClickListener(null);
		}else if(ServerListManager.getInstance().region!=null){
			if(departName!=null && departHz!=null && !departName.equals("") && !departHz.equals("")){
				etDepart.setText(departHz);
				departCode = departName;
				departCodeHz = departHz;
			}
			etDepart.setHint("点击选择营业部");
			etDepart.setClickable(true);
		}
		// When clearAccount is set, the restored account and the inputs are wiped after all the
		// selection work above.
		if (clearAccount) {
			accountView.clearContent();
			clearInputFields();
		}
		onlineTimeMinutes = DatabaseHelper.onlineTime;
		refreshOnlineTime();
		// Identifiers are read only when null or empty, so later refreshes keep the values already
		// loaded.
		if(RequestBuilder.terminalId==null||RequestBuilder.terminalId.equals("")) {
			RequestBuilder.terminalId = RequestBuilder.readTerminalId();
		}
		if(RequestBuilder.deviceCode==null||RequestBuilder.deviceCode.equals("")) {
			RequestBuilder.deviceCode = RequestBuilder.readDeviceCode();
		}
	}



	@Override
	public void update(Observable observable, Object data) {
		// 移除级别为1的联系人对应的账号
		if (RequestBuilder.tradeType == 1 && data instanceof List) {
			// After remove(i), the next element moves into slot i, so i-- makes sure it is checked
			// on the next pass.
			List<ContactInfo> contactlist = (List<ContactInfo>) data;
			for (int i = 0; i < contactlist.size(); i++) {
				if (contactlist.get(i).level == 1) {
					String curTradeAccount = contactlist.get(i).email;
					contactlist.remove(i);
					i--;
					// The buffer has the old length. A row is kept unless its column 2 equals the
					// contact's email and its column 0 is "1". Copying index rows then trims the
					// array: for example, 3 rows with one match become 2. The result is saved
					// through save(39).
					String[][] allAccounts = new String[DatabaseHelper.tradeAccounts.length][3];
					int index = 0;
					for (int j = 0; j < DatabaseHelper.tradeAccounts.length; j++) {
						if(!curTradeAccount.equals(DatabaseHelper.tradeAccounts[j][2]) || !"1".equals(DatabaseHelper.tradeAccounts[j][0])) {
							allAccounts[index] = DatabaseHelper.tradeAccounts[j];
							index++;
						}
					}
					DatabaseHelper manager = DatabaseHelper.getInstance();
					DatabaseHelper.tradeAccounts = Arrays.copyOf(allAccounts, index);
					manager.save(39);
				}
			}
		}

	}
	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Unregistering here stops notifications after the fragment is destroyed.
		TradeLoginManager.getInstance().deleteObserver(this);
	}
}
