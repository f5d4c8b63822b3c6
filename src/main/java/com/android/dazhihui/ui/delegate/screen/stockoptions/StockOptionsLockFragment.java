/*
 * Lets the user lock or unlock option underlying securities. The flow has three steps. Entering a
 * six-character code sends a name query. A successful name reply triggers an available-quantity
 * query. Confirming a dialog sends the entrust request. The fragment keeps each of the three
 * requests in a field, so handleResponse can tell the replies apart by object identity. The
 * shareholder and branch codes chosen in buildRequest are reused by the later queries, but only
 * once both are set. The "type" argument chooses between the lock and unlock labels and their
 * operation codes.
 */
package com.android.dazhihui.ui.delegate.screen.stockoptions;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.android.dazhihui.util.NumberUtil;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

public class StockOptionsLockFragment extends TradeTableBaseFragment {
    /**
     * Read from the "type" argument. A value of 0 selects the lock labels, operation "1" and
     * available-query code "8". A value of 1 selects the unlock labels, operation "2" and query
     * code "9".
     */
    private int tradeType;
    /**
     * Holds the code only while the code field contains exactly six characters, and is null at any
     * other length. The confirm handler checks this value first.
     */
    String stockCode;
    /**
     * This field and branchCode stay null until buildRequest takes its title-"1" branch. The
     * available and entrust requests add fields "1755" and "2321" only when both are non-null.
     */
    String shareholderCode;
    String branchCode;
    String operationType;
    TradeRequest nameRequest;
    EditText codeEdit;
    EditText nameEdit;
    EditText availableCountEdit;
    EditText countEdit;
    private Button confirmButton;
    TradeRequest entrustRequest;
    private TextView availableLabel;
    private TextView countLabel;
    private TradeRequest availableRequest;
    private ImageView subtractImage;
    private ImageView addImage;

    @Override
    public final int toFunctionId(int i) {
        // Returns 12586 whatever index is passed in.
        return 12586;
    }

    @Override
    public final void setupMiddleView() {
        isOptionMode = true;
    }

    @Override
    public final TradeResult buildRequest(TradeResult tradeResult) {
        // The account fields come from the first row of RequestBuilder.accounts, so at least one
        // account row must be present when this runs.
        tradeResult.put("1021", RequestBuilder.accounts[0][0]).put("1019", RequestBuilder.accounts[0][1]).put("2287", "");
        tradeResult.put("1026", this.operationType);
        // If the title flag is not "1" or no option rows are loaded, the request carries only the
        // account and operation fields. In that case shareholderCode and branchCode keep whatever
        // values they already had.
        if (com.android.dazhihui.ui.delegate.screen.trade.TradeConstants.title.equals("1") && StockOptionHelper.optionRows != null) {
            String CapitalNumber = RequestBuilder.accounts[0][0];
            int size = StockOptionHelper.optionRows.size();
            int availableIndex = -1;
            int availableIndex2 = -1;
            // Prefer the matching row flagged "1", then the first matching row, then the first row
            for (int i = 0; i < size; i++) {
                StockOptionHelper.OptionRow optionRow = StockOptionHelper.optionRows.get(i);
                // A row matches when its price field equals the first account's first entry.
                if (CapitalNumber.equals(optionRow.price)) {
                    if (optionRow.low != null && optionRow.low.equals("1")) {
                        availableIndex = i;
                        break;
                    } else if (availableIndex2 == -1) {
                        availableIndex2 = i;
                    }
                }
            }
            // Worked example: rows 1 and 3 match and row 3 has low "1", so index 3 is used. If
            // neither is flagged, row 1 is used. If no row matches at all, row 0 is used.
            if (availableIndex != -1) {
                availableIndex2 = availableIndex;
            } else if (availableIndex2 == -1) {
                availableIndex2 = 0;
            }
            this.shareholderCode = StockOptionHelper.optionRows.get(availableIndex2).high;
            // The branch code comes from the same row as the shareholder code.
            this.branchCode = StockOptionHelper.optionRows.get(availableIndex2).name;
            tradeResult.put("1755", this.shareholderCode);
            tradeResult.put("2321", this.branchCode);
            return tradeResult;
        }
        return tradeResult;
    }

