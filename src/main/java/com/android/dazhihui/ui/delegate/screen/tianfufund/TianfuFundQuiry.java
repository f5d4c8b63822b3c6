/*
 * Shows a paged table of records fetched from the trade server and, in cancel mode, lets the user
 * cancel one by tapping it. init reads the mark id, picks column titles and field keys, sets up
 * the table and, for mark 12346, a date range with pickers and a query button; it then sends the
 * first request through requestData. handleResponse tells answers apart by comparing the request
 * object with queryRequest and cancelRequest. List answers become table rows placed at pageOffset.
 * A successful cancel shows the server's message and, once it is dismissed, reloads from offset
 * zero. The table's refresh and load-more callbacks set pageSize and pageOffset before calling
 * requestData, and hasResult holds back the query button until the pending list request is
 * answered, fails or times out.
 */
package com.android.dazhihui.ui.delegate.screen.tianfufund;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.TradeText;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.screen.stock.SearchStockScreen;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Description:委托查询和撤单公用的activity
 */
public class TianfuFundQuiry extends DelegateBaseActivity implements
        DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    /**
     * 分页大小
     */
    int pageSize = 20;
    /**
     * 当前页面起始标记
     */
    int pageOffset = 0;
    protected boolean enabled = true;
    /**
     * 当前返回行数
     */
    protected int rowCount = 0;
    protected int pageNo = 0;
    /**
     * 查询的总个数
     */
    protected int totalCount = 0;
    public String[][] dataRows = null;
    public int[][] cellColors = null;

    /**
     * Table that shows the rows; its data model decides which tapped rows count as valid in cancel
     * mode.
     */
    TableLayoutGroup table;
    /**
     * Column titles; index i pairs with fieldKeys[i]. Both come from the dictionary chosen in init
     * by mark id, and only ids 12344 and 12346 set them.
     */
    String[] headerNames;
    /**
     * Response field keys read for each column. handleResponse loops over headerNames.length but
     * indexes this array, so both arrays must have the same length.
     */
    String[] fieldKeys;

    LinearLayout searchLayout;
    /**
     * Index of the last tapped row, read by the cancel confirmation and by openDetail.
     */
    int selectedIndex;
    TableLayoutGroup.TableRow2 selectedRow;
    /**
     * Latest list request. handleResponse, netException and handleTimeout compare with ==, so only
     * the answer to this exact object is treated as list data.
     */
    private TradeRequest queryRequest;
    /**
     * Latest cancel request, matched by identity in handleResponse in the same way.
     */
    TradeRequest cancelRequest;
    /**
     * Read from the mark_Cancel extra, false when absent. When true, a row tap starts a cancel
     * instead of opening details, and list requests add field 1214 set to 1.
     */
    boolean cancelMode;
    String markName;
    private DzhHeader header;
    private int markId;
    /**
     * Date range sent with mark 12346 as eight-character yyyyMMdd text; copied from the edit
     * fields only when a valid query is sent.
     */
    String startDate;
    String endDate;
    EditText startDateEdit;
    EditText endDateEdit;
    private LinearLayout dateLayout;
    private Button queryButton;
    /**
     * Set when a list request is answered, fails or times out. The query button sends a new request
     * only while it is true, so a second click before the answer arrives sends nothing.
     */
    boolean hasResult;
    /**
     * 查询次数，每次点击查询该值加1
     */
    int queryCount = 0;

    /**
     * Reads the extras, builds the table and date controls, then sends the first list request.
     * getExtras() is used without a null check, so the screen expects to be started with the
     * mark_id and mark_name extras.
     */
    @Override
    public final void init(Bundle savedInstanceState) {
        setContentView(R.layout.trade_tianfufund_query);

        Bundle istate = getIntent().getExtras();
        markId = istate.getInt("mark_id");
        markName = istate.getString("mark_name");
        cancelMode = istate.getBoolean("mark_Cancel", false);
        // Each handled mark loads its own dictionary: row 0 holds the column titles and row 1 the
        // field keys.
        switch (markId) {
            case 12344:
                String[][] temp1 = DictionaryLoader
                        .loadDictionary("12345");
                this.headerNames = temp1[0];
                this.fieldKeys = temp1[1];
                break;
            case 12346:
                String[][] temp = DictionaryLoader
                        .loadDictionary("12347");
                this.headerNames = temp[0];
                this.fieldKeys = temp[1];
                break;

            default:
                break;
        }
        this.header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
        this.header.setup(this, this);
        this.searchLayout = (LinearLayout) findViewById(R.id.historysearch_layout01);

        this.table = (TableLayoutGroup) findViewById(R.id.entrustable_tableLayout_h);

        // Column titles come from the switch above.
        this.table.setHeaderColumn(this.headerNames);
        this.table.setPullDownLoading(false);
        this.table.setColumnClickable(null);
        this.table.setContinuousLoading(true);
        // 设置表头
        this.table.setHeaderBackgroundColor(getResources().getColor(
                R.color.white));
        this.table.setDrawHeaderSeparateLine(false);
        this.table.setHeaderTextColor(getResources().getColor(R.color.gray));
        this.table
                .setHeaderFontSize(getResources().getDimension(R.dimen.font_smaller));
        this.table.setHeaderHeight((int) getResources().getDimension(R.dimen.dip30));

        this.table.setLeftPadding(25);
        this.table
                .setHeaderDivideDrawable(getResources().getDrawable(
                        R.drawable.list_trade_division));
        this.table.setListDivideDrawable(getResources().getDrawable(
                R.drawable.list_trade_division));
        this.table.setStockNameColor(getResources().getColor(
                R.color.list_header_text_color));

        // Paging callbacks: they set pageSize and pageOffset and then call requestData without a
        // progress dialog.
        this.table.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from the first record with a page of 20.
                TianfuFundQuiry.this.pageSize = 20;
                TianfuFundQuiry.this.pageOffset = 0;
                requestData(false);
            }

            @Override
            public void onLoadMore(int pageNo) {
                // The pageNo passed in is used as the record offset of the next request. Once it
                // reaches totalCount from the last answer, loading just stops. Example: with
                // totalCount 25 and 20 rows shown, pageNo 20 asks for up to 10 more rows from
                // offset 20.
                if (pageNo >= TianfuFundQuiry.this.totalCount) {
                    TianfuFundQuiry.this.table.finishLoading();
                } else {
                    TianfuFundQuiry.this.pageSize = 10;
                    TianfuFundQuiry.this.pageOffset = pageNo;
                    requestData(false);
                }
            }
        });
        this.table
                .setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {
                    @Override
                    public void onRowClick(TableLayoutGroup.TableRow2 row, int rowIndex) {
                        // The index and row are stored first, because the confirm listener and
                        // openDetail read them later.
                        TianfuFundQuiry.this.selectedIndex = rowIndex;
                        TianfuFundQuiry.this.selectedRow = row;
                        if (TianfuFundQuiry.this.cancelMode) {
                            // 判断是否有行被点击
                            if (TianfuFundQuiry.this.selectedIndex < 0
                                    || TianfuFundQuiry.this.selectedIndex > TianfuFundQuiry.this.table
                                    .getDataModel().size() - 1) {
                                return;
                            } else {
                                String[] t_row = TianfuFundQuiry.this.selectedRow.values;
                                if (t_row != null) {
                                    final TianfuFundQuiry screen = TianfuFundQuiry.this;
                                    StringBuilder buffer = new StringBuilder();
                                    Map<String, String> reqs = new HashMap<String, String>();
                                    int i = 0;
                                    // Builds one "title:<tab>value" line for every field key, so
                                    // the tapped row must have at least fieldKeys.length cells.
                                    for (int j = screen.fieldKeys.length; i < j; i++) {
                                        buffer.append(screen.headerNames[i]).append(":\t")
                                                .append(t_row[i]).append("\n");
                                        reqs.put(screen.fieldKeys[i], t_row[i]);
                                    }

                                    buffer.append("你确认吗？");
                                    ConfirmDialog d = new ConfirmDialog();
                                    d.setTitle(screen.markName);
                                    d.message = buffer.toString();
                                    d.setPositiveButton(screen.getString(R.string.confirm),
                                            new ConfirmDialog.ConfirmListener() {
                                                public void onListener() {
                                                    // The cancel is sent only while logged in; otherwise
                                                    // confirming does nothing.
                                                    if (RequestBuilder.isLoggedIn()) {
                                                        Hashtable<String, String> reqs2 = screen
                                                                .getRowData(screen.selectedIndex);
                                                        // Each field is read from the stored row data for
                                                        // selectedIndex and replaced by an empty string when
                                                        // missing, so the request never carries null.
                                                        final String SubMarket = (reqs2
                                                                .get("1036") == null) ? ""
                                                                : reqs2.get("1036");
                                                        final String SubMarketName = (reqs2
                                                                .get("1042") == null) ? ""
                                                                : reqs2.get("1042");
                                                        final String vStockCode = (reqs2
                                                                .get("1019") == null) ? ""
                                                                : reqs2.get("1019");
                                                        final String vWtbh = (reqs2.get("1021") == null) ? ""
                                                                : reqs2.get("1021");
                                                        final String LocalCode = (reqs2
                                                                .get("1800") == null) ? ""
                                                                : reqs2.get("1800");
                                                        // 请求撤单
                                                        TradeResult builder = RequestBuilder
                                                                .create("12348");
                                                        builder.put("1036",
                                                                SubMarket == null ? "" : SubMarket)
                                                                .put("1042",
                                                                        SubMarketName == null ? ""
                                                                                : SubMarketName)
                                                                .put("1019",
                                                                        vStockCode == null ? ""
                                                                                : vStockCode)
                                                                .put("1021",
                                                                        vWtbh == null ? ""
                                                                                : vWtbh)
                                                                .put("1800",
                                                                        LocalCode == null ? ""
                                                                                : LocalCode);

                                                        RequestPacket[] requests = new RequestPacket[]
                                                                {new RequestPacket(
                                                                        builder.build())};
                                                        screen.cancelRequest = new TradeRequest(
                                                                requests);
                                                        // Registering before sending lets handleResponse
                                                        // receive the answer, where it is matched against
                                                        // cancelRequest.
                                                        screen.registRequestListener(screen.cancelRequest);
                                                        screen.sendRequest(screen.cancelRequest, true);
                                                    }
                                                }
                                            });
                                    // Declining only closes the dialog.
                                    d.setNegativeButton(screen.getString(R.string.cancel),
                                            new ConfirmDialog.ConfirmListener() {
                                                public void onListener() {
                                                }
                                            });
                                    d.setCancelable(false);
                                    d.show(screen);
                                }
                            }
                        } else {
                            // Outside cancel mode, a tap shows the row's fields on a detail
                            // screen.
                            openDetail();
                        }
                    }

                    @Override
                    public void onRowLongClick(TableLayoutGroup.TableRow2 row) {
                    }

                    @Override
                    public void onColumnClick(int columnIndex) {
                    }
                });

        this.dateLayout = (LinearLayout) findViewById(R.id.historysearch_layout01);
        this.startDateEdit = (EditText) findViewById(R.id.historysearch_et1);
        this.endDateEdit = (EditText) findViewById(R.id.historysearch_et2);
        this.queryButton = (Button) findViewById(R.id.historysearch_button1);
        // Only mark 12346 runs a dated query; other marks hide the date row and send no dates.
        if (this.markId == 12346) {
            this.dateLayout.setVisibility(View.VISIBLE);
            // queryCount is 0 on this first pass, so the fields are filled with the default start
            // date and today's date.
            if (this.queryCount == 0) {
                this.startDate = RequestBuilder.getDefaultStartDate();
                this.endDate = RequestBuilder.getCurrentDate();
                this.startDateEdit.setText(this.startDate);
                this.endDateEdit.setText(this.endDate);
            } else {
                this.startDate = this.startDateEdit.getText().toString();
                this.endDate = this.endDateEdit.getText().toString();
            }
            // Dialog ids 0 and 1 are turned into the start and end pickers by onCreateDialog.
            this.startDateEdit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    TianfuFundQuiry.this.showDialog(0);
                }
            });
            this.endDateEdit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    TianfuFundQuiry.this.showDialog(1);
                }
            });
            this.queryButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    TianfuFundQuiry screen = TianfuFundQuiry.this;
                    // Checks run in order: both fields filled, both exactly eight characters,
                    // start not after end. Equal-length digit strings in yyyyMMdd form compare as
                    // text in date order, so compareTo greater than 0 means the start is later.
                    if (screen.startDateEdit.getText().toString().length() == 0
                            || screen.endDateEdit.getText().toString().length() == 0) {
                        screen.showDateError(0);
                    } else if (screen.startDateEdit.getText().toString().length() != 8
                            || screen.endDateEdit.getText().toString().length() != 8) {
                        screen.showDateError(1);
                    } else if (screen.startDateEdit.getText().toString()
                            .compareTo(screen.endDateEdit.getText().toString()) > 0) {
                        screen.showDateError(2);
                    } else {
                        // The table is cleared and the offset reset so the new range starts at its
                        // first row; the page size stays at whatever the last refresh or load-more
                        // set.
                        if (screen.hasResult) {
                            screen.pageOffset = 0;
                            screen.table.clearData();
                            screen.startDate = screen.startDateEdit.getText().toString();
                            screen.endDate = screen.endDateEdit.getText().toString();
                            screen.requestData(true);
                            screen.hasResult = false;
                        }
                        // Counts every valid click, including clicks ignored because a request is
                        // still pending.
                        screen.queryCount++;
                    }
                }
            });

            // The start picker's first values are parsed from the eight-character start text:
            // characters 0–4 give the year, 4–6 the month, 6–8 the day. The month is reduced by 1
            // because DatePicker months run from 0 to 11. This throws if the text is shorter than
            // 8 characters.
            this.startYear = Integer.valueOf(
                    this.startDateEdit.getText().toString().substring(0, 4))
                    .intValue();

            this.startMonth = (Integer
                    .valueOf(this.startDateEdit.getText().toString()
                            .substring(4, 6)).intValue() - 1);
            this.startDay = Integer.valueOf(
                    this.startDateEdit.getText().toString().substring(6, 8))
                    .intValue();
            // The end picker starts from today: Calendar fields 1, 2 and 5 are YEAR, MONTH
            // (0-based) and DAY_OF_MONTH.
            Calendar now = Calendar.getInstance();
            this.endYear = now.get(1);
            this.endMonth = now.get(2);
            this.endDay = now.get(5);
        } else {
            this.dateLayout.setVisibility(View.GONE);
        }
        // The first list request is sent for every mark, with a progress dialog.
        requestData(true);
    }

    /**
     * 发送查询请求
     *
     * @param showDialog
     */
    final void requestData(boolean showDialog) {
        TradeResult builder = null;
        // Nothing is sent unless logged in. Mark 12346 sends the date range and the paging fields;
        // mark 12344 sends the paging fields, plus 1214 set to 1 in cancel mode.
        if (RequestBuilder.isLoggedIn()) {
            switch (this.markId) {
                case 12346:
                    // The request id is the mark id itself.
                    builder = RequestBuilder.create(this.markId + "");
                    builder.put("1022", this.startDate)
                            .put("1023", this.endDate)
                            .put("1206", this.pageOffset)
                            .put("1277", this.pageSize);
                    break;

                case 12344:
                    builder = RequestBuilder.create(this.markId + "");
                    builder.put("1206", this.pageOffset).put("1277", this.pageSize);
                    if (this.cancelMode) {
                        builder.put("1214", 1);
                    }
                    break;

                default:
                    break;
            }
            RequestPacket[] requests = new RequestPacket[]{new RequestPacket(builder.build())};
            // Replacing queryRequest means an answer to any earlier list request no longer matches
            // in handleResponse.
            this.queryRequest = new TradeRequest(requests);
            registRequestListener(this.queryRequest);
            // showDialog is true for the first load, the query button and reloads after a cancel;
            // table refresh and load-more pass false.
            sendRequest(this.queryRequest, showDialog);
        }
    }

    /**
     * arg 0 means a field is empty, 1 means a field is not eight characters long, and any other
     * value means the start is later than the end.
     */
    public final void showDateError(int arg) {
        if (arg == 0) {
            showMessage("　　起始日期和结束日期都必须填写。");
        } else if (arg == 1) {
            showMessage("　　起始日期、结束日期未填写完整。");
        } else {
            showMessage("　　起始日期,不能比结束日期晚。");
        }
    }

    /**
     * Start picker values, with the month 0-based; onCreateDialog reads them when it builds the
     * start picker.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private DatePickerDialog.OnDateSetListener startDateListener =
            new DatePickerDialog.OnDateSetListener() {
                // Stores the chosen date and writes it as yyyyMMdd text. Because the month is
                // 0-based, 1 is added, so month 2 becomes "03".
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    TianfuFundQuiry.this.startYear = year;
                    TianfuFundQuiry.this.startMonth = month;
                    TianfuFundQuiry.this.startDay = day;
                    TianfuFundQuiry.this.startDateEdit.setText(new StringBuilder()
                            .append(twoDigits(TianfuFundQuiry.this.startYear))
                            .append(twoDigits(TianfuFundQuiry.this.startMonth + 1))
                            .append(twoDigits(TianfuFundQuiry.this.startDay)));
                }
            };

    /**
     * Pads values below 10 with a leading zero: 5 gives "05" and 12 stays "12". Four-digit years
     * pass unchanged.
     */
    private static String twoDigits(int digit) {
        return (digit >= 10) ? String.valueOf(digit) : "0" + String.valueOf(digit);
    }

    /**
     * Id 0 builds the start picker and id 1 the end picker from the stored fields; any other id
     * yields null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                DatePickerDialog dialog = new DatePickerDialog(this,
                        DatePickerDialog.THEME_HOLO_LIGHT,
                        this.startDateListener, this.startYear, this.startMonth,
                        this.startDay);
                dialog.setTitle("请选择开始日期");
                return dialog;

            case 1:
                DatePickerDialog dialog1 = new DatePickerDialog(this,
                        DatePickerDialog.THEME_HOLO_LIGHT,
                        this.endDateListener, this.endYear, this.endMonth,
                        this.endDay);
                dialog1.setTitle("请选择结束日期");
                return dialog1;
        }
        return null;
    }

    /**
     * End picker values, set in init to today's date rather than parsed from the end text.
     */
    private int endYear;
    private int endMonth;
    private int endDay;
    private DatePickerDialog.OnDateSetListener endDateListener =
            new DatePickerDialog.OnDateSetListener() {
                // Same as the start listener: stores the date and writes yyyyMMdd text, adding 1
                // to the 0-based month.
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    TianfuFundQuiry.this.endYear = year;
                    TianfuFundQuiry.this.endMonth = month;
                    TianfuFundQuiry.this.endDay = day;
                    TianfuFundQuiry.this.endDateEdit.setText(new StringBuilder()
                            .append(twoDigits(TianfuFundQuiry.this.endYear))
                            .append(twoDigits(TianfuFundQuiry.this.endMonth + 1))
                            .append(twoDigits(TianfuFundQuiry.this.endDay)));
                }
            };

    /**
     * The superclass handles the response first; nothing else is processed unless checkConnected
     * accepts the packet.
     */
    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        RequestPacket response2 = ((TradePackResponse) response).response;
        if (RequestPacket.checkConnected(response2, this)) {
            if (request == this.queryRequest) {
                TradeResult result = TradeResult.parse(response2.payload);
                if (result.isSuccess()) {
                    // Any list answer, good or bad, sets hasResult so the query button works
                    // again.
                    this.hasResult = true;
                    this.rowCount = result.getRowCount();
                    // Total record count from field 1289, which onLoadMore uses to know when to
                    // stop.
                    this.totalCount = result.getInt("1289");
                    // 没有获取相关信息
                    if (this.rowCount == 0 && this.table.getDataModel().size() <= 0) {
                        this.table
                                .setBackgroundResource(R.drawable.norecord);
                    } else {
                        this.table
                                .setBackgroundResource(R.drawable.white_shadow_bg);
                        // 正常获取到数据时
                        List<TableLayoutGroup.TableRow2> rows = new ArrayList();
                        StringBuilder builder = new StringBuilder();
                        if (this.rowCount > 0) {
                            // 遍历返回结果集
                            for (int i = 0; i < this.rowCount; i++) {
                                TableLayoutGroup.TableRow2 row = new TableLayoutGroup.TableRow2();
                                String[] cells = new String[this.headerNames.length];
                                int[] colors = new int[this.headerNames.length];
                                // 再对每列遍历
                                for (int j = 0; j < this.headerNames.length; j++) {
                                    try {
                                        cells[j] = result.getString(i,
                                                this.fieldKeys[j]).trim();
                                    } catch (Exception e) {
                                        cells[j] = "-";
                                    }
                                    cells[j] = RequestBuilder.formatValue(
                                            this.fieldKeys[j], cells[j]);
                                    colors[j] = getResources().getColor(
                                            R.color.list_header_text_color);
                                }
                                row.values = cells;
                                row.colors = colors;
                                rows.add(row);
                            }
                            // Rows are placed at pageOffset, the offset this request asked for.
                            storeResult(result, this.pageOffset);
                            this.table.refreshData(rows, this.pageOffset);
                        }
                    }

                } else {
                    // On a failed answer, the server's description in field 21009 is shown.
                    this.hasResult = true;
                    showMessage(result.getString("21009"));//返回错误描述
                }

            } else if (request == this.cancelRequest) {
                TradeResult result = TradeResult.parse(response2.payload);
                if (result.isSuccess()) {
                    this.rowCount = result.getRowCount();

                    ConfirmDialog d = new ConfirmDialog();
                    // The dialog text is field 1208 of the first result row.
                    d.message = result.getString(0, "1208");
                    // Confirming and backing out both reload the list from offset 0 with a dialog
                    // and clear the table, so the list is fetched again after the cancel.
                    d.setPositiveButton(getString(R.string.confirm),
                            new ConfirmDialog.ConfirmListener() {
                                public void onListener() {
                                    TianfuFundQuiry.this.pageOffset = 0;
                                    TianfuFundQuiry.this.requestData(true);
                                    TianfuFundQuiry.this.table.clearData();
                                }
                            });
                    d.backListener = new ConfirmDialog.ConfirmListener() {
                        public void onListener() {
                            TianfuFundQuiry.this.pageOffset = 0;
                            TianfuFundQuiry.this.requestData(true);
                            TianfuFundQuiry.this.table.clearData();
                        }
                    };
                    d.show(this);
                } else {
                    // A failed cancel shows the server's description from field 21009.
                    showMessage(result.getString("21009"));
                }
            }

        }
    }

    /**
     * Returns when selectedIndex is negative or greater than totalCount. Otherwise it lists every
     * cell of the tapped row as a "title: value" line, with "-" for null cells, and passes the
     * text to TradeText under the key str.
     */
    final void openDetail() {
        if (this.selectedIndex < 0
                || this.selectedIndex > this.totalCount) {
            return;
        } else {
            String[] row = this.selectedRow.values;
            StringBuffer buffer = new StringBuffer();

            // headerNames must have at least as many entries as the row has cells.
            for (int i = 0; i < row.length; i++) {
                String field = "-";

                if (row[i] != null) {
                    field = row[i];
                }
                buffer.append("\n").append(this.headerNames[i])
                        .append(": ").append(field);
            }

            Bundle bundle = new Bundle();
            bundle.putString("str", buffer.toString());
            startScreen(TradeText.class, bundle);
        }
    }


    /**
     * The search key opens stock search, and the key is still passed to the superclass afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_SEARCH:
                // 打开搜索
                startScreen(SearchStockScreen.class, null);
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Returns false for every touch, so the activity consumes no touch that its views left
     * unhandled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent i) {
        return false;
    }

    /**
     * A failed list request sets hasResult and stops the table's loading state, so the query
     * button and paging work again. The error prompt appears only when this activity is
     * PushManager's current activity.
     */
    @Override
    public void netException(Request request, Exception e) {
        super.netException(request, e);
        if (request == this.queryRequest) {
            this.hasResult = true;
            this.table.finishLoading(); // 停止加载
        }

        if (this == PushManager.getInstance().activity) {
            promptError(9);
        }
    }

    /**
     * Handled like netException, with prompt code 1.
     */
    @Override
    public void handleTimeout(Request request) {
        super.handleTimeout(request);
        if (request == this.queryRequest) {
            this.hasResult = true;
            this.table.finishLoading(); // 停止加载
        }
        if (this == PushManager.getInstance().activity) {
            promptError(1);
        }
    }

    /**
     * Tag 0 closes the screen, and every click is reported as handled.
     */
    @Override
    public final boolean onHeaderButtonClick(View v) {
        int type = (Integer) v.getTag();
        switch (type) {
            case 0:
                finish();
                break;
        }

        return true;
    }

    /**
     * The title is mark_name, and header clicks come back to this activity.
     */
    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig header) {
        header.style = 40;
        header.title = this.markName;
        header.listener = this;
    }

    /**
     * Replaces the header found in init; onThemeChanged refreshes whichever header is stored.
     */
    @Override
    public final void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    protected final void onThemeChanged(ScreenState state) {
        super.onThemeChanged(state);
        this.header.refresh();
    }
}
