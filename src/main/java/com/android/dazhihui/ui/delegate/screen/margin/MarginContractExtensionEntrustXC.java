/*
 * Lists a logged-in user's margin contracts within a date range and sends a request to extend the
 * selected ones. loadContracts sends the date range and paging fields. handleResponse appends each
 * returned row to two lists: contractItems, which drives the list, and itemDetails, which holds
 * the dictionary-formatted columns for the detail screen. Pull-up refresh advances the paging
 * state (pageStart, pageSize, pageOffset, totalCount), and a failed, timed-out or thrown query
 * rolls it back. Both the popup's query button and a successful extension call resetContracts and
 * then loadContracts, so the list restarts from the first page after either.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.app.DatePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.AppConfig;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeTabViewBaseFragment;
import com.android.dazhihui.ui.delegate.screen.TradeTextNew;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.refreshView.DzhRefreshListView;
import com.app.resources.ResourceIds;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 合约展期Fragment
 */
public class MarginContractExtensionEntrustXC extends TradeTabViewBaseFragment {

    /**
     * Inflated layout, returned from onCreateView and also used as the anchor when the date popup
     * is shown.
     */
    private View rootView;
    private TextView dateShowTv; // 日期展示
    DzhRefreshListView refreshListView; // 列表下拉刷新视图
    private ListView listView;
    private ImageView noRecordIv; // 无记录提示
    private TextView tipsTv;
    ImageView selectAllIv; // 全选
    private Button contractBtn; // 展期
    private PopupWindow datePopup; // 日期选择弹出框
    /**
     * Popup views, looked up once when initDatePopup first builds the popup; before that they are
     * null.
     */
    private LinearLayout startDateLayout, endDateLayout;
    private TextView startDateTv, endDateTv;
    private Button queryBtn;

    private String startDate, endDate; // 开始日期 yyyymmdd
    /**
     * Split-out date parts with a 1-based month; they seed the pickers, which expect a 0-based
     * month, hence the -1 when a picker is opened.
     */
    private int startYear, endYear;
    private int startMonth, endMonth;
    private int startDay, endDay;

    /**
     * The response handlers compare requests by identity against these fields, so only the most
     * recently sent query or extension is matched.
     */
    private TradeRequest queryRequest;
    TradeRequest extendRequest;
    ContractAdapter adapter;
    /**
     * selectedCount and selectedIds are rebuilt together on each extension-button click and read
     * later by the confirm listener, so indexes below selectedCount are always valid in
     * selectedIds.
     */
    int selectedCount = 0;
    /**
     * State of the header select-all icon; it flips only when that icon is tapped.
     */
    boolean allSelected;
    List<String> selectedIds = new ArrayList<String>();

    /**
     * Grows in step with itemDetails: index i in both lists describes the same contract, and the
     * adapter relies on this pairing.
     */
    List<ContractItem> contractItems = new ArrayList<ContractItem>();

    /**
     * Paging: pageStart and pageSize go into the query, and pageOffset is the first row not yet
     * requested. The first page asks for 20 rows; each later page asks for 10.
     */
    public int pageSize = 20; // 单页数量
    int pageStart = 0; // 起始位置
    protected int totalCount = 0; // 总数量
    int pageOffset = 20; // 分页偏移量

    /**
     * Parallel arrays from the dictionary: columnNames[j] labels the value read with
     * columnCodes[j].
     */
    private String[] columnNames, columnCodes;
    private List<String[]> itemDetails = new ArrayList<String[]>();

    /**
     * Sent with every query, as an empty string while it is null.
     */
    private String extra;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's own root parameters are not applied against a
        // container.
        rootView = inflater.inflate(ResourceIds.Layout.margin_contractextension_xiangcai, null);

        dateShowTv = (TextView) rootView.findViewById(ResourceIds.Id.date_show_tv);
        refreshListView = (DzhRefreshListView) rootView.findViewById(ResourceIds.Id.listView);
        noRecordIv = (ImageView) rootView.findViewById(ResourceIds.Id.norecordIv);
        tipsTv = (TextView) rootView.findViewById(ResourceIds.Id.tipsTv);
        selectAllIv = (ImageView) rootView.findViewById(ResourceIds.Id.allSelectIv);
        contractBtn = (Button) rootView.findViewById(ResourceIds.Id.contractBtn);

