/*
 * Lists the system setting rows from the SystemSettingMenu string array and runs the action for a
 * tapped row. The row text is compared with each menu string resource, so a row's label is also
 * its key. Some rows start other screens. The refresh row picks a period in a dialog and stores it
 * in AppState and the database. The screen-on row flips a stored flag and redraws its label. The
 * clear-data row clears self-selected stocks, login state, trade login or all three, and
 * clearLoginState is static so other code can call it.
 */
package com.android.dazhihui.ui.screen.stock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.GlobalData;
import com.android.dazhihui.R;
import com.android.dazhihui.UserSession;
import com.android.dazhihui.database.DatabaseManager;
import com.android.dazhihui.service.DownloadService;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.model.stock.SelfSelectedStockManager;
import com.android.dazhihui.ui.model.stock.SelfStock;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.server.AppState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.PageNavigator;
import com.app.resources.ResourceIds;

/**
 * 系统设置: the rows of SystemSettingMenu; the guide row shows the lead pictures again and the risk
 * row the risk notice, the default-page and host rows open their screens, the others act in place.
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
		((DzhHeader) findViewById(ResourceIds.Id.customHeader)).setup(this, DzhHeader.FLAG_BACK | DzhHeader.FLAG_TITLE, getString(R.string.DrawerSettingMenu_SystemSetting));
		ListView list = (ListView) findViewById(ResourceIds.Id.listView);
		// The list is wrapped in an ArrayList because Arrays.asList is fixed-size and the remove
		// below would throw on it.
		java.util.List<String> rows = new java.util.ArrayList<String>(java.util.Arrays.asList(getResources().getStringArray(ResourceIds.Strings.SystemSettingMenu)));
		// 默认首页只在MainScreen按它打开首页的版本(8624)中提供
		if (com.android.dazhihui.util.AppConfig.getAppFlag() != 8624) {
			rows.remove(getString(R.string.SystemSettingMenu_DefaultScreen));
		}
		list.setAdapter(new ArrayAdapter<String>(this, ResourceIds.Layout.systemsetting_menu_func_layout, ResourceIds.Id.tv, rows) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = (TextView) super.getView(position, convertView, parent);
				// the screen-on row tells whether it is on
				if (getItem(position).equals(getString(R.string.SystemSettingMenu_ScreenOn))) {
					row.setText(getItem(position) + (Boolean.TRUE.equals(screenOn) ? "（已开启）" : "（已关闭）"));
				}
				return row;
			}
		});
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String key = (String) parent.getItemAtPosition(position);
		if (key.equals(getString(R.string.SystemSettingMenu_NewGuide))) {
			startActivity(new Intent(this, LeadScreen.class));
		} else if (key.equals(getString(R.string.SystemSettingMenu_RiskNote))) {
			Intent intent = new Intent(this, BulletScreen.class);
			// screenId 10 picks the bulletin, and the row's own label becomes its title.
			intent.putExtra("screenId", 10);
			intent.putExtra("title", key);
			startActivity(intent);
		} else if (key.equals(getString(R.string.SystemSettingMenu_DefaultScreen))) {
			startActivity(new Intent(this, SettingDefaultScreen.class));
		} else if (key.equals(getString(R.string.SystemSettingMenu_SelectHost))) {
			startActivity(new Intent(this, SelectHostScreen.class));
		} else if (key.equals(getString(R.string.SystemSettingMenu_RefreshSet))) {
			// seconds between automatic refreshes of the quote lists; 0 is the lists' own default
			final int[] periods = { 0, 5, 10, 30, 60 };
			// binarySearch needs periods sorted in ascending order, as they are. A stored period
			// of 10 gives index 2, "10秒", and a period not in the list gives a negative index.
			int checked = java.util.Arrays.binarySearch(periods, AppState.getInstance().refreshPeriod);
			new AlertDialog.Builder(this).setTitle(key)
					.setSingleChoiceItems(new String[] { "默认", "5秒", "10秒", "30秒", "60秒" }, checked, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The choice takes effect in AppState at once and is also saved under
							// "refresh_period".
							AppState.getInstance().refreshPeriod = periods[which];
							DatabaseManager.getInstance().putInt("refresh_period", periods[which]);
							dialog.dismiss();
						}
					}).show();
		} else if (key.equals(getString(R.string.SystemSettingMenu_ScreenOn))) {
			// The new state is saved as 1 or 0 under "screen_on" before the field is set and
			// applied. notifyDataSetChanged then redraws the row label with its new suffix.
			boolean on = !Boolean.TRUE.equals(screenOn);
			DatabaseManager.getInstance().putInt("screen_on", on ? 1 : 0);
			screenOn = on;
			applyScreenOn();
			((ArrayAdapter<?>) parent.getAdapter()).notifyDataSetChanged();
			showToast(key + (on ? "已开启" : "已关闭"));
		} else if (key.equals(getString(R.string.SystemSettingMenu_ClearData))) {
			final String[] items = { getString(R.string.setting_data_clear_list), getString(R.string.setting_data_clear_account),
					getString(R.string.setting_data_clear_trade), getString(R.string.setting_data_clear_all) };
			new AlertDialog.Builder(this).setTitle(key).setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					clearData(items[which]);
				}
			}).show();
		} else if (key.equals(getString(R.string.SystemSettingMenu_CheckNewVersion))) {
			com.android.dazhihui.AppConfig config = com.android.dazhihui.AppConfig.getInstance();
			// A download starts only when the config reports a newer version and has a non-empty
			// URL. Otherwise the user is told the version is current.
			if (config.hasNewVersion && !TextUtils.isEmpty(config.downloadUrl)) {
				showToast(getString(R.string.newversion) + " " + config.latestVersion);
				DownloadService.download(this, config.downloadUrl, false, true);
			} else {
				showToast(R.string.has_newest_version);
			}
		} else if (key.equals(getString(R.string.SystemSettingMenu_ContactUs))) {
			PageNavigator.openUrl(this, getString(R.string.aboutWap), key);
		} else if (key.equals(getString(R.string.SystemSettingMenu_ItemsSyn))) {
			SelfSelectedStockManager manager = SelfSelectedStockManager.getInstance();
			// The action flag is set before the upload, and the upload passes the self-selected
			// codes from index 0 up to the vector's size.
			SelfSelectedStockManager.mSelfActionFlag = 1;
			manager.syncSelectedStks_3003_Upload(2, manager.getSelfStockCodeVector(0, manager.getSelfStockVectorSize()));
		}
	}

	private void clearData(String item) {
		// The "all" item runs each of the three branches below, and any other item runs only its
		// own. The success toast shows in every case.
		boolean all = item.equals(getString(R.string.setting_data_clear_all));
		if (all || item.equals(getString(R.string.setting_data_clear_list))) {
			// Each stock is removed by code through the manager while the loop walks the vector
			// that getSelfStockVectorByShallowCopy returns.
			for (SelfStock stock : SelfSelectedStockManager.getInstance().getSelfStockVectorByShallowCopy()) {
				SelfSelectedStockManager.getInstance().removeSelfStock(stock.getCode());
			}
		}
		if (all || item.equals(getString(R.string.setting_data_clear_account))) {
			clearLoginState();
		}
		if (all || item.equals(getString(R.string.setting_data_clear_trade))) {
			TradeLoginManager.getInstance().clearState();
		}
		showToast(R.string.set_success);
	}
}
