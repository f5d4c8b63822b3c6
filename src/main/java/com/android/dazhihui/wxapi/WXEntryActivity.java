/*
 * Finishes in onCreate right after the superclass call, so it shows nothing; getAppId reads the
 * WXAPPID string resource through the application singleton.
 */
package com.android.dazhihui.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.android.dazhihui.DzhApplication;
import com.android.dazhihui.R;

/**
 * 微信分享结果回到应用时打开的页面; 没有要处理的结果, 直接关闭.
 */
public class WXEntryActivity extends Activity {

	public static String getAppId() {
		return DzhApplication.getInstance().getString(R.string.WXAPPID);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
