/*
 * Shows a table of CashBao trade records fetched from the server and lets the user act on a row,
 * with the mode chosen by the int extra id_Mark. init reads the launch extras, loads the column
 * titles and field keys for that mode from DictionaryLoader, and wires up the table, paging,
 * date-range search and code search. onResume then calls reloadData, which resets paging and calls
 * queryList to build and send queryRequest. handleResponse fills the table from the reply. A row
 * click leads to showDetail, showConfirm or the options menu, whose confirm actions send sign,
 * cancel, redeem or detail requests, or open CashBaoElectronSignForGuohai through signContract.
 * Each reply is matched to its request by reference against the request fields, and a successful
 * action reply reloads the list.
 */
package com.android.dazhihui.ui.delegate.screen.cashbao;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.android.dazhihui.ui.delegate.screen.otc.OtcState;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.screen.stock.SearchStockScreen;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * The activity implements both DzhHeader listener interfaces itself, so header.setup(this, this)
 * in init makes configureHeader supply the header's title and style and onHeaderButtonClick handle
 * its buttons.
 */
public class CashBaoQuirys extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    /**
     * Column titles and response field keys, taken from rows 0 and 1 of the loaded dictionary.
     * Index j of one matches index j of the other, and handleResponse, showDetail and showConfirm
     * walk them in step.
     */
    private String[] headerNames;
    private String[] fieldKeys;
    private DzhHeader header;
    /**
     * Launch extra id_Mark; it selects the dictionary, the request that queryList builds and what
     * a row click does.
     */
    int functionId;
    String screenTitle;
    private boolean cancelMark;
    private boolean historyMark;
    private boolean codeQueryMark;
    /**
     * markType 1 turns the 12300 and 12314 lists into action lists (a confirm dialog or the
     * options menu) instead of detail views; any other value opens details for those ids.
     */
    int markType;
    /**
     * tradeMode 12316 is checked before functionId in both the row-click dispatch and the confirm
     * dispatch, so in that mode a confirmed row is always redeemed.
     */
    int tradeMode;
    TableLayoutGroup tableView;
    LinearLayout historyLayout;
    private Button reserveButton;
    private LinearLayout searchLayout;
    EditText startDateEdit;
    EditText endDateEdit;
    private Button searchButton;
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    String startDate;
    String endDate;
    EditText codeEdit;
    private Button codeSearchButton;
    /**
     * pageSize and pageStart describe the next page to request: 20 rows from 0 on a refresh or
     * reload, and 10 rows from the table's load-more index otherwise. Only the 12454, 12456 and
     * 12976 queries send them, but handleResponse also uses pageStart as the offset where returned
     * rows are placed.
     */
    int pageSize = 20;
    int pageStart = 0;
    protected boolean needRefresh = true;
    protected int rowCount = 0;
    protected int pageIndex = 0;
    /**
     * Record total from the last successful query reply (key 1289); onLoadMore stops asking once
     * the requested start index reaches it.
     */
    protected int totalRecords = 0;
    public String[][] dataRows = null;
    public int[][] dataTypes = null;
    /**
     * Each action keeps its request in its own field so handleResponse can tell replies apart by
     * reference. A new request of the same kind replaces the previous one in that field.
     */
    private TradeRequest queryRequest;
    TradeRequest fundSignRequest;
    TradeRequest reserveCancelRequest;
    private TradeRequest redeemRequest;
    TradeRequest detailRequest;
    /**
     * Set true by a successful query reply. The date search button only re-queries while it is
     * true and clears it after sending, so repeated taps before the reply arrives do not start
     * extra queries.
     */
    boolean listLoaded;
    /**
     * Index and row object of the last clicked row. Every row action reads them later, so they
     * must be set before showDetail, showConfirm, sendRedeem, signContract or handleMenuItem runs;
     * selectedRow is 0 until a row is clicked.
     */
    int selectedRow;
    TableLayoutGroup.TableRow2 selectedData;
    /**
     * idType "2" auto-signs a single-row reply and, under the 8626 flag, adds 1026 and 6002 to the
     * 12382 query; idType "1" sets OtcState.accountStatus for rows that are already signed.
     */
    private String idType;
    private String codeMark;
    private String appropriatenessCode;
    /**
     * Launch flags that pick the 1026 value for 12376 and the extras passed to the signing screen.
     * ggTopenFlag also makes a single-row reply go straight to signContract.
     */
    private boolean ggTopenFlag;
    private int shShzType;
    private int protocolType;
    private boolean xwrSignFlag;
    /**
     * Counts accepted date searches; init copies the default dates into the edit boxes only while
     * it is 0.
     */
    int searchCount = 0;
    /**
     * Text from the code box, sent as 6002 by the 12382 query when codeQueryMark is set. It stays
     * empty until the code search button is pressed.
     */
    String codeText = "";
    /**
     * Launch extra str1026. When it is non-blank it replaces whatever 1026 value queryList chose
     * for 12376 and 12382.
     */
    private String str1026 = null;
    /**
     * Stores the picked start date and writes it into the box as an eight-digit year, month, day
     * string. DatePicker months start at 0, so the month is shifted by one before padding: month
     * index 0 becomes 01 and index 11 becomes 12.
     */
    private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(DatePicker view, int year, int month, int day) {
            CashBaoQuirys.this.startYear = year;
            CashBaoQuirys.this.startMonth = month;
            CashBaoQuirys.this.startDay = day;
            CashBaoQuirys.this.startDateEdit.setText(new StringBuilder().append(padTwoDigits(CashBaoQuirys.this.startYear)).append(padTwoDigits(CashBaoQuirys.this.startMonth + 1)).append(padTwoDigits(CashBaoQuirys.this.startDay)));
        }
    };
    /**
     * Works like the start listener, but for the end date fields and the end box.
     */
    private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(DatePicker view, int year, int month, int day) {
            CashBaoQuirys.this.endYear = year;
            CashBaoQuirys.this.endMonth = month;
            CashBaoQuirys.this.endDay = day;
            CashBaoQuirys.this.endDateEdit.setText(new StringBuilder().append(padTwoDigits(CashBaoQuirys.this.endYear)).append(padTwoDigits(CashBaoQuirys.this.endMonth + 1)).append(padTwoDigits(CashBaoQuirys.this.endDay)));
        }
    };

    /**
     * Reads the launch extras with their defaults, configures the table and its listeners, and
     * sets up the optional history date search and code search. It sends no request itself; the
     * query is issued by onResume's reloadData.
     */
    @Override
    public final void init(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.trade_tianfufund_query);
        Bundle bundle = getIntent().getExtras();
        this.functionId = bundle.getInt("id_Mark");
        this.screenTitle = bundle.getString("name_Mark");
        this.idType = bundle.getString("id_type");
        // A missing id_type becomes "0" so the later equals checks on idType have a value to test;
        // a missing code_mark becomes empty.
        if (this.idType == null) {
            this.idType = "0";
        }
        this.codeMark = bundle.getString("code_mark");
        if (this.codeMark == null) {
            this.codeMark = "";
        }
        this.appropriatenessCode = bundle.getString("approriateness_code_mark");
        this.cancelMark = bundle.getBoolean("cancel_Mark", false);
        this.historyMark = bundle.getBoolean("History_Mark", false);
        this.codeQueryMark = bundle.getBoolean("Code_query_Mark", false);
        this.markType = bundle.getInt("mark_type", 0);
        this.tradeMode = bundle.getInt("trade_trade");
        this.ggTopenFlag = bundle.getBoolean("isggtopen", false);
        this.shShzType = bundle.getInt("sh_sz_type");
        this.protocolType = bundle.getInt("protocoltype");
        this.xwrSignFlag = bundle.getBoolean("isxwrsign", false);
        this.str1026 = bundle.getString("str1026");
        String[][] tmp = null;
        // Picks the dictionary for this mode. Most ids load the next id up, so 12294 loads
        // "12295", while 12314 and 12316 share "12315". Any other id leaves tmp null, and the
        // column arrays stay unset.
        switch (this.functionId) {
            case 12294:
                tmp = DictionaryLoader.loadDictionary("12295");
                break;
            case 12298:
                tmp = DictionaryLoader.loadDictionary("12299");
                break;
            case 12300:
                tmp = DictionaryLoader.loadDictionary("12301");
                break;
            case 12302:
                tmp = DictionaryLoader.loadDictionary("12303");
                break;
            case 12310:
                tmp = DictionaryLoader.loadDictionary("12311");
                break;
            case 12314:
            case 12316:
                tmp = DictionaryLoader.loadDictionary("12315");
                break;
            case 12376:
                tmp = DictionaryLoader.loadDictionary("12377");
                break;
            case 12382:
                tmp = DictionaryLoader.loadDictionary("12383");
                break;
            case 12454:
                tmp = DictionaryLoader.loadDictionary("12455");
                break;
            case 12456:
                tmp = DictionaryLoader.loadDictionary("12457");
                break;
            case 12520:
                tmp = DictionaryLoader.loadDictionary("12521");
                break;
            case 12976:
                tmp = DictionaryLoader.loadDictionary("12977");
                break;
            default:
                break;
        }
        if (tmp != null) {
            this.headerNames = tmp[0];
            this.fieldKeys = tmp[1];
        }
        this.header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
        // Only 12382 centres its title. Rule 13 is CENTER_IN_PARENT, and 60dip margins keep long
        // titles clear of the header buttons.
        if (this.functionId == 12382) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(13);
            Resources res = this.header.getResources();
            layoutParams.setMargins((int) res.getDimension(ResourceIds.DimenRes.dip60), 0, (int) res.getDimension(ResourceIds.DimenRes.dip60), 0);
            this.header.getTitleView().setLayoutParams(layoutParams);
        }
        this.header.setup(this, this);
        this.historyLayout = (LinearLayout) findViewById(ResourceIds.Id.historysearch_layout01);
        this.tableView = (TableLayoutGroup) findViewById(ResourceIds.Id.entrustable_tableLayout_h);
        this.tableView.setHeaderColumn(this.headerNames);
        this.tableView.setPullDownLoading(false);
        this.tableView.setColumnClickable(null);
        this.tableView.setContinuousLoading(true);
        this.tableView.setHeaderBackgroundColor(getResources().getColor(ResourceIds.Color2.white));
        this.tableView.setDrawHeaderSeparateLine(false);
        this.tableView.setHeaderTextColor(getResources().getColor(ResourceIds.Color2.gray));
        this.tableView.setHeaderFontSize(getResources().getDimension(ResourceIds.DimenRes.font_smaller));
        this.tableView.setHeaderHeight((int) getResources().getDimension(ResourceIds.DimenRes.dip30));
        this.tableView.setLeftPadding(25);
        this.tableView.setHeaderDivideDrawable(getResources().getDrawable(ResourceIds.Drawable2.list_trade_division));
        this.tableView.setListDivideDrawable(getResources().getDrawable(ResourceIds.Drawable2.list_trade_division));
        this.tableView.setStockNameColor(getResources().getColor(ResourceIds.Color2.list_header_text_color));
        // onRefresh restarts from the first 20 rows. onLoadMore asks for 10 more from startIndex
        // unless startIndex is already at or past totalRecords. With totalRecords 25, startIndex
        // 20 queries from row 20, while startIndex 25 only ends the loading state.
        this.tableView.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
            @Override
            public final void onRefresh() {
                CashBaoQuirys.this.pageSize = 20;
                CashBaoQuirys.this.pageStart = 0;
                CashBaoQuirys.this.queryList(false);
            }

            @Override
            public final void onLoadMore(int startIndex) {
                if (startIndex >= CashBaoQuirys.this.totalRecords) {
                    CashBaoQuirys.this.tableView.finishLoading();
                    return;
                }
                CashBaoQuirys.this.pageSize = 10;
                CashBaoQuirys.this.pageStart = startIndex;
                CashBaoQuirys.this.queryList(false);
            }
        });
        this.tableView.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {
            @Override
            public final void onColumnClick(int column) {
            }

            @Override
            public final void onRowLongClick(TableLayoutGroup.TableRow2 row) {
            }

            @Override
            public final void onRowClick(TableLayoutGroup.TableRow2 row, int rowIndex) {
                CashBaoQuirys.this.selectedRow = rowIndex;
                CashBaoQuirys.this.selectedData = row;
                if (CashBaoQuirys.this.tradeMode == 12316) {
                    CashBaoQuirys.this.showConfirm();
                    return;
                }
                switch (CashBaoQuirys.this.functionId) {
                    case 12300:
                        if (CashBaoQuirys.this.markType == 1) {
                            CashBaoQuirys.this.showConfirm();
                            return;
                        } else {
                            CashBaoQuirys.this.showDetail();
                            return;
                        }
                    case 12314:
                        if (CashBaoQuirys.this.markType == 1) {
                            CashBaoQuirys.this.openOptionsMenu();
                            return;
                        } else {
                            CashBaoQuirys.this.showDetail();
                            return;
                        }
                    case 12316:
                        CashBaoQuirys.this.showConfirm();
                        return;
                    case 12376:
                    case 12382:
                        CashBaoQuirys.this.showConfirm();
                        return;
                    case 12520:
                        // 12520 builds its confirm text from the stored row instead of using
                        // showConfirm. An index outside the table's data model, or a null row map,
                        // does nothing.
                        if (CashBaoQuirys.this.selectedRow >= 0 && CashBaoQuirys.this.selectedRow <= CashBaoQuirys.this.tableView.getDataModel().size() - 1) {
                            Hashtable<String, String> info = CashBaoQuirys.this.getRowData(CashBaoQuirys.this.selectedRow);
                            if (info != null) {
                                String entrustTime = StringUtils.nullToEmpty(info.get("1038"));
                                String dealTime = StringUtils.nullToEmpty(info.get("1039"));
                                String fundCode = StringUtils.nullToEmpty(info.get("1090"));
                                String fundName = StringUtils.nullToEmpty(info.get("1091"));
                                String tradeQty = StringUtils.nullToEmpty(info.get("1111"));
                                String moneyRedeem = StringUtils.nullToEmpty(info.get("1027"));
                                // Five labelled lines, each ending in a newline, built from keys
                                // 1038, 1039, 1090 joined with 1091, 1111 and 1027. Missing values
                                // show as empty text.
                                StringBuilder sb = new StringBuilder();
                                sb.append("委托日期:\t").append(entrustTime).append("\n");
                                sb.append("委托时间:\t").append(dealTime).append("\n");
                                sb.append("委托产品:\t").append(fundCode + fundName).append("\n");
                                sb.append("委托份额:\t").append(tradeQty).append("\n");
                                sb.append("巨额赎回:\t").append(moneyRedeem).append("\n");
                                ConfirmDialog confirmDialog = new ConfirmDialog();
                                confirmDialog.setTitle(CashBaoQuirys.this.screenTitle);
                                confirmDialog.message = sb.toString();
                                confirmDialog.setCancelable(false);
                                confirmDialog.setPositiveButton(CashBaoQuirys.this.getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public final void onListener() {
                                        if (CashBaoQuirys.this.tradeMode == 12316) {
                                            CashBaoQuirys.this.sendRedeem();
                                            return;
                                        }
                                        switch (CashBaoQuirys.this.functionId) {
                                            case 12300:
                                                Hashtable<String, String> rowMap = CashBaoQuirys.this.getRowData(CashBaoQuirys.this.selectedRow);
                                                String fundCode1 = StringUtils.nullToEmpty(rowMap.get("1090"));
                                                String callArg = StringUtils.nullToEmpty(rowMap.get("1800"));
                                                String fundCompany = StringUtils.nullToEmpty(rowMap.get("1042"));
                                                CashBaoQuirys.this.fundSignRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(RequestBuilder.create("12306").put("1042", fundCompany).put("1090", fundCode1).put("1800", callArg).build())});
                                                CashBaoQuirys.this.registRequestListener(CashBaoQuirys.this.fundSignRequest);
                                                CashBaoQuirys.this.sendRequest(CashBaoQuirys.this.fundSignRequest, true);
                                                return;
                                            case 12314:
                                                Hashtable<String, String> rowMap1 = CashBaoQuirys.this.getRowData(CashBaoQuirys.this.selectedRow);
                                                String busiCode = StringUtils.nullToEmpty(rowMap1.get("1192"));
                                                String fundCode2 = StringUtils.nullToEmpty(rowMap1.get("1090"));
                                                String callArg1 = StringUtils.nullToEmpty(rowMap1.get("1800"));
                                                String startDate = StringUtils.nullToEmpty(rowMap1.get("1287"));
                                                String tradeQty1 = StringUtils.nullToEmpty(rowMap1.get("1186"));
                                                TradeResult tradeResult = RequestBuilder.create("12312").put("1026", "2").put("1287", startDate).put("1192", busiCode).put("1090", fundCode2).put("1186", tradeQty1).put("1800", callArg1);
                                                CashBaoQuirys.this.reserveCancelRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(tradeResult.build())});
                                                CashBaoQuirys.this.registRequestListener(CashBaoQuirys.this.reserveCancelRequest);
                                                CashBaoQuirys.this.sendRequest(CashBaoQuirys.this.reserveCancelRequest, true);
                                                return;
                                            case 12316:
                                                CashBaoQuirys.this.sendRedeem();
                                                return;
                                            case 12376:
                                            case 12382:
                                                CashBaoQuirys.this.signContract();
                                                return;
                                            case 12520:
                                                String callArg2 = StringUtils.nullToEmpty(CashBaoQuirys.this.getRowData(CashBaoQuirys.this.selectedRow).get("1800"));
                                                CashBaoQuirys.this.detailRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(RequestBuilder.create("12008").put("1800", callArg2).build())});
                                                CashBaoQuirys.this.registRequestListener(CashBaoQuirys.this.detailRequest);
                                                CashBaoQuirys.this.sendRequest(CashBaoQuirys.this.detailRequest, true);
                                                return;
                                            default:
                                                return;
                                        }
                                    }
                                });
                                // The cancel button has no listener, so declining sends nothing.
                                confirmDialog.setNegativeButton(CashBaoQuirys.this.getString(ResourceIds.StringIds2.cancel), null);
                                confirmDialog.show(CashBaoQuirys.this);
                                return;
                            }
                            return;
                        }
                        return;
                    default:
                        CashBaoQuirys.this.showDetail();
                        return;
                }
            }
        });
        // The Button01 view is configured only for 12314 with markType 1: it is made visible,
        // labelled, and opens CashBaoReserve with id_Mark 0. In every other mode its visibility
        // comes from the layout.
        this.reserveButton = (Button) findViewById(ResourceIds.Id.Button01);
        switch (this.functionId) {
            case 12314:
                if (this.markType == 1) {
                    this.reserveButton.setVisibility(View.VISIBLE);
                    this.reserveButton.setText("新增预约");
                    this.reserveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            Bundle extras = new Bundle();
                            extras.putInt("id_Mark", 0);
                            extras.putString("name_Mark", "新增预约取款");
                            CashBaoQuirys.this.startScreen(CashBaoReserve.class, extras);
                        }
                    });
                }
                break;
            default:
                break;
        }
        // searchLayout and historyLayout both refer to the historysearch_layout01 view.
        this.searchLayout = (LinearLayout) findViewById(ResourceIds.Id.historysearch_layout01);
        this.startDateEdit = (EditText) findViewById(ResourceIds.Id.historysearch_et1);
        this.endDateEdit = (EditText) findViewById(ResourceIds.Id.historysearch_et2);
        this.searchButton = (Button) findViewById(ResourceIds.Id.historysearch_button1);
        // Both dates start as RequestBuilder.getCurrentDate(), and only history mode moves the
        // start back to getDefaultStartDate(). Non-history modes keep these values, though only
        // the 12454, 12456 and 12976 requests send them.
        this.startDate = RequestBuilder.getCurrentDate();
        this.endDate = RequestBuilder.getCurrentDate();
        if (this.historyMark) {
            this.startDate = RequestBuilder.getDefaultStartDate();
            this.searchLayout.setVisibility(View.VISIBLE);
            // Before any search the boxes show the defaults; after a search the text in the boxes
            // becomes the query range.
            if (this.searchCount == 0) {
                this.startDateEdit.setText(this.startDate);
                this.endDateEdit.setText(this.endDate);
            } else {
                this.startDate = this.startDateEdit.getText().toString();
                this.endDate = this.endDateEdit.getText().toString();
            }
            this.startDateEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    CashBaoQuirys.this.showDialog(0);
                }
            });
            this.endDateEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    CashBaoQuirys.this.showDialog(1);
                }
            });
            this.searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The checks run in order: an empty box gives error 0, a box that is not eight
                    // characters long gives error 1, and a start later than the end gives error 2.
                    // Plain string comparison orders the dates correctly because both are
                    // fixed-width digits with the year first. With equal years, start month 03
                    // against end month 02 compares greater and is rejected.
                    if (CashBaoQuirys.this.startDateEdit.getText().toString().length() == 0 || CashBaoQuirys.this.endDateEdit.getText().toString().length() == 0) {
                        CashBaoQuirys.this.showDateError(0);
                    } else if (CashBaoQuirys.this.startDateEdit.getText().toString().length() != 8 || CashBaoQuirys.this.endDateEdit.getText().toString().length() != 8) {
                        CashBaoQuirys.this.showDateError(1);
                    } else if (CashBaoQuirys.this.startDateEdit.getText().toString().compareTo(CashBaoQuirys.this.endDateEdit.getText().toString()) > 0) {
                        CashBaoQuirys.this.showDateError(2);
                    } else {
                        // Sends only if the last query has answered. It clears the table, sets
                        // pageStart to 0, copies the boxes into the range fields, and marks the
                        // list as not loaded until the next successful reply.
                        if (CashBaoQuirys.this.listLoaded) {
                            CashBaoQuirys.this.pageStart = 0;
                            CashBaoQuirys.this.tableView.clearData();
                            CashBaoQuirys.this.startDate = CashBaoQuirys.this.startDateEdit.getText().toString();
                            CashBaoQuirys.this.endDate = CashBaoQuirys.this.endDateEdit.getText().toString();
                            CashBaoQuirys.this.queryList(true);
                            CashBaoQuirys.this.listLoaded = false;
                        }
                        // searchCount rises for every valid search, even when no query was sent.
                        CashBaoQuirys.this.searchCount++;
                    }
                }
            });
            // Seeds the start picker from the start box text, which must be an eight-digit string
            // at this point; the month is lowered by one for DatePickerDialog. The end picker is
            // seeded from today through Calendar fields 1, 2 and 5 (YEAR, MONTH, DAY_OF_MONTH),
            // whose month is already zero-based.
            this.startYear = Integer.valueOf(this.startDateEdit.getText().toString().substring(0, 4)).intValue();
            this.startMonth = Integer.valueOf(this.startDateEdit.getText().toString().substring(4, 6)).intValue() - 1;
            this.startDay = Integer.valueOf(this.startDateEdit.getText().toString().substring(6, 8)).intValue();
            Calendar c = Calendar.getInstance();
            this.endYear = c.get(1);
            this.endMonth = c.get(2);
            this.endDay = c.get(5);
        } else {
            this.searchLayout.setVisibility(View.GONE);
        }
        // Code search makes the rl_codesearch row visible. Its button stores the entered text in
        // codeText and reloads from the first page, and only the 12382 query sends that text.
        if (this.codeQueryMark) {
            findViewById(ResourceIds.Id.rl_codesearch).setVisibility(View.VISIBLE);
            this.codeEdit = (EditText) findViewById(ResourceIds.Id.et_code);
            this.codeSearchButton = (Button) findViewById(ResourceIds.Id.btn_codesearch);
            this.codeSearchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    CashBaoQuirys.this.codeText = CashBaoQuirys.this.codeEdit.getText().toString();
                    CashBaoQuirys.this.reloadData(true);
                }
            });
        }
    }

    /**
     * Clears and resets the table before querying so the new first page is not added to old rows.
     * pageStart 0 and pageSize 20 match onRefresh.
     */
    private void reloadData(boolean isShow) {
        this.tableView.clearData();
        this.tableView.reset();
        this.tableView.postInvalidate();
        this.pageStart = 0;
        this.pageSize = 20;
        queryList(isShow);
    }

    /**
     * Builds and sends queryRequest for the current mode, but only while
     * RequestBuilder.isLoggedIn() is true; otherwise nothing is sent and the table keeps its
     * state. Each query replaces queryRequest, so a reply to an older query no longer matches it
     * in handleResponse.
     */
    final void queryList(boolean isShow) {
        TradeResult tr = null;
        if (RequestBuilder.isLoggedIn()) {
            switch (this.functionId) {
                case 12294:
                case 12298:
                case 12300:
                case 12302:
                case 12310:
                case 12314:
                case 12520:
                    // These ids query under their own id with no extra fields.
                    tr = RequestBuilder.create(String.valueOf(this.functionId));
                    break;
                // 12316 lists rows using the 12314 query; the redeem itself is sent as 12316 by
                // sendRedeem.
                case 12316:
                    tr = RequestBuilder.create("12314");
                    break;
                case 12376:
                    tr = RequestBuilder.create(String.valueOf(this.functionId));
                    // Chooses 1026 for 12376. With the ggt-open flag, protocolType 0 gives "0";
                    // otherwise shShzType 0 gives "4" and 1 gives "9", and any other shShzType
                    // adds no 1026. Without that flag, the xwr-sign flag gives "5", and otherwise
                    // the value follows AppConfig.getAppFlag(). For example, ggt-open with
                    // protocolType 2 and shShzType 1 sends "9".
                    if (this.ggTopenFlag) {
                        if (this.protocolType == 0) {
                            tr.put("1026", "0");
                        } else if (this.shShzType == 0) {
                            tr.put("1026", "4");
                        } else if (this.shShzType == 1) {
                            tr.put("1026", "9");
                        }
                    } else if (this.xwrSignFlag) {
                        tr.put("1026", "5");
                    } else {
                        switch (AppConfig.getAppFlag()) {
                            case 8606:
                            case 8621:
                            case 8657:
                            case 8661:
                            case 8662:
                                tr.put("1026", "0");
                                break;
                            case 8626:
                                tr.put("1026", "6");
                                break;
                            case 8665:
                                if (this.protocolType == 0) {
                                    tr.put("1026", "0");
                                    break;
                                }
                                tr.put("1026", "");
                                break;
                            default:
                                tr.put("1026", "");
                                break;
                        }
                    }
                    // A non-blank str1026 extra is applied last, so it overrides every choice
                    // above.
                    if (this.str1026 != null && this.str1026.trim().length() > 0) {
                        tr.put("1026", this.str1026);
                    }
                    break;
                case 12382:
                    tr = RequestBuilder.create(String.valueOf(this.functionId));
                    // For 12382 the code-search text takes 6002 first. Otherwise the 8626 flag
                    // with idType "2" adds 1026 "4" and 6002 from codeMark, and app flag 8606 adds
                    // only 1026 "4". After that, str1026 overrides 1026 and a non-null
                    // appropriatenessCode overrides 6002, in that order.
                    if (this.codeQueryMark) {
                        tr.put("6002", this.codeText);
                    } else if (AppConfig.isFlag8626()) {
                        if (this.idType.equals("2")) {
                            tr.put("1026", "4");
                            tr.put("6002", this.codeMark);
                        }
                    } else if (AppConfig.getAppFlag() == 8606) {
                        tr.put("1026", "4");
                    }
                    if (this.str1026 != null && this.str1026.trim().length() > 0) {
                        tr.put("1026", this.str1026);
                    }
                    if (this.appropriatenessCode != null) {
                        tr.put("6002", this.appropriatenessCode);
                    }
                    break;
                // The three dated queries send the range as 1022 and 1023 and the paging as 1206
                // (start) and 1277 (count); only 12454 also sends an empty 1214.
                case 12454:
                    tr = RequestBuilder.create(String.valueOf(this.functionId));
                    tr.put("1022", this.startDate);
                    tr.put("1023", this.endDate);
                    tr.put("1206", this.pageStart);
                    tr.put("1277", this.pageSize);
                    tr.put("1214", "");
                    break;
                case 12456:
                    tr = RequestBuilder.create(String.valueOf(this.functionId));
                    tr.put("1022", this.startDate);
                    tr.put("1023", this.endDate);
                    tr.put("1206", this.pageStart);
                    tr.put("1277", this.pageSize);
                    break;
                case 12976:
                    tr = RequestBuilder.create(String.valueOf(this.functionId));
                    tr.put("1022", this.startDate);
                    tr.put("1023", this.endDate);
                    tr.put("1206", this.pageStart);
                    tr.put("1277", this.pageSize);
                    break;
                default:
                    break;
            }
            this.queryRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(tr.build())});
            registRequestListener(this.queryRequest);
            sendRequest(this.queryRequest, isShow);
        }
    }

    /**
     * Opens the signing screen for the selected row. If the row's 1871 value is "0" it stops with
     * a message. Otherwise the row's values go out as id_ extras together with this screen's
     * id_Mark and idType, and this activity finishes right after starting
     * CashBaoElectronSignForGuohai.
     */
    final void signContract() {
        Hashtable<String, String> info = getRowData(this.selectedRow);
        if (StringUtils.nullToEmpty(info.get("1871")).equals("0")) {
            showMessage("不允许签约");
            return;
        }
        String accountType = StringUtils.nullToEmpty(info.get("1021"));
        StringUtils.nullToEmpty(info.get("1862"));
        StringUtils.nullToEmpty(info.get("1043"));
        String signType = StringUtils.nullToEmpty(info.get("1819"));
        String fundCode = StringUtils.nullToEmpty(info.get("1090"));
        String fundCompany = StringUtils.nullToEmpty(info.get("1115"));
        String protocol = StringUtils.nullToEmpty(info.get("1864"));
        String promptText = StringUtils.nullToEmpty(info.get("1865"));
        StringUtils.nullToEmpty(info.get("1866"));
        String document = StringUtils.nullToEmpty(info.get("1867"));
        String callArg = StringUtils.nullToEmpty(info.get("1800"));
        Bundle extras = new Bundle();
        extras.putInt("id_Mark", this.functionId);
        extras.putString("id_fundcode", fundCode);
        extras.putString("id_fundcompany", fundCompany);
        extras.putString("id_document", document);
        extras.putString("id_callARG", callArg);
        extras.putString("id_protocol", protocol);
        extras.putString("id_prompttext", promptText);
        extras.putString("id_signtype", signType);
        extras.putString("id_accounttype", accountType);
        extras.putString("id_type", this.idType);
        // Only one mode flag is added. ggt-open passes sh_sz_type, the title and isggtopen;
        // failing that, xwr-sign passes the title and isxwrsign; failing that, a title equal to
        // the CashBaoMenu_JHZCGLJHDZHT string sets isjhzcgljhdzht.
        if (this.ggTopenFlag) {
            extras.putInt("sh_sz_type", this.shShzType);
            extras.putString("name_Mark", this.screenTitle);
            extras.putBoolean("isggtopen", true);
        } else if (this.xwrSignFlag) {
            extras.putString("name_Mark", this.screenTitle);
            extras.putBoolean("isxwrsign", true);
        } else if (this.screenTitle.equals(getResources().getString(ResourceIds.StringIds2.CashBaoMenu_JHZCGLJHDZHT))) {
            extras.putBoolean("isjhzcgljhdzht", true);
        }
        startScreen(CashBaoElectronSignForGuohai.class, extras);
        finish();
    }

    /**
     * Cancelling a reservation reuses showConfirm. In 12314 mode its confirm sends 12312 with 1026
     * "2", built from the selected row.
     */
    private void cancelReserve() {
        showConfirm();
    }

    /**
     * Sends 12316 with the selected row's 1115, 1090 and 1800 values. On success, handleResponse
     * shows the reply's 1208 message and reloads the list.
     */
    final void sendRedeem() {
        Hashtable<String, String> info = getRowData(this.selectedRow);
        String fundCode = StringUtils.nullToEmpty(info.get("1090"));
        String callArg = StringUtils.nullToEmpty(info.get("1800"));
        this.redeemRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(RequestBuilder.create("12316").put("1115", StringUtils.nullToEmpty(info.get("1115"))).put("1090", fundCode).put("1800", callArg).build())});
        registRequestListener(this.redeemRequest);
        sendRequest(this.redeemRequest, true);
    }

    /**
     * Type 0 is the both-empty error, 1 is the wrong-length error, and any other value is the
     * start-after-end error, matching the order of the search button's checks.
     */
    public final void showDateError(int type) {
        if (type == 0) {
            showMessage("\u3000\u3000起始日期和结束日期都必须填写。");
        } else if (type == 1) {
            showMessage("\u3000\u3000起始日期、结束日期未填写完整。");
        } else {
            showMessage("\u3000\u3000起始日期,不能比结束日期晚。");
        }
    }

    /**
     * Left-pads single-digit values with a zero: 5 gives "05" and 12 gives "12". A four-digit year
     * passes through unchanged.
     */
    private static String padTwoDigits(int n) {
        return n >= 10 ? String.valueOf(n) : "0" + String.valueOf(n);
    }

    /**
     * Re-queries from the first page every time the screen resumes, so changes made on
     * CashBaoReserve or the signing screen appear when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        reloadData(true);
    }

    /**
     * Builds the two date pickers for showDialog ids 0 and 1, seeded from the stored start and end
     * fields; any other id gets null. Android keeps a managed dialog after its first creation, so
     * the seeds are read only the first time each id is shown, and later shows reuse the dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case 0:
                dialog = new DatePickerDialog(this, this.startDateListener, this.startYear, this.startMonth, this.startDay);
                ((DatePickerDialog) dialog).setTitle("请选择开始日期");
                break;
            case 1:
                dialog = new DatePickerDialog(this, this.endDateListener, this.endYear, this.endMonth, this.endDay);
                ((DatePickerDialog) dialog).setTitle("请选择结束日期");
                break;
            default:
                dialog = null;
                break;
        }
        return dialog;
    }

    /**
     * Routes replies by request identity. For queryRequest, a failure shows the 21009 text;
     * success records totalRecords and the row count, then either shows the no-record background
     * (no rows and an empty table) or adds the new rows at pageStart. Nothing runs unless
     * RequestPacket.checkConnected accepts the packet.
     */
    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        RequestPacket resp = ((TradePackResponse) response).response;
        if (RequestPacket.checkConnected(resp, this)) {
            if (request == this.queryRequest) {
                TradeResult tr = TradeResult.parse(resp.payload);
                if (!tr.isSuccess()) {
                    showMessage(tr.getString("21009"));
                } else {
                    this.listLoaded = true;
                    this.totalRecords = tr.getInt("1289");
                    this.rowCount = tr.getRowCount();
                    // A page with zero rows while the table already holds rows keeps the earlier
                    // rows and only switches the background.
                    if (this.rowCount == 0 && this.tableView.getDataModel().size() <= 0) {
                        this.tableView.setBackgroundResource(ResourceIds.Drawable2.norecord);
                    } else {
                        this.tableView.setBackgroundResource(ResourceIds.Drawable2.white_shadow_bg);
                        List<TableLayoutGroup.TableRow2> dataModel = new ArrayList<>();
                        if (this.rowCount > 0) {
                            for (int i = 0; i < this.rowCount; i++) {
                                TableLayoutGroup.TableRow2 row = new TableLayoutGroup.TableRow2();
                                String[] values = new String[this.headerNames.length];
                                int[] colors = new int[this.headerNames.length];
                                // Builds one cell per header column, read from the reply by the
                                // matching field key. A failed read becomes "-" before
                                // RequestBuilder.formatValue is applied, and every cell gets the
                                // same list_header_text_color.
                                for (int j = 0; j < this.headerNames.length; j++) {
                                    try {
                                        values[j] = tr.getString(i, this.fieldKeys[j]).trim();
                                    } catch (Exception e) {
                                        values[j] = "-";
                                    }
                                    values[j] = RequestBuilder.formatValue(this.fieldKeys[j], values[j]);
                                    colors[j] = getResources().getColor(ResourceIds.Color2.list_header_text_color);
                                }
                                row.values = values;
                                row.colors = colors;
                                dataModel.add(row);
                            }
                            // The reply goes to storeResult and the built rows go to refreshData,
                            // both with the same pageStart offset.
                            storeResult(tr, this.pageStart);
                            this.tableView.refreshData(dataModel, this.pageStart);
                        }
                        // A single returned row is signed at once when idType is "2" or the
                        // ggt-open flag is set. signContract starts CashBaoElectronSignForGuohai and
                        // finishes this screen, so the list is never left open for the user.
                        if (this.rowCount == 1 && (this.idType.equals("2") || this.ggTopenFlag)) {
                            signContract();
                            return;
                        }
                        // For 12382, when appropriatenessCode equals the first returned row's 1090
                        // value, that row goes straight to signContract. Both sides are turned
                        // from null to empty first, so a null code matches an empty 1090.
                        // signContract reads selectedRow, which is 0 unless a row was clicked.
                        if (this.rowCount > 0 && this.functionId == 12382 && StringUtils.nullToEmpty(this.appropriatenessCode).equals(StringUtils.nullToEmpty(tr.getString(0, "1090")))) {
                            signContract();
                        }
                    }
                }
            } else if (request == this.fundSignRequest || request == this.redeemRequest || request == this.reserveCancelRequest || request == this.detailRequest) {
                TradeResult tr = TradeResult.parse(resp.payload);
                if (!tr.isSuccess()) {
                    showMessage(tr.getString("21009"));
                } else {
                    showMessage(tr.getString(0, "1208"));
                    reloadData(false);
                }
            }
        }
    }

    /**
     * Shows every column of the clicked row as "title: value" lines on the TradeText screen, with
     * null values shown as "-". It does nothing when selectedRow is outside the table's data
     * model.
     */
    final void showDetail() {
        if (this.selectedRow >= 0 && this.selectedRow <= this.tableView.getDataModel().size() - 1) {
            String[] data = this.selectedData.values;
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < data.length; i++) {
                String str = data[i];
                if (str == null) {
                    str = "-";
                }
                buffer.append("\n").append(this.headerNames[i]).append(": ").append(str);
            }
            Bundle bundle = new Bundle();
            bundle.putString("str", buffer.toString());
            startScreen(TradeText.class, bundle);
        }
    }

    /**
     * A row whose 1863 value is "1" is reported as already signed and no dialog appears; with
     * idType "1" this also sets OtcState.accountStatus to "1". Otherwise every column is listed
     * with its title, and the dialog asks for confirmation before the action for this mode runs.
     */
    final void showConfirm() {
        if (this.selectedRow >= 0 && this.selectedRow <= this.tableView.getDataModel().size() - 1) {
            Hashtable<String, String> info = getRowData(this.selectedRow);
            if (info != null) {
                if (StringUtils.nullToEmpty(info.get("1863")).equals("1")) {
                    if (this.idType.equals("1")) {
                        OtcState.accountStatus = "1";
                    }
                    showMessage("\t\t已签署");
                    return;
                }
                String[] data = this.selectedData.values;
                if (data != null) {
                    StringBuilder content = new StringBuilder();
                    HashMap<String, String> paramMap = new HashMap<>();
                    int len = this.fieldKeys.length;
                    for (int i = 0; i < len; i++) {
                        content.append(this.headerNames[i]).append(":\t").append(data[i]).append("\n");
                        paramMap.put(this.fieldKeys[i], data[i]);
                    }
                    StringBuilder sb = content.append("你确认吗？");
                    ConfirmDialog confirmDialog = new ConfirmDialog();
                    confirmDialog.setTitle(this.screenTitle);
                    confirmDialog.message = sb.toString();
                    confirmDialog.setCancelable(false);
                    confirmDialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                            // Redeem mode is checked before functionId, so it redeems the row
                            // whatever the list id is.
                            if (CashBaoQuirys.this.tradeMode == 12316) {
                                CashBaoQuirys.this.sendRedeem();
                                return;
                            }
                            Hashtable<String, String> rowMap;
                            String str;
                            String callArg;
                            switch (CashBaoQuirys.this.functionId) {
                                case 12300:
                                    rowMap = CashBaoQuirys.this.getRowData(CashBaoQuirys.this.selectedRow);
                                    str = StringUtils.nullToEmpty(rowMap.get("1090"));
                                    callArg = StringUtils.nullToEmpty(rowMap.get("1800"));
                                    // 12300 sends 12306 with the row's 1042, 1090 and 1800 values.
                                    CashBaoQuirys.this.fundSignRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(RequestBuilder.create("12306").put("1042", StringUtils.nullToEmpty(rowMap.get("1042"))).put("1090", str).put("1800", callArg).build())});
                                    CashBaoQuirys.this.registRequestListener(CashBaoQuirys.this.fundSignRequest);
                                    CashBaoQuirys.this.sendRequest(CashBaoQuirys.this.fundSignRequest, true);
                                    return;
                                case 12314:
                                    rowMap = CashBaoQuirys.this.getRowData(CashBaoQuirys.this.selectedRow);
                                    String query = StringUtils.nullToEmpty(rowMap.get("1192"));
                                    str = StringUtils.nullToEmpty(rowMap.get("1090"));
                                    callArg = StringUtils.nullToEmpty(rowMap.get("1800"));
                                    String startDate = StringUtils.nullToEmpty(rowMap.get("1287"));
                                    // Cancels the reservation with 12312 and 1026 "2", sending the
                                    // row's 1287, 1192, 1090, 1186 and 1800 values.
                                    TradeResult tradeResult = RequestBuilder.create("12312").put("1026", "2").put("1287", startDate).put("1192", query).put("1090", str).put("1186", StringUtils.nullToEmpty(rowMap.get("1186"))).put("1800", callArg);
                                    CashBaoQuirys.this.reserveCancelRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(tradeResult.build())});
                                    CashBaoQuirys.this.registRequestListener(CashBaoQuirys.this.reserveCancelRequest);
                                    CashBaoQuirys.this.sendRequest(CashBaoQuirys.this.reserveCancelRequest, true);
                                    return;
                                case 12316:
                                    CashBaoQuirys.this.sendRedeem();
                                    return;
                                case 12376:
                                case 12382:
                                    // 12376 and 12382 leave the list for the signing screen
                                    // instead of sending a request here.
                                    CashBaoQuirys.this.signContract();
                                    return;
                                case 12520:
                                    String callArg2 = StringUtils.nullToEmpty(CashBaoQuirys.this.getRowData(CashBaoQuirys.this.selectedRow).get("1800"));
                                    CashBaoQuirys.this.detailRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(RequestBuilder.create("12008").put("1800", callArg2).build())});
                                    CashBaoQuirys.this.registRequestListener(CashBaoQuirys.this.detailRequest);
                                    CashBaoQuirys.this.sendRequest(CashBaoQuirys.this.detailRequest, true);
                                    return;
                                default:
                                    return;
                            }
                        }
                    });
                    confirmDialog.setNegativeButton(getString(ResourceIds.StringIds2.cancel), null);
                    confirmDialog.show(this);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The search key opens the stock search and is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            startScreen(SearchStockScreen.class, null);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Returns false for every touch, so the activity reports none of them as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * The reserve menu is offered only for 12314 with markType 1; in every other mode this returns
     * false and no menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (this.functionId != 12314 || this.markType != 1) {
            return false;
        }
        inflater.inflate(ResourceIds.StringIds.trade_cashbao_reserve, menu);
        return true;
    }

    /**
     * Acts only in 12314 mode. Modify opens CashBaoReserve with id_Mark 1 and the selected row's
     * 1800, 1090 and 1287 values as id_callARG, id_fundcode and id_DATE; cancel goes through
     * cancelReserve to the confirm dialog.
     */
    @Override
    public final void handleMenuItem(int menuId) {
        if (this.functionId == 12314) {
            if (menuId == ResourceIds.Id.menu_modify) {
                Hashtable<String, String> info = getRowData(this.selectedRow);
                String startDate = StringUtils.nullToEmpty(info.get("1287"));
                String callArg = StringUtils.nullToEmpty(info.get("1800"));
                String fundCode = StringUtils.nullToEmpty(info.get("1090"));
                StringUtils.nullToEmpty(info.get("1186"));
                Bundle bundle = new Bundle();
                bundle.putString("id_callARG", callArg);
                bundle.putString("id_fundcode", fundCode);
                bundle.putString("id_DATE", startDate);
                bundle.putInt("id_Mark", 1);
                bundle.putString("name_Mark", "修改金额");
                startScreen(CashBaoReserve.class, bundle);
            } else if (menuId == ResourceIds.Id.menu_cancel) {
                cancelReserve();
            }
        }
    }

    /**
     * A failed query ends the table's loading state so it stops waiting for the page. The error
     * prompt (code 9) appears only when PushManager's current activity is this one.
     */
    @Override
    public void netException(Request request, Exception e) {
        super.netException(request, e);
        if (request == this.queryRequest) {
            this.tableView.finishLoading();
        }
        if (this == PushManager.getInstance().activity) {
            promptError(9);
        }
    }

    /**
     * Handles timeouts the same way as netException, but with prompt code 1.
     */
    @Override
    public void handleTimeout(Request request) {
        super.handleTimeout(request);
        if (request == this.queryRequest) {
            this.tableView.finishLoading();
        }
        if (this == PushManager.getInstance().activity) {
            promptError(1);
        }
    }

    /**
     * Tag 0 closes the screen, every other tag is ignored, and the click is always reported as
     * handled.
     */
    @Override
    public final boolean onHeaderButtonClick(View v) {
        switch (((Integer) v.getTag()).intValue()) {
            case 0:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Sets header style 40 and the launch title, with this activity as the header's listener.
     */
    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.style = 40;
        config.title = this.screenTitle;
        config.listener = this;
    }

    /**
     * Lets the header hand in its instance, replacing the one found in init; onThemeChanged
     * refreshes whichever instance is current.
     */
    @Override
    public final void setHeader(DzhHeader header) {
        this.header = header;
    }

    /**
     * Refreshes the header after the base class has applied the theme change.
     */
    @Override
    protected final void onThemeChanged(ScreenState screenstate) {
        super.onThemeChanged(screenstate);
        this.header.refresh();
    }
}
