/*
 * Shows a numbered list of fund-trading menu entries and turns each tap into a navigation step, an
 * appropriateness flow or a trade request. init loads the entries from a string-array resource and
 * prefixes each with its position. FundMenuItemClickListener strips that prefix again and matches
 * the label against resource strings to pick the target. For the two requests sent from here, the
 * request object is kept in a field, and handleResponse matches replies by reference identity.
 * entrustType carries the chosen destination from the click handler to the fund-check reply, so it
 * must be set before requestFundCheck is called.
 */
package com.android.dazhihui.ui.delegate.screen.fund;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.adapter.StringArrayAdapter;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.AppropriatenessManager;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.RiskAbilityQuery;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseActivity;
import com.android.dazhihui.ui.screen.BrowserActivity;
import com.android.dazhihui.ui.screen.ScreenState;
import com.android.dazhihui.ui.screen.stock.TipActivity;
import com.android.dazhihui.ui.widget.ConfirmDialog;
import com.android.dazhihui.ui.widget.DzhHeader;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

/**
 * Acts as its own appropriateness listener and header listener. The three appropriateness
 * callbacks below receive the outcome of the flow started from the account-opening entry.
 */
public class FundMenu extends DelegateBaseActivity implements AppropriatenessManager.AppropriatenessListener, DzhHeader.HeaderButtonListener, DzhHeader.HeaderClickListener {
    /**
     * The risk fields are static, so they belong to the class rather than to one screen instance.
     * Each successful risk-query reply overwrites the five values read in handleResponse.
     */
    public static String riskSerial;
    public static String riskTypeName;
    public static String riskLevel;
    public static String riskExpireDate;
    public static String riskStatus;
    public static String riskTestDate;
    public static String screenFlag = "0";
    public static String fundTip;
    public static String fundMode;
    /**
     * Set to 0, 1 or 6 by the click handler just before requestFundCheck. The fund-check reply
     * reads it to choose between FundEntrust with screenId 0 or 1, or FundFragmentActivity with
     * mark_type 6.
     */
    int entrustType;
    private DzhHeader header;
    private String[] menuItems;
    /**
     * Replaced on every risk query; handleResponse compares the incoming request to this reference
     * to recognise the reply.
     */
    TradeRequest riskQueryRequest = null;
    /**
     * Replaced on every fund check and compared by reference in handleResponse, just like
     * riskQueryRequest.
     */
    private TradeRequest fundCheckRequest = null;

