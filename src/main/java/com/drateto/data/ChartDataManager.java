/*
 * Picks the cached chart entry list for a code by chart type; getChartList is static, so the
 * getInstance singleton plays no part in it.
 */
package com.drateto.data;

import com.drateto.a.network.ServerAddressManager;
import com.drateto.core.CacheEntry;
import com.drateto.core.HostCache;
import com.drateto.core.StationCache;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ChartDataManager {
	static ChartDataManager instance;

	/**
	 * Creation locks on ServerAddressManager.appContext, so that object must be non-null by the
	 * first call or synchronized throws NullPointerException.
	 */
	public static ChartDataManager getInstance() {
		if (instance == null) {
			synchronized (ServerAddressManager.appContext) {
				if (instance == null) {
					instance = new ChartDataManager();
				}
			}
		}
		return instance;
	}

    /**
     * One-day reads HostCache and five-day reads StationCache; any other type gets a fresh empty
     * list, and a null type throws in the switch.
     */
    public static CopyOnWriteArrayList<CacheEntry> getChartList(String type, String code) {
        CopyOnWriteArrayList<CacheEntry> list;
        switch (type) {
            case "ChartTypeOneDay":
                list = HostCache.getInstance().cache.get(code);
                break;
            case "ChartTypeFiveDay":
                list = StationCache.getInstance().cache.get(code);
                break;
            default:
                list = new CopyOnWriteArrayList<>();
                break;
        }
        return list;
    }
}
