/*
 * A composite view that shows one string in a text field with a button that opens a popup list of
 * strings. The inner DataAdapter reads the shared dataList each time the ListView asks for rows.
 * Tapping a row copies its string into the text field, closes the popup and updates
 * selectedPosition. The popup window is built on the first button tap, not in initViews.
 * setDropDownListData replaces the list and selects its first entry, while setText writes free
 * text and hides the button.
 */
package com.android.dazhihui.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.ResourceIds;

import java.util.ArrayList;

public class DropDownEditTextView3 extends RelativeLayout {
	
	private RelativeLayout container;
	private CustomTextView textView;
	private ImageView selectButton;
	private ListView dropDownList;
	private View popupContent;
	private PopupWindow popupWindow = null;
	private DataAdapter adapter;
	/**
	 * -1 means nothing is selected. It becomes 0 when a non-empty list is set, the tapped row on a
	 * click, or any value passed to setCurrentPositon.
	 */
	private int selectedPosition = -1;
	/**
	 * Holds the caller's list instance itself, so the adapter and getDataList see whatever that
	 * list contains.
	 */
	private ArrayList<String> dataList=null;
	/**
	 * Read again in every getView call to decide whether a row's image is shown.
	 */
	boolean canDelItem = false;
	private Context context;
	TextChangedListener textChangedListener;
	ItemChangeListener itemChangeListener;
	ImageClickListener imageClickListener;
	// 选中项改变回调接口
	public interface ItemChangeListener {
		public void onItemChanged(int position);
	}

	public interface ImageClickListener {
	}
	
	public interface TextChangedListener {

	}

	public DropDownEditTextView3(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public DropDownEditTextView3(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public DropDownEditTextView3(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	@SuppressLint("InflateParams")
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(
				ResourceIds.Layout.trade_edit_selecter3, this);
		container = (RelativeLayout) findViewById(
				ResourceIds.Id.rl);
		textView = (CustomTextView) findViewById(
				ResourceIds.Id.textView);
		// Captured right after inflation, before any setEditable call, so the full colour state
		// list can be restored when editing is turned back on.
		textColors = textView.getTextColors();
		selectButton = (ImageView) findViewById(
				ResourceIds.Id.btn_select);
		selectButton.setImageResource(
				ResourceIds.Drawable2.trade_dropdown);
		selectButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button does nothing while the adapter reports no rows, which covers both a
				// null and an empty dataList.
				if(adapter.getCount()>0){
					if (popupWindow != null && popupWindow.isShowing()) {
						popupWindow.dismiss();
					} else {
						if (popupWindow == null){
							// Built once and reused, so its width is this view's width at the
							// first tap and does not follow later resizes. The last argument makes
							// the popup focusable.
							popupWindow = new PopupWindow(popupContent,getWidth(), LayoutParams.WRAP_CONTENT, true);
							popupWindow.setTouchable(true);
							popupWindow.setOutsideTouchable(true);
							// A background drawable, here transparent, is set so that touches
							// outside the window can dismiss it.
							Drawable drawable = new ColorDrawable(0);
							popupWindow.setBackgroundDrawable(drawable);
						}
						if (adapter.getCount() != 0) {
							popupWindow.showAsDropDown(DropDownEditTextView3.this);
						}
					}
				}
			}
		});
		
		// 下拉列表数据适配器
		adapter = new DataAdapter();
		
