/*
 * Shows the K-line indicator names from IndicatorSettings in a draggable list whose rows open a
 * parameter screen for each indicator. init copies the saved name array into indicatorNames, which
 * the adapter reads and edits. onPause copies that list back over the saved array position by
 * position, stores it in DataStore under "KCHART_PARAMS_NAMES" and hands it back to settings.
 * Drawing a row also tidies the list: a null name is removed and an empty name leaves its row
 * hidden but still taking space.
 */
package com.android.dazhihui.ui.screen.stock.klineindicator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dazhihui.IndicatorSettings;
import com.android.dazhihui.storage.local.DataStore;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.KlineIndicatorDragListView;
import com.android.dazhihui.R;

import java.util.ArrayList;

/**
 * 指标设置界面
 */
public class SettingKlineIndicator extends BaseActivity implements View.OnClickListener{
	private RelativeLayout headerLayout;
	private View menuLeftView;
	private KlineIndicatorDragListView indicatorList;
	private IndicatorAdapter adapter;
	/**
	 * Working order shown by the adapter. removeItem and insertItem change it, and onPause writes
	 * it back.
	 */
	private ArrayList<String> indicatorNames = new ArrayList<String>();
	/**
	 * Same array object as settings.klineIndicatorNames, overwritten in place on pause.
	 */
	private String[] savedNames = null;
	IndicatorSettings settings = null;
	@Override
	protected final void init(Bundle savedInstanceState) {
		setContentView(R.layout.setting_kline_indicator_activity);
		headerLayout = (RelativeLayout) this.findViewById(R.id.header);
		menuLeftView = this.findViewById(R.id.head_menu_left);
		menuLeftView.setOnClickListener(this);
		indicatorList = (KlineIndicatorDragListView) this.findViewById(R.id.list);
		settings = IndicatorSettings.getInstance();
		// With no settings instance no adapter is attached and the list stays empty.
		if (settings != null) {
			savedNames = settings.klineIndicatorNames;
			indicatorNames.clear();
			for(String name : savedNames) {
				indicatorNames.add(name);
			}
			adapter = new IndicatorAdapter(this);
			indicatorList.setAdapter(adapter);
		}
		
	}

	@Override
	protected void onPause() {
		settings = IndicatorSettings.getInstance();
		if (settings != null) {
			// Copies by index, so savedNames keeps its length and takes on the list's current
			// order.
			for (int i = 0;i < indicatorNames.size();i++) {
				savedNames[i] = indicatorNames.get(i);
			}
			String[] names = savedNames;
			if (names != null && names.length != 0) {
				// The names are put and committed to the store before settings is pointed at the
				// same array.
				DataStore store = DataStore.getInstance();
				store.put("KCHART_PARAMS_NAMES", names);
				store.commit();
				settings.klineIndicatorNames = names;
			}
		}
		super.onPause();
	}

	/**指标列表适配器*/
	public final class IndicatorAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private Context context;
		
		public IndicatorAdapter(Context context){
			this.context = context;
			inflater = LayoutInflater.from(this.context);
		}
        
        /**
         * 返回行数
         */
		@Override
        public final int getCount() {
			// Row count follows indicatorNames directly, so every change to that list needs
			// notifyDataSetChanged before it shows.
			return indicatorNames.size();
        }
        
        /**
         * 返回该行对应的数据
         */
        @Override
        public final Object getItem(int index) {
        	return getItemName(index);
        }
        
        public final String getItemName(int index) {
        	return indicatorNames.get(index);
        }
        
        /**
         * 返回行序号
         */
        @Override
        public final long getItemId(int position) {
        	// Uses the position as the id, so ids follow positions rather than names when rows
        	// move.
        	return position;
        }
    	/**
    	 * 用于缓存，可减少findViewById()的次数，提高加载的效率
    	 *
    	 */
        public final class ItemHolder {
        	/**指标名称*/
        	TextView nameView;
        	/**设置图标*/
        	ImageView settingView;
            /**拖动图标*/
            ImageView dragView;
        }
        
