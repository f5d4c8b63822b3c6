/*
 * Runs a cash-management product screen whose mode comes from the "id_Mark" and "query_Mark"
 * extras. It lists products from a trade query, fills an entry form from the chosen row, and
 * submits sign-up, modification, termination, reserved withdrawal, redemption or purchase
 * requests. init configures the form for the mode and sends the first list query. handleResponse
 * matches each reply to the TradeRequest field that sent it, fills the table and form, and reloads
 * the list after a successful action. Submission runs button, then showConfirmDialog, then
 * performAction; sign-up and purchase may detour through AppropriatenessManager, whose onPass
 * callback sends the request with an extra id.
 */
package com.android.dazhihui.ui.delegate.screen.cashbao;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessManager;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessManager.AppropriatenessListener;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.screen.stock.TipActivity;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.ConfirmDialog.ConfirmListener;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.DzhHeader.HeaderButtonListener;
import com.android.dazhihui.ui.widget.DzhHeader.HeaderClickListener;
import com.android.dazhihui.ui.widget.DzhHeader.HeaderConfig;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.ui.widget.TableLayoutGroup.OnTableClickListener;
import com.android.dazhihui.ui.widget.TableLayoutGroup.TableRow2;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

/**
 * Implements the appropriateness callbacks (onPass, onMessage, onError) and the header callbacks,
 * so one activity drives both the trade flow and the check flow.
 */
