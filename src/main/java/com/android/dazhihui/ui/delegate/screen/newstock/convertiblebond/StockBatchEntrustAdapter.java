/*
 * Binds a list of StockBatchEntrust rows to a ListView, where each row shows name, code, price,
 * available amount and optional limits, plus a checkbox and an editable quantity with minus, plus
 * and clear controls. getView reuses row views and keeps one ItemCheckedListener and one
 * EntrustNumWatcher per row view in view tags. On every bind it points them at the current
 * position, so checks and edits write back into the shared entrusts list. The adapter also
 * remembers which row's EditText was last tapped and where, so focus and cursor return to that row
 * after a redraw. getView reads quantities.length, so quantities is expected to be set before rows
 * are drawn.
 */
package com.android.dazhihui.ui.delegate.screen.newstock.convertiblebond;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.ui.model.StockBatchEntrust;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.util.NumberUtil;
import com.android.dazhihui.R;

import java.util.ArrayList;

public final class StockBatchEntrustAdapter extends BaseAdapter{
	/**
	 * Per-row text for the quantity column, indexed like entrusts and shown only when its length
	 * equals the entry count.
	 */
	String[] quantities;
	/**
	 * -1 means no input has been tapped; otherwise this row's EditText regains focus and cursor on
	 * rebind.
	 */
	private int selectedPosition = -1;// 选中的位置
	/**
	 * Stored on ACTION_UP, in pixels relative to the EditText, and used to estimate the cursor
	 * character.
	 */
	private float touchX = -1;// 触碰的按压点的位置,不一定在EditText中的居中位置
	// 数据链表
	ArrayList<StockBatchEntrust> entrusts = null;
	// 上下文对象
	private Context context = null;
	/**
	 * Told after every checkbox change whether all entries are now checked; may stay null.
	 */
	AllCheckedListener allCheckedListener = null;
	/**
	 * 构造函数
	 * @param entrusts 数据链表
	 * @param context 上下文对象
	 */
	public StockBatchEntrustAdapter(ArrayList<StockBatchEntrust> entrusts,
									Context context) {
		super();
		// The list is held by reference, so checks and quantity edits made here are visible to the
		// caller's list.
		this.entrusts = entrusts;
		this.context = context;
	}
 
	// 获取条目的个数
	@Override
	public final int getCount() {
		return entrusts.size();
	}
 
