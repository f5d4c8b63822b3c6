/*
 * Provides a screen for submitting exercise orders on option contracts. It pages a list of
 * contracts into a table and fills in the order form from the table or from typed input. The form
 * then issues trade requests: one looks up the contract by its 8-character code, another fetches
 * the available quantity for the entered price, and another submits the order after a confirmation
 * dialog. Each request is stored in a field and registered before sending, and handleResponse
 * routes replies by comparing the request object's identity. A background PollThread counts
 * half-second ticks; the price watcher arms and disarms it, and onDestroy stops it through the
 * shared stopped flag.
 */
package com.android.dazhihui.ui.delegate.screen.stockoptions;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.NumberUtil;
import com.android.dazhihui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives its header callbacks through the two DzhHeader listener interfaces, and init wires
 * every form and table listener before making the first list request.
 */
public class StockOptionsWarrant extends DelegateBaseActivity
        implements
            DzhHeader.HeaderButtonListener,
            DzhHeader.HeaderClickListener {

    /**
     * Each request field holds only the most recent request of its kind, because every send
     * replaces it. handleResponse compares by identity, so a reply to an older request of the same
     * kind matches none of the branches.
     */
    private TradeRequest listRequest;
    TradeRequest submitRequest;
    TradeRequest contractQueryRequest;
    TradeRequest availableCountRequest;

    EditText codeInput;
    EditText nameInput;
    EditText priceInput;
    TextView availableCountView;
    EditText countInput;
    private Button clearButton;
    private Button confirmButton;
    private ImageView subtractImage;
    private ImageView addImage;
    TableLayoutGroup table;

    /**
     * The window that loadWarrantList sends: the first load and a refresh ask for 20 rows from
     * offset 0, and load-more asks for 10 rows starting at the row the table requests.
     */
    int pageSize;
    int pageOffset;

    private int selectedIndex;

    String[] columnKeys;
    private String[] headerTitles;

    /**
     * Written on the UI thread in onDestroy and read by the PollThread loop; volatile makes the
     * worker see the change and leave its loop.
     */
    private volatile boolean stopped;

    /**
     * When true, a change to the price box triggers an available-quantity query. It is set true by
     * a row click or by a code shorter than 8 characters, and set false once a successful
     * available-quantity reply is shown.
     */
    boolean priceLoaded;

    PollThread pollThread;

    private int lastSelectedIndex;

    /**
     * The total number of records reported by the last successful list reply; onLoadMore uses it
     * to decide whether more rows exist.
     */
    int totalCount;

    private String[][] cellTexts;
    private int[][] cellColors;

    /**
     * Holds the code only while the code box contains exactly 8 characters and is null otherwise;
     * the confirm button checks it, and the contract and submit requests send it.
     */
    String contractCode;

    private DzhHeader header;

    public StockOptionsWarrant() {
        pageSize = 20;
        pageOffset = 0;
        selectedIndex = 0;
        stopped = false;
        lastSelectedIndex = 0;
        totalCount = 0;
        cellTexts = null;
        cellColors = null;
    }

    // 入口方法
    @Override
    public final void init(final Bundle savedInstanceState) {
        setContentView(R.layout.stockoptions_warrant);
        this.header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
        this.codeInput = (EditText) findViewById(R.id.et_code);
        this.nameInput = (EditText) findViewById(R.id.et_name);
        this.priceInput = (EditText) findViewById(R.id.et_price);
        this.availableCountView = (TextView) findViewById(R.id.tv_ava_count);
        this.countInput = (EditText) findViewById(R.id.et_count);
        this.subtractImage = (ImageView) findViewById(R.id.count_subtract_img);
        this.addImage = (ImageView) findViewById(R.id.count_add_img);
        this.clearButton = (Button) findViewById(R.id.btn_clear);
        this.confirmButton = (Button) findViewById(R.id.btn_confirm);

        this.table = (TableLayoutGroup) findViewById(R.id.tableLayout_warrant);
        this.header.setup(this, this);
        // The 8-character cap makes length 8 the only full-code case, which the code watcher tests
        // for.
        this.codeInput
                .setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        // A new PollThread starts with armed false, so the thread starts here and runs until
        // onDestroy sets stopped.
        this.pollThread = new PollThread();
        if (!this.pollThread.armed) {
            this.pollThread.start();
        }

        // columnKeys[i] is the data key for header column i. Both the row-click lookup and the
        // list parser depend on the two arrays staying aligned after adjustColumns.
        this.headerTitles = StockOptionHelper.headerNames;
        this.columnKeys = StockOptionHelper.itemNames;
        StockOptionHelper.adjustColumns(headerTitles, columnKeys);

        // 设置header的文字
        this.table.setHeaderColumn(headerTitles);
        // 关闭表格下拉刷新和下拉加载更多
        this.table.setPullDownLoading(false);
        this.table.setLoadingDown(false);
        // 设置表头列不支持排序
        this.table.setColumnClickable(null);
        // 设置连续的表格加载更多模式
        this.table.setContinuousLoading(true);

        // 设置表格样式
        // 背景颜色
        this.table.setHeaderBackgroundColor(getResources().getColor(
                R.color.white));
        // 是否去除表头之间的分割线
        this.table.setDrawHeaderSeparateLine(false);
        // 表头文字颜色
        this.table.setHeaderTextColor(getResources().getColor(R.color.gray));
        // 表头文字大小
        this.table.setHeaderFontSize(getResources().getDimension(
                R.dimen.font_smaller));
        // 表头和表格行的高度
        this.table.setHeaderHeight((int) getResources().getDimension(
                R.dimen.dip30));
        // Integer division runs before the multiplication, so a content height of 103 gives 103 /
        // 5 = 20, then 20 * 4 = 80.
        this.table.setContentRowHeight(this.table.getContentHeight() / 5 * 4);
        // 设置表格中字符串的左边padding
        this.table.setLeftPadding(25);
        // 表题和列表分隔线的颜色
        this.table.setHeaderDivideDrawable(getResources().getDrawable(
                R.drawable.list_trade_division));
        // 表格左右边和每一行下面单独的分隔线的颜色
        this.table.setListDivideDrawable(getResources().getDrawable(
                R.drawable.list_trade_division));
        // 每一行被选中时的颜色
        this.table.setRowHighLightBackgroudDrawable(getResources().getDrawable(
                R.drawable.highlight_pressed_trade));
        // 每一行的第一列（第一个字符串）文字的颜色
        this.table.setStockNameColor(getResources().getColor(
                R.color.list_header_text_color));
        // 每一行的第一列（第一个字符串）文字是否需要特殊标注
        // 即是否和普通的列颜色不同
        this.table.setFirstColumnColorDifferent(true);

        // 表格加载设置监听器
        this.table
                .setOnLoadingListener(new TableLayoutGroup.LoadingListener() {

                    // 表格下拉刷新
                    @Override
                    public final void onRefresh() {
                        // A refresh starts over with a full first page of 20 rows from offset 0.
                        StockOptionsWarrant.this.pageSize = 20;
                        StockOptionsWarrant.this.pageOffset = 0;
                        // 重新查询列表
                        loadWarrantList();
                    }

                    // 表格下拉加载更多数据
                    @Override
                    public final void onLoadMore(int startRow) {
                        // For example, with totalCount 35, startRow 20 asks for 10 rows from
                        // offset 20, while startRow 40 only ends the loading indicator because no
                        // rows remain.
                        if (startRow >= StockOptionsWarrant.this.totalCount) {
                            StockOptionsWarrant.this.table.finishLoading();
                        } else {
                            StockOptionsWarrant.this.pageSize = 10;
                            StockOptionsWarrant.this.pageOffset = startRow;
                            // 重新查询列表
                            loadWarrantList();
                        }
                    }
                });

        this.table
                .setOnTableLayoutClickListener(new TableLayoutGroup.OnTableClickListener() {
                    // 非空的行点击事件
                    @Override
                    public final void onRowClick(
                            TableLayoutGroup.TableRow2 clickedRow,
                            int clickedRowNumber) {
                        // Ignores clicks outside the rows currently in the table's data model.
                        if (clickedRowNumber < 0
                                || clickedRowNumber >= StockOptionsWarrant.this.table
                                        .getDataModel().size()) {
                            return;
                        }

                        // Finds the column whose key is "2285" and takes that cell. If no column
                        // matches, the code stays empty, and setting it runs the code watcher's
                        // clearing branch.
                        String code = "";
                        for (int i = 0; i < StockOptionsWarrant.this.columnKeys.length; i++) {
                            if (StockOptionsWarrant.this.columnKeys[i]
                                    .equals("2285")) {
                                code = clickedRow.values[i];
                                break;
                            }
                        }

                        // setText fires the code watcher synchronously, so an 8-character value
                        // sends the contract query at once. Setting priceLoaded afterwards lets
                        // the price that the reply fills in trigger an available-quantity query.
                        StockOptionsWarrant.this.codeInput.setText(code);
                        StockOptionsWarrant.this.priceLoaded = true;
                    }

                    // 表格头被点击的事件
                    @Override
                    public final void onColumnClick(int clickedHeaderNumber) {
                    }

                    @Override
                    public final void onRowLongClick(TableLayoutGroup.TableRow2 row) {
                    }
                });

        //监听合约代码输入框的变化
        this.codeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                InputMethodManager imm;

                // Only a full 8-character code counts as a contract; any other length clears the
                // form below.
                if (s.length() == 8) {
                    StockOptionsWarrant.this.contractCode = s.toString();

                    // With no accounts loaded, no query is sent, but the keyboard is still hidden.
                    if (StockOptionsWarrant.this.contractCode != null
                            && RequestBuilder.accounts != null) {
                        TradeResult tr = RequestBuilder
                                .create("12566")
                                .put("2285",
                                        StockOptionsWarrant.this.contractCode)
                                .put("1021", RequestBuilder.accounts[0][0]);

                        RequestPacket[] arrayPacket = {new RequestPacket(
                                tr.build())};
                        StockOptionsWarrant.this.contractQueryRequest = new TradeRequest(
                                arrayPacket);

                        StockOptionsWarrant.this
                                .registRequestListener(StockOptionsWarrant.this.contractQueryRequest);
                        StockOptionsWarrant.this.sendRequest(
                                StockOptionsWarrant.this.contractQueryRequest,
                                true);
                    }

                    // Hides the soft keyboard once the full code is in, since the 8-character cap
                    // means no more input can be typed.
                    imm = (InputMethodManager) StockOptionsWarrant.this
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            StockOptionsWarrant.this.codeInput
                                    .getWindowToken(), 0);
                } else {
                    // Clearing the price here also fires the price watcher, which disarms the poll
                    // thread and stops at its code-length check.
                    StockOptionsWarrant.this.contractCode = null;
                    StockOptionsWarrant.this.priceLoaded = true;
                    StockOptionsWarrant.this.nameInput.setText("");
                    StockOptionsWarrant.this.priceInput.setText("");
                    StockOptionsWarrant.this.availableCountView.setText("");
                    StockOptionsWarrant.this.countInput.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //监听价格输入框的变化
        this.priceInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // An emptied price box disarms the poll thread and resets its count.
                if (StockOptionsWarrant.this.priceInput.getText().toString()
                        .length() == 0) {
                    StockOptionsWarrant.this.pollThread.ticks = 0;
                    StockOptionsWarrant.this.pollThread.armed = false;
                }

                // Without a full code there is no contract to price, so nothing is queried or
                // armed.
                if (StockOptionsWarrant.this.codeInput.getText().toString()
                        .length() != 8) {
                    return;
                }

                // With priceLoaded true, the price change comes from a row click or a contract
                // reply, so the available quantity is queried at this price. Otherwise the price
                // change is treated as user editing, and the poll thread is armed with a fresh
                // count.
                if (StockOptionsWarrant.this.priceLoaded) {
                    if (StockOptionsWarrant.this.codeInput.getText().toString()
                            .length() == 8) {
                        TradeResult tr = RequestBuilder
                                .create("12570")
                                .put("1026", "7")
                                .put("1021", RequestBuilder.accounts[0][0])
                                .put("1019", RequestBuilder.accounts[0][1])
                                .put("2285", StockOptionsWarrant.this.contractCode)
                                .put("1041",
                                        StockOptionsWarrant.this.priceInput
                                                .getText().toString())
                                .put("1213", "").put("2287", "");

                        RequestPacket[] arrayPacket = {new RequestPacket(
                                tr.build())};
                        StockOptionsWarrant.this.availableCountRequest = new TradeRequest(
                                arrayPacket);
                        StockOptionsWarrant.this
                                .registRequestListener(StockOptionsWarrant.this.availableCountRequest);
                        StockOptionsWarrant.this.sendRequest(
                                StockOptionsWarrant.this.availableCountRequest,
                                true);
                    }
                } else {
                    // Restarts the count from 0, so the thread reaches tick 4 about two seconds
                    // after the last edit.
                    StockOptionsWarrant.this.pollThread.ticks = 0;
                    StockOptionsWarrant.this.pollThread.armed = true;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //监听数量缩减按钮点击事件
        this.subtractImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a contract name and a count are present. A count of 1 becomes
                // 0, and 0 stays 0 because the count never goes negative.
                if (StockOptionsWarrant.this.nameInput.getText().toString()
                        .equals("")
                        || StockOptionsWarrant.this.countInput.getText()
                                .toString().equals("")) {
                    return;
                }

                int count = NumberUtil
                        .parseInt(StockOptionsWarrant.this.countInput.getText()
                                .toString());

                if (count > 0) {
                    --count;
                    StockOptionsWarrant.this.countInput.setText("" + count);
                }
            }
        });

        //监听数量增加按钮点击事件
        this.addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a loaded contract name. An empty count becomes "1", and "4" becomes "5".
                if (StockOptionsWarrant.this.nameInput.getText().toString()
                        .equals("")) {
                    return;
                }

                if (!StockOptionsWarrant.this.countInput.getText().toString()
                        .equals("")) {
                    int count = NumberUtil
                            .parseInt(StockOptionsWarrant.this.countInput.getText()
                                    .toString());

                    StockOptionsWarrant.this.countInput.setText((count + 1)
                            + "");
                } else {
                    StockOptionsWarrant.this.countInput.setText("1");
                }
            }
        });

        //监听清空按钮点击事件
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StockOptionsWarrant.this.clearInputs();
            }
        });

        //监听确定按钮点击事件
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg;
                // Checks run in order: a full code, then a resolved contract name, then non-empty
                // code, price and count. Each failure shows its toast and stops before the dialog.
                if (StockOptionsWarrant.this.contractCode == null) {
                    showToast("  合约代码必须"
                            + "为完整的8位。");
                } else {
                    if (StockOptionsWarrant.this.contractCode != null
                            && StockOptionsWarrant.this.nameInput.getText()
                                    .toString().equals("")) {
                        showToast("  请输入正确的合约编码。");
                        return;
                    } else if (StockOptionsWarrant.this.codeInput.getText()
                            .toString().equals("")
                            || StockOptionsWarrant.this.priceInput.getText()
                                    .toString().equals("")
                            || StockOptionsWarrant.this.countInput.getText()
                                    .toString().equals("")) {
                        showToast("  合约代码、价格、数量必须填写。");
                        return;
                    }

                    msg = "合约编号:" + StockOptionsWarrant.this.contractCode
                            + "\n";
                    msg += "合约名称:"
                            + StockOptionsWarrant.this.nameInput.getText()
                                    .toString() + "\n";
                    msg += "行权价格:"
                            + StockOptionsWarrant.this.priceInput.getText()
                                    .toString() + "\n";
                    msg += "委托数量:"
                            + StockOptionsWarrant.this.countInput.getText()
                                    .toString() + "\n";
                    // The warning is added only when an available quantity is shown. For example,
                    // a count of 5 against 3 available appends the warning, but the order can
                    // still be confirmed.
                    if (!(StockOptionsWarrant.this.availableCountView.getText()
                            .toString().equals(""))) {
                        if (Float.parseFloat(StockOptionsWarrant.this.countInput
                                .getText().toString()) > Float
                                .parseFloat(StockOptionsWarrant.this.availableCountView
                                        .getText().toString())) {
                            msg += "\t\t委托数量大于可行权量，交易可能不成功。";
                        }
                    }

                    msg += "\t\t是否交易?";

                    ConfirmDialog cDialog = new ConfirmDialog();
                    cDialog.setTitle("交易确认");
                    cDialog.message = msg;
                    // Confirming builds and sends the submit request, and its reply is handled in
                    // handleResponse.
                    cDialog.setPositiveButton(StockOptionsWarrant.this
                            .getString(R.string.confirm),
                            new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onListener() {
                                    StockOptionsWarrant.this.showToast("  委托请求提交中，请稍等……");
                                    TradeResult tr;
                                    // If no accounts are loaded, the "submitting" toast still
                                    // shows but no request is sent.
                                    if (RequestBuilder.accounts != null) {
                                        tr = RequestBuilder
                                                .create("12562")
                                                .put("1019",
                                                        RequestBuilder.accounts[0][1])
                                                .put("1021",
                                                        RequestBuilder.accounts[0][0])
                                                .put("2285",
                                                        StockOptionsWarrant.this.contractCode)
                                                .put("1041",
                                                        StockOptionsWarrant.this.priceInput
                                                                .getText()
                                                                .toString())
                                                .put("1040",
                                                        StockOptionsWarrant.this.countInput
                                                                .getText()
                                                                .toString());

                                        RequestPacket[] arrayPacket = {new RequestPacket(
                                                tr.build())};
                                        StockOptionsWarrant.this.submitRequest = new TradeRequest(
                                                arrayPacket);
                                        StockOptionsWarrant.this
                                                .registRequestListener(StockOptionsWarrant.this.submitRequest);
                                        StockOptionsWarrant.this
                                                .sendRequest(StockOptionsWarrant.this.submitRequest,
                                                        true);
                                    }
                                }
                            });
                    cDialog.setNegativeButton(
                            StockOptionsWarrant.this.getString(R.string.cancel),
                            new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onListener() {
                                }
                            });

                    cDialog.show(StockOptionsWarrant.this);
                }
            }
        });

        loadWarrantList();

    }

    /**
     * Clearing the code box also fires its watcher, which sets contractCode to null and clears the
     * other fields; the lines after it repeat that clearing directly.
     */
    final void clearInputs() {
        this.codeInput.setText("");
        this.nameInput.setText("");
        this.priceInput.setText("");
        this.availableCountView.setText("");
        this.countInput.setText("");
    }

    /**
     * Sends the list request for the current pageSize and pageOffset, so callers set those two
     * fields first.
     */
    public final void loadWarrantList() {
        TradeResult tr = RequestBuilder.create("12580").put("2285", "")
                .put("2286", "0").put("1206", this.pageOffset)
                .put("1277", this.pageSize);

        RequestPacket[] arrayPacket = {new RequestPacket(tr.build())};
        this.listRequest = new TradeRequest(arrayPacket);
        registRequestListener(this.listRequest);
        sendRequest(this.listRequest, true);
    }

    public final void onIndexChanged(int selectedIndex) {
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);

        // Every reply on this screen is treated as a TradePackResponse; a null packet means no
        // payload arrived.
        RequestPacket pkgRevert = ((TradePackResponse) response).response;

        // With no payload, only a submit gets a message, asking the user to check today's orders
        // because the outcome is unknown.
        if (pkgRevert == null) {
            if (request == this.submitRequest) {
                showMessage("　　网络连接异常，请查询今日委托，检查本次委托是否提交成功。");
            }
        } else {

            int recordCount;
            TradeResult tr;

            // 行权合约列表的请求返回
            if (request == this.listRequest) {
                tr = TradeResult.parse(pkgRevert.payload);
                // Ends the table's loading state on every list reply, success or failure, so a
                // failed load-more does not leave the table loading.
                this.table.finishLoading();
                if (!tr.isSuccess()) {
                    Toast toast = Toast.makeText(this, tr.getString("21009"),
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    recordCount = tr.getRowCount();

                    // Recorded on each successful reply so that later load-more calls can compare
                    // the start row against it.
                    this.totalCount = NumberUtil.parseInt(tr.getString("1289"));
                    // 表格没有数据的时候显示无数据图片
                    if (tr.getRowCount() == 0
                            && this.table.getDataModel().size() == 0) {
                        this.table
                                .setBackgroundResource(R.drawable.norecord);
                        return;
                    }

                    // 有数据的时候就把背景换成白色
                    this.table.setBackgroundColor(getResources().getColor(
                            R.color.white));

                    List<TableLayoutGroup.TableRow2> contentRows = new ArrayList<>();
                    StringBuilder builder = new StringBuilder();
                    if (recordCount > 0) {
                        int i;
                        TableLayoutGroup.TableRow2 tRow;
                        for (i = 0; i < recordCount; i++) {
                            tRow = new TableLayoutGroup.TableRow2();
                            String[] arr = new String[this.headerTitles.length];
                            int[] c = new int[this.headerTitles.length];
                            for (int l = 0; l < this.headerTitles.length; l++) {
                                // A cell the reply cannot supply becomes "-", and the value is
                                // then passed through formatValue with its column key like any
                                // other cell.
                                try {
                                    arr[l] = tr
                                            .getString(i, this.columnKeys[l])
                                            .trim();
                                } catch (Exception e) {
                                    arr[l] = "-";
                                }

                                arr[l] = RequestBuilder.formatValue(
                                        this.columnKeys[l], arr[l]);

                                c[l] = getResources().getColor(
                                        R.color.list_header_text_color);
                            }
                            tRow.values = arr;
                            tRow.colors = c;
                            contentRows.add(tRow);
                        }
                        // Stores the result and merges the new rows at pageOffset, so a load-more
                        // page lands after the rows already shown.
                        storeResult(tr, this.pageOffset);
                        this.table.refreshData(contentRows, this.pageOffset);
                    }
                }
            } else if (request == this.availableCountRequest) {
                tr = TradeResult.parse(pkgRevert.payload);

                if (!tr.isSuccess()) {
                    showMessage(tr.getString("21009"));
                } else {
                    // An empty result is shown as an available quantity of "0". Clearing
                    // priceLoaded means later edits to the price arm the poll thread instead of
                    // querying again.
                    if (tr.getRowCount() == 0) {
                        this.availableCountView.setText("0");
                    } else {
                        this.availableCountView.setText(tr.getString(0,
                                "1462"));
                    }
                    this.priceLoaded = false;
                }
            } else if (request == this.contractQueryRequest) {
                // Fills the name and the price from the first row. Setting the price fires the
                // price watcher, which then queries the available quantity.
                tr = TradeResult.parse(pkgRevert.payload);

                if (!tr.isSuccess()) {
                    showMessage(tr.getString("21009"));
                } else {
                    if (tr.getRowCount() != 0) {
                        this.nameInput.setText(tr.getString(
                                0, "1037"));
                        this.priceInput.setText(tr.getString(0,
                                "2294"));
                    }
                }
            } else if (request == this.submitRequest) {
                tr = TradeResult.parse(pkgRevert.payload);
                // The form is cleared before the result is shown, whether the submit succeeded or
                // failed.
                clearInputs();

                if (!tr.isSuccess()) {
                    showMessage(tr.getString("21009"));
                } else {
                    showMessage("  委托请求提交成功，委托号为："
                            + tr.getString(0, "1042"));
                }
            }
        }
    }

    @Override
    public void handleTimeout(Request request) {
        super.handleTimeout(request);
        // Posts the message to the UI thread so the dialog is shown there whatever thread reports
        // the timeout.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StockOptionsWarrant.this.showMessage("请求异常，请检查网络。");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Lets the PollThread loop end after its current sleep, which is at most 500 ms.
        this.stopped = true;
        super.onDestroy();
    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        // Tag 0 closes the screen; every click returns false.
        switch (((Integer) view.getTag()).intValue()) {
            case 0 :
                finish();
                break;
        }
        return false;
    }

    @Override
    public final void configureHeader(Context activity,
            DzhHeader.HeaderConfig headerConfig) {
        // Sets the header style, the screen title and this activity as the header listener.
        headerConfig.style = 40;
        headerConfig.title = "行权";
        headerConfig.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader view) {
        this.header = view;
    }

    // 计数线程，每500毫秒计数一次
    final class PollThread extends Thread {
        // 当前计数
        public int ticks = 0;
        // 是否开始计数判断
        public boolean armed = false;
        // 开始计数判断后计数达到4次时置为true
        public boolean expired = false;

        @Override
        public final void run() {
            // Each pass checks, sleeps 500 ms, then increments. After a reset to 0, ticks reaches
            // 4 after about four sleeps, roughly two seconds.
            while (!StockOptionsWarrant.this.stopped) {
                // 开始计数判断且当前次数等于4次时，标记为到期
                if (this.armed && this.ticks == 4) {
                    this.expired = true;
                }
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.toString();
                }
                this.ticks += 1;
            }
        }
    }
}
