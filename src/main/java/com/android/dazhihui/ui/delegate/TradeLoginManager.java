package com.android.dazhihui.ui.delegate;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.widget.Toast;

import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.PacketRequest;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.ui.delegate.config.ContactInfo;
import com.android.dazhihui.ui.delegate.config.TradeConstants;
import com.android.dazhihui.ui.delegate.model.AccountManager;
import com.android.dazhihui.ui.delegate.model.CryptoHash;
import com.android.dazhihui.ui.delegate.model.CryptoUtil;
import com.android.dazhihui.ui.delegate.model.DelegateCodec;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.crypto.CertInfo;
import com.android.dazhihui.ui.delegate.model.crypto.LoginUser;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessMenu;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.ApproriatenessTest;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.TradeLogin;
import com.android.dazhihui.ui.delegate.screen.TradeMainFragment;
import com.android.dazhihui.ui.delegate.screen.bank.BankTransferConfig;
import com.android.dazhihui.ui.delegate.screen.fund.FundMenu;
import com.android.dazhihui.ui.delegate.screen.fund.RiskEvaluationNew;
import com.android.dazhihui.ui.delegate.screen.margin.MarColVerify;
import com.android.dazhihui.ui.delegate.screen.margin.MarginState;
import com.android.dazhihui.ui.delegate.screen.newTrade.NewTradeState;
import com.android.dazhihui.ui.delegate.screen.stockoptions.StockOptionHelper;
import com.android.dazhihui.ui.delegate.screen.trade.AuthenticationPass;
import com.android.dazhihui.ui.delegate.screen.trade.EarmarkedEitor;
import com.android.dazhihui.ui.delegate.screen.trade.Security;
import com.android.dazhihui.ui.delegate.screen.trade.TradeLoginInfoScreen;
import com.android.dazhihui.ui.model.X509cer;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.BaseFragment;
import com.android.dazhihui.ui.screen.stock.MainScreen;
import com.android.dazhihui.ui.server.ServerListManager;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.AppLogger;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.util.TradePrompt;
import com.android.dazhihui.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

