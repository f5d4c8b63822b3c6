/*
 * Shows a dialog with a confirm button, a cancel button and one underlined, clickable text row for
 * each string in items, and forwards every click to one DialogListener. The constructor only
 * stores the strings. onCreate looks up the views, labels them, adds the rows and sizes the window
 * to 90% of the configured screen width. A row click reports its zero-based index, and the buttons
 * report confirm or cancel by view id.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.ResourceIds;
import com.android.dazhihui.AppConfig;

public final class ItemListDialog extends Dialog {
	// 对话框确认回调
	public interface DialogListener {
		void onConfirm();
		void onItemClick(int which);
		void onCancel();
	}

	private String[] items;
	private String confirmText;
	private String cancelText;	
	private TextView cancelButton;	
	private TextView confirmButton;
	private LinearLayout itemsLayout;
	/**
	 * Assigned from outside after construction, and must be non-null before any button or row is
	 * clicked, because every click handler calls it directly.
	 */
	DialogListener listener;

	// 对话框按钮点击监听器
	private final class ButtonClickListener implements View.OnClickListener {
		/**
		 * Dispatches on the clicked view's id, so one class serves both buttons and any other id
		 * is ignored; neither button dismisses the dialog here.
		 */
		public void onClick(View v) {
			int id = v.getId();
			if (id == ResourceIds.Id.confirm_btn) {
				listener.onConfirm();
			} else if (id == ResourceIds.Id.cancel_btn) {
				listener.onCancel();
			}
		}
	}

	public ItemListDialog(Context context, String[] items, String confirmText, String cancelText) {
		super(context);
		this.items = items;
		this.confirmText = confirmText;
		this.cancelText = cancelText;

	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceIds.Layout.daily_earning_dialog_layout);
		itemsLayout = (LinearLayout) findViewById(ResourceIds.Id.protocol_layout);
		confirmButton = (TextView) findViewById(ResourceIds.Id.confirm_btn);
		cancelButton = (TextView) findViewById(ResourceIds.Id.cancel_btn);
		confirmButton.setText(confirmText);
		cancelButton.setText(cancelText);
		confirmButton.setOnClickListener(new ButtonClickListener());
		cancelButton.setOnClickListener(new ButtonClickListener());
		// A null items array gives no rows instead of failing, the same as an empty one.
		int length = items == null ? 0 : items.length;
		for (int i = 0; i < length; i++) {
			TextView item = new TextView(getContext());
			item.setTextSize(18);
			item.setTextColor(getContext().getResources().getColor(ResourceIds.Color2.contract_color));
			item.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			item.getPaint().setAntiAlias(true);
			item.setText(items[i]);
			item.setClickable(true);
			// Copied into a final local so each anonymous listener reports its own row; for
			// example, the third row reports 2.
			final int index = i;
			item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					listener.onItemClick(index);
				}
			});
			item.setPadding(20, 10, 20, 0);
			itemsLayout.addView(item);
		}
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		// This is 90% of AppConfig's screenWidth, truncated to an int; a width of 1080 gives 972.
		params.width = (int) (AppConfig.getInstance().screenWidth * 0.9);
		dialogWindow.setAttributes(params);
		dialogWindow.setBackgroundDrawableResource(ResourceIds.Color2.white_color);
	}
}
