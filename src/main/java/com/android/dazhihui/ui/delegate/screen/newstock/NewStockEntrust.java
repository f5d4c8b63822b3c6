package com.android.dazhihui.ui.delegate.screen.newstock;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import com.android.dazhihui.ui.delegate.screen.cashbao.CashBaoElectronSignForGuohai;
import com.android.dazhihui.ui.server.ServerListManager;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.SelfPopwindow;
import com.android.dazhihui.ui.widget.SoftKeyboard;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.ui.screen.BrowserActivity;
import com.android.dazhihui.util.AccountMasker;
import com.android.dazhihui.util.PrefsStore;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;

public class NewStockEntrust extends TradeTableBaseFragment {
    EditText codeEdit;
    TextView nameText;
    EditText priceEdit;
    EditText countEdit;
    SoftKeyboard keyboard;
    TextView avaCountText;
    private Button submitButton;
    private TextView maxHintText;
    String stockCode;
    String shareholderAccount;
    String accountType = "3";
    boolean fromTable = false;
    String maxAmount;
    TradeRequest infoRequest;
    TradeRequest entrustRequest;
    TradeRequest queryRequest;

    @Override
    public final void initViews() {
        signEnabled = getResources().getBoolean(ResourceIds.FeatureFlagIds.NEWSHARESUBSCRIPTION);
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(ResourceIds.Layout.trade_new_stock_entrust, null);
        setContentView(linearLayout);
        if (linearLayout != null) {
            maxHintText = (TextView) linearLayout.findViewById(ResourceIds.Id.tv_sged);
            codeEdit = (EditText) linearLayout.findViewById(ResourceIds.Id.et_code);
            nameText = (TextView) linearLayout.findViewById(ResourceIds.Id.tv_name);
            priceEdit = (EditText) linearLayout.findViewById(ResourceIds.Id.et_price);
            countEdit = (EditText) linearLayout.findViewById(ResourceIds.Id.et_count);
            avaCountText = (TextView) linearLayout.findViewById(ResourceIds.Id.tv_ava_count);
            submitButton = (Button) linearLayout.findViewById(ResourceIds.Id.btn);
            analyseText = (TextView) linearLayout.findViewById(ResourceIds.Id.tv_analyse);
            tipText = (TextView) linearLayout.findViewById(ResourceIds.Id.tv_tip);
            agreementText = (TextView) linearLayout.findViewById(ResourceIds.Id.tv_agreement);
            if (signEnabled)
                agreementText.setVisibility(View.VISIBLE);
        }
        EditText edit = codeEdit;
        if (android.os.Build.VERSION.SDK_INT <= 10) {
            edit.setInputType(InputType.TYPE_NULL);
        } else {
            getActivity().getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(edit, false);
            } catch (Exception e) {
            }
        }
        keyboard = new SoftKeyboard(getActivity(), getActivity(), codeEdit, null);
        keyboard.hide();
        codeEdit.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                keyboard.show();
                keyboard.setTarget(codeEdit);
                codeEdit.requestFocus();
                keyboard.moveCursorTo(event.getX());
                return true;
            }
        });
        codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyboard.setTarget(codeEdit);
                    keyboard.show();
                    keyboard.listener = new SoftKeyboard.HideListener() {
                        @Override
                        public void onDone() {
                            keyboard.hide();
                        }
                    };
                } else {
                    keyboard.hide();
                }
            }
        });
        analyseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                String url = PrefsStore.getInstance(getActivity()).getString("NEW_STOCK_URL");
                if (TextUtils.isEmpty(url)) {
                    url = getResources().getString(ResourceIds.StringIds2.TRADE_NEW_STOCK_ANALYSE_URL);
                }
                bundle.putString("nexturl", url);
                bundle.putString("names",
                        getResources().getString(ResourceIds.StringIds2.new_stock_analyse));
                intent.putExtras(bundle);
                intent.setClass(getActivity(), BrowserActivity.class);
                startActivity(intent);
            }
        });
        tipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipPopup == null) {
                    tipPopup = new SelfPopwindow(getActivity());
                    // 加载布局
                    View mPopView = LayoutInflater.from(getActivity())
                            .inflate(ResourceIds.Layout.newstock_tip_popwin, null);
                    tipPopup.setContent(mPopView);
                    tipPopup.setTitle("温馨提示");
                    tipPopup.show(rootView);
                } else {
                    tipPopup.show(rootView);
                }
            }
        });
        agreementText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestSignStatus("2", 8);
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 6) {
                    stockCode = s.toString();
                    if (fromTable) {
                        fromTable = false;
                    } else {
                        requestData();
                    }
                } else {
                    nameText.setText("");
                    priceEdit.setText("");
                    countEdit.setText("");
                    avaCountText.setText(getResources().getString(
                            ResourceIds.StringIds2.new_stock_apply_max_amount, "-"));
                    shareholderAccount = null;
                    stockCode = null;
                    maxAmount = null;
                    fromTable = false;
                    accountType = "3";
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                confirmEntrust();
            }
        });
    }

    /**
     * Checks the input, picks the shareholder account and asks for confirmation before entrusting.
     */
    private void confirmEntrust() {
        if (stockCode == null || priceEdit.getText().toString().equals("")
                || countEdit.getText().toString().equals("")) {
            showMessage("  申购代码、申购价格、申购数量都必须填写。");
            return;
        }
        for (int i = RequestBuilder.accounts.length - 1; i >= 0; i--) {
            if (RequestBuilder.accounts[i][0].equals(accountType)) {
                if ("1".equals(RequestBuilder.accounts[i][2])) {
                    shareholderAccount = RequestBuilder.accounts[i][1];
                    break;
                }
                shareholderAccount = RequestBuilder.accounts[i][1];
            }
        }

        if (shareholderAccount == null) {
            showMessage("  未匹配到对应的股东账号");
            return;
        }
        String warn = "";
        if (!(maxAmount == null || maxAmount.equals("") || maxAmount.equals("-"))) {
            if (Double.compare(AccountMasker.toDouble(countEdit.getText().toString()), AccountMasker.toDouble(maxAmount)) > 0) {
                warn = "申购数量大于可申购上限，申购可能不成功。" + "\n";
            }
        }
        String message = "股东账号: " + shareholderAccount + "\n"
                + "申购代码: " + stockCode + "\n"
                + "股票名称: " + nameText.getText().toString() + "\n"
                + "委托数量: " + countEdit.getText().toString() + "\n"
                + "委托价格: " + priceEdit.getText().toString() + "\n"
                + warn
                + "是否交易？";

        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setTitle("申购");
        dialog.message = message;
        dialog.setPositiveButton("申购", new ConfirmDialog.ConfirmListener() {

            @Override
            public void onListener() {
                if (RequestBuilder.isLoggedIn()) {
                    if (stockCode != null && stockCode.length() >= 6
                            && shareholderAccount != null) {
                        TradeResult response = RequestBuilder.create(RequestBuilder.tradeType == 1 ? "12512" : "12508").put("1021", accountType)
                                .put("1019", shareholderAccount)
                                .put("1036", stockCode)
                                .put("1041", priceEdit.getText().toString())
                                .put("1040", countEdit.getText().toString());
                        RequestPacket requests[] = {new RequestPacket(
                                response.build())};
                        entrustRequest = new TradeRequest(requests);
                        registRequestListener(entrustRequest);
                        sendRequestWithProgress(entrustRequest, true);
                    }
                }
                codeEdit.setText("");
            }
        });
        dialog.setNegativeButton(getString(ResourceIds.StringIds2.cancel), null);
        dialog.show(getActivity());
    }

    @Override
    public final void onBeforeRefresh() {
        super.onBeforeRefresh();
        if (rootView != null) {
            codeEdit.setText("");
            maxHintText.setText("");
            tableLayout.clearData();
            tableLayout.reset();
            requestMaxAmount();
        }
    }

    public final boolean isKeyboardShowing() {
        return keyboard != null && keyboard.isShown();
    }

    @Override
    public final void setupTopView() {
        isHoldingMode = true;
    }

    @Override
    public final void prepareTable(TableLayoutGroup tableLayout) {
        tableLayout.setContentRowHeight(tableLayout.getContentHeight() / 5 * 4);
    }

    @Override
    public final TradeResult buildRequest(TradeResult response2) {
        response2.put("1036", "").put("1022", "").put("1023", "").put("1206", "").put("1277", "")
                .put("2315", "4").put("1972", "");
        return response2;
    }

    private void requestData() {
        if (RequestBuilder.isLoggedIn()) {
            if (stockCode != null && stockCode.length() >= 6) {
                TradeResult response = RequestBuilder.create(RequestBuilder.tradeType == 1 ? "12938" : "12924").put("1036", stockCode)
                        .put("1022", "").put("1023", "")
                        .put("1206", "0").put("1277", "1")
                        .put("2315", "4").put("1972", "");
                RequestPacket requests[] = {new RequestPacket(response.build())};
                infoRequest = new TradeRequest(requests);
                registRequestListener(infoRequest);
                sendRequestWithProgress(infoRequest, true);
            }
        }
    }

    private void requestMaxAmount() {
        TradeResult response = RequestBuilder.create(RequestBuilder.tradeType == 1 ? "12558" : "12556");
        RequestPacket requests[] = {new RequestPacket(response.build())};
        queryRequest = new TradeRequest(requests);
        registRequestListener(queryRequest);
        sendRequestWithProgress(queryRequest, true);
    }

    private void requestSignStatus(String type, int mode) {
        TradeResult response = RequestBuilder.create("12376").put("1026", mode);
        RequestPacket requests[] = {new RequestPacket(response.build())};
        signStatusRequest = new TradeRequest(requests);
        registRequestListener(signStatusRequest);
        signStatusRequest.tag = type;
        sendRequestWithProgress(signStatusRequest, true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1:
                getActivity().finish();
                break;
            case 2:
                if (signEnabled) {
                    requestSignStatus("1", 8);
                }
                break;
        }
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        TradeResult result;
        RequestPacket pack = ((TradePackResponse) response).response;
        if (RequestPacket.checkConnected(pack, getActivity())) {
            if (request == queryRequest) {
                tableLayout.finishLoading();
                result = TradeResult.parse(pack.payload);
                if (result.isSuccess()) {
                    int count = result.getRowCount();
                    String altereable = "";
                    String asset = "";
                    for (int i = 0; i < count; i++) {
                        String accountType = result.getString(i, "1021") == null ? "" :
                                result.getString(i, "1021").trim();
                        String amount = result.getString(i, "1060") == null ? "" :
                                result.getString(i, "1060").trim();
                        if (accountType.equals("3")) {
                            altereable = amount;
                        } else if (accountType.equals("2")) {
                            asset = amount;
                        }
                    }
                    maxHintText.setText(getResources()
                            .getString(
                                    ResourceIds.StringIds2.new_stock_apply_max_hint,
                                    TextUtils.isEmpty(altereable) ? "0" : altereable,
                                    TextUtils.isEmpty(asset) ? "0" : asset));
                } else {
                    Toast toast = Toast.makeText(getActivity(),
                            result.getString("21009"), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } else if (request == infoRequest) {
                result = TradeResult.parse(pack.payload);
                if (result.isSuccess()) {
                    int count = result.getRowCount();
                    if (count == 0) {
                        avaCountText
                                .setText(getResources().getString(
                                        ResourceIds.StringIds2.new_stock_apply_max_amount,
                                        "-"));
                    }
                    if (count > 0) {
                        String numa = result.getString(0, "2323");
                        String numb = result.getString(0, "6138");
                        accountType = result.getString(0, "1021");
                        String name = result.getString(0, "1037");
                        nameText.setText(name == null ? "" : name);
                        String price = result.getString(0, "1116");
                        priceEdit.setText(price == null ? "" : price);

                        maxAmount = minValue(numa, numb);
                        if (maxAmount == null) {
                            maxAmount = "-";
                            countEdit.setText("0");
                        } else {
                            if (maxAmount.contains(".")) {
                                maxAmount = maxAmount.split("\\.")[0];
                            }
                            countEdit.setText(maxAmount);
                        }
                        avaCountText.setText(getResources().getString(
                                ResourceIds.StringIds2.new_stock_apply_max_amount,
                                maxAmount));
                    }
                } else {
                    Toast toast = Toast.makeText(getActivity(),
                            result.getString("21009"), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } else if (request == entrustRequest) {
                result = TradeResult.parse(pack.payload);
                if (result.isSuccess()) {
                    if (result.getRowCount() > 0) {
                        showMessage("申购成功，委托编号：" + result.getString(0, "1042"));
                    }
                } else {
                    showMessage(result.getString("21009"));
                }
            } else if (request == checkRequest) {
                result = TradeResult.parse(pack.payload);
                if (!result.isSuccess()) {
                    showMessage(result.getString("21009"));
                } else {
                    int business = result.getInt(0, "1863");
                    String note = result.getString(0, "1208");
                    if (business == 0) {
                        ConfirmDialog dialog = new ConfirmDialog();
                        dialog.setTitle(getString(ResourceIds.StringIds2.warn));
                        dialog.message = note;
                        dialog.setPositiveButton("马上签署", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onListener() {
                                requestSignStatus("0", 0);
                            }
                        });
                        dialog.setNegativeButton("稍后签署", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onListener() {
                                getActivity().finish();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show(getActivity());
                    } else if (business == 1) {
                        requestMaxAmount();
                    }
                }
            } else if (request == signStatusRequest) {
                result = TradeResult.parse(pack.payload);
                if (!result.isSuccess()) {
                    showMessage(result.getString("21009"));
                } else {
                    final String type = (String) request.getTag();
                    int count = result.getRowCount();
                    if (type.equals("1") || type.equals("2")) {
                        if (count > 0 && result.rows != null && result.rows.length == 1) {
                            signInfo = result.rows[0];
                        }
                        int result_flag = result.getInt(0, "1863");
                        String protocol = result.getString(0, "1864");
                        String prompt = result.getString(0, "1865");
                        if (type.equals("1")) {
                            if (result_flag == 0) {
                                handleSignStatus(signInfo);
                            }
                        } else {
                            Hashtable<String, String> value = signInfo;
                            if (value == null) {
                                return;
                            }
                            String protocolText = StringUtils.nullToEmpty(value.get("1864"));
                            String signs = StringUtils.nullToEmpty(value.get("1867"));
                            String document_id = StringUtils.nullToEmpty(value.get("1800"));
                            if (signs != null) {
                                signItems = parseSignItems(signs);
                            }
                            if (signItems == null || signItems.isEmpty()) {
                                return;
                            }
                            SignItem signItem = signItems.get(0);
                            SignItem containItem = signItem;

                            if (containItem.status.equals("0")) {
                                SignItem item = signItem;
                                String protocol_no = StringUtils.nullToEmpty(protocolText);
                                String protocol_content = StringUtils.nullToEmpty(item.content);
                                String document_id2 = StringUtils.nullToEmpty(document_id);
                                TradeResult response2 = RequestBuilder.create("12378").put("1864",
                                        protocol_no)
                                        .put("1868", protocol_content)
                                        .put("1800", document_id2);
                                RequestPacket requests[] = {new RequestPacket(
                                        response2.build())};
                                signRequest = new TradeRequest(requests);
                                registRequestListener(signRequest);
                                sendRequestWithProgress(signRequest, true);
                            }
                        }

                    } else if (type.equals("0")) {
                        if (count > 0 && result.rows != null && result.rows.length == 1) {
                            pendingSignInfo = result.rows[0];
                        }
                        int signedState = result.getInt(0, "1863");
                        String reason = result.getString(0, "1864");
                        String message = result.getString(0, "1865");
                        if (signedState == 0) {
                            String info = "您尚未签署《电子签名约定书》，因此无法签署《客户参与首次公开发行股票网上发行相关事项约定书》，请先行签署《电子签约定书》！";
                            if (info.equals(message)) {
                                info = message;
                            }
                            ConfirmDialog dialog = new ConfirmDialog();
                            dialog.setTitle(getString(ResourceIds.StringIds2.warn));
                            dialog.message = info;
                            dialog.setPositiveButton("马上签署", new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onListener() {
                                    if (type.equals("8")) {
                                        handleSignStatus(signInfo);
                                    } else if (type.equals("0") && pendingSignInfo != null) {
                                        handleSignStatus(pendingSignInfo);
                                    }
                                }
                            });
                            dialog.setNegativeButton("稍后签署", new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onListener() {
                                    getActivity().finish();
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.show(getActivity());
                        } else if (signedState == 1) {
                            requestSignStatus("1", 8);
                        }
                    }
                }
            } else if (request == tipRequest) {
                result = TradeResult.parse(pack.payload);
                String warn;
                if (!result.isSuccess()) {
                    warn = result.getString("21009");
                    showMessage(warn);
                } else {
                    String note = result.getString(0, "1208");
                    ConfirmDialog dialog = new ConfirmDialog();
                    dialog.setTitle(getString(ResourceIds.StringIds2.warn));
                    dialog.message = note;
                    dialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {

                        @Override
                        public void onListener() {
                            confirmEntrust();
                        }
                    });
                    dialog.show(getActivity());
                }
            } else if (request == signRequest) {
                result = TradeResult.parse(pack.payload);
                if (!result.isSuccess()) {
                    showMessage(result.getString("21009"));
                } else {
                    showMessage(result.getString(0, "1208"));
                }
            }
        }
    }

    @Override
    public final void onBeforeResponse(TradeResult response, Request request) {
        if (ServerListManager.getInstance().pendingCode != null) {
            codeEdit.setText(ServerListManager.getInstance().pendingCode);
            ServerListManager.getInstance().pendingCode = null;
        }
        if (ServerListManager.getInstance().pendingName != null) {
            nameText.setText(ServerListManager.getInstance().pendingName);
            ServerListManager.getInstance().pendingName = null;
        }
        if (ServerListManager.getInstance().pendingPrice != null) {
            priceEdit.setText(ServerListManager.getInstance().pendingPrice);
            ServerListManager.getInstance().pendingPrice = null;
        }
    }

    private static String minValue(String a, String b) {
        String min = null;
        if (!(a == null || a.equals("") || b == null || b.equals(""))) {
            try {
                if (Double.parseDouble(a) > Double.parseDouble(b)) {
                    min = b;
                } else {
                    min = a;
                }
            } catch (Exception e) {
                return null;
            }
        }
        return min;
    }

    @Override
    public final void onRowClicked(TableLayoutGroup.TableRow2 tableRow, int position, String[] titles, String[] order) {
        String code = tableRow.code;
        fromTable = true;
        shareholderAccount = null;
        codeEdit.setText(code == null ? "" : code);
        Hashtable<String, String> info = getRowData(position);
        String numa = info.get("2323");
        String numb = info.get("6138");
        accountType = info.get("1021");
        String name = info.get("1037");
        nameText.setText(name == null ? "" : name);
        String price = info.get("1116");
        priceEdit.setText(price == null ? "" : price);
        maxAmount = minValue(numa, numb);
        if (maxAmount == null) {
            maxAmount = "-";
            countEdit.setText("0");
        } else {
            if (maxAmount.contains(".")) {
                maxAmount = maxAmount.split("\\.")[0];
            }
            countEdit.setText(maxAmount);
        }
        avaCountText.setText(getResources().getString(
                ResourceIds.StringIds2.new_stock_apply_max_amount, maxAmount));
    }

    @Override
    public final void loadInitialData() {
        if (signEnabled) {
            requestCheckSign();
        } else {
            requestMaxAmount();
        }
    }

    private void handleSignStatus(Hashtable<String, String> value) {
        String signed = "";
        signed = StringUtils.nullToEmpty(value.get("1863"));
        if (signed.equals("1")) {
            showMessage("\t\t已签署");
        } else {
            String modified = "";
            String protocolText = "";
            String protocolContent = "";
            modified = StringUtils.nullToEmpty(value.get("1871"));
            if (modified.equals("0")) {
                showMessage("不允许签约");
            } else {
                String accountType = StringUtils.nullToEmpty(value.get("1021"));
                String holderId = StringUtils.nullToEmpty(value.get("1862"));
                String hodlerName = StringUtils.nullToEmpty(value.get("1043"));
                String protocolType = StringUtils.nullToEmpty(value.get("1819"));
                String fundCode = StringUtils.nullToEmpty(value.get("1090"));
                String fundCompany = StringUtils.nullToEmpty(value.get("1115"));
                protocolText = StringUtils.nullToEmpty(value.get("1864"));
                String promptText = StringUtils.nullToEmpty(value.get("1865"));
                StringUtils.nullToEmpty(value.get("1866"));
                protocolContent = StringUtils.nullToEmpty(value.get("1867"));
                String docId = StringUtils.nullToEmpty(value.get("1800"));
                String invest_limit = StringUtils.nullToEmpty(value.get("6007"));
                String business_limit = StringUtils.nullToEmpty(value.get("6008"));

                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                bundle.putInt("id_Mark", 12376);
                bundle.putString("id_fundcode", fundCode);
                bundle.putString("id_fundcompany", fundCompany);
                bundle.putString("id_document", protocolContent);
                bundle.putString("id_callARG", docId);
                bundle.putString("id_protocol", protocolText);
                bundle.putString("id_prompttext", promptText);
                bundle.putString("id_signtype", protocolType);
                bundle.putString("id_accounttype", accountType);
                bundle.putString("id_limits", invest_limit);
                bundle.putString("id_captial", business_limit);

                intent.putExtras(bundle);
                intent.setClass(getActivity(), CashBaoElectronSignForGuohai.class);
                startActivityForResult(intent, 0);
            }
        }
    }

    private TradeRequest checkRequest = null;

    private TextView analyseText;

    private void requestCheckSign() {
        TradeResult response = RequestBuilder.create("12796").put("1026", 2);
        RequestPacket requests[] = {new RequestPacket(response.build())};
        checkRequest = new TradeRequest(requests);
        registRequestListener(checkRequest);
        sendRequestWithProgress(checkRequest, true);
    }

    /** One protocol of the sign list 1867: id, text, status ("0" unsigned) and remark. */
    static final class SignItem {
        String signId;
        String content;
        String status;
        String remark;
    }

    private ArrayList<SignItem> signItems;
    private TradeRequest signRequest;
    Hashtable<String, String> signInfo;
    Hashtable<String, String> pendingSignInfo;

    private static ArrayList<SignItem> parseSignItems(String data) {
        ArrayList<SignItem> signItems = new ArrayList<SignItem>();
        SignItem item;
        String tags[] = data.split("\\" + "\u0002", -1);
        int count = tags.length / 4;
        for (int i = 0; i < count; i++) {
            item = new SignItem();
            item.signId = tags[i * 4 + 0];
            item.content = tags[i * 4 + 1];
            item.status = tags[i * 4 + 2];
            item.remark = tags[i * 4 + 3];
            signItems.add(item);
        }
        return signItems;
    }

    private boolean signEnabled = false;
    SelfPopwindow tipPopup;
    private TextView tipText;
    private TextView agreementText;
    private TradeRequest tipRequest = null;
    private TradeRequest signStatusRequest = null;
}
