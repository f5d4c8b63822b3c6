/*
 * Holds one public, mutable static title string, which is null until assigned.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

public final class TradeConstants {
	public static String title;
}
