/*
 * Once a user is logged in, this screen sends one trade query when it starts and shows the
 * returned rows as a list, each row labelled by its 1862 field. init reads mark_id, mark_name and
 * mark_action from the intent extras, and onStart builds the query from markId and markAction.
 * handleResponse stores the rows in resultRows. Both the list click listener and the single-row
 * shortcut pass a row from there to startSignFlow. startSignFlow rejects signed or disallowed rows
 * and hands the rest to the sign screen in a bundle.
 */
package com.android.dazhihui.ui.delegate.screen.electronSign;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.cashbao.CashBaoElectronSignForGuohai;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.Hashtable;

/**
 * Lists the sign records returned by the query for markId. Picking one opens CashBaoElectronSignForGuohai
 * with that record's fields.
 */
public class ElectronSginMenu extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    /**
     * Filled in init from the second array of dictionary 12377, with titles taking the first
     * array.
     */
    private String[] codes;
    private DzhHeader header;
    private SginMenuAdapter adapter;
    /**
     * The query sent in onStart. handleResponse compares against this reference, so only the
     * response to this exact request is parsed.
     */
    TradeRequest request;
    private ListView listView;
    private int markId;
    /**
     * From the mark_action extra. A value of 1 puts "8" in field 1026 and closes the screen after
     * auto-opening a single record. A value of 2 puts "1" in field 1026.
     */
    private int markAction;
    private String markName;
    private String[] titles;
    /**
     * Rows of the latest successful query, in the same order as the adapter labels, so a list
     * position indexes straight into this array.
     */
    private Hashtable<String, String>[] resultRows;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // The checks cover a click before any response has arrived (rows still null) and any
            // position past the stored rows.
            if (ElectronSginMenu.this.resultRows != null && position < ElectronSginMenu.this.resultRows.length) {
                Hashtable<String, String> tmpRow = ElectronSginMenu.this.resultRows[position];
                ElectronSginMenu.this.startSignFlow(tmpRow);
            }
        }
    };

    public final void onEvent(int i) {
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        TradePackResponse tresponse = (TradePackResponse) response;
        RequestPacket requestPacket = tresponse.response;
        // checkConnected gets this activity, and a false result stops handling before the payload
        // is parsed.
        if (!RequestPacket.checkConnected(requestPacket, this)) {
            return;
        }
        // This is an identity comparison. Responses to any other request only go through the base
        // class handling above.
        if (request == this.request) {
            TradeResult t = TradeResult.parse(requestPacket.payload);
            if (!t.isSuccess()) {
                // On failure the text of result field 21009 is shown, and the list and resultRows
                // keep their previous contents.
                showMessage(t.getString("21009"));
                return;
            }
            // An empty result set leaves resultRows and the list unchanged.
            if (t.getRowCount() > 0) {
                this.resultRows = t.rows;
                if (this.resultRows == null) {
                    return;
                }
                int length = this.resultRows.length;
                String[] assetNames = new String[length];
                for (int i = 0; i < length; i++) {
                    Hashtable<String, String> tmpRow = this.resultRows[i];
                    // A missing 1862 value becomes an empty label rather than a null. For example,
                    // three rows give labels at positions 0–2 that match resultRows indices 0–2.
                    assetNames[i] = StringUtils.nullToEmpty(tmpRow.get("1862"));
                }
                // a single record opens the sign screen directly
                if (length == 1) {
                    startSignFlow(this.resultRows[0]);
                    // With markAction 1 the screen closes after handing off the only record. Any
                    // other action keeps the screen open, still showing the one-item list.
                    if (1 == this.markAction) {
                        finish();
                    }
                }
                // A new adapter is built for every non-empty successful response, replacing the
                // old list contents.
                this.adapter = new SginMenuAdapter(this, assetNames);
                this.listView.setAdapter(this.adapter);
                return;
            }
            return;
        }
    }

    @Override
    public boolean onHeaderButtonClick(View caller) {
        // Header buttons carry their index as an Integer tag. Index 0 closes the screen, and other
        // indices are consumed without action.
        int id = ((Integer) caller.getTag()).intValue();
        switch (id) {
            case 0:
                finish();
                break;
        }
        return true;
    }

    @Override
    public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.style = 40;
        // The title is markName from the intent extras, which init reads before calling
        // header.setup.
        config.title = this.markName;
        config.listener = this;
    }

    @Override
    public void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    protected void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        this.header.refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        TradeResult trequest = null;
        // Nothing is sent when nobody is logged in, so the list stays empty.
        if (RequestBuilder.isLoggedIn()) {
            switch (this.markId) {
                // Only markId 12376 builds a query, and the markId itself, as text, is the request
                // code.
                case 12376:
                    trequest = RequestBuilder.create(String.valueOf(this.markId));
                    if (1 == this.markAction) {
                        // markAction picks the value of field 1026: 1 gives "8", 2 gives "1", and
                        // any other value leaves the field unset.
                        trequest.put("1026", "8");
                    } else if (2 == this.markAction) {
                        trequest.put("1026", "1");
                    }
                    break;
            }
            RequestPacket[] data = {new RequestPacket(trequest.build())};
            this.request = new TradeRequest(data);
            // Registering before sending routes the response back to handleResponse. Because this
            // runs on every onStart, each return to the screen queries again.
            registRequestListener(this.request);
            sendRequest(this.request, true);
        }
    }

    @Override
    public final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras the fields keep their defaults: 0, null and 0.
            this.markId = bundle.getInt("mark_id");
            this.markName = bundle.getString("mark_name");
            this.markAction = bundle.getInt("mark_action");
        }
        setContentView(ResourceIds.Layout.trademenu_layout);
        this.header = (DzhHeader) findViewById(ResourceIds.Id.addTitle);
        this.header.setup(this, this);
        this.listView = (ListView) findViewById(ResourceIds.Id.TradeMenu_ListView);
        this.listView.setOnItemClickListener(this.itemClickListener);
        switch (this.markId) {
            case 12376:
                // For 12376, row 0 of dictionary 12377 becomes titles and row 1 becomes codes. Any
                // other markId leaves both null.
                String[][] dics = DictionaryLoader.loadDictionary("12377");
                this.titles = dics[0];
                this.codes = dics[1];
                return;
            default:
                return;
        }
    }

    /**
     * Read-only adapter over the label strings. Its positions match resultRows indices because
     * both come from the same loop.
     */
    final class SginMenuAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private String[] items;

        public SginMenuAdapter(Context context, String[] strings) {
            this.inflater = LayoutInflater.from(context);
            this.items = strings;
        }

        @Override
        public final int getCount() {
            return this.items.length;
        }

        @Override
        public final Object getItem(int position) {
            return this.items[position];
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            SginMenuViewHolder holder;
            // A row is inflated only when no recycled view is offered. Its views are cached in a
            // holder stored as the view tag, so recycled rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = this.inflater.inflate(ResourceIds.Layout.ui_expandable_child3, null);
                holder = new SginMenuViewHolder();
                holder.text = (TextView) convertView.findViewById(ResourceIds.Id.child_tv);
                holder.icon = (ImageView) convertView.findViewById(ResourceIds.Id.iv);
                convertView.setTag(holder);
            } else {
                holder = (SginMenuViewHolder) convertView.getTag();
            }
            holder.text.setText(this.items[position]);
            return convertView;
        }

        final class SginMenuViewHolder {
            TextView text;
            ImageView icon;
        }
    }

    /**
     * Already-signed rows (1863 is "1") are rejected before rows not allowed to sign (1871 is
     * "0"), so a signed row always reports as signed. Otherwise the row's fields go into the
     * bundle for CashBaoElectronSignForGuohai.
     */
    private void startSignFlow(Object item) {
        // The argument is expected to be one of the Hashtable rows taken from resultRows.
        Hashtable<String, String> tmpRow = (Hashtable) item;
        String isSigned = StringUtils.nullToEmpty(tmpRow.get("1863"));
        if (isSigned.equals("1")) {
            showMessage("\t\t已签署");
            return;
        }
        if (StringUtils.nullToEmpty(tmpRow.get("1871")).equals("0")) {
            showMessage("不允许签约");
            return;
        }
        String cssts = StringUtils.nullToEmpty(tmpRow.get("1021"));
        StringUtils.nullToEmpty(tmpRow.get("1862"));
        StringUtils.nullToEmpty(tmpRow.get("1043"));
        String cs = StringUtils.nullToEmpty(tmpRow.get("1819"));
        String um = StringUtils.nullToEmpty(tmpRow.get("1090"));
        String ght = StringUtils.nullToEmpty(tmpRow.get("1115"));
        String czzt = StringUtils.nullToEmpty(tmpRow.get("1864"));
        String xyarg = StringUtils.nullToEmpty(tmpRow.get("1865"));
        StringUtils.nullToEmpty(tmpRow.get("1866"));
        String contractUrl = StringUtils.nullToEmpty(tmpRow.get("1867"));
        String cszh = StringUtils.nullToEmpty(tmpRow.get("1800"));
        String day = StringUtils.nullToEmpty(tmpRow.get("6007"));
        String money = StringUtils.nullToEmpty(tmpRow.get("6008"));
        // Row fields map to bundle keys, for example 1090 to id_fundcode, 1867 to id_document,
        // 6007 to id_limits and 6008 to id_captial. Missing fields arrive as empty strings.
        Bundle bundle = new Bundle();
        // markId is passed along as id_Mark together with the row's fields.
        bundle.putInt("id_Mark", this.markId);
        bundle.putString("id_fundcode", um);
        bundle.putString("id_fundcompany", ght);
        bundle.putString("id_document", contractUrl);
        bundle.putString("id_callARG", cszh);
        bundle.putString("id_protocol", czzt);
        bundle.putString("id_prompttext", xyarg);
        bundle.putString("id_signtype", cs);
        bundle.putString("id_accounttype", cssts);
        bundle.putString("id_limits", day);
        bundle.putString("id_captial", money);
        startScreen(CashBaoElectronSignForGuohai.class, bundle);
    }
}
