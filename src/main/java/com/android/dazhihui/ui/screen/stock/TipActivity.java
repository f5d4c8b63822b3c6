package com.android.dazhihui.ui.screen.stock;

import android.content.Intent;
import android.os.Bundle;

import com.android.dazhihui.ui.delegate.screen.otc.OtcInstitutionGuoSheng;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.app.resources.ResourceIds;

/**
 * 提示页: a prompt over the current screen, by extra "type": 10 the account was logged in
 * elsewhere, 100 the server's notice "information", 6 基金开户 (at "fundcompanyname" when given),
 * whose confirm opens the registration-institution account screen. Closing the prompt closes the page.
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
			String company = extras == null ? null : extras.getString("fundcompanyname");
			text = "您尚未开立" + (company == null ? "" : company) + "基金账户，是否立即开户？";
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
		if (type == 6) {
			dialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {
				@Override
				public void onListener() {
					startActivity(new Intent(TipActivity.this, OtcInstitutionGuoSheng.class).putExtra("mark_type", true));
					finish();
				}
			});
			dialog.setNegativeButton(getString(ResourceIds.StringIds2.cancel), close);
		} else {
			dialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm), close);
		}
		dialog.cancelListener = close;
		dialog.show(this);
	}
}
