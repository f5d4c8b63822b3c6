/*
 * Runs a trade screen for buyback applications: the user picks an agreement row from the table,
 * chooses a requested buyback date, gets a buyback amount back from the server, and submits the
 * application. onRowClicked fills the agreement number, contract number and agreed buyback date,
 * and also sets the date picker's start values. Picking a date fires the text watcher, which sets
 * the application type by comparing the two dates and sends a "12750" query whose reply fills the
 * amount. The submit button validates the form and shows a confirmation dialog; confirming sends a
 * "12744" request and clears the form. handleResponse matches each reply to its request by object
 * identity.
 */
package com.android.dazhihui.ui.delegate.screen.xwr;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.model.screen.TradeTableBaseFragment;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.CustomTextView;
import com.android.dazhihui.ui.widget.TableLayoutGroup;
import com.android.dazhihui.R;

import java.util.Hashtable;

public class XwrEntrustGhsq extends TradeTableBaseFragment {
    private CustomTextView agreementNo;
    EditText transferDate;
    EditText applyDate;
    private EditText refundAmount;
    EditText applyType;
    private Button submitButton;
    /**
     * Start values for the date picker, with the month zero-based as DatePickerDialog expects;
     * they stay 0 until a row with a buyback date of at least eight characters is clicked, and
     * clearInputs does not reset them.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    /**
     * Kept so handleResponse can tell the two replies apart; each new send replaces the field, so
     * a late reply to an older request matches neither field.
     */
    TradeRequest queryRequest;
    private TradeRequest buybackRequest;
    String contractNo;

