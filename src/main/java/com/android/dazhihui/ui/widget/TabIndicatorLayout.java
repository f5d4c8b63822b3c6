/*
 * Inflates a header with back, search and more buttons plus three mode tabs, and routes their
 * clicks. Back finishes the hosting Activity and search opens SearchStockScreen. More and the
 * three mode tabs report the codes 1001–1004 to the registered OnCheckedChangeListener, and a mode
 * tab is then marked selected through selectMode. applyTheme recolours the header, tab group and
 * tabs for the BLACK or WHITE theme. Every child view is looked up once in the constructor, so the
 * layout must contain each id used here.
 */
package com.android.dazhihui.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.screen.stock.SearchStockScreen;
import com.android.dazhihui.R;

/**
 * 带返回、搜索、更多按钮和三个模式切换标签的标题栏
 */
public class TabIndicatorLayout extends RelativeLayout implements View.OnClickListener {

	/**
	 * Kept for the click handlers: the back button casts it to Activity, and the search button
	 * uses it to start the screen.
	 */
	private Context context;
	private LayoutInflater inflater;
	private View headerView;
	private View header;
	private View indicatorGroup;
	private View headMenuLeft;
	private View headMenuRight;
	private View headMenuMore;
	private TextView modeStock;
	private TextView modeDde;
	private TextView modeZjl;

	/**
	 * Null until registered; while null, clicks on more and on the mode tabs do nothing, including
	 * no change of selection.
	 */
	private OnCheckedChangeListener checkedListener;

	public TabIndicatorLayout(Context context) {
		this(context, null);
	}

	public TabIndicatorLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TabIndicatorLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
		this.inflater = LayoutInflater.from(context);

		// Attaches the layout's views directly under this RelativeLayout, so the findViewById
		// calls below resolve against them.
		inflater.inflate(R.layout.tab_indicator_layout, this);

		headerView = findViewById(R.id.header);

		// Both fields point to the same view: headerView is used for theming and header for
		// lookups.
		header = headerView;

		indicatorGroup = header.findViewById(R.id.indicator_group);

		headMenuLeft = header.findViewById(R.id.head_menu_left);
		headMenuLeft.setOnClickListener(this);

		headMenuRight = header.findViewById(R.id.head_menu_right);
		headMenuRight.setOnClickListener(this);

		headMenuMore = header.findViewById(R.id.head_menu_more);
		headMenuMore.setOnClickListener(this);

		modeStock = (TextView) header.findViewById(R.id.mode_stock);
		modeStock.setOnClickListener(this);

		modeDde = (TextView) header.findViewById(R.id.mode_dde);
		modeDde.setOnClickListener(this);

		modeZjl = (TextView) header.findViewById(R.id.mode_zjl);
		modeZjl.setOnClickListener(this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

	}

	/**
	 * 设置主题样式
	 * 
	 * @param theme
	 *            主题
	 */
	public final void applyTheme(ScreenState theme) {
		if (theme != null) {

			// A null theme is ignored, and any enum value other than BLACK or WHITE leaves the
			// colours as they are.
			switch (theme) {
			case BLACK:

				if (headerView != null) {
					headerView
							.setBackgroundColor(getResources()
									.getColor(
											R.color.theme_black_head_bg_color));
					indicatorGroup
							.setBackgroundResource(R.drawable.tab_indicator_bg);
					modeStock
							.setBackgroundResource(R.drawable.tab_indicator_text_bg);
					modeDde.setBackgroundResource(R.drawable.tab_indicator_text_bg);
					modeZjl.setBackgroundResource(R.drawable.tab_indicator_text_bg);
					// The black theme uses one fixed white colour, while the white theme below
					// uses a colour state list, so the text colour there can follow the selected
					// state set by selectMode.
					modeStock.setTextColor(Color.WHITE);
					modeDde.setTextColor(Color.WHITE);
					modeZjl.setTextColor(Color.WHITE);
				}
				break;

			case WHITE:

				if (headerView != null) {
					headerView
							.setBackgroundColor(getResources()
									.getColor(
											R.color.theme_white_head_bg_color));
					indicatorGroup
							.setBackgroundResource(R.drawable.tab_indicator_bg_white);
					modeStock
							.setBackgroundResource(R.drawable.tab_indicator_text_bg_white);
					modeDde.setBackgroundResource(R.drawable.tab_indicator_text_bg_white);
					modeZjl.setBackgroundResource(R.drawable.tab_indicator_text_bg_white);
					modeStock
							.setTextColor(getResources()
									.getColorStateList(
											R.color.theme_white_tab_indicator_text_color));
					modeDde.setTextColor(getResources()
							.getColorStateList(
									R.color.theme_white_tab_indicator_text_color));
					modeZjl.setTextColor(getResources()
							.getColorStateList(
									R.color.theme_white_tab_indicator_text_color));
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v != null) {

			int vId = v.getId();

			// Works only when the view was created with an Activity context; any other Context
			// fails this cast.
			if (vId == R.id.head_menu_left) {
				((Activity) context).finish();
			} else if (vId == R.id.head_menu_right) {
				Intent search = new Intent(context, SearchStockScreen.class);
				context.startActivity(search);
			} else if (vId == R.id.head_menu_more) {
				if (checkedListener != null) {
					// More only reports its code; it does not change which mode tab is selected.
					checkedListener.onCheckedChanged(1001);
				}
			} else if (vId == R.id.mode_stock) {
				if (checkedListener != null) {
					// The listener is told first and the highlight moves afterwards, so inside the
					// callback the old tab is still shown as selected.
					checkedListener.onCheckedChanged(1002);
					selectMode(1002);
				}
			} else if (vId == R.id.mode_dde) {
				if (checkedListener != null) {
					checkedListener.onCheckedChanged(1003);
					selectMode(1003);
				}
			} else if (vId == R.id.mode_zjl) {
				if (checkedListener != null) {
					checkedListener.onCheckedChanged(1004);
					selectMode(1004);
				}
			}
		}
	}

	/**
	 * Keeps exactly one of the three tabs selected; for example, selectMode(1003) selects the DDE
	 * tab and clears the other two. Ids other than 1002–1004 leave the selection unchanged.
	 */
	public final void selectMode(int modeId) {

		if (modeStock != null && modeDde != null && modeZjl != null) {
			switch (modeId) {
			case 1002:
				modeStock.setSelected(true);

				modeDde.setSelected(false);

				modeZjl.setSelected(false);

				break;
			case 1003:

				modeStock.setSelected(false);

				modeDde.setSelected(true);

				modeZjl.setSelected(false);

				break;
			case 1004:
				modeStock.setSelected(false);

				modeDde.setSelected(false);

				modeZjl.setSelected(true);
				break;
			}
		}
	}

	/**
	 * 注册选中事件监听器
	 * 
	 * @param listener
	 */
	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.checkedListener = listener;
	}

	/**
	 * 选中事件监听器
	 * 
	 * （分别 1001 更多 1002 mode_stock 1003 mode_dde 1004 mode_zjl）
	 * 
	 */
	public interface OnCheckedChangeListener {
		/**
		 * Receives 1001 for more, or 1002, 1003 or 1004 for the stock, DDE and ZJL tabs.
		 */
		public void onCheckedChanged(int checkedId);
	}
}
