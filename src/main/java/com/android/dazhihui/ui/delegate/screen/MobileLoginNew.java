/*
 * Runs a login screen that takes an 11-digit phone number, a picture captcha and a password, and
 * talks to the trade server in two steps. "Get code" sends a packet of type 15 asking for an SMS
 * key, and "Login" sends a packet of type 13 that carries a fresh random key. When the login
 * response arrives, the check bytes are encrypted with a digest of the server's random bytes, the
 * password and that same key, and the login is accepted only if the result equals the random
 * bytes. The key field and the two request fields are shared between the click handlers and
 * handleResponse, so responses are told apart by object identity.
 */
package com.android.dazhihui.ui.delegate.screen;

import android.content.Context;
import android.graphics.Color;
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

import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.ui.delegate.model.CryptoHash;
import com.android.dazhihui.ui.delegate.model.CryptoUtil;
import com.android.dazhihui.ui.delegate.model.DelegateCodec;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.server.ServerListManager;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.RandomCodeView;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.R;

public class MobileLoginNew extends BaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    /**
     * Filled only in init from DatabaseHelper.loginInfo: index 0 holds a stored 11-character phone
     * number and index 1 a stored password.
     */
    private Object[] savedValues;
    private DzhHeader header;
    private String headerTitle;
    private TextView tipView;
    private TextView hintView;

    EditText phoneInput;
    EditText randomCodeInput;
    RandomCodeView randomCodeView;
    EditText passwordInput;
    Button getCodeButton;
    Button loginButton;

    /**
     * Random bytes made on each login click, written into the login packet and later appended to
     * the hash input in handleResponse, so the digest only matches if this value is still the one
     * that was sent; a second click before the response replaces it.
     */
    byte[] key;

    /**
     * Kept so handleResponse can recognise the SMS-code response by reference equality.
     */
    TradeRequest codeRequest = null;

    /**
     * 短信验证倒计时逻辑
     */
    Handler handler;
    /**
     * Countdown state shared by the runnable and the get-code click: countdownMillis starts at
     * 30000 and drops by countdownStep (1000) each tick.
     */
    Runnable countdownTask;
    int countdownMillis = 30 * 1000;
    int countdownStep = 1000;
    String getCodeText;

    TradeRequest loginRequest = null;

    /**
     * Wires up the views, prefills stored credentials and installs the listeners; every click
     * handler below depends on the fields set here.
     */
    @Override
    public final void init(android.os.Bundle bundle) {
        setContentView(R.layout.mobilelogin_layout_new);
        header = (DzhHeader) findViewById(R.id.addTitle);
        phoneInput = (EditText) findViewById(R.id.et_phone_num);
        randomCodeInput = (EditText) findViewById(R.id.et_randomcode);
        randomCodeView = (RandomCodeView) findViewById(R.id.randomcodeview);
        passwordInput = (EditText) findViewById(R.id.et_password);
        getCodeButton = (Button) findViewById(R.id.btn_getyzm);
        tipView = (TextView) findViewById(R.id.tv_tip);
        loginButton = (Button) findViewById(R.id.btn);
        hintView = (TextView) findViewById(R.id.tv_hint);
        DatabaseHelper.getInstance().close();

        header.setup(this, this);

        // Caps input at 11 characters, which matches the exact-length checks in both click
        // handlers.
        phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        String[] accounts;
        this.savedValues = new Object[2];
        // Prefills the phone only when the stored entry is exactly 11 characters long.
        if ((accounts = DatabaseHelper.loginInfo) != null && accounts.length > 0 && accounts[0].length() == 11) {
            this.savedValues[0] = DatabaseHelper.loginInfo[0];
            this.phoneInput.setText((String) this.savedValues[0]);
            this.phoneInput.setFocusable(true);
        }
        if ((accounts = DatabaseHelper.loginInfo) != null && accounts.length > 0 && accounts[1].length() > 0) {
            this.savedValues[1] = DatabaseHelper.loginInfo[1];
            this.passwordInput.setText((String) this.savedValues[1]);
        }

        getCodeText = getCodeButton.getText().toString();
        this.handler = new Handler();
        // Each tick first shows the remaining seconds, then reposts itself and decrements.
        // Starting from 30000, the text runs "请稍候30'" down to "请稍候1'"; on the tick after reaching
        // 0, the button is restored and the counter is reset to 30000 for the next click.
        this.countdownTask = new Runnable() {
            @Override
            public final void run() {
                if (countdownMillis <= 0) {
                    handler.removeCallbacks(countdownTask);
                    countdownMillis = 30 * 1000;
                    getCodeButton.setBackgroundResource(R.drawable.frame_style);
                    // After the countdown ends, the text colour reflects whether the captcha
                    // currently matches, the same rule the listeners apply.
                    if (isRandomCodeValid()) {
                        getCodeButton.setTextColor(0xFFF87F50);
                    } else {
                        getCodeButton.setTextColor(0xFFA9A9A9);
                    }
                    getCodeButton.setText(getCodeText);
                    getCodeButton.setEnabled(true);
                } else {
                    getCodeButton.setBackgroundResource(R.drawable.frame_dark_style);
                    getCodeButton.setTextColor(0xFFA9A9A9);
                    getCodeButton.setText("请稍候" + countdownMillis / 1000 + "'");
                    getCodeButton.setEnabled(false);
                    // The delay is posted before the decrement, so the value shown is the one from
                    // before this tick's subtraction.
                    handler.postDelayed(this, countdownStep);
                    countdownMillis -= countdownStep;
                }
            }
        };

        if (AppConfig.getAppFlag() == 8662) {
            tipView.setVisibility(View.VISIBLE);
        }

        if (AppConfig.getAppFlag() == 8624) {
            hintView.setVisibility(View.VISIBLE);
        }

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the look of the login button changes with phone length; it stays clickable,
                // and the click handler does the real validation.
                if (s.length() < 11) {
                    loginButton.setBackgroundResource(R.drawable.btn_gray_1);
                    loginButton.setTextColor(Color.BLACK);
                } else {
                    loginButton.setBackgroundResource(R.drawable.btn_blue_blue);
                    loginButton.setTextColor(Color.WHITE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        randomCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Orange text means the typed captcha matches, grey means it does not; the button
                // stays enabled either way.
                if (isRandomCodeValid()) {
                    getCodeButton.setTextColor(0xFFF87F50);
                } else {
                    getCodeButton.setTextColor(0xFFA9A9A9);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasTradeModeOptions()) {
                    showMessage("网络不给力请重试！");
                }
                String account = phoneInput.getText().toString();
                // An invalid phone or captcha makes the click return with no message and no
                // countdown.
                if (account.length() == 0 || account.length() != 11) {
                    return;
                }
                String randomCode = randomCodeInput.getText().toString();
                if (randomCode.length() == 0) {
                    return;
                }
                if (!isRandomCodeValid()) {
                    return;
                }
                // The countdown starts before the request is sent, so the button stays disabled
                // for about 30 seconds whatever the response turns out to be.
                handler.postDelayed(countdownTask, 0);
                String accountStr = phoneInput.getText().toString();
                TradeResult result = new TradeResult("13028")
                        .put("2002", accountStr).put("1205", "13")
                        .put("1750", RequestBuilder.getClientType());
                // The SMS request travels as a single packet of type 15 whose body is the built
                // TradeResult.
                RequestPacket[] requestPackets = {new RequestPacket(15, result.build())};
                codeRequest = new TradeRequest(requestPackets);
                registRequestListener(codeRequest);
                sendRequest(codeRequest);
                getLoadingDialog().show();
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        passwordInput.getWindowToken(), 0);
                if (!hasTradeModeOptions()) {
                    showMessage("网络不给力请重试！");
                }
                String phone = phoneInput.getText().toString();
                String pwd = passwordInput.getText().toString();
                // The checks run in order: empty fields, then phone length, then captcha; only the
                // first failure is reported.
                if (phone.length() == 0 || pwd.length() == 0) {
                    showMessage("　　手机号码、通信密码都必须填写。");
                } else if (phone.length() != 11) {
                    showMessage("　　手机号码须为 11 位。");
                } else if (!isRandomCodeValid()) {
                    showMessage("　　图形验证码填写不正确。");
                    // On a wrong captcha, the view's image is set to a newly created code bitmap.
                    randomCodeView.codeImageView.setImageBitmap(randomCodeView.createCodeBitmap());
                } else {
                    showMessage("　　正在验证，请稍候……");
                    // The request builder is reset before a new login packet is assembled.
                    RequestBuilder.reset();
                    key = RequestPacket.randomKey();
                    DelegateCodec codec = new DelegateCodec();
                    // Packet body, in order: the key bytes of the QS flag, an int 0, the key bytes
                    // of the phone, the random key, then the nonzero id.
                    codec.writeBytes(RequestPacket.toKeyBytes(AppConfig.getQsFlag()));
                    codec.writeInt(0);
                    codec.writeBytes(RequestPacket.toKeyBytes(phoneInput.getText().toString()));
                    codec.writeBytes(key);
                    int randomId = RequestPacket.nextRandomId();
                    // Used as-is if building the id bytes below throws.
                    int nonZeroId = 2139062143;
                    // replace every zero byte of the random id with 1
                    try {
                        // Splits the id into four bytes, lowest first. For example, 0x00120034
                        // becomes 34,00,12,00, and after zero bytes are turned into 1 it becomes
                        // 34,01,12,01.
                        byte[] idBytes = {(byte) (randomId & 0xff), (byte) ((0xff00 & randomId) >> 8),
                                (byte) ((0xff0000 & randomId) >> 16), (byte) ((randomId & ~0xffffff) >> 24)};
                        for (int index = 0; index < 4; index++) {
                            if (idBytes[index] == 0) {
                                idBytes[index] = 1;
                            }
                        }
                        // Reassembles the bytes; each mask drops the sign extension a negative
                        // byte gets when shifted. For example, byte 0x80 << 8 is 0xFFFF8000, and
                        // masking with 0xff00 leaves 0x8000. The example above gives 0x01120134.
                        nonZeroId = idBytes[0] & 0xff | idBytes[1] << 8 & 0xff00 | idBytes[2] << 16 & 0xff0000
                                | idBytes[3] << 24 & ~0xffffff;
                    } catch (Exception e) {
                    }
                    codec.writeInt(nonZeroId);

                    RequestPacket[] requestPackets = {new RequestPacket(13, codec.toByteArray())};
                    // Stored in a field so handleResponse and the error callbacks can match this
                    // request by reference.
                    loginRequest = new TradeRequest(requestPackets);
                    registRequestListener(loginRequest);
                    sendRequest(loginRequest);
                    getLoadingDialog().show();
                }
            }
        });

        randomCodeView.setRandomCodeChanged(new RandomCodeView.RandomCodeChanged() {
            @Override
            public void onRandomCodeChanged() {
                if (isRandomCodeValid()) {
                    getCodeButton.setTextColor(0xFFF87F50);
                } else {
                    getCodeButton.setTextColor(0xFFA9A9A9);
                }
            }
        });
    }

    protected final void initData() {
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        this.header.refresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public void handleResponse(Request request, Response response) {
        // The loading dialog is dismissed for every response, before the request is even
        // identified.
        getLoadingDialog().dismiss();
        RequestPacket respPacket;
        if (request == codeRequest) {
            respPacket = ((TradePackResponse) response).response;
            // If the packet fails the connection check, handling stops here.
            if (!RequestPacket.checkConnected(respPacket, this)) {
                return;
            }
            TradeResult result = TradeResult.parse(respPacket.payload);
            // On failure, the saved login request is cleared and the server's message from field
            // "21009" is shown.
            if (!result.isSuccess()) {
                RequestBuilder.setLoginRequest(null);
                Toast.makeText(this, result.getString("21009"), Toast.LENGTH_LONG).show();
                return;
            }

            DatabaseHelper config = DatabaseHelper.getInstance();
            String phone = this.phoneInput.getText().toString();
            // The array is made to hold at least two entries before the phone and password are
            // written by index.
            if (DatabaseHelper.loginInfo == null || DatabaseHelper.loginInfo.length < 2) {
                DatabaseHelper.loginInfo = new String[2];
            }
            DatabaseHelper.loginInfo[0] = phone;
            // A successful SMS request stores the phone and blanks the stored password before
            // saving.
            DatabaseHelper.loginInfo[1] = "";
            config.save(43);
            Toast.makeText(this, "短信已发送,请查收密钥。", Toast.LENGTH_LONG).show();
            return;
        } else if (request == loginRequest) {
            respPacket = ((TradePackResponse) response).response;
            if (!RequestPacket.checkConnected(respPacket, this)) {
                return;
            }

            // The fields must be read in this order: a success flag, 16 random bytes, 16 check
            // bytes, then the session id.
            DelegateCodec codec = new DelegateCodec(respPacket.payload);
            boolean flag = codec.readBoolean();
            byte[] randomBytes = codec.readBytes(16);
            byte[] checkBytes = codec.readBytes(16);
            int sessionRandomID = codec.readInt();
            if (flag) {
                byte[] passwordBytes = passwordInput.getText().toString().getBytes();
                // The hash input is the random bytes, then the password bytes in the default
                // charset, then the login key. For example, password "abc" gives 16 + 3 +
                // key.length bytes.
                byte[] keyBytes = new byte[randomBytes.length + passwordBytes.length + key.length];
                System.arraycopy(randomBytes, 0, keyBytes, 0, randomBytes.length);
                System.arraycopy(passwordBytes, 0, keyBytes, randomBytes.length, passwordBytes.length);
                System.arraycopy(key, 0, keyBytes, randomBytes.length + passwordBytes.length, key.length);
                keyBytes = CryptoHash.digest(keyBytes);
                checkBytes = CryptoUtil.encrypt(checkBytes, keyBytes);
                // The login counts as successful only when the check bytes, encrypted with the
                // digest, equal the random bytes byte for byte.
                if (!RequestPacket.sameBytes(randomBytes, checkBytes)) {
                    Toast toast = Toast.makeText(this, "　　验证码错误。", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // The digest becomes the session key together with the id the server returned.
                    RequestPacket.setSessionKey(keyBytes, sessionRandomID);
                    String account = this.phoneInput.getText().toString();
                    String pass = this.passwordInput.getText().toString();
                    DatabaseHelper settings = DatabaseHelper.getInstance();
                    if (DatabaseHelper.loginInfo == null || DatabaseHelper.loginInfo.length < 2) {
                        DatabaseHelper.loginInfo = new String[2];
                    }
                    DatabaseHelper.loginInfo[0] = account;
                    DatabaseHelper.loginInfo[1] = pass;
                    settings.save(43);
                    // The static flag on TradeLogin is cleared, and then the login-return step
                    // runs before this screen closes.
                    TradeLogin.needReloginOnResume = false;
                    RequestBuilder.backToLogin(this, 0);
                    // In self-stock mode, the request manager is also refreshed after login.
                    if (AppConfig.isSelfStockMode()) {
                        RequestManager.getInstance().refresh();
                    }
                    finish();
                }
            } else {
                // A false flag from the server skips the key check altogether.
                Toast toast = Toast.makeText(this, "　　验证失败。", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent motionEvent) {
        // A touch while any view has focus hides the keyboard and returns that call's result
        // instead of passing the event on.
        if (getCurrentFocus() != null) {
            return ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Maps error codes to centred toasts: 0 for no data, 1 for a timeout (used by handleTimeout)
     * and 2 for a connection error (used by netException).
     */
    private void showErrorToast(int errType) {
        switch (errType) {
            case 0: {
                Toast toast = Toast.makeText(this, "未从服务器上取到数据请重试！", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
            }
            case 1: {
                Toast toast = Toast.makeText(this, "  网络连接超时请重试......", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
            }
            case 2: {
                Toast toast = Toast.makeText(this, "  网络连接异常请重试......", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
            }
        }
    }

    @Override
    public void netException(Request request, Exception exp) {
        // Only a failed login request triggers a refresh of the request manager.
        if (request == loginRequest) {
            ServerListManager.getInstance();
            RequestManager.getInstance().refresh();
        }
        // The error toast appears only while the loading dialog is showing, so a failure that
        // comes after dismissal is silent.
        if (getLoadingDialog().isShowing()) {
            showErrorToast(2);
            getLoadingDialog().dismiss();
        }
    }

    @Override
    public void handleTimeout(Request request) {
        if (request == loginRequest) {
            ServerListManager.getInstance();
            RequestManager.getInstance().refresh();
        }
        if (getLoadingDialog().isShowing()) {
            showErrorToast(1);
            getLoadingDialog().dismiss();
        }
    }

    /**
     * Compares case-insensitively and rejects empty input; for example, typing "ab3k" against code
     * "AB3K" counts as valid.
     */
    final boolean isRandomCodeValid() {
        String input = randomCodeInput.getText().toString();
        String code = randomCodeView.getRandomCode();
        return input.length() != 0 && input.toUpperCase().equals(code.toUpperCase());
    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        // The header button tagged 0 closes the screen, and the method still returns false.
        if (((Integer) view.getTag()).intValue() == 0) {
            finish();
        }
        return false;
    }

    private static boolean hasTradeModeOptions() {
        // Reads the request manager's networkAvailable flag at the time of the call.
        return RequestManager.getInstance().networkAvailable;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        // The header title comes from the QS name, and this activity handles the header's clicks.
        this.headerTitle = AppConfig.getQsName();
        config.style = 40;
        config.title = this.headerTitle;
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader dzhHeader) {
    }
}