public class CashBaoHandler extends DelegateBaseActivity
		implements AppropriatenessListener,HeaderButtonListener,HeaderClickListener {

	private DzhHeader header;

	private TextView operateLabel;
	private TextView dateLabel;
	private TextView canLabel;
	private TextView stateLabel;
	EditText stockCodeEdit;
	EditText stockNameEdit;
	EditText canEdit;
	EditText amountEdit;
	EditText dateEdit;
	EditText regiEdit;
	Spinner stateSpinner;
	private TableRow amountRow;
	private TableRow canRow;
	private TableRow dateRow;
	private TableRow stateRow;
	private TableRow regiRow;
	private Button button;
	private ScrollView scrollView;
	TableLayoutGroup tableLayout;

	/**
	 * Date picker state. month is zero-based when parsed from the date field in init, as
	 * DatePickerDialog expects, but onDateSet stores month + 1 so updateDateField can write a
	 * calendar month.
	 */
	private int year;// 日期控件值
	private int month;
	private int day;

	/**
	 * headers and fieldKeys are parallel: headers[j] labels table column j and fieldKeys[j] is the
	 * response field read to fill it.
	 */
	private String[] headers;
	private String[] fieldKeys;
	String title;

	private boolean dataLoaded;

	/**
	 * Index of the tapped table row. It stays 0 until a row is tapped, so actions use the first
	 * listed row by default.
	 */
	int selectedRow;
	private TableRow2 selectedRowData;

	/**
	 * Chooses which list query and which column dictionary are used; for the dictionary it takes
	 * precedence over idMark.
	 */
	private int queryMark;// 查询类型标记

	/**
	 * Each request is kept in a field so handleResponse can tell replies apart by identity.
	 * Sending a new query replaces the field, so a late reply to an older request of the same kind
	 * matches no branch and is ignored.
	 */
	private TradeRequest fundListRequest;// 查可用资金
	private TradeRequest productDetailRequest;
	private TradeRequest termRequest;// 查终止对应的产品列表
	private TradeRequest productListRequest;// 查产品列表
	private TradeRequest openRequest;// 签约
	TradeRequest terminateRequest;// 解约
	TradeRequest reserveRequest;// 预约取款

	TradeRequest redeemRequest;// 赎回

	private TradeRequest purchaseRequest;// 申购
	TradeRequest modifyRequest;// 修改

	/**
	 * Selects the operation, per the comments in init: 12296 sign-up, 12304 modify, 12306
	 * terminate, 12312 reserved withdrawal, 12492 redeem, 22030 purchase.
	 */
	int idMark;

	/**
	 * Each entry pairs the spinner label [0] with the code [1] sent in field 1026; spinner
	 * position i maps to entry i.
	 */
	public final String[][] stateOptions = {// 正常,暂停
			{ "正常", "0" }, { "暂停", "1" }, };
	/**
	 * Same layout as stateOptions; the code [1] is sent in field 1583 of the redeem request.
	 */
	public final String[][] redeemOptions = {// 巨额取消，巨额顺延
			{ "巨额取消", "0" }, { "巨额顺延", "1" }, };

	/**
	 * Updated by the table loading listener and refreshList; pageOffset is passed to storeResult
	 * and refreshData with each list reply.
	 */
	private int pageSize = 20;
	private int pageOffset = 0;
	private int pageExtra = 0;
	private byte mode = 1;
	protected boolean enabled = true;
	/**
	 * totalCount is the row count of the latest list reply; totalPages comes from its field 1289.
	 */
	protected int totalCount = 0;
	protected int pageCount = 0;
	protected int totalPages = 0;
	public String[][] extraOptions = null;
	public int[][] extraCodes = null;

	/**
	 * Set only in init, so fillFormFromData fills the form from the first non-empty list reply and
	 * later reloads leave the form as it is.
	 */
	private boolean pendingFill;
	/**
	 * Set when the user leaves for e-signature or fund-account setup, so onResume re-runs the
	 * agreement check once on return.
	 */
	private boolean needRefresh;

	private TradeRequest agreementRequest = null;// 合约请求
	private TradeRequest fundCompanyRequest = null;// 基金公司请求

	@Override
	public final void init(Bundle savedInstanceState) {
		// Without extras, idMark and queryMark stay 0 and title stays null.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			idMark = bundle.getInt("id_Mark");
			queryMark = bundle.getInt("query_Mark");
			title = bundle.getString("name_Mark");
		}

		// The queryMark checks come last and win. For example, idMark 12296 with queryMark 12318
		// loads "12319", not "12295". Row 0 of the dictionary becomes headers and row 1 becomes
		// fieldKeys.
		String[][] listData = DictionaryLoader.loadDictionary("12301");
		if (idMark == 12296) {
			listData = DictionaryLoader.loadDictionary("12295");
		}
		if (queryMark == 12318) {
			listData = DictionaryLoader.loadDictionary("12319");
		} else if (queryMark == 12294) {
			listData = DictionaryLoader.loadDictionary("12295");
		}
		headers = listData[0];
		fieldKeys = listData[1];

		setContentView(R.layout.trade_cashbao_handler);

		header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
		header.setup(this, this);

		stockCodeEdit = (EditText) findViewById(R.id.StockCodeEdit);
		stockNameEdit = (EditText) findViewById(R.id.StockNameEdit);
		amountEdit = (EditText) findViewById(R.id.AmountEdit);
		dateEdit = (EditText) findViewById(R.id.DateEdit);
		stateSpinner = (Spinner) findViewById(R.id.StateEdit);
		canEdit = (EditText) findViewById(R.id.CanEdit);
		operateLabel = (TextView) findViewById(R.id.OperateText);
		dateLabel = (TextView) findViewById(R.id.DateText);
		canLabel = (TextView) findViewById(R.id.canTv);
		stateLabel = (TextView) findViewById(R.id.stateTv);
		regiEdit = (EditText) findViewById(R.id.RegiEdit);
		amountRow = (TableRow) findViewById(R.id.AmountRow);
		dateRow = (TableRow) findViewById(R.id.DateRow);
		stateRow = (TableRow) findViewById(R.id.StateRow);
		canRow = (TableRow) findViewById(R.id.CanRow);
		regiRow = (TableRow) findViewById(R.id.RegiRow);
		button = (Button) findViewById(R.id.Button01);
		scrollView = (ScrollView) findViewById(R.id.sv);
		// Posted so the scroll runs after the first layout pass, when the scroll view has measured
		// content to move.
		scrollView.post(new Runnable() {

			@Override
			public void run() {
				scrollView.scrollTo(0, 100);
			}
		});

		tableLayout = (TableLayoutGroup) findViewById(R.id.entrustable_tableLayout);
		tableLayout.setHeaderColumn(headers);
		tableLayout.setPullDownLoading(false);
		tableLayout.setColumnClickable(null);
		tableLayout.setContinuousLoading(false);
		tableLayout.setHeaderBackgroundColor(getResources().getColor(
				R.color.white));
		tableLayout.setHeaderDivideDrawable(getResources().getDrawable(
				R.drawable.list_trade_division));
		tableLayout.setDrawHeaderSeparateLine(false);
		tableLayout.setHeaderTextColor(getResources()
				.getColor(R.color.gray));
		tableLayout.setHeaderFontSize(getResources().getDimension(
				R.dimen.font_smaller));
		tableLayout.setHeaderHeight((int) getResources().getDimension(
				R.dimen.dip30));
		tableLayout.setLeftPadding(25);
		tableLayout.setHeaderDivideDrawable(getResources().getDrawable(
				R.drawable.list_trade_division));
		tableLayout.setRowHighLightBackgroudDrawable(getResources()
				.getDrawable(R.drawable.highlight_pressed_trade));
		tableLayout.setListDivideDrawable(getResources().getDrawable(
				R.drawable.list_trade_division));
		tableLayout.setStockNameColor(getResources().getColor(
				R.color.list_header_text_color));
		tableLayout
				.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
					@Override
					public void onLoadMore(int offset) {
						// The offset is compared against totalPages from field 1289; at or past
						// it, loading is stopped. onRefresh returns to the first page with 20
						// rows.
						if (offset >= totalPages) {
							tableLayout.finishLoading();
							return;
						}
						pageSize = 10;
						pageOffset = offset;
					}

					@Override
					public void onRefresh() {
						pageSize = 20;
						pageOffset = 0;
					}
				});
		tableLayout.setOnTableLayoutClickListener(new OnTableClickListener() {

			@Override
			public void onColumnClick(int column) {

			}

			@Override
			public void onRowLongClick(TableRow2 row) {

			}

			@Override
			public void onRowClick(TableRow2 row, int rowIndex) {
				// Keeps the index and row so the confirm message and performAction work on the
				// same product the user tapped.
				selectedRow = rowIndex;
				selectedRowData = row;
				// Cleared before filling so an amount typed for the previous product is not
				// carried over to the new one.
				clearAmount();
				Hashtable<String, String> data = getRowData(selectedRow);
				String stockCode = StringUtils.nullToEmpty(data.get("1090"));
				String stockName = StringUtils.nullToEmpty(data.get("1091"));
				stockCodeEdit.setText(stockCode);
				stockNameEdit.setText(stockName);
				// Redeem also shows the redeemable shares (1448) and field 1089. Purchase resets
				// the appropriateness check and fetches available funds into the can field.
				if (idMark == 12492) {
					String can = StringUtils.nullToEmpty(data.get("1448"));
					String regi = StringUtils.nullToEmpty(data.get("1089"));
					canEdit.setText(can);
					regiEdit.setText(regi);
				} else if (idMark == 22030) {
					AppropriatenessManager.getInstance().reset();
					String regi = StringUtils.nullToEmpty(data.get("1089"));
					regiEdit.setText(regi);
					queryFundList();
				}
				if (idMark == 12296) {
					AppropriatenessManager.getInstance().reset();
				}
			}

		});

		pendingFill = true;
		if (idMark == 12296) {// 现金宝签约
			dateRow.setVisibility(View.GONE);
			stateRow.setVisibility(View.GONE);
			canRow.setVisibility(View.GONE);

			// 默认当前日期
			String today = RequestBuilder.getCurrentDate();
			dateEdit.setText(today);
			dateEdit.setOnClickListener(new OnClickListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					showDialog(1);
				}
			});
			// Splits the yyyyMMdd text into year, zero-based month and day for the picker. If
			// parsing fails, the fields keep their previous values.
			try {
				year = Integer.valueOf(dateEdit.getText().toString()
						.substring(0, 4));
				month = Integer.valueOf(dateEdit.getText().toString()
						.substring(4, 6)) - 1;
				day = Integer.valueOf(dateEdit.getText().toString()
						.substring(6, 8));
			} catch (Exception e) {
			}
			// The app flag changes only the button label.
			if (AppConfig.getAppFlag() == 8665) {
				button.setText("登记");
			} else {
				button.setText("开通");
			}
			// Flag 8628 hides the amount row, so its button skips the empty-amount check that the
			// other branch makes.
			if (AppConfig.getAppFlag() == 8628) {// 产品没有份额信息
				amountRow.setVisibility(View.GONE);
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						showConfirmDialog();
					}
				});
			} else {
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (amountEdit.getText().toString().equals("")) {
							showMessage("\t\t额度不能为空");
						} else {
							showConfirmDialog();
						}
					}
				});
			}
			AppropriatenessManager.getInstance().reset();
		} else if (idMark == 12304) {// 现金宝修改
			regiRow.setVisibility(View.VISIBLE);
			dateRow.setVisibility(View.GONE);
			// Labels are copied from stateOptions column 0 in the same order, so the selected
			// position maps back to its code.
			String[] state = new String[stateOptions.length];
			for (int i = 0; i < state.length; i++) {
				state[i] = stateOptions[i][0];
			}
			ArrayAdapter<String> adaptrer = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, state);
			adaptrer.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			stateSpinner.setAdapter(adaptrer);
			button.setText("修改");
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (amountEdit.getText().toString().equals("")) {
						showMessage("\t\t保留金额不能为空");
					} else {
						showConfirmDialog();
					}
				}
			});

		} else if (idMark == 12306) {// 现金宝解约
			regiRow.setVisibility(View.VISIBLE);
			dateRow.setVisibility(View.GONE);
			canRow.setVisibility(View.GONE);
			stateRow.setVisibility(View.GONE);
			// In terminate mode the amount shows the held shares filled by fillFormFromData and
			// cannot be edited.
			amountEdit.setFocusable(false);
			operateLabel.setText("产品份额");
			button.setText("解约");
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showConfirmDialog();
				}
			});

		} else if (idMark == 12312) {// 现金宝预约取款
			operateLabel.setText("预约取款金额");
			canRow.setVisibility(View.GONE);
			dateLabel.setText("预约取款日期");
			// 取款日期默认为下一天
			String today = RequestBuilder.getCurrentDate();
			// nextDay adds one calendar day, so the last day of a month rolls to the first of the
			// next and year-end rolls into the next year.
			String date = nextDay(today);
			dateEdit.setText(date);
			dateEdit.setOnClickListener(new OnClickListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					showDialog(1);
				}
			});
			try {
				year = Integer.valueOf(dateEdit.getText().toString()
						.substring(0, 4));
				month = Integer.valueOf(dateEdit.getText().toString()
						.substring(4, 6)) - 1;
				day = Integer.valueOf(dateEdit.getText().toString()
						.substring(6, 8));
			} catch (Exception e) {
			}
			stateRow.setVisibility(View.GONE);
			// This local shadows the field but looks up the same view id, so it is the same
			// widget.
			Button button = (Button) findViewById(R.id.Button01);
			button.setText("申请");
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (TextUtils.isEmpty(amountEdit.getText().toString())) {
						showMessage("预约取款金额未填写");
						return;
					}
					showConfirmDialog();
				}
			});

		} else if (idMark == 12492) {// 现金宝赎回
			setupRedeemLayout();
		} else if (idMark == 22030) {// 申购
			regiRow.setVisibility(View.VISIBLE);
			dateRow.setVisibility(View.GONE);
			canLabel.setText("可用金额");
			operateLabel.setText("申购金额");
			stateRow.setVisibility(View.GONE);
			button.setText("申购");
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Purchase needs at least one listed product before the amount is checked.
					if (tableLayout.getDataModel().size() <= 0) {
						showMessage("\t\t无数据！");
						return;
					}
					if (amountEdit.getText().toString().equals("")) {
						showMessage("\t\t请输入申购金额！");
						return;
					} else {
						showConfirmDialog();
					}
				}
			});
		}

		// idMark 12296 always loads the product list. Otherwise queryMark 12318 loads the
		// termination list, 12294 the product list, and anything else the product detail.
		// refreshList repeats this choice.
		if (idMark == 12296) {
			queryProductList();
		} else if (queryMark == 12318) {
			queryTermInfo();
		} else if (queryMark == 12294) {
			queryProductList();
		} else {
			queryProductDetail();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needRefresh) {
			// Cleared before querying so the check runs once per return, not on every resume.
			needRefresh = false;
			queryAgreement();
		}
		// For sign-up, when this activity is the registered listener and the manager has flagged a
		// resume, the pending appropriateness step continues after the user comes back.
		if (idMark == 12296) {
			if (AppConfig.isNewAppropriateness()
					&& AppropriatenessManager.getInstance().isListener(this)) {
				if (AppropriatenessManager.getInstance().resumeFlag) {
					AppropriatenessManager.getInstance().dispatchStep();
				}
			}
		}
	};

	/** 设置金额赎回界面 */
	private void setupRedeemLayout() {
		regiRow.setVisibility(View.VISIBLE);
		dateRow.setVisibility(View.GONE);
		canLabel.setText("可赎份额");
		operateLabel.setText("赎回份额");
		stateLabel.setText("巨额赎回");
		String[] state = new String[redeemOptions.length];
		for (int i = 0; i < state.length; i++) {
			state[i] = redeemOptions[i][0];
		}

		ArrayAdapter<String> adaptrer = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, state);
		adaptrer.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stateSpinner.setAdapter(adaptrer);
		// Flag 8626 hides the large-redemption row; performAction then forces field 1583 to "1".
		if (AppConfig.getAppFlag() == 8626) {// 去掉巨额赎回标志
			stateRow.setVisibility(View.GONE);
		}
		button.setText("赎回");
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (tableLayout.getDataModel().size() <= 0) {
					showMessage("\t\t无数据！");
					return;
				}
				if (amountEdit.getText().toString().equals("")) {
					showMessage("\t\t请输入赎回份额！");
					return;
				} else {
					showConfirmDialog();
				}
			}
		});
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 1 builds a dialog; any other id returns null. Activity-managed dialogs are
		// created once and reused, so year, month and day seed the picker only on first creation.
		DatePickerDialog dp = null;
		switch (id) {
		case 1:
			dp = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT,
					dateListener, year, month, day);
			// 只选后面的日期
			if (AppConfig.getAppFlag() == 8659) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					long date = Calendar.getInstance().getTime().getTime();
					dp.getDatePicker().setMinDate(date);
				}
			}
			dp.setTitle("请选择 保留日期");
			break;
		}
		return dp;
	}

	/** 刷新数据列表 */
	private void refreshList() {
		// Empties the table and returns to the first page of 20 before re-running the same list
		// query that init chose.
		tableLayout.clearData();
		tableLayout.reset();
		tableLayout.postInvalidate();
		pageOffset = 0;
		pageSize = 20;
		if (idMark == 12296) {
			queryProductList();
		} else if (queryMark == 12318) {
			queryTermInfo();
		} else if (queryMark == 12294) {
			queryProductList();
		} else {
			queryProductDetail();
		}
	}

	/** 查询可用资金 */
	final void queryFundList() {
		// Query 11104. Its reply writes field 1079 into the can field, but only while that field
		// is shown.
		TradeResult tr = RequestBuilder.create("11104");
		tr.put("1028", "");
		tr.put("1234", "1");
		RequestPacket[] packets = new RequestPacket[] { new RequestPacket(
				tr.build()) };
		fundListRequest = new TradeRequest(packets);
		registRequestListener(fundListRequest);
		sendRequest(fundListRequest, true);
	}

	/** 查询交易详情 */
	private void queryProductDetail() {
		TradeResult tr = RequestBuilder.create("12300");
		RequestPacket[] packets = new RequestPacket[] { new RequestPacket(
				tr.build()) };
		this.productDetailRequest = new TradeRequest(packets);
		registRequestListener(this.productDetailRequest);
		sendRequest(this.productDetailRequest, true);

	}

	/** 查询终止对应的产品列表 */
	private void queryTermInfo() {
		TradeResult tr = RequestBuilder.create("12318");
		RequestPacket[] packets = new RequestPacket[] { new RequestPacket(
				tr.build()) };
		termRequest = new TradeRequest(packets);
		registRequestListener(termRequest);
		sendRequest(termRequest, true);
	}

	/** 查询产品列表 */
	private void queryProductList() {
		TradeResult tr = RequestBuilder.create("12294");
		RequestPacket[] packets = new RequestPacket[] { new RequestPacket(
				tr.build()) };
		productListRequest = new TradeRequest(packets);
		registRequestListener(productListRequest);
		sendRequest(productListRequest, true);
	}

	/** 现金宝签约 */
	private void openContract(String aessid) {
		// Combines row field 1115 with the code and amount typed in the form; field 1026 is fixed
		// at "1".
		Hashtable<String, String> data = getRowData(selectedRow);
		String regi = StringUtils.nullToEmpty(data.get("1115"));
		String stockCode = stockCodeEdit.getText().toString();
		String date = dateEdit.getText().toString();
		String amount = amountEdit.getText().toString();
		TradeResult tr = RequestBuilder.create("12296").put("1115", regi)
				.put("1090", stockCode).put("1026", "1").put("1737", amount);
		// aessid is non-null only when called from onPass; on the direct path it is null and field
		// 6225 is left out.
		if (aessid != null) {
			tr.put("6225", aessid);
		}
		RequestPacket[] packets = new RequestPacket[] { new RequestPacket(
				tr.build()) };
		openRequest = new TradeRequest(packets);
		registRequestListener(openRequest);
		sendRequest(openRequest, true);

	}

	/** 购买 */
	final void purchase(String aessid) {
		// Product code and field 1115 come from the selected row; the amount comes from the form
		// and goes in field 1044.
		Hashtable<String, String> data = getRowData(selectedRow);
		String stockCode = StringUtils.nullToEmpty(data.get("1090"));
		String regi = StringUtils.nullToEmpty(data.get("1115"));
		TradeResult tr = RequestBuilder.create("22030").put("6002", stockCode)
				.put("6003", regi)
				.put("1044", amountEdit.getText().toString());
		if (aessid != null) {
			tr.put("6225", aessid);
		}
		RequestPacket[] packets = new RequestPacket[] { new RequestPacket(
				tr.build()) };
		purchaseRequest = new TradeRequest(packets);
		registRequestListener(purchaseRequest);
		sendRequest(purchaseRequest, true);

	}

	/** 查询合约 **/
	final void queryAgreement() {
		// The reply tells whether e-signature or a fund account must be set up before sign-up can
		// go ahead.
		TradeResult tr = RequestBuilder.create("12796");
		tr.put("1026", "1").put("1090", stockCodeEdit.getText().toString())
				.put("2315", "2");
		RequestPacket[] packets = new RequestPacket[] { new RequestPacket(
				tr.build()) };
		agreementRequest = new TradeRequest(packets);
		registRequestListener(agreementRequest);
		sendRequest(agreementRequest, true);
	}

	// 查询基金公司信息
	public final void queryFundCompany(String regiCode) {
		// Looks up the fund company for regiCode; a reply with rows opens TipActivity for direct
		// account opening.
		TradeResult tr = RequestBuilder.create("11924").put("1115", regiCode)
				.put("1011", "");
		RequestPacket[] packets = new RequestPacket[] { new RequestPacket(
				tr.build()) };
		fundCompanyRequest = new TradeRequest(packets);
		registRequestListener(fundCompanyRequest);
		sendRequest(fundCompanyRequest, true);
	}

	/***
	 * 填写界面
	 */
	private void fillFormFromData() {
		// Runs at most once per activity, after the first list reply that has rows.
		if (!pendingFill) {
			return;
		}
		pendingFill = false;
		// Reads row 0 regardless of selectedRow, because no row has been tapped yet on first fill.
		Hashtable<String, String> data = getRowData(0);
		String stockCode = StringUtils.nullToEmpty(data.get("1090"));
		String stockName = StringUtils.nullToEmpty(data.get("1091"));
		String state = StringUtils.nullToEmpty(data.get("1026"));

		String regi = StringUtils.nullToEmpty(data.get("1089"));
		String amount = StringUtils.nullToEmpty(data.get("1098"));
		stockCodeEdit.setText(stockCode);
		stockNameEdit.setText(stockName);
		regiEdit.setText(regi);
		if (idMark == 12306) {// 解约
			amountEdit.setText(amount);
		} else if (idMark == 12492) {// 赎回
			String can = StringUtils.nullToEmpty(data.get("1448"));
			canEdit.setText(can);
		} else if (idMark == 22030) {// 申购
			queryFundList();
			AppropriatenessManager.getInstance().reset();
		} else if (idMark == 12304) {// 修改
			// For flags 8659 and 8675, when the title matches CashBaoMenu_XJBZTWH, available funds
			// are fetched instead of copying field 1098.
			if (AppConfig.getAppFlag() != 8659
					&& AppConfig.getAppFlag() != 8675)
				canEdit.setText(amount);
			else {
				if (title.equals(getString(R.string.CashBaoMenu_XJBZTWH))) {
					queryFundList();
				} else {
					canEdit.setText(amount);
				}
			}
		}

		// Selects the spinner entry whose code matches field 1026. If nothing matches, including
		// an empty state, the selection is left unchanged.
		if (idMark == 12492) {
			int length = redeemOptions.length;
			for (int i = 0; i < length; i++) {
				if (state.equals(redeemOptions[i][1])) {
					stateSpinner.setSelection(i);
				}
			}
		} else {
			int length = stateOptions.length;
			for (int i = 0; i < length; i++) {
				if (state.equals(stateOptions[i][1])) {
					stateSpinner.setSelection(i);
				}
			}
		}
		// In termination-list mode the can field shows field 1078 from the first row.
		if (queryMark == 12318) {
			String countone = StringUtils.nullToEmpty(data.get("1078"));
			canEdit.setText(countone);
			String date = StringUtils.nullToEmpty(data.get("1287"));// 取款日期
		}
	}

	/** 清空金额 */
	final void clearAmount() {
		// Returns early when the form views are not yet bound.
		if (null == amountEdit) {
			return;
		}
		// The amount is kept when the title equals CashBaoMenu_XJBJY.
		if (!title.equals(getString(R.string.CashBaoMenu_XJBJY))) {
			amountEdit.setText("");
		}
	}

	/** 清空界面 */
	final void clearForm() {
		// Empties every form field; used after redeem and purchase so no stale product stays in
		// the form until the list reloads.
		regiEdit.setText("");
		stockCodeEdit.setText("");
		stockNameEdit.setText("");
		canEdit.setText("");
		amountEdit.setText("");
	}

	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		RequestPacket packet = ((TradePackResponse) response).response;
		// Stops here when the connection check fails.
		if (!RequestPacket.checkConnected(packet, this)) {
			return;
		}
		// All three list queries share this parsing and fill the same table.
		if (request == productDetailRequest || request == productListRequest
				|| request == termRequest) {
			TradeResult tr = TradeResult.parse(packet.payload);
			if (!tr.isSuccess()) {
				showMessage(tr.getString("21009"));
				return;
			}
			dataLoaded = true;
			this.totalPages = tr.getInt("1289");
			this.totalCount = tr.getRowCount();
			// The no-record background appears only when the reply is empty and the table shows
			// nothing. An empty reply over an already filled table just sets the normal background
			// and changes nothing else.
			if (totalCount == 0 && tableLayout.getDataModel().size() <= 0) {
				tableLayout.setBackgroundResource(R.drawable.norecord);
			} else {
				tableLayout
						.setBackgroundResource(R.drawable.white_shadow_bg);
				List<TableRow2> rows = new ArrayList<TableRow2>();
				StringBuilder temp = new StringBuilder();
				if (totalCount > 0) {
					for (int i = 0; i < totalCount; i++) {
						TableRow2 row = new TableRow2();

						String[] rowData = new String[headers.length];
						int[] colors = new int[headers.length];
						for (int j = 0; j < headers.length; j++) {
							try {
								// A missing field, or one that throws while trimming, becomes "-"
								// before formatValue formats the cell.
								rowData[j] = tr.getString(i, fieldKeys[j]).trim();
							} catch (Exception e) {
								rowData[j] = "-";
							}
							rowData[j] = RequestBuilder.formatValue(fieldKeys[j], rowData[j]);
							colors[j] = getResources().getColor(R.color.list_header_text_color);
						}
						row.values = rowData;
						row.colors = colors;
						rows.add(row);
					}

					// The result is stored with the page offset before the table refresh and
					// before the form fill.
					CashBaoHandler.this.storeResult(tr, pageOffset);
					tableLayout.refreshData(rows, pageOffset);
					fillFormFromData();
				}
			}

		} else if (request == purchaseRequest) {// 购买
			// Every action reply is handled the same way: on failure field 21009 is shown; on
			// success the row 0 message in 1208 is shown and the list reloads.
			TradeResult tr = TradeResult.parse(packet.payload);
			if (!tr.isSuccess()) {
				showMessage(tr.getString("21009"));
			} else {
				String message = tr.getString(0, "1208");
				showMessage(message);
				refreshList();
			}
		} else if (request == modifyRequest) {// 保留金额修改
			TradeResult tr = TradeResult.parse(packet.payload);
			if (!tr.isSuccess()) {
				showMessage(tr.getString("21009"));
			} else {
				String message = tr.getString(0, "1208");
				showMessage(message);
				refreshList();
			}
		} else if (request == terminateRequest || request == reserveRequest
				|| request == openRequest || request == redeemRequest) {
			TradeResult tr = TradeResult.parse(packet.payload);
			if (!tr.isSuccess()) {
				showMessage(tr.getString("21009"));
			} else {
				String message = tr.getString(0, "1208");
				showMessage(message);
				refreshList();
			}
		} else if (request == fundListRequest) {
			TradeResult tr = TradeResult.parse(packet.payload);
			if (tr.isSuccess()) {
				// A missing amount is treated as empty text.
				String fundAmount = tr.getString(0, "1079");
				if (fundAmount == null) {
					fundAmount = "";
				}
				if (canEdit.isShown()) {
					canEdit.setText(fundAmount);
				}
			}
		} else if (request == agreementRequest) {// 合约
			TradeResult tr = TradeResult.parse(packet.payload);
			if (!tr.isSuccess()) {
				showMessage(tr.getString("21009"));
			} else {
				// A reply with no rows does nothing, so sign-up does not continue.
				if (tr.getRowCount() > 0) {
					// Flags 6041 and 6154 default to "1" (not needed) when absent; only "0" after
					// trimming means a step is required.
					String sellRight = tr.getString(0, "6090", "");
					final String regiCode = tr.getString(0, "1115", "");
					// 是否需要办理基金开户 0 需要 1 不需要 默认不需要
					String fundOpenFlag = tr.getString(0, "6041", "1");
					// 是否需要签署电子签名 0 需要 1 不需要 默认不需要
					String signFlag = tr.getString(0, "6154", "1");
					final boolean needsFundOpen = fundOpenFlag.trim().equals(
							"0");
					final boolean needsSign = signFlag.trim().equals("0");
					// If either step is needed, the dialog is shown and sign-up stops. It resumes
					// only when onResume re-runs the agreement check.
					if (needsFundOpen || needsSign) {
						String message = "";
						if (needsFundOpen && needsSign) {
							message = "亲爱的用户，现金宝签约需先签署电子签名约定书和办理基金开户，当前您未签署电子签名约定书也未办理基金开户，您需要办理电子签名约定书 ";
						} else if (needsSign) {
							message = "亲爱的用户，现金宝签约需先签署电子签名约定书和办理基金开户，当前您未签署电子签名约定书，您需要办理电子签名约定书 ";
						} else if (needsFundOpen) {
							message = "亲爱的用户，现金宝签约需先签署电子签名约定书和办理基金开户，当前您未办理基金开户，您需要办理未办理基金开户 ";
						}
						ConfirmDialog cDialog = new ConfirmDialog();
						cDialog.setTitle("温馨提示");
						cDialog.message = message;
						cDialog.setNegativeButton("取消", new ConfirmListener() {
							public final void onListener() {
								needRefresh = false;
							}
						});
						cDialog.setPositiveButton("立即前往", new ConfirmListener() {
							public final void onListener() {
								needRefresh = true;
								// E-signature takes precedence. With both flags "0" the user goes
								// to the e-signature screen first, and the fund account is handled
								// on a later re-check.
								if (needsSign) {
									// 电子签名
									Bundle b = new Bundle();
									b.putInt("id_Mark", 12376);
									b.putString("name_Mark",
											getResources()
													.getString(
															R.string.CashBaoMenu_DZQMHDS));
									b.putString("str1026", "0");
									CashBaoHandler.this.startScreen(CashBaoQuirys.class, b);
								} else if (needsFundOpen) {
									queryFundCompany(regiCode);
								}
							}
						});
						cDialog.setCancelable(false);// 只能点确定和取消按钮，不能通过返回键关闭
						cDialog.show(this);
						return;
					}
					// Both prerequisites are in place. The new appropriateness flow defers the
					// contract to onPass; otherwise it is sent at once.
					if (AppConfig.isNewAppropriateness()) {// 新的适当性
						AppropriatenessManager.getInstance().start(this,
								this, stockCodeEdit.getText().toString(), null,
								null, "8", "3", "2");
					} else {
						openContract(null);
						clearAmount();
					}
				}
			}
		} else if (request == fundCompanyRequest) {// 基金公司
			TradeResult tr = TradeResult.parse(packet.payload);
			if (!tr.isSuccess()) {
				showMessage(tr.getString("21009"));
			} else {
				// Only the first company row is used.
				if (tr.getRowCount() > 0) {
					String fundCompanyCode = tr.getString(0, "1115", "");
					String fundCompanyName = tr.getString(0, "1089", "");
					Bundle bundle = new Bundle();
					bundle.putInt("type", 6);
					bundle.putBoolean("directopen", true);
					bundle.putString("fundcompanycode", fundCompanyCode);
					bundle.putString("fundcompanyname", fundCompanyName);
					startScreen(TipActivity.class, bundle);
				}
			}
		}
	}

	private void showConfirmDialog() {
		String message = null;
		// The confirm text depends on the mode. Only sign-up without flag 8628 lists amount and
		// date.
		if (idMark == 12296) {// 签约
			if (AppConfig.getAppFlag() == 8628) {
				StringBuilder ss = new StringBuilder();
				ss.append("产品代码:\t")
						.append(stockCodeEdit.getText().toString())
						.append("\n");
				ss.append("产品名称:\t")
						.append(stockNameEdit.getText().toString())
						.append("\n");
				ss.append("是否确认设置？");
				message = ss.toString();
			} else {
				StringBuilder ss = new StringBuilder();
				ss.append("产品代码:\t")
						.append(stockCodeEdit.getText().toString())
						.append("\n");
				ss.append("产品名称:\t")
						.append(stockNameEdit.getText().toString())
						.append("\n");
				ss.append("保留额度:\t").append(amountEdit.getText().toString())
						.append("\n");
				ss.append("保留日期:\t").append(dateEdit.getText().toString())
						.append("\n");
				ss.append("是否确认设置？");
				message = ss.toString();
			}

		} else if (idMark == 12304) {// 修改
			StringBuilder ss = new StringBuilder();
			ss.append("产品代码:\t").append(stockCodeEdit.getText().toString())
					.append("\n");
			ss.append("产品名称:\t").append(stockNameEdit.getText().toString())
					.append("\n");
			// The spinner position indexes stateOptions, matching the order its labels were added
			// in.
			ss.append("合约状态:\t").append(
					stateOptions[stateSpinner.getSelectedItemPosition()][0])
					.append("\n");
			message = ss.toString();
		} else if (idMark == 12306) {// 解约
			StringBuilder ss = new StringBuilder();
			ss.append("产品代码:\t").append(stockCodeEdit.getText().toString())
					.append("\n");
			ss.append("产品名称:\t").append(stockNameEdit.getText().toString())
					.append("\n");
			ss.append("产品份额:\t").append(amountEdit.getText().toString())
					.append("\n");
			ss.append("分红日前解约当期只能享受活期利率。");
			message = ss.toString();

		} else if (idMark == 12312) {// (预约取款)
			StringBuilder ss = new StringBuilder();
			ss.append("产品代码:\t").append(stockCodeEdit.getText().toString())
					.append("\n");
			ss.append("产品名称:\t").append(stockNameEdit.getText().toString())
					.append("\n");
			ss.append("预约取款金额:\t").append(amountEdit.getText().toString())
					.append("\n");
			ss.append("预约取款日期:\t").append(dateEdit.getText().toString())
					.append("\n");
			message = ss.toString();
		} else if (idMark == 12492) {// 赎回
			StringBuilder ss = new StringBuilder();
			ss.append("产品代码:\t")
					.append(stockCodeEdit.getText().toString() + " "
							+ stockNameEdit.getText().toString()).append("\n");
			ss.append("可赎份额:\t").append(canEdit.getText().toString())
					.append("\n");
			ss.append("赎回份额:\t").append(amountEdit.getText().toString())
					.append("\n");
			ss.append("巨额赎回:\t").append(
					redeemOptions[stateSpinner.getSelectedItemPosition()][0])
					.append("\n");
			message = ss.toString();
		} else if (idMark == 22030) {// 申购
			StringBuilder ss = new StringBuilder();
			ss.append("产品代码:\t").append(stockCodeEdit.getText().toString())
					.append("\n");
			ss.append("产品名称:\t").append(stockNameEdit.getText().toString())
					.append("\n");
			ss.append("可用资金:\t").append(canEdit.getText().toString())
					.append("\n");
			ss.append("申购金额:\t").append(amountEdit.getText().toString())
					.append("\n");
			message = ss.toString();
		}

		// The dialog title is the screen title. Confirming calls performAction; cancel has no
		// listener and just closes the dialog.
		ConfirmDialog cDialog = new ConfirmDialog();
		cDialog.setTitle(title);
		cDialog.message = message;
		cDialog.setPositiveButton(getString(R.string.confirm),
				new ConfirmListener() {
					@Override
					public void onListener() {
						performAction();
					}
				});
		cDialog.setNegativeButton(getString(R.string.cancel), null);
		cDialog.show(this);
	}

	/** 执行实际操作 */
	private void performAction() {
		if (idMark == 12296) {// 签约
			// Flag 8628 runs the agreement check first, and that reply decides whether sign-up
			// continues.
			if (AppConfig.getAppFlag() == 8628) {
				queryAgreement();
			} else {
				if (AppConfig.isNewAppropriateness()) {
					AppropriatenessManager.getInstance().start(this, this,
							stockCodeEdit.getText().toString(), null, null, "8",
							"3", "2");
				} else {
					openContract(null);
					clearAmount();
				}
			}
		} else if (idMark == 12304) {// 修改
			Hashtable<String, String> data = getRowData(selectedRow);
			String ratio = StringUtils.nullToEmpty(data.get("1042"));
			String regi = StringUtils.nullToEmpty(data.get("1800"));
			// The state code comes from the spinner; fields 1042 and 1800 come from the selected
			// row.
			String state = stateOptions[stateSpinner.getSelectedItemPosition()][1];
			String code = stockCodeEdit.getText().toString();
			String amount = amountEdit.getText().toString();
			final TradeResult tr = RequestBuilder.create("12304").put("1042", ratio).put("1026", state)
					.put("1800", regi).put("1090", code).put("1737", amount);
			RequestPacket[] packets = new RequestPacket[] { new RequestPacket(tr.build()) };
			modifyRequest = new TradeRequest(packets);
			registRequestListener(modifyRequest);
			sendRequest(modifyRequest, true);
			clearAmount();
		} else if (idMark == 12306) {// 解约
			Hashtable<String, String> data = getRowData(selectedRow);
			// Row fields 1090 and 1800 are sent under the same keys, together with 1042.
			String regi = StringUtils.nullToEmpty(data.get("1090"));
			String stockCode = StringUtils.nullToEmpty(data.get("1800"));
			String ratio = StringUtils.nullToEmpty(data.get("1042"));
			final TradeResult tr = RequestBuilder.create("12306").put("1042", ratio).put("1090", regi)
					.put("1800", stockCode);

			RequestPacket[] packets = new RequestPacket[] { new RequestPacket(tr.build()) };
			terminateRequest = new TradeRequest(packets);
			registRequestListener(terminateRequest);
			sendRequest(terminateRequest, true);
			clearAmount();
		} else if (idMark == 12312) {// 预约取款
			Hashtable<String, String> data = getRowData(selectedRow);
			String amount = amountEdit.getText().toString();
			String code = stockCodeEdit.getText().toString();
			String date = dateEdit.getText().toString();
			// Fields 1800 and 1186 come from the selected row; field 1026 is sent empty.
			String regi = StringUtils.nullToEmpty(data.get("1800"));
			String ratio = StringUtils.nullToEmpty(data.get("1186"));
			TradeResult tr = RequestBuilder.create("12312").put("1192", amount)
					.put("1287", date).put("1800", regi).put("1090", code)
					.put("1026", "").put("1186", ratio);
			RequestPacket[] packets = new RequestPacket[] { new RequestPacket(tr.build()) };
			reserveRequest = new TradeRequest(packets);
			registRequestListener(reserveRequest);
			sendRequest(reserveRequest, true);
			clearAmount();
		} else if (idMark == 12492) {// 赎回
			Hashtable<String, String> data = getRowData(selectedRow);
			String stockCode = StringUtils.nullToEmpty(data.get("1090"));
			String regi = StringUtils.nullToEmpty(data.get("1115"));
			final TradeResult tr = RequestBuilder.create("12492")
					.put("1090", stockCode)
					.put("1115", regi)
					.put("1092", amountEdit.getText().toString())
					.put("1583",
							redeemOptions[stateSpinner
									.getSelectedItemPosition()][1]);

			// With flag 8626 the spinner row is hidden, so its value is replaced by "1".
			if (AppConfig.getAppFlag() == 8626) {
				tr.put("1583", "1");
			}

			RequestPacket[] packets = new RequestPacket[] { new RequestPacket(
					tr.build()) };
			redeemRequest = new TradeRequest(packets);
			registRequestListener(redeemRequest);
			sendRequest(redeemRequest, true);
			// Both the amount and the form are cleared right after sending, before the reply
			// arrives.
			clearAmount();
			clearForm();
		} else if (idMark == 22030) {// 申购
			// With the new appropriateness flow, purchase waits for onPass; otherwise it is sent
			// immediately.
			if (AppConfig.isNewAppropriateness()) {// 新的适当性
				AppropriatenessManager.getInstance().start(this, this,
						stockCodeEdit.getText().toString(), null, null, "8",
						"3", "2");
			} else {
				purchase(null);
				clearAmount();
				clearForm();
			}
		}
	}

	// DatePickerDialog: 监听器
	private OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public final void onDateSet(DatePicker picker, int year, int month,
				int day) {
			CashBaoHandler.this.year = year;
			// DatePicker reports a zero-based month; adding 1 gives the calendar month written to
			// the field, for example March arrives as 2 and is stored as 3.
			CashBaoHandler.this.month = month + 1;
			CashBaoHandler.this.day = day;
			updateDateField();
		}
	};

	// 更新日期框值
	private void updateDateField() {
		// Builds the yyyyMMdd text from padded year, month and day.
		StringBuilder date = new StringBuilder();
		date.append(RequestBuilder.padZero(year));
		date.append(RequestBuilder.padZero(month));
		date.append(RequestBuilder.padZero(day));
		dateEdit.setText(date.toString());
	}

	@Override
	public boolean onHeaderButtonClick(View v) {
		// Tag 0 closes the screen. Returning false leaves other handling to the header.
		int tag = (Integer) v.getTag();
		if (tag == 0) {
			finish();
		}
		return false;
	}

	@Override
	public void configureHeader(Context context, HeaderConfig config) {
		String tt = title;
		// Header style 40 with the title taken from the extras.
		config.style = 40;
		config.title = tt;
		config.listener = this;
	}

	@Override
	public void setHeader(DzhHeader header) {
		this.header = header;
	}

	/**
	 * Parses yyyyMMdd, adds one day through Calendar so month and year boundaries roll over, and
	 * returns an empty string if parsing fails.
	 */
	private static String nextDay(String date) {
		String strDate = "";
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		try {
			Date today = dateFormat.parse(date);

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(today);
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			strDate = dateFormat.format(calendar.getTime());
		} catch (Exception e) {
		}
		return strDate;
	}

	@Override
	protected void onThemeChanged(ScreenState status) {
		super.onThemeChanged(status);
		header.refresh();
	}

	@Override
	public void onMessage(String message) {
		// A null message is skipped, but the amount is still cleared.
		if (message != null) {
			showMessage(message);
		}
		clearAmount();
	}

	@Override
	public void onError() {
		showMessage("网络或接口异常，适当性检查中断");
	}

	@Override
	public void onPass(String aessid) {
		if (idMark == 12296) {
			openContract(aessid);
			clearAmount();
		} else if (idMark == 22030) {
			purchase(aessid);
			clearAmount();
			clearForm();
		}
	}

}
