/*
 * A bottom bar under a stock chart that either shows a row of action buttons or an inline order
 * form for the current stock. setStockVo picks the stock, and updateMenuByStockType decides which
 * buttons appear. For a tradable stock, a buy or sell tap calls setTradeMode, which calls
 * queryAvailableCount; its response fills exchangeType, priceType, shareholderAccount, the limit
 * prices and a default price, then queues queryCapital, whose response fills availableCount. Price
 * and count edits go through uiHandler to recompute the needed capital. The entrust button leads
 * to a confirm dialog, an optional appropriateness check and then submitEntrust. Every request
 * goes through requestAdapter back into handleResponse, which tells the replies apart by comparing
 * against the three stored request fields.
 */
package com.android.dazhihui.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.GlobalState;
import com.android.dazhihui.database.DatabaseManager;
import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.config.ContactInfo;
import com.android.dazhihui.ui.delegate.config.TradeConstants;
import com.android.dazhihui.ui.delegate.model.AccountManager;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeHelper;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessManager;
import com.android.dazhihui.ui.delegate.screen.hk.TipDialog;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.server.AppState;
import com.android.dazhihui.ui.server.ServerListManager;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.NumberUtil;
import com.android.dazhihui.util.PrefsStore;
import com.android.dazhihui.util.ShareHelper;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.ui.model.IRequestAdapterListener;
import com.android.dazhihui.ui.model.RequestAdapter;
import com.android.dazhihui.ui.model.stock.SelfSelectedStockManager;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.stock.AddWarningActivity;
import com.android.dazhihui.ui.widget.stockchart.MinChartDetailSwitchView;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

/**
 * One instance acts as the listener for its own clicks, network replies, connection state,
 * account-switch progress, idle timeouts, appropriateness results, index updates, keyboard buttons
 * and chart price taps. Each callback below is one of these roles.
 */
