/*
 * Shows a trading account's cash figures for three currencies and its stock positions, and lets
 * the user go from a position to a buy, a sell or its quote page. onCreateView builds one of two
 * position views: a dictionary-configured table in list show mode 0, or a fixed-column list whose
 * rows open an inline menu. It then sets up a three-page currency pager and sends the account
 * request. handleResponse fills the currency records from the account reply and, only while
 * firstLoad is set, chains the position request, whose reply is sorted and pushed to the active
 * view. refresh clears the shown data and sets firstLoad again so the two-step query repeats. The
 * response handler, the adapters and the click listeners share rows, rowColors and selectedRow,
 * and all of them index rows by the default fieldCodes order.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.model.CapitalRecord;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.delegate.screen.bank.BankMoreMenu;
import com.android.dazhihui.ui.delegate.screen.ggt.GgtEntrust;
import com.android.dazhihui.ui.delegate.screen.threetrade.ThreeTradeFragmentActivity;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.ui.widget.flip.CircleFlowIndicator;
import com.android.dazhihui.ui.widget.flip.ViewFlow;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.NumberUtil;
import com.android.dazhihui.util.PageNavigator;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

/**
 * Fragment that shows capital per currency and the holdings list. It expects its host activity to
 * be a TradeCommonStock, because the buy and sell paths cast getActivity() to that type.
 */
public class CapitalHoldActivity extends DelegateBaseFragment
{
	/**
	 * handleResponse matches replies to this field by identity, so it must hold the request that
	 * was sent last.
	 */
	private TradeRequest accountRequest; // 账号请求
	/**
	 * Stays null until the first account reply arrives, because the position query is only sent
	 * from inside handleResponse.
	 */
	private TradeRequest detailRequest = null; // 持仓查询请求
	
	/**
	 * The currency records are rebuilt only when this count is above zero, so an empty reply
	 * leaves the previous records in place.
	 */
	private int recordCount; // 账户数
	/**
	 * Pager pages 0, 1 and 2 read these records, and they take rows with currency code "0", "1"
	 * and "2" respectively. Each is null until the first non-empty successful account reply, and
	 * while null the pager shows "--".
	 */
	private CapitalRecord cnyCapital, usCapital, hkCapital;
	private ImageView moneyPicture;
	private TextView moneyText;
	/**
	 * This is the index into rows whose quick-action menu is open in list mode, and -1 means no
	 * menu is open. refresh resets it.
	 */
	private int selectedRow = -1;
	
	private View rootView;
	private CircleFlowIndicator flowIndicator;
	private ViewFlow viewFlow;
	// 持仓列表
	private ListView listView;
	/**
	 * This is the row count of the last position reply. In list mode a value of 0 selects the
	 * no-record background.
	 */
	private int detailCount;// 持仓只数
	private int totalAssets;
	/**
	 * This list runs parallel to rows, and entry i is the text color for every cell of row i.
	 * getView reads both lists at the same index. Both lists are created only in list mode and
	 * stay null in table mode.
	 */
	private Vector<Integer> rowColors;
	/**
	 * Each entry follows the default fieldCodes order: 0 to 7 are the displayed columns, 8 is the
	 * security code, 9 is the holder account and 10 is the market type.
	 */
	private Vector<String[]> rows; // 持仓列表的数据
	private PositionAdapter listAdapter;
	private CapitalPagerAdapter pagerAdapter; // 币种适配器
	/**
	 * The table popup sets this to true on buy and to false on sell.
	 */
	boolean isBuy;
	private String selectedAccount;
	private String selectedCode;
	private String selectedName;
	/**
	 * firstLoad decides whether an account reply also sends the position query. It is cleared
	 * after the first reply and set again by refresh. The bank-transfer button sets needRefresh so
	 * that onResume refreshes once.
	 */
	private boolean firstLoad = true, needRefresh = false;
	/**
	 * refresh does nothing while this is false. onPageShown and onResume set it to true before
	 * they call refresh.
	 */
	private boolean refreshEnabled = true;
	
	private int counter = 0;
	
	/**
	 * Table mode replaces these defaults with dictionary headers. List mode keeps them, and
	 * PositionAdapter relies on their fixed positions 0 to 7.
	 */
	private String[] headers = new String[] { "名称", "市值", "盈亏", "收益率", "持仓",
			"可用", "成本", "现价" };
	/**
	 * Indexes 0 to 7 run parallel to headers. The last three codes have no header and are read by
	 * position (8, 9 and 10) in list mode.
	 */
	private String[] fieldCodes = new String[] { "1037", // 名称
			"1065", // 市值
			"1064", // 盈亏
			"1320", // 收益率
			"1060", // 持仓
			"1061", // 可用
			"1062", // 成本
			"1181", // 现价
			"1036", // 证券代码
			"1019", // 股东账号
			"1021" };// 市场类型
	/**
	 * The table is looked up in both modes but is made visible and configured only in list show
	 * mode 0. onPageShown checks it for null before it refreshes.
	 */
	TableLayoutGroup table;
	private LinearLayout tableContainer;
	// 点击最后一行时表格内容的偏移量
	public int pendingScroll;
	
