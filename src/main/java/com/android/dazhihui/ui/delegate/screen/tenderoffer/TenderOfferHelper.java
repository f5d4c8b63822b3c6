package com.android.dazhihui.ui.delegate.screen.tenderoffer;

/**
 * 要约收购的市场判断. 参数为市场类别(字段1021): 1 上海A, 3 上海B, 2 深圳A, 4 深圳B.
 * 配置2只做上海、配置3只做深圳, 另一市场的记录和证券不显示.
 */
public final class TenderOfferHelper {

    public static boolean isShanghai(String type) {
        return "1".equals(type) || "3".equals(type);
    }

    public static boolean isShenzhen(String type) {
        return "2".equals(type) || "4".equals(type);
    }
}
