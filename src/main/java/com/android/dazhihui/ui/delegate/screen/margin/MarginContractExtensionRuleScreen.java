/*
 * Shows the contract extension rules before the user moves on to the extension screen. The tip
 * text comes from a JSON list of GroupedDetails stored in PrefsStore under "TIP_JSON", and only
 * the value of the first item in the first group is displayed. The confirm button opens
 * MarginContractExtensionMain with this activity's intent extras and then closes this screen.
 * Header button 0 closes the screen as well.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.fundinfo.GroupedDetails;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.DzhHeader.HeaderButtonListener;
import com.android.dazhihui.ui.widget.DzhHeader.HeaderClickListener;
import com.android.dazhihui.ui.widget.DzhHeader.HeaderConfig;
import com.android.dazhihui.util.PrefsStore;
import com.app.resources.ResourceIds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 规则
 */
public class MarginContractExtensionRuleScreen extends DelegateBaseActivity implements HeaderButtonListener, HeaderClickListener {
	private DzhHeader header;
	private TextView tipText;
	private Button button;

	@Override
	protected final void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setContentView(ResourceIds.Layout.margin_contractextension_rule_layout);
		header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
		tipText = (TextView)findViewById(ResourceIds.Id.tv_tip);
		button = (Button)findViewById(ResourceIds.Id.btn);
		header.setup(this, this);
		PrefsStore prefsStore = PrefsStore.getInstance(this);
		// A missing key, malformed JSON, an empty group list or a group with no items all end up
		// in the catch block or skip the branch, so the tip is left empty instead of the screen
		// crashing.
		String tipJson = prefsStore.getString("TIP_JSON");
		String content = "";
		try {
			List<GroupedDetails> dataSource = new Gson().fromJson(tipJson, new TypeToken<List<GroupedDetails>>(){}.getType());
			if(dataSource !=null && dataSource.size()>0){
				GroupedDetails groupedDetails = dataSource.get(0);
				content = groupedDetails.details.items.get(0).value;
			}
		}catch (Exception e){
			content="";
		}
		tipText.setText(content);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The incoming extras are forwarded unchanged so the next screen receives the same
				// parameters. finish() removes this rule page, so pressing back from the extension
				// screen does not return here.
				startScreen(MarginContractExtensionMain.class, getIntent().getExtras());
				finish();
			}
		});
	}

	@Override
	public final boolean onHeaderButtonClick(View v) {
		// Every header button is expected to carry an Integer tag; only tag 0 (back) does
		// anything, and the click is always reported as handled.
		int tag = ((Integer) v.getTag()).intValue();
		switch (tag) {
		case 0:
			finish();
			break;
		}
		return true;
	}

	@Override
	public final void configureHeader(Context context, HeaderConfig cfg) {
		cfg.style=40;
		cfg.listener=this;
		cfg.title="合约展期规则";
	}

	@Override
	public final void setHeader(DzhHeader header) {
		this.header = header;
	}
	
	@Override
	protected final void onThemeChanged(ScreenState savedInstanceState) {
		super.onThemeChanged(savedInstanceState);
		// The header is refreshed so it picks up the new theme's colours.
		this.header.refresh();
	}
}
