/*
 * Screen for creating or changing a reserved withdrawal, with the mode chosen by the integer extra
 * id_Mark. Mode 0 shows a paged product table: choosing a row fills the code field and the date
 * spinner. Mode 1 hides those rows and edits the single date passed in. Each server call builds a
 * TradeRequest through RequestBuilder, keeps it in a field and sends it through the base activity,
 * and handleResponse tells replies apart by comparing the request with those fields. In mode 0 the
 * first page with rows auto-selects row 0, and each list reply that is not shown as empty triggers
 * requestReserveInfo, whose reply fills canEdit.
 */
package com.android.dazhihui.ui.delegate.screen.cashbao;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;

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
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public class CashBaoReserve extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private ArrayAdapter<String> spinnerAdapter;
    private ArrayList<String> spinnerItems;
    private Spinner dateSpinner;
    private TableRow codeRow;
    private TableRow addRow;
    private TableRow modifyRow;
    EditText codeEdit;
    EditText dateEdit;
    private EditText canEdit;
    EditText operateEdit;
    /**
     * In mode 1 this is the one date from the intent; in mode 0 it is the date field of the
     * selected row, which setSpinnerItems splits on the \002 character into several dates.
     */
    String dateText;
    /**
     * callArg and fundCode come from the intent or from the selected row, and each submission
     * sends them unchanged.
     */
    String callArg;
    String fundCode; 
    int selectedIndex;
    /**
     * 0 for a new reservation and 1 for a change. It is set only in init from id_Mark (0 when
     * there are no extras), and at submit time it also chooses the date source and the summary
     * text.
     */
    int mark;
    String title;
    TableLayoutGroup tableLayout;
    private String[] headers;
    /**
     * Column keys index-aligned with headers; both are loaded together from one dictionary, in
     * mode 0 only.
     */
    private String[] fieldKeys;
    private TradeRequest reserveInfoRequest;
    private TradeRequest listRequest;
    /**
     * pageStart and pageSize describe the next page requestList asks for; the table callbacks set
     * both before each call, and storeResult uses pageStart as the row offset.
     */
    int pageStart = 0;
	private TradeRequest submitRequest;
    protected boolean autoLoad = true;
    protected int rowCount = 0;
    protected int offset = 0;
    /**
     * The server's total row count from the last list reply, compared with the scroll position to
     * decide when loading stops.
     */
    protected int totalCount = 0;
    public String[][] tableData = null;
    public int[][] tableColors = null;
	int pageSize = 20;
	private int loadedCount = 0;
	private byte requestFlag = 1;
	private boolean loaded;
	/**
	 * True only from entering mode 0 until the first list reply that carries rows; that reply then
	 * auto-selects row 0.
	 */
	private boolean initialLoad = false;
    TableLayoutGroup.TableRow2 selectedRow;
    
    private DzhHeader header;
	@Override
	public final void setHeader(DzhHeader header) {
		this.header=header;
	}
    
    @Override
    protected final void onThemeChanged(ScreenState state){
    	super.onThemeChanged(state);
    	header.refresh();
    }
    
    @Override
    public final void init(Bundle savedInstanceState) {
        // Extras are optional: without them mark stays 0 and the strings stay null, so the screen
        // opens in new-reservation mode with an empty date and title.
        Bundle bd = this.getIntent().getExtras();
        spinnerItems = new ArrayList<String>();
        if (bd != null)
        {
            this.mark = bd.getInt("id_Mark");
            this.title = bd.getString("name_Mark");
            this.dateText = bd.getString("id_DATE");
            this.callArg = bd.getString("id_callARG");
            this.fundCode = bd.getString("id_fundcode");
        }
        setContentView(R.layout.trade_cashbao_reserve);
        header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
        header.setup(this,this);
        this.codeRow = (TableRow) this.findViewById(R.id.CodeRow);
        this.addRow = (TableRow) this.findViewById(R.id.AddReserve);
        this.modifyRow = (TableRow) this.findViewById(R.id.ModifyReserve);
        this.codeEdit = (EditText) this.findViewById(R.id.CodeEdit);
        this.dateSpinner = (Spinner) findViewById(R.id.DateSpinner);
        this.dateEdit = (EditText) this.findViewById(R.id.DateEdit);
        this.canEdit = (EditText) this.findViewById(R.id.CanEdit);
        this.operateEdit = (EditText) this.findViewById(R.id.OperateEdit);
        this.tableLayout = (TableLayoutGroup)findViewById(R.id.entrustable_tableLayout);
        // The adapter holds spinnerItems itself, so setSpinnerItems can refill that list in place
        // and only has to call notifyDataSetChanged.
        this.spinnerAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, spinnerItems);
        this.spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.dateSpinner.setAdapter(spinnerAdapter);
        if (mark == 0)//new anticipateTake
        {
        	initialLoad = true;
            this.modifyRow.setVisibility(View.GONE);
            this.dateEdit.setText(dateText);    
            // Row 0 of the dictionary holds the column titles and row 1 the matching field keys;
            // handleResponse reads one key per header, so row 1 must be at least as long as row 0.
            String[][] dict = DictionaryLoader.loadDictionary("12319");
            headers = dict[0];
            fieldKeys = dict[1];
            tableLayout.setVisibility(View.VISIBLE);
            tableLayout.setHeaderColumn(headers);
            tableLayout.setPullDownLoading(false); 
            tableLayout.setColumnClickable(null);
            tableLayout.setContinuousLoading(true);
            tableLayout.setHeaderBackgroundColor(this.getResources().getColor(R.color.white));// 表格头背景
            tableLayout.setDrawHeaderSeparateLine(false);// 是否画头部分割线
            tableLayout.setHeaderTextColor(this.getResources().getColor(R.color.gray));// 表格头字体颜色
            tableLayout.setHeaderFontSize(this.getResources().getDimension(R.dimen.font_smaller));
            tableLayout.setHeaderHeight((int) this.getResources().getDimension(R.dimen.dip30));
            tableLayout.setLeftPadding(25);// 设置第一列左边空格
            tableLayout.setHeaderDivideDrawable(this.getResources().getDrawable(R.drawable.list_trade_division));// 表格头部分割线
            tableLayout.setListDivideDrawable(this.getResources().getDrawable(R.drawable.list_trade_division));// 表格列表分割线
            tableLayout.setStockNameColor(this.getResources().getColor(R.color.list_header_text_color));
            tableLayout.setOnLoadingListener(new TableLayoutGroup.LoadingListener() {
                @Override
                public final void onLoadMore(int position) {
                    // Stops once the position reaches the server's total. Example: with totalCount
                    // 25 and 20 rows loaded, position 20 asks for rows from 20 with pageSize 10,
                    // and position 25 only finishes loading.
                    if(position >= totalCount)
                    {
                        tableLayout.finishLoading();
                    }else{
                        pageSize = 10;
                        pageStart = position;
                        requestList();
                    }
                }
                @Override
                public final void onRefresh() {
                    // A refresh goes back to the first page with the larger page size of 20.
                    pageSize = 20;
                    pageStart = 0;
                    requestList();
                }
            });

            // 列表点击事件
            tableLayout.setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {
                @Override
                public final void onColumnClick(int index) {
                }

                @Override
                public final void onRowLongClick(TableLayoutGroup.TableRow2 rowItem) {

                }

                @Override
                public final void onRowClick(TableLayoutGroup.TableRow2 rowItem, int index) {
                    selectedIndex = index;
                    selectedRow = rowItem;
                    // The amount is cleared on every selection, so an amount typed for one product
                    // is not submitted for another.
                    clearAmount();
                    // getRowData reads the row that storeResult saved at this index, so the page
                    // holding the row must already have been stored.
                    Hashtable<String, String> rule = getRowData(selectedIndex);
                    dateText = StringUtils.nullToEmpty(rule.get("1287"));
                    callArg = StringUtils.nullToEmpty(rule.get("1800"));
                    fundCode = StringUtils.nullToEmpty(rule.get("1090"));
                    codeEdit.setText(fundCode);
                    // Rebuilds the date spinner from this row's date field, replacing the dates
                    // shown before.
                    setSpinnerItems(dateText);
                }
            });
            Button button = (Button) this.findViewById(R.id.Button01);
            button.setText("预约取款");
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v)
                {
                    boolean validate = true;
                    // The only check before confirming is that the amount is not empty; failing it
                    // shows a message and no dialog.
                    if (operateEdit.getText().toString().equals(""))
                    {
                        validate = false;
                        showMessage("\t\t请填写取款金额！");
                    }
                    if (validate)
                    {
                        StringBuilder sb = new StringBuilder();
                        String message = null;
                        ConfirmDialog dialog = new ConfirmDialog();
                        dialog.setTitle(title);
                        // mark is never reassigned after init, so in this branch it is always 0
                        // and the dialog shows the buildSummary text.
                        if (mark == 0)
                        {
                            message = buildSummary();
                        }
                        else if (mark == 1)
                        {
                            sb.append("预约日期:\t" + dateEdit.getText().toString() + "\n");
                            sb.append("取款金额:\t" + operateEdit.getText().toString() + "\n");
                            message = sb.toString();
                        }
                        dialog.message = message;
                        //确定按钮
                        dialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener()
                        {
                            @Override
                            public final void onListener()
                            {
                                if (mark == 0)
                                {
                                    // submitReserve reads the amount field while it builds the
                                    // request, so the field must be cleared afterwards, or an
                                    // empty amount would be sent.
                                    submitReserve(0);
                                    clearAmount();
                                }
                                else if (mark == 1)
                                {
                                    submitReserve(1);
                                    clearAmount();
                                }
                            }
                        });
                        //取消按钮
                        dialog.setNegativeButton(getString(R.string.cancel), null);
                        dialog.show(CashBaoReserve.this);
                    }
                }
            });
            // The first page is loaded as soon as the table is set up, using pageStart 0 and
            // pageSize 20.
            requestList();
        }else if (mark == 1){
        	// Mode 1 hides the code and add rows and shows the date passed in the intent.
        	this.codeRow.setVisibility(View.GONE);
        	this.addRow.setVisibility(View.GONE);    	
            this.dateEdit.setText(dateText);    	
            Button button = (Button) this.findViewById(R.id.Button01);
            button.setText("修改");
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v)
                {
                    boolean validate = true;
                    if (operateEdit.getText().toString().equals(""))
                    {
                        validate = false;
                        showMessage("\t\t请填写取款金额！");
                    }
                    if (validate)
                    {
                        StringBuilder sb = new StringBuilder();
                        String message = null;
                        ConfirmDialog dialog = new ConfirmDialog();
                        dialog.setTitle(title);
                        // In this branch mark is always 1, so the dialog lists only the date field
                        // and the amount.
                        if (mark == 0)
                        {
                            message = buildSummary();
                        }
                        else if (mark == 1)
                        {
                            sb.append("预约日期:\t" + dateEdit.getText().toString() + "\n");
                            sb.append("取款金额:\t" + operateEdit.getText().toString() + "\n");
                            message = sb.toString();
                        }
                        dialog.message = message;
                        //确定按钮
                        dialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener()
                        {
                            @Override
                            public final void onListener()
                            {
                                if (mark == 0)
                                {
                                    submitReserve(0);
                                    clearAmount();
                                }
                                else if (mark == 1)
                                {
                                    submitReserve(1);
                                    clearAmount();
                                }
                            }
                        });
                        //取消按钮
                        dialog.setNegativeButton(getString(R.string.cancel), null);
                        dialog.show(CashBaoReserve.this);
                    }
                }
            });
            // Mode 1 has no list to wait for, so it asks for the reserve info at once.
            requestReserveInfo();
        }        
    }
    
    final String buildSummary()
    {
        StringBuilder sb = new StringBuilder();
        String date = "";
        // getSelectedItem returns null when the spinner is empty, and toString then throws; the
        // catch gives a blank date so the summary is still built.
        try {
            date = this.dateSpinner.getSelectedItem().toString();
        } catch (Exception e) {
            date = StringUtils.nullToEmpty(null);
        }
        sb.append("产品代码:\t" + this.codeEdit.getText().toString() + "\n");
        sb.append("预约日期:\t" + date + "\n");
        sb.append("取款金额:\t" + this.operateEdit.getText().toString() + "\n");
        return sb.toString();
    }

    private void requestReserveInfo()
    {
        // Field 1028 is sent as "0"; handleResponse shows field 1078 of reply row 0 in canEdit.
        TradeResult tradeResult = RequestBuilder.create("11104").put("1028", "0");
        RequestPacket[] pack = {new RequestPacket(tradeResult.build())};
        // Each call replaces the stored request, so a reply to an earlier one no longer matches in
        // handleResponse.
        reserveInfoRequest = new TradeRequest(pack);
        registRequestListener(reserveInfoRequest);
        this.sendRequest(reserveInfoRequest, true);
    }
    
    final void requestList() {
        // Asks for pageSize rows from pageStart, so callers set both first. As with the other
        // requests, replacing listRequest means a late reply to an older page matches no branch
        // below.
        TradeResult tradeResult = RequestBuilder.create("12318").put("1206", pageStart).put("1277", pageSize);
        RequestPacket[] pack = {new RequestPacket(tradeResult.build())};
        listRequest = new TradeRequest(pack);
        registRequestListener(listRequest);
        this.sendRequest(listRequest, true);
    }
   
    private void submitReserve(int mark)
    {
        // The parameter is sent as field 1026, while the field this.mark picks the date source;
        // both callers pass the value of this.mark.
        String m = String.valueOf(mark);
        String date = "";
        // Mode 0 sends the date chosen in the spinner, or a blank one if the spinner is empty;
        // mode 1 sends the date from the intent.
        if (this.mark == 0)
        {
            try {
                date = this.dateSpinner.getSelectedItem().toString();
            } catch (Exception e) {
                date = StringUtils.nullToEmpty("");
            }
        } else if (this.mark == 1) {
            date = StringUtils.nullToEmpty(this.dateText);
        }
        // The amount is sent as typed; the button only checked that it was not empty.
        String amount = this.operateEdit.getText().toString();
        String callArg1 = StringUtils.nullToEmpty(this.callArg);
        String fundCode1 = StringUtils.nullToEmpty(this.fundCode);
        String clientNo = StringUtils.nullToEmpty("");
        TradeResult tradeResult = RequestBuilder.create("12312").put("1192", amount).put("1287", date).put("1800", callArg1)
         .put("1090", fundCode1).put("1026", m).put("1186", clientNo);
        RequestPacket[] pack = {new RequestPacket(tradeResult.build())};
        submitRequest = new TradeRequest(pack);
        registRequestListener(submitRequest);
        this.sendRequest(submitRequest, true);   
    }
   
    final void setSpinnerItems(String dateText)
    {
        // Splits on the \002 control character: "A\002B" gives the items A and B, and an empty
        // string gives one empty item. String.split never returns null, so the check below always
        // passes.
        String[] items = dateText.split("\002");
        if (items != null)
        {
            List list = Arrays.asList(items);
            // The same list object is cleared and refilled, so the adapter keeps holding the
            // current items.
            this.spinnerItems.removeAll(spinnerItems);
            this.spinnerItems.addAll(list);
            this.spinnerAdapter.notifyDataSetChanged();
        }
    }
    
    final void clearAmount()
    {
        operateEdit.setText("");
    }
    
    @Override public void handleResponse(Request request, Response response)
    {
        // The base class sees every reply first; the code below handles only replies that pass the
        // connection check.
        super.handleResponse(request, response);
        TradePackResponse tradeResponse = (TradePackResponse) response;
        RequestPacket pack = tradeResponse.response;
        if (RequestPacket.checkConnected(pack, this))
        {
        	TradeResult result = TradeResult.parse(pack.payload);
            // A failed result shows its field 21009 text, whichever request it answers.
            if (!result.isSuccess())
            {
                String msg = result.getString("21009");
                showMessage(msg);
            }
            else if (request == listRequest)
            {
            	loaded = true;
            	// totalCount comes from field 1289 and drives onLoadMore; rowCount is only the
            	// size of this page.
            	totalCount = result.getInt("1289");
                rowCount = result.getRowCount();
                // The no-record background appears only when this page is empty and the table
                // holds no earlier rows, so an empty later page keeps the rows already shown.
                if (rowCount == 0 && tableLayout.getDataModel().size() <= 0) {
                    tableLayout.setBackgroundResource(R.drawable.norecord);
                } else {
                	tableLayout.setBackgroundResource(R.drawable.white_shadow_bg);
                    List<TableLayoutGroup.TableRow2> dates = new ArrayList<TableLayoutGroup.TableRow2>();
                    StringBuilder datesString = new StringBuilder();
                    if (rowCount > 0) {
                        for (int i = 0; i < rowCount; i++) {
                        	TableLayoutGroup.TableRow2 rowData = new TableLayoutGroup.TableRow2();
                            String[] rows = new String[headers.length];
                            int[] colors = new int[headers.length];
                            for (int j = 0; j < headers.length; j++) {
                                try {
                                    // When a cell is missing, trim throws and the catch shows "-"
                                    // instead; every cell, including "-", then goes through
                                    // formatValue for its key.
                                    rows[j] = result.getString(i, fieldKeys[j]).trim();
                                } catch (Exception e) {
                                    rows[j] = "-";
                                }
                                rows[j] = RequestBuilder.formatValue(fieldKeys[j], rows[j]);
                                colors[j] = getResources().getColor(R.color.list_header_text_color);
                            }
                            rowData.values = rows;
                            rowData.colors = colors;
                            dates.add(rowData);
                        }
                        // Must run before the auto-select below, because getRowData(0) reads what
                        // storeResult saves; pageStart places this page at its offset in the
                        // stored rows.
                        storeResult(result, pageStart);
                        tableLayout.refreshData(dates, pageStart);
                        // Only the first page with rows is auto-selected. It fills the code field
                        // and the dates the same way a row click does, but leaves the amount field
                        // as it is.
                        if(initialLoad){
                        	initialLoad =false;
                            Hashtable<String, String> rule = getRowData(0);
                            dateText = StringUtils.nullToEmpty(rule.get("1287"));
                            callArg = StringUtils.nullToEmpty(rule.get("1800"));
                            fundCode = StringUtils.nullToEmpty(rule.get("1090"));
                            codeEdit.setText(fundCode);
                            setSpinnerItems(dateText);                           
                        }
                    }
                    // Runs for every list reply not shown as empty, including later pages and
                    // refreshes.
                    requestReserveInfo();
                }
            }
            else if (request == submitRequest)
            {
                // A submission reply shows field 1208 of row 0 as its message.
                String msg = result.getString(0, "1208");
                showMessage(msg, true);
            }
            else if (request == reserveInfoRequest)
            {
                String msg = result.getString(0, "1078");
                canEdit.setText(msg);
            }
        }
    }
    
	@Override
	public final boolean onHeaderButtonClick(View v) {
		// The view's tag must be an Integer; tag 0 closes the screen and any other tag is ignored,
		// and false is returned in every case.
		int eventID =(Integer) v.getTag();
		switch (eventID) {
		case 0:
			finish();
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public final void configureHeader(Context context, DzhHeader.HeaderConfig conf) {
		// The title is the name_Mark extra, so it is null when the screen was opened without
		// extras.
		conf.title=title;
		conf.style=40;
		conf.listener=this;	
	}
}
