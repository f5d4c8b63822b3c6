/*
 * Front-page fragment for national debt reverse repurchase. It shows the balance passed in through
 * its "money" argument, and queryBalance refreshes it from a query reply, which handleResponse
 * writes into moneyText. The hosting activity must implement PageSwitchListener: the cancel and
 * query buttons ask it for pages 1 and 2. The other buttons and links open separate screens.
 * readArguments stores the money value that onCreateView displays.
 */
package com.android.dazhihui.ui.delegate.screen.nationaldebt;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.DelegateBaseFragment;
import com.android.dazhihui.ui.screen.BrowserActivity;
import com.android.dazhihui.util.AppConfig;
import com.android.dazhihui.util.StringUtils;
import com.app.resources.ResourceIds;

public class NationalDebt extends DelegateBaseFragment implements View.OnClickListener {
    /**
     * Hosting activity, cast in onAttach; an activity that does not implement the interface makes
     * that cast throw ClassCastException.
     */
    private PageSwitchListener listener;
    private Button cancelButton;
    private TradeRequest queryRequest;
    private TextView moneyText;
    private TextView introduceText;
    private TextView helpText;
    private Button queryButton;
    private Button varietyButton;
    private Button transactionsButton;
    /**
     * Balance text from the "money" argument; may be null if the argument is absent.
     */
    private String money;
    private View rootView;
    private final String introUrl = "http://mobile.example/wap/style/other/nhg/guozhai-intro.html";
    private final String rulesUrl = "http://mobile.example/wap/style/other/nhg/guozhai-rules.html";

    /**
     * Lets the fragment ask its host to switch to another page by position.
     */
    public interface PageSwitchListener {
        void showPage(int position);
    }

    @Override
    public final void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.money = bundle.getString("money");
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.listener = (PageSwitchListener) activity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(ResourceIds.Layout.trade_nationaldebt, null);
        this.helpText = (TextView) this.rootView.findViewById(ResourceIds.Id.tv_help);
        this.introduceText = (TextView) this.rootView.findViewById(ResourceIds.Id.tv_introduce);
        this.moneyText = (TextView) this.rootView.findViewById(ResourceIds.Id.tv_money);
        this.cancelButton = (Button) this.rootView.findViewById(ResourceIds.Id.btn_cancel);
        this.queryButton = (Button) this.rootView.findViewById(ResourceIds.Id.btn_query);
        this.varietyButton = (Button) this.rootView.findViewById(ResourceIds.Id.btn_variety);
        this.transactionsButton = (Button) this.rootView.findViewById(ResourceIds.Id.btn_transactions);
        this.moneyText.setText(this.money);
        this.helpText.setOnClickListener(this);
        this.introduceText.setOnClickListener(this);
        this.queryButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.varietyButton.setOnClickListener(this);
        this.transactionsButton.setOnClickListener(this);
        return this.rootView;
    }

    /**
     * Called by the host whenever this page is shown or resumed. Nothing is sent until the trade
     * login is done, and moneyText keeps its previous value meanwhile.
     */
    public final void queryBalance() {
        // Nothing is sent until the trade login is done, and moneyText keeps its previous value
        // meanwhile.
        if (RequestBuilder.isLoggedIn()) {
            TradeResult trself = RequestBuilder.create("11104").put("1028", "0").put("1234", "1");
            // The extra "6098" field is added for every app flag except 8682.
            if (AppConfig.getAppFlag() != 8682) {
                trself.put("6098", "1");
            }
            this.queryRequest = new TradeRequest(new RequestPacket[]{new RequestPacket(trself.build())});
            registRequestListener(this.queryRequest);
            sendRequestWithProgress(this.queryRequest, false);
        }
    }

    @Override
    public void handleResponse(Request request, Response response) {
        super.handleResponse(request, response);
        // A null response, or a fragment no longer added, is ignored so views of a detached
        // fragment are not touched.
        if (response != null && isAdded()) {
            if (request == this.queryRequest) {
                RequestPacket resp = ((TradePackResponse) response).response;
                if (RequestPacket.checkConnected(resp, getActivity())) {
                    TradeResult t = TradeResult.parse(resp.payload);
                    if (!t.isSuccess()) {
                        // Failures show the reply's "21009" text as a short centred toast and
                        // leave moneyText unchanged.
                        Toast toast = Toast.makeText(getActivity(), t.getString("21009"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        int count = t.getRowCount();
                        // Zero rows leave moneyText as it was.
                        if (count > 0) {
                            // Row whose "1415" field is "1", else the first row
                            int i = 0;
                            // Example: with 3 rows where only row 1 has "1415" equal to "1", i
                            // stops at 1; if no row matches, i reaches 3 and is reset to 0.
                            while (true) {
                                if (i >= count) {
                                    i = 0;
                                    break;
                                }
                                String type = t.getString(i, "1415");
                                if (type != null && type.equals("1")) {
                                    break;
                                }
                                i++;
                            }
                            String current = StringUtils.nullToEmpty(t.getString(i, "1078"));
                            TextView textView = this.moneyText;
                            // An empty or missing balance is shown as "--".
                            if (TextUtils.isEmpty(current)) {
                                current = "--";
                            }
                            textView.setText(current);
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the clicked view's id, checking each id in turn.
     */
    @Override
    public void onClick(View view) {
        int i = ResourceIds.Id.btn_transactions;
        if (view.getId() == i) {
            Bundle bundle = new Bundle();
            // TransactionLending gets inletType 0.
            bundle.putInt("inletType", 0);
            startScreen(TransactionLending.class, bundle);
            return;
        }
        i = ResourceIds.Id.btn_cancel;
        if (view.getId() == i) {
            // Positions 1 and 2 match the cancel and query pages of NationalDebtMain.switchPage.
            this.listener.showPage(1);
            return;
        }
        i = ResourceIds.Id.btn_query;
        if (view.getId() == i) {
            this.listener.showPage(2);
            return;
        }
        i = ResourceIds.Id.btn_variety;
        if (view.getId() == i) {
            startScreen(NationalDebtTradingVariety.class, null);
            return;
        }
        i = ResourceIds.Id.tv_introduce;
        if (view.getId() == i) {
            Bundle bundle2 = new Bundle();
            // Both links open BrowserActivity, with the target page read from a string resource
            // under "nexturl".
            bundle2.putString("nexturl", getString(com.android.dazhihui.R.string.NationalDebtIntroUrl));
            startScreen(BrowserActivity.class, bundle2);
            return;
        }
        i = ResourceIds.Id.tv_help;
        if (view.getId() == i) {
            Bundle bundle3 = new Bundle();
            bundle3.putString("nexturl", getString(com.android.dazhihui.R.string.NationalDebtRulesUrl));
            startScreen(BrowserActivity.class, bundle3);
        }
    }
}
