/*
 * Shows the stocks held by SelfSelectedStockManager as a table of live quotes in one of three
 * column layouts: plain quotes, DDE and fund flow. init wires the views and listeners, reads the
 * layout from the launching intent and builds the columns. onResume, pull-to-refresh, the refresh
 * buttons and mode switches all call requestSelfStockQuotes, which sends every stock code in
 * batches through one reused PacketRequest. handleResponse decodes each type-2955 reply using the
 * field code of the current layout, updates one row per stock code in the shared rows list, moves
 * that row by the active sort column and hands the list to the table. displayMode, field,
 * columnsTitles, columnClickable, sortColumn, sortOrder and rows must describe the same layout, so
 * initColumnsForMode resets them together.
 */
package com.android.dazhihui.ui.screen.stock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.PacketResponse;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.RequestPacket;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ByteReader;
import com.android.dazhihui.util.NumberFormatter;
import com.android.dazhihui.util.PageNavigator;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.database.DatabaseManager;
import com.android.dazhihui.ui.model.stock.SelfSelectedStockManager;
import com.android.dazhihui.ui.model.stock.StockVo;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.server.AppState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * 我的自选股页面
 */
public class SelfSelectedStockScreen extends BaseActivity implements View.OnClickListener, DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

    // 字段集
    private int field = 33273;
    // 当前显示模式
    private int displayMode = DISPLAY_MODE_STOCK_ZJL;

    /**
     * Header that shows the refresh indicator; it is assigned in init and can be replaced through
     * setHeader.
     */
    private DzhHeader title;

    private TableLayoutGroup table;
    /**
     * The length of this array fixes the size of the values and colors arrays of every row created
     * in findOrCreateRow.
     */
    private String[] columnsTitles = null;

    
    /**
     * 0 puts larger parsed values first and any other value puts smaller values first; the table's
     * sort arrow gets this as sortOrder != 0.
     */
    private byte sortOrder;
    /**
     * Per-column flag, indexed like the row values; rows are reordered only when the sort column
     * is in range and its flag is true.
     */
    private boolean[] columnClickable;

    // 排序列，默认未选择
    private int sortColumn = -1;


	private String msg_Empty = "";

	/**
	 * Singleton source of the stock count and the code batches used in requests.
	 */
	private SelfSelectedStockManager stockManager = SelfSelectedStockManager.getInstance();
    /**
     * Created on the first request with a non-empty list and reused after that; responses,
     * timeouts and errors are matched to this screen by identity against it.
     */
    private PacketRequest stockRequest;
    /**
     * Model rows, one per stock code held in data[0]; they are kept across replies so updates
     * overwrite them in place, and they are emptied only when the layout changes.
     */
    private List<TableLayoutGroup.TableRow2> rows = new LinkedList<TableLayoutGroup.TableRow2>();

    /**
     * Holds the showMineStockPop flag, cached here and persisted through DatabaseManager.
     */
    private AppState appSettings = AppState.getInstance();

    // 普通显示模式
    private static final int DISPLAY_MODE_STOCK = 0x65;
    // DDE显示模式
    private static final int DISPLAY_MODE_STOCK_DDE = 0x6a;
    // 资金流显示模式
    private static final int DISPLAY_MODE_STOCK_ZJL = 0x6b;

    /**
     * Left closes the screen, right opens SearchStockScreen and more starts a refresh; see
     * onClick.
     */
    private View headMenuLeft;// 头部菜单左侧按钮
    private View headMenuRight; // 头部菜单右侧按钮
    private View headMenuMore;// 头部菜单刷新按钮

    /**
     * Each of the three mode buttons calls switchMode with its matching DISPLAY_MODE constant from
     * onClick.
     */
    private View modeStockButton; // 现金流
    private View modeDdeButton; // DDE
    private View modeZjlButton; // 资金流

    /**
     * Finds the views and sets their listeners first, then the table callbacks, then the stored
     * first-run flag, and last the mode buttons and columns, because those need both the views and
     * the mode read from the intent. No quotes are requested here.
     */
    @Override
    protected final void init(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.self_stock_activity);
        headMenuLeft = findViewById(ResourceIds.Id.head_menu_left);
        headMenuLeft.setOnClickListener(this);
        headMenuRight = findViewById(ResourceIds.Id.head_menu_right);
        headMenuRight.setOnClickListener(this);
        headMenuMore = findViewById(ResourceIds.Id.head_menu_more);
        headMenuMore.setOnClickListener(this);

        modeStockButton = findViewById(ResourceIds.Id.mode_stock);
        modeStockButton.setOnClickListener(this);
        modeDdeButton = findViewById(ResourceIds.Id.mode_dde);
        modeDdeButton.setOnClickListener(this);
        modeZjlButton = findViewById(ResourceIds.Id.mode_zjl);
        modeZjlButton.setOnClickListener(this);

        title = (DzhHeader) findViewById(ResourceIds.Id.tablelayout_title);
        title.setOnHeaderButtonClickListener(this);
        title.setup(this, this);
        table = (TableLayoutGroup) findViewById(ResourceIds.Id.table_tableLayout);
        // With continuous loading on, the table calls onRefresh and onLoadMore below; each path
        // has to end in finishLoading or a new request.
        table.setContinuousLoading(true);
        table.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
            @Override
            public final void onRefresh() {
                // With no stocks there is nothing to ask for, so loading ends at once and the pull
                // indicator does not stay open.
                if (SelfSelectedStockScreen.this.stockManager.getSelfStockVectorSize() > 0) {
                    SelfSelectedStockScreen.this.title.startRefresh();
                    SelfSelectedStockScreen.this.requestSelfStockQuotes();
                    return;
                }
                SelfSelectedStockScreen.this.table.finishLoading();
            }

            @Override
            public final void onLoadMore(int i) {
                // The whole list is requested in one go, so there is never more to load and the
                // call ends at once.
                SelfSelectedStockScreen.this.table.finishLoading();
            }
        });
        // Scroll events are received but ignored.
        table.setOnContentScrollChangeListener(new TableLayoutGroup.OnContentScrollListener() {
            @Override
            public final void onContentScroll(int i) {
            }
        });
        table.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {

            @Override
            public final void onColumnClick(int columnIndex) {
                // Clicking the current sort column flips the order between 0 and 1, and clicking
                // another column starts it at 0. For example, two clicks on column 2 give
                // larger-first and then smaller-first.
                if (SelfSelectedStockScreen.this.sortColumn == columnIndex) {
                    SelfSelectedStockScreen.this.sortOrder = (byte) (SelfSelectedStockScreen.this.sortOrder == 0 ? 1 : 0);
                } else {
                    SelfSelectedStockScreen.this.sortColumn = columnIndex;
                    SelfSelectedStockScreen.this.sortOrder = 0;
                }
                // The header arrow is updated even for a column that cannot be sorted; the check
                // below only decides whether the rows move.
                SelfSelectedStockScreen.this.table.setSortColumn(columnIndex, SelfSelectedStockScreen.this.sortOrder != 0);
                if (SelfSelectedStockScreen.this.sortColumn >= 0 && SelfSelectedStockScreen.this.sortColumn < SelfSelectedStockScreen.this.columnClickable.length && SelfSelectedStockScreen.this.columnClickable[SelfSelectedStockScreen.this.sortColumn]) {
                    // Exchange sort in place: for each i, each later j is compared and swapped
                    // when it is out of order, so after pass i, position i holds the largest value
                    // (order 0) or the smallest value (order 1) of the rest. Equal values are
                    // never swapped.
                    int i = 0;
                    while (i < SelfSelectedStockScreen.this.rows.size() - 1) {
                        int j = i + 1;
                        while (j < SelfSelectedStockScreen.this.rows.size()) {
                            String s1 = SelfSelectedStockScreen.this.rows.get(i).values[SelfSelectedStockScreen.this.sortColumn];
                            String s2 = SelfSelectedStockScreen.this.rows.get(j).values[SelfSelectedStockScreen.this.sortColumn];
                            // 解析带“万”“亿”“%”后缀的数值，无法解析时按0处理
                            double d1 = 0.0d;
                            // For example, "1.5万" parses to 15000, "2.3亿" to 230000000, "3.2%" to
                            // 3.2 and "-0.8" to -0.8. The "--" placeholder throws, so it stays 0
                            // and sorts among zero values.
                            try {
                                if (s1.endsWith("万")) {
                                    d1 = Double.parseDouble(s1.substring(0, s1.length() - 1)) * 10000.0d;
                                } else if (s1.endsWith("亿")) {
                                    d1 = Double.parseDouble(s1.substring(0, s1.length() - 1)) * 1.0E8d;
                                } else if (s1.endsWith("%")) {
                                    d1 = Double.parseDouble(s1.substring(0, s1.length() - 1));
                                } else {
                                    d1 = Double.parseDouble(s1);
                                }
                            } catch (NumberFormatException e) {
                            }
                            // The same suffix rules as for s1, applied to the later row's cell.
                            double d2 = 0.0d;
                            try {
                                if (s2.endsWith("万")) {
                                    d2 = Double.parseDouble(s2.substring(0, s2.length() - 1)) * 10000.0d;
                                } else if (s2.endsWith("亿")) {
                                    d2 = Double.parseDouble(s2.substring(0, s2.length() - 1)) * 1.0E8d;
                                } else if (s2.endsWith("%")) {
                                    d2 = Double.parseDouble(s2.substring(0, s2.length() - 1));
                                } else {
                                    d2 = Double.parseDouble(s2);
                                }
                            } catch (NumberFormatException e2) {
                            }
                            // With order 0 a later larger value is swapped forward, so rows run
                            // from high to low; otherwise a later smaller value is swapped
                            // forward.
                            if (SelfSelectedStockScreen.this.sortOrder == 0) {
                                if (d1 < d2) {
                                    TableLayoutGroup.TableRow2 tmp = SelfSelectedStockScreen.this.rows.get(i);
                                    SelfSelectedStockScreen.this.rows.set(i, SelfSelectedStockScreen.this.rows.get(j));
                                    SelfSelectedStockScreen.this.rows.set(j, tmp);
                                }
                            } else if (d1 > d2) {
                                TableLayoutGroup.TableRow2 tmp1 = SelfSelectedStockScreen.this.rows.get(i);
                                SelfSelectedStockScreen.this.rows.set(i, SelfSelectedStockScreen.this.rows.get(j));
                                SelfSelectedStockScreen.this.rows.set(j, tmp1);
                            }
                            j++;
                        }
                        i++;
                    }
                    // The reordered list is pushed to the table only when a sortable column was
                    // clicked.
                    SelfSelectedStockScreen.this.table.refreshData(SelfSelectedStockScreen.this.rows, 0);
                }
            }

            @Override
            public final void onRowLongClick(TableLayoutGroup.TableRow2 header) {
            }

            @Override
            public final void onRowClick(TableLayoutGroup.TableRow2 row, int column) {
                // Rebuilds the whole table in its current display order as StockVo objects, so the
                // detail screen can page through the stocks in the order the user sees.
                // selectedPosition ends as the index of the clicked row; for example, clicking the
                // third row gives 2. It stays 0 when no row matches.
                int selectedIndex;
                List<TableLayoutGroup.TableRow2> tmpRows = SelfSelectedStockScreen.this.table.getDataModel();
                int i = 0;
                int selectedPosition = 0;
                Vector<StockVo> stocks = new Vector<StockVo>();
                while (i < tmpRows.size()) {
                    TableLayoutGroup.TableRow2 tableRow = tmpRows.get(i);
                    // Rows are compared by identity, not by content, so only the exact clicked row
                    // object sets the index.
                    if (tableRow == row) {
                        selectedIndex = i;
                    } else {
                        selectedIndex = selectedPosition;
                    }
                    // The name comes from the first displayed column and the code from data[0],
                    // which findOrCreateRow set to the stock key.
                    stocks.add(new StockVo(tableRow.values[0], (String) tableRow.data[0], tableRow.type, tableRow.marked));
                    i++;
                    selectedPosition = selectedIndex;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("stock_vo", stocks.get(selectedPosition));
                PageNavigator.openStock(SelfSelectedStockScreen.this, stocks, selectedPosition, bundle);
            }
        });

        // First-run flag: if the cached value is 0 it is loaded from the database, and if it is
        // still 0 it is set to 1 and written back, so this block runs only while the stored value
        // is 0.
        final DatabaseManager databaseManager = DatabaseManager.getInstance();
        if (this.appSettings.showMineStockPop == 0) {
            this.appSettings.showMineStockPop = databaseManager.getInt("SHOW_MINE_STOCK_POP", 0);
        }
        if (this.appSettings.showMineStockPop == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                }
            }, 100L);
            this.appSettings.showMineStockPop = 1;
            databaseManager.putInt("SHOW_MINE_STOCK_POP", this.appSettings.showMineStockPop);
        }
        // Closes the database resources after the reads and writes above.
        databaseManager.closeResources();

        Intent intent = getIntent();
        if (intent != null) {
            // When the intent has no "mode" extra the plain quote layout is used; the ZJL value
            // set on the field survives only when getIntent returns null.
            this.displayMode = intent.getIntExtra("mode", DISPLAY_MODE_STOCK);
        }

        // The buttons are marked before the columns are built; both read the displayMode chosen
        // just above.
        updateModeButtons();
        initColumnsForMode();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Quotes are fetched again each time the screen comes back to the front, so a list changed
        // elsewhere, for example from the search screen, is shown up to date.
        if (this.stockManager.getSelfStockVectorSize() > 0) {
            this.title.startRefresh();
            requestSelfStockQuotes();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Picks the field code, the sortable-column flags and the header strings for the mode, then
     * clears rows and table. The field chosen here must be one of the three codes that
     * handleResponse decodes (33273, 34944, 38032), or every reply is skipped. An unknown mode
     * leaves the previous field and columns as they are but still clears the rows. Sorting is
     * reset to no column and order 0.
     */
    private void initColumnsForMode() {
        if (this.displayMode == DISPLAY_MODE_STOCK) {
            StringUtils.recordEvent("", 1001);
            this.field = 33273;
            this.sortColumn = -1;
            // Sixteen flags, matching indices 0–15 written by the 33273 branch of handleResponse.
            this.columnClickable = new boolean[]{false, true, true, false, false, true, true, false, false, true, true, true, true, true, true, true};
            this.columnsTitles = getResources().getStringArray(ResourceIds.Strings.cash_table_header);
        } else if (this.displayMode == DISPLAY_MODE_STOCK_DDE) {
            StringUtils.recordEvent("", 1126);
            this.field = 34944;
            this.sortColumn = -1;
            this.columnsTitles = getResources().getStringArray(ResourceIds.Strings.level2_table_header);
            // Ten flags for the DDE layout, matching values 0–9 of the 34944 branch.
            this.columnClickable = new boolean[]{false, true, true, true, true, true, true, true, true, true};
        } else if (this.displayMode == DISPLAY_MODE_STOCK_ZJL) {
            StringUtils.recordEvent("", 1125);
            this.field = 38032;
            this.sortColumn = -1;
            this.columnsTitles = getResources().getStringArray(ResourceIds.Strings.sv_table_header);
            // Eight flags for the fund-flow layout, matching values 0–7 of the 38032 branch.
            this.columnClickable = new boolean[]{false, true, true, true, true, true, true, true};
        }
        // Rows must be dropped before the headers change, because each row's arrays were sized for
        // the old column count and findOrCreateRow would reuse them.
        this.rows.clear();
        this.table.clearData();
        this.table.setHeaderColumn(this.columnsTitles);
        this.table.setColumnClickable(this.columnClickable);
        this.sortOrder = 0;
        this.table.setSortColumn(this.sortColumn, this.sortOrder != 0);
    }

    /**
     * Splits the N stock codes into packets of up to 50 codes, each asking for indices i to i+49.
     * For example, N = 120 gives i = 0, 50 and 100, so three packets. With N = 0 nothing is sent.
     */
    public final void requestSelfStockQuotes() {
        int N = this.stockManager.getSelfStockVectorSize();
        if (N > 0) {
            // 每个请求包最多包含50只股票
            List<RequestPacket> requests = new ArrayList<RequestPacket>();
            int i = 0;
            // The loop runs at least once and stops when the next start index reaches N.
            while (true) {
                RequestPacket rp = new RequestPacket(2955);
                // Every packet starts with 0x6b whatever the mode, followed by the current field
                // code; handleResponse drops replies that do not echo both.
                rp.writeShort(DISPLAY_MODE_STOCK_ZJL);
                rp.writeShort(this.field);
                rp.writeStringVector(this.stockManager.getSelfStockCodeVector(i, (i + 50) - 1));
                requests.add(rp);
                i += 50;
                if (i >= N) {
                    break;
                }
            }
            // The request is registered and set to auto-request only once, on its first creation.
            if (this.stockRequest == null) {
                this.stockRequest = new PacketRequest();
                this.stockRequest.setMode(PacketRequest.PacketMode.SINGLE);
                registRequestListener(this.stockRequest);
                setAutoRequest(this.stockRequest);
            }
            // The packet list is replaced on every call, so later sends carry the current codes
            // and field.
            this.stockRequest.setPacketList(requests);
            sendRequest(this.stockRequest);
        }
    }


    /**
     * Finds the row whose data[0] equals the code with a linear scan; if none matches, it appends
     * a new row sized to the current column count. New rows go at the end, and insertRowSorted
     * moves them later.
     */
    private TableLayoutGroup.TableRow2 findOrCreateRow(String stockCode) {
        boolean found = false;
        TableLayoutGroup.TableRow2 row = null;
        Iterator<TableLayoutGroup.TableRow2> iterator = this.rows.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            row = iterator.next();
            if (stockCode.equals(row.data[0])) {
                found = true;
                break;
            }
        }
        // The null check covers an empty list, where the loop never assigns row.
        if (!found || row == null) {
            TableLayoutGroup.TableRow2 newRow = new TableLayoutGroup.TableRow2();
            newRow.data = new Object[]{stockCode};
            String[] row_a = new String[this.columnsTitles.length];
            int[] row_b = new int[this.columnsTitles.length];
            newRow.values = row_a;
            newRow.colors = row_b;
            this.rows.add(newRow);
            row = newRow;
        }
        // This runs on every update, for reused and new rows alike. Any column a response branch
        // does not write then shows "--" in white instead of a stale value.
        Arrays.fill(row.values, "--");
        Arrays.fill(row.colors, Color.WHITE);
        return row;
    }


    /**
     * A reply body holds the mode short, the field short, one skipped short, a record count and
     * then the records. The layout of each record depends on the field. The refresh indicator
     * stops on any reply to this screen's request, even one that is later skipped.
     */
    @Override
    public void handleResponse(Request request, Response response) {
        PacketResponse packetResponse = (PacketResponse) response;
        if (packetResponse != null) {
            if (request == this.stockRequest) {
                this.title.stopRefresh();
            }
            PacketResponse.PacketHeader rh = packetResponse.header;
            if (rh != null) {
                if (rh.type == 2955) {
                    ByteReader rp = new ByteReader(rh.data);
                    // The two shorts are read unsigned, so a field code above 32767, such as
                    // 33273, compares equal to the stored int.
                    int mode = rp.readUnsignedShort();
                    int field = rp.readUnsignedShort();
                    // Only packets whose first short is 0x6b and whose field matches the current
                    // mode are parsed. The field read from the reply picks the record layout below.
                    if (mode != DISPLAY_MODE_STOCK_ZJL || field != this.field) {
                        return;
                    }
                    // This short is read only to step past it.
                    rp.readUnsignedShort();
                    // Number of stock records that follow; each one updates or creates a row.
                    int size = rp.readUnsignedShort();
                    if (field == 33273) {
                        for (int i = 0; i < size; i++) {
                            String key = rp.readString();
                            TableLayoutGroup.TableRow2 row = findOrCreateRow(key);
                            String[] values = row.values;
                            int[] colors = row.colors;
                            values[0] = rp.readString();
                            // Colours are ARGB ints; the name colour may be changed to white
                            // below, depending on status.
                            colors[0] = -25600;
                            int decimalLength = rp.readSignedByte();
                            int stockType = rp.readSignedByte();
                            int closePrice = rp.readInt();
                            // Values that are read but not used are still consumed, so the
                            // following fields stay aligned in the byte stream.
                            rp.readInt();
                            int nowPrice = rp.readInt();
                            int maxPrice = rp.readInt();
                            int minPrice = rp.readInt();
                            int amount = rp.readInt();
                            rp.readUnsignedShort();
                            int volume = rp.readInt();
                            int averagePrice = rp.readUnsignedShort();
                            int buyRate = rp.readUnsignedShort();
                            int inflow = rp.readShort();
                            int volumeRatio = rp.readShort();
                            int status = rp.readSignedByte();
                            int weiCha = rp.readSignedInt();
                            int weiBi = rp.readSignedInt();
                            boolean marked = false;
                            // 33273 is 0x81F9, so bit 15 is set and the one-byte mark is present
                            // in this layout. The same holds for 34944 (0x8880) and 38032
                            // (0x9490).
                            if (((field >>> 15) & 1) != 0) {
                                marked = (rp.readSignedByte() & 1) == 1;
                            }
                            // Columns 1 to 3 are the current price and its change against
                            // closePrice, in percent and in absolute terms; columns 2 and 3 copy
                            // the colour of column 1.
                            values[1] = NumberFormatter.formatDecimal(nowPrice, decimalLength);
                            colors[1] = NumberFormatter.compareColor(nowPrice, closePrice);
                            values[2] = NumberFormatter.formatChangeRate(nowPrice, closePrice);
                            colors[2] = colors[1];
                            values[3] = NumberFormatter.formatChange(nowPrice, closePrice, decimalLength);
                            colors[3] = colors[1];
                            values[4] = NumberFormatter.formatDecimal(closePrice, decimalLength);
                            colors[4] = Color.WHITE;
                            values[5] = NumberFormatter.formatAmount(NumberFormatter.toLong(volume));
                            colors[5] = -256;
                            // The amount field is multiplied by 10000 before it is formatted,
                            // unlike the volume in column 5.
                            values[6] = NumberFormatter.formatAmount(NumberFormatter.toLong(amount) * 10000L);
                            colors[6] = -16711681;
                            values[7] = NumberFormatter.formatDecimal(maxPrice, decimalLength);
                            colors[7] = NumberFormatter.compareColor(maxPrice, closePrice);
                            values[8] = NumberFormatter.formatDecimal(minPrice, decimalLength);
                            colors[8] = NumberFormatter.compareColor(minPrice, closePrice);
                            // The amplitude is the high minus the low, measured against
                            // closePrice.
                            values[9] = NumberFormatter.formatAmplitude(maxPrice - minPrice, closePrice);
                            colors[9] = Color.WHITE;
                            values[10] = NumberFormatter.formatAvgPrice(inflow, values[1]);
                            // Adding 10000 to both sides compares inflow with zero; for example,
                            // -35 gives 9965 against 10000.
                            colors[10] = NumberFormatter.compareColor(inflow + 10000, 10000);
                            values[11] = String.valueOf(buyRate);
                            colors[11] = -256;
                            values[12] = NumberFormatter.formatDecimal(averagePrice, 2);
                            colors[12] = Color.WHITE;
                            // The short is divided by 100 before formatting; for example, 125
                            // becomes 1.25. Its colour follows its sign.
                            values[13] = NumberFormatter.formatDecimal(volumeRatio / 100.0, 2);
                            colors[13] = NumberFormatter.compareColor(volumeRatio, 0);
                            values[14] = String.valueOf(weiCha);
                            colors[14] = -256;
                            values[15] = String.valueOf(weiBi);
                            colors[15] = Color.WHITE;
                            // Status 1 resets the name colour to white. Any positive status marks the
                            // row special.
                            if (status == 1) {
                                colors[0] = Color.WHITE;
                            }
                            row.code = StringUtils.formatCode(key);
                            row.type = stockType;
                            row.marked = marked;
                            // Any positive status flags the row; only status 1 also changes the
                            // name colour.
                            row.flagged = status > 0;
                            // The row is repositioned only after all its cells are filled, so it
                            // is placed by the new values.
                            insertRowSorted(row);
                        }
                    } else if (field == 34944) {
                        for (int i = 0; i < size; i++) {
                            String key = rp.readString();
                            TableLayoutGroup.TableRow2 row = findOrCreateRow(key);
                            String[] values = row.values;
                            int[] colors = row.colors;
                            values[0] = rp.readString();
                            colors[0] = -25600;
                            int decimalLength = rp.readSignedByte();
                            int stockType = rp.readSignedByte();
                            int closePrice = rp.readInt();
                            rp.readInt();
                            int nowPrice = rp.readInt();
                            rp.readInt();
                            rp.readInt();
                            rp.readInt();
                            int status = rp.readSignedByte();
                            values[1] = NumberFormatter.formatDecimal(rp.readShort(), 3);
                            values[2] = NumberFormatter.formatDecimal(rp.readShort(), 3);
                            values[3] = NumberFormatter.formatDecimal(rp.readSignedInt(), 3);
                            values[4] = NumberFormatter.formatDecimal(rp.readSignedInt(), 3);
                            values[5] = NumberFormatter.formatDecimal(rp.readSignedInt(), 3);
                            values[6] = NumberFormatter.formatDecimal(rp.readSignedByte(), 0);
                            values[7] = NumberFormatter.formatDecimal(rp.readSignedByte(), 0);
                            // Columns 1 to 7 share one fixed colour; only the price columns 8 and
                            // 9 are coloured against closePrice.
                            for (int locationIndex = 1; locationIndex < 8; locationIndex++) {
                                colors[locationIndex] = -4144960;
                            }
                            values[8] = NumberFormatter.formatDecimal(nowPrice, decimalLength);
                            colors[8] = NumberFormatter.compareColor(nowPrice, closePrice);
                            values[9] = NumberFormatter.formatChangeRate(nowPrice, closePrice);
                            colors[9] = colors[8];
                            if (status == 1) {
                                colors[0] = Color.WHITE;
                            }
                            boolean marked = false;
                            // In this layout the mark byte comes after the indicators, at the end
                            // of the record.
                            if (((field >>> 15) & 1) != 0) {
                                marked = (rp.readSignedByte() & 1) == 1;
                            }
                            row.code = StringUtils.formatCode(key);
                            row.type = stockType;
                            row.marked = marked;
                            row.flagged = status > 0;
                            insertRowSorted(row);
                        }
                    } else if (field == 38032) {
                        for (int i = 0; i < size; i++) {
                            String key = rp.readString();
                            TableLayoutGroup.TableRow2 row = findOrCreateRow(key);
                            String[] values = row.values;
                            int[] colors = row.colors;
                            values[0] = rp.readString();
                            colors[0] = -25600;
                            int decimalLength = rp.readSignedByte();
                            int stockType = rp.readSignedByte();
                            int closePrice = rp.readInt();
                            rp.readInt();
                            int nowPrice = rp.readInt();
                            rp.readInt();
                            rp.readInt();
                            // Widened to long before any arithmetic, so the later multiply by
                            // 10000 is done in long.
                            long amount = NumberFormatter.toLong(rp.readInt());
                            long inflowAmount = 0L;
                            long outflowAmount = 0L;
                            int changeRate = 0;
                            // Bit 4 adds the raw value for column 7; when the bit is clear it
                            // stays 0.
                            if (((field >>> 4) & 1) != 0) {
                                changeRate = rp.readUnsignedShort();
                            }
                            int status = rp.readSignedByte();
                            // Bit 10 adds four ints that are skipped to keep the stream aligned.
                            if (((field >>> 10) & 1) != 0) {
                                rp.readInt();
                                rp.readInt();
                                rp.readInt();
                                rp.readInt();
                            }
                            // Bit 12 adds eight flow ints; only the first two, inflow and outflow,
                            // feed the columns, and the other six are read and converted but
                            // discarded.
                            if (((field >>> 12) & 1) != 0) {
                                int rawInflow = rp.readInt();
                                int rawOutflow = rp.readInt();
                                int rawFlow3 = rp.readInt();
                                int rawFlow4 = rp.readInt();
                                int rawFlow5 = rp.readInt();
                                int rawFlow6 = rp.readInt();
                                int rawFlow7 = rp.readInt();
                                int rawFlow8 = rp.readInt();
                                inflowAmount = NumberFormatter.toLong(rawInflow);
                                outflowAmount = NumberFormatter.toLong(rawOutflow);
                                NumberFormatter.toLong(rawFlow3);
                                NumberFormatter.toLong(rawFlow4);
                                NumberFormatter.toLong(rawFlow5);
                                NumberFormatter.toLong(rawFlow6);
                                NumberFormatter.toLong(rawFlow7);
                                NumberFormatter.toLong(rawFlow8);
                            }
                            // 净流入 = 流入 - 流出
                            long netFlow = inflowAmount - outflowAmount;
                            // The share uses the absolute net flow against the amount, so the sign
                            // shows only through the colour of columns 1 and 2.
                            String netShare = NumberFormatter.formatRatio(Math.abs(netFlow), amount);
                            if (status == 1) {
                                colors[0] = Color.WHITE;
                            }
                            values[1] = NumberFormatter.formatVolume(netFlow);
                            // Comparing the signum with 0 colours the value by direction only; the
                            // size of the flow has no effect.
                            colors[1] = NumberFormatter.compareColor(Long.signum(netFlow), 0);
                            // Inflow and outflow fill columns 3 and 4 with fixed colours; column 2
                            // takes the net flow colour.
                            values[3] = NumberFormatter.formatVolume(inflowAmount);
                            colors[3] = Color.RED;
                            values[4] = NumberFormatter.formatVolume(outflowAmount);
                            colors[4] = -11753174;
                            values[2] = netShare;
                            colors[2] = colors[1];
                            values[5] = NumberFormatter.formatAmount(10000L * amount);
                            colors[5] = -16711681;
                            // A price that formats as "--" means there is no quote, so column 7
                            // shows "--". Otherwise the raw value is offset by 10000 and formatted
                            // as a rate against a base of 10000; for example, 250 becomes 10250
                            // against 10000.
                            if (NumberFormatter.formatDecimal(nowPrice, decimalLength).equals("--")) {
                                values[7] = "--";
                            } else {
                                changeRate += 10000;
                                values[7] = NumberFormatter.formatChangeRate(changeRate, 10000);
                            }
                            // The percent sign is added only to real numbers, so the "--"
                            // placeholder stays unchanged and still parses as 0 when sorting.
                            if (!"--".equals(values[7])) {
                                values[7] = values[7] + "%";
                            }
                            colors[7] = -16711681;
                            // Column 6 is the price change rate, coloured against closePrice like
                            // the price columns in the other layouts.
                            values[6] = NumberFormatter.formatChangeRate(nowPrice, closePrice);
                            if (!"--".equals(values[6])) {
                                values[6] = values[6] + "%";
                            }
                            colors[6] = NumberFormatter.compareColor(nowPrice, closePrice);
                            boolean marked = false;
                            if (((field >>> 15) & 1) != 0) {
                                marked = (rp.readSignedByte() & 1) == 1;
                            }
                            row.code = StringUtils.formatCode(key);
                            row.type = stockType;
                            row.marked = marked;
                            row.flagged = status > 0;
                            insertRowSorted(row);
                        }
                    }
                    rp.close();
                }
                // The table is refreshed once per reply, after all records are read; with an empty
                // stock list it is left as it is.
                if (this.stockManager.getSelfStockVectorSize() > 0) {
                    this.table.refreshData(this.rows, 0);
                }
            }
        }
    }

    /**
     * 向服务器请求网络异常
     *
     * @param request   向服务器的某一请求
     * @param exception 请求异常情况
     */
    @Override
    public void netException(Request request, Exception exception) {
        // Only failures of this screen's quote request stop the indicator and show the error
        // message.
        if (request == this.stockRequest) {
            this.title.stopRefresh();
            showToast(ResourceIds.StringIds2.request_data_exception);
        }
    }

    /**
     * 向服务器请求超时
     *
     * @param request 向服务器的某一请求
     */
    @Override
    public void handleTimeout(Request request) {
        // A timeout only stops the refresh indicator; no message is shown and no retry is made.
        if (request == this.stockRequest) {
            this.title.stopRefresh();
        }
    }

    // 按当前排序列把行移动到合适的位置
    private void insertRowSorted(TableLayoutGroup.TableRow2 row) {
        // Moves an updated row forward only. It scans the rows in front of it and inserts the row
        // before the first one it should precede, so a row whose value fell keeps its place.
        // Example in order 0: values [9, 5, 3] and the last row updated to 7 give j=0 (9 < 7
        // false), then j=1 (5 < 7 true), so the result is [9, 7, 5]. Nothing moves when no
        // sortable column is chosen.
        if (this.sortColumn >= 0 && this.sortColumn < this.columnClickable.length && this.columnClickable[this.sortColumn]) {
            int i = this.rows.indexOf(row);
            for (int j = 0; j < i; j++) {
                String s1 = this.rows.get(j).values[this.sortColumn];
                String s2 = row.values[this.sortColumn];
                double d1 = 0.0d;
                try {
                    if (s1.endsWith("万")) {
                        d1 = Double.parseDouble(s1.substring(0, s1.length() - 1)) * 10000.0d;
                    } else if (s1.endsWith("亿")) {
                        d1 = Double.parseDouble(s1.substring(0, s1.length() - 1)) * 1.0E8d;
                    } else if (s1.endsWith("%")) {
                        d1 = Double.parseDouble(s1.substring(0, s1.length() - 1));
                    } else {
                        d1 = Double.parseDouble(s1);
                    }
                } catch (NumberFormatException e) {
                }
                double d2 = 0.0d;
                try {
                    if (s2.endsWith("万")) {
                        d2 = Double.parseDouble(s2.substring(0, s2.length() - 1)) * 10000.0d;
                    } else if (s2.endsWith("亿")) {
                        d2 = Double.parseDouble(s2.substring(0, s2.length() - 1)) * 1.0E8d;
                    } else if (s2.endsWith("%")) {
                        d2 = Double.parseDouble(s2.substring(0, s2.length() - 1));
                    } else {
                        d2 = Double.parseDouble(s2);
                    }
                } catch (NumberFormatException e2) {
                }
                if (this.sortOrder == 0) {
                    if (d1 < d2) {
                        this.rows.remove(row);
                        this.rows.add(j, row);
                        return;
                    }
                } else if (d1 > d2) {
                    this.rows.remove(row);
                    this.rows.add(j, row);
                    return;
                }
            }
        }
    }

    /**
     * 保存头部控件
     */
    @Override
    public final void setHeader(DzhHeader header) {
        // Replaces the header set in init with the one passed in.
        this.title = header;
    }

    /**
     * 设置头部功能选项
     */
    @Override
    public final void configureHeader(Context context, final DzhHeader.HeaderConfig headerConfig) {
        // Header style code and title text used when the header builds itself from this
        // configuration.
        headerConfig.style = 8232;
        headerConfig.title = context.getResources().getString(ResourceIds.StringIds2.home_group_self_stock);
    }


    /**
     * 头部按钮点击
     */
    @Override
    public final boolean onHeaderButtonClick(View view) {
        // The view tag must be an Integer: 0 closes the screen, 2 refreshes and 3 opens stock
        // search. Other tags do nothing, and the click is always reported as handled.
        switch (((Integer) view.getTag()).intValue()) {
            case 0:
                finish();
                break;
            case 2:
                // Turns on the more-refresh state before the indicator starts and the same request
                // is sent.
                this.title.setMoreRefresh(true);
                this.title.startRefresh();
                requestSelfStockQuotes();
                break;
            case 3:
                startActivity(new Intent(this, SearchStockScreen.class));
                break;
            default:
                break;
        }
        return true;
    }


    /**
     * The head menu buttons repeat the header actions: close, search and refresh. The three mode
     * buttons switch the column layout.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.Id.head_menu_left) {
            finish();
        } else if (id == ResourceIds.Id.head_menu_right) {
            Intent choiceStock = new Intent(this, SearchStockScreen.class);
            startActivity(choiceStock);
        } else if (id == ResourceIds.Id.head_menu_more) {
            this.title.setMoreRefresh(true);
            this.title.startRefresh();
            requestSelfStockQuotes();
        } else if (id == ResourceIds.Id.mode_stock) {
            switchMode(DISPLAY_MODE_STOCK);
        } else if (id == ResourceIds.Id.mode_dde) {
            switchMode(DISPLAY_MODE_STOCK_DDE);
        } else if (id == ResourceIds.Id.mode_zjl) {
            switchMode(DISPLAY_MODE_STOCK_ZJL);
        }
    }

    /**
     * 切换显示模式
     */
    private void switchMode(int mode) {
        // The order matters: initColumnsForMode sets the new field before the request is built,
        // because each packet carries this.field. Replies still in flight for the old field are
        // skipped by the field check in handleResponse.
        this.displayMode = mode;
        updateModeButtons();
        initColumnsForMode();
        requestSelfStockQuotes();
    }

    /**
     * 更新模式按钮的选中状态
     */
    private void updateModeButtons() {
        // Marks exactly one mode button as selected; if any button is missing or the mode is
        // unknown, nothing changes.
        if (this.modeStockButton == null || this.modeDdeButton == null || this.modeZjlButton == null) {
            return;
        }
        switch (this.displayMode) {
            case DISPLAY_MODE_STOCK:
                this.modeStockButton.setSelected(true);
                this.modeDdeButton.setSelected(false);
                this.modeZjlButton.setSelected(false);
                break;
            case DISPLAY_MODE_STOCK_DDE:
                this.modeStockButton.setSelected(false);
                this.modeDdeButton.setSelected(true);
                this.modeZjlButton.setSelected(false);
                break;
            case DISPLAY_MODE_STOCK_ZJL:
                this.modeStockButton.setSelected(false);
                this.modeDdeButton.setSelected(false);
                this.modeZjlButton.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * 方法用于设置主题变化
     */
    @Override
    protected final void onThemeChanged(ScreenState state) {
        // Only the BLACK and WHITE themes are applied: the table background and theme change, then
        // the header refreshes; each view is checked for null first.
        super.onThemeChanged(state);
        if (state != null) {
            switch (state) {
                case BLACK:
                    if (this.table != null) {
                        this.table.setBackgroundColor(getResources().getColor(ResourceIds.Color2.theme_black_market_list_bg));
                        this.table.applyTheme(state);
                    }
                    if (this.title != null) {
                        this.title.refresh();
                        return;
                    }
                    return;
                case WHITE:
                    if (this.table != null) {
                        this.table.setBackgroundColor(getResources().getColor(ResourceIds.Color2.theme_white_market_list_bg));
                        this.table.applyTheme(state);
                    }
                    if (this.title != null) {
                        this.title.refresh();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
