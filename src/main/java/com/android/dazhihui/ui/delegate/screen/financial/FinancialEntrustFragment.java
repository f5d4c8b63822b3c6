package com.android.dazhihui.ui.delegate.screen.financial;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeTableBaseFragment;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessManager;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.fund.RiskEvaluationNew;
import com.android.dazhihui.ui.delegate.screen.cashbao.CashBaoElectronSignForGuohai;
import com.android.dazhihui.ui.delegate.screen.otc.OtcInstitutionGuoSheng;
import com.android.dazhihui.ui.screen.BrowserActivity;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.ArrayList;

public class FinancialEntrustFragment extends TradeTableBaseFragment implements AppropriatenessManager.AppropriatenessListener {
    private EditText availableMoney;
    TextView amountLabel;
    TradeRequest riskCheckRequest;
    private TradeRequest detailRequest;
    TradeRequest productDetailRequest;
    private TradeRequest entrustRequest;
    private TradeRequest productQueryRequest;
    private TradeRequest productInfoRequest;
    private TradeRequest accountCheckRequest;
    CheckBox agreeCheckBox;
    private TextView downLimitText;
    private EditText increaseEdit;
    private LinearLayout bookLayout;
    private TextView upLimitText;
    private Button confirmButton;
    private Button clearButton;
    String productCode;
    EditText codeEdit;
    private String serialNo;
    String branchNo;
    String exchangeCode;
    String accountCode;
    private ArrayList<CashBaoElectronSignForGuohai.ProtocolItem> linkItems;
    boolean hasSigned;
    EditText entrustMoney;
    int entrustType = 2;
    TextView nameText;
    private int retryCount = 1;

