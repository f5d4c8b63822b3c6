/*
 * Shows a stock-options account screen in two parts: a grid of labelled balance values split
 * across two TableLayouts, and a paged TableLayoutGroup of holdings. init builds the views and the
 * three currency tab buttons, then calls requestPositions, which each tab click also calls with
 * the tab index as field 1028. handleResponse fills the grid from the position reply. On the first
 * success after each requestPositions call it chains requestStockList, whose replies fill the
 * holdings table page by page. The table's loading callbacks, requestStockList and the reply
 * handler share the paging state in pageIndex, pageSize and totalCount.
 */
package com.android.dazhihui.ui.delegate.screen.stockoptions;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.TradeText;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.screen.stock.SearchStockScreen;
import com.android.dazhihui.ui.server.AppState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StockOptionsPropertyHolding extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

    private Button rmbButton;
    private Button dollarButton;
    private Button hkButton;
    private ImageView rmbIndicator;
    private ImageView dollarIndicator;
    private ImageView hkIndicator;
    private DzhHeader header;
    private TableLayoutGroup stockTable;
    /**
     * Number of rows in the latest stock-list reply; zero ends loading and may switch the table to
     * the empty-record background.
     */
    private int recordCount;
    /**
     * Read by requestStockList as field 1277; the refresh callback sets it to 20 and the load-more
     * callback to 10.
     */
    private int pageSize = 30;
    /**
     * Read by requestStockList as field 1206 and passed to storeResult and refreshData, so one
     * reply is stored and drawn at the page that was requested.
     */
    private int pageIndex = 0;
    /**
     * Paired by index with fieldIds: table column c shows field fieldIds[c] under headerTitles[c],
     * so both arrays must keep the same length and order.
     */
    private String[] headerTitles = StockOptionHelper.itemNames;
    private String[] fieldIds = StockOptionHelper.itemCodes;
    /**
     * Paired by index with fieldCodes for the summary grid; the five-entry fallbacks are used only
     * when the helper's array is null.
     */
    private String[] headerNames = StockOptionHelper.headerNames != null ? StockOptionHelper.headerNames :
            new String[]{"现金资产", "可用资金", "可用保证金", "资金余额", "已用保证金"};
    private String[] fieldCodes = StockOptionHelper.headerCodes != null ? StockOptionHelper.headerCodes :
            new String[]{"1642", "1078", "1474", "1077", "1834"};
    protected boolean needsLoad = true;
    private int selectedRowIndex;
    private TableLayoutGroup.TableRow2 selectedRow;
    /**
     * Row count of the latest successful position reply; showDetail opens nothing while it is
     * zero.
     */
    protected int holdingCount = 0;
    protected int stockCount = 0;
    /**
     * Taken from field 1289 of a stock-list reply and compared with the page passed to onLoadMore
     * to decide when paging stops.
     */
    protected int totalCount = 0;
    /**
     * Tab index 0, 1 or 2 for the rmb, dollar and hk buttons, sent as field 1028 of each position
     * request.
     */
    private int currentTab = 0;
    private boolean hasColor = false;
    /**
     * Kept so handleResponse, netException and handleTimeout can tell which request a callback
     * belongs to by identity.
     */
    private TradeRequest positionRequest;
    private TradeRequest stockRequest;
    private TableLayout autoTable;
    /**
     * After init these four arrays share one index: codes[i] is the field shown in valueViews[i]
     * under labelNames[i] in labelViews[i].
     */
    String[] labelNames, codes;
    TextView[] labelViews, valueViews;
    int valueColor;
    private int selectedTextColor;
    private int unselectedTextColor;
    private TableLayout autoTable2;
    private boolean pendingColumns = false;
    /**
     * requestPositions resets it to 0. The first successful position reply chains one stock-list
     * request and moves it to 1, so a later position reply with no new requestPositions call does
     * not request the list again.
     */
    private int requestStep = 0;

    public StockOptionsPropertyHolding() {
        AppState.getInstance();
    }

    @Override
    public final void init(Bundle icicle) {
        super.init(icicle);
        setContentView(R.layout.fundstock_layout);
        this.header = findViewById(R.id.addTitle);
        this.header.setOnHeaderButtonClickListener(this);
        this.header.setup(this, this);
        this.rmbButton = findViewById(R.id.funkstock_rmb_button);
        this.rmbIndicator = findViewById(R.id.funkstock_rmb_indicator);
        this.dollarButton = findViewById(R.id.funkstock_doller_button);
        this.dollarIndicator = findViewById(R.id.funkstock_doller_indicator);
        this.hkButton = findViewById(R.id.funkstock_hk_button);
        this.hkIndicator = findViewById(R.id.funkstock_hk_indicator);

        Resources res = getResources();
        selectedTextColor = res.getColor(R.color.sub_title_text_selected_color);
        unselectedTextColor = res.getColor(R.color.sub_title_text_color);

        // Each tab sets currentTab before requestPositions so the request carries the new tab,
        // then restyles the buttons and indicators to mark only that tab.
        this.rmbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                currentTab = 0;
                requestPositions();
                rmbButton.setTextColor(selectedTextColor);
                rmbIndicator.setBackgroundResource(R.drawable.text_bg_selected_title);
                dollarButton.setTextColor(unselectedTextColor);
                dollarIndicator.setBackgroundColor(0xFFFFFFFF);
                hkButton.setTextColor(unselectedTextColor);
                hkIndicator.setBackgroundColor(0xFFFFFFFF);
            }
        });
        this.dollarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                currentTab = 1;
                requestPositions();
                dollarButton.setTextColor(selectedTextColor);
                rmbButton.setTextColor(unselectedTextColor);
                hkButton.setTextColor(unselectedTextColor);
                rmbIndicator.setBackgroundColor(0xFFFFFFFF);
                dollarIndicator.setBackgroundResource(R.drawable.text_bg_selected_title);
                hkIndicator.setBackgroundColor(0xFFFFFFFF);
            }
        });
        this.hkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                currentTab = 2;
                requestPositions();
                hkButton.setTextColor(selectedTextColor);
                rmbButton.setTextColor(unselectedTextColor);
                dollarButton.setTextColor(unselectedTextColor);
                rmbIndicator.setBackgroundColor(0xFFFFFFFF);
                dollarIndicator.setBackgroundColor(0xFFFFFFFF);
                hkIndicator.setBackgroundResource(R.drawable.text_bg_selected_title);
            }
        });

        // Called before setHeaderColumn so the header is built from the arrays as the helper
        // leaves them.
        StockOptionHelper.adjustColumns(headerTitles, fieldIds);
        this.stockTable = findViewById(R.id.funkstock_tableLayout);
        this.stockTable.setHeaderColumn(headerTitles);
        this.stockTable.setPullDownLoading(false);
        this.stockTable.setColumnClickable(null);
        this.stockTable.setContinuousLoading(true);
        this.stockTable.setHeaderBackgroundColor(getResources().getColor(R.color.list_backgroud_color));
        this.stockTable.setDrawHeaderSeparateLine(false);
        this.stockTable.setHeaderTextColor(getResources().getColor(R.color.list_header_text_color));
        this.stockTable.setHeaderHeight(56);
        this.stockTable.setContentRowHeight(96);
        this.stockTable.setLeftPadding(25);
        this.stockTable.setListDivideDrawable(getResources().getDrawable(R.drawable.list_trade_division));
        this.stockTable.setRowHighLightBackgroudDrawable(getResources().getDrawable(R.drawable.highlight_pressed_trade));
        this.stockTable.setStockNameColor(getResources().getColor(R.color.list_header_text_color));
        this.stockTable.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
            @Override
            public final void onRefresh() {
                // A pull refresh restarts from page 0 and asks for 20 rows.
                pageSize = 20;
                pageIndex = 0;
                requestStockList();
            }

            @Override
            public final void onLoadMore(int page) {
                // Paging stops once the page reaches totalCount; for example, with totalCount 45 a
                // call with page 45 only finishes loading and sends nothing.
                if (page >= totalCount) {
                    stockTable.finishLoading();
                } else {
                    pageSize = 10;
                    pageIndex = page;
                    requestStockList();
                }
            }
        });
        this.stockTable.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {
            @Override
            public final void onRowLongClick(TableLayoutGroup.TableRow2 row) {
            }

            @Override
            public final void onColumnClick(int column) {
            }

            @Override
            public final void onRowClick(TableLayoutGroup.TableRow2 row, int index) {
                // Stored for showDetail, which reads the row's values.
                selectedRow = row;
                selectedRowIndex = index;
                showDetail();
            }
        });
        // Initial styling matches the rmb tab because currentTab starts at 0.
        this.rmbButton.setTextColor(selectedTextColor);
        this.dollarButton.setTextColor(unselectedTextColor);
        this.hkButton.setTextColor(unselectedTextColor);
        this.rmbIndicator.setBackgroundResource(R.drawable.text_bg_selected_title);
        this.dollarIndicator.setBackgroundColor(0xFFFFFFFF);
        this.hkIndicator.setBackgroundColor(0xFFFFFFFF);

        this.autoTable = findViewById(R.id.auto_table);
        this.autoTable2 = findViewById(R.id.auto_table2);

        // Copies every entry except the one coded 1028, which is the tab field sent in the
        // request, into codes and labelNames. For example, six codes with 1028 at index 2 leave ci
        // at 5, filtered drops to 5, and copyOf cuts the unused last slot.
        int filtered = fieldCodes.length;
        this.codes = new String[filtered];
        this.labelNames = new String[filtered];
        int ci = 0;
        int et = -1;
        for (int i = 0; i < filtered; i++) {
            if ("1028".equals(fieldCodes[i])) {
                et = i;
            } else {
                this.codes[ci] = fieldCodes[i];
                this.labelNames[ci] = headerNames[i];
                ci++;
            }
        }
        if (et != -1) {
            filtered--;
        }
        // Keep only the entries that were not skipped
        this.codes = Arrays.copyOf(this.codes, filtered);
        this.labelNames = Arrays.copyOf(this.labelNames, filtered);
        this.valueViews = new TextView[filtered];
        this.labelViews = new TextView[filtered];
        // One label and one value view per kept entry; the gravity set here is replaced with LEFT
        // when the views are placed in rows.
        for (int i = 0; i < filtered; i++) {
            TextView label = new TextView(this);
            label.setTextColor(Color.BLACK);
            label.setTextSize(14.0f);
            label.setGravity(Gravity.CENTER_HORIZONTAL);
            label.setPadding(10, 5, 10, 5);
            this.labelViews[i] = label;

            TextView value = new TextView(this);
            value.setTextColor(Color.BLACK);
            value.setTextSize(14.0f);
            value.setGravity(Gravity.CENTER_HORIZONTAL);
            value.setPadding(10, 5, 10, 5);
            this.valueViews[i] = value;
        }

        // Entries alternate between the two tables: even indices go to row1 for autoTable, odd
        // ones to row2 for autoTable2. With 5 entries rowCount is 3, row1 holds entries 0, 2, 4
        // and row2 holds 1, 3; at i = 2 the second column's index 5 is out of range, so the loop
        // breaks.
        TableRow[] row1, row2;
        int rowCount;
        if (filtered % 2 == 0) {
            rowCount = filtered / 2;
            row1 = new TableRow[rowCount];
            row2 = new TableRow[rowCount];
        } else {
            rowCount = (filtered / 2) + 1;
            row1 = new TableRow[rowCount];
            row2 = new TableRow[rowCount - 1];
        }
        for (int i = 0; i < rowCount; i++) {
            for (int col = 0; col < 2; col++) {
                if (col == 0) {
                    if ((i * 2) + col < filtered) {
                        row1[i] = new TableRow(this);
                        TextView lb1 = this.labelViews[(i * 2) + col];
                        lb1.setPadding(10, 5, 10, 5);
                        lb1.setGravity(Gravity.LEFT);
                        TextView vl1 = this.valueViews[(i * 2) + col];
                        vl1.setPadding(10, 5, 10, 5);
                        vl1.setGravity(Gravity.LEFT);
                        if (lb1 != null) {
                            row1[i].addView(lb1);
                            lb1.setText(labelNames[(i * 2) + col]);
                        }
                        if (vl1 != null) {
                            row1[i].addView(vl1);
                            vl1.setText("--");
                        }
                    } else {
                        break;
                    }
                } else if ((i * 2) + col < filtered) {
                    row2[i] = new TableRow(this);
                    TextView lb2 = this.labelViews[(i * 2) + col];
                    lb2.setPadding(10, 5, 10, 5);
                    lb2.setGravity(Gravity.LEFT);
                    TextView vl2 = this.valueViews[(i * 2) + col];
                    vl2.setPadding(10, 5, 10, 5);
                    vl2.setGravity(Gravity.LEFT);
                    if (lb2 != null) {
                        row2[i].addView(lb2);
                        lb2.setText(labelNames[(i * 2) + col]);
                    }
                    if (vl2 != null) {
                        row2[i].addView(vl2);
                        vl2.setText("--");
                    }
                } else {
                    break;
                }
            }
        }

        // The length and null check skip the missing last row2 slot when the entry count is odd.
        for (int i = 0; i < rowCount; i++) {
            this.autoTable.addView(row1[i]);
            if (i < row2.length && row2[i] != null) {
                this.autoTable2.addView(row2[i]);
            }
        }

        // The first load runs only after all views exist, because the reply handler writes into
        // valueViews and the table.
        requestPositions();
    }

    public final void requestPositions() {
        // Sends nothing when no one is logged in, so the screen keeps its "--" placeholders.
        if (RequestBuilder.isLoggedIn()) {
            // Reset here so the reply to this request chains a fresh stock-list request.
            this.requestStep = 0;
            TradeResult builder = RequestBuilder.create("12578").put("1028", "" + currentTab);
            RequestPacket[] packets = {new RequestPacket(builder.build())};
            this.positionRequest = new TradeRequest(packets);
            registRequestListener(this.positionRequest);
            sendRequest(this.positionRequest, true);
        }
    }

    public final void requestStockList() {
        if (RequestBuilder.isLoggedIn()) {
            // Fields 2285 and 2286 are sent empty; 1206 and 1277 carry the page index and page
            // size.
            TradeResult builder = RequestBuilder.create("12580").put("2285", "").put("2286", "")
                    .put("1206", pageIndex).put("1277", pageSize);
            RequestPacket[] packets = {new RequestPacket(builder.build())};
            this.stockRequest = new TradeRequest(packets);
            registRequestListener(this.stockRequest);
            sendRequest(this.stockRequest, false);
        }
    }

    public final void showWarning(String message) {
        ConfirmDialog d = new ConfirmDialog();
        d.setTitle(getString(R.string.warn));
        d.message = message;
        d.setPositiveButton(getString(R.string.confirm), null);
        d.show(this);
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        RequestPacket packet;
        packet = ((TradePackResponse) response).response;
        // Replies are handled only when checkConnected accepts the packet.
        if (RequestPacket.checkConnected(packet, this)) {
            if (request == this.positionRequest) {
                TradeResult r = TradeResult.parse(packet.payload);
                if (r.isSuccess()) {
                    this.holdingCount = r.getRowCount();
                    if (this.holdingCount > 0) {
                        int rowIndex = 0;
                        // Uses the first row whose field 1415 is "1", or row 0 if none is; for
                        // example, with three rows where only row 1 has "1", the grid shows row 1.
                        for (int i = 0; i < this.holdingCount; i++) {
                            String eb = r.getString(i, "1415");
                            if (eb != null && eb.equals("1")) {
                                rowIndex = i;
                                break;
                            }
                        }
                        // Each grid value is read from the chosen row in codes order and reset to
                        // black text.
                        for (int col = 0, len = this.codes.length; col < len; col++) {
                            String value = r.getString(rowIndex, this.codes[col]);
                            this.valueViews[col].setTextColor(Color.BLACK);
                            this.valueViews[col].setText(value);
                        }
                    } else {
                        for (TextView v : this.valueViews) {
                            v.setText("--");
                        }
                    }
                    // The flag is set and cleared within this block, so each chained call happens
                    // at most once per requestPositions.
                    this.pendingColumns = true;
                    // Auto-chain: after positions done, load stocks
                    if (requestStep == 0 && pendingColumns) {
                        requestStockList();
                        pendingColumns = false;
                        requestStep++;
                    }
                    // The table is redrawn and the method returns early so the failure branch
                    // below runs only for unsuccessful position replies.
                    this.stockTable.postInvalidate();
                    return;
                }
                // On failure the reply's 21009 text is shown as a warning and the grid goes back
                // to "--".
                showWarning(r.getString("21009"));
                for (TextView v : this.valueViews) {
                    v.setText("--");
                }
                return;
            }
            if (request == this.stockRequest) {
                TradeResult r = TradeResult.parse(packet.payload);
                if (r.isSuccess()) {
                    this.recordCount = r.getRowCount();
                    // An empty page stops the loading indicator. If the table also holds no
                    // earlier rows, the empty-record background is shown and nothing is drawn.
                    if (this.recordCount == 0) {
                        this.stockTable.finishLoading();
                    }
                    if (this.recordCount == 0 && this.stockTable.getDataModel().size() == 0) {
                        this.stockTable.setBackgroundResource(R.drawable.norecord);
                        return;
                    }
                    // Replaces any empty-record background left by an earlier empty reply.
                    this.stockTable.setBackgroundColor(getResources().getColor(R.color.white));
                    if (this.recordCount > 0) {
                        this.totalCount = r.getInt("1289");
                        List<TableLayoutGroup.TableRow2> rows = new ArrayList<>();
                        for (int i = 0; i < this.recordCount; i++) {
                            TableLayoutGroup.TableRow2 row = new TableLayoutGroup.TableRow2();
                            String[] texts = new String[this.headerTitles.length];
                            int[] colors = new int[this.headerTitles.length];
                            // Each column reads its field from row i; a failed read stores "--".
                            for (int c = 0; c < this.headerTitles.length; c++) {
                                try {
                                    texts[c] = r.getString(i, this.fieldIds[c]).trim();
                                    if (texts[c] == null) {
                                        texts[c] = "--";
                                    }
                                } catch (Exception e) {
                                    texts[c] = "--";
                                }
                                // For fields 1064 and 1233 the sign of the number picks one of
                                // three valueColor values and sets hasColor; text that does not
                                // parse leaves both unchanged.
                                if ((this.fieldIds[c].equals("1064") || this.fieldIds[c].equals("1233")) && !texts[c].equals("--")) {
                                    try {
                                        double val = Double.parseDouble(texts[c]);
                                        if (val > 0) {
                                            this.valueColor = -56541;
                                        } else if (val < 0) {
                                            this.valueColor = -12934322;
                                        } else {
                                            this.valueColor = -8553091;
                                        }
                                        this.hasColor = true;
                                    } catch (NumberFormatException e2) {
                                    }
                                }
                                // Formatting runs after the sign check, so the check sees the raw
                                // text from the reply.
                                texts[c] = RequestBuilder.formatValue(this.fieldIds[c], texts[c]);
                            }
                            // Every cell in the row is given the list header text color.
                            for (int c = 0; c < this.headerTitles.length; c++) {
                                colors[c] = getResources().getColor(R.color.list_header_text_color);
                            }
                            row.values = texts;
                            row.colors = colors;
                            // The row's code comes from field 2285 of the same reply row.
                            row.code = r.getString(i, "2285");
                            rows.add(row);
                        }
                        // The reply is stored and drawn under the same pageIndex that
                        // requestStockList sent.
                        storeResult(r, this.pageIndex);
                        this.stockTable.refreshData(rows, this.pageIndex);
                    }
                    return;
                }
                // On failure loading ends so the table does not stay in its loading state, and the
                // 21009 text is shown.
                this.stockTable.finishLoading();
                showWarning(r.getString("21009"));
            }
        }
    }

    @Override
    public void netException(Request request, Exception exception) {
        super.netException(request, exception);
        // Only a failed stock-list request has a loading indicator to stop; position requests have
        // no table state to reset.
        if (request == this.stockRequest) {
            this.stockTable.finishLoading();
        }
        // The error prompt appears only when this screen is the one held by PushManager's activity
        // field.
        if (this == PushManager.getInstance().activity) {
            promptError(9);
        }
    }

    @Override
    public void handleTimeout(Request request) {
        // Same handling as netException, but prompts with code 1 instead of 9.
        super.handleTimeout(request);
        if (request == this.stockRequest) {
            this.stockTable.finishLoading();
        }
        if (this == PushManager.getInstance().activity) {
            promptError(1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The search key opens the stock search screen. The event is still passed on to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            startScreen(SearchStockScreen.class, null);
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void showDetail() {
        // Builds one "\nTitle: value" line per column of the selected row, with "-" for null
        // values, and opens TradeText with the text under the "str" key.
        if (this.holdingCount != 0) {
            String[] values = this.selectedRow.values;
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < values.length; i++) {
                String eb = values[i];
                if (eb == null) {
                    eb = "-";
                }
                sb.append("\n").append(this.headerTitles[i]).append(": ").append(eb);
            }
            Bundle bundle = new Bundle();
            bundle.putString("str", sb.toString());
            startScreen(TradeText.class, bundle);
        }
    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        // A header button tagged 0 closes the screen; every tag reports the click as handled.
        switch (((Integer) view.getTag()).intValue()) {
            case 0:
                finish();
                return true;
            default:
                return true;
        }
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
        headerConfig.style = 40;
        headerConfig.title = "资金股份";
    }

    @Override
    public final void setHeader(DzhHeader header) {
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        // After a theme change the header is refreshed so it picks up the new theme.
        super.onThemeChanged(screenState);
        this.header.refresh();
    }
}
