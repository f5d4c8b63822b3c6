/*
 * Keeps the three push switches in a singleton. The constructor reads each switch from
 * DatabaseManager and treats a missing key as on. The setters change only memory, so a change
 * survives a restart only after savePushSettings writes it back.
 */
package com.android.dazhihui;

import com.android.dazhihui.database.DatabaseManager;

/**
 * 推送开关: 自选股、预警、公共消息推送, 启动时从DatabaseManager读出, savePushSettings写回(1 开, 0 关).
 */
public final class GlobalSettings {
	private static GlobalSettings instance;

	public boolean selfStockPushOn;
	public boolean warnStockPushOn;
	public boolean publicMessagePushOn;

	private GlobalSettings() {
		DatabaseManager dm = DatabaseManager.getInstance();
		// Any stored value other than 1 reads as off.
		selfStockPushOn = dm.getInt("push_self_stock", 1) == 1;
		warnStockPushOn = dm.getInt("push_warn_stock", 1) == 1;
		publicMessagePushOn = dm.getInt("push_public_message", 1) == 1;
	}

	public static synchronized GlobalSettings getInstance() {
		if (instance == null) {
			instance = new GlobalSettings();
		}
		return instance;
	}

	public final void setSelfStockPush(boolean on) {
		selfStockPushOn = on;
	}

	public final void setWarnStockPush(boolean on) {
		warnStockPushOn = on;
	}

	public final void setPublicMessagePush(boolean on) {
		publicMessagePushOn = on;
	}

	/**
	 * Writes all three values, including any that did not change.
	 */
	public final void savePushSettings() {
		DatabaseManager dm = DatabaseManager.getInstance();
		dm.putInt("push_self_stock", selfStockPushOn ? 1 : 0);
		dm.putInt("push_warn_stock", warnStockPushOn ? 1 : 0);
		dm.putInt("push_public_message", publicMessagePushOn ? 1 : 0);
	}
}