    @Override
    public final void onRowClicked(TableLayoutGroup.TableRow2 tableRow2, int i, String[] strArr, String[] strArr2) {
        // Only in-range rows with a non-empty code copy that code into the field. The watcher then
        // fires, and a six-character code starts the name lookup.
        if (i >= 0 && i < this.tableLayout.getDataModel().size() && !TextUtils.isEmpty(tableRow2.code)) {
            this.codeEdit.setText(tableRow2.code);
            this.codeEdit.setSelection(tableRow2.code.length());
        }
    }

    @Override
    public final void initViews() {
        // With no arguments, tradeType stays 0 and the screen runs in lock mode.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.tradeType = arguments.getInt("type", 0);
        }
        LinearLayout inflate = (LinearLayout) this.inflater.inflate(R.layout.stockoptions_lock, null);
        this.setContentView(inflate);
        this.codeEdit = (EditText) inflate.findViewById(R.id.et_code);
        this.nameEdit = (EditText) inflate.findViewById(R.id.et_name);
        this.availableLabel = (TextView) inflate.findViewById(R.id.tv_ava_num);
        this.availableCountEdit = (EditText) inflate.findViewById(R.id.et_ava_count);
        this.countLabel = (TextView) inflate.findViewById(R.id.tv_num);
        this.countEdit = (EditText) inflate.findViewById(R.id.et_count);
        this.subtractImage = (ImageView) inflate.findViewById(R.id.count_subtract_img);
        this.addImage = (ImageView) inflate.findViewById(R.id.count_add_img);
        this.confirmButton = (Button) inflate.findViewById(R.id.btn_confirm);
        // This limit is replaced by an eight-character filter at the end of initViews. The watcher
        // below still reacts only to exactly six characters.
        this.codeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        this.codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Exactly six characters sends the name query and hides the keyboard. Any other
                // length clears stockCode and empties the name, available and count fields.
                // Confirm is then rejected until a full code is entered again.
                if (charSequence.length() == 6) {
                    StockOptionsLockFragment.this.stockCode = charSequence.toString();
                    if (StockOptionsLockFragment.this.stockCode != null && RequestBuilder.accounts != null) {
                        // The name query "11102" carries the code in field "1036". Its reply is
                        // handled in handleResponse, which fills in the name.
                        TradeResult nameRequest = RequestBuilder.create("11102").put("1003", "0").put("1036", StockOptionsLockFragment.this.stockCode).put("2315", "");
                        RequestPacket[] requestPacketArr = {new RequestPacket(nameRequest.build())};
                        StockOptionsLockFragment.this.nameRequest = new TradeRequest(requestPacketArr);
                        StockOptionsLockFragment.this.registRequestListener(StockOptionsLockFragment.this.nameRequest);
                        StockOptionsLockFragment.this.sendRequestWithProgress(StockOptionsLockFragment.this.nameRequest, true);
                    }
                    ((InputMethodManager) StockOptionsLockFragment.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(StockOptionsLockFragment.this.codeEdit.getWindowToken(), 0);
                    return;
                }
                StockOptionsLockFragment.this.stockCode = null;
                StockOptionsLockFragment.this.nameEdit.setText("");
                StockOptionsLockFragment.this.availableCountEdit.setText("");
                StockOptionsLockFragment.this.countEdit.setText("");
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        this.subtractImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StockOptionsLockFragment.this.nameEdit.getText().toString().equals("") && !StockOptionsLockFragment.this.countEdit.getText().toString().equals("")) {
                    int parseInt = NumberUtil.parseInt(StockOptionsLockFragment.this.countEdit.getText().toString());
                    // Steps down by 100 only when a name is known and a count is present. For
                    // example, 250 becomes 150, while 50 stays 50 because it is below 100.
                    if (parseInt >= 100) {
                        StockOptionsLockFragment.this.countEdit.setText((parseInt - 100) + "");
                    }
                }
            }
        });
        this.addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also requires a known name. An empty count starts at 100, and otherwise the
                // count grows by 100, so 150 becomes 250.
                if (!StockOptionsLockFragment.this.nameEdit.getText().toString().equals("")) {
                    if (!StockOptionsLockFragment.this.countEdit.getText().toString().equals("")) {
                        StockOptionsLockFragment.this.countEdit.setText((NumberUtil.parseInt(StockOptionsLockFragment.this.countEdit.getText().toString()) + 100) + "");
                        return;
                    }
                    StockOptionsLockFragment.this.countEdit.setText("100");
                }
            }
        });
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: an incomplete code, then a code with no name reply, then an
                // empty code or count. Only the first failing check shows its toast.
                if (StockOptionsLockFragment.this.stockCode == null) {
                    showToast("  股票代码必须为完整的6位。");
                } else if (StockOptionsLockFragment.this.stockCode != null && StockOptionsLockFragment.this.nameEdit.getText().toString().equals("")) {
                    showToast("  请输入正确的股票代码。");
                } else if (StockOptionsLockFragment.this.codeEdit.getText().toString().equals("") || StockOptionsLockFragment.this.countEdit.getText().toString().equals("")) {
                    showToast("  股票代码、数量必须填写。");
                } else {
                    String str = ("证券标的:" + StockOptionsLockFragment.this.stockCode + "\n") + "证券名称:" + StockOptionsLockFragment.this.nameEdit.getText().toString() + "\n";
                    String str2 = str + "委托数量:" + StockOptionsLockFragment.this.countEdit.getText().toString() + "\n";
                    // The warning is added when the count exceeds the available figure, for
                    // example 300 against 200, but submitting is still allowed. If the available
                    // field is empty, the comparison is skipped.
                    if (!StockOptionsLockFragment.this.availableCountEdit.getText().toString().equals("") && StringUtils.parseFloat(StockOptionsLockFragment.this.countEdit.getText().toString()) > StringUtils.parseFloat(StockOptionsLockFragment.this.availableCountEdit.getText().toString())) {
                        str2 = str2 + "\t\t委托数量大于最大委托，交易可能不成功。";
                    }
                    String str3 = str2 + "\t\t是否交易?";
                    ConfirmDialog confirmDialog = new ConfirmDialog();
                    confirmDialog.setTitle("交易确认");
                    confirmDialog.message = str3;
                    confirmDialog.setPositiveButton(StockOptionsLockFragment.this.getString(R.string.confirm), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onListener() {
                            showToast("  委托请求提交中，请稍等……");
                            // Without accounts only the toast appears and nothing is sent.
                            if (RequestBuilder.accounts != null) {
                                // Entrust request "12582" carries the operation type, the first
                                // account, the stock code and the count text exactly as typed.
                                TradeResult entrustRequest = RequestBuilder.create("12582").put("1026", StockOptionsLockFragment.this.operationType).put("1021", RequestBuilder.accounts[0][0]).put("1019", RequestBuilder.accounts[0][1]).put("2287", StockOptionsLockFragment.this.stockCode).put("1040", StockOptionsLockFragment.this.countEdit.getText().toString());
                                if (!(StockOptionsLockFragment.this.shareholderCode == null || StockOptionsLockFragment.this.branchCode == null)) {
                                    entrustRequest.put("1755", StockOptionsLockFragment.this.shareholderCode).put("2321", StockOptionsLockFragment.this.branchCode);
                                }
                                RequestPacket[] requestPacketArr = {new RequestPacket(entrustRequest.build())};
                                StockOptionsLockFragment.this.entrustRequest = new TradeRequest(requestPacketArr);
                                StockOptionsLockFragment.this.registRequestListener(StockOptionsLockFragment.this.entrustRequest);
                                StockOptionsLockFragment.this.sendRequestWithProgress(StockOptionsLockFragment.this.entrustRequest, true);
                            }
                        }
                    });
                    confirmDialog.setNegativeButton(StockOptionsLockFragment.this.getString(R.string.cancel), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onListener() {
                        }
                    });
                    confirmDialog.show(StockOptionsLockFragment.this.getActivity());
                }
            }
        });
        // Any tradeType other than 0 or 1 finishes the host activity and leaves operationType
        // null.
        if (this.tradeType == 0) {
            this.operationType = "1";
            this.availableLabel.setText("可锁定数");
            this.countLabel.setText("锁定数量");
        } else if (this.tradeType == 1) {
            this.operationType = "2";
            this.availableLabel.setText("可解锁数");
            this.countLabel.setText("解锁数量");
        } else {
            getActivity().finish();
        }
        this.codeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        // loadInitialData makes the same requestData(false) call.
        requestData(false);
    }

    @Override
    public final void loadInitialData() {
        requestData(false);
    }

    @Override
    public void handleResponse(Request request, Response response) {
        // The base class handles the reply first. The cast below expects every reply routed here
        // to be a TradePackResponse.
        super.handleResponse(request, response);
        TradeResult parse;
        RequestPacket response2 = ((TradePackResponse) response).response;
        // Replies are processed only when checkConnected accepts the packet for this activity.
        if (RequestPacket.checkConnected(response2, getActivity())) {
            // A failed or empty name reply leaves the name field blank, so confirm rejects the
            // code. A good reply shows field "1037" from row 0.
            if (request == this.nameRequest) {
                parse = TradeResult.parse(response2.payload);
                if (parse.isSuccess() && parse.getRowCount() != 0) {
                    this.nameEdit.setText(parse.getString(0, "1037"));
                    String obj = this.codeEdit.getText().toString();
                    // Rereads the code field rather than stockCode and sends the available query
                    // only if it still holds six characters. Field "1026" is "8" in lock mode and
                    // "9" otherwise.
                    if (obj.length() == 6 && RequestBuilder.accounts != null) {
                        TradeResult availableRequest = RequestBuilder.create("12570").put("1026", this.tradeType == 0 ? "8" : "9").put("1021", RequestBuilder.accounts[0][0]).put("1019", RequestBuilder.accounts[0][1]).put("2285", "").put("1041", "").put("1213", "").put("2287", obj);
                        if (!(this.shareholderCode == null || this.branchCode == null)) {
                            availableRequest.put("1755", this.shareholderCode).put("2321", this.branchCode);
                        }
                        RequestPacket[] requestPacketArr = {new RequestPacket(availableRequest.build())};
                        this.availableRequest = new TradeRequest(requestPacketArr);
                        registRequestListener(this.availableRequest);
                        sendRequestWithProgress(this.availableRequest, true);
                        return;
                    }
                    return;
                }
                return;
            }
            if (request == this.availableRequest) {
                parse = TradeResult.parse(response2.payload);
                // On failure, message field "21009" is shown. A successful reply with no rows
                // shows 0 available, and otherwise field "1462" of the first row is shown.
                if (!parse.isSuccess()) {
                    showMessage(parse.getString("21009"));
                } else if (parse.getRowCount() == 0) {
                    this.availableCountEdit.setText("0");
                } else {
                    this.availableCountEdit.setText(parse.getString(0, "1462"));
                }
            } else if (request == this.entrustRequest) {
                parse = TradeResult.parse(response2.payload);
                // The input fields are cleared on every entrust reply, whether or not it
                // succeeded. Clearing the code fires the watcher, which also resets stockCode. On
                // success, field "1042" of row 0 is shown and the screen refreshes.
                this.codeEdit.setText("");
                this.nameEdit.setText("");
                this.availableCountEdit.setText("");
                this.countEdit.setText("");
                if (parse.isSuccess()) {
                    showMessage("  委托请求提交成功，委托号为：" + parse.getString(0, "1042"));
                    refresh();
                } else {
                    showMessage(parse.getString("21009"));
                }
            }
        }
    }
}
