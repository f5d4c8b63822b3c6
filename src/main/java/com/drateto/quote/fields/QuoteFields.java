package com.drateto.quote.fields;

/**
 * Interface constant: the array is implicitly public static final, but its elements can still be
 * reassigned by any caller. Comments give the Chinese meaning of each entry; several entries carry
 * none.
 */
public interface QuoteFields {
    String fieldNames[] = {
            "code",// 证券代码
            "name",// 证券名称
            "prev_close", // 昨收
            "open", // 开盘
            "high", // 最高
            "low", // 最低
            "last", // 最新
            "avg",               //均价
            "change",            //涨跌
            "chg_rate",          //涨跌幅
            "amp_rate",          //振幅
            "volume",            //总量
            "amount",           //金额
            "now_vol",          //现量
            "sell_vol",          //内盘量
            "buy_vol",          //外盘量
            "tradingDay",           //当前交易日
            "settlementGroupID",    //结算组代码
            "settlementID",         //结算编号
            "preSettlement",         //昨结算
            "preOpenInterest",      //昨持仓量
            "opt",
            "position_chg",
            "close",          //收盘
            "settlement",       //结算
            "upperLimit",       //涨停
            "downLimit",        //跌停
            "preDelta",         //昨虚实度
            "currDelta",
            "updateMillisec",    //更新毫秒数
            "entrustRatio",     //委比
            "entrustDiff",     //委差
            "posDiff",          //仓差
            "currDiff",          //现差
            "underlyingType",
            "type",
            "underlyingLastPx",
            "bid",
            "offer",
            "type",
    };
}