	// 获取指定位置的条目
	@Override
	public final Object getItem(int position) {
		return entrusts.get(position);
	}
 
 
	// 获取条目ID
	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		ViewHolder holder;
		ItemCheckedListener itemCheckedListener;
		EntrustNumWatcher entrustNumWatcher;
		// A new row creates its listeners once and stores them under the view ids as tag keys, so
		// a recycled view reuses the same TextWatcher instead of stacking another one on each
		// bind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.trade_con_onekey_item, null);
			holder = new ViewHolder();
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.codeView = (TextView) convertView.findViewById(R.id.code);
			holder.priceView = (TextView) convertView.findViewById(R.id.price);
			holder.upperLimitView = (TextView) convertView.findViewById(R.id.upperLimit);
			holder.lowerLimitView = (TextView) convertView.findViewById(R.id.lowerLimit);
			holder.avaNumView = (TextView) convertView.findViewById(R.id.ava_num);
			holder.quantityView = (TextView) convertView.findViewById(R.id.quantity);
			holder.numEdit = (EditText) convertView.findViewById(R.id.et_num);
			holder.reduceButton = (Button) convertView.findViewById(R.id.reduce);
			holder.plusButton = (Button) convertView.findViewById(R.id.plus);
			holder.clearView = (ImageView) convertView.findViewById(R.id.clear);
			holder.boundLayout = (LinearLayout) convertView.findViewById(R.id.ll_bound);
			itemCheckedListener = new ItemCheckedListener();
			holder.checkBox.setOnCheckedChangeListener(itemCheckedListener);
			entrustNumWatcher = new EntrustNumWatcher();
			holder.numEdit.addTextChangedListener(entrustNumWatcher);
			convertView.setTag(holder);
			convertView.setTag(holder.checkBox.getId(), itemCheckedListener);
			convertView.setTag(holder.numEdit.getId(), entrustNumWatcher);
		} else {
			holder = (ViewHolder) convertView.getTag();
			itemCheckedListener = (ItemCheckedListener) convertView.getTag(holder.checkBox.getId());
			entrustNumWatcher = (EntrustNumWatcher) convertView.getTag(holder.numEdit.getId());
		}
		holder.nameView.setText(entrusts.get(position).getName());
		holder.codeView.setText(entrusts.get(position).getCode());
		holder.priceView.setText(entrusts.get(position).getPrice());
		holder.avaNumView.setText(entrusts.get(position).getAvanum());
		holder.upperLimitView.setText(entrusts.get(position).getUpperLimit());
		holder.lowerLimitView.setText(entrusts.get(position).getLowerLimit());
		// The limit block is shown only when both the upper and lower limit are non-empty.
		if (!TextUtils.isEmpty(entrusts.get(position).getUpperLimit())
				&& !TextUtils.isEmpty(entrusts.get(position).getLowerLimit())) {
			holder.boundLayout.setVisibility(View.VISIBLE);
		} else {
			holder.boundLayout.setVisibility(View.GONE);
		}
		if (quantities.length == entrusts.size()) {
			holder.quantityView.setText(quantities[position]);
		}
		entrustNumWatcher.position = position;
		entrustNumWatcher.clearView = holder.clearView;
		entrustNumWatcher.numEdit = holder.numEdit;
		// Returning false lets the EditText still handle the touch normally; only the tapped row
		// and x position are recorded.
		holder.numEdit.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					selectedPosition = position;
					touchX = event.getX();
				}
				return false;
			}
		});
		// Focus is cleared first so a recycled view that held focus for another row does not keep
		// it.
		holder.numEdit.clearFocus();
		if (selectedPosition != -1 && selectedPosition == position) {
			holder.numEdit.requestFocus();
		}
		holder.numEdit.setText(entrusts.get(position).getNum());
		if (selectedPosition != -1 && selectedPosition == position) {
			int cursorPostion = 0;
			float eventX = touchX;// 记录事件发起的位置
			EditText editText = holder.numEdit;
			// The cursor is placed by the tap's share of the text's measured width. For example,
			// "120" measuring 30 px with 10 px left padding and a tap at x=25 gives (25-10)/30*3 =
			// 1.5, truncated to 1, so the cursor lands after "1". Results are clamped to
			// 0..length.
			if (editText.getText() != null && !editText.getText().toString().equals("")) {

				// 按点击位置在文本像素宽度中所占的比例估算光标所在的字符位置
				int everyCharPixs = NumberUtil.measureTextWidth(editText.getText().toString(),editText.getTextSize());
				int inputWidth = 0;
				// 编辑框左边的空白区域宽度
				inputWidth = editText.getPaddingLeft();
				cursorPostion = (int) ((eventX - inputWidth) / everyCharPixs * editText
						.getText().toString().length());
				if (cursorPostion > editText.getText().toString().length()) {
					cursorPostion = editText.getText().toString().length();
				}
				if (cursorPostion < 0) {
					cursorPostion = 0;
				}
				editText.setSelection(cursorPostion);
			}
		}
		// Matches the rule in EntrustNumWatcher: the clear icon is visible only while the field is
		// focused and non-empty.
		if (holder.numEdit.hasFocus() && holder.numEdit.getText().length() > 0) {
			holder.clearView.setVisibility(View.VISIBLE);
		} else {
			holder.clearView.setVisibility(View.INVISIBLE);
		}
		final ViewHolder finalHolder = holder;
		holder.clearView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting the text also triggers the watcher. The entry is set to "" explicitly as
				// well.
				finalHolder.numEdit.setText("");
				entrusts.get(position).setNum("");
			}
		});
		// Steps down by 10 and floors at 0: "15" becomes "5", and "8" gives -2, so it becomes "0".
		// An empty field is left untouched.
		holder.reduceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (finalHolder.numEdit.getText().length() != 0) {
					int num = AccountMasker.toInt(finalHolder.numEdit.getText().toString());
					int newNum = num - 10;
					if (newNum <= 0 ) {
						finalHolder.numEdit.setText("0");
						entrusts.get(position).setNum("0");
					}else {
						finalHolder.numEdit.setText(String.valueOf(newNum));
						entrusts.get(position).setNum(String.valueOf(newNum));
					}
					finalHolder.numEdit.setSelection(finalHolder.numEdit.length());
				}
			}
		});
		// An empty field counts as 0, so the first tap gives "10"; "35" becomes "45". The cursor
		// is moved to the end.
		holder.plusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int num = 0;
				if (finalHolder.numEdit.getText().length() != 0) {
					num = AccountMasker.toInt(finalHolder.numEdit.getText().toString());
				}
				int newNum = num + 10;
				finalHolder.numEdit.setText(String.valueOf(newNum));
				finalHolder.numEdit.setSelection(String.valueOf(newNum).length());
				entrusts.get(position).setNum(String.valueOf(newNum));
			}
		});
		// The position is set before setChecked, because setChecked fires onCheckedChanged when
		// the state differs and that callback must update this row's entry.
		itemCheckedListener.position = position;
		holder.checkBox.setChecked(entrusts.get(position).ischecked());
		return convertView;
	}

	static final class ViewHolder {
		CheckBox checkBox;
		TextView nameView;
		TextView codeView;
		TextView priceView;
		TextView upperLimitView;
		TextView lowerLimitView;
		TextView avaNumView;
		TextView quantityView;
		Button reduceButton;
		Button plusButton;
		EditText numEdit;
		ImageView clearView;
		LinearLayout boundLayout;
	}
	
	/**
	 * Stores the new state, scans every entry to see if all are checked, reports the result, then
	 * redraws. On redraw, setChecked is called with the already-stored value, so no further change
	 * event follows.
	 */
	final class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
		 int position;

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			entrusts.get(position).setIschecked(isChecked);
			boolean isAllChecked = true;
			for (StockBatchEntrust entrust : entrusts) {
				if (!entrust.ischecked()) {
					isAllChecked = false;
				}
			}
			if (allCheckedListener != null) {
				if (isAllChecked) {
					allCheckedListener.onAllChecked(true);
				} else {
					allCheckedListener.onAllChecked(false);
				}
			}
			notifyDataSetChanged();
		}
	}

	final class EntrustNumWatcher implements TextWatcher {
		int position;
		ImageView clearView;
		EditText numEdit;
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Every change, including the programmatic setText calls in getView and the button
			// handlers, is written into the entry at the current position.
			entrusts.get(position).setNum(s.toString());
			if (numEdit.hasFocus() && s.length() > 0) {
				clearView.setVisibility(View.VISIBLE);
			} else {
				clearView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Receives true only when every entry in the list is checked, false otherwise.
	 */
	public interface AllCheckedListener {
		void onAllChecked(boolean isAllChecked);
	}
}
