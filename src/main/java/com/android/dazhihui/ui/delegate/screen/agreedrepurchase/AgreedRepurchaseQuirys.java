/*
 * Shows a paged table of trade query results for the query kind given by the "mark_id" extra, with
 * a start/end date search in history mode. init reads the extras, loads column titles and field
 * ids from the dictionary, sets up the table, its listeners and the date edits, then sends the
 * first page. requestData builds a request from markId, pageStart and pageSize (plus both dates in
 * history mode) and keeps it in request or historyRequest. handleResponse accepts only replies to
 * those two objects and writes their rows into the table at pageStart. needRefresh is set by each
 * accepted reply and cleared by refreshData, so the query button resends only after a reply has
 * come back.
 */
package com.android.dazhihui.ui.delegate.screen.agreedrepurchase;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.android.dazhihui.ui.delegate.screen.TradeText;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AgreedRepurchaseQuirys extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    EditText endDateEdit;
    String[] headerNames;
    TableLayoutGroup tableLayout;
    public String[][] cellTexts;
    public int[][] cellColors;
    int pageSize;// 每页返回的数量
    int pageStart;// 翻页游标 开始位置
    int queryCount;// 查询次数 用以判断是否 第一次查询
    /**
     * Parallel to headerNames: cell j of every row is read from the field id at index j, so the
     * two arrays are indexed together.
     */
    private String[]      fieldIds;
    protected int      markId;
    protected boolean  isHistory;
    protected boolean  hasBottom;
    protected boolean  pagingEnabled;
    protected int      rowCount;
    protected int      pageNo;
    /**
     * Total row count reported by the server under key 1289; onLoadMore stops asking for pages
     * once the start position reaches it.
     */
    protected int      totalCount;
    protected int      tradeType;
    /**
     * Both request objects are kept so handleResponse can match a reply to them by identity and
     * ignore any other request.
     */
    private TradeRequest     request;
    private TradeRequest     historyRequest;
    private String    title;
    protected boolean  dateEditable;// 是否可修改日期
    private LinearLayout   searchLayout;
    EditText startDateEdit;
    private Button queryButton;
    protected boolean  cancelable;// 是否可撤消
    protected String   startDate;
    protected String   endDate;
    /**
     * Set by handleResponse on every accepted reply, successful or not, and cleared by refreshData
     * after it resends.
     */
    private boolean    needRefresh;// 是否需要刷新

    TableLayoutGroup.TableRow2 selectedRow;
    int selectedIndex;

    // 日期选择
    private int startYear;// 开始年份
    /**
     * Month fields are zero-based, as Calendar and DatePicker use them; the edit text holds the
     * month plus one.
     */
    private int startMonth;// 开始月份
    private int startDay;// 开始日期
    private int endYear;// 结束年份
    private int endMonth;// 结束月份
    private int endDay;// 结束日期
    private DzhHeader header;

    /**
     * The first page asks for 20 rows from position 0; later pages use a size of 10, set in
     * onLoadMore.
     */
    public AgreedRepurchaseQuirys() {
        pageSize = 20;
        pageStart = 0;
        headerNames = null;
        fieldIds = null;
        pagingEnabled = true;
        rowCount = 0;
        pageNo = 0;
        totalCount = 0;
        cellTexts = null;
        cellColors = null;
        queryCount = 0;
        isHistory = false;
        hasBottom = false;
        dateEditable = false;
        cancelable = false;
    }

    @Override
    protected final void init(Bundle bundle) {
        setContentView(R.layout.trade_tianfufund_query);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            markId = extras.getInt("mark_id");
            title = extras.getString("mark_name");
            isHistory = extras.getBoolean("mark_history", false);
            hasBottom = extras.getBoolean("mark_has_bottom", false);
            dateEditable = extras.getBoolean("mark_date_edit", false);
            cancelable = extras.getBoolean("mark_Cancel", false);
            tradeType = extras.getInt("mark_trade");
        }
        // Each known markId loads the dictionary entry whose key is markId plus one, for example
        // 12388 loads "12389"; row 0 of that entry gives column titles and row 1 gives field ids.
        switch (markId) {
            case 12388:
                headerNames = (DictionaryLoader.loadDictionary("12389"))[0];
                break;
            case 12390:
                headerNames = (DictionaryLoader.loadDictionary("12391"))[0];
                break;
            case 12394:
                headerNames = (DictionaryLoader.loadDictionary("12395"))[0];
                break;
            case 12396:
                headerNames = (DictionaryLoader.loadDictionary("12397"))[0];
                break;
            case 12398:
                headerNames = (DictionaryLoader.loadDictionary("12399"))[0];
                break;
            case 12400:
                headerNames = (DictionaryLoader.loadDictionary("12401"))[0];
                break;
            default:
                break;
        }
        // Unknown markId, or a missing dictionary entry, leaves a single column.
        if (headerNames == null) {
            headerNames = (new String[] { "\u8BC1\u5238\u4EE3\u7801*" });
        }
        switch (markId) {
            case 12388:
                fieldIds = (DictionaryLoader.loadDictionary("12389"))[1];
                break;
            case 12390:
                fieldIds = (DictionaryLoader.loadDictionary("12391"))[1];
                break;
            case 12394:
                fieldIds = (DictionaryLoader.loadDictionary("12395"))[1];
                break;
            case 12396:
                fieldIds = (DictionaryLoader.loadDictionary("12397"))[1];
                break;
            case 12398:
                fieldIds = (DictionaryLoader.loadDictionary("12399"))[1];
                break;
            case 12400:
                fieldIds = (DictionaryLoader.loadDictionary("12401"))[1];
                break;
            default:
                break;
        }
        // A single fallback field id, matching the single fallback column title above.
        if (fieldIds == null) {
            fieldIds = (new String[] { "1036" });
        }
        header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
        header.setup(this, this);

        tableLayout = (TableLayoutGroup) findViewById(R.id.entrustable_tableLayout_h);
        tableLayout.setHeaderColumn(headerNames);
        tableLayout.setPullDownLoading(false);
        tableLayout.setColumnClickable(null);
        tableLayout.setContinuousLoading(true);
        tableLayout.setHeaderBackgroundColor(getResources().getColor(R.color.white));
        tableLayout.setDrawHeaderSeparateLine(false);
        tableLayout.setHeaderTextColor(getResources().getColor(R.color.gray));
        tableLayout.setHeaderFontSize(getResources().getDimension(R.dimen.font_smaller));
        tableLayout.setHeaderHeight((int) getResources().getDimension(R.dimen.dip30));
        tableLayout.setLeftPadding(25);
        tableLayout.setHeaderDivideDrawable(getResources().getDrawable(R.drawable.list_trade_division));
        tableLayout.setListDivideDrawable(getResources().getDrawable(R.drawable.list_trade_division));
        tableLayout.setStockNameColor(getResources().getColor(R.color.list_header_text_color));
        tableLayout.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
            @Override
            public void onLoadMore(int startPos) {
                // With totalCount 25 and 20 rows shown, startPos 20 asks for 10 rows from 20; once
                // startPos reaches 25 loading is finished without a request.
                if (startPos >= totalCount) {
                    tableLayout.finishLoading();
                } else {
                    pageSize = 10;
                    pageStart = startPos;
                    requestData(false);
                }
            }

            @Override
            public void onRefresh() {
                // Pull to refresh goes back to the first page at its full size of 20.
                pageSize = 20;
                pageStart = 0;
                requestData(false);
            }

        });
        tableLayout.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {

            @Override
            public void onColumnClick(int id) {
            }

            @Override
            public void onRowLongClick(TableLayoutGroup.TableRow2 row) {
            }

            @Override
            public void onRowClick(TableLayoutGroup.TableRow2 row, int position) {
                selectedIndex = position;
                selectedRow = row;
                // The position is checked against the table's data model before the row is used.
                if (selectedIndex >= 0 && selectedIndex <= tableLayout.getDataModel().size() - 1) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < selectedRow.values.length; i++) {
                        String temp = selectedRow.values[i];
                        if (temp == null)
                            temp = "-";
                        // Each cell becomes a "title: value" line, with a null value shown as "-";
                        // the values are indexed against headerNames, so a row must not have more
                        // values than there are titles.
                        sb.append("\n").append(headerNames[i]).append(": ").append(temp);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("str", sb.toString());
                    // The whole text is passed to TradeText under the "str" key.
                    startScreen(TradeText.class, bundle);
                }
            }
        });
        searchLayout = (LinearLayout) findViewById(R.id.historysearch_layout01);
        startDateEdit = (EditText) findViewById(R.id.historysearch_et1);
        endDateEdit = (EditText) findViewById(R.id.historysearch_et2);
        queryButton = (Button) findViewById(R.id.historysearch_button1);
        if (isHistory) {
            //如果是历史委托
            searchLayout.setVisibility(View.VISIBLE);
            // queryCount is still 0 until the query button has been used, so this first pass fills
            // the edits with default dates.
            boolean flag = queryCount == 0;

            if (flag) {
                // For 12390 the range starts today and ends at RequestBuilder.getDate(7); every
                // other kind runs from the default start date to today.
                if (markId == 12390) {
                    startDate = RequestBuilder.getCurrentDate();
                    endDate = RequestBuilder.getDate(7);
                } else {
                    startDate = RequestBuilder.getDefaultStartDate();
                    endDate = RequestBuilder.getCurrentDate();
                }

                startDateEdit.setText(startDate);
                endDateEdit.setText(endDate);
            } else {
                startDate = startDateEdit.getText().toString();
                endDate = endDateEdit.getText().toString();
            }

            startDateEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(0);
                }
            });
            endDateEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(1);
                }
            });

            // 相应查询
            queryButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    // Checks run in order: empty field, then length other than 8, then start after
                    // end; each shows its own message and stops.
                    if (startDateEdit.getText().toString().length() == 0 || endDateEdit.getText().toString().length() == 0) {
                        showDateError(0);
                        return;
                    }
                    if (startDateEdit.getText().toString().length() != 8 || endDateEdit.getText().toString().length() != 8) {
                        showDateError(1);
                        return;
                    }
                    // Both texts are 8 characters here, so a string comparison of yyyyMMdd text
                    // follows date order.
                    if (startDateEdit.getText().toString().compareTo(endDateEdit.getText().toString()) > 0) {
                        showDateError(2);
                        return;
                    } else {
                        // Resends only when needRefresh is set, that is after the previous reply
                        // arrived; queryCount increases either way.
                        refreshData();
                        queryCount++;
                        return;
                    }
                }
            });

            // The picker fields are parsed from the edit text: characters 0-4 year, 4-6 month, 6-8
            // day, with one taken off the month to make it zero-based.
            startYear = Integer.valueOf(startDateEdit.getText().toString().substring(0, 4)).intValue();
            startMonth = Integer.valueOf(startDateEdit.getText().toString().substring(4, 6)).intValue() - 1;
            startDay = Integer.valueOf(startDateEdit.getText().toString().substring(6, 8)).intValue();
            if (markId == 12390) {
                endYear = Integer.valueOf(endDateEdit.getText().toString().substring(0, 4)).intValue();
                endMonth = Integer.valueOf(endDateEdit.getText().toString().substring(4, 6)).intValue() - 1;
                endDay = Integer.valueOf(endDateEdit.getText().toString().substring(6, 8)).intValue();
            } else {
                // For other kinds the end picker opens at today's date from Calendar rather than
                // at the text in the end edit.
                Calendar c = Calendar.getInstance();
                endYear = c.get(Calendar.YEAR);
                endMonth = c.get(Calendar.MONTH);
                endDay = c.get(Calendar.DAY_OF_MONTH);
            }
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        // The first request shows the progress bar; paging and pull-to-refresh requests do not.
        requestData(true);
    }

    /**
     * Sends nothing when RequestBuilder reports no login, so the table keeps its current contents.
     */
    public final void requestData(boolean isShowProgressBar) {


        if (!isHistory) {
            //如果是当日委托
            if (RequestBuilder.isLoggedIn()) {
                TradeResult builder = RequestBuilder.create(String.valueOf(markId)).put("1206", pageStart).put("1277", pageSize);
                RequestPacket packet = new RequestPacket(builder.build());
                request = new TradeRequest(new RequestPacket[]{ packet });
                registRequestListener(request);
                sendRequest(request, isShowProgressBar);
            }
        } else {
            //如果是历史委托
            if (RequestBuilder.isLoggedIn()) {
                // History dates are read from the edits at send time, so each page of a history
                // query uses whatever range is shown.
                startDate = startDateEdit.getText().toString();
                endDate = endDateEdit.getText().toString();
                TradeResult builder =
                        RequestBuilder.create(String.valueOf(markId)).put("1022", startDate).put("1023", endDate).put("1206", pageStart).put("1277", pageSize);

                RequestPacket packet = new RequestPacket(builder.build());
                historyRequest = new TradeRequest(new RequestPacket[]{ packet });
                registRequestListener(historyRequest);
                sendRequest(historyRequest, isShowProgressBar);
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dlg = null;
        switch (id) {
            case 0: // 起始日期
                DatePickerDialog startDate = new DatePickerDialog(this, 3, startDateListener, startYear, startMonth, startDay);
                startDate.setTitle("\u8BF7\u9009\u62E9\u5F00\u59CB\u65E5\u671F");
                dlg = startDate;
                break;
            case 1: // 结束日期
                DatePickerDialog endDate = new DatePickerDialog(this, 3, endDateListener, endYear, endMonth, endDay);
                endDate.setTitle("\u8BF7\u9009\u62E9\u7ED3\u675F\u65E5\u671F");
                dlg = endDate;
                break;
            default:
                break;
        }
        return dlg;
    }

    private android.app.DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        // Stores the picked date and writes it back as yyyyMMdd; month 0 and day 5 give "01" and
        // "05".
        public void onDateSet(DatePicker view, int year, int month, int day) {
            startYear = year;
            startMonth = month;
            startDay = day;
            startDateEdit.setText(new StringBuilder().append(formatDigits(startYear)).append(formatDigits(startMonth + 1)).append(formatDigits(startDay)));
        }
    };

    private android.app.DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
        // Same as the start listener, but for the end fields and the end edit.
        public void onDateSet(DatePicker view, int year, int month, int day) {
            endYear = year;
            endMonth = month;
            endDay = day;
            endDateEdit.setText(new StringBuilder().append(formatDigits(endYear)).append(formatDigits(endMonth + 1)).append(formatDigits(endDay)));
        }
    };

    /**
     * Pads values below 10 with one leading zero: 7 gives "07", 12 stays "12"; a four-digit year
     * passes through unchanged.
     */
    private static String formatDigits(int number) {
        if (number >= 10)
            return String.valueOf(number);
        else
            return "0" + String.valueOf(number);
    }

    /**
     * Starts again at position 0 and clears the table, so the reply fills an empty table instead
     * of being added to old rows; pageSize is left as it was.
     */
    public final void refreshData() {
        if (needRefresh) {
            pageStart = 0;
            tableLayout.clearData();
            startDate = startDateEdit.getText().toString();
            endDate = endDateEdit.getText().toString();
            requestData(true);
            needRefresh = false;
        }
    }

    @Override
    public void handleResponse(Request request, Response response) {
        // The base class sees every reply first; the code below handles only connected replies to
        // this screen's own requests.
        super.handleResponse(request, response);
        TradePackResponse resp = (TradePackResponse) response;
        RequestPacket packet = resp.response;
        if (RequestPacket.checkConnected(packet, this)) {
            if (request == this.request || request == historyRequest) {
                TradeResult result = TradeResult.parse(packet.payload);
                // Set before the success check, so a failed reply also lets the query button send
                // again.
                needRefresh = true;
                if (!result.isSuccess()) {
                    showMessage(result.getString("21009"));
                    return;
                }
                // The rows are read from the reply as a whole; key 1289 gives the total used by
                // onLoadMore.
                totalCount = result.getInt("1289");
                rowCount = result.getRowCount();
                // The no-record background appears only when the reply has no rows and the table
                // is empty; an empty reply on a later page changes only the background.
                if (rowCount == 0 && tableLayout.getDataModel().size() <= 0) {
                    tableLayout.setBackgroundResource(R.drawable.norecord);
                } else {
                    tableLayout.setBackgroundResource(R.drawable.white_shadow_bg);
                    List tablerow = new ArrayList();
                    if (rowCount > 0) {
                        for (int i = 0; i < rowCount; i++) {
                            TableLayoutGroup.TableRow2 trow = new TableLayoutGroup.TableRow2();
                            String atext[] = new String[headerNames.length];
                            int acolor[] = new int[headerNames.length];
                            for (int j = 0; j < headerNames.length; j++) {
                                // A cell stays "-" when reading the field throws, then passes
                                // through RequestBuilder.formatValue with its field id like any
                                // other value.
                                String colData = "-";
                                try {
                                    colData = result.getString(i, fieldIds[j]).trim();
                                } catch (Exception e) {
                                }
                                colData = RequestBuilder.formatValue(fieldIds[j], colData);

                                atext[j] = colData;
                                // Every cell uses the same color; no per-value coloring is
                                // applied.
                                acolor[j] = getResources().getColor(R.color.list_header_text_color);
                            }

                            trow.values = atext;
                            trow.colors = acolor;
                            tablerow.add(trow);
                        }
                        // The result is stored and the rows are placed at pageStart, so each page
                        // is written at the offset it was requested from.
                        storeResult(result, pageStart);
                        tableLayout.refreshData(tablerow, pageStart);
                    }
                }
                return;
            }
        }

    }

    /**
     * Flag 0 is for an empty field, 1 for a wrong length, and any other value gives the
     * start-after-end message, in the same order the query button checks them.
     */
    public final void showDateError(int flag) {
        if (flag == 0) {
            showMessage("\u3000\u3000\u8D77\u59CB\u65E5\u671F\u548C\u7ED3\u675F\u65E5\u671F\u90FD\u5FC5\u987B\u586B\u5199\u3002");
        } else if (flag == 1) {
            showMessage("\u3000\u3000\u8D77\u59CB\u65E5\u671F\u3001\u7ED3\u675F\u65E5\u671F\u672A\u586B\u5199\u5B8C\u6574\u3002");
        } else {
            showMessage("\u3000\u3000\u8D77\u59CB\u65E5\u671F,\u4E0D\u80FD\u6BD4\u7ED3\u675F\u65E5\u671F\u665A\u3002");
        }
    }

    @Override
    public final boolean onHeaderButtonClick(View v) {
        switch ((Integer) v.getTag()) {
            case 0:// 返回
                finish();
                break;
        }
        return true;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig params) {
        // Style 40 is used with the title taken from the "mark_name" extra in init.
        params.style = 40;
        params.title = title;
        params.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader head) {
        this.header = head;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        // The header is refreshed after the base class has applied the new theme.
        super.onThemeChanged(screenState);
        header.refresh();
    }

}
