package com.android.dazhihui.ui.delegate.screen.cashbao;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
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
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public class CashBaoHandlerReservation extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private TextView operateText;
    private TextView dateText;
    private EditText canEdit;
    Spinner dateSpinner;
    private ArrayList<String> dateItems;
    private ArrayAdapter<String> dateAdapter;
    private EditText regiEdit;
    Spinner stateSpinner;
    private ScrollView scrollView;
    private TableRow amountRow;
    private TableRow canRow;
    private TableRow dateRow;
    private TableRow stateRow;
    private TableRow regiRow;
    private Button actionButton;
    private TableLayoutGroup tableLayout;
    private int year;
    private int month;
    private int day;
    private String[] headerNames;
    private String[] fieldKeys;
    String pageName;
    private boolean dataLoaded;
    private TableLayoutGroup.TableRow2 selectedRow;
    private int queryMark;
    private TradeRequest stateRequest;
    private TradeRequest defaultRequest;
    private TradeRequest queryRequest;
    private TradeRequest productListRequest;
    TradeRequest openRequest;
    TradeRequest releaseRequest;
    TradeRequest applyRequest;
    TradeRequest modifyRequest;
    EditText stockCodeEdit;
    EditText stockNameEdit;
    int selectedIndex;
    int functionId;
    private DzhHeader header;
    EditText amountEdit;
    // Contract state labels and the values sent with the request.
    public final String[][] stateOptions = {{"正常", "0"}, {"暂停", "1"}};
    private int pageSize = 20;
    private int pageStart = 0;
    private int loadCount = 0;
    private byte listMode = 1;
    protected boolean hasMore = true;
    protected int recordCount = 0;
    protected int lastPosition = 0;
    protected int pageCount = 0;
    public String[][] tableTexts = null;
    public int[][] tableColors = null;
    private boolean initialized = false;
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            CashBaoHandlerReservation.this.year = year;
            CashBaoHandlerReservation.this.month = monthOfYear + 1;
            CashBaoHandlerReservation.this.day = dayOfMonth;
            onDateChanged();
        }
    };

    private static void onDateChanged() {
    }

    private void showConfirmDialog() {
        String infoTemplate;
        if (this.functionId == 12296) {
            StringBuilder info = new StringBuilder();
            info.append("产品代码:\t").append(this.stockCodeEdit.getText().toString()).append("\n");
            info.append("产品名称:\t").append(this.stockNameEdit.getText().toString()).append("\n");
            info.append("保留额度:\t").append(this.amountEdit.getText().toString()).append("\n");
            info.append("保留日期:\t").append(this.dateSpinner.getSelectedItem().toString()).append("\n");
            infoTemplate = info.append("是否确认设置？").toString();
        } else if (this.functionId == 12304) {
            StringBuilder info = new StringBuilder();
            info.append("产品代码:\t").append(this.stockCodeEdit.getText().toString()).append("\n");
            info.append("产品名称:\t").append(this.stockNameEdit.getText().toString()).append("\n");
            info.append("合约状态:\t").append(this.stateOptions[this.stateSpinner.getSelectedItemPosition()][0]).append("\n");
            infoTemplate = info.toString();
        } else if (this.functionId == 12306) {
            StringBuilder info = new StringBuilder();
            info.append("产品代码:\t").append(this.stockCodeEdit.getText().toString()).append("\n");
            info.append("产品名称:\t").append(this.stockNameEdit.getText().toString()).append("\n");
            info.append("产品份额:\t").append(this.amountEdit.getText().toString()).append("\n");
            infoTemplate = info.append("分红日前解约当期只能享受活期利率。").toString();
        } else if (this.functionId == 12312) {
            StringBuilder info = new StringBuilder();
            info.append("产品代码:\t").append(this.stockCodeEdit.getText().toString()).append("\n");
            info.append("产品名称:\t").append(this.stockNameEdit.getText().toString()).append("\n");
            info.append("预约取款金额:\t").append(this.amountEdit.getText().toString()).append("\n");
            info.append("预约取款日期:\t").append(this.dateSpinner.getSelectedItem().toString()).append("\n");
            infoTemplate = info.toString();
        } else {
            infoTemplate = null;
        }
        ConfirmDialog baseDialog = new ConfirmDialog();
        baseDialog.setTitle(this.pageName);
        baseDialog.message = infoTemplate;
        baseDialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {
            @Override
            public final void onListener() {
                sendConfirmedRequest();
            }
        });
        baseDialog.setNegativeButton(getString(ResourceIds.StringIds2.cancel), null);
        baseDialog.show(this);
    }

    private void sendConfirmedRequest() {
        if (this.functionId == 12296) {
            String trustCode = StringUtils.nullToEmpty(getRowData(this.selectedIndex).get("1115"));
            String productCode = this.stockCodeEdit.getText().toString();
            String trustAmount = this.amountEdit.getText().toString();
            TradeResult trans = RequestBuilder.create("12296").put("1115", trustCode).put("1090", productCode).put("1026", "1").put("1737", trustAmount);
            RequestPacket[] packets = {new RequestPacket(trans.build())};
            this.openRequest = new TradeRequest(packets);
            registRequestListener(this.openRequest);
            sendRequest(this.openRequest, true);
            clearAmount();
        } else if (this.functionId == 12304) {
            Hashtable<String, String> entry = getRowData(this.selectedIndex);
            String trustCode = StringUtils.nullToEmpty(entry.get("1042"));
            String accountCode = StringUtils.nullToEmpty(entry.get("1800"));
            String stateValue = this.stateOptions[this.stateSpinner.getSelectedItemPosition()][1];
            String productCode = this.stockCodeEdit.getText().toString();
            TradeResult trans = RequestBuilder.create("12304").put("1042", trustCode).put("1026", stateValue).put("1800", accountCode).put("1090", productCode);
            if (AppConfig.getAppFlag() == 8659) {
                trans.put("1737", this.amountEdit.getText().toString());
            }
            RequestPacket[] packets = {new RequestPacket(trans.build())};
            this.modifyRequest = new TradeRequest(packets);
            registRequestListener(this.modifyRequest);
            sendRequest(this.modifyRequest, true);
            clearAmount();
        } else if (this.functionId == 12306) {
            Hashtable<String, String> entry = getRowData(this.selectedIndex);
            String productCode = StringUtils.nullToEmpty(entry.get("1090"));
            String accountCode = StringUtils.nullToEmpty(entry.get("1800"));
            String trustCode = StringUtils.nullToEmpty(entry.get("1042"));
            TradeResult trans = RequestBuilder.create("12306").put("1042", trustCode).put("1090", productCode).put("1800", accountCode);
            RequestPacket[] packets = {new RequestPacket(trans.build())};
            this.releaseRequest = new TradeRequest(packets);
            registRequestListener(this.releaseRequest);
            sendRequest(this.releaseRequest, true);
            clearAmount();
        } else if (this.functionId == 12312) {
            Hashtable<String, String> entry = getRowData(this.selectedIndex);
            String trustAmount = this.amountEdit.getText().toString();
            String productCode = this.stockCodeEdit.getText().toString();
            String date = this.dateSpinner.getSelectedItem().toString();
            String accountCode = StringUtils.nullToEmpty(entry.get("1800"));
            String serialCode = StringUtils.nullToEmpty(entry.get("1186"));
            TradeResult trans = RequestBuilder.create("12312").put("1192", trustAmount).put("1287", date).put("1800", accountCode).put("1090", productCode).put("1026", "").put("1186", serialCode);
            RequestPacket[] packets = {new RequestPacket(trans.build())};
            this.applyRequest = new TradeRequest(packets);
            registRequestListener(this.applyRequest);
            sendRequest(this.applyRequest, true);
            clearAmount();
        }
    }

    @Override
    public final void init(Bundle savedInstanceState) {
        Bundle extra = getIntent().getExtras();
        this.dateItems = new ArrayList<>();
        this.dateItems.add("");
        if (extra != null) {
            this.functionId = extra.getInt("id_Mark");
            this.queryMark = extra.getInt("query_Mark");
            this.pageName = extra.getString("name_Mark");
        }
        String[][] entrustHeaders = DictionaryLoader.loadDictionary("12301");
        if (this.functionId == 12296) {
            entrustHeaders = DictionaryLoader.loadDictionary("12295");
        }
        if (this.queryMark == 12318) {
            entrustHeaders = DictionaryLoader.loadDictionary("12319");
        }
        this.headerNames = entrustHeaders[0];
        this.fieldKeys = entrustHeaders[1];
        setContentView(ResourceIds.Layout.trade_cashbao_handler_reservation);
        this.header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
        this.header.setup(this, this);
        this.stockCodeEdit = (EditText) findViewById(ResourceIds.Id.StockCodeEdit);
        this.stockNameEdit = (EditText) findViewById(ResourceIds.Id.StockNameEdit);
        this.amountEdit = (EditText) findViewById(ResourceIds.Id.AmountEdit);
        this.dateSpinner = (Spinner) findViewById(ResourceIds.Id.DateSpinner);
        this.stateSpinner = (Spinner) findViewById(ResourceIds.Id.StateEdit);
        this.canEdit = (EditText) findViewById(ResourceIds.Id.CanEdit);
        this.operateText = (TextView) findViewById(ResourceIds.Id.OperateText);
        this.dateText = (TextView) findViewById(ResourceIds.Id.DateText);
        this.regiEdit = (EditText) findViewById(ResourceIds.Id.RegiEdit);
        this.amountRow = (TableRow) findViewById(ResourceIds.Id.AmountRow);
        this.dateRow = (TableRow) findViewById(ResourceIds.Id.DateRow);
        this.stateRow = (TableRow) findViewById(ResourceIds.Id.StateRow);
        this.canRow = (TableRow) findViewById(ResourceIds.Id.CanRow);
        this.regiRow = (TableRow) findViewById(ResourceIds.Id.RegiRow);
        this.actionButton = (Button) findViewById(ResourceIds.Id.Button01);
        this.scrollView = (ScrollView) findViewById(ResourceIds.Id.sv);
        this.scrollView.post(new Runnable() {
            @Override
            public final void run() {
                scrollView.scrollTo(0, 100);
            }
        });
        this.tableLayout = (TableLayoutGroup) findViewById(ResourceIds.Id.entrustable_tableLayout);
        this.tableLayout.setHeaderColumn(this.headerNames);
        this.tableLayout.setPullDownLoading(false);
        this.tableLayout.setColumnClickable(null);
        this.tableLayout.setContinuousLoading(false);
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
            public final void onLoadMore(int position) {
                if (position >= pageCount) {
                    tableLayout.finishLoading();
                } else {
                    pageSize = 10;
                    pageStart = position;
                    if (functionId == 12296) {
                        loadProductList();
                    } else if (functionId != 12312) {
                        loadDefaultList();
                    } else if (queryMark == 12318) {
                        loadQueryList();
                    } else {
                        loadDefaultList();
                    }
                }
            }

            @Override
            public final void onRefresh() {
                pageSize = 20;
                pageStart = 0;
                if (functionId == 12296) {
                    loadProductList();
                } else if (functionId != 12312) {
                    loadDefaultList();
                } else if (queryMark == 12318) {
                    loadQueryList();
                } else {
                    loadDefaultList();
                }
            }
        });
        this.tableLayout.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {
            @Override
            public final void onColumnClick(int cols) {
            }

            @Override
            public final void onRowLongClick(TableLayoutGroup.TableRow2 row) {
            }

            @Override
            public final void onRowClick(TableLayoutGroup.TableRow2 variableRow, int position) {
                selectedIndex = position;
                selectedRow = variableRow;
                clearAmount();
                Hashtable<String, String> entrustMap = getRowData(selectedIndex);
                String stockCode = StringUtils.nullToEmpty(entrustMap.get("1090"));
                String stockName = StringUtils.nullToEmpty(entrustMap.get("1091"));
                stockCodeEdit.setText(stockCode);
                stockNameEdit.setText(stockName);
                fillDateOptions(StringUtils.nullToEmpty(entrustMap.get("1287")));
            }
        });
        this.initialized = true;
        this.dateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.dateItems);
        this.dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.dateSpinner.setAdapter(this.dateAdapter);
        if (this.functionId == 12296) {
            this.dateRow.setVisibility(View.GONE);
            this.stateRow.setVisibility(View.GONE);
            this.canRow.setVisibility(View.GONE);
            this.actionButton.setText("开通");
            this.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (amountEdit.getText().toString().equals("")) {
                        showMessage("\t\t额度不能为空");
                    } else {
                        showConfirmDialog();
                    }
                }
            });
        } else if (this.functionId == 12304) {
            setupStateSpinner();
        } else if (this.functionId == 12306) {
            this.regiRow.setVisibility(View.VISIBLE);
            this.dateRow.setVisibility(View.GONE);
            this.canRow.setVisibility(View.GONE);
            this.stateRow.setVisibility(View.GONE);
            this.amountEdit.setFocusable(false);
            this.operateText.setText("产品份额");
            this.actionButton.setText("解约");
            this.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    showConfirmDialog();
                }
            });
        } else if (this.functionId == 12312) {
            this.operateText.setText("预约取款金额");
            this.canRow.setVisibility(View.GONE);
            this.dateText.setText("预约取款日期");
            this.stateRow.setVisibility(View.GONE);
            Button actionButton = (Button) findViewById(ResourceIds.Id.Button01);
            actionButton.setText("申请");
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (TextUtils.isEmpty(amountEdit.getText().toString())) {
                        showMessage("预约取款金额未填写");
                    } else if (TextUtils.isEmpty(dateSpinner.getSelectedItem().toString())) {
                        showMessage("预约取款日期不能为空");
                    } else {
                        showConfirmDialog();
                    }
                }
            });
        }
        if (this.functionId == 12296) {
            loadProductList();
        } else if (this.functionId != 12312) {
            loadDefaultList();
        } else if (this.queryMark == 12318) {
            loadQueryList();
        } else {
            loadDefaultList();
        }
    }

    private void setupStateSpinner() {
        this.regiRow.setVisibility(View.VISIBLE);
        this.dateRow.setVisibility(View.GONE);
        String[] state = new String[this.stateOptions.length];
        for (int i = 0; i < state.length; i++) {
            state[i] = this.stateOptions[i][0];
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, state);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.stateSpinner.setAdapter(adapter);
        this.actionButton.setText("修改");
        this.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (amountEdit.getText().toString().equals("")) {
                    showMessage("\t\t保留金额不能为空");
                } else {
                    showConfirmDialog();
                }
            }
        });
    }

    // Dates arrive joined by the \u0002 separator.
    final void fillDateOptions(String multiDate) {
        String[] dates = multiDate.split("\u0002");
        if (dates != null) {
            List<String> resultList = Arrays.asList(dates);
            this.dateItems.removeAll(this.dateItems);
            this.dateItems.addAll(resultList);
            this.dateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        DatePickerDialog dialog;
        switch (id) {
            case 1:
                dialog = new DatePickerDialog(this, 3, this.dateSetListener, this.year, this.month, this.day);
                if (AppConfig.getAppFlag() == 8659 && Build.VERSION.SDK_INT >= 11) {
                    dialog.getDatePicker().setMinDate(Calendar.getInstance().getTime().getTime());
                }
                dialog.setTitle("请选择 保留日期");
                break;
            default:
                dialog = null;
                break;
        }
        return dialog;
    }

    private void loadDefaultList() {
        TradeResult tradeResult = RequestBuilder.create("12300");
        this.defaultRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(tradeResult.build())});
        registRequestListener(this.defaultRequest);
        sendRequest(this.defaultRequest, true);
    }

    private void loadQueryList() {
        TradeResult trans = RequestBuilder.create("12318");
        this.queryRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(trans.build())});
        registRequestListener(this.queryRequest);
        sendRequest(this.queryRequest, true);
    }

    private void loadProductList() {
        TradeResult tradeResult = RequestBuilder.create("12294");
        this.productListRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(tradeResult.build())});
        registRequestListener(this.productListRequest);
        sendRequest(this.productListRequest, true);
    }

    private void fillFormFields() {
        if (this.initialized) {
            this.initialized = false;
            Hashtable<String, String> entrustMap = getRowData(0);
            String stockCode = StringUtils.nullToEmpty(entrustMap.get("1090"));
            String stockName = StringUtils.nullToEmpty(entrustMap.get("1091"));
            String stateValue = StringUtils.nullToEmpty(entrustMap.get("1026"));
            String regiValue = StringUtils.nullToEmpty(entrustMap.get("1089"));
            String giftValue = StringUtils.nullToEmpty(entrustMap.get("1098"));
            this.stockCodeEdit.setText(stockCode);
            this.stockNameEdit.setText(stockName);
            this.regiEdit.setText(regiValue);
            if (this.functionId == 12306) {
                this.amountEdit.setText(giftValue);
            } else if (this.functionId == 12304) {
                if (AppConfig.getAppFlag() == 8659) {
                    if (this.pageName.equals(getString(ResourceIds.StringIds2.CashBaoMenu_XJBZTWH))) {
                        TradeResult trans = RequestBuilder.create("11104").put("1028", "").put("1234", "1");
                        this.stateRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(trans.build())});
                        registRequestListener(this.stateRequest);
                        sendRequest(this.stateRequest, true);
                    } else {
                        this.canEdit.setText(giftValue);
                    }
                } else {
                    this.canEdit.setText(giftValue);
                }
            }
            int i = 0;
            int length = this.stateOptions.length;
            while (true) {
                int i2 = i;
                if (i2 >= length) {
                    break;
                }
                if (stateValue.equals(this.stateOptions[i2][1])) {
                    this.stateSpinner.setSelection(i2);
                }
                i = i2 + 1;
            }
            if (this.queryMark == 12318) {
                String canValue = StringUtils.nullToEmpty(entrustMap.get("1078"));
                this.canEdit.setText(canValue);
                fillDateOptions(StringUtils.nullToEmpty(entrustMap.get("1287")));
            }
        }
    }

    final void clearAmount() {
        if (this.amountEdit != null && !this.pageName.equals(getString(ResourceIds.StringIds2.CashBaoMenu_XJBJY))) {
            this.amountEdit.setText("");
        }
    }

    @Override
    public void handleResponse(Request aRequest, Response aResponse) {
        super.handleResponse(aRequest, aResponse);
        RequestPacket response = ((TradePackResponse) aResponse).response;
        if (RequestPacket.checkConnected(response, this)) {
            if (aRequest == this.defaultRequest || aRequest == this.productListRequest || aRequest == this.queryRequest) {
                TradeResult msg = TradeResult.parse(response.payload);
                if (msg.isSuccess()) {
                    this.dataLoaded = true;
                    this.pageCount = msg.getInt("1289");
                    this.recordCount = msg.getRowCount();
                    if (this.recordCount == 0 && this.tableLayout.getDataModel().size() <= 0) {
                        this.tableLayout.setBackgroundResource(ResourceIds.Drawable2.norecord);
                    } else {
                        this.tableLayout.setBackgroundResource(ResourceIds.Drawable2.white_shadow_bg);
                        List<TableLayoutGroup.TableRow2> data = new ArrayList<>();
                        StringBuilder builder = new StringBuilder();
                        if (this.recordCount > 0) {
                            for (int j = 0; j < this.recordCount; j++) {
                                TableLayoutGroup.TableRow2 compRow = new TableLayoutGroup.TableRow2();
                                String[] showTable = new String[this.headerNames.length];
                                int[] colorTable = new int[this.headerNames.length];
                                for (int i = 0; i < this.headerNames.length; i++) {
                                    try {
                                        showTable[i] = msg.getString(j, this.fieldKeys[i]).trim();
                                    } catch (Exception e) {
                                        showTable[i] = "-";
                                    }
                                    showTable[i] = RequestBuilder.formatValue(this.fieldKeys[i], showTable[i]);
                                    colorTable[i] = getResources().getColor(ResourceIds.Color2.list_header_text_color);
                                }
                                compRow.values = showTable;
                                compRow.colors = colorTable;
                                data.add(compRow);
                            }
                            storeResult(msg, this.pageStart);
                            this.tableLayout.refreshData(data, this.pageStart);
                            fillFormFields();
                        }
                    }
                } else {
                    showMessage(msg.getString("21009"));
                }
            } else if (aRequest == this.releaseRequest || aRequest == this.applyRequest || aRequest == this.modifyRequest || aRequest == this.openRequest) {
                TradeResult tradeResult2 = TradeResult.parse(response.payload);
                if (tradeResult2.isSuccess()) {
                    showMessage(tradeResult2.getString(0, "1208"));
                    this.tableLayout.clearData();
                    this.tableLayout.reset();
                    this.tableLayout.postInvalidate();
                    this.pageStart = 0;
                    this.pageSize = 20;
                    if (this.functionId == 12296) {
                        loadProductList();
                    } else if (this.functionId != 12312) {
                        loadDefaultList();
                    } else if (this.queryMark == 12318) {
                        loadQueryList();
                    } else {
                        loadDefaultList();
                    }
                } else {
                    showMessage(tradeResult2.getString("21009"));
                }
            } else if (aRequest == this.stateRequest) {
                TradeResult tradeResult = TradeResult.parse(response.payload);
                if (tradeResult.isSuccess()) {
                    String canValue = tradeResult.getString(0, "1079");
                    if (canValue == null) {
                        canValue = "";
                    }
                    if (this.canEdit.isShown()) {
                        this.canEdit.setText(canValue);
                    }
                }
            }
        }
    }

    @Override
    public final boolean onHeaderButtonClick(View v) {
        if (((Integer) v.getTag()).intValue() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void configureHeader(Context ctx, DzhHeader.HeaderConfig config) {
        config.style = 40;
        config.title = this.pageName;
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader dzhHeader) {
        this.header = dzhHeader;
    }

    @Override
    protected final void onThemeChanged(ScreenState state) {
        super.onThemeChanged(state);
        this.header.refresh();
    }
}
