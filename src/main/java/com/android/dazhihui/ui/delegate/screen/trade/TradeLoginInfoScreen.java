/*
 * Shows the login prompts kept in the static infoItems array, one list row per [text, type] pair,
 * where the type string decides which action buttons the row gets. The buttons either open other
 * screens (password, risk evaluation) or send trade requests whose replies come back through
 * handleResponse, matched by comparing the request object with qryReq or sign12376Req. The signing
 * path runs in stages: a type "5" button sends 12376 tagged "0", and that reply either shows a
 * dialog or sends 12376 tagged "1". The stored first reply row then feeds openElectronSign, and a
 * result code of 2 from the started activity sends the stage "1" query again. Static members such
 * as addInfoItem and getSpecialItem let other code fill and read the prompt list before the screen
 * is shown.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessMenu;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.delegate.screen.cashbao.CashBaoElectronSignForGuohai;
import com.android.dazhihui.ui.delegate.screen.fund.RiskEvaluationNew;
import com.android.dazhihui.ui.delegate.screen.margin.AccountPass;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.android.dazhihui.R;

import java.util.Hashtable;

public class TradeLoginInfoScreen extends DelegateBaseActivity implements DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {

    private DzhHeader header;
    private ListView lv;
    private Button bt_enter;
    private InfoAdapter adapter;
    /**
     * Holds the most recent 12362 request so its reply can be told apart by reference; each type
     * "3" click replaces it, so only the latest request's reply takes the qryReq branch.
     */
    private TradeRequest qryReq;
    /**
     * Holds the most recent 12376 request; its tag carries the stage string ("0" or "1") that
     * handleResponse branches on, and a new requestSign call replaces it.
     */
    private TradeRequest sign12376Req;

    public static boolean fromCategory = false;
    public static boolean skipWarning = false;
    public static String accountKey = "";
    // 提示信息,格式 [["...","1"],["...","5"]]
    public static String[][] infoItems;
    public static String pendingInfo;
    public static boolean needConfirm;

    /**
     * Filled from the first row of a 12376 reply: signedInfo from a reply tagged "1", unsignedInfo from
     * one tagged "0". Each stays null until such a reply arrives.
     */
    Hashtable<String, String> signedInfo;
    Hashtable<String, String> unsignedInfo;

    @Override
    protected final void init(Bundle savedInstanceState) {

        setContentView(R.layout.tradeloginifo);

        header = (DzhHeader) findViewById(R.id.title);
        lv = (ListView) findViewById(R.id.lv);
        bt_enter = (Button) findViewById(R.id.btn_enter);
        // Under app flag 8661 only the button text changes; the click still just runs
        // startAfterAction.
        if (AppConfig.getAppFlag() == 8661) {
            bt_enter.setText("忽略提示，继续交易");
        }

        // The screen is passed as both header listeners, so configureHeader below supplies the
        // title and style.
        header.setup(this, this);
        // The adapter keeps the array reference infoItems holds at this moment; addInfoItem always
        // builds a new array, so items added after this line do not show until the screen is
        // created again.
        adapter = new InfoAdapter(this, infoItems);
        lv.setAdapter(adapter);

        bt_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAfterAction();
            }
        });
    }

    @Override
    public void handleResponse(Request aRequest, Response aResponse) {
        super.handleResponse(aRequest, aResponse);
        // Every response routed here is cast to TradePackResponse; a reply without a packet is
        // dropped before any parsing.
        RequestPacket response = ((TradePackResponse) aResponse).response;

        if (response == null) {
            return;
        }
        TradeResult tr = TradeResult
                .parse(response.payload);
        // Reply to the type "3" acknowledgement: a failed reply shows its "21009" text, and any
        // reply with at least one row shows the "1208" text of row 0.
        if (aRequest == qryReq) {
            if (!tr.isSuccess()) {
                showMessage(tr
                        .getString("21009"));// 错误信息
            }
            if (tr.getRowCount() == 0) {
                return;
            }
            showMessage(tr
                    .getString(0, "1208"));// 提示信息
        } else if (aRequest == sign12376Req) {
            if (!tr.isSuccess()) {
                showMessage(tr
                        .getString("21009"));// 错误信息
                return;
            }
            if (tr.getRowCount() == 0) {
                return;
            }
            // The tag is the stage string set by requestSign before sending, so it tells which
            // stage this reply answers.
            final String isStartSign = (String) aRequest.getTag();
            int nRow = tr.getRowCount();
            if (isStartSign.equals("0")) {
                if (nRow > 0 && tr.rows != null) {
                    // The first row is kept, matching the fields read from row 0 below.
                    if (tr.rows.length >= 1)
                        unsignedInfo = tr.rows[0];
                }
                //获取返回的指定字段的值
                int fund_attr = tr.getInt(0, "1863");
                tr.getString(0, "1864");
                String content = tr.getString(0, "1865");
                // Field "1863" of row 0 decides the next step: 0 shows the signing dialog, 1 moves
                // on to stage "1" by requesting with "1026" set to 8, and any other value does
                // nothing.
                if (fund_attr == 0) {
                    // Whatever text the reply carries in "1865", the dialog ends up showing this
                    // fixed message, because any different text is replaced by it.
                    if (!content.equals("您尚未签署《电子签名约定书》，因此无法签署《客户参与首次公开发行股票网上发行相关事项约定书》，请先行签署《电子签约定书》！")) {
                        content = "您尚未签署《电子签名约定书》，因此无法签署《客户参与首次公开发行股票网上发行相关事项约定书》，请先行签署《电子签约定书》！";
                    }

                    ConfirmDialog dialog = new ConfirmDialog();
                    dialog.setTitle(getString(R.string.warn));
                    dialog.message = content;
                    // isStartSign is captured from the outer method and is "0" on this path, so
                    // confirming opens the sign screen with the unsignedInfo row stored above.
                    dialog.setPositiveButton("马上签署", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onListener() {
                            if (isStartSign.equals("8"))//跳到电子签名定书，重新读取
                                openElectronSign(signedInfo);
                            else if (isStartSign.equals("0"))
                                openElectronSign(unsignedInfo);
                        }
                    });
                    // Choosing to sign later closes the whole prompt screen.
                    dialog.setNegativeButton("稍后签署", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onListener() {
                            finish();
                        }
                    });
                    Activity activity = this;
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    dialog.setCancelable(false);
                    dialog.show(activity);
                } else if (fund_attr == 1) {
                    requestSign("1", 8);
                }
            } else if (isStartSign.equals("1")) {
                // Same first-row rule as stage "0", filling signedInfo instead.
                if (nRow > 0 && tr.rows != null) {
                    if (tr.rows.length >= 1)
                        signedInfo = tr.rows[0];
                }
                //获取返回的指定字段的值
                int fund_attr = tr.getInt(0, "1863");
                tr.getString(0, "1864");
                tr.getString(0, "1865");
                // In stage "1" the sign screen opens only when "1863" of row 0 is 0; other values
                // leave the screen as it is.
                if (fund_attr == 0) {
                    openElectronSign(signedInfo);
                }
            }
        }
    }

    /**
     * Builds a 12376 request with field "1026" set to strim, stores it in sign12376Req, registers
     * this screen for its reply and sets the stage tag before sending, so the tag is already there
     * when handleResponse reads it. Callers use ("0", 0) from a type "5" row and ("1", 8) from a
     * stage "0" reply whose "1863" is 1 and from a result code of 2.
     */
    public final void requestSign(String isStartSign, int strim) {
        TradeResult dialog = RequestBuilder.create("12376").put("1026", strim);
        RequestPacket request = new RequestPacket(dialog.build());

        sign12376Req = new TradeRequest(new RequestPacket[]{request});
        this.registRequestListener(sign12376Req);
        sign12376Req.tag = isStartSign;
        this.sendRequest(sign12376Req, true);
    }

    /**
     * Leaves the prompts for the trade screen the login opened behind them.
     */
    private void startAfterAction() {
        finish();
    }

    /**
     * True only when the array exists and holds at least one item.
     */
    public static boolean hasInfoItems() {
        return infoItems != null && infoItems.length != 0;
    }

    /**
     * Prepends a type "4" item (text only, no buttons in getView) by copying into a new array one
     * longer; for example [A, B] plus C gives [C, A, B], and a null or empty array gives just [C].
     */
    public static void addInfoItem(String info) {
        String[] item = new String[]{info, "4"};

        if (infoItems == null || infoItems.length == 0) {
            infoItems = new String[1][];
            infoItems[0] = item;
        } else {
            String[][] tmp = new String[infoItems.length + 1][];
            tmp[0] = item;
            System.arraycopy(infoItems, 0, tmp, 1, infoItems.length);
            infoItems = tmp;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sign screen is started with request code 0, but requestCode is not checked here: any
        // child returning result code 2 sends the stage "1" query again, and other result codes
        // are ignored.
        if (resultCode == 2) {
            requestSign("1", 8);
        }
    }

    /**
     * Reads the stored reply row with missing keys turned into "", so the string comparisons below
     * work on absent fields. A "1863" value of "1" only reports that signing is already done, and
     * a "1871" value of "0" only reports that signing is not allowed. Otherwise selected fields
     * are copied into the bundle (for example "1090" into id_fundcode and "1800" into id_callARG)
     * and the sign screen is started for a result that arrives in onActivityResult. temp is
     * dereferenced directly, so it must be a row that a 12376 reply has already stored.
     */
    private void openElectronSign(Hashtable<String, String> temp) {
        String isSign = StringUtils.nullToEmpty(temp.get("1863"));
        String isAllow = StringUtils.nullToEmpty(temp.get("1871"));
        if (isSign.equals("1")) {
            showMessage("\t\t已签署");
        } else if (isAllow.equals("0")) {
            showMessage("不允许签约");
        } else {
            String account = StringUtils.nullToEmpty(temp.get("1021"));
            String fundname = StringUtils.nullToEmpty(temp.get("1862"));
            String agencyname = StringUtils.nullToEmpty(temp.get("1043"));
            String isAll = StringUtils.nullToEmpty(temp.get("1819"));
            String fundcode = StringUtils.nullToEmpty(temp.get("1090"));
            String mCompany = StringUtils.nullToEmpty(temp.get("1115"));
            String templateID = StringUtils.nullToEmpty(temp.get("1864"));
            String promptText = StringUtils.nullToEmpty(temp.get("1865"));
            String signedTime = StringUtils.nullToEmpty(temp.get("1866"));
            String fundList = StringUtils.nullToEmpty(temp.get("1867"));
            String url = StringUtils.nullToEmpty(temp.get("1800"));
            String notice = StringUtils.nullToEmpty(temp.get("6007"));
            String prompt = StringUtils.nullToEmpty(temp.get("6008"));
            Bundle bundle = new Bundle();
            bundle.putInt("id_Mark", 12376);
            bundle.putString("id_fundcode", fundcode);
            bundle.putString("id_fundcompany", mCompany);
            bundle.putString("id_document", fundList);
            bundle.putString("id_callARG", url);
            bundle.putString("id_protocol", templateID);
            bundle.putString("id_prompttext", promptText);
            bundle.putString("id_signtype", isAll);
            bundle.putString("id_accounttype", account);
            bundle.putString("id_limits", notice);
            bundle.putString("id_captial", prompt);
            Intent intent = new Intent(this, CashBaoElectronSignForGuohai.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * 获取特殊的首次标示类型
     */
    public static String[] getSpecialItem() {
        // Returns the first item whose type is "9", or null when there is none or the list is
        // empty; every item is read at index 1, so each must hold at least two entries.
        if (infoItems != null && infoItems.length > 0) {
            for (int i = 0; i < infoItems.length; i++) {
                if (infoItems[i][1].equals("9")) {
                    return infoItems[i];
                }
            }
        }
        return null;
    }

    /*
        ####################################################################################
        #
        # 以下为各种回调函数
        #
        ####################################################################################
     */

    @Override
    public final boolean onHeaderButtonClick(View v) {
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig config) {
        config.style = 32;
        config.title = "登录提示";
        config.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader header) {
        // Replaces the header used by onThemeChanged, so a theme change refreshes whichever header
        // was set last.
        this.header = header;
    }

    @Override
    protected final void onThemeChanged(ScreenState state) {
        super.onThemeChanged(state);
        header.refresh();
    }

    /**
     * Adapts the array given at construction, one row per [text, type] pair; a null array gives
     * zero rows.
     */
    final class InfoAdapter extends BaseAdapter {
        private Activity activity;
        private String[][] items;

        public InfoAdapter(Activity activity, String[][] items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public final int getCount() {
            return items != null ? items.length : 0;
        }

        @Override
        public final Object getItem(int position) {
            // Returns the whole [text, type] pair for the row, or null when there is no array.
            return items != null ? items[position] : null;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row views are recycled: a new one is inflated only when none is offered, and its
            // three child views are cached in a ViewHolder stored as the view's tag.
            if (convertView == null) {
                convertView = View.inflate(activity,
                        R.layout.tradeloginifo_item, null);
                holder = new ViewHolder();

                holder.tipView = (TextView) convertView
                        .findViewById(R.id.tv_tip);
                holder.funcButton1 = (Button) convertView
                        .findViewById(R.id.btn_func1);
                holder.funcButton2 = (Button) convertView
                        .findViewById(R.id.btn_func2);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every type branch below sets the visibility of both buttons, because a recycled view
            // keeps the state and listeners of the row it showed before.
            if (items != null && items.length > position) {
                String[] item = items[position];

                String label = item[0];
                String type = item[1];

                holder.tipView.setText(label);

                // Type "1" offers password change, opening AccountPass with "type" 0.
                if (type.equals("1")) {
                    holder.funcButton1.setVisibility(View.VISIBLE);
                    holder.funcButton2.setVisibility(View.GONE);
                    holder.funcButton1.setText("修改密码");
                    holder.funcButton1
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final Bundle b = new Bundle();
                                    b.putInt("type", 0);
                                    TradeLoginInfoScreen.this.startScreen(
                                            AccountPass.class, b);
                                }
                            });
                } else if (type.equals("2")) {
                    holder.funcButton1.setVisibility(View.VISIBLE);
                    holder.funcButton2.setVisibility(View.GONE);
                    holder.funcButton1.setText("风险评测");
                    // When the appropriateness menu is disabled the button is hidden, although its
                    // listener is still attached.
                    if (!AppConfig.isAppropriatenessMenuEnabled()) {
                        holder.funcButton1.setVisibility(View.GONE);
                    }
                    holder.funcButton1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RequestBuilder.openRiskEvaluation(TradeLoginInfoScreen.this, 2);
                        }
                    });
                } else if (type.equals("3")) {
                    holder.funcButton1.setVisibility(View.VISIBLE);
                    holder.funcButton2.setVisibility(View.VISIBLE);
                    holder.funcButton2.setText("认可测评");
                    holder.funcButton2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String riskClass = StringUtils.nullToEmpty(AppropriatenessMenu.riskClass);
                            TradeResult dialog = RequestBuilder.create("12362").put("1322", riskClass);
                            RequestPacket request = new RequestPacket(dialog.build());

                            qryReq = new TradeRequest(new RequestPacket[]{request});
                            TradeLoginInfoScreen.this.registRequestListener(qryReq);
                            TradeLoginInfoScreen.this.sendRequest(qryReq, true);
                        }
                    });
                    holder.funcButton1.setText("自行评测");
                    if (!AppConfig.isAppropriatenessMenuEnabled()) {
                        holder.funcButton1.setVisibility(View.GONE);
                    }
                    holder.funcButton1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RequestBuilder.openRiskEvaluation(TradeLoginInfoScreen.this, 2);
                        }
                    });
                } else if (type.equals("4")) {
                    holder.funcButton1.setVisibility(View.GONE);
                    holder.funcButton2.setVisibility(View.GONE);
                } else if (type.equals("5")) {
                    holder.funcButton1.setVisibility(View.VISIBLE);
                    holder.funcButton2.setVisibility(View.GONE);
                    holder.funcButton1.setText("签署");
                    holder.funcButton1
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Type "5" starts the signing flow at stage "0" with "1026"
                                    // set to 0.
                                    requestSign("0", 0);
                                }
                            });
                } else if (type.equals("6")) {
                    holder.funcButton1.setVisibility(View.VISIBLE);
                    holder.funcButton2.setVisibility(View.GONE);
                    holder.funcButton1.setText("风险评测");
                    holder.funcButton1
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // With the new appropriateness flag the shared risk evaluation
                                    // entry is used; otherwise RiskEvaluationNew opens with "type"
                                    // 1.
                                    if (AppConfig.isNewAppropriateness()) {
                                        RequestBuilder.openRiskEvaluation(TradeLoginInfoScreen.this, 2);
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", 1);
                                        TradeLoginInfoScreen.this.startScreen(RiskEvaluationNew.class,
                                                bundle);
                                    }
                                }
                            });
                } else {
                    // Any other type, including the "9" that getSpecialItem looks for, shows text
                    // only.
                    holder.funcButton1.setVisibility(View.GONE);
                    holder.funcButton2.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        final class ViewHolder {
            TextView tipView;
            Button funcButton1;
            Button funcButton2;
        }
    }

}
