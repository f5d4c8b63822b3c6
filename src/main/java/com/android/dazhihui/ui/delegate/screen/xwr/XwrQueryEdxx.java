/*
 * Shows one record from a trade query as a list of label/value pairs. onCreateView loads
 * dictionary "12729": its first row gives the display labels and its second row the response keys.
 * It then sends a request whose function id is the category argument. handleResponse reads row 0
 * of the reply by each key into values, and EdxxAdapter shows names[i] beside values[i]. The three
 * arrays are parallel and share one index, and the request is sent again on each resume once the
 * view exists.
 */
package com.android.dazhihui.ui.delegate.screen.xwr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.widget.CustomTextView;
import com.app.resources.ResourceIds;

public class XwrQueryEdxx extends DelegateBaseFragment {
    /**
     * Function id sent with the request; it stays 0 when no arguments are given.
     */
    private int category;
    private EdxxAdapter adapter = null;
    private LayoutInflater inflater = null;
    private ListView listView = null;
    private String[] names = null;
    private TradeRequest request;
    private View rootView;
    private String[] values = null;
    private String[] keys = null;

    /**
     * Lists one row per key. names is read at the same position, so it must hold at least as many
     * entries as keys.
     */
    final class EdxxAdapter extends BaseAdapter {
        EdxxAdapter() {
        }

        @Override
        public final int getCount() {
            return XwrQueryEdxx.this.values.length;
        }

        @Override
        public final Object getItem(int i) {
            return XwrQueryEdxx.this.values[i];
        }

        @Override
        public final long getItemId(int i) {
            return i;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            EdxxViewHolder holder;
            if (convertView == null) {
                convertView = XwrQueryEdxx.this.inflater.inflate(ResourceIds.Layout.credit_adapter_layout, null);
                holder = new EdxxViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (EdxxViewHolder) convertView.getTag();
            }
            holder.nameView.setText(XwrQueryEdxx.this.names[position]);
            holder.dataView.setText(XwrQueryEdxx.this.values[position]);
            return convertView;
        }
    }

    final class EdxxViewHolder {
        TextView dataView = null;
        CustomTextView nameView = null;

        public EdxxViewHolder(View rootView) {
            this.nameView = (CustomTextView) rootView.findViewById(ResourceIds.Id.tv_name);
            this.dataView = (TextView) rootView.findViewById(ResourceIds.Id.tv_data);
        }
    }

    @Override
    public final void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.category = bundle.getInt("category", 0);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(ResourceIds.Layout.trade_xwr_inquiry, container, false);
        this.listView = (ListView) this.rootView.findViewById(ResourceIds.Id.lv_credit_limit);
        String[][] xwrDic = DictionaryLoader.loadDictionary("12729");
        this.names = xwrDic[0];
        this.keys = xwrDic[1];
        // values is sized to keys so each key gets a slot; entries stay null until a successful
        // reply fills them.
        this.values = new String[this.keys.length];
        this.inflater = LayoutInflater.from(getActivity());
        requestData();
        return this.rootView;
    }

    private void requestData() {
        // The category becomes the request's function id, e.g. 12728 becomes "12728", and the
        // fixed field "2315"="0" is added to every send.
        TradeResult tr = RequestBuilder.create("" + this.category);
        tr.put("2315", "0");
        RequestPacket[] packets = {new RequestPacket(tr.build())};
        // Storing the new request replaces the previous one, so handleResponse ignores replies to
        // any earlier send.
        this.request = new TradeRequest(packets);
        registRequestListener(this.request);
        sendRequestWithProgress(this.request, true);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // rootView is set in onCreateView, which runs before the first onResume. A request
        // therefore goes out here on the first resume as well as on each return to the screen.
        if (this.rootView != null) {
            requestData();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        if (response != null) {
            // The cast assumes every response reaching this fragment is a TradePackResponse; it is
            // parsed before the identity check below.
            TradeResult tr = TradeResult.parse(((TradePackResponse) response).response.payload);
            if (request == this.request) {
                if (tr.isSuccess()) {
                    int count = tr.getRowCount();
                    // With no rows a "no record" toast is shown, and the list keeps any adapter
                    // and values from an earlier reply.
                    if (count == 0) {
                        showToast("无记录");
                    } else if (count > 0) {
                        // Only row 0 is read; later rows in the reply are ignored.
                        for (int i = 0; i < this.keys.length; i++) {
                            this.values[i] = tr.getString(0, this.keys[i]);
                        }
                        if (this.values != null && this.names != null) {
                            // A fresh adapter is set on each successful reply so the list redraws
                            // with the new values.
                            this.adapter = new EdxxAdapter();
                            this.listView.setAdapter(this.adapter);
                        }
                    }
                } else {
                    // On failure the error text in field "21009" of the reply is shown.
                    showMessage(tr.getString("21009"));
                }
            }
        }
    }

    @Override
    public void netException(Request request, Exception e) {
        super.netException(request, e);
    }

    @Override
    public void handleTimeout(Request request) {
        super.handleTimeout(request);
    }
}
