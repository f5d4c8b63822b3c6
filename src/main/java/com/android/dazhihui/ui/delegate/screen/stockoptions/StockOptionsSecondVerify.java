/*
 * init fills the read-only account field and wires the submit button. The button sends a 12234
 * request carrying the session id, that account under two keys, the password,
 * StockOptionHelper.contractName and device details. handleResponse acts only on that request:
 * after the connection check it stores the session from the payload, then either shows the server
 * error or turns the returned rows into OptionRow entries. category comes in from the intent
 * extras, titles the header and is passed on to StockOptionsLockActivity.
 */
package com.android.dazhihui.ui.delegate.screen.stockoptions;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.common.setting.DelegateSettings;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.ui.delegate.config.TradeConstants;
import com.android.dazhihui.ui.delegate.model.DelegateCodec;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.server.ServerListManager;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.app.resources.ResourceIds;

import java.util.ArrayList;

/**
 * Second login step for an option account. It sends the typed password with the logged-in fund
 * account. On success it stores the returned accounts in StockOptionHelper and
 * opens StockOptionsLockActivity.
 */
public class StockOptionsSecondVerify extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private EditText accountEdit;
    private EditText passwordEdit;
    private Button submitButton;

    private DzhHeader header;
    private String category;
    /**
     * Kept so that handleResponse can tell its own reply from other requests reported to this
     * activity.
     */
    private TradeRequest verifyRequest;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(ResourceIds.Layout.margin_col_verify);
        Bundle bundle=this.getIntent().getExtras();
        if (bundle != null) {
            category = bundle.getString("category");
        }

        header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
        header.setOnHeaderButtonClickListener(this);
        header.setup(this, this);

        accountEdit = (EditText) findViewById(ResourceIds.Id.editText1);
        passwordEdit = (EditText) findViewById(ResourceIds.Id.editText2);
        submitButton = (Button) findViewById(ResourceIds.Id.button1);
        // The account field cannot take focus, so the account sent is always the logged-in fund
        // account TradeConstants.account, or empty when that is null.
        accountEdit.setFocusable(false);
        accountEdit.setText(TradeConstants.account != null ? TradeConstants.account : "");
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // An empty password is rejected locally with a toast, and nothing is sent.
                if (passwordEdit.getText().toString().equals("")) {
                    Toast.makeText(StockOptionsSecondVerify.this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    String account = accountEdit.getText().toString();
                    String loginPassword = passwordEdit.getText().toString();
                    // A missing StockOptionHelper.contractName is sent as an empty "1021" value
                    // rather than null.
                    String contractName = StockOptionHelper.contractName != null ? StockOptionHelper.contractName : "";
                    ServerListManager.getInstance();
                    // The account text goes under both "1016" and "1019", while "1005" is sent
                    // empty.
                    TradeResult tr = new TradeResult("12234")
                    .put("21010", TradeConstants.sessionId)
                    .put("1203", DelegateSettings.accountTypes[0])
                    .put("1205", "13")
                    .put("1207", "0")
                    .put("1016", account)
                    .put("1019", account)
                    .put("1005", "")
                    .put("1030", loginPassword)
                    .put("1330", "1")
                    .put("1021", contractName)
                    .put("1202", "android " + AppConfig.getInstance().clientVersion)
                    .put("6129", RequestBuilder.getDeviceId())
                    .put("6130", RequestBuilder.deviceModel)
                    .put("6131", RequestBuilder.deviceBrand)
                    .put("6260", RequestBuilder.getNetworkType())
                    .put("6183", "Android OS Version " + Build.VERSION.RELEASE)
                    .put("1750", RequestBuilder.getClientType());
                    RequestPacket queryRequest = new RequestPacket(tr.build());
                    verifyRequest = new TradeRequest(new RequestPacket[]{queryRequest});
                    registRequestListener(verifyRequest);
                    sendRequest(verifyRequest, true);
                }
            }
        });

    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        if (request == verifyRequest) {
            RequestPacket rp = ((TradePackResponse) response).response;
            // When checkConnected rejects the packet, only the network-error message appears and
            // storeSession is never called.
            if (RequestPacket.checkConnected(rp, StockOptionsSecondVerify.this)) {
                // storeSession runs before the success check, so it receives failed replies as
                // well as successful ones.
                DelegateCodec.storeSession(rp.payload);
                TradeResult tr = TradeResult.parse(rp.payload);
                if (!tr.isSuccess()) {
                    showMessage(tr.getString("21009"));
                } else {
                    ArrayList<StockOptionHelper.OptionRow> dataModel = new ArrayList<StockOptionHelper.OptionRow>();
                    int rows = tr.getRowCount();
                    // A successful reply with zero rows returns here: StockOptionHelper keeps its
                    // previous rows and this screen stays open.
                    if (rows != 0) {
                        for (int j = 0; j < rows; j++) {
                            // Rows whose "1021" value is "17" or "21" are dropped; three rows
                            // holding "17", "5" and "21" leave a one-row list. If every row is
                            // dropped, optionRows becomes an empty list and the lock screen still
                            // opens.
                            if (tr.getString(j, "1021").equals("17") || tr.getString(j, "1021").equals("21")) {
                                continue;
                            }
                            StockOptionHelper.OptionRow row = new StockOptionHelper.OptionRow();
                            row.open = tr.getString(j, "1020");
                            row.code = tr.getString(j, "1016");
                            row.price = tr.getString(j, "1021");
                            row.volume = tr.getString(j, "1019");
                            row.high = tr.getString(j, "1394");
                            row.name = tr.getString(j, "1005");
                            row.low = tr.getString(j, "1059");
                            // Each kept row carries the typed password in its amount field, read
                            // again from passwordEdit when the reply arrives.
                            row.amount = passwordEdit.getText().toString();
                            dataModel.add(row);
                        }
                        // The new list replaces StockOptionHelper.optionRows outright, and loaded
                        // is reset to false.
                        StockOptionHelper.optionRows = dataModel;
                        StockOptionHelper.loaded = false;
                    }else{
                        return;
                    }
                    Bundle bundle=new Bundle();
                    bundle.putString("category", category);
                    // category is forwarded so the next screen gets the same extra, and finish
                    // then closes this screen.
                    startScreen(StockOptionsLockActivity.class, bundle);
                    finish();
                }
            }else{
                showMessage("　　网络连接异常..");
            }
        }
    }

    @Override
    protected void onThemeChanged(ScreenState ss) {
        super.onThemeChanged(ss);
        header.refresh();
    }

    @Override
    public void netException(Request request, Exception exception) {
        super.netException(request, exception);
        // Errors are shown only when this activity is the one PushManager currently holds, so
        // another instance stays silent; network errors pass 9 to promptError and timeouts pass 1.
        if (this == PushManager.getInstance().activity) {
            promptError(9);
        }
    }

    @Override
    public void handleTimeout(Request request) {
        super.handleTimeout(request);
        if (this == PushManager.getInstance().activity) {
            promptError(1);
        }
    }

    @Override
    public boolean onHeaderButtonClick(View v) {
        // Tag 0 closes the screen; true is returned for every tag.
        int tag = (Integer) v.getTag();
        switch (tag) {
            case 0:
                finish();
                break;
        }
        return true;
    }

    @Override
    public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.style = 40;
        // The header title is the category extra, or empty when none was passed.
        config.title = category == null ? "" : category;
    }

    @Override
    public void setHeader(DzhHeader header) {

    }

}