		// Inflated once with no parent and handed to the PopupWindow when that window is first
		// created.
		popupContent = LayoutInflater.from(getContext()).inflate(
				ResourceIds.Layout.dropdown_edittext_popup, null);
		dropDownList = (ListView) popupContent.findViewById(
				ResourceIds.Id.dropdown_listview);
		dropDownList.setAdapter(adapter);
		dropDownList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows map one-to-one onto dataList indexes, so the tapped position indexes the
				// list directly.
				String item = dataList.get(position);
				textView.setText(item);
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				// The callback fires only when the position differs from the stored one. For
				// example, with selectedPosition 2, tapping row 2 rewrites the text without
				// notifying, and tapping row 3 calls onItemChanged(3).
				if (itemChangeListener != null&&position!=selectedPosition) {// 通知选项改变事件
					itemChangeListener.onItemChanged(position);
				}
				// Stored after the callback, so getSelectedItemPosition still returns the previous
				// index while the listener runs.
				selectedPosition = position;
			}
		});
	}
	
	private void setCanDropDown(boolean isCan){
		if (isCan) {
			selectButton.setVisibility(View.VISIBLE);
		}else{
			selectButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The list must not be null because size() is called on it. A non-empty list selects index 0,
	 * shows its text and always notifies with 0, even if 0 was already selected. An empty list
	 * clears the text and resets the index to -1 without a callback, and it leaves the button's
	 * visibility unchanged.
	 */
	public final void setDropDownListData(ArrayList<String> dataList) {
		this.dataList = dataList;
		if (dataList.size() != 0) {
			setCanDropDown(true);
			selectedPosition = 0;
			String item = dataList.get(0);
			textView.setText(item);
			if (itemChangeListener != null) {// 通知选项改变事件
				itemChangeListener.onItemChanged(0);
			}
		} else {
			textView.setText("");
			selectedPosition = -1;
		}
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
	
	/**
	 * Only the stored index changes: the text is not updated and no callback fires. The new value
	 * becomes the reference for the next row-tap comparison.
	 */
	public void setCurrentPositon(int position){
		selectedPosition = position;
	}
	
	public void setCanDelItem(boolean can){
		canDelItem = can;
	}
	
	public void setTransformationMethod(TransformationMethod method) {
		if(textView!=null)textView.setTransformationMethod(method);
	}
	
	
	private ColorStateList textColors;
	/**
	 * When editing is disabled, only the default colour of the saved state list is applied, so the
	 * text keeps that single colour instead of a disabled-state colour.
	 */
	public void setEditable(boolean can) {
		if (can) {
			textView.setTextColor(textColors);
		}else{
			textView.setTextColor(textColors.getDefaultColor());
		}
		textView.setEnabled(can);
	}
	
	/**
	 * Hides the dropdown button but keeps dataList and selectedPosition. A later
	 * setDropDownListData with a non-empty list shows the button again.
	 */
	public void setText(String text) {
		setCanDropDown(false);
		textView.setText(text);
	}
	
	public void setAddTextChangedListener(TextChangedListener listen) {
		textChangedListener = listen;
	}

	// 添加选中项改变回调监听器
	public void setOnItemChangeListener(ItemChangeListener listener) {
		itemChangeListener = listener;
	}
	
	public ItemChangeListener getOnItemChangeListener() {
		return itemChangeListener;
	}

	public void setOnListItemImageClickListener(ImageClickListener listener) {
		imageClickListener = listener;
	}

	// 获取当前选项
	public String getCurrentItem() {
		// Returns whatever the field displays, which may come from setText rather than from the
		// list.
		return textView.getText().toString();
	}
	
	public ArrayList<String> getDataList() {
		return dataList;
	}

	public int getSelectedItemPosition() {
		return selectedPosition;
	}

	// 下拉列表数据适配器
	public final class DataAdapter extends BaseAdapter {
		
		final class ViewHolder {
			TextView textView;
			ImageView imageView;
		}

		public final int getCount() {
			if (dataList != null && dataList.size() > 0) {
				return dataList.size();
			}else {
				return 0;
			}
		}

		/**
		 * Returns null for a null or empty list. Otherwise the position must be within the list's
		 * range.
		 */
		public final Object getItem(int position) {
			Object item = null;
			if (dataList != null && dataList.size() > 0) {
				item = dataList.get(position);
			}
			return item;
		}

		public final long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		public final View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Holder pattern: a row layout is inflated only when no recycled view is passed in,
			// and its child views are cached in the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						ResourceIds.Layout.dropdown_list_item, null);
				holder = new ViewHolder();
				holder.textView = (TextView) convertView
						.findViewById(ResourceIds.Id.text);
				holder.imageView = (ImageView) convertView
						.findViewById(ResourceIds.Id.image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.textView.setText(dataList.get(position));

			// Visibility is set on every bind because a recycled row can carry the state from its
			// previous use.
			if (canDelItem) {
				holder.imageView.setVisibility(View.VISIBLE);
			}else{
				holder.imageView.setVisibility(View.GONE);
			}
			// A fresh listener is attached on each bind so it captures this row's final position.
			// Tapping the image always closes an open popup.
			holder.imageView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					if (imageClickListener != null) {
						dataList.get(position);
					}
					if (popupWindow != null && popupWindow.isShowing()) {
						popupWindow.dismiss();
					}
				}
			});
			
			
			return convertView;
		}
	}
	
}
