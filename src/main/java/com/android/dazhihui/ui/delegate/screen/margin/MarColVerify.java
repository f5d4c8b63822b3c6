/*
 * Password check in front of collateral transfer and credit change. The typed text is compared
 * with the trade password held in TradeConstants. On a match it sets the static verified flag,
 * starts the next screen with this screen's extras, and closes itself.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.config.TradeConstants;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;

/**
 * 担保品划转、授信变更前的账户验证: 输入交易密码, 与登录时的交易密码比对. 验证通过后本次登录不再验证,
 * 回到菜单再点即进入.
 */
public class MarColVerify extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

	/** 本次登录已验证(信用账户登录时登录即验证). */
	public static boolean verified;

	private DzhHeader header;
	private EditText passwordEdit;

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setContentView(R.layout.margin_col_verify);
		header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
		header.setup(this, this);
		((TextView) findViewById(R.id.editText1)).setText(TradeConstants.account);
		passwordEdit = (EditText) findViewById(R.id.editText2);
		Button okButton = (Button) findViewById(R.id.button1);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An exact string comparison; a mismatch keeps the screen open for another try.
				if (!passwordEdit.getText().toString().equals(TradeConstants.tradePassword)) {
					showMessage("密码错误！");
					return;
				}
				// A static flag, so it stays set across screens until other code clears it.
				verified = true;
				// The extras choose the destination: none leads to MarginColScreen, any leads to
				// MarginCreditChangeMain. The extras are passed on as they are.
				startScreen(getIntent().getExtras() == null ? MarginColScreen.class : MarginCreditChangeMain.class, getIntent().getExtras());
				// Finishing removes this screen, so going back from the next screen does not
				// return to the password step.
				finish();
			}
		});
	}

	@Override
	public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
		config.title = "账户验证";
		config.style = 40;
		config.listener = this;
	}

	@Override
	public void setHeader(DzhHeader header) {
		this.header = header;
	}

	@Override
	public boolean onHeaderButtonClick(View v) {
		// Only the button tagged 0 closes the screen.
		if (((Integer) v.getTag()).intValue() == 0) {
			finish();
		}
		return false;
	}

	@Override
	protected void onThemeChanged(ScreenState state) {
		super.onThemeChanged(state);
		header.refresh();
	}
}
