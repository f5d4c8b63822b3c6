/*
 * Lets the user look up vote records for a shareholder account and pick one row to send back to
 * the calling screen. init wires the header, the five-character code box, an optional date range
 * and a paged table. On the first pre-draw it reads the code and account extras and may run the
 * first query. sendQuery builds one paged trade request from shared state (account, code,
 * startPosition, pageSize, startDate, endDate), and handleResponse turns the reply into table
 * rows. A row click returns the chosen row's code, proposal code and announce code with result
 * code 100, then closes the screen.
 */
package com.android.dazhihui.ui.delegate.screen.ggt;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds.Color2;
import com.app.resources.ResourceIds.DimenRes;
import com.app.resources.ResourceIds.Drawable2;
import com.app.resources.ResourceIds.Id;
import com.app.resources.ResourceIds.Layout;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class VoteInfo extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
	/**
	 * Picked end date split into parts; month is kept one-based, so it is shifted by one when
	 * handed to DatePickerDialog.
	 */
	private int endYear;
	private int endMonth;
	private int endDay;
	private int startYear;
	private int startMonth;
	private int startDay;
	TableLayoutGroup resultTable;
	private String[] headerNames;
	private String[] fieldKeys;
	String stockCode;
	String accountType;
	String accountCode;
	private DzhHeader dzhHeader;
	int selectedIndex;
	TableLayoutGroup.TableRow2 selectedRow;
	private TradeRequest queryRequest;
	private LinearLayout codeLayout;

	EditText codeInput;
	private Button codeButton;
	private Button queryButton;
	private LinearLayout timePickerLayout;
	private LinearLayout startDateLayout;
	private LinearLayout endDateLayout;
	private TextView startDateView;
	private TextView endDateView;

	/**
	 * Rows asked for per request: 20 for a first page, 10 for each later page.
	 */
	int pageSize = 20;
	/**
	 * Offset of the first requested row; the response rows are placed at this position in the
	 * table.
	 */
	int startPosition = 0;
	private int requestIndex = 0;
	private final int endDateOffset = 0;
	private final int startDateOffset = -6;
	/**
	 * Dates are yyyymmdd digit strings. They stay empty when the date picker row is not
	 * initialised, so both are then sent empty.
	 */
	private String startDate = "";
	private String endDate = "";
	protected int rowCount = 0; // 本次请求返回的行数
	protected int totalCount = 0; // 返回的总记录条数
	public String[][] stringGrid = null;
	public int[][] intGrid = null;

	boolean initialized = false;

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// The query button starts over from the first page, so rows from an earlier search are
			// not mixed with the new ones.
			if (id == Id.btn_query) {
				resetQuery();
				sendQuery();
			} else if (id == Id.ll_start_date) {
				// DatePickerDialog uses zero-based months, hence startMonth - 1; the listener adds
				// the one back.
				new DatePickerDialog(VoteInfo.this, AlertDialog.THEME_HOLO_LIGHT, startDateListener, startYear, startMonth - 1, startDay).show();
			} else if (id == Id.ll_end_date) {
				new DatePickerDialog(VoteInfo.this, AlertDialog.THEME_HOLO_LIGHT, endDateListener, endYear, endMonth - 1, endDay).show();
			}
		}
	};

	private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			startYear = year;
			startMonth = monthOfYear + 1;
			startDay = dayOfMonth;
			startDateView.setText(startYear + "-" + startMonth + "-" + startDay);
			// year*10000 + month*100 + day packs the date into yyyymmdd digits; month 3 and day 7
			// add 307, so the string ends in 0307. Zero-padded digits let sendQuery compare dates
			// as strings.
			startDate = String.valueOf(startYear * 10000 + startMonth * 100 + startDay);
		}
	};

	private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			endYear = year;
			endMonth = monthOfYear + 1;
			endDay = dayOfMonth;
			endDateView.setText(endYear + "-" + endMonth + "-" + endDay);
			endDate = String.valueOf(endYear * 10000 + endMonth * 100 + endDay);
		}
	};

	@Override
	public final void init(Bundle savedInstanceState) {
		setContentView(Layout.hgt_voteinfo_layout);

		dzhHeader = (DzhHeader) findViewById(Id.voteinfo_mainmenu_upbar);
		dzhHeader.setup(this, this);

		codeLayout = (LinearLayout) findViewById(Id.voteInfo_inputCode);
		codeInput = (EditText) findViewById(Id.voteInfo_inputCodeEdt);
		timePickerLayout = (LinearLayout) findViewById(Id.timePickerLayout);
		codeButton = (Button) findViewById(Id.voteInfo_inputCodeBtn);

		// Only these two app flags show the date range; for any other flag the date fields keep
		// their empty defaults.
		if (AppConfig.getAppFlag() == 8661) {
			codeButton.setVisibility(View.GONE);
			timePickerLayout.setVisibility(View.VISIBLE);
			initDateViews();
		} else if (AppConfig.getAppFlag() == 8615) {
			codeButton.setVisibility(View.VISIBLE);
			timePickerLayout.setVisibility(View.VISIBLE);
			initDateViews();
			// queryButton is only found inside initDateViews, so this line has to come after that
			// call.
			queryButton.setVisibility(View.GONE);
		}
		InputFilter filter = new InputFilter.LengthFilter(5);
		codeInput.setFilters(new InputFilter[] { filter });
		codeInput.setHint("请输入证券代码");
		codeInput.setHintTextColor(Color.GRAY);

		resultTable = (TableLayoutGroup) findViewById(Id.voteInfo_framelayout);

		String[][] dictionary = DictionaryLoader.loadDictionary("12815");
		headerNames = dictionary[0]; // 标题
		fieldKeys = dictionary[1]; // 字段值
		resultTable.setHeaderColumn(headerNames);

		resultTable.setPullDownLoading(false); // 没有下拉刷新
		resultTable.setColumnClickable(null); // 列不允许点击
		resultTable.setContinuousLoading(true);// 连续加载
		resultTable.setHeaderBackgroundColor(getResources().getColor(Color2.white));
		resultTable.setDrawHeaderSeparateLine(false);
		resultTable.setHeaderTextColor(getResources().getColor(Color2.gray));
		resultTable.setHeaderFontSize(getResources().getDimension(DimenRes.font_smaller));
		resultTable.setHeaderHeight((int) getResources().getDimension(DimenRes.dip30));
		resultTable.setLeftPadding(25);
		resultTable.setHeaderDivideDrawable(getResources().getDrawable(Drawable2.list_trade_division));
		resultTable.setListDivideDrawable(getResources().getDrawable(Drawable2.list_trade_division));
		resultTable.setStockNameColor(getResources().getColor(Color2.list_header_text_color));

		// Paging: onLoadMore gets the count of rows already shown. With 20 shown and totalCount
		// 35, it asks for 10 rows from position 20; with 40 shown it stops loading.
		resultTable.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
			@Override
			public void onRefresh() {
				pageSize = 20;
				startPosition = 0;
				sendQuery();
			}

			@Override
			public void onLoadMore(int current) {
				if (current >= totalCount) {
					resultTable.finishLoading();
				} else {
					pageSize = 10;
					startPosition = current;
					sendQuery();
				}
			}
		});
		resultTable.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {
			@Override
			public void onRowClick(TableLayoutGroup.TableRow2 row, int position) {
				// selectedIndex is the table position; returnSelectedResult uses it to look up the
				// stored row data.
				selectedIndex = position;
				selectedRow = row;
				returnSelectedResult();
			}

			@Override
			public void onRowLongClick(TableLayoutGroup.TableRow2 row) {

			}

			@Override
			public void onColumnClick(int columnNo) {

			}
		});

		// Runs its body once, guarded by initialized. A code of exactly five characters is put
		// into the box, and the text watcher then fires the query. A null or shorter code queries
		// directly with an empty code filter. A longer code runs no query.
		codeInput.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				if (!initialized) {
					codeInput.getMeasuredHeight();
					initialized = true;

					Bundle extras = getIntent().getExtras();
					// getExtras() is dereferenced without a check, so callers must start this
					// screen with extras.
					stockCode = extras.getString("code");
					accountType = extras.getString("AccountType");
					accountCode = extras.getString("AccountCode");

					if (stockCode != null && stockCode.length() == 5) {
						codeInput.setText(stockCode);
						codeInput.setSelection(codeInput.getText().length());
					}
					if (stockCode == null || stockCode.length() < 5)
						sendQuery();
				}
				return true;
			}
		});

		codeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
		codeInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Typing the fifth character hides the keyboard and starts a fresh search; shorter
				// input does nothing here.
				if (s.length() == 5) {
					stockCode = s.toString();
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
					resetQuery();
					sendQuery();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		codeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
		codeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Account types 17 and 21 also need rows in the matching GgtTradeMenu list; any
				// other type goes straight to the search.
				if (accountType != null && accountCode != null) {
					if (accountType.equals("17")) {
						if (GgtTradeMenu.rows17 == null || GgtTradeMenu.rows17.length == 0) {
							showMessage("没有股东账号，无法完成搜索。");
							return;
						}
					} else if (accountType.equals("21")) {
						if (GgtTradeMenu.rows21 == null || GgtTradeMenu.rows21.length == 0) {
							showMessage("没有股东账号，无法完成搜索。");
							return;
						}
					}
					stockCode = codeInput.getText().toString();
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
					resetQuery();
					sendQuery();
				} else {
					showMessage("没有股东账号，无法完成搜索。");
				}
			}
		});

	}

	final void sendQuery() {

		if (accountType != null && accountCode != null) {
			// The order check runs only when the date row is visible. Equal-length yyyymmdd
			// strings compare in date order, so a start after the end stops the request.
			if (timePickerLayout.getVisibility() == View.VISIBLE) {
				if (startDate.compareTo(endDate) > 0) {
					showMessage("　　起始日期不能比结束日期晚。");
					return;
				}
			}

			stockCode = codeInput.getText().toString();
			// Any code that is not exactly five characters is sent as an empty string, which
			// queries without a code filter.
			if (stockCode == null || stockCode.length() != 5) {// 这一行判断代码是否合法
				stockCode = "";
			}

			TradeResult request = RequestBuilder.create("12814").put("1021", accountType).put("1019", accountCode).put("1036", stockCode)
					.put("1206", startPosition).put("1277", pageSize).put("1022", startDate).put("1023", endDate).put("2315", "3");
			// Passes 1 for account type 21 and 0 for every other type.
			addMarketParams((accountType.equals("21")) ? 1 : 0, request);

			RequestPacket[] requests = { new RequestPacket(request.build()) };
			// The request is kept in queryRequest so handleResponse can tell its reply from other
			// responses.
			queryRequest = new TradeRequest(requests);
			registRequestListener(queryRequest);
			sendRequest(queryRequest);

		} else {
			showMessage("没有股东账号，无法完成搜索。");
		}
	}

	private void initDateViews() {
		startDateLayout = (LinearLayout) findViewById(Id.ll_start_date);
		endDateLayout = (LinearLayout) findViewById(Id.ll_end_date);
		startDateView = (TextView) findViewById(Id.tv_start_date);
		endDateView = (TextView) findViewById(Id.tv_end_date);
		queryButton = (Button) findViewById(Id.btn_query);

		// The date string is parsed as yyyymmdd by its first eight characters. Offsets -6 and 0
		// give the start and end defaults; the picker fields are filled from them so the dialogs
		// open on those days.
		startDate = RequestBuilder.getDate(startDateOffset);
		startYear = Integer.parseInt(startDate.substring(0, 4));
		startMonth = Integer.parseInt(startDate.substring(4, 6));
		startDay = Integer.parseInt(startDate.substring(6, 8));
		startDateView.setText(startYear + "-" + startMonth + "-" + startDay);

		endDate = RequestBuilder.getDate(endDateOffset);
		endYear = Integer.parseInt(endDate.substring(0, 4));
		endMonth = Integer.parseInt(endDate.substring(4, 6));
		endDay = Integer.parseInt(endDate.substring(6, 8));
		endDateView.setText(endYear + "-" + endMonth + "-" + endDay);

		queryButton.setOnClickListener(clickListener);
		startDateLayout.setOnClickListener(clickListener);
		endDateLayout.setOnClickListener(clickListener);
	}

	final void resetQuery() {
		// Clears the rows and goes back to a first page of 20 from position 0; onRefresh sets the
		// same paging but keeps the rows.
		resultTable.clearData();
		startPosition = 0;
		requestIndex = 0;
		pageSize = 20;
		resultTable.postInvalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch that reaches the activity itself.
		return true;
	}

	public final void returnSelectedResult() {
		// The index is checked against totalCount, the server's reported total, not against the
		// count of rows loaded so far.
		if (selectedIndex >= 0 && selectedIndex < totalCount) {
			Hashtable<String, String> item = getRowData(selectedIndex);

			String code = StringUtils.nullToEmpty(item.get("1036")); // 证券代码
			String proposalCode = StringUtils.nullToEmpty(item.get("6020")); // 议案代码
			String announceCode = StringUtils.nullToEmpty(item.get("6021"));

			Intent intent = new Intent();
			intent.putExtra("code", code);
			intent.putExtra("proposalCode", proposalCode);
			intent.putExtra("announceCode", announceCode);
			// Result code 100 together with the code, proposalCode and announceCode extras is what
			// the caller receives.
			setResult(100, intent);
			finish();
		}
	}

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);

		TradePackResponse moniResponse = (TradePackResponse) response;
		RequestPacket packet = moniResponse.response;
		if (RequestPacket.checkConnected(packet, this)) {
			if (request == queryRequest) {
				TradeResult result = TradeResult.parse(packet.payload);
				// On failure the text under key 21009 is shown and the table is left unchanged.
				if (!result.isSuccess()) {
					showMessage(result.getString("21009"));
				} else {
					rowCount = result.getRowCount();
					// The empty-record background is shown only when the reply has no rows and the
					// table is empty too. An empty later page keeps the existing rows and adds
					// nothing.
					if (rowCount == 0 && resultTable.getDataModel().size() <= 0) {
						resultTable.setBackgroundResource(Drawable2.norecord);
					} else {
						resultTable.setBackgroundResource(Drawable2.white_shadow_bg);
						List<TableLayoutGroup.TableRow2> dataModel = new ArrayList<TableLayoutGroup.TableRow2>();
						StringBuilder sBuilder = new StringBuilder();

						if (rowCount > 0) {
							// totalCount is taken from the reply and later bounds onLoadMore and
							// returnSelectedResult.
							totalCount = result.getInt("1289");
							for (int i = 0; i < rowCount; i++) {
								TableLayoutGroup.TableRow2 model = new TableLayoutGroup.TableRow2();
								String[] items = new String[headerNames.length];
								int[] itemColors = new int[headerNames.length];
								for (int j = 0; j < headerNames.length; j++) {
									try {
										// A missing or failing field becomes "-" before
										// formatting, so one bad cell does not drop the row.
										items[j] = result.getString(i, fieldKeys[j]).trim();
									} catch (Exception e) {
										items[j] = "-";
									}

									items[j] = RequestBuilder.formatValue(fieldKeys[j], items[j]);

									// Every cell gets the same colour, so no column is
									// highlighted.
									itemColors[j] = getResources().getColor(Color2.list_header_text_color);
								}

								model.values = items;
								model.colors = itemColors;

								dataModel.add(model);
							}

							// The raw reply is stored at startPosition, the same offset used to
							// place the rows, so getRowData can later find a clicked row by its
							// position.
							storeResult(result, startPosition);
							resultTable.refreshData(dataModel, startPosition);
						}
					}
				}
			}
		}
	}

	@Override
	public final boolean onHeaderButtonClick(View v) {
		// Tag 0 closes the screen; the method returns false for every tag.
		int id = ((Integer) v.getTag()).intValue();
		if (id == 0) {
			finish();
		}
		return false;
	}

	@Override
	public final void configureHeader(Context context, DzhHeader.HeaderConfig aHConfig) {
		// Flag 8615 gets a different title; all other flags use the shorter one.
		String title = (AppConfig.getAppFlag() == 8615) ? "投票议案信息" : "投票信息";
		aHConfig.style = 40;
		aHConfig.title = title;
		aHConfig.listener = this;
	}

	@Override
	public final void setHeader(DzhHeader header) {
		dzhHeader = header;
	}

	@Override
	protected final void onThemeChanged(ScreenState screenState) {
		super.onThemeChanged(screenState);
		// Re-applies the theme to the header kept by init or setHeader.
		dzhHeader.refresh();
	}
}
