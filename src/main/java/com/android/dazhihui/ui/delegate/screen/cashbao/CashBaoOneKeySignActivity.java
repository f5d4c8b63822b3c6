package com.android.dazhihui.ui.delegate.screen.cashbao;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.android.dazhihui.ui.widget.HtmlProtocolDialog;
import com.android.dazhihui.ui.widget.MyWebVeiw;
import com.android.dazhihui.ui.widget.ProtocolDialog;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.PrefsStore;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CashBaoOneKeySignActivity extends DelegateBaseActivity implements View.OnClickListener,
        AppropriatenessManager.AppropriatenessListener, DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private CheckBox taCheckBox = null;
    private CheckBox elecContractCheckBox = null;
    private CheckBox elecSignCheckBox = null;
    private CheckBox cashbaoMoneyCheckBox = null;
    private Button taSignButton = null;
    private Button elecContractButton = null;
    private Button elecSignButton = null;
    private EditText cashbaoMoneyEdit = null;
    private Button oneKeySignButton = null;
    private TradeRequest elecContractRequest;
    private TradeRequest elecSignRequest;
    private TradeRequest queryRequest;
    private TradeRequest oneKeySignRequest;
    private DzhHeader header;
    String signRemark;
    int requestSeq = 1;
    private int signType = 0;
    CashBaoSignInfo signInfo;
    boolean taAgreementPending;
    public static int elecContractStage = 1;
    public static int elecSignStage = 1;

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int id = buttonView.getId();
            if (id == R.id.cb_ta) {
                if (AppConfig.getAppFlag() == 8675 && CashBaoOneKeySignActivity.this.taAgreementPending) {
                    CashBaoOneKeySignActivity.this.taCheckBox.setChecked(false);
                    CashBaoOneKeySignActivity.this.showToast("请先阅读相关协议");
                }
            } else if (id == R.id.cb_elec_contract) {
                if (CashBaoOneKeySignActivity.elecContractStage == 1) {
                    if (isChecked) {
                        CashBaoOneKeySignActivity.this.elecContractCheckBox.setChecked(false);
                        CashBaoOneKeySignActivity.this.showToast("请先阅读相关协议");
                    }
                } else if (CashBaoOneKeySignActivity.elecContractStage == 2 && isChecked) {
                    CashBaoOneKeySignActivity.this.elecContractCheckBox.setChecked(false);
                    CashBaoOneKeySignActivity.this.showToast("还有协议尚未阅读");
                }
            } else if (id == R.id.cb_elec_sign && AppConfig.getAppFlag() != 8675) {
                if (CashBaoOneKeySignActivity.elecSignStage == 1) {
                    if (isChecked) {
                        CashBaoOneKeySignActivity.this.elecSignCheckBox.setChecked(false);
                        CashBaoOneKeySignActivity.this.showToast("请先阅读相关协议");
                    }
                } else if (CashBaoOneKeySignActivity.elecSignStage == 2 && isChecked) {
                    CashBaoOneKeySignActivity.this.elecSignCheckBox.setChecked(false);
                    CashBaoOneKeySignActivity.this.showToast("还有协议尚未阅读");
                }
            }
        }
    };

    @Override
    protected final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (AppConfig.getAppFlag() == 8675) {
            setContentView(R.layout.trade_cashbao_one_key_sign_layout_hengtai);
        } else {
            setContentView(R.layout.trade_cashbao_one_key_sign_layout);
        }
        header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
        header.setup(this, this);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                signInfo = (CashBaoSignInfo) bundle.getSerializable("SignInfo");
            }
        }
        taAgreementPending = true;

        taCheckBox = (CheckBox) findViewById(R.id.cb_ta);
        elecContractCheckBox = (CheckBox) findViewById(R.id.cb_elec_contract);
        elecSignCheckBox = (CheckBox) findViewById(R.id.cb_elec_sign);
        cashbaoMoneyCheckBox = (CheckBox) findViewById(R.id.cb_cashbao_money);
        elecContractButton = (Button) findViewById(R.id.btn_elec_contract);
        elecSignButton = (Button) findViewById(R.id.btn_elec_sign);
        cashbaoMoneyEdit = (EditText) findViewById(R.id.et_cashbao_money);
        oneKeySignButton = (Button) findViewById(R.id.btn_one_key_sign);
        LinearLayout elecContractLayout = (LinearLayout) findViewById(R.id.ll_elec_contract);
        LinearLayout elecSignLayout = (LinearLayout) findViewById(R.id.ll_elec_sign);
        if (AppConfig.getAppFlag() == 8659) {
            elecContractLayout.setVisibility(View.GONE);
            elecSignLayout.setVisibility(View.GONE);
        }

        updateSignState();
        taCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        elecContractCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        elecSignCheckBox.setOnCheckedChangeListener(checkedChangeListener);

        if (AppConfig.getAppFlag() == 8657) {
            taCheckBox.setText(getResources().getString(R.string.cashbao_open_hta));
        } else if (AppConfig.getAppFlag() == 8626) {
            taCheckBox.setText(getResources().getString(R.string.cashbao_open_yfdta));
        } else if (AppConfig.getAppFlag() == 8675) {
            taSignButton = (Button) findViewById(R.id.btn_ta_sign);
        }
        if (AppConfig.getAppFlag() == 8675) {
            taSignButton.setOnClickListener(this);
        }
        elecContractButton.setOnClickListener(this);
        elecSignButton.setOnClickListener(this);
        oneKeySignButton.setOnClickListener(this);
    }

    /**
     * 更新一键签约状态
     */
    private void updateSignState() {
        if (signInfo.bankBound && signInfo.signed && signInfo.riskChecked && signInfo.tradeAllowed) {
            if (AppConfig.getAppFlag() != 8659) {
                ConfirmDialog.ConfirmListener l = new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        CashBaoOneKeySignActivity.this.finish();
                    }
                };
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.setTitle(getResources().getString(R.string.warn));
                dialog.message = "一键签约成功！";
                dialog.setPositiveButton(getResources().getString(R.string.confirm), l);
                dialog.show(this);
            }
        }

        if (signInfo.bankBound) {
            taAgreementPending = false;
            taCheckBox.setEnabled(false);
            taCheckBox.setChecked(true);
        }

        if (signInfo.signed) {
            if (AppConfig.getAppFlag() != 8659) {
                elecContractCheckBox.setEnabled(false);
                elecContractCheckBox.setChecked(true);
            }
        }

        if(signInfo.riskChecked) {
            if (AppConfig.getAppFlag() != 8659) {
                elecSignCheckBox.setEnabled(false);
                elecSignCheckBox.setChecked(true);
            }
        }

        if (signInfo.tradeAllowed) {
            cashbaoMoneyCheckBox.setEnabled(false);
            cashbaoMoneyEdit.setEnabled(false);
            cashbaoMoneyEdit.setFocusable(false);
            cashbaoMoneyCheckBox.setChecked(true);
        } else {
            if (AppConfig.getAppFlag() == 8659) {
                cashbaoMoneyEdit.setText("1000");
            } else {
                cashbaoMoneyEdit.setText("100");
            }
            cashbaoMoneyEdit.requestFocus(cashbaoMoneyEdit.getText().length());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppConfig.isNewAppropriateness()) {
            if (AppropriatenessManager.getInstance().isListener((AppropriatenessManager.AppropriatenessListener) this)) {
                if (AppropriatenessManager.getInstance().resumeFlag) {
                    AppropriatenessManager.getInstance().dispatchStep();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ta_sign) {
            String url = loadAgreementUrl();
            if (url != null) {
                final LinearLayout webviewLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_webview, null);
                ((MyWebVeiw) webviewLayout.findViewById(R.id.webview)).loadUrl(url);
                final HtmlProtocolDialog dialog = new HtmlProtocolDialog();
                dialog.customView = webviewLayout;
                dialog.setPositiveButton("同意签署", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        if (dialog.isChecked()) {
                            CashBaoOneKeySignActivity.this.taAgreementPending = false;
                        }
                    }
                });
                dialog.setNegativeButton("不同意", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        if (CashBaoOneKeySignActivity.this.taAgreementPending) {
                            CashBaoOneKeySignActivity.this.taAgreementPending = true;
                        }
                    }
                });
                dialog.show(this);
            }
        } else if (id == R.id.btn_elec_contract) {
            this.signType = 1;
            sendContractRequest(signType);
        } else if (id == R.id.btn_elec_sign) {
            this.signType = 2;
            sendContractRequest(signType);
        } else if (id == R.id.btn_one_key_sign) {
            boolean signable = false;
            if (AppConfig.getAppFlag() == 8659 && signInfo.bankBound && signInfo.signed && signInfo.riskChecked && signInfo.tradeAllowed) {
                showToast("您已签约成功！");
            } else {
                if (AppConfig.getAppFlag() == 8675) {
                    if (taCheckBox.isChecked() && elecContractCheckBox.isChecked() && cashbaoMoneyCheckBox.isChecked()) {
                        if (cashbaoMoneyCheckBox.isChecked() && cashbaoMoneyCheckBox.isEnabled() && TextUtils.isEmpty(cashbaoMoneyEdit.getText())) {
                            showMessage("请设置保留制度金额");
                        } else {
                            signable = true;
                        }
                    } else {
                        showMessage("请勾选需要一键签约的选项");
                    }
                } else {
                    if (!(taCheckBox.isChecked() && taCheckBox.isEnabled()) && !(elecContractCheckBox.isChecked() && elecContractCheckBox.isEnabled()) && !(elecSignCheckBox.isChecked() && elecSignCheckBox.isEnabled()) && !(cashbaoMoneyCheckBox.isChecked() && cashbaoMoneyCheckBox.isEnabled())) {
                        showMessage("请勾选需要一键签约的选项");
                    } else if (cashbaoMoneyCheckBox.isChecked() && cashbaoMoneyCheckBox.isEnabled() && TextUtils.isEmpty(cashbaoMoneyEdit.getText())) {
                        showMessage("请" + getResources().getString(R.string.cashbao_set_cashbao_money));
                    } else {
                        signable = true;
                    }
                }
                if (signable) {
                    if (AppConfig.getAppFlag() == 8675) {
                        AppropriatenessManager.getInstance();
                        String[] promptTexts = AppropriatenessManager.readTipFlagAndInfo((Context) this);
                        if (promptTexts != null && promptTexts.length >= 2) {
                            ProtocolDialog pd = new ProtocolDialog();
                            pd.setTitle(promptTexts[0]);
                            pd.message = promptTexts[1];
                            pd.setPositiveButton("确定", new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public final void onListener() {
                                            requestSeq = 1;
                                            if (AppConfig.isNewAppropriateness()) {
                                                AppropriatenessManager.getInstance().reset();
                                                AppropriatenessManager.getInstance().start(CashBaoOneKeySignActivity.this, CashBaoOneKeySignActivity.this,
                                                        TextUtils.isEmpty(signInfo.fundCode) ? "" : signInfo.fundCode,
                                                        null, null, "8", "3", "2");
                                            } else {
                                                sendOneKeySign(null);
                                            }
                                        }
                                    }
                            );
                            pd.setNegativeButton("取消", null);
                            pd.show(this);
                        }
                    } else {
                        requestSeq = 1;
                        if (AppConfig.isNewAppropriateness()) {
                            AppropriatenessManager.getInstance().reset();
                            AppropriatenessManager.getInstance().start(this, this,
                                    TextUtils.isEmpty(signInfo.fundCode) ? "" : signInfo.fundCode,
                                    null, null, "8", "3", "2");
                        } else {
                            sendOneKeySign(null);
                        }
                    }
                }
            }
        }
    }

    /**
     * 读取协议页面网址
     * @return 协议页面网址
     */
    private String loadAgreementUrl() {
        String url = null;
        String tipJson = PrefsStore.getInstance(this).getString("TIP_JSON");
        if (!TextUtils.isEmpty(tipJson)) {
            try {
                JSONArray ja = new JSONArray(tipJson);
                JSONObject jo = ja.getJSONObject(0).getJSONObject("data");
                JSONArray array = jo.getJSONArray("xjbyjqy");
                url = array.getJSONObject(0).getString("info");
            } catch (Exception e) {}
        }
        return url;
    }

    /**
     * 发送电子合同类请求
     * @param type 电子合同类型
     */
    private void sendContractRequest(int type) {
        TradeRequest request = null;
        switch (type) {
            case 1:
                TradeResult result = RequestBuilder.create("12382").put("1026","1").put("6002",signInfo.fundCode);
                request = elecContractRequest = new TradeRequest(new RequestPacket[] {new RequestPacket(result.build())});
                break;
            case 2:
                result = RequestBuilder.create("12376").put("1026", "0").put("6002", signInfo.fundCode);
                request = elecSignRequest = new TradeRequest(new RequestPacket[] {new RequestPacket(result.build())});
                break;
            default:
        }
        if (request != null) {
            registRequestListener(request);
            sendRequest(request,true);
        }
    }

    /**
     * 请求现金宝产品签约状态
     */
    void requestSignStatus() {
        if (RequestBuilder.isLoggedIn()) {
            TradeResult result = RequestBuilder.create("12796");
            queryRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(result.build())});
            registRequestListener(queryRequest);
            sendRequest(queryRequest, true);
        }
    }

    /**
     * 发送一键签约请求
     */
    private void sendOneKeySign(String appropriatenessResultSign) {
        String temp = "";
        if (AppConfig.getAppFlag() == 8659) {
            temp += signInfo.signed ? "0" : "1";
            temp += taCheckBox.isChecked() && taCheckBox.isEnabled() ? "1" : "0";
            temp += signInfo.riskChecked ? "0" : "1";
            temp += cashbaoMoneyCheckBox.isChecked() && cashbaoMoneyCheckBox.isEnabled() ? "1" : "0";
        } else if (AppConfig.getAppFlag() == 8675) {
            temp += elecContractCheckBox.isChecked() && elecContractCheckBox.isEnabled() ? "1" : "0";
            temp += taCheckBox.isChecked() && taCheckBox.isEnabled() ? "1" : "0";
            temp += signInfo.riskChecked ? "0" : "1";
            temp += cashbaoMoneyCheckBox.isChecked() && cashbaoMoneyCheckBox.isEnabled() ? "1" : "0";
        } else {
            temp += elecContractCheckBox.isChecked() && elecContractCheckBox.isEnabled() ? "1" : "0";
            temp += taCheckBox.isChecked() && taCheckBox.isEnabled() ? "1" : "0";
            temp += elecSignCheckBox.isChecked() && elecSignCheckBox.isEnabled() ? "1" : "0";
            temp += cashbaoMoneyCheckBox.isChecked() && cashbaoMoneyCheckBox.isEnabled() ? "1" : "0";
        }

        TradeResult result = RequestBuilder.create("12962").put("1090", signInfo.fundCode).put("1115", signInfo.fundName)
                .put("1026", "0").put("1800", signInfo.callArg)
                .put("6155", temp).put("1396", requestSeq++).put("1737", cashbaoMoneyEdit.getText().toString());
        if (!TextUtils.isEmpty(appropriatenessResultSign)) {
            result.put("6225", appropriatenessResultSign);
        }
        oneKeySignRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(result.build())});
        registRequestListener(oneKeySignRequest);
        sendRequest(oneKeySignRequest, true);
    }

    @Override
    public void handleResponse(Request request, Response baseResponse) {
        super.handleResponse(request, baseResponse);
        RequestPacket response = ((TradePackResponse) baseResponse).response;
        if (!RequestPacket.checkConnected(response, this)) {
            return;
        }
        if (request == elecSignRequest || request == elecContractRequest) {
            TradeResult result = TradeResult.parse(response.payload);
            if (!result.isSuccess()) {
                showToast(result.getString("21009"));
                return;
            }
            int rows = result.getRowCount();
            if (rows > 0) {
                String itemInfo = StringUtils.nullToEmpty(result.getString(0, "1867"));//协议签署项目信息
                String fundCode = StringUtils.nullToEmpty(result.getString(0, "1090"));//产品代码
                String fundName = StringUtils.nullToEmpty(result.getString(0, "1115"));//产品名称
                String contract1Title = StringUtils.nullToEmpty(result.getString(0, "1864"));//合同显示
                String contract2Title = StringUtils.nullToEmpty(result.getString(0, "1865"));//合同显示2
                String callArg = StringUtils.nullToEmpty(result.getString(0, "1800"));//请求参数
                String contractCode  = StringUtils.nullToEmpty(result.getString(0, "1819"));//合同编号
                String contractReq1 = StringUtils.nullToEmpty(result.getString(0, "1021"));//合同签署请求编号
                // itemInfo格式为 itemCode + \u0002 + itemName + \u0002 +itemState + \u0002 +itemValue
                ArrayList<ElecSignItem> itemList = new ArrayList<ElecSignItem>();
                String[] itemInfoArray = itemInfo.split("\\" + "\u0002", -1);
                int size = itemInfoArray.length / 4;
                for (int i = 0; i < size; i++) {
                    String itemCode = itemInfoArray[0 + i * 4];
                    String itemName = itemInfoArray[1 + i * 4];
                    String itemState = itemInfoArray[2 + i * 4];
                    String itemValue = itemInfoArray[3 + i * 4];
                    ElecSignItem item = new ElecSignItem(itemCode, itemName, itemState, itemValue);
                    itemList.add(item);
                }
                ElecSignInfo elecSignInfo = new ElecSignInfo(fundCode, fundName, callArg, contract1Title,
                        contractCode, contractReq1, contract2Title, itemInfo, itemList);
                Bundle bundle = new Bundle();
                bundle.putParcelable("ElecSignInfo", elecSignInfo);
                bundle.putInt("SignType", signType);
                startScreen(CashBaoElecSignActivity.class, bundle);
            }
        } else if (request == queryRequest) {
            TradeResult result = TradeResult.parse(response.payload);
            if (!result.isSuccess()) {
                showToast(result.getString("21009"));
            } else if (result.getRowCount() > 0) {
                String fundCode = StringUtils.nullToEmpty(result.getString(0, "1090"));//产品代码
                String fundName = StringUtils.nullToEmpty(result.getString(0, "1115"));//产品名称
                String callArg = StringUtils.nullToEmpty(result.getString(0, "1800"));//签约参数
                boolean isSigned = "1".equals(result.getString(0, "1863"));//是否签约
                "1".equals(result.getString(0, "6040"));//交易资格
                boolean bankBound = "1".equals(result.getString(0, "6041"));//银证账户绑定
                boolean riskChecked = "1".equals(result.getString(0, "6154"));//电子签约风险匹配
                boolean tradeAllowed = "1".equals(result.getString(0, "6156"));//现金宝开通
                boolean taSigned = "1".equals(result.getString(0, "1946"));//已签署
                signInfo = new CashBaoSignInfo(fundCode, fundName, callArg, isSigned,
                        bankBound, riskChecked, tradeAllowed, taSigned);
                updateSignState();
            }
        } else if (request == oneKeySignRequest) {
            TradeResult result = TradeResult.parse(response.payload);
            if (!result.isSuccess()) {
                showToast(result.getString("21009"));
                requestSignStatus();
            } else {
                String errorMsg = result.getString(0, "1947");
                String postMsg = result.getString(0, "1208");
                if (!TextUtils.isEmpty(errorMsg)) {
                    new AlertDialog.Builder(this).setTitle("提示信息").setMessage(errorMsg)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    sendOneKeySign(signRemark);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else if (!TextUtils.isEmpty(postMsg)) {
                    new AlertDialog.Builder(this).setTitle(R.string.warn).setMessage(postMsg)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    requestSignStatus();
                                }
                            }).show();
                }
            }
        }
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
        headerConfig.title = getResources().getString(R.string.CashBaoMenu_YJQY);
        headerConfig.style = 40;
        headerConfig.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader dzhHeader) {
        header = dzhHeader;
    }

    @Override
    public final boolean onHeaderButtonClick(View headerButton) {
        if (((Integer) headerButton.getTag()).intValue() == 0) {
            finish();
        }
        return false;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        header.refresh();
    }

    /**
     * 适当性失败回调
     */
    @Override
    public final void onMessage(String message) {
        if (null != message) {
            showToast(message);
        }
    }

    /**
     * 适当性出错回调
     */
    @Override
    public final void onError() {
        showToast("网络或接口异常，适当性检查中断");
    }

    /**
     * 适当性成功回调
     */
    @Override
    public final void onPass(String message) {
        signRemark = message;
        sendOneKeySign(message);
    }
}
