/*
 * Shows one credit-limit record as a two-column list. init takes matching title and field-key
 * arrays from dictionary "12353", or else the built-in twelve pairs, sizes data to the keys and
 * sends request 12352 at once. handleResponse copies row 0's value for each key into data and
 * installs an adapter whose rows pair titles[i] with data[i]. createRequest, getDictionaryId,
 * setDefaultFields and getTitleId are non-final and package-private, so a subclass can override
 * them to reuse this flow with another query.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.content.Context;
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
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.CustomTextView;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.app.resources.ResourceIds;

public class CreditLimitQuiry extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    /**
     * Holds one value per field key and is null-filled until a response with rows arrives. Its
     * length sets the number of rows in the list.
     */
    private String[] data = null;
    private ListView dataList = null;
    private CreditLimitAdapter mAdapter = null;
    private LayoutInflater mInflater = null;
    String[] fieldKeys = null;
    private DzhHeader header;
    private TradeRequest creditRequest;
    /**
     * getView indexes this at the same position as data, so it must hold at least as many entries
     * as fieldKeys.
     */
    String[] titles = null;

    /**
     * Created only after a response has filled data, so every row already has its value when the
     * list first draws.
     */
    final class CreditLimitAdapter extends BaseAdapter {
        @Override
        public final int getCount() {
            return CreditLimitQuiry.this.data.length;
        }

        @Override
        public final Object getItem(int p) {
            return CreditLimitQuiry.this.data[p];
        }

        @Override
        public final long getItemId(int p) {
            return p;
        }

        @Override
        public final View getView(int p, View cView, ViewGroup parent) {
            ViewHolder mHolder;
            // Rows are reused: a view is inflated only when none is recycled, and its ViewHolder
            // is kept in the tag so later calls skip findViewById.
            if (cView == null) {
                cView = CreditLimitQuiry.this.mInflater.inflate(ResourceIds.Layout.credit_adapter_layout, null);
                cView.setTag(new ViewHolder(cView));
            }
            mHolder = (ViewHolder) cView.getTag();
            String namestr = CreditLimitQuiry.this.titles[p];
            mHolder.nameView.setText(namestr);
            mHolder.dataView.setText(CreditLimitQuiry.this.data[p]);
            return cView;
        }
    }

    final class ViewHolder {
        TextView dataView = null;
        CustomTextView nameView = null;

        public ViewHolder(View convertView) {
            this.nameView = (CustomTextView) convertView.findViewById(ResourceIds.Id.tv_name);
            this.dataView = (TextView) convertView.findViewById(ResourceIds.Id.tv_data);
        }
    }

    @Override
    public final void init(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.trade_credit_limit_inquiry);
        this.header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
        this.header.setup(this, this);
        this.dataList = (ListView) findViewById(ResourceIds.Id.lv_credit_limit);
        // Index 0 holds the display titles and index 1 the result keys, paired by position.
        String[][] dictionary = DictionaryLoader.loadDictionary(getDictionaryId());
        this.titles = dictionary[0];
        this.fieldKeys = dictionary[1];
        // If either array is missing, both are replaced by the built-in pairs. A dictionary
        // pair is never mixed with a built-in one.
        if (this.titles == null || this.fieldKeys == null) {
            setDefaultFields();
        }
        this.data = new String[this.fieldKeys.length];
        this.mInflater = LayoutInflater.from(this);
        // The query goes out as soon as the screen is built, once per init; nothing in this class
        // sends it again.
        TradeResult requestPackage = createRequest();
        RequestPacket[] pksRequest = new RequestPacket[]{new RequestPacket(requestPackage.build())};
        this.creditRequest = new TradeRequest(pksRequest);
        registRequestListener(this.creditRequest);
        sendRequest(this.creditRequest, true);
    }

    /**
     * The query sent on open, its dictionary, the built-in pairs and the title. MarginCaptialDebtQuiry
     * lists its query the same way with its own.
     */
    TradeResult createRequest() {
        return RequestBuilder.create("12352");
    }

    String getDictionaryId() {
        return "12353";
    }

    void setDefaultFields() {
        // Twelve titles and twelve keys, paired by position. The leading spaces in two of the
        // titles are shown as written.
        this.titles = new String[]{"融资金额", " 融券金额", "融资额度", "融券额度", "融资授信额度", "融券授信额度", " 融资已用信用额度", "融券已用信用额度", "可用信用额度", "授信额度", "已用信用额度", "币种"};
        this.fieldKeys = new String[]{"1730", "1652", "1776", "1781", "1475", "1485", "1836", "1835", "1532", "1705", "1533", "1028"};
    }

    int getTitleId() {
        return ResourceIds.StringIds2.MarginCommonQueryMenu_XYSXCX;
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        RequestPacket pkResponse = ((TradePackResponse) response).response;
        // A null packet, or a response to any other request, is ignored after the base handling.
        if (pkResponse != null && request == this.creditRequest) {
            TradeResult tradeResult = TradeResult.parse(pkResponse.payload);
            if (!tradeResult.isSuccess()) {
                showMessage(tradeResult.getString("21009"));
            } else if (tradeResult.getRowCount() == 0) {
                showMessage("无记录");
            } else if (tradeResult.getRowCount() > 0) {
                // Only row 0 is read, even when several rows come back.
                for (int i = 0; i < this.fieldKeys.length; i++) {
                    this.data[i] = tradeResult.getString(0, this.fieldKeys[i]);
                }
                if (this.data != null && this.titles != null) {
                    // Each successful response creates a fresh adapter that replaces any earlier
                    // one.
                    this.mAdapter = new CreditLimitAdapter();
                    this.dataList.setAdapter(this.mAdapter);
                }
            }
        }
    }

    @Override
    public final boolean onHeaderButtonClick(View v) {
        // Tag 0 closes the screen; false is returned for every tag.
        int tag = ((Integer) v.getTag()).intValue();
        switch (tag) {
            case 0:
                finish();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        // The title comes from getTitleId, so a subclass changes it by overriding that method.
        config.title = getResources().getString(getTitleId());
        config.style = 40;
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    protected final void onThemeChanged(ScreenState oldScreen) {
        super.onThemeChanged(oldScreen);
        this.header.refresh();
    }
}
