/*
 * Order entry screen for one exchange-listed fund in one of three modes set by the "id_Mark" extra
 * (0, 1 or 2); the mode changes the labels, the query type and the order type. Typing a
 * six-character code sends a lookup, whose reply selects the account and fund name and then sends
 * a second query whose reply fills the limit and available fields. Confirming validates input,
 * shows a summary dialog and sends the order. With new appropriateness enabled, modes 0 and 2 pass
 * through AppropriatenessManager first, which calls back onPass. handleResponse tells replies
 * apart by comparing the request with the stored request fields.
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

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessManager;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.R;

public class LOFFundEntrust extends DelegateBaseActivity implements AppropriatenessManager.AppropriatenessListener, DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    /**
     * Shows column 1 of each RequestBuilder.accounts row. Its selected item id indexes that same
     * array in getAccountCodes, so the adapter must keep the accounts order.
     */
    Spinner accountSpinner;
    private Button clearButton;
    private Button confirmButton;
    private TextView amountLabel;
    private TextView limitLabel;
    private DzhHeader header;
    /**
     * Filled from field "1078" of the price reply. The clear button empties it, but changing the
     * code does not.
     */
    EditText canBuyEdit;
    EditText codeEdit;
    EditText codeNameEdit;
    EditText amountEdit;
    /**
     * Optional "codes" extra; when non-empty it is written into codeEdit at the end of init.
     */
    private String stockCodes;
    EditText limitEdit;
    private TradeRequest codeQueryRequest;
    /**
     * The code lookup. It is replaced on each six-character entry, so handleResponse only
     * recognises the reply to the latest lookup.
     */
    TradeRequest tradeRequest;
    /**
     * Sent from the lookup reply; its reply fills the limit and available fields.
     */
    private TradeRequest priceRequest;
    /**
     * The order request built by sendEntrust.
     */
    private TradeRequest entrustRequest;
    /**
     * getInt yields 0 when the key is missing. A value outside 0 to 2 keeps the layout's labels
     * and sends order type "0".
     */
    int mode;
    /**
     * Used as the header and dialog title; it stays null when the intent has no extras.
     */
    String name;

    final class CodeTextWatcher implements TextWatcher {
        CodeTextWatcher() {
        }

        @Override
        public final void afterTextChanged(Editable editable) {
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        /**
         * Exactly six characters sends lookup "11102" with the code. Any other length clears the
         * limit, name and amount fields; deleting one digit from six leaves five and clears them.
         */
        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // A complete fund code has six digits
            if (charSequence.length() == 6) {
                LOFFundEntrust.this.getAccountCodes();
                String code = LOFFundEntrust.this.codeEdit.getText().toString();
                TradeResult query = RequestBuilder.create("11102").put("1003", "0").put("1036", code);
                RequestPacket[] requestPacketArr = new RequestPacket[]{new RequestPacket(query.build())};
                LOFFundEntrust.this.tradeRequest = new TradeRequest(requestPacketArr);
                LOFFundEntrust.this.registRequestListener(LOFFundEntrust.this.tradeRequest);
                LOFFundEntrust.this.sendRequest(LOFFundEntrust.this.tradeRequest, true);
                return;
            }
            LOFFundEntrust.this.limitEdit.setText("");
            LOFFundEntrust.this.codeNameEdit.setText("");
            LOFFundEntrust.this.amountEdit.setText("");
        }
    }

    final class ConfirmClickListener implements View.OnClickListener {
        ConfirmClickListener() {
        }

        @Override
        public final void onClick(View view) {
            // Codes shorter than six characters are rejected before the amount is checked. Only an
            // empty amount is rejected; its format is not checked here.
            if (LOFFundEntrust.this.codeEdit.getText().toString().length() < 6) {
                showMessage("请输入完整代码");
            } else if (LOFFundEntrust.this.amountEdit.getText().toString().equals("")) {
                showMessage("请输入份额");
            } else {
                String message;
                String selectedItem;
                String code;
                String amount;
                StringBuilder builder;
                // Modes 0 to 2 build the same three-line summary and differ only in the label of
                // the amount line; any other mode shows an empty message.
                if (LOFFundEntrust.this.mode == 0) {
                    StringBuilder stringBuilder2 = new StringBuilder();
                    selectedItem = LOFFundEntrust.this.accountSpinner.getSelectedItem().toString();
                    code = LOFFundEntrust.this.codeEdit.getText().toString();
                    amount = LOFFundEntrust.this.amountEdit.getText().toString();
                    stringBuilder2.append("股东帐号: " + selectedItem).append("\n");
                    stringBuilder2.append("基金代码: " + code).append("\n");
                    stringBuilder2.append("申购金额: " + amount).append("\n");
                    message = stringBuilder2.toString();
                } else if (LOFFundEntrust.this.mode == 1) {
                    builder = new StringBuilder();
                    selectedItem = LOFFundEntrust.this.accountSpinner.getSelectedItem().toString();
                    code = LOFFundEntrust.this.codeEdit.getText().toString();
                    amount = LOFFundEntrust.this.amountEdit.getText().toString();
                    builder.append("股东帐号: " + selectedItem).append("\n");
                    builder.append("基金代码: " + code).append("\n");
                    builder.append("赎回份额: " + amount).append("\n");
                    message = builder.toString();
                } else if (LOFFundEntrust.this.mode == 2) {
                    builder = new StringBuilder();
                    selectedItem = LOFFundEntrust.this.accountSpinner.getSelectedItem().toString();
                    code = LOFFundEntrust.this.codeEdit.getText().toString();
                    amount = LOFFundEntrust.this.amountEdit.getText().toString();
                    builder.append("股东帐号: " + selectedItem).append("\n");
                    builder.append("基金代码: " + code).append("\n");
                    builder.append("认购金额: " + amount).append("\n");
                    message = builder.toString();
                } else {
                    message = "";
                }
                ConfirmDialog confirmDialog = new ConfirmDialog();
                confirmDialog.setTitle(LOFFundEntrust.this.name);
                confirmDialog.message = message;
                confirmDialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        // Subscriptions go through the appropriateness check first
                        if (AppConfig.isNewAppropriateness() && (LOFFundEntrust.this.mode == 0 || LOFFundEntrust.this.mode == 2)) {
                            AppropriatenessManager.getInstance().reset();
                            // The account row is read at confirmation time from the current
                            // spinner selection. "3" is passed for mode 0 and "4" for mode 2. A
                            // passing check arrives in onPass, which sends the order with its
                            // result.
                            AppropriatenessManager.getInstance().start(LOFFundEntrust.this, LOFFundEntrust.this, LOFFundEntrust.this.codeEdit.getText().toString(), LOFFundEntrust.this.getAccountCodes()[0], LOFFundEntrust.this.getAccountCodes()[1], "27", LOFFundEntrust.this.mode == 0 ? "3" : "4", "0");
                        } else {
                            // Without the check, field "6225" is left out of the order.
                            LOFFundEntrust.this.sendEntrust(null);
                        }
                    }
                });
                confirmDialog.setNegativeButton(getString(R.string.cancel), null);
                confirmDialog.show(LOFFundEntrust.this);
            }
        }
    }

    final class ClearClickListener implements View.OnClickListener {
        ClearClickListener() {
        }

        @Override
        public final void onClick(View view) {
            // Emptying codeEdit also fires CodeTextWatcher, whose non-six-length branch clears the
            // same dependent fields again.
            LOFFundEntrust.this.codeEdit.setText("");
            LOFFundEntrust.this.limitEdit.setText("");
            LOFFundEntrust.this.codeNameEdit.setText("");
            LOFFundEntrust.this.amountEdit.setText("");
            LOFFundEntrust.this.canBuyEdit.setText("");
        }
    }

    @Override
    public final void init(Bundle bundle) {
        // Missing extras leave mode 0, name null and no preset code.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.mode = extras.getInt("id_Mark");
            this.name = extras.getString("name_Mark");
            this.stockCodes = extras.getString("codes");
        }
        setContentView(R.layout.trade_loffund_entrust);
        this.header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
        this.accountSpinner = (Spinner) findViewById(R.id.accountSpinner);
        this.codeNameEdit = (EditText) findViewById(R.id.codeNameEdit);
        this.codeEdit = (EditText) findViewById(R.id.codeEdit);
        this.canBuyEdit = (EditText) findViewById(R.id.canEdit);
        this.limitEdit = (EditText) findViewById(R.id.limitEidt);
        this.limitLabel = (TextView) findViewById(R.id.limitText);
        this.amountEdit = (EditText) findViewById(R.id.operateEidt);
        this.amountLabel = (TextView) findViewById(R.id.operateText);
        this.confirmButton = (Button) findViewById(R.id.confrimBtn);
        this.clearButton = (Button) findViewById(R.id.ETFFund_ClearButton);
        this.header.setup(this, this);
        // Only modes 0, 1 and 2 rewrite the labels and button text; other values keep whatever the
        // layout defines.
        switch (this.mode) {
            case 0:
                this.limitLabel.setText("申购上限：");
                this.amountLabel.setText("申购金额：");
                this.confirmButton.setText("申购");
                break;
            case 1:
                this.limitLabel.setText("赎回上限：");
                this.amountLabel.setText("赎回份额：");
                this.confirmButton.setText("赎回");
                break;
            case 2:
                this.limitLabel.setText("认购上限：");
                this.amountLabel.setText("认购金额：");
                this.confirmButton.setText("认购");
                break;
        }
        // Spinner items follow the accounts array index for index, which getAccountCodes relies
        // on.
        String[] accountNames = new String[RequestBuilder.accounts.length];
        for (int i = 0; i < accountNames.length; i++) {
            accountNames[i] = RequestBuilder.accounts[i][1];
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, accountNames);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.accountSpinner.setAdapter(arrayAdapter);
        // The watcher is attached before the preset code is written, so a six-character "codes"
        // extra starts the lookup at once, as if it had been typed.
        this.codeEdit.addTextChangedListener(new CodeTextWatcher());
        this.confirmButton.setOnClickListener(new ConfirmClickListener());
        this.clearButton.setOnClickListener(new ClearClickListener());
        if (!TextUtils.isEmpty(this.stockCodes)) {
            this.codeEdit.setText(this.stockCodes);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks AppropriatenessManager to continue its current step, but only when new
        // appropriateness is enabled, this screen is its registered listener and resumeFlag is
        // set.
        if (AppConfig.isNewAppropriateness() && AppropriatenessManager.getInstance().isListener(this) && AppropriatenessManager.getInstance().resumeFlag) {
            AppropriatenessManager.getInstance().dispatchStep();
        }
    }

    private void sendEntrust(String checkResult) {
        // Builds order "12896" from the currently selected account and the typed code and amount.
        // Mode 0 maps to type "2", 1 to "3", 2 to "1", and anything else to "0".
        String[] accountCodes = getAccountCodes();
        String code = this.codeEdit.getText().toString();
        String type = "0";
        switch (this.mode) {
            case 0:
                type = "2";
                break;
            case 1:
                type = "3";
                break;
            case 2:
                type = "1";
                break;
        }
        String amount = this.amountEdit.getText().toString();
        TradeResult entrust = RequestBuilder.create("12896").put("1026", type).put("1021", accountCodes[0]).put("1019", accountCodes[1]).put("1036", code).put("1040", amount).put("1041", "").put("2315", "");
        // A null checkResult, the path taken without the appropriateness check, omits field
        // "6225".
        if (checkResult != null) {
            entrust.put("6225", checkResult);
        }
        RequestPacket[] requestPacketArr = new RequestPacket[]{new RequestPacket(entrust.build())};
        // Stored before sending so handleResponse can match its reply by identity.
        this.entrustRequest = new TradeRequest(requestPacketArr);
        registRequestListener(this.entrustRequest);
        sendRequest(this.entrustRequest, true);
    }

    final String[] getAccountCodes() {
        // Returns the accounts row at the spinner's selected id. With no accounts it returns three
        // empty strings, so callers reading indexes 0 and 1 still get values.
        int selectedItemId = (int) this.accountSpinner.getSelectedItemId();
        return RequestBuilder.accounts.length == 0 ? new String[]{"", "", ""} : RequestBuilder.accounts[selectedItemId];
    }

    public final void onPageChanged(int i) {
    }

    @Override
    public void handleResponse(Request request, Response response) {
        // A null packet is ignored. A reply whose request is no longer stored in any field matches
        // no branch and is dropped.
        super.handleResponse(request, response);
        RequestPacket requestPacket = ((TradePackResponse) response).response;
        if (requestPacket != null) {
            if (request == this.tradeRequest) {
                TradeResult result = TradeResult.parse(requestPacket.payload);
                if (result.isSuccess() && result.getRowCount() > 0) {
                    String account = result.getString(0, "1021");
                    // Every row whose column 0 equals the reply's "1021" is selected in turn, so
                    // the last match wins unless a matching row flagged "1" comes first. If rows 1
                    // and 3 match with no flag, row 3 ends selected; if row 1 is flagged, row 1
                    // stays selected.
                    int length = RequestBuilder.accounts.length;
                    // Select the matching account, stopping at one flagged "1"
                    for (int i = 0; i < length; i++) {
                        if (RequestBuilder.accounts[i][0].equals(account)) {
                            String accountFlag = RequestBuilder.accounts[i][2];
                            if (accountFlag != null && accountFlag.equals("1")) {
                                this.accountSpinner.setSelection(i);
                                break;
                            }
                            this.accountSpinner.setSelection(i);
                        }
                    }
                    this.codeNameEdit.setText(result.getString(0, "1037"));
                    // The price query uses the account selected just above and carries type 74, 75
                    // or 73 by mode. Other modes keep the default 74.
                    String[] accountCodes = getAccountCodes();
                    String code = this.codeEdit.getText().toString();
                    String type = "74";
                    switch (this.mode) {
                        case 0:
                            type = "74";
                            break;
                        case 1:
                            type = "75";
                            break;
                        case 2:
                            type = "73";
                            break;
                    }
                    TradeResult priceQuery = RequestBuilder.create("12124").put("1026", type).put("1021", accountCodes[0]).put("1019", accountCodes[1]).put("1036", code).put("1041", "").put("1221", "").put("1028", "");
                    RequestPacket[] requestPacketArr = new RequestPacket[]{new RequestPacket(priceQuery.build())};
                    this.priceRequest = new TradeRequest(requestPacketArr);
                    registRequestListener(this.priceRequest);
                    sendRequest(this.priceRequest, true);
                }
            } else if (request == this.codeQueryRequest) {
                TradeResult result = TradeResult.parse(requestPacket.payload);
                if (result.isSuccess() && result.getRowCount() > 0) {
                    // Only reachable while codeQueryRequest holds the request being answered.
                    this.canBuyEdit.setText(result.getString(0, "1078"));
                }
            } else if (request == this.priceRequest) {
                TradeResult result = TradeResult.parse(requestPacket.payload);
                // A failed or empty reply leaves the limit and available fields unchanged.
                if (result.isSuccess() && result.getRowCount() > 0) {
                    this.limitEdit.setText(result.getString(0, "1462"));
                    this.canBuyEdit.setText(result.getString(0, "1078"));
                }
            } else if (request == this.entrustRequest) {
                TradeResult result = TradeResult.parse(requestPacket.payload);
                // On success the contract number from field "1042" follows the fixed prefix; on
                // failure the text of field "21009" is shown instead.
                if (result.isSuccess()) {
                    String prefix = "　　委托请求提交成功。合同号为：";
                    Object[] formatArgs = new Object[]{prefix, result.getString(0, "1042")};
                    showMessage(String.format("%s%s", formatArgs), true);
                } else {
                    showMessage(result.getString("21009"));
                }
            }
        }
    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        // The tag must be an Integer; tag 0 closes the screen, and the method always returns
        // false.
        if (((Integer) view.getTag()).intValue() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
        // The header title is the "name_Mark" extra, null when none was passed.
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

    @Override
    public final void onMessage(String str) {
        // Null messages from the appropriateness check are ignored.
        if (str != null) {
            showMessage(str);
        }
    }

    @Override
    public final void onError() {
        // Shows a fixed notice; the order is not sent.
        showMessage("网络或接口异常，适当性检查中断");
    }

    @Override
    public final void onPass(String str) {
        sendEntrust(str);
    }
}