	/**
	 * Creates the views, picks the display mode and wires the currency pager, then sends the
	 * account request at once. The mode is read from AppConfig here and again in handleResponse
	 * and refresh, so those paths assume it stays the same for the fragment's lifetime.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(ResourceIds.Layout.xc_layout_chicang, container, false);
		viewFlow = (ViewFlow) rootView.findViewById(ResourceIds.Id.xc_viewpage);
		flowIndicator = (CircleFlowIndicator) rootView.findViewById(ResourceIds.Id.xc_indic_viewpage);
		listView = (ListView) rootView.findViewById(ResourceIds.Id.xc_listView);
		moneyPicture = (ImageView) rootView.findViewById(ResourceIds.Id.moneyPicture);
		moneyText = (TextView) rootView.findViewById(ResourceIds.Id.moneyText);
		rowLayout = (RelativeLayout) rootView.findViewById(ResourceIds.Id.rl);
		// The header starts on the CNY icon and label so that it matches pager page 0 before any
		// switch event fires.
		moneyPicture.setBackgroundResource(ResourceIds.Drawable2.c_china);
		moneyText.setText("人民币账户");
		
		if (AppConfig.getListShowMode() == 0) {
			tableContainer = (LinearLayout) rootView.findViewById(ResourceIds.Id.ll_table);
			tableContainer.setVisibility(View.GONE);
			table = (TableLayoutGroup) rootView.findViewById(ResourceIds.Id.ll_old_table);
			table.setVisibility(View.VISIBLE);
			
			// Row 0 of the dictionary result supplies the column titles and row 1 the parallel
			// field codes. If either is null, the code falls back to a single empty column so the
			// loops below still have arrays to walk.
			String[][] dictTitle = DictionaryLoader.loadDictionary("11147");
			headers = dictTitle[0];
			fieldCodes = dictTitle[1];
			if (headers == null || fieldCodes == null) {
				headers = new String[]{""};
				fieldCodes = new String[]{""};
			}
			if (headers != null && fieldCodes != null) {
				int stockNameColumnIndex = -1;
				int stockCodeColumnIndex = -1;
				// When a code appears more than once, the last occurrence sets the index.
				for (int i = 0; i < fieldCodes.length; i++) {
					if (fieldCodes[i].equals("1036")) {
						stockCodeColumnIndex = i;
					}
					if (fieldCodes[i].equals("1037")) {
						stockNameColumnIndex = i;
					}
				}
				// 代码列和名称列都存在时，去掉两列并把名称列放到第一列
				if (stockNameColumnIndex != -1 && stockCodeColumnIndex != -1) {
					List<String> listHeaders = new ArrayList<>();
					for (String header : headers) {
						listHeaders.add(header);
					}
					List<String> listFieldCodes = new ArrayList<>();
					for (String fieldCode : fieldCodes) {
						listFieldCodes.add(fieldCode);
					}
					// The higher index is removed first so that the lower index still points to
					// the same element. For example, codes [1036, 1037, 1065] give code index 0
					// and name index 1. Removing 1 and then 0 leaves [1065], and inserting the
					// name at the front gives [1037, 1065]. The code column is no longer
					// displayed, but each row still carries the code in TableRow2.code.
					if (stockNameColumnIndex > stockCodeColumnIndex) {
						listHeaders.remove(stockNameColumnIndex);
						listFieldCodes.remove(stockNameColumnIndex);
						listHeaders.remove(stockCodeColumnIndex);
						listFieldCodes.remove(stockCodeColumnIndex);
					} else {
						listHeaders.remove(stockCodeColumnIndex);
						listFieldCodes.remove(stockCodeColumnIndex);
						listHeaders.remove(stockNameColumnIndex);
						listFieldCodes.remove(stockNameColumnIndex);
					}
					// The header text is fixed to 名称 whatever title the dictionary gave that
					// column.
					listHeaders.add(0, "名称");
					listFieldCodes.add(0, "1037");
					headers = listHeaders.toArray(new String[listHeaders.size()]);
					fieldCodes = listFieldCodes.toArray(new String[listFieldCodes.size()]);
				}
			}			
			
			// 初始化报价表格
			// 设置表头
			table.setHeaderColumn(headers);
			// 设置不实现下拉刷新表格
			table.setPullDownLoading(false);
			// 设置不实现分页加载更多
			table.setLoadingDown(false);
			// 设置表格行排序不可点击
			table.setColumnClickable(null);
			// 设置股票列表是连续加载行不需要预先填空行
			table.setContinuousLoading(true);
			// 设置表头背景色
			table.setHeaderBackgroundColor(getResources().getColor(ResourceIds.Color2.white));
			// 设置表头不隔开
			table.setDrawHeaderSeparateLine(false);
			// 设置表头字体颜色
			table.setHeaderTextColor(getResources().getColor(ResourceIds.Color2.gray));
			// 设置表头字体大小
			table.setHeaderFontSize(getResources().getDimension(ResourceIds.DimenRes.font_smaller));
			// 设置表头高度
			table.setHeaderHeight((int) getResources().getDimension(ResourceIds.DimenRes.dip30));
			// 左边留空
			table.setLeftPadding(25);
			// 表头分割线
			table.setHeaderDivideDrawable(getResources().getDrawable(ResourceIds.Drawable2.list_trade_division));
			// 表格上下分割线
			table.setListDivideDrawable(getResources().getDrawable(ResourceIds.Drawable2.list_trade_division));
			// 设置表格每行高亮背景
			table.setRowHighLightBackgroudDrawable(getResources().getDrawable(ResourceIds.Drawable2.highlight_pressed_trade));
			// 股票名称固定栏颜色
			table.setStockNameColor(getResources().getColor(ResourceIds.Color2.list_header_text_color));
			// 第一栏不同颜色
			table.setFirstColumnColorDifferent(true);
			// A row tap opens a three-choice popup (buy, sell, quote) for that holding. Taps
			// outside the current data model are ignored.
			table.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {

				@Override
				public void onRowLongClick(TableLayoutGroup.TableRow2 shareRow) {
				}

				@Override
				public void onColumnClick(int columnIndex) {
				}

				@Override
				public void onRowClick(final TableLayoutGroup.TableRow2 shareRow, final int clickRow) {
					if (0 <= clickRow && clickRow < table.getDataModel().size()) {
						// These values come from the TableRow2 fields that handleResponse fills,
						// not from the displayed cells, so they stay available even though the
						// code column has been removed.
						final String stockCode = shareRow.code; 
						final String shareHolder = shareRow.account;
						final String stampName = shareRow.name;
						final String stockType = shareRow.marketType; 
						// The popup is built once and reused. Its width and its height (one row
						// height plus 30 px) are fixed from the table as it measures at the first
						// tap.
						if (popupWindow == null) {
							popupWindow = new PopupWindow(getActivity());
							LinearLayout ll_selector = (LinearLayout) LayoutInflater.from(getActivity())
									.inflate(ResourceIds.Layout.trade_quick_entrust_layout, null);
							popupWindow.setContentView(ll_selector);
							popupWindow.setBackgroundDrawable(new BitmapDrawable());
							popupWindow.setWidth(table.getWidth());
							popupWindow.setHeight(table.getContentHeight() + 30);
							popupWindow.setOutsideTouchable(true);
							popupWindow.setFocusable(true);
							popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
								@Override
								public void onDismiss() {
								}
							});

						}
						// The listener is rebound on every tap so that it captures this row's
						// code, account, name and market type.
						LinearLayout buy = (LinearLayout) popupWindow.getContentView()
								.findViewById(ResourceIds.Id.tv_festbuy);
						LinearLayout sell = (LinearLayout) popupWindow.getContentView()
								.findViewById(ResourceIds.Id.tv_festsell);
						LinearLayout queryHq = (LinearLayout) popupWindow.getContentView()
								.findViewById(ResourceIds.Id.tv_hq);
						
						View.OnClickListener popupWindowListener = new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								int id = v.getId();
								// The popup is dismissed before the id is checked, so it closes
								// whichever choice was made.
								if (popupWindow != null) {
									popupWindow.dismiss();
								}
								Bundle bundle = new Bundle();
								Resources resources = getResources();
								if (id == ResourceIds.Id.tv_festbuy) {// 买入
									isBuy = true;
									Class<?> cls;
									// An empty market type maps to -1 and falls to default. Any
									// other value must parse as an integer, or Integer.valueOf
									// throws NumberFormatException.
									switch (stockType.length() == 0 ? -1 : Integer.valueOf(stockType)) {
									// Types 2 to 5 and every unlisted type hand over to the host
									// activity's tab 0 with only the code set. The sell path also
									// sets accountNumber.
									case 2:
									case 3:
									case 4:
									case 5:
										((TradeCommonStock) getActivity()).stockCode = stockCode;
										((TradeCommonStock) getActivity()).showTab(0);
										break;
									// Types 9 and 10 open ThreeTradeFragmentActivity only when
									// AppConfig enables that trading, and otherwise show a
									// message. screenId is 0 here and 1 on the sell path.
									case 9:// 新三板
									case 10:
										if (AppConfig.isSupportNewThreeBan())
										{
											cls = ThreeTradeFragmentActivity.class;
											bundle.putInt("screenId", 0);
											bundle.putInt("id_Mark", 11146);
											bundle.putInt("mark_type", 2);
											bundle.putString("name_Mark",
													resources.getString(ResourceIds.StringIds2.ThreeTradeMenu_XJMR));
											bundle.putString("scode", stockCode);
											bundle.putString("saccount", shareHolder);
											startScreen(cls, bundle);
										} else {
											showMessage("现有交易功能暂不支持新三板交易");
										}
										break;
									
									// Types 17 and 21 both open GgtEntrust, and they differ only
									// in sh_sz_type and in the AppConfig switch they check. type
									// is 0 for buy and 1 for sell.
									case 17:
										if (AppConfig.isSupportTradeGgt()) 
										{
											cls = GgtEntrust.class;
											bundle.putString("codes", stockCode);
											bundle.putString("saccount", shareHolder);
											bundle.putInt("type", 0); // 买入
											bundle.putInt("sh_sz_type", 0);// 上海
											startScreen(cls, bundle);
										} else {
											showMessage("现有交易功能暂不支持沪港通交易");
										}
										break;

									case 21:
										if (AppConfig.isSupportTradeSgt()) 
										{
											cls = GgtEntrust.class;
											bundle.putString("codes", stockCode);
											bundle.putString("saccount", shareHolder);
											bundle.putInt("type", 0); // 买入
											bundle.putInt("sh_sz_type", 1);// 深圳
											startScreen(cls, bundle);
										} else {
											showMessage("现有交易功能暂不支持深港通交易");
										}

										break;
									default:
										((TradeCommonStock) getActivity()).stockCode = stockCode;
										((TradeCommonStock) getActivity()).showTab(0);
										break;
									}

								} 
								else 
								if (id == ResourceIds.Id.tv_festsell) { // 卖出
									// This mirrors the buy switch type for type, but uses screenId
									// 1, type 1 and tab 1, and also passes the holder account to
									// the host.
									isBuy = false;
									Class<?> cls;
									switch(stockType.length() == 0 ? -1 : Integer.valueOf(stockType)) {
									case 2:
									case 3:
									case 4:
									case 5:
										((TradeCommonStock) getActivity()).stockCode = stockCode;
										((TradeCommonStock) getActivity()).accountNumber = shareHolder;
										((TradeCommonStock) getActivity()).showTab(1);
										break;
									case 9: // 新三板
									case 10:
										if (AppConfig.isSupportNewThreeBan())
										{
											bundle.putInt("screenId", 1);
											cls = ThreeTradeFragmentActivity.class;
											bundle.putInt("id_Mark", 11146);
											bundle.putInt("mark_type", 2);
											bundle.putString("scode", stockCode);
											bundle.putString("saccount", shareHolder);
											bundle.putString("name_Mark",
													resources.getString(ResourceIds.StringIds2.ThreeTradeMenu_XJMC));
											startScreen(cls, bundle);
										} else {
											showMessage("现有交易功能暂不支持新三板交易");
										}
										break;
									case 17:
										if (AppConfig.isSupportTradeGgt()) 
										{
											cls = GgtEntrust.class;
											bundle.putString("codes", stockCode);
											bundle.putString("saccount", shareHolder);
											bundle.putInt("type", 1); // 卖出
											bundle.putInt("sh_sz_type", 0);// 上海
											startScreen(cls, bundle);
										} else {
											showMessage("现有交易功能暂不支持沪港通交易");
										}
										break;

									case 21:
										if (AppConfig.isSupportTradeSgt()) 
										{
											cls = GgtEntrust.class;
											bundle.putString("codes", stockCode);
											bundle.putString("saccount", shareHolder);
											bundle.putInt("type", 1); // 卖出
											bundle.putInt("sh_sz_type", 1);// 深圳
											startScreen(cls, bundle);
										} else {
											showMessage("现有交易功能暂不支持深港通交易");
										}
										break;
									default:
										((TradeCommonStock) getActivity()).stockCode = stockCode;
										((TradeCommonStock) getActivity()).accountNumber = shareHolder;
										((TradeCommonStock) getActivity()).showTab(1);
										break;
									}
								} 
								else 
								if (id == ResourceIds.Id.tv_hq) { // 行情
									// buildQuoteCode combines the code and market type into the
									// quote code. The stock page is opened and then the host
									// activity is finished.
									Bundle bundle0 = new Bundle();
									String market = StringUtils.buildQuoteCode(stockCode, stockType);
									StockVo currentStock = new StockVo(stampName, market, 1, false);
									bundle0.putParcelable("stock_vo", currentStock);
									PageNavigator.openStock(getActivity(), currentStock, bundle0);
									getActivity().finish();
								}
							}
						};
						buy.setOnClickListener(popupWindowListener);
						sell.setOnClickListener(popupWindowListener);
						queryHq.setOnClickListener(popupWindowListener);
						// 点击行下方剩余的高度，不够放下弹窗时先滚动表格
						int heightp = table.getHeight() - table.getHeaderHeight() - (table.getContentHeight() * (clickRow + 1) + table.getScrllY());
						if (heightp < table.getContentHeight()) {
							// The scroll amount is kept only for the last row, the case the
							// field's comment describes.
							if (clickRow == table.getDataModel().size() - 1) {
								pendingScroll = heightp - table.getContentHeight();
							}
							table.scrollContentBy(heightp - table.getContentHeight());
							table.invalidate();
							heightp = table.getContentHeight();
						}
						// The negative y offset lifts the popup up from the table's bottom edge by
						// heightp plus 30 px.
						popupWindow.showAsDropDown(table, 0, -heightp - 30);
					}
				}
			});
		} else {
			// List mode creates rows, rowColors and the adapter only here, which is why refresh
			// and onPageShown branch on the mode before they touch them.
			tableContainer = (LinearLayout) rootView.findViewById(ResourceIds.Id.ll_table);
			tableContainer.setVisibility(View.VISIBLE);
			table = (TableLayoutGroup) rootView.findViewById(ResourceIds.Id.ll_old_table);
			table.setVisibility(View.GONE);
			rowColors = new Vector<Integer>();
			rows = new Vector<String[]>();
			listAdapter = new PositionAdapter(getActivity());
			listView.setAdapter(listAdapter);
		}
		pagerAdapter = new CapitalPagerAdapter(getActivity());
		viewFlow.setAdapter(pagerAdapter);
		viewFlow.setFlowIndicator(flowIndicator);
		// Positions 0, 1 and 2 match the record order in CapitalPagerAdapter.getView (CNY, USD,
		// HKD).
		viewFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {

			@Override
			public void onSwitched(int position) {
				if (position == 0) {
					moneyPicture.setBackgroundResource(ResourceIds.Drawable2.c_china);
					moneyText.setText("人民币账户");
				} else if (position == 1) {
					moneyPicture.setBackgroundResource(ResourceIds.Drawable2.us);
					moneyText.setText("美元账户");
				} else if (position == 2) {
					moneyPicture.setBackgroundResource(ResourceIds.Drawable2.c_hk);
					moneyText.setText("港币账户");
				}
			}
		});

		// Passes true on creation. refresh passes its own clear flag instead.
		requestAccount(true);
		return rootView;
	}

	/**
	 * Nothing is sent when the user is not logged in, so no account reply arrives and no position
	 * query follows. The request is stored in accountRequest and registered before it is sent, so
	 * that handleResponse can recognise the reply by identity.
	 */
	private void requestAccount(boolean firstRequest) {
		if (RequestBuilder.isLoggedIn()) {
			TradeResult pack = RequestBuilder.create("11104").put("1028", "")
					.put("1234", "1");
			RequestPacket[] requestPackets = new RequestPacket[] { new RequestPacket(pack.build()) };
			accountRequest = new TradeRequest(requestPackets);
			registRequestListener(accountRequest);
			sendRequestWithProgress(accountRequest, firstRequest);
		}
	}

