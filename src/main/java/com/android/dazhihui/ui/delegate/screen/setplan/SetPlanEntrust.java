/*
 * Runs the set-plan form in three request steps that share the code field. Typing a sixth
 * character triggers requestProduct; its reply fills the name and calls requestAvailable, and that
 * reply fills the available field. The submit button validates, asks for confirmation and then
 * sends the order through submit, whose reply clears the amount and queries availability again.
 * Each request is kept in its own field, and handleResponse tells the replies apart by comparing
 * the request object with those fields.
 */
package com.android.dazhihui.ui.delegate.screen.setplan;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

/**
 * Subscription (20481), purchase (20482) and redemption (20483) of a set plan. A full 6-digit code
 * looks the product up in 12848, then the available funds (11104) or, for redemption, the shares
 * of the product (12854); the order goes out as 12850.
 */
public class SetPlanEntrust extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private DzhHeader header;
    /**
     * Chosen by the caller through the "screenId" extra; selects bizCode, the labels and which
     * availability query runs.
     */
    private int screenId;
    private String title;
    /**
     * Stays empty for a screenId other than 20481 to 20483, and the layout's own labels are kept
     * then.
     */
    private String bizCode = "";
    EditText codeEdit;
    EditText nameEdit;
    EditText availableEdit;
    EditText amountEdit;
    /**
     * Only the latest request of each kind is kept; a reply to an older one matches none of these
     * fields and is dropped in handleResponse.
     */
    private TradeRequest productRequest;
    private TradeRequest availableRequest;
    private TradeRequest submitRequest;

    @Override
    protected final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.screenId = extras.getInt("screenId");
            this.title = extras.getString("name_Mark");
        }
        setContentView(ResourceIds.Layout.trade_setplan_entrust);
        this.header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
        this.header.setup(this, this);
        TextView availableLabel = (TextView) findViewById(ResourceIds.Id.tv_available_funds);
        TextView amountLabel = (TextView) findViewById(ResourceIds.Id.tv_amount);
        Button submitButton = (Button) findViewById(ResourceIds.Id.btn_subscription);
        this.codeEdit = (EditText) findViewById(ResourceIds.Id.et_code);
        this.nameEdit = (EditText) findViewById(ResourceIds.Id.et_name);
        this.availableEdit = (EditText) findViewById(ResourceIds.Id.et_available_funds);
        this.amountEdit = (EditText) findViewById(ResourceIds.Id.et_amount);
        // Example: 20483 sets bizCode "102" and relabels the fields for shares, so the order later
        // carries 1026 "102" and the availability step reads the product's shares.
        switch (this.screenId) {
            case 20481:
                this.bizCode = "100";
                amountLabel.setText("认购金额");
                submitButton.setText("认购");
                break;
            case 20482:
                this.bizCode = "101";
                amountLabel.setText("申购金额");
                submitButton.setText("申购");
                break;
            case 20483:
                this.bizCode = "102";
                availableLabel.setText("可赎份额");
                amountLabel.setText("赎回份额");
                submitButton.setText("赎回");
                break;
            default:
                break;
        }
        this.codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit invalidates the previous lookup, so name and available are cleared
                // before a new lookup can start.
                SetPlanEntrust.this.nameEdit.setText("");
                SetPlanEntrust.this.availableEdit.setText("");
                // Only a full 6-character code is looked up; shorter or longer input leaves both
                // fields blank.
                if (s.length() == 6) {
                    requestProduct();
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmEntrust();
            }
        });
        findViewById(ResourceIds.Id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the code also fires the watcher above, which blanks the name and
                // available fields.
                SetPlanEntrust.this.codeEdit.setText("");
                SetPlanEntrust.this.amountEdit.setText("");
            }
        });
    }

    /**
     * isProduct chooses which field remembers the request; handleResponse depends on that to route
     * the reply.
     */
    private void send(TradeResult builder, boolean isProduct) {
        TradeRequest request = new TradeRequest(new RequestPacket[]{new RequestPacket(builder.build())});
        if (isProduct) {
            this.productRequest = request;
        } else {
            this.availableRequest = request;
        }
        registRequestListener(request);
        sendRequest(request, true);
    }

    final void requestProduct() {
        // Without a login the lookup is skipped without a message and the name stays empty.
        if (RequestBuilder.isLoggedIn()) {
            send(RequestBuilder.create("12848").put("1206", 0).put("1277", 1).put("6002", this.codeEdit.getText().toString())
                    .put("6003", "").put("1552", "").put("2315", "2"), true);
        }
    }

    private void requestAvailable() {
        // Redemption asks for the shares held in the product with this code; the other screens ask
        // for available funds, which do not depend on the code.
        if (this.screenId == 20483) {
            send(RequestBuilder.create("12854").put("1206", 0).put("1277", 1).put("6002", this.codeEdit.getText().toString())
                    .put("6003", "").put("1552", "").put("2315", "2"), false);
        } else {
            send(RequestBuilder.create("11104").put("1028", "0").put("1234", "1"), false);
        }
    }

    final void confirmEntrust() {
        String code = this.codeEdit.getText().toString();
        String amount = this.amountEdit.getText().toString();
        // Checks run before the dialog: a code of other than 6 characters or an empty amount shows
        // a hint and sends nothing.
        if (code.length() != 6) {
            showMessage("\u3000\u3000请输入完整的6位产品代码。");
            return;
        }
        if (amount.length() == 0) {
            // The hint and the confirmation reuse the amount label text, so they name 认购金额, 申购金额
            // or 赎回份额 as set in init.
            showMessage("\u3000\u3000请输入" + ((TextView) findViewById(ResourceIds.Id.tv_amount)).getText() + "。");
            return;
        }
        String message = "产品代码:\t" + code + "\n产品名称:\t" + this.nameEdit.getText().toString() + "\n"
                + ((TextView) findViewById(ResourceIds.Id.tv_amount)).getText() + ":\t" + amount + "\n你确认吗？";
        // The order itself is only sent when the dialog's confirm button calls submit.
        showConfirmDialog(this.title, message, getString(ResourceIds.StringIds2.confirm), getString(ResourceIds.StringIds2.cancel),
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onListener() {
                        submit();
                    }
                }, null, null);
    }

    final void submit() {
        // Without a login the confirmed order is not sent, and no message is shown.
        if (!RequestBuilder.isLoggedIn()) {
            return;
        }
        TradeResult builder = RequestBuilder.create("12850").put("6002", this.codeEdit.getText().toString()).put("6003", "")
                .put("1026", this.bizCode).put("1040", this.amountEdit.getText().toString()).put("1552", "").put("2315", "2");
        this.submitRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(builder.build())});
        registRequestListener(this.submitRequest);
        sendRequest(this.submitRequest, true);
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        RequestPacket packet = ((TradePackResponse) response).response;
        // When checkConnected rejects the packet, nothing else is done for this reply.
        if (!RequestPacket.checkConnected(packet, this)) {
            return;
        }
        TradeResult result = TradeResult.parse(packet.payload);
        if (!result.isSuccess()) {
            showMessage(result.getString("21009"));
            return;
        }
        if (request == this.productRequest) {
            // An empty row set means the code matched no product; the name stays blank and no
            // availability query is made.
            if (result.getRowCount() == 0) {
                showMessage("\u3000\u3000没有该产品。");
                return;
            }
            this.nameEdit.setText(StringUtils.nullToEmpty(result.getString(0, "2363")));
            requestAvailable();
        } else if (request == this.availableRequest) {
            // Redemption reads the share field 1060 and the other screens the fund field 1078; a
            // missing value shows as blank.
            this.availableEdit.setText(StringUtils.nullToEmpty(result.getString(0, this.screenId == 20483 ? "1060" : "1078")));
        } else if (request == this.submitRequest) {
            // A non-empty 1208 text from the server is shown as is; otherwise the message is built
            // from the contract number 1042.
            String message = result.getString(0, "1208");
            if (message == null || message.length() == 0) {
                message = "委托请求提交成功。合同号为：" + StringUtils.nullToEmpty(result.getString(0, "1042"));
            }
            this.amountEdit.setText("");
            showMessage(message);
            // Queries availability again so the field reflects the order just placed.
            requestAvailable();
        }
    }

    @Override
    public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.style = 40;
        config.title = this.title;
        config.listener = this;
    }

    @Override
    public void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    public boolean onHeaderButtonClick(View view) {
        if (((Integer) view.getTag()).intValue() == 0) {
            finish();
        }
        return false;
    }

    @Override
    protected void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        this.header.refresh();
    }
}