public class StockBottomFastWidget extends RelativeLayout implements View.OnClickListener,
        ResponseListener,
        RequestManager.StateListener,
        TradeLoginManager.OrderListener,
        AccountManager.TimeoutListener,
        AppropriatenessManager.AppropriatenessListener,
        IRequestAdapterListener,
        DpIndexFrameWidget.DpIndexDataReceiverListener,
        NumberKeyboard.KeyboardListener,
        MinChartDetailSwitchView.PriceClickListener,
        Observer
{
	/**
	 * These three arrays run in parallel: position i in each one refers to the same index.
	 */
	private static final String[] indexCodes = new String[] { "SH000001", "SZ399001", "SZ399006" };
	private static final String[] indexNames = new String[] { "上证指数", "深证成指", "创业板指" };
	private static final String[] indexShortNames = new String[] { "上证", "深证", "创业" };
	private CustomTextView accountNameText;
	private CustomTextView accountNumberText;
	private RelativeLayout btnBuy;
	private RelativeLayout btnSell;
	private RelativeLayout btnCancel;
	private RelativeLayout btnSelfSelect;
	private RelativeLayout btnMore;
	private RelativeLayout btnWarning;
	private RelativeLayout btnRefresh;
	private RelativeLayout btnHf;
	private RelativeLayout btnShare;
	private RelativeLayout btnDisclaimer;
	private TextView tabTextBuy;
	private TextView tabTextSell;
	private TextView tabTextCancel;
	private TextView tabTextSelfSelect;
	private TextView tabTextMore;
	private TextView tabTextWarning;
	private TextView tabTextRefresh;
	private TextView tabTextHf;
	private TextView tabTextShare;
	private TextView tabTextDisclaimer;
	private ImageView tabImgBuy;
	private ImageView tabImgSell;
	private ImageView tabImgCancel;
	private ImageView tabImgSelfSelect;
	private ImageView tabImgMore;
	private ImageView tabImgWarning;
	private ImageView tabImgRefresh;
	private ImageView tabImgHf;
	private ImageView tabImgShare;
	private ImageView tabImgDisclaimer;
	private Button halfCountButton;
	private Button thirdCountButton;
	private Button entrustButton;
	private NumberKeyboard numberKeyboard;
	private RelativeLayout accountPopLayout;
	/**
	 * Created lazily on the first tap of the account strip, then reused. The buy, sell and more
	 * popups follow the same pattern, and dismissPopups checks each of them for null.
	 */
	PopupWindow accountPopup;
	private AccountAdapter accountAdapter;
	private ListView accountListView;
	private View entrustSetLayout;
	private ImageView entrustAddImage;
	private TextView entrustSetText;
	private View deliverLine;
	private RelativeLayout buyPopLayout;
	PopupWindow buyPopup;
	private RelativeLayout sellPopLayout;
	PopupWindow sellPopup;
	private RelativeLayout morePopLayout;
	PopupWindow morePopup;
	private LinearLayout sharePopLayout;
	private PopupWindow sharePopup;
	private MenuAdapter buyMenuAdapter;
	private MenuAdapter sellMenuAdapter;
	private MenuAdapter moreMenuAdapter;
	private ListView buyListView;
	private ListView sellListView;
	private ListView moreListView;
	private View divideLine1;
	private View divideLine2;
	private View divideLine3;
	private TextView stockNameText;
	private TextView stockCodeText;
	private TextView actualDayText;
	private ImageView closeImage;
	private EditText priceEdit;
	private LinearLayout limitUpLayout;
	private LinearLayout limitDownLayout;
	private TextView limitUpText;
	private TextView limitDownText;
	private EditText countEdit;
	private TextView availableCountText;
	private TextView needCapitalText;
	private LinearLayout funcLayout;
	private Button fullCountButton;
	/**
	 * Row 0 holds black-theme icons and row 1 white-theme icons. Each column lines up with the
	 * same position in moreLabels, and MenuAdapter picks the row from colorStyle.
	 */
	private int[][] moreIcons;
	/**
	 * Rebuilt from scratch by every refreshAccountInfo call. AccountAdapter reads this field
	 * directly rather than keeping a copy, so the popup shows the latest list.
	 */
	ArrayList<AccountItem> accountItems;
	private TradeViewListener tradeViewListener;
	private ChangeFaceListener changeFaceListener;
	private RefreshListener refreshListener;
	/**
	 * Filled from the available-count reply. While it is null, submitEntrust and queryCapital send
	 * "0" in its place. On a margin sell, the value "3" switches the price step to 0.005.
	 */
	private String priceType;
	/**
	 * Must be non-null, together with shareholderAccount, before showEntrustConfirm, submitEntrust
	 * or queryCapital will do anything. It is cleared on a stock change and on an account reset
	 * (message 0).
	 */
	private String exchangeType;
	/**
	 * Chosen in handleResponse from RequestBuilder.accounts by matching exchangeType. If no row
	 * matches it stays null, and the user is told that no shareholder account matched.
	 */
	private String shareholderAccount;
	/**
	 * The quantity string from the capital reply, or "0" when that reply has no rows. resetInputs
	 * sets it back to null, and every quick-fill button does nothing while it is null or empty.
	 */
	private String availableCount;
	/**
	 * An amount per unit, read from reply field 6211 only for a sell when isMarginStock is true.
	 * Message 1 multiplies it by the count instead of using the price.
	 */
	private int needCapital;
	/**
	 * Armed by resetInputs and onPriceClick. The first non-empty price change disarms it and fires
	 * message 2 at once, so a price filled in by code gets its capital query without the usual
	 * 2000 ms wait.
	 */
	private boolean autoFillPrice;
	private Toast toast;
	private TextView toastText;
	private TradeRequest capitalQueryRequest;
	private Dialog entrustConfirmDialog;
	private TextView confirmTitleText;
	private TextView confirmAccountText;
	private TextView confirmStockNameText;
	private TextView confirmStockCodeText;
	private TextView confirmCountText;
	private TextView confirmPriceText;
	private TextView confirmActualDayText;
	private Button confirmEntrustButton;
	private Button confirmCancelButton;
	private LinearLayout nationalDebtLayout;
	/**
	 * Set from outside through setActualDay. A value of 0 hides the days line on the form and
	 * shows "--" in the confirm dialog.
	 */
	private int actualDay;
	private Dialog resultDialog;
	private TextView resultText;
	private Button resultSureButton;
	private Dialog entrustBackDialog;
	private TextView backTipText;
	private Button backSureButton;
	private Button backCancelButton;
	String[] moreLabels;
	private String[] hkMenuLabels;
	private String[] hhMenuLabels;
	private String[] otherMenuLabels;

	public Context context;

	public int extraValueA;
	public int extraValueB;
	RelativeLayout rootView;

	public DpIndexFrameWidget dpIndexWidget;
	public LinearLayout festMenuLayout;
	public LinearLayout tradeContentLayout;
	public ImageView priceDownImage;
	public ImageView priceUpImage;

	/**
	 * The order mode. Modes 1, 5 and 7 are buy-side and get red styling; modes 2, 6 and 8 are
	 * sell-side and get blue. Each mode chooses its own request codes in queryCapital and
	 * submitEntrust.
	 */
	public int tradeMode;
	public StockVo stockVo;
	Dialog changingAccountDialog;
	private LinearLayout dpIndexLayout;
	private TextView dpNameText;
	private TextView zsText;
	private TextView zdfText;
	private RelativeLayout tradeAccountLayout;
	private ImageView switchImage;
	/**
	 * Set by updateMenuByStockType to one of 0 to 9, and then used only to choose a menu layout in
	 * its switch.
	 */
	private int stockType = 0;
	public final int typeMain = 0;
	public final int typeSecond = 1;
	public final int typeThird = 2;
	/**
	 * Shown in the popup that a buy tap opens when RequestBuilder.tradeType is 1. Position 0 and
	 * position 1 line up with the two columns of buyIcons.
	 */
	private String[] buyLabels = { "担保买入", "融资买入" };
	private String[] sellLabels = { "担保卖出", "融券卖出" };
	/**
	 * Row 0 is for the black theme and row 1 for the white theme, with one column per entry in
	 * buyLabels.
	 */
	private int[][] buyIcons = {
			{ R.drawable.icon_ptbuy_black, R.drawable.icon_rzbuy_black },
			{ R.drawable.icon_ptbuy_white, R.drawable.icon_rzbuy_white } };
	private int[][] sellIcons = {
			{ R.drawable.icon_ptsell_black, R.drawable.icon_rqsell_black },
			{ R.drawable.icon_ptsell_white, R.drawable.icon_rqsell_white } };
	/**
	 * Copied from the stock in setTradeMode. A value of 3 gives price steps of 0.001 and the
	 * alternate arrow icons; any other value steps by 0.01.
	 */
	public int decimalLength = 2;
	private final String priceTypeThreeUnused = "3";
	private final String priceTypeTwoUnused = "2";
	/**
	 * True only when the stock's type passes StringUtils.isMoneyType and
	 * AppConfig.isSupportNationalDebt is on. It switches on the special price steps, the
	 * needed-capital formula and the days line.
	 */
	private boolean isMarginStock = false;
	private int statusCode = 0;
	public ScreenState colorStyle = ScreenState.BLACK;
	/**
	 * Read once from preferences in init. When true, account numbers in the header and in the
	 * account list go through AccountMasker.maskString.
	 */
	private boolean protectAccount = false;
	private TradeRequest availableQueryRequest = null;
	private TradeRequest entrustRequest = null;
	/**
	 * Hands every reply, exception and timeout back to this widget's own handlers. Because
	 * handleResponse tells requests apart by reference, each request must be stored in its field
	 * before it is registered here.
	 */
	protected RequestAdapter requestAdapter = new RequestAdapter()
	{
		@Override
		public final void handleResponseEx(Request request, Response response)
		{
			StockBottomFastWidget.this.handleResponse(request,response);
		}
		@Override
		public final void netExceptionEx(Request request, Exception ex)
		{
			StockBottomFastWidget.this.netException(request,ex);
		}
		@Override
		public final void handleTimeoutEx(Request request)
		{
			StockBottomFastWidget.this.handleTimeout(request);
		}
	};

	/**
	 * All three constructors finish in init, so the view tree and listeners exist however the
	 * widget is created.
	 */
	public StockBottomFastWidget(Context paramContext)
	{
		super(paramContext);
		init(paramContext);
	}

	public StockBottomFastWidget(Context paramContext, AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);
		init(paramContext);
	}

	public StockBottomFastWidget(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
	{
		super(paramContext, paramAttributeSet, paramInt);
		init(paramContext);
	}

	// 0: trade session reset, 1: recalculate needed capital, 2: query the available amount
	Handler uiHandler = new Handler()
	{
		@Override
		public final void handleMessage(Message paramMessage)
		{
			// Drops the trade identifiers so that an order cannot go out with the previous
			// account's shareholder account. It then returns to the menu and reloads the account
			// header.
			if (paramMessage.what == 0)
			{
				StockBottomFastWidget.this.shareholderAccount = null;
				StockBottomFastWidget.this.exchangeType = null;
				StockBottomFastWidget.this.priceType = null;
				StockBottomFastWidget.this.festMenuLayout.setVisibility(VISIBLE);
				if (StockBottomFastWidget.this.tradeContentLayout != null)
					StockBottomFastWidget.this.tradeContentLayout.setVisibility(GONE);
				StockBottomFastWidget.this.refreshAccountInfo();
				return;
			}
			if (paramMessage.what == 1)
			{
				// For a margin sell, the capital is needCapital times the count, and the price
				// plays no part. For example, needCapital 100 and count 10 give ￥1000.
				if ((StockBottomFastWidget.this.isMarginStock) && (StockBottomFastWidget.this.tradeMode == 2)){
					if ((StockBottomFastWidget.this.needCapital > 0) && (StockBottomFastWidget.this.countEdit.getText().toString().length() != 0))
					{
						String str = StringUtils.multiply("" + StockBottomFastWidget.this.needCapital, StockBottomFastWidget.this.countEdit.getText().toString()).toString();
						StockBottomFastWidget.this.needCapitalText.setVisibility(VISIBLE);
						StockBottomFastWidget.this.needCapitalText.setText("￥" + str);
						return;
					}
					else {
                        StockBottomFastWidget.this.needCapitalText.setVisibility(INVISIBLE);
						return;
					}
				}else if ((!StockBottomFastWidget.this.priceEdit.getText().toString().equals(".")) && (StockBottomFastWidget.this.priceEdit.length() != 0) && (StockBottomFastWidget.this.countEdit.getText().toString().length() != 0))
				{
					// Otherwise the capital is price times count, for example 10.5 and 200 give
					// 2100. A price of a lone "." is ruled out above because it cannot be
					// multiplied.
					String str = StringUtils.multiply(StockBottomFastWidget.this.priceEdit.getText().toString(), StockBottomFastWidget.this.countEdit.getText().toString()).toString();
					StockBottomFastWidget.this.needCapitalText.setVisibility(VISIBLE);
					StockBottomFastWidget.this.needCapitalText.setText("￥" + str);
					return;
				}else {
                    StockBottomFastWidget.this.needCapitalText.setVisibility(INVISIBLE);
					return;
				}
			}

			// Runs on the UI thread, so the capital query reads the current text of the price
			// field.
			if (paramMessage.what == 2)
			{
				StockBottomFastWidget.this.queryCapital();
			}
		}
	};

	/**
	 * Called with true when the order form opens and false when it closes, so the host can adjust
	 * its own layout.
	 */
	public void setTradeViewShowState(TradeViewListener paramTradeViewListener)
	{
		this.tradeViewListener = paramTradeViewListener;
	}

	public void setChangeFaceListener(ChangeFaceListener paramChangeFaceListener)
	{
		this.changeFaceListener = paramChangeFaceListener;
	}

	public void setRefreshListener(RefreshListener paramRefreshListener)
	{
		this.refreshListener = paramRefreshListener;
	}

	/**
	 * Draws the stock code centred on the short_bg image and broadcasts a launcher
	 * install-shortcut intent. Tapping the shortcut opens the stock with its code, name and type
	 * as extras.
	 */
	void createShortcut(String shortcutName, StockVo vo)
	{
		String code = vo.getCode();
		int textSize = getResources().getDimensionPixelSize(R.dimen.font13);
		BitmapDrawable drawable = (BitmapDrawable)getResources().getDrawable(R.drawable.short_bg);
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		// Only an opaque background gets the 16-bit format without alpha.
		Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(textSize);
		paint.setColor(Color.WHITE);
		// shrink the code text until it fits on the icon
		for (int textWidth = NumberUtil.getTextWidth(code, textSize); textWidth > width - getResources().getDimensionPixelOffset(R.dimen.dip4); textWidth = NumberUtil.getTextWidth(code, textSize))
		{
			textSize--;
		}
		paint.setTextSize(textSize);
		canvas.drawText(code, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2, paint);
		if (shortcutName != null && shortcutName.equals("星辰财经"))
			shortcutName = " 星辰财经  ";
		Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		intent.putExtra("android.intent.extra.shortcut.NAME", shortcutName);
		// Asks the launcher not to add a second shortcut if one with the same intent already
		// exists.
		intent.putExtra("duplicate", false);
		Intent viewIntent = new Intent("com.dazhihui.android.ACTION_VIEW_STOCK");
		viewIntent.putExtra("code", vo.getCode());
		viewIntent.putExtra("name", vo.getName());
		viewIntent.putExtra("type", vo.getType());
		// The BUNDLE_SHORT and tName extras are read by the target activity to know it was started
		// from a shortcut.
		viewIntent.putExtra("BUNDLE_SHORT", 1);
		viewIntent.putExtra("tName", shortcutName);
		viewIntent.setClassName(this.context.getPackageName(), "com.android.dazhihui.dzh.dzh");
		// A new task is needed because the launcher starts it from outside the app.
		viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		viewIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		intent.putExtra("android.intent.extra.shortcut.INTENT", viewIntent);
		intent.putExtra("android.intent.extra.shortcut.ICON", bitmap);
		// Sent through the activity held by PushManager rather than this.context.
		PushManager.getInstance().activity.sendBroadcast(intent);
	}

	/**
	 * Inflates stock_bottom_layout, finds the menu views and wires their clicks to onClick. The
	 * order form is not built here; initTradeViews does that on first use.
	 */
	private void init(Context paramContext)
	{
		this.context = paramContext;
		this.rootView = ((RelativeLayout)LayoutInflater.from(paramContext).inflate(R.layout.stock_bottom_layout, null));
		// Full width, and height wrapping the content, so the bar only takes the room its visible
		// rows need.
		addView(this.rootView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.dpIndexLayout = ((LinearLayout)this.rootView.findViewById(R.id.ll_dpindex));
		this.dpNameText = ((TextView)this.rootView.findViewById(R.id.tv_dp_name));
		this.zsText = ((TextView)this.rootView.findViewById(R.id.tv_zs));
		this.zdfText = ((TextView)this.rootView.findViewById(R.id.tv_zdf));
		this.dpIndexWidget = ((DpIndexFrameWidget)this.rootView.findViewById(R.id.rl_index_min));
		this.festMenuLayout = ((LinearLayout)this.rootView.findViewById(R.id.festmenu));
		this.tradeAccountLayout = ((RelativeLayout)this.rootView.findViewById(R.id.trade_account_layout));
		this.switchImage = ((ImageView)this.rootView.findViewById(R.id.img_switch));
		this.accountNameText = ((CustomTextView)this.rootView.findViewById(R.id.name));
		this.accountNumberText = ((CustomTextView)this.rootView.findViewById(R.id.account));
		this.btnBuy = ((RelativeLayout)this.rootView.findViewById(R.id.btn_buy));
		this.btnSell = ((RelativeLayout)this.rootView.findViewById(R.id.btn_sell));
		this.btnCancel = ((RelativeLayout)this.rootView.findViewById(R.id.btn_cancel));
		this.btnSelfSelect = ((RelativeLayout)this.rootView.findViewById(R.id.btn_zx));
		this.btnMore = ((RelativeLayout)this.rootView.findViewById(R.id.btn_more));
		this.btnWarning = ((RelativeLayout)this.rootView.findViewById(R.id.btn_yj));
		this.btnRefresh = ((RelativeLayout)this.rootView.findViewById(R.id.btn_refresh));
		this.btnHf = ((RelativeLayout)this.rootView.findViewById(R.id.btn_hf));
		this.btnShare = ((RelativeLayout)this.rootView.findViewById(R.id.btn_share));
		this.btnDisclaimer = ((RelativeLayout)this.rootView.findViewById(R.id.btn_sm));
		this.tabTextBuy = ((TextView)this.rootView.findViewById(R.id.tab_text_buy));
		this.tabTextSell = ((TextView)this.rootView.findViewById(R.id.tab_text_sell));
		this.tabTextCancel = ((TextView)this.rootView.findViewById(R.id.tab_text_cancel));
		this.tabTextSelfSelect = ((TextView)this.rootView.findViewById(R.id.tab_text_zx));
		this.tabTextMore = ((TextView)this.rootView.findViewById(R.id.tab_text_more));
		this.tabTextWarning = ((TextView)this.rootView.findViewById(R.id.tab_text_yj));
		this.tabTextRefresh = ((TextView)this.rootView.findViewById(R.id.tab_text_refresh));
		this.tabTextHf = ((TextView)this.rootView.findViewById(R.id.tab_text_hf));
		this.tabTextShare = ((TextView)this.rootView.findViewById(R.id.tab_text_share));
		this.tabTextDisclaimer = ((TextView)this.rootView.findViewById(R.id.tab_text_sm));
		this.tabImgBuy = ((ImageView)this.rootView.findViewById(R.id.tab_img_buy));
		this.tabImgSell = ((ImageView)this.rootView.findViewById(R.id.tab_img_sell));
		this.tabImgCancel = ((ImageView)this.rootView.findViewById(R.id.tab_img_cancel));
		this.tabImgSelfSelect = ((ImageView)this.rootView.findViewById(R.id.tab_img_zx));
		this.tabImgMore = ((ImageView)this.rootView.findViewById(R.id.tab_img_more));
		this.tabImgWarning = ((ImageView)this.rootView.findViewById(R.id.tab_img_yj));
		this.tabImgRefresh = ((ImageView)this.rootView.findViewById(R.id.tab_img_refresh));
		this.tabImgHf = ((ImageView)this.rootView.findViewById(R.id.tab_img_hf));
		this.tabImgShare = ((ImageView)this.rootView.findViewById(R.id.tab_img_share));
		this.tabImgDisclaimer = ((ImageView)this.rootView.findViewById(R.id.tab_img_sm));
		this.divideLine1 = this.rootView.findViewById(R.id.divide_line1);
		this.divideLine2 = this.rootView.findViewById(R.id.divide_line2);
		this.divideLine3 = this.rootView.findViewById(R.id.divide_line3);
		this.dpIndexLayout.setOnClickListener(this);
		this.tradeAccountLayout.setOnClickListener(this);
		this.btnBuy.setOnClickListener(this);
		this.btnSell.setOnClickListener(this);
		this.btnCancel.setOnClickListener(this);
		this.btnSelfSelect.setOnClickListener(this);
		this.btnMore.setOnClickListener(this);
		this.btnWarning.setOnClickListener(this);
		this.btnRefresh.setOnClickListener(this);
		this.btnHf.setOnClickListener(this);
		this.btnShare.setOnClickListener(this);
		this.btnDisclaimer.setOnClickListener(this);
		this.dpIndexWidget.setDpIndexDataReceiverListener(this);
		// Registers for connection state changes, so onStateChanged can restart the trade session
		// after a reconnect. onDetachedFromWindow removes this registration.
		RequestManager.getInstance().addStateListener(this);

		this.protectAccount = PrefsStore.getInstance(this.context).getBoolean("IS_PROTECT_ACCOUNT");
		// Observes GlobalState only when the resource flag is on, so update can refresh the
		// self-select button when another screen changes the list.
		if (getResources().getBoolean(R.bool.isSupportSyncSelectedStks))
			GlobalState.getInstance().addObserver(this);
	}

	/**
	 * Binds the order-form views and wires their listeners. It runs lazily from setTradeMode or
	 * the close button when tradeContentLayout is still null, so the price and count fields are
	 * null until the first form open.
	 */
	private void initTradeViews(View paramView)
	{
		this.tradeContentLayout = ((LinearLayout)paramView.findViewById(R.id.ll_trade_content));
		this.stockNameText = ((TextView)paramView.findViewById(R.id.tv_stock_name));
		this.stockCodeText = ((TextView)paramView.findViewById(R.id.tv_stock_code));
		this.actualDayText = ((TextView)paramView.findViewById(R.id.tv_actualDay));
		this.closeImage = ((ImageView)paramView.findViewById(R.id.img_close));
		this.priceDownImage = ((ImageView)paramView.findViewById(R.id.img_price_down));
		this.priceUpImage = ((ImageView)paramView.findViewById(R.id.img_price_up));
		this.priceEdit = ((EditText)paramView.findViewById(R.id.et_price));
		this.limitUpLayout = ((LinearLayout)paramView.findViewById(R.id.ll_zt));
		this.limitDownLayout = ((LinearLayout)paramView.findViewById(R.id.ll_dt));
		this.limitUpText = ((TextView)paramView.findViewById(R.id.tv_ztj));
		this.limitDownText = ((TextView)paramView.findViewById(R.id.tv_dtj));
		this.countEdit = ((EditText)paramView.findViewById(R.id.et_count));
		this.availableCountText = ((TextView)paramView.findViewById(R.id.tv_avacount));
		this.needCapitalText = ((TextView)paramView.findViewById(R.id.tv_need_captial));
		this.funcLayout = ((LinearLayout)paramView.findViewById(R.id.ll_func));
		this.fullCountButton = ((Button)paramView.findViewById(R.id.btn_qc));
		this.halfCountButton = ((Button)paramView.findViewById(R.id.btn_bc));
		this.thirdCountButton = ((Button)paramView.findViewById(R.id.btn_sc));
		this.entrustButton = ((Button)paramView.findViewById(R.id.btn_entrust));
		// With the drawing cache on and a fixed background colour, a snapshot of the form has an
		// opaque background.
		this.tradeContentLayout.setDrawingCacheEnabled(true);
		this.tradeContentLayout.setDrawingCacheBackgroundColor(this.context.getResources().getColor(R.color.fest_trade_bg));
		// NumberKeyboard replaces the system keyboard for both fields. It starts bound to
		// countEdit and is re-pointed through attach when the price field is touched.
		this.numberKeyboard = new NumberKeyboard(paramView, this.context, this.countEdit);
		this.numberKeyboard.setMode(this.tradeMode);
		this.numberKeyboard.listener = this;
		this.closeImage.setOnClickListener(this);
		this.priceDownImage.setOnClickListener(this);
		this.priceUpImage.setOnClickListener(this);
		this.limitUpLayout.setOnClickListener(this);
		this.limitDownLayout.setOnClickListener(this);
		this.fullCountButton.setOnClickListener(this);
		this.halfCountButton.setOnClickListener(this);
		this.thirdCountButton.setOnClickListener(this);
		this.entrustButton.setOnClickListener(this);
		this.priceEdit.addTextChangedListener(new TextWatcher()
		{
			@Override
			public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
			{
				// Debounces the capital recalculation. Each change cancels any pending message 1
				// and reschedules it for 500 ms, so typing "12.5" quickly triggers one
				// recalculation instead of four.
				StockBottomFastWidget.this.uiHandler.removeMessages(1);
				StockBottomFastWidget.this.uiHandler.sendEmptyMessageDelayed(1, 500L);
				// For modes 2 and 6, only the first filled-in price triggers a capital query. For
				// modes 1, 5, 7 and 8 the query depends on the price, so manual edits also
				// re-query, but only after 2000 ms without further changes.
				if ((StockBottomFastWidget.this.tradeMode != 1) && (StockBottomFastWidget.this.tradeMode != 5) && (StockBottomFastWidget.this.tradeMode != 7) && (StockBottomFastWidget.this.tradeMode != 8))
				{
					if ((paramCharSequence.length() != 0) && (StockBottomFastWidget.this.autoFillPrice))
					{
						StockBottomFastWidget.this.autoFillPrice = false;
						StockBottomFastWidget.this.uiHandler.sendEmptyMessage(2);
					}
				}
				else if (paramCharSequence.length() != 0) {
					if (StockBottomFastWidget.this.autoFillPrice)
					{
						StockBottomFastWidget.this.autoFillPrice = false;
						StockBottomFastWidget.this.uiHandler.sendEmptyMessage(2);
					}
					else
					{
						StockBottomFastWidget.this.uiHandler.removeMessages(2);
						StockBottomFastWidget.this.uiHandler.sendEmptyMessageDelayed(2, 2000L);
					}
				}

			}

			@Override
			public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
			{
			}

			@Override
			public final void afterTextChanged(Editable paramEditable)
			{
			}
		});
		this.countEdit.addTextChangedListener(new TextWatcher()
		{
			@Override
			public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
			{
				StockBottomFastWidget.this.uiHandler.removeMessages(1);
				StockBottomFastWidget.this.uiHandler.sendEmptyMessageDelayed(1, 500L);
			}

			@Override
			public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
			{
			}

			@Override
			public final void afterTextChanged(Editable paramEditable)
			{
			}
		});
		// Returning true consumes the touch, so the system input method does not open. The custom
		// keyboard is attached instead and the row of quantity buttons is hidden.
		this.priceEdit.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
			{
				StockBottomFastWidget.this.funcLayout.setVisibility(View.GONE);
				StockBottomFastWidget.this.numberKeyboard.attach(StockBottomFastWidget.this.priceEdit);
				StockBottomFastWidget.this.priceEdit.requestFocus();
				return true;
			}
		});
		// When focus leaves the price field, the keyboard hides and the quantity buttons come
		// back; when focus arrives, the reverse happens.
		this.priceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public final void onFocusChange(View paramView, boolean paramBoolean){
				if (paramBoolean){
					StockBottomFastWidget.this.funcLayout.setVisibility(View.GONE);
					StockBottomFastWidget.this.numberKeyboard.attach(StockBottomFastWidget.this.priceEdit);
				}else {
                    StockBottomFastWidget.this.funcLayout.setVisibility(View.VISIBLE);
					StockBottomFastWidget.this.numberKeyboard.hide();
				}
			}
		});
		// Same handling as the price field, but binds the keyboard to the count field.
		this.countEdit.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
			{
                StockBottomFastWidget.this.funcLayout.setVisibility(View.GONE);
                StockBottomFastWidget.this.numberKeyboard.attach(StockBottomFastWidget.this.countEdit);
                StockBottomFastWidget.this.countEdit.requestFocus();
				return true;
			}

		});
		this.countEdit.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public final void onFocusChange(View paramView, boolean paramBoolean){
				if (paramBoolean){
                    StockBottomFastWidget.this.funcLayout.setVisibility(View.GONE);
                    StockBottomFastWidget.this.numberKeyboard.attach(StockBottomFastWidget.this.countEdit);
				}else {
                    StockBottomFastWidget.this.funcLayout.setVisibility(View.VISIBLE);
                    StockBottomFastWidget.this.numberKeyboard.hide();
				}
			}
		});
	}

	/**
	 * Builds the share sheet on first use and then toggles it. It is anchored to the bottom centre
	 * of rootView and spans the full width (-1), with its height wrapping the content (-2).
	 */
	public final void toggleSharePopup()
	{
		if (this.sharePopup == null)
		{
			this.sharePopup = new PopupWindow(this.context);
			this.sharePopup.setBackgroundDrawable(new ColorDrawable(0));
			this.sharePopup.setFocusable(true);
			this.sharePopup.setOutsideTouchable(true);
			this.sharePopLayout = ((LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.popupwindow_share_new, null, false));
			TextView weixinView = (TextView)this.sharePopLayout.findViewById(R.id.shareWeixing);
			TextView pengyouView = (TextView)this.sharePopLayout.findViewById(R.id.sharePengyou);
			TextView weiboView = (TextView)this.sharePopLayout.findViewById(R.id.shareWeiBo);
			TextView cancelView = (TextView)this.sharePopLayout.findViewById(R.id.cancelView);
			weixinView.setOnClickListener(this);
			pengyouView.setOnClickListener(this);
			weiboView.setOnClickListener(this);
			cancelView.setOnClickListener(this);
			this.sharePopup.setContentView(this.sharePopLayout);
			this.sharePopup.setWidth(-1);
			this.sharePopup.setHeight(-2);
			this.sharePopup.setBackgroundDrawable(new ColorDrawable(Color.RED));
		}
		if (this.sharePopup.isShowing()){
			this.sharePopup.dismiss();
		}else {
			this.sharePopup.showAtLocation(this.rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/**
	 * For a code that StringUtils.getIndexPosition finds (result 0 or more), the warning screen
	 * gets screenId 8002 plus that position; any other code gets 8001. Name and code go along in
	 * both cases.
	 */
	public final void openWarning()
	{
		String code = this.stockVo.getCode();
		String name = this.stockVo.getName();
		Bundle bundle = new Bundle();
		int i = StringUtils.getIndexPosition(code);
		if (i >= 0){
			bundle.putInt("index", i);
			bundle.putInt("screenId", 8002);
		}else {
			bundle.putInt("screenId", 8001);
		}
		bundle.putString("name", name);
		bundle.putString("code", code);
		PushManager.getInstance().activity.startScreen(AddWarningActivity.class, bundle);
	}

	/**
	 * Opens the order form in the given mode. tradeMode is assigned before resetInputs because
	 * resetInputs chooses the sellable or buyable label from it. The method ends with
	 * queryAvailableCount, which starts the chain of requests that fills the form.
	 */
	void setTradeMode(int paramInt)
	{
		if (this.tradeViewListener != null)
			this.tradeViewListener.onTradeViewVisible(true);
		if (this.tradeContentLayout == null)
			initTradeViews(this.rootView);
		this.tradeMode = paramInt;
		if (this.numberKeyboard != null)
			this.numberKeyboard.setMode(this.tradeMode);
		resetInputs();
		this.stockNameText.setText(this.stockVo.getName());
		// Drops the two-letter market prefix, so "SH000001" is shown as "000001".
		this.stockCodeText.setText(this.stockVo.getCode().substring(2));
		if (this.isMarginStock && this.actualDay != 0){
			this.actualDayText.setVisibility(View.VISIBLE);
			this.actualDayText.setText("实际占款天数:" + this.actualDay + "天");
		}else {
            this.actualDayText.setVisibility(View.GONE);
		}
		this.decimalLength = this.stockVo.getmDecimalLen();
		// Buy-side modes get red frames, a red button and red arrows; every other mode gets blue.
		if ((this.tradeMode == 1) || (this.tradeMode == 5) || (this.tradeMode == 7)){
			this.needCapitalText.setBackgroundResource(R.color.fest_trade_need_captial_buy);
			this.priceEdit.setBackgroundResource(R.drawable.wt_et_frame_red);
			this.countEdit.setBackgroundResource(R.drawable.wt_et_frame_red);
			this.entrustButton.setBackgroundResource(R.drawable.wt_button_buy);
			this.entrustButton.setTextColor(getResources().getColorStateList(R.color.wt_button_buy_text_color));
			if (this.decimalLength == 3){
                this.priceUpImage.setBackgroundResource(R.drawable.wt_price_up_red2);
                this.priceDownImage.setBackgroundResource(R.drawable.wt_price_down_red2);
			}else {
                this.priceUpImage.setBackgroundResource(R.drawable.wt_price_up_red);
                this.priceDownImage.setBackgroundResource(R.drawable.wt_price_down_red);
			}
		}else {
            this.needCapitalText.setBackgroundResource(R.color.fest_trade_need_captial_sell);
            this.priceEdit.setBackgroundResource(R.drawable.wt_et_frame_blue);
            this.countEdit.setBackgroundResource(R.drawable.wt_et_frame_blue);
            this.entrustButton.setBackgroundResource(R.drawable.wt_button_sell);
            this.entrustButton.setTextColor(getResources().getColorStateList(R.color.wt_button_sell_text_color));
			if (this.decimalLength == 3){
                this.priceUpImage.setBackgroundResource(R.drawable.wt_price_up_blue2);
                this.priceDownImage.setBackgroundResource(R.drawable.wt_price_down_blue2);
			}else {
                this.priceUpImage.setBackgroundResource(R.drawable.wt_price_up_blue);
                this.priceDownImage.setBackgroundResource(R.drawable.wt_price_down_blue);
			}
		}
		// Modes outside 1, 2, 5, 6, 7 and 8 keep whatever button text was set last.
		if (this.tradeMode == 1){
            this.entrustButton.setText("买入");
		}else if (this.tradeMode == 2){
            this.entrustButton.setText("卖出");
		}else if (this.tradeMode == 6){
            this.entrustButton.setText("担保卖出");
		}else if ( this.tradeMode == 5){
            this.entrustButton.setText("担保买入");
		}else if (tradeMode == 8){
            this.entrustButton.setText("融券卖出");
		}else if (tradeMode == 7){
            this.entrustButton.setText("融资买入");
		}

        this.festMenuLayout.setVisibility(View.GONE);
        this.tradeContentLayout.setVisibility(View.VISIBLE);
		queryAvailableCount();
	}

	/**
	 * Clears price, count and capital, and resets the quantity label to its placeholder. Setting
	 * autoFillPrice here lets the price filled by the next available-count reply trigger the
	 * capital query at once.
	 */
	private void resetInputs()
	{
		this.needCapitalText.setText("");
		this.priceEdit.setText("");
		this.countEdit.setText("");
		if ((this.tradeMode == 2) || (this.tradeMode == 6) || (this.tradeMode == 8)){
            this.availableCountText.setText("可卖-股");
		}else {
            this.availableCountText.setText("可买-股");
		}
		// While this is null, the quantity buttons on the form and on the keyboard do nothing
		// until the capital reply arrives.
		this.availableCount = null;
		this.needCapitalText.setText("");
        this.needCapitalText.setVisibility(View.INVISIBLE);
		this.autoFillPrice = true;
	}

	/**
	 * Brings the bar in front of its siblings, reports whether the order form is open, and
	 * restarts the index refresh that dismissPopups stops.
	 */
	public final void onShow()
	{
		bringToFront();
		if ((this.tradeViewListener != null) && (this.tradeContentLayout != null) && (this.tradeContentLayout.getVisibility() == View.VISIBLE)){
            this.tradeViewListener.onTradeViewVisible(true);
		}else {
            this.tradeViewListener.onTradeViewVisible(false);
		}
		if (this.dpIndexWidget != null)
            this.dpIndexWidget.startRefresh();
	}

	/**
	 * Stops the index refresh and closes the account, buy, sell and more popups if they are
	 * showing. The share popup is handled only by toggleSharePopup.
	 */
	public final void dismissPopups()
	{
		if (this.dpIndexWidget != null)
            this.dpIndexWidget.stopRefresh();
		if ((this.accountPopup != null) && (this.accountPopup.isShowing()))
            this.accountPopup.dismiss();
		if ((this.buyPopup != null) && (this.buyPopup.isShowing()))
            this.buyPopup.dismiss();
		if ((this.sellPopup != null) && (this.sellPopup.isShowing()))
            this.sellPopup.dismiss();
		if ((this.morePopup != null) && (this.morePopup.isShowing()))
            this.morePopup.dismiss();
	}

	/**
	 * Switches the bar to a new stock: it closes the form, shows the menu, and clears the trade
	 * identifiers so the next available-count reply fills them for this stock. It then
	 * re-evaluates the self-select label and the menu layout.
	 */
	public void setStockVo(StockVo paramStockVo)
	{
		if (this.tradeContentLayout != null)
            this.tradeContentLayout.setVisibility(View.GONE);

		if ((this.tradeContentLayout != null) && (this.tradeContentLayout.getVisibility() == View.VISIBLE) && (this.tradeViewListener != null))
            this.tradeViewListener.onTradeViewVisible(false);

        this.festMenuLayout.setVisibility(View.VISIBLE);
        this.stockVo = paramStockVo;
		if ((!StringUtils.isMoneyType(this.stockVo.getType())) || (!AppConfig.isSupportNationalDebt()))
            this.isMarginStock = false;
		else
            this.isMarginStock = true;
        this.shareholderAccount = null;
        this.exchangeType = null;
        this.priceType = null;
		updateSelfSelectButton();
		updateMenuByStockType();
	}

	public void setActualDay(int paramInt)
	{
		this.actualDay = paramInt;
	}

	/**
	 * Classifies the stock with the StringUtils tests in a fixed order, and the first match wins;
	 * for example, a stock that passes isAStock is never checked with isFund. Each class then
	 * shows its own set of buttons.
	 */
	public final void updateMenuByStockType()
	{
		if ((this.stockVo != null) && (this.stockVo != null))
        {
			if (StringUtils.isAStock(this.stockVo.getType(), this.stockVo.getMarketType()))
                this.stockType = 0;
			else if (StringUtils.isFund(this.stockVo.getType()))
                this.stockType = 1;
			else if (StringUtils.isFutures(this.stockVo.getType(), this.stockVo.getMarketType()))
                this.stockType = 5;
			else if (StringUtils.isHkType(this.stockVo.getType(), this.stockVo.getMarketType()))
                this.stockType = 3;
			else if (StringUtils.isHhStock(this.stockVo.getType(), this.stockVo.getMarketType()))
                this.stockType = 4;
			else if (StringUtils.isIndex(this.stockVo.getType(), this.stockVo.getMarketType()))
                this.stockType = 2;
			else if (StringUtils.isPlate(this.stockVo.getCode()))
                this.stockType = 6;
			else if (StringUtils.isBond(this.stockVo.getType(), this.stockVo.getMarketType()))
                this.stockType = 8;
			else if (StringUtils.isMoneyType(this.stockVo.getType()))
                this.stockType = 9;
            else
                this.stockType = 7;
			int i = this.stockType;
			if (this.stockVo != null)
			{
				// Classes 0, 1, 8 and 9 get the trading menu. Classes 2, 5, 6 and 7 use the others
				// menu from resources, 3 uses the hk menu and 4 uses the hh menu.
				switch (i)
				{
					case 0:
					case 1:
					case 8:
					case 9:
                        this.btnBuy.setVisibility(View.VISIBLE);
                        this.btnSell.setVisibility(View.VISIBLE);
                        // The cancel button is shown only when AppConfig.getAppFlag() returns
                        // 8659.
                        if (AppConfig.getAppFlag() == 8659){
                            this.btnCancel.setVisibility(View.VISIBLE);
                        }else {
                            this.btnCancel.setVisibility(View.GONE);
                        }
                        this.btnSelfSelect.setVisibility(View.VISIBLE);
                        this.btnMore.setVisibility(View.VISIBLE);
                        this.btnWarning.setVisibility(View.GONE);
                        this.btnRefresh.setVisibility(View.GONE);
                        this.btnHf.setVisibility(View.GONE);
                        this.btnShare.setVisibility(View.GONE);
                        this.btnDisclaimer.setVisibility(View.GONE);
                        refreshAccountInfo();
                        // Only the trading layout registers for session timeouts; the other
                        // layouts set the listener back to null.
                        AccountManager.getInstance(getContext()).timeoutListener = this;
                        // Logged in shows the account strip; logged out shows the index strip in
                        // the same place.
                        if (RequestBuilder.isLoggedIn()){
                            this.dpIndexLayout.setVisibility(View.GONE);
                            this.tradeAccountLayout.setVisibility(View.VISIBLE);
                        }else {
                            this.dpIndexLayout.setVisibility(View.VISIBLE);
                            this.tradeAccountLayout.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
					case 5:
					case 6:
					case 7:
						if (this.otherMenuLabels == null)
                            this.otherMenuLabels = getResources().getStringArray(R.array.stock_bottom_others_menu);
                        this.btnBuy.setVisibility(View.GONE);
                        this.btnSell.setVisibility(View.GONE);
                        this.btnCancel.setVisibility(View.GONE);
                        this.btnMore.setVisibility(View.GONE);
                        this.btnSelfSelect.setVisibility(View.GONE);
                        this.btnWarning.setVisibility(View.GONE);
                        this.btnRefresh.setVisibility(View.GONE);
                        this.btnHf.setVisibility(View.GONE);
                        this.btnShare.setVisibility(View.GONE);
                        this.btnDisclaimer.setVisibility(View.GONE);
						String[] othersMenuLabels = this.otherMenuLabels;
						int j = othersMenuLabels.length;
						int k = 0;
						// A button is shown when any configured label contains that button's
						// current tab text. The self-select tab text switches between two labels
						// in updateSelfSelectButton, so the match depends on which label it
						// currently shows.
						while (k < j){
							String str5 = othersMenuLabels[k];
							if (str5.contains(this.tabTextSelfSelect.getText().toString()))
							{
                                this.btnSelfSelect.setVisibility(View.VISIBLE);
							}else if (str5.contains(this.tabTextWarning.getText().toString()))
							{
                                this.btnWarning.setVisibility(View.VISIBLE);
							}else if (str5.contains(this.tabTextRefresh.getText().toString()))
							{
                                this.btnRefresh.setVisibility(View.VISIBLE);
							}else if (str5.contains(this.tabTextHf.getText().toString())){
                                this.btnHf.setVisibility(View.VISIBLE);
							}else if (str5.contains(this.tabTextShare.getText().toString())){
                                this.btnShare.setVisibility(View.VISIBLE);
							}else if (str5.contains(this.tabTextDisclaimer.getText().toString())){
                                this.btnDisclaimer.setVisibility(View.VISIBLE);
							}
							k++;
						}
                        AccountManager.getInstance(getContext()).timeoutListener = null;
                        this.dpIndexLayout.setVisibility(View.VISIBLE);
                        this.tradeAccountLayout.setVisibility(View.GONE);
						break;
					case 3:
						if (this.hkMenuLabels == null)
                            this.hkMenuLabels = getResources().getStringArray(R.array.stock_bottom_hk_menu);
                        this.btnBuy.setVisibility(View.GONE);
                        this.btnSell.setVisibility(View.GONE);
                        this.btnCancel.setVisibility(View.GONE);
                        this.btnMore.setVisibility(View.GONE);
                        this.btnSelfSelect.setVisibility(View.GONE);
                        this.btnWarning.setVisibility(View.GONE);
                        this.btnRefresh.setVisibility(View.GONE);
                        this.btnHf.setVisibility(View.GONE);
                        this.btnShare.setVisibility(View.GONE);
                        this.btnDisclaimer.setVisibility(View.GONE);
						String[] hkMenuLabels = this.hkMenuLabels;
						int m = hkMenuLabels.length;
						int n = 0;
						while (n < m)
						{
							String str4 = hkMenuLabels[n];
							if (str4.contains(this.tabTextSelfSelect.getText().toString()))
                                this.btnSelfSelect.setVisibility(View.VISIBLE);
                        else if (str4.contains(this.tabTextWarning.getText().toString()))
                                this.btnWarning.setVisibility(View.VISIBLE);
                        else if (str4.contains(this.tabTextRefresh.getText().toString()))
                                this.btnRefresh.setVisibility(View.VISIBLE);
                        else if (str4.contains(this.tabTextHf.getText().toString()))
                                this.btnHf.setVisibility(View.VISIBLE);
                        else if (str4.contains(this.tabTextShare.getText().toString()))
                                this.btnShare.setVisibility(View.VISIBLE);
                        else if (str4.contains(this.tabTextDisclaimer.getText().toString())){
                                this.btnDisclaimer.setVisibility(View.VISIBLE);
							}
							n++;
						}
                        AccountManager.getInstance(getContext()).timeoutListener = null;
                        this.dpIndexLayout.setVisibility(View.VISIBLE);
                        this.tradeAccountLayout.setVisibility(View.GONE);
						break;
					case 4:
						if (this.hhMenuLabels == null)
                            this.hhMenuLabels = getResources().getStringArray(R.array.stock_bottom_hh_menu);
                        this.btnBuy.setVisibility(View.GONE);
                        this.btnSell.setVisibility(View.GONE);
                        this.btnCancel.setVisibility(View.GONE);
                        this.btnMore.setVisibility(View.GONE);
                        this.btnSelfSelect.setVisibility(View.GONE);
                        this.btnWarning.setVisibility(View.GONE);
                        this.btnRefresh.setVisibility(View.GONE);
                        this.btnHf.setVisibility(View.GONE);
                        this.btnShare.setVisibility(View.GONE);
                        this.btnDisclaimer.setVisibility(View.GONE);
						String[] hhMenuLabels = this.hhMenuLabels;
						int i1 = hhMenuLabels.length;
						int i2 = 0;
						while (i2 < i1){
							String str3 = hhMenuLabels[i2];
							if (str3.contains(this.tabTextSelfSelect.getText().toString()))
                                this.btnSelfSelect.setVisibility(View.VISIBLE);
                        else if (str3.contains(this.tabTextWarning.getText().toString()))
                                this.btnWarning.setVisibility(View.VISIBLE);
                        else if (str3.contains(this.tabTextRefresh.getText().toString()))
                                this.btnRefresh.setVisibility(View.VISIBLE);
                        else if (str3.contains(this.tabTextHf.getText().toString()))
                                this.btnHf.setVisibility(View.VISIBLE);
                        else if (str3.contains(this.tabTextShare.getText().toString()))
                                this.btnShare.setVisibility(View.VISIBLE);
                        else if (str3.contains(this.tabTextDisclaimer.getText().toString())){
                                this.btnDisclaimer.setVisibility(View.VISIBLE);
							}
							i2++;
						}
                        AccountManager.getInstance(getContext()).timeoutListener = null;
                        this.dpIndexLayout.setVisibility(View.VISIBLE);
                        this.tradeAccountLayout.setVisibility(View.GONE);
						break;
					default:
						break;
				}

			}

			// Applied after the switch, so the configuration flag overrides any layout that showed
			// the more button.
			if (!AppConfig.isSupportHqBottomMore())
                this.btnMore.setVisibility(View.GONE);

		}
	}

	/**
	 * Rebuilds accountItems from DatabaseHelper.tradeAccounts, where column 0 is the type, column
	 * 2 the account and column 6 (if present) the name, and refreshes the header. When logged in,
	 * the current account, matched on both email and level, is left out. For example, with three
	 * rows where row 1 is current, the list holds rows 2 and 0.
	 */
	public final void refreshAccountInfo()
	{
		this.accountItems = new ArrayList<>();
		ContactInfo contactInfo = TradeLoginManager.getInstance().currentAccount;
		if ((DatabaseHelper.tradeAccounts != null) && (DatabaseHelper.tradeAccounts.length > 0))
		{

			for (int i = -1 + DatabaseHelper.tradeAccounts.length; i >= 0; i--)
			{
				String str1 = "";
				// Rows with seven or fewer columns have no name, so the name stays empty apart
				// from the type suffix.
				if (DatabaseHelper.tradeAccounts[i].length > 6){
					str1 = DatabaseHelper.tradeAccounts[i][6];
				}
				// Rows of type "1" get the 【融】 suffix, the same marker the header adds when the
				// current account's level is 1.
				if (DatabaseHelper.tradeAccounts[i][0].equals("1")){
					str1 = str1 + "【融】";
				}
				String str2 = DatabaseHelper.tradeAccounts[i][2];
				String str3 = DatabaseHelper.tradeAccounts[i][0];
				// When logged in without a current ContactInfo, no row passes this test, so the
				// list stays empty.
				if((RequestBuilder.isLoggedIn() ) && (contactInfo != null) && ((!contactInfo.email.equals(str2)) || (!("" + contactInfo.level).equals(str3)))
						|| (!RequestBuilder.isLoggedIn()))
                {
					AccountItem item = new AccountItem();
					item.account = str2;
					item.name = str1;
					item.type = str3;
					this.accountItems.add(item);
				}
			}
		}
		if (!RequestBuilder.isLoggedIn())
		{
			this.accountNameText.setText("未登录");
			this.accountNumberText.setText("");
		}else if ((AppConfig.getAppFlag() == 8606) && (RequestBuilder.tradeType == 1) ) {
			this.accountNameText.setText(TradeConstants.customerName);
			if (this.protectAccount)
                this.accountNumberText.setText(AccountMasker.maskString(TradeConstants.creditAccount));
			else
                this.accountNumberText.setText(TradeConstants.creditAccount);
		}else
		{
			if ((contactInfo != null) && (contactInfo.level == 1))
				this.accountNameText.setText(TradeConstants.customerName + "【融】");
			else
				this.accountNameText.setText(TradeConstants.customerName);
			if (this.protectAccount)
                this.accountNumberText.setText(AccountMasker.maskString(TradeConstants.account));
			else
                this.accountNumberText.setText(TradeConstants.account);
		}
	}

	/**
	 * Shows the remove label when the stock is already in the self-selected list and the add label
	 * otherwise, with icons and text colour taken from the theme.
	 */
	public final void updateSelfSelectButton()
	{
		if (this.stockVo != null){
			switch (this.colorStyle){
				case BLACK:
					if (SelfSelectedStockManager.getInstance().exitSelfStock(this.stockVo.getCode()))
					{
                        this.tabImgSelfSelect.setImageResource(R.drawable.stockchart_bottom_tab_selfdel_blackstyle);
                        this.tabTextSelfSelect.setText("删自选");
					}
					else
					{
                        this.tabImgSelfSelect.setImageResource(R.drawable.stockchart_bottom_tab_selfadd_blackstyle);
                        this.tabTextSelfSelect.setText("加自选");
					}
                    this.tabTextSelfSelect.setTextColor(getResources().getColor(R.color.theme_black_stock_bottom_text));
					break;
				case WHITE:
					if (SelfSelectedStockManager.getInstance().exitSelfStock(this.stockVo.getCode()))
					{
                        this.tabImgSelfSelect.setImageResource(R.drawable.stockchart_bottom_tab_selfdel_whitestyle);
                        this.tabTextSelfSelect.setText("删自选");
					}else
					{
                        this.tabImgSelfSelect.setImageResource(R.drawable.stockchart_bottom_tab_selfadd_whitestyle);
                        this.tabTextSelfSelect.setText("加自选");
					}
                    this.tabTextSelfSelect.setTextColor(getResources().getColor(R.color.theme_white_stock_bottom_text));
					break;
				default:
					break;
			}

		}
	}

	/**
	 * Gives each "more" label the icon pair whose resource string equals it exactly. A label that
	 * matches none of them keeps 0 in both rows.
	 */
	private void initMoreMenuIcons()
	{
		this.moreLabels = getResources().getStringArray(R.array.stock_bottom_more_menu);
		this.moreIcons = new int[2][this.moreLabels.length];
		for (int i = 0; i < this.moreLabels.length; i++)
		{
			if (this.moreLabels[i].equals(getResources().getString(R.string.stock_bottom_more_menu_share)))
			{
                this.moreIcons[0][i] = R.drawable.icon_share_black;
                this.moreIcons[1][i] = R.drawable.icon_share_white;
			}
			else if (this.moreLabels[i].equals(getResources().getString(R.string.stock_bottom_more_menu_yujing)))
			{
                this.moreIcons[0][i] = R.drawable.icon_yujing_black;
                this.moreIcons[1][i] = R.drawable.icon_yujing_white;
			}
			else if (this.moreLabels[i].equals(getResources().getString(R.string.stock_bottom_more_menu_xzzg)))
			{
                this.moreIcons[0][i] = R.drawable.icon_robot_black;
                this.moreIcons[1][i] = R.drawable.icon_robot_white;
			}
			else if (this.moreLabels[i].equals(getResources().getString(R.string.stock_bottom_more_menu_tzzm)))
			{
                this.moreIcons[0][i] = R.drawable.icon_tjzzm_black;
                this.moreIcons[1][i] = R.drawable.icon_tjzzm_white;
			}
			else if (this.moreLabels[i].equals(getResources().getString(R.string.stock_bottom_more_menu_hf)))
			{
                this.moreIcons[0][i] = R.drawable.icon_hf_black;
                this.moreIcons[1][i] = R.drawable.icon_hf_white;
			}
		}
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Registered in init; registered again when the widget comes back after a detach.
		RequestManager.getInstance().addStateListener(this);
		if (getResources().getBoolean(R.bool.isSupportSyncSelectedStks))
			GlobalState.getInstance().addObserver(this);
	}

	/**
	 * Undoes the registrations from init and onAttachedToWindow, so a detached bar stops receiving
	 * timeout, connection and self-select notifications.
	 */
	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		AccountManager.getInstance(getContext()).timeoutListener = null;
		RequestManager.getInstance().removeStateListener(this);
		GlobalState.getInstance().deleteObserver(this);
	}

	/**
	 * The single click handler for the menu bar, the order form and the share sheet. It branches
	 * on the view id, so every id wired in init, initTradeViews and toggleSharePopup must appear
	 * here.
	 */
	@Override
	public void onClick(View paramView)
	{
		int i = paramView.getId();
		if (i == R.id.ll_dpindex){
            this.dpIndexWidget.switchIndex();
		}else if (i == R.id.trade_account_layout){
			if (this.accountPopup == null)
			{
                this.accountPopup = new PopupWindow(this.context);
                this.accountPopup.setWidth(-2);
                this.accountPopup.setHeight(-2);
                this.accountPopup.setFocusable(true);
                this.accountPopup.setBackgroundDrawable(new ColorDrawable(0));
                this.accountPopLayout = ((RelativeLayout)inflate(getContext(), R.layout.fest_trade_accout_pop_layout, null));
                this.accountListView = ((ListView)this.accountPopLayout.findViewById(R.id.trade_title_list));
                this.entrustSetLayout = this.accountPopLayout.findViewById(R.id.entrust_set_layout);
                this.entrustSetText = ((TextView)this.accountPopLayout.findViewById(R.id.trade_entrust_set));
                this.entrustAddImage = ((ImageView)this.accountPopLayout.findViewById(R.id.entrust_add_image));
                this.deliverLine = this.accountPopLayout.findViewById(R.id.deliver);
                this.entrustSetText.setText("添加账户");
                this.entrustAddImage.setVisibility(View.VISIBLE);
                this.accountAdapter = new AccountAdapter(getContext());
                this.accountListView.setAdapter(this.accountAdapter);
                this.accountPopup.setContentView(this.accountPopLayout);
                this.entrustSetLayout.setOnClickListener(this);
				this.accountListView.setOnItemClickListener(new StockBottomFastWidget$17(this));
			}
            this.accountListView.invalidate();
			// The list shows at most 5 rows. With no other accounts, the line above the
			// add-account row is hidden.
			int i1 = this.accountAdapter.getCount();
			if (i1 > 5)
				i1 = 5;
			if (i1 == 0)
                this.deliverLine.setVisibility(View.GONE);
			else {
                this.deliverLine.setVisibility(View.VISIBLE);
			}
			switch (this.colorStyle)
			{
				case BLACK:
                    this.accountListView.setDivider(new ColorDrawable(getResources().getColor(R.color.trade_list_pressed)));
                    this.deliverLine.setBackgroundResource(R.color.trade_list_pressed);
					this.accountListView.setSelector(getResources().getDrawable(R.drawable.bg_fest_trade_menu_tab_menu_black));
                    this.accountPopLayout.setBackgroundResource(R.drawable.popshow_bg_black);
					break;

				case WHITE:
                    this.accountListView.setDivider(new ColorDrawable(getResources().getColor(R.color.theme_white_stock_bottom_divide_line4)));
                    this.deliverLine.setBackgroundResource(R.color.theme_white_stock_bottom_divide_line4);
					this.accountListView.setSelector(getResources().getDrawable(R.drawable.bg_fest_trade_menu_tab_menu_white));
                    this.accountPopLayout.setBackgroundResource(R.drawable.popshow_bg_white);
					break;
				default:
					break;
			}

			if (this.accountPopup.isShowing()){
                this.accountPopup.dismiss();
			}else {
                // Opens above the strip. For example, 3 accounts with an item_height of 48 px give
                // a 144 px list and a y offset of -144 - 48 - 64 = -256.
                this.accountListView.getLayoutParams().height = (i1 * (int)getResources().getDimension(R.dimen.item_height));
                this.accountPopup.showAsDropDown(this.tradeAccountLayout, 0, -this.accountListView.getLayoutParams().height - (int)getResources().getDimension(R.dimen.item_height) - (int)getResources().getDimension(R.dimen.item_height) / 3 * 4);
			}
		}else if (i == R.id.entrust_set_layout)
		{
			// Adding an account passes true, which resets the session and returns to the login
			// screen with the account cleared.
			changeAccount(true, null, null);
			if (this.accountPopup.isShowing())
                this.accountPopup.dismiss();
		}else if (i == R.id.btn_buy){
			// With trade type 1 the user first picks between the two buy kinds in a popup; with
			// trade type 0 the form opens directly in mode 1. When not logged in, the full trade
			// page opens, and the last argument 0 selects its buy tab.
			if ((RequestBuilder.isLoggedIn()) && (RequestBuilder.tradeType == 1)){
				if (this.buyPopup == null)
				{
                    this.buyPopup = new PopupWindow(this.context);
                    this.buyPopup.setWidth(-2);
                    this.buyPopup.setHeight(-2);
                    this.buyPopup.setFocusable(true);
                    this.buyPopup.setBackgroundDrawable(new ColorDrawable(0));
                    this.buyPopLayout = ((RelativeLayout)inflate(getContext(), R.layout.fest_trade_buyorsell_pop_layout, null));
                    this.buyListView = ((ListView)this.buyPopLayout.findViewById(R.id.trade_list));
                    this.buyListView.setDivider(null);
                    this.buyMenuAdapter = new MenuAdapter(this.context);
                    this.buyMenuAdapter.labels = this.buyLabels;
                    this.buyMenuAdapter.icons = this.buyIcons;
                    this.buyListView.setAdapter(this.buyMenuAdapter);
                    this.buyPopup.setContentView(this.buyPopLayout);
					this.buyListView.setOnItemClickListener(new StockBottomFastWidget$18(this));
				}
				int m;
				int i3;
				switch (this.colorStyle)
				{
					case BLACK:
                        this.buyListView.setSelector(getResources().getDrawable(R.drawable.bg_fest_trade_menu_tab_menu_black));
                        this.buyPopLayout.setBackgroundResource(R.drawable.popshow_bg_black);
						break;

					case WHITE:
                        this.buyListView.setSelector(getResources().getDrawable(R.drawable.bg_fest_trade_menu_tab_menu_white));
                        this.buyPopLayout.setBackgroundResource(R.drawable.popshow_bg_white);
						break;
					default:
						break;
				}

				if (this.buyPopup.isShowing()){
                    this.buyPopup.dismiss();
				}else {
                    // The popup is two item heights tall. The negative y offset places it above
                    // the button, and x centres it over the button; for example, a 48 px item
                    // gives a height of 96 and y = -96 - 64 = -160.
                    this.buyListView.getLayoutParams().height = ((int)getResources().getDimension(R.dimen.item_height) * this.buyLabels.length);
					m = (this.buyListView.getLayoutParams().width - this.btnBuy.getWidth()) / 2;
					i3 = -this.buyListView.getLayoutParams().height - (int)getResources().getDimension(R.dimen.item_height) / 3 * 4;
                    this.buyPopup.showAsDropDown(this.btnBuy, -m, i3);
				}
			}else if ((RequestBuilder.isLoggedIn()) && (RequestBuilder.tradeType == 0)){
                setTradeMode(1);
			}else {
                TradeHelper.openTradePage(this.context, 1, this.stockVo.getCode().substring(2), null, 0);
			}
		}else if (i == R.id.btn_sell){
			// Mirrors the buy branch: a popup for trade type 1, the form in mode 2 for trade type
			// 0, and otherwise the trade page with tab argument 1.
			if ((RequestBuilder.isLoggedIn()) && (RequestBuilder.tradeType == 1))
			{
				if (this.sellPopup == null)
				{
                    this.sellPopup = new PopupWindow(this.context);
                    this.sellPopup.setWidth(-2);
                    this.sellPopup.setHeight(-2);
                    this.sellPopup.setFocusable(true);
                    this.sellPopup.setBackgroundDrawable(new ColorDrawable(0));
                    this.sellPopLayout = ((RelativeLayout)inflate(getContext(), R.layout.fest_trade_buyorsell_pop_layout, null));
                    this.sellListView = ((ListView)this.sellPopLayout.findViewById(R.id.trade_list));
                    this.sellListView.setDivider(null);
                    this.sellMenuAdapter = new MenuAdapter(this.context);
                    this.sellMenuAdapter.labels = this.sellLabels;
                    this.sellMenuAdapter.icons = this.sellIcons;
                    this.sellListView.setAdapter(this.sellMenuAdapter);
                    this.sellPopup.setContentView(this.sellPopLayout);
					this.sellListView.setOnItemClickListener(new StockBottomFastWidget$19(this));
				}
				int n;
				int i2;
				switch (this.colorStyle)
				{
					case BLACK:
                        this.sellListView.setSelector(getResources().getDrawable(R.drawable.bg_fest_trade_menu_tab_menu_black));
                        this.sellPopLayout.setBackgroundResource(R.drawable.popshow_bg_black);
						break;

					case WHITE:
                        this.sellListView.setSelector(getResources().getDrawable(R.drawable.bg_fest_trade_menu_tab_menu_white));
                        this.sellPopLayout.setBackgroundResource(R.drawable.popshow_bg_white);
						break;
					default:
						break;
				}

				if (this.sellPopup.isShowing()){
                    this.sellPopup.dismiss();
				}
				else {
                    this.sellListView.getLayoutParams().height = ((int)getResources().getDimension(R.dimen.item_height) * this.sellLabels.length);
                    n = (this.sellListView.getLayoutParams().width - this.btnSell.getWidth()) / 2;
                    i2 = -this.sellListView.getLayoutParams().height - (int)getResources().getDimension(R.dimen.item_height) / 3 * 4;
                    this.sellPopup.showAsDropDown(this.btnSell, -n, i2);
				}
			}else if ((RequestBuilder.isLoggedIn()) && (RequestBuilder.tradeType == 0)){
                setTradeMode(2);
			}else
                TradeHelper.openTradePage(this.context, 1, this.stockVo.getCode().substring(2), null, 1);
		}else if (i == R.id.btn_cancel){
            // Always goes to the trade page, with tab argument 2.
            TradeHelper.openTradePage(this.context, 1, this.stockVo.getCode().substring(2), null, 2);
		}else if (i == R.id.img_close){
			if (this.tradeViewListener != null)
                this.tradeViewListener.onTradeViewVisible(false);
			// The form is built here too, so closing works even if the form was never opened.
			if (this.tradeContentLayout == null)
                initTradeViews(this.rootView);
            this.tradeContentLayout.setVisibility(View.GONE);
            this.festMenuLayout.setVisibility(View.VISIBLE);
		}else if (i == R.id.img_price_down){
			// Steps the price down by 0.005 or 0.001 on a margin sell, depending on priceType, and
			// otherwise by 0.001 or 0.01 depending on decimalLength. A result at or below zero is
			// shown as "0". For example, with 2 decimals 10.00 becomes 9.99, while 0.01 becomes
			// "0".
			if ((this.priceEdit.getText().toString() != null) && (!this.priceEdit.getText().toString().equals("")))
			{
				double d = NumberUtil.parseDouble(this.priceEdit.getText().toString());
				if ((this.isMarginStock) && (this.tradeMode == 2)){
					if (d > 0.0D)
					{
						if ("3".equals(this.priceType))
						{
							float f = StringUtils.parseFloat(NumberUtil.format(d - 0.005D, "0.000"));
                            this.priceEdit.setText(f <= 0.0F ? "0" : String.valueOf(f));
						}
						else
						{
							float f = StringUtils.parseFloat(NumberUtil.format(d - 0.001D, "0.000"));
                            this.priceEdit.setText(f <= 0.0F ? "0" : String.valueOf(f));
						}
					}else {
                        this.priceEdit.setText("0");
					}

				}else if ((d > 0.001D) && (this.decimalLength == 3)){
                    this.priceEdit.setText(NumberUtil.format(d - 0.001D, "0.000"));
				}else if ((d > 0.01D) && (this.decimalLength == 2)){
                    this.priceEdit.setText(NumberUtil.format(d - 0.01D, "0.00"));
				}else {
                    this.priceEdit.setText("0");
				}
			}
		}else if (i == R.id.img_price_up)
		{
			// Steps the price up by the same amounts. An empty field starts at the smallest step
			// instead of failing to parse, for example "0.01" for a 2-decimal stock.
			if ((this.priceEdit.getText().toString() != null) && (!this.priceEdit.getText().toString().equals(""))){
				double d = NumberUtil.parseDouble(this.priceEdit.getText().toString());
				if ((this.isMarginStock) && (this.tradeMode == 2)){
					if ("3".equals(this.priceType))
                        this.priceEdit.setText(NumberUtil.format(d + 0.005D, "0.000"));
					else {
                        this.priceEdit.setText(NumberUtil.format(d + 0.001D, "0.000"));
					}
				}else if (this.decimalLength == 3){
                    this.priceEdit.setText(NumberUtil.format(d + 0.001D, "0.000"));
				}else {
                    this.priceEdit.setText(NumberUtil.format(d + 0.01D, "0.00"));
				}
			}else if ((this.isMarginStock) && (this.tradeMode == 2)){
                if ("3".equals(this.priceType))
                    this.priceEdit.setText("0.005");
				else {
                    this.priceEdit.setText("0.001");
				}
			}else if (this.decimalLength == 3){
                this.priceEdit.setText("0.001");
			}else {
                this.priceEdit.setText("0.01");
			}

		}else if (i == R.id.ll_zt)
		{

			// Copies the limit price into the price field unless the reply gave none ("--"). That
			// change then goes through the price watcher.
			if ((!this.limitUpText.getText().toString().equals("")) && (!this.limitUpText.getText().toString().equals("--"))){
                this.priceEdit.setText(this.limitUpText.getText().toString());
			}
		}else if (i == R.id.ll_dt)
		{
			if ((!this.limitDownText.getText().toString().equals("")) && (!this.limitDownText.getText().toString().equals("--"))){
                this.priceEdit.setText(this.limitDownText.getText().toString());
			}
		}else if (i == R.id.btn_qc)
		{
			// The full, half and third buttons round down to whole lots of 100. For example, 1250
			// available gives 1200, 100 × (1250 / 200) = 600, and 100 × (1250 / 300) = 400.
			if ((this.availableCount != null) && (!this.availableCount.equals("")))
			{
				int i7 = AccountMasker.toInt(this.availableCount);
                this.countEdit.setText("" + 100 * (i7 / 100));
			}
		}else if (i == R.id.btn_bc){
			if ((this.availableCount != null) && (!this.availableCount.equals("")))
			{
				int i6 = AccountMasker.toInt(this.availableCount);
                this.countEdit.setText("" + 100 * (i6 / 200));
			}
		}else if (i == R.id.btn_sc){
			if ((this.availableCount != null) && (!this.availableCount.equals("")))
			{
				int i5 = AccountMasker.toInt(this.availableCount);
                this.countEdit.setText("" + 100 * (i5 / 300));
			}
		}else if (i == R.id.btn_entrust){
            showEntrustConfirm();
		}else if (i == R.id.btn_zx){
			// Toggles membership. When addSelfStock returns false no toast is shown, but the label
			// is still refreshed.
			if (SelfSelectedStockManager.getInstance().exitSelfStock(this.stockVo.getCode())){
                SelfSelectedStockManager.getInstance().removeSelfStock(this.stockVo.getCode());
                showCenterToast("删除自选股成功");
			}else if (SelfSelectedStockManager.getInstance().addSelfStock(this.stockVo.getCode(), this.stockVo.getName()))
                showCenterToast("加入自选股成功");
            updateSelfSelectButton();
		}else if (i == R.id.btn_more){
			if (this.morePopup == null)
			{
                this.morePopup = new PopupWindow(this.context);
                this.morePopup.setWidth(-2);
                this.morePopup.setHeight(-2);
                this.morePopup.setFocusable(true);
                this.morePopup.setBackgroundDrawable(new ColorDrawable(0));
                this.morePopLayout = ((RelativeLayout)inflate(getContext(), R.layout.fest_trade_buyorsell_pop_layout, null));
                this.moreListView = ((ListView)this.morePopLayout.findViewById(R.id.trade_list));
                this.moreListView.setDivider(null);
                // The icon table must be built before the adapter is given the labels, because
                // both come from the same resource array.
                initMoreMenuIcons();
                this.moreMenuAdapter = new MenuAdapter(this.context);
                this.moreMenuAdapter.labels = this.moreLabels;
                this.moreMenuAdapter.icons = this.moreIcons;
                this.moreListView.setAdapter(this.moreMenuAdapter);
                this.morePopup.setContentView(this.morePopLayout);
				this.moreListView.setOnItemClickListener(new StockBottomFastWidget$2(this));
			}
			switch (this.colorStyle)
			{
				case BLACK:
                    this.moreListView.setSelector(getResources().getDrawable(R.drawable.bg_fest_trade_menu_tab_menu_black));
                    this.morePopLayout.setBackgroundResource(R.drawable.popshow_bg_black);
					break;

				case WHITE:
                    this.moreListView.setSelector(getResources().getDrawable(R.drawable.bg_fest_trade_menu_tab_menu_white));
                    this.morePopLayout.setBackgroundResource(R.drawable.popshow_bg_white);
					break;
				default:
					break;
			}

			if (this.morePopup.isShowing()){
                this.morePopup.dismiss();
			}else {
                int i4 = (int)getResources().getDimension(R.dimen.item_height);
                this.moreListView.getLayoutParams().height = (i4 * this.moreLabels.length);
				int i3 = (this.moreListView.getLayoutParams().width - this.btnMore.getWidth()) / 2;
				int i2 = -this.moreListView.getLayoutParams().height - (int)getResources().getDimension(R.dimen.item_height) / 3 * 4;
                this.morePopup.showAsDropDown(this.btnMore, -i3, i2);
			}
		}else if (i == R.id.btn_yj){
            openWarning();
		}else if (i == R.id.btn_refresh){
			if (this.refreshListener != null)
				this.refreshListener.refresh();
		}else if (i == R.id.btn_share){
            toggleSharePopup();
		}else if (i == R.id.btn_hf){
            switchFace();
		}else if (i == R.id.btn_sm){
			TipDialog localTipDialog = new TipDialog(getContext());
			localTipDialog.show();
		}else if (i == R.id.shareWeixing){
			// The WeChat share paths check that the app is installed, then capture the activity
			// screen. The second argument chooses between a chat share (false) and a timeline
			// share (true).
			if (!ShareHelper.isPackageInstalled(this.context, "com.tencent.mm")){
				Toast.makeText(this.context, "请先安装微信", Toast.LENGTH_SHORT).show();
			}else {
				BitmapDrawable localBitmapDrawable4 = new BitmapDrawable(ShareHelper.captureScreen(PushManager.getInstance().activity));
                ShareHelper.getInstance(this.context).shareBitmapToWx(localBitmapDrawable4.getBitmap(), false);
			}
		}else if (i == R.id.sharePengyou){
			if (!ShareHelper.isPackageInstalled(this.context, "com.tencent.mm")){
				Toast.makeText(this.context, "请先安装微信", Toast.LENGTH_SHORT).show();
			}else {
				BitmapDrawable localBitmapDrawable3 = new BitmapDrawable(ShareHelper.captureScreen(PushManager.getInstance().activity));
                ShareHelper.getInstance(this.context).shareBitmapToWx(localBitmapDrawable3.getBitmap(), true);
			}
		}else if (i == R.id.shareWeiBo){
			// Uses the Weibo SDK. If the installed client reports an API level of at least 10351,
			// text and image go in one multi-message; otherwise a single message is sent. The
			// current time in milliseconds serves as the transaction id.
			BitmapDrawable localBitmapDrawable1 = new BitmapDrawable(ShareHelper.captureScreen(PushManager.getInstance().activity));
			ShareHelper shareHelper = ShareHelper.getInstance(this.context);
            Context localContext = ShareHelper.appContext;
			String appKey = ShareHelper.getWeiboKey();
            shareHelper.weiboApi = new com.sina.weibo.sdk.api.share.WeiboShareAPIImpl(localContext, appKey);
			if (shareHelper.weiboApi.checkEnvironment(true))
			{
				shareHelper.weiboApi.registerApp();
				if (shareHelper.weiboApi.isWeiboAppSupportAPI())
				{
					if (shareHelper.weiboApi.getWeiboAppSupportAPI() >= 10351)
					{
						com.sina.weibo.sdk.api.WeiboMultiMessage localMessage = new com.sina.weibo.sdk.api.WeiboMultiMessage();
						if (!"星辰财经".equals("")){
	                        localMessage.textObject = ShareHelper.buildTextObject("星辰财经");
						}
	                    localMessage.imageObject = ShareHelper.buildImageObject(localBitmapDrawable1);
	                    com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest localRequest = new com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest();
						localRequest.transaction = String.valueOf(System.currentTimeMillis());
						localRequest.multiMessage = localMessage;
	                    shareHelper.weiboApi.sendRequest(localRequest);
					}else {
	                    com.sina.weibo.sdk.api.WeiboMessage localMessage = new com.sina.weibo.sdk.api.WeiboMessage();
						if (!"星辰财经".equals(""))
	                        localMessage.mediaObject = ShareHelper.buildTextObject("星辰财经");
	                    localMessage.mediaObject = ShareHelper.buildImageObject(localBitmapDrawable1);
	                    com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest localRequest = new com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest();
						localRequest.transaction = String.valueOf(System.currentTimeMillis());
						localRequest.message = localMessage;
	                    shareHelper.weiboApi.sendRequest(localRequest);
					}
				}
			}

		}else if (i == R.id.cancelView)
			toggleSharePopup();
	}

	/**
	 * Reacts only to the "needrefreshzx" notice that GlobalState sends when the self-selected list
	 * changes elsewhere.
	 */
	@Override
	public void update(Observable paramObservable, Object paramObject){
		if (paramObject.equals("needrefreshzx"))
            updateSelfSelectButton();
	}

	/**
	 * Flips between the black and white themes and saves the choice under "dzh_look_face" (1 for
	 * white, 0 for black). It does not repaint this bar itself; changeFaceListener receives the
	 * new style.
	 */
	public final void switchFace()
	{
		DatabaseManager localDatabaseManager = DatabaseManager.getInstance();
		if (this.colorStyle == ScreenState.BLACK){
			com.android.dazhihui.AppConfig.getInstance().screenState = ScreenState.WHITE;
            localDatabaseManager.putInt("dzh_look_face", 1);
            localDatabaseManager.closeResources();
            this.colorStyle = ScreenState.WHITE;
		}else {
			com.android.dazhihui.AppConfig.getInstance().screenState = ScreenState.BLACK;
            localDatabaseManager.putInt("dzh_look_face", 0);
            localDatabaseManager.closeResources();
            this.colorStyle = ScreenState.BLACK;
		}

		if (this.changeFaceListener != null)
            this.changeFaceListener.onStyleChanged(this.colorStyle);
	}

	/**
	 * One dialog is created on first use and then reused for every account switch, so onPrepare
	 * and onCancel can cancel the one that switchAccount showed.
	 */
	final Dialog getChangingAccountDialog()
	{
		if (this.changingAccountDialog == null)
		{
            this.changingAccountDialog = new Dialog(this.context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            this.changingAccountDialog.setContentView(R.layout.trade_relogin_dialog);
            this.changingAccountDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            this.changingAccountDialog.setCancelable(true);
		}
		return this.changingAccountDialog;
	}

	/**
	 * True clears the session and returns to login. False tries a quick switch when logged in, or
	 * opens login with the account and mode filled in when not. Every path returns true.
	 */
	public final boolean changeAccount(boolean paramBoolean, String str, String account)
	{
		TradeLoginManager.getInstance().account = "";
		if (account != null)
			TradeLoginManager.getInstance().account = account;
		if (RequestBuilder.isLoggedIn()){
			if (paramBoolean)
			{
                RequestBuilder.reset();
                ServerListManager.getInstance().finishActivities();
				Bundle localBundle2 = new Bundle();
				localBundle2.putBoolean("clearaccount", true);
                ServerListManager.getInstance().extras = localBundle2;
                RequestBuilder.backToLogin(this.context, 0);
			}else {
                switchAccount(account, str);
			}
		}else if (paramBoolean){
            RequestBuilder.reset();
            ServerListManager.getInstance().finishActivities();
			Bundle localBundle1 = new Bundle();
			localBundle1.putBoolean("clearaccount", true);
            ServerListManager.getInstance().extras = localBundle1;
            RequestBuilder.backToLogin(this.context, 0);
		}else {
			Bundle localBundle = new Bundle();
			localBundle.putString("account", account);
			localBundle.putInt("entrust_mode", AccountMasker.toInt(str));
            ServerListManager.getInstance().extras = localBundle;
            RequestBuilder.backToLogin(this.context, 0);
		}
		return true;
	}

	/**
	 * Looks in TradeLoginManager.loggedAccounts for an entry whose email equals the account and
	 * whose level, as text, equals str. A match is resumed through startTrade, which reports to
	 * onPrepare or onCancel. No match, or an empty list, ends on the login page with the account
	 * filled in, and an empty account does nothing.
	 */
	private void switchAccount(String account, String str)
	{
		if (!TextUtils.isEmpty(account))
		{
            RequestBuilder.reset();
			ArrayList<ContactInfo> pendingOrders = TradeLoginManager.getInstance().loggedAccounts;
			found:
			{
				if (pendingOrders != null && pendingOrders.size() > 0){
					Iterator<ContactInfo> iterator = pendingOrders.iterator();
					ContactInfo contact;
					do {
						// Leaving the labelled block skips the quick switch and falls through to
						// the login page below.
						if (!iterator.hasNext())
							break found;
						contact = iterator.next();
					}while ((!contact.email.equals(account)) || (!contact.email.equals(account)) || (!("" + contact.level).equals(str)));
					getChangingAccountDialog().show();
					// In async mode the switch waits for the login manager to be ready before
					// startTrade runs. The anonymous listener passes cancel and finish on to this
					// widget.
					if (AppConfig.isAsyncAccountSwitch()){
						final ContactInfo target = contact;
						TradeLoginManager.getInstance().startWithListener(new TradeLoginManager.OrderListener(){
							@Override
							public final void onPrepare()
							{
								TradeLoginManager.getInstance().startTrade(StockBottomFastWidget.this, target);
							}
							@Override
							public final void onCancel()
							{
								StockBottomFastWidget.this.onCancel();
							}
							@Override
							public final void onFinish(){
								StockBottomFastWidget.this.onFinish();
							}
						});
						return;
					}
                    TradeLoginManager.getInstance().startTrade(this, contact);
					return;
				}
			}
			refreshAccountInfo();
			Bundle localBundle = new Bundle();
			localBundle.putString("account", account);
			localBundle.putInt("entrust_mode", AccountMasker.toInt(str));
            ServerListManager.getInstance().extras = localBundle;
            RequestBuilder.backToLogin(this.context, 0);
		}
	}

	/**
	 * Called when the switch succeeds: it closes the progress dialog, reloads the header and
	 * finishes the screens tracked by ServerListManager.
	 */
	@Override
	public final void onPrepare(){
        getChangingAccountDialog().cancel();
        showToast("切换账号成功。");
        refreshAccountInfo();
        ServerListManager.getInstance().finishActivities();
	}

	@Override
	public final void onCancel()
	{
		getChangingAccountDialog().cancel();
		refreshAccountInfo();
		showToast("切换账号失败，需要重新登陆。");
	}

	/**
	 * After a session start, the available-count query is sent again only if this form has no
	 * exchange type yet.
	 */
	@Override
	public final void onFinish()
	{
		if (this.exchangeType == null)
			queryAvailableCount();
	}

	public final void showToast(String msg)
	{
		if (this.context != null)
			Toast.makeText(this.context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Reuses one Toast with a custom centred TextView. Only its background colour and text change
	 * per call, with the colour taken from the theme.
	 */
	private void showCenterToast(String str)
	{
		if ((this.toast == null) || (this.toastText == null))
		{
                this.toast = new Toast(getContext());
                this.toast.setGravity(Gravity.CENTER, 0, 0);
                this.toast.setDuration(Toast.LENGTH_SHORT);
                this.toastText = new TextView(getContext());
                this.toastText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                this.toastText.setPadding((int)getResources().getDimension(R.dimen.dip20), (int)getResources().getDimension(R.dimen.dip10), (int)getResources().getDimension(R.dimen.dip20), (int)getResources().getDimension(R.dimen.dip10));
                this.toastText.setGravity(Gravity.CENTER);
                this.toastText.setTextColor(Color.WHITE);
                this.toastText.setBackgroundColor(-9736333);
                this.toast.setView(this.toastText);
		}
		if ((this.colorStyle != null) && (this.colorStyle == ScreenState.WHITE)){
            this.toastText.setBackgroundColor(-664047757);
		}
		else {
            this.toastText.setBackgroundColor(-668652227);
		}
		this.toastText.setText(str);
		this.toast.show();
	}

	@Override
	public void registRequestListener(Request paramRequest)
	{
		this.requestAdapter.registRequestListener(paramRequest);
	}

	@Override
	public void sendRequest(Request paramRequest)
	{
        this.requestAdapter.sendRequest(paramRequest);
	}

	@Override
	public void removeRequest(Request paramRequest)
	{
        this.requestAdapter.removeRequest(paramRequest);
	}

	@Override
	public void setAutoRequest(Request paramRequest)
	{
        this.requestAdapter.setAutoRequest(paramRequest);
	}

	@Override
	public void setAutoRequestPeriod(long paramLong)
	{
	}

	/**
	 * Does not open the dialog until a shareholder account and exchange type are known and both
	 * price and count are filled in; otherwise it shows a toast. The dialog is built once and
	 * refreshed with the current values on each call.
	 */
	private void showEntrustConfirm()
	{
		if ((this.shareholderAccount != null) && (this.exchangeType != null))
		{
			if ((this.countEdit.getText().toString().length() != 0) && (this.priceEdit.getText().toString().length() != 0))
			{
				if (this.entrustConfirmDialog == null)
				{
					this.entrustConfirmDialog = new Dialog(this.context);
					View localView = LayoutInflater.from(this.context).inflate(R.layout.fest_trade_entrust_confirm_dialog, null);
					this.entrustConfirmDialog.requestWindowFeature(1);
					this.entrustConfirmDialog.getWindow().setContentView(localView);
					this.confirmTitleText = ((TextView)localView.findViewById(R.id.tv_title));
					this.confirmAccountText = ((TextView)localView.findViewById(R.id.tv_account));
					this.confirmStockNameText = ((TextView)localView.findViewById(R.id.tv_stockname));
					this.confirmStockCodeText = ((TextView)localView.findViewById(R.id.tv_stockcode));
					this.confirmCountText = ((TextView)localView.findViewById(R.id.tv_count));
					this.confirmPriceText = ((TextView)localView.findViewById(R.id.tv_price));
					this.confirmActualDayText = ((TextView)localView.findViewById(R.id.tv_actual_day));
					this.confirmEntrustButton = ((Button)localView.findViewById(R.id.btn_entrust));
					this.confirmCancelButton = ((Button)localView.findViewById(R.id.btn_cancel));
					this.nationalDebtLayout = ((LinearLayout)localView.findViewById(R.id.lay_nationalDebt));
					this.confirmEntrustButton.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public final void onClick(View paramView)
						{
							// With the new appropriateness check on, modes 1, 5, 7 and 8 go
							// through AppropriatenessManager first, which answers through onPass,
							// onMessage or onError. Modes 2 and 6, and every mode when the check
							// is off, submit directly.
							if (AppConfig.isNewAppropriateness() && StockBottomFastWidget.this.tradeMode == 1)
							{
								AppropriatenessManager.getInstance().reset();
								AppropriatenessManager.getInstance().start(PushManager.getInstance().activity, StockBottomFastWidget.this, StockBottomFastWidget.this.stockVo.getCode().substring(2), StockBottomFastWidget.this.exchangeType, StockBottomFastWidget.this.shareholderAccount, "1", "1", "0");
							}else if (AppConfig.isNewAppropriateness() && StockBottomFastWidget.this.tradeMode == 5){
                                AppropriatenessManager.getInstance().reset();
                                AppropriatenessManager.getInstance().start(PushManager.getInstance().activity, StockBottomFastWidget.this, StockBottomFastWidget.this.stockVo.getCode().substring(2), StockBottomFastWidget.this.exchangeType, StockBottomFastWidget.this.shareholderAccount, "22", "1", "0");
                            }else if (AppConfig.isNewAppropriateness() && ((StockBottomFastWidget.this.tradeMode == 7) || (StockBottomFastWidget.this.tradeMode == 8))){
                                AppropriatenessManager.getInstance().reset();
                                AppropriatenessManager.getInstance().start(PushManager.getInstance().activity, StockBottomFastWidget.this, StockBottomFastWidget.this.stockVo.getCode().substring(2), StockBottomFastWidget.this.exchangeType, StockBottomFastWidget.this.shareholderAccount, "21", StockBottomFastWidget.this.tradeMode == 7 ? "10" : "11", "0");
                            }
							else {
                                StockBottomFastWidget.this.submitEntrust(null, null);
							}
							if (StockBottomFastWidget.this.entrustConfirmDialog.isShowing())
                                StockBottomFastWidget.this.entrustConfirmDialog.dismiss();
						}
					});
					this.confirmCancelButton.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public final void onClick(View paramView)
						{
                            StockBottomFastWidget.this.entrustConfirmDialog.dismiss();
						}
					});
				}
				this.confirmAccountText.setText(this.shareholderAccount);
				this.confirmStockNameText.setText(this.stockVo.getName());
				this.confirmStockCodeText.setText(this.stockVo.getCode().substring(2));
				this.confirmCountText.setText(this.countEdit.getText().toString());
				this.confirmPriceText.setText(this.priceEdit.getText().toString());
				if (this.isMarginStock){
					this.nationalDebtLayout.setVisibility(View.VISIBLE);
					TextView localTextView = this.confirmActualDayText;
					Object localObject = null;
					if (this.actualDay != 0)
						localObject = Integer.valueOf(this.actualDay);
					else {
                        localObject = "--";
					}
					// Shows the days value, or "--" when actualDay is 0.
					localTextView.setText(localObject + "天");
				}else {
                    this.nationalDebtLayout.setVisibility(View.GONE);
				}
				String str1 = "";
				String str2 = "";
				if (this.tradeMode == 1){
					str1 = "委托买入确认";
					str2 = "确认买入";
				}else if (this.tradeMode == 2){
					str1 = "委托卖出确认";
					str2 = "确认卖出";
				}else if (this.tradeMode == 5){
					str1 = "担保品买入确认";
					str2 = "确认买入";
				}else if (this.tradeMode == 6){
					str1 = "担保品卖出确认";
					str2 = "确认卖出";
				}else if (this.tradeMode == 7){
					str1 = "融资买入确认";
					str2 = "确认买入";
				}else if (this.tradeMode == 8){
					str1 = "融券卖出确认";
					str2 = "确认卖出";
				}
				if ((this.tradeMode == 1) || (this.tradeMode == 5) || (this.tradeMode == 7)){
                    this.confirmEntrustButton.setBackgroundResource(R.drawable.fest_trade_confirm_dialog_buy_bg);
                    this.confirmEntrustButton.setTextColor(getResources().getColorStateList(R.color.wt_button_buy_text_color));
				}else {
                    this.confirmEntrustButton.setBackgroundResource(R.drawable.fest_trade_confirm_dialog_sell_bg);
                    this.confirmEntrustButton.setTextColor(getResources().getColorStateList(R.color.wt_button_sell_text_color));
				}
                this.confirmTitleText.setText(str1);
                this.confirmEntrustButton.setText(str2);
                this.entrustConfirmDialog.show();
			}else {
                showToast("委托价格跟数量必须全部填写。");
			}
		}else{
            showToast("未匹配到股东账号，无法进行交易。");
		}
	}

	/**
	 * Sends request 11102 for the stock code. When the trade login state is not 5, the request
	 * goes to netException instead, which reacts only to entrustRequest, so nothing visible
	 * happens.
	 */
	private void queryAvailableCount()
	{
		String stockCode = this.stockVo.getCode().substring(2);
		if ((stockCode != null) && (RequestBuilder.isLoggedIn())){
			TradeResult localTradeResult = RequestBuilder.create("11102").put("1003", "0").put("1036", stockCode);
			RequestPacket localRequestPacket = new RequestPacket(localTradeResult.build());
			// The request is kept in a field because handleResponse recognises this reply by
			// reference.
			this.availableQueryRequest = new TradeRequest(new RequestPacket[] { localRequestPacket });
			registRequestListener(this.availableQueryRequest);
			if (TradeLoginManager.getInstance().state == 5)
				RequestManager.getInstance().sendRequest(this.availableQueryRequest);
			else
				netException(this.availableQueryRequest, null);
		}
	}

	/**
	 * With baseRequest null, it builds a new order for the current mode. A non-null baseRequest is
	 * the earlier order being sent again with fields 1396 and 1515 changed, and a non-null str is
	 * added as field 6225. The order is tagged onto entrustRequest so that sending it again can
	 * reuse it.
	 */
	public final void submitEntrust(TradeResult baseRequest, String str)
	{
		if ((RequestBuilder.isLoggedIn() ) && (this.shareholderAccount != null) && (this.exchangeType != null))
		{
			TradeResult localTradeResult = null;
			if (baseRequest == null){
				// Field 1026 carries the side: "0" or "1" for modes 1 and 2 and for modes 5 and 6,
				// and "1" or "2" for modes 7 and 8.
				if ((this.tradeMode == 1) || (this.tradeMode == 2)){
					String str2 = this.tradeMode == 1 ? "0" : "1";
					localTradeResult = RequestBuilder.create("11116").put("1026", str2).put("1021", this.exchangeType).put("1019", this.shareholderAccount).put("1003", this.priceType == null ? "0" : this.priceType).put("1036", this.stockVo.getCode().substring(2)).put("1041", this.priceEdit.getText().toString()).put("1029", "1").put("1040", this.countEdit.getText().toString()).put("1396", "1").put("1515", "0");
				}else if ((this.tradeMode == 5) || (this.tradeMode == 6)){
					String str1 = this.tradeMode == 5 ? "0" : "1";
					localTradeResult = RequestBuilder.create("12134").put("1026", str1).put("1021", this.exchangeType).put("1019", this.shareholderAccount).put("1003", this.priceType == null ? "0" : this.priceType).put("1036", this.stockVo.getCode().substring(2)).put("1041", this.priceEdit.getText().toString()).put("1029", "1").put("1040", this.countEdit.getText().toString()).put("1396", "1").put("1515", "0");
				}else if ((this.tradeMode == 7) || (this.tradeMode == 8)){
					String str1 = this.tradeMode == 7 ? "1" : "2";
					localTradeResult = RequestBuilder.create("12026").put("1026", str1).put("1021", this.exchangeType).put("1019", this.shareholderAccount).put("1003", this.priceType == null ? "0" : this.priceType).put("1036", this.stockVo.getCode().substring(2)).put("1041", this.priceEdit.getText().toString()).put("1040", this.countEdit.getText().toString()).put("1396", "1").put("1515", "0");
				}
			}else{
                baseRequest.put("1396", "0").put("1515", "1");
				localTradeResult =  baseRequest;
			}

			if (str != null)
                localTradeResult.put("6225", str);
			RequestPacket localRequestPacket = new RequestPacket(localTradeResult.build());
            this.entrustRequest = new TradeRequest(new RequestPacket[] { localRequestPacket });
            this.entrustRequest.tag = localTradeResult;
			registRequestListener(this.entrustRequest);
			// The inputs are cleared only after a send, so a failed attempt keeps what the user
			// typed.
			if (TradeLoginManager.getInstance().state == 5)
			{
				RequestManager.getInstance().sendRequest(this.entrustRequest);
                resetInputs();
                showToast("委托请求提交中，请稍候……");
			}else{
                showToast("网络异常，委托未能正常发送。");
			}
		}
	}

	/**
	 * Handles one reply per call, matched by reference against the stored requests.
	 */
	@Override
	public void handleResponse(Request paramRequest, Response paramResponse)
	{
		if (paramResponse != null){
			RequestPacket localRequestPacket2;
			TradeResult localTradeResult3;
			// The available-count reply fills priceType, exchangeType, the shareholder account,
			// the limit prices and a default price, and then queues the capital query through
			// message 2.
			if (paramRequest == this.availableQueryRequest)
			{
				localRequestPacket2 = ((TradePackResponse)paramResponse).response;
				if (RequestPacket.checkConnected(localRequestPacket2, this.context))
				{
					localTradeResult3 = TradeResult.parse(localRequestPacket2.payload);
					if (!localTradeResult3.isSuccess())
						return;

                    this.priceType = localTradeResult3.getString(0, "1021");
                    this.exchangeType = localTradeResult3.getString(0, "1021");
					if ((this.isMarginStock) && (this.tradeMode == 2)){
						if (this.priceType.equals("3")){
							this.priceUpImage.setBackgroundResource(R.drawable.wt_price_up_blue3);
							this.priceDownImage.setBackgroundResource(R.drawable.wt_price_down_blue3);
						}else {
							this.priceUpImage.setBackgroundResource(R.drawable.wt_price_up_blue2);
							this.priceDownImage.setBackgroundResource(R.drawable.wt_price_down_blue2);
						}
					}
					if (RequestBuilder.accounts != null)
					{
						// Scans from the last row to the first for rows whose column 0 equals
						// exchangeType. A match with column 2 equal to "1" wins and stops the
						// scan; otherwise the last match scanned, which is the lowest row, is
						// kept. For example, if rows 0 and 2 match with no flag, row 0 is kept.
						int i3 = -1 + RequestBuilder.accounts.length;
						while (i3 >= 0)
						{
							if (RequestBuilder.accounts[i3][0].equals(this.exchangeType))
							{
								String mainFlag = RequestBuilder.accounts[i3][2];
								if ((mainFlag != null) && (mainFlag.equals("1"))){
                                    this.shareholderAccount = RequestBuilder.accounts[i3][1];
									break;
								}
                                this.shareholderAccount = RequestBuilder.accounts[i3][1];
							}
							i3--;
						}
					}
					String str1 = localTradeResult3.getString(0, "1156");
					String str2 = localTradeResult3.getString(0, "1167");
					String str3 = localTradeResult3.getString(0, "1178");
					String str4 = localTradeResult3.getString(0, "1181");
					String str5 = localTradeResult3.getString(0, "1172");
					String str6 = localTradeResult3.getString(0, "1173");
					// A limit that is missing or parses to zero is shown as "--", which the
					// limit-price taps then ignore.
					if ((!TextUtils.isEmpty(str5)) && (Double.parseDouble(str5) != 0.0D)){
                        this.limitUpText.setText(str5);
					}else {
                        this.limitUpText.setText("--");
					}
					if ((!TextUtils.isEmpty(str6)) && (Double.parseDouble(str6) != 0.0D)){
                        this.limitDownText.setText(str6);
					}else {
                        this.limitDownText.setText("--");
					}

					// Buy-side modes and mode 8 default to field 1167, then 1181, then 1178; other
					// modes default to 1156, then 1181, then 1178. The first non-empty, non-zero
					// value is used, and if none qualifies the field stays empty.
					if ((this.tradeMode == 1) || (this.tradeMode == 5) || (this.tradeMode == 7) || (this.tradeMode == 8)){
						if ((!TextUtils.isEmpty(str2)) && (Double.parseDouble(str2) != 0.0D))
                            this.priceEdit.setText(str2);
						else if ((!TextUtils.isEmpty(str4)) && (Double.parseDouble(str4) != 0.0D))
                            this.priceEdit.setText(str4);
						else if ((!TextUtils.isEmpty(str3)) && (Double.parseDouble(str3) != 0.0D))
                            this.priceEdit.setText(str3);
					}else if ((!TextUtils.isEmpty(str1)) && (Double.parseDouble(str1) != 0.0D)){
                        this.priceEdit.setText(str1);
					}
                    else if ((!TextUtils.isEmpty(str4)) && (Double.parseDouble(str4) != 0.0D)){
                        this.priceEdit.setText(str4);
					}
                    else if ((!TextUtils.isEmpty(str3)) && (Double.parseDouble(str3) != 0.0D)){
                        this.priceEdit.setText(str3);
					}
					if (this.shareholderAccount == null)
                        showToast("未匹配到股东账号。");
                    // Setting the price above has already passed through the watcher, so with
                    // autoFillPrice armed this can queue a second capital query.
                    this.uiHandler.sendEmptyMessage(2);
				}

			} else if (paramRequest == this.capitalQueryRequest){
				localRequestPacket2 = ((TradePackResponse)paramResponse).response;
				if (RequestPacket.checkConnected(localRequestPacket2, this.context))
				{
					localTradeResult3 = TradeResult.parse(localRequestPacket2.payload);
					if (!localTradeResult3.isSuccess())
						return;
					// An empty result counts as zero available. Modes 7 and 8 read their quantity
					// from field 1462 instead of 1061.
					if (localTradeResult3.getRowCount() == 0)
                        this.availableCount = "0";
					else if ((this.tradeMode == 1) || (this.tradeMode == 2) || (this.tradeMode == 5) || (this.tradeMode == 6))
                        this.availableCount = localTradeResult3.getString(0, "1061");
					else if ((this.tradeMode == 8) || (this.tradeMode == 7)){
                        this.availableCount = localTradeResult3.getString(0, "1462");
					}
					if (this.availableCount == null)
						return;
					if ((this.tradeMode == 2) || (this.tradeMode == 6) || (this.tradeMode == 8)){
						// For a margin sell, needCapital comes from field 6211 and the unit from
						// field 6203, with 股 as the fallback unit.
						if ((this.tradeMode == 2) && (this.isMarginStock)){
                            this.needCapital = localTradeResult3.getInt(0, "6211");
							String str1 = StringUtils.trimToEmpty(localTradeResult3.getString(0, "6203"));
							this.availableCountText.setText("可卖" + this.availableCount + (TextUtils.isEmpty(str1) ? "股" : str1));
						}else{
                            this.availableCountText.setText("可卖" + this.availableCount + "股");
						}
					}else{
                        this.availableCountText.setText("可买" + this.availableCount + "股");
					}

				}
			}

			// Reply to an order. When field 1208 carries a message, a dialog lets the user send
			// the same order again; otherwise the contract number from field 1042 is shown. A
			// failed reply shows the text from field 21009.
			if (paramRequest == this.entrustRequest)
			{
				RequestPacket localRequestPacket1 = ((TradePackResponse)paramResponse).response;
				if (RequestPacket.checkConnected(localRequestPacket1, this.context))
				{
					TradeResult localTradeResult1 = TradeResult.parse(localRequestPacket1.payload);
					if (localTradeResult1.isSuccess()){
						String str1 = localTradeResult1.getString(0, "1208");
						if (str1 != null)
						{
							if (this.entrustBackDialog == null)
							{
	                            this.entrustBackDialog = new Dialog(this.context);
								View localView1 = LayoutInflater.from(this.context).inflate(R.layout.fest_trade_entrust_backinfo_dialog, null);
	                            this.entrustBackDialog.requestWindowFeature(1);
	                            this.entrustBackDialog.getWindow().setContentView(localView1);
	                            this.backTipText = ((TextView)localView1.findViewById(R.id.tv_tip));
	                            this.backSureButton = ((Button)localView1.findViewById(R.id.btn_sure));
	                            this.backCancelButton = ((Button)localView1.findViewById(R.id.btn_cancel));
	                            this.backSureButton.setOnClickListener(new View.OnClickListener(){
									@Override
									public final void onClick(View paramView){
	                                    // Sends again the TradeResult tagged on the previous
	                                    // entrustRequest, which picks up the changed fields in
	                                    // submitEntrust.
	                                    StockBottomFastWidget.this.submitEntrust((TradeResult)StockBottomFastWidget.this.entrustRequest.getTag(), null);
										if (StockBottomFastWidget.this.entrustBackDialog.isShowing())
	                                        StockBottomFastWidget.this.entrustBackDialog.dismiss();
									}
								});
	                            this.backCancelButton.setOnClickListener(new View.OnClickListener(){
									@Override
									public final void onClick(View paramView)
									{
										if (StockBottomFastWidget.this.entrustBackDialog.isShowing())
	                                        StockBottomFastWidget.this.entrustBackDialog.dismiss();
									}
								});
							}
							if ((this.tradeMode == 1) || (this.tradeMode == 5) || (this.tradeMode == 7)){
	                            this.backSureButton.setBackgroundResource(R.drawable.fest_trade_confirm_dialog_buy_bg);
	                            this.backSureButton.setTextColor(getResources().getColorStateList(R.color.wt_button_buy_text_color));
							}else {
	                            this.backSureButton.setBackgroundResource(R.drawable.fest_trade_confirm_dialog_sell_bg);
	                            this.backSureButton.setTextColor(getResources().getColorStateList(R.color.wt_button_sell_text_color));
							}
	                        this.backTipText.setText(str1);
	                        this.entrustBackDialog.show();
						}else{
							String str2 = localTradeResult1.getString(0, "1042");
							if (this.resultDialog == null){
	                            this.resultDialog = new Dialog(this.context);
								View localView2 = LayoutInflater.from(this.context).inflate(R.layout.fest_trade_entrust_backinfo_dialog, null);
	                            this.resultDialog.requestWindowFeature(1);
	                            this.resultDialog.getWindow().setContentView(localView2);
	                            this.resultText = ((TextView)localView2.findViewById(R.id.tv_tip));
	                            this.resultSureButton = ((Button)localView2.findViewById(R.id.btn_sure));
	                            // Re-points confirmCancelButton to the result dialog's cancel
	                            // button, after which the field no longer refers to the confirm
	                            // dialog's button.
	                            this.confirmCancelButton = ((Button)localView2.findViewById(R.id.btn_cancel));
	                            this.resultSureButton.setVisibility(View.GONE);
	                            this.confirmCancelButton.setText("确定");
	                            this.confirmCancelButton.setOnClickListener(new View.OnClickListener(){
	                                @Override
	                                public final void onClick(View paramView){
	                                    if (StockBottomFastWidget.this.resultDialog.isShowing())
	                                        StockBottomFastWidget.this.resultDialog.dismiss();
	                                }
	                            });
							}
							this.resultText.setText("委托请求提交成功。合同号为：" + str2);
	                        this.resultDialog.show();
						}
					}else{
	                    showToast(localTradeResult1.getString("21009"));
					}
				}
			}
		}
	}

	/**
	 * Only order failures are reported, since the user must be told the order's state is unknown;
	 * failed queries stay silent.
	 */
	@Override
	public void netException(Request paramRequest, Exception paramException)
	{
		if (paramRequest == this.entrustRequest)
            showToast("委托请求异常，请至当日委托查询界面查看是否提交成功。");
	}

	@Override
	public void handleTimeout(Request paramRequest)
	{
		if (paramRequest == this.entrustRequest)
            showToast("委托请求超时，请至当日委托查询界面查看是否提交成功。");
	}

	/**
	 * When the connection comes back while logged in, the trade session restarts with this widget
	 * as its listener, which leads to onPrepare, onCancel or onFinish.
	 */
	@Override
	public final void onStateChanged(boolean paramBoolean)
	{
		if ((paramBoolean) && (RequestBuilder.isLoggedIn()))
			TradeLoginManager.getInstance().startWithListener(this);
	}

	/**
	 * The four keyboard buttons fill the count with the available amount divided by 1, 2, 3 or 4,
	 * rounded down to lots of 100. For example, 1250 with button 4 gives 100 × (1250 / 400) = 300.
	 */
	@Override
	public final void onLeftButton1Click()
	{
		if ((this.availableCount != null) && (!this.availableCount.equals("")))
		{
			int i1 = AccountMasker.toInt(this.availableCount);
            this.countEdit.setText("" + 100 * (i1 / 100));
		}
	}

	@Override
	public final void onLeftButton2Click()
	{
		if ((this.availableCount != null) && (!this.availableCount.equals("")))
		{
			int n = AccountMasker.toInt(this.availableCount);
            this.countEdit.setText("" + 100 * (n / 200));
		}
	}

	@Override
	public final void onLeftButton3Click()
	{
		if ((this.availableCount != null) && (!this.availableCount.equals("")))
		{
			int m = AccountMasker.toInt(this.availableCount);
            this.countEdit.setText("" + 100 * (m / 300));
		}
	}

	@Override
	public final void onLeftButton4Click()
	{
		if ((this.availableCount != null) && (!this.availableCount.equals("")))
		{
			int k = AccountMasker.toInt(this.availableCount);
            this.countEdit.setText("" + 100 * (k / 400));
		}
	}

	/**
	 * Brings back the row of quantity buttons that the touch and focus handlers hid while the
	 * keyboard was open.
	 */
	@Override
	public final void onHide()
	{
        this.funcLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * A price tapped on the chart is copied in unless it is "--" or "0". Arming autoFillPrice
	 * first makes the copy trigger an immediate capital query.
	 */
	@Override
	public final void onPriceClick(String paramString)
	{
		if ((!paramString.equals("--")) && (!paramString.equals("0")))
		{
            this.autoFillPrice = true;
            this.priceEdit.setText(paramString);
		}
	}

	/**
	 * The keyboard's confirm key takes the same path as the entrust button.
	 */
	@Override
	public final void onConfirm()
	{
        showEntrustConfirm();
	}

	/**
	 * Any touch or key on the bar resets the AccountManager idle timer before normal dispatch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
	{
		AccountManager.getInstance(this.context).resetTimer();
		return super.dispatchTouchEvent(paramMotionEvent);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent paramKeyEvent)
	{
		AccountManager.getInstance(this.context).resetTimer();
		return super.dispatchKeyEvent(paramKeyEvent);
	}

	/**
	 * Index data updates trigger message 0, so the session reset runs on the UI thread through
	 * uiHandler.
	 */
	@Override
	public final void onDataUpdated()
	{
        this.uiHandler.sendEmptyMessage(0);
	}

	/**
	 * Shows the index name, value and change, and colours both numbers with the given colour.
	 */
	@Override
	public final void updateIndex(String paramString1, String paramString2, String paramString3, String paramString4, int paramInt)
	{
        this.dpNameText.setText(paramString1);
        this.zsText.setText(paramString2);
        this.zsText.setTextColor(paramInt);
        this.zdfText.setText(paramString4);
        this.zdfText.setTextColor(paramInt);
	}

	/**
	 * An appropriateness message is shown in a dialog with a single confirm button. No order is
	 * sent from here.
	 */
	@Override
	public final void onMessage(String paramString)
	{
		if (paramString != null)
		{
			ConfirmDialog localConfirmDialog = new ConfirmDialog();
			localConfirmDialog.setTitle("提示信息");
			localConfirmDialog.message = paramString;
			localConfirmDialog.setPositiveButton("确定", null);
			localConfirmDialog.show(PushManager.getInstance().activity);
		}
	}

	@Override
	public final void onError()
	{
		ConfirmDialog localConfirmDialog = new ConfirmDialog();
		localConfirmDialog.setTitle("提示信息");
		localConfirmDialog.message = "网络或接口异常，适当性检查中断";
		localConfirmDialog.setPositiveButton("确定", null);
		localConfirmDialog.show(PushManager.getInstance().activity);
	}

	/**
	 * Appropriateness passed: the order is sent, carrying the returned value in field 6225.
	 */
	@Override
	public final void onPass(String paramString)
	{
        submitEntrust(null, paramString);
	}

	/**
	 * Repaints the menu bar for colorStyle. Any widget added to the bar needs a case in both theme
	 * branches.
	 */
	public final void applyThemeColors()
	{
		switch (this.colorStyle)
		{
			case BLACK:
                this.dpNameText.setTextColor(getResources().getColor(R.color.theme_black_stock_bottom_text));
                this.tabTextBuy.setTextColor(getResources().getColor(R.color.theme_black_stock_bottom_text));
                this.tabTextSell.setTextColor(getResources().getColor(R.color.theme_black_stock_bottom_text));
                this.tabTextCancel.setTextColor(getResources().getColor(R.color.theme_black_stock_bottom_text));
                this.tabTextMore.setTextColor(getResources().getColor(R.color.theme_black_stock_bottom_text));
                this.accountNameText.setTextColor(getResources().getColor(R.color.theme_black_stock_bottom_account_name_text));
                this.tabTextWarning.setTextColor(getResources().getColor(R.color.theme_black_stock_bottom_text));
                this.tabTextRefresh.setTextColor(getResources().getColor(R.color.theme_black_stock_bottom_text));
                this.tabTextHf.setTextColor(getResources().getColor(R.color.theme_black_stock_bottom_text));
                this.tabTextShare.setTextColor(getResources().getColor(R.color.theme_black_stock_bottom_text));
                this.tabTextDisclaimer.setTextColor(getResources().getColor(R.color.theme_black_stock_bottom_text));
                this.tabImgBuy.setImageResource(R.drawable.img_fest_trade_buy);
                this.tabImgSell.setImageResource(R.drawable.img_fest_trade_sell);
                this.tabImgCancel.setImageResource(R.drawable.img_fest_trade_cancel);
                this.tabImgMore.setImageResource(R.drawable.img_fest_more_black);
                this.switchImage.setVisibility(View.VISIBLE);
                this.switchImage.setImageResource(R.drawable.switch_black);
                this.tabImgWarning.setImageResource(R.drawable.stockchart_bottom_tab_warning_blackstyle);
                this.tabImgRefresh.setImageResource(R.drawable.stockchart_bottom_tab_refresh_blackstyle);
                this.tabImgHf.setImageResource(R.drawable.stockchart_bottom_tab_hf_blackstyle);
                this.tabImgShare.setImageResource(R.drawable.stockchart_bottom_tab_share_blackstyle);
                this.tabImgDisclaimer.setImageResource(R.drawable.stockchart_bottom_tab_disclaimer_blackstyle);
                this.dpIndexLayout.setBackgroundResource(R.drawable.bg_fest_trade_menu_tab_menu_black);
                this.btnBuy.setBackgroundResource(R.drawable.bg_fest_trade_menu_tab_menu_black);
                this.btnSell.setBackgroundResource(R.drawable.bg_fest_trade_menu_tab_menu_black);
                this.btnCancel.setBackgroundResource(R.drawable.bg_fest_trade_menu_tab_menu_black);
                this.btnSelfSelect.setBackgroundResource(R.drawable.bg_fest_trade_menu_tab_menu_black);
                this.btnMore.setBackgroundResource(R.drawable.bg_fest_trade_menu_tab_menu_black);
                this.btnWarning.setBackgroundResource(R.drawable.bg_fest_trade_menu_tab_menu_black);
                this.btnRefresh.setBackgroundResource(R.drawable.bg_fest_trade_menu_tab_menu_black);
                this.btnHf.setBackgroundResource(R.drawable.bg_fest_trade_menu_tab_menu_black);
                this.btnShare.setBackgroundResource(R.drawable.bg_fest_trade_menu_tab_menu_black);
                this.btnDisclaimer.setBackgroundResource(R.drawable.bg_fest_trade_menu_tab_menu_black);
                this.divideLine1.setBackgroundResource(R.color.theme_black_stock_bottom_divide_line1);
                this.divideLine2.setBackgroundResource(R.color.theme_black_stock_bottom_divide_line2);
                this.divideLine3.setBackgroundResource(R.color.theme_black_stock_bottom_divide_line3);
				break;

			case WHITE:
                this.dpNameText.setTextColor(getResources().getColor(R.color.theme_white_stock_bottom_text));
                this.tabTextBuy.setTextColor(getResources().getColor(R.color.theme_white_stock_bottom_text));
                this.tabTextSell.setTextColor(getResources().getColor(R.color.theme_white_stock_bottom_text));
                this.tabTextCancel.setTextColor(getResources().getColor(R.color.theme_white_stock_bottom_text));
                this.tabTextMore.setTextColor(getResources().getColor(R.color.theme_white_stock_bottom_text));
                this.accountNameText.setTextColor(getResources().getColor(R.color.theme_white_stock_bottom_account_name_text));
                this.tabTextWarning.setTextColor(getResources().getColor(R.color.theme_white_stock_bottom_text));
                this.tabTextRefresh.setTextColor(getResources().getColor(R.color.theme_white_stock_bottom_text));
                this.tabTextHf.setTextColor(getResources().getColor(R.color.theme_white_stock_bottom_text));
                this.tabTextShare.setTextColor(getResources().getColor(R.color.theme_white_stock_bottom_text));
                this.tabTextDisclaimer.setTextColor(getResources().getColor(R.color.theme_white_stock_bottom_text));
                this.tabImgBuy.setImageResource(R.drawable.img_fest_trade_buy_white);
                this.tabImgSell.setImageResource(R.drawable.img_fest_trade_sell_white);
                this.tabImgCancel.setImageResource(R.drawable.img_fest_trade_cancel_white);
                this.tabImgMore.setImageResource(R.drawable.img_fest_more_white);
                this.switchImage.setVisibility(View.VISIBLE);
                this.switchImage.setImageResource(R.drawable.switch_black);
                this.tabImgWarning.setImageResource(R.drawable.stockchart_bottom_tab_warning_whitestyle);
                this.tabImgRefresh.setImageResource(R.drawable.stockchart_bottom_tab_refresh_whitestyle);
                this.tabImgHf.setImageResource(R.drawable.stockchart_bottom_tab_hf_whitestyle);
                this.tabImgShare.setImageResource(R.drawable.stockchart_bottom_tab_share_whitestyle);
                this.tabImgDisclaimer.setImageResource(R.drawable.stockchart_bottom_tab_disclaimer_whitestyle);
                this.dpIndexLayout.setBackgroundResource(R.drawable.bg_fest_trade_menu_tab_menu_white);
                this.btnBuy.setBackgroundResource(R.drawable.bg_fest_trade_menu_tab_menu_white);
                this.btnSell.setBackgroundResource(R.drawable.bg_fest_trade_menu_tab_menu_white);
                this.btnCancel.setBackgroundResource(R.drawable.bg_fest_trade_menu_tab_menu_white);
                this.btnSelfSelect.setBackgroundResource(R.drawable.bg_fest_trade_menu_tab_menu_white);
                this.btnMore.setBackgroundResource(R.drawable.bg_fest_trade_menu_tab_menu_white);
                this.btnWarning.setBackgroundResource(R.drawable.bg_fest_trade_menu_tab_menu_white);
                this.btnRefresh.setBackgroundResource(R.drawable.bg_fest_trade_menu_tab_menu_white);
                this.btnHf.setBackgroundResource(R.drawable.bg_fest_trade_menu_tab_menu_white);
                this.btnShare.setBackgroundResource(R.drawable.bg_fest_trade_menu_tab_menu_white);
                this.btnDisclaimer.setBackgroundResource(R.drawable.bg_fest_trade_menu_tab_menu_white);
                this.divideLine1.setBackgroundResource(R.color.theme_white_stock_bottom_divide_line1);
                this.divideLine2.setBackgroundResource(R.color.theme_white_stock_bottom_divide_line2);
                this.divideLine3.setBackgroundResource(R.color.theme_white_stock_bottom_divide_line3);
				break;
			default:
				break;
		}

	}

	/**
	 * Runs only when logged in with an exchange type and a shareholder account, and, for modes 1,
	 * 5 and 7, a non-empty price. Modes 1 and 5 send 11110 with the price, mode 2 sends 11146,
	 * mode 6 sends 12130, and modes 7 and 8 send 12124 with side "1" or "2". Any other mode
	 * returns without a request.
	 */
	private void queryCapital()
	{
		if (RequestBuilder.isLoggedIn() && (this.shareholderAccount != null) && (this.exchangeType != null)
				&& (((this.tradeMode != 1) && (this.tradeMode != 5) && (this.tradeMode != 7)) || (this.priceEdit.getText().toString().length() != 0)))
		{
			TradeResult tradeResult;
			if ((this.tradeMode != 1) && (this.tradeMode != 5))
			{
				if (this.tradeMode == 2)
				{
					tradeResult = RequestBuilder.create("11146").put("1019", this.shareholderAccount).put("1036", this.stockVo.getCode().substring(2)).put("1206", "0").put("1277", "1");
				}
				else if (this.tradeMode == 6)
				{
					tradeResult = RequestBuilder.create("12130").put("1019", this.shareholderAccount).put("1036", this.stockVo.getCode().substring(2)).put("1206", "0").put("1277", "1").put("1026", "2");
				}
				else if (this.tradeMode == 7)
				{
					tradeResult = RequestBuilder.create("12124").put("1021", this.exchangeType).put("1019", this.shareholderAccount).put("1036", this.stockVo.getCode().substring(2)).put("1041", this.priceEdit.getText().toString()).put("1026", "1");
				}
				else
				{
					if (this.tradeMode != 8)
					{
						return;
					}
					tradeResult = RequestBuilder.create("12124").put("1021", this.exchangeType).put("1019", this.shareholderAccount).put("1036", this.stockVo.getCode().substring(2)).put("1041", this.priceEdit.getText().toString()).put("1026", "2");
				}
			}
			else
			{
				tradeResult = RequestBuilder.create("11110").put("1021", this.exchangeType).put("1019", this.shareholderAccount).put("1003", this.priceType == null ? "0" : this.priceType).put("1036", this.stockVo.getCode().substring(2)).put("1041", this.priceEdit.getText().toString()).put("1078", "0").put("1247", "0");
			}

			RequestPacket packet = new RequestPacket(tradeResult.build());
			// Stored before registering so that handleResponse can recognise the reply.
			this.capitalQueryRequest = new TradeRequest(new RequestPacket[] { packet });
			registRequestListener(this.capitalQueryRequest);
			if (TradeLoginManager.getInstance().state == 5)
			{
				RequestManager.getInstance().sendRequest(this.capitalQueryRequest);
			}
			else {
				netException(this.capitalQueryRequest, null);
			}
		}
	}

/**
 * Receives the new style after switchFace has saved it.
 */
public abstract interface ChangeFaceListener
{
    void onStyleChanged(ScreenState screenState);
}

/**
 * Called by the refresh button, which shows only in the non-trading menu layouts.
 */
public abstract interface RefreshListener
{
    void refresh();
}

public abstract interface TradeViewListener
{
    void onTradeViewVisible(boolean paramBoolean);
}

/**
 * One row of the account popup, filled in refreshAccountInfo from a row of
 * DatabaseHelper.tradeAccounts.
 */
public final class AccountItem
{
    String name;
    String account;
    String type;
}

  /**
   * Feeds the buy, sell and more popups. labels and icons must be set before the adapter is
   * attached, and each icons row needs at least as many entries as labels.
   */
  final class MenuAdapter extends BaseAdapter
{
    String[] labels;
    int[][] icons;
    private LayoutInflater inflater;

    public MenuAdapter(Context paramContext)
    {
        this.inflater = LayoutInflater.from(paramContext);
    }

    @Override
    public final int getCount()
    {
        return this.labels.length;
    }

    @Override
    public final Object getItem(int paramInt)
    {
        return this.labels[paramInt];
    }

    @Override
    public final long getItemId(int paramInt)
    {
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        MenuHolder localMenuHolder;
        // Recycled rows keep their holder in the view tag, so the find calls run once per inflated
        // row.
        if (paramView == null)
        {
            paramView = this.inflater.inflate(R.layout.fest_buyorsell_pop_item, null);
            localMenuHolder = new MenuHolder();
            localMenuHolder.text = ((CustomTextView)paramView.findViewById(R.id.tv));
            localMenuHolder.image = ((ImageView)paramView.findViewById(R.id.img));
            localMenuHolder.divider = paramView.findViewById(R.id.deliver);
            paramView.setTag(localMenuHolder);
        }
        else
        {
            localMenuHolder = (MenuHolder)paramView.getTag();
        }
        localMenuHolder.text.setText(this.labels[paramInt]);
        localMenuHolder.image.setVisibility(View.VISIBLE);
        // Reads the theme on every bind, so a popup reopened after a theme switch shows the new
        // icons.
        switch (StockBottomFastWidget.this.colorStyle)
        {
            case BLACK:
                localMenuHolder.image.setImageResource(this.icons[0][paramInt]);
                localMenuHolder.text.setTextColor(StockBottomFastWidget.this.getResources().getColor(R.color.theme_black_stock_bottom_text));
                localMenuHolder.divider.setBackgroundResource(R.color.trade_list_pressed);
                break;

            case WHITE:
                localMenuHolder.image.setImageResource(this.icons[1][paramInt]);
                localMenuHolder.text.setTextColor(StockBottomFastWidget.this.getResources().getColor(R.color.theme_white_stock_bottom_text));
                localMenuHolder.divider.setBackgroundResource(R.color.theme_white_stock_bottom_divide_line4);
                break;
            default:
                break;
        }
        return paramView;
    }

    private final class MenuHolder
    {
        CustomTextView text;
        ImageView image;
        View divider;

        private MenuHolder()
        {
        }
    }
}

    /**
     * Counts and binds straight from the outer accountItems, so a rebuilt list shows the next time
     * the list lays out. Before refreshAccountInfo has run, it reports zero rows.
     */
    final class AccountAdapter extends BaseAdapter
    {
        private LayoutInflater inflater;

        public AccountAdapter(Context paramContext)
        {
            this.inflater = LayoutInflater.from(paramContext);
        }

        @Override
        public final int getCount()
        {
            if (StockBottomFastWidget.this.accountItems != null)
                return StockBottomFastWidget.this.accountItems.size();
            return 0;
        }

        @Override
        public final Object getItem(int paramInt)
        {
            if (StockBottomFastWidget.this.accountItems != null)
                return StockBottomFastWidget.this.accountItems.get(paramInt);
            return null;
        }

        @Override
        public final long getItemId(int paramInt)
        {
            return paramInt;
        }

        @Override
        public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
        {
            AccountHolder localAccountHolder;
            if (paramView == null)
            {
                paramView = this.inflater.inflate(R.layout.trade_title_pop_item, null);
                localAccountHolder = new AccountHolder();
                localAccountHolder.name = ((CustomTextView)paramView.findViewById(R.id.entrust_name));
                localAccountHolder.account = ((CustomTextView)paramView.findViewById(R.id.entrust_account));
                paramView.setTag(localAccountHolder);
            }
            else
            {
                localAccountHolder = (AccountHolder)paramView.getTag();
            }
            switch (StockBottomFastWidget.this.colorStyle)
            {
                case BLACK:
                    localAccountHolder.name.setTextColor(StockBottomFastWidget.this.getResources().getColor(R.color.white_color));
                    localAccountHolder.account.setTextColor(StockBottomFastWidget.this.getResources().getColor(R.color.white_color));
                    break;

                case WHITE:
                    localAccountHolder.name.setTextColor(StockBottomFastWidget.this.getResources().getColor(R.color.theme_white_stock_bottom_text));
                    localAccountHolder.account.setTextColor(StockBottomFastWidget.this.getResources().getColor(R.color.theme_white_stock_bottom_text));
                    break;
                default:
                    break;
            }
            localAccountHolder.name.setText(StockBottomFastWidget.this.accountItems.get(paramInt).name);
            // The protectAccount setting masks numbers in the list the same way it does in the
            // header.
            if (StockBottomFastWidget.this.protectAccount)
                localAccountHolder.account.setText(AccountMasker.maskString(StockBottomFastWidget.this.accountItems.get(paramInt).account));
            else
                localAccountHolder.account.setText(StockBottomFastWidget.this.accountItems.get(paramInt).account);
            return paramView;
        }

        private final class AccountHolder
        {
            CustomTextView name;
            CustomTextView account;

            private AccountHolder()
            {
            }
        }
    }
}
