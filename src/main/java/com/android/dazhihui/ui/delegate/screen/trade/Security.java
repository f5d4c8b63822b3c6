/*
 * Keeps login and account security values in static fields shared with other screens, and displays
 * them. init fills the labels from those fields and opens AccountVerify when the reserved
 * information row is tapped. onResume re-reads reservedInfo, so a value changed elsewhere, as
 * EarmarkedEitor does after a successful submit, appears on return. showSecurityInfo presents
 * three of the values as a dialog from a fragment.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.R;

/***
 * 安全信息
 * 
 */
public class Security extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
	/**
	 * EarmarkedEitor prefills its field from this and writes the submitted text back after a
	 * successful reply.
	 */
	public static String reservedInfo;// 预留信息

	public static String lastLoginAddress;// 上次登录地址
	public static String lastLoginIp;// 上次登录IP
	public static String lastLoginTime;// 上次登录时间
	public static int status;// 状态
	public static String lastLoginMac;// 上次MAC地址
	public static String accountName;// 用户名
	public static String certSerial;
	public static String certIssuer;
	public static String certSubject;
	public static String branchNo;
	public static String accountType;

	private TextView tvInfo;// 预留信息

	private TextView tvAddress;// 登录地址

	private TextView tvMachine;// 用户名

	private TextView tvIp;// IP

	private TextView tvTime;// 最近登录时间

	private TextView tvMac;// MAC

	private RelativeLayout changeLayout;// 预留信息

	private DzhHeader header;

	@Override
	protected final void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setContentView(R.layout.security);
		tvIp = (TextView) findViewById(R.id.tv_ip);
		tvMac = (TextView) findViewById(R.id.tv_mac);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvAddress = (TextView) findViewById(R.id.tv_address);
		tvMachine = (TextView) findViewById(R.id.tv_machine);
		tvInfo = (TextView) findViewById(R.id.tv_infomation);
		changeLayout = (RelativeLayout) findViewById(R.id.rel_change);
		header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
		header.setup(this, this);

		changeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startScreen(AccountVerify.class, null);
			}
		});

		// These statics are read once here; only reservedInfo is refreshed later, in onResume.
		tvInfo.setText(reservedInfo);
		tvMachine.setText(accountName);
		tvTime.setText(lastLoginTime);
		tvAddress.setText(lastLoginAddress);
		tvIp.setText(lastLoginIp);
		tvMac.setText(lastLoginMac);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Relies on init having assigned tvInfo before the first resume.
		tvInfo.setText(reservedInfo);
	}

	public static void showSecurityInfo(final BaseFragment fragment) {
		// String concatenation turns an unset field into the text "null", for example
		// "上次登录IP：null".
		StringBuffer sb = new StringBuffer();
		sb.append("预留信息：" + reservedInfo + "\n");
		sb.append("上次登录IP：" + lastLoginIp + "\n");
		sb.append("上次登录MAC：" + lastLoginMac + "\n");
		String info = sb.toString();
		String title = "安全信息";
		String positive = "确定";
		String negative = null;
		// Only a positive button is given; the negative label and both listeners are null.
		fragment.showDialog(title, info, positive, negative, null, null);
	}

	@Override
	public void setHeader(DzhHeader header) {
	}

	@Override
	protected final void onThemeChanged(ScreenState newState) {
		super.onThemeChanged(newState);
		header.refresh();
	}

	@Override
	public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
		config.title = getString(R.string.TradeStockMoreMenu_SecuritySetting);
		config.style = 40;
		config.listener = this;
	}

	@Override
	public boolean onHeaderButtonClick(View v) {
		// Tag 0 closes the screen; other tags do nothing, and false is returned in every case.
		int tag = (Integer) v.getTag();
		switch (tag) {
		case 0:
			this.finish();
		}
		return false;
	}
}
