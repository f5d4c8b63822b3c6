/*
 * An account field that can be typed into or filled from a popup list. realContent holds the real
 * text, and with hiddenPart set the field shows AccountMasker's masked form instead. The text
 * watcher ignores writes made by showContent (flagged by updating) and text equal to the masked
 * form, so realContent stays unmasked. A list pick, setDataAndSelect and a delete-icon tap all go
 * through select, which stores the row's text and rewrites the field. The popup is built on its
 * first opening and reused after that.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.util.AccountMasker;

import java.util.ArrayList;

/**
 * 可输入也可从下拉列表选择的输入框(交易账号). 隐藏部分内容时输入框只显示后三位, getmRealContent取真实内容;
 * 列表每行带删除图标.
 */
public class DropDownEditTextView2 extends RelativeLayout {

	public interface OnItemChangeListener {
		public void onChange(DropDownEditTextView2 view, int position);
	}

	public interface OnListItemImageClickListener {
		public void onImageViewClick(View view, int position);
	}

	public interface AddTextChangedListener {
		public void afterTextChanged(Editable s, int currentItem);
	}

	public interface MyOnItemClickedListener {
		public void onClicked();
	}

	public interface DeleteListener {
		public void onDelete(String title);
	}

	private EditText editText;
	private PopupWindow popupWindow;
	private View popupView;
	/**
	 * The adapter reads dataList on every call, so swapping the list and calling
	 * notifyDataSetChanged is enough to refresh the popup.
	 */
	public final BaseAdapter adapter = new DataAdapter();
	private ArrayList<String> dataList = new ArrayList<String>();
	/**
	 * -1 means no row is selected; setDataAndSelect sets it for an out-of-range position, and
	 * clearContent sets it too.
	 */
	private int selectedPosition = -1;
	private String realContent = "";
	private boolean hiddenPart;
	/**
	 * True only while showContent writes the field, so afterTextChanged does not take that write
	 * as user input.
	 */
	private boolean updating;
	private OnItemChangeListener itemChangeListener;
	private OnListItemImageClickListener imageClickListener;
	private AddTextChangedListener textChangedListener;
	private MyOnItemClickedListener itemClickedListener;

	public DropDownEditTextView2(Context context) {
		super(context);
		initView();
	}

	public DropDownEditTextView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.trade_edit_selecter2, this);
		editText = (EditText) findViewById(R.id.edittext);
		findViewById(R.id.btn_select).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else if (adapter.getCount() > 0) {
					if (popupWindow == null) {
						// The width is taken from this view once, at the first opening, because
						// later openings reuse the same window.
						popupWindow = new PopupWindow(popupView, getWidth(), LayoutParams.WRAP_CONTENT, true);
						popupWindow.setOutsideTouchable(true);
						// A background is set together with outside-touchable so that a touch
						// outside the popup closes it.
						popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
					}
					popupWindow.showAsDropDown(DropDownEditTextView2.this);
				}
			}
		});
		popupView = LayoutInflater.from(getContext()).inflate(R.layout.dropdown_edittext_popup, null);
		ListView listView = (ListView) popupView.findViewById(R.id.dropdown_listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popupWindow.dismiss();
				if (itemClickedListener != null) {
					itemClickedListener.onClicked();
				}
				// This is worked out before select overwrites selectedPosition; picking the
				// current row again rewrites the field but reports no change.
				boolean changed = position != selectedPosition;
				select(position);
				if (changed && itemChangeListener != null) {
					itemChangeListener.onChange(DropDownEditTextView2.this, position);
				}
			}
		});
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// the masked form of the account stands for it and does not replace it
				if (updating || hiddenPart && s.toString().equals(getmHiddenContent())) {
					return;
				}
				// Typed text replaces realContent while selectedPosition stays as it was, so the
				// listener gets the last chosen row even when the text no longer matches it.
				realContent = s.toString();
				if (textChangedListener != null) {
					textChangedListener.afterTextChanged(s, selectedPosition);
				}
			}
		});
	}

	private void select(int position) {
		selectedPosition = position;
		// position must lie inside dataList; every caller checks this or takes it from the list.
		realContent = dataList.get(position);
		showContent();
	}

	private void showContent() {
		updating = true;
		editText.setText(hiddenPart ? AccountMasker.maskString(realContent) : realContent);
		// Puts the cursor at the end of the new text.
		editText.setSelection(editText.getText().length());
		updating = false;
	}

	/**
	 * 设置列表并选中position; needCallBack为true时通知OnItemChangeListener
	 */
	public void setDataAndSelect(ArrayList<String> items, int position, boolean needCallBack) {
		// The given list itself is kept, and null counts as empty.
		dataList = items == null ? new ArrayList<String>() : items;
		adapter.notifyDataSetChanged();
		// An out-of-range position clears only the selection; the field and realContent keep their
		// old text.
		if (position < 0 || position >= dataList.size()) {
			selectedPosition = -1;
			return;
		}
		select(position);
		// Unlike a list pick, this notifies even when the position equals the current selection.
		if (needCallBack && itemChangeListener != null) {
			itemChangeListener.onChange(this, position);
		}
	}

	public void setHiddenPartContentFlag(boolean hidden) {
		// Only a real change of the flag rewrites the field in the other form; realContent is
		// unchanged.
		if (hiddenPart != hidden) {
			hiddenPart = hidden;
			showContent();
		}
	}

	public String getmRealContent() {
		return realContent;
	}

	public String getmHiddenContent() {
		return AccountMasker.maskString(realContent);
	}

	public EditText getMEditText() {
		return editText;
	}

	/**
	 * The field is emptied through showContent, so the text watcher skips it and
	 * AddTextChangedListener is not notified.
	 */
	public void clearContent() {
		selectedPosition = -1;
		realContent = "";
		showContent();
	}

	public void setMyOnTouchListener(OnTouchListener listener) {
		editText.setOnTouchListener(listener);
	}

	public void setMyOnFocusChangeListener(OnFocusChangeListener listener) {
		editText.setOnFocusChangeListener(listener);
	}

	public void setOnItemChangeListener(OnItemChangeListener listener) {
		this.itemChangeListener = listener;
	}

	public void setOnListItemImageClickListener(OnListItemImageClickListener listener) {
		this.imageClickListener = listener;
	}

	public void setAddTextChangedListener(AddTextChangedListener listener) {
		this.textChangedListener = listener;
	}

	public void setMyOnItemClickedListener(MyOnItemClickedListener listener) {
		this.itemClickedListener = listener;
	}

	private final class DataAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row index doubles as the item id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A recycled row is reused as it is, and only its text and icon listener are set
				// again below.
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.dropdown_list_item, null);
			}
			String item = dataList.get(position);
			((TextView) convertView.findViewById(R.id.text)).setText(hiddenPart ? AccountMasker.maskString(item) : item);
			ImageView image = (ImageView) convertView.findViewById(R.id.image);
			image.setVisibility(View.VISIBLE);
			image.setImageResource(android.R.drawable.ic_menu_delete);
			// A new listener is made on each bind, so a recycled row reports its current position
			// and not the one it had before.
			image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (popupWindow != null) {
						popupWindow.dismiss();
					}
					// The listener reads the row through getmRealContent, so the row is selected first.
					select(position);
					if (imageClickListener != null) {
						imageClickListener.onImageViewClick(v, position);
					}
				}
			});
			return convertView;
		}
	}
}