    @Override
    public final void initViews() {
        LinearLayout layout = (LinearLayout) this.inflater.inflate(ResourceIds.Layout.fianacial_product_entrust_layout, null);
        this.codeEdit = (EditText) layout.findViewById(ResourceIds.Id.et_code);
        this.nameText = (TextView) layout.findViewById(ResourceIds.Id.et_name);
        this.increaseEdit = (EditText) layout.findViewById(ResourceIds.Id.et_increasing_money);
        this.downLimitText = (TextView) layout.findViewById(ResourceIds.Id.tv_down_limited);
        this.upLimitText = (TextView) layout.findViewById(ResourceIds.Id.tv_up_limited);
        this.amountLabel = (TextView) layout.findViewById(ResourceIds.Id.txt_money);
        this.availableMoney = (EditText) layout.findViewById(ResourceIds.Id.et_ava_money);
        this.entrustMoney = (EditText) layout.findViewById(ResourceIds.Id.et_entrust_money);
        this.clearButton = (Button) layout.findViewById(ResourceIds.Id.btn_clear);
        this.confirmButton = (Button) layout.findViewById(ResourceIds.Id.btn_confirm);
        this.bookLayout = (LinearLayout) layout.findViewById(ResourceIds.Id.ll_book);
        this.agreeCheckBox = (CheckBox) layout.findViewById(ResourceIds.Id.checkbox);
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            this.entrustType = extras.getInt("type", 2);
        }
        this.codeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        if (AppConfig.getAppFlag() == 8626) {
            this.bookLayout.setVisibility(View.VISIBLE);
            this.agreeCheckBox.setVisibility(View.VISIBLE);
        }
        if (this.entrustType == 2) {
            this.amountLabel.setText("认购金额");
        } else if (this.entrustType == 1) {
            this.amountLabel.setText("申购金额");
        }
        this.codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence sequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence sequence, int i, int i2, int i3) {
                if (sequence.length() == 6) {
                    FinancialEntrustFragment.this.productCode = sequence.toString();
                    FinancialEntrustFragment.this.requestProductDetail();
                    ((InputMethodManager) FinancialEntrustFragment.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(FinancialEntrustFragment.this.codeEdit.getWindowToken(), 0);
                } else {
                    FinancialEntrustFragment.this.productCode = null;
                    FinancialEntrustFragment.this.resetDetail();
                }
                AppropriatenessManager.getInstance().reset();
            }

            @Override
            public final void afterTextChanged(Editable editable) {
            }
        });
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FinancialEntrustFragment.this.resetAll();
            }
        });
        this.confirmButton.setOnClickListener(new ConfirmClickListener());
        setTopView(layout);
    }

    class ConfirmClickListener implements View.OnClickListener {
        ConfirmClickListener() {
        }

        @Override
        public final void onClick(View view) {
            if (FinancialEntrustFragment.this.productCode == null) {
                FinancialEntrustFragment.this.showInputError(1);
            } else if (FinancialEntrustFragment.this.entrustMoney.getText().toString().equals("")) {
                FinancialEntrustFragment.this.showInputError(0);
            } else if (AppConfig.getAppFlag() != 8626 || FinancialEntrustFragment.this.agreeCheckBox.isChecked()) {
                String str = ("产品代码:" + FinancialEntrustFragment.this.productCode + "\n") + "产品名称:" + FinancialEntrustFragment.this.nameText.getText().toString() + "\n";
                ConfirmDialog confirmDialog = new ConfirmDialog();
                confirmDialog.setTitle("交易确认");
                confirmDialog.message = (str + FinancialEntrustFragment.this.amountLabel.getText() + ":" + FinancialEntrustFragment.this.entrustMoney.getText().toString() + "\n") + "\t\t是否继续交易?";
                confirmDialog.setPositiveButton("确认", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        if (AppConfig.getAppFlag() != 8626 || FinancialEntrustFragment.this.hasSigned) {
                            if (AppConfig.isNewAppropriateness()) {
                                AppropriatenessManager.getInstance().start(FinancialEntrustFragment.this.getActivity(), FinancialEntrustFragment.this, FinancialEntrustFragment.this.codeEdit.getText().toString(), null, null, "6", FinancialEntrustFragment.this.entrustType == 1 ? "3" : "4", "2");
                                return;
                            }
                            FinancialEntrustFragment.this.requestEntrust(null, null);
                            FinancialEntrustFragment.this.resetAll();
                        } else if (RequestBuilder.isLoggedIn()) {
                            TradeResult request = RequestBuilder.create("12386").put("1090", StringUtils.nullToEmpty(FinancialEntrustFragment.this.accountCode)).put("1115", StringUtils.nullToEmpty(FinancialEntrustFragment.this.exchangeCode)).put("1026", "0").put("1800", StringUtils.nullToEmpty(FinancialEntrustFragment.this.branchNo)).put("2315", "2");
                            FinancialEntrustFragment.this.riskCheckRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(request.build())});
                            FinancialEntrustFragment.this.registRequestListener(FinancialEntrustFragment.this.riskCheckRequest);
                            FinancialEntrustFragment.this.sendRequestWithProgress(FinancialEntrustFragment.this.riskCheckRequest, true);
                        }
                    }
                });
                confirmDialog.setNegativeButton("取消", null);
                confirmDialog.show(FinancialEntrustFragment.this.getActivity());
            } else {
                ConfirmDialog confirmDialog2 = new ConfirmDialog();
                confirmDialog2.setTitle("温馨提示");
                confirmDialog2.message = "本业务需要用户阅读并确认业务规则后方可继续。";
                confirmDialog2.setPositiveButton(FinancialEntrustFragment.this.getString(ResourceIds.StringIds2.confirm), null);
                confirmDialog2.show(FinancialEntrustFragment.this.getActivity());
            }
        }
    }

    @Override
    public final TradeResult buildRequest(TradeResult request) {
        if (this.entrustType == 2) {
            request.put("1395", "1");
        } else if (this.entrustType == 1) {
            request.put("1395", "2");
        }
        request.put("2315", "2");
        return request;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppConfig.isNewAppropriateness() && AppropriatenessManager.getInstance().isListener(this) && AppropriatenessManager.getInstance().resumeFlag) {
            AppropriatenessManager.getInstance().dispatchStep();
        }
    }

    final void resetDetail() {
        this.nameText.setText("");
        this.increaseEdit.setText("");
        this.downLimitText.setText("");
        this.upLimitText.setText("");
        this.availableMoney.setText("");
        this.entrustMoney.setText("");
        this.bookLayout.setVisibility(View.GONE);
        this.agreeCheckBox.setChecked(false);
        this.serialNo = "";
        this.retryCount = 1;
    }

    final void resetAll() {
        this.codeEdit.setText("");
        this.nameText.setText("");
        this.increaseEdit.setText("");
        this.downLimitText.setText("");
        this.upLimitText.setText("");
        this.availableMoney.setText("");
        this.entrustMoney.setText("");
        this.bookLayout.setVisibility(View.GONE);
        this.agreeCheckBox.setChecked(false);
        this.serialNo = "";
        this.retryCount = 1;
    }

    protected void requestProductDetail() {
        if (this.productCode != null) {
            TradeResult newRequest = RequestBuilder.create("12604");
            newRequest.put("6002", this.productCode).put("2315", "2");
            if (this.entrustType == 2) {
                newRequest.put("1395", "1");
            } else if (this.entrustType == 1) {
                newRequest.put("1395", "2");
            }
            this.productDetailRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(newRequest.build())});
            registRequestListener(this.productDetailRequest);
            sendRequestWithProgress(this.productDetailRequest, true);
        }
    }

    private void requestProductQuery() {
        if (this.productCode != null && RequestBuilder.isLoggedIn()) {
            TradeResult newRequest = RequestBuilder.create("12612");
            newRequest.put("1026", "2");
            newRequest.put("6002", this.productCode).put("2315", "2");
            this.productQueryRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(newRequest.build())});
            registRequestListener(this.productQueryRequest);
            sendRequestWithProgress(this.productQueryRequest, true);
        }
    }

    private void requestEntrust(TradeResult request, String str) {
        if (RequestBuilder.isLoggedIn() && (request != null || this.productCode != null)) {
            if (request == null) {
                TradeResult newRequest = RequestBuilder.create("12606");
                newRequest.put("1026", "" + this.entrustType).put("6002", this.productCode).put("6003", this.serialNo).put("1040", this.entrustMoney.getText().toString()).put("1945", "1").put("1396", this.retryCount).put("2315", "2");
                if (str != null) {
                    newRequest.put("6225", str);
                }
                request = newRequest;
            } else {
                request.put("1396", this.retryCount);
            }
            this.entrustRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(request.build())});
            // kept so the same request can be resent after the user confirms
            this.entrustRequest.setTag(request);
            registRequestListener(this.entrustRequest);
            sendRequestWithProgress(this.entrustRequest, true);
        }
    }

    private void requestBookSignDetail(String str) {
        if (RequestBuilder.isLoggedIn()) {
            TradeResult newRequest = RequestBuilder.create("12384");
            newRequest.put("1090", StringUtils.nullToEmpty(this.accountCode));
            newRequest.put("1115", StringUtils.nullToEmpty(this.exchangeCode));
            newRequest.put("1868", StringUtils.nullToEmpty(str));
            newRequest.put("1800", StringUtils.nullToEmpty(this.branchNo));
            newRequest.put("2315", "2");
            this.detailRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(newRequest.build())});
            registRequestListener(this.detailRequest);
            sendRequestWithProgress(this.detailRequest, true);
        }
    }

    // Each item is four fields separated by "\u0002": label, code, type, url.
    private static ArrayList<CashBaoElectronSignForGuohai.ProtocolItem> parseLinkItems(String str) {
        ArrayList<CashBaoElectronSignForGuohai.ProtocolItem> arrayList = new ArrayList<>();
        String[] split = str.split("\\" + ((char) 2), -1);
        int length = split.length / 4;
        for (int i = 0; i < length; i++) {
            CashBaoElectronSignForGuohai.ProtocolItem linkItem = new CashBaoElectronSignForGuohai.ProtocolItem();
            linkItem.title = split[(i * 4) + 0];
            linkItem.protocolId = split[(i * 4) + 1];
            linkItem.kind = split[(i * 4) + 2];
            linkItem.url = split[(i * 4) + 3];
            arrayList.add(linkItem);
        }
        return arrayList;
    }

    private void showLinkItems() {
        this.bookLayout.removeAllViews();
        if (this.linkItems != null) {
            int size = this.linkItems.size();
            for (int i = 0; i < size; i++) {
                TextView textView = new TextView(getActivity());
                textView.setTextSize(18.0f);
                textView.setTextColor(getResources().getColor(ResourceIds.Color2.contract_color));
                textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                textView.setClickable(true);
                textView.setText(this.linkItems.get(i).title);
                final int i2 = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        CashBaoElectronSignForGuohai.ProtocolItem linkItem = FinancialEntrustFragment.this.linkItems.get(i2);
                        if (linkItem.kind.equals("0")) {
                            FinancialEntrustFragment.this.requestBookSignDetail(linkItem.protocolId);
                        } else if (linkItem.kind.equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("nexturl", linkItem.url);
                            FinancialEntrustFragment.this.startScreen(BrowserActivity.class, bundle);
                        }
                    }
                });
                textView.setPadding(20, 0, 20, 0);
                this.bookLayout.addView(textView);
            }
            this.bookLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showInputError(int type) {
        switch (type) {
            case 0:
                Toast.makeText(getActivity(), "请输入" + this.amountLabel.getText() + "。", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                Toast.makeText(getActivity(), "请输入6位产品代码。", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onRowClicked(TableLayoutGroup.TableRow2 tableRow2, int index, String[] keys, String[] values) {
        String str = getRowData(index).get("6002");
        resetDetail();
        this.codeEdit.setText(StringUtils.nullToEmpty(str));
        this.codeEdit.setSelection(StringUtils.nullToEmpty(str).length());
    }

    @Override
    public final void loadInitialData() {
        requestData(true);
    }

    @Override
    public void handleResponse(final Request request, Response response) {
        String str4;
        String str5;
        String str6;
        String str7;
        String str8;
        String str9;
        String str10;
        super.handleResponse(request, response);
        RequestPacket requestPacket = ((TradePackResponse) response).response;
        if (RequestPacket.checkConnected(requestPacket, getActivity())) {
            if (request == this.productDetailRequest) {
                TradeResult parse = TradeResult.parse(requestPacket.payload);
                if (!parse.isSuccess()) {
                    showMessage(parse.getString("21009"));
                } else if (parse.getRowCount() != 0) {
                    String string = parse.getString(0, "6003");
                    if (string == null) {
                        str7 = "";
                    } else {
                        str7 = parse.getString(0, "6003");
                    }
                    this.serialNo = str7;
                    TextView textView = this.nameText;
                    if (parse.getString(0, "2363") == null) {
                        str8 = "";
                    } else {
                        str8 = parse.getString(0, "2363");
                    }
                    textView.setText(str8);
                    if (RiskEvaluationNew.evaluationFlag == 0) {
                        EditText editText2 = this.increaseEdit;
                        if (parse.getString(0, "2353") == null) {
                            str9 = "";
                        } else {
                            str9 = parse.getString(0, "2353");
                        }
                        editText2.setText(str9);
                        TextView textView2 = this.downLimitText;
                        if (parse.getString(0, "2352") == null) {
                            str10 = "";
                        } else {
                            str10 = parse.getString(0, "2352");
                        }
                        textView2.setText(str10);
                        this.upLimitText.setText("");
                    } else {
                        EditText editText3 = this.increaseEdit;
                        if (parse.getString(0, "2355") == null) {
                            str5 = "";
                        } else {
                            str5 = parse.getString(0, "2355");
                        }
                        editText3.setText(str5);
                        TextView textView3 = this.downLimitText;
                        if (parse.getString(0, "2354") == null) {
                            str6 = "";
                        } else {
                            str6 = parse.getString(0, "2354");
                        }
                        textView3.setText(str6);
                        this.upLimitText.setText("");
                    }
                    if (AppConfig.getAppFlag() == 8626) {
                        if (this.productCode != null) {
                            TradeResult accountCheck = RequestBuilder.create("12898").put("6110", this.serialNo).put("1011", "1").put("1026", "1").put("2315", "2");
                            this.accountCheckRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(accountCheck.build())});
                            registRequestListener(this.accountCheckRequest);
                            sendRequestWithProgress(this.accountCheckRequest, true);
                            return;
                        }
                        return;
                    }
                    requestProductQuery();
                }
            } else if (request == this.accountCheckRequest) {
                TradeResult parse2 = TradeResult.parse(requestPacket.payload);
                if (parse2.isSuccess()) {
                    if (parse2.getRowCount() <= 0) {
                        ConfirmDialog confirmDialog = new ConfirmDialog();
                        confirmDialog.message = "您当前还未开通银行理财，是否立即开户";
                        confirmDialog.setCancelable(false);
                        confirmDialog.setNegativeButton("取消", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public final void onListener() {
                                FinancialEntrustFragment.this.getActivity().finish();
                            }
                        });
                        confirmDialog.setPositiveButton("立即开户", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public final void onListener() {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("mark_type", true);
                                FinancialEntrustFragment.this.startScreen(OtcInstitutionGuoSheng.class, bundle);
                            }
                        });
                        confirmDialog.show(getActivity());
                        return;
                    }
                    requestProductQuery();
                    return;
                }
                requestProductQuery();
            } else if (request == this.productQueryRequest) {
                TradeResult parse3 = TradeResult.parse(requestPacket.payload);
                if (parse3.isSuccess()) {
                    EditText editText4 = this.availableMoney;
                    if (parse3.getString(0, "1078") == null) {
                        str4 = "";
                    } else {
                        str4 = parse3.getString(0, "1078");
                    }
                    editText4.setText(str4);
                }
                if (AppConfig.getAppFlag() == 8626 && RequestBuilder.isLoggedIn() && this.codeEdit.getText().toString().length() == 6) {
                    TradeResult newRequest = RequestBuilder.create("12382");
                    newRequest.put("1026", "3");
                    newRequest.put("6002", this.codeEdit.getText().toString()).put("2315", "2");
                    this.productInfoRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(newRequest.build())});
                    registRequestListener(this.productInfoRequest);
                    sendRequestWithProgress(this.productInfoRequest, true);
                }
            } else if (request == this.entrustRequest) {
                TradeResult parse4 = TradeResult.parse(requestPacket.payload);
                if (parse4.isSuccess()) {
                    String string2 = parse4.getString(0, "1042");
                    if (string2 != null) {
                        resetAll();
                        showMessage("  委托请求提交成功，委托号为：" + string2);
                        return;
                    }
                    String str11 = (parse4.getString(0, "1208") == null ? "" : parse4.getString(0, "1208")) + "\n";
                    ConfirmDialog confirmDialog2 = new ConfirmDialog();
                    confirmDialog2.setTitle("交易提示");
                    confirmDialog2.message = (str11 + "\t\t是否继续交易?");
                    confirmDialog2.setPositiveButton("确定", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                            FinancialEntrustFragment.this.retryCount++;
                            FinancialEntrustFragment.this.requestEntrust((TradeResult) request.getTag(), (String) null);
                        }
                    });
                    confirmDialog2.setNegativeButton("取消", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                            FinancialEntrustFragment.this.resetAll();
                        }
                    });
                    confirmDialog2.show(getActivity());
                    return;
                }
                resetAll();
                showMessage(parse4.getString("21009"));
            } else if (request == this.productInfoRequest) {
                TradeResult parse5 = TradeResult.parse(requestPacket.payload);
                if (parse5.isSuccess() && parse5.getRowCount() != 0) {
                    parse5.getString(0, "1819");
                    parse5.getString(0, "1021");
                    parse5.getString(0, "1862");
                    parse5.getString(0, "1043");
                    this.accountCode = parse5.getString(0, "1090");
                    this.exchangeCode = parse5.getString(0, "1115");
                    parse5.getString(0, "1864");
                    parse5.getString(0, "1865");
                    parse5.getString(0, "1866");
                    String string10 = parse5.getString(0, "1867");
                    this.hasSigned = parse5.getString(0, "1863") != null && parse5.getString(0, "1863").equals("1");
                    this.branchNo = parse5.getString(0, "1800");
                    if (string10 != null) {
                        this.linkItems = parseLinkItems(string10);
                    }
                    showLinkItems();
                }
            } else if (request == this.detailRequest) {
                TradeResult parse6 = TradeResult.parse(requestPacket.payload);
                if (parse6.isSuccess()) {
                    showMessage(parse6.getString(0, "1208"));
                }
            } else if (request == this.riskCheckRequest) {
                TradeResult parse7 = TradeResult.parse(requestPacket.payload);
                if (parse7.isSuccess()) {
                    if (AppConfig.isNewAppropriateness()) {
                        AppropriatenessManager.getInstance().start(getActivity(), this, this.codeEdit.getText().toString(), null, null, "6", this.entrustType == 1 ? "3" : "4", "2");
                        return;
                    }
                    requestEntrust((TradeResult) null, (String) null);
                    return;
                }
                showMessage(parse7.getString("21009"));
                this.codeEdit.setText("");
            }
        }
    }

    @Override
    public final void onMessage(String msg) {
        if (msg != null) {
            showMessage(msg);
        }
        resetAll();
    }

    @Override
    public final void onError() {
        showMessage("网络或接口异常，适当性检查中断");
    }

    @Override
    public final void onPass(String smsCode) {
        requestEntrust(null, smsCode);
        resetAll();
    }
}
