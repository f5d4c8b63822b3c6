/*
 * Shows the distinct vote codes returned for one meeting number and opens the voting screen for
 * the code the user taps. init reads the "num" extra and sends request 12882 carrying it.
 * handleResponse turns the "1036" column of the reply into the voteCodes array that
 * VoteCodeAdapter renders, and the click listener passes the chosen code on to VoteMainScreen. A
 * zero-row reply only swaps the empty view's background, and a failed reply shows the server text
 * from field "21009".
 */
package com.android.dazhihui.ui.delegate.screen.trade.vote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.vote.VoteMainScreen;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.R;

import java.util.Vector;

/**
 * 投票代码选择
 */
public class VoteCodeChoice extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener
{
    private LayoutInflater inflater;
    private TradeRequest request;
    private LinearLayout emptyView;
    private DzhHeader header;
    /**
     * Filled only once a successful, non-empty reply arrives, and the adapter is attached only
     * after that, so getCount never reads it earlier.
     */
    private String[] voteCodes;
    /**
     * Meeting number taken from the launching Intent; it is sent in the query and forwarded
     * unchanged with the chosen code.
     */
    private String num;
    private ListView listView;

    @Override
    public final void init(Bundle bundle) {
        super.init(bundle);
        setContentView(R.layout.votecodechoice);
        header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
        listView = (ListView) findViewById(R.id.listview);
        emptyView = (LinearLayout) findViewById(R.id.ll);
        header.setup(this, this);
        inflater = LayoutInflater.from(this);
        // Requires the launching Intent to carry extras with a "num" string; VoteQueryFragment's
        // PositionClickListener supplies it.
        num = getIntent().getExtras().getString("num");
        // Fields "6077", "1026" and "2315" are fixed values; only "6075" changes, following num.
        TradeResult builder = RequestBuilder.create("12882").put("6075", num).put("6077", 0).put("1026", "1").put("2315", "0");
        RequestPacket[] requestPackets = new RequestPacket[]{new RequestPacket(builder.build())};
        request = new TradeRequest(requestPackets);
        // The request is registered before it is sent so its reply reaches handleResponse, which
        // matches it by identity against this.request.
        registRequestListener(request);
        sendRequest(request, true);
    }

    public final void onAction(int i) {

    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        // Only the button tagged 0 finishes the activity; false is returned for every button.
        if (((Integer) view.getTag()).intValue() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
        headerConfig.style = 40;
        headerConfig.title = "投票代码选择";
        headerConfig.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader dzhHeader) {
        header = dzhHeader;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        header.refresh();
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        // Replies to any other request are left to the base class alone.
        if (request == this.request) {
            final RequestPacket requestPacket = ((TradePackResponse) response).response;
            if (RequestPacket.checkConnected(requestPacket,this)) {
                TradeResult result = TradeResult.parse(requestPacket.payload);
                if (result.isSuccess()) {
                    int count = result.getRowCount();
                    if (count == 0) {
                        emptyView.setBackgroundResource(R.drawable.norecord);
                        return;
                    }
                    // 去除空值和重复的投票代码
                    Vector<String> vector = new Vector<String>();
                    for (int i = 0; i < count; i++) {
                        String str = result.getString(i, "1036");
                        // A row is kept only if its trimmed code is non-empty and not already
                        // kept, so rows " A", "A", "" and null yield the single entry "A", in
                        // first-seen order.
                        if (!(str == null || str.trim().equals("") || vector.contains(str.trim()))) {
                            vector.add(str.trim());
                        }
                    }
                    // Copying into an array fixes the list; both the adapter and the click handler
                    // index it by row position.
                    voteCodes = new String[vector.size()];
                    for (int i = 0; i < vector.size(); i++) {
                        voteCodes[i] = vector.get(i).toString();
                    }
                    listView.setAdapter(new VoteCodeAdapter());
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public final void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
                            Bundle bundle = new Bundle();
                            // The tapped code and this screen's num are both forwarded, so
                            // VoteMainScreen gets the same num this query used.
                            bundle.putString("votecode", voteCodes[position]);
                            bundle.putString("num",num);
                            startScreen(VoteMainScreen.class,bundle);
                        }
                    });
                    return;
                }
                showMessage(result.getString("21009"));
            }
        }
    }

    final class VoteCodeAdapter extends BaseAdapter {

        private final class ViewHolder {
            TextView text;

            private ViewHolder() {
            }
        }

        VoteCodeAdapter() {
        }

        @Override
        public final int getCount() {
            return voteCodes.length;
        }

        @Override
        public final Object getItem(int i) {
            return voteCodes[i];
        }

        @Override
        public final long getItemId(int i) {
            return i;
        }

        @Override
        @SuppressLint({"NewApi"})
        public final View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A recycled row already holds its ViewHolder in its tag, so only a fresh row is
            // inflated and looked up.
            if (view == null) {
                view = inflater.inflate(R.layout.vote3_item, null);
                viewHolder = new ViewHolder();
                viewHolder.text = (TextView) view.findViewById(R.id.tv);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Rows show the trimmed codes in the same order the click handler reads them.
            viewHolder.text.setText(voteCodes[i]);
            return view;
        }
    }
}
