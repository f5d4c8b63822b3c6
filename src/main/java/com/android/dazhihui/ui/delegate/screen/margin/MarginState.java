/*
 * Process-wide margin-trading state kept in static fields that other code reads and writes
 * directly, plus two action label tables and two helpers that interpret modeFlag and creditType.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import java.util.ArrayList;

public final class MarginState {
    /**
     * Side effect: a null or empty modeFlag is first set to "1", so default mode holds until
     * another value is stored.
     */
    public static boolean isDefaultMode() {
        if (modeFlag == null || modeFlag.equals("")) {
            modeFlag = "1";
        }
        return modeFlag.equals("1");
    }

    public static String blankText = "";
    /**
     * Parallel to actionStatuses by index, with index 0 blank in both; e.g. index 2 pairs "卖出"
     * with "可卖".
     */
    public static final String[] actionNames = {"", "买入", "卖出", "转入", "转出", "还款", "还券"};
    public static final String[] actionStatuses = {"", "可买", "可卖", "可转", "可转", "可用", "可用"};
    public static ArrayList<MarginItem> marginItems;
    public static String accountCode;
    public static String marketCode;
    public static String modeFlag;
    public static String agreementFlag;
    public static String agreementUrl;
    public static String creditType;

    public static boolean isCreditLogin() {
        // Calling equals on the literal makes a null creditType count as false.
        return "1".equals(creditType);
    }

    public static final class MarginItem {
        public String code = MarginState.blankText;
        public String name = MarginState.blankText;
        public String quantity = MarginState.blankText;
        public String price = MarginState.blankText;
        public String amount = MarginState.blankText;
        public String date = MarginState.blankText;
        public String status = MarginState.blankText;
        public String remark = MarginState.blankText;
    }
}
