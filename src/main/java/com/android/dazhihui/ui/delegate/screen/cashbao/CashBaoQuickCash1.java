/*
 * Lists cash products from a query and lets the user reserve a quick withdrawal of a share amount
 * from one of them. init loads the column titles and field keys for dictionary 12301, sets up the
 * table and form, and sends the list query (12310) kept in queryRequest. That response fills the
 * table and records the page total. On the first load it copies row 0 into the form; clicking a
 * row later copies that row instead. The confirm button checks the form, shows a summary dialog,
 * and on confirm sends request 12888 with accountCode, the product code and the entered amount.
 * Responses are matched to queryRequest or submitRequest by reference.
 */
package com.android.dazhihui.ui.delegate.screen.cashbao;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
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
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/** 预约快取 */
public class CashBaoQuickCash1 extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

	/** 标题 */
	String title;
	
	/** 代码 */
	EditText stockCodeEdit;
	EditText stockNameEdit;
	EditText amountEdit;
	EditText canAmountEdit;
	EditText registrationEdit;

	private Spinner stateSpinner;

	
	private TextView operateText;
	private TextView dateText;
	private TextView stateLabel;
	private TextView canLabel;
	private TableRow dateRow;
	private TableRow amountRow;
	private TableRow stateRow;
	private TableRow canRow;
	private TableRow registrationRow;
	private Button confirmButton;
	private ScrollView scrollView;
	
	private TableLayoutGroup tableLayout;
	/**
	 * True until the first list response with rows has copied row 0 into the form; later responses
	 * leave the form as it is.
	 */
	private boolean firstLoad;

	private TableLayoutGroup.TableRow2 selectedRow;
	/**
	 * Index of the clicked row, passed to getRowData to read that row's fields by key.
	 */
	int selectedIndex;

	private DzhHeader header;

	// 分页相关
	private int pageSize = 20;
	/**
	 * Offset passed with each result to storeResult and refreshData; onRefresh resets it to 0.
	 */
	private int pageOffset = 0;
	private int pageCount = 0;
	private byte requestFlag = 1;

	/** 表格标题 */
	private String[] headerTitles;

	/** 表格标题字段名 */
	private String[] headerKeys;

	/** 请求查询列表 */
	private TradeRequest queryRequest;

	/** 交易请求 */
	TradeRequest submitRequest;
	
	/** 股东账户 */
	String accountCode;

	@Override
	public void init(Bundle savedInstanceState) {
		// The title comes from the extra name_Mark; with no extras it stays null, and both the
		// header and the confirm dialog use it.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			title = bundle.getString("name_Mark");
		}
		// Row 0 holds the column titles and row 1 the matching field keys; the two arrays are read
		// in step by index when table rows are built.
		String[][] headers = DictionaryLoader.loadDictionary("12301");
		headerTitles = headers[0];
		headerKeys = headers[1];

		setContentView(R.layout.trade_cashbao_quickcash1);
		header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
		header.setup(this, this);
		stockCodeEdit = (EditText) findViewById(R.id.StockCodeEdit);
		stockNameEdit = (EditText) findViewById(R.id.StockNameEdit);
		amountEdit = (EditText) findViewById(R.id.AmountEdit);
		stateSpinner = (Spinner) findViewById(R.id.StateEdit);
		canAmountEdit = (EditText) findViewById(R.id.CanEdit);
		operateText = (TextView) findViewById(R.id.OperateText);
		dateText = (TextView) findViewById(R.id.DateText);
		canLabel = (TextView) findViewById(R.id.canTv);
		stateLabel = (TextView) findViewById(R.id.stateTv);
		registrationEdit = (EditText) findViewById(R.id.RegiEdit);
		amountRow = (TableRow) findViewById(R.id.AmountRow);
		dateRow = (TableRow) findViewById(R.id.DateRow);
		stateRow = (TableRow) findViewById(R.id.StateRow);
		canRow = (TableRow) findViewById(R.id.CanRow);
		registrationRow = (TableRow) findViewById(R.id.RegiRow);
		confirmButton = (Button) findViewById(R.id.Button01);
		scrollView = (ScrollView) findViewById(R.id.sv);
		// Posted rather than called directly, so the scroll to y=100 runs on the UI thread after
		// init has returned.
		scrollView.post(new Runnable() {
			public void run() {
				scrollView.scrollTo(0, 100);
			}});
		tableLayout = (TableLayoutGroup) findViewById(R.id.entrustable_tableLayout);
		tableLayout.setHeaderColumn(headerTitles);
		tableLayout.setPullDownLoading(false);
		tableLayout.setColumnClickable(null);
		tableLayout.setContinuousLoading(false);
		tableLayout.setHeaderBackgroundColor(getResources().getColor(R.color.white));
		tableLayout.setDrawHeaderSeparateLine(false);
		tableLayout.setHeaderTextColor(getResources().getColor(R.color.gray));
		tableLayout.setHeaderFontSize(getResources().getDimension(R.dimen.font_smaller));
		tableLayout.setHeaderHeight((int)getResources().getDimension(R.dimen.dip30));
		tableLayout.setLeftPadding(25);
		tableLayout.setHeaderDivideDrawable(getResources().getDrawable(R.drawable.list_trade_division));
		tableLayout.setListDivideDrawable(getResources().getDrawable(R.drawable.list_trade_division));
		tableLayout.setStockNameColor((getResources().getColor(R.color.list_header_text_color)));
		tableLayout.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {

			@Override
			public void onLoadMore(int pageFlag) {
				// Loading ends once pageFlag reaches totalPages (field 1289 of the last list
				// response). For example, with 3 pages, pageFlag 3 stops, while pageFlag 2 sets
				// pageSize to 10 and queries again.
				if (pageFlag >= totalPages) {
					tableLayout.finishLoading();
				} else {
					pageSize = 10;
					loadAccountInfo();
				}
			}

			@Override
			public void onRefresh() {
				// A refresh restores the page size of 20 and the zero offset before querying
				// again.
				pageSize = 20;
				pageOffset = 0;
				loadAccountInfo();
			}
		});
		tableLayout.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {

			@Override
			public void onColumnClick(int column) {
			}

			@Override
			public void onRowLongClick(TableLayoutGroup.TableRow2 rowView) {
			}

			@Override
			public void onRowClick(TableLayoutGroup.TableRow2 rowView, int rowIndex) {
				// Choosing a row clears the entered amount and refills the product fields from
				// that row. accountCode is also taken from that row.
				selectedIndex = rowIndex;
				selectedRow = rowView;
				if (amountEdit != null) {
					amountEdit.setText("");
				}
				
				Hashtable<String, String> data = getRowData(selectedIndex);
				
				String stockCode = StringUtils.nullToEmpty(data.get("1090"));
				String stockName = StringUtils.nullToEmpty(data.get("1091"));
				String company = StringUtils.nullToEmpty(data.get("1089"));
				String canAmount = StringUtils.nullToEmpty(data.get("1098"));
				String type = StringUtils.nullToEmpty(data.get("1448"));
				String temp = StringUtils.nullToEmpty(data.get("1984"));
				accountCode = StringUtils.nullToEmpty(data.get("1115"));
				
				stockCodeEdit.setText(stockCode);
				stockNameEdit.setText(stockName);
				registrationEdit.setText(company);
				if (TextUtils.isEmpty(canAmount)) {
					canAmountEdit.setText(temp);
				} else {
					canAmountEdit.setText(canAmount);
				}
			}
		});

		firstLoad = true;
		
		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				// Only emptiness is checked, with the amount first; the amount text is sent as
				// typed, and the product code is normally filled from a table row.
				if (amountEdit.getText().toString().equals("")) {
					showMessage("\t\t预约份额不能为空");
				} else if (stockCodeEdit.getText().toString().equals("")) {
					showMessage("\t\t产品代码不能为空");
				} else {
					// 确认后提交预约取现请求
					StringBuilder sb = new StringBuilder();

					// The summary is built from the current text of each form field, so any edits
					// made after the row was chosen appear here.
					sb.append("产品代码:\t")
							.append(stockCodeEdit.getText().toString())
							.append("\n");
					sb.append("产品名称:\t")
							.append(stockNameEdit.getText().toString())
							.append("\n");
					sb.append("登记公司:\t")
							.append(registrationEdit.getText().toString())
							.append("\n");
					sb.append("可取现份额:\t")
							.append(canAmountEdit.getText().toString())
							.append("\n");
					sb.append("预约取现分额:\t")
							.append(amountEdit.getText().toString())
							.append("\n");
					sb.append("是否确认设置？");
					String content = sb.toString();

					// Cancel gets no listener, so only the positive button sends a request.
					ConfirmDialog cDialog = new ConfirmDialog();
					cDialog.setTitle(title);
					cDialog.message = content;
					cDialog.setPositiveButton(getString(R.string.confirm),
							new ConfirmDialog.ConfirmListener() {
								
								@Override
								public void onListener() {
									String amount = StringUtils
											.nullToEmpty(amountEdit.getText()
													.toString());
									// accountCode is the one copied from row 0 on first load or
									// from the last clicked row, while the product code is read
									// from the edit box at confirm time.
									TradeResult sub = RequestBuilder.create("12888")
											.put("1115", accountCode)
											.put("1090", stockCodeEdit.getText().toString())
											.put("1040", amount)
											.put("1114", "")
											.put("1041", "")
											.put("1026", "");
									
									RequestPacket request = new RequestPacket(sub.build());
									RequestPacket[] requetPacket = { request };
									submitRequest = new TradeRequest(requetPacket);
									registRequestListener(submitRequest);
									sendRequest(submitRequest, true);
								}
							});
					cDialog.setNegativeButton(getString(R.string.cancel),
							null);
					cDialog.show(CashBaoQuickCash1.this);
				}
			}
		});
		
		// Under app flag 8626 the operation label text is replaced; under other flags it keeps the
		// layout text.
		if (AppConfig.getAppFlag() == 8626) {
			operateText.setText("预约快取份额");
		}

		// First list query; the same method also serves refresh and load-more.
		loadAccountInfo();

	}

	/**
	 * 获取帐号信息
	 */
	private void loadAccountInfo() {
		TradeResult query = RequestBuilder.create("12310");

		RequestPacket request = new RequestPacket(query.build());
		RequestPacket[] requetPacket = { request };
		queryRequest = new TradeRequest(requetPacket);
		registRequestListener(queryRequest);
		sendRequest(queryRequest, true);
	}

	protected boolean refreshing = true;
	/**
	 * Row count of the latest list response; zero combined with an empty table shows the no-record
	 * background.
	 */
	protected int totalCount = 0;

	protected int loadedCount = 0;
	/**
	 * Page total from field 1289 of the latest list response, compared with pageFlag in
	 * onLoadMore.
	 */
	protected int totalPages = 0;

	public String[][] tableData = null;
	public int[][] tableColors = null;

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		TradePackResponse tRsp = (TradePackResponse) response;
		RequestPacket info = tRsp.response;
		if (RequestPacket.checkConnected(info, this)) {
			if (request == queryRequest) { // 查询快速取现列表
				TradeResult tResult = TradeResult.parse(info.payload);
				if (!tResult.isSuccess()) {
					showMessage(tResult.getString("21009"));
				} else {
					loaded = true;
					totalPages = tResult.getInt("1289");
					totalCount = tResult.getRowCount();
					// The no-record background appears only when both this response and the table
					// are empty. If rows are already shown, an empty response keeps them and sets
					// the white background.
					if (totalCount == 0 && tableLayout.getDataModel().size() <= 0) {
						tableLayout.setBackgroundResource(R.drawable.norecord);
					} else {
						tableLayout.setBackgroundResource(R.drawable.white_shadow_bg);
						List<TableLayoutGroup.TableRow2> dataModel = new ArrayList<TableLayoutGroup.TableRow2>();
						StringBuilder sb = new StringBuilder();
						
						if (totalCount > 0) {
							for (int i = 0; i < totalCount; i++) {
								TableLayoutGroup.TableRow2 row = new TableLayoutGroup.TableRow2();
								String[] rowValues = new String[headerTitles.length];
								int[] rowColor = new int[headerTitles.length];
								for (int j = 0; j < headerTitles.length; j++) {
									try {
										// Each cell is read with the field key at the same index
										// as its title. If reading or trimming fails, for example
										// on a null value, the cell becomes "-", which formatValue
										// then receives like any other value.
										rowValues[j] = tResult.getString(i, headerKeys[j]).trim();
									} catch (Exception e) {
										rowValues[j] = "-";
									}

									rowValues[j] = RequestBuilder.formatValue(headerKeys[j], rowValues[j]);
									rowColor[j] = getResources().getColor(R.color.list_header_text_color);
								}
								row.values = rowValues;
								row.colors = rowColor;
								dataModel.add(row);
							}

							// The raw result is stored and the built rows are shown at the same
							// pageOffset.
							storeResult(tResult, pageOffset);
							tableLayout.refreshData(dataModel, pageOffset);

							if (firstLoad) {
								firstLoad = false;
								String stockCode;
								String stockName;
								String company;
								String type;
								String canAmount;
								String temp;
								
								// Row 0 fills the form once; the can-withdraw box takes field
								// 1098, or field 1984 when 1098 is empty, as onRowClick does.
								Hashtable<String, String> data = getRowData(0);
								stockCode = StringUtils.nullToEmpty(data.get("1090"));
								stockName = StringUtils.nullToEmpty(data.get("1091"));
								type = StringUtils.nullToEmpty(data.get("1026"));
								company = StringUtils.nullToEmpty(data.get("1089"));
								canAmount = StringUtils.nullToEmpty(data.get("1098"));
								accountCode = StringUtils.nullToEmpty(data.get("1115"));
								temp = StringUtils.nullToEmpty(data.get("1448"));
								String temp2 = StringUtils.nullToEmpty(data.get("1984"));
								
								stockCodeEdit.setText(stockCode);
								stockNameEdit.setText(stockName);
								registrationEdit.setText(company);
								if (TextUtils.isEmpty(canAmount)) {
									canAmountEdit.setText(temp2);
								} else {
									canAmountEdit.setText(canAmount);
								}
							}

						}
					}
				}
			} else if (request == submitRequest) {
				TradeResult tResult = TradeResult.parse(info.payload);
				if (!tResult.isSuccess()) {
					showMessage(tResult.getString("21009"));
				} else {
					// A successful submit only shows row 0, field 1208; the list and the form are
					// not reloaded here.
					showMessage(tResult.getString(0, "1208"));
				}
			}
		}
	}

	private boolean loaded = false;

	@Override
	public boolean onHeaderButtonClick(View view) {
		// Tag 0 closes the screen; false is returned either way.
		if (((Integer) view.getTag()) == 0) {
			finish();
		}
		return false;
	}

	@Override
	public void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
		// Uses the title read from the intent extras in init, which is null when no extras were
		// given.
		String text = title;
		headerConfig.style = 40;
		headerConfig.title = text;
		headerConfig.listener = this;
	}

	@Override
	public void setHeader(DzhHeader dzhHeader) {
		this.header = dzhHeader;
	}

	@Override
	protected void onThemeChanged(ScreenState screenState) {
		super.onThemeChanged(screenState);
		// Refreshes whichever header setHeader last stored.
		header.refresh();
	}
}
