/*
 * Keeps one shared registry of AdvListener objects, each tagged with an ad slot id, plus static
 * helpers that record in the private "adv_shown" preferences file whether a keyed red dot was
 * already seen. Listeners stay in the registry until unregister removes them. The seen flags live
 * in preferences rather than in the registry.
 */
package com.android.dazhihui.ui.widget.adv;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告位角标(红点)的登记处. 界面按广告位id登记AdvListener, 广告位有新内容时onShow, 看过后onHide.
 */
public final class AdvManager {
	private static AdvManager instance;

	private final List<AdvListener> listeners = new ArrayList<AdvListener>();

	public static abstract class AdvListener {
		public final int id;

		public AdvListener(int id) {
			this.id = id;
		}

		public abstract void onShow();

		public abstract void onHide();
	}

	/**
	 * Whether the red dot keyed so was seen already; id is the ad slot (15 the market tabs).
	 */
	public static boolean isShown(int id, String key) {
		// A key that was never marked reads as false, so every dot starts out unseen.
		return com.android.dazhihui.DzhApplication.getInstance().getSharedPreferences("adv_shown", 0).getBoolean(key, false);
	}

	public static void markShown(String key) {
		// commit writes synchronously, so a following isShown with the same key already returns
		// true.
		com.android.dazhihui.DzhApplication.getInstance().getSharedPreferences("adv_shown", 0).edit().putBoolean(key, true).commit();
	}

	/**
	 * Creates the instance on first use; the method is synchronized so that two threads cannot
	 * each build one.
	 */
	public static synchronized AdvManager getInstance() {
		if (instance == null) {
			instance = new AdvManager();
		}
		return instance;
	}

	public void register(AdvListener listener) {
		// Null and an already registered listener are ignored; AdvListener does not override
		// equals, so duplicates are judged by identity.
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unregister(AdvListener listener) {
		listeners.remove(listener);
	}
}
