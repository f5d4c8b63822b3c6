/*
 * Loads the user's shareholder accounts with a trade query and lets the user pick an account and
 * one of its vote codes. The user then picks one of two modes and submits a request with an
 * optional code. init wires the views and listeners, then calls requestAccounts. The reply fills
 * accounts, and populateAccounts matches those rows against RequestBuilder.accounts to fill
 * accountCodes and the account spinner. The spinner listeners then derive selectedAccount and
 * shareholderCode, which onClick sends with voteType. After a successful submit the input is
 * cleared and the accounts are queried again.
 */
package com.android.dazhihui.ui.delegate.screen.vote;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.android.dazhihui.AppConfig;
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
import com.android.dazhihui.ui.widget.DropDownEditTextView;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.util.ArrayList;

public class PasswordService extends DelegateBaseActivity implements View.OnClickListener, DzhHeader.HeaderClickListener, DzhHeader.HeaderButtonListener {
    /**
     * Rows parsed from the account reply, one entry per row; several rows may share an accountCode
     * with different vote codes. It is cleared and refilled on each successful account reply.
     */
    ArrayList<ShareholderAccount> accounts;
    /**
     * Set by the vote-way listener from the matching row and sent on submit, as an empty string
     * while still null.
     */
    String shareholderCode;
    /**
     * Pairs of {index 0, index 1} copied from RequestBuilder.accounts, in the same order as the
     * account spinner's labels, so a spinner position is used directly as an index here.
     */
    ArrayList<String[]> accountCodes;
    /**
     * Index 0 of the chosen accountCodes entry; both spinner listeners filter accounts by it.
     */
    String selectedAccount;

    /**
     * Created on the first tap of the question row and reused afterwards.
     */
    PopupWindow questionPopup;

// 股东帐号信息
    private TradeRequest accountRequest;
    /**
     * handleResponse matches replies by identity against this field and accountRequest, so a newer
     * request replaces the reference and a reply to an older one matches neither branch.
     */
    private TradeRequest submitRequest;

    private LinearLayout rootLayout;
    private DzhHeader header;

    private DropDownEditTextView accountSpinner;
    DropDownEditTextView voteWaySpinner;
    private LinearLayout activationLayout, reportLossLayout;
    private ImageView activationImage, reportLossImage;
    private LinearLayout questionLayout;
    private EditText codeInput;
    ImageView clearImage;
    private Button submitButton;

    /**
     * Mode 1 requires a non-blank code before submit; mode 2 clears and disables the input. The
     * value is sent as field "1026".
     */
    private int voteType = 1;

    /**
     * Binds the views and starts in mode 1. accountCodes is created before any listener can run.
     * The account query is sent last, after every listener is registered.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.password_service_layout);

        rootLayout = (LinearLayout) findViewById(R.id.ll_rootview);
        header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
        accountSpinner = (DropDownEditTextView) findViewById(R.id.sp_account);
        voteWaySpinner = (DropDownEditTextView) findViewById(R.id.sp_vote_way);
        activationLayout = (LinearLayout) findViewById(R.id.ll_activation);
        reportLossLayout = (LinearLayout) findViewById(R.id.ll_reportloss);
        activationImage = (ImageView) findViewById(R.id.img_activation);
        reportLossImage = (ImageView) findViewById(R.id.img_reportloss);
        questionLayout = (LinearLayout) findViewById(R.id.ll_question);
        codeInput = (EditText) findViewById(R.id.et_jhm);
        clearImage = (ImageView) findViewById(R.id.img_clear);
        submitButton = (Button) findViewById(R.id.btn_submit);

        header.setup(this, this);
        voteType = 1;
        accountCodes = new ArrayList<String[]>();

        clearImage.setVisibility(View.INVISIBLE);
        accountSpinner.setOnItemChangeListener(new DropDownEditTextView.ItemChangeListener() {
            @Override
            public void onItemChanged(String text, int position) {
                // position indexes accountCodes, whose order matches the labels populateAccounts
                // gave the spinner.
                selectedAccount = accountCodes.get(position)[0];
                // Collects the vote code of every row for the chosen account, in reply order. For
                // example, rows (A, v1), (A, v2), (B, v3) with A chosen give [v1, v2].
                ArrayList<String> list = new ArrayList<String>();
                for (ShareholderAccount a : accounts) {
                    if (selectedAccount.equals(a.accountCode)) {
                        list.add(a.voteCode);
                    }
                }
                voteWaySpinner.setDataAndSelect(list, 0, true);
            }
        });
        voteWaySpinner.setOnItemChangeListener(new DropDownEditTextView.ItemChangeListener() {
            @Override
            public void onItemChanged(String text, int position) {
                // No break, so when several rows share both the vote code and the account, the
                // last one sets shareholderCode.
                for (ShareholderAccount a : accounts) {
                    if (text.equals(a.voteCode) && a.accountCode.equals(selectedAccount)) {
                        shareholderCode = a.shareholderCode;
                    }
                }
            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the input holds at least one character.
                if (s.toString().length() > 0) {
                    clearImage.setVisibility(View.VISIBLE);
                } else {
                    clearImage.setVisibility(View.INVISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // One onClick handles all five views by dispatching on the view id.
        submitButton.setOnClickListener(this);
        activationLayout.setOnClickListener(this);
        reportLossLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);
        clearImage.setOnClickListener(this);
        // 请求账号列表
        requestAccounts();
    }

    /**
     * Builds a single-packet query and registers it so the reply reaches handleResponse. The
     * reference is stored for that identity check. Called from init and after each successful
     * submit.
     */
    private void requestAccounts() {
        // 请求账号信息
        TradeResult result = RequestBuilder.create("22022");
        result.put("2315", "1");
        RequestPacket[] requests = new RequestPacket[1];
        requests[0] = new RequestPacket(result.build());
        accountRequest = new TradeRequest(requests);
        registRequestListener(accountRequest);
        sendRequest(accountRequest, true);
    }

