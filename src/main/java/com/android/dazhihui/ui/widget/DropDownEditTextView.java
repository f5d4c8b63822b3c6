/*
 * Combines an EditText with a button that opens a PopupWindow list of strings; picking a row
 * writes it into the text field, records its index, notifies an item-change listener when the
 * index differs and clears an optional linked EditText. initView inflates the layout, wires the
 * button, the adapter and the row click handler, and has to run before any setter because the
 * setters use the views it finds. The adapter, the click handlers and setDataAndSelect all share
 * dataList. The popup is built on first open and reused, keeping the width the widget had at that
 * moment.
 */
package com.android.dazhihui.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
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

import com.android.dazhihui.AppConfig;
import com.app.resources.ResourceIds;

import java.util.ArrayList;

public class DropDownEditTextView extends RelativeLayout {
    public EditText editText;
    private ColorStateList textColors;
    private ImageView selectButton;
    private ListView listView;
    DataAdapter adapter;
    private RelativeLayout rootLayout;
    private View popupView;
    private PopupWindow popupWindow = null;
    private Context context;
    private EditText destEditText;
    /**
     * Index held before the latest row click, compared with selectedPosition to decide whether the
     * linked field is cleared; setDestET resets it to -1.
     */
    private int previousPosition = -1;

    /**
     * -1 means nothing is selected; list clicks, setDataAndSelect and setCurrentPositon update it.
     */
    public int selectedPosition = -1;
    /**
     * A null or empty list gives the adapter a count of 0, so the drop-down button does nothing.
     */
    public ArrayList<String> dataList = null;
    TextChangeListener textChangedListener;
    ItemChangeListener itemChangeListener;
    ItemImageClickListener imageClickListener;
    /**
     * Read each time a row is bound, so a change shows once the rows are next drawn.
     */
    boolean canDelItem = false;

    public interface ItemChangeListener {
        void onItemChanged(String item, int position);
    }

    public interface ItemImageClickListener {
    }

