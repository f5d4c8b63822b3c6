package com.android.dazhihui.common.setting;

import com.android.dazhihui.ui.delegate.config.TradeConstants;

/**
 * Settings of the trade login that other trade screens read.
 */
public final class DelegateSettings {
    /** Account type codes (field 1203) of the stock-option login; the second verification sends the first. */
    public static String[] accountTypes = TradeConstants.DEFAULT_DEPART_CODES;

    private DelegateSettings() {
    }
}
