/*
 * Runs a screen that sends paged trade queries for the account given in the launch extras, shows
 * the rows in a table and hands one picked row back to the caller. Four radio tabs each set
 * businessCode. The H63 tab loads its headers from dictionary 12817 and sends request 12816
 * through sendFilterRequest. The other tabs load dictionary 12819 and send 12818 with the business
 * code through sendQueryRequest. Each search path resets paging or sets startPosition and pageSize
 * first, and handleResponse draws a reply only while its request tag still equals businessCode.
 * The first query waits for a pre-draw callback, and clicking a row returns result code 100 and
 * closes the screen.
 */
package com.android.dazhihui.ui.delegate.screen.ggt;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Activity whose header back button, tabs, code box, date pickers and table all lead into the same
 * two request builders; the state they share is businessCode plus the paging fields startPosition,
 * pageSize and totalCount.
 */
public class BehaviorInfo extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    RadioButton rbRightsApply;
    RadioButton rbPublicOffer;
    /**
     * Its visibility decides whether both request senders enforce that the start date is not after
     * the end date.
     */
    private LinearLayout timePickerLayout;

    private LinearLayout startDateLayout;
    private LinearLayout endDateLayout;
    private TextView startDateText;
    private TextView endDateText;
    /**
     * Start date parts as shown on screen; the month is 1-based, unlike the 0-based month
     * DatePicker uses.
     */
    private int startYear;
    private int startMonth;
    private int startDay;

    private int endYear;
    private int endMonth;
    private int endDay;

    /**
     * Rewritten by each sender from codeInput; only a five-character value is sent, and anything
     * else goes out as an empty string.
     */
    String stockCode;
    /**
     * Read from the launch extras; if this or accountCode is null, every query shows a message and
     * sends nothing. Type "21" passes 1 to addMarketParams, and any other type passes 0.
     */
    String accountType;
    String accountCode;
    /**
     * Code of the selected tab, used as the request tag and sent as field 1738 by
     * sendQueryRequest; replies whose tag differs from it are dropped.
     */
    String businessCode;

    private DzhHeader header;
    /**
     * Set on row click; returnSelectedResult acts only when it lies in 0..totalCount-1.
     */
    int selectedIndex;
    TableLayoutGroup.TableRow2 selectedRow;
    /**
     * Value 1 from extra sh_sz_type relabels the tabs in the pre-draw setup.
     */
    int marketType;

    /**
     * Holds the latest request of each sender; handleResponse ignores replies to any other request
     * object, so a reply to a replaced older request is ignored too.
     */
    private TradeRequest detailRequest;
    private TradeRequest listRequest;

    /**
     * Parallel arrays from the dictionary: column titles, and the reply field key read for each
     * column. The response loop indexes columnKeys by title index, so columnKeys must be at least
     * as long as headerTitles.
     */
    private String[] headerTitles;
    private String[] columnKeys;

    private View dividerLine;
    EditText codeInput;
    private Button codeButton;

    TableLayoutGroup tableLayout;
    RadioButton rbDividendOption;
    RadioButton rbTakeoverCustody;
    /**
     * Rows asked per request: 20 for a fresh or refreshed list, 10 for each load-more page.
     */
    int pageSize = 20;
    /**
     * Row offset sent as field 1206, and also the position where the reply rows are stored and
     * drawn.
     */
    int startPosition = 0;
    private int pageCount = 0;
    private final int defaultDayOffset = 0;
    private final int startDayOffset = -6;
    private String startDate = "";
    private String endDate = "";
    private Button queryButton;

    /**
     * Rows in the latest accepted reply; totalCount is the server total from field 1289 and bounds
     * both load-more and row selection.
     */
    protected int resultCount = 0;
    protected int totalCount = 0;

    private String[][] tableData = null;

    private int[][] columnColors = null;
    /**
     * Limits the pre-draw setup to one run, since onPreDraw fires before every draw.
     */
    boolean initialized = false;

    @Override
    public final boolean onHeaderButtonClick(View v) {
        // The header stores an Integer action in the view tag, and a tag of another type would
        // throw here. Action 0 closes the screen; other actions do nothing.
        int action = ((Integer) v.getTag()).intValue();
        if (action == 0) {
            finish();
        }
        return false;
    }

    public final void onStateChanged(int state) {
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        String title;
        // The title depends only on whether the app flag is 8615; style 40 and this listener are
        // handed to the header as given.
        if (AppConfig.getAppFlag() == 8615) {
            title = "公司通知信息";
        } else {
            title = "公司行为信息";
        }
        config.style = 40;
        config.title = title;
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    protected final void onThemeChanged(ScreenState skinState) {
        // The base class applies the theme first, then the header redraws with it.
        super.onThemeChanged(skinState);
        this.header.refresh();
    }

    /**
     * A radio group fires once for the button being unchecked and once for the one being checked,
     * and only the checked call acts. It clears the table and installs the default headers; for
     * H63 it then swaps in the filter headers. businessCode is set before sending so that replies
     * to the old tab's request no longer match.
     */
    private CompoundButton.OnCheckedChangeListener tabCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                resetPaging();
                loadDefaultHeaders();
                int buttonId = buttonView.getId();
                if (buttonId == R.id.behavior_bt1) {
                    businessCode = "H66";
                    sendQueryRequest();
                    return;
                }
                if (buttonId == R.id.behavior_bt2) {
                    businessCode = "H63";
                    loadFilterHeaders();
                    sendFilterRequest();
                } else if (buttonId == R.id.behavior_bt3) {
                    businessCode = "H65";
                    sendQueryRequest();
                } else if (buttonId == R.id.behavior_bt4) {
                    businessCode = "H64";
                    sendQueryRequest();
                } else {
                    return;
                }
            }
        }
    };

    final void loadFilterHeaders() {
        // Row 0 of the dictionary holds the column titles and row 1 the field keys; the table then
        // redraws with the new header row.
        String[][] array = DictionaryLoader.loadDictionary("12817");
        this.headerTitles = array[0];
        this.columnKeys = array[1];
        this.tableLayout.setHeaderColumn(this.headerTitles);
        this.tableLayout.postInvalidate();
    }

    final void loadDefaultHeaders() {
        String[][] array = DictionaryLoader.loadDictionary("12819");
        this.headerTitles = array[0];
        this.columnKeys = array[1];
        this.tableLayout.setHeaderColumn(this.headerTitles);
        this.tableLayout.postInvalidate();
    }

    /**
     * Shared by the query button and both date rows, which it tells apart by view id.
     */
    private View.OnClickListener queryClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            int i;
            int id = v.getId();
            if (id == R.id.btn_query) {
                // This path does not reload headers, so the current tab's columns stay; the sender
                // reads codeInput again itself.
                stockCode = codeInput.getText().toString();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
                resetPaging();
                if (businessCode.equals("H63")) {
                    sendFilterRequest();
                    return;
                } else {
                    sendQueryRequest();
                    return;
                }
            } else if (id == R.id.ll_start_date) {
                i = 3;
                // DatePickerDialog takes a 0-based month, so the stored 1-based month is reduced
                // by one; the date listener adds it back.
                DatePickerDialog dialog = new DatePickerDialog(BehaviorInfo.this, i, startDateListener, startYear, startMonth - 1, startDay);
                dialog.show();
                return;
            } else if (id == R.id.ll_end_date) {
                new DatePickerDialog(BehaviorInfo.this, 3, endDateListener, endYear, endMonth - 1, endDay).show();
                return;
            } else {
                return;
            }
        }
    };
    /**
     * Stores the picked date and rebuilds startDate as yyyyMMdd by arithmetic. For example, month
     * index 2 becomes month 3, and year*10000 + 3*100 + day keeps month and day at two digits
     * each. The eight-digit string makes the compareTo check in the senders follow date order,
     * while the on-screen text is not zero-padded.
     */
    private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            startYear = year;
            startMonth = monthOfYear + 1;
            startDay = dayOfMonth;
            startDateText.setText(new StringBuilder().append(startYear).append("-").append(startMonth).append("-").append(startDay));
            startDate = "" + ((startYear * 10000) + (startMonth * 100) + startDay);
        }
    };
    /**
     * Works like the start listener but for the end date; picking a date sends no query until the
     * user starts one.
     */
    private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            endYear = year;
            endMonth = monthOfYear + 1;
            endDay = dayOfMonth;
            endDateText.setText(new StringBuilder().append(endYear).append("-").append(endMonth).append("-").append(endDay));
            endDate = "" + ((endYear * 10000) + (endMonth * 100) + endDay);
        }
    };

    @Override
    public final void init(Bundle savedInstanceState) {
        setContentView(R.layout.hgt_behaviorinfo_layout);
        this.header = (DzhHeader) findViewById(R.id.behaviorInfo_mainmenu_upbar);
        this.header.setup(this, this);
        this.rbDividendOption = (RadioButton) findViewById(R.id.behavior_bt1);
        this.rbTakeoverCustody = (RadioButton) findViewById(R.id.behavior_bt2);
        this.rbRightsApply = (RadioButton) findViewById(R.id.behavior_bt3);
        this.rbPublicOffer = (RadioButton) findViewById(R.id.behavior_bt4);
        this.dividerLine = findViewById(R.id.behaviorInfo_line);
        this.dividerLine.setVisibility(View.VISIBLE);
        this.codeInput = (EditText) findViewById(R.id.behaviorInfo_inputCodeEdt);
        this.codeButton = (Button) findViewById(R.id.behaviorInfo_inputCodeBtn);
        this.timePickerLayout = (LinearLayout) findViewById(R.id.timePickerLayout);
        // initDateViews must run before queryButton is hidden, because it is the step that looks
        // the button up. With any other flag, both dates stay empty strings and the picker layout
        // keeps the visibility set in the layout.
        if (AppConfig.getAppFlag() == 8661) {
            this.codeButton.setVisibility(View.GONE);
            this.timePickerLayout.setVisibility(View.VISIBLE);
            initDateViews();
        } else if (AppConfig.getAppFlag() == 8615) {
            this.codeButton.setVisibility(View.VISIBLE);
            this.timePickerLayout.setVisibility(View.VISIBLE);
            initDateViews();
            this.queryButton.setVisibility(View.GONE);
        }
        this.tableLayout = (TableLayoutGroup) findViewById(R.id.behaviorInfo_framelayout);
        // headerTitles is still null here; the real headers are installed on the first query path
        // in the pre-draw setup.
        this.tableLayout.setHeaderColumn(this.headerTitles);
        this.tableLayout.setPullDownLoading(false);
        this.tableLayout.setColumnClickable(null);
        this.tableLayout.setContinuousLoading(true);
        this.tableLayout.setHeaderBackgroundColor(getResources().getColor(R.color.white));
        this.tableLayout.setDrawHeaderSeparateLine(false);
        this.tableLayout.setHeaderTextColor(getResources().getColor(R.color.gray));
        this.tableLayout.setHeaderFontSize(getResources().getDimension(R.dimen.font_smaller));
        this.tableLayout.setHeaderHeight((int) getResources().getDimension(R.dimen.dip30));
        this.tableLayout.setLeftPadding(25);
        this.tableLayout.setHeaderDivideDrawable(getResources().getDrawable(R.drawable.list_trade_division));
        this.tableLayout.setListDivideDrawable(getResources().getDrawable(R.drawable.list_trade_division));
        this.tableLayout.setStockNameColor(getResources().getColor(R.color.list_header_text_color));
        // Load-more asks for 10 rows from the index the table reports. For example, rowIndex 20
        // with totalCount 35 sends startPosition 20 and pageSize 10. Once rowIndex reaches
        // totalCount, the table is told loading is finished. Refresh asks again for the first 20
        // rows without clearing the table.
        this.tableLayout.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
            @Override
            public final void onLoadMore(int rowIndex) {
                if (rowIndex >= BehaviorInfo.this.totalCount) {
                    BehaviorInfo.this.tableLayout.finishLoading();
                } else {
                    BehaviorInfo.this.pageSize = 10;
                    BehaviorInfo.this.startPosition = rowIndex;
                    if (BehaviorInfo.this.businessCode.equals("H63")) {
                        BehaviorInfo.this.sendFilterRequest();
                    } else {
                        BehaviorInfo.this.sendQueryRequest();
                    }
                }
            }

            @Override
            public final void onRefresh() {
                BehaviorInfo.this.pageSize = 20;
                BehaviorInfo.this.startPosition = 0;
                if (BehaviorInfo.this.businessCode.equals("H63")) {
                    BehaviorInfo.this.sendFilterRequest();
                } else {
                    BehaviorInfo.this.sendQueryRequest();
                }
            }
        });
        // Only a plain row click acts: it records the row and at once returns it to the caller.
        this.tableLayout.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {
            @Override
            public final void onRowLongClick(TableLayoutGroup.TableRow2 oldRow) {
            }

            @Override
            public final void onRowClick(TableLayoutGroup.TableRow2 newRow, int newIndex) {
                BehaviorInfo.this.selectedIndex = newIndex;
                BehaviorInfo.this.selectedRow = newRow;
                BehaviorInfo.this.returnSelectedResult();
            }

            @Override
            public final void onColumnClick(int index) {
            }
        });
        // The first query runs once the layout is about to be drawn, using the launch extras
        this.dividerLine.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public final boolean onPreDraw() {
                // Returning true always lets the draw go ahead; the flag limits the body to the
                // first call.
                if (!BehaviorInfo.this.initialized) {
                    BehaviorInfo.this.pageSize = 20;
                    BehaviorInfo.this.initialized = true;
                    // The screen expects launch extras carrying the account fields; an account
                    // field left null makes every query show a message instead of sending.
                    Bundle bundle = BehaviorInfo.this.getIntent().getExtras();
                    BehaviorInfo.this.marketType = bundle.getInt("sh_sz_type");
                    BehaviorInfo.this.accountType = bundle.getString("AccountType");
                    BehaviorInfo.this.accountCode = bundle.getString("AccountCode");
                    // For market type 1 the tab labels are rewritten, and unless the flag is 8661
                    // the third tab is hidden.
                    if (BehaviorInfo.this.marketType == 1) {
                        if (AppConfig.getAppFlag() == 8661) {
                            BehaviorInfo.this.rbDividendOption.setText("红利选择权");
                            BehaviorInfo.this.rbTakeoverCustody.setText("收购保管");
                            BehaviorInfo.this.rbRightsApply.setText("供股申报");
                            BehaviorInfo.this.rbPublicOffer.setText("公开配售");
                        } else {
                            BehaviorInfo.this.rbRightsApply.setVisibility(View.GONE);
                            BehaviorInfo.this.rbDividendOption.setText("红利选择权");
                            BehaviorInfo.this.rbTakeoverCustody.setText("收购保管");
                            BehaviorInfo.this.rbPublicOffer.setText("配股认购");
                        }
                    }
                    // The first query always uses business code H66.
                    BehaviorInfo.this.businessCode = "H66";
                    BehaviorInfo.this.stockCode = bundle.getString("code");
                    if (!(BehaviorInfo.this.stockCode == null || BehaviorInfo.this.stockCode.length() != 5)) {
                        BehaviorInfo.this.codeInput.setText(BehaviorInfo.this.stockCode);
                        BehaviorInfo.this.codeInput.setSelection(BehaviorInfo.this.codeInput.getText().length());
                    }
                    // A five-character code set above fires the text watcher, which sends the
                    // query. The watcher is registered later in init but before any draw.
                    // Querying here as well would send the request twice.
                    if (BehaviorInfo.this.stockCode == null || BehaviorInfo.this.stockCode.length() != 5) {
                        if (BehaviorInfo.this.businessCode.equals("H63")) {
                            BehaviorInfo.this.loadFilterHeaders();
                            BehaviorInfo.this.sendFilterRequest();
                        } else {
                            BehaviorInfo.this.loadDefaultHeaders();
                            BehaviorInfo.this.sendQueryRequest();
                        }
                    }
                }
                return true;
            }
        });
        this.codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        // Reaching five characters, whether typed or set in code, queries at once. It hides the
        // keyboard, clears paging, reloads headers for the current tab and sends the matching
        // request. The length filter caps input at five, so shorter edits never start a query.
        this.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 5) {
                    BehaviorInfo.this.stockCode = s.toString();
                    ((InputMethodManager) BehaviorInfo.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(BehaviorInfo.this.codeInput.getWindowToken(), 0);
                    BehaviorInfo.this.resetPaging();
                    if (BehaviorInfo.this.businessCode.equals("H63")) {
                        BehaviorInfo.this.loadFilterHeaders();
                        BehaviorInfo.this.sendFilterRequest();
                    } else {
                        BehaviorInfo.this.loadDefaultHeaders();
                        BehaviorInfo.this.sendQueryRequest();
                    }
                }
            }
        });
        this.codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        this.codeInput.setHint("请输入证券代码");
        this.codeInput.setHintTextColor(-7829368);
        this.codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Manual search on whatever is typed; a code shorter than five characters goes out
                // as an empty code because the senders blank it.
                BehaviorInfo.this.stockCode = BehaviorInfo.this.codeInput.getText().toString();
                ((InputMethodManager) BehaviorInfo.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(BehaviorInfo.this.codeInput.getWindowToken(), 0);
                BehaviorInfo.this.resetPaging();
                if (BehaviorInfo.this.businessCode.equals("H63")) {
                    BehaviorInfo.this.sendFilterRequest();
                } else {
                    BehaviorInfo.this.sendQueryRequest();
                }
            }
        });
        this.rbDividendOption.setOnCheckedChangeListener(this.tabCheckListener);
        this.rbTakeoverCustody.setOnCheckedChangeListener(this.tabCheckListener);
        this.rbRightsApply.setOnCheckedChangeListener(this.tabCheckListener);
        this.rbPublicOffer.setOnCheckedChangeListener(this.tabCheckListener);
    }

    private void initDateViews() {
        // Seeds both date pickers from RequestBuilder.getDate with offsets -6 and 0, then routes
        // the query button and both date rows to queryClickListener.
        this.startDateLayout = (LinearLayout) findViewById(R.id.ll_start_date);
        this.endDateLayout = (LinearLayout) findViewById(R.id.ll_end_date);
        this.startDateText = (TextView) findViewById(R.id.tv_start_date);
        this.endDateText = (TextView) findViewById(R.id.tv_end_date);
        this.queryButton = (Button) findViewById(R.id.btn_query);
        // Dates are kept as yyyyMMdd strings
        this.startDate = RequestBuilder.getDate(-6);
        // The substring offsets depend on getDate returning an eight-character yyyyMMdd string.
        this.startYear = Integer.parseInt(this.startDate.substring(0, 4));
        this.startMonth = Integer.parseInt(this.startDate.substring(4, 6));
        this.startDay = Integer.parseInt(this.startDate.substring(6, 8));
        this.startDateText.setText(new StringBuilder().append(this.startYear).append("-").append(this.startMonth).append("-").append(this.startDay));
        this.endDate = RequestBuilder.getDate(0);
        this.endYear = Integer.parseInt(this.endDate.substring(0, 4));
        this.endMonth = Integer.parseInt(this.endDate.substring(4, 6));
        this.endDay = Integer.parseInt(this.endDate.substring(6, 8));
        this.endDateText.setText(new StringBuilder().append(this.endYear).append("-").append(this.endMonth).append("-").append(this.endDay));
        this.queryButton.setOnClickListener(this.queryClickListener);
        this.startDateLayout.setOnClickListener(this.queryClickListener);
        this.endDateLayout.setOnClickListener(this.queryClickListener);
    }

    final void sendQueryRequest() {
        // Validates, then builds request 12818 with account, code, paging, date range, business
        // code and field 2315 set to 3. It adds the market fields and sends the request tagged
        // with businessCode. A failed check shows a message and sends nothing, leaving the table
        // as the caller left it.
        if (this.accountType == null || this.accountCode == null) {
            showMessage("没有股东账号，无法完成搜索。");
        } else if (this.timePickerLayout.getVisibility() == View.VISIBLE && this.startDate.compareTo(this.endDate) > 0) {
            showMessage("　　起始日期不能比结束日期晚。");
        } else {
            this.stockCode = this.codeInput.getText().toString();
            if (this.stockCode == null || this.stockCode.length() != 5) {
                this.stockCode = "";
            }
            TradeResult result = RequestBuilder.create("12818").put("1021", this.accountType).put("1019", this.accountCode).put("1036", this.stockCode).put("1206", this.startPosition).put("1277", this.pageSize).put("1022", this.startDate).put("1023", this.endDate).put("1738", this.businessCode).put("2315", "3");
            addMarketParams(this.accountType.equals("21") ? 1 : 0, result);
            this.detailRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(result.build())});
            // The tag lets handleResponse drop this reply if the tab changes before it arrives.
            this.detailRequest.tag = this.businessCode;
            registRequestListener(this.detailRequest);
            sendRequest(this.detailRequest, true);
        }
    }

    // Query used by the H63 tab; it carries no business type field
    final void sendFilterRequest() {
        // Same checks and fields as sendQueryRequest, but it sends request 12816 without field
        // 1738. The fixed tag H63 matches businessCode only while that tab is selected.
        if (this.accountType == null || this.accountCode == null) {
            showMessage("没有股东账号，无法完成搜索。");
        } else if (this.timePickerLayout.getVisibility() == View.VISIBLE && this.startDate.compareTo(this.endDate) > 0) {
            showMessage("　　起始日期不能比结束日期晚。");
        } else {
            this.stockCode = this.codeInput.getText().toString();
            if (this.stockCode == null || this.stockCode.length() != 5) {
                this.stockCode = "";
            }
            TradeResult result = RequestBuilder.create("12816").put("1021", this.accountType).put("1019", this.accountCode).put("1036", this.stockCode).put("1206", this.startPosition).put("1277", this.pageSize).put("1022", this.startDate).put("1023", this.endDate).put("2315", "3");
            addMarketParams(this.accountType.equals("21") ? 1 : 0, result);
            this.listRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(result.build())});
            this.listRequest.tag = "H63";
            registRequestListener(this.listRequest);
            sendRequest(this.listRequest);
        }
    }

    public final void returnSelectedResult() {
        // Reads the selected row's stored fields through getRowData and returns the code (1036),
        // field 6034 and business type (1738) with result code 100, then closes. Missing fields
        // become empty strings, and an empty business type falls back to the current tab's code.
        if (this.selectedIndex >= 0 && this.selectedIndex < this.totalCount) {
            Hashtable<String, String> rowData = getRowData(this.selectedIndex);
            String stockCode = StringUtils.nullToEmpty(rowData.get("1036"));
            String behaviorCode = StringUtils.nullToEmpty(rowData.get("6034"));
            String bussType = StringUtils.nullToEmpty(rowData.get("1738"));
            if (bussType.equals("")) {
                bussType = this.businessCode;
            }
            Intent intent = new Intent();
            intent.putExtra("code", stockCode);
            intent.putExtra("behaviorCode", behaviorCode);
            intent.putExtra("bussType", bussType);
            setResult(100, intent);
            finish();
        }
    }

    @Override
    public void handleResponse(Request request, Response response) {
        // Draws only successful replies to the latest request of either sender, and only while the
        // reply's tag still equals businessCode. Failures show the server text from field 21009.
        super.handleResponse(request, response);
        TradePackResponse tradeResponse = (TradePackResponse) response;
        if (RequestPacket.checkConnected(tradeResponse.response, this) && (request == this.listRequest || request == this.detailRequest)) {
            TradeResult tradeResult = TradeResult.parse(tradeResponse.response.payload);
            if (tradeResult.isSuccess()) {
                if (request.getTag().toString().equals(this.businessCode)) {
                    this.resultCount = tradeResult.getRowCount();
                    // The empty-record background appears only when nothing was drawn before; an
                    // empty later page keeps the existing rows and draws nothing.
                    if (this.resultCount == 0 && this.tableLayout.getDataModel().size() <= 0) {
                        this.tableLayout.setBackgroundResource(R.drawable.norecord);
                        return;
                    }
                    this.tableLayout.setBackgroundResource(R.drawable.white_shadow_bg);
                    List<TableLayoutGroup.TableRow2> modelList = new ArrayList<>();
                    StringBuilder sb = new StringBuilder();
                    if (this.resultCount > 0) {
                        // Refreshed from every non-empty reply; it bounds load-more and row
                        // selection.
                        this.totalCount = tradeResult.getInt("1289");
                        for (int i = 0; i < this.resultCount; i++) {
                            TableLayoutGroup.TableRow2 tableRow = new TableLayoutGroup.TableRow2();
                            String[] strValues = new String[this.headerTitles.length];
                            int[] colorValues = new int[this.headerTitles.length];
                            for (int j = 0; j < this.headerTitles.length; j++) {
                                try {
                                    // Any exception while reading or trimming a cell shows that
                                    // cell as "-" before formatting by key.
                                    strValues[j] = tradeResult.getString(i, this.columnKeys[j]).trim();
                                } catch (Exception e) {
                                    strValues[j] = "-";
                                }
                                strValues[j] = RequestBuilder.formatValue(this.columnKeys[j], strValues[j]);
                                colorValues[j] = getResources().getColor(R.color.list_header_text_color);
                            }
                            tableRow.values = strValues;
                            tableRow.colors = colorValues;
                            modelList.add(tableRow);
                        }
                        // Rows are stored and drawn at startPosition, so a load-more page lands
                        // after the earlier rows.
                        storeResult(tradeResult, this.startPosition);
                        this.tableLayout.refreshData(modelList, this.startPosition);
                        return;
                    }
                    return;
                }
                return;
            }
            showMessage(tradeResult.getString("21009"));
        }
    }

    final void resetPaging() {
        // Clears the drawn rows and returns paging to a first page of 20, so the next reply starts
        // at row 0 on an empty table.
        this.tableLayout.clearData();
        this.startPosition = 0;
        this.pageCount = 0;
        this.pageSize = 20;
        this.tableLayout.postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reports every touch that reaches the activity itself as consumed.
        return true;
    }
}
