/*
 * Builds a list with one entry per stored message, chosen by the intent's "type". Type 1, also the
 * default when the extra is missing, shows the warning messages under the warning title and
 * reveals entries to the price warning screen and the push setting screen. Any other value shows
 * the public messages under the my-messages title. Rows appear in the order DatabaseManager
 * returns them.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.dazhihui.R;
import com.android.dazhihui.database.DatabaseManager;
import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: the stored push messages, the warnings for extra "type" 1 and the public messages for
 * type 2, newest first. Type 1 also leads to the price warning list and the push switches.
 */
public class MessageCenterList extends BaseActivity {

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(ResourceIds.Layout.message_center_list);
		byte type = getIntent().getByteExtra("type", (byte) 1);
		List<String> rows = new ArrayList<String>();
		DatabaseManager dm = DatabaseManager.getInstance();
		if (type == 1) {
			((DzhHeader) findViewById(ResourceIds.Id.title)).setup(this, DzhHeader.FLAG_BACK | DzhHeader.FLAG_TITLE, getString(ResourceIds.StringIds2.DrawerSettingMenu_EarlyWarningSettings));
			findViewById(R.id.warn_entries).setVisibility(View.VISIBLE);
			findViewById(R.id.stock_warn).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MessageCenterList.this, MessageWarnScreen.class));
				}
			});
			findViewById(R.id.push_setting).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MessageCenterList.this, MessageCenterSettingScreen.class));
				}
			});
			for (PushManager.PushWarn warn : dm.loadWarnMessages()) {
				// A warning row shows the stock name with its code in brackets, then the message
				// text on a second line.
				rows.add(warn.name + "(" + warn.code + ")\n" + warn.message);
			}
		} else {
			((DzhHeader) findViewById(ResourceIds.Id.title)).setup(this, DzhHeader.FLAG_BACK | DzhHeader.FLAG_TITLE, getString(ResourceIds.StringIds2.DrawerSettingMenu_MyMessage));
			for (PushManager.PushPublic message : dm.loadPublicMessages()) {
				rows.add(message.message);
			}
		}
		ListView list = (ListView) findViewById(ResourceIds.Id.listView);
		// Each row's text goes into the view with id tv inside the item layout.
		list.setAdapter(new ArrayAdapter<String>(this, ResourceIds.Layout.message_center_item, ResourceIds.Id.tv, rows));
	}
}
