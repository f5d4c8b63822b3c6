/*
 * Runs a screen that locks or unlocks securities for stock options. The intent's category picks
 * the operation. Typing a six-digit code triggers a name lookup, and a found name triggers a query
 * for the available quantity. A confirmed quantity is then submitted as an order. A paged table
 * below lists existing records; it loads on start, on refresh, on scroll and again after each
 * successful submit. Replies are told apart in handleResponse by comparing the request with the
 * fields that hold the latest request of each kind. The shareholder and exchange codes picked
 * while loading the list are reused by the quantity query and by the submission.
 */
package com.android.dazhihui.ui.delegate.screen.stockoptions;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.R;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class StockOptionsWithStocksEntrust extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
	private TextView tvNum;
	private TextView tvAvaNum;
	EditText etCode;
	EditText etName;
	EditText etAvaCount;
	EditText etCount;  // 委托数量
	private ImageView imgCountSubtract;
	private ImageView imgCountAdd;
	private Button btnClear;
	private Button btnConfirm;
	private String category;
	private TradeRequest availableRequest;// 查询可锁定/可解锁数量
	private TradeRequest nameRequest;// 根据股票代码获取股票名称
	TradeRequest codeRequest;// 根据股票代码获取股票名称
	TradeRequest submitRequest;
	private TradeRequest listRequest;
	/**
	 * Holds the typed code only while the code field has exactly six characters, and is null
	 * otherwise; the text watcher sets it, and the confirm button and submitUpload read it.
	 */
	String stockCode; // 当前股票代码
	String shareholderCode;
	String exchangeCode;
	/**
	 * "1" for locking and "2" for unlocking; it is sent with both the list request and the
	 * submission.
	 */
	String operationType;

	// 委托列表
	private DzhHeader header;
	TableLayoutGroup tableLayout;
	private String[] headerTitles;// 表格小标题
	String[] headerKeys;
	/**
	 * The first page asks for 20 rows and each later page for 10; startIndex is the row offset of
	 * the page being requested, and totalCount is the server's total, used to stop paging.
	 */
	int pageSize = 20;
	int startIndex = 0;
	private int reserved = 0;
	int totalCount = 0;
	private String[][] cellTexts = null;
	private int[][] cellColors = null;

	@Override
	public final void init(Bundle savedInstanceState) {
		setContentView(R.layout.stockoptions_stocks_entrust);
		header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
		etCode = (EditText) findViewById(R.id.et_code);
		etName = (EditText) findViewById(R.id.et_name);
		tvAvaNum = (TextView) findViewById(R.id.tv_ava_num);
		etAvaCount = (EditText) findViewById(R.id.et_ava_count);
		tvNum = (TextView) findViewById(R.id.tv_num);
		etCount = (EditText) findViewById(R.id.et_count);
		imgCountSubtract = (ImageView) findViewById(R.id.count_subtract_img);
		imgCountAdd = (ImageView) findViewById(R.id.count_add_img);
		btnClear = (Button) findViewById(R.id.btn_clear);
		btnConfirm = (Button) findViewById(R.id.btn_confirm);
		tableLayout = (TableLayoutGroup) findViewById(R.id.tableLayout);
		category = getIntent().getExtras().getString("category");
		// A missing category becomes empty, so the equals checks below cannot throw and the screen
		// falls through to finish().
		if (category == null) {
			category = "";
		}
		header.setup(StockOptionsWithStocksEntrust.this, this);
		if(category.equals("证券锁定")){
			operationType = "1";
			tvAvaNum.setText("可锁定数");
			tvNum.setText("锁定数量");
		}else if(category.equals("证券解锁")){
			operationType = "2";
			tvAvaNum.setText("可解锁数");
			tvNum.setText("解锁数量");
		}else {
			finish();
		}
		etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
		headerTitles = StockOptionHelper.rowNames;
		headerKeys = StockOptionHelper.rowCodes;
		StockOptionHelper.adjustColumns(headerTitles, headerKeys);
		tableLayout.setHeaderColumn(headerTitles);
		tableLayout.setPullDownLoading(false);
		tableLayout.setLoadingDown(false);
		tableLayout.setColumnClickable(null);
		tableLayout.setContinuousLoading(true);
		tableLayout.setHeaderBackgroundColor(getResources().getColor(R.color.white));
		tableLayout.setDrawHeaderSeparateLine(false);
		tableLayout.setHeaderTextColor(getResources().getColor(R.color.gray));
		tableLayout.setHeaderFontSize(getResources().getDimension(R.dimen.font_smaller));
		tableLayout.setHeaderHeight((int) getResources().getDimension(R.dimen.dip30));
		// Integer division runs before the multiply, so a content height of 103 gives 103 / 5 =
		// 20, then 20 * 4 = 80.
		tableLayout.setContentRowHeight(tableLayout.getContentHeight() / 5 * 4);
		tableLayout.setLeftPadding(25);
		tableLayout.setHeaderDivideDrawable(getResources().getDrawable(R.drawable.list_trade_division));
		tableLayout.setListDivideDrawable(getResources().getDrawable(R.drawable.list_trade_division));
		tableLayout.setRowHighLightBackgroudDrawable(getResources().getDrawable(R.drawable.highlight_pressed_trade));
		tableLayout.setStockNameColor(getResources().getColor(R.color.list_header_text_color));
		tableLayout.setFirstColumnColorDifferent(true);
		tableLayout.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
			@Override
			public void onRefresh() {
				pageSize = 20;
				startIndex = 0;
				loadStockList();
			}

			@Override
			public void onLoadMore(int start) {
				// Once the table asks for rows at or past the server total (for example start 20
				// with totalCount 20), loading ends without sending a request.
				if (start >= totalCount) {
					tableLayout.finishLoading();
					return;
				}
				pageSize = 10;
				startIndex = start;
				loadStockList();
			}// 加载更多
		});
		tableLayout.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {
			@Override
			public void onColumnClick(int column) {

			}

			@Override
			public void onRowLongClick(TableLayoutGroup.TableRow2 data) {

			}

			@Override
			public void onRowClick(TableLayoutGroup.TableRow2 data, int position) {
				// Copies the cell in the column keyed "2287" into the code field; if no column has
				// that key, the field is cleared. Setting the text fires the watcher below, so a
				// six-character value starts the name lookup at once.
				if (position >= 0 && position < tableLayout.getDataModel().size()) {
					String code = "";
					for(int i = 0; i < headerKeys.length; i++) {
						if(headerKeys[i].equals("2287")) {
							code = data.values[i];
							break;
						}
					}
					etCode.setText(code);
				}
			}
		});
		etCode.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		etCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Fires on every edit, including those made by clearInputs and row clicks. A
				// complete code starts the lookup and hides the keyboard. Any other length drops
				// stockCode and empties name, available and quantity, so no stale result stays
				// next to a partial code.
				if (s.length() == 6) {
					stockCode = s.toString();
					queryStocksName();
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etCode.getWindowToken(), 0);
				} else {
					stockCode = null;
					etName.setText("");
					etAvaCount.setText("");
					etCount.setText("");
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		imgCountSubtract.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps down by 100 only once a name has been found and a quantity exists; 250
				// becomes 150, while 50 is left as it is, so the quantity never goes below zero.
				if (!etName.getText().toString().equals("") && !etCount.getText().toString().equals("")) {
					int count = NumberUtil.parseInt(etCount.getText().toString());
					if (count >= 100) {
						count = count - 100;
						etCount.setText(count + "");
					}
				}
			}
		});
		imgCountAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Works only after a name has been found; an empty quantity starts at 100, and 300
				// becomes 400.
				if (!etName.getText().toString().equals("")) {
					if (!etCount.getText().toString().equals("")) {
						int count = NumberUtil.parseInt(etCount.getText().toString());
						count = count + 100;
						etCount.setText(count + "");
					} else {
						etCount.setText("100");
					}
				}
			}
		});
		btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearInputs();
			}
		});
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Checks run in this order: an incomplete code, then a missing name (the lookup
				// failed or has not answered), then an empty code or quantity field.
				if (stockCode == null) {
					showMessage("  股票代码必须为完整的6位。");
				} else {
					if (stockCode != null && etName.getText().toString().equals("")) {
						showMessage("  请输入正确的股票代码。");
						return;
					} else if (etCode.getText().toString().equals("") || etCount.getText().toString().equals("")) {
						showMessage("  股票代码、数量必须填写。");
						return;
					}
					String message = "证券标的:" + stockCode + "\n";
					message = message + "证券名称:" + etName.getText().toString() + "\n";
					message = message + "委托数量:" + etCount.getText().toString() + "\n";
					if (!etAvaCount.getText().toString().equals("")) {
						// Exceeding the available amount only adds a warning and does not block
						// the order; a quantity of 500 against 300 available still reaches the
						// dialog.
						if (Float.parseFloat(etCount.getText().toString()) > Float.parseFloat(etAvaCount.getText().toString())) {
							message = message + "\t\t委托数量大于最大委托，交易可能不成功。";
						}
					}
					message = message + "\t\t是否交易?";
					ConfirmDialog dialog = new ConfirmDialog();
					dialog.setTitle("交易确认");
					dialog.message = message;
					dialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
						@Override
						public void onListener() {
							showMessage("  委托请求提交中，请稍等……");
							// The order is sent only from the dialog's confirm button; cancel does
							// nothing.
							submitUpload();
						}
					});
					dialog.setNegativeButton(getString(R.string.cancel), new ConfirmDialog.ConfirmListener() {
						@Override
						public void onListener() {
						}
					});
					dialog.show(StockOptionsWithStocksEntrust.this);
				}
			}
		});
		loadStockList();
	}

	/**
	 * Emptying the code field fires the watcher, which also sets stockCode back to null.
	 */
	void clearInputs() {
		etCode.setText("");
		etName.setText("");
		etAvaCount.setText("");
		etCount.setText("");
	}

	public void loadStockList() {
		// Nothing is requested until trade accounts exist; the list request then uses the first
		// account row's two values.
		if (RequestBuilder.accounts == null) {
			return;
		}
		TradeResult pack = RequestBuilder.create("12586")
				.put("1021", RequestBuilder.accounts[0][0])
				.put("1019", RequestBuilder.accounts[0][1])
				.put("2287","")
				.put("1026",operationType)
				.put("1206", startIndex)
				.put("1277", pageSize);
		// Shareholder and exchange codes are chosen only in this mode; in any other mode the
		// fields keep their earlier values, null at first, and later requests leave both keys out.
		if(com.android.dazhihui.ui.delegate.screen.trade.TradeConstants.title.equals("1")) {
			if(StockOptionHelper.optionRows != null) {
				String code = RequestBuilder.accounts[0][0];
				int size = StockOptionHelper.optionRows.size();
				int defaultIndex = -1;	//默认账号
				int otherIndex = -1; //根据code查找账号
				// Picks a row whose price equals the first account value: the first such row with
				// low equal to "1" wins; otherwise the first such row; otherwise row 0. With rows
				// [match/low "0", match/low "1"] the second is chosen; with no match at all the
				// first is chosen.
				for (int i = 0; i < size; ++i) {
					StockOptionHelper.OptionRow data = StockOptionHelper.optionRows.get(i);
					if(code.equals(data.price)) {
						if(data.low != null && data.low.equals("1")) {
							otherIndex = i;
							break;
						}else {
							if(defaultIndex == -1) {
								defaultIndex = i;
							}
						}
					}
				}

				if(otherIndex != -1) {
					defaultIndex = otherIndex;
				}else {
					if(defaultIndex == -1) {
						defaultIndex = 0;
					}
				}
				shareholderCode = StockOptionHelper.optionRows.get(defaultIndex).high;
				// The shareholder code and the exchange code both come from the chosen row.
				exchangeCode = StockOptionHelper.optionRows.get(defaultIndex).name;
				// These two values are also stored in fields, so queryAvailableCount and
				// submitUpload send the same pair.
				pack.put("1755", shareholderCode);
				pack.put("2321", exchangeCode);
			}
		}
		RequestPacket[] packets = new RequestPacket[]{new RequestPacket(pack.build())};
		listRequest = new TradeRequest(packets);
		// The listener is registered before sending so that the reply is delivered to
		// handleResponse.
		registRequestListener(listRequest);
		sendRequest(listRequest, true);
	}

	/***
	 * 查询股票名称。
	 */
	private void queryStocksName() {
		if (stockCode == null || RequestBuilder.accounts == null) {
			return;
		}
		// The reply is matched through codeRequest, whose handler fills the name and then asks for
		// the available quantity.
		TradeResult requestPacket = RequestBuilder.create("11102").put("1003", "0")
				.put("1036", stockCode)
				.put("2315", "");
		RequestPacket[] packets = new RequestPacket[]{new RequestPacket(requestPacket.build())};
		codeRequest = new TradeRequest(packets);
		registRequestListener(codeRequest);
		sendRequest(codeRequest, true);
	}

	/**
	 * 查询可锁定
	 */
	private void queryAvailableCount() {
		// Reads the code straight from the field; this local hides the stockCode field of the same
		// name.
		String stockCode = etCode.getText().toString();
		if (stockCode.length() != 6) {
			return;
		}
		if (RequestBuilder.accounts == null) {
			return;
		}
		TradeResult pack = RequestBuilder.create("12570")
				.put("1026", category.equals("证券锁定") ? "8" : "9")
				.put("1021", RequestBuilder.accounts[0][0])
				.put("1019", RequestBuilder.accounts[0][1])
				.put("2285", "")
				.put("1041", "")
				.put("1213", "")
				.put("2287", stockCode);
		// The pair is sent only when both values are set, which happens only after a list load in
		// the title "1" mode.
		if(shareholderCode != null && exchangeCode != null) {
			pack.put("1755", shareholderCode);
			pack.put("2321", exchangeCode);
		}
		RequestPacket[] packets = new RequestPacket[]{new RequestPacket(pack.build())};
		availableRequest = new TradeRequest(packets);
		registRequestListener(availableRequest);
		sendRequest(availableRequest, true);
	}

	/**
	 * 此方法用于返回网络数据。
	 */
	@Override
	public void handleResponse(Request request, Response response) {
		super.handleResponse(request, response);
		// Every reply is cast to TradePackResponse before any matching against the request fields.
		RequestPacket requestPacket = ((TradePackResponse) response).response;

		if (RequestPacket.checkConnected(requestPacket, this)) {
			if (request == listRequest) {
				TradeResult result = TradeResult.parse(requestPacket.payload);
				// A failed list load shows the text under key "21009" in a centred toast and
				// leaves the table as it is.
				if (!result.isSuccess()) {
					Toast toast = Toast.makeText(this, result.getString("21009"), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					return;
				}
				int size = result.getRowCount();// 数据总量
				totalCount = result.getInt("1289");// 总数。
				// An empty page on an empty table shows the no-record background; an empty page
				// after earlier rows falls through and leaves the table unchanged, because the row
				// loop below is skipped.
				if (result.getRowCount() == 0) {
					if (tableLayout.getDataModel().size() == 0) {
						tableLayout.setBackgroundResource(R.drawable.norecord);
						return;
					}
				}
				tableLayout.setBackgroundColor(getResources().getColor(R.color.white));
				List<TableLayoutGroup.TableRow2> dataModel = new ArrayList<TableLayoutGroup.TableRow2>();
				StringBuilder last = new StringBuilder();
				if (size > 0) {
					for (int i = 0; i < size; ++i) {
						TableLayoutGroup.TableRow2 data = new TableLayoutGroup.TableRow2();
						String[] texts = new String[headerTitles.length];
						int[] colors = new int[headerTitles.length];
						for (int j = 0; j < headerTitles.length; ++j) {
							// A cell that cannot be read becomes "-" before formatting, so one bad
							// field does not drop the row.
							try {
								texts[j] = result.getString(i, headerKeys[j]).trim();
							} catch (Exception e) {
								texts[j] = "-";
							}
							texts[j] = RequestBuilder.formatValue(headerKeys[j], texts[j]);
							colors[j] = getResources().getColor(R.color.list_header_text_color);
						}
						data.values = texts;
						data.colors = colors;
						data.code = result.getString(i, "2287");
						dataModel.add(data);
					}
					// Rows are stored and drawn at startIndex, so a later page is placed after the
					// rows already shown, not in their place.
					storeResult(result, startIndex);
					tableLayout.refreshData(dataModel, startIndex);
				}
			}
			if (request == codeRequest) {
				TradeResult result = TradeResult.parse(requestPacket.payload);
				if (!result.isSuccess()) {
					return;
				}
				// With no row the name stays empty, so confirming reports a wrong code and no
				// quantity query is made.
				if (result.getRowCount() == 0) {
					return;
				} else {
					etName.setText(result.getString(0, "1037"));
					queryAvailableCount();
				}
			}
			if (request == nameRequest) {
				TradeResult result = TradeResult.parse(requestPacket.payload);
				if (!result.isSuccess()) {
					showMessage(result.getString("21009"));
					return;
				}
				if (result.getRowCount() == 0) {
					return;
				} else {
					etName.setText(result.getString(0, "1037"));
				}
			}
			if (request == availableRequest) {
				TradeResult result = TradeResult.parse(requestPacket.payload);
				if (!result.isSuccess()) {
					showMessage(result.getString("21009"));
					return;
				}
				// No row means nothing can be locked or unlocked, so the available count shows
				// "0".
				if (result.getRowCount() == 0) {
					etAvaCount.setText("0");
				} else {
					etAvaCount.setText(result.getString(0, "1462"));
				}
			}
			if (request == submitRequest) {
				TradeResult result = TradeResult.parse(requestPacket.payload);
				// The inputs are cleared whether or not the order succeeded. Only on success is
				// the table emptied and reloaded from offset 0, so the new record appears.
				clearInputs();
				if (!result.isSuccess()) {
					showMessage(result.getString("21009"));
				} else {
					showMessage("  委托请求提交成功，委托号为：" + result.getString(0, "1042"));
					tableLayout.clearData();
					startIndex = 0;
					tableLayout.reset();
					tableLayout.postInvalidate();
					loadStockList();
				}
			}
		}
	}

	private void submitUpload() {
		if (RequestBuilder.accounts == null) {
			return;
		}
		// The quantity is sent as the raw text of the count field, together with the operation
		// type, the first account row and the code.
		TradeResult requestPacket = RequestBuilder.create("12582").put("1026", operationType)
				.put("1021", RequestBuilder.accounts[0][0])
				.put("1019", RequestBuilder.accounts[0][1])
				.put("2287", stockCode)
				.put("1040", etCount.getText().toString());
		if(shareholderCode != null && exchangeCode != null) {
			requestPacket.put("1755", shareholderCode);
			requestPacket.put("2321", exchangeCode);
		}
		RequestPacket[] packets = new RequestPacket[]{new RequestPacket(requestPacket.build())};
		submitRequest = new TradeRequest(packets);
		registRequestListener(submitRequest);
		sendRequest(submitRequest, true);
	}

	@Override
	protected final void onThemeChanged(ScreenState screenState) {
		super.onThemeChanged(screenState);
		header.refresh();
	}

	@Override
	public boolean onHeaderButtonClick(View v) {
		// Only the button tagged 0 closes the screen; every click is reported as handled.
		switch ((Integer) v.getTag()) {
		case 0:
			finish();
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
		config.style = 40;
		// The header title is the category text that selected lock or unlock mode.
		config.title = category;
	}

	@Override
	public void setHeader(DzhHeader header) {
		
	}

	@Override
	public final void handleMenuItem(int menu) {
	}

}
