/*
 * Form for submitting a convertible-bond conversion (转股) or resale (回售) order, with a table
 * supplied by TradeTableBaseFragment. Typing a six-character code sends a "11102" lookup
 * (infoRequest); its reply fills the name, price and board code and then sends a "12124" query
 * (quoteRequest), whose reply fills the available count. Confirming the dialog sends a "12174"
 * order (submitRequest), and handleResponse tells the three replies apart by comparing the request
 * object with these fields. Tapping a table row copies its "1036" value into the code field, which
 * restarts the chain. The text watchers keep the confirm button enabled only while code, price and
 * quantity are all filled.
 */
package com.android.dazhihui.ui.delegate.screen.newstock.convertiblebond;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeTableBaseFragment;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

public class ReSaleEntrust extends TradeTableBaseFragment implements View.OnClickListener {
    EditText codeInput;
    Button confirmButton;
    /**
     * 0 for conversion, 1 for resale, read from the "type" argument; it picks the dialog title,
     * the "1026" value of the quote and order requests, and the resale labels set in initViews.
     */
    private int tradeType = 0;
    /**
     * Rows of RequestBuilder.accounts captured when the fragment is constructed: column 0 is
     * matched against stockCode, column 1 becomes boardCode, and column 2 is a flag compared with
     * "1".
     */
    private String[][] marketTable = RequestBuilder.accounts;
    /**
     * stockCode and boardCode are filled from the lookup reply and cleared by resetFields; both go
     * into the quote and order requests.
     */
    private String boardCode = "";
    private String stockCode = "";
    /**
     * Each request field holds the latest request of its kind so handleResponse can match replies
     * by reference; a reply to an older request of the same kind no longer matches and is ignored.
     */
    private TradeRequest submitRequest = null;
    private TradeRequest quoteRequest = null;
    TradeRequest infoRequest = null;
    private TextView availCountText;
    private TextView priceLabel;
    private TextView availLabel;
    EditText priceInput;
    private TextView nameText;
    EditText numberInput;
    private ImageView btnHalf;
    private ImageView btnAll;
    private ImageView btnThird;

    class CodeTextWatcher implements TextWatcher {
        CodeTextWatcher() {
        }

        @Override
        public final void beforeTextChanged(CharSequence cs, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence cs, int start, int count, int before) {
            // a complete six-digit code triggers the security lookup
            if (cs.length() == 6) {
                String s = cs.toString();
                if (RequestBuilder.isLoggedIn() && !TextUtils.isEmpty(s)) {
                    TradeResult result = RequestBuilder.create("11102").put("1003", "0").put("1036", s);
                    RequestPacket[] packets = new RequestPacket[1];
                    packets[0] = new RequestPacket(result.build());
                    infoRequest = new TradeRequest(packets);
                    registRequestListener(infoRequest);
                    sendRequestWithProgress(infoRequest, true);
                }
                return;
            }
            // Any length other than 6, including deleting one digit from a full code, clears the
            // name, price, quantity, available count and both derived codes.
            resetFields();
        }

        @Override
        public final void afterTextChanged(Editable s) {
        }
    }

    class PriceTextWatcher implements TextWatcher {
        PriceTextWatcher() {
        }

        @Override
        public final void beforeTextChanged(CharSequence cs, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same check as NumberTextWatcher. The code field has no such watcher, so after a code
            // change the button comes back only when the price or quantity text changes, for
            // example when the lookup reply writes the price.
            if (codeInput.getText().toString().length() == 0 || priceInput.getText().toString().length() == 0 || numberInput.getText().toString().length() == 0) {
                confirmButton.setEnabled(false);
            } else {
                confirmButton.setEnabled(true);
            }
        }

        @Override
        public final void afterTextChanged(Editable s) {
        }
    }

    class NumberTextWatcher implements TextWatcher {
        NumberTextWatcher() {
        }

        @Override
        public final void beforeTextChanged(CharSequence cs, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            if (codeInput.getText().toString().length() == 0 || priceInput.getText().toString().length() == 0 || numberInput.getText().toString().length() == 0) {
                confirmButton.setEnabled(false);
            } else {
                confirmButton.setEnabled(true);
            }
        }

        @Override
        public final void afterTextChanged(Editable s) {
        }
    }

    /**
     * Setting the quantity and price text here also fires their watchers, which likewise leave the
     * button disabled.
     */
    final void resetFields() {
        this.numberInput.setText("");
        this.stockCode = "";
        this.boardCode = "";
        this.nameText.setText("");
        this.priceInput.setText("");
        this.availCountText.setText("--");
        this.confirmButton.setEnabled(false);
    }

