/*
 * Screen that checks the user's trade password before opening EarmarkedEitor. The OK button
 * compares the typed text with TradeConstants.tradePassword and either launches the editor with
 * request code 1 or shows an error. When the editor returns with a non-zero result, this screen
 * closes itself. The eye icon flips the password field between masked and plain text, using
 * passwordHidden as the only shared state. The header back button and theme changes are handled
 * through the DzhHeader callbacks.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.ui.delegate.config.TradeConstants;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AccountMasker;
import com.app.resources.ResourceIds;

public class AccountVerify extends DelegateBaseActivity implements
		DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

	/**
	 * Starts true, so the first tap on pwdToggle reveals the text, and each later tap flips the
	 * field back and forth.
	 */
	boolean passwordHidden = true;
	private Button okButton;
	private TextView accountText;

	@Override
	protected final void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setContentView(ResourceIds.Layout.account_verify);
		accountText = (TextView) findViewById(ResourceIds.Id.tv_account);
		pwdEdit = (EditText) findViewById(ResourceIds.Id.et_pwd);
		pwdToggle = (ImageView) findViewById(ResourceIds.Id.img_pwd);
		okButton = (Button) findViewById(ResourceIds.Id.btn_ok);
		header = (DzhHeader) findViewById(ResourceIds.Id.header);
		header.setup(this, this);

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View arg0) {
				// Compares the full typed text with the stored trade password. Only an exact,
				// case-sensitive match opens the editor; anything else shows an error and leaves
				// the field as typed.
				if (pwdEdit.getText().toString().equals(TradeConstants.tradePassword)) {
					Intent i = new Intent(AccountVerify.this,
							EarmarkedEitor.class);
					// Request code 1 is the one onActivityResult matches to close this screen.
					startActivityForResult(i, 1);
				} else {
					showMessage("密码错误！");
				}
			}
		});

		pwdToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (passwordHidden) {
					pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					passwordHidden = false;
				} else {
					pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
					passwordHidden = true;
				}
			}
		});
		// Shows column 2 of the first account row, so this throws if tradeAccounts has no rows.
		accountText.setText(AccountMasker.maskString(DatabaseHelper.tradeAccounts[0][2]));
	}

	EditText pwdEdit;
	private ImageView pwdToggle;
	private DzhHeader header;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 0 is Activity.RESULT_CANCELED, so backing out of the editor keeps this screen
		// open for another attempt.
		if (resultCode == 0) {
			return;
		}
		switch (requestCode) {
		case 1:
			finish();
			break;
		}
	}

	@Override
	public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
		config.title = "账号密码验证";
		config.style = 40;
		config.listener = this;
	}

	@Override
	public final void setHeader(DzhHeader header) {
	}

	@Override
	public final boolean onHeaderButtonClick(View v) {
		// Each header button must carry an Integer tag. Tag 0 closes the screen and other tags do
		// nothing here.
		if (((Integer) v.getTag()).intValue() == 0) {
			finish();
		}
		return false;
	}

	@Override
	protected final void onThemeChanged(ScreenState curScreenState) {
		super.onThemeChanged(curScreenState);
		// Redraws the header so it picks up the new theme.
		header.refresh();
	}

}
