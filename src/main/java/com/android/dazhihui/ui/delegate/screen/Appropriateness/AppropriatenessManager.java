package com.android.dazhihui.ui.delegate.screen.Appropriateness;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.config.TradeConstants;
import com.android.dazhihui.ui.delegate.fundinfo.FundTable;
import com.android.dazhihui.ui.delegate.model.DelegateCodec;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.cashbao.CashBaoQuirys;
import com.android.dazhihui.ui.delegate.screen.fund.RiskEvaluationNew;
import com.android.dazhihui.ui.delegate.screen.trade.SignProtocol;
import com.android.dazhihui.ui.delegate.screen.trade.TradeLoginInfoScreen;
import com.android.dazhihui.ui.delegate.screen.xwr.XwrZxsx;
import com.android.dazhihui.ui.screen.BaseActivity;
import com.android.dazhihui.ui.screen.BrowserActivity;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.HtmlProtocolDialog;
import com.android.dazhihui.ui.widget.MultiChoiceDialog;
import com.android.dazhihui.ui.widget.MyWebVeiw;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.PrefsStore;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppropriatenessManager implements ResponseListener, SmsVerifyController.SmsVerifyCallback {
    private static AppropriatenessManager instance;
    private static AppropriatenessManager secondInstance;
    Activity activity;
    String accountNo;
    private String fxcsnlFlag;
    private String tzpzFlag;
    private String tzqxFlag;
    private String zdkslFlag;
    private String yqsyFlag;
    private String tzpzTitle;
    private String tzqxTitle;
    private String riskLevel;
    private String zdkslText;
    private String productYield;
    private String customerName;
    private String customerAccount;
    private String termText;
    private String yqsyText;
    private String productName;
    private String productCode;
    private String productRiskLevel;
    private String productVariety;
    private String productInvestTerm;
    String titleText;
    String contentItems;
    String flagItems;
    String valueItems;
    private String clientNo;
    private String idNo;
    private String cardType = "1";
    String productType;
    private String flowType;
    private String channel;
    private TradeRequest submitRequest;
    private TradeRequest queryRequest;
    String nextStep;
    String businessFlag;
    private String stepCode;
    private String subCode;
    private String promptMessage;
    private String resultMessage;
    private ArrayList<ApprOption> options;
    String protocolUrl;
    String phoneNumber;
    private ManagerResultListener resultListener;
    AppropriatenessListener flowListener;
    private int tradeStatus;
    int riskResultCode;
    public boolean resumeFlag = false;
    int countdownSec = 0;
    int countdownMs;
    int countdownIntervalMs = 1000;

    /*
     * 协议勾选
     */
    boolean agreedFlag;
    String otcInstitutionCode;
    boolean[] checkedFlags;
    ConfirmDialog confirmDialog;
    private Runnable countdownRunnable;
    CountdownHandler countdownHandler;
    private SmsVerifyController smsController;

    private AppropriatenessManager() {
    }

    public static AppropriatenessManager getInstance() {
        if (instance == null) {
            instance = new AppropriatenessManager();
        }
        return instance;
    }

    public static AppropriatenessManager getSecondInstance() {
        if (secondInstance == null) {
            secondInstance = new AppropriatenessManager();
        }
        return secondInstance;
    }

    public final void start(Activity activity, AppropriatenessListener listener, String accountNo, String clientNo, String idNo, String productType, String flowType, String channel) {
        if (listener == null) {
            return;
        }
        if (!isListener(listener)) {
            reset();
        }
        this.activity = activity;
        this.flowListener = listener;
        this.accountNo = StringUtils.nullToEmpty(accountNo);
        this.clientNo = StringUtils.nullToEmpty(clientNo);
        this.idNo = StringUtils.nullToEmpty(idNo);
        this.productType = StringUtils.nullToEmpty(productType);
        this.flowType = StringUtils.nullToEmpty(flowType);
        this.channel = StringUtils.nullToEmpty(channel);
        if (this.nextStep == null) {
            queryStatus();
        } else {
            dispatchStep();
        }
    }

    public final void reset() {
        this.resultListener = null;
        this.resumeFlag = false;
        this.fxcsnlFlag = null;
        this.tzpzFlag = null;
        this.tzqxFlag = null;
        this.zdkslFlag = null;
        this.yqsyFlag = null;
        this.tzpzTitle = null;
        this.tzqxTitle = null;
        this.riskLevel = null;
        this.customerName = null;
        this.customerAccount = null;
        this.productName = null;
        this.productCode = null;
        this.productRiskLevel = null;
        this.productVariety = null;
        this.productInvestTerm = null;
        this.yqsyText = null;
        this.termText = null;
        this.zdkslText = null;
        this.productYield = null;
        this.contentItems = null;
        this.flagItems = null;
        this.valueItems = null;
        this.nextStep = null;
        this.stepCode = null;
        this.promptMessage = null;
        this.subCode = null;
        this.resultMessage = null;
        this.cardType = "1";
        this.countdownSec = 0;
        this.phoneNumber = null;
        this.tradeStatus = 0;
        this.options = null;
    }

    public final void release() {
        this.activity = null;
        this.flowListener = null;
        reset();
    }

    public final boolean isListener(AppropriatenessListener listener) {
        return listener == this.flowListener;
    }

    private static FundTable.FundRow findTipRow(Context context) {
        String tipJson = PrefsStore.getInstance(context).getString("TIP_JSON");
        if (TextUtils.isEmpty(tipJson)) {
            return null;
        }
        try {
            FundTable fundTable = ((FundTable.FundTableParser) null).parseTable(tipJson, "FXBPPQRS");
            if (fundTable != null) {
                String[] flags = fundTable.flags;
                String targetFlag = "";
                if (RequestBuilder.tradeType == 0) {
                    targetFlag = "PTQRS";
                }
                if (RequestBuilder.tradeType == 1) {
                    targetFlag = "LRQRS";
                }
                int flagIndex = -1;
                int i = 0;
                while (true) {
                    if (i >= flags.length) {
                        break;
                    } else if (flags[i].equals(targetFlag)) {
                        flagIndex = i;
                        break;
                    } else {
                        i++;
                    }
                }
                String[] values = fundTable.values;
                String[] infos = fundTable.infos;
                String[] lefts = fundTable.lefts;
                String[] rights = fundTable.rights;
                String[] configs = fundTable.configs;
                FundTable.FundRow row = null;
                if (flagIndex != -1) {
                    FundTable.FundRow row2 = new FundTable().new FundRow();
                    row2.value = flags[flagIndex];
                    row2.flag = values[flagIndex];
                    row2.info = infos[flagIndex];
                    row2.leftBound = lefts[flagIndex];
                    row2.rightBound = rights[flagIndex];
                    row2.config = configs[flagIndex];
                    row = row2;
                }
                return row;
            }
        } catch (Exception e) {
        }
        return null;
    }

    public final void showRiskDialog(Activity activity, String flowType, String subFlag, String idInfo, String channel) {
        FundTable.FundRow row = findTipRow(activity);
        if (row != null) {
            MultiChoiceDialog dialog = new MultiChoiceDialog();
            int nameIndex = row.info.indexOf("姓名/名称：");
            int accountIndex = row.info.indexOf("资金账号：");
            StringBuilder info = new StringBuilder(row.info);
            if (nameIndex != -1) {
                info.insert(nameIndex + 7, TradeConstants.customerName);
            }
            if (accountIndex != -1) {
                int idx = accountIndex + 6 + TradeConstants.customerName.length();
                info.insert(idx, RequestBuilder.getAccount());
            }
            dialog.message = info.toString();
            String[] flags = row.flag.split(";");
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < flags.length; i++) {
                list.add(flags[i]);
            }
            dialog.setOptions(list);
            if (AppConfig.getAppFlag() == 8631) {
                if (RequestBuilder.tradeType == 0) {
                    dialog.preselectedLabels = new String[]{"中低风险", "中风险"};
                } else if (RequestBuilder.tradeType == 1 && !TextUtils.isEmpty(AppropriatenessMenu.riskClass)) {
                    if (AppropriatenessMenu.riskClass.equals("1") || AppropriatenessMenu.riskClass.equals("2")) {
                        dialog.preselectedLabels = new String[]{"中低风险", "中风险", "中高风险"};
                    } else if (AppropriatenessMenu.riskClass.equals("3")) {
                        dialog.preselectedLabels = new String[]{"中风险", "中高风险"};
                    }
                }
            }
            dialog.setPositiveButton(row.leftBound, new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    if (dialog.getSelectedValues().equals("")) {
                        ConfirmDialog dialog0 = new ConfirmDialog();
                        dialog0.setTitle("提示");
                        dialog0.message = "请选择风险等级";
                        dialog0.setPositiveButton("确定", null);
                        dialog0.show(activity);
                        return;
                    }
                    dialog.dismiss();
                    getInstance().submitFlow(flowType, subFlag, idInfo, channel, dialog.getSelectedValues());
                }
            });
            dialog.setNegativeButton(row.rightBound, new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            if (!TextUtils.isEmpty(row.flag)) {
                dialog.show(activity);
            }
        }
    }

    public static String[] readTipFlagAndInfo(Context context) {
        String json = PrefsStore.getInstance(context).getString("TIP_JSON");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject fxtsObj = new JSONArray(json).getJSONObject(0).getJSONObject("data").getJSONArray("fxts").getJSONObject(0);
            return new String[]{fxtsObj.getString("flag_id"), fxtsObj.getString("info")};
        } catch (Exception e) {
            return null;
        }
    }

    public final void submitFlow(String flowType, String subFlag, String idInfo, String channel, String selectedValues) {
        if (RequestBuilder.isLoggedIn()) {
            this.flowListener = null;
            this.activity = null;
            TradeResult result = RequestBuilder.create("22010").put("9006", "");
            if (flowType != null) {
                this.flowType = flowType;
                result.put("1026", flowType);
            }
            if (subFlag != null) {
                result.put("1800", subFlag);
            }
            if (idInfo != null) {
                result.put("1552", idInfo);
            }
            if (channel != null) {
                result.put("2315", channel);
            }
            if (selectedValues != null) {
                result.put("1864", selectedValues);
            }
            RequestPacket[] packets = {new RequestPacket(result.build())};
            this.submitRequest = new TradeRequest(packets);
            this.submitRequest.setListener(this);
            this.submitRequest.tag = true;
            RequestManager.getInstance().sendRequest(this.submitRequest);
        }
    }

    public final void requestFlow(String flowType) {
        if (RequestBuilder.isLoggedIn()) {
            this.flowListener = null;
            this.activity = null;
            this.channel = "0";
            sendFlowRequest(flowType, true);
        }
    }

    public final void proceed(ManagerResultListener resultListener2) {
        this.resultListener = resultListener2;
        if (this.stepCode.equals("1")) {
            sendFlowRequest("3", false);
        } else if (this.stepCode.equals("2")) {
            sendFlowRequest("4", false);
        } else if (this.stepCode.equals("3")) {
            sendFlowRequest("5", false);
        } else if (this.stepCode.equals("4")) {
            sendFlowRequest("7", false);
        } else if ("5".equals(this.stepCode)) {
            sendFlowRequest("9", false);
        } else if (this.resultListener != null) {
            this.resultListener.onResult(this.resultMessage);
        } else if (this.flowListener != null && (this.flowListener instanceof AppropriatenessListener2)) {
            ((AppropriatenessListener2) this.flowListener).onProductResult(this.resultMessage, this.productType);
        } else if (this.flowListener != null) {
            this.flowListener.onPass(this.resultMessage);
        }
    }

    private void queryStatus() {
        TradeResult result = RequestBuilder.create("22012").put("1036", this.accountNo).put("1021", this.clientNo).put("1019", this.idNo).put("1396", this.cardType).put("1738", this.productType).put("1026", this.flowType).put("2315", this.channel).put("9006", "");
        RequestPacket[] packets = {new RequestPacket(result.build())};
        this.queryRequest = new TradeRequest(packets);
        this.queryRequest.setListener(this);
        RequestManager.getInstance().sendRequest(this.queryRequest);
        if (this.flowListener != null && this.activity != null && !this.activity.isFinishing()) {
            showProgress();
        }
    }

    final void sendFlowRequest(String flowType, boolean nprogress) {
        TradeResult result = RequestBuilder.create("22010").put("1026", flowType).put("9006", "").put("2315", this.channel);
        result.put("1800", TextUtils.isEmpty(this.subCode) ? "" : this.subCode);
        if (nprogress && AppConfig.getAppFlag() == 8679) {
            result.put("1800", "");
        }
        RequestPacket[] packets = {new RequestPacket(result.build())};
        this.submitRequest = new TradeRequest(packets);
        this.submitRequest.setListener(this);
        this.submitRequest.tag = nprogress;
        RequestManager.getInstance().sendRequest(this.submitRequest);
        if (this.flowListener != null && this.activity != null && !this.activity.isFinishing()) {
            showProgress();
        }
    }

    public final void dispatchStep() {
        this.resumeFlag = false;
        if (this.nextStep == null || this.flowListener == null) {
            return;
        }
        if (this.stepCode.equals("0") || this.tradeStatus == 1) {
            if (this.nextStep.equals("0")) {
                reset();
                if (this.flowListener != null) {
                    this.flowListener.onMessage(null);
                    return;
                }
                return;
            } else if (this.nextStep.equals("1")) {
                queryStatus();
                return;
            } else if (this.nextStep.equals("2")) {
                handleBusinessFlag();
                return;
            } else if (this.nextStep.equals("3")) {
                handleBusinessFlag();
                return;
            } else {
                return;
            }
        }
        if (this.stepCode.equals("1")) {
            sendFlowRequest("3", false);
        } else if (this.stepCode.equals("2")) {
            sendFlowRequest("4", false);
        } else if (this.stepCode.equals("3")) {
            sendFlowRequest("5", false);
        } else if (this.stepCode.equals("4")) {
            sendFlowRequest("7", false);
        } else if ("5".equals(this.stepCode)) {
            sendFlowRequest("9", false);
        } else {
            reset();
            if (this.flowListener != null) {
                this.flowListener.onMessage(null);
            }
        }
    }

    @Override
    public final void handleResponse(Request request, Response response) {
        RequestPacket packet = ((TradePackResponse) response).response;
        if (RequestPacket.checkConnected(packet, PushManager.getInstance().activity)) {
            DelegateCodec.decode(packet.payload);
            TradeResult result = TradeResult.parse(packet.payload);
            if (this.flowListener != null && this.activity != null && !this.activity.isFinishing()) {
                hideProgress();
            }
            if (request == this.queryRequest) {
                if (!result.isSuccess()) {
                    if (this.flowListener != null && this.activity != null && !this.activity.isFinishing()) {
                        this.flowListener.onMessage(result.getString("21009"));
                    }
                    reset();
                    return;
                }
                this.cardType = StringUtils.nullToEmpty(result.getString(0, "1396")).trim();
                this.nextStep = StringUtils.nullToEmpty(result.getString(0, "1796")).trim();
                this.businessFlag = StringUtils.nullToEmpty(result.getString(0, "6226")).trim();
                this.stepCode = StringUtils.nullToEmpty(result.getString(0, "6221", "0")).trim();
                this.subCode = result.getString(0, "1800");
                this.promptMessage = StringUtils.nullToEmpty(result.getString(0, "1208"));
                this.fxcsnlFlag = result.getString(0, "6212");
                this.tzpzFlag = result.getString(0, "6214");
                this.tzqxFlag = result.getString(0, "6215");
                this.zdkslFlag = result.getString(0, "6216");
                this.yqsyFlag = result.getString(0, "6223");
                this.tzpzTitle = StringUtils.nullToEmpty(result.getString(0, "6080"));
                this.tzqxTitle = StringUtils.nullToEmpty(result.getString(0, "6079"));
                this.riskLevel = StringUtils.nullToEmpty(result.getString(0, "1336"));
                this.zdkslText = StringUtils.nullToEmpty(result.getString(0, "6217"));
                this.productYield = StringUtils.nullToEmpty(result.getString(0, "6222"));
                this.customerName = StringUtils.nullToEmpty(result.getString(0, "1018"));
                this.customerAccount = StringUtils.nullToEmpty(result.getString(0, "1017"));
                this.termText = StringUtils.nullToEmpty(result.getString(0, "1322"));
                this.yqsyText = StringUtils.nullToEmpty(result.getString(0, "6231"));
                this.productName = StringUtils.nullToEmpty(result.getString(0, "2363"));
                this.productCode = StringUtils.nullToEmpty(result.getString(0, "6002"));
                this.otcInstitutionCode = StringUtils.nullToEmpty(result.getString(0, "6110"));
                this.productRiskLevel = StringUtils.nullToEmpty(result.getString(0, "6213"));
                this.productVariety = StringUtils.nullToEmpty(result.getString(0, "6229"));
                this.productInvestTerm = StringUtils.nullToEmpty(result.getString(0, "6230"));
                this.contentItems = StringUtils.nullToEmpty(result.getString(0, "6219"));
                this.flagItems = StringUtils.nullToEmpty(result.getString(0, "6220"));
                this.valueItems = StringUtils.nullToEmpty(result.getString(0, "6224"));
                this.titleText = StringUtils.nullToEmpty(result.getString(0, "1358"));
                this.phoneNumber = StringUtils.nullToEmpty(result.getString(0, "1290"));
                this.tradeStatus = result.getInt(0, "1010");
                this.riskResultCode = result.getInt(0, "6040");
                this.protocolUrl = result.getString(0, "6227");
                this.countdownSec = result.getInt(0, "6232");
                if (this.nextStep.equals("3")) {
                    if (this.tradeStatus == 1) {
                        handleBusinessFlag();
                    } else if (this.stepCode.equals("1")) {
                        sendFlowRequest("3", false);
                    } else if (this.stepCode.equals("2")) {
                        sendFlowRequest("4", false);
                    } else if (this.stepCode.equals("3")) {
                        sendFlowRequest("5", false);
                    } else if (this.stepCode.equals("4")) {
                        sendFlowRequest("7", false);
                    } else if ("5".equals(this.stepCode)) {
                        sendFlowRequest("9", false);
                    } else {
                        handleBusinessFlag();
                    }
                } else if (this.riskResultCode == 2 || this.riskResultCode == 3 || this.riskResultCode == 13 || this.riskResultCode == 14) {
                    if (this.riskResultCode != 2 || (AppConfig.getAppFlag() != 8617 && AppConfig.getAppFlag() != 8659)) {
                        showRiskWarning();
                    } else {
                        showUnadaptDialog(false);
                    }
                } else if (this.riskResultCode == 1) {
                    if (AppConfig.getAppFlag() == 8661) {
                        showRiskWarning();
                    } else {
                        showUnadaptDialog(true);
                    }
                } else if (this.riskResultCode == 5 || this.riskResultCode == 7 || this.riskResultCode == 0 || this.riskResultCode == 10 || this.riskResultCode == 12) {
                    final ConfirmDialog riskDialog = new ConfirmDialog();
                    riskDialog.setTitle("提示信息");
                    riskDialog.message = StringUtils.nullToEmpty(this.promptMessage);
                    if (StringUtils.nullToEmpty(this.protocolUrl).trim().length() == 0 && ((this.riskResultCode == 5 && !AppConfig.isSupportTszlbkt()) || ((this.riskResultCode == 7 && !AppConfig.isSupportFxjsbkt()) || ((this.riskResultCode == 0 || this.riskResultCode == 10) && !isMenuEnabled()) || (this.riskResultCode == 12 && !AppConfig.isSupportElectionContractSign())))) {
                        riskDialog.setPositiveButton("确定", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public final void onListener() {
                                if (AppropriatenessManager.this.nextStep.equals("1")) {
                                    if (!(AppropriatenessManager.this.flowListener == null || AppropriatenessManager.this.activity == null || AppropriatenessManager.this.activity.isFinishing())) {
                                        AppropriatenessManager.this.flowListener.onMessage(null);
                                    }
                                    AppropriatenessManager.this.reset();
                                    return;
                                }
                                AppropriatenessManager.this.dispatchStep();
                            }
                        });
                    } else {
                        riskDialog.setPositiveButton(this.riskResultCode == 0 || this.riskResultCode == 10 ? "去测评" : "去签署", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public final void onListener() {
                                Bundle bundle = new Bundle();
                                Intent intent = new Intent();
                                if (StringUtils.nullToEmpty(AppropriatenessManager.this.protocolUrl).trim().length() <= 0 || AppropriatenessManager.this.activity == null) {
                                    if (AppropriatenessManager.this.riskResultCode == 5) {
                                        AppropriatenessManager.this.resumeFlag = true;
                                        if (AppConfig.getAppFlag() == 8627) {
                                            bundle.putString("nexturl", AppConfig.getWptBaseUrl());
                                            intent.setClass(AppropriatenessManager.this.activity, BrowserActivity.class);
                                            intent.putExtras(bundle);
                                            AppropriatenessManager.this.activity.startActivity(intent);
                                            return;
                                        }
                                        bundle.putInt("Protocol", 0);
                                        intent.setClass(AppropriatenessManager.this.activity, SignProtocol.class);
                                        intent.putExtras(bundle);
                                        AppropriatenessManager.this.activity.startActivity(intent);
                                    } else if (AppropriatenessManager.this.riskResultCode == 7) {
                                        AppropriatenessManager.this.resumeFlag = true;
                                        if (AppConfig.getAppFlag() == 8627) {
                                            bundle.putString("nexturl", AppConfig.getWptBaseUrl());
                                            intent.setClass(AppropriatenessManager.this.activity, BrowserActivity.class);
                                            intent.putExtras(bundle);
                                            AppropriatenessManager.this.activity.startActivity(intent);
                                            return;
                                        }
                                        bundle.putInt("Protocol", 1);
                                        intent.setClass(AppropriatenessManager.this.activity, SignProtocol.class);
                                        intent.putExtras(bundle);
                                        AppropriatenessManager.this.activity.startActivity(intent);
                                    } else if (AppropriatenessManager.this.riskResultCode == 0 || AppropriatenessManager.this.riskResultCode == 10) {
                                        AppropriatenessManager.this.resumeFlag = true;
                                        AppropriatenessManager.this.startRiskEvaluation();
                                    } else if (AppropriatenessManager.this.riskResultCode == 12) {
                                        bundle.putInt("id_Mark", 12382);
                                        bundle.putString("name_Mark", "电子合同签署");
                                        bundle.putString("approriateness_code_mark", AppropriatenessManager.this.accountNo);
                                        intent.setClass(AppropriatenessManager.this.activity, CashBaoQuirys.class);
                                        intent.putExtras(bundle);
                                        AppropriatenessManager.this.activity.startActivity(intent);
                                        AppropriatenessManager.this.resumeFlag = true;
                                    }
                                } else {
                                    bundle.putString("nexturl", AppropriatenessManager.this.protocolUrl);
                                    intent.setClass(AppropriatenessManager.this.activity, BrowserActivity.class);
                                    intent.putExtras(bundle);
                                    AppropriatenessManager.this.activity.startActivity(intent);
                                    AppropriatenessManager.this.resumeFlag = true;
                                }
                            }
                        });
                        riskDialog.setNegativeButton("取消", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public final void onListener() {
                                if (!(AppropriatenessManager.this.flowListener == null || AppropriatenessManager.this.activity == null || AppropriatenessManager.this.activity.isFinishing())) {
                                    AppropriatenessManager.this.flowListener.onMessage(null);
                                }
                                AppropriatenessManager.this.reset();
                            }
                        });
                    }
                    riskDialog.setCancelable(false);
                    riskDialog.show(this.activity);
                } else if (this.riskResultCode == 4) {
                    showPromptDialog("提示信息", this.promptMessage, false);
                } else if (this.riskResultCode == 6 || this.riskResultCode == 8 || this.riskResultCode == 9) {
                    showPromptDialog("提示信息", this.promptMessage, true);
                } else if (this.riskResultCode == 11) {
                    showProtocolDialog(TextUtils.isEmpty(this.titleText) ? "提示" : this.titleText, this.promptMessage, false);
                } else if (this.riskResultCode == 16 || this.riskResultCode == 15) {
                    showProtocolDialog(TextUtils.isEmpty(this.titleText) ? "电子合同签署" : this.titleText, this.promptMessage, true);
                } else if (this.riskResultCode == 17) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    bundle.putInt("type", 2);
                    bundle.putBoolean("isPermission", true);
                    intent.setClass(this.activity, XwrZxsx.class);
                    intent.putExtras(bundle);
                    this.activity.startActivity(intent);
                    this.resumeFlag = true;
                } else if (this.riskResultCode == 18) {
                    String str = this.titleText;
                    if (TextUtils.isEmpty(str)) {
                        str = "提示信息";
                    }
                    String str2 = this.promptMessage;
                    final ConfirmDialog dialog = new ConfirmDialog();
                    dialog.setTitle(StringUtils.nullToEmpty(str));
                    dialog.message = StringUtils.nullToEmpty(str2);
                    dialog.setPositiveButton("重新授信", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent();
                            bundle.putInt("type", 2);
                            bundle.putBoolean("isPermission", true);
                            intent.setClass(AppropriatenessManager.this.activity, XwrZxsx.class);
                            intent.putExtras(bundle);
                            AppropriatenessManager.this.activity.startActivity(intent);
                            AppropriatenessManager.this.resumeFlag = true;
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.setNegativeButton("跳过授信", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                            AppropriatenessManager.this.dispatchStep();
                        }
                    });
                    dialog.show(this.activity);
                } else if (this.riskResultCode == 19) {
                    String str3 = this.titleText;
                    if (TextUtils.isEmpty(str3)) {
                        str3 = "提示";
                    }
                    String str4 = this.promptMessage;
                    final ConfirmDialog dialog2 = new ConfirmDialog();
                    dialog2.setTitle(StringUtils.nullToEmpty(str3));
                    dialog2.message = StringUtils.nullToEmpty(str4);
                    dialog2.setPositiveButton("现在就去", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                            RequestBuilder.openScreen(AppropriatenessManager.this.activity, "1");
                        }
                    });
                    dialog2.setCancelable(false);
                    dialog2.setNegativeButton("取消", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                            if (!(AppropriatenessManager.this.flowListener == null || AppropriatenessManager.this.activity == null || AppropriatenessManager.this.activity.isFinishing())) {
                                AppropriatenessManager.this.flowListener.onMessage(null);
                                AppropriatenessManager.this.reset();
                            }
                        }
                    });
                    dialog2.show(this.activity);
                } else if (this.riskResultCode == 20) {
                    String str6 = this.titleText;
                    if (TextUtils.isEmpty(str6)) {
                        str6 = "提示";
                    }
                    showWebProtocol(str6, this.flagItems, StringUtils.nullToEmpty(this.contentItems), this.valueItems);
                } else if (this.riskResultCode == 21) {
                    showCallDialog(true);
                } else if (this.riskResultCode == 22) {
                    showCallDialog(false);
                } else if (this.riskResultCode == -1) {
                    dispatchStep();
                } else {
                    if (this.flowListener != null && this.activity != null && !this.activity.isFinishing()) {
                        this.flowListener.onMessage("该产品暂不支持交易");
                    }
                    reset();
                }
            } else if (request == this.submitRequest) {
                if (((Boolean) this.submitRequest.tag).booleanValue()) {
                    if (this.flowType == null || !this.flowType.equals("8") || PushManager.getInstance().activity == null || PushManager.getInstance().activity.isFinishing()) {
                        if (!result.isSuccess() && TradeLoginInfoScreen.getSpecialItem() != null && PushManager.getInstance().activity != null && !PushManager.getInstance().activity.isFinishing()) {
                            ConfirmDialog dialog3 = new ConfirmDialog();
                            dialog3.setTitle("提示");
                            dialog3.message = result.getString("21009");
                            dialog3.setPositiveButton("确定", null);
                            dialog3.show(PushManager.getInstance().activity);
                        }
                    } else {
                        String result2 = result.isSuccess() ? result.getString(0, "1208") : result.getString("21009");
                        ConfirmDialog dialog4 = new ConfirmDialog();
                        dialog4.setTitle("提示");
                        dialog4.message = result2;
                        dialog4.setPositiveButton("确定", null);
                        dialog4.show(PushManager.getInstance().activity);
                    }
                } else if (!result.isSuccess()) {
                    if (this.flowListener != null && this.activity != null && !this.activity.isFinishing()) {
                        this.flowListener.onMessage(result.getString("21009"));
                    }
                    reset();
                } else {
                    String msg = result.getString(0, "6225");
                    if (!TextUtils.isEmpty(msg)) {
                        this.resultMessage = msg;
                    }
                    if (this.tradeStatus == 1 && this.activity != null && !this.activity.isFinishing()) {
                        if (this.resultListener != null) {
                            this.resultListener.onResult(this.resultMessage);
                        } else if (this.flowListener instanceof AppropriatenessListener2) {
                            ((AppropriatenessListener2) this.flowListener).onProductResult(this.resultMessage, this.productType);
                        } else {
                            this.flowListener.onPass(this.resultMessage);
                        }
                    } else if (this.riskResultCode == 13) {
                        handleBusinessFlag();
                    } else if (this.nextStep.equals("0")) {
                        if (this.flowListener != null && this.activity != null && !this.activity.isFinishing()) {
                            this.flowListener.onMessage(null);
                            reset();
                        }
                    } else if (this.nextStep.equals("2") || this.nextStep.equals("3")) {
                        handleBusinessFlag();
                    } else if (this.nextStep.equals("1")) {
                        queryStatus();
                    } else if (this.flowListener != null && this.activity != null && !this.activity.isFinishing()) {
                        this.flowListener.onMessage(null);
                        reset();
                    }
                }
            }
        }
    }

    private void handleBusinessFlag() {
        if (StringUtils.nullToEmpty(this.businessFlag).equals("1")) {
            if (this.flowListener != null && this.activity != null && !this.activity.isFinishing()) {
                if (!isFlowActiveFor(this.flowListener) || this.productType == "28") {
                    if (this.flowListener instanceof AppropriatenessListener2) {
                        ((AppropriatenessListener2) this.flowListener).onProductResult(this.resultMessage, this.productType);
                    } else {
                        this.flowListener.onPass(this.resultMessage);
                    }
                } else if (this.smsController == null) {
                    this.smsController = new SmsVerifyController();
                    this.smsController.callback = this;
                    this.smsController.presetPhone = getFlowMessage();
                    this.smsController.sessionId = this.subCode;
                    this.smsController.phone = this.resultMessage;
                    this.smsController.showSmsDialog();
                } else {
                    this.smsController.presetPhone = getFlowMessage();
                    this.smsController.sessionId = this.subCode;
                    this.smsController.phone = this.resultMessage;
                    this.smsController.showSmsDialog();
                }
            }
        } else if (StringUtils.nullToEmpty(this.businessFlag).equals("0")) {
            if (this.flowListener != null && this.activity != null && !this.activity.isFinishing()) {
                this.flowListener.onMessage("该产品暂不支持交易");
            }
            reset();
        }
    }

    private void showRiskWarning() {
        if (this.activity != null && this.flowListener != null) {
            LinearLayout dialogLayout = (LinearLayout) this.activity.getLayoutInflater().inflate(ResourceIds.Layout.approriateness_risk_dialog1, null);
            TextView tv_tip = (TextView) dialogLayout.findViewById(ResourceIds.Id.tv_tip);
            LinearLayout ll_fxcsnl = (LinearLayout) dialogLayout.findViewById(ResourceIds.Id.ll_fxcsnl);
            TextView tv_fxcslx = (TextView) dialogLayout.findViewById(ResourceIds.Id.tv_fxcslx);
            ImageView img_fxcslx = (ImageView) dialogLayout.findViewById(ResourceIds.Id.img_fxcslx);
            LinearLayout ll_tzpz = (LinearLayout) dialogLayout.findViewById(ResourceIds.Id.ll_tzpz);
            TextView tv_tzpz = (TextView) dialogLayout.findViewById(ResourceIds.Id.tv_tzpz);
            ImageView img_tzpz = (ImageView) dialogLayout.findViewById(ResourceIds.Id.img_tzpz);
            LinearLayout ll_tzqx = (LinearLayout) dialogLayout.findViewById(ResourceIds.Id.ll_tzqx);
            TextView tv_tzqx = (TextView) dialogLayout.findViewById(ResourceIds.Id.tv_tzqx);
            ImageView img_tzqx = (ImageView) dialogLayout.findViewById(ResourceIds.Id.img_tzqx);
            LinearLayout ll_yqsy = (LinearLayout) dialogLayout.findViewById(ResourceIds.Id.ll_yqsy);
            TextView tv_yqsy = (TextView) dialogLayout.findViewById(ResourceIds.Id.ctv_yqsy);
            TextView tv_yqsy_value = (TextView) dialogLayout.findViewById(ResourceIds.Id.tv_yqsy);
            ImageView img_yqsy = (ImageView) dialogLayout.findViewById(ResourceIds.Id.img_yqsy);
            LinearLayout ll_zdksl = (LinearLayout) dialogLayout.findViewById(ResourceIds.Id.ll_zdksl);
            TextView tv_zdksl = (TextView) dialogLayout.findViewById(ResourceIds.Id.tv_zdksl);
            ImageView img_zdksl = (ImageView) dialogLayout.findViewById(ResourceIds.Id.img_zdksl);
            TextView tv_yxks_name = (TextView) dialogLayout.findViewById(ResourceIds.Id.tv_yxks_name);
            if (AppConfig.getAppFlag() == 8647 || AppConfig.getAppFlag() == 8601) {
                tv_yqsy.setText("期望收益");
            }
            tv_tip.setText(this.promptMessage);
            if (StringUtils.nullToEmpty(this.riskLevel).length() == 0 || StringUtils.nullToEmpty(this.fxcsnlFlag).equals("")) {
                ll_fxcsnl.setVisibility(View.GONE);
            } else {
                ll_fxcsnl.setVisibility(View.VISIBLE);
                tv_fxcslx.setText(this.riskLevel);
                if (StringUtils.nullToEmpty(this.fxcsnlFlag).equals("0")) {
                    img_fxcslx.setImageDrawable(dialogLayout.getResources().getDrawable(ResourceIds.Drawable2.not_adapt));
                    tv_fxcslx.setTextColor(dialogLayout.getResources().getColor(ResourceIds.Color2.not_adapt));
                } else if (StringUtils.nullToEmpty(this.fxcsnlFlag).equals("1")) {
                    img_fxcslx.setImageDrawable(dialogLayout.getResources().getDrawable(ResourceIds.Drawable2.adapt));
                    tv_fxcslx.setTextColor(dialogLayout.getResources().getColor(ResourceIds.Color2.adapt));
                } else {
                    img_fxcslx.setVisibility(View.GONE);
                }
            }
            if (StringUtils.nullToEmpty(this.tzpzTitle).length() == 0 || StringUtils.nullToEmpty(this.tzpzFlag).equals("")) {
                ll_tzpz.setVisibility(View.GONE);
            } else {
                ll_tzpz.setVisibility(View.VISIBLE);
                tv_tzpz.setText(this.tzpzTitle);
                if (StringUtils.nullToEmpty(this.tzpzFlag).equals("0")) {
                    img_tzpz.setImageDrawable(dialogLayout.getResources().getDrawable(ResourceIds.Drawable2.not_adapt));
                    tv_tzpz.setTextColor(dialogLayout.getResources().getColor(ResourceIds.Color2.not_adapt));
                } else if (StringUtils.nullToEmpty(this.tzpzFlag).equals("1")) {
                    img_tzpz.setImageDrawable(dialogLayout.getResources().getDrawable(ResourceIds.Drawable2.adapt));
                    tv_tzpz.setTextColor(dialogLayout.getResources().getColor(ResourceIds.Color2.adapt));
                } else {
                    img_tzpz.setVisibility(View.GONE);
                }
            }
            if (StringUtils.nullToEmpty(this.tzqxTitle).length() == 0 || StringUtils.nullToEmpty(this.tzqxFlag).equals("")) {
                ll_tzqx.setVisibility(View.GONE);
            } else {
                ll_tzqx.setVisibility(View.VISIBLE);
                tv_tzqx.setText(this.tzqxTitle);
                if (StringUtils.nullToEmpty(this.tzqxFlag).equals("0")) {
                    img_tzqx.setImageDrawable(dialogLayout.getResources().getDrawable(ResourceIds.Drawable2.not_adapt));
                    tv_tzqx.setTextColor(dialogLayout.getResources().getColor(ResourceIds.Color2.not_adapt));
                } else if (StringUtils.nullToEmpty(this.tzqxFlag).equals("1")) {
                    img_tzqx.setImageDrawable(dialogLayout.getResources().getDrawable(ResourceIds.Drawable2.adapt));
                    tv_tzqx.setTextColor(dialogLayout.getResources().getColor(ResourceIds.Color2.adapt));
                } else {
                    img_tzqx.setVisibility(View.GONE);
                }
            }
            if (StringUtils.nullToEmpty(this.yqsyText).length() == 0 || StringUtils.nullToEmpty(this.yqsyFlag).equals("")) {
                ll_yqsy.setVisibility(View.GONE);
            } else {
                ll_yqsy.setVisibility(View.VISIBLE);
                tv_yqsy_value.setText(StringUtils.nullToEmpty(this.yqsyText));
                if (StringUtils.nullToEmpty(this.yqsyFlag).equals("0")) {
                    img_yqsy.setImageDrawable(dialogLayout.getResources().getDrawable(ResourceIds.Drawable2.not_adapt));
                    tv_yqsy_value.setTextColor(dialogLayout.getResources().getColor(ResourceIds.Color2.not_adapt));
                } else if (StringUtils.nullToEmpty(this.yqsyFlag).equals("1")) {
                    img_yqsy.setImageDrawable(dialogLayout.getResources().getDrawable(ResourceIds.Drawable2.adapt));
                    tv_yqsy_value.setTextColor(dialogLayout.getResources().getColor(ResourceIds.Color2.adapt));
                } else {
                    img_yqsy.setVisibility(View.GONE);
                }
            }
            if (StringUtils.nullToEmpty(this.zdkslText).length() == 0 || StringUtils.nullToEmpty(this.zdkslFlag).equals("")) {
                ll_zdksl.setVisibility(View.GONE);
            } else {
                if (AppConfig.getAppFlag() == 8634) {
                    tv_yxks_name.setText("预期收益");
                }
                ll_zdksl.setVisibility(View.VISIBLE);
                NumberFormat percent = NumberFormat.getPercentInstance();
                percent.setMaximumFractionDigits(2);
                tv_zdksl.setText(StringUtils.nullToEmpty(this.zdkslText));
                if (StringUtils.nullToEmpty(this.zdkslFlag).equals("0")) {
                    img_zdksl.setImageDrawable(dialogLayout.getResources().getDrawable(ResourceIds.Drawable2.not_adapt));
                    tv_zdksl.setTextColor(dialogLayout.getResources().getColor(ResourceIds.Color2.not_adapt));
                } else if (StringUtils.nullToEmpty(this.zdkslFlag).equals("1")) {
                    img_zdksl.setImageDrawable(dialogLayout.getResources().getDrawable(ResourceIds.Drawable2.adapt));
                    tv_zdksl.setTextColor(dialogLayout.getResources().getColor(ResourceIds.Color2.adapt));
                } else {
                    img_zdksl.setVisibility(View.GONE);
                }
            }
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.setTitle("风险警示");
            dialog.customView = dialogLayout;
            if (this.riskResultCode == 3) {
                if (isMenuEnabled() || StringUtils.nullToEmpty(this.protocolUrl).trim().length() != 0) {
                    dialog.setPositiveButton("重新测评", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent();
                            if (StringUtils.nullToEmpty(AppropriatenessManager.this.protocolUrl).trim().length() <= 0 || AppropriatenessManager.this.activity == null) {
                                AppropriatenessManager.this.resumeFlag = true;
                                AppropriatenessManager.this.startRiskEvaluation();
                            } else {
                                bundle.putString("nexturl", AppropriatenessManager.this.protocolUrl);
                                intent.setClass(AppropriatenessManager.this.activity, BrowserActivity.class);
                                intent.putExtras(bundle);
                                AppropriatenessManager.this.activity.startActivity(intent);
                                AppropriatenessManager.this.resumeFlag = true;
                            }
                        }
                    });
                    dialog.setNegativeButton("取消", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                            if (!(AppropriatenessManager.this.flowListener == null || AppropriatenessManager.this.activity == null || AppropriatenessManager.this.activity.isFinishing())) {
                                AppropriatenessManager.this.flowListener.onMessage(null);
                            }
                            AppropriatenessManager.this.reset();
                        }
                    });
                } else {
                    dialog.setPositiveButton("确定", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                            if (!(AppropriatenessManager.this.flowListener == null || AppropriatenessManager.this.activity == null || AppropriatenessManager.this.activity.isFinishing())) {
                                AppropriatenessManager.this.flowListener.onMessage(null);
                            }
                            AppropriatenessManager.this.reset();
                        }
                    });
                }
            } else if (this.riskResultCode == 13) {
                if (isMenuEnabled() || StringUtils.nullToEmpty(this.protocolUrl).trim().length() != 0) {
                    dialog.setPositiveButton("重新测评", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent();
                            if (StringUtils.nullToEmpty(AppropriatenessManager.this.protocolUrl).trim().length() <= 0 || AppropriatenessManager.this.activity == null) {
                                AppropriatenessManager.this.resumeFlag = true;
                                AppropriatenessManager.this.startRiskEvaluation();
                            } else {
                                bundle.putString("nexturl", AppropriatenessManager.this.protocolUrl);
                                intent.setClass(AppropriatenessManager.this.activity, BrowserActivity.class);
                                intent.putExtras(bundle);
                                AppropriatenessManager.this.activity.startActivity(intent);
                                AppropriatenessManager.this.resumeFlag = true;
                            }
                        }
                    });
                    dialog.setNegativeButton("继续交易", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                            if (StringUtils.nullToEmpty(AppropriatenessManager.this.businessFlag).equals("1")) {
                                AppropriatenessManager.this.sendFlowRequest("5", false);
                                return;
                            }
                            if (AppropriatenessManager.this.flowListener != null && AppropriatenessManager.this.activity != null && !AppropriatenessManager.this.activity.isFinishing()) {
                                AppropriatenessManager.this.flowListener.onMessage("该产品暂不支持交易");
                            }
                            AppropriatenessManager.this.reset();
                        }
                    });
                } else {
                    dialog.setPositiveButton("继续交易", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                            if (StringUtils.nullToEmpty(AppropriatenessManager.this.businessFlag).equals("1")) {
                                AppropriatenessManager.this.sendFlowRequest("5", false);
                                return;
                            }
                            if (AppropriatenessManager.this.flowListener != null && AppropriatenessManager.this.activity != null && !AppropriatenessManager.this.activity.isFinishing()) {
                                AppropriatenessManager.this.flowListener.onMessage("该产品暂不支持交易");
                            }
                            AppropriatenessManager.this.reset();
                        }
                    });
                }
            } else if (this.riskResultCode == 14) {
                dialog.setPositiveButton("继续交易", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        AppropriatenessManager.this.dispatchStep();
                    }
                });
                dialog.setNegativeButton("取消", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        if (!(AppropriatenessManager.this.flowListener == null || AppropriatenessManager.this.activity == null || AppropriatenessManager.this.activity.isFinishing())) {
                            AppropriatenessManager.this.flowListener.onMessage(null);
                        }
                        AppropriatenessManager.this.reset();
                    }
                });
            } else {
                dialog.setPositiveButton("继续交易", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        AppropriatenessManager.this.showUnadaptDialog(AppropriatenessManager.this.riskResultCode == 1);
                    }
                });
                dialog.setNegativeButton("取消", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        if (!(AppropriatenessManager.this.flowListener == null || AppropriatenessManager.this.activity == null || AppropriatenessManager.this.activity.isFinishing())) {
                            AppropriatenessManager.this.flowListener.onMessage(null);
                        }
                        AppropriatenessManager.this.reset();
                    }
                });
            }
            dialog.setCancelable(false);
            dialog.show(this.activity);
        }
    }

    private boolean isMenuEnabled() {
        if (this.productType.equals("6") && AppConfig.getAppFlag() == 8626) {
            return AppConfig.isFinancialMenuEnabled();
        }
        return AppConfig.isAppropriatenessMenuEnabled();
    }

    /*
     * Opens the risk evaluation screen; product types "4" and "6" take the institution path on flag 8626.
     */
    private void startRiskEvaluation() {
        if (("4".equals(this.productType) || "6".equals(this.productType)) && AppConfig.getAppFlag() == 8626) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(this.otcInstitutionCode)) {
                bundle.putString("otcinstitutioncode", this.otcInstitutionCode);
                bundle.putInt("type", 7);
                intent.setClass(this.activity, RiskEvaluationNew.class);
                intent.putExtras(bundle);
                this.activity.startActivity(intent);
            } else {
                RequestBuilder.openRiskEvaluation(this.activity, 7);
            }
            return;
        }
        RequestBuilder.openRiskEvaluation(this.activity, 2);
    }

    private void showWebDocument(final View itemView, final ImageView checkbox, String title, String url, final int index) {
        LinearLayout webview_layut = (LinearLayout) this.activity.getLayoutInflater().inflate(ResourceIds.Layout.dialog_webview, null);
        ((MyWebVeiw) webview_layut.findViewById(ResourceIds.Id.webview)).loadUrl(url);
        this.confirmDialog = new ConfirmDialog();
        this.confirmDialog.setTitle(StringUtils.nullToEmpty(title));
        this.confirmDialog.customView = webview_layut;
        this.confirmDialog.setCancelable(false);
        this.confirmDialog.setPositiveButton("确认", new ConfirmDialog.ConfirmListener() {
            @Override
            public final void onListener() {
                AppropriatenessManager.this.confirmDocument(itemView, checkbox, index);
            }
        });
        if (this.countdownSec > 0) {
            this.countdownHandler = new CountdownHandler(this.confirmDialog);
            this.confirmDialog.setNegativeButton("取消", new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    AppropriatenessManager.this.stopCountdown();
                }
            });
            startCountdown();
        }
        this.confirmDialog.show(this.activity);
    }

    private void showTextDocument(final View itemView, final ImageView checkbox, String title, String text, final int index) {
        this.confirmDialog = new ConfirmDialog();
        this.confirmDialog.setTitle(StringUtils.nullToEmpty(title));
        this.confirmDialog.message = StringUtils.nullToEmpty(text);
        this.confirmDialog.setCancelable(false);
        this.confirmDialog.setPositiveButton("确认", new ConfirmDialog.ConfirmListener() {
            @Override
            public final void onListener() {
                AppropriatenessManager.this.confirmDocument(itemView, checkbox, index);
            }
        });
        if (this.countdownSec > 0) {
            this.countdownHandler = new CountdownHandler(this.confirmDialog);
            this.confirmDialog.setNegativeButton("取消", new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    AppropriatenessManager.this.stopCountdown();
                }
            });
            startCountdown();
        }
        this.confirmDialog.show(this.activity);
    }

    /*
     * Marks a document as read once its countdown has run out; on some flags the agreement box
     * is ticked automatically when every document has been read.
     */
    private void confirmDocument(View itemView, ImageView checkbox, int index) {
        if (this.countdownSec > 0 && this.countdownMs >= 0) {
            this.confirmDialog.dismiss();
            return;
        }
        this.checkedFlags[index] = true;
        ((TextView) itemView).setTextColor(this.activity.getResources().getColor(ResourceIds.Color2.gray));
        if (checkbox != null && (AppConfig.getAppFlag() == 8659 || AppConfig.getAppFlag() == 8606)) {
            boolean allClicked = true;
            int i = 0;
            while (true) {
                if (i >= this.checkedFlags.length) {
                    break;
                } else if (!this.checkedFlags[i]) {
                    allClicked = false;
                    break;
                } else {
                    i++;
                }
            }
            if (allClicked) {
                checkbox.setImageDrawable(this.activity.getResources().getDrawable(ResourceIds.Drawable2.approriateness_blue_point_shape_multi_selected));
                this.agreedFlag = true;
            }
        }
    }

    final void showWebProtocol(String title, String flagItem, String content, String valueItem) {
        if (this.activity != null && this.flowListener != null) {
            final HtmlProtocolDialog dialog = new HtmlProtocolDialog();
            if (valueItem.equals("1")) {
                LinearLayout webview_layut = (LinearLayout) this.activity.getLayoutInflater().inflate(ResourceIds.Layout.dialog_webview, null);
                ((MyWebVeiw) webview_layut.findViewById(ResourceIds.Id.webview)).loadUrl(flagItem);
                dialog.customView = webview_layut;
            } else {
                dialog.message = flagItem;
            }
            dialog.setTitle(title);
            if (this.countdownSec > 0) {
                dialog.skipCheck = true;
            } else {
                dialog.skipCheck = false;
            }
            dialog.setContent("<font color='#FFC382'>我已阅读并同意</font><font color='#4992F7'>" + content + "</font>");
            dialog.setPositiveButton("确定", new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    if (AppropriatenessManager.this.countdownSec <= 0 || AppropriatenessManager.this.countdownMs < 0) {
                        AppropriatenessManager.this.dispatchStep();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setNegativeButton("取消", new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    if (AppropriatenessManager.this.countdownSec > 0 && AppropriatenessManager.this.countdownMs >= 0) {
                        AppropriatenessManager.this.stopCountdown();
                    }
                    if (!(AppropriatenessManager.this.flowListener == null || AppropriatenessManager.this.activity == null || AppropriatenessManager.this.activity.isFinishing())) {
                        AppropriatenessManager.this.flowListener.onMessage(null);
                    }
                    AppropriatenessManager.this.reset();
                }
            });
            if (this.countdownSec > 0) {
                this.countdownHandler = new CountdownHandler(dialog);
                startCountdown();
            }
            dialog.setCancelable(false);
            dialog.show(this.activity);
        }
    }

    private void showProtocolDialog(String title, String content, boolean cancelable) {
        String rightstr;
        String leftstr;
        if (this.activity != null && this.flowListener != null) {
            this.agreedFlag = false;
            RelativeLayout dialogLayout = (RelativeLayout) this.activity.getLayoutInflater().inflate(ResourceIds.Layout.approriateness_dzht_layout, null);
            LinearLayout ll_qrs = (LinearLayout) dialogLayout.findViewById(ResourceIds.Id.ll_checkbox_confirm);
            if (this.riskResultCode == 11 || this.riskResultCode == 15) {
                if (TextUtils.isEmpty(this.contentItems) || TextUtils.isEmpty(this.flagItems) || TextUtils.isEmpty(this.valueItems)) {
                    ll_qrs.setVisibility(View.GONE);
                    this.agreedFlag = true;
                }
                rightstr = "取消";
                leftstr = "确定";
            } else {
                leftstr = "同意";
                rightstr = "不同意";
            }
            TextView tv_content = (TextView) dialogLayout.findViewById(ResourceIds.Id.tv_content);
            final LinearLayout ll_qrs2 = (LinearLayout) dialogLayout.findViewById(ResourceIds.Id.ll_qrs);
            final ImageView imageView = (ImageView) dialogLayout.findViewById(ResourceIds.Id.img_checkbox);
            TextView tv_confirm = (TextView) dialogLayout.findViewById(ResourceIds.Id.tv_confirm);
            tv_content.setText(content);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    boolean allClicked = true;
                    int i = 0;
                    while (true) {
                        if (i >= AppropriatenessManager.this.checkedFlags.length) {
                            break;
                        } else if (!AppropriatenessManager.this.checkedFlags[i]) {
                            allClicked = false;
                            break;
                        } else {
                            i++;
                        }
                    }
                    if (!allClicked) {
                        Toast.makeText(AppropriatenessManager.this.activity, "请先仔细阅读确认书。", Toast.LENGTH_SHORT).show();
                    } else if (AppropriatenessManager.this.agreedFlag) {
                        imageView.setImageDrawable(v.getResources().getDrawable(ResourceIds.Drawable2.approriateness_blue_point_multi_shape));
                        AppropriatenessManager.this.agreedFlag = false;
                    } else {
                        imageView.setImageDrawable(v.getResources().getDrawable(ResourceIds.Drawable2.approriateness_blue_point_shape_multi_selected));
                        AppropriatenessManager.this.agreedFlag = true;
                    }
                }
            });
            buildOptions();
            for (int j = 0; j < this.options.size(); j++) {
                final ApprOption option = this.options.get(j);
                TextView textView_title = new TextView(this.activity);
                textView_title.setText(StringUtils.nullToEmpty(this.options.get(j).title));
                textView_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                textView_title.setTextColor(dialogLayout.getResources().getColor(ResourceIds.Color2.approriateness_blue));
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.setMargins(0, 5, 0, 0);
                ll_qrs2.addView(textView_title, layoutParams1);
                final int i = j;
                textView_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (option.type != null && option.type.equals("1")) {
                            if (option.url != null && option.url.length() > 0) {
                                AppropriatenessManager.this.showWebDocument(v, imageView, option.title, option.url, i);
                            }
                        } else if (option.url != null && option.url.length() > 0) {
                            AppropriatenessManager.this.showTextDocument(v, imageView, option.title, option.url, i);
                        }
                    }
                });
            }
            if (AppConfig.getAppFlag() == 8659) {
                if (this.options.size() == 1) {
                    tv_confirm.setText("我已阅读并接受上述《" + this.options.get(0).title + "》");
                } else if (this.options.size() > 1) {
                    tv_confirm.setText("我已阅读并接受上述《相关协议》");
                }
            }
            final ConfirmDialog dialog = new ConfirmDialog();
            dialog.setTitle(title);
            dialog.customView = dialogLayout;
            dialog.setCancelable(false);
            if (cancelable) {
                dialog.setNegativeButton(rightstr, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        if (!(AppropriatenessManager.this.flowListener == null || AppropriatenessManager.this.activity == null || AppropriatenessManager.this.activity.isFinishing())) {
                            AppropriatenessManager.this.flowListener.onMessage(null);
                        }
                        AppropriatenessManager.this.reset();
                    }
                });
            }
            dialog.setPositiveButton(leftstr, new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    if (AppropriatenessManager.this.agreedFlag) {
                        AppropriatenessManager.this.dispatchStep();
                        return;
                    }
                    dialog.dismiss();
                    Toast.makeText(AppropriatenessManager.this.activity, "请先阅读并接受《交易协议》", Toast.LENGTH_SHORT).show();
                }
            });
            dialog.show(this.activity);
        }
    }

    final void showUnadaptDialog(boolean matchedFlag) {
        if (this.activity != null && this.flowListener != null) {
            this.agreedFlag = false;
            RelativeLayout dialogLayout = (RelativeLayout) this.activity.getLayoutInflater().inflate(ResourceIds.Layout.approriateness_unadapt_layout, null);
            TextView tv_customer_name = (TextView) dialogLayout.findViewById(ResourceIds.Id.tv_customer_name);
            LinearLayout ll_customer_name = (LinearLayout) dialogLayout.findViewById(ResourceIds.Id.ll_customer_name);
            TextView tv_customer_account = (TextView) dialogLayout.findViewById(ResourceIds.Id.tv_customer_account);
            LinearLayout ll_customer_account = (LinearLayout) dialogLayout.findViewById(ResourceIds.Id.ll_customer_account);
            TextView tv_customer_risklevel = (TextView) dialogLayout.findViewById(ResourceIds.Id.tv_customer_risklevel);
            LinearLayout ll_customer_risklevel = (LinearLayout) dialogLayout.findViewById(ResourceIds.Id.ll_customer_risklevel);
            TextView tv_product_name = (TextView) dialogLayout.findViewById(ResourceIds.Id.tv_product_name);
            TextView tv_product_name_title = (TextView) dialogLayout.findViewById(ResourceIds.Id.tv_product);
            LinearLayout ll_product_name = (LinearLayout) dialogLayout.findViewById(ResourceIds.Id.ll_product_name);
            TextView tv_product_code = (TextView) dialogLayout.findViewById(ResourceIds.Id.tv_product_code);
            LinearLayout ll_product_code = (LinearLayout) dialogLayout.findViewById(ResourceIds.Id.ll_product_code);
            TextView tv_product_variety = (TextView) dialogLayout.findViewById(ResourceIds.Id.tv_product_variety);
            LinearLayout ll_product_variety = (LinearLayout) dialogLayout.findViewById(ResourceIds.Id.ll_product_variety);
            TextView tv_product_risklevel = (TextView) dialogLayout.findViewById(ResourceIds.Id.tv_product_risklevel);
            LinearLayout ll_product_risklevel = (LinearLayout) dialogLayout.findViewById(ResourceIds.Id.ll_product_risklevel);
            TextView tv_product_invest_term = (TextView) dialogLayout.findViewById(ResourceIds.Id.tv_product_invest_term);
            LinearLayout ll_product_invest_term = (LinearLayout) dialogLayout.findViewById(ResourceIds.Id.ll_product_invest_term);
            TextView tv_product_yqsy_title = (TextView) dialogLayout.findViewById(ResourceIds.Id.tv_yqsy);
            if (AppConfig.getAppFlag() == 8647) {
                tv_product_yqsy_title.setText("收益特征：");
            }
            if (AppConfig.getAppFlag() == 8601) {
                tv_product_yqsy_title.setText("期望收益：");
            }
            TextView tv_product_yqsy = (TextView) dialogLayout.findViewById(ResourceIds.Id.tv_product_yqsy);
            LinearLayout ll_product_yqsy = (LinearLayout) dialogLayout.findViewById(ResourceIds.Id.ll_product_yqsy);
            TextView tv_approriateness = (TextView) dialogLayout.findViewById(ResourceIds.Id.tv_approriateness);
            LinearLayout ll_approriateness = (LinearLayout) dialogLayout.findViewById(ResourceIds.Id.ll_approriateness);
            final LinearLayout linearLayout = (LinearLayout) dialogLayout.findViewById(ResourceIds.Id.ll_qrs);
            final ImageView imageView = (ImageView) dialogLayout.findViewById(ResourceIds.Id.img_checkbox);
            TextView tv_title = (TextView) dialogLayout.findViewById(ResourceIds.Id.tv_title);
            TextView tv_confirm = (TextView) dialogLayout.findViewById(ResourceIds.Id.tv_confirm);
            if (AppConfig.getAppFlag() == 8617) {
                tv_title.setText("三、确认书：");
                tv_confirm.setText("我已阅读并接受上述《确认书》");
            }
            if (AppConfig.getAppFlag() == 8659) {
                tv_product_name_title.setText("业务简称：");
            }
            if (StringUtils.nullToEmpty(this.customerName).trim().length() == 0) {
                ll_customer_name.setVisibility(View.GONE);
            } else {
                tv_customer_name.setText(StringUtils.nullToEmpty(this.customerName));
            }
            if (StringUtils.nullToEmpty(this.customerAccount).trim().length() == 0) {
                ll_customer_account.setVisibility(View.GONE);
            } else {
                tv_customer_account.setText(StringUtils.nullToEmpty(this.customerAccount));
            }
            if (StringUtils.nullToEmpty(this.riskLevel).trim().length() == 0) {
                ll_customer_risklevel.setVisibility(View.GONE);
            } else {
                tv_customer_risklevel.setText(StringUtils.nullToEmpty(this.riskLevel));
            }
            if (StringUtils.nullToEmpty(this.productName).trim().length() == 0) {
                ll_product_name.setVisibility(View.GONE);
            } else {
                tv_product_name.setText(StringUtils.nullToEmpty(this.productName));
            }
            if (StringUtils.nullToEmpty(this.productCode).trim().length() == 0) {
                ll_product_code.setVisibility(View.GONE);
            } else {
                tv_product_code.setText(StringUtils.nullToEmpty(this.productCode));
            }
            if (StringUtils.nullToEmpty(this.productVariety).trim().length() == 0) {
                ll_product_variety.setVisibility(View.GONE);
            } else {
                tv_product_variety.setText(StringUtils.nullToEmpty(this.productVariety));
            }
            if (StringUtils.nullToEmpty(this.productRiskLevel).trim().length() == 0) {
                ll_product_risklevel.setVisibility(View.GONE);
            } else {
                tv_product_risklevel.setText(StringUtils.nullToEmpty(this.productRiskLevel));
            }
            if (StringUtils.nullToEmpty(this.productInvestTerm).trim().length() == 0) {
                ll_product_invest_term.setVisibility(View.GONE);
            } else {
                tv_product_invest_term.setText(StringUtils.nullToEmpty(this.productInvestTerm));
            }
            if (StringUtils.nullToEmpty(this.productYield).trim().length() == 0) {
                ll_product_yqsy.setVisibility(View.GONE);
            } else {
                tv_product_yqsy.setText(StringUtils.nullToEmpty(this.productYield));
            }
            if (TextUtils.isEmpty("" + this.riskResultCode)) {
                ll_approriateness.setVisibility(View.GONE);
            } else if (this.riskResultCode != 1) {
                tv_approriateness.setText("不匹配");
                tv_approriateness.setTextColor(dialogLayout.getResources().getColor(ResourceIds.Color2.approriateness_orange));
            } else if (this.riskResultCode == 1) {
                tv_approriateness.setText("匹配");
                tv_approriateness.setTextColor(dialogLayout.getResources().getColor(ResourceIds.Color2.approriateness_blue));
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    boolean allClicked = true;
                    int i = 0;
                    while (true) {
                        if (i >= AppropriatenessManager.this.checkedFlags.length) {
                            break;
                        } else if (!AppropriatenessManager.this.checkedFlags[i]) {
                            allClicked = false;
                            break;
                        } else {
                            i++;
                        }
                    }
                    if (!allClicked) {
                        Toast.makeText(AppropriatenessManager.this.activity, "请先仔细阅读确认书。", Toast.LENGTH_SHORT).show();
                    } else if (AppropriatenessManager.this.agreedFlag) {
                        imageView.setImageDrawable(v.getResources().getDrawable(ResourceIds.Drawable2.approriateness_blue_point_multi_shape));
                        AppropriatenessManager.this.agreedFlag = false;
                    } else {
                        imageView.setImageDrawable(v.getResources().getDrawable(ResourceIds.Drawable2.approriateness_blue_point_shape_multi_selected));
                        AppropriatenessManager.this.agreedFlag = true;
                    }
                }
            });
            buildOptions();
            for (int j = 0; j < this.options.size(); j++) {
                final ApprOption option = this.options.get(j);
                TextView textView_title = new TextView(this.activity);
                textView_title.setText(StringUtils.nullToEmpty(this.options.get(j).title));
                textView_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                textView_title.setTextColor(dialogLayout.getResources().getColor(ResourceIds.Color2.approriateness_blue));
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.setMargins(0, 5, 0, 0);
                linearLayout.addView(textView_title, layoutParams1);
                final int i = j;
                textView_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (option.type != null && option.type.equals("1")) {
                            if (option.url != null && option.url.length() > 0) {
                                AppropriatenessManager.this.showWebDocument(v, imageView, option.title, option.url, i);
                            }
                        } else if (option.url != null && option.url.length() > 0) {
                            AppropriatenessManager.this.showTextDocument(v, imageView, option.title, option.url, i);
                        }
                    }
                });
            }
            if (AppConfig.getAppFlag() == 8659) {
                if (this.options.size() == 1) {
                    tv_confirm.setText("我已阅读并接受上述《" + this.options.get(0).title + "》");
                } else if (this.options.size() > 1) {
                    tv_confirm.setText("我已阅读并接受上述《相关协议》");
                }
            }
            final ConfirmDialog dialog = new ConfirmDialog();
            dialog.setTitle(matchedFlag ? "适当性确认" : "不适当性确认");
            dialog.customView = dialogLayout;
            dialog.setCancelable(false);
            dialog.setNegativeButton("取消", new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    if (!(AppropriatenessManager.this.flowListener == null || AppropriatenessManager.this.activity == null || AppropriatenessManager.this.activity.isFinishing())) {
                        AppropriatenessManager.this.flowListener.onMessage(null);
                    }
                    AppropriatenessManager.this.reset();
                }
            });
            dialog.setPositiveButton("继续购买", new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    if (AppropriatenessManager.this.agreedFlag) {
                        AppropriatenessManager.this.dispatchStep();
                        return;
                    }
                    dialog.dismiss();
                    Toast.makeText(AppropriatenessManager.this.activity, "请先阅读并接受《交易协议》", Toast.LENGTH_SHORT).show();
                }
            });
            dialog.show(this.activity);
        }
    }

    private void showPromptDialog(String title, String message, boolean cancelable) {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.setTitle(StringUtils.nullToEmpty(title));
        dialog.message = StringUtils.nullToEmpty(message);
        dialog.setPositiveButton("确定", new ConfirmDialog.ConfirmListener() {
            @Override
            public final void onListener() {
                AppropriatenessManager.this.dispatchStep();
            }
        });
        dialog.setCancelable(false);
        if (cancelable) {
            dialog.setNegativeButton("取消", new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    if (!(AppropriatenessManager.this.flowListener == null || AppropriatenessManager.this.activity == null || AppropriatenessManager.this.activity.isFinishing())) {
                        AppropriatenessManager.this.flowListener.onMessage(null);
                        AppropriatenessManager.this.reset();
                    }
                }
            });
        }
        dialog.show(this.activity);
    }

    private void showCallDialog(boolean bCancel) {
        String text;
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setTitle("温馨提示");
        dialog.message = this.promptMessage;
        dialog.setPositiveButton("拨打", new ConfirmDialog.ConfirmListener() {
            @Override
            public final void onListener() {
                AppropriatenessManager.this.resumeFlag = true;
                Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + AppropriatenessManager.this.phoneNumber));
                AppropriatenessManager.this.activity.startActivity(intent);
            }
        });
        dialog.setCancelable(false);
        if (bCancel) {
            dialog.setNegativeButton("取消", new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    if (!(AppropriatenessManager.this.flowListener == null || AppropriatenessManager.this.activity == null || AppropriatenessManager.this.activity.isFinishing())) {
                        AppropriatenessManager.this.flowListener.onMessage(null);
                    }
                    AppropriatenessManager.this.reset();
                }
            });
        } else {
            if (this.productType == "25" || this.productType == "28") {
                text = "继续";
            } else {
                text = "继续交易";
            }
            dialog.setNegativeButton(text, new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onListener() {
                    if (AppropriatenessManager.this.productType == "25" || AppropriatenessManager.this.productType == "28") {
                        AppropriatenessManager.this.nextStep = "2";
                        AppropriatenessManager.this.businessFlag = "1";
                        AppropriatenessManager.this.dispatchStep();
                        return;
                    }
                    AppropriatenessManager.this.nextStep = "2";
                    AppropriatenessManager.this.businessFlag = "1";
                    AppropriatenessManager.this.showWebProtocol(TextUtils.isEmpty(AppropriatenessManager.this.titleText) ? "提示" : AppropriatenessManager.this.titleText, AppropriatenessManager.this.flagItems, StringUtils.nullToEmpty(AppropriatenessManager.this.contentItems), AppropriatenessManager.this.valueItems);
                }
            });
        }
        dialog.show(this.activity);
    }

    private void startCountdown() {
        this.countdownMs = this.countdownSec * 1000;
        if (this.countdownRunnable == null) {
            this.countdownRunnable = new Runnable() {
                @Override
                public final void run() {
                    if (AppropriatenessManager.this.countdownMs >= 0) {
                        AppropriatenessManager.this.countdownHandler.sendEmptyMessage(AppropriatenessManager.this.countdownMs / 1000);
                        AppropriatenessManager.this.countdownHandler.postDelayed(this, (long) AppropriatenessManager.this.countdownIntervalMs);
                        AppropriatenessManager.this.countdownMs -= AppropriatenessManager.this.countdownIntervalMs;
                        return;
                    }
                    AppropriatenessManager.this.stopCountdown();
                }
            };
        }
        this.countdownHandler.postDelayed(this.countdownRunnable, 0);
    }

    public final void stopCountdown() {
        this.countdownHandler.removeCallbacks(this.countdownRunnable);
    }

    @Override
    public final void onSuccess() {
        proceed(null);
    }

    @Override
    public final void onFailure(String msg) {
        if (this.flowListener != null && this.activity != null && !this.activity.isFinishing()) {
            this.flowListener.onMessage(msg);
        }
    }

    @Override
    public final void netException(Request request, Exception ex) {
        if ((request == this.submitRequest || request == this.queryRequest) && this.flowListener != null && this.activity != null && !this.activity.isFinishing()) {
            hideProgress();
            this.flowListener.onError();
        }
    }

    @Override
    public final void handleTimeout(Request request) {
        if ((request == this.submitRequest || request == this.queryRequest) && this.flowListener != null && this.activity != null && !this.activity.isFinishing()) {
            hideProgress();
            try {
                this.flowListener.onError();
            } catch (Exception e) {
            }
        }
    }

    final class ApprOption {
        public String title;
        public String type;
        public String url;

        public ApprOption(String s1, String s2, String s3) {
            this.title = s1;
            this.type = s2;
            this.url = s3;
        }
    }

    private void buildOptions() {
        if (this.options == null) {
            this.options = new ArrayList<>();
        } else {
            this.options.clear();
        }
        this.checkedFlags = new boolean[0];
        if (((this.riskResultCode != 11 && this.riskResultCode != 15) || (!TextUtils.isEmpty(this.contentItems) && !TextUtils.isEmpty(this.flagItems) && !TextUtils.isEmpty(this.valueItems))) && this.contentItems != null && this.contentItems.length() != 0) {
            String splitChar = "\u0002";
            if (this.contentItems.endsWith(splitChar)) {
                this.contentItems = this.contentItems.substring(0, this.contentItems.length() - 1);
            }
            String[] titles = StringUtils.nullToEmpty(this.contentItems).split("\\" + splitChar, -1);
            String[] values = StringUtils.nullToEmpty(this.valueItems).split("\\" + splitChar, -1);
            String[] links = StringUtils.nullToEmpty(this.flagItems).split("\\" + splitChar, -1);
            this.checkedFlags = new boolean[titles.length];
            for (int i = 0; i < titles.length; i++) {
                this.checkedFlags[i] = false;
                String t = titles[i];
                String v = i >= values.length ? "0" : values[i];
                String url = i >= links.length ? "" : links[i];
                ApprOption option = new ApprOption(t, v, url);
                this.options.add(option);
            }
        }
    }

    public final boolean isFlowActiveFor(AppropriatenessListener listener) {
        return this.flowListener == listener && this.tradeStatus == 1;
    }

    public final String getFlowMessage() {
        return this.tradeStatus == 1 ? this.promptMessage : null;
    }

    private void hideProgress() {
        if (this.activity != null && (this.activity instanceof BaseActivity)) {
            Dialog progressDialog = ((BaseActivity) this.activity).getLoadingDialog();
            progressDialog.setCancelable(true);
            progressDialog.dismiss();
        }
    }

    private void showProgress() {
        if (this.activity != null && (this.activity instanceof BaseActivity)) {
            Dialog progressDialog = ((BaseActivity) this.activity).getLoadingDialog();
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public interface AppropriatenessListener {
        void onError();

        void onMessage(String str);

        void onPass(String str);
    }

    public interface AppropriatenessListener2 extends AppropriatenessListener {
        void onProductResult(String str, String str2);
    }

    public interface ManagerResultListener {
        void onResult(String str);
    }

    final class CountdownHandler extends Handler {
        ConfirmDialog dialog = null;

        public CountdownHandler(ConfirmDialog dialog2) {
            this.dialog = dialog2;
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (this.dialog != null && !this.dialog.isHidden()) {
                int sec = msg.what;
                if (sec > 0) {
                    this.dialog.setPositiveText("确认（" + sec + "）");
                    this.dialog.setPositiveColor(this.dialog.getResources().getColor(ResourceIds.Color2.dialog_gray));
                    return;
                }
                if (this.dialog instanceof HtmlProtocolDialog) {
                    ((HtmlProtocolDialog) this.dialog).skipCheck = false;
                }
                this.dialog.setPositiveText("确认");
                this.dialog.setPositiveColor(this.dialog.getResources().getColor(ResourceIds.Color2.dialog_blue));
            }
        }
    }
}
