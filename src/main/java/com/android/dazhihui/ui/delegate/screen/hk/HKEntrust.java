/*
 * Hong Kong order entry for buying or selling a stock. The "type" extra sets the button and header
 * wording and is sent unchanged as field 1026. Pressing the button validates code, price and
 * count, then either sends at once or asks first, depending on HKTradeHelper.confirmEntrust, which
 * init reloads from stored settings. The sent request is kept in entrustRequest so handleResponse
 * reacts only to its reply. On success it shows the order number and clears the inputs.
 */
package com.android.dazhihui.ui.delegate.screen.hk;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.dazhihui.R;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;

/** 港股买入(type 0)/卖出(type 1); 委托设置要求时下单前先确认 */
public class HKEntrust extends DelegateBaseActivity implements
        DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private DzhHeader header;
    EditText codeEdit;
    EditText priceEdit;
    EditText countEdit;
    /**
     * 0 shows as buy; any other value shows as sell but is still sent as is in 1026.
     */
    private int type;
    private TradeRequest entrustRequest;

    @Override
    public final void init(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras, type stays 0 and the screen is a buy.
            type = extras.getInt("type");
        }
        setContentView(R.layout.ggt_entrust_layout);
        header = (DzhHeader) findViewById(R.id.ggt_entrust_header);
        header.setup(this, this);
        ((View) findViewById(R.id.ggt_entrust_account).getParent()).setVisibility(View.GONE);
        ((View) findViewById(R.id.ggt_entrust_name).getParent()).setVisibility(View.GONE);
        codeEdit = (EditText) findViewById(R.id.ggt_entrust_code);
        priceEdit = (EditText) findViewById(R.id.ggt_entrust_price);
        countEdit = (EditText) findViewById(R.id.ggt_entrust_count);
        // Caps the code at 5 characters. Together with the length check in confirmEntrust, only
        // exactly 5 characters pass.
        codeEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(5)});
        Button okButton = (Button) findViewById(R.id.ggt_entrust_ok);
        okButton.setText(type == 0 ? HKTradeHelper.buy : HKTradeHelper.sell);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmEntrust();
            }
        });
        // Re-reads the setting each time the screen opens, so a change made in HKSetting applies
        // here.
        HKTradeHelper.init();
    }

    void confirmEntrust() {
        String code = codeEdit.getText().toString();
        String price = priceEdit.getText().toString();
        String count = countEdit.getText().toString();
        // Checks run in order and only the first problem is reported. For example, a 4-digit code
        // with an empty price reports only the code.
        if (code.length() < 5) {
            showMessage("请输入5位股票代码。");
        } else if (price.length() == 0 || count.length() == 0) {
            showMessage("请输入委托价格和委托数量。");
        } else if (!HKTradeHelper.confirmEntrust) {
            sendEntrust();
        } else {
            String message = "证券代码:" + code + "\n委托价格:" + price + "\n委托数量:" + count
                    + "\n是否确认" + (type == 0 ? HKTradeHelper.buy : HKTradeHelper.sell) + "？";
            showConfirmDialog("委托确认", message, getString(R.string.confirm), getString(R.string.cancel),
                    new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onListener() {
                            sendEntrust();
                        }
                    }, null, null);
        }
    }

    void sendEntrust() {
        // Values are read again from the edit fields at send time, both for direct sends and from
        // the dialog.
        TradeResult result = RequestBuilder.create(HKTradeHelper.ENTRUST).put("1026", type)
                .put("1036", codeEdit.getText().toString()).put("1041", priceEdit.getText().toString())
                .put("1040", countEdit.getText().toString());
        entrustRequest = new TradeRequest(new RequestPacket[] {new RequestPacket(result.build())});
        registRequestListener(entrustRequest);
        sendRequest(entrustRequest, true);
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        // The reply is cast before the identity check, so every response routed here must be a
        // TradePackResponse.
        RequestPacket packet = ((TradePackResponse) response).response;
        // Replies to other requests, or packets rejected by checkConnected, end here after super
        // has handled them.
        if (request != entrustRequest || !RequestPacket.checkConnected(packet, this)) {
            return;
        }
        TradeResult result = TradeResult.parse(packet.payload);
        if (!result.isSuccess()) {
            showMessage(result.getString("21009"));
        } else {
            // The new order number comes from field 1042 of the first row.
            showMessage("委托成功，委托编号：" + result.getString(0, "1042") + "。");
            // Inputs are cleared only on success, so a rejected order can be corrected and sent
            // again.
            codeEdit.setText("");
            priceEdit.setText("");
            countEdit.setText("");
        }
    }

    @Override
    public final boolean onHeaderButtonClick(View v) {
        // The header button tagged 0 closes the screen; false is returned in every case.
        if ((Integer) v.getTag() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.style = 40;
        config.title = "港股" + (type == 0 ? HKTradeHelper.buy : HKTradeHelper.sell);
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader dzhHeader) {
        header = dzhHeader;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        // Redraws the header so it follows the new theme.
        header.refresh();
    }
}
