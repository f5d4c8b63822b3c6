/*
 * Base fragment for a paged trade query table. onCreateView loads column titles and codes from the
 * dictionary, reshapes them in holding or option mode, styles the table and installs loading and
 * click listeners. requestData sends a TradeRequest with the start index, page size and last
 * position string. handleResponse parses the reply, builds one row per record, may sort the rows,
 * and hands them to the table for that page. Subclasses supply the views, the first load and row
 * click handling, and can override hooks to change the request, data, rows and cell text.
 */
package com.android.dazhihui.ui.delegate.model.screen;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.delegate.screen.stockoptions.StockOptionHelper;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.ui.widget.TableLayoutGroup.TableRow2;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 表格列表基类
 * 
 */
public abstract class TradeTableBaseFragment extends DelegateBaseFragment {

	/**
	 * 表格布局对象
	 */
	public TableLayoutGroup tableLayout;

	/**
	 * 每页表格记录条数
	 */
	public int pageSize = 20;
	/**
	 * 请求起始位置
	 */
	int pageIndex = 0;

	protected int pageOffset = 0;
	/**
	 * 记录总数
	 */
	protected int totalCount = 0;
	/**
	 * 顶部布局
	 */
	private FrameLayout topContainer = null;

	/**
	 * 内容部份，可以显示如 ListView 之类试图
	 */
	private FrameLayout contentContainer = null;

	/**
	 * 查询列表的请求
	 */
	private TradeRequest tableRequest;
	/**
	 * 记录请求的position串
	 */
	private String positionString;
	/**
	 * 底部布局
	 */
	private FrameLayout bottomContainer = null;

	FrameLayout parentBottomContainer = null;
	protected FrameLayout customTableContainer;

	public LayoutInflater inflater = null;

	/**
	 * 表格内容
	 */
	public String[][] dataRows = null;

	/**
	 * 表格内容文字颜色
	 */
	public int[][] dataColors = null;
	/**
	 * 表格列
	 */
	String[] columnTitles;
	String[] columnCodes;
	/**
	 * 排序列的字段代码
	 */
	protected String sortColumnCode = "";

	/**
	 * Position and row of the last click; both are set before the range check, so they also hold
	 * clicks that are then ignored.
	 */
	int clickedPosition;

	protected String extraKey = "";

	TableLayoutGroup.TableRow2 clickedRow;

	public View rootView;
	/**
	 * Read from the "category" argument, with 0 when it is absent, and mapped by toFunctionId to
	 * the function number used for the dictionary and requests.
	 */
	public int category;

	/**
	 * Set to false when a request is sent and to true once a reply parses as successful.
	 */
	private boolean hasData;

	/** 功能号 */
	private int functionId;

	/**
	 * Holding mode is checked before option mode; each changes the column layout and which fields
	 * fill a row's code.
	 */
	protected boolean isHoldingMode = false;

	protected boolean isOptionMode = false;

