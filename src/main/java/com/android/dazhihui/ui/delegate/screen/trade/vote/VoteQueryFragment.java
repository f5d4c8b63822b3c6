/*
 * Lists shareholder-meeting vote entries of one type and lets the user start voting on any of
 * them. loadData clears the list and, when the user is logged in, sends request 12880 with the
 * type from the fragment arguments. handleResponse copies each returned row into a VoteQueryItem
 * and creates the adapter on the first reply or refreshes it later. Each row's vote button carries
 * a PositionClickListener that opens VoteCodeChoice with that row's num, which that screen reads
 * from its extras. Network errors and timeouts are prompted only while this fragment's activity is
 * the one PushManager holds.
 */
package com.android.dazhihui.ui.delegate.screen.trade.vote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeTabViewBaseFragment;
import com.android.dazhihui.R;

import java.util.Vector;

public class VoteQueryFragment extends TradeTabViewBaseFragment {

    private ListView listView;
    private TradeRequest request;
    /**
     * Defaults to "1" and is replaced by the "type" argument whenever arguments are present; it is
     * sent as field "6083".
     */
    private String type = "1";
    private QueryAdapter adapter;
    /**
     * Shared by the adapter and the click listeners; it is created in onCreateView, so loadData
     * needs the view to exist first.
     */
    private Vector<VoteQueryItem> items;
    private LinearLayout emptyView;
    private View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            type = bundle.getString("type");
        }
        rootView = inflater.inflate(R.layout.vote_shareholdermeeting, null);

        items = new Vector<VoteQueryItem>();
        listView = (ListView) rootView.findViewById(R.id.listview);
        emptyView = (LinearLayout) rootView.findViewById(R.id.ll);

        // Called only after items, listView and emptyView are set, since the load and reply path
        // uses all three.
        super.markViewReady();
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void loadData() {
        // Clearing first and notifying an existing adapter blanks the old rows while the new query
        // runs, and keeps a reload from appending to earlier results.
        items.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // When the user is not logged in, no request is sent and the list stays empty.
        if (RequestBuilder.isLoggedIn()) {
            TradeResult builder = RequestBuilder.create("12880").put("1026","1").put("2315","0").put("6083", type);
            RequestPacket[] requestPackets = new RequestPacket[]{new RequestPacket(builder.build())};
            request = new TradeRequest(requestPackets);
            registRequestListener(request);
            sendRequestWithProgress(request, true);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        if (request == this.request) {
            RequestPacket requestPacket = ((TradePackResponse) response).response;
            if (RequestPacket.checkConnected(requestPacket, getActivity())) {
                TradeResult result = TradeResult.parse(requestPacket.payload);
                if (result.isSuccess()) {
                    int count = result.getRowCount();
                    if (count == 0) {
                        emptyView.setBackgroundResource(R.drawable.norecord);
                        return;
                    }
                    for (int i = 0; i < count; i++) {
                        VoteQueryItem v = new VoteQueryItem();
                        // Any missing field becomes an empty string, so getView never sets null
                        // text.
                        v.startDate = result.getString(i, "2532") == null ? "" : result.getString(i, "2532");
                        v.title = result.getString(i, "2527") == null ? "" : result.getString(i, "2527");
                        v.status = result.getString(i, "1022") == null ? "" : result.getString(i, "1022");
                        v.endDate = result.getString(i, "1023") == null ? "" : result.getString(i, "1023");
                        v.num = result.getString(i, "6075") == null ? "" : result.getString(i, "6075");
                        items.add(v);
                    }
                    // The adapter is created on the first successful reply; later loads reuse it
                    // and only notify it that items was refilled.
                    if (adapter == null) {
                        adapter = new QueryAdapter();
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                        listView.postInvalidate();
                    }
                } else {
                    showMessage(result.getString("21009"));
                }
            } else {
                // Shown when checkConnected rejects the reply packet.
                showMessage("\u3000\u3000连接失败，请重试!");
            }
        }
    }

    @Override
    public void netException(Request request, Exception e) {
        super.netException(request, e);
        // The error is prompted only when this fragment's activity is the one PushManager holds;
        // otherwise only the base class handles it.
        if (getActivity() == PushManager.getInstance().activity) {
            promptError(9);
        }
    }

    @Override
    public void handleTimeout(Request request) {
        super.handleTimeout(request);
        // Same guard as netException, with prompt code 1 used for timeouts.
        if (getActivity() == PushManager.getInstance().activity) {
            promptError(1);
        }
    }

    /**
     * One reply row; num is the value passed on to VoteCodeChoice when its vote button is tapped.
     */
    public final class VoteQueryItem {
        String startDate;
        String title;
        String endDate;
        String status;
        String num;
    }

    final class QueryAdapter extends BaseAdapter {

        private final class ViewHolder {
            TextView startDate;
            TextView title;
            TextView status;
            TextView endDate;
            Button voteButton;

            private ViewHolder() {
            }
        }

        QueryAdapter() {
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int i) {
            // Returns only the entry's title, not the whole VoteQueryItem.
            return items.get(i).title;
        }

        @Override
        public final long getItemId(int i) {
            return i;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            PositionClickListener positionClickListener;
            // A fresh row gets one PositionClickListener on its vote button for the row's whole
            // life; recycling only changes that listener's position.
            if (view == null) {
                view = getActivity().getLayoutInflater().inflate(R.layout.vote_shareholdermeeting_item, null);
                viewHolder = new ViewHolder();
                viewHolder.startDate = (TextView) view.findViewById(R.id.tv0);
                viewHolder.title = (TextView) view.findViewById(R.id.tv1);
                viewHolder.status = (TextView) view.findViewById(R.id.tv2);
                viewHolder.endDate = (TextView) view.findViewById(R.id.tv3);
                viewHolder.voteButton = (Button) view.findViewById(R.id.btn_vote);

                positionClickListener = new PositionClickListener();
                viewHolder.voteButton.setOnClickListener(positionClickListener);
                view.setTag(viewHolder);
                // 按钮的点击监听也存入行视图，复用时更新其位置
                view.setTag(viewHolder.voteButton.getId(), positionClickListener);
            } else {
                viewHolder = (ViewHolder) view.getTag();
                positionClickListener = (PositionClickListener) view.getTag(viewHolder.voteButton.getId());
            }
            // Text and the listener's position are bound only for an index within items.
            if (items != null && items.size() > i) {
                viewHolder.startDate.setText(items.get(i).startDate);
                viewHolder.title.setText(items.get(i).title);
                viewHolder.status.setText(items.get(i).status);
                viewHolder.endDate.setText(items.get(i).endDate);
                // Updating the position on every bind keeps a recycled row's button pointing at
                // the item now shown in that row.
                positionClickListener.position = i;
            }
            return view;
        }
    }

    final class PositionClickListener implements View.OnClickListener {
        int position;

        PositionClickListener() {
        }

        @Override
        public final void onClick(View view) {
            Bundle bundle = new Bundle();
            // position was set by the latest getView for this row, so the tap opens VoteCodeChoice
            // with the num of the item that row currently shows.
            bundle.putString("num", items.get(position).num);
            startScreen(VoteCodeChoice.class, bundle);
        }
    }

}
