package com.android.dazhihui.ui.screen.stock;

import android.os.Bundle;
import android.webkit.WebView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.widget.DzhHeader;

/**
 * Third-level settings page picked by extra "screenType"; 3 is the disclaimer (免责声明), read from
 * the broker's content host.
 */
public class SettingThirdScreen extends BaseActivity {

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.browser_layout);
		if (getIntent().getIntExtra("screenType", 0) == 3) {
			((DzhHeader) findViewById(R.id.browsertitle)).setup(this, DzhHeader.FLAG_BACK | DzhHeader.FLAG_TITLE, getString(R.string.DrawerSettingMenu_Disclaimer));
			((WebView) findViewById(R.id.browser_webview)).loadUrl(getString(R.string.DisclaimerUrl));
		}
	}
}
