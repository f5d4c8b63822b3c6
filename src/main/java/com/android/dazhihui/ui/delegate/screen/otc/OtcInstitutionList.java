/*
 * Shows a list of institutions fetched from the trade server and opens a risk evaluation for the
 * one the user taps. When logged in, init builds and sends one trade request. handleResponse then
 * fills two arrays of equal length in the same row order: the display texts for the adapter, and
 * the codes in institutionCodes. The click listener reads institutionCodes by list position, so
 * the two arrays must stay aligned. The header's back button, tag 0, closes the screen.
 */
package com.android.dazhihui.ui.delegate.screen.otc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.ui.delegate.adapter.StringArrayAdapter;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.fund.RiskEvaluationNew;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.app.resources.ResourceIds;

/**
 * 机构名录
 */
public class OtcInstitutionList extends DelegateBaseActivity
        implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

    private ListView listView;
    /**
     * Kept so handleResponse can recognise its own reply by reference among all responses routed
     * to this screen.
     */
    private TradeRequest institutionRequest;
    private DzhHeader header;
    // 机构代码，与列表项一一对应
    String[] institutionCodes;

    @Override
    protected final void init(Bundle bundle) {
        super.init(bundle);
        setContentView(ResourceIds.Layout.otc_institution_list);
        header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
        listView = (ListView) findViewById(ResourceIds.Id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 7);
                // position indexes institutionCodes directly because the adapter shows items in
                // the same order in which the codes were stored.
                bundle.putString("otcinstitutioncode", institutionCodes[position]);
                startScreen(RiskEvaluationNew.class, bundle);
            }
        });
        header.setup(this, this);
        // Without a login no request is sent and the list stays empty.
        if (RequestBuilder.isLoggedIn()) {
            // The request and field codes are passed as opaque strings; each put returns the
            // builder, so the calls chain into one packet.
            TradeResult builder = RequestBuilder.create("12898")
                    .put("1011", "0").put("1026", "1").put("2315", "2");
            RequestPacket[] packets = new RequestPacket[1];
            packets[0] = new RequestPacket(builder.build());
            institutionRequest = new TradeRequest(packets);
            // Registered before sending, so the reply is delivered to handleResponse.
            registRequestListener(institutionRequest);
            sendRequest(institutionRequest);
        }
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        if (request == institutionRequest) {
            RequestPacket responsePacket = ((TradePackResponse) response).response;
            // Parsing and filling the list happen only when checkConnected accepts the packet.
            if (RequestPacket.checkConnected(responsePacket, this)) {
                TradeResult result = TradeResult.parse(responsePacket.payload);
                if (result.isSuccess()) {
                    int count = result.getRowCount();
                    if (count > 0) {
                        institutionCodes = new String[count];
                        String[] items = new String[count];
                        for (int i = 0; i < count; i++) {
                            institutionCodes[i] = result.getString(i, "6110");
                            // A missing field becomes an empty string, so the adapter and the next
                            // screen never receive null.
                            if (institutionCodes[i] == null) {
                                institutionCodes[i] = "";
                            }
                            items[i] = result.getString(i, "3195");
                            if (items[i] == null) {
                                items[i] = "";
                            }
                        }
                        // Numbering is done in a second pass once all names are read; for example,
                        // row 0 named "A" is shown as "1.A".
                        for (int i = 0; i < count; i++) {
                            items[i] = (i + 1) + "." + items[i];
                        }
                        listView.setAdapter(new StringArrayAdapter(this, items));
                    } else {
                        // With zero rows the adapter and institutionCodes are left unchanged, and
                        // only a message is shown.
                        showMessage("无可做的风险测评", true);
                    }
                }
            }
        }
    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        switch ((Integer) view.getTag()) {
            case 0:
                finish();
                break;
        }
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.style = 40;
        config.title = getResources().getString(ResourceIds.StringIds2.HZ_OTCLCFXCP);
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader widget) {
        // The header swapped in here is the one onThemeChanged refreshes.
        header = widget;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        header.refresh();
    }

}
