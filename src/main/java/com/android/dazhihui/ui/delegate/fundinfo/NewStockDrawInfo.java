package com.android.dazhihui.ui.delegate.fundinfo;

/**
 * One subscription of today's draw reply: the stock, the subscription, its lot numbers, the
 * winning lots and the amount to pay.
 */
public class NewStockDrawInfo {
	/** 1036 */
	public String stockCode;
	/** 1037 */
	public String stockName;
	/** 1285 subscription date, yyyyMMdd */
	public String subscribeDate;
	/** 1116 */
	public String price;
	/** 1047 */
	public String subscribeCount;
	/** 1056 date of the lot numbers */
	public String lotDate;
	/** 1057 first lot number */
	public String lotStart;
	/** 1058 number of lots */
	public String lotCount;
	/** 1279 draw date */
	public String drawDate;
	/** 1060 lots won */
	public String winCount;
	/** 6134 amount to pay */
	public String payAmount;
	public String field1078;
	/** 6196 stage */
	public String status;
	public String field6197;
}