        @Override
        public final View getView(int index, View convertView, ViewGroup parent) {
        	final ItemHolder item;
        	String name = null;
            // A recycled row carries its holder in its tag, so the three child views are looked up
            // only when a row is first inflated.
            if(convertView == null){
            	convertView = inflater.inflate(R.layout.kline_indicator_item, null);
                item = new ItemHolder();
                item.nameView = (TextView) convertView.findViewById(R.id.value);
                item.settingView = (ImageView) convertView.findViewById(R.id.set);
                item.dragView = (ImageView) convertView.findViewById(R.id.drag);
                convertView.setTag(item);
            }else{
                item = (ItemHolder)convertView.getTag();
            }
            
            // Recycled rows keep their listener, so the index tag is refreshed on every bind. The
            // click handler reads it back and opens the screen for the name now at that position.
            item.settingView.setTag(Integer.valueOf(index));
            item.settingView.setOnClickListener(
    				new View.OnClickListener() {
    					@Override
    					public final void onClick(View v) {
    						int indexView = ((Integer)v.getTag());
    						String indicatorName = indicatorNames.get(indexView);
    						Intent intent = null;
    						// Names with no match, such as an empty placeholder, start nothing.
    						if ("VOL".equals(indicatorName)) {
    							intent = new Intent(SettingKlineIndicator.this,SettingVol.class);
    						} else if ("MACD".equals(indicatorName)) {
    							intent = new Intent(SettingKlineIndicator.this,SettingMacd.class);
    						} else if ("KDJ".equals(indicatorName)) {
    							intent = new Intent(SettingKlineIndicator.this,SettingKdj.class);
    						} else if ("RSI".equals(indicatorName)) {
    							intent = new Intent(SettingKlineIndicator.this,SettingRsi.class);
    						} else if ("BIAS".equals(indicatorName)) {
    							intent = new Intent(SettingKlineIndicator.this,SettingBias.class);
    						} else if ("CCI".equals(indicatorName)) {
    							intent = new Intent(SettingKlineIndicator.this,SettingCci.class);
    						} else if ("W&R".equals(indicatorName)) {
    							intent = new Intent(SettingKlineIndicator.this,SettingWr.class);
    						} else if ("BOLL".equals(indicatorName)) {
    							intent = new Intent(SettingKlineIndicator.this,SettingBoll.class);
    						} else if ("DMA".equals(indicatorName)) {
    							intent = new Intent(SettingKlineIndicator.this,SettingDma.class);
    						} else if ("MA".equals(indicatorName)) {
    							intent = new Intent(SettingKlineIndicator.this,SettingMa.class);
    						}
    						if (intent != null) {
    							startActivity(intent);
    						}
    					}
    				});
            name = indicatorNames.get(index);
            // Removing shifts later names up by one and the refresh redraws the rows. An empty
            // name uses INVISIBLE, which keeps the row's height, and the else branch restores
            // visibility on a recycled row.
            if(name == null){
            	//名字为空时移除指标
            	if (index <= indicatorNames.size() - 1) {
            		indicatorNames.remove(index);
            		this.notifyDataSetChanged();
            	}
            } else if (name.equals("")) {
            	//空白指标隐藏
            	convertView.setVisibility(View.INVISIBLE);
            } else {
            	//恢复可见
            	convertView.setVisibility(View.VISIBLE);
            }
            
            
            // Only the label gets the suffix: "MA" shows as "MA(均线)" while indicatorNames keeps
            // "MA", which the click handler compares against.
            if(name != null){
            	if (name.equals("MA")) {
            		name = name + "(均线)";
            	}
            	item.nameView.setText(name);
            }
            return convertView;
        }
        
        /**
         * Removes the first entry equal to name and refreshes the list; a null name changes
         * nothing.
         */
        public final void removeItem(String name){
        	if(name != null){
        		indicatorNames.remove(name);
        		this.notifyDataSetChanged();
        	}
        }
        
        /**
         * Inserts at index and shifts the entry there and those after it down by one. ArrayList
         * throws if index is outside 0 to the current size.
         */
        public final void insertItem(String name,int index){
            indicatorNames.add(index,name);
            this.notifyDataSetChanged();
        }
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.head_menu_left) {
			finish();
		}
		
	}
	@Override
	protected final void onThemeChanged(ScreenState screenState) {
		super.onThemeChanged(screenState);
		if (screenState != null) {
			switch (screenState) {
			case BLACK:
				headerLayout.setBackgroundColor(getResources().getColor(R.color.menutem_bg_color));
				break;
			case WHITE:
				headerLayout.setBackgroundColor(getResources().getColor(R.color.theme_white_head_bg_color));
				break;
			default:
				break;
			}
		}
	}
}
