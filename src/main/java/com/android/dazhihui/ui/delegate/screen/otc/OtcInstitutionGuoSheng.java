/*
 * Activity for opening an account at a registration institution. Its table pages the institutions
 * and its spinner lists the ones that can be picked. Loading runs in two chained phases: the first
 * query (mode "2") fills the spinner, then its response switches to mode "1" and pages the table.
 * The add button sends an opening request for the spinner's selected code, with the mark_type
 * extra deciding field 1026 and the title. A reply with flag 1580 equal to 0 offers to move on to
 * RiskEvaluationNew. The isRequesting flag blocks a second submit until a response, timeout or
 * network error on that submit clears it.
 */
package com.android.dazhihui.ui.delegate.screen.otc;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.config.ContactInfo;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.fund.RiskEvaluationNew;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class OtcInstitutionGuoSheng extends DelegateBaseActivity implements
		DzhHeader.HeaderClickListener, DzhHeader.HeaderButtonListener {

	private EditText khdmEdit, zczhEdit;
	private Spinner institutionSpinner;
	private Button addButton, cancelButton;
	private TradeRequest queryRequest;
	TradeRequest submitRequest;
	TableLayoutGroup table;
	private String[] headerTitles, headerFields;
	/**
	 * Set from field 6110 of the mode "2" response and indexed by selectedIndex; stays null if
	 * that response has no rows, which makes the add button show the empty-parameter message.
	 */
	String institutionCodes[];
	/**
	 * pageSize and pageStart feed fields 1277 and 1206 of mode "1" queries: 20 rows from 0 on
	 * refresh, 10 rows from the loaded index on scroll.
	 */
	int pageSize = 20;
	int pageStart = 0;

	protected int rowCount = 0;
	protected int resultCount = 0;
	protected int totalCount = 0;

	public String[][] tableData = null;
	public int[][] tableColors = null;
	private DzhHeader header;
	/**
	 * Starts at "2" for the spinner query; handleResponse moves it to "1" after the first
	 * successful reply, and nothing shown here sets it back.
	 */
	private String queryMode = "2";
	/**
	 * Follows the spinner's onItemSelected position and starts at 0, the entry a fresh adapter
	 * shows first.
	 */
	int selectedIndex = 0;
	boolean markType = false;
	boolean isRequesting = false;

	@Override
	protected final void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
			setContentView(ResourceIds.Layout.trade_otc_reginstitutions);
			// mark_type defaults to false when absent or when the intent has no extras; it picks
			// field 1026 ("1" or "2") on every request and the header title.
			Bundle extras = this.getIntent().getExtras();
			if (extras != null) {
				markType = extras.getBoolean("mark_type", false);
			}

			header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
			header.setOnHeaderButtonClickListener(this);
			header.setup(this, this);

			khdmEdit = (EditText) findViewById(ResourceIds.Id.et_khdm);
			// Both the customer code and the asset account fields show the current account's email
			// value.
			ContactInfo contactInfo = TradeLoginManager.getInstance().currentAccount;
			khdmEdit.setText(contactInfo.email);

			zczhEdit = (EditText) findViewById(ResourceIds.Id.et_zczh);
			zczhEdit.setText(contactInfo.email);

			institutionSpinner = (Spinner) findViewById(ResourceIds.Id.sp_djjg);
			institutionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
					selectedIndex = position;
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});

			addButton = (Button) findViewById(ResourceIds.Id.btn_add);
			cancelButton = (Button) findViewById(ResourceIds.Id.btn_cancel);

			table = (TableLayoutGroup) findViewById(ResourceIds.Id.institutionstable_tableLayout);
			// Row 0 of the dictionary holds the column titles and row 1 the matching result field
			// keys, so headerTitles[j] and headerFields[j] describe the same column.
			String[][] header = DictionaryLoader.loadDictionary("12899");

			headerTitles = header[0];

			headerFields = header[1];

			table.setHeaderColumn(headerTitles);
			table.setPullDownLoading(false);
			table.setColumnClickable(null);
			table.setContinuousLoading(true);
			table.setHeaderBackgroundColor(getResources().getColor(
					ResourceIds.Color2.list_backgroud_color));

			table.setDrawHeaderSeparateLine(false);
			table.setHeaderTextColor(getResources().getColor(
					ResourceIds.Color2.list_header_text_color));
			table.setHeaderFontSize(getResources().getDimension(
					ResourceIds.DimenRes.font_smaller));
			table.setHeaderHeight((int) getResources().getDimension(
					ResourceIds.DimenRes.dip30));
			table.setLeftPadding(25);
			table.setListDivideDrawable(getResources().getDrawable(
					ResourceIds.Drawable2.list_trade_division));
			table.setStockNameColor(getResources().getColor(
					ResourceIds.Color2.list_header_text_color));

			addButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Fails fast when the spinner was never filled. The null check on the element
					// never fires after a fill, because handleResponse turns a missing code into
					// "".
					if (institutionCodes == null || institutionCodes[selectedIndex] == null) {
						showMessage("登记机构参数为空！");
						return;
					} else {
						if (isRequesting) {
							Toast toast = Toast.makeText(OtcInstitutionGuoSheng.this,
									"　　委托请求正在发送中，请稍后点击。", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						} else {
							// The request is built on each click from the currently selected code,
							// so a later spinner change takes effect on the next submit.
							TradeResult tr = RequestBuilder.create("12900")
									.put("6110", institutionCodes[selectedIndex])
									.put("1010", "1").put("2315", "2");
							if (markType) {
								tr.put("1026", "1");
							} else {
								tr.put("1026", "2");
							}
							RequestPacket p = new RequestPacket(tr.build());
							submitRequest = new TradeRequest(new RequestPacket[]{p});
							registRequestListener(submitRequest);
							sendRequest(submitRequest, true);
							// Set after sending; only handleResponse, handleTimeout and
							// netException, each for submitRequest, set it back to false.
							isRequesting = true;
						}
					}
				}

			});

			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});

			table.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
				@Override
				public void onLoadMore(int index) {
					// Stops loading once the table already holds totalCount rows. For example,
					// with totalCount 35, index 20 loads rows 20 to 29, index 30 asks for 10 from
					// 30 and gets the last 5, and index 35 ends loading.
					if (index >= totalCount) {
						table.finishLoading();
					} else {
						pageSize = 10;
						pageStart = index;
						loadInstitutions();
					}

				}

				@Override
				public void onRefresh() {
					// A refresh restarts from the first page of 20, and refreshData then writes
					// its rows at offset 0.
					pageSize = 20;
					pageStart = 0;
					loadInstitutions();
				}
			});

			table.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {

				@Override
				public void onRowLongClick(TableLayoutGroup.TableRow2 item) {
				}

				@Override
				public void onRowClick(TableLayoutGroup.TableRow2 item, int rowIndex) {

				}

				@Override
				public void onColumnClick(int columnIndex) {

				}
			});

			loadInstitutions();
	}

	/**
	 * Sends nothing unless logged in; each call replaces queryRequest, so a reply to an earlier
	 * query no longer matches it and is ignored.
	 */
	final void loadInstitutions() {
		if (RequestBuilder.isLoggedIn()) {
			TradeResult tr = RequestBuilder.create("12898").put("1011", queryMode)
					.put("2315", "2");
			if (markType) {
				tr.put("1026", "1");
			} else {
				tr.put("1026", "2");
			}
			// Only the table (mode "1") pages; the spinner's mode "2" query carries no start or count.
			if (queryMode.equals("1")) {
				tr.put("1206", pageStart).put("1277", pageSize);
			}
			RequestPacket p = new RequestPacket(tr.build());
			queryRequest = new TradeRequest(new RequestPacket[]{p});
			registRequestListener(queryRequest);
			sendRequest(queryRequest);
		}
	}

	/**
	 * Both branches test the request by identity, so a response reaches at most one of them;
	 * failed connections are left to checkConnected.
	 */
	@Override
	public void handleResponse(Request request, Response baseResponse) {
		super.handleResponse(request, baseResponse);
		if (request == queryRequest) {
			RequestPacket requestPacket = ((TradePackResponse) baseResponse).response;
			boolean checkConnected = RequestPacket.checkConnected(
					requestPacket, this);
			if (checkConnected) {
				TradeResult t = TradeResult.parse(requestPacket.payload);
				if (t.isSuccess()) {
					this.rowCount = t.getRowCount();
					// The spinner phase: codes come from 6110 and names from 3195, with null
					// turned into "". Whether or not rows came back, it switches to mode "1" and
					// starts the table query.
					if (queryMode.equals("2")) {
						if (rowCount > 0) {
							institutionCodes = null;
							institutionCodes = new String[rowCount];
							String institutionNames[] = new String[rowCount];
							for (int i = 0; i < rowCount; i++) {
								institutionCodes[i] = t.getString(i, "6110");
								if (institutionCodes[i] == null) {
									institutionCodes[i] = "";
								}
								institutionNames[i] = t.getString(i, "3195");
								if (institutionNames[i] == null) {
									institutionNames[i] = "";
								}
							}
							ArrayAdapter<String> sportUserSpinnerAdapter = new ArrayAdapter<String>(
									OtcInstitutionGuoSheng.this,
									android.R.layout.simple_spinner_item,
									institutionNames);
							sportUserSpinnerAdapter
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							institutionSpinner
							.setAdapter(sportUserSpinnerAdapter);

						}
						queryMode = "1";
						loadInstitutions();
						return;
					} else {
						// Field 1289 is the server's total row count, which onLoadMore compares
						// against the loaded index.
						totalCount = t.getInt("1289");
						// The no-record background is used only when the reply is empty and the
						// table holds nothing yet; an empty later page leaves existing rows in
						// place.
						if (rowCount == 0 && table.getDataModel().size() == 0) {
							table.setBackgroundResource(ResourceIds.Drawable2.norecord);
							return;
						}
						if (rowCount > 0) {

							List<TableLayoutGroup.TableRow2> rows = new ArrayList<TableLayoutGroup.TableRow2>();
							for (int i = 0; i < rowCount; i++) {
								TableLayoutGroup.TableRow2 row = new TableLayoutGroup.TableRow2();
								String[] values = new String[headerTitles.length];
								int[] colors = new int[headerTitles.length];
								for (int j = 0; j < headerTitles.length; j++) {
									// A missing field or any exception while reading it falls back
									// to "--". Each value then passes through
									// RequestBuilder.formatValue for its field key, and every cell
									// gets the header text color.
									try {
										values[j] = t.getString(i,
												headerFields[j]).trim();
										if (values[j] == null) {
											values[j] = "--";
										}

									} catch (Exception e) {
										values[j] = "--";
									}
									values[j] = RequestBuilder.formatValue(
											headerFields[j], values[j]);

									colors[j] = getResources()
											.getColor(
													ResourceIds.Color2.list_header_text_color);
								}
								row.values = values;
								row.colors = colors;
								rows.add(row);
							}

							// Rows land at pageStart, so an onLoadMore page continues where the
							// previous one ended.
							table.refreshData(rows, pageStart);



						}
					}
				}
			}
		}
		if (request == submitRequest) {
			RequestPacket requestPacket = ((TradePackResponse) baseResponse).response;
			boolean checkConnected = RequestPacket.checkConnected(
					requestPacket, this);
			// Cleared as soon as the submit answers, before the connection check, so a dropped
			// connection does not keep the button blocked.
			isRequesting = false;
			if (checkConnected) {
				TradeResult t = TradeResult.parse(requestPacket.payload);
				if (t.isSuccess()) {
					String msg = t.getString(0, "1208");
					// Flag 1580 equal to 0 opens a confirm dialog with the server message; any
					// other flag shows the message alone. A failed result shows error field 21009.
					int flag = t.getInt(0, "1580");
					final String institutionCode = StringUtils
							.nullToEmpty(t.getString(0, "6110"));
					if (msg == null) {
						msg = "";
					}
					if (flag == 0) {
						ConfirmDialog dialog = new ConfirmDialog();
						dialog.setTitle(getResources().getString(ResourceIds.StringIds2.warn));
						dialog.message = msg;
						dialog.setPositiveButton(getResources().getString(
								ResourceIds.StringIds2.confirm),
								new ConfirmDialog.ConfirmListener() {
							@Override
							public final void onListener() {
								Bundle bundle = new Bundle();
								bundle.putInt("type", 7);
								// With new appropriateness rules the code echoed in field 6110 of
								// the reply is passed on; otherwise the spinner's selected code is
								// used. Either way the screen finishes after starting the
								// evaluation.
								if (AppConfig.isNewAppropriateness()) {
									bundle.putString("otcinstitutioncode",institutionCode);
								} else {
									bundle.putString("otcinstitutioncode", institutionCodes[selectedIndex]);
								}
								startScreen(RiskEvaluationNew.class, bundle);
								finish();
							}
						});
						dialog.setNegativeButton(
								getResources().getString(ResourceIds.StringIds2.cancel),
								null);
						dialog.show(this);
					} else {
						showMessage(msg,true);
					}
				} else {
					showMessage(t.getString("21009"));
				}
			}
		}
	}

	/**
	 * Only the button tagged 0 acts, closing the screen; false is returned in every case.
	 */
	@Override
	public final boolean onHeaderButtonClick(View v) {

		int id = (Integer) v.getTag();
		switch (id) {
		case 0:
			finish();
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * The title follows mark_type: a string resource when it is set, and a fixed Chinese title
	 * otherwise.
	 */
	@Override
	public final void configureHeader(Context context, DzhHeader.HeaderConfig title) {
		title.style = 16424;
		if (markType) {
			title.title = getResources().getString(ResourceIds.StringIds2.Financial_LCKH);
		} else {
			title.title = "登记机构开户";
		}
		title.listener = this;
	}

	@Override
	public final void setHeader(DzhHeader header) {
		this.header = header;
	}

	@Override
	protected final void onThemeChanged(ScreenState state) {
		super.onThemeChanged(state);
		header.refresh();
	}

	/**
	 * Reacts only while this activity is the one PushManager holds. A timed-out submit frees
	 * isRequesting and shows a toast; a timed-out query goes to promptError(1).
	 */
	@Override
	public void handleTimeout(Request request) {
		super.handleTimeout(request);
		if (this == PushManager.getInstance().activity) {
			if (request == submitRequest) {
				isRequesting = false;
				Toast toast = Toast.makeText(this,
						"　　开户请求委托超时，请检查网络。", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				promptError(1);
			}
		}
	}

	/**
	 * Same routing as handleTimeout for network exceptions: a submit resets the flag and shows a
	 * toast, while a query goes to promptError(9).
	 */
	@Override
	public void netException(Request request, Exception e) {
		super.netException(request, e);
		if (this == PushManager.getInstance().activity) {
			if (request == submitRequest) {
				isRequesting = false;
				Toast toast = Toast.makeText(this,
						"　　网络异常，请检查网络。", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				promptError(9);
			}
		}
	}
}