    /**
     * Empties accountCodes and the spinner first so entries from an earlier reply do not survive.
     * Three cases get their own message: no local accounts, no reply rows, or no match.
     */
    private void populateAccounts() {
        accountCodes.clear();
        accountSpinner.setDataAndSelect(null, 0, false);
        if (RequestBuilder.accounts == null || RequestBuilder.accounts.length == 0) {
            showMessage("没有股东帐号，无法进行密码服务功能。");
        } else {
            if (accounts == null || accounts.size() == 0) {
                showMessage("没有符合条件的股东账号。");
            } else {
                ArrayList<String> list = new ArrayList<>();
                // The outer loop keeps the order of RequestBuilder.accounts. The break adds each
                // local account at most once, however many reply rows share its code.
                for (int i = 0; i < RequestBuilder.accounts.length; i++) {
                    for (ShareholderAccount a : accounts) {
                        // A local entry {"A", "N", "1"} with a reply row whose accountCode is "A"
                        // yields entry {"A", "N"} and the label getMarketName("A") + " N". An
                        // entry whose index 2 is not "1" is skipped.
                        if (RequestBuilder.accounts[i][0].equals(a.accountCode) && RequestBuilder.accounts[i][2].equals("1")) {
                            String[] entry = {RequestBuilder.accounts[i][0], RequestBuilder.accounts[i][1]};
                            accountCodes.add(entry);
                            list.add(RequestBuilder.getMarketName(entry[0]) + " " + entry[1]);
                            break;
                        }
                    }
                }
                // Empty when no local account with flag "1" matched any reply row.
                if (list.size() == 0) {
                    showMessage("没有符合条件的股东账号。");
                } else {
                    accountSpinner.setDataAndSelect(list, 0, true);
                }
            }
        }
    }