public final class TradeLoginManager
        extends Observable
        implements ResponseListener
{
    public static TradeRequest pendingRequest;
    public static byte[] pendingData;
    public static BaseActivity pendingActivity;
    public static BaseFragment pendingFragment;
    private static TradeLoginManager instance;
    OrderListener listener;
    public ContactInfo currentAccount;
    public ArrayList<ContactInfo> loggedAccounts;
    private byte[] clientRandom;
    private LoginCallback certCallback;
    public String loginInfo = "";
    /** The account a switch from the quick trade bar goes to; "" for none. */
    public String account = "";
    public boolean active = false;
    public int state = 0;
    TradeRequest confirmRequest = null;
    private Handler reconnectHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public final void handleMessage(Message message)
        {
            if (RequestManager.getInstance().networkAvailable) {
                RequestManager.getInstance().connectDelegate();
            }
        }
    };
    private TradeRequest handshakeRequest = null;
    private TradeRequest accountQueryRequest = null;
    private PacketRequest certRequest = null;
    private PacketRequest keyExchangeRequest = null;
    private PacketRequest smCertRequest = null;
    private PacketRequest smKeyExchangeRequest = null;
    private TradeRequest loginRequest = null;

    private void sendConfirmRequest()
    {
        TradeResult request = new TradeResult("12120");
        request.put("1205", "13").put("1203", this.currentAccount.name).put("1016", this.currentAccount.email).put("1005", this.currentAccount.city).put("1030", this.currentAccount.remark)
                .put("1207", "0").put("1202", "android " + com.android.dazhihui.AppConfig.getInstance().clientVersion).put("6129", RequestBuilder.getDeviceId()).put("6130", RequestBuilder.deviceModel).put("6131", RequestBuilder.deviceBrand)
                .put("6260", RequestBuilder.getNetworkType()).put("6183", "Android OS Version " + Build.VERSION.RELEASE).put("1750", RequestBuilder.getClientType());
        if (this.currentAccount.level == 1) {
            request.put("1552", "1");
        }
        RequestPacket[] packets = {new RequestPacket(request.build())};
        this.confirmRequest = new TradeRequest(packets);
        this.confirmRequest.setListener(this);
        RequestManager.getInstance().sendRequest(this.confirmRequest);
    }

    private TradeLoginManager()
    {
    }

    public static TradeLoginManager getInstance()
    {
        if (instance == null) {
            instance = new TradeLoginManager();
        }
        return instance;
    }

    final void sendLoginRequest()
    {
        if (this.currentAccount.level == 0)
        {
            RequestBuilder.tradeType = 0;
            RequestBuilder.tradeTypeName = "trade";
            String email = this.currentAccount.email;
            String remark = this.currentAccount.remark;
            String fax = this.currentAccount.fax;
            String phone = this.currentAccount.phone;
            Cursor cursor = DatabaseHelper.getInstance().queryDict(RequestBuilder.tradeTypeName);
            int columnIndex = cursor.getColumnIndex("dict_key");
            String dictKey = columnIndex != -1 && cursor.getCount() > 0 ? cursor.getString(columnIndex) : "";
            cursor.close();
            TradeResult request = new TradeResult("11100");
            request.put("1205", "13").put("1203", this.currentAccount.name).put("1016", email).put("1019", email).put("1005", this.currentAccount.city == null ? "" : this.currentAccount.city)
                    .put("1030", remark).put("1325", "0,").put("1329", dictKey).put("1330", "1").put("1021", this.currentAccount.address)
                    .put("1202", "android " + com.android.dazhihui.AppConfig.getInstance().clientVersion).put("6129", RequestBuilder.getDeviceId()).put("6130", RequestBuilder.deviceModel).put("6131", RequestBuilder.deviceBrand)
                    .put("6260", RequestBuilder.getNetworkType()).put("6183", "Android OS Version " + Build.VERSION.RELEASE).put("1750", RequestBuilder.getClientType());
            if (RequestBuilder.hasMenu(R.array.TradeMenuMainIds)) {
                request.put("6105", "1");
            }
            // Field 1325 is "count,id,id,...": each step appends ids and raises the leading count
            String funcList;
            int commaIndex;
            String countText;
            StringBuilder merged;
            StringBuilder ids;
            int count;
            String rest;

            funcList = request.getString("1325");
            commaIndex = funcList.indexOf(",");
            countText = funcList.substring(0, commaIndex);
            merged = new StringBuilder();
            ids = new StringBuilder().append("11105,").append("11133,").append("11135,")
                    .append("11141,").append("11143,").append("11137,").append("11147,").append("11151,")
                    .append("11153,").append("12887,").append("11165");
            count = Integer.valueOf(countText);
            rest = funcList.substring(commaIndex + 1, funcList.length());
            merged.append(count + 11).append(",");
            if ((rest != null) && (rest.length() > 0)) {
                merged.append(rest).append(",");
            }
            request.put("1325", merged.append(ids).toString());

            funcList = request.getString("1325");
            commaIndex = funcList.indexOf(",");
            countText = funcList.substring(0, commaIndex);
            merged = new StringBuilder();
            ids = new StringBuilder().append("11125,").append("12093,").append("12099,")
                    .append("12097");
            count = Integer.valueOf(countText);
            rest = funcList.substring(commaIndex + 1, funcList.length());
            merged.append(count + 4).append(",");
            if ((rest != null) && (rest.length() > 0)) {
                merged.append(rest).append(",");
            }
            request.put("1325", merged.append(ids).toString());

            funcList = request.getString("1325");
            commaIndex = funcList.indexOf(",");
            countText = funcList.substring(0, commaIndex);
            merged = new StringBuilder();
            ids = new StringBuilder().append("11149,").append("12025,").append("12935,")
                    .append("12927,").append("12925,").append("18013,").append("12557,").append("18007");
            count = Integer.valueOf(countText);
            rest = funcList.substring(commaIndex + 1, funcList.length());
            merged.append(count + 8).append(",");
            if ((rest != null) && (rest.length() > 0)) {
                merged.append(rest).append(",");
            }
            request.put("1325", merged.append(ids).toString());

            funcList = request.getString("1325");
            commaIndex = funcList.indexOf(",");
            countText = funcList.substring(0, commaIndex);
            merged = new StringBuilder();
            ids = new StringBuilder().append("11917,").append("11909,").append("11913,")
                    .append("11907,").append("11165,").append("11927,").append("12087,").append("11119,")
                    .append("12375");
            count = Integer.valueOf(countText);
            rest = funcList.substring(commaIndex + 1, funcList.length());
            merged.append(count + 9).append(",");
            if ((rest != null) && (rest.length() > 0)) {
                merged.append(rest).append(",");
            }
            request.put("1325", merged.append(ids).toString());

            funcList = request.getString("1325");
            commaIndex = funcList.indexOf(",");
            countText = funcList.substring(0, commaIndex);
            merged = new StringBuilder();
            ids = new StringBuilder().append("12191,").append("12195,").append("12199,")
                    .append("12207,").append("12209,").append("12211,").append("12217,").append("12219,")
                    .append("12221,").append("12215,").append("12285,").append("12287,").append("12289,")
                    .append("12291,").append("12329,").append("12341,").append("12203,").append("12249,")
                    .append("12287,").append("12403,").append("12411,").append("12407,").append("12979,")
                    .append("12419");
            count = Integer.valueOf(countText);
            rest = funcList.substring(commaIndex + 1, funcList.length());
            merged.append(count + 24).append(",");
            if ((rest != null) && (rest.length() > 0)) {
                merged.append(rest).append(",");
            }
            request.put("1325", merged.append(ids).toString());

            funcList = request.getString("1325");
            commaIndex = funcList.indexOf(",");
            countText = funcList.substring(0, commaIndex);
            merged = new StringBuilder();
            ids = new StringBuilder().append("12437,").append("12439,").append("12441");
            count = Integer.valueOf(countText);
            rest = funcList.substring(commaIndex + 1, funcList.length());
            merged.append(count + 3).append(",");
            if ((rest != null) && (rest.length() > 0)) {
                merged.append(rest).append(",");
            }
            request.put("1325", merged.append(ids).toString());

            funcList = request.getString("1325");
            commaIndex = funcList.indexOf(",");
            countText = funcList.substring(0, commaIndex);
            merged = new StringBuilder();
            ids = new StringBuilder().append("12655,").append("12657,").append("12667,")
                    .append("12659,").append("12661,").append("12663,").append("12665,").append("12677,")
                    .append("12775,").append("12777,").append("12779,").append("12815,").append("12817,")
                    .append("12819,").append("12821,").append("12823,").append("12987,").append("12995");
            count = Integer.valueOf(countText);
            rest = funcList.substring(commaIndex + 1, funcList.length());
            merged.append(count + 18).append(",");
            if ((rest != null) && (rest.length() > 0)) {
                merged.append(rest).append(",");
            }
            request.put("1325", merged.append(ids).toString());

            funcList = request.getString("1325");
            commaIndex = funcList.indexOf(",");
            countText = funcList.substring(0, commaIndex);
            merged = new StringBuilder();
            ids = new StringBuilder().append("12519,").append("12599,").append("12601,")
                    .append("12623,").append("22027");
            count = Integer.valueOf(countText);
            rest = funcList.substring(commaIndex + 1, funcList.length());
            merged.append(count + 5).append(",");
            if ((rest != null) && (rest.length() > 0)) {
                merged.append(rest).append(",");
            }
            request.put("1325", merged.append(ids).toString());

            funcList = request.getString("1325");
            commaIndex = funcList.indexOf(",");
            countText = funcList.substring(0, commaIndex);
            merged = new StringBuilder();
            ids = new StringBuilder().append("12693,").append("12699,").append("12703,")
                    .append("12705,").append("12709,").append("12707,").append("12697,").append("12711,")
                    .append("12899,").append("12715,").append("12719,").append("12721,").append("12997");
            count = Integer.valueOf(countText);
            rest = funcList.substring(commaIndex + 1, funcList.length());
            merged.append(count + 13).append(",");
            if ((rest != null) && (rest.length() > 0)) {
                merged.append(rest).append(",");
            }
            request.put("1325", merged.append(ids).toString());

            funcList = request.getString("1325");
            commaIndex = funcList.indexOf(",");
            countText = funcList.substring(0, commaIndex);
            merged = new StringBuilder();
            ids = new StringBuilder().append("12849,").append("12861,").append("12863,")
                    .append("12865,").append("12855,").append("12859");
            count = Integer.valueOf(countText);
            rest = funcList.substring(commaIndex + 1, funcList.length());
            merged.append(count + 6).append(",");
            if ((rest != null) && (rest.length() > 0)) {
                merged.append(rest).append(",");
            }
            request.put("1325", merged.append(ids).toString());

            funcList = request.getString("1325");
            commaIndex = funcList.indexOf(",");
            countText = funcList.substring(0, commaIndex);
            merged = new StringBuilder();
            ids = new StringBuilder().append("18011,").append("12915,").append("12913,")
                    .append("12921,").append("12919,").append("12903,").append("12917");
            count = Integer.valueOf(countText);
            rest = funcList.substring(commaIndex + 1, funcList.length());
            merged.append(count + 7).append(",");
            if ((rest != null) && (rest.length() > 0)) {
                merged.append(rest).append(",");
            }
            request.put("1325", merged.append(ids).toString());

            funcList = request.getString("1325");
            commaIndex = funcList.indexOf(",");
            countText = funcList.substring(0, commaIndex);
            merged = new StringBuilder();
            ids = new StringBuilder().append("12345,").append("12347");
            count = Integer.valueOf(countText);
            rest = funcList.substring(commaIndex + 1, funcList.length());
            merged.append(count + 2).append(",");
            if ((rest != null) && (rest.length() > 0)) {
                merged.append(rest).append(",");
            }
            request.put("1325", merged.append(ids).toString());

            funcList = request.getString("1325");
            commaIndex = funcList.indexOf(",");
            countText = funcList.substring(0, commaIndex);
            merged = new StringBuilder();
            ids = new StringBuilder().append("12389,").append("12391,").append("12395,")
                    .append("12397,").append("12399,").append("12401");
            count = Integer.valueOf(countText);
            rest = funcList.substring(commaIndex + 1, funcList.length());
            merged.append(count + 6).append(",");
            if ((rest != null) && (rest.length() > 0)) {
                merged.append(rest).append(",");
            }
            request.put("1325", merged.append(ids).toString());

            funcList = request.getString("1325");
            commaIndex = funcList.indexOf(",");
            countText = funcList.substring(0, commaIndex);
            merged = new StringBuilder();
            ids = new StringBuilder().append("12293,").append("12295,").append("12299,")
                    .append("12301,").append("12303,").append("12311,").append("12315,").append("12317,")
                    .append("12319,").append("12383,").append("12377,").append("12455,").append("12303,")
                    .append("12521,").append("12457,").append("12977,").append("12299");
            count = Integer.valueOf(countText);
            rest = funcList.substring(commaIndex + 1, funcList.length());
            merged.append(count + 17).append(",");
            if ((rest != null) && (rest.length() > 0)) {
                merged.append(rest).append(",");
            }
            request.put("1325", merged.append(ids).toString());

            funcList = request.getString("1325");
            commaIndex = funcList.indexOf(",");
            countText = funcList.substring(0, commaIndex);
            merged = new StringBuilder();
            ids = new StringBuilder().append("12611,").append("12617,").append("12615,")
                    .append("12625,").append("12619,").append("12627,").append("12621,").append("12605");
            count = Integer.valueOf(countText);
            rest = funcList.substring(commaIndex + 1, funcList.length());
            merged.append(count + 8).append(",");
            if ((rest != null) && (rest.length() > 0)) {
                merged.append(rest).append(",");
            }
            request.put("1325", merged.append(ids).toString());

            funcList = request.getString("1325");
            commaIndex = funcList.indexOf(",");
            countText = funcList.substring(0, commaIndex);
            merged = new StringBuilder();
            ids = new StringBuilder().append("12339");
            count = Integer.valueOf(countText);
            rest = funcList.substring(commaIndex + 1, funcList.length());
            merged.append(count + 1).append(",");
            if ((rest != null) && (rest.length() > 0)) {
                merged.append(rest).append(",");
            }
            request.put("1325", merged.append(ids).toString());

            if (AppConfig.getAppFlag() == 8621)
            {
                funcList = request.getString("1325");
                commaIndex = funcList.indexOf(",");
                countText = funcList.substring(0, commaIndex);
                merged = new StringBuilder();
                ids = new StringBuilder().append("12729,").append("12731,").append("12733,")
                        .append("12735,").append("12737,").append("12739,").append("12741,").append("12743,")
                        .append("12771");
                count = Integer.valueOf(countText);
                rest = funcList.substring(commaIndex + 1, funcList.length());
                merged.append(count + 9).append(",");
                if ((rest != null) && (rest.length() > 0)) {
                    merged.append(rest).append(",");
                }
                request.put("1325", merged.append(ids).toString());
            }
            boolean alreadyLogged = false;
            if ((this.loggedAccounts != null) && (this.loggedAccounts.size() > 0)) {
                for (ContactInfo info : this.loggedAccounts) {
                    if (info.email.equals(this.currentAccount.email) && info.level == 0) {
                        alreadyLogged = true;
                        break;
                    }
                }
            }
            if (alreadyLogged) {
                request.put("2316", "1");
            } else {
                request.put("1324", phone.equals("6") ? "" : fax);
                request.put("1332", phone);
            }
            RequestPacket[] packets = {new RequestPacket(request.build())};
            this.loginRequest = new TradeRequest(packets);
            this.loginRequest.setListener(this);
            RequestManager.getInstance().sendRequest(this.loginRequest);
        }
        else if (this.currentAccount.level == 1)
        {
            sendMarginQuery();
        }
        else if (this.currentAccount.level == 2)
        {
            sendStockOptionsQuery();
        }
    }

    private static void showWarnDialog(String message)
    {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setTitle(PushManager.getInstance().activity.getString(R.string.warn));
        dialog.message = message;
        dialog.setPositiveButton(PushManager.getInstance().activity.getString(R.string.confirm), null);
        dialog.show(PushManager.getInstance().activity);
    }

    @Override
    public final void handleResponse(Request request, Response response)
    {
        int index = 0;
        ServerListManager.getInstance();
        if (request == this.handshakeRequest)
        {
            RequestPacket packet = ((TradePackResponse) response).response;
            if (RequestPacket.checkConnected(packet, PushManager.getInstance().activity))
            {
                DelegateCodec codec = new DelegateCodec(packet.payload);
                boolean ok = codec.readBoolean();
                byte[] serverRandom = codec.readBytes(16);
                byte[] encrypted = codec.readBytes(16);
                int sessionId = codec.readInt();
                if (ok)
                {
                    byte[] passwordBytes = (this.currentAccount != null ? this.currentAccount.company : DatabaseHelper.loginInfo[1]).getBytes();
                    byte[] seed = new byte[serverRandom.length + passwordBytes.length + this.clientRandom.length];
                    System.arraycopy(serverRandom, 0, seed, 0, serverRandom.length);
                    System.arraycopy(passwordBytes, 0, seed, serverRandom.length, passwordBytes.length);
                    System.arraycopy(this.clientRandom, 0, seed, passwordBytes.length + serverRandom.length, this.clientRandom.length);
                    byte[] sessionKey = CryptoHash.digest(seed);
                    if (!RequestPacket.sameBytes(serverRandom, CryptoUtil.decrypt(encrypted, sessionKey)))
                    {
                        if (this.listener != null)
                        {
                            this.listener.onCancel();
                            this.listener = null;
                            ConfirmDialog dialog = new ConfirmDialog();
                            dialog.setTitle("提示信息");
                            dialog.message = "　　通信密码错误。";
                            dialog.setPositiveButton("确定", new ConfirmDialog.ConfirmListener()
                            {
                                @Override
                                public final void onListener()
                                {
                                    RequestBuilder.backToLogin(PushManager.getInstance().activity);
                                }
                            });
                            dialog.cancelListener = new ConfirmDialog.ConfirmListener()
                            {
                                @Override
                                public final void onListener()
                                {
                                    RequestBuilder.backToLogin(PushManager.getInstance().activity);
                                }
                            };
                            dialog.show(PushManager.getInstance().activity);
                        }
                        else
                        {
                            showReloginDialog();
                        }
                        this.state = 0;
                        applyLoginData(this.currentAccount);
                    }
                    else
                    {
                        RequestPacket.setSessionKey(sessionKey, sessionId);
                        if ((Boolean) this.handshakeRequest.tag)
                        {
                            this.state = 1;
                            sendLoginRequest();
                        }
                        else if (RequestBuilder.isLoggedIn())
                        {
                            if (this.listener != null)
                            {
                                this.listener.onFinish();
                                this.listener = null;
                            }
                            this.state = 5;
                            RequestBuilder.connected = true;
                            AccountManager.getInstance(PushManager.getInstance().activity).onLoginSuccess();
                            if ((pendingRequest != null) && (pendingData != null))
                            {
                                if ((pendingFragment == null) && (pendingActivity != null) && (!pendingActivity.isFinishing()))
                                {
                                    RequestPacket[] packets = {new RequestPacket(pendingData)};
                                    pendingRequest.packets = packets;
                                    pendingActivity.registRequestListener(pendingRequest);
                                    pendingActivity.sendRequest(pendingRequest);
                                }
                                else if ((pendingFragment != null) && (pendingFragment.isAdded()) && (pendingActivity != null) && (!pendingActivity.isFinishing()))
                                {
                                    RequestPacket[] packets = {new RequestPacket(pendingData)};
                                    pendingRequest.packets = packets;
                                    pendingFragment.registRequestListener(pendingRequest);
                                    pendingFragment.sendRequest(pendingRequest);
                                }
                            }
                        }
                        else
                        {
                            this.state = 0;
                        }
                    }
                }
                else
                {
                    if (this.listener != null)
                    {
                        this.listener.onCancel();
                        this.listener = null;
                        ConfirmDialog dialog = new ConfirmDialog();
                        dialog.setTitle("提示信息");
                        dialog.message = "验证失败";
                        dialog.setPositiveButton("确定", new ConfirmDialog.ConfirmListener()
                        {
                            @Override
                            public final void onListener()
                            {
                                RequestBuilder.backToLogin(PushManager.getInstance().activity);
                            }
                        });
                        dialog.cancelListener = new ConfirmDialog.ConfirmListener()
                        {
                            @Override
                            public final void onListener()
                            {
                                RequestBuilder.backToLogin(PushManager.getInstance().activity);
                            }
                        };
                        dialog.show(PushManager.getInstance().activity);
                    }
                    else
                    {
                        showReloginDialog();
                        AppLogger.debug("D协议握手失败");
                    }
                    this.state = 0;
                    applyLoginData(this.currentAccount);
                }
            }
        }
        if (request == this.certRequest)
        {
            RequestPacket packet = ((TradePackResponse) response).response;
            if (RequestPacket.checkConnected(packet, PushManager.getInstance().activity))
            {
                this.state = 0;
                DelegateCodec.decode(packet.payload);
                if (!X509cer.setX509(TradeResult.parse(packet.payload).getString(0, "9030").getBytes())) {
                    if (this.certCallback != null)
                    {
                        this.certCallback.onFailure();
                        this.certCallback = null;
                    }
                    Toast.makeText(PushManager.getInstance().activity, "校验证书失败！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (X509cer.cer == null)
                {
                    InputStream stream;
                    try
                    {
                        stream = PushManager.getInstance().activity.getAssets().open("root.cer");
                        X509cer.setCer(stream);
                    }
                    catch (IOException e)
                    {
                        if (this.certCallback != null)
                        {
                            this.certCallback.onFailure();
                            this.certCallback = null;
                        }
                        Toast.makeText(PushManager.getInstance().activity, "加载本地证书失败！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try
                    {
                        stream.close();
                    }
                    catch (IOException e) {}
                }
                try
                {
                    X509cer.x509cer.verify(X509cer.cer.getPublicKey());
                }
                catch (InvalidKeyException e)
                {
                    if (this.certCallback != null)
                    {
                        this.certCallback.onFailure();
                        this.certCallback = null;
                    }
                    Toast.makeText(PushManager.getInstance().activity, "证书验证失败！", Toast.LENGTH_SHORT).show();
                    return;
                }
                catch (CertificateException e)
                {
                    if (this.certCallback != null)
                    {
                        this.certCallback.onFailure();
                        this.certCallback = null;
                    }
                    Toast.makeText(PushManager.getInstance().activity, "证书验证失败！", Toast.LENGTH_SHORT).show();
                    return;
                }
                catch (NoSuchAlgorithmException e)
                {
                    if (this.certCallback != null)
                    {
                        this.certCallback.onFailure();
                        this.certCallback = null;
                    }
                    Toast.makeText(PushManager.getInstance().activity, "证书验证失败！", Toast.LENGTH_SHORT).show();
                    return;
                }
                catch (NoSuchProviderException e)
                {
                    if (this.certCallback != null)
                    {
                        this.certCallback.onFailure();
                        this.certCallback = null;
                    }
                    Toast.makeText(PushManager.getInstance().activity, "证书验证失败！", Toast.LENGTH_SHORT).show();
                    return;
                }
                catch (SignatureException e)
                {
                    if (this.certCallback != null)
                    {
                        this.certCallback.onFailure();
                        this.certCallback = null;
                    }
                    Toast.makeText(PushManager.getInstance().activity, "证书验证失败！", Toast.LENGTH_SHORT).show();
                    return;
                }
                exchangeKey(((boolean[]) this.certRequest.tag)[0]);
            }
            else if (this.certCallback != null)
            {
                this.certCallback.onFailure();
                this.certCallback = null;
            }
        }
        else if (request == this.keyExchangeRequest)
        {
            RequestPacket packet = ((TradePackResponse) response).response;
            if (RequestPacket.checkConnected(packet, PushManager.getInstance().activity))
            {
                this.state = 0;
                DelegateCodec.decode(packet.payload);
                TradeResult result = TradeResult.parse(packet.payload);
                RequestPacket.setSessionInfo(result.getInt(0, "1208"), result.getString(0, "9033"));
                result.getString(0, "9030");
                result.getString(0, "9031");
                result.getString(0, "9032");
                result.getString(0, "9034");
                if (this.certCallback != null)
                {
                    this.certCallback.onSuccess();
                    this.certCallback = null;
                }
                if (((boolean[]) this.keyExchangeRequest.tag)[0])
                {
                    this.state = 1;
                    sendLoginRequest();
                }
                else if (RequestBuilder.isLoggedIn())
                {
                    if (this.listener != null)
                    {
                        this.listener.onFinish();
                        this.listener = null;
                    }
                    this.state = 5;
                    RequestBuilder.connected = true;
                    AccountManager.getInstance(PushManager.getInstance().activity).onLoginSuccess();
                    if ((pendingRequest != null) && (pendingData != null))
                    {
                        if ((pendingFragment == null) && (pendingActivity != null) && (!pendingActivity.isFinishing()))
                        {
                            RequestPacket[] packets = {new RequestPacket(pendingData)};
                            pendingRequest.packets = packets;
                            pendingActivity.registRequestListener(pendingRequest);
                            pendingActivity.sendRequest(pendingRequest);
                        }
                        else if ((pendingFragment != null) && (pendingFragment.isAdded()) && (pendingActivity != null) && (!pendingActivity.isFinishing()))
                        {
                            RequestPacket[] packets = {new RequestPacket(pendingData)};
                            pendingRequest.packets = packets;
                            pendingFragment.registRequestListener(pendingRequest);
                            pendingFragment.sendRequest(pendingRequest);
                        }
                    }
                }
            }
            else if (this.certCallback != null)
            {
                this.certCallback.onFailure();
                this.certCallback = null;
            }
        }
        else if (request == this.loginRequest)
        {
            RequestPacket packet = ((TradePackResponse) response).response;
            if (RequestPacket.checkConnected(packet, PushManager.getInstance().activity))
            {
                String text = DelegateCodec.decode(packet.payload);
                TradeResult result = TradeResult.parse(packet.payload);
                if (!result.isSuccess())
                {
                    int confirmFlag = result.getInt("1459");
                    if ((AppConfig.getAppFlag() == 8647) && (confirmFlag == 1))
                    {
                        String message = result.getString("21009");
                        final ConfirmDialog dialog = new ConfirmDialog();
                        dialog.setTitle("提示信息");
                        dialog.message = message;
                        dialog.setPositiveButton("确定", new ConfirmDialog.ConfirmListener()
                        {
                            @Override
                            public final void onListener()
                            {
                                sendConfirmRequest();
                                MainScreen mainScreen = PushManager.getInstance().activity instanceof MainScreen ? (MainScreen) PushManager.getInstance().activity : null;
                                if ((mainScreen != null) && (!mainScreen.isFinishing()) && (mainScreen.getContainer().getSelectedTab() == RequestBuilder.TRADE_TAB))
                                {
                                    TradeMainFragment fragment = (TradeMainFragment) mainScreen.getContainer().getFragmentCache().tradeFragment;
                                    if (fragment.pageType == 0) {
                                        ((TradeLogin) fragment.currentFragment).refreshCaptcha();
                                    }
                                }
                            }
                        });
                        dialog.setNegativeButton("取消", new ConfirmDialog.ConfirmListener()
                        {
                            @Override
                            public final void onListener()
                            {
                                dialog.dismiss();
                                MainScreen mainScreen = PushManager.getInstance().activity instanceof MainScreen ? (MainScreen) PushManager.getInstance().activity : null;
                                if ((mainScreen != null) && (!mainScreen.isFinishing()) && (mainScreen.getContainer().getSelectedTab() == RequestBuilder.TRADE_TAB))
                                {
                                    TradeMainFragment fragment = (TradeMainFragment) mainScreen.getContainer().getFragmentCache().tradeFragment;
                                    if (fragment.pageType == 0) {
                                        ((TradeLogin) fragment.currentFragment).refreshCaptcha();
                                    }
                                }
                            }
                        });
                        dialog.show(PushManager.getInstance().activity);
                    }
                    else
                    {
                        ConfirmDialog dialog = new ConfirmDialog();
                        dialog.message = result.getString("21009");
                        dialog.setPositiveButton("确认", null);
                        dialog.show(PushManager.getInstance().activity);
                    }
                    if (this.listener != null)
                    {
                        this.listener.onCancel();
                        this.listener = null;
                    }
                    else
                    {
                        showReloginDialog();
                    }
                    this.state = 0;
                    applyLoginData(this.currentAccount);
                    RequestBuilder.setLoginRequest(null);
                }
                else
                {
                    if (TradeLogin.earmarkActivating)
                    {
                        TradeLogin.earmarkActivating = false;
                        TradeLogin.earmarkData = null;
                        Toast toast = Toast.makeText(PushManager.getInstance().activity, TradeLogin.earmarkActivated ? "预埋单激活成功" : "激活失败", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        TradeLogin.earmarkActivated = false;
                    }
                    this.state = 5;
                    TradeConstants.sessionId = result.getString(0, "21010");
                    RequestBuilder.setLoginRequest(new TradeResult(null)
                            .put("21010", TradeConstants.sessionId).put("1205", "13")
                            .put("1207", result.getString(0, "1207")).put("1203", DatabaseHelper.loginInfo[0])
                            .put("1005", result.getString(0, "1005")).put("1016", result.getString(0, "1016")).put("1030", this.currentAccount.remark).put("6129", RequestBuilder.getDeviceId())
                            .put("6130", RequestBuilder.deviceModel).put("6131", RequestBuilder.deviceBrand).put("6260", RequestBuilder.getNetworkType()).put("1202", "android " + com.android.dazhihui.AppConfig.getInstance().clientVersion)
                            .put("6183", "Android OS Version " + Build.VERSION.RELEASE).put("9006", "").put("2315", "")
                            .put("1750", RequestBuilder.getClientType()));
                    TradeLogin.loginSuccess = true;
                    if (AppConfig.getAppFlag() == 8654)
                    {
                        Security.certSerial = result.getString(0, "9028");
                        Security.certIssuer = result.getString(0, "9027");
                        Security.certSubject = result.getString(0, "9029");
                        Security.branchNo = result.getString(0, "1204");
                        Security.accountType = result.getString(0, "1203");
                        Security.reservedInfo = result.getString(0, "9007");
                        String status = result.getString(0, "1677");
                        if ((status != null) && (!status.equals(""))) {
                            Security.status = AccountMasker.toInt(status);
                        }
                    }
                    if (AppConfig.getAppFlag() == 8617)
                    {
                        String certFlag = result.getString(0, "1675");
                        String smsFlag = result.getString(0, "1676");
                        if ("1".equals(certFlag)) {
                            AuthenticationPass.currentState = AuthenticationPass.STATE_SET;
                        }
                        if (("1".equals(smsFlag)) && (AuthenticationPass.currentState == AuthenticationPass.STATE_DEFAULT)) {
                            AuthenticationPass.currentState = AuthenticationPass.STATE_CHANGED;
                        }
                    }
                    RequestBuilder.setServerTime(result.getString(0, "1215"), result.getString(0, "1216"));
                    if (!PushManager.getInstance().activity.getSharedPreferences("data", 0).getString("time", "").equals(result.getString(0, "1215")))
                    {
                        String date = result.getString(0, "1215");
                        SharedPreferences.Editor editor = PushManager.getInstance().activity.getSharedPreferences("data", 0).edit();
                        editor.putString("time", date);
                        editor.commit();
                        clearCachedTables();
                    }
                    String lockInfo = result.getString(0, "6145");
                    String marketInfo = result.getString(0, "6011");
                    if (!TextUtils.isEmpty(marketInfo))
                    {
                        if (marketInfo.contains(",2,"))
                        {
                            String[] parts = marketInfo.substring(marketInfo.indexOf(",") + 1, marketInfo.indexOf(",2,")).split(",");
                            TradeConstants.shareholderCode = parts[parts.length - 1 - 1];
                        }
                        else if (marketInfo.contains(",1,"))
                        {
                            String[] parts = marketInfo.substring(marketInfo.indexOf(",") + 1, marketInfo.indexOf(",1,")).split(",");
                            TradeConstants.shareholderCode = parts[parts.length - 1 - 1];
                        }
                        else
                        {
                            TradeConstants.shareholderCode = "";
                        }
                    }
                    if (lockInfo != null)
                    {
                        String[] parts = lockInfo.split(";");
                        if (parts.length > 3) {
                            TradeLogin.lockMinutes = Integer.valueOf(parts[3]);
                        }
                    }
                    setLoginInfoLists(result);
                    boolean hasInfo;
                    if (AppConfig.getAppFlag() == 8623)
                    {
                        String info = result.getString(0, "9008");
                        Security.reservedInfo = StringUtils.nullToEmpty(result.getString(0, "9007"));
                        if (!TextUtils.isEmpty(info))
                        {
                            TradeLoginInfoScreen.addInfoItem(info);
                            hasInfo = true;
                        }
                        else
                        {
                            hasInfo = false;
                        }
                    }
                    else
                    {
                        hasInfo = false;
                    }
                    EarmarkedEitor.infoValue = result.getString(0, "6251");
                    TradePrompt.loadSecondValues(StringUtils.nullToEmpty(result.getString(0, "6249")), hasInfo);
                    String confirmInfo = result.getString(0, "1796");
                    if (!TextUtils.isEmpty(confirmInfo)) {
                        TradeLoginInfoScreen.needConfirm = confirmInfo.equals("1");
                    }
                    FundMenu.fundTip = result.getString(0, "1799");
                    if (8704 == AppConfig.getAppFlag())
                    {
                        this.currentAccount.setEmail(result.getString(0, "1016"));
                        this.currentAccount.setAddress("0");
                    }
                    else if ((8624 == AppConfig.getAppFlag()) && (RequestBuilder.tradeType == 0))
                    {
                        this.currentAccount.setEmail(result.getString(0, "1016"));
                        String market = result.getString(0, "1021");
                        if (TextUtils.isEmpty(market)) {
                            this.currentAccount.setAddress("1");
                        } else {
                            this.currentAccount.setAddress(market);
                        }
                    }
                    TradeConstants.account = this.currentAccount.email;
                    TradeConstants.tradePassword = this.currentAccount.remark;
                    TradeConstants.customerId = result.getString(0, "1016");
                    TradeConstants.customerName = result.getString(0, "1018");
                    TradeConstants.customerType = result.getString(0, "1017");
                    TradeConstants.branchCode = result.getString(0, "1183");
                    TradeConstants.riskLevel = result.getString(0, "2210");
                    String token = result.getString(0, "1005");
                    ServerListManager.getInstance().token = token;
                    AppropriatenessMenu.riskClass = StringUtils.nullToEmpty(result.getString(0, "1322"));
                    BankTransferConfig.bankTip = result.getString(0, "1570");
                    String transferMode = result.getString(0, "1403");
                    if (transferMode == null) {
                        transferMode = "1";
                    }
                    BankTransferConfig.transferMode = AccountMasker.toInt(transferMode);
                    ApproriatenessTest.cachedValue = result.getString(0, "2002");
                    int balanceFlag = result.getInt(0, "1563");
                    if ((balanceFlag != -1) && (balanceFlag != 0)) {
                        if (balanceFlag == 1) {
                            BankTransferConfig.showBalance = true;
                        }
                    } else {
                        BankTransferConfig.showBalance = false;
                    }
                    if (result.getInt(0, "1562") == 0) {
                        BankTransferConfig.passwordType = 0;
                    } else {
                        BankTransferConfig.passwordType = 1;
                    }
                    if ((com.android.dazhihui.ui.delegate.screen.trade.TradeConstants.title = result.getString(0, "1402")) == null) {
                        com.android.dazhihui.ui.delegate.screen.trade.TradeConstants.title = "1";
                    }
                    MarginState.agreementFlag = result.getString(0, "1755");
                    MarginState.agreementUrl = result.getString(0, "1756");
                    StockOptionHelper.agreementFlag = result.getString(0, "1755");
                    StockOptionHelper.agreementUrl = result.getString(0, "1756");
                    MarginState.creditType = result.getString(0, "1831");
                    if (((StockOptionHelper.creditType = result.getString(0, "1831")) != null) && (StockOptionHelper.creditType.equals("1"))) {
                        StockOptionHelper.creditEnabled = true;
                    } else {
                        StockOptionHelper.creditEnabled = false;
                    }
                    MarColVerify.verified = MarginState.isCreditLogin();
                    if (TextUtils.isEmpty(FundMenu.fundMode = result.getString(0, "6233"))) {
                        FundMenu.fundMode = "0";
                    }
                    RiskEvaluationNew.evaluationFlag = result.getInt(0, "1350");
                    String rights = result.getString(0, "1331");
                    if ((rights != null) && (rights.length() != 0))
                    {
                        if (!rights.substring(1, 2).equals("1"))
                        {
                            // the account row count follows the second "21000=" marker
                            int markerIndex = text.indexOf("\u000121000=");
                            int rowCount;
                            if (markerIndex != -1)
                            {
                                markerIndex += 7;
                                int valueStart = text.indexOf("\u000121000=", markerIndex) + 7;
                                int valueEnd = text.indexOf("\u0001", valueStart);
                                if ((valueEnd != -1) && (valueEnd > valueStart)) {
                                    rowCount = AccountMasker.toInt(text.substring(valueStart, valueEnd).trim());
                                } else {
                                    rowCount = 0;
                                }
                            }
                            else
                            {
                                rowCount = 0;
                            }
                            int[] dims = {rowCount, 3};
                            String[][] accounts = (String[][]) Array.newInstance(String.class, dims);
                            for (int row = 0; row < rowCount; row++)
                            {
                                accounts[row][0] = result.getString(row + 1, "1021");
                                accounts[row][1] = result.getString(row + 1, "1019");
                                accounts[row][2] = result.getString(row + 1, "1394");
                            }
                            RequestBuilder.accounts = accounts;
                            int length = accounts.length;
                            for (; index < length; index++)
                            {
                                if (accounts[index][1] == null)
                                {
                                    ConfirmDialog dialog = new ConfirmDialog();
                                    dialog.setTitle("警告");
                                    dialog.message = "股东账号下发异常，请联系客服！";
                                    dialog.setPositiveButton("确定", null);
                                    dialog.show(PushManager.getInstance().activity);
                                    if (this.listener != null)
                                    {
                                        this.listener.onCancel();
                                        this.listener = null;
                                    }
                                    return;
                                }
                            }
                            updateOrderList();
                            return;
                        }
                        int markerIndex = text.indexOf("\u000121000=");
                        int rowCount;
                        if (markerIndex != -1)
                        {
                            markerIndex += 7;
                            int valueStart = text.indexOf("\u000121000=", markerIndex) + 7;
                            int valueEnd = text.indexOf("\u0001", valueStart);
                            if ((valueEnd != -1) && (valueEnd > valueStart)) {
                                rowCount = AccountMasker.toInt(text.substring(valueStart, valueEnd).trim());
                            } else {
                                rowCount = 0;
                            }
                        }
                        else
                        {
                            rowCount = 0;
                        }
                        saveTradeDict(result, rowCount);
                        int[] dims = {rowCount, 3};
                        String[][] accounts = (String[][]) Array.newInstance(String.class, dims);
                        for (int row = 0; row < rowCount; row++)
                        {
                            accounts[row][0] = result.getString(row + 1, "1021");
                            accounts[row][1] = result.getString(row + 1, "1019");
                            accounts[row][2] = result.getString(row + 1, "1394");
                        }
                        RequestBuilder.accounts = accounts;
                        updateOrderList();
                    }
                }
            }
        }
        else if (request == this.accountQueryRequest)
        {
            RequestPacket packet = ((TradePackResponse) response).response;
            if (RequestPacket.checkConnected(packet, PushManager.getInstance().activity))
            {
                TradeResult result = TradeResult.parse(packet.payload);
                if (!result.isSuccess())
                {
                    Toast toast = Toast.makeText(PushManager.getInstance().activity, result.getString("21009"), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    if (this.listener != null)
                    {
                        this.listener.onCancel();
                        this.listener = null;
                    }
                    else
                    {
                        showReloginDialog();
                    }
                    this.state = 0;
                    applyLoginData(this.currentAccount);
                }
                else
                {
                    int[] dims = new int[2];
                    int rowCount = dims[0] = result.getRowCount();
                    dims[1] = 3;
                    String[][] accounts = (String[][]) Array.newInstance(String.class, dims);
                    for (int row = 0; row < rowCount; row++)
                    {
                        accounts[row][0] = result.getString(row, "1021");
                        accounts[row][1] = result.getString(row, "1019");
                        accounts[row][2] = result.getString(row, "1394");
                    }
                    RequestBuilder.accounts = accounts;
                    updateOrderList();
                }
            }
        }
        else if (request == this.confirmRequest)
        {
            RequestPacket packet = ((TradePackResponse) response).response;
            MainScreen mainScreen = PushManager.getInstance().activity instanceof MainScreen ? (MainScreen) PushManager.getInstance().activity : null;
            if ((mainScreen != null) && (!mainScreen.isFinishing()) && (mainScreen.getContainer().getSelectedTab() == RequestBuilder.TRADE_TAB))
            {
                TradeMainFragment fragment = (TradeMainFragment) mainScreen.getContainer().getFragmentCache().tradeFragment;
                if (fragment.pageType == 0)
                {
                    TradeLogin login = (TradeLogin) fragment.currentFragment;
                    login.etYzm.setText("");
                    login.etYzm.requestFocus();
                }
            }
            if (RequestPacket.checkConnected(packet, PushManager.getInstance().activity))
            {
                TradeResult result = TradeResult.parse(packet.payload);
                if (!result.isSuccess()) {
                    showWarnDialog(result.getString("21009"));
                } else {
                    showWarnDialog(result.getString(0, "1208"));
                }
            }
        }
        else if (request == this.smCertRequest)
        {
            RequestPacket packet = ((TradePackResponse) response).response;
            if (RequestPacket.checkConnected(packet, PushManager.getInstance().activity))
            {
                this.state = 0;
                String cert = TradeResult.parse(packet.payload).getString(0, "9030");
                try
                {
                    if (LoginUser.verifyCertificate(AccountMasker.readStream(PushManager.getInstance().activity.getAssets().open("smcert.txt")), cert) && LoginUser.checkCertificate(cert))
                    {
                        LoginUser.saveCertificate(cert);
                        exchangeSmKey(((boolean[]) request.getTag())[0]);
                    }
                    else
                    {
                        Toast.makeText(PushManager.getInstance().activity, "证书验证失败！", Toast.LENGTH_SHORT).show();
                        if (this.certCallback != null)
                        {
                            this.certCallback.onFailure();
                            this.certCallback = null;
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(PushManager.getInstance().activity, "证书验证失败！", Toast.LENGTH_SHORT).show();
                    if (this.certCallback != null)
                    {
                        this.certCallback.onFailure();
                        this.certCallback = null;
                    }
                }
            }
        }
        else if (request == this.smKeyExchangeRequest)
        {
            RequestPacket packet = ((TradePackResponse) response).response;
            if (RequestPacket.checkConnected(packet, PushManager.getInstance().activity))
            {
                this.state = 0;
                DelegateCodec.decode(packet.payload);
                TradeResult result = TradeResult.parse(packet.payload);
                RequestPacket.setServerSeq(result.getInt(0, "1208"));
                String serverRandom = result.getString(0, "9030");
                String serverCert = result.getString(0, "9031");
                result.getString(0, "9032");
                NewTradeState.Data.getInstance().serverRandom = serverRandom;
                NewTradeState.Data.getInstance().serverCert = serverCert;
                String keyText = result.getString(0, "9033");
                String encryptedKey = result.getString(0, "9034");
                LoginUser.setSessionKey(LoginUser.decryptSessionKey(LoginUser.getCertificate(), Base64.decode(encryptedKey.getBytes(), 0), keyText.getBytes()));
                RequestBuilder.connected = true;
                if (this.certCallback != null)
                {
                    this.certCallback.onSuccess();
                    this.certCallback = null;
                }
                if (((boolean[]) this.smKeyExchangeRequest.tag)[0])
                {
                    this.state = 1;
                    sendLoginRequest();
                }
                else if (RequestBuilder.isLoggedIn())
                {
                    if (this.listener != null)
                    {
                        this.listener.onFinish();
                        this.listener = null;
                    }
                    this.state = 5;
                    if ((pendingRequest != null) && (pendingData != null))
                    {
                        if ((pendingFragment == null) && (pendingActivity != null) && (!pendingActivity.isFinishing()))
                        {
                            RequestPacket[] packets = {new RequestPacket(pendingData)};
                            pendingRequest.packets = packets;
                            pendingActivity.registRequestListener(pendingRequest);
                            pendingActivity.sendRequest(pendingRequest);
                        }
                        else if ((pendingFragment != null) && (pendingFragment.isAdded()) && (pendingActivity != null) && (!pendingActivity.isFinishing()))
                        {
                            RequestPacket[] packets = {new RequestPacket(pendingData)};
                            pendingRequest.packets = packets;
                            pendingFragment.registRequestListener(pendingRequest);
                            pendingFragment.sendRequest(pendingRequest);
                        }
                    }
                }
            }
            else if (this.certCallback != null)
            {
                this.certCallback.onFailure();
                this.certCallback = null;
            }
        }
    }

    private static void setLoginInfoLists(TradeResult tradeResult)
    {
        if ((AppConfig.getAppFlag() == 8647) && (RequestBuilder.tradeType == 1))
        {
            String[][] items = tradeResult.infoTable;
            if (items != null)
            {
                int count = 0;
                for (int i = 0; i < items.length; i++) {
                    if (!items[i][1].equals("2")) {
                        count++;
                    }
                }
                TradeLoginInfoScreen.infoItems = new String[count][];
                int position = 0;
                for (int i = 0; i < items.length; i++) {
                    if (!items[i][1].equals("2")) {
                        TradeLoginInfoScreen.infoItems[position] = items[i];
                        position++;
                    }
                }
            }
            else
            {
                TradeLoginInfoScreen.infoItems = items;
            }
        }
        else
        {
            TradeLoginInfoScreen.infoItems = tradeResult.infoTable;
        }
        TradeLoginInfoScreen.pendingInfo = tradeResult.getString(0, "1273");
    }

    public final void applyLoginData(ContactInfo contactInfo)
    {
        if (this.loggedAccounts == null) {
            this.loggedAccounts = new ArrayList<>();
        }
        if (this.loggedAccounts != null)
        {
            Iterator<ContactInfo> iterator = this.loggedAccounts.iterator();
            ContactInfo found;
            do
            {
                if (!iterator.hasNext()) {
                    return;
                }
                found = iterator.next();
            } while (!found.email.equals(contactInfo.email));
            this.loggedAccounts.remove(found);
        }
    }

    public final void clearState()
    {
        this.loggedAccounts = null;
        this.currentAccount = null;
        this.loginInfo = "";
    }

    @Override
    public final void netException(Request request, Exception exception)
    {
        if ((request == this.handshakeRequest) && (!(Boolean) this.handshakeRequest.tag))
        {
            new StringBuilder("request_D Exception:").append(exception.getMessage());
            this.state = 0;
            if (this.listener != null)
            {
                this.listener.onCancel();
                this.listener = null;
            }
        }
        else
        {
            if ((request == this.handshakeRequest) || (request == this.loginRequest) || (request == this.accountQueryRequest))
            {
                if (request == this.handshakeRequest)
                {
                    getInstance();
                    RequestManager.getInstance().refresh();
                }
                if ((AppConfig.getAppFlag() == 8601) && (request == this.loginRequest))
                {
                    Toast toast = Toast.makeText(PushManager.getInstance().activity, "  网络连接异常请重试......", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                if (this.listener != null)
                {
                    this.listener.onCancel();
                    this.listener = null;
                }
                else
                {
                    showReloginDialog();
                }
                this.state = 0;
                applyLoginData(this.currentAccount);
            }
            if ((request == this.certRequest) || (request == this.keyExchangeRequest) || (request == this.smCertRequest) || (request == this.smKeyExchangeRequest))
            {
                if (this.certCallback != null)
                {
                    this.certCallback.onFailure();
                    this.certCallback = null;
                }
                this.state = 0;
            }
        }
    }

    @Override
    public final void handleTimeout(Request request)
    {
        if ((request == this.handshakeRequest) && (!(Boolean) this.handshakeRequest.tag))
        {
            this.state = 0;
            if (this.listener != null)
            {
                this.listener.onCancel();
                this.listener = null;
            }
        }
        else
        {
            if ((request == this.handshakeRequest) || (request == this.loginRequest) || (request == this.accountQueryRequest))
            {
                if (request == this.handshakeRequest)
                {
                    getInstance();
                    RequestManager.getInstance().refresh();
                }
                if ((AppConfig.getAppFlag() == 8601) && (request == this.loginRequest))
                {
                    Toast toast = Toast.makeText(PushManager.getInstance().activity, "  网络连接超时请重试......", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                if (this.listener != null)
                {
                    this.listener.onCancel();
                    this.listener = null;
                }
                else
                {
                    showReloginDialog();
                }
                this.state = 0;
                applyLoginData(this.currentAccount);
            }
            if ((request == this.certRequest) || (request == this.keyExchangeRequest) || (request == this.smCertRequest) || (request == this.smKeyExchangeRequest))
            {
                if (this.certCallback != null)
                {
                    this.certCallback.onFailure();
                    this.certCallback = null;
                }
                this.state = 0;
            }
        }
    }

    private void showReloginDialog()
    {
        if ((PushManager.getInstance().activity instanceof DelegateBaseActivity) || ((PushManager.getInstance().activity instanceof MainScreen) && (((MainScreen) PushManager.getInstance().activity).getContainer().getSelectedTab() == RequestBuilder.TRADE_TAB)))
        {
            release();
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.setTitle("提示信息");
            dialog.message = "网络异常，请重新登陆";
            dialog.setPositiveButton("确定", new ConfirmDialog.ConfirmListener()
            {
                @Override
                public final void onListener()
                {
                    RequestBuilder.backToLogin((Context) PushManager.getInstance().activity, 0);
                }
            });
            dialog.cancelListener = new ConfirmDialog.ConfirmListener()
            {
                @Override
                public final void onListener()
                {
                    RequestBuilder.backToLogin((Context) PushManager.getInstance().activity);
                }
            };
            dialog.show(PushManager.getInstance().activity);
        }
    }

    public final void release()
    {
        RequestBuilder.reset();
        clearState();
        this.active = false;
    }

    public final void startTrade(OrderListener orderListener, ContactInfo contactInfo)
    {
        this.state = 0;
        this.currentAccount = contactInfo;
        this.listener = orderListener;
        checkAndStart();
    }

    public final void requestLoginCheck()
    {
        if (AppConfig.isNewTradeFlag()) {
            requestCert(null, false);
        } else if (AppConfig.isCustomFlag()) {
            requestSmCert(null);
        } else {
            startHandshake(false, false);
        }
    }

    public final void startWithListener(OrderListener orderListener)
    {
        this.listener = orderListener;
        if (AppConfig.isNewTradeFlag()) {
            requestCert(null, false);
        } else if (AppConfig.isCustomFlag()) {
            requestSmCert(null);
        } else {
            startHandshake(false, false);
        }
    }

    public final void checkAndStart()
    {
        if ((AppConfig.isNewTradeFlag()) && (RequestPacket.getUserToken() == null)) {
            requestCert(null, true);
        } else if ((AppConfig.isCustomFlag()) && (LoginUser.getSessionKey() == null)) {
            requestSmCert(null, true);
        } else if ((!AppConfig.isNewTradeFlag()) && (!AppConfig.isCustomFlag()) && (RequestBuilder.needsHandshake())) {
            startHandshake(true, true);
        } else {
            sendLoginRequest();
        }
    }

    public final void connect()
    {
        String tradeAddress = com.android.dazhihui.AppConfig.getInstance().tradeHostOverride;
        if (!TextUtils.isEmpty(tradeAddress)) {
            ServerListManager.getInstance().setServerList(new String[]{tradeAddress});
        } else {
            ServerListManager.getInstance().setServerList(AppConfig.getMarketServerAddresses());
        }
        ServerListManager.getInstance().setListener(new ServerListManager.ConnectCallback()
        {
            @Override
            public final void onSuccess2()
            {
                X509cer.x509cer = null;
                LoginUser.reset();
                TradeLoginManager manager = TradeLoginManager.this;
                if ((manager.currentAccount != null) && (manager.state != 1))
                {
                    manager.state = 1;
                    if (AppConfig.isNewTradeFlag() && RequestPacket.getUserToken() == null) {
                        manager.requestCert(null, true);
                    } else if (AppConfig.isCustomFlag() && LoginUser.getSessionKey() == null) {
                        manager.requestSmCert(null, true);
                    } else if (!AppConfig.isNewTradeFlag() && !AppConfig.isCustomFlag() && RequestBuilder.needsHandshake()) {
                        manager.startHandshake(true, false);
                    } else {
                        manager.sendLoginRequest();
                    }
                }
                else if (!AppConfig.isNewTradeFlag() && !AppConfig.isCustomFlag() && manager.currentAccount == null && DatabaseHelper.loginInfo != null
                        && DatabaseHelper.loginInfo.length >= 2
                        && DatabaseHelper.loginInfo[0].length() == 11
                        && !DatabaseHelper.loginInfo[1].equals(""))
                {
                    manager.startHandshake(false, false);
                }
            }

            @Override
            public final void onFailure2()
            {
                TradeLoginManager.this.showReloginDialog();
            }
        });
        RequestManager.getInstance().connectDelegate();
    }

    private void updateOrderList()
    {
        RequestBuilder.connected = true;
        DatabaseHelper helper = DatabaseHelper.getInstance();
        DatabaseHelper.accountName = this.currentAccount.title;
        helper.save(34);
        if ((DatabaseHelper.tradeAccounts != null) && (DatabaseHelper.tradeAccounts.length > 0))
        {
            int row = 0;
            boolean notFound;
            while (true)
            {
                if (row >= DatabaseHelper.tradeAccounts.length)
                {
                    notFound = true;
                    break;
                }
                String email = this.currentAccount.email;
                String level = "" + this.currentAccount.level;
                String savedLevel = DatabaseHelper.tradeAccounts[row][0];
                if (!email.equals(DatabaseHelper.tradeAccounts[row][2]) || !level.equals(savedLevel))
                {
                    row++;
                    continue;
                }
                if (DatabaseHelper.tradeAccounts[row].length < 7)
                {
                    String[] extended = {DatabaseHelper.tradeAccounts[row][0], DatabaseHelper.tradeAccounts[row][1],
                            DatabaseHelper.tradeAccounts[row][2], DatabaseHelper.tradeAccounts[row][3],
                            DatabaseHelper.tradeAccounts[row][4], DatabaseHelper.tradeAccounts[row][5],
                            TradeConstants.customerName};
                    DatabaseHelper.tradeAccounts[row] = extended;
                }
                helper.save(39);
                helper.close();
                String[][] accounts = DatabaseHelper.tradeAccounts;
                saveOrderRow(DatabaseHelper.tradeAccounts[row][2], level);
                notFound = false;
                break;
            }
            if (notFound)
            {
                List<String[]> rows = new ArrayList<>();
                for (int i = 0; i < DatabaseHelper.tradeAccounts.length; i++) {
                    rows.add(DatabaseHelper.tradeAccounts[i]);
                }
                int[] dims = {rows.size() + 1, 7};
                DatabaseHelper.tradeAccounts = (String[][]) Array.newInstance(String.class, dims);
                for (int i = 0; i < rows.size() + 1; i++)
                {
                    if (i == 0)
                    {
                        DatabaseHelper.tradeAccounts[i][0] = "" + this.currentAccount.level;
                        DatabaseHelper.tradeAccounts[i][1] = this.currentAccount.city;
                        DatabaseHelper.tradeAccounts[i][2] = this.currentAccount.email;
                        DatabaseHelper.tradeAccounts[i][3] = this.currentAccount.address;
                        DatabaseHelper.tradeAccounts[i][4] = this.currentAccount.zip;
                        DatabaseHelper.tradeAccounts[i][5] = this.currentAccount.country;
                        DatabaseHelper.tradeAccounts[i][6] = TradeConstants.customerName;
                    }
                    else
                    {
                        DatabaseHelper.tradeAccounts[i] = rows.get(i - 1);
                    }
                }
                helper.save(39);
                helper.close();
            }
        }
        else
        {
            int[] dims = {1, 7};
            (DatabaseHelper.tradeAccounts = (String[][]) Array.newInstance(String.class, dims))[0][0] = "" + this.currentAccount.level;
            DatabaseHelper.tradeAccounts[0][1] = this.currentAccount.city;
            DatabaseHelper.tradeAccounts[0][2] = this.currentAccount.email;
            DatabaseHelper.tradeAccounts[0][3] = this.currentAccount.address;
            DatabaseHelper.tradeAccounts[0][4] = this.currentAccount.zip;
            DatabaseHelper.tradeAccounts[0][5] = this.currentAccount.country;
            DatabaseHelper.tradeAccounts[0][6] = TradeConstants.customerName;
            helper.save(39);
            helper.close();
        }
        if (this.listener != null)
        {
            this.listener.onPrepare();
            this.listener = null;
        }
        if (RequestBuilder.isLoggedIn())
        {
            this.state = 5;
            if (this.loggedAccounts == null) {
                this.loggedAccounts = new ArrayList<>();
            }
            if (!this.loggedAccounts.contains(this.currentAccount)) {
                this.loggedAccounts.add(0, this.currentAccount);
            }
            AccountManager.getInstance(PushManager.getInstance().activity).onLoginSuccess();
            setChanged();
            notifyObservers(this.loggedAccounts);
            resendPending();
        }
    }

    /** A request that was waiting while the session was logged in again is sent once more. */
    private static void resendPending()
    {
        if ((pendingRequest != null) && (pendingData != null) && (pendingActivity != null) && (!pendingActivity.isFinishing()))
        {
            pendingRequest.packets = new RequestPacket[]{new RequestPacket(pendingData)};
            if (pendingFragment == null)
            {
                pendingActivity.registRequestListener(pendingRequest);
                pendingActivity.sendRequest(pendingRequest);
            }
            else if (pendingFragment.isAdded())
            {
                pendingFragment.registRequestListener(pendingRequest);
                pendingFragment.sendRequest(pendingRequest);
            }
        }
    }

    // moves the matching saved account row to the front and saves the list
    private static void saveOrderRow(String email, String level)
    {
        DatabaseHelper helper = DatabaseHelper.getInstance();
        int[] dims = {DatabaseHelper.tradeAccounts.length, 6};
        String[][] rows = (String[][]) Array.newInstance(String.class, dims);
        for (int i = 0; i < rows.length; i++)
        {
            String savedLevel = DatabaseHelper.tradeAccounts[i][0];
            if (email.equals(DatabaseHelper.tradeAccounts[i][2]) && savedLevel.equals(level)) {
                rows[0] = DatabaseHelper.tradeAccounts[i];
            }
        }
        int position = 1;
        for (int i = 0; i < rows.length; i++)
        {
            String savedLevel = DatabaseHelper.tradeAccounts[i][0];
            if (!email.equals(DatabaseHelper.tradeAccounts[i][2]) || !savedLevel.equals(level))
            {
                rows[position] = DatabaseHelper.tradeAccounts[i];
                position++;
            }
        }
        DatabaseHelper.tradeAccounts = rows;
        helper.save(39);
        helper.close();
    }

    final void startHandshake(boolean sendLogin, boolean resetLogin)
    {
        if (this.state != 2)
        {
            this.state = 2;
            if (resetLogin) {
                RequestBuilder.reset();
            } else {
                RequestBuilder.connected = false;
                AccountManager.reset();
            }
            RequestPacket.clearSession();
            RequestManager.getInstance().resetDelegateQueues();
            this.clientRandom = RequestPacket.randomKey();
            DelegateCodec codec = new DelegateCodec();
            codec.writeBytes(RequestPacket.toKeyBytes(RequestBuilder.getCompanyCode(AppConfig.getQsFlag())));
            codec.writeInt(0);
            codec.writeBytes(RequestPacket.toKeyBytes(this.currentAccount != null ? this.currentAccount.name : DatabaseHelper.loginInfo[0]));
            codec.writeBytes(this.clientRandom);
            int randomId = RequestPacket.nextRandomId();
            int seed = 2139062143;
            try
            {
                byte[] bytes = TradeConstants.intToBytes(randomId);
                // the id must not contain zero bytes
                for (int i = 0; i < 4; i++) {
                    if (bytes[i] == 0) {
                        bytes[i] = 1;
                    }
                }
                seed = TradeConstants.bytesToInt(bytes);
            }
            catch (Exception e) {}
            codec.writeInt(seed);
            RequestPacket[] packets = {new RequestPacket(13, codec.toByteArray())};
            this.handshakeRequest = new TradeRequest(packets);
            this.handshakeRequest.setListener(this);
            this.handshakeRequest.tag = sendLogin;
            RequestManager.getInstance().sendRequest(this.handshakeRequest);
        }
    }

    private void exchangeKey(boolean sendLogin)
    {
        if (this.state != 4)
        {
            this.state = 4;
            RequestManager.getInstance().resetDelegateQueues();
            RequestPacket.clearSession();
            RequestPacket.encryptWithPublicKey(X509cer.x509cer.getPublicKey());
            if ((RequestPacket.randomKeyA != null) && (RequestPacket.randomKeyB != null) && (RequestPacket.encryptedNonce != null))
            {
                String nonce = Base64.encodeToString(RequestPacket.encryptedNonce, 0);
                TradeResult request = new TradeResult("10000")
                        .put("1205", "13").put("1202", com.android.dazhihui.AppConfig.getInstance().clientVersion).put("1750", RequestBuilder.getClientType()).put("9030", RequestPacket.randomKeyA).put("9031", "1")
                        .put("9032", nonce);
                RequestPacket[] packets = {new RequestPacket(0, request.build())};
                boolean[] flags = {sendLogin};
                this.keyExchangeRequest = new TradeRequest(packets);
                this.keyExchangeRequest.setListener(this);
                RequestManager.getInstance().sendRequest(this.keyExchangeRequest);
                this.keyExchangeRequest.tag = flags;
            }
        }
    }

    private void exchangeSmKey(boolean sendLogin)
    {
        if (this.state != 4)
        {
            this.state = 4;
            RequestManager.getInstance().resetDelegateQueues();
            RequestPacket.clearSession();
            String encryptedKey = LoginUser.getEncryptedKey();
            if (!TextUtils.isEmpty(encryptedKey) && (LoginUser.getKeyPair() != null))
            {
                CertInfo.SmKey keyPair = LoginUser.getKeyPair();
                String publicKey = Base64.encodeToString(keyPair.publicKey != null ? keyPair.publicKey.getEncoded() : new byte[0], 0);
                TradeResult request = new TradeResult("10000")
                        .put("1205", "13").put("1202", com.android.dazhihui.AppConfig.getInstance().clientVersion).put("1750", "2").put("9030", newSmClientRandom())
                        .put("9031", publicKey).put("9032", encryptedKey);
                RequestPacket[] packets = {new RequestPacket(160, request.build())};
                boolean[] flags = {sendLogin};
                this.smKeyExchangeRequest = new TradeRequest(packets);
                this.smKeyExchangeRequest.setListener(this);
                RequestManager.getInstance().sendRequest(this.smKeyExchangeRequest);
                this.smKeyExchangeRequest.tag = flags;
            }
        }
    }

    private static String newSmClientRandom()
    {
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            builder.append((char) ('0' + random.nextInt(10)));
        }
        return builder.toString();
    }

    private void sendMarginQuery()
    {
        RequestBuilder.tradeType = 1;
        RequestBuilder.tradeTypeName = "margin";
        String email = this.currentAccount.email;
        String remark = this.currentAccount.remark;
        String fax = this.currentAccount.fax;
        String phone = this.currentAccount.phone;
        Cursor cursor = DatabaseHelper.getInstance().queryDict(RequestBuilder.tradeTypeName);
        int columnIndex = cursor.getColumnIndex("dict_key");
        String dictKey = columnIndex != -1 && cursor.getCount() > 0 ? cursor.getString(columnIndex) : "";
        cursor.close();
        TradeResult request = new TradeResult("11100")
                .put("1205", "13").put("1203", this.currentAccount.name).put("1016", email).put("1019", email).put("1005", this.currentAccount.city == null ? "" : this.currentAccount.city)
                .put("1030", remark).put("1325", "0,").put("1329", dictKey).put("1330", "1").put("1021", this.currentAccount.address).put("1552", "1")
                .put("1202", "android " + com.android.dazhihui.AppConfig.getInstance().clientVersion).put("6129", RequestBuilder.getDeviceId()).put("6130", RequestBuilder.deviceModel).put("6131", RequestBuilder.deviceBrand).put("6260", RequestBuilder.getNetworkType())
                .put("6183", "Android OS Version " + Build.VERSION.RELEASE).put("1750", RequestBuilder.getClientType());
        if (RequestBuilder.hasMenu(R.array.MarginMenuMainIds)) {
            request.put("6105", "1");
        }
        String funcList;
        int commaIndex;
        String countText;
        StringBuilder merged;
        StringBuilder ids;
        int count;
        String rest;

        funcList = request.getString("1325");
        commaIndex = funcList.indexOf(",");
        countText = funcList.substring(0, commaIndex);
        merged = new StringBuilder();
        ids = new StringBuilder().append("12133,").append("12131,").append("12139,").append("12143,")
                .append("12123,").append("12127,").append("12029,").append("12141,").append("11125,").append("12155,")
                .append("12153,").append("12145,").append("12051,").append("12147,").append("12149,").append("12093,")
                .append("12097,").append("12099,").append("12181,").append("12253,").append("12327,").append("12323,")
                .append("12325,").append("12321,").append("12353,").append("12243,").append("12255,").append("12369,")
                .append("12371,").append("12423,").append("12953,").append("12959,").append("12413,").append("12351,")
                .append("12973,").append("12975,").append("12241,").append("12535,").append("12417,").append("22017,")
                .append("22019,").append("12893,").append("12887");
        count = Integer.valueOf(countText);
        rest = funcList.substring(commaIndex + 1, funcList.length());
        merged.append(count + 43).append(",");
        if ((rest != null) && (rest.length() > 0)) {
            merged.append(rest).append(",");
        }
        request.put("1325", merged.append(ids).toString());

        funcList = request.getString("1325");
        commaIndex = funcList.indexOf(",");
        countText = funcList.substring(0, commaIndex);
        merged = new StringBuilder();
        ids = new StringBuilder().append("12949,").append("12941,").append("12939,").append("12511,")
                .append("12523,").append("12941,").append("12949,").append("18013,").append("12559,").append("18007");
        count = Integer.valueOf(countText);
        rest = funcList.substring(commaIndex + 1, funcList.length());
        merged.append(count + 10).append(",");
        if ((rest != null) && (rest.length() > 0)) {
            merged.append(rest).append(",");
        }
        request.put("1325", merged.append(ids).toString());

        boolean alreadyLogged = false;
        if ((this.loggedAccounts != null) && (this.loggedAccounts.size() > 0)) {
            for (ContactInfo info : this.loggedAccounts) {
                if (info.email.equals(this.currentAccount.email) && info.level == 1) {
                    alreadyLogged = true;
                    break;
                }
            }
        }
        if (alreadyLogged) {
            request.put("2316", "1");
        } else {
            request.put("1324", phone.equals("6") ? "" : fax);
            request.put("1332", phone);
        }
        RequestPacket[] packets = {new RequestPacket(request.build())};
        this.loginRequest = new TradeRequest(packets);
        this.loginRequest.setListener(this);
        RequestManager.getInstance().sendRequest(this.loginRequest);
    }

    private void sendStockOptionsQuery()
    {
        RequestBuilder.tradeType = 2;
        RequestBuilder.tradeTypeName = "stockoptions";
        String email = this.currentAccount.email;
        String remark = this.currentAccount.remark;
        String fax = this.currentAccount.fax;
        String phone = this.currentAccount.phone;
        Cursor cursor = DatabaseHelper.getInstance().queryDict(RequestBuilder.tradeTypeName);
        int columnIndex = cursor.getColumnIndex("dict_key");
        String dictKey = columnIndex != -1 && cursor.getCount() > 0 ? cursor.getString(columnIndex) : "";
        cursor.close();
        TradeResult request = new TradeResult("11100");
        request.put("1205", "13").put("1203", this.currentAccount.name).put("1016", email).put("1019", email).put("1005", this.currentAccount.city == null ? "" : this.currentAccount.city)
                .put("1030", remark).put("1325", "11,12569,12573,12575,12577,12579,12581,12587,12589,12591,12593,11125")
                .put("1329", dictKey).put("1330", "1").put("1021", this.currentAccount.address).put("2315", "1").put("1202", "android " + com.android.dazhihui.AppConfig.getInstance().clientVersion)
                .put("6129", RequestBuilder.getDeviceId()).put("6130", RequestBuilder.deviceModel).put("6131", RequestBuilder.deviceBrand).put("6260", RequestBuilder.getNetworkType())
                .put("6183", "Android OS Version " + Build.VERSION.RELEASE).put("1750", RequestBuilder.getClientType());
        boolean alreadyLogged = false;
        if ((this.loggedAccounts != null) && (this.loggedAccounts.size() > 0)) {
            for (ContactInfo info : this.loggedAccounts) {
                if (info.email.equals(this.currentAccount.email) && info.level == 2) {
                    alreadyLogged = true;
                    break;
                }
            }
        }
        if (alreadyLogged) {
            request.put("2316", "1");
        } else {
            request.put("1324", phone.equals("6") ? "" : fax);
            request.put("1332", phone);
        }
        RequestPacket[] packets = {new RequestPacket(request.build())};
        this.loginRequest = new TradeRequest(packets);
        this.loginRequest.setListener(this);
        RequestManager.getInstance().sendRequest(this.loginRequest);
    }

    private static void saveTradeDict(TradeResult result, int accountRows)
    {
        DatabaseHelper helper = DatabaseHelper.getInstance();
        String mode = RequestBuilder.tradeTypeName;
        helper.database = helper.getWritableDatabase();
        helper.database.delete("trade_dict", "trade_mode=?", new String[]{mode});
        helper.database.close();
        String dictKey = result.getString(0, "1329");
        String[] values = {RequestBuilder.tradeTypeName, dictKey, "", "", ""};
        int rowCount = result.getRowCount();
        for (int row = accountRows + 1; row < rowCount; row++)
        {
            String entry = result.getString(row, "1326");
            int commaIndex = entry.indexOf(",");
            String funcId = entry.substring(0, commaIndex);
            String rest = entry.substring(commaIndex + 1);
            int countEnd = rest.indexOf(",");
            int fieldCount = AccountMasker.toInt(rest.substring(0, countEnd));
            String fields = rest.substring(countEnd + 1);
            String[] names = new String[fieldCount];
            String[] keys = new String[fieldCount];
            for (int i = 0; i < fieldCount; i++)
            {
                int equalsIndex = fields.indexOf("=");
                int colonIndex = fields.indexOf(":");
                int nextComma = fields.indexOf(",");
                names[i] = "";
                keys[i] = "";
                String key = fields.substring(0, equalsIndex);
                names[i] = fields.substring(equalsIndex + 1, colonIndex).trim().replaceAll("\\r\\n", "").replace("\\t", "")
                        .replace(" ", "");
                keys[i] = key;
                fields = fields.substring(nextComma + 1);
            }
            values[2] = funcId;
            StringBuilder nameBuilder = new StringBuilder();
            StringBuilder keyBuilder = new StringBuilder();
            for (int i = 0; i < names.length; i++)
            {
                nameBuilder.append(names[i]);
                keyBuilder.append(keys[i]);
                if (i < names.length - 1)
                {
                    nameBuilder.append(",");
                    keyBuilder.append(",");
                }
            }
            values[3] = keyBuilder.toString();
            values[4] = nameBuilder.toString();
            helper.insert("trade_dict", values);
        }
    }

    public static void clearCachedTables()
    {
        DatabaseHelper.getInstance();
        DatabaseHelper.entrustCache = null;
        DatabaseHelper.getInstance().save(49);
        DatabaseHelper.getInstance();
        DatabaseHelper.dealCache = null;
        DatabaseHelper.getInstance().save(50);
        DatabaseHelper.getInstance();
        DatabaseHelper.transferCache = null;
        DatabaseHelper.getInstance().save(51);
    }

    public final void requestCert(LoginCallback callback, boolean sendLogin)
    {
        this.certCallback = callback;
        if (X509cer.x509cer == null)
        {
            if (this.state != 3)
            {
                this.state = 3;
                TradeResult request = new TradeResult("10000")
                        .put("1205", "13").put("1202", com.android.dazhihui.AppConfig.getInstance().clientVersion).put("1750", RequestBuilder.getClientType()).put("9030", AppConfig.getQsFlag());
                RequestPacket[] packets = {new RequestPacket(14, request.build())};
                boolean[] flags = {sendLogin};
                this.certRequest = new TradeRequest(packets);
                this.certRequest.setListener(this);
                this.certRequest.tag = flags;
                RequestManager.getInstance().sendRequest(this.certRequest);
            }
        }
        else
        {
            exchangeKey(sendLogin);
        }
    }

    public final void requestSmCert(LoginCallback callback)
    {
        requestSmCert(callback, false);
    }

    private void requestSmCert(LoginCallback callback, boolean sendLogin)
    {
        this.certCallback = callback;
        if (TextUtils.isEmpty(LoginUser.getCertificate()))
        {
            if (this.state != 3)
            {
                this.state = 3;
                TradeResult request = new TradeResult("10000")
                        .put("1205", "13").put("1202", com.android.dazhihui.AppConfig.getInstance().clientVersion).put("1750", "2").put("9030", AppConfig.getQsFlag());
                RequestPacket[] packets = {new RequestPacket(174, request.build())};
                boolean[] flags = {sendLogin};
                this.smCertRequest = new TradeRequest(packets);
                this.smCertRequest.setListener(this);
                this.smCertRequest.tag = flags;
                RequestManager.getInstance().sendRequest(this.smCertRequest);
            }
        }
        else
        {
            exchangeSmKey(sendLogin);
        }
    }

    public interface LoginCallback
    {
        void onSuccess();

        void onFailure();
    }

    public interface OrderListener
    {
        void onPrepare();

        void onCancel();

        void onFinish();
    }
}
