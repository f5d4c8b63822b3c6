/*
 * Lists the account's contracts page by page and, for a chosen row, sends one of two requests:
 * type 12308 with a reserved amount and a date, or type 12304 with a contract state and, for some
 * app flags, a date. init reads the request type, builds the form and table, wires the button to a
 * confirm dialog whose positive action sends the request, and ends by sending the first "12300"
 * list query. handleResponse tells replies apart by comparing the request object with the stored
 * queryRequest, setRequest and modifyRequest. List replies fill the table and then call
 * fillFormFromSelection. A successful set or modify reply clears the table and queries again from
 * the start. selectedIndex is shared by the row-click handler, fillFormFromSelection and both
 * confirm actions, and decides which row's "1042" and "1800" values go into a request.
 */
package com.android.dazhihui.ui.delegate.screen.cashbao;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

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
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

/**
 * An activity that also acts as its own header listener; the header gets its title and click
 * handling from this class through configureHeader.
 */
public class CashBaoEntrust extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    /**
     * Holds the latest 12308 request, so handleResponse can match its reply by reference; each
     * confirm replaces it.
     */
    TradeRequest setRequest;
    /**
     * Holds the latest 12304 request, matched by reference in handleResponse in the same way as
     * setRequest.
     */
    TradeRequest modifyRequest;
    /**
     * Read from the "id_Mark" extra. 12308 and 12304 each pick a form layout and a request; any
     * other value leaves the button unwired, and the screen only lists.
     */
    int entrustType;
    /**
     * Row index whose "1042" and "1800" values are sent with a request. It starts at 0 and is
     * changed by row clicks and by fillFormFromSelection.
     */
    int selectedIndex;
    Spinner stateSpinner;
    //合约代码
    EditText stockCodeEdit;
    //合约名称
    EditText stockNameEdit;

    /**
     * Despite its name, bound to the DateEdit view; it holds the date text that both request types
     * send.
     */
    EditText amountEdit;
    //保留额度
    EditText amountInputEdit;
    /**
     * Its visibility decides whether a 12304 request carries the date "1023".
     */
    TableRow dateRow;
    /**
     * Each entry is a display label and the code sent as "1026". The spinner position indexes this
     * array directly, so the adapter must list the labels in the same order.
     */
    public final String[][] stateOptions = { { "正常", "0" }, { "暂停", "1" },
    };
    private TextView dateText;
    private TableRow amountRow;
    private TableRow stateRow;
    private String[] columnHeaders;
    private String[] columnKeys;
    private TableLayoutGroup tableLayout;
    /**
     * Rows asked for in each list request: 20 on the first load, on refresh and after a set or
     * modify, and 10 for each further page.
     */
    private int pageSize = 20;
    /**
     * Sent as "1206" and also passed as the page key to storeResult and refreshData; onLoadMore
     * sets it from its pageNo argument.
     */
    private int pageOffset = 0;
    /**
     * Only the newest list request is kept, so replies to older list requests match no branch in
     * handleResponse and are ignored.
     */
    private TradeRequest queryRequest;
    /**
     * Taken from "1289" in each successful list reply; onLoadMore stops once the requested page
     * reaches it.
     */
    protected int totalPages = 0;
    /**
     * Row count of the latest list reply only, not a running total over pages.
     */
    protected int totalCount = 0;
    protected boolean isFirstQuery = true;
    protected int startIndex = 0;
    public String[][] tableValues = null;
    public int[][] tableColors = null;
    /**
     * Seeds for the date picker. month is zero-based like DatePicker's, so it is one less than the
     * two month digits in the date text.
     */
    private int year, month, day;
    private TableLayoutGroup.TableRow2 selectedRow;
    private int sortIndex = 0;
    private byte listType = 1;
    private boolean hasLoaded;
    /**
     * Code from the "codes" extra; when it is set, every list reply with rows looks for the row
     * whose "1090" equals it.
     */
    private String presetCode;
    private DzhHeader header;
    /**
     * Taken from the "name_Mark" extra; used both as the header title and as the confirm dialog
     * title.
     */
    String title;

    @Override
    public final void init(Bundle savedInstanceState) {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, which matches neither request type below.
            entrustType = bundle.getInt("id_Mark");
            title = bundle.getString("name_Mark");
            presetCode = bundle.getString("codes");
        }
        // The dictionary gives two parallel arrays: row 0 holds the header labels and row 1 the
        // reply keys. handleResponse reads column j with columnKeys[j] for every header, so both
        // arrays need the same length.
        String[][] combined = DictionaryLoader.loadDictionary("12301");
        columnHeaders = combined[0];
        columnKeys = combined[1];
        setContentView(R.layout.trade_cashbao_entrust);
        header = ((DzhHeader) findViewById(R.id.mainmenu_upbar));
        header.setup(this, this);
        stockCodeEdit = ((EditText) findViewById(R.id.StockCodeEdit));
        stockNameEdit = ((EditText) findViewById(R.id.StockNameEdit));

        // The view IDs are crossed with the field names: the AmountEdit view goes to
        // amountInputEdit, and the DateEdit view goes to amountEdit.
        amountInputEdit = ((EditText) findViewById(R.id.AmountEdit));
        amountEdit = ((EditText) findViewById(R.id.DateEdit));
        stateSpinner = ((Spinner) findViewById(R.id.StateEdit));
        dateText = ((TextView) findViewById(R.id.DateText));
        amountRow = ((TableRow) findViewById(R.id.AmountRow));
        dateRow = ((TableRow) findViewById(R.id.DateRow));
        stateRow = ((TableRow) findViewById(R.id.StateRow));
        tableLayout = ((TableLayoutGroup) findViewById(R.id.entrustable_tableLayout));
        tableLayout.setHeaderColumn(columnHeaders);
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
            public final void onLoadMore(int pageNo) {
                // Example: with totalPages 3, pageNo 3 only ends the loading state, while pageNo 2
                // sends a request with offset 2 and 10 rows.
                if (pageNo >= totalPages) {
                    tableLayout.finishLoading();
                    return;
                }
                pageSize = 10;
                pageOffset = pageNo;
                requestEntrustList();
            }

            @Override
            public final void onRefresh() {
                // A refresh starts again from offset 0 with the larger first-page size.
                pageSize = 20;
                pageOffset = 0;
                requestEntrustList();
            }
        });
        tableLayout.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {
            @Override
            public final void onRowLongClick(TableLayoutGroup.TableRow2 tableRow) {
            }

            @Override
            public final void onColumnClick(int pageNo) {
            }

            @Override
            public final void onRowClick(TableLayoutGroup.TableRow2 tableRow, int pageNo) {
                // pageNo is used as the row index into the stored result. Before any click,
                // selectedIndex is the row that pre-filled the form (or 0), and account "1042" and
                // org "1800" are read from that row.
                selectedIndex = pageNo;
                selectedRow = tableRow;

                // Clearing the reserved amount keeps a value typed for one contract from being
                // sent with another.
                clearAmount();
                Hashtable<String, String> entry = getRowData(selectedIndex);
                String code = StringUtils.nullToEmpty(entry.get("1090"));
                String name = StringUtils.nullToEmpty(entry.get("1091"));
                stockCodeEdit.setText(code);
                stockNameEdit.setText(name);
            }
        });
        // The field initializer for firstLoad runs during construction, before init, so this true
        // stays in place until the first list reply that has rows.
        firstLoad = true;
        // The 12308 form asks for a reserved amount and a date, so the state row is removed from
        // the layout.
        if (entrustType == 12308) {
            // GONE removes the row from layout and does not only hide it.
            stateRow.setVisibility(View.GONE);
            // Under flag 8624 the date is fixed and its row hidden, so the user cannot change it,
            // yet it is still sent as "1598".
            if (AppConfig.getAppFlag() == 8624) {
                amountEdit.setText("20500101");
                dateRow.setVisibility(View.GONE);
            } else if (AppConfig.getAppFlag() == 8647
                    || AppConfig.getAppFlag() == 8654) {
                // For other flags the date starts at the current date, and tapping the field opens
                // picker dialog 1.
                String datatime = RequestBuilder.getCurrentDate();
                amountEdit.setText(datatime);
                amountEdit.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        CashBaoEntrust.this.showDialog(1);
                    }
                });
            } else {
                String datatime = RequestBuilder.getCurrentDate();
                amountEdit.setText(datatime);
                amountEdit.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        CashBaoEntrust.this.showDialog(1);
                    }
                });
            }
            try {
                // The text is read as a four-digit year, two-digit month and two-digit day. For
                // example, "20500101" gives year 2050, month 0 (January for DatePicker) and day 1.
                // If the text is too short or not numeric, the exception is swallowed and any
                // field not yet set keeps its earlier value, which is 0 at first.
                year = Integer.valueOf(amountEdit.getText().toString().substring(0, 4));
                month = Integer.valueOf(amountEdit.getText().toString().substring(4, 6)) - 1;
                day = Integer.valueOf(amountEdit.getText().toString().substring(6, 8));
            } catch (Exception e2) {
            }
            ((Button) findViewById(R.id.Button01)).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    // In this form only the amount is required before the dialog opens; the 12304
                    // path instead requires a contract code.
                    if(amountInputEdit.getText().toString().equals("")){
                        showMessage("\t\t"+"额度不能为空");
                        return;
                    }
                    // Stays null for any type other than the two handled below.
                    String message = null;
                    if (entrustType == 12308) {
                        StringBuilder messageBuilder = new StringBuilder();
                        messageBuilder.append("产品代码:").append("\t").append(stockCodeEdit.getText().toString()).append("\n");
                        messageBuilder.append("产品名称:").append("\t").append(stockNameEdit.getText().toString()).append("\n");
                        messageBuilder.append("保留额度:").append("\t").append(amountInputEdit.getText().toString()).append("\n");
                        messageBuilder.append("保留日期:").append("\t").append(amountEdit.getText().toString()).append("\n");
                        messageBuilder.append("是否确认设置？");
                        message = messageBuilder.toString();
                    } else if (entrustType == 12304) {
                        if (TextUtils.isEmpty(stockCodeEdit.getText().toString())) {
                            showMessage("\t\t请选择合约");
                            return;
                        }
                        StringBuilder messageBuilder = new StringBuilder();
                        messageBuilder.append("产品代码:").append("\t").append(stockCodeEdit.getText().toString()).append("\n");
                        messageBuilder.append("产品名称:").append("\t").append(stockNameEdit.getText().toString()).append("\n");
                        if (AppConfig.getAppFlag() == 8661
                                || AppConfig.getAppFlag() == 8662) {
                            messageBuilder.append("预约取款日期:").append("\t").append(amountEdit.getText().toString()).append("\n");
                        }
                        // The label is looked up by spinner position, so the spinner order must
                        // match stateOptions.
                        messageBuilder.append("合约状态:").append("\t").append(stateOptions[stateSpinner.getSelectedItemPosition()][0]).append("\n");
                        message = messageBuilder.toString();
                    }
                    ConfirmDialog confirmDialog = new ConfirmDialog();
                    confirmDialog.setTitle(title);
                    confirmDialog.message = message;
                    // Nothing is sent until the user confirms; the cancel button has no listener
                    // and sends nothing.
                    confirmDialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onListener() {

                            if (entrustType == 12308) {
                                Hashtable<String, String> selProdData = getRowData(selectedIndex);
                                // Account "1042" and org "1800" come from the row at
                                // selectedIndex, while the code "1090" comes from the edit box, so
                                // a hand-typed code is sent with the selected row's account.
                                String account = StringUtils.nullToEmpty(selProdData.get("1042"));
                                String orgid = StringUtils.nullToEmpty(selProdData.get("1800"));
                                String name = stockCodeEdit.getText().toString();
                                String str2 = amountInputEdit.getText().toString();
                                String date = amountEdit.getText().toString();

                                // "1598" carries the date text and "1737" the reserved amount.
                                TradeResult builder = RequestBuilder.create("12308")
                                        .put("1042", account).put("1598", date).put("1737", str2).put("1800", orgid).put("1090", name);
                                RequestPacket[] packets = { new RequestPacket(builder.build()) };
                                setRequest = new TradeRequest(packets);
                                // The request is registered before it is sent, so that
                                // handleResponse receives its reply.
                                registRequestListener(setRequest);
                                sendRequest(setRequest, true);
                                // The amount field is cleared as soon as the request goes out,
                                // before any reply arrives.
                                clearAmount();
                            } else if (entrustType == 12304) {
                                Hashtable<String, String> selProdData = getRowData(selectedIndex);
                                String account = StringUtils.nullToEmpty(selProdData.get("1042"));
                                String orgid = StringUtils.nullToEmpty(selProdData.get("1800"));
                                String state = stateOptions[stateSpinner.getSelectedItemPosition()][1];
                                String name = stockCodeEdit.getText().toString();
                                TradeResult builder = RequestBuilder.create("12304")
                                        .put("1042", account).put("1026", state).put("1800", orgid).put("1090", name);
                                // The date "1023" is sent only when the
                                // date row is shown, which is for flags 8661/8662.
                                if (dateRow.getVisibility() == View.VISIBLE) {
                                    builder.put("1023", amountEdit.getText().toString());
                                }
                                RequestPacket[] packets = { new RequestPacket(builder.build()) };
                                modifyRequest = new TradeRequest(packets);
                                registRequestListener(modifyRequest);
                                sendRequest(modifyRequest, true);

                            }
                        }
                    });
                    confirmDialog.setNegativeButton(getString(R.string.cancel), null);
                    confirmDialog.show(CashBaoEntrust.this);
                }
            });
        } else if (entrustType == 12304) {
            // The 12304 form sends a state, and a date only under flags 8661 and 8662; it never
            // uses the amount row.
            amountRow.setVisibility(View.GONE);
            if (AppConfig.getAppFlag() == 8661
                    || AppConfig.getAppFlag() == 8662) {
                dateText.setText("预约取款日期");
                // The withdrawal date defaults to the day after the current date, as returned by
                // AccountMasker.nextDay.
                String datatime = AccountMasker.nextDay(RequestBuilder.getCurrentDate());
                amountEdit.setText(datatime);
                amountEdit.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {

                        CashBaoEntrust.this.showDialog(1);
                    }
                });
                try {
                    year = Integer.valueOf(amountEdit.getText().toString().substring(0, 4));
                    month = Integer.valueOf(amountEdit.getText().toString().substring(4, 6)) - 1;
                    day = Integer.valueOf(amountEdit.getText().toString().substring(6, 8));
                } catch (Exception e) {
                }
            } else {
                dateRow.setVisibility(View.GONE);
            }
            // Flag 8662 also gives the submit button a different label.
            if (AppConfig.getAppFlag() == 8662) {
                Button button1 = (Button) this.findViewById(R.id.Button01);
                button1.setText("\u4fee\u6539");
            }
            // The spinner shows the labels in stateOptions order, so spinner position i maps back
            // to the code stateOptions[i][1].
            String[] stateListRowForDisplay = new String[stateOptions.length];
            for (int i = 0; i < stateListRowForDisplay.length; i++) {
                stateListRowForDisplay[i] = stateOptions[i][0];
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, stateListRowForDisplay);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            stateSpinner.setAdapter(arrayAdapter);
            ((Button) findViewById(R.id.Button01)).setOnClickListener(new View.OnClickListener() {
                // This listener has the same shape as the 12308 one but skips the amount check;
                // entrustType is tested again at click time.
                public final void onClick(View v) {
                    String message = null;
                    if (entrustType == 12308) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("产品代码:").append("\t").append(stockCodeEdit.getText().toString()).append("\n");
                        builder.append("产品名称:").append("\t").append(stockNameEdit.getText().toString()).append("\n");
                        builder.append("保留额度:").append("\t").append(amountInputEdit.getText().toString()).append("\n");
                        builder.append("保留日期:").append("\t").append(amountEdit.getText().toString()).append("\n");
                        builder.append("是否确认设置？");
                        message = builder.toString();
                    } else if (entrustType == 12304) {
                        // An empty contract code stops here with a prompt, before any dialog
                        // opens.
                        if (TextUtils.isEmpty(stockCodeEdit.getText().toString())) {
                            showMessage("\t\t请选择合约");
                            return;
                        }
                        StringBuilder messageBuilder = new StringBuilder();
                        messageBuilder.append("产品代码:").append("\t").append(stockCodeEdit.getText().toString()).append("\n");
                        messageBuilder.append("产品名称:").append("\t").append(stockNameEdit.getText().toString()).append("\n");
                        if (AppConfig.getAppFlag() == 8661
                                || AppConfig.getAppFlag() == 8662) {
                            messageBuilder.append("预约取款日期:").append("\t").append(amountEdit.getText().toString()).append("\n");
                        }
                        messageBuilder.append("合约状态:").append("\t").append(stateOptions[stateSpinner.getSelectedItemPosition()][0]).append("\n");
                        message = messageBuilder.toString();
                    }
                    ConfirmDialog confirmDialog = new ConfirmDialog();
                    confirmDialog.setTitle(title);
                    confirmDialog.message = message;
                    confirmDialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onListener() {

                            if (entrustType == 12308) {
                                Hashtable<String, String> selProdData = getRowData(selectedIndex);
                                String account = StringUtils.nullToEmpty(selProdData.get("1042"));
                                String orgid = StringUtils.nullToEmpty(selProdData.get("1800"));
                                String name = stockCodeEdit.getText().toString();
                                String str2 = amountInputEdit.getText().toString();
                                String date = amountEdit.getText().toString();

                                TradeResult builder = RequestBuilder.create("12308")
                                        .put("1042", account).put("1598", date).put("1737", str2).put("1800", orgid).put("1090", name);
                                RequestPacket[] packets = { new RequestPacket(builder.build()) };
                                setRequest = new TradeRequest(packets);
                                registRequestListener(setRequest);
                                sendRequest(setRequest, true);
                                clearAmount();
                            } else if (entrustType == 12304) {
                                Hashtable<String, String> selData = getRowData(selectedIndex);
                                String account = StringUtils.nullToEmpty(selData.get("1042"));
                                String orgid = StringUtils.nullToEmpty(selData.get("1800"));
                                // The state code comes from the spinner position, and the date is
                                // added below only when the date row is visible.
                                String state = stateOptions[stateSpinner.getSelectedItemPosition()][1];
                                String name = stockCodeEdit.getText().toString();
                                TradeResult builder = RequestBuilder.create("12304").put("1042", account).put("1026", state).put("1800", orgid).put("1090", name);
                                if (dateRow.getVisibility() == View.VISIBLE) {
                                    builder.put("1023", amountEdit.getText().toString());
                                }
                                RequestPacket[] packets = { new RequestPacket(builder.build()) };
                                modifyRequest = new TradeRequest(packets);
                                registRequestListener(modifyRequest);
                                sendRequest(modifyRequest, true);
                            }
                        }
                    });
                    confirmDialog.setNegativeButton(getString(R.string.cancel), null);
                    confirmDialog.show(CashBaoEntrust.this);
                }
            });
        }
        // The reply to this first query reaches handleResponse and, if it has rows, fills the form
        // through fillFormFromSelection.
        requestEntrustList();
    }

    /**
     * Writes the picked date back to the date field and keeps year, month and day in step with it,
     * for when the dialog is reused.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(DatePicker view, int selctedyear,
                                    int monthOfYear, int dayOfMonth) {
            year = selctedyear;
            // month 与 DatePicker 一致, 从 0 开始
            month = monthOfYear;
            day = dayOfMonth;
            StringBuilder builder = new StringBuilder();
            // month + 1 turns the picker's zero-based month back into the calendar month that the
            // date text uses.
            builder.append(RequestBuilder.padZero(year))
                    .append(RequestBuilder.padZero(month + 1))
                    .append(RequestBuilder.padZero(day));
            amountEdit.setText(builder.toString());
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case 1:
                // Only id 1 builds a dialog; any other id returns null.
                dialog = new DatePickerDialog(this, 3, dateSetListener, year, month, day);
                dialog.setTitle("请选择 保留日期");
                // Under flags 8647 and 8654, no date before tomorrow can be picked.
                if (AppConfig.getAppFlag() == 8647
                        || AppConfig.getAppFlag() == 8654) {
                    // 最早只能选择明天
                    Date date1 = new Date();
                    long times = date1.getTime();
                    // The sub-second part is dropped and one day added. Example: 1,000,500 ms
                    // becomes 1,000 s, then 87,400 s, then 87,400,000 ms.
                    date1.setTime((times / 1000 + 24 * 60 * 60) * 1000);
                    ((DatePickerDialog) dialog).getDatePicker().setMinDate(
                            date1.getTime());
                }
            default:
                break;
        }
        return dialog;
    }


    /**
     * Sends the "12300" list request for pageSize rows from pageOffset, where the reply is stored.
     */
    private void requestEntrustList() {
        // "1206" carries pageOffset and "1277" carries pageSize.
        TradeResult builder = RequestBuilder.create("12300").put("1206", pageOffset).put("1277", pageSize);
        RequestPacket[] packets = { new RequestPacket(builder.build()) };
        queryRequest = new TradeRequest(packets);
        registRequestListener(queryRequest);
        sendRequest(queryRequest, true);
    }

    /**
     * Stays true from init until the first list reply with rows when there is no presetCode; then
     * row 0 is chosen once.
     */
    private boolean firstLoad = false;

    /**
     * Chooses which row fills the form after each list reply with rows. The preset path runs on
     * every such reply, while the firstLoad path runs only once. When no row is chosen, the form
     * and selectedIndex stay as they were, except that a preset code is still written into the
     * code field.
     */
    private void fillFormFromSelection() {
        int positionToUse = -1;
        if (!TextUtils.isEmpty(presetCode)) {
            stockCodeEdit.setText(presetCode);
            // The search covers every row in the table's data model, not only the page that just
            // arrived.
            int size = tableLayout.getDataModel().size();
            for (int i = 0; i < size; i++) {
                String code = getRowData(i).get("1090");
                // The first matching row wins; rows with no "1090" value are skipped.
                if (code != null && code.equals(presetCode)) {
                    positionToUse = i;
                    break;
                }
            }
        } else if (firstLoad) {
            firstLoad = false;
            positionToUse = 0;
        }

        // selectedIndex changes only when a row was found.
        if (positionToUse >= 0) {
            selectedIndex = positionToUse;
            Hashtable<String, String> entry = getRowData(positionToUse);
            String code = StringUtils.nullToEmpty(entry.get("1090"));
            String name = StringUtils.nullToEmpty(entry.get("1091"));
            String state = StringUtils.nullToEmpty(entry.get("1026"));
            stockCodeEdit.setText(code);
            stockNameEdit.setText(name);
            {
                // Selects the option whose code equals the row's "1026". If nothing matches,
                // including an empty state, the spinner stays where it was.
                int len = stateOptions.length;
                for (int i = 0; i < len; i++) {
                    if (state.equals(stateOptions[i][1])) {
                        stateSpinner.setSelection(i);
                    }
                }
            }
        }
    }

    final void clearAmount() {
        // The null check allows this to be called before init has bound the view.
        if (amountInputEdit != null) {
            amountInputEdit.setText("");
        }
    }


    @Override
    public void handleResponse(Request request, Response response) {
        // The base class handles the response first; after that, nothing more is done unless
        // checkConnected passes.
        super.handleResponse(request, response);
        RequestPacket request2 = ((TradePackResponse) response).response;
        if (RequestPacket.checkConnected(request2, this)) {
            if (request == queryRequest) {
                // A list reply: on success it builds one table row per reply row, in header order.
                TradeResult result = TradeResult.parse(request2.payload);
                if (result.isSuccess()) {
                    hasLoaded = true;
                    totalPages = result.getInt("1289");
                    totalCount = result.getRowCount();
                    // The no-record background appears only when the reply is empty and the table
                    // holds nothing; an empty later page leaves the existing rows shown.
                    if (totalCount == 0 && tableLayout.getDataModel().size() <= 0) {
                        tableLayout.setBackgroundResource(R.drawable.norecord);
                    } else {
                        tableLayout.setBackgroundResource(R.drawable.white_shadow_bg);
                        List<TableLayoutGroup.TableRow2> list = new ArrayList<>();
                        StringBuilder builder = new StringBuilder();
                        if (totalCount > 0) {
                            for (int i = 0; i < totalCount; i++) {
                                TableLayoutGroup.TableRow2 row = new TableLayoutGroup.TableRow2();
                                String[] valueRow = new String[columnHeaders.length];
                                int[] colorRow = new int[columnHeaders.length];
                                for (int j = 0; j < columnHeaders.length; j++) {
                                    try {
                                        // Any exception while reading, such as trim on a missing
                                        // value, puts "-" in the cell; every cell, "-" included,
                                        // then goes through formatValue with its column key.
                                        valueRow[j] = result.getString(i, columnKeys[j]).trim();
                                    } catch (Exception e) {
                                        valueRow[j] = "-";
                                    }
                                    valueRow[j] = RequestBuilder.formatValue(columnKeys[j], valueRow[j]);
                                    colorRow[j] = getResources().getColor(R.color.list_header_text_color);
                                }
                                row.values = valueRow;
                                row.colors = colorRow;
                                list.add(row);
                            }
                            // Storing comes before fillFormFromSelection, which looks up rows
                            // through getRowData.
                            storeResult(result, pageOffset);
                            tableLayout.refreshData(list, pageOffset);
                            fillFormFromSelection();
                        }

                    }
                } else {
                    // On failure, the message in "21009" is shown and the table is left as it is.
                    showMessage(result.getString("21009"));
                }
            } else if (request == setRequest || request == modifyRequest) {
                TradeResult result = TradeResult.parse(request2.payload);
                if (result.isSuccess()) {
                    // On success, the message shown comes from "1208" of the first reply row.
                    showMessage(result.getString(0, "1208"));
                    // The table is emptied and reloaded from offset 0 with 20 rows. firstLoad is
                    // already false by then, so without presetCode the form is not refilled and
                    // selectedIndex keeps its value.
                    tableLayout.clearData();
                    tableLayout.reset();
                    tableLayout.postInvalidate();
                    pageOffset = 0;
                    pageSize = 20;
                    requestEntrustList();
                } else {
                    showMessage(result.getString("21009"));
                }
            }
        }
    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        // Only the button tagged 0 closes the screen; the method returns false for every button.
        int pos = ((Integer) view.getTag()).intValue();
        if (pos == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        // The header title comes from the "name_Mark" extra, and header clicks are sent to this
        // activity.
        String title = this.title;
        config.style = 40;
        config.title = title;
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader header) {
        // Replaces the header reference that onThemeChanged refreshes.
        this.header = header;
    }

    @Override
    protected final void onThemeChanged(ScreenState state) {
        super.onThemeChanged(state);
        // The header is redrawn after the base class has applied the new theme.
        header.refresh();
    }
}
