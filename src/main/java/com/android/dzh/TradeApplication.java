/*
 * Registers a routing handler with IntentRouter as the application starts. Request type 5001 is
 * answered with the request's own intent, and type 10003 with a new TradeLoginCustom fragment. A
 * null request and every other type give null from both methods.
 */
package com.android.dzh;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.android.dazhihui.DzhApplication;
import com.android.dazhihui.ui.delegate.config.IntentRouter;
import com.android.dazhihui.ui.delegate.config.RouteRequest;
import com.android.dzh.ui.delegate.screen.TradeLoginCustom;

public class TradeApplication extends DzhApplication {
	IntentRouter.RouteHandler pageFactory = new IntentRouter.RouteHandler(){

		@Override
		public final Intent createIntent(RouteRequest request) {
			Intent intent = null;
			if (request != null) {
				switch (request.type) {
					case 5001:
						intent = request.getIntent();
						break;
					default:
						break;
				}
			}
			return intent;
		}

		@Override
		public final Fragment createFragment(RouteRequest request) {
			Fragment fragment = null;
			if (request != null) {
				switch (request.type) {
					case 10003:
						fragment = new TradeLoginCustom();
						break;
					default:
						break;
				}
			}
			return fragment;
		}
	};

	@Override
	public void onCreate() {
		// The handler is set before super.onCreate(), so it is already in place when the base
		// application's startup runs.
		IntentRouter.setHandler(pageFactory);
		super.onCreate();
	}
}
