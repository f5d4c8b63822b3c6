/*
 * A page title bar whose content is rebuilt by refresh. refresh keeps only the button listener,
 * asks the bound HeaderClickListener to fill a fresh HeaderConfig, and applies the moreRefresh
 * override to the refresh bit. It then sets each view's image and visibility from the style bits
 * and paints the skin background. Clicks go first to the HeaderButtonListener, and when it returns
 * false a click on tag 0 finishes the hosting Activity. setTitle, startRefresh and stopRefresh
 * change the views directly without a rebuild.
 */
package com.android.dazhihui.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.R;
import com.android.dazhihui.ui.screen.ScreenState;

/**
 * 页面标题栏. 页面在setup中传入HeaderClickListener, 由它填写HeaderConfig(标题、按钮、按钮回调);
 * 按钮点击交给HeaderButtonListener, 按钮的tag为Integer序号: 0 返回/菜单, 2 刷新或右侧第二个图标, 3 搜索或右侧按钮, 5 icon按钮.
 * HeaderConfig.style的位: 4 菜单按钮, 8 返回按钮, 32 标题, 512 刷新按钮, 2048 rightDrawable按钮,
 * 8192 搜索按钮(icon不为空且无262144位时显示icon), 16384 文字按钮(rightText), 262144 icon单独作按钮.
 */
public class DzhHeader extends RelativeLayout implements View.OnClickListener {

	public static final int FLAG_MENU = 4;
	public static final int FLAG_BACK = 8;
	public static final int FLAG_TITLE = 32;
	public static final int FLAG_REFRESH = 512;
	public static final int FLAG_RIGHT_ICON = 2048;
	public static final int FLAG_SEARCH = 8192;
	public static final int FLAG_RIGHT_TEXT = 16384;
	public static final int FLAG_ICON = 262144;

	/**
	 * 页面填写标题栏内容, 并拿到标题栏对象.
	 */
	public interface HeaderClickListener {
		public void configureHeader(Context context, HeaderConfig config);

		public void setHeader(DzhHeader header);
	}

	/**
	 * 标题栏按钮点击, View的tag为按钮序号. 返回true表示已处理.
	 */
	public interface HeaderButtonListener {
		public boolean onHeaderButtonClick(View view);
	}

	public static class HeaderConfig {
		public String title;
		public int style;
		public HeaderButtonListener listener;
		public Drawable icon;
		public Drawable rightDrawable;
		public String rightText;
		/** 标题下拉列表(点标题弹出)及其点击 */
		public android.widget.ListAdapter adapter;
		public android.widget.AdapterView.OnItemClickListener onItemClickListener;
	}

	/**
	 * Used to build the config and to finish the page on a back click; setup replaces it.
	 */
	private Context context;
	private HeaderClickListener clickListener;
	/**
	 * Replaced by a new object on each refresh, so no caller should keep a reference to it.
	 */
	private HeaderConfig config = new HeaderConfig();
	private ImageView leftView;
	private TextView titleView;
	private ProgressBar progressBar;
	private ImageView iconView;
	private ImageView refreshView;
	private ImageView rightView;
	private TextView rightTextView;
	/**
	 * null leaves the page's own refresh bit alone; TRUE or FALSE forces that bit on or off in
	 * every refresh.
	 */
	private Boolean moreRefresh;

	public DzhHeader(Context context) {
		super(context);
		init(context);
	}