    public interface TextChangeListener {
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(ResourceIds.Layout.trade_edit_selecter, this);
        rootLayout = (RelativeLayout) findViewById(ResourceIds.Id.rl);
        editText = (EditText) findViewById(ResourceIds.Id.edittext);
        textColors = editText.getTextColors();
        selectButton = (ImageView) findViewById(ResourceIds.Id.btn_select);
        selectButton
                .setImageResource(ResourceIds.Drawable2.trade_dropdown);
        selectButton.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // The popup opens only when at least one item exists.
                if (adapter.getCount() > 0) {
                    // Toggle the drop-down list: close it if open, otherwise show it
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        // The popup is built once with the widget's current width and focusable
                        // set to true. Outside touches plus a transparent background drawable let
                        // a tap outside the list close it.
                        if (popupWindow == null) {
                            popupWindow = new PopupWindow(popupView, getWidth(),
                                    LayoutParams.WRAP_CONTENT, true);
                            popupWindow.setTouchable(true);
                            popupWindow.setOutsideTouchable(true);
                            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                        }
                        if (adapter.getCount() == 0) {
                        } else {
                            // Lists of more than ten entries cap the popup at half the screen
                            // height, e.g. 1920 gives 960. Nothing sets the height back, so a
                            // later shorter list keeps that cap.
                            if (dataList.size() > 10) {
                                popupWindow.setHeight(AppConfig.getInstance().screenHeight / 2);
                            }
                            // Anchored below the whole widget, not just the button.
                            popupWindow.showAsDropDown(DropDownEditTextView.this);
                        }
                    }
                }
            }
        });
        adapter = new DataAdapter();

        popupView = LayoutInflater.from(this.getContext()).inflate(
                ResourceIds.Layout.dropdown_edittext_popup, null);
        listView = (ListView) popupView.findViewById(ResourceIds.Id.dropdown_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The row position indexes dataList directly, the same way the adapter's getItem
                // does.
                String item = dataList.get(position);
                editText.setText(item);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Compared with the old selectedPosition before it is updated, so picking the
                // current item again fires no callback.
                if (itemChangeListener != null
                        && position != selectedPosition) {
                    itemChangeListener.onItemChanged(item, position);
                }
                // Selecting 2 then 5 clears the linked field, while selecting 5 again leaves it
                // alone.
                previousPosition = selectedPosition;
                selectedPosition = position;
                if (previousPosition != selectedPosition) {
                    if (destEditText != null)
                        destEditText.setText("");
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (textChangedListener != null) {
                }
            }
        });
    }

    /**
     * Reads the outer dataList on every call, so after the list is replaced, notifyDataSetChanged
     * is what refreshes the rows.
     */
    public final class DataAdapter extends BaseAdapter {

        public final int getCount() {
            if (dataList != null && dataList.size() > 0) {
                return dataList.size();
            }
            return 0;
        }

        public final Object getItem(int position) {
            if (dataList != null && dataList.size() > 0) {
                return dataList.get(position);
            }
            return null;
        }

        public final long getItemId(int position) {
            return position;
        }

        public final View getView(final int position, View convertView,
                                  ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated with a ViewHolder stored as the tag; recycled rows reuse that
            // holder and skip findViewById.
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
            if (canDelItem) {
                holder.imageView
                        .setVisibility(View.VISIBLE);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }
            // Set again on every bind so the captured position matches the row now shown; a tap on
            // the image closes an open popup.
            holder.imageView.setOnClickListener(new OnClickListener() {
                @Override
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

        final class ViewHolder {
            TextView textView;
            ImageView imageView;
        }
    }

    public DropDownEditTextView(Context context) {
        super(context);
        // Stored before initView because the adapter inflates rows with this context.
        this.context = context;
        initView();
    }

    public DropDownEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public DropDownEditTextView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public final void setAltBackground() {
        rootLayout.setBackgroundResource(ResourceIds.Drawable2.dropdown_editview_bg2);
    }

    public void setCanDropDown(boolean canDown) {
        if (canDown) {
            selectButton.setVisibility(View.VISIBLE);
        } else {
            selectButton.setVisibility(View.GONE);
        }
    }

    /**
     * For a non-empty list, selectedPosition must be a valid index, or items.get throws. Unlike a
     * list click, the callback fires even when the index has not changed, as long as needCallBack
     * is true and a listener is set. An empty or null list clears the text and resets the index to
     * -1.
     */
    public final void setDataAndSelect(ArrayList<String> items,
                                       int selectedPosition, boolean needCallBack) {
        this.dataList = items;
        // Notified first so an open list already shows the new data before the text changes.
        adapter.notifyDataSetChanged();
        if (items == null || items.size() == 0) {
            editText.setText("");
            this.selectedPosition = -1;
        } else {
            // Supplying data shows the button again after setText has hidden it.
            setCanDropDown(true);
            this.selectedPosition = selectedPosition;
            String itemString = items.get(selectedPosition);
            editText.setText(itemString);
            if (itemChangeListener != null && needCallBack) {
                itemChangeListener
                        .onItemChanged(items.get(selectedPosition), selectedPosition);
            }
        }
        // Closes an open popup so it does not stay on screen over the replaced data.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Changes only the index, not the shown text. It sets what the next row click compares
     * against.
     */
    public void setCurrentPositon(int position) {
        this.selectedPosition = position;
    }

    public void setCanDelItem(boolean b) {
        canDelItem = b;
    }

    public void setTransformationMethod(TransformationMethod method) {
        if (editText != null) {
            editText.setTransformationMethod(method);
        }
    }

    /**
     * When disabled, the text uses the default color of the saved state list, so it keeps its
     * normal color instead of the disabled shade.
     */
    public void setEditable(boolean editable) {
        if (editable) {
            editText.setTextColor(textColors);
        } else {
            editText.setTextColor(textColors.getDefaultColor());
        }
        editText.setEnabled(editable);
    }

    /**
     * Hides the button so the value acts as plain text; dataList and selectedPosition are left
     * unchanged.
     */
    public void setText(String str) {
        setCanDropDown(false);
        editText.setText(str);
    }

    /**
     * Resetting previousPosition starts comparisons fresh for the new linked field.
     */
    public void setDestET(EditText et) {
        this.destEditText = et;
        this.previousPosition = -1;
    }

    public void setAddTextChangedListener(TextChangeListener l) {
        this.textChangedListener = l;
    }

    public void setOnItemChangeListener(ItemChangeListener l) {
        this.itemChangeListener = l;
    }

    public ItemChangeListener getOnItemChangeListener() {
        return this.itemChangeListener;
    }

    public void setOnListItemImageClickListener(ItemImageClickListener l) {
        this.imageClickListener = l;
    }

    /**
     * Returns whatever the field shows, which may be typed text and not a list item.
     */
    public String getCurrentItem() {
        return editText.getText().toString();
    }

    public ArrayList<String> getDataList() {
        return dataList;
    }

    /**
     * Returns -1 when nothing is selected or when the data was cleared.
     */
    public int getSelectedItemPosition() {
        return selectedPosition;
    }

}
