package com.android.dazhihui.ui.screen.stock;

import android.os.Bundle;

import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.app.resources.ResourceIds;

/**
 * 提示页: a prompt over the current screen, by extra "type": 10 the account was logged in
 * elsewhere, 100 the server's notice "information", 6 the fund notice "str6225". Closing the prompt
 * closes the page.
 */
public class TipActivity extends BaseActivity {

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(ResourceIds.Layout.bullet_layout);
		Bundle extras = getIntent().getExtras();
		int type = extras == null ? 0 : extras.getInt("type");
		String text;
		if (type == 10) {
			text = "您的账号已在其他设备登录, 如非本人操作请及时修改密码.";
		} else if (type == 100) {
			text = extras.getString("information");
		} else {
			text = extras == null ? null : extras.getString("str6225");
		}
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.setTitle("提示");
		dialog.message = text;
		ConfirmDialog.ConfirmListener close = new ConfirmDialog.ConfirmListener() {
			@Override
			public void onListener() {
				finish();
			}
		};
		dialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm), close);
		dialog.cancelListener = close;
		dialog.show(this);
	}
}
