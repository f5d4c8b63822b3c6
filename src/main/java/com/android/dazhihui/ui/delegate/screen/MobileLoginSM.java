/*
 * Runs a phone-number login with a one-time code. The user types an 11-digit number, asks for a
 * code, then submits the number and the code. Both actions first go through needLogin, which may
 * put the action off until a certificate callback returns. Each action then sends a single-packet
 * TradeRequest and shows the loading dialog. handleResponse tells the two replies apart by
 * comparing the request with the smsRequest and loginRequest fields. A Handler-driven Runnable
 * counts the send-code button down, and the phone and key saved in DatabaseHelper.loginInfo
 * prefill the fields.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.model.crypto.LoginUser;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.server.ServerListManager;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.app.resources.ResourceIds;

/**
 * Login screen using a phone number and an SMS code. Request 13028 asks for the SMS and request
 * 13016 logs in. On success it keeps the phone and key in DatabaseHelper.loginInfo and opens the
 * trade screen.
 */
public class MobileLoginSM extends BaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    EditText phoneInput;
    EditText passwordInput;
    TextView sendPasswordView;
    /**
     * Label of the send-code view as read from the layout in init; the countdown puts it back when
     * it reaches zero.
     */
    String sendPasswordText;
    Handler handler;
    /**
     * Reposts itself through handler once per countdownInterval until countdownMillis runs out.
     */
    Runnable countdownTask;
    /**
     * Milliseconds left before a new code can be asked for. Each tick subtracts 1000, so the
     * labels show 30 down to 1, and the 31st tick finds 0 and resets it to 30000.
     */
    int countdownMillis = 30000;
    private int countdownInterval = 1000;

    private DzhHeader titleHeader;
    private Button loginButton;
    /**
     * True exactly when the launching intent carried a gotoFlag string.
     */
    private boolean hasGotoFlag;
    private boolean xcLoginProcedure;
    /**
     * handleResponse matches replies by identity against this field and loginRequest, so once a
     * newer request replaces it, a reply to the older one matches neither branch.
     */
    private TradeRequest smsRequest = null;
    private TradeRequest loginRequest = null;
    private String deviceInfo;
    private String gotoFlag;
    /**
     * Two slots, phone then key, copied from DatabaseHelper.loginInfo when init prefills the
     * fields.
     */
    private Object[] savedLoginInfo;
    public static String encryptPwdKey = "encrypt_pwd";

    @Override
    public final void init(Bundle savedInstanceState) {
        DatabaseHelper.getInstance().close();
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            gotoFlag = extras.getString("gotoFlag");
            this.xcLoginProcedure = extras.getBoolean("xcLoginProcedure");
        }

        if(this.gotoFlag != null) {
            this.hasGotoFlag = true;
        } else {
            this.hasGotoFlag = false;
        }

        setContentView(ResourceIds.Layout.mobilelogin_layout);

        this.titleHeader = (DzhHeader) findViewById(ResourceIds.Id.addTitle);
        this.titleHeader.setup(this, this);

        passwordInput = (EditText) findViewById(ResourceIds.Id.ml_password);
        phoneInput = (EditText) findViewById(ResourceIds.Id.ml_phone);
        // Caps typing at 11 characters; a shorter number still has to pass the length checks in
        // both click handlers.
        phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // Enables the login button only while the phone field is non-empty. The password field has
        // no watcher, so the click handler checks for an empty password. The first change this
        // watcher can see is the prefill near the end of init, by which time loginButton has been
        // assigned.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    loginButton.setBackgroundResource(ResourceIds.Drawable2.btn_gray_1);
                    loginButton.setTextColor(Color.BLACK);
                    loginButton.setEnabled(false);
                } else {
                    loginButton.setBackgroundResource(ResourceIds.Drawable2.btn_blue_blue);
                    loginButton.setTextColor(Color.WHITE);
                    loginButton.setEnabled(true);
                }
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
            }
        });
        loginButton = (Button) findViewById(ResourceIds.Id.ml_btn);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard through the password field's window token before any toast
                // appears.
                imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
                // The network check only shows a toast; the validation and request steps below
                // still run when it reports no network.
                if (RequestManager.getInstance().networkAvailable) {
                }
                else {
                    Toast.makeText(getApplicationContext(), "网络不给力请重试！", Toast.LENGTH_LONG).show();
                }
                MobileLoginSM activity = MobileLoginSM.this;
                String phone = activity.phoneInput.getText().toString();
                String password = activity.passwordInput.getText().toString();
                // Empty fields are checked before length, so a 7-digit number with a filled
                // password gets the 11-digit toast.
                if (phone.length() == 0 || password.length() == 0) {
                    Toast toast = Toast.makeText(activity, "　　手机号码、通信密码都必须填写。", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (phone.length() != 11) {
                    Toast toast = Toast.makeText(activity, "　　手机号码须为 11 位。", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(activity, "　　正在验证，请稍候……", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // 需要登陆
                    if (activity.needLogin(1))
                        return;
                    else {
                        activity.requestLogin();
                    }
                }
            }
        });

        sendPasswordView = (TextView) findViewById(ResourceIds.Id.ml_sendpassword);
        sendPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (RequestManager.getInstance().networkAvailable) {
                }
                else {
                    Toast.makeText(getApplicationContext(), "网络不给力请重试！", Toast.LENGTH_LONG).show();
                }
                MobileLoginSM activity = MobileLoginSM.this;
                String phone = activity.phoneInput.getText().toString();
                if (phone.length() == 0) {
                    Toast.makeText(activity, "　　手机号码必须填写。", Toast.LENGTH_LONG).show();
                } else if (phone.length() != 11) {
                    Toast.makeText(activity, "　　手机号码须为 11 位。", Toast.LENGTH_LONG).show();
                } else {
                    // 需要登陆
                    if (activity.needLogin(0))
                        return;
                    else {
                        // The countdown starts before the request goes out, so the button is
                        // disabled whatever the reply turns out to be.
                        activity.startCountdown();
                        activity.requestSmsCode();
                    }
                }
            }
        });
        sendPasswordText = sendPasswordView.getText().toString();

        handler = new Handler();
        countdownTask = new Runnable() {
            @Override
            public void run() {
                // While time is left, each tick greys out and disables the view and shows whole
                // seconds; e.g. 30000 / 1000 gives 30.
                if (countdownMillis > 0) {
                    sendPasswordView.setBackgroundResource(ResourceIds.Drawable2.btn_gray_gray);
                    sendPasswordView.setTextColor(0xffa9a9a9);
                    sendPasswordView.setText("请稍候" + countdownMillis / 1000 + "\'");
                    sendPasswordView.setEnabled(false);
                    // The repost is queued before the decrement, and the next run reads the
                    // reduced value.
                    handler.postDelayed(this, countdownInterval);
                    countdownMillis -= countdownInterval;
                } else {
                    // At zero the value is reset to 30000 before the view is re-enabled, so the
                    // next click counts the full 30 seconds again.
                    handler.removeCallbacks(countdownTask);
                    countdownMillis = 30000;
                    sendPasswordView.setBackgroundResource(ResourceIds.Drawable2.btn_white_white);
                    sendPasswordView.setTextColor(0xff404a7d);
                    sendPasswordView.setText(sendPasswordText);
                    sendPasswordView.setEnabled(true);
                }
            }
        };

        // Clears any request TradeLoginManager was holding for later before this screen is used.
        TradeLoginManager.pendingRequest = null;
        savedLoginInfo = new Object[2];
        // 取出保存信息
        if (DatabaseHelper.loginInfo != null && DatabaseHelper.loginInfo.length > 0 && DatabaseHelper.loginInfo[0].length() == 11) {
            savedLoginInfo[0] = DatabaseHelper.loginInfo[0];
            phoneInput.setText((String) savedLoginInfo[0]);
            phoneInput.setFocusable(true);
        }
        // Prefills the code field only when a non-empty key was saved; handleResponse saves an
        // empty key after a code is sent.
        if (DatabaseHelper.loginInfo != null && DatabaseHelper.loginInfo.length > 0 && DatabaseHelper.loginInfo[1].length() > 0) {
            savedLoginInfo[1] = DatabaseHelper.loginInfo[1];
            passwordInput.setText((String) savedLoginInfo[1]);
        }
    }

    protected final void initData() {

    }

    public final void startCountdown() {
        // A zero delay runs the first tick on the main thread's next message pass, so the label
        // changes at once.
        handler.postDelayed(countdownTask, 0);
    }

    final void requestSmsCode() {
        String phone = phoneInput.getText().toString();
        // Builds request "13028" from the typed phone and the client type, wrapped as one packet
        // of type 172. The loading dialog is dismissed in handleResponse, netException or
        // handleTimeout.
        TradeResult r = new TradeResult("13028").put("2002", phone).put("1205", "13").put("1750", RequestBuilder.getClientType());
        RequestPacket packet = new RequestPacket(172, r.build());
        smsRequest = new TradeRequest(new RequestPacket[]{packet});
        registRequestListener(smsRequest);
        sendRequest(smsRequest);
        getLoadingDialog().show();
    }

    /**
     * type 0 sends a code and type 1 logs in once a certificate arrives; other values only close
     * the dialog. The return value re-reads the session key after the request has started, so it
     * reports whether a key exists at that moment.
     */
    final boolean needLogin(final int type) {
        if (LoginUser.getSessionKey() == null) {
            getLoadingDialog().show();
            TradeLoginManager.getInstance().requestSmCert(new TradeLoginManager.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (type == 0) {
                        startCountdown();
                        requestSmsCode();
                    } else if (type == 1) {
                        requestLogin();
                    }
                    getLoadingDialog().dismiss();
                }

                @Override
                public void onFailure() {
                    getLoadingDialog().dismiss();
                }
            });
        }
        // True tells the caller to stop, because the action will run from onSuccess instead.
        return LoginUser.getSessionKey() == null;
    }

    final void requestLogin() {
        String phone = phoneInput.getText().toString();
        String password = passwordInput.getText().toString();
        // Request "13016" carries the typed phone and code plus the client type.
        TradeResult r = new TradeResult("13016").put("2002", phone).put("2007", password).put("1750", RequestBuilder.getClientType());
        RequestPacket packet = new RequestPacket(172, r.build());
        loginRequest = new TradeRequest(new RequestPacket[]{packet});
        // The typed code rides on the request, so the key saved on success is the one that was
        // sent, even if the field has changed since.
        loginRequest.tag = password;
        registRequestListener(loginRequest);
        sendRequest(loginRequest);
        getLoadingDialog().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity, and the event is still reported as not handled.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return false;
    }

    @Override
    public void handleResponse(Request r, Response response) {
        ServerListManager.getInstance();
        String errorString = null;
        // The dialog is dismissed for every reply, including one that matches neither tracked
        // request.
        this.getLoadingDialog().dismiss();
        if (r == smsRequest) {
            // When checkConnected reports false, nothing else happens for this reply.
            if(RequestPacket.checkConnected(((TradePackResponse)response).response, this)) {
                TradeResult msl1 = TradeResult.parse(((TradePackResponse)response).response.payload);
                if (!msl1.isSuccess()) {
                    RequestBuilder.setLoginRequest(null);
                    // On failure the server's text from field "21009" is shown as is.
                    errorString = msl1.getString("21009");
                    Toast.makeText(this, errorString, Toast.LENGTH_LONG).show();
                } else {
                    DatabaseHelper config = DatabaseHelper.getInstance();
                    String phone = phoneInput.getText().toString();
                    // 保持动态口令登录后，手机号码和动态口令保持到内存
                    if (DatabaseHelper.loginInfo == null || DatabaseHelper.loginInfo.length < 2) {
                        DatabaseHelper.loginInfo = new String[2];
                    }
                    DatabaseHelper.loginInfo[0] = phone;
                    DatabaseHelper.loginInfo[1] = "";
                    config.save(43);
                    Toast.makeText(this, "短信已发送,请查收密钥。", Toast.LENGTH_LONG).show();
                }
            }
        } else if (r == loginRequest) {
            if (RequestPacket.checkConnected(((TradePackResponse) response).response, this)) {
                TradeResult msl2 = TradeResult.parse(((TradePackResponse) response).response.payload);
                if (!msl2.isSuccess()) {
                    RequestBuilder.setLoginRequest(null);
                    showMessage("验证失败！");
                } else {
                    // The server's note from field "1208" is shown trimmed.
                    String c_note = msl2.getString("1208");
                    showMessage(c_note.trim());
                    String key = (String) r.getTag();
                    String phone = phoneInput.getText().toString();
                    DatabaseHelper config = DatabaseHelper.getInstance();
                    // 保持动态码登录后，手机号码和动态口令保持到内存
                    if (DatabaseHelper.loginInfo == null || DatabaseHelper.loginInfo.length < 2) {
                        DatabaseHelper.loginInfo = new String[2];
                    }
                    DatabaseHelper.loginInfo[0] = phone;
                    DatabaseHelper.loginInfo[1] = key;
                    config.save(43);
                    // Passed through ServerListManager.extras to the screen that backToLogin
                    // opens. The bundle holds accobool false, gotoFlag only when present, and the
                    // xcLoginProcedure flag from the intent.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("accobool", false);
                    if (this.gotoFlag != null) {
                        bundle.putString("gotoFlag", this.gotoFlag);
                    }
                    bundle.putBoolean("xcLoginProcedure", this.xcLoginProcedure);
                    // Cleared before backToLogin so the trade login screen does not start a new
                    // login when it resumes.
                    TradeLogin.needReloginOnResume = false;
                    ServerListManager.getInstance().extras = bundle;
                    RequestBuilder.backToLogin((Context) MobileLoginSM.this, 0);
                    RequestManager.getInstance().refresh();
                    // Closes this screen only after the saved login, the next screen's extras and
                    // the refresh are in place.
                    this.finish();
                }
            }
        }
    }

    /**
     * Codes 0, 1 and 2 map to a no-data, a timeout and a connection-error toast, each centred; any
     * other code shows nothing.
     */
    private void showErrorToast(int code) {
        switch (code) {
            case 0:
                Toast msg0 = Toast.makeText(this, "未从服务器上取到数据请重试！", Toast.LENGTH_SHORT);
                msg0.setGravity(Gravity.CENTER, 0, 0);
                msg0.show();
                break;
            case 1:
                Toast msg1 = Toast.makeText(this, "  网络连接超时请重试......", Toast.LENGTH_SHORT);
                msg1.setGravity(Gravity.CENTER, 0, 0);
                msg1.show();
                break;
            case 2:
                Toast msg2 = Toast.makeText(this, "  网络连接异常请重试......", Toast.LENGTH_SHORT);
                msg2.setGravity(Gravity.CENTER, 0, 0);
                msg2.show();
                break;
        }
    }

    @Override
    public void netException(Request request, Exception ex) {
        // Reports an error only while the loading dialog is up, so a failure arriving after a
        // reply already dismissed it stays silent.
        if(this.getLoadingDialog().isShowing()) {
            this.showErrorToast(2);
            this.getLoadingDialog().dismiss();
        }
    }

    @Override
    public void handleTimeout(Request request) {
        // Same rule as netException, with the timeout message.
        if(this.getLoadingDialog().isShowing()) {
            this.showErrorToast(1);
            this.getLoadingDialog().dismiss();
        }
    }

    @Override
    public final boolean onHeaderButtonClick(View v) {
        // A header button tagged 0 closes the screen; every click returns false.
        if (((Integer) v.getTag()).intValue() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        // The header title is the name returned by AppConfig.getQsName().
        this.deviceInfo = AppConfig.getQsName();
        config.style = 40;
        // The title and deviceInfo both come from AppConfig.getQsName().
        config.title = this.deviceInfo;
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader header) {
        // onThemeChanged refreshes whichever header was set here last.
        this.titleHeader = header;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        this.titleHeader.refresh();
    }
}