    /**
     * Dispatches on which stored request this reply belongs to; other replies are passed only to
     * the base class.
     */
    @Override
    public void handleResponse(Request r, Response response) {
        super.handleResponse(r, response);
        if (r == accountRequest) {
            RequestPacket respPacket = ((TradePackResponse) response).response;
            // The payload is parsed only when checkConnected accepts the packet.
            if (RequestPacket.checkConnected(respPacket, this)) {
                TradeResult result = TradeResult.parse(respPacket.payload);
                if (!result.isSuccess()) {
                    // On failure the text of field "21009" is shown as a centered toast and the
                    // account list is left unchanged.
                    Toast toast = Toast.makeText(this, result.getString("21009"), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    int count = result.getRowCount();
                    // The list is reused and cleared so rows from a previous query do not pile up.
                    if (accounts == null) {
                        accounts = new ArrayList<>();
                    } else {
                        accounts.clear();
                    }
                    for (int i = 0; i < count; i++) {
                        ShareholderAccount acc = new ShareholderAccount();
                        // A field missing from a row is stored as "" rather than null, so the
                        // equals calls in the listeners get non-null arguments.
                        acc.accountCode = result.getString(i, "1021", "");
                        acc.shareholderCode = result.getString(i, "1036", "");
                        acc.voteCode = result.getString(i, "6250", "");
                        accounts.add(acc);
                    }
                    // Runs only once every row has been parsed, since it reads the whole list.
                    populateAccounts();
                }
            }
        } else if (submitRequest == r) {
            RequestPacket respPacket = ((TradePackResponse) response).response;
            if (RequestPacket.checkConnected(respPacket, this)) {
                TradeResult result = TradeResult.parse(respPacket.payload);
                if (!result.isSuccess()) {
                    Toast toast = Toast.makeText(this, result.getString("21009"), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // A reply without rows shows the bare success message. Otherwise field 1042 of
                    // row 0 is shown in a dialog. Either way the input is cleared and the accounts
                    // are queried again.
                    if (result.getRowCount() <= 0) {
                        showMessage("　　委托请求提交成功。");
                        codeInput.setText("");
                        requestAccounts();
                    } else {
                        String no = result.getString(0, "1042");
                        ConfirmDialog dialog = new ConfirmDialog();
                        dialog.message = "　　委托请求提交成功。合同号为：" + no;
                        // In the row case, the input is cleared and accounts re-queried only when
                        // the dialog's confirm button is pressed.
                        dialog.setPositiveButton(getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onListener() {
                                codeInput.setText("");
                                requestAccounts();
                            }
                        });
                        dialog.show(this);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_submit) {
            // Blocks submit when populateAccounts found no matching account.
            if (accountCodes == null || accountCodes.size() == 0) {
                showMessage("无法完成密码服务。");
            } else {
                //提交申请
                if (voteType == 1 && codeInput.getText().toString().trim().length() == 0) {
                    showMessage("请输入激活码。");
                } else {
                    TradeResult result = RequestBuilder.create("22020");
                    // Index 1 of the selected pair goes in "1019" and selectedAccount in "1021".
                    // The code in "6199" is sent untrimmed.
                    result.put("1019", accountCodes.get(accountSpinner.getSelectedItemPosition())[1])
                            .put("1021", selectedAccount)
                            .put("1036", StringUtils.nullToEmpty(shareholderCode))
                            .put("6199", codeInput.getText().toString())
                            .put("1026", voteType)
                            .put("9006", "")
                            .put("2315", "1");
                    RequestPacket[] requests = new RequestPacket[1];
                    requests[0] = new RequestPacket(result.build());
                    // Replacing the reference means only the latest submit's reply is handled.
                    submitRequest = new TradeRequest(requests);
                    registRequestListener(submitRequest);
                    sendRequest(submitRequest, true);
                }
            }
        } else if (id == R.id.ll_activation) {
            // The guard makes a tap on the active mode do nothing, so typed input is not cleared.
            if (voteType != 1) {
                voteType = 1;
                activationImage.setImageResource(R.drawable.img_selected_2);
                reportLossImage.setImageResource(R.drawable.img_unselected_2);
                //切换至激活码模式
                codeInput.setText("");
                codeInput.setHint("请输入激活码");
                codeInput.setEnabled(true);
            }
        } else if (id == R.id.ll_reportloss) {
            // Switching to mode 2 swaps the selection images, clears and disables the input, so
            // submit skips the code check.
            if (voteType != 2) {
                voteType = 2;
                activationImage.setImageResource(R.drawable.img_unselected_2);
                reportLossImage.setImageResource(R.drawable.img_selected_2);
                //切换至无需激活码模式
                codeInput.setText("");
                codeInput.setHint("无需激活码");
                codeInput.setEnabled(false);
            }
        } else if (id == R.id.ll_question) {
            // The popup and its layout are built once; later taps only show it again.
            if (questionPopup == null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                LinearLayout pop = (LinearLayout) inflater.inflate(R.layout.password_service_question_item, null);
                Button b = (Button) pop.findViewById(R.id.btn_iknow);
                LinearLayout popLayout = (LinearLayout) pop.findViewById(R.id.ll_view);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        questionPopup.dismiss();
                    }
                });
                questionPopup = new PopupWindow(this);
                // The popup spans the whole screen with a half-transparent background. With
                // focusable and outside-touchable both off, the code dismisses it only through its
                // own button.
                questionPopup.setWidth(AppConfig.getInstance().screenWidth);
                questionPopup.setHeight(AppConfig.getInstance().screenHeight);
                ColorDrawable alpha = new ColorDrawable(getResources().getColor(R.color.half_transparent));

                questionPopup.setFocusable(false);
                questionPopup.setOutsideTouchable(false);
                questionPopup.setBackgroundDrawable(alpha);
                questionPopup.setContentView(pop);

                // Integer division runs first, so the inner panel is two thirds of the width
                // rounded down at the division step. For example, 1000 / 3 * 2 = 333 * 2 = 666.
                popLayout.getLayoutParams().width = AppConfig.getInstance().screenWidth / 3 * 2;
            }
            questionPopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        } else if (id == R.id.img_clear) {
            codeInput.setText("");
        }
    }

    /**
     * The header button tagged 0 closes the screen; the method returns false in every case.
     */
    @Override
    public boolean onHeaderButtonClick(View v) {
        if ((Integer) v.getTag() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public void configureHeader(Context c, DzhHeader.HeaderConfig c2) {
        c2.style = 40;
        c2.title = "密码服务";
        c2.listener = this;
    }

    @Override
    public void setHeader(DzhHeader h) {
        // Keeps the header the framework hands back so onThemeChanged refreshes that instance.
        header = h;
    }

    @Override
    protected void onThemeChanged(ScreenState state) {
        // Refreshes the header after the base class applies the new theme.
        super.onThemeChanged(state);
        header.refresh();
    }

    /**
     * Holds one reply row: the account code, shareholder code and vote code read in
     * handleResponse.
     */
    final class ShareholderAccount {
        String accountCode;
        String shareholderCode;
        String voteCode;
    }
}
