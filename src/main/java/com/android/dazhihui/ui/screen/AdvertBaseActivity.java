/*
 * Gives BaseActivity an init that ignores the saved state and does nothing.
 */
package com.android.dazhihui.ui.screen;

import android.os.Bundle;

public class AdvertBaseActivity extends BaseActivity {

	@Override
	public void init(Bundle savedInstanceState) {
	}
}
