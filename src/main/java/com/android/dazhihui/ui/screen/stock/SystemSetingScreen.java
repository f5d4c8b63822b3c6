package com.android.dazhihui.ui.screen.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.dazhihui.GlobalData;
import com.android.dazhihui.UserSession;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.app.resources.ResourceIds;

/**
 * 系统设置: the rows of SystemSettingMenu; the guide row shows the lead pictures again and the risk
 * row the risk notice.
 */
public class SystemSetingScreen extends BaseActivity implements AdapterView.OnItemClickListener {

	/** Told when the user switches the theme, so the screens repaint. */
	public interface SettingsListener {
		void onThemeChanged();
	}

	/** Forgets the user's login, as when the server reports the account logged in elsewhere. */
	public static void clearLoginState() {
		GlobalData.getInstance().setLoggedIn(false);
		GlobalData.getInstance().setUserName(null);
		UserSession.getInstance().token = "";
	}

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(ResourceIds.Layout.system_setting_screen);
		ListView list = (ListView) findViewById(ResourceIds.Id.listView);
		list.setAdapter(new ArrayAdapter<String>(this, ResourceIds.Layout.systemsetting_menu_func_layout, ResourceIds.Id.tv,
				getResources().getStringArray(ResourceIds.Strings.SystemSettingMenu)));
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String key = (String) parent.getItemAtPosition(position);
		if (key.equals(getString(ResourceIds.StringIds2.SystemSettingMenu_NewGuide))) {
			startActivity(new Intent(this, LeadScreen.class));
		} else if (key.equals(getString(ResourceIds.StringIds2.SystemSettingMenu_RiskNote))) {
			Intent intent = new Intent(this, BulletScreen.class);
			intent.putExtra("screenId", 10);
			intent.putExtra("title", key);
			startActivity(intent);
		}
	}
}
