package com.android.dazhihui.ui.screen.stock;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.database.DatabaseManager;
import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: the stored push messages, the warnings for extra "type" 1 and the public messages for
 * type 2, newest first.
 */
public class MessageCenterList extends BaseActivity {

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(ResourceIds.Layout.message_center_list);
		byte type = getIntent().getByteExtra("type", (byte) 1);
		List<String> rows = new ArrayList<String>();
		DatabaseManager dm = DatabaseManager.getInstance();
		if (type == 1) {
			((TextView) findViewById(ResourceIds.Id.title)).setText(ResourceIds.StringIds2.DrawerSettingMenu_EarlyWarningSettings);
			for (PushManager.PushWarn warn : dm.loadWarnMessages()) {
				rows.add(warn.name + "(" + warn.code + ")\n" + warn.message);
			}
		} else {
			((TextView) findViewById(ResourceIds.Id.title)).setText(ResourceIds.StringIds2.DrawerSettingMenu_MyMessage);
			for (PushManager.PushPublic message : dm.loadPublicMessages()) {
				rows.add(message.message);
			}
		}
		ListView list = (ListView) findViewById(ResourceIds.Id.listView);
		list.setAdapter(new ArrayAdapter<String>(this, ResourceIds.Layout.message_center_item, ResourceIds.Id.tv, rows));
	}
}
