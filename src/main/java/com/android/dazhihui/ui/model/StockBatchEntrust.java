/*
 * Holds one line of a batch subscription as plain fields with getters and setters. Quantities,
 * price and limits are kept as strings, and nothing here parses or compares them.
 */
package com.android.dazhihui.ui.model;

/**
 * One stock or bond of a batch subscription: its quote, the available and chosen quantities and
 * whether it is checked for the batch.
 */
public class StockBatchEntrust {
	/**
	 * Every String field stays null until it is set.
	 */
	private String name;
	private String code;
	private String price;
	private String accountType;
	private String avanum;
	private String num;
	private String upperLimit;
	private String lowerLimit;
	/**
	 * Stored as given, and nothing in this class ties it to a list position.
	 */
	private int index;
	/**
	 * False until it is set, and it is read through ischecked().
	 */
	private boolean ischecked;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getAvanum() {
		return avanum;
	}

	public void setAvanum(String avanum) {
		this.avanum = avanum;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getUpperLimit() {
		return upperLimit;
	}

	public void setUpperLimit(String upperLimit) {
		this.upperLimit = upperLimit;
	}

	public String getLowerLimit() {
		return lowerLimit;
	}

	public void setLowerLimit(String lowerLimit) {
		this.lowerLimit = lowerLimit;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean ischecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}
}
