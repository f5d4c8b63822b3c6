/*
 * Has no layout of its own. It cancels the tapped notification, forwards to the browser or the
 * message center, and finishes at once.
 */
package com.android.dazhihui.ui.screen;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.dazhihui.ui.screen.stock.MessageCenterList;

/**
 * 点击推送通知后打开: 清掉该通知, 有链接的打开链接, 其余进入消息中心(预警通知进预警列表).
 */
public class NotificationActivity extends BaseActivity {

	@Override
	protected void init(Bundle savedInstanceState) {
		Bundle extras = getIntent().getExtras();
		// Missing extras give id 0, and cancel(0) is still called.
		int notificationId = extras == null ? 0 : extras.getInt("notificationId");
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
		String url = extras == null ? null : extras.getString("url");
		Intent intent;
		if (!TextUtils.isEmpty(url)) {
			intent = new Intent(this, BrowserActivity.class);
			intent.putExtra("nexturl", url);
		} else {
			intent = new Intent(this, MessageCenterList.class);
			// Id 1 maps to list type 1; any other id maps to type 2.
			intent.putExtra("type", notificationId == 1 ? (byte) 1 : (byte) 2);
		}
		startActivity(intent);
		finish();
	}
}
