/*
 * Screen for placing an offer-repurchase entrust order on the product code passed in the launch
 * extras. Opening it sends a product query, and handleResponse then chains three more requests:
 * query, then rate (12328), then maximum quantity (12124), each reply filling part of the form
 * before the next is sent. The query reply also stores the rates and the auto-renew flag in
 * fields. The confirm button later reads those fields into an entrust request (12192). Where and
 * how auto-renewal is decided depends on whether AppConfig.getAppFlag() returns 8621.
 */
package com.android.dazhihui.ui.delegate.screen.offerrepurchase;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.app.resources.ResourceIds;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.config.DictionaryLoader;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DropDownEditTextView;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;

import java.util.ArrayList;

public class OfferRepurchaseEntrustNew extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private static final int DATE_PICKER_ID = 1;
    private String[] accountCodes;
    private String[] accountNames;
    private String autoRenewFlag;
    private String autoRenewMark;
    private DzhHeader header;
    EditText stockCodeEdit = null;
    private String stockCode;
    private String contractNo;
    private DropDownEditTextView accountSpinner = null;
    EditText countEdit = null;
    CheckBox expiryCheck = null;
    private EditText dateEdit = null;
    private TextView infoText = null;
    private int pickYear;
    private int pickMonth;
    private int pickDay;
    /**
     * Both rates are set only by the query reply and stay null until it arrives; the entrust
     * request sends them through nullToEmpty.
     */
    String expireRate;
    String earlyEndRate;
    private EditText unitEdit;
    private String unitMark;//单位，由导航页面带过来
    private TableRow unitRow;
    private String label1 = "";
    private String label2 = "";
    private String label3 = "";
    private String label4 = "";
    /**
     * These request handles are compared by identity in handleResponse to tell which reply
     * arrived, so each must be reassigned before its request is sent.
     */
    private TradeRequest queryRequest = null;
    private TradeRequest rateRequest = null;
    private TradeRequest numRequest = null;
    TradeRequest entrustRequest = null;
    private EditText maxNumEdit;
    private EditText availableEdit;

    @Override
    public void init(Bundle savedInstanceState) {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            stockCode = extras.getString("codes");
            unitMark = extras.getString("unit_Mark");
        }
        String[][] dic = DictionaryLoader.loadDictionary("12191");
        accountCodes = dic[0];
        accountNames = dic[1];
        setContentView(ResourceIds.Layout.trade_offerrepurchase_entrust_shanghai);
        header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
        header.setup(this, this);
        stockCodeEdit = (EditText) findViewById(ResourceIds.Id.StockCodeEdit);
        accountSpinner = (DropDownEditTextView) findViewById(ResourceIds.Id.AccountSpinner);
        availableEdit = (EditText) findViewById(ResourceIds.Id.CanEdit);
        countEdit = (EditText) findViewById(ResourceIds.Id.OperateEdit);
        expiryCheck = (CheckBox) findViewById(ResourceIds.Id.ZhangwanCheck);
        dateEdit = (EditText) findViewById(ResourceIds.Id.DateEdit);
        infoText = (TextView) findViewById(ResourceIds.Id.TextView01);
        maxNumEdit = (EditText) findViewById(ResourceIds.Id.NumEdit);
        unitEdit = (EditText) findViewById(ResourceIds.Id.unitEdit);
        // The unit shown from the extras can be replaced later by the unit in the query reply
        // under flag 8621.
        if (unitMark != null) {
            unitEdit.setText(unitMark);
        }
        stockCodeEdit.setText(stockCode);

        unitRow = (TableRow) findViewById(ResourceIds.Id.danweriRow);

        // Each item is the market name for column 0 of an account row plus column 1. If
        // RequestBuilder.accounts is null the list stays empty. Index 0 is selected until the
        // query reply picks a matching account.
        accountSpinner.setEditable(false);
        //设置账户
        String[][] aList = RequestBuilder.accounts;
        ArrayList<String> accountItems = new ArrayList<String>();

        if (RequestBuilder.accounts != null) {
            for (int i = 0; i < aList.length; i++) {
                accountItems.add(RequestBuilder.getMarketName(RequestBuilder.accounts[i][0]) + " " + RequestBuilder.accounts[i][1]);

            }
        }
        accountSpinner.setDataAndSelect(accountItems, 0, true);
        Button btn = (Button) findViewById(ResourceIds.Id.Button01);

        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only an empty quantity is rejected here; the field's content is otherwise passed
                // through unchanged.
                if (countEdit.getText().toString().equals("")) {
                    showMessage("请输入买入数量");
                } else {
                    StringBuilder builder = new StringBuilder();
                    final String stockCode = stockCodeEdit.getText().toString();
                    // This displayed text is used only in the confirmation message; the account
                    // actually sent comes from getSelectedAccount when confirm is pressed.
                    final String account = accountSpinner.getCurrentItem().toString();
                    final String numStr = countEdit.getText().toString();
                    builder.append("股东代码:\t").append(account).append("\n");
                    builder.append("产品代码:\t").append(stockCode).append("\n");
                    builder.append("委托数量:\t").append(numStr).append("\n");
                    builder.append("到期合约利率:\t").append(expireRate).append("\n");
                    builder.append("提前终止利率:\t").append(earlyEndRate).append("\n");

                    builder.append("你确认吗？\t\n");

                    ConfirmDialog dialog = new ConfirmDialog();
                    dialog.setTitle("委托确认");
                    dialog.message = builder.toString();
                    dialog.setPositiveButton(getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onListener() {
                            // Code and quantity are read again when confirm is pressed rather than
                            // reused from the values captured for the message.
                            final String stockCode = stockCodeEdit.getText().toString();
                            final String numStr = countEdit.getText().toString();
                            final String[] juesh = getSelectedAccount();
                            // nullToEmpty keeps the request valid when confirm happens before the
                            // query reply has set the rates.
                            String buyFee = StringUtils.nullToEmpty(expireRate);
                            String sellFee = StringUtils.nullToEmpty(earlyEndRate);
                            String autoRenewAject;
                            String rateTbean= "";
                            // Under flag 8621 renewal follows the server flag from the query
                            // reply, and key 1023 gets a fixed value when renewing. Otherwise
                            // renewal follows the checkbox, and 1023 stays empty.
                            if (AppConfig.getAppFlag() == 8621) {
                                if (isAutoRenew()) {
                                    autoRenewAject = "1";
                                    rateTbean="20991231";
                                } else {
                                    autoRenewAject = "0";
                                }
                            } else {

                                if (expiryCheck.isChecked()) {
                                    autoRenewAject = "1";
                                } else {
                                    autoRenewAject = "0";
                                }
                            }


                            // Column 0 of the selected account row goes under 1021 and column 1
                            // under 1019, matching the fields used by requestMaxNum.
                            final TradeResult req = RequestBuilder.create("12192")
                                    .put("1021", juesh[0])
                                    .put("1019", juesh[1])
                                    .put("1036", stockCode)
                                    .put("1683", buyFee)
                                    .put("1684", sellFee)
                                    .put("1040", numStr)
                                    .put("1688", autoRenewAject)
                                    .put("1023", rateTbean);


                            entrustRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(req.build())});
                            registRequestListener(entrustRequest);
                            sendRequest(entrustRequest,true);
                            // The quantity is cleared right after sending, so the same order is
                            // not submitted again without re-entering it.
                            countEdit.setText("");
                        }
                    });
                    dialog.setNegativeButton(getString(ResourceIds.StringIds2.cancel), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onListener() {

                        }
                    });
                    dialog.show(OfferRepurchaseEntrustNew.this);
                }
            }
        });
        //勾选自动展期时可选择终止日期
        expiryCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (dateEdit != null) {
                    if (isChecked == true) {
                        dateEdit.setClickable(true);
                        dateEdit.setOnClickListener(datePickerClickListener);
                    } else {
                        dateEdit.setClickable(false);
                        dateEdit.setOnClickListener(null);
                    }
                }

            }
        });
        // The date field is read as yyyyMMdd to seed the picker, subtracting one from the month
        // because DatePicker months are zero-based. Any parse failure, such as an empty or short
        // field, falls back to fixed values.
        try {
            pickYear = Integer.valueOf(dateEdit.getText().toString().substring(0, 4));
            pickMonth = Integer.valueOf(dateEdit.getText().toString().substring(4, 6)) - 1;
            pickDay = Integer.valueOf(dateEdit.getText().toString().substring(6, 8));
        } catch (Exception e) {
            e.toString();
            pickYear = 2099;
            pickMonth = 12;
            pickDay = 31;
        }

        // The first request of the chain uses the code that init placed in the field from the
        // extras.
        String code = stockCodeEdit.getText().toString();
        TradeResult req = RequestBuilder.create("12190")
                .put("1036", code);
        queryRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(req.build())});
        registRequestListener(queryRequest);
        sendRequest(queryRequest,true);

    }

    /**
     * showDialog builds the picker through onCreateDialog only on first use and then reuses it, so
     * it opens with the pick values current at that first call.
     */
    public View.OnClickListener datePickerClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            showDialog(DATE_PICKER_ID);
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case DATE_PICKER_ID:
                dialog = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT,
                        dateSetListener,
                        pickYear, pickMonth, pickDay);
                ((DatePickerDialog) dialog).setTitle("请选择 终止日期");
                break;
        }
        return dialog;
    }

    /**
     * Stores the chosen parts and writes the padded year, month and day together into the date
     * field.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    pickYear = year;
                    pickMonth = monthOfYear + 1;
                    pickDay = dayOfMonth;
                    StringBuilder builder = new StringBuilder();
                    builder.append(RequestBuilder.padZero(pickYear))
                            .append(RequestBuilder.padZero(pickMonth))
                            .append(RequestBuilder.padZero(pickDay));
                    dateEdit.setText(builder.toString());
                }
            };

    /**
     * Uses the spinner position as an index into RequestBuilder.accounts, so the list order must
     * match the spinner items built in init. With no accounts it returns three empty strings.
     */
    final String[] getSelectedAccount() {
        int index = accountSpinner.getSelectedItemPosition();
        if (RequestBuilder.accounts.length == 0) {
            return new String[]{"", "", ""};
        }
        return RequestBuilder.accounts[index];
    }

    /**
     * True only for the exact string "1". Before the query reply the flag is null, so this is
     * false.
     */
    final boolean isAutoRenew() {
        return autoRenewFlag != null && autoRenewFlag.equals("1");
    }

    /**
     * The rate request carries no parameters; its reply triggers requestMaxNum.
     */
    private void requestRate() {
        TradeResult req = RequestBuilder.create("12328");
        rateRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(req.build())});
        registRequestListener(rateRequest);
        sendRequest(rateRequest,true);
    }

    /**
     * Must run after the query reply has set the account selection, because it reads the selected
     * account; the chain in handleResponse ensures this.
     */
    private void requestMaxNum() {
        String[] juesh = getSelectedAccount();
        String code = stockCodeEdit.getText().toString();
        TradeResult req = RequestBuilder.create("12124");
        req.put("1026", "9").put("1021", juesh[0])
                .put("1019", juesh[1]).put("1036", code).put("1041", "");
        numRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(req.build())});
        registRequestListener(numRequest);
        sendRequest(numRequest,true);
    }

    @Override
    public void handleResponse(Request request, Response response) {
        // The payload is parsed only after checkConnected has handled the connection state.
        super.handleResponse(request, response);
        RequestPacket resp = ((TradePackResponse) response).response;
        RequestPacket.checkConnected(resp, this);
        final TradeResult result = TradeResult.parse(resp.payload);

        // A failed reply shows the message under key 21009 and returns before any follow-up
        // request, so the chain stops at the first failure.
        if (!result.isSuccess()) {
            showMessage(result.getString("21009"));
            return;
        }
        // Selects the first account row whose column 0 equals the reply's 1021 value and whose
        // column 2 is "1". Example: rows [A,0],[B,1],[A,0] with account A. The first loop selects
        // 0, then 2, without finding a mark, so the second loop settles on 0.
        if (request == queryRequest) {
            if (result.getRowCount() > 0) {
                String account = result.getString(0, "1021");
                boolean b = false;
                final int length = RequestBuilder.accounts.length;
                for (int idx = 0; idx < length; idx++) {
                    String[] row = RequestBuilder.accounts[idx];
                    if (row[0] != null && row[0].equals(account)) {
                        String mark = RequestBuilder.accounts[idx][2];
                        if (mark != null && mark.equals("1")) {
                            accountSpinner.setDataAndSelect(accountSpinner.getDataList(),
                                    idx, true);
                            b = true;
                            break;
                        } else {
                            // An unmarked match is selected only for now; a later marked match or
                            // the second loop replaces it.
                            accountSpinner.setDataAndSelect(accountSpinner.getDataList(),
                                    idx, true);
                        }
                    }
                }
                if (!b) {
                    for (int idx = 0; idx < length; idx++) {
                        String[] row = RequestBuilder.accounts[idx];
                        if (row[0] != null && row[0].equals(account)) {
                            accountSpinner.setDataAndSelect(accountSpinner.getDataList(),
                                    idx, true);
                            break;
                        }
                    }
                }
            }
            String addName = null, codes = null, num = null;
            // Both branches store the rates, renew flag and contract number. The 8621 branch also
            // shows the renew mark text and takes the unit from the reply. The other branch shows
            // the term from key 1686. With no rows, all fields keep their old values and the
            // labels read null.
            if (AppConfig.getAppFlag() == 8621) {
                StringBuilder builder = new StringBuilder();
                if (result.getRowCount() > 0) {
                    expireRate = StringUtils.nullToEmpty(result.getString(0, "1683"));
                    earlyEndRate = StringUtils.nullToEmpty(result.getString(0, "1684"));
                    autoRenewFlag = StringUtils.nullToEmpty(result.getString(0, "1688"));
                    contractNo = StringUtils.nullToEmpty(result.getString(0, "1687"));
                    autoRenewMark = StringUtils.nullToEmpty(result.getString(0, "1689"));
                    String unit = StringUtils.nullToEmpty(result.getString(0, "1869"));
                    addName = StringUtils.nullToEmpty(result.getString(0, "1037"));
                    if (unit != null) {
                        unitEdit.setText(unit);
                    }
                }


                builder.append("证券名称:\t").append(addName).append("\n");
                builder.append("自动展期标志:\t").append(autoRenewMark).append("\n");
                builder.append("到期利率:\t").append(expireRate).append("\n");
                builder.append("提前终止利率:\t").append(earlyEndRate).append("\n");
                String str = builder.toString();
                infoText.setText(str);

                // setChecked fires the checkbox listener only when the state changes, so the date
                // field's click listener is also set here directly.
                if (isAutoRenew()) {
                    expiryCheck.setEnabled(true);
                    expiryCheck.setChecked(true);

                    dateEdit.setClickable(true);
                    dateEdit.setOnClickListener(datePickerClickListener);
                } else {
                    // Disabling and unticking lets the checkbox listener remove the date field's
                    // click listener when the box had been ticked.
                    expiryCheck.setEnabled(false);
                    expiryCheck.setChecked(false);
                    expiryCheck.setFocusable(false);
                }


            } else {

                StringBuilder builder = new StringBuilder();
                if (result.getRowCount() > 0) {
                    expireRate = StringUtils.nullToEmpty(result.getString(0, "1683"));
                    earlyEndRate = StringUtils.nullToEmpty(result.getString(0, "1684"));
                    autoRenewFlag = StringUtils.nullToEmpty(result.getString(0, "1688"));
                    contractNo = StringUtils.nullToEmpty(result.getString(0, "1687"));
                    num = StringUtils.nullToEmpty(result.getString(0, "1686"));//产品期限
                    codes = StringUtils.nullToEmpty(result.getString(0, "1037"));
                }


                builder.append("证券名称:\t").append(codes).append("\n");
                builder.append("期限:\t").append(num).append("\n");
                builder.append("到期利率:\t").append(expireRate).append("\n");
                builder.append("提前终止利率:\t").append(earlyEndRate).append("\n");
                String str = builder.toString();
                infoText.setText(str);

                if (isAutoRenew()) {
                    expiryCheck.setEnabled(true);
                    expiryCheck.setChecked(true);

                    dateEdit.setClickable(true);
                    dateEdit.setOnClickListener(datePickerClickListener);
                } else {
                    // Same disabling as the 8621 branch, so the date stays unpickable when the
                    // server does not allow renewal.
                    expiryCheck.setEnabled(false);
                    expiryCheck.setChecked(false);
                    expiryCheck.setFocusable(false);
                }

            }

            // Sent whether or not the query returned rows, keeping the chain going.
            requestRate();
        } else if (request == entrustRequest) {
            // The contract number reported is row 0's value under 1042 in the entrust reply.
            showMessage("\t\t委托请求提交成功。合同号为：" + result.getString(0, "1042"));
        } else if (request == rateRequest) {
            // Row 0's value under 1078 is shown in the available field; the max-quantity request
            // follows even when there are no rows.
            if (result.getRowCount() > 0) {
                contractNo = result.getString(0, "1078");
                availableEdit.setText(contractNo);
            }
            requestMaxNum();

        } else if (request == numRequest) {
            // Last step of the chain: row 0's value under 1462 is shown as the maximum quantity,
            // and nothing further is sent.
            if (result.getRowCount() > 0) {
                String num = result.getString(0, "1462");
                maxNumEdit.setText(num);
            }
        }
    }

    @Override
    public boolean onHeaderButtonClick(View item) {
        // The header tags each button with an Integer; tag 0 closes the screen and other tags do
        // nothing here.
        int id = ((Integer) item.getTag());
        if (id == 0) {
            finish();
        }
        return false;
    }

    @Override
    public void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        // The title comes from a string resource, and header style 40 is applied with this
        // activity as listener.
        config.title = getResources().getString(ResourceIds.StringIds2.OfferRepurchaseMenu_HGSB);
        // 配置标题为当前页面的名称
        config.style = 40;
        config.listener = this;
    }

    @Override
    public void setHeader(DzhHeader header) {
        this.header = header;
    }

    @Override
    protected void onThemeChanged(ScreenState state) {
        // The header is refreshed so it picks up the new theme after the base class has applied
        // it.
        super.onThemeChanged(state);
        header.refresh();
    }
}
