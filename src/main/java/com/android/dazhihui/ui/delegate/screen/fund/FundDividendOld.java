/*
 * A screen for choosing how a fund's dividends are paid: the user types a six-digit fund code, the
 * screen looks it up, and after a confirm dialog it sends the chosen mode.
 * AppConfig.isSupportFundNewInterface() picks one of two request sets. On the new path the lookup
 * is 12692 and the submit is 12868, which carries the serial number returned by the lookup. On the
 * old path they are 11916 and 11914. Each outgoing request is kept in a field, and handleResponse
 * routes each reply by comparing the request object with those fields. A custom SoftKeyboard
 * replaces the system keyboard for the code field.
 */
package com.android.dazhihui.ui.delegate.screen.fund;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.android.dazhihui.message.PushManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.ui.widget.SoftKeyboard;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.lang.reflect.Method;

public class FundDividendOld extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private Spinner modeSpinner;
    EditText fundCodeInput;
    private EditText amountInput;
    private Button confirmButton;
    private DzhHeader header;
    private String fundCode = "";
    /**
     * Filled from field "6003" of the 12692 reply and sent back with 12868; it is reset to empty
     * whenever the code field is not exactly six characters long.
     */
    private String serialNumber;
    /**
     * Spinner position, used as an index into dividendModeCodes or dividendCodes; each of these
     * has two entries, matching the two labels in the array the spinner shows.
     */
    private int selectedIndex = 0;
    private TradeRequest dividendQueryRequest;
    private TradeRequest confirmQueryRequest;
    private TradeRequest submitRequest;
    private TradeRequest fundNameRequest;
    /**
     * The label and code arrays are parallel by index. For example, on the new interface position
     * 1 shows "现金分红" and submits code "1"; on the old interface the same position shows "红利再投" and
     * submits "4".
     */
    private String[] dividendCodes = {"1", "4"};
    private String[] dividendLabels = {"现金分红", "红利再投"};
    private String[] dividendModeCodes = {"0", "1"};
    private String[] dividendModeLabels = {"份额分红", "现金分红"};

    SoftKeyboard keyboardHelper;

    /**
     * Clearing the code field fires onTextChanged with length 0, so this also blanks serialNumber.
     * fundCode itself is left unchanged.
     */
    private void clearInputs() {
        fundCodeInput.setText("");
        amountInput.setText("");
    }

    @Override
    public final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.trade_funddividend_old);

        this.header = (DzhHeader) findViewById(R.id.mainmenu_upbar);
        this.header.setup(this, this);
        this.fundCodeInput = (EditText) findViewById(R.id.fe_tx1);
        this.amountInput = (EditText) findViewById(R.id.fe_tx2);
        // Not focusable, so the user cannot type here; it is filled only from lookup replies.
        this.amountInput.setFocusable(false);
        this.modeSpinner = (Spinner) findViewById(R.id.fe_spinner3);

        ArrayAdapter<String> adapter;
        // The same flag is checked again at confirm time to choose the matching code array, so the
        // labels shown and the codes sent stay paired.
        if (AppConfig.isSupportFundNewInterface()) {
            adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.dividendModeLabels);
        } else {
            adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.dividendLabels);
        }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.modeSpinner.setAdapter(adapter);
        this.modeSpinner.setVisibility(View.VISIBLE);
        this.modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                FundDividendOld.this.selectedIndex = position;
            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Capping input at six characters means the length == 6 test below is reached only once
        // the code is complete.
        this.fundCodeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        this.fundCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only a full six-character code starts a lookup. Any other length falls through
                // to clear the second field and the serial, so values from an earlier code are not
                // kept while the user edits.
                if (charSequence.length() == 6) {
                    FundDividendOld.this.fundCode = charSequence.toString();
                    if (AppConfig.isSupportFundNewInterface()) {
                        // When not logged in, nothing is sent and the second field keeps its
                        // content.
                        if (RequestBuilder.isLoggedIn()) {
                            TradeResult httpRequestParameter = RequestBuilder.create("12692").put("1206", 0).put("1277", 1).put("6002", FundDividendOld.this.fundCode).put("2315", "2");
                            RequestPacket[] requestPacketArr = new RequestPacket[1];
                            requestPacketArr[0] = new RequestPacket(httpRequestParameter.build());
                            FundDividendOld.this.dividendQueryRequest = new TradeRequest(requestPacketArr);
                            // The request is registered before it is sent so that its reply
                            // reaches handleResponse, where it is matched by identity against
                            // dividendQueryRequest.
                            FundDividendOld.this.registRequestListener(FundDividendOld.this.dividendQueryRequest);
                            FundDividendOld.this.sendRequest(FundDividendOld.this.dividendQueryRequest, true);
                            return;
                        }
                        return;
                    } else if (RequestBuilder.isLoggedIn()) {
                        // Old-interface lookup: the code goes under key "1090" instead of "6002",
                        // and no serial number is requested.
                        TradeResult httpRequestParameter2 = RequestBuilder.create("11916").put("1090", FundDividendOld.this.fundCode).put("1206", "0").put("1277", "1");
                        FundDividendOld.this.fundNameRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(httpRequestParameter2.build())});
                        FundDividendOld.this.registRequestListener(FundDividendOld.this.fundNameRequest);
                        FundDividendOld.this.sendRequest(FundDividendOld.this.fundNameRequest, true);
                        return;
                    } else {
                        return;
                    }
                }
                FundDividendOld.this.amountInput.setText("");
                FundDividendOld.this.serialNumber = "";
            }

            @Override
            public final void afterTextChanged(Editable editable) {
            }
        });

        this.confirmButton = (Button) findViewById(R.id.fe_btn);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Codes that are empty or shorter than six characters are rejected with a message
                // before any dialog opens.
                final String code = FundDividendOld.this.fundCodeInput.getText().toString();
                if (code.length() == 0) {
                    FundDividendOld.this.showMessage("　　基金代码必须填写。");
                } else if (code.length() != 6) {
                    FundDividendOld.this.showMessage("　　基金代码必须为完整的6位。");
                } else {
                    // The spinner shows different labels depending on the interface in use
                    String[] labels = AppConfig.isSupportFundNewInterface() ? FundDividendOld.this.dividendModeLabels : FundDividendOld.this.dividendLabels;
                    // Fills the confirm text with the code, the current content of the second
                    // field and the label at the spinner's selected position.
                    String message = String.format(FundDividendOld.this.getString(R.string.fund_fenhong_confirm), FundDividendOld.this.fundCodeInput.getText().toString(), FundDividendOld.this.amountInput.getText().toString(), labels[FundDividendOld.this.modeSpinner.getSelectedItemPosition()]);
                    ConfirmDialog confirmDialog = new ConfirmDialog();
                    confirmDialog.setTitle("分红方式提示");
                    confirmDialog.message = message;
                    confirmDialog.setPositiveButton(FundDividendOld.this.getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public final void onListener() {
                            if (AppConfig.isSupportFundNewInterface()) {
                                if (RequestBuilder.isLoggedIn()) {
                                    // Uses the fundCode and serialNumber stored by the last
                                    // lookup, not the current field text; the confirm dialog runs
                                    // only after the six-character check has passed.
                                    String codeValue = FundDividendOld.this.dividendModeCodes[FundDividendOld.this.selectedIndex];
                                    TradeResult httpRequestParameter = RequestBuilder.create("12868").put("6002", FundDividendOld.this.fundCode).put("6003", FundDividendOld.this.serialNumber).put("1096", codeValue).put("2315", "2");
                                    FundDividendOld.this.submitRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(httpRequestParameter.build())});
                                    FundDividendOld.this.registRequestListener(FundDividendOld.this.submitRequest);
                                    FundDividendOld.this.sendRequest(FundDividendOld.this.submitRequest, true);
                                    // The inputs are cleared right after the send. The reply
                                    // handler clears them again, so the screen is blank whether or
                                    // not the reply arrives.
                                    FundDividendOld.this.clearInputs();
                                    return;
                                }
                                return;
                            } else if (RequestBuilder.isLoggedIn()) {
                                // Old path: the code sent comes from dividendCodes and no serial
                                // number is included.
                                String codeValue = FundDividendOld.this.dividendCodes[FundDividendOld.this.selectedIndex];
                                TradeResult httpRequestParameter2 = RequestBuilder.create("11914").put("1090", FundDividendOld.this.fundCode).put("1096", codeValue);
                                FundDividendOld.this.confirmQueryRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(httpRequestParameter2.build())});
                                FundDividendOld.this.registRequestListener(FundDividendOld.this.confirmQueryRequest);
                                FundDividendOld.this.sendRequest(FundDividendOld.this.confirmQueryRequest, true);
                                FundDividendOld.this.clearInputs();
                            }
                        }
                    });
                    confirmDialog.setNegativeButton(FundDividendOld.this.getString(R.string.cancel), null);
                    confirmDialog.show(FundDividendOld.this);
                }
            }
        });

        EditText editText = this.fundCodeInput;
        // On API level 10 and below, removing the input type keeps the system keyboard away. On
        // later levels the window hides it, and a reflective call turns off showing it on focus.
        // If that call fails, the exception is ignored and only the window setting applies.
        if (Build.VERSION.SDK_INT <= 10) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // Keep the system keyboard from opening; the custom keyboard is used instead
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod("setSoftInputShownOnFocus", new Class[]{Boolean.TYPE});
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, new Object[]{false});
            } catch (Exception e) {
            }
        }
        // The custom keyboard writes into the code field and starts out hidden; the touch and
        // focus listeners below open it.
        this.keyboardHelper = new SoftKeyboard(this, this, this.fundCodeInput, null);
        this.keyboardHelper.hide();

        this.fundCodeInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                // Shows the keyboard, aims it at the field, takes focus and moves the cursor to
                // the touched x position. Returning true consumes the touch, so the EditText's own
                // touch handling does not run.
                FundDividendOld.this.keyboardHelper.show();
                FundDividendOld.this.keyboardHelper.setTarget(FundDividendOld.this.fundCodeInput);
                FundDividendOld.this.fundCodeInput.requestFocus();
                FundDividendOld.this.keyboardHelper.moveCursorTo(motionEvent.getX());
                return true;
            }
        });

        this.fundCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus shows the keyboard and sets its done action to hide it; losing
                // focus hides it.
                if (hasFocus) {
                    FundDividendOld.this.keyboardHelper.setTarget(FundDividendOld.this.fundCodeInput);
                    FundDividendOld.this.keyboardHelper.show();
                    FundDividendOld.this.keyboardHelper.listener = new SoftKeyboard.HideListener() {
                        @Override
                        public final void onDone() {
                            FundDividendOld.this.keyboardHelper.hide();
                        }
                    };
                    return;
                }
                FundDividendOld.this.keyboardHelper.hide();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A back press first closes the custom keyboard if it is showing, and leaves the screen
        // only on a later press.
        if (this.keyboardHelper != null && this.keyboardHelper.isShown()) {
            this.keyboardHelper.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        // Assumes every reply to this screen is a TradePackResponse; a reply with no packet is
        // ignored.
        RequestPacket requestPacket = ((TradePackResponse) response).response;
        if (requestPacket != null) {
            // Each request field holds only the newest request of its kind, so a reply to an older
            // request of that kind matches none of these branches and is dropped.
            if (request == this.fundNameRequest) {
                TradeResult result = TradeResult.parse(requestPacket.payload);
                // Only a successful reply with at least one row changes the field; it is filled
                // from row 0, key "1091".
                if (result.isSuccess() && result.getRowCount() > 0) {
                    this.amountInput.setText(StringUtils.nullToEmpty(result.getString(0, "1091")));
                }
            } else if (request == this.confirmQueryRequest) {
                TradeResult result2 = TradeResult.parse(requestPacket.payload);
                // Whether the submit succeeds or fails, the inputs are cleared before the message
                // is shown.
                clearInputs();
                if (result2.isSuccess()) {
                    showMessage(StringUtils.nullToEmpty(result2.getString(0, "1208")), true);
                } else {
                    // On failure the message is read by key "21009" rather than from a row.
                    showMessage(result2.getString("21009"));
                }
            } else if (request == this.dividendQueryRequest) {
                TradeResult result3 = TradeResult.parse(requestPacket.payload);
                // Row 0 supplies both the second field's text ("2363") and the serial number
                // ("6003") used by the later 12868 submit.
                if (result3.isSuccess() && result3.getRowCount() > 0) {
                    this.amountInput.setText(StringUtils.nullToEmpty(result3.getString(0, "2363")));
                    this.serialNumber = StringUtils.nullToEmpty(result3.getString(0, "6003"));
                }
            } else if (request == this.submitRequest) {
                TradeResult result4 = TradeResult.parse(requestPacket.payload);
                clearInputs();
                if (result4.isSuccess()) {
                    showMessage(StringUtils.nullToEmpty(result4.getString(0, "1208")), true);
                } else {
                    showMessage(result4.getString("21009"));
                }
            }
        }
    }

    @Override
    public void netException(Request request, Exception exception) {
        super.netException(request, exception);
        // The error is shown only when PushManager's current activity is this screen; the argument
        // is 0 for network errors and 1 for timeouts.
        if (this == PushManager.getInstance().activity) {
            promptError(0);
        }
    }

    @Override
    public void handleTimeout(Request request) {
        super.handleTimeout(request);
        if (this == PushManager.getInstance().activity) {
            promptError(1);
        }
    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        // Only the header button tagged 0 closes the screen; every click returns false.
        if (((Integer) view.getTag()).intValue() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
        headerConfig.style = 40;
        headerConfig.title = "分红方式";
        headerConfig.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader dzhHeader) {
        // The header set here is the one onThemeChanged refreshes.
        this.header = dzhHeader;
    }

    @Override
    protected final void onThemeChanged(ScreenState state) {
        super.onThemeChanged(state);
        this.header.refresh();
    }
}