	/* 由类别得到功能号 */
	public int toFunctionId(int category) {
		// By default the function number is the category itself, so category 0 gives dictionary
		// key "1".
		return category;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Order matters: the column arrays exist before the setup hooks run, but tableLayout is
		// looked up only after them, so initViews and setup hooks cannot use that field yet.
		rootView = inflater.inflate(ResourceIds.Layout.trade_base_table_layout, container, false);
		this.inflater = inflater;

		functionId = toFunctionId(category);
		// 获取字典内容
		String[][] dictionary = DictionaryLoader.loadDictionary(functionId + 1 + "");
		// Row 0 holds the column titles and row 1 the field codes, matched index for index.
		columnTitles = dictionary[0];
		columnCodes = dictionary[1];
		contentContainer = (FrameLayout) rootView.findViewById(ResourceIds.Id.flContent);
		topContainer = (FrameLayout) rootView.findViewById(ResourceIds.Id.flTop);
		bottomContainer = (FrameLayout) rootView.findViewById(ResourceIds.Id.flBottom);
		parentBottomContainer = (FrameLayout) rootView.findViewById(ResourceIds.Id.flParentBottom);

		initViews();

		setupTopView();

		setupMiddleView();

		setupBottomView();

		this.tableLayout = (TableLayoutGroup) rootView.findViewById(ResourceIds.Id.tableLayout);

		// 持仓模式下去掉1036、1037两列，并在首列以1037显示名称
		if (this.isHoldingMode) {
			if (columnTitles != null && columnCodes != null) {
				int pos1036 = -1;
				int pos1037 = -1;
				// If a code appears more than once, the last occurrence is kept.
				for (int i = 0; i < columnCodes.length; i++) {
					if (columnCodes[i].equals("1036")) {
						pos1036 = i;
					}
					if (columnCodes[i].equals("1037")) {
						pos1037 = i;
					}
				}
				// Both columns must be present; otherwise the arrays stay as loaded.
				if (pos1037 != -1 && pos1036 != -1) {
					List<String> newPageHeadTitles = new ArrayList<String>();
					for (String c : columnTitles) {
						newPageHeadTitles.add(c);
					}
					List<String> newPageHeadKeys = new ArrayList<String>();
					for (String c : columnCodes) {
						newPageHeadKeys.add(c);
					}
					// The higher index is removed first so the lower one still points at its
					// entry, e.g. codes [1036, X, 1037] give positions 0 and 2, removing 2 then 0
					// leaves [X], and 1037 is then put in front titled 名称.
					if (pos1037 > pos1036) {
						newPageHeadTitles.remove(pos1037);
						newPageHeadKeys.remove(pos1037);
						newPageHeadTitles.remove(pos1036);
						newPageHeadKeys.remove(pos1036);
					} else {
						newPageHeadTitles.remove(pos1036);
						newPageHeadKeys.remove(pos1036);
						newPageHeadTitles.remove(pos1037);
						newPageHeadKeys.remove(pos1037);
					}
					newPageHeadTitles.add(0, "名称");
					newPageHeadKeys.add(0, "1037");
					columnTitles = newPageHeadTitles.toArray(new String[] {});
					columnCodes = newPageHeadKeys.toArray(new String[] {});
				}
			}
		} else if (isOptionMode) {
			// Any return value is ignored; only changes made to the passed arrays take effect.
			StockOptionHelper.adjustColumns(columnTitles, columnCodes);
		}
		// prepareTable runs before the defaults below, so any setting it makes that a later call
		// also sets is overwritten.
		prepareTable(this.tableLayout);
		this.tableLayout.setHeaderColumn(columnTitles);
		// 默认禁止下拉刷新
		this.tableLayout.setPullDownLoading(false);
		this.tableLayout.setColumnClickable(null);
		// 表格布局属性设置
		this.tableLayout.setContinuousLoading(true);
		this.tableLayout.setHeaderBackgroundColor(getResources().getColor(ResourceIds.Color2.white));
		this.tableLayout.setHeaderDivideDrawable(getResources().getDrawable(ResourceIds.Drawable2.list_trade_division));
		// 默认不显示表头线
		this.tableLayout.setDrawHeaderSeparateLine(false);
		this.tableLayout.setHeaderTextColor(getResources().getColor(ResourceIds.Color2.gray));
		this.tableLayout.setHeaderFontSize(getResources().getDimension(ResourceIds.DimenRes.font_smaller));
		this.tableLayout.setHeaderHeight((int) getResources().getDimension(ResourceIds.DimenRes.dip30));
		this.tableLayout.setLeftPadding(25);
		this.tableLayout.setListDivideDrawable(getResources().getDrawable(ResourceIds.Drawable2.list_trade_division));
		this.tableLayout
				.setRowHighLightBackgroudDrawable(getResources().getDrawable(ResourceIds.Drawable2.highlight_pressed_trade));
		this.tableLayout.setStockNameColor(getResources().getColor(ResourceIds.Color2.list_header_text_color));
		// 首列使用不同的颜色
		this.tableLayout.setFirstColumnColorDifferent(true);

		// 设置连续加载和下拉加载监听
		this.tableLayout.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
			@Override
			public final void onLoadMore(int nextPage) {
				// nextPage is used directly as the request start index; once it reaches totalCount
				// no request is sent and loading stops.
				if (nextPage >= totalCount) {
					tableLayout.finishLoading();
					return;
				}

				pageSize = 10;                // 继续加载

				pageIndex = nextPage;

				requestData(false);
			}

			@Override
			public final void onRefresh() {
				pageSize = 20;                // 刷新回到第一页

				pageIndex = 0;

				requestData(false);
			}
		});

		this.tableLayout.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {
			@Override
			public final void onColumnClick(int columnIndex) {
			}

			@Override
			public final void onRowLongClick(TableLayoutGroup.TableRow2 row) {
			}

			@Override
			public final void onRowClick(TableLayoutGroup.TableRow2 row, int position) {
				clickedPosition = position;
				clickedRow = row;
				// 只处理有效行
				if ((clickedPosition >= 0) && (clickedPosition <= tableLayout.getDataModel().size() - 1)) {
					onRowClicked(clickedRow, position, columnTitles, columnCodes);
				}
			}
		});

		// The first load happens here only if the fragment is visible to the user when its view is
		// created.
		if (getUserVisibleHint()) {
			loadInitialData();
		}

		return rootView;
	}

	/**
	 * 获取默认参数
	 */
	@Override
	public void readArguments() {
		Bundle args = getArguments();
		if (args != null) {
			this.category = args.getInt("category", 0);
		}
	}

	/* 以下接口为需要重写的方法 */

	/**
	 * 初始化View
	 */
	public abstract void initViews();

	/**
	 * 对tableLayout初始设置，在创建视图时调用
	 * 
	 * @param tableLayout
	 */
	public void prepareTable(TableLayoutGroup tableLayout) {
	}

	/**
	 * 设置头部布局View
	 */
	public void setupTopView() {
	}

	/**
	 * 设置中间布局View
	 */
	public void setupMiddleView() {
	}

	/**
	 * 设置底部布局View
	 */
	public void setupBottomView() {
	}

	public final void setContentView(View view) {
		if (view != null) {
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			if (view != null) {
				// Any earlier content view is replaced; a null view leaves the container
				// unchanged.
				contentContainer.removeAllViews();
				contentContainer.addView(view, params);
			}
		}
	}

	public final void setTopView(View view) {
		if (view != null) {
			// 对要显示的控件的属性进行设置
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			topContainer.removeAllViews();
			topContainer.addView(view, params);
		}

	}

	public final void setCustomTableView(View view) {
		if (view != null) {
			// The container is looked up on each call, so this needs rootView from onCreateView.
			customTableContainer = (FrameLayout) rootView.findViewById(ResourceIds.Id.customtableLayout);
			// 对要显示的控件的属性进行设置
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			customTableContainer.removeAllViews();
			customTableContainer.addView(view, params);
		}

	}

	/**
	 * 对生成的表格行进行处理，如果不需要处理，直接返回原参数
	 * 
	 * @param rows
	 * @param result
	 * @return
	 */
	public List<TableRow2> processRows(List<TableRow2> rows, TradeResult result) {
		return rows;
	}

	/**
	 * 对接口返回的数据进行预处理，如果不需要处理，直接返回原参数
	 * 
	 * @param data
	 * @return
	 */
	public TradeResult preprocessData(TradeResult data) {
		return data;
	}

	public int getRowColor(TradeResult data, int index) {
		// Field 1026 of the record decides the colour: missing gives black, "0" gives red, any
		// other value the blue resource colour, and it applies to every cell of that row.
		String color = data.getString(index, "1026");
		if (color == null) {
			return Color.BLACK;
		} else if (color.equals("0")) {
			return Color.RED;
		}
		return getResources().getColor(ResourceIds.Color2.bule_color);
	}

	/**
	 * 格式化特殊字段内容，返回null时使用默认格式
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	public String formatSpecialValue(String key, String value) {

		return null;
	}

	/**
	 * 数据返回后、生成表格行之前执行的动作，对于表格属性相关设置可在这里设置
	 * 
	 * @param result
	 * @param columns
	 * @param size
	 */
	public void onRowsLoaded(TradeResult result, String[] columns, int size) {

	}

	/**
	 * 在数据请求之前需要准备的动作
	 */
	public void onBeforeRefresh() {

	}

	/**
	 * 刷新
	 */
	public final void refresh() {
		// The subclass hook runs first, then the table and paging are cleared, then the first 20
		// rows are requested with a progress dialog.
		onBeforeRefresh();
		resetState();
		requestData(true);
	}

	/**
	 * 重置表格状态
	 */
	public final void resetState() {
		tableLayout.clearData();
		pageIndex = 0;
		pageSize = 20;
		// With the position string cleared, the next request sends an empty 1972 value.
		positionString = null;
		tableLayout.reset();
		sortColumnIndex = -1;
	}

	public void onBeforeResponse(TradeResult data, Request request) {

	}

	/**
	 * 向服务器请求表格数据
	 * 
	 * @param showDialog
	 *            是否需要加载动画
	 */
	public final void requestData(boolean showDialog) {
		// Nothing is sent unless logged in.
		if (RequestBuilder.isLoggedIn()) {
			hasData = false;
			// 支持翻页
			TradeResult builder = RequestBuilder.create(functionId + "").put("1206", pageIndex).put("1277", pageSize);
			builder.put("1972", positionString == null ? "" : positionString);
			// The hook may add fields or return another builder; whichever it returns is the one
			// sent.
			builder = buildRequest(builder);
			RequestPacket[] packets = { new RequestPacket(builder.build()) };
			// Replacing tableRequest means only the latest request's reply passes the identity
			// check in handleResponse and its loading checks.
			tableRequest = new TradeRequest(packets);
			tableRequest.tag = getExtraParam();
			registRequestListener(tableRequest);
			sendRequestWithProgress(tableRequest, showDialog);
		}
	}

	public Object getExtraParam() {
		return null;
	}

	/**
	 * 获取完整的请求包
	 * 
	 * @param result
	 * @return
	 */
	public TradeResult buildRequest(TradeResult result) {
		return result;
	}

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		if (request instanceof TradeRequest) {
			TradePackResponse tradeResponse = (TradePackResponse) response;
			RequestPacket packet = tradeResponse.response;
			// A null packet shows a centred connection failure toast and stops here.
			if (packet == null) {
				Toast toast = Toast.makeText(getActivity(), "　　连接失败，请重试!", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			if (!RequestPacket.checkConnected(packet, getActivity())) {
				return;
			}
			if (request == tableRequest) {
				TradeResult result = TradeResult.parse(packet.payload);
				// onBeforeResponse sees the parsed result before preprocessData can replace it.
				onBeforeResponse(result, request);
				result = preprocessData(result);
				if (!result.isSuccess()) {
					// On failure the text of field 21009 is shown.
					String message = result.getString("21009");
					showMessage(message);
				} else {
					hasData = true;

					// The total from field 1289 is what the load-more listener compares nextPage
					// against.
					this.totalCount = result.getInt("1289");

					int size = result.getRowCount();
					// The empty background appears only when this reply has no rows and the table
					// holds none; an empty later page leaves existing rows as they are.
					if (size == 0 && tableLayout.getDataModel().size() <= 0) {
						// 设置无记录的背景
						tableLayout.setBackgroundResource(ResourceIds.Drawable2.norecord);
					} else {
						// getResources needs the fragment attached to an activity, hence the
						// isAdded checks here and for cell colours.
						if (isAdded()) {
							tableLayout.setBackgroundColor(getResources().getColor(ResourceIds.Color2.white));
						}
						List<TableRow2> list = new ArrayList<TableRow2>();
						StringBuilder builder = new StringBuilder();
						if (size > 0) {
							// The position string is taken from the first record and sent in field
							// 1972 with the next request.
							positionString = result.getString(0, "1972");
							onRowsLoaded(result, columnCodes, size);
							for (int i = 0; i < size; i++) {
								TableRow2 aStock = new TableRow2();
								String[] text = new String[columnTitles.length];
								int[] colors = new int[columnTitles.length];

								// Cell j reads field columnCodes[j] of record i; a failed read
								// becomes "-" before formatting.
								for (int j = 0; j < columnTitles.length; j++) {
									// 处理特殊字段
									try {
										text[j] = StringUtils.nullToEmpty(result.getString(i, columnCodes[j])).trim();
									} catch (Exception e) {
										text[j] = "-";
									}
									// A non-null result from formatSpecialValue wins and is
									// computed a second time for assignment; null falls back to
									// RequestBuilder.formatValue.
									if (formatSpecialValue(columnCodes[j], text[j]) != null) {
										text[j] = formatSpecialValue(columnCodes[j], text[j]);
									} else {
										text[j] = RequestBuilder.formatValue(columnCodes[j], text[j]);
									}
									// When isAdded() is false, colors stay all 0.
									if (isAdded()) {
										colors[j] = getRowColor(result, i);
									}
									// sortColumnIndex becomes the index whose code equals
									// sortColumnCode; with an empty code it keeps its previous
									// value.
									if (!sortColumnCode.equals("")) {
										if (sortColumnCode.equals(columnCodes[j])) {
											sortColumnIndex = j;
										}
									}
								}
								String data1036 = "";
								String data2285 = "", data2287 = "";
								// Holding mode fills code and name from 1036 and 1037; option mode
								// fills code from 2285, or from 2287 when 2285 is empty; other
								// modes leave both unset.
								if (this.isHoldingMode) {
									data1036 = result.getString(i, "1036");
									aStock.code = data1036;
									aStock.name = result.getString(i, "1037");
								} else if (this.isOptionMode) {
									data2285 = result.getString(i, "2285");
									if (TextUtils.isEmpty(data2285)) {
										data2287 = result.getString(i, "2287");
									}
									aStock.code = TextUtils.isEmpty(data2285) ? data2287 : data2285;
								}
								aStock.values = text;
								aStock.colors = colors;
								list.add(aStock);
							}

							if (sortColumnIndex != -1) {
								Collections.sort(list, rowComparator);
							}

							// Rows pass through the subclass hook, the result is stored for this
							// start index, and the table receives the rows for that same index.
							List<TableRow2> rows = processRows(list, result);
							storeResult(result, pageIndex);
							tableLayout.refreshData(rows, pageIndex);
						}
					}
				}
			}
		}
	}

	/**
	 * -1 means no sorting; set while rows are built and reset by resetState.
	 */
	private int sortColumnIndex = -1;

	/**
	 * Compares the sort column's text in reverse, so rows sort in descending string order, e.g.
	 * "9" before "10" because strings compare by character; a row without values is placed before
	 * one with values.
	 */
	public Comparator<TableRow2> rowComparator = new Comparator<TableLayoutGroup.TableRow2>() {
		@Override
		public int compare(TableRow2 lhs, TableRow2 rhs) {
			if (lhs.values != null && lhs.values.length >= sortColumnIndex) {
				if (rhs.values != null && rhs.values.length >= sortColumnIndex) {
					return rhs.values[sortColumnIndex].compareTo(lhs.values[sortColumnIndex]);
				}
				return 1;
			} else {
				return -1;
			}
		}
	};

	@Override
	public void handleTimeout(Request request) {
		super.handleTimeout(request);
		// Only the current table request stops the loading indicator. The tip is shown only when
		// getActivity() is the activity held by PushManager.
		if (request == tableRequest) {
			tableLayout.finishLoading();
		}
		if (getActivity() == PushManager.getInstance().activity) {
			// promptError gets 1 for a timeout here and 9 for a network exception below.
			promptError(1);
		}
	}

	@Override
	public void netException(Request request, Exception exception) {
		super.netException(request, exception);
		if (request == tableRequest) {
			tableLayout.finishLoading();
		}
		if (getActivity() == PushManager.getInstance().activity) {
			promptError(9);
		}
	}

	/**
	 * Called at the end of onCreateView, after the table and listeners are ready, but only when
	 * the fragment is visible.
	 */
	public abstract void loadInitialData();

	/**
	 * The column arrays passed here are the adjusted ones, so their indexes match the table's
	 * columns, not the dictionary's order.
	 */
	public abstract void onRowClicked(TableLayoutGroup.TableRow2 row, int position, String[] columnTitles,
			String[] columnCodes);

}