    /**
     * Dispatches on the visible label text rather than on the row position, so the menu order in
     * the resource can change without touching this code.
     */
    final class FundMenuItemClickListener implements AdapterView.OnItemClickListener {
        FundMenuItemClickListener() {
        }

        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
            // Each row's text comes from the child_tv view that StringArrayAdapter fills with the
            // numbered label.
            TextView textView = (TextView) view.findViewById(ResourceIds.Id.child_tv);
            String charSequence = textView.getText().toString();
            // Strip the "N." numbering prefix added when the menu was built
            String substring = charSequence.substring(charSequence.indexOf(".") + 1);
            // For a row "3.X", indexOf(".") is 1 and the stripped label is "X". Because the prefix
            // comes first, only its dot is cut and dots inside the label survive. A label with no
            // dot gives indexOf -1, so the whole text is kept.
            Resources resources = FundMenu.this.getResources();
            // FundFragmentActivity screens receive id_Mark, mark_type and name_Mark. The id_Mark
            // value is chosen from a pair depending on whether the new fund interface is
            // supported, and name_Mark reuses the matched label as the title.
            if (substring.equals(resources.getString(ResourceIds.StringIds2.HZ_JJXX))) {
                Bundle bundle = new Bundle();
                if (AppConfig.isSupportFundNewInterface()) {
                    bundle.putInt("id_Mark", 12692);
                } else {
                    bundle.putInt("id_Mark", 11916);
                }
                bundle.putInt("mark_type", 1);
                bundle.putString("name_Mark", resources.getString(ResourceIds.StringIds2.HZ_JJXX));
                FundMenu.this.startScreen(FundFragmentActivity.class, bundle);
            } else if (substring.equals(resources.getString(ResourceIds.StringIds2.HZ_JJRG))) {
                // Three paths by app flag: 8631 opens the fund homepage in BrowserActivity, 8654
                // runs the fund check first, and any other flag opens FundEntrust directly with
                // screenId 0.
                if (AppConfig.getAppFlag() == 8631) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("nexturl", FundWebHelper.buildHomepageUrl());
                    bundle2.putString("names", "示例基金服务");
                    FundMenu.this.startScreen(BrowserActivity.class, bundle2);
                } else if (AppConfig.getAppFlag() == 8654) {
                    // The type must be stored before the request goes out, because the reply
                    // handler reads it to decide which screen follows a passed check.
                    FundMenu.this.entrustType = 0;
                    FundMenu.this.requestFundCheck();
                } else {
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("screenId", 0);
                    FundMenu.this.startScreen(FundEntrust.class, bundle3);
                }
            } else if (substring.equals(resources.getString(ResourceIds.StringIds2.HZ_JJSG))) {
                // Same three-way split as the previous entry, but the direct and post-check
                // targets use screenId 1.
                if (AppConfig.getAppFlag() == 8631) {
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("nexturl", FundWebHelper.buildHomepageUrl());
                    bundle4.putString("names", "示例基金服务");
                    FundMenu.this.startScreen(BrowserActivity.class, bundle4);
                } else if (AppConfig.getAppFlag() == 8654) {
                    FundMenu.this.entrustType = 1;
                    FundMenu.this.requestFundCheck();
                } else {
                    Bundle bundle5 = new Bundle();
                    bundle5.putInt("screenId", 1);
                    FundMenu.this.startScreen(FundEntrust.class, bundle5);
                }
            } else if (substring.equals(resources.getString(ResourceIds.StringIds2.HZ_JJSH))) {
                // This entry, the next few share-detail style entries and the entry handled under
                // entrustType 6 use the same id_Mark pair, 12696 or 11906. They differ only in
                // mark_type (3, 1, 5, 6) and title.
                Bundle bundle6 = new Bundle();
                if (AppConfig.isSupportFundNewInterface()) {
                    bundle6.putInt("id_Mark", 12696);
                } else {
                    bundle6.putInt("id_Mark", 11906);
                }
                bundle6.putInt("mark_type", 3);
                bundle6.putString("name_Mark", FundMenu.this.getResources().getString(ResourceIds.StringIds2.HZ_JJSH));
                FundMenu.this.startScreen(FundFragmentActivity.class, bundle6);
            } else if (!substring.equals(resources.getString(ResourceIds.StringIds2.HZ_JJDT))) {
                if (substring.equals(resources.getString(ResourceIds.StringIds2.HZ_JJCD))) {
                    Bundle bundle7 = new Bundle();
                    if (AppConfig.isSupportFundNewInterface()) {
                        bundle7.putInt("id_Mark", 12698);
                    } else {
                        bundle7.putInt("id_Mark", 11908);
                    }
                    bundle7.putInt("mark_type", 1);
                    bundle7.putString("name_Mark", resources.getString(ResourceIds.StringIds2.HZ_JJCD));
                    FundMenu.this.startScreen(FundFragmentActivity.class, bundle7);
                } else if (substring.equals(resources.getString(ResourceIds.StringIds2.HZ_WTCX))) {
                    Bundle bundle8 = new Bundle();
                    if (AppConfig.isSupportFundNewInterface()) {
                        bundle8.putInt("id_Mark", 12702);
                    } else {
                        bundle8.putInt("id_Mark", 1);
                    }
                    bundle8.putInt("mark_type", 1);
                    bundle8.putString("name_Mark", resources.getString(ResourceIds.StringIds2.HZ_WTCX));
                    FundMenu.this.startScreen(FundFragmentActivity.class, bundle8);
                } else if (substring.equals(resources.getString(ResourceIds.StringIds2.HZ_LSCJ))) {
                    Bundle bundle9 = new Bundle();
                    if (AppConfig.isSupportFundNewInterface()) {
                        bundle9.putInt("id_Mark", 12708);
                    } else {
                        bundle9.putInt("id_Mark", 11912);
                    }
                    bundle9.putInt("mark_type", 1);
                    bundle9.putString("name_Mark", resources.getString(ResourceIds.StringIds2.HZ_LSCJ));
                    FundMenu.this.startScreen(FundFragmentActivity.class, bundle9);
                } else if (substring.equals(resources.getString(ResourceIds.StringIds2.HZ_FGMX))) {
                    Bundle bundle10 = new Bundle();
                    if (AppConfig.isSupportFundNewInterface()) {
                        bundle10.putInt("id_Mark", 12696);
                    } else {
                        bundle10.putInt("id_Mark", 11906);
                    }
                    bundle10.putInt("mark_type", 1);
                    bundle10.putString("name_Mark", resources.getString(ResourceIds.StringIds2.HZ_FGMX));
                    FundMenu.this.startScreen(FundFragmentActivity.class, bundle10);
                } else if (substring.equals(resources.getString(ResourceIds.StringIds2.HZ_FHFS))) {
                    // App flag 8631 sends this entry to the fund homepage too; other flags open
                    // FundFragmentActivity with mark_type 5.
                    if (AppConfig.getAppFlag() == 8631) {
                        Bundle bundle11 = new Bundle();
                        bundle11.putString("nexturl", FundWebHelper.buildHomepageUrl());
                        bundle11.putString("names", "示例基金服务");
                        FundMenu.this.startScreen(BrowserActivity.class, bundle11);
                    } else {
                        Bundle bundle12 = new Bundle();
                        if (AppConfig.isSupportFundNewInterface()) {
                            bundle12.putInt("id_Mark", 12696);
                        } else {
                            bundle12.putInt("id_Mark", 11906);
                        }
                        bundle12.putInt("mark_type", 5);
                        bundle12.putString("name_Mark", FundMenu.this.getResources().getString(ResourceIds.StringIds2.HZ_FHFS));
                        FundMenu.this.startScreen(FundFragmentActivity.class, bundle12);
                    }
                } else if (substring.equals(resources.getString(ResourceIds.StringIds2.HZ_JJZH))) {
                    // For flag 8654 the fund check runs first, with entrustType 6, and the reply
                    // opens the same screen that the final else branch opens directly.
                    if (AppConfig.getAppFlag() == 8631) {
                        Bundle bundle13 = new Bundle();
                        bundle13.putString("nexturl", FundWebHelper.buildHomepageUrl());
                        bundle13.putString("names", "示例基金服务");
                        FundMenu.this.startScreen(BrowserActivity.class, bundle13);
                    } else if (AppConfig.getAppFlag() == 8654) {
                        FundMenu.this.entrustType = 6;
                        FundMenu.this.requestFundCheck();
                    } else {
                        Bundle bundle14 = new Bundle();
                        if (AppConfig.isSupportFundNewInterface()) {
                            bundle14.putInt("id_Mark", 12696);
                        } else {
                            bundle14.putInt("id_Mark", 11906);
                        }
                        bundle14.putInt("mark_type", 6);
                        bundle14.putString("name_Mark", FundMenu.this.getResources().getString(ResourceIds.StringIds2.HZ_JJZH));
                        FundMenu.this.startScreen(FundFragmentActivity.class, bundle14);
                    }
                } else if (!substring.equals(resources.getString(ResourceIds.StringIds2.HZ_JJFC)) && !substring.equals(resources.getString(ResourceIds.StringIds2.HZ_JJHB))) {
                    if (substring.equals(resources.getString(ResourceIds.StringIds2.HZ_JJKH))) {
                        if (AppConfig.getAppFlag() == 8631) {
                            Bundle bundle15 = new Bundle();
                            bundle15.putString("nexturl", FundWebHelper.buildHomepageUrl());
                            bundle15.putString("names", "示例基金服务");
                            FundMenu.this.startScreen(BrowserActivity.class, bundle15);
                        } else if (AppConfig.getAppFlag() != 8606 || !AppConfig.isNewAppropriateness()) {
                            if (AppConfig.getAppFlag() == 8634) {
                                RequestBuilder.openScreen(FundMenu.this, "2");
                            } else {
                                Bundle bundle16 = new Bundle();
                                bundle16.putInt("type", 6);
                                FundMenu.this.startScreen(TipActivity.class, bundle16);
                            }
                        } else {
                            // The outcome arrives asynchronously through onMessage, onError or
                            // onPass on this activity, which is passed as both context and
                            // listener.
                            AppropriatenessManager.getInstance().start(FundMenu.this, FundMenu.this, null, null, null, "25", "18", "0");
                        }
                    } else if (substring.equals(resources.getString(ResourceIds.StringIds2.HZ_JJZHCX))) {
                        Bundle bundle17 = new Bundle();
                        if (AppConfig.isSupportFundNewInterface()) {
                            bundle17.putInt("id_Mark", 12898);
                        } else {
                            bundle17.putInt("id_Mark", 11926);
                        }
                        bundle17.putInt("mark_type", 1);
                        bundle17.putString("name_Mark", resources.getString(ResourceIds.StringIds2.HZ_JJZHCX));
                        FundMenu.this.startScreen(FundFragmentActivity.class, bundle17);
                    } else if (substring.equals(resources.getString(ResourceIds.StringIds2.HZ_JJFXCF))) {
                        // Opens the risk evaluation with type 2, the same call the fund-check
                        // confirm dialog makes.
                        RequestBuilder.openRiskEvaluation(FundMenu.this, 2);
                    } else if (substring.equals(resources.getString(ResourceIds.StringIds2.HZ_JJJBCX))) {
                        // With new appropriateness the query has its own screen; otherwise this
                        // activity sends request 12282 with field 1671 set to "2" and shows the
                        // reply itself.
                        if (AppConfig.isNewAppropriateness()) {
                            FundMenu.this.startScreen(RiskAbilityQuery.class, null);
                        } else {
                            TradeResult tradeResult = RequestBuilder.create("12282");
                            tradeResult.put("1671", "2");
                            RequestPacket[] requestPacketArr = {new RequestPacket(tradeResult.build())};
                            // Stored before registering and sending, so the reference is in place
                            // when handleResponse compares against it.
                            FundMenu.this.riskQueryRequest = new TradeRequest(requestPacketArr);
                            FundMenu fundMenu = FundMenu.this;
                            fundMenu.registRequestListener(fundMenu.riskQueryRequest);
                            FundMenu.this.sendRequest(FundMenu.this.riskQueryRequest, true);
                        }
                    } else if (substring.equals(resources.getString(ResourceIds.StringIds2.HZ_CNJJ))) {
                        FundMenu.this.startScreen(IFundMenu.class, null);
                    } else if (substring.equals(resources.getString(ResourceIds.StringIds2.HZ_DQLCCPFE))) {
                        Bundle bundle18 = new Bundle();
                        bundle18.putInt("id_Mark", 12374);
                        bundle18.putInt("mark_type", 1);
                        bundle18.putString("name_Mark", resources.getString(ResourceIds.StringIds2.HZ_DQLCCPFE));
                        FundMenu.this.startScreen(FundFragmentActivity.class, bundle18);
                    }
                }
            }
        }
    }

    /**
     * Calls reset on the shared AppropriatenessManager singleton before building the list, then
     * wires the header and the list view.
     */
    @Override
    public final void init(Bundle bundle) {
        super.init(bundle);
        AppropriatenessManager.getInstance().reset();
        setContentView(ResourceIds.Layout.trade_fundmenu);
        this.header = (DzhHeader) findViewById(ResourceIds.Id.mainmenu_upbar);
        this.header.setup(this, this);
        ListView listView = (ListView) findViewById(ResourceIds.Id.FundMenu_ListView);
        if (this.menuItems == null) {
            this.menuItems = getResources().getStringArray(ResourceIds.Strings.OpenFundMenu);
        }
        this.menuItems = this.menuItems;
        // Example: entries {"A","B"} become {"1.A","2.B"}; the click handler removes exactly this
        // prefix before matching.
        for (int i = 0; i < this.menuItems.length; i++) {
            this.menuItems[i] = (i + 1) + "." + this.menuItems[i];
        }
        listView.setAdapter(new StringArrayAdapter(this, this.menuItems));
        listView.setOnItemClickListener(new FundMenuItemClickListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppConfig.isNewAppropriateness() && AppropriatenessManager.getInstance().isListener(this) && AppropriatenessManager.getInstance().resumeFlag) {
            AppropriatenessManager.getInstance().dispatchStep();
        }
    }

    @Override
    public final void onMessage(String str) {
        if (str != null) {
            showMessage(str);
        }
    }

    @Override
    public final void onError() {
        showMessage("网络或接口异常，适当性检查中断");
    }

    @Override
    public final void onPass(String str) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 6);
        bundle.putString("str6225", str);
        startScreen(TipActivity.class, bundle);
    }

    /**
     * Builds request 12796 with fields 1026="3" and 2315="0", registers this activity for the
     * reply and sends it. The reply is handled in the fundCheckRequest branch of handleResponse.
     */
    public final void requestFundCheck() {
        TradeResult tradeResult = RequestBuilder.create("12796");
        tradeResult.put("1026", "3").put("2315", "0");
        RequestPacket[] requestPacketArr = {new RequestPacket(tradeResult.build())};
        this.fundCheckRequest = new TradeRequest(requestPacketArr);
        registRequestListener(this.fundCheckRequest);
        sendRequest(this.fundCheckRequest, true);
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        if (response != null) {
            if (request == this.riskQueryRequest) {
                RequestPacket requestPacket2 = ((TradePackResponse) response).response;
                // Parsing continues only when checkConnected accepts the packet; otherwise the
                // branch returns without a message from this method.
                if (RequestPacket.checkConnected(requestPacket2, this)) {
                    TradeResult parse = TradeResult.parse(requestPacket2.payload);
                    // A failed result shows the server's 21009 text and stops, leaving the static
                    // risk fields unchanged.
                    if (!parse.isSuccess()) {
                        // The server's 21009 message shows briefly in the middle of the screen.
                        Toast makeText = Toast.makeText(this, parse.getString("21009"), Toast.LENGTH_SHORT);
                        makeText.setGravity(Gravity.CENTER, 0, 0);
                        makeText.show();
                        return;
                    }
                    // Values come from the first row, index 0, of the result and replace the
                    // previous static values even if they are empty.
                    riskSerial = parse.getString(0, "1393");
                    riskTypeName = parse.getString(0, "1336");
                    riskLevel = parse.getString(0, "1322");
                    riskStatus = parse.getString(0, "1351");
                    riskExpireDate = parse.getString(0, "1337");
                    // Both the type name and the level are needed for the summary; if either is
                    // empty, only a not-found message is shown.
                    if (TextUtils.isEmpty(riskTypeName) || TextUtils.isEmpty(riskLevel)) {
                        showMessage("未查询到您的风险等级");
                        return;
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("当前用户风险等级：" + riskLevel + "," + riskTypeName + "。");
                    if (riskExpireDate != null) {
                        sb.append("\n风险测评到期日为：" + riskExpireDate + ",");
                    }
                    // toDateNumber turns both dates into numbers so they can be compared. An
                    // expiry number below today's number adds the expired text, and any other
                    // known expiry adds a reminder to retest before that date.
                    if (riskExpireDate != null && StringUtils.toDateNumber(riskExpireDate) < StringUtils.toDateNumber(RequestBuilder.getCurrentDate())) {
                        sb.append("您的风险测评已过期，请再次参加测评。");
                    } else if (riskExpireDate != null) {
                        sb.append("请于此日期前再次参加测评。");
                    }
                    showMessage(sb.toString());
                    return;
                }
                return;
            } else if (request == this.fundCheckRequest) {
                RequestPacket requestPacket = ((TradePackResponse) response).response;
                if (RequestPacket.checkConnected(requestPacket, this)) {
                    TradeResult parse2 = TradeResult.parse(requestPacket.payload);
                    if (!parse2.isSuccess()) {
                        Toast makeText2 = Toast.makeText(this, parse2.getString("21009"), Toast.LENGTH_SHORT);
                        makeText2.setGravity(Gravity.CENTER, 0, 0);
                        makeText2.show();
                        return;
                    }
                    // Field 6040 equal to "0" blocks the action and shows the server's 1208 text
                    // in a non-cancelable dialog. Confirm opens the risk evaluation with type 2,
                    // and cancel just closes it. An empty or other value continues to the
                    // destination chosen by entrustType.
                    String string = parse2.getString(0, "6040");
                    if (!TextUtils.isEmpty(string) && string.equals("0")) {
                        String string2 = parse2.getString(0, "1208");
                        ConfirmDialog confirmDialog = new ConfirmDialog();
                        confirmDialog.setTitle(getString(ResourceIds.StringIds2.warn));
                        confirmDialog.message = string2;
                        confirmDialog.setPositiveButton(getResources().getString(ResourceIds.StringIds2.confirm), new ConfirmDialog.ConfirmListener() {
                            @Override
                            public final void onListener() {
                                RequestBuilder.openRiskEvaluation(FundMenu.this, 2);
                            }
                        });
                        confirmDialog.setNegativeButton(getResources().getString(ResourceIds.StringIds2.cancel), null);
                        confirmDialog.setCancelable(false);
                        confirmDialog.show(this);
                    } else if (this.entrustType == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("screenId", 0);
                        startScreen(FundEntrust.class, bundle);
                    } else if (this.entrustType == 1) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("screenId", 1);
                        startScreen(FundEntrust.class, bundle2);
                    } else if (this.entrustType == 6) {
                        Bundle bundle3 = new Bundle();
                        if (AppConfig.isSupportFundNewInterface()) {
                            bundle3.putInt("id_Mark", 12696);
                        } else {
                            bundle3.putInt("id_Mark", 11906);
                        }
                        bundle3.putInt("mark_type", 6);
                        bundle3.putString("name_Mark", getResources().getString(ResourceIds.StringIds2.HZ_JJZH));
                        startScreen(FundFragmentActivity.class, bundle3);
                    }
                }
            }
        }
    }

    @Override
    public final boolean onHeaderButtonClick(View view) {
        // Tag 0 closes the screen; the method returns false in every case.
        if (((Integer) view.getTag()).intValue() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public final void configureHeader(Context context, DzhHeader.HeaderConfig headerConfig) {
        // Header style 40 with the fund-trading title, and this activity receives header clicks.
        headerConfig.style = 40;
        headerConfig.title = "基金交易";
        headerConfig.listener = this;
    }

    @Override
    public final void setHeader(DzhHeader dzhHeader) {
        // Lets the header hand itself back, replacing the reference found in init.
        this.header = dzhHeader;
    }

    @Override
    protected final void onThemeChanged(ScreenState screenState) {
        super.onThemeChanged(screenState);
        this.header.refresh();
    }
}
