/*
 * Shows a fund-collection screen. On start it sends account query 12092, and handleResponse uses
 * the reply to pick a target account and fill in the account, currency and transferable-amount
 * fields. The confirm button opens a dialog whose positive action sends request 12100 with the
 * chosen account, currency and entered password, and that reply is shown as a message. requestId
 * records which request is in flight, and onKeyDown reads it to hold the back key while a merge is
 * pending.
 */
package com.android.dazhihui.ui.delegate.screen.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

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
import com.app.resources.ResourceIds;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Activity that serves as its own header listener; init builds the views and sends the first
 * query, so the fields stay empty until that reply arrives.
 */
public class BankCapitalMerge extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

    EditText accountInput;
    EditText amountInput;
    Button confirmButton;
    Button detailButton;
    Spinner moneyTypeSpinner;
    EditText passwordInput;
    private DzhHeader header;

    /**
     * Account number of the collection target; it stays null until a query reply sets it, and
     * while it is null confirming sends nothing.
     */
    String accountCode;
    private String accountName;
    /**
     * Running sum shown in amountInput, rounded to two decimals after each addition.
     */
    private double transferableAmount;
    /**
     * Holds only the rows whose currency field equals "0", in reply order.
     */
    private ArrayList<BankTransferConfig.BankInfo> accountList;
    /**
     * Currency of the target account; it is sent with the merge and decides which other accounts
     * are summed.
     */
    String currencyCode;
    private String currencyName;
    /**
     * Kept so handleResponse can tell which reply it got by comparing request identity, as it also
     * does with mergeRequest.
     */
    private TradeRequest queryRequest;
    TradeRequest mergeRequest;

    /**
     * Becomes true once any kept row reports isEnabled(); nothing in this class sets it back to
     * false.
     */
    private boolean hasMainAccount = false;
    /**
     * Holds 12092 while the account query is pending, 12100 while a merge is pending, and -1 after
     * any reply arrives.
     */
    int requestId = -1;

    /**
     * Handles both buttons: the detail button opens BankQueryActivity with mark 12092 and mark
     * type 1, and the confirm button runs the confirmation flow.
     */
    final class ButtonClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            int id = v.getId();
            BankCapitalMerge bankCapitalMerge = BankCapitalMerge.this;
            if (id == ResourceIds.Id.btn_detail) {
                Bundle bundle = new Bundle();
                bundle.putInt("id_Mark", 12092);
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", getResources().getString(ResourceIds.StringIds2.HZ_ZJZHMX));
                bankCapitalMerge.startScreen(BankQueryActivity.class, bundle);
            } else if (id == ResourceIds.Id.btn_confirm) {
                final String trim = passwordInput.getText().toString();
                // When BankTransferConfig.loaded is false the password field cannot take focus
                // (see init), so an empty password is accepted. The else-if branch is reached only
                // with loaded true and an empty password, and it just prompts for the fund
                // password.
                if (!BankTransferConfig.loaded || trim.length() != 0) {
                    // The dialog text lists the collection account, the currency name and the
                    // transferable amount, as currently shown in the fields.
                    String string = "归集账号:\t" +
                            ((Object) bankCapitalMerge.accountInput.getText().toString()) + "\n" +
                            "币种:\t" +
                            bankCapitalMerge.currencyName + "\n" +
                            "可转资金:\t" +
                            ((Object) bankCapitalMerge.amountInput.getText().toString());
                    ConfirmDialog confirmDialog = new ConfirmDialog();
                    confirmDialog.setTitle("资金归集");
                    confirmDialog.message = string;
                    confirmDialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                            BankCapitalMerge bankCapitalMerge = BankCapitalMerge.this;
                            // Nothing is sent if no query reply has set accountCode yet, but the
                            // password is still cleared.
                            if (bankCapitalMerge.accountCode != null) {
                                // Set before sending so onKeyDown holds the back key until
                                // handleResponse resets it.
                                bankCapitalMerge.requestId = 12100;
                                // Packs the account, the currency code and the password as typed
                                // at confirm time into one 12100 packet.
                                bankCapitalMerge.mergeRequest = new TradeRequest(new RequestPacket[]{
                                        new RequestPacket(RequestBuilder.create("12100").put("1406", bankCapitalMerge.accountCode).put("1028", bankCapitalMerge.currencyCode).put("1031", bankCapitalMerge.passwordInput.getText().toString()).build())});
                                // The listener is registered before sending so the reply reaches
                                // handleResponse.
                                bankCapitalMerge.registRequestListener(bankCapitalMerge.mergeRequest);
                                bankCapitalMerge.sendRequest(bankCapitalMerge.mergeRequest, true);
                            }
                            // Clears the password after every confirm, whether or not a request
                            // went out.
                            bankCapitalMerge.passwordInput.setText("");
                        }
                    });
                    // The request goes out only from the positive button; dismissing the dialog
                    // leaves the password in place.
                    confirmDialog.show(bankCapitalMerge);
                } else if (BankTransferConfig.loaded && trim.length() == 0) {
                    bankCapitalMerge.showMessage("　　请输入资金密码。");
                }
            }
        }
    }

    /**
     * Results from started screens are ignored here.
     */
    protected void onActivityResult(int i, int i2, Intent intent) {
    }

    @Override
    public final void init(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.trade_capital_merge);
        this.header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
        header.setup(this, this);
        accountInput = (EditText) findViewById(ResourceIds.Id.et_account);
        amountInput = (EditText) findViewById(ResourceIds.Id.et_valid_amount);
        confirmButton = (Button) findViewById(ResourceIds.Id.btn_confirm);
        detailButton = (Button) findViewById(ResourceIds.Id.btn_detail);
        moneyTypeSpinner = (Spinner) findViewById(ResourceIds.Id.spinner_money_type);
        passwordInput = (EditText) findViewById(ResourceIds.Id.et_valid_pass);
        confirmButton.setOnClickListener(new ButtonClickListener());
        detailButton.setOnClickListener(new ButtonClickListener());
        // With the config not loaded, password entry is disabled and the field shows a hint that
        // no input is needed.
        if (!BankTransferConfig.loaded) {
            passwordInput.setHint("无需填写");
            passwordInput.setFocusable(false);
        }
        accountList = new ArrayList<BankTransferConfig.BankInfo>();
        requestId = 12092;
        // Builds the account query with no fields beyond its function number and sends it at once.
        queryRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(RequestBuilder.create("12092").build())});
        registRequestListener(this.queryRequest);
        sendRequest(this.queryRequest, true);
    }

        public final void onIndexChanged(int index) {
    }

    @Override
    public void handleResponse(Request request, Response response) {
        // Base handling runs first. requestId is then cleared for any reply, which releases the
        // back-key hold.
        super.handleResponse(request, response);
        this.requestId = -1;
        // The cast assumes every reply here is a TradePackResponse; a null packet skips all
        // handling.
        RequestPacket requestPacket = ((TradePackResponse) response).response;
        if (requestPacket != null) {
            int i = 0;
            if (request == this.queryRequest) {
                TradeResult result = TradeResult.parse(requestPacket.payload);
                // On failure the text under key 21009 is shown; a reply with zero rows shows the
                // no-account message instead.
                if (!result.isSuccess()) {
                    showMessage(result.getString("21009"));
                } else if (result.getRowCount() == 0) {
                    showMessage("未取到资金账号", true);
                } else {
                    while (true) {
                        if (i >= result.getRowCount()) {
                            break;
                        }
                        // Only rows with currency "0" are kept, and each BankInfo field is copied
                        // from its own numbered column.
                        if (result.getString(i, "1028").equals("0")) {
                            BankTransferConfig.BankInfo bankInfo = new BankTransferConfig.BankInfo();
                            bankInfo.fundAccount = result.getString(i, "1017");
                            bankInfo.fundBalance = result.getString(i, "1077");
                            bankInfo.bankCode = result.getString(i, "1186");
                            bankInfo.bankName = result.getString(i, "1187");
                            bankInfo.transferSecPassword = result.getString(i, "1303");
                            bankInfo.withdrawableFunds = result.getString(i, "1079");
                            bankInfo.availableFunds = result.getString(i, "1078");
                            bankInfo.currency = result.getString(i, "1028");
                            bankInfo.level = result.getString(i, "1413");
                            bankInfo.enabledFlag = result.getString(i, "1415");
                            bankInfo.queryPassword = result.getString(i, "1340");
                            bankInfo.secToBankPassword = result.getString(i, "1339");
                            accountList.add(bankInfo);
                            // If several kept rows are enabled, each one overwrites the target, so
                            // the last in reply order wins.
                            if (bankInfo.isEnabled()) {
                                hasMainAccount = true;
                                accountCode = bankInfo.fundAccount;
                                accountName = bankInfo.bankName;
                                currencyCode = bankInfo.currency;
                                currencyName = RequestBuilder.getCurrencyName(bankInfo.currency);
                            }
                        }
                        i++;
                    }
                    if (hasMainAccount) {
                        // The account field shows the number followed by the bank name in
                        // parentheses, so account 123 at bank X reads as 123(X).
                        accountInput.setText(accountCode + "(" + accountName + ")");
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[]{currencyName});
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        moneyTypeSpinner.setAdapter(arrayAdapter);
                        // The spinner holds one entry, the target's currency name, and is made
                        // non-clickable so the currency cannot be changed.
                        moneyTypeSpinner.setClickable(false);
                        DecimalFormat decimalFormat = new DecimalFormat("###0.00");
                        // Sum the funds of the other accounts in the same currency
                        for (int i2 = 0; i2 < accountList.size(); i2++) {
                            BankTransferConfig.BankInfo bankInfo2 = accountList.get(i2);
                            if (!bankInfo2.isEnabled() && bankInfo2.currency.equals(currencyCode)) {
                                // transferMode 0 sums withdrawableFunds and 1 sums availableFunds;
                                // any other value adds nothing, which leaves 0.00. parseDouble
                                // throws NumberFormatException on a non-numeric string, and it is
                                // not caught here.
                                if (BankTransferConfig.transferMode.intValue() == 0) {
                                    transferableAmount += Double.parseDouble(bankInfo2.withdrawableFunds);
                                    // Rounds the running total to two places after each step:
                                    // 1.006 plus 2 gives 3.006, which formats as "3.01" and parses
                                    // back to 3.01.
                                    transferableAmount = Double.parseDouble(decimalFormat.format(transferableAmount));
                                } else if (BankTransferConfig.transferMode.intValue() == 1) {
                                    transferableAmount += Double.parseDouble(bankInfo2.availableFunds);
                                    transferableAmount = Double.parseDouble(decimalFormat.format(transferableAmount));
                                }
                            }
                        }
                        Object format = decimalFormat.format(transferableAmount);
                        amountInput.setText(format.toString());
                        return;
                    }
                    // Reached when no kept row is enabled; if the currency filter kept no rows at
                    // all, the no-account message is shown.
                    if (accountList.isEmpty()) {
                        showMessage("未取到资金账号", true);
                        return;
                    }
                    // Fallback: the first kept row becomes the target and the total restarts at
                    // zero.
                    transferableAmount = 0.0d;
                    BankTransferConfig.BankInfo bankInfo3 = this.accountList.get(0);
                    accountCode = bankInfo3.fundAccount;
                    accountName = bankInfo3.bankName;
                    accountInput.setText(accountCode + "(" + accountName + ")");
                    currencyCode = bankInfo3.currency;
                    currencyName = RequestBuilder.getCurrencyName(bankInfo3.currency);
                    ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[]{currencyName});
                    arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    moneyTypeSpinner.setAdapter(arrayAdapter2);
                    moneyTypeSpinner.setClickable(false);
                    DecimalFormat decimalFormat2 = new DecimalFormat("###0.00");
                    // Starts at index 1 because index 0 is the target itself; the summing and
                    // rounding rules match the enabled path above.
                    for (int i3 = 1; i3 < accountList.size(); i3++) {
                        BankTransferConfig.BankInfo bankInfo4 = this.accountList.get(i3);
                        if (!bankInfo4.isEnabled() && bankInfo4.currency.equals(currencyCode)) {
                            if (BankTransferConfig.transferMode.intValue() == 0) {
                                transferableAmount += Double.parseDouble(bankInfo4.withdrawableFunds);
                                transferableAmount = Double.parseDouble(decimalFormat2.format(transferableAmount));
                            } else if (BankTransferConfig.transferMode.intValue() == 1) {
                                transferableAmount += Double.parseDouble(bankInfo4.availableFunds);
                                transferableAmount = Double.parseDouble(decimalFormat2.format(transferableAmount));
                            }
                        }
                    }
                    Object format2 = decimalFormat2.format(transferableAmount);
                    amountInput.setText(format2.toString());
                }
            }
            // Checked separately from the query branch. On success the text under key 1208 in row
            // 0 is shown, and on failure the text under 21009.
            if (request == this.mergeRequest) {
                TradeResult mergeResult = TradeResult.parse(requestPacket.payload);
                if (!mergeResult.isSuccess()) {
                    showMessage(mergeResult.getString("21009"));
                } else {
                    showMessage(mergeResult.getString(0, "1208"), true);
                }
            }
        }
    }

    /**
     * requestId returns to -1 only when a reply reaches handleResponse, so back stays held until
     * then.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // While a merge is outstanding, back shows the alert and the base handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.requestId == 12100) {
            showMessage("委托请求已发送，请查看转账查询，确认是否成功提交", true);
            return false;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        // Only a header button tagged 0 closes the screen, and both paths return false. The tag
        // must be an Integer or the cast throws ClassCastException.
        if (((Integer) view.getTag()).intValue() != 0) {
            return false;
        }
        finish();
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
        // Sets the title and this activity as the header listener; the style value is passed
        // through as given.
        headerConfig.style = 40;
        headerConfig.title = "资金归集";
        headerConfig.listener = this;
    }

    /**
     * Replaces the header field, which onThemeChanged later refreshes.
     */
    @Override
    public final void setHeader(DzhHeader dzhHeader) {
        this.header = dzhHeader;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        // After a theme change the header is refreshed.
        header.refresh();
    }
}
