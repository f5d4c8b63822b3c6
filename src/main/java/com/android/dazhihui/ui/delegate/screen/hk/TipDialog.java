/*
 * Dialog that shows a fixed tip string from resources and closes when its exit button is pressed;
 * touching outside it does not close it.
 */
package com.android.dazhihui.ui.delegate.screen.hk;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.dazhihui.R;

public final class TipDialog extends Dialog {
	
	private TextView tipText;

	/**
	 * The only public constructor, so every instance uses the HHDialogStyle theme.
	 */
	public TipDialog(Context context) {
		this(context, R.style.HHDialogStyle);
	}

	private TipDialog(Context context, int themeResId) {
		super(context, themeResId);
		// Inflated without a parent because setContentView attaches the view to the dialog window.
		View contentView = LayoutInflater.from(context).inflate(R.layout.hh_dialog, null);
		setContentView(contentView);
		tipText = (TextView) contentView.findViewById(R.id.tv_tip);
		tipText.setText(R.string.gm_bmp_tip);
		setCanceledOnTouchOutside(false);
		((Button) contentView.findViewById(R.id.exitBtn)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dismiss();
			}
		});
	}

}
