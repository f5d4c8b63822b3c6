/*
 * Changes one of four passwords, picked by the "type" extra as passwordType: 0 trade, 1 fund, 2
 * authentication (communication wording under app flag 8617) and 3 communication. init sets the
 * labels, the hint, input types and length caps by app flag and type. It then wires the submit
 * button, which checks the three fields in a fixed order and, when RequestBuilder reports a login,
 * sends one TradeRequest kept in pendingRequest. handleResponse acts only on that request: a
 * failure toasts field 21009, and a success toasts field 1208 and then either just finishes or
 * resets the trade session and goes back to login. netException and handleTimeout prompt only
 * while this screen is PushManager's current activity.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.ui.server.ServerListManager;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.config.ContactInfo;
import com.android.dazhihui.ui.delegate.config.TradeConstants;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class AccountPass extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    /**
     * Set on each submit and compared by identity in handleResponse, so responses to other
     * requests are ignored, as are responses to an earlier submit once a later one has replaced
     * it.
     */
    TradeRequest pendingRequest;
    /**
     * Stays 0 when the intent has no extras or no "type" key. Only 0 to 3 get their own labels,
     * request and header title; any other value keeps the layout's labels, gets the trade-password
     * title and sends nothing on submit.
     */
    int passwordType;
    EditText oldPassword;
    private EditText confirmPassword;
    private TextView hintView;
    EditText newPassword;
    private DzhHeader header;
    private TextView label1;
    private TextView label2;
    private TextView label3;

    @Override
    public final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(ResourceIds.Layout.accountpass_layout);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.passwordType = bundle.getInt("type", 0);
        }
        this.header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
        this.header.setup(this, this);
        this.oldPassword = (EditText) findViewById(ResourceIds.Id.et2);
        this.newPassword = (EditText) findViewById(ResourceIds.Id.et3);
        this.confirmPassword = (EditText) findViewById(ResourceIds.Id.et4);
        this.label1 = (TextView) findViewById(ResourceIds.Id.tx2);
        this.label2 = (TextView) findViewById(ResourceIds.Id.tx3);
        this.label3 = (TextView) findViewById(ResourceIds.Id.tx4);
        // Only label1's params object is read, and that same object is given to all three labels,
        // so they share one width and one height setting.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) this.label1.getLayoutParams();
        // Converts 100dp to pixels, rounded to nearest: density 2.0 gives 200.5, stored as 200;
        // density 1.5 gives 150.5, stored as 150.
        param.width = (int) ((getResources().getDisplayMetrics().density * 100.0f) + 0.5f);
        param.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        this.label1.setLayoutParams(param);
        this.label2.setLayoutParams(param);
        this.label3.setLayoutParams(param);
        if (this.passwordType == 0) {
            this.label1.setText("原交易密码");
            this.label2.setText("新交易密码");
            this.label3.setText("确认交易密码");
        } else if (this.passwordType == 1) {
            this.label1.setText("原资金密码");
            this.label2.setText("新资金密码");
            this.label3.setText("确认资金密码");
        } else if (this.passwordType == 2) {
            // Under flag 8617, type 2 shows the same wording as type 3, though the request it
            // sends at submit still differs from type 3's.
            if (AppConfig.getAppFlag() == 8617) {
                this.label1.setText("原通讯密码");
                this.label2.setText("新通讯密码");
                this.label3.setText("确认通讯密码");
            } else {
                this.label1.setText("原认证口令");
                this.label2.setText("新认证口令");
                this.label3.setText("确认认证口令");
            }
        } else if (this.passwordType == 3) {
            this.label1.setText("原通讯密码");
            this.label2.setText("新通讯密码");
            this.label3.setText("确认通讯密码");
        }
        this.hintView = (TextView) findViewById(ResourceIds.Id.tv_hint);
        // The first matching branch wins. Flag 8610 shares this branch's 6-character caps but gets
        // its own hint. Flags 8631 and 8636 get their own caps only for type 0 and otherwise fall
        // to the last branch. No branch puts a cap on the old-password field.
        if (AppConfig.getAppFlag() == 8686 || AppConfig.getAppFlag() == 8662 || AppConfig.getAppFlag() == 8704 || AppConfig.getAppFlag() == 8610) {
            if (AppConfig.getAppFlag() == 8610) {
                this.hintView.setText("密码由六位数字组成，最多输入6位");
            } else {
                this.hintView.setText("新密码由6位数字组成");
            }
            // A plain number class with no password variation. The digits are
            // hidden only by the PasswordTransformationMethod set below.
            this.newPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.confirmPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            // LengthFilter stops typing past 6 characters but sets no minimum, so a shorter entry
            // still reaches the submit checks.
            this.newPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            this.newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.confirmPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        } else if (AppConfig.getAppFlag() == 8624 || AppConfig.getAppFlag() == 8682 || AppConfig.getAppFlag() == 8646) {
            // GONE, so the hint takes no space. These flags keep the layout's default
            // input types and lengths.
            this.hintView.setVisibility(View.GONE);
        } else if (AppConfig.getAppFlag() == 8631 && this.passwordType == 0) {
            this.hintView.setText("密码由6-18位数字组成");
            // Text class, so the old password may contain letters while the new ones are
            // digit-only; masking comes from the transformation method set next.
            this.oldPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            this.oldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.newPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.confirmPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The 18 cap matches the upper bound of the 6-18 digit check that the submit runs for
            // this flag and type.
            this.newPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            this.confirmPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            this.newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else if (AppConfig.getAppFlag() == 8636 && this.passwordType == 0) {
            this.hintView.setText("密码由6-8位数字组成");
            this.newPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.confirmPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The filter caps entry at 8 characters; the submit adds no length check of its own
            // for this flag.
            this.newPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            this.newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.confirmPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        } else {
            // Used for every other flag, and also for flags 8631 and 8636 when the type is not 0.
            this.hintView.setText("密码由6位数字组成");
            this.newPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.confirmPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.newPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            this.newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.confirmPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }
        ((Button) findViewById(ResourceIds.Id.btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Each check shows its message and returns, so only the first failing rule is
                // reported and nothing is sent. The order is: empty old, empty new, empty confirm,
                // wrong old trade password, mismatch, new equal to old, fixed length, then the
                // flag 8631 digit rules.
                if (AccountPass.this.oldPassword.getText().toString().length() == 0) {
                    AccountPass.this.showMessage("  没有填写“旧的密码”！");
                    return;
                } else if (AccountPass.this.newPassword.getText().toString().length() == 0) {
                    AccountPass.this.showMessage("  没有填写“新的密码”！");
                    return;
                } else if (AccountPass.this.confirmPassword.getText().toString().length() == 0) {
                    AccountPass.this.showMessage("  没有填写“确认密码”！");
                    return;
                } else if (!TradeConstants.tradePassword.equals(AccountPass.this.oldPassword.getText().toString()) && AccountPass.this.passwordType == 0) {
                    AccountPass.this.showMessage("  “旧的密码”填写错误！");
                    return;
                } else if (!AccountPass.this.newPassword.getText().toString().equals(AccountPass.this.confirmPassword.getText().toString())) {
                    AccountPass.this.showMessage("  “确认密码”与“新的密码”填写不一致！");
                    return;
                } else if (AppConfig.getAppFlag() != 8624 && AccountPass.this.oldPassword.getText().toString().equals(AccountPass.this.newPassword.getText().toString())) {
                    AccountPass.this.showMessage("  “新密码”与“旧密码”不能相同！");
                    return;
                } else if ((AppConfig.getAppFlag() == 8686 || AppConfig.getAppFlag() == 8662 || AppConfig.getAppFlag() == 8704) && (AccountPass.this.newPassword.getText().toString().length() != 6 || AccountPass.this.confirmPassword.getText().toString().length() != 6)) {
                    AccountPass.this.showMessage("  “新密码长度必须为6位");
                    return;
                } else {
                    // New password: 6-18 digits, no three equal digits in a row, no ascending or descending runs
                    if (AppConfig.getAppFlag() == 8631 && AccountPass.this.passwordType == 0) {
                        // Empty input cannot reach this point, so this check only rejects
                        // non-digit characters; for example, "12a456" fails.
                        if (!Pattern.compile("^[0-9]*$").matcher(AccountPass.this.newPassword.getText().toString()).matches()) {
                            AccountPass.this.showMessage("  新密码只能是数字0-9");
                            return;
                        }
                        // Without extra flags, Java's \d matches only ASCII digits. "12345" fails
                        // here, while "123450" passes this check.
                        if (!Pattern.compile("^\\d{6,18}$").matcher(AccountPass.this.newPassword.getText().toString()).matches()) {
                            AccountPass.this.showMessage("  密码应设置为大于6位和小于18位的数字密码");
                            return;
                        } else if (Pattern.compile("^.*([0-9])\\1{2,}.*$").matcher(AccountPass.this.newPassword.getText().toString()).matches()) {
                            AccountPass.this.showMessage("  密码不能设置连续3位相同数字");
                            return;
                        } else {
                            String stringTemp = AccountPass.this.newPassword.getText().toString();
                            // i runs from 0 to length-3, so with 6 digits the triples
                            // starting at indexes 0, 1, 2 and 3 are examined. A byte counter is
                            // enough because at most 18 digits reach here.
                            for (byte i = (byte) 0; i < stringTemp.length() - 2; i++) {
                                // Each triple is three single digits. A step of +1 twice is an
                                // ascending run, and a step of -1 twice is a descending one. Steps
                                // do not wrap from 9 to 0, so "890135" passes, while "240123" is
                                // rejected at "012" and "975431" at "543".
                                byte tempA = (byte) Integer.parseInt(stringTemp.substring(i, i + 1));
                                byte tempB = (byte) Integer.parseInt(stringTemp.substring(i + 1, i + 2));
                                byte tempC = (byte) Integer.parseInt(stringTemp.substring(i + 2, i + 3));
                                if (tempB - tempA == 1 && tempC - tempB == 1) {
                                    AccountPass.this.showMessage("  密码不能设置为超过3位的连续数字，如：123");
                                    return;
                                } else if (tempB - tempA == -1 && tempC - tempB == -1) {
                                    AccountPass.this.showMessage("  密码不能设置为超过3位的连续数字，如：123");
                                    return;
                                }
                            }
                        }
                    }
                    // The progress message comes before the login check. When
                    // RequestBuilder.isLoggedIn() is false, or the type is unknown, the message
                    // appears but nothing is sent.
                    AccountPass.this.showMessage("　　委托请求提交中，请稍候……");
                    AccountPass activity = AccountPass.this;
                    if (RequestBuilder.isLoggedIn()) {
                        String str2 = activity.newPassword.getText().toString();
                        String oldPsw = activity.oldPassword.getText().toString();
                        TradeResult request = null;
                        // Type 0 carries only the new password, under 1032. Types 1 and 3 share
                        // request 11108, with the old password under 1031 and the new under 1033,
                        // and differ only in field 1349 ("0" or "2"). Type 2 uses 13070, with the
                        // old password under 1324 and the new under 1208.
                        if (activity.passwordType == 0) {
                            request = RequestBuilder.create("11106").put("1032", str2);
                        } else if (activity.passwordType == 1) {
                            request = RequestBuilder.create("11108").put("1033", str2).put("1349", "0").put("1031", oldPsw);
                        } else if (activity.passwordType == 2) {
                            request = RequestBuilder.create("13070").put("1324", oldPsw).put("1208", str2);
                        } else if (activity.passwordType == 3) {
                            request = RequestBuilder.create("11108").put("1033", str2).put("1349", "2").put("1031", oldPsw);
                        } else {
                            return;
                        }
                        // The request is wrapped in a one-packet TradeRequest. Registering the
                        // listener before sending lets the reply reach handleResponse, which
                        // matches it against pendingRequest.
                        RequestPacket[] pksRequest = new RequestPacket[]{new RequestPacket(request.build())};
                        activity.pendingRequest = new TradeRequest(pksRequest);
                        activity.registRequestListener(activity.pendingRequest);
                        activity.sendRequest(activity.pendingRequest, true);
                    }
                }
            }
        });
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        // Identity check, so a response to any other request on this screen stops after the base
        // handling.
        if (request == this.pendingRequest) {
            boolean switchMode = false;
            // The cast assumes every response reaching this point is a TradePackResponse.
            RequestPacket pkResponse = ((TradePackResponse) response).response;
            Toast toast;
            if (RequestPacket.checkConnected(pkResponse, this)) {
                TradeResult tradeResult = TradeResult.parse(pkResponse.payload);
                String message;
                if (!tradeResult.isSuccess()) {
                    // A rejected change shows the server's text from field 21009 and leaves the
                    // screen open with the entries in place.
                    message = tradeResult.getString("21009");
                    toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // Type 2 reads 1208 with the one-argument getString, while the others read row
                    // 0 of it. For type 2, 1208 is also the field its request used for the new
                    // password.
                    String succeedMsg = this.passwordType == 2 ? tradeResult.getString("1208") : tradeResult.getString(0, "1208");
                    toast = Toast.makeText(this, succeedMsg, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    if (this.passwordType == 3) {
                        // Chained assignment: the new password text is stored in the current
                        // account's company field and then in DatabaseHelper.loginInfo[1], and
                        // save(43) runs only after both are set.
                        DatabaseHelper.loginInfo[1] = TradeLoginManager.getInstance().currentAccount.company = this.newPassword.getText().toString();
                        DatabaseHelper.getInstance().save(43);
                    }
                    // Type 1 under flag 8682 only closes the screen; the trade session is not
                    // reset and no login screen is opened.
                    if (this.passwordType == 1 && AppConfig.getAppFlag() == 8682) {
                        finish();
                    } else {
                        Bundle bundle = new Bundle();
                        // tradeType is read here before RequestBuilder.reset() is called.
                        bundle.putInt("entrust_mode", RequestBuilder.tradeType);
                        // ServerListManager keeps the bundle, so the entrust mode in effect before
                        // reset stays available after it.
                        ServerListManager.getInstance().extras = bundle;
                        RequestBuilder.reset();
                        ArrayList<ContactInfo> contacts = TradeLoginManager.getInstance().loggedAccounts;
                        ContactInfo contactsInfo = TradeLoginManager.getInstance().currentAccount;
                        // Looks for a pending order with the current order's email. The level is
                        // compared with RequestBuilder.tradeType as read after reset(). On a
                        // match the order becomes current. Both paths then clear the login state
                        // and finish.
                        for (int j = 0; j < contacts.size(); j++) {
                            if (contacts.get(j).email.equals(contactsInfo.email)) {
                                if (contacts.get(j).level == RequestBuilder.tradeType) {
                                    switchMode = true;
                                }
                                if (switchMode) {
                                    TradeLoginManager.getInstance().applyLoginData(contactsInfo);
                                    RequestBuilder.backToLogin(this);
                                    finish();
                                    return;
                                }
                            }
                        }
                        // Reached when no entry with the same email has the post-reset level,
                        // including when the list is empty. It does the same back-to-login and
                        // finish as the match path, without applyLoginData.
                        RequestBuilder.backToLogin(this);
                        finish();
                    }
                }
            } else {
                // The screen stays open so the user can submit again.
                toast = Toast.makeText(this, "　　连接失败，请重试。", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    @Override
    public void netException(Request request, Exception exception) {
        super.netException(request, exception);
        // Only the activity that PushManager holds as current shows a prompt, so an instance in
        // the background reports nothing. pendingRequest is left as it was, and the user can
        // submit again.
        if (this == PushManager.getInstance().activity) {
            promptError(9);
        }
    }

    @Override
    public void handleTimeout(Request request) {
        super.handleTimeout(request);
        // Same guard as netException, with prompt code 1 instead of 9.
        if (this == PushManager.getInstance().activity) {
            promptError(1);
        }
    }

    @Override
    public final boolean onHeaderButtonClick(View v) {
        // The tag must be an Integer set on the header button. Tag 0 closes the screen, other tags
        // do nothing, and false is returned in every case.
        switch (((Integer) v.getTag()).intValue()) {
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
        // The trade-password title is the default, so type 0 and any unknown type both show it.
        String title = getString(ResourceIds.StringIds2.TradeStockMoreMenu_ChangeTradePassword);
        if (this.passwordType == 1) {
            title = getString(ResourceIds.StringIds2.TradeStockMoreMenu_ChangeFundPassword);
        } else if (this.passwordType == 2) {
            title = getString(ResourceIds.StringIds2.TradeStockMoreMenu_ChangeAuthenticationPassword);
        } else if (this.passwordType == 3) {
            title = getString(ResourceIds.StringIds2.TradeStockMoreMenu_ChangeCommunicationPassword);
        }
        config.style = 40;
        config.title = title;
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader header) {
        // Replaces the header that onThemeChanged refreshes, which init first took from the
        // layout.
        this.header = header;
    }

    @Override
    protected final void onThemeChanged(ScreenState oldScreen) {
        super.onThemeChanged(oldScreen);
        this.header.refresh();
    }
}
