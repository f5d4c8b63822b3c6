/*
 * Lists a trader's open orders that can still be cancelled and lets the user cancel one. sendQuery
 * pages through a 12140 or 12180 query, and handleResponse feeds the reply into one of two views:
 * the TableLayoutGroup (when list show mode is 0 or queryType is 1) or the ListView, whose adapter
 * reads the parallel vectors rows, detailRows and textColors. A table row click or a row's cancel
 * button opens showCancelConfirm, whose confirm button calls cancelOrder. The cancel reply,
 * matched against cancelRequest, shows the server's message, and its confirm button clears the
 * data and queries again. pendingAction marks a cancel in flight, so network errors and timeouts
 * can warn that its outcome is unknown.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.ui.widget.TableLayoutGroup.LoadingListener;
import com.android.dazhihui.ui.widget.TableLayoutGroup.OnTableClickListener;
import com.android.dazhihui.ui.widget.TableLayoutGroup.TableRow2;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class MarginCancel extends DelegateBaseFragment {
    /**
     * Used only in table mode: handleResponse fills it page by page, and reload and the
     * cancel-success dialog clear it.
     */
    TableLayoutGroup table;
    private LinearLayout listLayout;
    private ListView listView;
    private ImageView emptyImage;
    private View rootView;
    private LayoutInflater inflater;

    /**
     * Both requests are kept so handleResponse can tell replies apart by object identity; each
     * send replaces the stored request, so only the latest reply of each kind is processed.
     */
    private TradeRequest queryRequest;
    TradeRequest cancelRequest;
    /**
     * 0 selects the 12140 query and 12136 cancel, 1 selects 12180 and 12182 and forces table mode;
     * any other value makes sendQuery and cancelOrder return without sending.
     */
    int queryType = 0;
    /**
     * -1 when idle, 1 from the moment a cancel is sent until its reply, a network error or a
     * timeout resets it.
     */
    int pendingAction = -1;
    private DzhHeader header;
    /**
     * In list mode textColors, rows and detailRows are parallel: index i of each describes the
     * same order, and the adapter reads all three at one position, so they must be appended and
     * cleared together; they stay null in table mode.
     */
    private Vector<Integer> textColors;
    private Vector<String[]> rows;
    Vector<String[]> detailRows;
    CancelAdapter adapter;
    TableRow2 selectedRow;
    /**
     * selectedPosition and selectedRow come from a table row click; totalCount is field 1289 of
     * the latest query reply; startIndex and requestCount are the table-mode page offset and size.
     */
    int selectedPosition, totalCount, requestCount, startIndex;

    private String[] headers;
    private String[] fieldCodes;

    /**
     * Short display columns used as they stand by list mode; table mode replaces both arrays with
     * dictionary entries.
     */
    private String[] columnTitles = { "名称", "委托时间", "价格", "状态", "委托",
            "成交" };
    private String[] columnFields = { "1037", "1039", "1041", "1043", "1040",
            "1047" };

    private String[] allColumnTitles = { "名称", "委托时间", "价格", "状态", "委托",
            "成交", "合同号", "买卖标志", "代码", "股东代码", "交易所代码", "撤单回调参数" };
    /**
     * Parallel to allColumnTitles, and the order matters: showCancelConfirm and cancelOrder read
     * detailRows by fixed index (0 name, 6 contract number, 7 buy/sell flag, 8 code, 11 cancel
     * callback parameter), so reordering breaks both.
     */
    private String[] allColumnFields = { "1037", "1039", "1041", "", "1040",
            "1047", "1042", "1026", "1036", "1019", "1003", "1800" };
    /**
     * Row chosen in the confirm dialog and read by cancelOrder; -1 blocks the cancel.
     */
    int selectedIndex = -1;

    /**
     * Picks one of the two display modes, wires paging and click callbacks for it, then sends the
     * first query with errors shown.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(ResourceIds.Layout.trade_cancel, container, false);
        header = (DzhHeader) rootView.findViewById(ResourceIds.Id.addTitle);
        listView = (ListView) rootView.findViewById(ResourceIds.Id.lv);
        emptyImage = (ImageView) rootView.findViewById(ResourceIds.Id.img_nothing);
        table = (TableLayoutGroup) rootView.findViewById(ResourceIds.Id.ll_old_table);
        listLayout = (LinearLayout) rootView.findViewById(ResourceIds.Id.ll_table);
        // This mode test recurs in sendQuery, handleResponse, reload, showCancelConfirm and
        // cancelOrder; all copies must agree or data lands in a view that is not shown.
        if (AppConfig.getListShowMode() == 0 || queryType == 1) {
            table.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);

            if (queryType == 0) {
                // The loaded dictionary holds column titles in element 0 and field codes in
                // element 1.
                String[][] dics = DictionaryLoader.loadDictionary("12141");
                columnTitles = dics[0];
                columnFields = dics[1];
            } else {
                String[][] dics = DictionaryLoader.loadDictionary("12181");
                columnTitles = dics[0];
                columnFields = dics[1];
            }

            headers = columnTitles;
            fieldCodes = columnFields;
            // A missing dictionary falls back to one empty column, so header and row arrays in
            // handleResponse still have one entry each.
            if (headers == null || fieldCodes == null) {
                headers = new String[] { "" };
                fieldCodes = new String[] { "" };
            }
            table.setHeaderColumn(headers);
            table.setPullDownLoading(false);

            // 设置列标题样式
            table.setColumnClickable(null);
            table.setContinuousLoading(true);
            table.setHeaderBackgroundColor(getResources().getColor(ResourceIds.Color2.white));
            table.setHeaderDivideDrawable(getResources().getDrawable(
                    ResourceIds.Drawable2.list_trade_division));
            table.setDrawHeaderSeparateLine(false);
            table.setHeaderTextColor(getResources().getColor(ResourceIds.Color2.gray));
            table.setHeaderFontSize(getResources().getDimension(ResourceIds.DimenRes.font_smaller));
            table.setHeaderHeight((int) getResources().getDimension(ResourceIds.DimenRes.dip30));

            // 设置列表样式
            table.setLeftPadding(25);
            table.setListDivideDrawable(getResources().getDrawable(
                    ResourceIds.Drawable2.list_trade_division));
            table.setRowHighLightBackgroudDrawable(getResources().getDrawable(
                    ResourceIds.Drawable2.highlight_pressed_trade));
            table.setStockNameColor(getResources().getColor(
                    ResourceIds.Color2.list_header_text_color));
            table.setFirstColumnColorDifferent(true);

            // onRefresh reloads the first 20 rows; onLoadMore asks for 10 rows from the offset the
            // table passes, and totalCount from the last reply decides when the table is told
            // loading is finished.
            table.setOnLoadingListener(new LoadingListener() {
                @Override
                public void onLoadMore(int start) {
                    if (start >= totalCount) {
                        table.finishLoading();
                    } else {
                        requestCount = 10;
                        startIndex = start;
                    }
                    sendQuery(false);
                }

                @Override
                public void onRefresh() {
                    requestCount = 20;
                    startIndex = 0;
                    sendQuery(false);
                }
            });
            // A row click records the row and its position and opens the cancel prompt; long
            // clicks and column clicks do nothing.
            table.setOnTableLayoutClickListener(new OnTableClickListener() {
                @Override
                public void onRowLongClick(TableRow2 view) {
                }

                @Override
                public void onRowClick(TableRow2 view, int selected) {
                    selectedPosition = selected;
                    selectedRow = view;
                    showCancelConfirm(selected);
                }

                @Override
                public void onColumnClick(int coloumn) {
                }
            });
        } else {
            // List mode creates the three parallel vectors here, which is what onPageShown and the
            // cancel paths test for before using them.
            table.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
            textColors = new Vector<Integer>();
            rows = new Vector<String[]>();
            detailRows = new Vector<String[]>();

            inflater = LayoutInflater.from(getActivity());
            adapter = new CancelAdapter();
            // The footer is added before setAdapter; handleResponse removes it once every order is
            // loaded and reload adds it back.
            listView.addFooterView(adapter.footerView);
            listView.setAdapter(adapter);
        }

        if (AppConfig.getListShowMode() == 1) {
            // Loads the next page when scrolling stops on the last item. Example: 20 rows plus the
            // footer give getCount 21, last visible position 20, and 20 + 1 < maxCount 35 sends
            // another query.
            listView.setOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view,
                        int scrollState) {
                    if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                            if (view.getLastVisiblePosition() + 1 < adapter.maxCount) {
                                sendQuery(false);
                            }
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                        int visibleItemCount, int totalItemCount) {
                }
            });
        }
        // The first query passes true so its failure is reported.
        sendQuery(true);
        return rootView;
    }

    /**
     * Each time the page is shown the data reloads, provided the active mode's views exist: the
     * list vectors when show mode is 1 and queryType is not 1, or the table in table mode.
     */
    @Override
    public final void onPageShown() {
        super.onPageShown();
        if (queryType != 1
                && (AppConfig.getListShowMode() == 1
                        && detailRows != null
                        && rows != null && textColors != null)
                || ((AppConfig.getListShowMode() == 0 || queryType == 1)
                        && table != null)) {
            reload();
        }
    }

    /**
     * Sends nothing unless logged in; error is forwarded to sendRequestWithProgress.
     */
    private void sendQuery(boolean error) {
        if (RequestBuilder.isLoggedIn()) {
            TradeResult tradeResult = null;
            int start = 0, size = 0;

            if (AppConfig.getListShowMode() == 0 || queryType == 1) {
                start = startIndex;
                size = requestCount;
            } else {
                // List mode continues after the rows already held: with 40 rows loaded it asks for
                // 20 starting at 40.
                start = rows.size();
                size = 20;
            }
            if (queryType == 0) {
                tradeResult = RequestBuilder.create("12140").put("1206", start) // 起始位置
                        .put("1277", size) // 返回个数
                        .put("1036", "") // 证券代码
                        .put("1026", ""); // 买卖方向
            } else if (queryType == 1) {
                // This query carries no start or count fields, so the table-mode paging values are
                // not sent for queryType 1.
                tradeResult = RequestBuilder.create("12180").put("1214", "1")
                        .put("1036", "") // 证券代码
                        .put("1026", "");
            } else {
                return;
            }
            RequestPacket[] packets = new RequestPacket[] { new RequestPacket(
                    tradeResult.build()) };
            queryRequest = new TradeRequest(packets);
            // Registered before sending so the reply reaches handleResponse.
            registRequestListener(queryRequest);
            sendRequestWithProgress(queryRequest, error);
        }
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        if (response != null) {
            // Replies are told apart by identity, so a reply to an earlier, replaced query is
            // ignored.
            if (request == queryRequest) {
                RequestPacket packet = ((TradePackResponse) response).response;
                boolean b = RequestPacket.checkConnected(packet, getActivity());
                if (b) {
                    TradeResult result = TradeResult.parse(packet.payload);
                    // A failed query shows the server text from field 21009 in a centered toast
                    // and leaves the shown data unchanged.
                    if (!result.isSuccess()) {
                        Toast toast = Toast.makeText(getActivity(),
                                result.getString("21009"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }
                    // 获取返回条数
                    int count = result.getRowCount();
                    // The total number of orders, used for table paging, the list footer and the
                    // scroll limit.
                    totalCount = result.getInt("1289");

                    if (AppConfig.getListShowMode() == 0 || queryType == 1) {
                        int rows = result.getRowCount();
                        // Only an empty first page shows the no-record background; an empty later
                        // page leaves the existing rows in place.
                        if (rows == 0 && table.getDataModel().size() == 0) {
                            // 查询的第一页为空
                            table.setBackgroundResource(ResourceIds.Drawable2.norecord);
                            return;
                        }
                        table.setBackgroundColor(getResources().getColor(ResourceIds.Color2.white));
                        if (rows > 0) {
                            List<TableRow2> dataModels = new ArrayList<TableRow2>();
                            for (int i = 0; i < rows; i++) {
                                TableRow2 dataModel = new TableRow2();
                                // The row width follows headers, so fieldCodes must have at
                                // least as many entries.
                                String[] model = new String[headers.length];
                                int[] drawColor = new int[headers.length];
                                for (int j = 0; j < headers.length; j++) {
                                    try {
                                        model[j] = result.getString(i,
                                                fieldCodes[j]).trim();
                                        if (model[j] == null) {
                                            model[j] = "--";
                                        }
                                    } catch (Exception e) {
                                        model[j] = "--";
                                    }

                                    // The row colour is taken from field 1026 for every cell, so
                                    // all cells of one order share it.
                                    String value = result.getString(i, "1026");
                                    int color = 0;
                                    if (value == null) {
                                        color = Color.BLACK;
                                    } else {
                                        if (value.equals("0")) {
                                            // 0是买入.显示红色
                                            color = Color.RED;
                                        } else {
                                            color = getResources().getColor(ResourceIds.Color2.bule_color);
                                        }
                                    }
                                    // Formatting runs after the "--" fallback, so placeholder
                                    // cells are formatted too.
                                    model[j] = RequestBuilder.formatValue(fieldCodes[j], model[j]);
                                    drawColor[j] = color;
                                }
                                dataModel.data = model;
                                dataModel.colors = drawColor;
                                dataModels.add(dataModel);
                            }
                            // storeResult gets the same startIndex offset as refreshData, keeping
                            // the stored page aligned with table positions used by getRowData.
                            storeResult(result, startIndex);
                            table.refreshData(dataModels, startIndex);
                        }
                    } else {
                        // Saved on the adapter so the scroll listener knows when no more pages
                        // exist.
                        adapter.maxCount = totalCount;
                        // Nothing received and nothing held means there are no orders: the empty
                        // image is shown and the footer removed.
                        if (count == 0 && rows.size() == 0) {
                            emptyImage.setVisibility(View.VISIBLE);
                            listView.removeFooterView(adapter.footerView);
                            return;
                        } else {
                            emptyImage.setVisibility(View.INVISIBLE);
                        }
                        // Removes the footer on the last page. Example: 20 held plus 15 received
                        // reaches a total of 35.
                        if (rows.size() + count >= totalCount) {
                            listView.removeFooterView(adapter.footerView);
                        }
                        if (count > 0) {
                            for (int n = 0; n < count; n++) {
                                // s holds the six display columns and allData the full detail row;
                                // drawColor is red when field 1026 is "0" and blue otherwise.
                                String[] s = new String[columnFields.length];
                                String[] allData = new String[allColumnFields.length];
                                for (int i = 0; i < columnFields.length; i++) {
                                    // 获取正常的数据
                                    s[i] = result.getString(n, columnFields[i]);
                                    s[i] = (s[i] == null ? "" : s[i]);
                                }
                                int drawColor = 0;
                                for (int i = 0; i < allColumnFields.length; i++) {
                                    allData[i] = result.getString(n, allColumnFields[i]);
                                    allData[i] = (allData[i] == null ? ""
                                            : allData[i]);
                                    if (allColumnFields[i].equals("1026")) {
                                        if (allData[i].equals("0")) {
                                            drawColor = Color.RED;
                                        } else {
                                            drawColor = Color.BLUE;
                                        }
                                    }
                                }
                                // All three vectors grow together so the adapter finds matching
                                // entries at each position.
                                detailRows.add(allData);
                                rows.add(s);
                                textColors.add(new Integer(drawColor));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

			// Reply to the cancel sent by cancelOrder.
			if (request == cancelRequest) {
                RequestPacket packet = ((TradePackResponse) response).response;
                boolean b = RequestPacket.checkConnected(packet, getActivity());
                if (b) {
                    // Cleared before parsing, so a later network error or timeout no longer shows
                    // the unknown-outcome warning for this cancel.
                    pendingAction = -1;
                    TradeResult result = TradeResult.parse(packet.payload);
                    if (result.isSuccess()) {
                        // The success dialog shows field 1208 and cannot be dismissed by back; its
                        // confirm button resets to the first page and queries again so the
                        // cancelled order drops out.
                        ConfirmDialog d = new ConfirmDialog();
                        d.message = result.getString(0, "1208");
                        d.setPositiveButton(getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onListener() {
                                if (AppConfig.getListShowMode() == 0
                                        || queryType == 1) {
                                    startIndex = 0;
                                    requestCount = 20;
                                    table.clearData();
                                } else {
                                    detailRows.removeAllElements();
                                    rows.removeAllElements();
                                    textColors.removeAllElements();
                                    // The footer is added back if it was removed when the
                                    // last page was reached or the list was empty.
                                    if (listView.getFooterViewsCount() == 0) {
                                        listView.addFooterView(adapter.footerView);
                                    }
                                }
                                sendQuery(true);
                            }
                        });
                        d.setCancelable(false);
                        d.show(getActivity());
                    } else {
                        Toast toast = Toast.makeText(getActivity(),
                                result.getString("21009"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            }
        }
    }

    /**
     * Closes the loading dialog, warns only when a cancel was in flight (queries fail silently),
     * then returns to idle.
     */
    @Override
    public void netException(Request request, Exception e) {
        ((BaseActivity) getActivity()).getLoadingDialog().dismiss();
        switch (pendingAction) {
        case 1:
            showMessageOnUiThread("请求超时，请查看委托查询，确认是否成功提交 。");
            break;
        }
        pendingAction = -1;
    }

    /**
     * Same handling as netException: the user is told the cancel may or may not have gone through
     * and should check the order query.
     */
    @Override
    public void handleTimeout(Request request) {
        ((BaseActivity) getActivity()).getLoadingDialog().dismiss();
        switch (pendingAction) {
        case 1:
            showMessageOnUiThread("请求超时，请查看委托查询，确认是否成功提交 。");
            break;
        }
        pendingAction = -1;
    }

    /**
     * Posts through runOnUiThread so showMessage runs on the main thread whichever thread reports
     * the failure.
     */
    private void showMessageOnUiThread(final String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMessage(message);
            }
        });
    }

    /**
     * 刷新
     */
    public final void reload() {
        // Returns to the first page of 20; list mode clears all three vectors together and
        // restores the footer if it was removed.
        if (AppConfig.getListShowMode() == 0 || queryType == 1) {
            startIndex = 0;
            requestCount = 20;
            table.clearData();
        } else {
            textColors.removeAllElements();
            rows.removeAllElements();
            detailRows.removeAllElements();
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(adapter.footerView);
            }
        }
        sendQuery(true);
    }

    /**
     * Builds a summary of the order at position and asks the user to confirm. The guard needs the
     * list vectors in list mode and, in table mode, a selectedPosition inside the loaded rows;
     * selectedIndex is set here for cancelOrder.
     */
    private void showCancelConfirm(int position) {
        if ((queryType == 1 || AppConfig.getListShowMode() != 1 || detailRows != null)
                && (AppConfig.getListShowMode() != 0 || selectedPosition >= 0 && selectedPosition < table.getDataModel().size())) {
            selectedIndex = position;
            String cancelPrompt = "";
            if (AppConfig.getListShowMode() == 0 || queryType == 1) {
                // Table mode reads fields by code, each shown as empty when absent; queryType 0
                // adds time, buy/sell text and price, queryType 1 adds the business name.
                Hashtable<String, String> hh = getRowData(position);
                cancelPrompt += "证券代码:"
                        + (hh.get("1036") == null ? "" : hh.get("1036"))
                        + "\n";
                cancelPrompt += "证券名称:"
                        + (hh.get("1037") == null ? "" : hh.get("1037"))
                        + "\n";
                cancelPrompt += "股东代码:"
                        + (hh.get("1019") == null ? "" : hh.get("1019"))
                        + "\n";
                if (queryType == 0) {
                    cancelPrompt += "委托时间:"
                            + (hh.get("1039") == null ? "" : hh.get("1039"))
                            + "\n";
                    cancelPrompt += "买卖说明:"
                            + (hh.get("1027") == null ? "" : hh.get("1027"))
                            + "\n";
                    cancelPrompt += "委托价格:"
                            + (hh.get("1041") == null ? "" : hh.get("1041"))
                            + "\n";
                } else {
                    cancelPrompt += "业务名称:"
                            + (hh.get("1083") == null ? "" : hh.get("1083"))
                            + "\n";
                }
                cancelPrompt += "委托数量:"
                        + (hh.get("1040") == null ? "" : hh.get("1040"))
                        + "\n";
                cancelPrompt += "合同号:"
                        + (hh.get("1042") == null ? "" : hh.get("1042"))
                        + "\n";
            } else {
                // List mode reads allColumnFields indices 0, 1 and 6, that is fields 1037, 1039
                // and 1042.
                cancelPrompt += "证券名称:" + detailRows.get(position)[0] + "\n";
                cancelPrompt += "委托时间:" + detailRows.get(position)[1] + "\n";
                cancelPrompt += "合同号:" + detailRows.get(position)[6] + "\n";
            }

            ConfirmDialog dialog = new ConfirmDialog();
            dialog.setTitle(getString(ResourceIds.StringIds2.ifwantcancel));
            dialog.message = cancelPrompt;
            // Only the confirm button leads to cancelOrder; the negative button has no listener.
            dialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {
                @Override
                public void onListener() {
                    cancelOrder();
                }
            });
            dialog.setNegativeButton(getString(ResourceIds.StringIds2.cancel), null);
            dialog.show(getActivity());
        }
    }

    /**
     * 进行撤单操作
     */
    private void cancelOrder() {
        // Repeats the prompt's guard and also needs a login and a chosen row, since data may have
        // changed while the dialog was open.
        if (RequestBuilder.isLoggedIn()
                && (queryType == 1 || AppConfig.getListShowMode() != 1 || detailRows != null)
                && selectedIndex != -1
                && (AppConfig.getListShowMode() != 0 || selectedPosition >= 0 && selectedPosition < table.getDataModel().size())) {
            String cancelParam = null;
            // 证券代码
            String zqdm = "";
            // 证券名称
            String mmlx = "";
            // 合同号
            String cancelHth = "";
            // 股东代码
            String stockCode = "";
            // 交易所代码
            String exchangeCode = "";
            String callParam = "";
            String yylxCode = "";
            // cancelParam (field 1021) is read only in table mode and sent only by 12182;
            // queryType 1 always uses table mode, so that branch always has it.
            if (AppConfig.getListShowMode() == 0 || queryType == 1) {
                Hashtable<String, String> hh = getRowData(selectedIndex);
                zqdm = hh.get("1036") == null ? "" : hh.get("1036");
                mmlx = hh.get("1037") == null ? "" : hh.get("1037");
                yylxCode = hh.get("1026") == null ? "" : hh.get("1026");
                cancelHth = hh.get("1042") == null ? "" : hh.get("1042");
                stockCode = hh.get("1019") == null ? "" : hh.get("1019");
                cancelParam = hh.get("1021") == null ? "" : hh.get("1021");
                exchangeCode = hh.get("1003") == null ? "" : hh.get("1003");
                callParam = hh.get("1800") == null ? "" : hh.get("1800");
            } else {
                // Indices follow allColumnFields: 8 code, 0 name, 7 buy/sell flag, 6 contract
                // number, 9 shareholder code, 10 exchange code, 11 callback parameter.
                zqdm = detailRows.get(selectedIndex)[8];
                mmlx = detailRows.get(selectedIndex)[0];
                yylxCode = detailRows.get(selectedIndex)[7];
                cancelHth = detailRows.get(selectedIndex)[6];
                stockCode = detailRows.get(selectedIndex)[9];
                exchangeCode = detailRows.get(selectedIndex)[10];
                callParam = detailRows.get(selectedIndex)[11];
            }
            // Set before sending so a failure of this request triggers the unknown-outcome
            // warning.
            pendingAction = 1;
            TradeResult result = null;
            if (queryType == 0) {
                // Margin cancel for queryType 0, carrying the order's code, name, side, contract
                // number, shareholder and exchange codes and callback parameter.
                result = RequestBuilder.create("12136")
                        .put("1212", "1")
                        .put("1036", zqdm) // 证券代码
                        .put("1037", mmlx) // 证券名称
                        .put("1026", yylxCode) // 买卖类型
                        .put("1042", cancelHth) // 合同号
                        .put("1019", stockCode) // 股东代码
                        .put("1003", exchangeCode) // 交易所代码
                        .put("1800", callParam); // 撤单所需委托回调参数
            } else if (queryType == 1) {
                result = RequestBuilder.create("12182")
                        .put("1036", zqdm) // 证券代码
                        .put("1042", cancelHth) // 合同号
                        .put("1019", stockCode) // 股东代码
                        .put("1021", cancelParam)
                        .put("1800", callParam); // 撤单所需委托回调参数
            } else {
                return;
            }

            RequestPacket[] packets = new RequestPacket[] { new RequestPacket(
                    result.build()) };
            // Stored so handleResponse can recognise the reply.
            cancelRequest = new TradeRequest(packets);
            registRequestListener(cancelRequest);
            sendRequestWithProgress(cancelRequest, true);
        }
    }

    /**
     * Caches one list row's views so getView skips findViewById on reused rows.
     */
    private final class CancelItemHolder {
        TextView nameView, timeView, priceView, statusView, entrustView, dealView;
        ImageView sideImage;
        Button cancelButton;
    }

    /**
     * One listener per list row view; its position is rewritten at every bind, so a reused view
     * cancels the order it currently shows.
     */
    final class CancelClickListener implements View.OnClickListener {
        int position;

        @Override
        public void onClick(View v) {
            if (v.getId() == ResourceIds.Id.btn_cancel) {
                showCancelConfirm(position);
            }
        }
    }

    /**
     * Feeds list mode from rows, detailRows and textColors; footerView is inflated once and
     * reused, and maxCount holds the server total for the scroll listener.
     */
    final class CancelAdapter extends BaseAdapter {
        int maxCount = 0;
        View footerView;

        public CancelAdapter() {
            footerView = inflater.inflate(ResourceIds.Layout.trade_list_footer, null);
        }

        @Override
        public final int getCount() {
            return rows.size();
        }

        @Override
        public final Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            CancelItemHolder cancelItemHolder;
            CancelClickListener listener;
            // New views get a holder and a listener, the listener stored as a keyed tag under the
            // button's id; reused views fetch both back from their tags.
            if (convertView == null) {
                convertView = inflater.inflate(ResourceIds.Layout.trade_cancel_item, null);
                cancelItemHolder = new CancelItemHolder();
                cancelItemHolder.nameView = (TextView) convertView
                        .findViewById(ResourceIds.Id.tv_1);
                cancelItemHolder.timeView = (TextView) convertView
                        .findViewById(ResourceIds.Id.tv_2);
                cancelItemHolder.priceView = (TextView) convertView
                        .findViewById(ResourceIds.Id.tv_3);
                cancelItemHolder.statusView = (TextView) convertView
                        .findViewById(ResourceIds.Id.tv_4);
                cancelItemHolder.entrustView = (TextView) convertView
                        .findViewById(ResourceIds.Id.tv_5);
                cancelItemHolder.dealView = (TextView) convertView
                        .findViewById(ResourceIds.Id.tv_6);
                cancelItemHolder.sideImage = (ImageView) convertView
                        .findViewById(ResourceIds.Id.img_buyorsell);
                cancelItemHolder.cancelButton = (Button) convertView
                        .findViewById(ResourceIds.Id.btn_cancel);
                listener = new CancelClickListener();
                cancelItemHolder.cancelButton.setOnClickListener(listener);
                convertView.setTag(cancelItemHolder);
                convertView.setTag(cancelItemHolder.cancelButton.getId(),
                        listener);
            } else {
                cancelItemHolder = (CancelItemHolder) convertView.getTag();
                listener = (CancelClickListener) convertView
                        .getTag(cancelItemHolder.cancelButton.getId());
            }
            cancelItemHolder.nameView.setText(rows.get(position)[0]);
            cancelItemHolder.timeView.setText(rows.get(position)[1]);
            cancelItemHolder.priceView.setText(rows.get(position)[2]);
            cancelItemHolder.statusView.setText(rows.get(position)[3]);
            cancelItemHolder.entrustView.setText(rows.get(position)[4]);
            cancelItemHolder.dealView.setText(rows.get(position)[5]);

            // Index 7 of detailRows is field 1026; "0" shows the buy icon, anything else the sell
            // icon.
            if (detailRows.get(position)[7].toString().equals("0")) {
                cancelItemHolder.sideImage
                        .setBackgroundResource(ResourceIds.Drawable2.wt_buy_small);
            } else {
                cancelItemHolder.sideImage
                        .setBackgroundResource(ResourceIds.Drawable2.wt_sell_small);
            }
            // Updated on every bind because convertView may be a recycled row that last showed
            // another order.
            listener.position = position;
            // All six texts take the row's single colour from textColors.
            cancelItemHolder.nameView.setTextColor(textColors.get(position));
            cancelItemHolder.timeView.setTextColor(textColors.get(position));
            cancelItemHolder.priceView.setTextColor(textColors.get(position));
            cancelItemHolder.statusView.setTextColor(textColors.get(position));
            cancelItemHolder.entrustView.setTextColor(textColors.get(position));
            cancelItemHolder.dealView.setTextColor(textColors.get(position));
            return convertView;
        }
    }
}
