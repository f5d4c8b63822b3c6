package com.android.dazhihui.ui.delegate.screen.bank;

import android.content.Context;

import com.android.dazhihui.ui.widget.DzhHeader.HeaderConfig;

/**
 * 银证转账菜单: the margin and stock-option menus open it where the stock menu opens
 * BankMoreMenu, so it lists the same transfer entries under its own title.
 */
public class TransferMenuNew extends BankMoreMenu {

	@Override
	public void configureHeader(final Context context, final HeaderConfig config) {
		super.configureHeader(context, config);
		config.title = "银证转账";
	}
}
