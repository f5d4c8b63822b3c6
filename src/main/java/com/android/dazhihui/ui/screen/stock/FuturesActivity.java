/*
 * Shows a sortable, page-by-page quote table for one futures market, or for a chosen child of a
 * menu market, and opens the stock screen for a tapped row. init reads the market from the intent,
 * picks the table columns, sets up the table listeners and sends the first request. requestData
 * and requestPage build the same request packet from the shared marketId, sortOrder and sortType
 * fields, and tag each request with its start row. handleResponse decodes the reply into table
 * rows and places them at that start row, while replies, network errors and timeouts all stop the
 * header refresh indicator. Changing the sort column or the child market resets paging before a
 * new request.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.dazhihui.network.BaseRequest;
import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.ui.model.stock.MarketManager;
import com.android.dazhihui.ui.model.stock.MarketVo;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.model.stock.adapter.PopupListAdpater;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.server.AppState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.NumberFormatter;
import com.android.dazhihui.util.PageNavigator;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class FuturesActivity extends BaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    /**
     * One flag per column of the default 13-column header; only the third column (index 2) reacts
     * to header taps. init swaps in a 15-entry array in isBohai mode so the length keeps matching
     * the header.
     */
    boolean[] columnClickable = {false, false, true, false, false, false, false, false, false, false, false, false, false};
    String[] columnHeaders;
    TableLayoutGroup tableLayout;
    /**
     * Market id sent as the first field of each request; a negative value is masked to its low 16
     * bits when written, so -1 goes out as 65535.
     */
    private int marketId;
    /**
     * Names of the child markets, filled in parallel with childIds by init and offered by
     * configureHeader as a popup; both stay null when the market has no children.
     */
    private String[] childNames;
    private int[] childIds;
    private DzhHeader header;
    private String[] popupNames = null;
    /**
     * Sort key written to the request: 0 by default, 4 after tapping column 1, 1 after tapping
     * column 2.
     */
    int sortType = 0;
    /**
     * Sort direction byte written to the request; 1 on a fresh query, toggled by repeated taps on
     * the same column.
     */
    int sortOrder = 1;
    int pageSize;
    /**
     * First row index asked for by requestData; it travels as the request tag so the reply lands
     * at that row.
     */
    int startPosition = 0;
    int rowFlag = 0;
    private String marketName = null;
    private String selectedName = null;
    private AppState appState;

    /**
     * Set in init for one market name; adds two extra columns, a trailing byte to each request and
     * quote-level parsing for each reply row.
     */
    private boolean isBohai;

    /**
     * Builds the screen from the intent's market_vo extra. The market-name check swaps headers and
     * clickable flags before they reach the table, so table setup must follow it. Scrolling asks
     * for a page at the new first visible row, a header tap restarts paging with a new sort, and a
     * row tap opens the stock screen. After the market or its first child is picked, resetQuery
     * clears the table and writes the selected name into the first header cell, then the header is
     * set up and the first page requested.
     */
    @Override
    public final void init(Bundle savedInstanceState) {
        setContentView(R.layout.market_tablelayout_activity);
        header = (DzhHeader) findViewById(R.id.tablelayout_title);
        header.setOnHeaderButtonClickListener(this);
        Bundle bundle = getIntent().getExtras();
        columnHeaders = getResources().getStringArray(R.array.future_table_header);
        tableLayout = (TableLayoutGroup) findViewById(R.id.table_tableLayout);
        MarketVo marketVo = bundle.getParcelable("market_vo");
        if (marketVo != null && "\u6e24\u6d77\u5546\u54c1".equals(marketVo.getName())) {
            columnHeaders = getResources().getStringArray(R.array.future_table_header_bohai);
            columnClickable = new boolean[]{false, false, true, false, false, false, false, false, false, false, false, false, false, false, false};
            isBohai = true;
        }
        tableLayout.setHeaderColumn(columnHeaders);
        tableLayout.setColumnClickable(columnClickable);
        tableLayout.setContinuousLoading(true);
        tableLayout.setSortColumn(0, sortOrder != 0);
        tableLayout.setOnContentScrollChangeListener(new TableLayoutGroup.OnContentScrollListener() {
            @Override
            public final void onContentScroll(int begin) {
                requestPage(begin, pageSize);
            }
        });
        tableLayout.setColumnClickable(columnClickable);
        tableLayout.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {
            @Override
            public final void onColumnClick(int id) {
                // Maps the tapped column to a sort key. Tapping column 2 twice: the first tap
                // moves sortType from 0 to 1 and sets sortOrder to 0; the second finds the same
                // type with order 0, so the order becomes 1.
                int type;
                switch (id) {
                    case 1:
                        type = 4;
                        break;
                    case 2:
                        type = 1;
                        break;
                    default:
                        type = 0;
                        break;
                }
                sortOrder = (type == sortType && sortOrder == 0) ? 1 : 0;
                sortType = type;
                // A new sort makes the loaded rows stale, so paging restarts from row 0 with 30
                // rows and the table is emptied before the request.
                startPosition = 0;
                rowFlag = 0;
                AppState.getInstance();
                pageSize = 30;
                tableLayout.clearData();
                tableLayout.setSortColumn(2, sortOrder != 0);
                requestData();
            }

            @Override
            public final void onRowLongClick(TableLayoutGroup.TableRow2 rowInfo) {
            }

            @Override
            public final void onRowClick(TableLayoutGroup.TableRow2 row, int col) {
                // Builds a StockVo for every loaded row, using its first cell as the name, so the
                // stock screen can page through the whole list; the tapped row is matched by
                // reference, and if no row matches, index 0 is used.
                List<TableLayoutGroup.TableRow2> modelDataList = tableLayout.getDataModel();
                int currentIndex = 0;
                Vector<StockVo> stockVoList = new Vector<>();
                for (int i = 0; i < modelDataList.size(); i++) {
                    TableLayoutGroup.TableRow2 modelData = modelDataList.get(i);
                    if (modelData == row) {
                        currentIndex = i;
                    }
                    stockVoList.add(new StockVo(modelData.values[0], modelData.code, modelData.type, false));
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("stock_vo", stockVoList.get(currentIndex));
                PageNavigator.openStock(FuturesActivity.this, stockVoList, currentIndex, bundle);
            }
        });
        // A menu market with children starts on its first child: that child's id is queried and
        // its name shown, while marketName keeps the parent name for the header title. A market
        // without children, or one that is not a menu, is queried directly.
        if (marketVo != null) {
            MarketVo marketVo2 = getIntent().getExtras().getParcelable("market_vo");
            if (marketVo2 != null) {
                marketName = null;
                childNames = null;
                childIds = null;
                marketId = 0;
                ArrayList<MarketVo> childList = null;
                if (marketVo2.isMenu()) {
                    childList = MarketManager.get().getChildList(marketVo2.getName());
                }
                if (childList == null || childList.size() == 0) {
                    marketName = marketVo2.getName();
                    marketId = marketVo2.getId();
                    selectedName = marketName;
                    isFuturesType = marketVo2.getType() == 7 || marketVo2.getType() == 8;
                } else {
                    childNames = new String[childList.size()];
                    childIds = new int[childList.size()];
                    for (int i = 0; i < childList.size(); i++) {
                        childNames[i] = childList.get(i).getName();
                        childIds[i] = childList.get(i).getId();
                    }
                    marketName = marketVo2.getName();
                    selectedName = childNames[0];
                    marketId = childIds[0];
                    isFuturesType = childList.get(0).getType() == 7 || childList.get(0).getType() == 8;
                }
            }
            resetQuery();
        }
        header.setup(this, this);
        requestData();
    }

    /**
     * Returns sort and paging to their defaults (sortType 0, sortOrder 1, from row 0, 30 rows),
     * clears the table and writes selectedName into the first header cell, so selectedName and
     * columnHeaders must already be set.
     */
    private void resetQuery() {
        sortType = 0;
        sortOrder = 1;
        startPosition = 0;
        rowFlag = 0;
        AppState.getInstance();
        pageSize = 30;
        tableLayout.clearData();
        columnHeaders[0] = selectedName;
        tableLayout.setHeaderColumn(columnHeaders);
    }

    @Override
    public final void setHeader(DzhHeader header) {
    }

    /**
     * Sends request 2938 for the current startPosition and pageSize. Field order: market id as a
     * short, sort order byte, sort type byte, start row short, row count short, plus a trailing
     * byte 1 in isBohai mode; handleResponse relies on the start row stored in the tag here.
     */
    final void requestData() {
        RequestPacket newReq = new RequestPacket(2938);
        newReq.writeShort(marketId < 0 ? 65535 & marketId : marketId);
        newReq.writeByte(sortOrder);
        newReq.writeByte(sortType);
        newReq.writeShort(startPosition);
        newReq.writeShort(pageSize);
        if (isBohai)
            newReq.writeByte(1);
        BaseRequest request = new PacketRequest(newReq);

        registRequestListener(request);
        request.tag = (startPosition);
        sendRequest(request);
        if (header != null) {
            header.setMoreRefresh(true);
            header.startRefresh();
        }
    }

    /**
     * Builds the same packet as requestData but with a caller-given start row and count, leaving
     * startPosition untouched; used for scrolling and for the header refresh button, which reloads
     * from the first visible row.
     */
    private void requestPage(int begin, int all) {
        RequestPacket newReq = new RequestPacket(2938);
        newReq.writeShort(marketId < 0 ? 65535 & marketId : marketId);
        newReq.writeByte(sortOrder);
        newReq.writeByte(sortType);
        newReq.writeShort(begin);
        newReq.writeShort(all);
        if (isBohai)
            newReq.writeByte(1);
        BaseRequest request = new PacketRequest(newReq);
        registRequestListener(request);
        request.tag = (begin);
        sendRequest(request);
        if (header != null) {
            header.setMoreRefresh(true);
            header.startRefresh();
        }
    }

    /**
     * Header buttons are told apart by their Integer tag: 0 closes the screen, 2 reloads the
     * visible page, 3 opens stock search, and any other tag is consumed without action.
     */
    @Override
    public final boolean onHeaderButtonClick(View v) {
        switch (((Integer) v.getTag()).intValue()) {
            case 0:
                finish();
                return true;
            case 1:
            case 4:
            default:
                return true;
            case 2:
                requestPage(tableLayout.getContentVisibleBeginPosition(), pageSize);
                return true;
            case 3:
                startActivity(new Intent(this, SearchStockScreen.class));
                return true;
        }
    }

    /**
     * Picks the header style. A child list that is empty, or holds only the market's own name, is
     * dropped so a plain titled header (style 8744) is used; otherwise style 8776 shows a popup of
     * the children. Picking a child switches marketId and selectedName, resets paging and sends a
     * new first-page request.
     */
    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        if (childNames != null && childNames.length == 1 && childNames[0].equals(marketName)) {
            childNames = null;
        }
        if (childNames != null && childNames.length == 0) {
            childNames = null;
        }
        if (childNames == null) {
            config.style = 8744;
            config.title = marketName;
            return;
        }
        config.style = 8776;
        config.title = marketName;
        config.adapter = new PopupListAdpater(context, childIds, childNames);
        config.onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                marketId = childIds[position];
                if (childNames != null && childNames.length > position) {
                    selectedName = childNames[position];
                    resetQuery();
                    requestData();
                }
            }
        };
    }

    /**
     * Sets the table background from the theme's market list color and reapplies the theme to the
     * table and header; a null state or a theme other than BLACK and WHITE is ignored.
     */
    @Override
    protected final void onThemeChanged(ScreenState ss) {
        super.onThemeChanged(ss);
        if (ss != null) {
            switch (ss) {
                case BLACK:
                    if (tableLayout != null) {
                        tableLayout.setBackgroundColor(getResources().getColor(R.color.theme_black_market_list_bg));
                        tableLayout.applyTheme(ss);
                    }
                    if (header != null) {
                        header.refresh();
                        return;
                    }
                    return;
                case WHITE:
                    if (tableLayout != null) {
                        tableLayout.setBackgroundColor(getResources().getColor(R.color.theme_white_market_list_bg));
                        tableLayout.applyTheme(ss);
                    }
                    if (header != null) {
                        header.refresh();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Decodes a 2938 reply: skips a short, reads a row count, then reads each row as a code, a
     * name, a decimal count, a skipped short and eleven ints, of which the seventh is skipped.
     * Replies of another type or without data are ignored. Rows are built in reading order and
     * handed to the table at the request's tag; any exception drops the whole reply, and finally
     * still stops the refresh indicator.
     */
    @Override
    public void handleResponse(Request request, Response response) {
        try {
            PacketResponse packetResponse = (PacketResponse) response;
            if (packetResponse != null) {
                PacketResponse.PacketHeader packetHeader = packetResponse.header;
                if (packetHeader == null || packetHeader.type != 2938 || packetHeader.data == null) {
                    return;
                }
                ByteReader byteReader = new ByteReader(packetHeader.data);
                byteReader.readShort();
                int count = byteReader.readShort();
                List<TableLayoutGroup.TableRow2> stocks = new ArrayList<>();
                // reset for each row: a row without quote levels shows zero
                int buyPrice = 0;
                int sellPrice = 0;
                // i only counts the rows down; rows are still appended in the order they are read.
                int i = count - 1;
                while (i >= 0) {
                    TableLayoutGroup.TableRow2 row = new TableLayoutGroup.TableRow2();
                    String[] item = null;
                    int color[] = null;
                    if (isBohai) {
                        item = new String[15];
                        color = new int[15];
                    } else {
                        item = new String[13];
                        color = new int[13];
                    }
                    String key = byteReader.readString();
                    item[0] = byteReader.readString();
                    color[0] = -25600;
                    int latest = 0;
                    int prevClose = 0;
                    int total = 0;
                    int max = 0;
                    int min = 0;
                    int open = 0;
                    int average = 0;
                    int settle = 0;
                    int pos = 0;
                    int prevPos = 0;
                    buyPrice = 0;
                    sellPrice = 0;
                    // smallnum is the number of decimals passed to the formatters along with the
                    // raw integer prices; 2 is used if the byte cannot be read.
                    int smallnum = 2;
                    try {
                        smallnum = byteReader.readSignedByte();
                        byteReader.readShort();
                        latest = byteReader.readInt();
                        prevClose = byteReader.readInt();
                        total = byteReader.readInt();
                        max = byteReader.readInt();
                        min = byteReader.readInt();
                        open = byteReader.readInt();
                        byteReader.readInt();
                        average = byteReader.readInt();
                        settle = byteReader.readInt();
                        pos = byteReader.readInt();
                        prevPos = byteReader.readInt();
                        // The first quote level's price becomes sellPrice and the last level's
                        // becomes buyPrice; with a single level both take the same price, and with
                        // zero levels both stay 0.
                        if (isBohai) {
                            int levels = byteReader.readShort();
                            for (int m = 0; m < levels; m++) {
                                int price = byteReader.readInt();
                                byteReader.readInt();
                                if (m == 0) {
                                    sellPrice = price;
                                }
                                if ((m + 1) == levels) {
                                    buyPrice = price;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // a truncated row is shown empty
                        smallnum = 2;
                        latest = 0;
                        prevClose = 0;
                        total = 0;
                        max = 0;
                        min = 0;
                        open = 0;
                        average = 0;
                        settle = 0;
                        pos = 0;
                        prevPos = 0;
                    }
                    // Change is measured against the settlement price, falling back to the
                    // previous close when settle is 0. Example: latest 10250, settle 0 and
                    // prevClose 10000 give a reference of 10000, so latest is compared with 10000.
                    int reference = settle;
                    if (settle == 0) {
                        reference = prevClose;
                    }
                    item[1] = NumberFormatter.formatDecimal(latest, smallnum);
                    color[1] = NumberFormatter.compareColor(latest, reference);

                    item[2] = NumberFormatter.formatPercent(latest, reference);
                    // The percent and change cells reuse the latest price's color, so all three
                    // read alike.
                    int n = color[1];
                    color[2] = n;

                    item[3] = NumberFormatter.formatChange(latest, reference, smallnum);
                    color[3] = n;

                    item[4] = NumberFormatter.formatDelta(pos, prevPos);
                    color[4] = Color.WHITE;

                    item[5] = NumberFormatter.formatVolume(total);
                    color[5] = -16711681;

                    item[6] = NumberFormatter.formatVolume(pos);
                    color[6] = -256;

                    item[7] = NumberFormatter.formatDecimal(average, smallnum);
                    color[7] = NumberFormatter.compareColor(average, reference);

                    item[8] = NumberFormatter.formatDecimal(settle, smallnum);
                    color[8] = NumberFormatter.compareColor(settle, reference);

                    item[9] = NumberFormatter.formatDecimal(open, smallnum);
                    color[9] = Color.WHITE;

                    item[10] = NumberFormatter.formatDecimal(max, smallnum);
                    color[10] = NumberFormatter.compareColor(max, reference);

                    item[11] = NumberFormatter.formatDecimal(min, smallnum);
                    color[11] = NumberFormatter.compareColor(min, reference);

                    item[12] = NumberFormatter.formatDecimal(prevClose, smallnum);
                    color[12] = Color.WHITE;

                    // In isBohai mode the cells at indexes 4 to 12 move two places right, walking
                    // down from 12 so no cell is overwritten before it is copied; prevClose moves
                    // from 12 to 14 and the position delta from 4 to 6, which frees 4 and 5 for
                    // the buy and sell prices.
                    if (isBohai) {
                        for (int j = 12; j > 3; j--) {
                            item[j + 2] = item[j];
                            color[j + 2] = color[j];
                        }
                        item[4] = NumberFormatter.formatDecimal(buyPrice, smallnum);
                        color[4] = Color.WHITE;
                        item[5] = NumberFormatter.formatDecimal(sellPrice, smallnum);
                        color[5] = Color.WHITE;
                    }
                    row.values = item;
                    row.colors = color;
                    row.code = key;
                    // Every row gets type 7, which onRowClick passes into each StockVo.
                    row.type = 7;
                    stocks.add(row);
                    i--;
                }
                // The tag holds the start row of the request, so each scrolled page fills its own
                // place in the table.
                tableLayout.refreshData(stocks, ((Integer) request.getTag()).intValue());
                byteReader.close();
            }
        } catch (Exception e3) {
        } finally {
            if (header != null) {
                header.stopRefresh();
            }
        }
    }

    /**
     * Stops the refresh indicator after the base class handles a network failure, so it does not
     * keep spinning.
     */
    @Override
    public void netException(Request request, Exception e) {
        super.netException(request, e);
        if (header != null) {
            header.stopRefresh();
        }
    }

    /**
     * Stops the refresh indicator after the base class handles a timeout, so it does not keep
     * spinning.
     */
    @Override
    public void handleTimeout(Request request) {
        super.handleTimeout(request);
        if (header != null) {
            header.stopRefresh();
        }
    }

    private boolean isFuturesType = true;

    /**
     * Starts with a page size of 30 rows and keeps the AppState singleton.
     */
    public FuturesActivity() {
        AppState.getInstance();
        pageSize = 30;
        appState = AppState.getInstance();
    }
}
