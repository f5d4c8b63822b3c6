/*
 * Shows paged stock-option query results in a table and handles the reply to a revoke. Two date
 * pickers fill the start and end EditTexts with yyyyMMdd text. handleResponse routes each reply by
 * comparing the request object with queryRequest or revokeRequest. A query reply turns each
 * returned row into a TableRow2 drawn at position. A successful revoke shows a ConfirmDialog whose
 * confirm and cancel paths both clear the table, rewind paging to zero and send a fresh query
 * built for functionId. setHeader must run before onThemeChanged, and columns and columnKeys must
 * be filled before a query reply arrives.
 */
package com.android.dazhihui.ui.delegate.screen.stockoptions;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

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
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class StockOptionsQuiry extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    /**
     * Labels for three currencies, addressed by index 0 to 2 by users of this public array.
     */
    public static final String[] currencyNames = {"人民币", "美元", "港币"};
    private DzhHeader header;
    private String title;
    /**
     * Chooses which parameter set the re-query after a revoke uses: 12568, 12574 or 12576, 12572,
     * or 12588 or 12590.
     */
    private int functionId;
    private TradeRequest queryRequest;
    private TradeRequest revokeRequest;
    private TableLayoutGroup tableLayout;
    private String[] columns;
    private String stockCode;
    private String contractCode;
    private String contractName;
    /**
     * Number of rows asked for per query, sent under key "1277".
     */
    private int pageSize = 20;
    /**
     * Row offset of the page being requested, sent under "1206" and used by refreshData to place
     * new rows; the revoke handlers reset it to 0 so the refreshed list starts at the top.
     */
    private int position = 0;
    private int pageIndex = 0;
    private byte mode = 1;
    private EditText startDateEdit;
    private EditText endDateEdit;

    protected boolean enabled = true;
    protected int selectedRow = 0;
    protected int scrollOffset = 0;
    protected int lastRowCount = 0;
    public String[][] resultTable = null;
    public int[][] colorTable = null;
    private String dialogMessage;
    private int pendingCount = 0;
    /**
     * Response keys parallel to columns: cell k of each row is read with columnKeys[k], so this
     * array needs at least columns.length entries.
     */
    private String[] columnKeys;
    /**
     * Sent under "2288" only in the 12568 re-query.
     */
    private int sortType = 1;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Left-pads values below 10 with one zero, so 7 gives "07" and 12 gives "12"; a four-digit
     * year passes through unchanged.
     */
    private static String formatTwoDigits(int value) {
        return value >= 10 ? String.valueOf(value) : "0" + String.valueOf(value);
    }

    /**
     * Stores the picked start date and writes it as year, month and day digits with no separators;
     * DatePicker months run 0 to 11, hence the +1, so month index 2 with day 9 appends "03" then
     * "09" after the year.
     */
    private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            StockOptionsQuiry.this.startYear = year;
            StockOptionsQuiry.this.startMonth = monthOfYear;
            StockOptionsQuiry.this.startDay = dayOfMonth;
            StockOptionsQuiry.this.startDateEdit.setText(new StringBuilder().append(formatTwoDigits(startYear)).append(formatTwoDigits(startMonth + 1)).append(formatTwoDigits(startDay)));
        }
    };
    /**
     * Works like the start listener but fills the end fields and endDateEdit, and is the listener
     * that onCreateDialog wires up for id 1.
     */
    private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            StockOptionsQuiry.this.endYear = year;
            StockOptionsQuiry.this.endMonth = monthOfYear;
            StockOptionsQuiry.this.endDay = dayOfMonth;
            StockOptionsQuiry.this.endDateEdit.setText(new StringBuilder().append(formatTwoDigits(endYear)).append(formatTwoDigits(endMonth + 1)).append(formatTwoDigits(endDay)));
        }
    };

    /**
     * Id 0 builds the start-date picker and id 1 the end-date picker, each seeded from the stored
     * date fields so it reopens on the last picked date; any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        DatePickerDialog picker;
        switch (id) {
            case 0:
                picker = new DatePickerDialog(this, 3, startDateListener, startYear, startMonth, startDay);
                picker.setTitle("请选择开始日期");
                dialog = picker;
                break;
            case 1:
                picker = new DatePickerDialog(this, 3, endDateListener, endYear, endMonth, endDay);
                picker.setTitle("请选择结束日期");
                dialog = picker;
                break;
        }
        return dialog;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onHeaderButtonClick(View v) {
        if ((Integer) v.getTag() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.style = 40;
        config.title = title;
        config.listener = this;
    }

    @Override
    public void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    protected void onThemeChanged(ScreenState ss) {
        super.onThemeChanged(ss);
        // header is assigned only in setHeader, so that callback has to run before the first
        // screen change.
        header.refresh();
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        TradePackResponse tradePack = (TradePackResponse) response;
        RequestPacket responsePacket = tradePack.response;
        // A missing response packet means there is no usable reply; only a revoke warns the user
        // to check today's orders, while a failed query returns without any message.
        if (responsePacket == null) {
            if (request == revokeRequest) {
                showMessage("　　网络连接异常，请查询今日委托，检查本次委托是否提交成功。");
            }
            return;
        }

        if (request == queryRequest) {
            TradeResult result = TradeResult.parse(responsePacket.payload);

            // On a server-side failure the text under "21009" is shown as a centred short toast,
            // and the table is left as it was.
            if (!result.isSuccess()) {
                Toast toast = Toast.makeText(StockOptionsQuiry.this, result.getString("21009"), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            int count = result.getRowCount();
            result.getString("1289");
            // The no-record background appears only when the reply is empty and the table holds no
            // rows yet; an empty reply for a later page keeps the existing rows and just sets the
            // background to white.
            if(result.getRowCount() == 0 && this.tableLayout.getDataModel().size()==0){
                this.tableLayout.setBackgroundResource(ResourceIds.Drawable2.norecord);
            }else{
                this.tableLayout.setBackgroundColor(getResources().getColor(ResourceIds.Color2.white));
                List<TableLayoutGroup.TableRow2> list = new ArrayList<TableLayoutGroup.TableRow2>();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        TableLayoutGroup.TableRow2 row2 = new TableLayoutGroup.TableRow2();
                        String[] items = new String[columns.length];
                        int[] itemColors = new int[columns.length];
                        // Builds one cell per column: a value that cannot be read becomes "-".
                        // Every value, "-" included, then goes through RequestBuilder.formatValue
                        // with its column key, and all cells get the same header text colour.
                        for (int k = 0; k < columns.length; k++) {
                            try {
                                items[k] = result.getString(i, columnKeys[k]).trim();
                            } catch (Exception e) {
                                items[k] = "-";
                            }
                            items[k] = RequestBuilder.formatValue(columnKeys[k], items[k]);
                            itemColors[k] = getResources().getColor(ResourceIds.Color2.list_header_text_color);
                        }
                        row2.values = items;
                        row2.colors = itemColors;
                        list.add(row2);
                    }
                    // Hands the parsed result and the offset to storeResult, then draws the rows
                    // at that same offset.
                    storeResult(result, position);
                    tableLayout.refreshData(list, position);
                }
            }
        } else if (request == revokeRequest) {
            TradeResult result = TradeResult.parse(responsePacket.payload);
            // A successful revoke shows the server message from row 0, key "1208". Confirming and
            // cancelling run the same reset-and-requery steps, so the list is refreshed either
            // way.
            if (result.isSuccess()) {
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.message = result.getString(0, "1208");
                dialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {

                    @Override
                    public void onListener() {
                        // Clears the table and rewinds position and pageIndex to 0 before the
                        // request is built, so "1206" carries 0 and the first page of pageSize
                        // rows (20 by default) is fetched.
                        StockOptionsQuiry.this.tableLayout.clearData();
                        StockOptionsQuiry.this.position = 0;
                        StockOptionsQuiry.this.pageIndex = 0;
                        StockOptionsQuiry.this.tableLayout.reset();
                        StockOptionsQuiry.this.tableLayout.postInvalidate();
                        TradeResult tr = null;
                        // Each function id needs its own parameters. 12568 filters by stockCode,
                        // sent empty when null, and sortType. 12574 and 12576 send blank "2285",
                        // "2287", "1026" and "1042", and 12572 adds "1214" as "0" to those. 12588
                        // and 12590 send contractCode and contractName.
                        switch (functionId) {
                            case 12568:
                            {
                                tr = RequestBuilder.create(String.valueOf(functionId));
                                tr.put("2285", "")
                                        .put("2287", stockCode == null ? "" : stockCode)
                                        .put("2288", sortType)
                                        .put("1206",position)
                                        .put("1277", pageSize);
                                break;
                            }
                            case 12574:
                            case 12576:
                            {
                                tr = RequestBuilder.create(String.valueOf(functionId));
                                tr.put("2285", "")
                                        .put("2287", "")
                                        .put("1026", "")
                                        .put("1042", "")
                                        .put("1206",position)
                                        .put("1277", pageSize);
                                break;
                            }
                            case 12572:
                            {
                                tr = RequestBuilder.create(String.valueOf(functionId));
                                tr.put("1214", "0")
                                        .put("2285", "")
                                        .put("2287", "")
                                        .put("1026", "")
                                        .put("1042", "")
                                        .put("1206",position)
                                        .put("1277", pageSize);
                                break;
                            }
                            case 12588:
                            case 12590:
                            {
                                tr = RequestBuilder.create(String.valueOf(functionId));
                                tr.put("1022", contractCode)
                                        .put("1023", contractName)
                                        .put("1206",position)
                                        .put("1277", pageSize);
                                break;
                            }
                        }
                        // The rebuilt request replaces queryRequest, so its reply passes the
                        // request == queryRequest check above and fills the freshly cleared table.
                        RequestPacket rp = new RequestPacket(tr.build());
                        queryRequest = new TradeRequest(new RequestPacket[]{rp});

                        registRequestListener(queryRequest);
                        sendRequest(queryRequest, true);
                        dialogMessage = null;
                    }
                });
                // The cancel path mirrors the confirm listener step for step, while dismiss does
                // nothing.
                dialog.onCancel(new DialogInterface() {

                    @Override
                    public void dismiss() {
                    }

                    @Override
                    public void cancel() {
                        StockOptionsQuiry.this.tableLayout.clearData();
                        StockOptionsQuiry.this.position = 0;
                        StockOptionsQuiry.this.pageIndex = 0;
                        StockOptionsQuiry.this.tableLayout.reset();
                        StockOptionsQuiry.this.tableLayout.postInvalidate();
                        TradeResult tr = null;
                        switch (functionId) {
                            case 12568:
                            {
                                tr = RequestBuilder.create(String.valueOf(functionId));
                                tr.put("2285", "")
                                        .put("2287", stockCode == null ? "" : stockCode)
                                        .put("2288", sortType)
                                        .put("1206",position)
                                        .put("1277", pageSize);
                                break;
                            }
                            case 12574:
                            case 12576:
                            {
                                tr = RequestBuilder.create(String.valueOf(functionId));
                                tr.put("2285", "")
                                        .put("2287", "")
                                        .put("1026", "")
                                        .put("1042", "")
                                        .put("1206",position)
                                        .put("1277", pageSize);
                                break;
                            }
                            case 12572:
                            {
                                tr = RequestBuilder.create(String.valueOf(functionId));
                                tr.put("1214", "0")
                                        .put("2285", "")
                                        .put("2287", "")
                                        .put("1026", "")
                                        .put("1042", "")
                                        .put("1206",position)
                                        .put("1277", pageSize);
                                break;
                            }
                            case 12588:
                            case 12590:
                            {
                                tr = RequestBuilder.create(String.valueOf(functionId));
                                tr.put("1022", contractCode)
                                        .put("1023", contractName)
                                        .put("1206",position)
                                        .put("1277", pageSize);
                                break;
                            }
                        }
                        RequestPacket rp = new RequestPacket(tr.build());
                        queryRequest = new TradeRequest(new RequestPacket[]{rp});

                        registRequestListener(queryRequest);
                        sendRequest(queryRequest, true);
                        dialogMessage = null;
                    }});
                dialog.show(this);
            } else {
                // A rejected revoke shows the server's "21009" text through showMessage.
                showMessage(result.getString("21009"));
            }
        }
    }
}
