/*
 * Static helper that shows a short toast and does nothing when the context is null.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示短时Toast.
 */
public final class ToastMaker {

	private ToastMaker() {
	}

	public static void show(Context context, String text) {
		if (context == null) {
			return;
		}
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