	public DzhHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.ui_custom_header, this);
		leftView = (ImageView) findViewById(R.id.head_menu_left);
		titleView = (TextView) findViewById(R.id.head_title);
		progressBar = (ProgressBar) findViewById(R.id.head_progress);
		iconView = (ImageView) findViewById(R.id.head_icon);
		refreshView = (ImageView) findViewById(R.id.head_more);
		rightView = (ImageView) findViewById(R.id.head_right);
		rightTextView = (TextView) findViewById(R.id.head_right_text);
		leftView.setTag(Integer.valueOf(0));
		iconView.setTag(Integer.valueOf(5));
		refreshView.setTag(Integer.valueOf(2));
		rightView.setTag(Integer.valueOf(3));
		// The search image and the text button share tag 3, so a listener cannot tell them apart
		// by their tag.
		rightTextView.setTag(Integer.valueOf(3));
		leftView.setOnClickListener(this);
		iconView.setOnClickListener(this);
		refreshView.setOnClickListener(this);
		rightView.setOnClickListener(this);
		rightTextView.setOnClickListener(this);
		// Title clicks open the title list and never reach the HeaderButtonListener.
		titleView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showTitlePopup();
			}
		});
	}

	private void showTitlePopup() {
		// When a page sets no adapter, a title click does nothing.
		if (config.adapter == null) {
			return;
		}
		final android.widget.ListPopupWindow popup = new android.widget.ListPopupWindow(getContext());
		popup.setAdapter(config.adapter);
		popup.setAnchorView(titleView);
		// At least a third of the bar's width; with a 900 px bar and a 200 px title the list is
		// 300 px wide.
		popup.setWidth(Math.max(titleView.getWidth(), getWidth() / 3));
		popup.setModal(true);
		// The callback is captured when the list opens, so a refresh that replaces config does not
		// change it for this list.
		final android.widget.AdapterView.OnItemClickListener listener = config.onItemClickListener;
		popup.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
				popup.dismiss();
				if (listener != null) {
					listener.onItemClick(parent, view, position, id);
				}
			}
		});
		popup.show();
	}

	/**
	 * 绑定页面: 页面填写配置后显示.
	 */
	public void setup(Context context, HeaderClickListener listener) {
		this.context = context;
		this.clickListener = listener;
		if (listener != null) {
			// The page receives the header before refresh calls configureHeader.
			listener.setHeader(this);
		}
		refresh();
	}

	/**
	 * 绑定只有标题和style所示按钮的页面; 返回按钮关闭页面.
	 */
	public void setup(Context context, final int style, final String title) {
		// This page sets no button listener, so a click on tag 0 falls through to finishing the
		// Activity.
		setup(context, new HeaderClickListener() {
			@Override
			public void configureHeader(Context context, HeaderConfig config) {
				config.style = style;
				config.title = title;
			}

			@Override
			public void setHeader(DzhHeader header) {
			}
		});
	}

	/**
	 * 重新向页面取配置并按当前皮肤显示.
	 */
	public void refresh() {
		// The button listener is carried over because setOnHeaderButtonClickListener can set it
		// outside configureHeader; every other field starts empty.
		HeaderButtonListener buttonListener = config.listener;
		config = new HeaderConfig();
		config.listener = buttonListener;
		if (clickListener != null) {
			clickListener.configureHeader(context, config);
		}
		if (moreRefresh != null) {
			// With style 40 (back and title) and moreRefresh TRUE, the style becomes 552.
			config.style = moreRefresh.booleanValue() ? config.style | FLAG_REFRESH : config.style & ~FLAG_REFRESH;
		}
		int style = config.style;
		// When both the menu and back bits are set, the menu image wins.
		if ((style & FLAG_MENU) != 0) {
			leftView.setImageResource(android.R.drawable.ic_menu_sort_by_size);
			leftView.setVisibility(VISIBLE);
		} else if ((style & FLAG_BACK) != 0) {
			leftView.setImageResource(android.R.drawable.ic_menu_revert);
			leftView.setVisibility(VISIBLE);
		} else {
			leftView.setVisibility(GONE);
		}
		titleView.setText(config.title);
		// A non-null title is shown even when the title bit is clear.
		titleView.setVisibility((style & FLAG_TITLE) != 0 || config.title != null ? VISIBLE : GONE);
		iconView.setImageDrawable(config.icon);
		iconView.setVisibility((style & FLAG_ICON) != 0 && config.icon != null ? VISIBLE : GONE);
		// head_more shows, in this order: the icon when the refresh bit is set and FLAG_ICON is
		// clear, then the sync image for any refresh bit, then rightDrawable only when there is no
		// refresh bit.
		if ((style & FLAG_REFRESH) != 0 && config.icon != null && (style & FLAG_ICON) == 0) {
			refreshView.setImageDrawable(config.icon);
			refreshView.setVisibility(VISIBLE);
		} else if ((style & FLAG_REFRESH) != 0) {
			refreshView.setImageResource(android.R.drawable.ic_popup_sync);
			refreshView.setVisibility(VISIBLE);
		} else if ((style & FLAG_RIGHT_ICON) != 0 && config.rightDrawable != null) {
			refreshView.setImageDrawable(config.rightDrawable);
			refreshView.setVisibility(VISIBLE);
		} else {
			refreshView.setVisibility(GONE);
		}
		if ((style & FLAG_SEARCH) != 0) {
			// The search button uses the icon only when neither FLAG_ICON nor the refresh button
			// has taken it.
			if (config.icon != null && (style & (FLAG_ICON | FLAG_REFRESH)) == 0) {
				rightView.setImageDrawable(config.icon);
			} else {
				rightView.setImageResource(android.R.drawable.ic_menu_search);
			}
			rightView.setVisibility(VISIBLE);
		} else {
			rightView.setVisibility(GONE);
		}
		// The text button needs both the bit and a non-null rightText.
		if ((style & FLAG_RIGHT_TEXT) != 0 && config.rightText != null) {
			rightTextView.setText(config.rightText);
			rightTextView.setVisibility(VISIBLE);
		} else {
			rightTextView.setVisibility(GONE);
		}
		ScreenState state = AppConfig.getInstance().screenState;
		// The background has one color for the BLACK screen state and another for every other
		// state.
		setBackgroundColor(state == ScreenState.BLACK ? 0xFF1B1E25 : 0xFF3A82E4);
		titleView.setTextColor(0xFFFFFFFF);
		rightTextView.setTextColor(0xFFFFFFFF);
	}

	public void setTitle(String title) {
		// The next refresh rebuilds config from the page, so a title set here lasts only until
		// then.
		config.title = title;
		titleView.setText(title);
		titleView.setVisibility(VISIBLE);
	}

	public TextView getTitleView() {
		return titleView;
	}

	public void setOnHeaderButtonClickListener(HeaderButtonListener listener) {
		// Kept in config.listener, which refresh carries into each new config.
		config.listener = listener;
	}

	/**
	 * 右侧的更多按钮(head_more)作刷新按钮.
	 */
	public void setMoreRefresh(boolean refresh) {
		moreRefresh = Boolean.valueOf(refresh);
		refresh();
	}

	/**
	 * 刷新中: 刷新按钮换成转圈.
	 */
	public void startRefresh() {
		progressBar.setVisibility(VISIBLE);
		// While loading, the progress bar takes the place of head_more.
		refreshView.setVisibility(GONE);
	}

	public void stopRefresh() {
		progressBar.setVisibility(GONE);
		// head_more comes back only under the same conditions on which refresh shows it.
		if ((config.style & FLAG_REFRESH) != 0 || ((config.style & FLAG_RIGHT_ICON) != 0 && config.rightDrawable != null)) {
			refreshView.setVisibility(VISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		// A listener that returns true has handled the click, and the default action is skipped.
		if (config.listener != null && config.listener.onHeaderButtonClick(view)) {
			return;
		}
		// Each button gets an Integer tag in init, so the cast holds; unhandled tags other than 0
		// do nothing.
		if (((Integer) view.getTag()).intValue() == 0 && context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
