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

import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.DelegateCodec;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.CryptoHash;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.CryptoUtil;
import com.android.dazhihui.ui.server.ServerListManager;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;

public class MobileLoginChangJiang extends BaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private DzhHeader header;
    EditText phoneInput;
    EditText passwordInput;
    TextView sendPasswordView;
    String sendPasswordOriginText;
    Handler timerHandler;
    Runnable countdownRunnable;
    private Object[] savedValues;
    private byte[] sessionBytes;
    private Button loginButton;
    /**
     * 服务器返回值与手机号异或所得
     */
    private String serverKey;

    public static String ENCRYPT_PWD_KEY = "encrypt_pwd";
    /**
     * 通信密码是否需要加密
     */
    boolean encryptPwd = false;

    /**
     * 请求发送短信密钥
     */
    TradeRequest sendCodeRequest = null;
    /**
     * 发送登录验证指令
     */
    TradeRequest verifyRequest = null;
    /**
     * 账户请求
     */
    private TradeRequest accountRequest = null;

    /**
     * 初始的剩下时间，毫秒, 30 秒
     */
    int countdownMillis = 30 * 1000;
    /**
     * 每次递减时间长度，毫秒
     */
    private int countdownStep = 1000;

    /**
     * 发送请求组包
     */
    private TradeRequest loginRequest = null;

    /**
     * 页面启动来源, 用于登录成功后跳转
     */
    private String gotoFlag;

    /**
     * 是否需要重定向到其他页面
     */
    private boolean hasGotoFlag;
    private boolean xcLoginProcedure;
    /**
     * header显示券商信息
     */
    private String deviceInfo;

    private static boolean isNetworkAvailable() {
        return RequestManager.getInstance().isDelegateConnected();
    }

    @Override
    public final void init(Bundle savedInstanceState) {
        DatabaseHelper.getInstance().close();

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            gotoFlag = bundle.getString("gotoFlag");
            xcLoginProcedure = bundle.getBoolean("xcLoginProcedure");
            encryptPwd = bundle.getBoolean(ENCRYPT_PWD_KEY, false);
        }

        // 是否需要重定向到其他页面
        if (gotoFlag != null) {
            hasGotoFlag = true;
        } else {
            hasGotoFlag = false;
        }
        setContentView(com.app.resources.ResourceIds.Layout.mobilelogin_layout);

        header = ((DzhHeader) findViewById(com.app.resources.ResourceIds.Id.addTitle));
        header.setup(this, this);

        passwordInput = (EditText) findViewById(com.app.resources.ResourceIds.Id.ml_password);
        phoneInput = (EditText) findViewById(com.app.resources.ResourceIds.Id.ml_phone);
        phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        phoneInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    loginButton.setBackgroundResource(com.app.resources.ResourceIds.Drawable2.btn_gray_1);
                    loginButton.setTextColor(Color.BLACK);
                    loginButton.setEnabled(false);
                } else {
                    loginButton.setBackgroundResource(com.app.resources.ResourceIds.Drawable2.btn_blue_blue);
                    loginButton.setTextColor(Color.WHITE);
                    loginButton.setEnabled(true);
                }
            }

            public void afterTextChanged(Editable s) {

            }
        });
        loginButton = (Button) findViewById(com.app.resources.ResourceIds.Id.ml_btn);
        loginButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                final MobileLoginChangJiang activity = MobileLoginChangJiang.this;
                final InputMethodManager imm = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.hideSoftInputFromWindow(activity.passwordInput.getWindowToken(), 0);
                if (!isNetworkAvailable()) {
                    Toast.makeText(activity.getApplicationContext(), "网络不给力请重试！", Toast.LENGTH_LONG).show();
                }
                String phoneNum = activity.phoneInput.getText().toString();
                String password = activity.passwordInput.getText().toString();
                if (phoneNum.length() == 0 || password.length() == 0) {
                    Toast emptyToast = Toast.makeText(activity, "　　手机号码、通信密码都必须填写。", Toast.LENGTH_SHORT);
                    emptyToast.setGravity(Gravity.CENTER, 0, 0);
                    emptyToast.show();
                    return;
                }

                if (phoneNum.length() != 11) {
                    Toast lengthToast = Toast.makeText(activity, "　　手机号码须为 11 位。", Toast.LENGTH_SHORT);
                    lengthToast.setGravity(Gravity.CENTER, 0, 0);
                    lengthToast.show();
                    return;
                }

                Toast waitingToast = Toast.makeText(activity, "　　正在验证，请稍候……", Toast.LENGTH_SHORT);
                waitingToast.setGravity(Gravity.CENTER, 0, 0);
                waitingToast.show();
                String phoneNum1 = activity.phoneInput.getText().toString();
                String password1 = activity.passwordInput.getText().toString();

                final TradeResult params = (new TradeResult("13016")).put("2002", phoneNum1).put("2007", password1).put("1750", RequestBuilder.getClientType());
                final RequestPacket[] packets = new RequestPacket[1];
                packets[0] = new RequestPacket(15, params.build());
                activity.verifyRequest = new TradeRequest(packets);
                activity.registRequestListener(activity.verifyRequest);
                activity.sendRequest(activity.verifyRequest);
                activity.getLoadingDialog().show();
            }
        });
        sendPasswordView = (TextView) findViewById(com.app.resources.ResourceIds.Id.ml_sendpassword);
        sendPasswordView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                final MobileLoginChangJiang activity = MobileLoginChangJiang.this;
                if (!isNetworkAvailable()) {
                    Toast.makeText(activity.getApplicationContext(), "网络不给力请重试！", Toast.LENGTH_LONG).show();
                }
                final String phone = activity.phoneInput.getText().toString();
                if (phone.length() == 0) {
                    Toast.makeText(activity, "　　手机号码必须填写。", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    if (phone.length() != 11) {
                        Toast.makeText(activity, "　　手机号码须为 11 位。", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        activity.timerHandler.postDelayed(activity.countdownRunnable, 0);
                        String phoneNum = activity.phoneInput.getText().toString();
                        TradeResult params = (new TradeResult("13028")).put("2002", phoneNum).put("1205", "13");
                        if (activity.encryptPwd) {
                            String password = activity.passwordInput.getText().toString();
                            String encrypted;
                            if (password != null && phoneNum != null && phoneNum.length() > 0 && password.length() > 0) {
                                encrypted = "";
                                // 逐位与手机号异或，每位写成 "0" 加十六进制
                                try {
                                    for (int i = 0; i < password.length(); ++i) {
                                        phoneNum.length();
                                        encrypted = encrypted + "0" + Integer.toHexString(Integer.parseInt(password.substring(i, i + 1))
                                                ^ Integer.parseInt(phoneNum.substring(i, i + 1)));
                                    }
                                } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                                    encrypted = "";
                                }
                            } else {
                                encrypted = "";
                            }
                            params.put("2007", encrypted);  //通信密码密文
                        }

                        params.put("1750", RequestBuilder.getClientType());
                        RequestPacket[] packets = new RequestPacket[1];
                        packets[0] = new RequestPacket(15, params.build());
                        activity.sendCodeRequest = new TradeRequest(packets);
                        activity.registRequestListener(activity.sendCodeRequest);
                        activity.sendRequest(activity.sendCodeRequest);
                        activity.getLoadingDialog().show();
                        return;
                    }
                }
            }
        });
        sendPasswordOriginText = sendPasswordView.getText().toString();

        timerHandler = new Handler();
        countdownRunnable = new Runnable() {
            public final void run() {
                if (countdownMillis > 0) {
                    sendPasswordView.setBackgroundResource(com.app.resources.ResourceIds.Drawable2.btn_gray_gray);
                    sendPasswordView.setTextColor(-5658199);
                    sendPasswordView.setText("请稍候" + countdownMillis / 1000 + "'");
                    sendPasswordView.setEnabled(false);
                    timerHandler.postDelayed(this, countdownStep);
                    countdownMillis -= countdownStep;
                } else { //停止计时
                    timerHandler.removeCallbacks(countdownRunnable);
                    countdownMillis = 30000;
                    sendPasswordView.setBackgroundResource(com.app.resources.ResourceIds.Drawable2.btn_white_white);
                    sendPasswordView.setTextColor(-12563843);
                    sendPasswordView.setText(sendPasswordOriginText);
                    sendPasswordView.setEnabled(true);
                }
            }
        };

        DatabaseHelper.accountTable = null;
        savedValues = new Object[2];

        if (DatabaseHelper.loginInfo != null) { //读取上次保存的手机
            if (DatabaseHelper.loginInfo.length > 0
                    && DatabaseHelper.loginInfo[0].length() == 11) {
                savedValues[0] = DatabaseHelper.loginInfo[0];
                phoneInput.setText((String) savedValues[0]);
                phoneInput.setFocusable(true);
            }
        }

        if (DatabaseHelper.loginInfo != null) { //读取上次保存的通信密码
            if (DatabaseHelper.loginInfo.length > 0
                    && DatabaseHelper.loginInfo[1].length() > 0) {
                savedValues[1] = DatabaseHelper.loginInfo[1];
                passwordInput.setText((String) savedValues[1]);
            }
        }
    }

    /**
     * 发起登录请求
     */
    private void sendLoginRequest() {
        RequestBuilder.reset();
        sessionBytes = RequestPacket.randomKey();
        DelegateCodec codec = new DelegateCodec();
        codec.writeBytes(RequestPacket.toKeyBytes(AppConfig.getQsFlag()));
        codec.writeInt(0);
        codec.writeBytes(RequestPacket.toKeyBytes(phoneInput.getText().toString()));
        codec.writeBytes(sessionBytes);
        int nextId = RequestPacket.nextRandomId();
        int useID = 2139062143;
        try{
            // 四个字节中不能有 0
            byte[] plain = new byte[4];
            plain[0] = (byte)(nextId & 0xFF);
            plain[1] = (byte)((nextId & 0xFF00) >> 8);
            plain[2] = (byte)((nextId & 0xFF0000) >> 16);
            plain[3] = (byte)((nextId & 0xFF000000) >> 24);
            for (int i = 0; i < 4; i++) {
                if (plain[i] == 0) {
                    plain[i] = 1;
                }
            }
            useID = (plain[0] & 0xFF) | ((plain[1] << 8) & 0xFF00) | ((plain[2] << 16) & 0xFF0000) | ((plain[3] << 24) & 0xFF000000);
        } catch (Exception e) {

        }
        codec.writeInt(useID);
        final RequestPacket[] packets = new RequestPacket[1];
        packets[0] = new RequestPacket(13, codec.toByteArray());
        this.loginRequest = new TradeRequest(packets);
        this.registRequestListener(this.loginRequest);
        this.sendRequest(this.loginRequest);
        this.getLoadingDialog().show();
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
        ServerListManager.getInstance();
        this.getLoadingDialog().dismiss();

        if(request == this.sendCodeRequest) {
            RequestPacket packet = ((TradePackResponse)response).response;
            if(RequestPacket.checkConnected(packet, this)) {
                TradeResult result = TradeResult.parse(packet.payload);
                if(!result.isSuccess()) {
                    RequestBuilder.setLoginRequest(null);
                    String errorMsg = result.getString("21009"); //错误信息
                    Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
                    return;
                } else {
                    DatabaseHelper config = DatabaseHelper.getInstance();
                    String phone = this.phoneInput.getText().toString();
                    if (DatabaseHelper.loginInfo == null || DatabaseHelper.loginInfo.length < 2) {
                        DatabaseHelper.loginInfo = new String[2];
                    }
                    DatabaseHelper.loginInfo[0] = phone; //保存手机号
                    DatabaseHelper.loginInfo[1] = ""; //清空密钥
                    config.save(43);
                    Toast.makeText(this, "短信已发送,请查收密钥。", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }

        if(request == this.loginRequest) {
            RequestPacket packet = ((TradePackResponse)response).response;
            if(RequestPacket.checkConnected(packet, this)) {
                DelegateCodec codec = new DelegateCodec(packet.payload);
                boolean verifySuccess = codec.readBoolean();
                byte[] verify1 = codec.readBytes(16);
                byte[] verify2 = codec.readBytes(16);
                int keyId = codec.readInt();
                String key;

                if(verifySuccess) { //验证成功
                    key = this.serverKey;
                    byte[] keyBytes = key.getBytes();
                    byte[] keyData = new byte[verify1.length + keyBytes.length + this.sessionBytes.length];
                    System.arraycopy(verify1, 0, keyData, 0, verify1.length);
                    int offset = verify1.length;
                    System.arraycopy(keyBytes, 0, keyData, offset, keyBytes.length);
                    offset += keyBytes.length;
                    System.arraycopy(this.sessionBytes, 0, keyData, offset, this.sessionBytes.length);
                    keyData = CryptoHash.digest(keyData);
                    byte[] decrypted = CryptoUtil.decrypt(verify2, keyData);
                    if(!RequestPacket.sameBytes(verify1, decrypted)) {
                        Toast errorToast = Toast.makeText(this, "　　验证码错误。", Toast.LENGTH_SHORT);
                        errorToast.setGravity(Gravity.CENTER, 0, 0);
                        errorToast.show();
                    } else {
                        RequestPacket.setSessionKey(keyData, keyId);
                        String phone = this.phoneInput.getText().toString();
                        DatabaseHelper config = DatabaseHelper.getInstance();
                        if (DatabaseHelper.loginInfo == null || DatabaseHelper.loginInfo.length < 2) {
                            DatabaseHelper.loginInfo = new String[2];
                        }
                        DatabaseHelper.loginInfo[0] = phone; //保存手机号
                        DatabaseHelper.loginInfo[1] = key; //保存密钥
                        config.save(43);

                        Bundle loginBundle = new Bundle();
                        loginBundle.putBoolean("accobool", false);
                        if (gotoFlag != null) {
                            loginBundle.putString("gotoFlag", gotoFlag);
                        }
                        loginBundle.putBoolean("xcLoginProcedure", xcLoginProcedure);
                        TradeLogin.needReloginOnResume = false;
                        ServerListManager.getInstance().extras = loginBundle;
                        RequestBuilder.backToLogin((Context) this, 0);
                        RequestManager.getInstance().refresh();
                        this.finish();
                        return;
                    }
                } else {
                    Toast failToast = Toast.makeText(this, "　　验证失败。", Toast.LENGTH_SHORT);
                    failToast.setGravity(Gravity.CENTER, 0, 0);
                    failToast.show();
                }
            }
        }

        if(request == this.accountRequest) {
            RequestPacket packet = ((TradePackResponse)response).response;
            if(RequestPacket.checkConnected(packet, this)) {
                String content = DelegateCodec.decode(packet.payload);
                TradeResult result = TradeResult.parse(content);
                if(!result.isSuccess()) {
                    Toast failToast = Toast.makeText(this, "　　验证失败。", Toast.LENGTH_SHORT);
                    failToast.setGravity(Gravity.CENTER, 0, 0);
                    failToast.show();
                    return;
                } else {
                    ServerListManager.getInstance().region = null;
                    ServerListManager.getInstance().token = null;
                    int valueStart;
                    int valueEnd;
                    int keyIndex = content.indexOf("\u000132003=");
                    if(keyIndex != -1) {
                        valueStart = keyIndex + 7;
                        valueEnd = content.indexOf("\u0001", valueStart);
                        if(valueEnd != -1 && valueEnd > valueStart) {
                            ServerListManager.getInstance().region = content.substring(valueStart, valueEnd).trim();
                        }
                    }

                    keyIndex = content.indexOf("\u000132002=");
                    if(keyIndex != -1) {
                        valueStart = keyIndex + 7;
                        valueEnd = content.indexOf("\u0001", valueStart);
                        if(valueEnd != -1 && valueEnd > valueStart) {
                            ServerListManager.getInstance().token = content.substring(valueStart, valueEnd).trim();
                        }
                    }
                    // 每行三列：1021、1016（为空时取 1019）、1005
                    int rowCount = result.getRowCount();
                    String[][] accounts = new String[rowCount][3];

                    for(int row = 0; row < rowCount; ++row) {
                        accounts[row][0] = result.getString(row, "1021");
                        accounts[row][1] = result.getString(row, "1016");
                        accounts[row][2] = result.getString(row, "1005");
                        if(accounts[row][1] == null || accounts[row][1].trim().length() == 0) {
                            accounts[row][1] = result.getString(row, "1019");
                        }
                    }

                    DatabaseHelper config = DatabaseHelper.getInstance();
                    DatabaseHelper.accountTable = accounts;
                    config.save(25);
                    Bundle loginBundle = new Bundle();
                    loginBundle.putBoolean("accobool", false);

                    if (hasGotoFlag) {
                        loginBundle.putString("gotoFlag", gotoFlag);
                    }
                    loginBundle.putBoolean("xcLoginProcedure", xcLoginProcedure);

                    ServerListManager.getInstance().extras = loginBundle;
                    RequestBuilder.backToLogin((Context) this, 0);
                    finish();
                    return;
                }
            }
        }

        if(request == this.verifyRequest) { //发送登录验证指令成功后 发送登录请求
            RequestPacket packet = ((TradePackResponse)response).response;
            if(RequestPacket.checkConnected(packet, this)) {
                TradeResult result = TradeResult.parse(packet.payload);
                if(!result.isSuccess()) {
                    RequestBuilder.setLoginRequest(null);
                    String errorMsg = result.getString("21009");
                    Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
                } else {
                    // 由 1208 字段前 12 位与手机号计算 serverKey
                    serverKey = decodeWithPhone(result.getString("1208").trim().substring(0, 12));
                    sendLoginRequest();
                }
            }
        }
    }

    /**
     * 手机号解密方式
     */
    private String decodeWithPhone(String reqServerKey) {
        String phone = phoneInput.getText().toString();
        long w;
        long m;
        String resultStr = "";
        try {
            String[] plainLong = new String[reqServerKey.length() / 2];
            for (int i = 0; i < reqServerKey.length(); i+=2) {
                plainLong[i/2] = "" + parseLongOrZero(reqServerKey.substring(i, i + 2), 16);
            }

            String hashStr = phone;
            while (hashStr.length() < plainLong.length) {
                hashStr = hashStr + phone;
            }
            hashStr = hashStr.substring(0, plainLong.length);

            for (int i = 0; i < plainLong.length; i++ ) {
                String k = hashStr.substring(i, i+1);
                w = parseLongOrZero(k, 0);
                m = parseLongOrZero(plainLong[i], 0);
                long encord = w ^ m;
                resultStr = resultStr +encord;
            }
        } catch (final Exception e) {
        }
        return resultStr;
    }

    private static long parseLongOrZero(final String string, final int radix) {
        long result = 0;
        try {
            if (radix == 0) {
                result = Long.parseLong(string);
            } else {
                result = Long.parseLong(string, radix);
            }
        } catch (final Exception e) {
        }
        return result;
    }

    private void showNetworkToast(int type) {
        if (type == 0) {
            Toast toast = Toast.makeText(this, "未从服务器上取到数据请重试！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (type == 1) {
            Toast toast = Toast.makeText(this, "  网络连接超时请重试......", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (type == 2) {
            Toast toast = Toast.makeText(this, "  网络连接异常请重试......", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    public void netException(Request request, Exception e) {
        if (request == this.loginRequest) {
            ServerListManager.getInstance();
            RequestManager.getInstance().refresh();
        }
        if (this.getLoadingDialog().isShowing()) {
            this.showNetworkToast(2);
            this.getLoadingDialog().dismiss();
        }
    }

    @Override
    public void handleTimeout(Request request) {
        if (request == this.loginRequest) {
            ServerListManager.getInstance();
            RequestManager.getInstance().refresh();
        }
        if (this.getLoadingDialog().isShowing()) {
            this.showNetworkToast(1);
            this.getLoadingDialog().dismiss();
        }
    }

    @Override
    public final boolean onHeaderButtonClick(View v) {
        int i = ((Integer) v.getTag()).intValue();
        if (i == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        deviceInfo = AppConfig.getQsName();
        config.style = 40;
        config.title = deviceInfo; //标题
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader header) {
        this.header = header;
    }

    protected final void onReady() {
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        this.header.refresh();
    }
}
