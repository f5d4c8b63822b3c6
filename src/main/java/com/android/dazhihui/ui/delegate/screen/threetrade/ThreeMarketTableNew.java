/*
 * Shows a paged table of records for a six-character code the user types in, reloads it
 * periodically, and lets the user confirm a row into an order screen. init starts RefreshThread,
 * reads the intent extras, builds the table columns from a dictionary, and wires the paging,
 * row-click and input-button listeners. loadData sends one request for the current pageStart,
 * pageSize and stockCode. handleResponse turns the reply rows into TableRow2 objects and gives
 * them to the table at pageStart. RefreshThread wakes every 500 ms and posts UI work that shows a
 * deferred network error and, after 24 idle ticks, resets and reloads from the first row.
 */
package com.android.dazhihui.ui.delegate.screen.threetrade;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.android.dazhihui.ui.screen.stock.SearchStockScreen;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class ThreeMarketTableNew extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private DzhHeader header;
    private LinearLayout inputCodeLayout;
    private EditText inputCodeEdit;
    private Button inputCodeButton;
    public TableLayoutGroup tableLayout;
    RefreshThread refreshThread;
    TableLayoutGroup.TableRow2 selectedRowData;
    int selectedRow;
    String[] headerNames;
    String[] fieldKeys;
    protected boolean needLoad = true;
    /**
     * rowCount is the number of rows in the latest reply; totalCount is the reply's "1289" value,
     * and onLoadMore stops loading once its offset reaches it.
     */
    protected int rowCount = 0;
    protected int pendingCount = 0;
    protected int totalCount = 0;
    public String[][] cellData = null;
    public int[][] colorTable = null;
    /**
     * Stays empty until the input button is pressed. loadData sends nothing while it is empty, and
     * the timed reload needs exactly six characters.
     */
    String stockCode = "";
    /**
     * Set by netException and cleared by the UI runnable posted from RefreshThread, so a network
     * error is reported on the next tick rather than inside the callback.
     */
    boolean pendingError = false;
    /**
     * Set to 20 for a first page or a refresh, and to 10 for each load-more page.
     */
    private int pageSize = 20;
    public int pageStart = 0;
    public int pageIndex = 0;
    private byte sortType = 1;
    /**
     * True from sending a request until a handled reply finishes; netException flags an error only
     * while this is set.
     */
    private boolean requestPending = false;
    private String type = "";
    private String scode = "";
    private String name = null;
    /**
     * Set in onDestroy; RefreshThread checks it once per tick to end its loop.
     */
    private boolean destroyed = false;
    /**
     * The latest request sent; handleResponse ignores replies to any other request, so an older
     * reply that arrives late is dropped.
     */
    private TradeRequest request = null;

    final class RefreshThread extends Thread {
        public int elapsedTicks = 0;
        public boolean paused = false;
        public boolean dirty = false;
        /**
         * Counts ticks since the last reload. The input button and each timed reload reset it to
         * 0.
         */
        public int idleTicks = 0;
        public boolean refreshRequested = false;

        RefreshThread() {
        }

        @Override
        public final void run() {
            // The loop runs until destroyed is set. Because it is checked only between ticks, one
            // more runnable can be posted after the screen is destroyed.
            while (!destroyed) {
                // Request a reload after 24 ticks of 500 ms
                if (idleTicks == 24) {
                    // The test is ==, so the flag is set only on the 24th tick. If the code is not
                    // six characters then, the flag stays set and the reload runs on the first
                    // later tick that finds a valid code.
                    refreshRequested = true;
                }
                // The dialog, table and request work runs on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the deferred network error once and then clears the flag.
                        if (pendingError) {
                            promptError(1);
                            pendingError = false;
                        }
                        if (tableLayout != null) {
                            tableLayout.postInvalidate();
                        }
                        // A reload restarts paging at 0 and empties the table first, so the new
                        // reply is drawn from row 0 instead of being appended.
                        if (refreshThread != null && refreshThread.refreshRequested && stockCode.length() == 6) {
                            pageStart = 0;
                            pageIndex = 0;
                            tableLayout.clearData();
                            tableLayout.reset();
                            tableLayout.postInvalidate();
                            loadData(true);
                            refreshThread.idleTicks = 0;
                            refreshThread.refreshRequested = false;
                        }
                    }
                });
                // An interrupt only cuts one sleep short; the loop and the tick counters carry on.
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.toString();
                }
                elapsedTicks++;
                idleTicks++;
            }
        }
    }

    @Override
    protected final void init(Bundle bundle) {
        this.refreshThread = new RefreshThread();
        this.refreshThread.start();
        Bundle extras = getIntent().getExtras();
        // Missing extras leave type and scode null, and the next checks turn them into ""; name
        // may stay null and is used as the header title.
        if (extras != null) {
            this.type = extras.getString("type");
            this.scode = extras.getString("scode");
            this.name = extras.getString("name");
        }
        if (this.type == null) {
            this.type = "";
        }
        if (this.scode == null) {
            this.scode = "";
        }
        setContentView(ResourceIds.Layout.three_market_table_new);
        this.header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
        this.header.setup(this, this);
        this.tableLayout = (TableLayoutGroup) findViewById(ResourceIds.Id.entrustable_tableLayout);
        // Row 0 of the dictionary holds the column titles and row 1 the reply field keys. The same
        // index pairs a title with its key here, in handleResponse, and in the row-click dialog.
        String[][] loadDictionary = DictionaryLoader.loadDictionary("12519");
        this.headerNames = loadDictionary[0];
        this.fieldKeys = loadDictionary[1];
        this.tableLayout.setHeaderColumn(this.headerNames);
        this.tableLayout.setPullDownLoading(false);
        this.tableLayout.setColumnClickable(null);
        this.tableLayout.setContinuousLoading(true);
        this.tableLayout.setHeaderBackgroundColor(getResources().getColor(ResourceIds.Color2.white));
        this.tableLayout.setDrawHeaderSeparateLine(false);
        this.tableLayout.setHeaderTextColor(getResources().getColor(ResourceIds.Color2.gray));
        this.tableLayout.setHeaderFontSize(getResources().getDimension(ResourceIds.DimenRes.font_smaller));
        this.tableLayout.setHeaderHeight((int) getResources().getDimension(ResourceIds.DimenRes.dip30));
        this.tableLayout.setLeftPadding(25);
        this.tableLayout.setHeaderDivideDrawable(getResources().getDrawable(ResourceIds.Drawable2.list_trade_division));
        this.tableLayout.setListDivideDrawable(getResources().getDrawable(ResourceIds.Drawable2.list_trade_division));
        this.tableLayout.setStockNameColor(getResources().getColor(ResourceIds.Color2.list_header_text_color));
        this.tableLayout.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
            @Override
            public final void onRefresh() {
                // A pull refresh reloads the first 20 rows without a loading indicator.
                pageSize = 20;
                pageStart = 0;
                loadData(false);
            }

            @Override
            public final void onLoadMore(int i) {
                // The offset i becomes pageStart. For example, with totalCount 35: 20 rows are
                // shown, then offset 20 loads 10 more, offset 30 loads the rest, and offset 40
                // only ends loading.
                if (i >= totalCount) {
                    tableLayout.finishLoading();
                    return;
                }
                pageSize = 10;
                pageStart = i;
                loadData(false);
            }
        });
        this.tableLayout.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {
            @Override
            public final void onColumnClick(int i) {
            }

            @Override
            public final void onRowLongClick(TableLayoutGroup.TableRow2 tableRow2) {
            }

            @Override
            public final void onRowClick(TableLayoutGroup.TableRow2 tableRow2, int i) {
                selectedRow = i;
                selectedRowData = tableRow2;
                final ThreeMarketTableNew screen = ThreeMarketTableNew.this;
                Hashtable<String, String> rowData = screen.getRowData(selectedRow);
                // Missing fields become "", so an empty "1026" value blocks the dialog below.
                String s = StringUtils.nullToEmpty(rowData.get("1026"));
                final String code = StringUtils.nullToEmpty(rowData.get("1036"));
                final String num = StringUtils.nullToEmpty(rowData.get("1347"));
                final String price = StringUtils.nullToEmpty(rowData.get("1041"));
                // Map the row's trade type to the screen that confirms it
                int screenIdValue = (s.equals("81") || s.equals("83") || s.equals("85") || s.equals("87") || s.equals("89")) ? 5 : (s.equals("82") || s.equals("84") || s.equals("86") || s.equals("88") || s.equals("90")) ? 4 : 0;
                // For example, "83" gives 5 and "84" gives 4; any other value gives 0. These are
                // the same screenId values the menu sends to OrderConfirmEntrust.
                final int screenId = screenIdValue;
                // The dialog opens only when the clicked index lies inside the table's data. For
                // example, with 10 rows, indexes 0 to 9 are accepted.
                if (!s.equals("") && screen.selectedRow >= 0 && screen.selectedRow <= screen.tableLayout.getDataModel().size() - 1) {
                    String[] strArr = screen.selectedRowData.values;
                    if (strArr != null) {
                        StringBuilder sb = new StringBuilder();
                        HashMap hashMap = new HashMap();
                        int length = screen.fieldKeys.length;
                        // The loop is bounded by fieldKeys.length but also indexes headerNames and
                        // the row values, so all three are expected to have the same length. The
                        // dialog lists each column title with its formatted cell value.
                        for (int index = 0; index < length; index++) {
                            sb.append(screen.headerNames[index]).append(":\t").append(strArr[index]).append("\n");
                            hashMap.put(screen.fieldKeys[index], strArr[index]);
                        }
                        // Confirming opens OrderConfirmEntrust with the row's code, quantity
                        // field, price field and the screenId chosen above; cancelling has no
                        // listener and only closes the dialog.
                        screen.showConfirmDialog(screen.getString(ResourceIds.StringIds2.ThreeTradeMenu_DJSBHQ) + "确认信息", sb.toString(), "确认", "取消", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public final void onListener() {
                                Bundle bundle = new Bundle();
                                bundle.putString("scode", code);
                                bundle.putString("snum", num);
                                bundle.putString("sPrice", price);
                                bundle.putInt("screenId", screenId);
                                screen.startScreen(OrderConfirmEntrust.class, bundle);
                            }
                        }, null, null);
                    }
                }
            }
        });
        this.inputCodeLayout = (LinearLayout) findViewById(ResourceIds.Id.InputCode);
        this.inputCodeEdit = (EditText) findViewById(ResourceIds.Id.InputCodeEdt);
        this.inputCodeButton = (Button) findViewById(ResourceIds.Id.InputCodeBtn);
        this.inputCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed text is stored before it is checked. A length other than six shows a
                // message and leaves the current table as it is.
                ThreeMarketTableNew.this.stockCode = ThreeMarketTableNew.this.inputCodeEdit.getText().toString();
                if (ThreeMarketTableNew.this.stockCode.length() != 6) {
                    ThreeMarketTableNew.this.showMessage("股票代码必须为6位");
                    return;
                }
                // Clears the table and resets idleTicks before the load, so the timed reload waits
                // another full 24 ticks.
                ThreeMarketTableNew.this.pageStart = 0;
                ThreeMarketTableNew.this.pageIndex = 0;
                ThreeMarketTableNew.this.tableLayout.clearData();
                ThreeMarketTableNew.this.tableLayout.reset();
                ThreeMarketTableNew.this.tableLayout.postInvalidate();
                ThreeMarketTableNew.this.refreshThread.idleTicks = 0;
                ThreeMarketTableNew.this.loadData(true);
                ((InputMethodManager) ThreeMarketTableNew.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ThreeMarketTableNew.this.inputCodeEdit.getWindowToken(), 0);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The search key opens stock search, and the key is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            startScreen(SearchStockScreen.class, null);
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return super.onKeyUp(keyCode, keyEvent);
    }

    /**
     * Each call replaces this.request, so only the reply to the newest call is handled. Nothing is
     * sent while stockCode is null or empty.
     */
    public final void loadData(boolean showLoading) {
        if (this.stockCode != null && !this.stockCode.equals("")) {
            // For example, a load-more from offset 20 sends "1206"=20, "1277"=10 and "1036"=the
            // typed code.
            TradeResult params = RequestBuilder.create("12518").put("1206", this.pageStart).put("1277", this.pageSize).put("1036", this.stockCode);
            RequestPacket[] requestPacketArr = new RequestPacket[1];
            requestPacketArr[0] = new RequestPacket(params.build());
            this.request = new TradeRequest(requestPacketArr);
            registRequestListener(this.request);
            sendRequest(this.request, showLoading);
            this.requestPending = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void handleResponse(Request req, Response response) {
        super.handleResponse(req, response);
        super.handleResponse(req, response);
        RequestPacket requestPacket = ((TradePackResponse) response).response;
        // A reply is handled only if the connection check passes and it belongs to the current
        // request.
        if (RequestPacket.checkConnected(requestPacket, this) && req == this.request) {
            TradeResult result = TradeResult.parse(requestPacket.payload);
            if (!result.isSuccess()) {
                showMessage(result.getString("21009"));
                return;
            }
            this.totalCount = result.getInt("1289");
            this.rowCount = result.getRowCount();
            // An empty reply on an empty table shows the no-record background. An empty reply
            // after rows are already shown leaves the table unchanged.
            if (this.rowCount == 0 && this.tableLayout.getDataModel().size() <= 0) {
                this.tableLayout.setBackgroundResource(ResourceIds.Drawable2.norecord);
                return;
            }
            this.tableLayout.setBackgroundResource(ResourceIds.Drawable2.white_shadow_bg);
            List<TableLayoutGroup.TableRow2> rows = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            if (this.rowCount > 0) {
                for (int i = 0; i < this.rowCount; i++) {
                    TableLayoutGroup.TableRow2 tableRow2 = new TableLayoutGroup.TableRow2();
                    String[] strArr = new String[this.headerNames.length];
                    int[] iArr = new int[this.headerNames.length];
                    for (int i2 = 0; i2 < this.headerNames.length; i2++) {
                        try {
                            // A field that throws while being read becomes "-", and each cell is
                            // then passed through RequestBuilder.formatValue for its key. Every
                            // cell gets the same text colour.
                            strArr[i2] = result.getString(i, this.fieldKeys[i2]).trim();
                        } catch (Exception e) {
                            strArr[i2] = "-";
                        }
                        strArr[i2] = RequestBuilder.formatValue(this.fieldKeys[i2], strArr[i2]);
                        iArr[i2] = getResources().getColor(ResourceIds.Color2.list_header_text_color);
                    }
                    tableRow2.values = strArr;
                    tableRow2.colors = iArr;
                    rows.add(tableRow2);
                }
                // The result is stored at the same offset the rows are drawn at, so stored data
                // and table rows stay aligned across pages.
                storeResult(result, this.pageStart);
                this.tableLayout.refreshData(rows, this.pageStart);
            }
        }
        this.requestPending = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting destroyed ends the refresh loop within one tick. Setting refreshThread to null
        // makes a runnable that is still queued skip the reload branch.
        this.destroyed = true;
        this.refreshThread = null;
    }

    @Override
    public void netException(Request req, Exception exc) {
        super.netException(req, exc);
        // Only the error for a pending request is recorded, for RefreshThread's runnable to report
        // on its next tick.
        if (this.requestPending) {
            this.pendingError = true;
            this.requestPending = false;
        }
    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        // Only the header button tagged 0 closes the screen; the method returns false in every
        // case.
        if (((Integer) view.getTag()).intValue() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
        // The title comes from the "name" extra and is null when that extra is absent.
        String str = this.name;
        headerConfig.style = 40;
        headerConfig.title = str;
        headerConfig.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader dzhHeader) {
        this.header = dzhHeader;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        this.header.refresh();
    }
}
