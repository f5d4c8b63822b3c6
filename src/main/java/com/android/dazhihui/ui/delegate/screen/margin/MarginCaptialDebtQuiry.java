package com.android.dazhihui.ui.delegate.screen.margin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.app.resources.ResourceIds;

/**
 * 资产负债查询: sends 12132 (as the margin menu's fund detail does) and lists the first row's
 * fields, labelled by dictionary 12133.
 */
public class MarginCaptialDebtQuiry extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private DzhHeader header;
    private ListView dataList;
    private String[] titles;
    private String[] fieldKeys;
    private TradeRequest debtRequest;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(ResourceIds.Layout.trade_credit_limit_inquiry);
        header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
        header.setup(this, this);
        dataList = (ListView) findViewById(ResourceIds.Id.lv_credit_limit);
        String[][] dictionary = DictionaryLoader.loadDictionary("12133");
        titles = dictionary[0];
        fieldKeys = dictionary[1];
        if (titles == null || fieldKeys == null) {
            titles = new String[]{"总资产", "资金余额", "可用资金", "证券市值", "融资负债", "融券负债", "可用信用额度", "维持担保比例"};
            fieldKeys = new String[]{"1087", "1078", "1079", "1065", "1730", "1652", "1532", "1698"};
        }
        TradeResult result = RequestBuilder.create("12132").put("1028", "0").put("1234", "1");
        debtRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(result.build())});
        registRequestListener(debtRequest);
        sendRequest(debtRequest, true);
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        if (request != debtRequest) {
            return;
        }
        TradeResult result = TradeResult.parse(((TradePackResponse) response).response.payload);
        if (!result.isSuccess()) {
            showMessage(result.getString("21009"));
        } else if (result.getRowCount() == 0) {
            showMessage("无记录");
        } else {
            final String[] data = new String[fieldKeys.length];
            for (int i = 0; i < fieldKeys.length; i++) {
                data[i] = result.getString(0, fieldKeys[i]);
            }
            dataList.setAdapter(new ArrayAdapter<String>(this, ResourceIds.Layout.credit_adapter_layout, ResourceIds.Id.tv_data, data) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    ((TextView) view.findViewById(ResourceIds.Id.tv_name)).setText(titles[position]);
                    return view;
                }
            });
        }
    }

    @Override
    public boolean onHeaderButtonClick(View v) {
        if (((Integer) v.getTag()).intValue() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.title = getResources().getString(ResourceIds.StringIds2.MarginMenuMain_ZCFZCX);
        config.style = 40;
        config.listener = this;
    }

    @Override
    public void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    protected void onThemeChanged(ScreenState state) {
        super.onThemeChanged(state);
        header.refresh();
    }
}