	/**
	 * The two blocks are independent identity checks. Any other request is handled only by the
	 * superclass.
	 */
	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		if (request == accountRequest) {
			RequestPacket responsePacket = ((TradePackResponse)response).response;
			// An early return here leaves firstLoad set, so the next account reply will still
			// chain the position query.
			if (!RequestPacket.checkConnected(responsePacket, getActivity())) 
				return;
			
			// The position query is sent before the account result is checked, so it goes out even
			// when the account reply reports failure.
			if (firstLoad && RequestBuilder.isLoggedIn()) {
				TradeResult pack = RequestBuilder.create("11146")
						.put("1019", "")
						.put("1036", "")
						.put("1206", "")
						.put("1277", "");
				RequestPacket[] requestPackets = new RequestPacket[] { new RequestPacket(pack.build()) };
				detailRequest = new TradeRequest(requestPackets);
				registRequestListener(detailRequest);
				sendRequestWithProgress(detailRequest, true);// 持仓查询请求
			}
			firstLoad = false;

			TradeResult result = TradeResult.parse(responsePacket.payload);
			// On failure the message in field 21009 is shown as a centered toast, and the currency
			// records and the pager are left untouched.
			if (!result.isSuccess()) {
				Toast toast = Toast.makeText(getActivity(), result.getString("21009"), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			recordCount = result.getRowCount();
			// New records are created on every non-empty reply. A currency with no row therefore
			// gets an unfilled record instead of null, and its pager page leaves the "--" branch.
			if (recordCount > 0) {
				cnyCapital = new CapitalRecord();
				usCapital = new CapitalRecord();
				hkCapital = new CapitalRecord();
				boolean hasCny = false;
				boolean hasUs = false;
				boolean hasHk = false;
				// The loop walks from the last row to the first. Within one currency, each row
				// overwrites the previous values until a row whose field 1415 is "1" locks them.
				// For example, CNY rows 0 (flag 0), 1 (flag 1) and 2 (flag 0) are visited in the
				// order 2, 1, 0, and row 1's values stay. With no flagged row, the lowest-index
				// row wins.
				for (int i = recordCount - 1; i >= 0; i--) {
					String currencyCode = result.getString(i, "1028"); // 币种代码
					String availableToWithdrawMoney= result.getString(i, "1087");
					String marketCapital = result.getString(i, "1065"); // 市值
					String profit = result.getString(i, "1064"); // 盈亏
					String availableToBuyMoney = result.getString(i, "1078");
					String maxpurable = result.getString(i, "1079");

					String back1;
					// 按币种归类，遇到标志为"1"的记录后该币种不再覆盖
					if (currencyCode.equals("0") && (!hasCny)) {
						back1 = result.getString(i, "1415");
						// The mapping is capital from 1087, available from 1078 and withdrawable
						// from 1079. Rows with any other currency code are ignored.
						cnyCapital.capital = availableToWithdrawMoney;
						cnyCapital.marketValue = marketCapital;
						cnyCapital.profit = profit;
						cnyCapital.available = availableToBuyMoney;
						cnyCapital.withdrawable = maxpurable;
						if (back1 != null && back1.equals("1")) {
							hasCny = true;
						}
					} else if (currencyCode.equals("1") && (!hasUs)) {
						back1 = result.getString(i, "1415");
						usCapital.capital = availableToWithdrawMoney;
						usCapital.marketValue = marketCapital;
						usCapital.profit = profit;
						usCapital.available = availableToBuyMoney;
						usCapital.withdrawable = maxpurable;
						if (back1 != null && back1.equals("1")) {
							hasUs = true;
						}
					} else if (currencyCode.equals("2") && (!hasHk)) {
						back1 = result.getString(i, "1415");
						hkCapital.capital = availableToWithdrawMoney;
						hkCapital.marketValue = marketCapital;
						hkCapital.profit = profit;
						hkCapital.available = availableToBuyMoney;
						hkCapital.withdrawable = maxpurable;
						if (back1 != null && back1.equals("1")) {
							hasHk = true;
						}
					}
				}
			}
			// The pager is notified even when the reply had no rows, so it redraws from whatever
			// records exist.
			pagerAdapter.notifyDataSetChanged();
		}

		if (request == detailRequest) {
			RequestPacket responsePacket = ((TradePackResponse)response).response;
			if (!RequestPacket.checkConnected(responsePacket, getActivity())) 
				return;

			TradeResult result = TradeResult.parse(responsePacket.payload);
			if (!result.isSuccess()) {
				Toast toast = Toast.makeText(getActivity(), result.getString("21009"), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			// totalAssets is later copied into the list adapter's position field.
			detailCount = result.getRowCount();
			totalAssets = result.getInt("1289");
			if (AppConfig.getListShowMode() == 0) {
				int size = result.getRowCount(); // 总数目
				// 无记录
				if (size == 0 && table.getDataModel().size() == 0) {
					table.setBackgroundResource(ResourceIds.Drawable2.norecord);
				} else { // 有记录
					table.setBackgroundColor(Color.WHITE);
					if (size > 0) {
						// sortColumn starts at -1 and becomes the index of the 1065 column. If
						// that column is absent, the rows keep the server's order.
						sortColumn = -1;
						List<TableLayoutGroup.TableRow2> rows = new ArrayList<TableLayoutGroup.TableRow2>();
						for (int i = 0; i < size; i++) {
							TableLayoutGroup.TableRow2 shareRow = new TableLayoutGroup.TableRow2();
							// The cell arrays are sized by headers and indexed by fieldCodes. This
							// works because both arrays stay parallel after the dictionary
							// processing above.
							String[] texts = new String[headers.length];
							int[] colors = new int[headers.length];
							
							for (int j = 0; j < headers.length; j++) {
								// A cell that throws while being read is shown as "--".
								try {
									String field = fieldCodes[j];
									texts[j] = result.getString(i, field).trim();
									if (texts[j] == null) {
										texts[j] = "--";
									}
								} catch (Exception e) {
									texts[j] = "--";
								}
								
								if (fieldCodes[j].equals("1065")) {
									sortColumn = j;
								}
								
								// Every cell in a row gets the same color, taken from the row's
								// 1064 value: red above zero, bule_color below zero while
								// attached, and black at zero or when the value is absent.
								int color = 0;
								String value2 = result.getString(i, "1064");
								if ((value2 != null) && (Double.parseDouble(value2) > 0.0D)) {
									color = Color.RED;
								} else if ((value2 != null) && (Double.parseDouble(value2) < 0.0D)) {
									if (isAdded()) {
										color = getResources().getColor(ResourceIds.Color2.bule_color);
									}
								} else {
									color = Color.BLACK;
								}
								
								// Formatting runs after the color test, which reads the raw 1064
								// value, so the display format does not affect the color.
								texts[j] = RequestBuilder.formatValue(fieldCodes[j], texts[j]);
								colors[j] = color;
							}
							
							// The code, market type, name and account are stored outside the
							// displayed values, with null turned into "". The row popup reads them
							// from there.
							String code = result.getString(i, "1036");
							String marketType = result.getString(i, "1021");
							String stampName = result.getString(i, "1037");
							String shareHolder = result.getString(i, "1019");
							
							shareRow.values = texts;
							shareRow.colors = colors;
							shareRow.code = code == null ? "" : code;
							shareRow.name = stampName == null ? "" : stampName;
							shareRow.marketType = marketType == null ? "" : marketType;
							shareRow.account = shareHolder == null ? "" : shareHolder;
							rows.add(shareRow);
						}
						// 排序
						if (sortColumn != -1) {
							// rowComparator reads sortColumn, so it must be set before this call,
							// as it is above.
							Collections.sort(rows, rowComparator);
						}
						
						table.refreshData(rows, 0);
					}
				}
			} else {
				// The list adapter's position field receives the value read from 1289.
				listAdapter.position = totalAssets;
				// 数据处理
				// 无记录
				if (detailCount == 0) {
					// An empty reply sets the no-record background, and the adapter is not
					// notified.
					listView.setBackgroundResource(ResourceIds.Drawable2.norecord);
				} else { // 有记录
					listView.setBackgroundColor(Color.WHITE);
					if (detailCount > 0) {
						String[] values = null;
						for (int i = 0; i < detailCount; i++) {
							values = new String[fieldCodes.length];
							for (int j = 0; j < fieldCodes.length; j++) {
								if (fieldCodes[j].equals("1320")) { // 收益率
									// The 收益率 column gets a percent sign, so "12.5" becomes
									// "12.5%". A missing value becomes "" with no sign.
									values[j] = result.getString(i, fieldCodes[j]) == null ? "" : result.getString(i, fieldCodes[j]) + "%"; 
								} else
									values[j] = result.getString(i, fieldCodes[j]) == null ? "" : result.getString(i, fieldCodes[j]);
							}
							// New rows are appended, not replaced. refresh empties rows before
							// each query.
							rows.add(values);
						}
						// valueDescComparator orders rows by index 1, which is 市值 in the default
						// order, from largest to smallest.
						Collections.sort(rows, valueDescComparator);
						// Colors are built after the sort so that rowColors entry i describes
						// sorted row i.
						for (int i = 0; i < rows.size(); i++) {
							// Index 2 is 盈亏 in the built-in order; null, empty or "--" counts as zero.
							// Positive and zero profit each get a fixed color. Negative gets the
							// resource color only while attached.
							String profitStr = rows.get(i)[2];
							if (profitStr == null || profitStr.length() == 0 || profitStr.equals("--")) {
								profitStr = "0";
							}
							double profit = Double.parseDouble(profitStr);
							int color = Color.BLACK;
							if (isAdded()) {
								color = getResources().getColor(ResourceIds.Color2.bule_color);
							}
							if (profit == 0.0D) {
								color = Color.BLACK;
							} else if (profit > 0.0D) {
								color = Color.RED;
							}
							rowColors.add(new Integer(color));
						}
					}
					// This notification covers the non-empty reply and makes the list draw the new
					// rows and colors.
					listAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	// 本地排序
	private int sortColumn;
	// 持仓中每列比较排序
	public Comparator<TableLayoutGroup.TableRow2> rowComparator = new Comparator() {
		// Compares the text in sortColumn, descending. sortColumn must be set before
		// Collections.sort, as handleResponse does. Those cells are parsed as numbers; text that
		// is not numeric counts as zero.
		@Override
		public int compare(Object object1, Object object2) {
			int result = -1;
			TableLayoutGroup.TableRow2 shareRow1 = (TableLayoutGroup.TableRow2) object1;
			TableLayoutGroup.TableRow2 shareRow2 = (TableLayoutGroup.TableRow2) object2;

			if ((shareRow1.values != null) && (shareRow1.values.length >= sortColumn)) {
				if ((shareRow2.values == null) || (shareRow2.values.length < sortColumn)) {
					result = 1;
				} else {
					String value1 = shareRow1.values[sortColumn];
					String value2 = shareRow2.values[sortColumn];
					// The operands are swapped to get descending order. For values "300" and
					// "1200", compare(1200, 300) is positive, so the 1200 row sorts first.
					result = Double.compare(NumberUtil.parseDouble(value2), NumberUtil.parseDouble(value1)); // 降序
				}
			}
			return result;
		}
	};
	
	// 资产排序
	public final static Comparator<String[]> valueDescComparator = new Comparator<String[]>() {
		@Override
		public int compare(String[] lhs, String[] rhs) {
			int result = 1;
			if ((lhs == null) || (lhs.length < 2)) {
				result = -1;
			} else if ((rhs == null) || (rhs.length < 2)) {
				result = 1;
			} else {
				result = Double.compare(NumberUtil.parseDouble(rhs[1]), NumberUtil.parseDouble(lhs[1]));
			}
			return result;
		}
	};

	/**
	 * Created on the first table row tap and reused after that, with its size fixed at creation.
	 */
	PopupWindow popupWindow;

	private RelativeLayout rowLayout;
	/**
	 * When the last row's menu closes, RowClickListener posts a message here 100 ms later, and the
	 * handler then invalidates rowLayout.
	 */
	Handler refreshHandler = new Handler() { // 用于刷新列持仓列表最后一项的布局
		@Override
		public void handleMessage(Message msg) {
			rowLayout.invalidate();
		}
	};

	/**
	 * There is one instance per list item view. getView rewrites position each time the view is
	 * rebound, so a click always acts on the row currently shown. Buy and sell read the code from
	 * index 8 and the account from index 9 of rows.
	 */
	final class RowClickListener implements View.OnClickListener {
		int position;

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == ResourceIds.Id.xc_list_content) {
				// Tapping the open row closes its menu. Tapping another row moves the menu to that
				// row.
				if (selectedRow != position) {
					selectedRow = position;
				} else {
					selectedRow = -1;
				}
			} else if (id == ResourceIds.Id.tv_festbuy) { // 买入
				selectedCode = rows.get(position)[8];
				selectedAccount = rows.get(position)[9];
				((TradeCommonStock) getActivity()).stockCode = selectedCode;
				((TradeCommonStock) getActivity()).accountNumber = selectedAccount;
				((TradeCommonStock) getActivity()).showTab(0);
			} else if (id == ResourceIds.Id.tv_festsell) { // 卖出
				selectedCode = rows.get(position)[8];
				selectedAccount = rows.get(position)[9];
				((TradeCommonStock) getActivity()).stockCode = selectedCode;
				((TradeCommonStock) getActivity()).accountNumber = selectedAccount;
				((TradeCommonStock) getActivity()).showTab(1);
			} else if (id == ResourceIds.Id.tv_hq) { // 行情
				Bundle bundle = new Bundle();
				// 按代码首位判断沪深
				String value = rows.get(position)[8];
				String value1 = value;
				// Codes starting with 0 to 4 get "SZ" and anything else gets "SH". For example
				// "600000" becomes "SH600000" and "000001" becomes "SZ000001". The value is read
				// from index 8, the code column of the list order.
				if (!value.startsWith("0") && !value.startsWith("1") && !value.startsWith("2") && !value.startsWith("3") && !value.startsWith("4")) {
					value1 = "SH" + value;
				} else {
					value1 = "SZ" + value;
				}
				selectedName = rows.get(position)[0];
				StockVo currentStock = new StockVo(selectedName,
						value1, 1, false);
				bundle.putParcelable("stock_vo", currentStock);
				PageNavigator.openStock(getActivity(), currentStock, bundle);
				getActivity().finish();
			}
			// The notification makes getView show or hide each row's menu according to the new
			// selectedRow.
			listAdapter.notifyDataSetChanged();

			// When the selected row is the last one, the list is jumped to that row.
			if (selectedRow != -1) {
				if (selectedRow == rows.size() - 1)
					listView.setSelection(selectedRow);
			}
			if (selectedRow == -1 && position == rows.size() - 1) {
				// 发消息
				refreshHandler.sendEmptyMessageDelayed(0, 100);
			}
		}
	};

	/**
	 * Renders rows in list mode, with one text color per row taken from rowColors. getCount and
	 * getView read rows directly, so rows and rowColors must have equal length whenever the list
	 * draws.
	 */
	final class PositionAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		int position;

		public PositionAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return rows.size();
		}

		@Override
		public Object getItem(int index) {
			return rows.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			ItemHolder holder;
			RowClickListener listener;
			// Each new item view gets a holder and its own RowClickListener. The listener is
			// stored under the festMenu id as a keyed tag, which must be a resource id, so
			// recycled views reuse the same listener object.
			if (convertView == null) {
				holder = new ItemHolder();
				convertView = inflater.inflate(ResourceIds.Layout.xc_layout_listview_item, null);
				holder.contentLayout = (LinearLayout) convertView.findViewById(ResourceIds.Id.xc_list_content);
				holder.nameText = (TextView) convertView.findViewById(ResourceIds.Id.xcData0name);
				holder.valueText = (TextView) convertView.findViewById(ResourceIds.Id.xcData0value);
				holder.profitText = (TextView) convertView.findViewById(ResourceIds.Id.xcData1value1);
				holder.profitRateText = (TextView) convertView.findViewById(ResourceIds.Id.xcData1value2);
				holder.holdText = (TextView) convertView.findViewById(ResourceIds.Id.xcData2value1);
				holder.availableText = (TextView) convertView.findViewById(ResourceIds.Id.xcData2value2);
				holder.costText = (TextView) convertView.findViewById(ResourceIds.Id.xcData3value1);
				holder.priceText = (TextView) convertView.findViewById(ResourceIds.Id.xcData3value2);
				holder.festMenu = (LinearLayout) convertView.findViewById(ResourceIds.Id.ll_festmenu);
				holder.festBuyButton = (LinearLayout) convertView.findViewById(ResourceIds.Id.tv_festbuy);
				holder.festSellButton = (LinearLayout) convertView.findViewById(ResourceIds.Id.tv_festsell);
				holder.hqButton = (LinearLayout) convertView.findViewById(ResourceIds.Id.tv_hq);
				listener = new RowClickListener();
				holder.contentLayout.setOnClickListener(listener);
				holder.festBuyButton.setOnClickListener(listener);
				holder.festSellButton.setOnClickListener(listener);
				holder.hqButton.setOnClickListener(listener);
				convertView.setTag(holder);
				convertView.setTag(holder.festMenu.getId(), listener);
			} else {
				holder = (ItemHolder) convertView.getTag();
				listener = (RowClickListener) convertView.getTag(holder.festMenu.getId());
			}
			// The listener is rebound to this index because recycled views carry a listener that
			// still points at an earlier row.
			listener.position = index;
			holder.nameText.setText(rows.get(index)[0]);
			holder.valueText.setText(rows.get(index)[1]);
			holder.profitText.setText(rows.get(index)[2]);
			holder.profitRateText.setText(rows.get(index)[3]);
			holder.holdText.setText(rows.get(index)[4]);
			holder.availableText.setText(rows.get(index)[5]);
			holder.costText.setText(rows.get(index)[6]);
			holder.priceText.setText(rows.get(index)[7]);
			holder.nameText.setTextColor(rowColors.get(index).intValue());
			holder.valueText.setTextColor(rowColors.get(index).intValue());
			holder.profitText.setTextColor(rowColors.get(index).intValue());
			holder.profitRateText.setTextColor(rowColors.get(index).intValue());
			holder.holdText.setTextColor(rowColors.get(index).intValue());
			holder.availableText.setTextColor(rowColors.get(index).intValue());
			holder.costText.setTextColor(rowColors.get(index).intValue());
			holder.priceText.setTextColor(rowColors.get(index).intValue());
			// Only the selected row shows its buy, sell and quote menu. All other rows hide it.
			if (selectedRow == -1 || index != selectedRow) {
				holder.festMenu.setVisibility(View.GONE);
				
			} else {
				holder.festMenu.setVisibility(View.VISIBLE);
			}

			return convertView;
		}

		final class ItemHolder {
			LinearLayout contentLayout;
			TextView nameText;
			TextView valueText;
			TextView profitText;
			TextView profitRateText;
			TextView holdText;

			TextView availableText;
			TextView costText;
			TextView priceText;
			LinearLayout festMenu;
			LinearLayout festBuyButton;
			LinearLayout festSellButton;
			LinearLayout hqButton;
		}

	}

	/**
	 * Pages are fixed at three. Index 0 shows cnyCapital, 1 shows usCapital and 2 shows hkCapital,
	 * the same order onSwitched uses for the header.
	 */
	final class CapitalPagerAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public CapitalPagerAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// 设置币种的个数，有几种币，这里设置几
			return 3;
		}

		@Override
		public Object getItem(int index) {
			return index;
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			CapitalHolder holder;
			if (convertView == null) {
				holder = new CapitalHolder();
				convertView = inflater.inflate(ResourceIds.Layout.xc_layout_capital, null);
				holder.capitalText = (TextView) convertView.findViewById(ResourceIds.Id.capital_text);
				holder.transferButton = (Button) convertView.findViewById(ResourceIds.Id.transfer_button);
				holder.valueText = (TextView) convertView.findViewById(ResourceIds.Id.value_text);
				holder.profitText = (TextView) convertView.findViewById(ResourceIds.Id.profit_text);
				holder.availableText = (TextView) convertView.findViewById(ResourceIds.Id.avaliable_text);
				holder.takeText = (TextView) convertView.findViewById(ResourceIds.Id.take_text);
				convertView.setTag(holder);
			} else {
				holder = (CapitalHolder) convertView.getTag();
			}
			CapitalRecord record = null;
			if (index == 0) {
				record = cnyCapital;
			} else if (index == 1) {
				record = usCapital;
			} else if (index == 2) {
				record = hkCapital;
			} 
			holder.transferButton.setText("银证转账");
			// A null record, meaning no successful non-empty account reply yet, shows "--" in all
			// five fields.
			if (record != null) {
				holder.capitalText.setText(StringUtils.formatNumber(record.capital));
				holder.valueText.setText(StringUtils.formatNumber(record.marketValue));
				holder.profitText.setText(StringUtils.formatNumber(record.profit));
				holder.availableText.setText(StringUtils.formatNumber(record.available));
				holder.takeText.setText(StringUtils.formatNumber(record.withdrawable));
			} else {
				holder.capitalText.setText("--");
				holder.valueText.setText("--");
				holder.profitText.setText("--");
				holder.availableText.setText("--");
				holder.takeText.setText("--");
			}
			// A new listener is attached on every bind. All pages open the same transfer screen.
			holder.transferButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 银证转账，返回后刷新
					needRefresh = true;
					startScreen(BankMoreMenu.class, null);
					StringUtils.recordEvent("", 1353);  
				}
			});

