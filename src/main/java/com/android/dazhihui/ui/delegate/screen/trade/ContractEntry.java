/*
 * Holds a contract's public code and name, plus a private flag set only at construction.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

public final class ContractEntry {

	public String code, name;
	private int flag; 
	public ContractEntry(String code, String name, int flag) {
		this.code = code;
		this.name = name;
		this.flag = flag;
	}

}
