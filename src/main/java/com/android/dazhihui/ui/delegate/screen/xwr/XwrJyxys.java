/*
 * Shows the trade agreement the entrust screen opens when an entrust reply carries no entrust
 * number, with the text passed as "str1208". The answer goes back through the static
 * XwrEntrustZyrz.nextAction before finish, and the entrust screen acts on it in onResume. Agreeing
 * with the box ticked sets 1 and declining sets 2. The underlined customer line opens XwrKhcn with
 * the "str1867" text.
 */
package com.android.dazhihui.ui.delegate.screen.xwr;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.app.resources.ResourceIds;

public class XwrJyxys extends DelegateBaseActivity implements
		DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
	private DzhHeader header;
	private CheckBox agreeCheckBox;
	private TextView agreementText;
	private TextView customerText;
	private Button agreeButton;
	private Button disagreeButton;
	private String contractNo;
	private String customerInfo;

	@Override
	public final void init(Bundle bundle) {
		setContentView(ResourceIds.Layout.xwr_xyqy);
		this.header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
		this.header.setup(this, this);
		this.agreementText = (TextView) findViewById(ResourceIds.Id.tv_wb);
		this.customerText = (TextView) findViewById(ResourceIds.Id.tv_khcn);
		this.agreeCheckBox = (CheckBox) findViewById(ResourceIds.Id.cb);
		this.agreeButton = (Button) findViewById(ResourceIds.Id.btn_agree);
		this.disagreeButton = (Button) findViewById(ResourceIds.Id.btn_disagree);

		// Both strings come from the bundle XwrEntrustZyrz builds; a null agreement text leaves
		// the view's layout text in place.
		Bundle bundle2 = getIntent().getExtras();
		this.contractNo = bundle2.getString("str1208");
		this.customerInfo = bundle2.getString("str1867");
		if (this.contractNo != null) {
			this.agreementText.setText(this.contractNo);
		}
		// 添加下划线
		this.customerText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		final AgreementClickListener agreementClickListener = new AgreementClickListener();
		agreeButton.setOnClickListener(agreementClickListener);
		disagreeButton.setOnClickListener(agreementClickListener);
		customerText.setOnClickListener(agreementClickListener);
	}

	@Override
	public final boolean onHeaderButtonClick(View v) {
		// Tag 0 closes the screen without touching nextAction, so the entrust screen sees whatever
		// value it already held.
		if (((Integer)v.getTag()).intValue() == 0) {
			finish();
		}
		return false;
	}

	@Override
	public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
		headerConfig.style = 40;
		headerConfig.title = "小微融交易协议书";
		headerConfig.listener = this;
	}

	@Override
	public final void setHeader(DzhHeader header) {
		this.header = header;
	}

	@Override
	protected final void onThemeChanged(ScreenState state) {
		super.onThemeChanged(state);
		this.header.refresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	final class AgreementClickListener implements View.OnClickListener {
		@Override
		public final void onClick(View v) {
			int id = v.getId();
			// 接受逻辑
			if (id == ResourceIds.Id.btn_agree) {
				// Agreement counts only with the box ticked; otherwise the screen stays open and
				// shows a prompt.
				if (agreeCheckBox.isChecked()) {
					XwrEntrustZyrz.nextAction = 1;
					finish();
				} else {
					showMessage("\t请仔细阅读并接受相关条款");
				}
			} else if (id == ResourceIds.Id.btn_disagree) {
				// Declining needs no tick; value 2 makes the entrust screen empty its code field
				// and so its form on return.
				XwrEntrustZyrz.nextAction = 2;
				finish();
			} else if (id == ResourceIds.Id.tv_khcn) {
				Bundle bundle = new Bundle();
				// A null customer text is sent as "" so XwrKhcn always receives a string.
				bundle.putString("str1867",
						customerInfo == null ? "" : customerInfo);
				startScreen(XwrKhcn.class, bundle);
			}
		}
	}
}