    @Override
    public final void initViews() {
        View content = this.inflater.inflate(ResourceIds.Layout.trade_resale_entrust, null);
        setContentView(content);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.tradeType = bundle.getInt("type", 0);
        }
        this.codeInput = (EditText) content.findViewById(ResourceIds.Id.et_code);
        this.numberInput = (EditText) content.findViewById(ResourceIds.Id.et_number);
        this.numberInput.setFocusable(true);
        this.numberInput.setFocusableInTouchMode(true);
        this.priceInput = (EditText) content.findViewById(ResourceIds.Id.et_price);
        this.nameText = (TextView) content.findViewById(ResourceIds.Id.tv_name);
        this.priceLabel = (TextView) content.findViewById(ResourceIds.Id.tv_price);
        this.availLabel = (TextView) content.findViewById(ResourceIds.Id.tv_ava_name);
        this.availCountText = (TextView) content.findViewById(ResourceIds.Id.tv_ava_count);
        this.btnAll = (ImageView) content.findViewById(ResourceIds.Id.btn_all);
        this.btnHalf = (ImageView) content.findViewById(ResourceIds.Id.btn_half);
        this.btnThird = (ImageView) content.findViewById(ResourceIds.Id.btn_third);
        this.confirmButton = (Button) content.findViewById(ResourceIds.Id.btn_confirm);
        // Only type 1 relabels the form for resale and enables the price field; for type 0 the
        // layout's own labels and price state stay.
        if (this.tradeType == 1) {
            this.priceLabel.setText("回售价格");
            this.availLabel.setText("可售");
            this.priceInput.setEnabled(true);
        }
        this.codeInput.addTextChangedListener(new CodeTextWatcher());
        this.priceInput.addTextChangedListener(new PriceTextWatcher());
        this.numberInput.addTextChangedListener(new NumberTextWatcher());
        this.btnAll.setOnClickListener(this);
        this.btnHalf.setOnClickListener(this);
        this.btnThird.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        // Runs after the watchers are attached so the form starts with empty fields, "--" as the
        // available count and the button disabled.
        resetFields();
    }

    @Override
    public final void setupTopView() {
        this.isHoldingMode = true;
    }

    @Override
    public final void onRowClicked(TableLayoutGroup.TableRow2 tableRow, int n, String[] result, String[] titles) {
        // Clearing first goes through CodeTextWatcher and resets the form, so a row with an empty
        // "1036" leaves the form blank instead of keeping the previous security's data.
        this.codeInput.setText("");
        String s = getRowData(n).get("1036");
        if (!TextUtils.isEmpty(s)) {
            this.codeInput.setText(s);
        }
    }

    @Override
    public final void loadInitialData() {
        requestData(true);
    }

    @Override
    public final TradeResult buildRequest(TradeResult result) {
        // Adds the table query's extra fields: the literal "ZGHS" under "1036" and empty values
        // for the rest.
        result.put("1019", "").put("1036", "ZGHS").put("1206", "").put("1277", "");
        return result;
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        if (response != null) {
            // Every reply reaching here is cast to TradePackResponse. The payload is parsed before
            // the connection check, but nothing is acted on unless checkConnected returns true.
            RequestPacket requestPacket = ((TradePackResponse) response).response;
            boolean ready = RequestPacket.checkConnected(requestPacket, getActivity());
            TradeResult result = TradeResult.parse(requestPacket.payload);
            if (ready) {
                String s;
                if (request == this.infoRequest) {
                    if (!result.isSuccess()) {
                        showToast(result.getString("21009"));
                    } else if (result.getRowCount() > 0) {
                        // Only row 0 of the reply is read; its "1021" value is the key looked up
                        // in marketTable.
                        this.stockCode = StringUtils.nullToEmpty(result.getString(0, "1021"));
                        if (this.marketTable != null) {
                            // an entry flagged "1" wins, otherwise the first matching entry is used
                            for (int i = this.marketTable.length - 1; i >= 0; i--) {
                                if (this.marketTable[i][0].equals(this.stockCode)) {
                                    s = this.marketTable[i][2];
                                    if (s == null || !s.equals("1")) {
                                        this.boardCode = this.marketTable[i][1];
                                    } else {
                                        this.boardCode = this.marketTable[i][1];
                                        break;
                                    }
                                }
                            }
                        }
                        this.nameText.setText(StringUtils.nullToEmpty(result.getString(0, "1037")));
                        this.priceInput.setText(StringUtils.nullToEmpty(result.getString(0, "1181")));
                        String board = this.boardCode;
                        s = this.codeInput.getText().toString();
                        // When no marketTable row matched, boardCode is normally still empty from
                        // resetFields, so no quote is sent and the available count stays "--".
                        if (RequestBuilder.isLoggedIn() && !TextUtils.isEmpty(s) && !TextUtils.isEmpty(board)) {
                            // The quote puts "30" or "31" under "1026" according to tradeType,
                            // while the order later uses "0" or "1".
                            TradeResult trade_result = RequestBuilder.create("12124").put("1026", this.tradeType == 0 ? "30" : "31").put("1021", this.stockCode).put("1019", board).put("1036", s).put("1041", "");
                            RequestPacket[] requestPackets = new RequestPacket[1];
                            requestPackets[0] = new RequestPacket(trade_result.build());
                            this.quoteRequest = new TradeRequest(requestPackets);
                            registRequestListener(this.quoteRequest);
                            sendRequestWithProgress(this.quoteRequest, true);
                        }
                    }
                } else if (request == this.quoteRequest) {
                    if (!result.isSuccess()) {
                        showToast(result.getString("21009"));
                    } else if (result.getRowCount() > 0) {
                        String count = StringUtils.nullToEmpty(result.getString(0, "1462"));
                        String str = count;
                        // An empty count is shown as "--", which the quick-fill buttons treat as
                        // nothing available.
                        if (TextUtils.isEmpty(count)) {
                            str = "--";
                        }
                        this.availCountText.setText(str);
                    }
                } else if (request == this.submitRequest) {
                    if (result.isSuccess()) {
                        // Shows the contract number from the reply's first row; on failure the
                        // reply's "21009" text is shown instead.
                        showMessage("委托请求提交成功。合同号为：" + result.getString(0, "1042"));
                    } else {
                        showMessage(result.getString("21009"));
                    }
                }
            }
        }
    }

    @Override
    public void netException(Request request, Exception exception) {
        super.netException(request, exception);
        // Shown for any request that fails this way, after the base class has handled it.
        showToast("网络请求异常，请稍候再试。");
    }

    @Override
    public void handleTimeout(Request request) {
        super.handleTimeout(request);
        showToast("网络请求超时，请稍候再试。");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.Id.btn_all) {
            String count = this.availCountText.getText().toString();
            this.numberInput.requestFocus();
            // With no known amount the field gets "0" and the cursor is placed after it.
            if (count.isEmpty() || "--".equals(count)) {
                this.numberInput.setText("0");
                this.numberInput.setSelection(1);
                return;
            }
            this.numberInput.setText(count);
            this.numberInput.setSelection(count.length());
        } else if (v.getId() == ResourceIds.Id.btn_half) {
            String count = this.availCountText.getText().toString();
            this.numberInput.requestFocus();
            if (count.isEmpty() || "--".equals(count)) {
                this.numberInput.setText("0");
                this.numberInput.setSelection(1);
                return;
            }
            // half of the available amount, rounded down to a multiple of 100
            long num = Long.parseLong(count) / 2L / 100L * 100L;
            // Example: an available count of 1250 gives 1250/2 = 625, 625/100 = 6 and 6*100 = 600,
            // and any count below 200 gives 0. Long.parseLong needs the count to be a whole number
            // and throws NumberFormatException otherwise.
            this.numberInput.setText(String.valueOf(num));
            String count2 = String.valueOf(num);
            this.numberInput.setSelection(count2.length());
        } else if (v.getId() == ResourceIds.Id.btn_third) {
            String count2 = this.availCountText.getText().toString();
            this.numberInput.requestFocus();
            if (count2.isEmpty() || "--".equals(count2)) {
                this.numberInput.setText("0");
                this.numberInput.setSelection(1);
                return;
            }
            // a third of the available amount, rounded down to a multiple of 100
            long num = Long.parseLong(count2) / 3L / 100L * 100L;
            // Example: a count of 1250 gives 1250/3 = 416, 416/100 = 4 and 4*100 = 400, and any
            // count below 300 gives 0.
            this.numberInput.setText(String.valueOf(num));
            String count3 = String.valueOf(num);
            this.numberInput.setSelection(count3.length());
        } else if (v.getId() == ResourceIds.Id.btn_confirm) {
            String code = this.codeInput.getText().toString();
            // Only code and quantity are checked here, not the price, though the button is enabled
            // only while the price is filled.
            if (TextUtils.isEmpty(code)) {
                showToast("请输入证券代码。");
                return;
            }
            String number = this.numberInput.getText().toString();
            if (TextUtils.isEmpty(number)) {
                showToast("请输入数量。");
            } else {
                // The title reads 转股确认 for type 0 and 回售确认 otherwise. The message lists the name,
                // the code, the current price label with its value, and the quantity.
                showDialog(new StringBuilder().append(this.tradeType == 0 ? "转股" : "回售").append("确认").toString(), new StringBuilder().append("证券名称:").append(this.nameText.getText().toString()).append("\n证券代码:").append(code).append("\n").append(this.priceLabel.getText()).append(":").append(this.priceInput.getText().toString()).append("\n委托数量:").append(number).append("\n").toString(), getString(ResourceIds.StringIds2.confirm), getString(ResourceIds.StringIds2.cancel), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onListener() {
                        // Field values are read again when the user confirms, and stockCode and
                        // boardCode come from the latest lookup.
                        if (RequestBuilder.isLoggedIn()) {
                            TradeResult result = RequestBuilder.create("12174").put("1026", tradeType == 0 ? "0" : "1").put("1021", stockCode).put("1019", boardCode).put("1036", codeInput.getText().toString()).put("1041", priceInput.getText().toString()).put("1040", numberInput.getText().toString());
                            RequestPacket[] packets = new RequestPacket[1];
                            packets[0] = new RequestPacket(result.build());
                            submitRequest = new TradeRequest(packets);
                            registRequestListener(submitRequest);
                            sendRequestWithProgress(submitRequest, true);
                            // Clearing the code resets the whole form through CodeTextWatcher
                            // right after sending. The outcome arrives later in the submitRequest
                            // branch of handleResponse.
                            codeInput.setText("");
                        }
                    }
                }, null);
            }
        }
    }
}
