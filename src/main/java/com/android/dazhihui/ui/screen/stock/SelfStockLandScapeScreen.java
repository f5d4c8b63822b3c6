package com.android.dazhihui.ui.screen.stock;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.util.NumberFormatter;
import com.android.dazhihui.util.PageNavigator;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.ui.model.stock.SelfSelectedStockManager;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.model.stock.adapter.PopupListAdpater;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.server.AppState;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class SelfStockLandScapeScreen extends BaseActivity implements AdapterView.OnItemClickListener {
	private TableLayoutGroup tableLayout;
	private int tableType = 101;
	/**请求包打包的字段*/
	private int fieldMask = 33273;
	private SelfSelectedStockManager selfStockManager = SelfSelectedStockManager.getInstance();
	private AppState config = AppState.getInstance();
	/** 表头标题 */
	private String[] headerTitles = null;
	private List<TableLayoutGroup.TableRow2> stockRows = new LinkedList<TableLayoutGroup.TableRow2>();
	/**与行情类型对应的菜单ID*/
	private int[] menuIds;
	private String[] titleArray;
	/**排序列*/
	private int sortColumn = -1;
	/**排序方向*/
	private byte sortDirection;
	/**是否可点击*/
	private boolean[] columnClickable;
	private PacketRequest quoteRequest;
	private PopupWindow popupWindow;

	@Override
	protected final void init(Bundle bundle) {
		setContentView(R.layout.selfstock_landscape_screen);
		// This screen is landscape only. It closes at once if it starts in portrait, and
		// onConfigurationChanged does the same on rotation.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			finish();
		}

		tableLayout = (TableLayoutGroup) findViewById(R.id.tableLayout);
		tableLayout.setContinuousLoading(true);
		tableLayout.setColumnAlign(Paint.Align.CENTER);
		tableLayout.setFirstColumnHeadAlign(Paint.Align.CENTER);
		tableLayout.setFirstHeaderWidth((int) getResources().getDimension(R.dimen.dip86));

		tableLayout.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {

			@Override
			public final void onLoadMore(int index) {
				// All rows come from requestQuotes at once, so a page load only needs to end the
				// loading state.
				tableLayout.finishLoading();
			}

			@Override
			public final void onRefresh() {
				// With no self-selected stocks there is nothing to request, so the loading
				// indicator is stopped directly.
				if (selfStockManager.getSelfStockVectorSize() > 0) {
					requestQuotes();
				} else {
					tableLayout.finishLoading();
				}
			}
		});

		tableLayout.setOnContentScrollChangeListener(new TableLayoutGroup.OnContentScrollListener() {

			@Override
			public void onContentScroll(int index) {
			}
		});

		tableLayout.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {

			@Override
			public final void onColumnClick(int index) {
				// Header column 0 opens the quote-type menu instead of sorting.
				if (index == 0) {
					LinearLayout layout = (LinearLayout) LayoutInflater.from(SelfStockLandScapeScreen.this)
							.inflate(R.layout.ui_popup_list, null);
					ListView listView = (ListView) layout.findViewById(R.id.lv_popup);
					layout.setGravity(Gravity.CENTER);
					// The menu adapter and onItemClick both index these arrays by position, and
					// the last entry is treated as "edit", so both arrays need to stay aligned at
					// four entries.
					if (titleArray == null || titleArray.length != 4) {
						titleArray = getResources().getStringArray(R.array.mine_stock_title_array);
					}
					if (menuIds == null || menuIds.length != 4) {
						menuIds = new int[] { 101, 106, 107, 109 };
					}
					listView.setAdapter(new PopupListAdpater(SelfStockLandScapeScreen.this,menuIds,titleArray));
					listView.setOnItemClickListener(SelfStockLandScapeScreen.this);
					popupWindow.setContentView(layout);
					int[] location = new int[2];
					tableLayout.getLocationOnScreen(location);
					// This places the popup at the left edge, directly below the table header.
					popupWindow.showAtLocation(tableLayout, Gravity.NO_GRAVITY, 0, location[1] + tableLayout.getHeaderHeight());
				} else {
					// Clicking the same column again flips the direction. A new column always
					// starts at direction 0, which puts the largest values first.
					if (sortColumn == index) {
						sortDirection = (byte) (sortDirection == 0 ? 1 : 0);
					} else {
						sortColumn = index;
						sortDirection = (byte) 0;
					}
					tableLayout.setSortColumn(index, sortDirection != 0);
					// Only in-range columns marked clickable are sorted. The header still shows
					// the sort mark set just above.
					if (sortColumn >= 0 && sortColumn < columnClickable.length && columnClickable[sortColumn]) {
						double value1;
						double value2;
						String d1;
						String d2;
						// Each outer pass leaves the largest remaining value at position i when
						// the direction is 0, or the smallest otherwise.
						for (int i = 0; i < stockRows.size() - 1; i++) {
							for (int j = i + 1; j < stockRows.size(); j++) {
								d1 = stockRows.get(i).values[sortColumn];
								d2 = stockRows.get(j).values[sortColumn];
								value1 = 0.0;
								value2 = 0.0;
								try {
									// Cell text is turned back into a number for sorting. For
									// example, "1.5万" gives 15000, "2.3亿" gives 230000000 and
									// "3.2%" gives 3.2. Text that cannot be parsed, such as "--",
									// stays 0.0 and sorts as zero.
									if (d1.endsWith("万")) {
										value1 = 10000.0 * Double.parseDouble(d1.substring(0, d1.length() - 1));
									} else if (d1.endsWith("亿")) {
										value1 = 100000000.0 * Double.parseDouble(d1.substring(0, d1.length() - 1));
									} else if (d1.endsWith("%")) {
										value1 = Double.parseDouble(d1.substring(0, d1.length() - 1));
									} else {
										value1 = Double.parseDouble(d1);
									}
								} catch (NumberFormatException e) {
								}
								try {
									if (d2.endsWith("万")) {
										value2 = 10000.0 * Double.parseDouble(d2.substring(0, d2.length() - 1));
									} else if (d2.endsWith("亿")) {
										value2 = 100000000.0 * Double.parseDouble(d2.substring(0, d2.length() - 1));
									} else if (d2.endsWith("%")) {
										value2 = Double.parseDouble(d2.substring(0, d2.length() - 1));
									} else {
										value2 = Double.parseDouble(d2);
									}
								} catch (NumberFormatException e) {
								}
								if (sortDirection == 0) {
									if (value1 < value2) {
										TableLayoutGroup.TableRow2 t = stockRows.get(i);
										stockRows.set(i, stockRows.get(j));
										stockRows.set(j, t);
									}
								} else if (value1 > value2) {
									TableLayoutGroup.TableRow2 t = stockRows.get(i);
									stockRows.set(i, stockRows.get(j));
									stockRows.set(j, t);
								}
							}
						}
						tableLayout.refreshData(stockRows, 0);
					}
				}
			}

			@Override
			public final void onRowLongClick(TableLayoutGroup.TableRow2 stockRow) {
			}

			@Override
			public final void onRowClick(TableLayoutGroup.TableRow2 stockRow, int column) {
				// The vector follows the displayed order, so the stock screen pages through rows
				// as they are shown. If the clicked row is not found by identity, position stays
				// 0.
				List<TableLayoutGroup.TableRow2> rowList = tableLayout.getDataModel();
				Vector<StockVo> stockVector = new Vector<StockVo>();
				int position = 0;
				for (int i = 0; i < rowList.size(); i++) {
					TableLayoutGroup.TableRow2 row2 = rowList.get(i);
					if (row2 == stockRow) {
						position = i;
					}
					stockVector.add(new StockVo(row2.values[0], (String) row2.data[0], row2.type, row2.marked));
				}
				Bundle data = new Bundle();
				data.putParcelable("stock_vo", stockVector.get(position));
				PageNavigator.openStock(SelfStockLandScapeScreen.this, stockVector, position, data);
			}
		});

		titleArray = getResources().getStringArray(R.array.mine_stock_title_array);
		popupWindow = new PopupWindow(this);
		popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));

		// A refreshPeriod of 0 falls back to 5 seconds. For example, a period of 3 becomes 3000
		// ms.
		int rp = AppState.getInstance().refreshPeriod;
		if (rp == 0) {
			rp = 5;
		}
		setAutoRequestPeriod(rp * 1000);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The table is rebuilt on every resume, so rows from before, for example after the edit
		// screen, are cleared before new quotes arrive.
		resetTable();
		if (selfStockManager.getSelfStockVectorSize() > 0) {
			requestQuotes();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 根据类型重置table表头内容
	 */
	private void resetTable() {
		if (tableType == 101) {
			StringUtils.recordEvent("", 1001);
			fieldMask = 33273;
			// For type 101, an active sort moves to column 1 while -1 stays unsorted. Type 106
			// always sorts column 8, and type 107 never sorts.
			if (sortColumn != -1) {
				sortColumn = 1;
			}
			columnClickable = new boolean[] { true, true, true, false, false, true, true, false, false, true,
					true, true, true, true, true, true };
			headerTitles = getResources().getStringArray(R.array.cash_table_header);
			// The first header cell shows the current type's title, and it is also what the user
			// taps to open the type menu.
			headerTitles[0] = titleArray[0];
		} else if (tableType == 106) {
			StringUtils.recordEvent("", 1126);
			fieldMask = 34944;
			sortColumn = 8;
			headerTitles = getResources().getStringArray(R.array.level2_table_header);
			columnClickable = new boolean[] { true, true, true, true, true, true, true, true, true, true };
			headerTitles[0] = titleArray[1];
		} else if (tableType == 107) {
			StringUtils.recordEvent("", 1125);
			fieldMask = 38032;
			sortColumn = -1;
			headerTitles = getResources().getStringArray(R.array.sv_table_header);
			columnClickable = new boolean[] { true, true, true, true, true, true, true, true };
			headerTitles[0] = titleArray[2];
		}
		// Old rows are dropped because a new type uses a different column layout.
		stockRows.clear();
		tableLayout.clearData();
		tableLayout.setHeaderColumn(headerTitles);
		tableLayout.setColumnClickable(columnClickable);
		sortDirection = (byte) 0;
		tableLayout.setSortColumn(sortColumn, sortDirection != 0);
	}

	/**
	 * 发送行情请求
	 */
	public final void requestQuotes() {
		int size = selfStockManager.getSelfStockVectorSize();
		if (size > 0) {
			List<RequestPacket> requestPackets = new ArrayList<RequestPacket>();
			// Codes are requested in slices of 50. For example, 120 stocks give three packets
			// asking for indexes 0–49, 50–99 and 100–149.
			int count = 50;
			int page = 0;
			do {
				RequestPacket packet = new RequestPacket(2955);
				packet.writeShort(107);
				packet.writeShort(fieldMask);
				packet.writeStringVector(selfStockManager.getSelfStockCodeVector(page, page + count - 1));
				requestPackets.add(packet);
				page += count;
			} while (page < size);
			// The request is created and registered once and serves as the auto request, so
			// periodic refreshes reuse it. Later calls only replace its packet list.
			if (quoteRequest == null) {
				quoteRequest = new PacketRequest();
				quoteRequest.setMode(PacketRequest.PacketMode.SINGLE);
				registRequestListener(quoteRequest);
				setAutoRequest(quoteRequest);
			}
			quoteRequest.setPacketList(requestPackets);
			sendRequest(quoteRequest);
		}
	}

	/**
	 * 排好序的行插入到行集合合适的位置
	 */
	private void insertSorted(TableLayoutGroup.TableRow2 stockRow) {
		// This only scans rows before the row's current index, so a row can move toward the front
		// but never back. It relies on the earlier rows already being in order.
		if (sortColumn >= 0 && sortColumn < columnClickable.length && columnClickable[sortColumn]) {
			int index = stockRows.indexOf(stockRow);
			String d1, d2;
			double value1, value2;
			for (int j = 0; j < index; j++) {
				d1 = stockRows.get(j).values[sortColumn];
				d2 = stockRow.values[sortColumn];
				value1 = 0.0;
				value2 = 0.0;
				try {
					if (d1.endsWith("万")) {
						value1 = 10000.0 * Double.parseDouble(d1.substring(0, d1.length() - 1));
					} else if (d1.endsWith("亿")) {
						value1 = 100000000.0 * Double.parseDouble(d1.substring(0, d1.length() - 1));
					} else if (d1.endsWith("%")) {
						value1 = Double.parseDouble(d1.substring(0, d1.length() - 1));
					} else {
						value1 = Double.parseDouble(d1);
					}
				} catch (NumberFormatException e) {
				}
				try {
					if (d2.endsWith("万")) {
						value2 = 10000.0 * Double.parseDouble(d2.substring(0, d2.length() - 1));
					} else if (d2.endsWith("亿")) {
						value2 = 100000000.0 * Double.parseDouble(d2.substring(0, d2.length() - 1));
					} else if (d2.endsWith("%")) {
						value2 = Double.parseDouble(d2.substring(0, d2.length() - 1));
					} else {
						value2 = Double.parseDouble(d2);
					}
				} catch (NumberFormatException e) {
				}
				if (sortDirection == 0) {
					if (value1 < value2) {
						stockRows.remove(stockRow);
						stockRows.add(j, stockRow);
						break;
					}
				} else if (value1 > value2) {
					stockRows.remove(stockRow);
					stockRows.add(j, stockRow);
					break;
				}
			}
		}
	}

	/**
	 * 从行集合中查找行并返回；若不存在则创建一行并添加到行集合末尾
	 */
	private TableLayoutGroup.TableRow2 findOrCreateRow(String stockCode) {
		// Rows are matched by the stock code kept in extras[0]. Every field is reset to "--" and
		// white, so anything the current branch does not write shows as "--".
		TableLayoutGroup.TableRow2 row2 = null;
		for (TableLayoutGroup.TableRow2 row : stockRows) {
			if (stockCode.equals(row.data[0])) {
				row2 = row;
				break;
			}
		}
		if (row2 == null) {
			row2 = new TableLayoutGroup.TableRow2();
			row2.data = new Object[] { stockCode };
			// New rows are sized from headerTitles, so resetTable must run before any response is
			// parsed.
			String[] contentItem = new String[headerTitles.length];
			int[] colorItem = new int[headerTitles.length];
			row2.values = contentItem;
			row2.colors = colorItem;
			stockRows.add(row2);
		}
		Arrays.fill(row2.values, "--");
		Arrays.fill(row2.colors, Color.WHITE);
		return row2;
	}

	@Override
	public void handleResponse(Request request, Response response) {
		PacketResponse packetResponse = (PacketResponse) response;
		// This is a single-pass block. A return from inside it skips the table refresh at the end.
		do {
			if (packetResponse == null) {
				return;
			}
			PacketResponse.PacketHeader packetHeader = packetResponse.header;
			if (packetHeader == null) {
				return;
			}
			if (packetHeader.type == 2955) {// 行情
				TableLayoutGroup.TableRow2 stockRow;
				ByteReader reader = new ByteReader(packetHeader.data);
				int type = reader.readUnsignedShort();
				int fieldCount = reader.readUnsignedShort();
				// A reply of any other type, or for a field mask other than the current one, is
				// ignored, and the table is left as it was.
				if (type != 107 || fieldCount != fieldMask) {
					return;
				}
				reader.readUnsignedShort();
				int count = reader.readUnsignedShort();

				// Every field must be read in exactly the order the server packs it, even when the
				// value is unused. Dropping a read shifts all later fields and corrupts the rest
				// of the record and the following stocks.
				if (fieldCount == 33273) {
					for (int i = 0; i < count; i++) {
						String stockCode = reader.readString();
						stockRow = findOrCreateRow(stockCode);
						int j = 0;
						String[] contentItem = stockRow.values;
						int[] colorItem = stockRow.colors;
						// 当前股票名称
						String name = reader.readString();
						String shortName = name;
						contentItem[j] = shortName;
						colorItem[j] = -25600;
						++j;

						// 当前股票行情参数
						int decimal = reader.readSignedByte();
						int status = reader.readSignedByte();
						int preClose = reader.readInt();
						reader.readInt();
						int now = reader.readInt();
						int maxPrice = reader.readInt();
						int minPrice = reader.readInt();
						int count2 = reader.readInt();
						reader.readUnsignedShort();
						int volume = reader.readInt();
						int volFlag = reader.readUnsignedShort();
						int middle = reader.readUnsignedShort();
						int powerIn = reader.readShort();
						int powerOut = reader.readShort();
						int kindFlag = reader.readSignedByte();
						int InsideDish = reader.readSignedInt();
						int OutsideDish = reader.readSignedInt();
						boolean isHasFirst = false;
						int biTotal;
						// When bit 15 of the echoed mask is set, one extra byte follows the
						// record. Its low bit sets hasFirst, which onRowClick later passes into
						// StockVo.
						if (((fieldCount >>> 15) & 0x01) != 0) {
							biTotal = reader.readSignedByte();
							isHasFirst = (biTotal & 0x01) == 1;
						}
						contentItem[j] = NumberFormatter.formatDecimal(now, decimal);
						colorItem[j] = NumberFormatter.compareColor(now, preClose);
						++j;
						contentItem[j] = NumberFormatter.formatChangeRate(now, preClose);
						colorItem[j] = colorItem[j - 1];
						++j;
						contentItem[j] = NumberFormatter.formatChange(now, preClose, decimal);
						colorItem[j] = colorItem[j - 1];
						++j;
						// 昨收
						contentItem[j] = NumberFormatter.formatDecimal(preClose, decimal);
						colorItem[j] = Color.WHITE;
						++j;
						// 成交量
						contentItem[j] = NumberFormatter.formatAmount(NumberFormatter.toLong(volume));
						colorItem[j] = -256;
						++j;
						// 成交额
						contentItem[j] = NumberFormatter.formatAmount(NumberFormatter.toLong(count2) * 10000L);
						colorItem[j] = -16711681;
						++j;
						//最高 
						contentItem[j] = NumberFormatter.formatDecimal(maxPrice, decimal);
						colorItem[j] = NumberFormatter.compareColor(maxPrice, preClose);
						++j;
						//最低 
						contentItem[j] = NumberFormatter.formatDecimal(minPrice, decimal);
						colorItem[j] = NumberFormatter.compareColor(minPrice, preClose);
						++j;
						// 振幅
						contentItem[j] = NumberFormatter.formatAmplitude(maxPrice - minPrice, preClose);
						colorItem[j] = Color.WHITE;
						++j;
						// 均价
						contentItem[j] = NumberFormatter.formatAvgPrice(powerIn, contentItem[1]);
						// Offsetting powerIn by 10000 against 10000 colors the cell by the sign of
						// powerIn alone.
						colorItem[j] = NumberFormatter.compareColor(powerIn + 10000, 10000);
						++j;
						// 量比
						contentItem[j] = NumberFormatter.formatAmount(middle);
						colorItem[j] = -256;
						++j;
						// 换手率
						contentItem[j] = NumberFormatter.formatDecimal(volFlag, 2);
						colorItem[j] = Color.WHITE;
						++j;
						// 资金净流入
						contentItem[j] = NumberFormatter.formatDecimal(powerOut / 100.0, 2);
						colorItem[j] = NumberFormatter.compareColor(powerOut, 0);
						++j;
						// 内盘
						contentItem[j] = NumberFormatter.formatAmount(InsideDish);
						colorItem[j] = -256;
						++j;
						// 外盘
						contentItem[j] = NumberFormatter.formatAmount(OutsideDish);
						colorItem[j] = Color.WHITE;
						++j;
						if (kindFlag == 1) {
							colorItem[0] = Color.WHITE;
						}
						stockRow.type = status;
						stockRow.marked = isHasFirst;
						if (kindFlag > 0) {
							stockRow.flagged = true;
						} else {
							stockRow.flagged = false;
						}
						insertSorted(stockRow);
					}
				} else if (fieldCount == 34944) {
					for (int i = 0; i < count; i++) {
						String stockCode = reader.readString();
						stockRow = findOrCreateRow(stockCode);
						int j = 0;
						String[] contentItem = stockRow.values;
						int[] colorItem = stockRow.colors;
						// 当前股票名称
						String shortName;
						String name = reader.readString();
						shortName = name;
						contentItem[j] = shortName;
						colorItem[j] = -25600;
						++j;

						// 当前股票行情参数
						int decimal = reader.readSignedByte();
						int status = reader.readSignedByte();
						int preClose = reader.readInt();
						reader.readInt();
						int now = reader.readInt();
						reader.readInt();
						reader.readInt();
						reader.readInt();
						int kindFlag = reader.readSignedByte();
						contentItem[j] = NumberFormatter.formatDecimal(reader.readShort(), 3);
						++j;
						contentItem[j] = NumberFormatter.formatDecimal(reader.readShort(), 3);
						++j;
						contentItem[j] = NumberFormatter.formatDecimal(reader.readSignedInt(), 3);
						++j;
						contentItem[j] = NumberFormatter.formatDecimal(reader.readSignedInt(), 3);
						++j;
						contentItem[j] = NumberFormatter.formatDecimal(reader.readSignedInt(), 3);
						++j;
						contentItem[j] = NumberFormatter.formatDecimal(reader.readSignedByte(), 0);
						++j;
						contentItem[j] = NumberFormatter.formatDecimal(reader.readSignedByte(), 0);
						++j;
						// In this layout, columns 1–7 share one fixed color. Price and change
						// columns follow after them.
						for (int k = 1; k < 8; k++) {
							colorItem[k] = -4144960;
						}
						// 现价
						contentItem[j] = NumberFormatter.formatDecimal(now, decimal);
						colorItem[j] = NumberFormatter.compareColor(now, preClose);
						++j;
						// 涨跌幅
						contentItem[j] = NumberFormatter.formatChangeRate(now, preClose);
						colorItem[j] = colorItem[j - 1];
						++j;

						if (kindFlag == 1) {
							colorItem[0] = Color.WHITE;
						}

						boolean isHasFirst = false;
						int biTotal;
						if (((fieldCount >>> 15) & 0x01) != 0) {
							biTotal = reader.readSignedByte();
							isHasFirst = (biTotal & 0x01) == 1;
						}

						stockRow.type = status;
						stockRow.marked = isHasFirst;
						if (kindFlag > 0) {
							stockRow.flagged = true;
						} else {
							stockRow.flagged = false;
						}
						insertSorted(stockRow);
					}
				} else if (fieldCount == 38032) {
					for (int i = 0; i < count; i++) {
						String stockCode = reader.readString();
						stockRow = findOrCreateRow(stockCode);
						String[] contentItem = stockRow.values;
						int[] colorItem = stockRow.colors;

						// 当前股票名称
						String shortName;
						String name = reader.readString();
						shortName = name;
						contentItem[0] = shortName;
						colorItem[0] = -25600;

						// 当前股票行情参数
						int decimal = reader.readSignedByte();
						int kind = reader.readSignedByte();
						int preClose = reader.readInt();
						reader.readInt();
						int now = reader.readInt();
						reader.readInt();
						reader.readInt();
						long volume = NumberFormatter.toLong(reader.readInt());
						long outsideVolume = 0L;
						long insideVolume = 0L;
						int middleVal = 0;
						// In this layout, optional blocks appear only when their mask bit is set:
						// bit 4 adds a short, bit 10 adds four skipped ints, and bit 12 adds eight
						// ints. The read order must follow the bits in this order.
						if (((fieldCount >>> 4) & 0x01) != 0) {
							middleVal = reader.readUnsignedShort();
						}
						int kindFlag = reader.readSignedByte();

						if (((fieldCount >>> 10) & 0x01) != 0) {
							reader.readInt();
							reader.readInt();
							reader.readInt();
							reader.readInt();
						}

						if (((fieldCount >>> 12) & 0x01) != 0) {

							int buy1 = reader.readInt();
							int sell1 = reader.readInt();
							int buy2 = reader.readInt();
							int sell2 = reader.readInt();
							int buy3 = reader.readInt();
							int sell3 = reader.readInt();
							int buy4 = reader.readInt();
							int sell4 = reader.readInt();

							outsideVolume = NumberFormatter.toLong(buy1);
							insideVolume = NumberFormatter.toLong(sell1);
							NumberFormatter.toLong(buy2);
							NumberFormatter.toLong(sell2);
							NumberFormatter.toLong(buy3);
							NumberFormatter.toLong(sell3);
							NumberFormatter.toLong(buy4);
							NumberFormatter.toLong(sell4);
						}
						// For example, an outside volume of 5000 and an inside volume of 3000 give
						// a diff of 2000. The ratio column compares |diff| with volume.
						long diff = outsideVolume - insideVolume;
						String diffStr = NumberFormatter.formatRatio(Math.abs(diff), volume);

						if (kindFlag == 1) {
							colorItem[0] = Color.WHITE;
						}
						contentItem[1] = NumberFormatter.formatVolume(diff);
						colorItem[1] = NumberFormatter.compareColor(Long.signum(diff), 0);
						contentItem[3] = NumberFormatter.formatVolume(outsideVolume);
						colorItem[3] = Color.RED;
						contentItem[4] = NumberFormatter.formatVolume(insideVolume);
						colorItem[4] = -16711936;
						contentItem[2] = diffStr;
						colorItem[2] = colorItem[1];
						// 成交额
						contentItem[5] = NumberFormatter.formatAmount(10000L * volume);
						colorItem[5] = -16711681;
						// When the current price formats as "--", column 7 shows "--". Otherwise
						// middleVal is offset by 10000 so it reads as a rate against 10000.
						if (NumberFormatter.formatDecimal(now, decimal).equals("--")) {
							contentItem[7] = "--";
						} else {
							middleVal += 10000;
							contentItem[7] = NumberFormatter.formatChangeRate(middleVal, 10000);
						}
						// A "%" is appended only to real values. The sort parsing strips it again.
						if (!"--".equals(contentItem[7])) {
							contentItem[7] = contentItem[7] + "%";
						}
						colorItem[7] = -16711681;
						// 涨跌幅
						contentItem[6] = NumberFormatter.formatChangeRate(now, preClose);
						if (!"--".equals(contentItem[6])) {
							contentItem[6] = contentItem[6] + "%";
						}
						colorItem[6] = NumberFormatter.compareColor(now, preClose);

						boolean isHasFirst = false;
						int biTotal;
						if (((fieldCount >>> 15) & 0x01) != 0) {
							biTotal = reader.readSignedByte();
							isHasFirst = (biTotal & 0x01) == 1;
						}
						stockRow.type = kind;
						stockRow.marked = isHasFirst;
						if (kindFlag > 0) {
							stockRow.flagged = true;
						} else {
							stockRow.flagged = false;
						}
						insertSorted(stockRow);
					}
				}
				reader.close();
			}
		} while (false);
		// The table is only redrawn while the self-selected list is not empty.
		if (selfStockManager.getSelfStockVectorSize() > 0) {
			tableLayout.refreshData(stockRows, 0);
		}

	}

	// 异常处理
	@Override
	public void netException(Request request, Exception exception) {
		// Only failures of the quote request raise a toast.
		if (request == quoteRequest) {
			showToast(R.string.request_data_exception);
		}
	}

	@Override
	public void handleTimeout(Request request) {
	}

	/**
	 * 屏幕方向改变时调用该方法
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			finish();
		}
	}

	/**
	 * 重写退出操作
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		popupWindow.dismiss();
		// The last menu entry opens the edit screen. Other entries reset and re-request only when
		// the type actually changes.
		if (position == menuIds.length - 1) {
			// 编辑自选股
			Intent editIntent = new Intent();
			editIntent.setClass(this, SelfStockEditScreen.class);
			startActivity(editIntent);
		} else {
			if (tableType != menuIds[position]) {
				tableType = menuIds[position];
				resetTable();
				requestQuotes();
			}
		}
	}
	
	@Override
	protected final void onThemeChanged(ScreenState newTheme) {
		super.onThemeChanged(newTheme);
		// A null theme is ignored after the superclass has handled it.
		if (newTheme == null) {
			return;
		}
		switch (newTheme) {
		case BLACK:
			if (tableLayout != null) {
				tableLayout.setBackgroundColor(getResources().getColor(R.color.theme_black_market_list_bg));
				tableLayout.applyTheme(newTheme);
			}
			break;
		case WHITE:
			if (tableLayout != null) {
				tableLayout.setBackgroundColor(getResources().getColor(R.color.theme_white_market_list_bg));
				tableLayout.applyTheme(newTheme);
			}
			break;
		default:
			break;
		}
	}
}
