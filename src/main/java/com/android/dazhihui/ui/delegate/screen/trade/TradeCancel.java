/*
 * Lists a logged-in user's open trade orders and sends a cancel request for the one the user
 * picks. AppConfig.getListShowMode() chooses the view: mode 0 fills the TableLayoutGroup with
 * columns read from dictionary 11133, and mode 1 fills a ListView through CancelAdapter from three
 * parallel vectors. requestData sends a paged 11132 query, and handleResponse appends the returned
 * rows to whichever view is active. A row click or the cancel button opens showCancelDialog, whose
 * confirm calls confirmCancel to send 11114. After a confirmed cancel or on resume, reloadData
 * clears the loaded rows and queries again from offset zero.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class TradeCancel extends DelegateBaseFragment
{
  /**
   * Reply codes copied by position into each rowFields entry in list mode. getView and
   * confirmCancel read fixed indices (7 is 1026, 8 is 1036, 11 is 1800, and so on), so reordering
   * this array changes what both of them read.
   */
  private String[]				allFieldCodes					=
	{ "1037", "1039", "1041", "", "1040", "1047", "1042", "1026", "1036", "1019", "1003", "1800" };
	/**
	 * Titles matching allFieldCodes position by position.
	 */
	private String[]				allTitles						=
	{ "名称", "委托时间", "价格", "状态", "委托", "成交", "合同号", "买卖标志", "代码", "股东代码", "交易所代码", "撤单回调参数" };
	/**
	 * Row position chosen in showCancelDialog; confirmCancel sends nothing while it is still -1.
	 */
	int									selectedIndex					= -1;
	private LayoutInflater			inflater;
	/**
	 * rowColors, rowData and rowFields are used only in list mode and are parallel: entry i of
	 * each describes the same order, so they are appended together in handleResponse and cleared
	 * together.
	 */
	private Vector<Integer>			rowColors;
	/**
	 * Display strings per row, one per fieldCodes entry; getView shows indices 0 to 5 as the six
	 * columns.
	 */
	private Vector<String[]>		rowData;
	Vector<String[]>				rowFields;
	CancelAdapter					adapter;

	protected static final int		REQUEST_WITHDRAW				= 1;
	/**
	 * Holds REQUEST_WITHDRAW from the moment a cancel is sent until its reply, timeout or network
	 * error, so those handlers know whether to warn that the cancel's outcome is unknown.
	 */
	int								requestState					= -1;
	TradeRequest					cancelRequest;
	private TradeRequest			queryRequest;
	private DzhHeader				header;
	private ListView				listView;
	private ImageView				emptyImage;
	private LinearLayout			listLayout;
	/**
	 * Default columns. In table mode onCreateView replaces columnTitles and fieldCodes from the
	 * dictionary, and handleResponse reads one value per columnTitles entry using the fieldCodes
	 * code at the same index.
	 */
	private String[]				columnTitles					=
	{ "名称", "委托时间", "价格", "状态", "委托", "成交" };
	private String[]				fieldNames						=
	{ "stock_name", "entrust_time", "entrust_price", "entrust_status", "entrust_amount", "business_amount" };
	private String[]				fieldCodes						=
	{ "1037", "1039", "1041", "1043", "1040", "1047" };
	TableLayoutGroup				oldTable;
	private String[]				headerNames;
	private String[]				headerCodes;
	private View					rootView;
	/**
	 * Server's total order count, taken from code 1289 of the last query reply; both modes use it
	 * to decide when paging stops.
	 */
	int								totalCount;
	/**
	 * Table-mode paging window sent by requestData: refresh and reload set start 0 and count 20,
	 * while load-more sets start to the current row count and count to 10.
	 */
	int								requestCount;
	int								requestStart;
	/**
	 * Row last clicked in the table; showCancelDialog and confirmCancel check that it still lies
	 * inside the table's data model before reading it.
	 */
	int								selectedRow;
	TableLayoutGroup.TableRow2	selectedRowModel;

	@Override
	public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
	{
		rootView = paramLayoutInflater.inflate(R.layout.trade_cancel, paramViewGroup, false);
		header = (DzhHeader) rootView.findViewById(R.id.addTitle);
		listView = (ListView) rootView.findViewById(R.id.lv);
		emptyImage = (ImageView) rootView.findViewById(R.id.img_nothing);
		oldTable = (TableLayoutGroup) rootView.findViewById(R.id.ll_old_table);
		listLayout = (LinearLayout) rootView.findViewById(R.id.ll_table);

		// Table mode: the column set comes from dictionary 11133, with titles in row 0 and field
		// codes in row 1, and the table loads more rows through the listener below.
		if (AppConfig.getListShowMode() == 0)
		{
			oldTable.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.GONE);
			String[][] string = DictionaryLoader.loadDictionary("11133");
			this.columnTitles = string[0];
			this.fieldCodes = string[1];
			headerNames = columnTitles;
			headerCodes = fieldCodes;

			// If the dictionary lacks either array, a single blank column is used, so the loops
			// over columnTitles and fieldCodes never meet null.
			if (headerNames == null || headerCodes == null)
			{
				headerNames = new String[] { "" };
				headerCodes = new String[] { "" };
				this.columnTitles = headerNames;
				this.fieldCodes = headerCodes;
			}
			oldTable.setHeaderColumn(headerNames);
			oldTable.setPullDownLoading(false);
			oldTable.setColumnClickable(null);
			oldTable.setContinuousLoading(true);
			oldTable.setHeaderBackgroundColor(getResources().getColor(R.color.white));
			oldTable.setHeaderDivideDrawable(getResources().getDrawable(R.drawable.list_trade_division));
			oldTable.setDrawHeaderSeparateLine(false);
			oldTable.setHeaderTextColor(getResources().getColor(R.color.gray));
			oldTable.setHeaderFontSize(getResources().getDimension(R.dimen.font_smaller));
			oldTable.setHeaderHeight((int) getResources().getDimension(R.dimen.dip30));
			oldTable.setLeftPadding(25);
			oldTable.setListDivideDrawable(getResources().getDrawable(R.drawable.list_trade_division));
			oldTable.setRowHighLightBackgroudDrawable(getResources().getDrawable(R.drawable.highlight_pressed_trade));
			oldTable.setStockNameColor(getResources().getColor(R.color.list_header_text_color));
			oldTable.setFirstColumnColorDifferent(true);
			oldTable.setOnLoadingListener(new TableLayoutGroup.LoadingListener()
			{

				@Override
				public final void onLoadMore(int currentCount)
				{
					// When the table already holds totalCount rows, loading is ended. Otherwise
					// the window moves to the next 10 rows, e.g. 20 of 35 loaded gives start 20,
					// count 10. requestData runs in both cases.
					if (currentCount >= totalCount)
					{
						oldTable.finishLoading();
					} else
					{
						requestCount = 10;
						requestStart = currentCount;
					}
					requestData(false);
				}

				@Override
				public final void onRefresh()
				{
					// Pull-to-refresh restarts the window at offset 0 with 20 rows.
					requestCount = 20;
					requestStart = 0;
					requestData(false);
				}
			});
			oldTable.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener()
			{
				@Override
				public final void onColumnClick(int curClickIndex)
				{

				}

				@Override
				public final void onRowLongClick(TableLayoutGroup.TableRow2 rowModel)
				{
				}

				@Override
				public final void onRowClick(TableLayoutGroup.TableRow2 rowModel, int row)
				{
					// selectedRow is stored before the dialog opens because showCancelDialog
					// range-checks it against the table's data model.
					selectedRow = row;
					selectedRowModel = rowModel;
					showCancelDialog(row);
				}

			});
		} else
		{
			oldTable.setVisibility(View.GONE);
			listLayout.setVisibility(View.VISIBLE);
			// List mode starts with empty parallel vectors. The inflater must be set before
			// CancelAdapter is built, because its constructor inflates the footer; the footer is
			// added before setAdapter.
			emptyImage.setVisibility(View.GONE);
			rowColors = new Vector<Integer>();
			rowData = new Vector<String[]>();
			rowFields = new Vector<String[]>();
			inflater = LayoutInflater.from(getActivity());
			adapter = new CancelAdapter();
			listView.addFooterView(adapter.footerView);
			listView.setAdapter(adapter);
		}

		if (AppConfig.getListShowMode() == 1)
		{
			listView.setOnScrollListener(new AbsListView.OnScrollListener()
			{
				@Override
				public final void onScrollStateChanged(AbsListView view, int scrollState)
				{
					// load the next page once the last row is shown and more rows remain
					if ((scrollState == 0) && (view.getLastVisiblePosition() == (view.getCount() - 1))
							&& (adapter.getCount() < adapter.totalCount))
					{
						requestData(false);
					}
				}

				@Override
				public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
				{}
			});
		}

		// The first query shows the progress dialog; later page loads pass false.
		requestData(true);
		return rootView;
	}

	@Override
	public final void onResume()
	{
		super.onResume();

		// Reloads only when the active mode's views and vectors exist, that is, after onCreateView
		// has set them up for that mode.
		if ((AppConfig.getListShowMode() == 1) && (rowFields != null) && (rowData != null) && (rowColors != null)
				|| (AppConfig.getListShowMode() == 0) && (oldTable != null))
		{
			reloadData();
		}
	}

	private void requestData(boolean isNeedShowDialog)
	{
		// Does nothing when not logged in. Table mode uses the paging window fields, and list mode
		// asks for the next 20 rows after those already held, e.g. 40 rows loaded gives start 40,
		// count 20. Start goes under 1206 and count under 1277, and 1036 and 1026 are sent empty.
		if (RequestBuilder.isLoggedIn())
		{
			int requestStart = 0;
			int requestCount = 0;
			if (AppConfig.getListShowMode() == 0)
			{
				requestStart = this.requestStart;
				requestCount = this.requestCount;
			} else
			{
				requestStart = rowData.size();
				requestCount = 20;
			}
			TradeResult builder = RequestBuilder.create("11132").put("1206", requestStart)
					.put("1277", requestCount).put("1036", "").put("1026", "");
			RequestPacket[] packets = new RequestPacket[1];
			packets[0] = new RequestPacket(builder.build());
			// The request is stored so handleResponse can tell a query reply from a cancel reply
			// by object identity.
			this.queryRequest = new TradeRequest(packets);
			registRequestListener(this.queryRequest);
			sendRequestWithProgress(this.queryRequest, isNeedShowDialog);
		}
	}

	@Override
	public void handleResponse(Request request, Response response)
	{
		super.handleResponse(request, response);
		if (response != null)
		{
			// Replies are matched by identity to the latest query or cancel request; a reply to a
			// request already replaced by a newer one matches neither and is ignored.
			if (request == this.queryRequest)
			{
				RequestPacket requestpacket = ((TradePackResponse) response).response;
				if (!RequestPacket.checkConnected(requestpacket, getActivity()))
				{
					return;
				}
				// A failed reply shows the server message from 21009 as a short toast centered on
				// screen, and leaves the list unchanged.
				TradeResult tradeResult = TradeResult.parse(requestpacket.payload);
				if (!tradeResult.isSuccess())
				{
					Toast toast = Toast.makeText(getActivity(), tradeResult.getString("21009"), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					return;
				}
				int listRowCount = tradeResult.getRowCount();
				totalCount = tradeResult.getInt("1289");

				if (AppConfig.getListShowMode() == 0)
				{
					int rows = tradeResult.getRowCount();

					// An empty reply on an empty table shows the no-record background; an empty
					// later page leaves the existing rows as they are.
					if ((rows == 0) && (oldTable.getDataModel().size() == 0))
					{
						oldTable.setBackgroundResource(R.drawable.norecord);
						return;
					}
					oldTable.setBackgroundColor(getResources().getColor(R.color.white));

					if (rows > 0)
					{
						List<TableLayoutGroup.TableRow2> rowData = new ArrayList<TableLayoutGroup.TableRow2>();
						for (int i = 0; i < rows; i++)
						{
							TableLayoutGroup.TableRow2 tableRow2 = new TableLayoutGroup.TableRow2();
							String[] record = new String[columnTitles.length];
							int[] colorList = new int[columnTitles.length];

							for (int j = 0; j < columnTitles.length; j++)
							{
								try
								{
									// A missing value makes trim throw, and the catch puts "--" in
									// its place.
									record[j] = tradeResult.getString(i, fieldCodes[j]).trim();
									if (record[j] == null)
									{
										record[j] = "--";
									}
								} catch (Exception e)
								{
									record[j] = "--";
								}
								// Every cell in a row gets the same color: red when code 1026 is
								// "0", otherwise the bule_color resource.
								String flag = tradeResult.getString(i, "1026");
								int color;
								if ((flag != null) && (flag.equals("0")))
								{
									color = Color.RED;
								} else
								{
									color = getResources().getColor(R.color.bule_color);
								}
								// The raw value, or "--", is formatted according to its field code
								// before display.
								record[j] = RequestBuilder.formatValue(fieldCodes[j], record[j]);
								colorList[j] = color;
							}
							tableRow2.values = record;
							tableRow2.colors = colorList;
							rowData.add(tableRow2);
						}
						// The raw result is cached at the same start offset the table is refreshed
						// at. The cancel dialog and confirmCancel read a row's fields by table
						// position through getRowData, not from the formatted display
						// strings.
						storeResult(tradeResult, requestStart);
						oldTable.refreshData(rowData, requestStart);
					}
				} else
				{
					adapter.totalCount = totalCount;
					// With no rows from the server and none held, the empty image shows and the
					// footer is dropped.
					if ((listRowCount == 0) && (rowData.size() == 0))
					{
						emptyImage.setVisibility(View.VISIBLE);
						listView.removeFooterView(adapter.footerView);
						return;
					}
					emptyImage.setVisibility(View.INVISIBLE);
					// The footer is removed once held plus new rows reach the total, e.g. 20 held
					// plus 15 new with a total of 35.
					if (rowData.size() + listRowCount >= totalCount)
					{
						listView.removeFooterView(adapter.footerView);
					}
					if (listRowCount > 0)
					{
						for (int i = 0; i < listRowCount; i++)
						{
							String[] record = new String[fieldCodes.length];
							String[] fields = new String[allFieldCodes.length];
							for (int k = 0; k < fieldCodes.length; k++)
							{
								// Missing values become empty strings, so getView and
								// confirmCancel never read null.
								record[k] = (tradeResult.getString(i, fieldCodes[k]) == null ? "" : tradeResult.getString(i, fieldCodes[k]));
							}
							int color = 0;
							for (int i1 = 0; i1 < allFieldCodes.length; i1++)
							{
								fields[i1] = (tradeResult.getString(i, allFieldCodes[i1]) == null ? "" : tradeResult.getString(i, allFieldCodes[i1]));
								// Because allFieldCodes contains 1026, color is always set here:
								// red for "0", blue otherwise.
								if (allFieldCodes[i1].equals("1026"))
								{
									if (fields[i1].equals("0"))
									{
										color = Color.RED;
									} else
									{
										color = Color.BLUE;
									}
								}
							}
							rowFields.add(fields);
							rowData.add(record);
							rowColors.add(new Integer(color));
						}
					}

					adapter.notifyDataSetChanged();
				}
			} else if (request == this.cancelRequest)
			{
				RequestPacket requestpacket = ((TradePackResponse) response).response;
				// requestState is reset only when the connection check passes.
				if (RequestPacket.checkConnected(requestpacket, getActivity()))
				{
					requestState = -1;
					TradeResult result1 = TradeResult.parse(requestpacket.payload);
					if (!result1.isSuccess())
					{
						Toast toast = Toast.makeText(getActivity(), result1.getString("21009"), Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						return;
					}
					// On success the message from code 1208 of row 0 is shown in a dialog that
					// back cannot dismiss; confirming clears the loaded rows and queries again
					// from offset 0.
					ConfirmDialog dialog = new ConfirmDialog();
					dialog.message = result1.getString(0, "1208");
					dialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener()
					{
						@Override
						public final void onListener()
						{
							if (AppConfig.getListShowMode() == 0)
							{
								requestStart = 0;
								requestCount = 20;
								oldTable.clearData();
							} else
							{
								rowFields.removeAllElements();
								rowData.removeAllElements();
								rowColors.removeAllElements();
								// List mode re-adds the footer, which handleResponse may have
								// removed once all rows were loaded.
								listView.addFooterView(adapter.footerView);
							}
							requestData(true);
						}
					});
					dialog.setCancelable(false);
					dialog.show(getActivity());
				}
			}
		}
	}

	@Override
	public void netException(Request request, Exception e)
	{
		((BaseActivity) getActivity()).getLoadingDialog().dismiss();

		// Only a pending cancel gets a message, telling the user the request timed out and to
		// check the order query to see whether it was submitted. handleTimeout shows the same
		// text.
		switch (requestState)
		{
		case REQUEST_WITHDRAW:
			showMessageOnUi("请求超时，请查看委托查询，确认是否成功提交 。");
			break;
		default:
			break;
		}
		requestState = -1;
	}

	@Override
	public void handleTimeout(Request request)
	{
		((BaseActivity) getActivity()).getLoadingDialog().dismiss();

		switch (requestState)
		{
		case REQUEST_WITHDRAW:
			showMessageOnUi("请求超时，请查看委托查询，确认是否成功提交 。");
			break;
		default:
			break;
		}
		requestState = -1;
	}

	private void showMessageOnUi(final String msg)
	{
		// Posts showMessage to the UI thread, so the network callbacks can call it from any
		// thread.
		getActivity().runOnUiThread(new Runnable()
		{

			@Override
			public final void run()
			{
				TradeCancel.this.showMessage(msg);
			}
		});
	}

	/**
	 * Public entry point used by onResume; it does the same reset as a confirmed cancel and then
	 * queries again with the progress dialog.
	 */
	public final void reloadData()
	{
		if (AppConfig.getListShowMode() == 0)
		{
			requestStart = 0;
			requestCount = 20;
			oldTable.clearData();
		} else
		{
			rowColors.removeAllElements();
			rowData.removeAllElements();
			rowFields.removeAllElements();
			listView.addFooterView(adapter.footerView);
		}
		requestData(true);
	}

	private void showCancelDialog(int pos)
	{
		// List mode only needs rowFields to exist, and table mode needs selectedRow inside the
		// table's current data model; selectedRow is not checked in list mode.
		if (((AppConfig.getListShowMode() != 1) || (rowFields != null))
				&& ((AppConfig.getListShowMode() != 0) || ((selectedRow >= 0) && (selectedRow < oldTable.getDataModel().size()))))
		{
			selectedIndex = pos;
			String str = "";
			if (AppConfig.getListShowMode() == 0)
			{
				// Table mode builds eight labeled lines from the raw result cached by storeResult,
				// looked up by code; a missing code gives an empty value.
				Hashtable<String, String> row = getRowData(pos);
				String code = row.get("1036") == null ? "" : row.get("1036");
				str = "" + "证券代码:" + code + "\n";
				String time = "证券名称:" + (row.get("1037") == null ? "" : row.get("1037")) + "\n";
				str = str + time;
				String amount = "股东代码:" + (row.get("1019") == null ? "" : row.get("1019")) + "\n";
				str = str + amount;
				String name = "委托时间:" + (row.get("1039") == null ? "" : row.get("1039")) + "\n";
				str = str + name;
				String price = "买卖说明:" + (row.get("1027") == null ? "" : row.get("1027")) + "\n";
				str = str + price;
				price = "委托价格:" + (row.get("1041") == null ? "" : row.get("1041")) + "\n";
				str = str + price;
				String availableAmount = "委托数量:" + (row.get("1040") == null ? "" : row.get("1040")) + "\n";
				str = str + availableAmount;
				availableAmount = "合同号:" + (row.get("1042") == null ? "" : row.get("1042")) + "\n";
				str = str + availableAmount;
			} else
			{
				// List mode shows just three lines, from rowFields indices 0, 1 and 6.
				String nameLine = "证券名称:" + rowFields.get(pos)[0] + "\n";
				str = nameLine + "委托时间:" + rowFields.get(pos)[1] + "\n";
				str = str + "合同号:" + rowFields.get(pos)[6] + "\n";
			}
			ConfirmDialog confirmDialog = new ConfirmDialog();
			confirmDialog.setTitle(getString(R.string.ifwantcancel));
			confirmDialog.message = str;
			ConfirmDialog.ConfirmListener confirmListener = new ConfirmDialog.ConfirmListener()
			{

				@Override
				public final void onListener()
				{
					confirmCancel();
				}
			};
			confirmDialog.setPositiveButton(getString(R.string.confirm), confirmListener);
			// The negative button has no listener, so dismissing the dialog that way sends
			// nothing.
			confirmDialog.setNegativeButton(getString(R.string.cancel), null);
			confirmDialog.show(getActivity());
		}
	}

	private void confirmCancel()
	{
		// Repeats showCancelDialog's guard and adds a login check; with selectedIndex still -1
		// nothing is sent.
		if ((RequestBuilder.isLoggedIn()) && ((AppConfig.getListShowMode() != 1) || (rowFields != null))
				&& ((AppConfig.getListShowMode() != 0) || ((selectedRow >= 0) && (selectedRow < oldTable.getDataModel().size()))))
		{
			if (selectedIndex != -1)
			{
				String stockCode = "";
				String stockName = "";
				String tradeFlag = "";
				String contractNo = "";
				String holderCode = "";
				String exchangeCode = "";
				String callbackParam = "";
				// Table mode reads the seven cancel values from the cached raw row by code, using
				// "" for missing ones; list mode reads them from rowFields by allFieldCodes
				// position.
				if (AppConfig.getListShowMode() == 0)
				{
					Hashtable<String, String> row = getRowData(selectedIndex);
					String value;
					if (row.get("1036") == null)
					{
						value = "";
					} else
					{
						value = row.get("1036");
					}
					stockCode = value;
					value = (row.get("1037") == null ? "" : row.get("1037"));
					stockName = value;
					value = (row.get("1026") == null ? "" : row.get("1026"));
					tradeFlag = value;
					value = (row.get("1042") == null ? "" : row.get("1042"));
					contractNo = value;
					value = (row.get("1019") == null ? "" : row.get("1019"));
					holderCode = value;
					value = (row.get("1003") == null ? "" : row.get("1003"));
					exchangeCode = value;
					value = (row.get("1800") == null ? "" : row.get("1800"));
					callbackParam = value;
				} else
				{
					stockCode = rowFields.get(selectedIndex)[8];
					stockName =  rowFields.get(selectedIndex)[0];
					tradeFlag = rowFields.get(selectedIndex)[7];
					contractNo = rowFields.get(selectedIndex)[6];
					holderCode = rowFields.get(selectedIndex)[9];
					exchangeCode = rowFields.get(selectedIndex)[10];
					callbackParam = rowFields.get(selectedIndex)[11];
				}

				// Set before sending, so a timeout or network error on this request shows the
				// unknown-outcome message.
				requestState = REQUEST_WITHDRAW;
				// 1212 is sent as "1" along with the seven row values under their own codes.
				TradeResult builder = RequestBuilder.create("11114").put("1212", "1")
						.put("1036", stockCode).put("1037", stockName).put("1026", tradeFlag)
						.put("1042", contractNo).put("1019", holderCode).put("1003", exchangeCode)
						.put("1800", callbackParam);
				RequestPacket[] packets = new RequestPacket[1];
				packets[0] = new RequestPacket(builder.build());

				cancelRequest = new TradeRequest(packets);
				registRequestListener(cancelRequest);
				sendRequestWithProgress(cancelRequest, true);
			}
		}
	}

	/**
	 * Listener for a row's cancel button. getView rewrites position each time a row view is
	 * recycled, so a click opens the dialog for the row currently shown.
	 */
	final class CancelClickListener implements View.OnClickListener
	{
		int	position;

		CancelClickListener()
		{}

		@Override
		public final void onClick(View v)
		{
			if (v.getId() == R.id.btn_cancel)
			{
				showCancelDialog(this.position);
			}

		}
	}

	/**
	 * Adapter over rowData; its totalCount copies the server total so the scroll listener knows
	 * whether more rows remain.
	 */
	final class CancelAdapter extends BaseAdapter
	{
		int	totalCount	= 0;

		public CancelAdapter()
		{
			// footerView is built once here; the fragment adds or removes it as paging ends or
			// restarts.
			footerView = inflater.inflate(R.layout.trade_list_footer, null);
		}

		@Override
		public final int getCount()
		{
			return rowData.size();
		}

		@Override
		public final Object getItem(int position)
		{
			return rowData.get(position);
		}

		@Override
		public final long getItemId(int position)
		{
			return position;
		}
        View			footerView;
		@Override
		public final View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			CancelClickListener ccl;
			// A new view gets a ViewHolder and its own CancelClickListener, both kept as tags,
			// with the listener stored under the button's id as tag key; a recycled view reuses
			// both.
			if (convertView == null)
			{
				convertView = inflater.inflate(R.layout.trade_cancel_item, null);
				holder = new ViewHolder();
				holder.nameText = ((TextView) convertView.findViewById(R.id.tv_1));
				holder.timeText = ((TextView) convertView.findViewById(R.id.tv_2));
				holder.priceText = ((TextView) convertView.findViewById(R.id.tv_3));
				holder.statusText = ((TextView) convertView.findViewById(R.id.tv_4));
				holder.entrustText = ((TextView) convertView.findViewById(R.id.tv_5));
				holder.dealText = ((TextView) convertView.findViewById(R.id.tv_6));
				holder.buySellImage = ((ImageView) convertView.findViewById(R.id.img_buyorsell));
				holder.cancelButton = ((Button) convertView.findViewById(R.id.btn_cancel));
				ccl = new CancelClickListener();
				holder.cancelButton.setOnClickListener(ccl);
				convertView.setTag(holder);
				convertView.setTag(holder.cancelButton.getId(), ccl);
			} else
			{
				holder = (ViewHolder) convertView.getTag();
				ccl = (CancelClickListener) convertView.getTag(holder.cancelButton.getId());
			}
			holder.nameText.setText((rowData.get(position))[0]);
			holder.timeText.setText((rowData.get(position))[1]);
			holder.priceText.setText((rowData.get(position))[2]);
			holder.statusText.setText((rowData.get(position))[3]);
			holder.entrustText.setText((rowData.get(position))[4]);
			holder.dealText.setText((rowData.get(position))[5]);
			// Index 7 of rowFields holds code 1026; "0" picks the buy icon, and anything else
			// picks the sell icon.
			if (rowFields.get(position)[7].toString().equals("0"))
			{
				holder.buySellImage.setBackgroundResource(R.drawable.wt_buy_small);
			} else
			{
				holder.buySellImage.setBackgroundResource(R.drawable.wt_sell_small);
			}
			ccl.position = position;
			// All six texts take the row's red or blue color from rowColors.
			holder.nameText.setTextColor(rowColors.get(position));
			holder.timeText.setTextColor(rowColors.get(position));
			holder.priceText.setTextColor(rowColors.get(position));
			holder.statusText.setTextColor(rowColors.get(position));
			holder.entrustText.setTextColor(rowColors.get(position));
			holder.dealText.setTextColor(rowColors.get(position));
			return convertView;
		}
	}

	/**
	 * Caches a row's child views, so getView skips findViewById on recycled rows.
	 */
	private final class ViewHolder
	{
		TextView	nameText;
		TextView	timeText;
		TextView	priceText;
		TextView	statusText;
		TextView	entrustText;
		TextView	dealText;
		ImageView	buySellImage;
		Button		cancelButton;

		private ViewHolder()
		{}

	}
}
