/*
 * Queries the open shareholder meetings with 12880 once at start, and only when logged in, then
 * fills a ListView from the reply. Each reply row is copied into meetings as five strings.
 * MeetingAdapter shows the first four, and its vote button starts VoteCodeChoiceNew with the fifth
 * under num. Replies to other requests, failed connections, error replies and empty replies all
 * leave the list as it was.
 */
package com.android.dazhihui.ui.delegate.screen.vote;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.R;

/**
 * Lists the shareholder meetings open for voting (12880) and opens VoteCodeChoiceNew with the
 * number (6075) of the meeting whose button is tapped.
 */
public class VoteShareholderMeetingChioceScreen extends DelegateBaseActivity implements DzhHeader.HeaderClickListener, DzhHeader.HeaderButtonListener {

    private DzhHeader header;
    private ListView listView;
    private LinearLayout emptyView;
    private TradeRequest request;
    /**
     * One row per meeting, with columns in the order of keys in handleResponse. It starts empty
     * rather than null.
     */
    private String[][] meetings = new String[0][];

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.votestockchoice);
        header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
        listView = (ListView) findViewById(R.id.listview);
        emptyView = (LinearLayout) findViewById(R.id.ll);
        header.setup(this, this);
        // Without a login no request is sent. The list stays blank and the empty view does not get
        // the no-record background.
        if (RequestBuilder.isLoggedIn()) {
            // All four fields have fixed values, so the same query is made every time the screen
            // opens.
            TradeResult result = RequestBuilder.create("12880").put("1026", "1").put("2315", "0").put("6083", "1");
            request = new TradeRequest(new RequestPacket[]{new RequestPacket(result.build())});
            registRequestListener(request);
            sendRequest(request, true);
        }
    }

    @Override
    public void handleResponse(Request r, Response response) {
        super.handleResponse(r, response);
        // Only the reply to the stored request is handled here, after super.handleResponse has run
        // for every reply.
        if (r != request) {
            return;
        }
        RequestPacket packet = ((TradePackResponse) response).response;
        if (!RequestPacket.checkConnected(packet, this)) {
            return;
        }
        TradeResult result = TradeResult.parse(packet.payload);
        // An error reply shows its 21009 message and leaves the previous list untouched.
        if (!result.isSuccess()) {
            showMessage(result.getString("21009"));
            return;
        }
        int count = result.getRowCount();
        // Zero rows only change the empty view's background, and no adapter is set.
        if (count == 0) {
            emptyView.setBackgroundResource(R.drawable.norecord);
            return;
        }
        // Start date, title, status, end date and meeting number of each row.
        String[] keys = {"2532", "2527", "1022", "1023", "6075"};
        // Missing fields become empty strings through the default argument, so getView never sets
        // null text. A reply with two rows gives a 2 by 5 array.
        meetings = new String[count][keys.length];
        for (int i = 0; i < count; i++) {
            for (int j = 0; j < keys.length; j++) {
                meetings[i][j] = result.getString(i, keys[j], "");
            }
        }
        // A new adapter is set on each reply, and it reads meetings directly, so it always shows
        // the latest rows.
        listView.setAdapter(new MeetingAdapter());
    }

    @Override
    public void handleTimeout(Request r) {
        super.handleTimeout(r);
        // Timeouts and network failures only prompt the user, and the request is not sent again.
        promptError(1);
    }

    @Override
    public void netException(Request r, Exception e) {
        super.netException(r, e);
        promptError(9);
    }

    @Override
    public boolean onHeaderButtonClick(View v) {
        // Unboxing assumes every header button carries an Integer tag, and only tag 0 finishes the
        // screen.
        if ((Integer) v.getTag() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public void configureHeader(Context c, DzhHeader.HeaderConfig c2) {
        c2.style = 40;
        c2.title = getResources().getString(R.string.TradeMenu_VoteShareholderMeeting);
        c2.listener = this;
    }

    @Override
    public void setHeader(DzhHeader h) {
        header = h;
    }

    @Override
    protected void onThemeChanged(ScreenState state) {
        super.onThemeChanged(state);
        header.refresh();
    }

    final class MeetingAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return meetings.length;
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the column at index 1 of the row.
            return meetings[position][1];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.vote_shareholdermeeting_item, null);
            }
            // The four text views take columns 0 to 3 of the row, in the order keys lists them.
            int[] ids = {R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3};
            for (int i = 0; i < ids.length; i++) {
                ((TextView) convertView.findViewById(ids[i])).setText(meetings[position][i]);
            }
            ((Button) convertView.findViewById(R.id.btn_vote)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is replaced on every bind, so a recycled row view opens the
                    // meeting at its current position, using column 4.
                    Bundle bundle = new Bundle();
                    bundle.putString("num", meetings[position][4]);
                    startScreen(VoteCodeChoiceNew.class, bundle);
                }
            });
            return convertView;
        }
    }
}
