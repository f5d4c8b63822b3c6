package com.android.dazhihui.ui.model.stock;

/**
 * 一条沪港通额度记录: 时间, 买入, 卖出, 初始额度, 当前额度, 各为显示用文字.
 */
public class HHStkVo {
	public String time;
	public String buy;
	public String sell;
	public String initVol;
	public String curVol;
}
