/*
 * Subscription (认购) and purchase (申购) page for open-end funds, with the mode picked by screenId
 * from the intent. init builds the view and wires a watcher that looks the fund up once the code
 * reaches six characters. It then sends the available-funds query straight away and finally fills
 * in any code that was passed, which runs the watcher and so the lookup. confirm validates the
 * input and shows a dialog; on approval, sendEntrust reads the fields again and sends the order.
 * handleResponse routes each reply by comparing it with the three request fields, and onResume
 * closes the page when the static resultFlag is set under app flag 8647.
 */
package com.android.dazhihui.ui.delegate.screen.fund;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.android.dazhihui.util.AppConfig;

/**
 * 开放式基金认购/申购. "screenId" 0 认购, 1 申购; "codes" is an optional fund code. With the new fund
 * interface the fund is looked up by 12692 (name 2363) and ordered by 12694 (1026 "100" 认购,
 * "101" 申购, as OTC products are ordered); else looked up by 11916 (name 1091) and ordered by
 * 11900 with the old interface's fund code field 1090. The funds available come from 11104.
 */
public class FundEntrust extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    /**
     * Set to 1 when a risk evaluation screen is left; a fund screen that gets it back closes
     * (app flag 8647) and clears it.
     */
    public static int resultFlag = 0;
    private DzhHeader header;
    private EditText codeEdit;
    private EditText codeNameEdit;
    private EditText canEdit;
    private EditText amountEdit;
    private TradeRequest infoRequest;
    private TradeRequest fundsRequest;
    private TradeRequest entrustRequest;
    /**
     * Any value other than 0 is treated as purchase throughout; without extras it stays 0.
     */
    private int screenId;
    private String name;

    @Override
    public final void init(Bundle bundle) {
        Bundle extras = getIntent().getExtras();
        String codes = null;
        if (extras != null) {
            this.screenId = extras.getInt("screenId");
            codes = extras.getString("codes");
        }
        // Also used as the header title in configureHeader and as the dialog title in confirm.
        this.name = getString(this.screenId == 0 ? R.string.HZ_JJRG : R.string.HZ_JJSG);
        setContentView(R.layout.trade_fundentrust);
        this.header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
        this.codeEdit = (EditText) findViewById(R.id.codeEdit);
        this.codeNameEdit = (EditText) findViewById(R.id.codeNameEdit);
        this.canEdit = (EditText) findViewById(R.id.canEdit);
        this.amountEdit = (EditText) findViewById(R.id.operateEidt);
        Button confirmButton = (Button) findViewById(R.id.confrimBtn);
        this.header.setup(this, this);
        String action = this.screenId == 0 ? "认购" : "申购";
        ((TextView) findViewById(R.id.operateText)).setText(action + "金额：");
        confirmButton.setText(action);
        this.codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an exact length of 6 starts a lookup. Unlike the fragment pages, the lookup
                // is sent with sendRequest and not sendRequestWithProgress.
                if (s.length() == 6) {
                    TradeResult query = AppConfig.isSupportFundNewInterface()
                            ? RequestBuilder.create("12692").put("1206", 0).put("1277", 1).put("6002", s.toString()).put("2315", "2")
                            : RequestBuilder.create("11916").put("1090", s.toString()).put("1206", "0").put("1277", "1");
                    FundEntrust.this.infoRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(query.build())});
                    registRequestListener(FundEntrust.this.infoRequest);
                    sendRequest(FundEntrust.this.infoRequest, true);
                } else {
                    FundEntrust.this.codeNameEdit.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        findViewById(R.id.ETFFund_ClearButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FundEntrust.this.codeEdit.setText("");
                FundEntrust.this.codeNameEdit.setText("");
                FundEntrust.this.amountEdit.setText("");
            }
        });
        // Sent once per init, whatever code is entered; its reply fills canEdit from field 1078 of
        // the first row.
        TradeResult funds = RequestBuilder.create("11104").put("1028", "0").put("1234", "1");
        this.fundsRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(funds.build())});
        registRequestListener(this.fundsRequest);
        sendRequest(this.fundsRequest, false);
        // The code is set after the watcher is attached, so a six-character code passed in starts
        // the lookup at once, after the funds query has been sent.
        if (!TextUtils.isEmpty(codes)) {
            this.codeEdit.setText(codes);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This screen consumes the flag: it resets the flag to 0 before finishing, so the flag
        // does not stay set after this screen has closed on it.
        if (AppConfig.getAppFlag() == 8647 && resultFlag == 1) {
            resultFlag = 0;
            finish();
        }
    }

    private void confirm() {
        String code = this.codeEdit.getText().toString();
        String amount = this.amountEdit.getText().toString();
        // Only a code that is too short is rejected here.
        if (code.length() < 6) {
            showMessage("请输入完整代码");
            return;
        }
        if (amount.length() == 0) {
            showMessage("请输入金额");
            return;
        }
        String message = "基金代码: " + code + "\n基金名称: " + this.codeNameEdit.getText().toString() + "\n"
                + (this.screenId == 0 ? "认购" : "申购") + "金额: " + amount + "\n";
        showConfirmDialog(this.name, message, getString(R.string.confirm), getString(R.string.cancel), new ConfirmDialog.ConfirmListener() {
            @Override
            public void onListener() {
                sendEntrust();
            }
        }, null, null);
    }

    /**
     * The fields are read again at send time instead of being passed in from confirm.
     */
    private void sendEntrust() {
        String code = this.codeEdit.getText().toString();
        String amount = this.amountEdit.getText().toString();
        TradeResult entrust = AppConfig.isSupportFundNewInterface()
                ? RequestBuilder.create("12694").put("6002", code).put("1040", amount).put("1026", this.screenId == 0 ? "100" : "101")
                        .put("1021", "").put("1019", "").put("1041", amount).put("2315", "2")
                : RequestBuilder.create("11900").put("1090", code).put("1040", amount).put("1026", this.screenId == 0 ? "0" : "1");
        this.entrustRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(entrust.build())});
        registRequestListener(this.entrustRequest);
        sendRequest(this.entrustRequest, true);
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        RequestPacket packet = ((TradePackResponse) response).response;
        if (!RequestPacket.checkConnected(packet, this)) {
            return;
        }
        TradeResult result = TradeResult.parse(packet.payload);
        // Each request handles failure on its own; a failed funds query shows nothing, and a
        // lookup that succeeds with no rows leaves the name as it was.
        if (request == this.infoRequest) {
            if (result.isSuccess() && result.getRowCount() > 0) {
                this.codeNameEdit.setText(result.getString(0, AppConfig.isSupportFundNewInterface() ? "2363" : "1091"));
            } else if (!result.isSuccess()) {
                showMessage(result.getString("21009"));
            }
        } else if (request == this.fundsRequest) {
            if (result.isSuccess() && result.getRowCount() > 0) {
                this.canEdit.setText(result.getString(0, "1078"));
            }
        } else if (request == this.entrustRequest) {
            if (result.isSuccess()) {
                showMessage("　　委托请求提交成功。合同号为：" + result.getString(0, "1042"), true);
            } else {
                showMessage(result.getString("21009"));
            }
        }
    }

    @Override
    public void handleTimeout(Request request) {
        super.handleTimeout(request);
        promptError(1);
    }

    @Override
    public void netException(Request request, Exception e) {
        super.netException(request, e);
        promptError(9);
    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        // Tag 0 finishes the screen; other header buttons do nothing, and false is returned either
        // way.
        if (((Integer) view.getTag()).intValue() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
        headerConfig.title = this.name;
        headerConfig.style = 40;
        headerConfig.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader dzhHeader) {
        this.header = dzhHeader;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        this.header.refresh();
    }
}
