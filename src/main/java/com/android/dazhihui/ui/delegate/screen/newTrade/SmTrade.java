package com.android.dazhihui.ui.delegate.screen.newTrade;

/** State of the certificate (SM) trade login. */
public final class SmTrade {
    /** The branch list text of the SM login and the checksum it was stored under. */
    public static final class RegionCache {
        private static final RegionCache INSTANCE = new RegionCache();
        public String regionCrc;
        public String regionText;

        public static RegionCache getInstance() {
            return INSTANCE;
        }
    }
}
