/*
 * A DialogFragment whose content is filled from fields set before it is shown: a title, a message,
 * an optional custom view and up to three buttons. onCreateDialog inflates createView's layout and
 * hides any title, message or button that is empty or absent. It then attaches customView, applies
 * any stored button colours and finally calls bindViews for subclasses. Each button click goes
 * through onButtonClick, which runs the matching listener and then dismisses, unless reshow was
 * called during that listener. A back-key cancel runs backListener, or cancelListener if there is
 * none, and each dismissal runs dismissListener.
 */
package com.android.dazhihui.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.android.dazhihui.R;

/**
 * 通用提示框: 标题、内容(文字或自定义View)、确定/取消/第三个按钮, 按钮执行给定的监听.
 * 子类可重写createView换布局, 在bindViews中取自己的控件, 在onButtonClick中处理按钮.
 */
public class ConfirmDialog extends DialogFragment implements View.OnClickListener {

	public interface ConfirmListener {
		public void onListener();
	}

	protected String title;
	/**
	 * A null or empty message hides the content text view.
	 */
	public CharSequence message;
	public View customView;
	protected String positiveText;
	protected String negativeText;
	public String neutralText;
	public ConfirmListener confirmListener;
	/** 取消按钮执行; 没有backListener时返回键取消也执行 */
	public ConfirmListener cancelListener;
	/** 返回键取消时执行 */
	public ConfirmListener backListener;
	public ConfirmListener neutralListener;
	/** 对话框关闭时执行 */
	public ConfirmListener dismissListener;
	/** 2: 显示第三个按钮(neutralText) */
	public int buttonMode;
	/** 按钮处理中置为true时本次不关闭 */
	protected boolean keepShowing;

	/**
	 * 0 means not set; onCreateDialog then leaves the layout's own colour.
	 */
	private int positiveColor;
	private int negativeColor;
	/**
	 * Set in onCreateDialog; until then the setters below only store their values for creation.
	 */
	private TextView positiveView;
	private TextView negativeView;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPositiveButton(String text, ConfirmListener listener) {
		this.positiveText = text;
		this.confirmListener = listener;
	}

	public void setNegativeButton(String text, ConfirmListener listener) {
		this.negativeText = text;
		this.cancelListener = listener;
	}

	public void setPositiveText(String text) {
		this.positiveText = text;
		// Works before or after creation: the text is stored for onCreateDialog and also pushed to
		// the button if it is already built.
		if (positiveView != null) {
			positiveView.setText(text);
		}
	}

	public void setPositiveColor(int color) {
		// Before creation a value of 0 is ignored by onCreateDialog; after creation it is applied
		// to the button directly.
		this.positiveColor = color;
		if (positiveView != null) {
			positiveView.setTextColor(color);
		}
	}

	public void setNegativeColor(int color) {
		this.negativeColor = color;
		if (negativeView != null) {
			negativeView.setTextColor(color);
		}
	}

	/**
	 * 在按钮监听中调用: 本次点击后不关闭
	 */
	public void reshow() {
		keepShowing = true;
	}

	public void show(Activity activity) {
		// Does nothing unless the activity is a FragmentActivity that is not finishing.
		if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
			return;
		}
		show(((FragmentActivity) activity).getSupportFragmentManager(), "ConfirmDialog");
	}

	@Override
	public void dismiss() {
		// Skips dismissal when the fragment has no fragment manager, for example when it was never
		// shown or has already been removed.
		if (getFragmentManager() != null) {
			super.dismiss();
		}
	}

	/**
	 * Subclasses may return a different layout. The ids title, content, dialog_custom, confirm,
	 * cancel and neutral are looked up, and any missing one is simply skipped.
	 */
	protected View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.basedialog_layout, null);
	}

	public void bindViews(View view) {
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = createView(LayoutInflater.from(getActivity()));
		TextView titleView = (TextView) view.findViewById(R.id.title);
		if (titleView != null) {
			titleView.setText(title);
			titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		}
		TextView contentView = (TextView) view.findViewById(R.id.content);
		if (contentView != null) {
			contentView.setText(message);
			contentView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
		}
		ViewGroup customContainer = (ViewGroup) view.findViewById(R.id.dialog_custom);
		if (customContainer != null && customView != null) {
			// A view can have only one parent, so customView is detached from any earlier parent,
			// such as a previous dialog instance, before it is added.
			if (customView.getParent() instanceof ViewGroup) {
				((ViewGroup) customView.getParent()).removeView(customView);
			}
			customContainer.addView(customView);
			customContainer.setVisibility(View.VISIBLE);
		}
		positiveView = bindButton(view, R.id.confirm, positiveText);
		negativeView = bindButton(view, R.id.cancel, negativeText);
		// The neutral button shows only in buttonMode 2 with a non-null neutralText; otherwise the
		// null text hides it.
		bindButton(view, R.id.neutral, buttonMode == 2 ? neutralText : null);
		if (positiveColor != 0 && positiveView != null) {
			positiveView.setTextColor(positiveColor);
		}
		if (negativeColor != 0 && negativeView != null) {
			negativeView.setTextColor(negativeColor);
		}
		// Called last, so subclasses see the fully filled view before it becomes the dialog's
		// content.
		bindViews(view);
		dialog.setContentView(view);
		return dialog;
	}

	private TextView bindButton(View root, int id, String text) {
		TextView button = (TextView) root.findViewById(id);
		if (button == null) {
			return null;
		}
		// Null text hides the button and leaves it without a click listener, while an empty string
		// still shows it.
		if (text == null) {
			button.setVisibility(View.GONE);
		} else {
			button.setText(text);
			button.setVisibility(View.VISIBLE);
			button.setOnClickListener(this);
		}
		return button;
	}

	@Override
	public final void onClick(View view) {
		// Final, so subclasses customise onButtonClick instead.
		onButtonClick(view);
	}

	public void onButtonClick(View view) {
		int id = view.getId();
		if (id == R.id.confirm) {
			if (confirmListener != null) {
				confirmListener.onListener();
			}
		} else if (id == R.id.cancel) {
			if (cancelListener != null) {
				cancelListener.onListener();
			}
		} else if (id == R.id.neutral) {
			if (neutralListener != null) {
				neutralListener.onListener();
			}
		}
		// keepShowing is one-shot: it is cleared here so the next click dismisses again. For
		// example, if confirmListener calls reshow, the dialog stays open and the flag goes back
		// to false.
		if (keepShowing) {
			keepShowing = false;
		} else {
			dismiss();
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Runs when the dialog is cancelled rather than closed by a button. backListener takes
		// precedence, so cancelListener runs here only when there is no backListener.
		super.onCancel(dialog);
		if (backListener != null) {
			backListener.onListener();
		} else if (cancelListener != null) {
			cancelListener.onListener();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Runs on both the button and the cancel paths, after the listeners above, so
		// dismissListener sees every close.
		super.onDismiss(dialog);
		if (dismissListener != null) {
			dismissListener.onListener();
		}
	}
}
