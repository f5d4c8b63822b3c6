/*
 * Splash activity: after one second it picks the next screen and finishes, so the back key never
 * returns here.
 */
package com.android.dazhihui.ui.screen;

import android.content.Intent;
import android.os.Bundle;

import com.android.dazhihui.database.DatabaseManager;
import com.android.dazhihui.ui.delegate.config.IntentRouter;
import com.android.dazhihui.ui.delegate.config.RouteRequest;
import com.android.dazhihui.ui.screen.stock.BulletScreen;
import com.android.dazhihui.ui.screen.stock.LeadScreen;
import com.android.dazhihui.ui.server.AppState;
import com.android.dazhihui.util.AppConfig;
import com.app.resources.ResourceIds;

/**
 * 启动页: shows the start picture, then the risk notice (BulletScreen, screenId 10) until the
 * user has agreed to it, and otherwise the guide or the main screen (route 2).
 */
public class InitScreen extends BaseActivity {

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(ResourceIds.Layout.init_layout);
		// Stored before the delayed openNext reads it.
		AppState.getInstance().showLeadScreen = AppConfig.isLeadScreenEnabled();
		getWindow().getDecorView().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The delayed task may run after the user has left; an activity that is finishing
				// starts nothing.
				if (!isFinishing()) {
					openNext();
				}
			}
		}, 1000L);
	}

	final void openNext() {
		DatabaseManager dm = DatabaseManager.getInstance();
		// Defaults to 1, so with no stored value the notice is shown whenever the feature flag
		// allows it.
		int agreed = dm.getInt("FIRST_WARN", 1);
		dm.closeResources();
		Intent intent;
		if (agreed != 0 && getResources().getBoolean(ResourceIds.FeatureFlagIds.SUPPORT_BULLETIN)) {
			intent = new Intent(this, BulletScreen.class);
			intent.putExtra("screenId", 10);
		} else if (AppState.getInstance().showLeadScreen) {
			intent = new Intent(this, LeadScreen.class);
			intent.putExtra("gallry", 1);
		} else {
			intent = IntentRouter.resolveIntent(new RouteRequest(this, null, 2));
		}
		startActivity(intent);
		// Finishing removes the splash screen from the back stack.
		finish();
	}
}
