/*
 * Holds one row of the new-share lists as plain strings with getters and setters. Which fields are
 * filled depends on the kind of list the row belongs to.
 */
package com.android.dazhihui.ui.model;

/**
 * One row of the new-share lists: a winning lot (date, name, code, lots, price) or a range of
 * allotted numbers (date, name, code, first number, count).
 */
public class NewStockQueryModel {
	/**
	 * Every field stays null until it is set. No field is derived from another, and no value is
	 * parsed or checked.
	 */
	private String zqDate;
	private String stockName;
	private String stockCode;
	private String zqNum;
	private String zqPrice;
	private String finishDate;
	private String beginPh;
	private String phNum;

	/**
	 * Each getter returns exactly what its setter stored, with no trimming or formatting.
	 */
	public String getZqDate() {
		return zqDate;
	}

	public void setZqDate(String zqDate) {
		this.zqDate = zqDate;
	}

	public String getStockName() {
		return stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public String getStockCode() {
		return stockCode;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public String getZqNum() {
		return zqNum;
	}

	public void setZqNum(String zqNum) {
		this.zqNum = zqNum;
	}

	public String getZqPrice() {
		return zqPrice;
	}

	public void setZqPrice(String zqPrice) {
		this.zqPrice = zqPrice;
	}

	public String getFinishDate() {
		return finishDate;
	}

	public void setFinishDate(String finishDate) {
		this.finishDate = finishDate;
	}

	public String getBeginPh() {
		return beginPh;
	}

	public void setBeginPh(String beginPh) {
		this.beginPh = beginPh;
	}

	public String getPhNum() {
		return phNum;
	}

	public void setPhNum(String phNum) {
		this.phNum = phNum;
	}
}
