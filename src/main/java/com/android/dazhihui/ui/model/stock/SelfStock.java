/*
 * Holds one row of the stock table: names, integer prices with their decimal count, volumes and
 * flags. The display helpers format these values through NumberFormatter. pingTop is the only
 * field that can change after construction.
 */
package com.android.dazhihui.ui.model.stock;

import com.android.dazhihui.util.NumberFormatter;

/**
 * 自选股, 与数据库self_stock表的一行对应.
 */
public class SelfStock {
	private String name;
	private String code;
	private int type;
	private int decLen;
	private int closePrice;
	private int latestPrice;
	private boolean loan;
	private int bulletin;
	/**
	 * 0 for the watch list and 1 for browse history, as SelfSelectedStockManager stores them.
	 */
	private int selfType;
	private int tradeVolumn;
	private int tradeNumbers;
	private boolean pingTop;

	public SelfStock(String name, String code, int type, int decLen, int closePrice, int latestPrice,
			boolean loan, int bulletin, int selfType, int tradeVolumn, int tradeNumbers, boolean pingTop) {
		this.name = name;
		this.code = code;
		this.type = type;
		this.decLen = decLen;
		this.closePrice = closePrice;
		this.latestPrice = latestPrice;
		this.loan = loan;
		this.bulletin = bulletin;
		this.selfType = selfType;
		this.tradeVolumn = tradeVolumn;
		this.tradeNumbers = tradeNumbers;
		this.pingTop = pingTop;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public int getType() {
		return type;
	}

	public int getDecLen() {
		return decLen;
	}

	public int getClosePrice() {
		return closePrice;
	}

	public int getLatestPrice() {
		return latestPrice;
	}

	public boolean isLoan() {
		return loan;
	}

	public int getBulletin() {
		return bulletin;
	}

	public int getSelfType() {
		return selfType;
	}

	public int getTradeVolumn() {
		return tradeVolumn;
	}

	public int getTradeNumbers() {
		return tradeNumbers;
	}

	public boolean getPingTop() {
		return pingTop;
	}

	public void setPingTop(boolean pingTop) {
		this.pingTop = pingTop;
	}

	/** 最新价, 按小数位数显示; 无价格时为"--" */
	public String getIndexLatestPrice() {
		return NumberFormatter.formatPrice(latestPrice, decLen);
	}

	/** 涨跌: 最新价减昨收 */
	public String getIndexUpDown() {
		// A latest price of 0 means there is no price yet, and gives "--" instead of a change
		// computed from zero.
		return latestPrice == 0 ? "--" : NumberFormatter.formatChange(latestPrice, closePrice, decLen);
	}

	/** 涨跌幅 */
	public String getIndexGrowthRate() {
		return latestPrice == 0 ? "--" : NumberFormatter.formatPercent(latestPrice, closePrice);
	}

	/** 最新价相对昨收: 1 涨, 0 平, -1 跌 */
	public int compareCloseAndLatestPrice() {
		// A latest price of 1050 against a close of 1000 gives 1, and 990 gives -1. A latest price
		// of 0 gives 0 whatever the close is.
		return latestPrice == 0 ? 0 : Integer.signum(latestPrice - closePrice);
	}

	/** 涨红跌绿平灰 */
	public int getColor() {
		return NumberFormatter.compareColor(compareCloseAndLatestPrice(), 0);
	}

	/** 成交量, 以万、亿为单位 */
	public String getFormatTradeVolumn() {
		return NumberFormatter.formatVolume(NumberFormatter.toLong(tradeVolumn));
	}
}
