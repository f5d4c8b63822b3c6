/*
 * Shows a paged, sortable table of funds for the market passed in the launching intent, and opens
 * a fund detail screen when a row is tapped. init reads the MarketVo, derives marketType and
 * sortField from its id, picks one of two header layouts, and wires table listeners. Each listener
 * builds the same 2331 request, either through requestList or inline. handleResponse decodes each
 * reply at the start row held in its request tag and parses one of two record layouts into table
 * rows. Sort direction (sortMode, driven by clickCount) is shared by the column handler and every
 * later request.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.dazhihui.network.BaseRequest;
import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.ui.model.stock.MarketVo;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.server.AppState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.NumberFormatter;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * 基金行情列表
 */
public class FundMarketActivity extends BaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
	/**
	 * Zero-based market index, set in init to the MarketVo id minus one; 4 selects the second
	 * header set and the six-int record layout.
	 */
	int marketType = 0;
	boolean loading;
	private String[] headers1 = null;
	private String[] headers2 = null;
	protected TableLayoutGroup tableLayout;
	/**
	 * Sort direction byte sent in every request; starts at 1, which also makes the initial sort
	 * arrow on column 1 show as set.
	 */
	int sortMode = 1;
	int sortField = 0;
	/**
	 * Column index sent as the sort column byte; a column click only re-sorts when it matches this
	 * value.
	 */
	int selectedIndex = 1;
	private int marketId = 0;
	private MarketVo marketVo;
	private DzhHeader header = null;
	boolean[] columnClickable1 = { false, true, false, false, false, false };
	boolean[] columnClickable2 = { false, true, false, false, false, false };
	AppState appState = AppState.getInstance();
	/**
	 * Its parity drives sortMode, so repeated clicks on the sort column alternate direction.
	 */
	int clickCount=0;
	@Override
	public final void init(Bundle savedInstanceState) {
		setContentView(R.layout.market_tablelayout_activity);
		header = (DzhHeader) findViewById(R.id.tablelayout_title);
		header.setup(this, this);
		header.setOnHeaderButtonClickListener(this);
		Bundle bundle = getIntent().getExtras();
		marketVo = bundle.getParcelable("market_vo");
		marketId = marketVo.getId();
		headers1 = getResources().getStringArray(R.array.fund_table_header_1);
		headers2 = getResources().getStringArray(R.array.fund_table_header_2);
		tableLayout = (TableLayoutGroup) findViewById(R.id.table_tableLayout);
		// Maps ids 1 to 5 onto sortField 1 to 5; any other id leaves sortField at 0.
		marketType = marketId - 1;
		switch (marketType) {
		case 0:
			sortField = 1;
			break;
		case 1:
			sortField = 2;
			break;
		case 2:
			sortField = 3;
			break;
		case 3:
			sortField = 4;
			break;
		case 4:
			sortField = 5;
			break;
		}
		if (marketVo != null) {
			// Column 0 of either header shows the market's own name instead of the resource text.
			headers1[0] = marketVo.getName();
			headers2[0] = marketVo.getName();
		}
		// The currency market (marketType 4) uses the second header array and clickable mask,
		// matching the different columns parsed for it in handleResponse.
		if (marketType == 4) {
			tableLayout.setHeaderColumn(headers2);
			tableLayout.setColumnClickable(columnClickable2);
		} else {
			tableLayout.setHeaderColumn(headers1);
			tableLayout.setColumnClickable(columnClickable1);
		}
		requestList(0, true);
		if (bundle != null && marketVo == null)
			marketVo = bundle.getParcelable("market_vo");
		marketId = marketVo.getId();
		tableLayout.setContinuousLoading(true);
		tableLayout.setSortColumn(1, sortMode!=0);
		tableLayout.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
			@Override
			public final void onRefresh() {
				requestList(0, true); // 重载
			}

			@Override
			public final void onLoadMore(int pos) {
				// Skips the load while the loading flag is set, so a page request is not issued
				// during one already marked as loading.
				if (loading) {
					return;
				} else {
					requestList(pos, true);
				}
			}
		});
		tableLayout.setOnContentScrollChangeListener(new TableLayoutGroup.OnContentScrollListener() {
			@Override
			public final void onContentScroll(int pos) {
				// Same packet layout as requestList (reserved short 0, start row, page size 30,
				// sort column, direction, field), but registered through setAutoRequest instead of
				// a one-shot send.
				final RequestPacket packet = new RequestPacket(2331);
				packet.writeShort(0);
				packet.writeShort(pos);
				packet.writeShort(30);
				packet.writeByte(selectedIndex);
				packet.writeByte(sortMode); // 排序方式
				packet.writeByte(sortField);

				BaseRequest baseRequest = new PacketRequest(packet);
				baseRequest.tag = pos;
				registRequestListener(baseRequest);
				setAutoRequest(baseRequest);
			}
		});
		tableLayout.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {
			@Override
			public final void onRowLongClick(TableLayoutGroup.TableRow2 row) {

			}

			@Override
			public final void onRowClick(TableLayoutGroup.TableRow2 row, int selectedIndex) {
				// Copies every loaded row into the shared AppState, with the row code appended as
				// one extra last cell, so the next screen can read the whole list and the selected
				// position.
				appState.rowCache.clear();
				appState.rowData = null;
				List<TableLayoutGroup.TableRow2> data = tableLayout.getDataModel();
				Vector<String[]> rows = new Vector<String[]>();
				int index = 0;
				for (int i = 0; i < data.size(); i++) {
					TableLayoutGroup.TableRow2 cacheRow = data.get(i);
					// Matches by reference; if the tapped row is not in the model, index stays 0
					// and the first row is opened.
					if (cacheRow == row) {
						index = i;
					}
					String rowData[] = new String[cacheRow.values.length + 1];
					int localInt = 0;
					while (localInt < cacheRow.values.length) {
						rowData[localInt] = cacheRow.values[localInt];
						localInt++;
					}
					rowData[localInt] = cacheRow.code;
					rows.add(rowData);
				}
				appState.rowData = rows;
				appState.selectedRow = index;

				String[] cells = data.get(index).values;
				String code = data.get(index).code;
				String name = cells[0];

				String[] values = new String[4];
				Arrays.fill(values, "");
				// Passes cells 1 to 4 to the detail screen; rows built in handleResponse always
				// have six cells, so this copy stays in range.
				System.arraycopy(cells, 1, values, 0, 4);
				Intent intent = new Intent(FundMarketActivity.this, FundScreen.class);
				Bundle bundle = new Bundle();
				bundle.putString("code", code);
				bundle.putString("name", name);
				bundle.putStringArray("values", values);
				if (marketType == 4) {
					bundle.putBoolean("is_currency", true);
				}
				intent.putExtras(bundle);
				startActivity(intent);
			}

			@Override
			public final void onColumnClick(int column) {
				if (selectedIndex == column) {
					// First click gives 0, second 1, and so on; the table arrow is set from the
					// same value so the display and the request agree.
					sortMode = clickCount++%2;
					tableLayout.setSortColumn(column, sortMode!=0);
					// Clears the table and reloads from row 0 without the header spinner, then
					// registers an auto request with the new sort order, also starting at row 0.
					tableLayout.reset();
					requestList(0, false);
					final RequestPacket packet = new RequestPacket(2331);
					packet.writeShort(0);
					packet.writeShort(0);
					packet.writeShort(30);
					packet.writeByte(selectedIndex);
					packet.writeByte(sortMode); // 排序方式
					packet.writeByte(sortField);

					BaseRequest baseRequest = new PacketRequest(packet);
					baseRequest.tag = 0;
					registRequestListener(baseRequest);
					setAutoRequest(baseRequest);
				}
			}

		});
	}

	/**
	 * Sends one request for 30 rows starting at pos; the tag carries pos so handleResponse knows
	 * where to place the returned rows. When lock is true, the header refresh spinner is started.
	 */
	private void requestList(int pos, boolean lock) {
		final RequestPacket packet = new RequestPacket(2331);
		packet.writeShort(0);
		packet.writeShort(pos);
		packet.writeShort(30);
		packet.writeByte(selectedIndex);
		packet.writeByte(sortMode); // 排序方式
		packet.writeByte(sortField);

		BaseRequest baseRequest = new PacketRequest(packet);
		baseRequest.tag = pos;
		registRequestListener(baseRequest);
		sendRequest(baseRequest);
		if (header != null && lock) {
			header.setMoreRefresh(true);
			header.startRefresh();
		}
	}

	public final void onPageChanged(int position) {
	}

	@Override
	public void handleResponse(Request request, Response response) {
		try {
			PacketResponse frame = (PacketResponse) response;
			if (frame == null) {
				return;
			}
			PacketResponse.PacketHeader header = frame.header;
			// The tag is the start row set in requestList or the listeners; refreshData uses it to
			// place the page.
			int pos = (Integer) request.getTag();
			if (header != null && header.type == 2331) {
				byte[] buffer = header.data;
				if (buffer != null) {
					ByteReader reader = new ByteReader(buffer);
					int type = reader.readSignedByte();
					// The first byte echoes the market id. If it differs from marketType + 1, the
					// reply is for another market, so the same page is requested again instead of
					// being shown.
					if (type == (marketType + 1)) {
						reader.readUnsignedShort();
						// The second short is the record count; the loops run from count - 1 down
						// to 0, so a count of 30 gives 30 rows and a count of 0 gives none.
						int maxNumber = reader.readUnsignedShort()-1;
						List<TableLayoutGroup.TableRow2> rowData = new ArrayList<TableLayoutGroup.TableRow2>();
						// Since type must equal marketType + 1, type 5 and marketType 4 pick the
						// same currency-fund layout.
						if (type == 5 || marketType == 4) {
							if (marketType == 4) {
								for (int i = maxNumber; i >= 0; i--) {
									String[] celldata = new String[6];
									int[] colorTable = new int[6];
									TableLayoutGroup.TableRow2 item = new TableLayoutGroup.TableRow2();
									String code = reader.readString();
									celldata[0] = reader.readString();
									colorTable[0] = 0xFFFF9C00;
									// 自定义报价字段 报价
									int volume = reader.readInt();
									int jingshizhi = reader.readInt();
									int lastclose = reader.readInt();
									reader.readInt();
									int netvalue = reader.readInt();
									int young = reader.readInt();
									celldata[1] = NumberFormatter.formatDecimal(jingshizhi, 4);
									colorTable[1] = 0xFFFFFFFF;
									celldata[2] = NumberFormatter.formatDecimal(lastclose, 4);
									colorTable[2] = colorTable[1];
									celldata[3] = NumberFormatter.formatDecimal(netvalue, 4);
									colorTable[3] = 0xFFFFFFFF;
									celldata[4] = NumberFormatter.formatDecimal(young, 4);
									colorTable[4] = 0xFFFFFFFF;
									// The first int is shown unformatted in the last column, while
									// the priced values use four decimals.
									celldata[5] = String.valueOf(volume);
									colorTable[5] = 0xFFFFFFFF;
									item.values = celldata;
									item.colors = colorTable;
									item.code = code;
									rowData.add(item);
								}
							} else {
								return;
							}

						} else {
							for (int i = maxNumber; i >= 0; i--) {
								String[] celldata = new String[6];
								int[] colorTable = new int[6];
								TableLayoutGroup.TableRow2 item = new TableLayoutGroup.TableRow2();
								String code = reader.readString();
								celldata[0] = reader.readString();
								colorTable[0] = 0xFFFF9C00;
								// 自定义报价字段 报价
								int volume = reader.readInt();
								int jingshizhi = reader.readInt();
								int netvalue = reader.readInt();
								reader.readInt();
								int lastclose = reader.readInt();
								reader.readInt();
								reader.readInt();
								reader.readInt();
								reader.readInt();
								reader.readInt();
								celldata[1] = NumberFormatter.formatDecimal(jingshizhi, 4);
								// The second and third cells share one colour, taken from
								// comparing jingshizhi with lastclose; the third shows the percent
								// change between those two values.
								colorTable[1] = NumberFormatter.compareColor(jingshizhi, lastclose);
								celldata[2] = NumberFormatter.formatPercent(jingshizhi, lastclose);
								colorTable[2] = colorTable[1];
								celldata[3] = NumberFormatter.formatDecimal(netvalue, 4);
								colorTable[3] = 0xFFFFFFFF;
								celldata[4] = String.valueOf(volume);
								colorTable[4] = 0xFFFFFFFF;
								celldata[5] = NumberFormatter.formatDecimal(lastclose, 4);
								colorTable[5] = 0xFFFFFFFF;
								item.values = celldata;
								item.colors = colorTable;
								item.code = code;
								rowData.add(item);
							}

						}
						// Hands the parsed page to the table at the tagged start row; a short or
						// malformed buffer throws before this and is swallowed by the catch.
						tableLayout.refreshData(rowData, pos);
						reader.close();
					} else {
						requestList(pos, true);
						return;
					}
				}
			}
		} catch (Exception e) {
		} finally {
			// This header is the DzhHeader field, because the packet header variable is scoped to
			// the try block, so the spinner stops on every path, including early returns.
			if (header != null)
				header.stopRefresh();
		}
	}

	@Override
	public final boolean onHeaderButtonClick(View v) {
		// Button tags: 0 closes the screen, 2 reloads from the first visible row so the current
		// scroll position is kept, 3 opens stock search; all of them report the click as handled.
		switch ((Integer) v.getTag()) {
		case 0:
			finish();
			break;
		case 2:
			int pos = tableLayout.getContentVisibleBeginPosition();
			requestList(pos, true); // 重载
			break;
		case 3:
			Intent intent = new Intent(FundMarketActivity.this, SearchStockScreen.class);
			startActivity(intent);
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public final void setHeader(DzhHeader dzhHeader) {
	}

	@Override
	public final void configureHeader(Context context,
			final DzhHeader.HeaderConfig config) {
		config.style = 8744;
		config.title = "基金";
	}

	@Override
	public void netException(Request request, Exception exception) {
		// Network errors and timeouts end the spinner that requestList started with lock set.
		super.netException(request, exception);
		if (header != null)
			header.stopRefresh();
	}

	@Override
	public void handleTimeout(Request request) {
		super.handleTimeout(request);
		if (header != null)
			header.stopRefresh();
	}

}
