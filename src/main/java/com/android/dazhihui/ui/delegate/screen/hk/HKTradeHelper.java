/*
 * Static holder shared by the Hong Kong screens. It keeps label strings, the function numbers used
 * by requests and queries, and the confirmEntrust flag. init rebuilds the flag from preferences
 * under NO_CONFIRM_KEY, and HKEntrust and HKSetting call init before they read it.
 */
package com.android.dazhihui.ui.delegate.screen.hk;

import com.android.dazhihui.DzhApplication;
import com.android.dazhihui.util.PrefsStore;

/**
 * 港股交易: 菜单文字, 各页面的功能号, 以及"委托设置"中保存的下单前确认.
 */
public final class HKTradeHelper {
    public static final String capitalHolding = "资金股份";
    public static final String buy = "买入";
    public static final String sell = "卖出";
    public static final String cancel = "撤单";
    public static final String todayDeals = "当日成交";
    public static final String todayEntrusts = "当日委托";
    public static final String historyQuery = "历史查询";
    public static final String newStockAllotment = "新股配号";

    /** 委托 (1026 买卖, 1036 代码, 1041 价格, 1040 数量), 回复委托编号1042 */
    static final String ENTRUST = "15002";
    /** 撤单 (1042 委托编号) */
    static final String CANCEL = "15004";
    /** 资金股份 */
    static final int HOLDING = 15014;
    /** 当日委托, 也是可撤委托的列表 */
    static final int TODAY_ENTRUSTS = 15016;

    /** 保存"下单前不确认"的设置项 */
    static final String NO_CONFIRM_KEY = "HK_ENTRUST_NO_CONFIRM";

    /** 下单前是否先弹出确认框 */
    public static boolean confirmEntrust = true;

    /**
     * The private constructor stops instances; everything here is static.
     */
    private HKTradeHelper() {
    }

    /** 读取委托设置 */
    public static void init() {
        // The stored value is inverted: true (no confirm) gives confirmEntrust false. The
        // application context lets any screen call this.
        confirmEntrust = !PrefsStore.getInstance(DzhApplication.getInstance()).getBoolean(NO_CONFIRM_KEY);
    }
}
