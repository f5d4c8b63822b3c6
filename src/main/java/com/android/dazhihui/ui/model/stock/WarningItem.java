/*
 * Plain holder for one price alert, filled through its setters. A condition counts as unset when
 * its value is negative, and isWarningValid checks whether any condition is set.
 */
package com.android.dazhihui.ui.model.stock;

/**
 * 一条股价预警: 价格、涨跌幅、换手率等条件, 未设的条件为负数.
 */
public class WarningItem {
	private int mWarningId;
	private String mWarningCode;
	private String mWarningName;
	private float mOverPrice;
	private float mBelowPrice;
	private float mDayIncrease;
	private int mDayIncreaseNum;
	private float mDayFall;
	private int mDayFallNum;
	private float mDayHandOver;
	private int mDayHandOverNum;
	private int mDayLandMine;
	/**
	 * Decimal count of the stock's price; AddWarningActivity sends it back unchanged when editing
	 * a warning.
	 */
	private int mDecimalNum;

	public int getmWarningId() {
		return mWarningId;
	}

	public void setmWarningId(int value) {
		mWarningId = value;
	}

	public String getmWarningCode() {
		return mWarningCode;
	}

	public void setmWarningCode(String value) {
		mWarningCode = value;
	}

	public String getmWarningName() {
		return mWarningName;
	}

	public void setmWarningName(String value) {
		mWarningName = value;
	}

	public float getmOverPrice() {
		return mOverPrice;
	}

	public void setmOverPrice(float value) {
		mOverPrice = value;
	}

	public float getmBelowPrice() {
		return mBelowPrice;
	}

	public void setmBelowPrice(float value) {
		mBelowPrice = value;
	}

	public float getmDayIncrease() {
		return mDayIncrease;
	}

	public void setmDayIncrease(float value) {
		mDayIncrease = value;
	}

	public int getmDayIncreaseNum() {
		return mDayIncreaseNum;
	}

	public void setmDayIncreaseNum(int value) {
		mDayIncreaseNum = value;
	}

	public float getmDayFall() {
		return mDayFall;
	}

	public void setmDayFall(float value) {
		mDayFall = value;
	}

	public int getmDayFallNum() {
		return mDayFallNum;
	}

	public void setmDayFallNum(int value) {
		mDayFallNum = value;
	}

	public float getmDayHandOver() {
		return mDayHandOver;
	}

	public void setmDayHandOver(float value) {
		mDayHandOver = value;
	}

	public int getmDayHandOverNum() {
		return mDayHandOverNum;
	}

	public void setmDayHandOverNum(int value) {
		mDayHandOverNum = value;
	}

	public int getmDayLandMine() {
		return mDayLandMine;
	}

	public void setmDayLandMine(int value) {
		mDayLandMine = value;
	}

	public int getmDecimalNum() {
		return mDecimalNum;
	}

	public void setmDecimalNum(int value) {
		mDecimalNum = value;
	}

	/**
	 * 至少设了一个条件的预警才有效.
	 */
	public boolean isWarningValid() {
		// Float conditions count as set from 0 upward, so a limit of 0 is set, while the land-mine
		// flag must be above 0. A new instance with no setter called holds all zeros and is
		// therefore valid. Example: every float at -1 with land mine 0 gives false.
		return mOverPrice >= 0.0f || mBelowPrice >= 0.0f || mDayIncrease >= 0.0f || mDayFall >= 0.0f
				|| mDayHandOver >= 0.0f || mDayLandMine > 0;
	}
}
