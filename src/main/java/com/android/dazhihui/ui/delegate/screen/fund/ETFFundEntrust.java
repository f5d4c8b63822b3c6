/*
 * Places an ETF subscription or redemption through three chained requests. Typing the sixth code
 * character sends 11102 to look the fund up. Its reply selects the shareholder account whose
 * market matches, shows the name and sends 12124 for the limit and the available amount.
 * Confirming the dialog sends 12896 with the entered share amount. Replies are matched by identity
 * against the three request fields, so a reply to a request since replaced matches none and is
 * ignored. The mark read from the Intent decides throughout whether labels and codes mean 申购 or
 * 赎回.
 */
package com.android.dazhihui.ui.delegate.screen.fund;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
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

/**
 * ETF申购赎回. "id_Mark" names the business: 0 单市场申购, 1 单市场赎回, 2 跨市场申购, 3 跨市场赎回,
 * 7 货币ETF申购, 8 货币ETF赎回; "name_Mark" is the title and "codes" an optional fund code. The
 * order goes the way LOFFundEntrust sends an on-exchange fund order: 12124 for the limit, 12896
 * with 1026 "2" (申购) or "3" (赎回).
 */
public class ETFFundEntrust extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private DzhHeader header;
    private Spinner accountSpinner;
    private EditText codeEdit;
    private EditText codeNameEdit;
    private EditText canEdit;
    private EditText limitEdit;
    private EditText amountEdit;
    /**
     * Each holds the latest request of its kind; handleResponse tells replies apart by comparing
     * against these fields.
     */
    private TradeRequest codeRequest;
    private TradeRequest limitRequest;
    private TradeRequest entrustRequest;
    /**
     * With no extras, mark stays 0, so the screen behaves as 申购.
     */
    private int mark;
    private String name;

    @Override
    public final void init(Bundle bundle) {
        Bundle extras = getIntent().getExtras();
        String codes = null;
        if (extras != null) {
            this.mark = extras.getInt("id_Mark");
            this.name = extras.getString("name_Mark");
            codes = extras.getString("codes");
        }
        setContentView(R.layout.trade_etffund_entrust);
        this.header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
        this.accountSpinner = (Spinner) findViewById(R.id.accountSpinner);
        this.codeEdit = (EditText) findViewById(R.id.codeEdit);
        this.codeNameEdit = (EditText) findViewById(R.id.codeNameEdit);
        this.canEdit = (EditText) findViewById(R.id.canEdit);
        this.limitEdit = (EditText) findViewById(R.id.limitEidt);
        this.amountEdit = (EditText) findViewById(R.id.operateEidt);
        Button confirmButton = (Button) findViewById(R.id.confrimBtn);
        this.header.setup(this, this);
        String action = isBuy() ? "申购" : "赎回";
        ((TextView) findViewById(R.id.limitText)).setText(action + "上限：");
        ((TextView) findViewById(R.id.operateText)).setText(action + "份额：");
        confirmButton.setText(action);
        // Each RequestBuilder.accounts row is read as: column 0, the market compared and sent as
        // 1021; column 1, the account shown here and sent as 1019; column 2, a flag checked for
        // "1".
        String[] accountNames = new String[RequestBuilder.accounts.length];
        for (int i = 0; i < accountNames.length; i++) {
            accountNames[i] = RequestBuilder.accounts[i][1];
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, accountNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.accountSpinner.setAdapter(adapter);
        this.codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change: exactly six characters sends the lookup, and any other
                // length clears name, limit and amount but not canEdit. So deleting one digit of
                // "123456" blanks those fields.
                if (s.length() == 6) {
                    TradeResult query = RequestBuilder.create("11102").put("1003", "0").put("1036", s.toString());
                    ETFFundEntrust.this.codeRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(query.build())});
                    registRequestListener(ETFFundEntrust.this.codeRequest);
                    // The flag variant of sendRequest records the request as pending for replay
                    // and shows the loading dialog.
                    sendRequest(ETFFundEntrust.this.codeRequest, true);
                } else {
                    ETFFundEntrust.this.codeNameEdit.setText("");
                    ETFFundEntrust.this.limitEdit.setText("");
                    ETFFundEntrust.this.amountEdit.setText("");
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
                ETFFundEntrust.this.codeEdit.setText("");
                ETFFundEntrust.this.codeNameEdit.setText("");
                ETFFundEntrust.this.canEdit.setText("");
                ETFFundEntrust.this.limitEdit.setText("");
                ETFFundEntrust.this.amountEdit.setText("");
            }
        });
        // Set after the watcher is attached, so a six-character code from the Intent starts the
        // lookup at once.
        if (!TextUtils.isEmpty(codes)) {
            this.codeEdit.setText(codes);
        }
    }

    /** 申购 for 0, 2 and 7; 赎回 for 1, 3 and 8. */
    private boolean isBuy() {
        return this.mark == 0 || this.mark == 2 || this.mark == 7;
    }

    private String[] getAccount() {
        int position = this.accountSpinner.getSelectedItemPosition();
        // Blanks stand in when there are no accounts or nothing is selected, so the message and
        // request get empty strings instead of an index error.
        return RequestBuilder.accounts.length == 0 || position < 0 ? new String[]{"", "", ""} : RequestBuilder.accounts[position];
    }

    private void confirm() {
        String code = this.codeEdit.getText().toString();
        String amount = this.amountEdit.getText().toString();
        // Only length is checked here: a code shorter than 6 or an empty amount stops before the
        // dialog opens.
        if (code.length() < 6) {
            showMessage("请输入完整代码");
            return;
        }
        if (amount.length() == 0) {
            showMessage("请输入份额");
            return;
        }
        String message = "股东帐号: " + getAccount()[1] + "\n基金代码: " + code + "\n基金名称: "
                + this.codeNameEdit.getText().toString() + "\n" + (isBuy() ? "申购" : "赎回") + "份额: " + amount + "\n";
        showConfirmDialog(this.name, message, getString(R.string.confirm), getString(R.string.cancel), new ConfirmDialog.ConfirmListener() {
            @Override
            public void onListener() {
                // The order goes out only from the confirm button; cancel and back pass null
                // listeners.
                sendEntrust();
            }
        }, null, null);
    }

    private void sendEntrust() {
        String[] account = getAccount();
        // 1026 is "2" for 申购 and "3" for 赎回; 1041 and 2315 are sent empty.
        TradeResult entrust = RequestBuilder.create("12896").put("1026", isBuy() ? "2" : "3").put("1021", account[0]).put("1019", account[1])
                .put("1036", this.codeEdit.getText().toString()).put("1040", this.amountEdit.getText().toString()).put("1041", "").put("2315", "");
        this.entrustRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(entrust.build())});
        registRequestListener(this.entrustRequest);
        sendRequest(this.entrustRequest, true);
    }

    @Override
    public void handleResponse(Request request, Response response) {
        // super runs first, so the dialog closes and the pending fields are cleared even if
        // checkConnected stops handling below.
        super.handleResponse(request, response);
        RequestPacket packet = ((TradePackResponse) response).response;
        if (!RequestPacket.checkConnected(packet, this)) {
            return;
        }
        TradeResult result = TradeResult.parse(packet.payload);
        if (request == this.codeRequest) {
            // A failed or empty lookup leaves the name unchanged and sends no limit request.
            if (result.isSuccess() && result.getRowCount() > 0) {
                String market = result.getString(0, "1021");
                // Each matching row is selected in turn, and the loop stops at the first match
                // flagged "1". With matches at rows 1 and 3 and neither flagged, row 3 stays
                // selected; if row 1 is flagged, the selection stays at row 1.
                for (int i = 0; i < RequestBuilder.accounts.length; i++) {
                    if (RequestBuilder.accounts[i][0].equals(market)) {
                        this.accountSpinner.setSelection(i);
                        if ("1".equals(RequestBuilder.accounts[i][2])) {
                            break;
                        }
                    }
                }
                this.codeNameEdit.setText(result.getString(0, "1037"));
                // Read after setSelection, so the limit query uses the account just matched.
                String[] account = getAccount();
                // The limit query uses 1026 "74" for 申购 and "75" for 赎回.
                TradeResult limit = RequestBuilder.create("12124").put("1026", isBuy() ? "74" : "75").put("1021", account[0]).put("1019", account[1])
                        .put("1036", this.codeEdit.getText().toString()).put("1041", "").put("1221", "").put("1028", "");
                this.limitRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(limit.build())});
                registRequestListener(this.limitRequest);
                sendRequest(this.limitRequest, true);
            }
        } else if (request == this.limitRequest) {
            if (result.isSuccess() && result.getRowCount() > 0) {
                // 1462 goes into the limit field and 1078 into the available field.
                this.limitEdit.setText(result.getString(0, "1462"));
                this.canEdit.setText(result.getString(0, "1078"));
            }
        } else if (request == this.entrustRequest) {
            // On success, the contract number 1042 from row 0 is shown and confirming it closes
            // the screen; on failure, the 21009 text is shown and the screen stays.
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
        // 9 is not 1, so promptError shows the request-exception text.
        promptError(9);
    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        if (((Integer) view.getTag()).intValue() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
        // Uses the name read from the Intent in init; it is null when the Intent had no extras.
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