    /**
     * Stores the picked date and writes it to applyDate with the month shifted back to one-based,
     * so picker month 2 is written as month 3; setting that text fires the watcher added in
     * initViews.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            selectedYear = year;
            selectedMonth = monthOfYear;
            selectedDay = dayOfMonth;
            applyDate.setText(new StringBuilder().append(RequestBuilder.padZero(selectedYear)).append(
                    RequestBuilder.padZero(selectedMonth + 1)).append(RequestBuilder.padZero(selectedDay)));
        }
    };

    final class ClickHandler implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            int id = v.getId();
            // The picker opens only after a row has filled transferDate, and it starts at the
            // values onRowClicked took from that date.
            if (id == R.id.et_sqghrq) {
                if (transferDate.getText().toString().length() != 0) {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(XwrEntrustGhsq.this.getActivity(), 3,
                            dateSetListener, selectedYear, selectedMonth,
                            selectedDay);
                    datePickerDialog.setTitle("请选择申请购回日期");
                    datePickerDialog.show();
                }
            } else if (id == R.id.btn_oprate) {
                // Nothing is sent here; the request goes out only from the dialog's confirm
                // listener, and the cancel button is given no listener.
                if (XwrEntrustGhsq.this.validateInputs()) {
                    String stringBuilder = new StringBuilder(
                            "协议编号："
                    ).append(agreementNo.getText().toString()).append("\n").toString();
                    String stringBuilder2 = new StringBuilder(
                            "购回日期："
                    ).append(transferDate.getText().toString()).append("\n").toString();
                    String stringBuilder3 = new StringBuilder(
                            "申请购回日期："
                    ).append(applyDate.getText().toString()).append("\n").toString();
                    String stringBuilder4 = new StringBuilder(
                            "购回金额："
                    ).append(refundAmount.getText().toString()).append("\n").toString();
                    String stringBuilder5 = new StringBuilder(
                            "申请类别："
                    ).append(applyType.getText()).append("\n").toString();
                    showDialog("委托确认", new StringBuilder(
                            stringBuilder
                    ).append(stringBuilder2).append(stringBuilder3).append(stringBuilder4).append(stringBuilder5)
                            .append("\t\t是否确认购回？").toString(),
                            "确认", "取消", new ConfirmDialog.ConfirmListener() {
                                @Override
                                public final void onListener() {
                                    XwrEntrustGhsq.this.sendBuybackRequest();
                                    // sendBuybackRequest has already read every field into the
                                    // request, so clearing right after is safe; the empty
                                    // applyDate this sets is skipped by the watcher.
                                    clearInputs();
                                }
                            }, null);
                }
            }
        }
    }

    /**
     * Checks run in order and report only the first gap: agreement, then requested date; the
     * amount and type are not checked.
     */
    private boolean validateInputs() {
        if (agreementNo.getText().toString().length() == 0) {
            showMessage("　　请先选择协议。");
            return false;
        } else if (applyDate.getText().toString().length() == 0) {
            showMessage("　　请选择购回日期");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Repeats the agreement check, so a form emptied in the meantime sends nothing; a null
     * contractNo is sent as an empty string, and any type text other than "提前购回" is sent as "2".
     */
    private void sendBuybackRequest() {
        if (agreementNo.getText().toString().length() != 0) {
            // "2429": "1" for an early buyback, "2" for a deferred one
            TradeResult request = RequestBuilder.create("12744").put("1800", contractNo == null ? "" : contractNo)
                    .put("1887", applyDate.getText().toString())
                    .put("2429", applyType.getText().toString().equals("提前购回") ? "1" : "2")
                    .put("2430", "").put("1014", refundAmount.getText().toString()).put("1552", 0)
                    .put("2315", "0");
            RequestPacket[] requestPacketArr = {new RequestPacket(request.build())};
            buybackRequest = new TradeRequest(requestPacketArr);
            registRequestListener(buybackRequest);
            sendRequestWithProgress(buybackRequest, true);
        }
    }

    @Override
    public final void readArguments() {
        // A missing "category" key gives 0, while a missing bundle leaves category unchanged.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.category = bundle.getInt("category", 0);
        }
    }

    @Override
    public final void initViews() {
        // Binds the form views from the layout; applyType starts as an early buyback, the same
        // value clearInputs restores.
        View create = this.inflater.inflate(R.layout.trade_xwr_ghsq, null);
        setContentView(create);
        agreementNo = (CustomTextView) create.findViewById(R.id.et_xybh);
        transferDate = (EditText) create.findViewById(R.id.et_ghrq);
        applyDate = (EditText) create.findViewById(R.id.et_sqghrq);
        refundAmount = (EditText) create.findViewById(R.id.et_ghje);
        applyType = (EditText) create.findViewById(R.id.sp_sqlb);
        submitButton = (Button) create.findViewById(R.id.btn_oprate);
        applyType.setText("提前购回");
        ClickHandler clickHandler = new ClickHandler();
        submitButton.setOnClickListener(clickHandler);
        // One ClickHandler serves both the submit button and the date field and chooses its action
        // by view id.
        applyDate.setOnClickListener(clickHandler);
        applyDate.addTextChangedListener(new TextWatcher() {
            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public final void afterTextChanged(Editable s) {
                // clearInputs empties these fields, and this check keeps that from starting a
                // comparison or a query.
                if (s.toString().length() != 0 && transferDate.getText().toString().length() != 0) {
                    // A date after the agreed buyback date means a deferred buyback
                    if (Double.parseDouble(s.toString()) - Double.parseDouble(transferDate.getText().toString()) > 0.0d) {
                        applyType.setText("延期购回");
                    } else {
                        // The difference must be strictly positive, so a requested date equal to
                        // the agreed one stays an early buyback.
                        applyType.setText("提前购回");
                    }
                    if (transferDate.getText().toString().length() != 0) {
                        // The query carries the requested date and contractNo; handleResponse
                        // copies field "2397" of the first result row into refundAmount.
                        TradeResult b = RequestBuilder.create("12750").put(
                                "1026", 4).put("1021", "").put("1036", "").put(
                                "1878", "").put("1730", "").put(
                                "1887", applyDate.getText().toString()).put("2427", "")
                                .put("1800", contractNo == null ? "" : contractNo).put("1552", 0).put(
                                        "2315", "0");
                        RequestPacket[] requestPacketArr = new RequestPacket[1];
                        requestPacketArr[0] = new RequestPacket(b.build());
                        // Overwriting queryRequest means that when dates are picked quickly, only
                        // the reply to the latest query updates the amount.
                        queryRequest = new TradeRequest(requestPacketArr);
                        registRequestListener(queryRequest);
                        sendRequestWithProgress(queryRequest, false);
                    }
                }
            }
        });
    }

    /**
     * Leaves contractNo and the picker start values untouched; they are replaced on the next row
     * click.
     */
    private void clearInputs() {
        agreementNo.setText("");
        transferDate.setText("");
        applyDate.setText("");
        refundAmount.setText("");
        applyType.setText("提前购回");
    }

    @Override
    public final void onRowClicked(TableLayoutGroup.TableRow2 row, int index, String[] data, String[] columnCodes) {
        Hashtable<String, String> e = getRowData(index);
        // Clearing first stops an amount or requested date from the previous agreement staying
        // next to the new one.
        clearInputs();
        agreementNo.setText(StringUtils.nullToEmpty(e.get("1771")));
        this.contractNo = StringUtils.nullToEmpty(e.get("1800"));
        transferDate.setText(StringUtils.nullToEmpty(e.get("2434")));
        // The buyback date is read as yyyyMMdd, and the month is stored minus one because
        // DatePickerDialog months start at zero. A value shorter than eight characters is not
        // read.
        if (transferDate.getText().toString().length() >= 8) {
            // Characters 0-4 give the year, 4-6 the month (minus one for the picker) and 6-8 the
            // day; anything after the eighth character is ignored.
            selectedYear = Integer.valueOf(transferDate.getText().toString().substring(0, 4)).intValue();
            selectedMonth = Integer.valueOf(transferDate.getText().toString().substring(4, 6)).intValue() - 1;
            selectedDay = Integer.valueOf(transferDate.getText().toString().substring(6, 8)).intValue();
        }
    }

    @Override
    public final void loadInitialData() {
        // Loads the table rows that onRowClicked later reads through getRowData.
        requestData(true);
    }

    @Override
    public void handleResponse(Request request, Response response) {
        // The base class handles the response first; both branches below treat any response as a
        // TradePackResponse.
        super.handleResponse(request, response);
        RequestPacket requestPacket = ((TradePackResponse) response).response;
        if (RequestPacket.checkConnected(requestPacket, this.getActivity())) {
            // Matching is by reference, so replies to requests this screen did not store in these
            // fields fall through without action.
            if (request == queryRequest) {
                TradeResult result = TradeResult.parse(requestPacket.payload);
                if (result.isSuccess()) {
                    // Only the first row's "2397" is used; a null value blanks the amount instead
                    // of leaving the previous one.
                    refundAmount.setText(result.getString(0, "2397") == null ? "" : result.getString(0, "2397"));
                } else {
                    showMessage(result.getString("21009"));
                }
            } else if (request == buybackRequest) {
                TradeResult result = TradeResult.parse(requestPacket.payload);
                if (result.isSuccess()) {
                    // On success the form is cleared and refresh() reloads the data, and the
                    // return skips the failure message below.
                    showMessage("购回申请提交成功");
                    clearInputs();
                    refresh();
                    return;
                }
                // For a failed buyback the text from field "21009" is shown, the same field used
                // for a failed query.
                showMessage(result.getString("21009"));
            }
        }
    }
}