			return convertView;
		}


		final class CapitalHolder {
			TextView capitalText;
			Button transferButton;
			TextView valueText;
			TextView profitText;
			TextView availableText;
			TextView takeText;
		}
	}
	
	@Override
	public final void onPageShown() {
		super.onPageShown();
		if (((AppConfig.getListShowMode() == 1) && (rows != null) 
				&& (rowColors != null))|| ((AppConfig.getListShowMode() == 0) && (table != null))) {
			refreshEnabled = true;
			refresh(true);
		}
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		// The flag is cleared after the refresh, so each transfer visit triggers at most one
		// reload.
		if (needRefresh) {
			refreshEnabled = true;
			refresh(true);
			needRefresh = false;
		}
	}
	
	/**
	 * Clears the current selection and the shown positions, then sets firstLoad so that the next
	 * account reply chains a fresh position query. clear is passed through to requestAccount.
	 * Nothing happens while refreshEnabled is false.
	 */
	public final void refresh(boolean clear) {
		if (refreshEnabled) {
			selectedRow = -1;
			// 请求境内账户信息
			firstLoad = true;
			if (AppConfig.getListShowMode() == 0) {
				table.clearData();
			} else {
				rowColors.removeAllElements();
				rows.removeAllElements();
				listAdapter.notifyDataSetChanged();
			}
			requestAccount(clear);
		}	
	}
	
	
}
