/*
 * Fragment tab that lists orders for a date range from getDate(-30) to getDate(0) through paged
 * "18006" requests, and lets the user cancel one with a "18008" request. loadData resets paging
 * and calls tryLoadData. handleResponse adds each page to orders and asks for the next page from
 * position while fewer rows than the reported total have come in. OrderAdapter shows orders, and
 * each row's CancelClickListener keeps its row index, confirms in a ConfirmDialog and sends the
 * cancel. A successful cancel clears the list and reloads from the start.
 */
package com.android.dazhihui.ui.delegate.screen.newstock;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeTabViewBaseFragment;
import com.android.dazhihui.ui.server.AppState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class NewRobotCancel extends TradeTabViewBaseFragment {

    private View rootView;
    private ListView listView;
    /**
     * Shared by the list reply handler, the adapter and the cancel listener. It is created in
     * onCreateView, which loadData depends on.
     */
    private List<OrderInfo> orders;
    protected int rowCount = 0;
    /**
     * Total count read from field 1289 of each list reply. Paging continues only while position is
     * below it.
     */
    protected int totalCount = 0;
    /**
     * handleResponse tells replies apart by comparing the request with this reference and
     * cancelRequest.
     */
    private TradeRequest listRequest;
    TradeRequest cancelRequest;

    private OrderAdapter adapter;

    /**
     * Index of the next record to request. It grows by each page's row count and goes back to 0 on
     * every reload.
     */
    private int position = 0;
    /**
     * 30 rows for the first page, then 10 for each later page.
     */
    private int pageSize;

    /**
     * Sets the same starting state that loadData and a successful cancel set again: shared app
     * state reset and a first page of 30.
     */
    public NewRobotCancel() {
        AppState.getInstance().resetState();
        pageSize = 30;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.trade_new_robot_cancel, null);

        orders = new Vector<OrderInfo>();

        listView = (ListView) rootView.findViewById(R.id.listview);

        super.markViewReady();
        return rootView;
    }

    @Override
    public void loadData() {
        // Clears rows from an earlier load before the first page is requested, so pages are not
        // mixed.
        orders.clear();

        position = 0;
        AppState.getInstance().resetState();
        pageSize = 30;

        tryLoadData();
    }

    /**
     * Builds one page request from the current position and pageSize. The reply comes to
     * handleResponse, which may call this again for the next page.
     */
    private void tryLoadData() {
        TradeResult tradeResult = RequestBuilder.create("18006")
                .put("1022", RequestBuilder.getDate(-30)) //开始日期
                .put("1023", RequestBuilder.getDate(0)) //结束日期
                .put("1214", "1")
                .put("1206", position + "") //起始记录
                .put("1277", pageSize + "") //请求行数
                .put("1972", "");

        RequestPacket requestPacket = new RequestPacket(tradeResult.build());
        listRequest = new TradeRequest(new RequestPacket[]{requestPacket});
        listRequest.setListener(this);

        sendRequestWithProgress(listRequest, true);
    }


    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        // Every response is cast to TradePackResponse, and a null packet is ignored without any
        // message.
        RequestPacket packet = ((TradePackResponse) response).response;

        if (packet != null) {
            TradeResult result = TradeResult.parse(packet.payload);
            if (request == listRequest) {
                if (result.isSuccess()) {
                    rowCount = result.getRowCount();
                    totalCount = result.getInt("1289");
                    // Only an empty first page shows the no-record background and stops.
                    if (position == 0 && rowCount <= 0 && totalCount <= 0) {
                        //显示 空记录
                        if (adapter != null) {
                            orders.clear();
                            adapter.notifyDataSetChanged();
                            listView.scrollTo(0, 0);
                        }
                        listView.setBackgroundResource(R.drawable.norecord);
                        return;
                    } else {
                        listView.setBackgroundResource(R.drawable.white_shadow_bg);
                    }

                    Hashtable[] rows = result.rows;
                    // index holds the row's place within this page, not within the whole list, so
                    // it starts again at 0 on each page.
                    for (int i = 0; i < rowCount; i++) {
                        OrderInfo info = new OrderInfo();
                        info.index = i;
                        info.name = result.getString(i, "1037") == null ? "" : result.getString(i, "1037").trim(); //	string	股票名称
                        info.code = result.getString(i, "1036") == null ? "" : result.getString(i, "1036").trim(); //	string	股票代码
                        info.billDate = result.getString(i, "1038") == null ? "" : result.getString(i, "1038").trim(); //	string	埋单时间
                        // Joins fields 6106 and 6107 with a space. Missing parts become empty, so
                        // if both are missing the result is a single space.
                        info.applyDate = StringUtils.nullToEmpty(result.getString(i, "6106")) + " " + StringUtils.nullToEmpty(result.getString(i, "6107")); //	string	申购时间

                        String status = StringUtils.nullToEmpty(result.getString(i, "1043"));
                        info.status = status;

                        Hashtable row = rows[i];
                        String orderId = "";
                        // The order id comes straight from the raw row table. If it is absent or
                        // null it stays "", and that value is what the cancel request sends.
                        if (row.containsKey("1800")) {
                            Object value = row.get("1800");
                            if (value != null)
                                orderId = (String) value;
                        }
                        info.orderId = orderId;

                        orders.add(info);
                    }

                    //有数据
                    position += rowCount;
                    // Later pages ask for 10 rows. Example: with a total of 45, the requests are
                    // 30 rows at 0, 10 at 30 and 10 at 40, and paging ends when position reaches
                    // 45.
                    pageSize = 10;

                    // The first non-empty page creates and attaches the adapter. Later pages only
                    // notify it and scroll the list back to the top.
                    if (adapter == null) {
                        adapter = new OrderAdapter();
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                        listView.scrollTo(0, 0);
                    }

                    //如有未加载的数据，则从服务器获取
                    if (position < totalCount) {
                        // The next page is requested straight from this reply, so the whole list
                        // loads in a chain of requests without any scrolling.
                        tryLoadData();
                    }

                } else {
                    // A failed list reply shows field 21009 in a short centered toast and leaves
                    // the current rows as they are.
                    Toast toast = Toast.makeText(getActivity(), result.getString("21009"), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }

            if (request == cancelRequest) {
                if (result.isSuccess()) {
                    // Only a reply with at least one row shows its message and reloads. The reload
                    // resets paging the same way loadData does, so the list reflects the cancel.
                    if (result.getRowCount() != 0) {
                        showMessage(result.getString(0, "1208"));

                        position = 0;
                        AppState.getInstance().resetState();
                        pageSize = 30;

                        orders.clear();
                        tryLoadData();
                    }
                } else {
                    Toast toast = Toast.makeText(getActivity(), result.getString("21009"), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }

    }

    /**
     * One row built from a list reply. orderId defaults to "" and is the only value the cancel
     * request sends.
     */
    public final class OrderInfo {
        int index;
        String name;

        String code;
        String billDate;  //埋单时间
        String applyDate;
        String status;
        String orderId = "";
    }

    /**
     * Reads orders directly, so notifyDataSetChanged must follow each change to that list.
     */
    final class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CancelClickListener cancelClickListener;
            ViewHolder holder;
            // A new row gets a ViewHolder and its own CancelClickListener, and both are stored as
            // tags. A recycled row reuses them, and only the listener's position is updated.
            if (convertView == null) {
                convertView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.trade_new_robot_cancel_item, null);
                holder = new ViewHolder();
                holder.codeView = (TextView) convertView.findViewById(R.id.code);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.billDateView = (TextView) convertView.findViewById(R.id.bill_date);
                holder.applyDateView = (TextView) convertView.findViewById(R.id.apply_date);
                holder.cancelButton = (Button) convertView.findViewById(R.id.cancel); //撤单
                holder.statusView = (TextView) convertView.findViewById(R.id.status); //申报状态

                cancelClickListener = new CancelClickListener();
                holder.cancelButton.setOnClickListener(cancelClickListener);

                // The listener is stored as a second tag under the button's id. View.setTag with a
                // key needs a resource id, and the button's id is one.
                convertView.setTag(holder);
                //Tag使用 此按钮数据
                convertView.setTag(holder.cancelButton.getId(), cancelClickListener);
            } else {
                holder = (ViewHolder) convertView.getTag();
                cancelClickListener = (CancelClickListener) convertView.getTag(holder.cancelButton.getId());
            }

            if (orders != null && orders.size() > position) {

                //股票名称
                String name = orders.get(position).name;
                holder.nameView.setText(name);
                //股票代码
                holder.codeView.setText(orders.get(position).code);
                holder.billDateView.setText(orders.get(position).billDate);
                holder.applyDateView.setText(orders.get(position).applyDate);
                holder.statusView.setText(orders.get(position).status);

                // 设置监听事件position 数据
                cancelClickListener.position = position;
            }

            return convertView;
        }

        private final class ViewHolder {
            TextView codeView; //代码
            TextView nameView; //名称
            TextView billDateView;
            TextView applyDateView;
            Button cancelButton; //撤单

            TextView statusView; //状态

        }
    }

    /**
     * position is the row that getView last bound it to, so a click acts on the order found at
     * that index at click time.
     */
    final class CancelClickListener implements View.OnClickListener {
        int position;

        @Override
        public void onClick(View v) {
            if (orders == null || orders.size() == 0) {
                return;
            }

            // The order is captured when the button is clicked. The confirm callback uses this
            // captured info even if orders changes before the user confirms.
            final OrderInfo info = orders.get(position);
            StringBuilder bv = new StringBuilder();

            bv.append("股票代码:" + info.code + "\n");
            bv.append("股票名称:" + info.name + "\n");
            bv.append("埋单时间:" + info.billDate + "\n");
            bv.append("申购时间:" + info.applyDate + "\n");
            bv.append("状态:" + info.status + "\n");


            ConfirmDialog dialog = new ConfirmDialog();
            dialog.setTitle("撤销");
            dialog.message = bv.toString();
            dialog.setPositiveButton("确定", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onListener() {
                    String orderId = info.orderId;

                    // The reply to this request is handled in the cancelRequest branch of
                    // handleResponse.
                    TradeResult tradeResult = RequestBuilder.create("18008").put("1800", orderId);
                    RequestPacket packet = new RequestPacket(tradeResult.build());
                    cancelRequest = new TradeRequest(new RequestPacket[]{packet});
                    cancelRequest.setListener(NewRobotCancel.this);

                    sendRequestWithProgress(cancelRequest, true);

                }
            });
            // Choosing the negative button only closes the dialog and sends nothing.
            dialog.setNegativeButton(getString(R.string.cancel), new ConfirmDialog.ConfirmListener() {
                @Override
                public void onListener() {
                }
            });
            dialog.show(getActivity());
        }

    }

}