        // PULL_FROM_END lets only a pull-up at the bottom of the list trigger loading more rows.
        refreshListView.setScrollingWhileRefreshingEnabled(true);
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with 35 rows in total, the first page covers rows 0-19 and pageOffset
                // is 20. The first pull asks for start 20, size 10 and moves pageOffset to 30. The
                // next asks for start 30 and moves it to 40, after which 40 < 35 fails.
                if (pageOffset < totalCount) { // 上拉加载更多
                    pageSize = 10;
                    pageStart = pageOffset;
                    pageOffset += pageSize;
                    loadContracts();
                }else {
                    // With nothing left to load, no request is sent; the refresh indicator is
                    // simply closed after 100 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshListView.finishRefresh(true);
                        }
                    }, 100);
                }
            }
        });
        listView = refreshListView.getRefreshableView();

        tipsTv.setText(getResources()
                .getString(ResourceIds.StringIds2.extension_tips_xiangcai));

        selectAllIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Applies to every row loaded so far; rows that arrive later through paging start
                // unselected.
                if (!allSelected) {
                    allSelected = true;
                    selectAllIv.setImageResource(ResourceIds.Drawable2.check_select);
                    for (int i = 0; i < contractItems.size(); i++) {
                        contractItems.get(i).selected = true;
                    }
                } else {
                    allSelected = false;
                    selectAllIv.setImageResource(ResourceIds.Drawable2.check_unselect);
                    for (int i = 0; i < contractItems.size(); i++) {
                        contractItems.get(i).selected = false;
                    }
                }
                // Redraws the rows so their check icons match the new flags.
                adapter.notifyDataSetChanged();
            }
        });

        contractBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Recounts from scratch so an earlier click leaves no stale ids behind.
                selectedCount = 0;
                selectedIds.clear();
                StringBuilder sb = new StringBuilder();
                ContractItem item;
                for (int i = 0; i < contractItems.size(); i++) {
                    item = contractItems.get(i);
                    if (item.selected) {
                        // Each selected contract adds a block of name, repayment deadline and
                        // contract number, separated by a blank line, for the confirmation text.
                        sb.append("证券名称: ").append(item.name).append("\n");
                        sb.append("归还截止日期: ").append(item.endDate)
                                .append("\n");
                        sb.append("合约编号: ").append(item.contractNum).append("\n");
                        sb.append("\n");
                        selectedIds.add(item.contractId);
                        selectedCount++;
                    }
                }

                String content = "";
                content += sb.toString();

                // With nothing selected, only a toast is shown and no dialog opens.
                if (selectedCount == 0) {
                    showToast("请选择您要展期的合约");
                    return;
                }

                final ConfirmDialog confirmDialog = new ConfirmDialog();
                confirmDialog.setTitle("合约展期确认");
                confirmDialog.message = content;
                confirmDialog.setPositiveButton("确认展期", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onListener() {
                        // Builds one multi-row request holding one row per selected contract id,
                        // each with the same two fixed fields.
                        TradeResult dh = RequestBuilder.create("18404");
                        dh.startRows(selectedCount);
                        for (int i = 0; i < selectedCount; i++) {
                            dh.beginRow(i);
                            dh.put("1800", selectedIds.get(i)).put("1552", "1").put("2315", "0");
                            dh.endRow(i);
                        }
                        dh.endRows(selectedCount);

                        RequestPacket[] requestPackets = new RequestPacket[1];
                        requestPackets[0] = new RequestPacket(dh.build());
                        new StringBuilder("18404dh = ").append(dh.toString());
                        extendRequest = new TradeRequest(requestPackets);
                        // The request is registered before sending so its response reaches
                        // handleResponse through the extendRequest branch.
                        registRequestListener(extendRequest);
                        sendRequestWithProgress(extendRequest, true);

                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setNegativeButton(getString(ResourceIds.StringIds2.cancel), null);
                confirmDialog.show(getActivity());
            }
        });

        // The dictionary supplies the detail columns: row 0 holds their labels and row 1 the field
        // codes to read.
        String[][] data = DictionaryLoader.loadDictionary("12953");
        columnNames = data[0];
        columnCodes = data[1];

        // If either array is missing, both become a single empty column, so the detail loop and
        // the detail screen still get equal-length arrays.
        if (columnNames == null || columnCodes == null) {
            columnNames = new String[] { "" };
            columnCodes = new String[] { "" };
        }

        // Both dates are later split with substring(0,4), (4,6) and (6,8), so they must be
        // eight-character yyyymmdd strings or parsing throws.
        startDate = RequestBuilder.getDate(0);
        endDate = RequestBuilder.getDate(30);

        // With false the popup is only built, not shown; building also parses the two dates into
        // the int fields the pickers need.
        initDatePopup(false);
        updateDateText();

        // The adapter reads this field on every call rather than keeping a reference, so swapping
        // the list here is seen by it.
        contractItems = new ArrayList<ContractItem>();
        adapter = new ContractAdapter();
        listView.setAdapter(adapter);

        // First query, using the initial paging values: start 0, size 20.
        loadContracts();

        // Called last, once the views, adapter and first request are all in place.
        super.markViewReady();

        return rootView;

    }

    /**
     * Shared by the popup's query button and its two date rows; it dispatches on the clicked
     * view's id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == ResourceIds.Id.btn_query) {
                // Plain string comparison gives chronological order here because both dates are
                // eight-digit yyyymmdd strings.
                if (startDate.compareTo(endDate) > 0) {
                    showMessage("　　起始日期不能比结束日期晚。");
                } else {
                    // The order matters: resetContracts sets pageStart back to 0 before
                    // loadContracts reads it, so the new range is queried from its first row.
                    datePopup.dismiss();
                    updateDateText();
                    resetContracts();
                    loadContracts();
                }
            } else if (v.getId() == ResourceIds.Id.ll_start_date) {
                // The picker is opened on the stored date; its month argument is 0-based.
                new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, startDateSetListener, startYear, startMonth-1, startDay).show();
            } else if (v.getId() == ResourceIds.Id.ll_end_date) {
                new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, endDateSetListener, endYear, endMonth-1, endDay).show();
            }
        }
    };

    /**
     * Only records the picked date and updates the popup label; no query is sent until the query
     * button is pressed.
     */
    private DatePickerDialog.OnDateSetListener startDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            startYear = year;
            startMonth = monthOfYear + 1;
            startDay = dayOfMonth;
            startDateTv.setText(new StringBuilder().append(startYear).append("-").append(startMonth).append("-").append(startDay));
            // Packs the date as an integer and then a string, e.g. month index 2 becomes month 3
            // and day 5 adds 305 to year*10000, so the string ends in 0305, matching the yyyymmdd
            // shape that substring parsing expects.
            startDate = "" + (startYear * 10000 + startMonth * 100 + startDay);
        }
    };

    private DatePickerDialog.OnDateSetListener endDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            endYear = year;
            endMonth = monthOfYear + 1;
            endDay = dayOfMonth;
            endDateTv.setText(new StringBuilder().append(endYear).append("-").append(endMonth).append("-").append(endDay));
            endDate = "" + (endYear * 10000 + endMonth * 100 + endDay);
        }
    };

    /**
     * Builds the popup on the first call only, so later calls keep any dates already picked in it;
     * with dateLoad true it also dims the screen and shows the popup.
     */
    public void initDatePopup(boolean dateLoad) {
        if (datePopup == null) {
            LinearLayout menu = (LinearLayout) LayoutInflater.from(getActivity()).inflate(ResourceIds.Layout.margin_extension_selecttime, null);

            startDateLayout = (LinearLayout) menu.findViewById(ResourceIds.Id.ll_start_date);
            endDateLayout = (LinearLayout) menu.findViewById(ResourceIds.Id.ll_end_date);
            queryBtn = (Button) menu.findViewById(ResourceIds.Id.btn_query);
            startDateTv = (TextView) menu.findViewById(ResourceIds.Id.tv_start_date);
            endDateTv = (TextView) menu.findViewById(ResourceIds.Id.tv_end_date);

            // Seeds the picker fields from the current yyyymmdd strings; labels are written
            // without zero padding.
            startYear = Integer.parseInt(startDate.substring(0, 4));
            startMonth = Integer.parseInt(startDate.substring(4, 6));
            startDay = Integer.parseInt(startDate.substring(6, 8));
            startDateTv.setText(startYear + "-" + startMonth + "-" + startDay);

            endYear = Integer.parseInt(endDate.substring(0, 4));
            endMonth = Integer.parseInt(endDate.substring(4, 6));
            endDay = Integer.parseInt(endDate.substring(6, 8));
            endDateTv.setText(endYear + "-" + endMonth + "-" + endDay);

            queryBtn.setOnClickListener(clickListener);
            startDateLayout.setOnClickListener(clickListener);
            endDateLayout.setOnClickListener(clickListener);

            AppConfig.getInstance();
            AppConfig.getInstance();

            datePopup = new PopupWindow(getActivity());
            datePopup.setContentView(menu);
            datePopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            datePopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            // Focusable plus outside-touchable lets a tap outside the popup dismiss it.
            datePopup.setFocusable(true);
            datePopup.setOutsideTouchable(true);
            datePopup.update();

            ColorDrawable colorDrawable = new ColorDrawable(
                    getResources().getColor(ResourceIds.Color2.half_transparent));
            datePopup.setBackgroundDrawable(colorDrawable);

            // Every dismissal, including the one in onPause, restores full window opacity after
            // the 0.7 dim set before showing.
            datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });
        }

        // Shown near the top of the root view, 210 pixels down.
        if (dateLoad) {
            setWindowAlpha(0.7f);
            datePopup.showAtLocation(rootView, Gravity.TOP, 0, 210);
        }

    }

    /**
     * Changes the alpha of the whole host activity window, and adds FLAG_DIM_BEHIND on every call.
     */
    public void setWindowAlpha(float a) {//透明度设置
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = a;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Local variables shadow the picker fields, so this only reads the date strings and leaves the
     * picker state as it is. The text is built as start "至" end, without zero padding.
     */
    private void updateDateText() {
        int startYear = Integer.parseInt(startDate.substring(0, 4));
        int startMonth = Integer.parseInt(startDate.substring(4, 6));
        int startDay = Integer.parseInt(startDate.substring(6, 8));
        int endYear = Integer.parseInt(endDate.substring(0, 4));
        int endMonth = Integer.parseInt(endDate.substring(4, 6));
        int endDay = Integer.parseInt(endDate.substring(6, 8));
        dateShowTv
                .setText(startYear + "-" + startMonth + "-" + startDay + "至"
                        + endYear + "-" + endMonth + "-" + endDay);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps the popup and its window dim from outliving the visible screen;
        // the dismiss listener then resets the alpha.
        if (datePopup != null) {
            datePopup.dismiss();
        }
    }

    /**
     * Sends a query only when logged in; otherwise nothing is sent and any pull-up indicator stays
     * open.
     */
    final void loadContracts() {
        if (RequestBuilder.isLoggedIn()) {

            TradeResult dh = RequestBuilder
                    .create("12952")
                    .put("1022", startDate).put("1023", endDate)
                    .put("1206", pageStart).put("1277", pageSize);
            // The paging values already set by the caller are sent unchanged.
            dh.put("1972", extra == null ? "" : extra);

            RequestPacket[] requestPackets = new RequestPacket[1];
            requestPackets[0] = new RequestPacket(dh.build());
            queryRequest = new TradeRequest(requestPackets);
            registRequestListener(queryRequest);
            sendRequestWithProgress(queryRequest, true);
        }
    }

    /**
     * Empties the loaded rows and returns paging to the first page.
     */
    private void resetContracts() {
        contractItems.clear();
        itemDetails.clear();
        pageStart = 0;
        // Restores the first-page size together with a matching pageOffset, so the first pull-up
        // after a reset starts at row 20.
        pageSize = 20;
        pageOffset = 20;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        // Closes the pull-up indicator for any response, whichever request it answers.
        refreshListView.finishRefresh(true);
        String str;
        if (response != null) {
            if (request == queryRequest) {
                RequestPacket responsePacket = ((TradePackResponse) response).response;
                // The query branch does nothing further when this connection check fails.
                if (RequestPacket.checkConnected(responsePacket, getActivity())) {
                    TradeResult dh = TradeResult.parse(responsePacket.payload);
                    if (!dh.isSuccess()) {// 出错了。
                        // Rolls paging back so the same page is asked for again. E.g. a failed
                        // request for start 20 sets pageOffset back to 20, and the next pull-up
                        // retries rows 20-29.
                        pageOffset = pageStart;
                        Toast toast = Toast.makeText(getActivity(), dh.getString("21009"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        // On an error the list is hidden and the no-record image shown, even when
                        // earlier pages were already loaded.
                        noRecordIv.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        int recordCount = dh.getRowCount();
                        // Stored for the pull-up check that decides whether another page exists.
                        totalCount = dh.getInt("1289");
                        new StringBuilder("totalCount = ").append(totalCount);
                        new StringBuilder("dh = ").append(dh.toString());
                        // A response with no rows shows the no-record image and leaves the current
                        // lists untouched.
                        if (recordCount <= 0) {
                            noRecordIv.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            noRecordIv.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);

                            // Rows are appended, not replaced, so pages build up until
                            // resetContracts clears them.
                            for (int i = 0; i < recordCount; i++) {
                                ContractItem item = new ContractItem();
                                item.selected = false;
                                item.name = dh.getString(i, "1037").trim();
                                item.code = dh.getString(i, "1036").trim();
                                item.contractNum = dh.getString(i, "1911").trim();
                                item.endDate = dh.getString(i, "1621").trim();
                                item.openDate = dh.getString(i, "1133").trim();
                                item.notPayMoney = dh.getString(i, "1918").trim();
                                item.notPayInterest = dh.getString(i, "1921").trim();
                                item.contractId = dh.getString(i, "1800").trim();
                                contractItems.add(item);
                                String value = "";
                                // One formatted value per dictionary column, kept at the same
                                // index as its contract in contractItems.
                                String[] details = new String[columnNames.length];
                                for (int j = 0; j < columnNames.length; j++) {
                                    // A value that is missing, or that fails to read or trim,
                                    // becomes "--" through either the null check or the catch.
                                    try {
                                        details[j] = dh
                                                .getString(i, columnCodes[j])
                                                .trim();
                                        if (details[j] == null) {
                                            details[j] = "--";
                                        }
                                    } catch (Exception e) {
                                        details[j] = "--";
                                    }
                                    value = details[j];
                                    // Each value is passed to formatValue with its own column
                                    // code.
                                    details[j] = RequestBuilder.formatValue(columnCodes[j],value);
                                }
                                itemDetails.add(details);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (request == extendRequest) {
                // This branch parses the payload without running the connection check used for
                // queries.
                RequestPacket responsePacket = ((TradePackResponse) response).response;
                TradeResult dh = TradeResult.parse(responsePacket.payload);
                if (!dh.isSuccess()) {// 出错了。
                    Toast toast = Toast.makeText(getActivity(), dh.getString("21009"), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // The message starts with row 0's field 1273. Then, for every row whose field
                    // 6146 equals 0, that row's field 6147 is added on its own line.
                    str = dh.getString(0, "1273") + "\n";
                    for (int i = 0; i < dh.getRowCount(); i++) {
                        if (dh.getInt(i, "6146") == 0) {
                            str += dh.getString(i, "6147") + "\n";
                        }
                    }
                    showMessage(str);
                    // After a successful extension the list is cleared and the first page is
                    // queried again, so the rows shown reflect the new state.
                    resetContracts();
                    loadContracts();
                    selectedIds.clear();
                }
            }
        }
    }

    @Override
    public void handleTimeout(Request request) {
        // Like a failed query, a timeout rolls pageOffset back so the same page can be requested
        // again.
        super.handleTimeout(request);
        if (request == queryRequest) {
            pageOffset = pageStart;
        }
        refreshListView.finishRefresh(true);
    }

    @Override
    public void netException(Request request, Exception e) {
        // Same rollback as a timeout; an extension request leaves paging alone.
        super.netException(request, e);
        if (request == queryRequest) {
            pageOffset = pageStart;
        }
        refreshListView.finishRefresh(true);
    }

    /**
     * One contract row as returned by the query; selected is the only field changed after parsing.
     */
    final class ContractItem {
        boolean selected;
        String name; // 股票名称
        String code; // 股票代码
        String contractNum; // 合约编号
        String endDate; // 合约截止日期
        String openDate; // 合约开仓日期
        String notPayMoney; // 融资未还金额
        String notPayInterest; // 融资未还息金额
        String contractId; // 合约标识
    }

    /**
     * Cached child views of one recycled list row, stored as the row view's tag.
     */
    final class ViewHolder {
        RelativeLayout titleLayout;
        ImageView selectIv; // 选择
        TextView nameTv; // 股票名称(股票代码)
        RelativeLayout detailsLayout;
        TextView contractNumTv; // 合约编号
        TextView endDateTv; // 合约截止日期
        TextView openDateTv; // 合约开仓日期
        TextView notPayMoneyTv; // 融资未还金额
        TextView notPayInterestTv; // 融资未还息金额
    }

    /**
     * Reads contractItems and itemDetails directly from the fragment, so notifyDataSetChanged is
     * enough to show changes made to them.
     */
    final class ContractAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return contractItems.size();
        }

        @Override
        public Object getItem(int position) {
            return contractItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since rows are not reordered.
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            final ViewHolder holder;
            View view;
            // New rows are inflated and get a holder; recycled rows reuse the holder stored in
            // their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater
                        .from(getActivity())
                        .inflate(
                                ResourceIds.Layout.magincontract_item,
                                null);

                holder.titleLayout = (RelativeLayout) view
                        .findViewById(ResourceIds.Id.titleRL);
                holder.selectIv = (ImageView) view
                        .findViewById(ResourceIds.Id.selectIv);
                holder.nameTv = (TextView) view.findViewById(ResourceIds.Id.nameTv);
                holder.detailsLayout = (RelativeLayout) view
                        .findViewById(ResourceIds.Id.detailsRL);
                holder.contractNumTv = (TextView) view
                        .findViewById(ResourceIds.Id.contract_num_tv2);
                holder.endDateTv = (TextView) view
                        .findViewById(ResourceIds.Id.end_date_tv2);
                holder.openDateTv = (TextView) view
                        .findViewById(ResourceIds.Id.open_date_tv2);
                holder.notPayMoneyTv = (TextView) view
                        .findViewById(ResourceIds.Id.not_pay_money_tv2);
                holder.notPayInterestTv = (TextView) view
                        .findViewById(ResourceIds.Id.not_pay_interest_tv2);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            final ContractItem item = contractItems
                    .get(position);

            // Listeners are set again on every bind because a recycled row may now show a
            // different contract and position.
            holder.titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles only this item's flag and icon without notifying the adapter; the
                    // extension button reads these flags.
                    item.selected = !item.selected;
                    if (item.selected) {
                        holder.selectIv
                                .setImageResource(ResourceIds.Drawable2.check_select);
                    } else {
                        holder.selectIv
                                .setImageResource(ResourceIds.Drawable2.check_unselect);
                    }
                }
            });

            holder.detailsLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Looks up the formatted details by the same position, which relies on
                    // itemDetails staying in step with contractItems.
                    String[] details = itemDetails.get(position);
                    String[] names = columnNames;
                    String[] codes = columnCodes;

                    StringBuffer s = new StringBuffer();

                    for (int j = 0; j < details.length; j++) {
                        String value1 = details[j];
                        if (value1 == null) {
                            value1 = "-";
                        }

                        // Each column adds a new line in the form "label: value", with "-" for a
                        // null value.
                        s.append("\n").append(names[j]).append(": ")
                                .append(value1);
                    }

                    Bundle bundle = new Bundle();
                    // The assembled text is passed to the detail screen under the key "str".
                    bundle.putString("str", s.toString());
                    startScreen(TradeTextNew.class,bundle);
                }
            });

            // The icon is set on every bind so that a recycled row does not keep the check state
            // of the contract it showed before.
            if (item.selected) {
                holder.selectIv
                        .setImageResource(ResourceIds.Drawable2.check_select);
            } else {
                holder.selectIv
                        .setImageResource(ResourceIds.Drawable2.check_unselect);
            }

            // The title shows name followed by code in parentheses.
            holder.nameTv.setText(item.name + "(" + item.code + ")");

            holder.contractNumTv.setText(item.contractNum);

            holder.endDateTv.setText(item.endDate);

            holder.openDateTv.setText(item.openDate);

            holder.notPayMoneyTv.setText(item.notPayMoney);

            holder.notPayInterestTv.setText(item.notPayInterest);

            return view;
        }

    }
}
