package com.android.dazhihui.ui.model.stock;

/**
 * 大单统计: 特大, 大, 中, 小单的买入量与卖出量(手), 下标相同.
 */
public class LargeTradeInfo {
	public int[] buy = new int[4];
	public int[] sell = new int[4];
}
