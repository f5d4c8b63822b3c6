/*
 * Sends a single query when it opens, using the account number passed in the "num" extra. It lists
 * the distinct trimmed non-empty values of field "1036" from the reply rows. A tap on an entry
 * opens VoteMainScreen with that value as "votecode" and the same number as "num". A successful
 * reply with no rows shows a no-record background instead of the list. A failed reply shows the
 * text of field "21009".
 */
package com.android.dazhihui.ui.delegate.screen.vote;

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
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.R;

import java.util.Vector;

public class VoteCodeChoiceNew extends DelegateBaseActivity implements DzhHeader.HeaderClickListener, DzhHeader.HeaderButtonListener {

    /**
     * Created in init and used by CodeAdapter to inflate rows.
     */
    private LayoutInflater inflater;
    private DzhHeader header;
    private ListView codeList;
    /**
     * Backs CodeAdapter and the item click handler; filled before the adapter is attached.
     */
    private String[] voteCodes;
    private LinearLayout resultLayout;
    private TradeRequest request;
    /**
     * Read from the launching extras, used in the query and passed on to the next screen.
     */
    private String accountNum;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.votestockchoice);
        header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
        codeList = (ListView) findViewById(R.id.listview);
        resultLayout = (LinearLayout) findViewById(R.id.ll);
        header.setup(this, this);
        inflater = LayoutInflater.from(this);
        Bundle b = this.getIntent().getExtras();
        accountNum = b.getString("num");

        TradeResult result = RequestBuilder.create("12882");
        result.put("6075", accountNum).put("6077", 0).put("1026", "1").put("2315", "0");
        RequestPacket[] requests = new RequestPacket[1];
        requests[0] = new RequestPacket(result.build());
        // The request is stored so handleResponse can match its reply by identity.
        request = new TradeRequest(requests);
        registRequestListener(request);
        sendRequest(request, true);
    }

    public void onStateChanged(int state) {

    }

    @Override
    public void handleResponse(Request r, Response response) {
        super.handleResponse(r, response);
        // Only the reply to this screen's own request is processed.
        if (r == request) {
            RequestPacket respPacket = ((TradePackResponse) response).response;
            if (RequestPacket.checkConnected(respPacket, this)) {
                TradeResult result = TradeResult.parse(respPacket.payload);
                if (!result.isSuccess()) {
                    showMessage(result.getString("21009"));
                } else {
                    int len = result.getRowCount();
                    // With no rows, no adapter is set and the layout shows the no-record image.
                    if (len == 0) {
                        resultLayout.setBackgroundResource(R.drawable.norecord);
                    } else {
                        Vector codes = new Vector();
                        for (int i = 0; i < len; i++) {
                            String tmp = result.getString(i, "1036");
                            // Skips null, blank and repeated values, comparing after trimming, and
                            // keeps first-seen order. For example, " 01", "01", "", "02" give
                            // ["01", "02"].
                            if (tmp == null || tmp.trim().equals("") || codes.contains(tmp.trim())) {
                                continue;
                            }
                            codes.add(tmp.trim());
                        }
                        // Copies the collected codes into the array the adapter reads.
                        voteCodes = new String[codes.size()];
                        for (int i = 0; i < codes.size(); i++) {
                            voteCodes[i] = codes.get(i).toString();
                        }

                        CodeAdapter adapter = new CodeAdapter();
                        codeList.setAdapter(adapter);
                        // position indexes voteCodes, because the adapter's rows are built from
                        // that same array.
                        codeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent,
                                                    View view, int position, long id) {
                                Bundle b = new Bundle();
                                b.putString("votecode", voteCodes[position]);
                                b.putString("num", accountNum);
                                startScreen(VoteMainScreen.class, b);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public boolean onHeaderButtonClick(View v) {
        if ((Integer) v.getTag() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public void configureHeader(Context c, DzhHeader.HeaderConfig c2) {
        c2.style = 40;
        c2.title = "投票代码选择";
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

    /**
     * Reads the outer voteCodes array directly, so its count and texts follow that array.
     */
    final class CodeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return voteCodes.length;
        }

        @Override
        public Object getItem(int position) {
            return voteCodes[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its ViewHolder in its tag, so only new rows are inflated and
            // looked up.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.vote_stock_choose_item, null);
                holder = new ViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.label.setText(voteCodes[position]);
            return convertView;
        }

        private final class ViewHolder {
            TextView label;
        }
    }
}
