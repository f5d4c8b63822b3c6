/*
 * Screen for repaying margin interest and fees. init wires the views and sends a query whose reply
 * fills the account, current balance and three owed amounts, and loads three repay types into the
 * dropdown. Choosing a type updates the label and owed field and clears the entered amount. The
 * confirm button checks the input and opens a confirm dialog, and its positive button sends the
 * repay request through submitRepay. arrretpayamount stays null until the query succeeds, which
 * blocks repaying, and arrpos carries the chosen type from the dropdown to submitRepay.
 */
package com.android.dazhihui.ui.delegate.screen.margin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.android.dazhihui.ui.widget.DropDownEditTextView;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

import java.util.ArrayList;

public class PayMarginInterest extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    private TradeRequest queryRequest;
    private DzhHeader header;
    /**
     * Owed total, interest and fees from the query reply, in the same order as arrpaytyp and
     * arrpaylbl; null until a successful query with at least one row.
     */
    String[] arrretpayamount;
    /**
     * Dropdown position last chosen, 0 to 2; read by submitRepay.
     */
    int arrpos;
    TradeRequest pmrequest;
    private final String[] arrpaytyp = {"全部归还", "仅还利息", "仅还费用"};

    private TextView sv;
    TextView tv;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    EditText et;
    EditText et2;
    EditText et3;
    private EditText et4;
    private Button rb;
    private Button cb;
    DropDownEditTextView spn;
    /**
     * Label for the owed-amount field, picked by the same dropdown position as arrretpayamount.
     */
    final String[] arrpaylbl = {"息费总额:\t", "应还利息:\t", "应还费用:\t"};

    /**
     * Only the entered repay amount is cleared; the owed amount and chosen type stay. Used by the
     * cancel button, after a confirmed submit, and on each dropdown change.
     */
    private void clearAmount() {
        this.et2.setText("");
    }

    /**
     * The dropdown order does not match the wire code: position 0 (全部归还) sends 0, position 1
     * (仅还利息) sends 2, position 2 (仅还费用) sends 1. Any other position falls back to 0.
     */
    private void submitRepay() {
        int bz;
        switch (this.arrpos) {
            case 0:
                bz = 0;
                break;
            case 1:
                bz = 2;
                break;
            case 2:
                bz = 1;
                break;
            default:
                bz = 0;
                break;
        }
        // The amount goes out as the raw text typed in et2, not the parsed double, so it must
        // still be in the field when this runs.
        TradeResult trself = RequestBuilder.create("12026").put("1026", "7").put("1019", "").put("1021", "").put("1036", "").put("1041", this.et2.getText().toString()).put("1040", "").put("1558", bz);
        this.pmrequest = new TradeRequest(new RequestPacket[]{new RequestPacket(trself.build())});
        registRequestListener(this.pmrequest);
        sendRequest(this.pmrequest, true);
    }

    @Override
    protected final void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(ResourceIds.Layout.paymargininterest_layout);
        this.header = (DzhHeader) findViewById(ResourceIds.Id.trade_header);
        this.header.setVisibility(View.VISIBLE);
        this.header.setup(this, this);
        this.tv = (TextView) findViewById(ResourceIds.Id.TextView4);
        this.tv2 = (TextView) findViewById(ResourceIds.Id.list_value1);
        this.tv3 = (TextView) findViewById(ResourceIds.Id.list_value2);
        this.sv = (TextView) findViewById(ResourceIds.Id.list_value3);
        this.tv4 = (TextView) findViewById(ResourceIds.Id.list_value4);
        this.et = (EditText) findViewById(ResourceIds.Id.EditText1);
        this.et2 = (EditText) findViewById(ResourceIds.Id.EditText3);
        this.et3 = (EditText) findViewById(ResourceIds.Id.EditText4);
        this.et4 = (EditText) findViewById(ResourceIds.Id.EditText5);
        this.rb = (Button) findViewById(ResourceIds.Id.sure);
        this.cb = (Button) findViewById(ResourceIds.Id.cancel);
        this.spn = (DropDownEditTextView) findViewById(ResourceIds.Id.Spinner2);
        this.spn.setEditable(false);
        this.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PayMarginInterest.this.clearAmount();
            }
        });
        // Activity reference used as the context for messages and the dialog inside the nested
        // listeners.
        final PayMarginInterest payMarginInterest = PayMarginInterest.this;
        this.rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Checks run in order: no owed amounts yet, then an empty amount, then a malformed
                // amount, then an amount of zero. Each one shows its own message.
                if (PayMarginInterest.this.arrretpayamount == null) {
                    payMarginInterest.showMessage("  未取得应还款信息！");
                } else if (PayMarginInterest.this.et2.getText().toString().length() == 0) {
                    payMarginInterest.showMessage("  请输入还款金额！");
                } else {
                    double amount;
                    try {
                        amount = Double.valueOf(PayMarginInterest.this.et2.getText().toString());
                    } catch (NumberFormatException e) {
                        payMarginInterest.showMessage("  请输入有效的还款金额！");
                        return;
                    }
                    // Any text that parses to zero, such as "0" or "0.00", is rejected here.
                    if (amount != 0.0) {
                        // The summary shows the account from et, the dropdown's current item and
                        // the amount text exactly as typed.
                        String curbl = "资金账号：" + PayMarginInterest.this.et.getText().toString() + "\n" + "还款类型：" + PayMarginInterest.this.spn.getCurrentItem() + "\n" + "还款金额：" + PayMarginInterest.this.et2.getText().toString() + "\n" + "是否交易?";
                        final ConfirmDialog confirmdialog = new ConfirmDialog();
                        confirmdialog.setTitle("您确认付款吗？");
                        confirmdialog.message = curbl.toString();
                        confirmdialog.setPositiveButton("确定", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public final void onListener() {
                                // submitRepay reads et2, so it has to run before clearAmount
                                // empties the field.
                                PayMarginInterest.this.submitRepay();
                                PayMarginInterest.this.clearAmount();
                            }
                        });
                        confirmdialog.setNegativeButton("取消", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public final void onListener() {
                                confirmdialog.dismiss();
                            }
                        });
                        confirmdialog.show(payMarginInterest);
                    } else {
                        payMarginInterest.showMessage("  输入金额不能为0！");
                    }
                }
            }
        });
        // The owed-amount query goes out last, after both buttons are wired; until its reply
        // arrives the confirm button only reports that no repay data was fetched.
        TradeResult tr = RequestBuilder.create("12472").put("1552", "1");
        this.queryRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(tr.build())});
        registRequestListener(this.queryRequest);
        sendRequest(this.queryRequest, true);
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        RequestPacket resp = ((TradePackResponse) response).response;
        // Both replies are handled only when checkConnected accepts the packet; otherwise nothing
        // here runs.
        if (RequestPacket.checkConnected(resp, this)) {
            if (request == this.queryRequest) {
                TradeResult t = TradeResult.parse(resp.payload);
                if (t.isSuccess()) {
                    // A success with no rows leaves arrretpayamount null, so repaying stays
                    // blocked.
                    if (t.getRowCount() == 0) {
                        showMessage("数据异常");
                        return;
                    }
                    // Every value comes from row 0 and goes through nullToEmpty, so a missing
                    // field shows as an empty string.
                    String zjzh = StringUtils.nullToEmpty(t.getString(0, "1017"));
                    String strCurrent = StringUtils.nullToEmpty(t.getString(0, "1078"));
                    String strret = StringUtils.nullToEmpty(t.getString(0, "1986"));
                    String strretpayinterest = StringUtils.nullToEmpty(t.getString(0, "1987"));
                    String strretpayfei = StringUtils.nullToEmpty(t.getString(0, "1988"));
                    this.arrretpayamount = new String[]{strret, strretpayinterest, strretpayfei};
                    this.tv2.setText(zjzh);
                    this.et.setText(zjzh);
                    this.et4.setText(strCurrent);
                    this.tv3.setText(strret);
                    this.sv.setText(strretpayinterest);
                    this.tv4.setText(strretpayfei);
                    ArrayList<String> paylist = new ArrayList<>();
                    for (String add : this.arrpaytyp) {
                        paylist.add(add);
                    }
                    // The listener is attached before the list is set and index 0 selected, so it
                    // is in place for that first selection. Each change sets the label and owed
                    // amount for that position and clears the entered amount.
                    this.spn.setOnItemChangeListener(new DropDownEditTextView.ItemChangeListener() {
                        @Override
                        public final void onItemChanged(String selectedItem, int position) {
                            PayMarginInterest.this.tv.setText(PayMarginInterest.this.arrpaylbl[position]);
                            PayMarginInterest.this.arrpos = position;
                            if (!(PayMarginInterest.this.arrretpayamount == null || PayMarginInterest.this.arrretpayamount[position] == null)) {
                                PayMarginInterest.this.et3.setText(PayMarginInterest.this.arrretpayamount[position]);
                            }
                            PayMarginInterest.this.clearAmount();
                        }
                    });
                    this.spn.setDataAndSelect(paylist, 0, true);
                    return;
                }
                // A failed query shows the reply's "21009" text and leaves the screen unfilled.
                showMessage(t.getString("21009"));
            } else if (request == this.pmrequest) {
                TradeResult t2 = TradeResult.parse(resp.payload);
                if (t2.isSuccess()) {
                    if (t2.getRowCount() == 0) {
                        showMessage("数据异常");
                        return;
                    }
                    // The result text comes from row 0 of the reply.
                    showMessage("操作结果：" + t2.getString(0, "1042"));
                } else {
                    showMessage(t2.getString("21009"));
                }
            }
        }
    }

    @Override
    public final boolean onHeaderButtonClick(View v) {
        // Only tag 0 is handled, and it closes the screen; false is returned for every tag.
        switch (((Integer) v.getTag()).intValue()) {
            case 0:
                finish();
                break;
        }
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.style = 40;
        config.listener = this;
        config.title = getResources().getString(ResourceIds.StringIds2.MarginMenuMain_GHRQLX);
    }

    @Override
    public final void setHeader(DzhHeader header2) {
        this.header = header2;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        this.header.refresh();
    }
}
