/*
 * Walks the trade menu that TradeMenuEntry builds against the `server` set up by TradeStandInCase.
 * One test taps a list of entries and checks the screen each one starts and the request it sends.
 * The other tests each follow a single product, from typing a code to the dialog that reports the
 * outcome. Helpers chain the repeated steps: wealthOrder and submitWealthOrder for 理财认购, openItem
 * for share-transfer items, and orderAndList to buy and then reach an order list. Requests are
 * checked through server.received, either directly or with the sent helper.
 */
package com.android.dazhihui.ui.delegate.screen.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.net.MainConnection;
import com.android.dazhihui.stubs.ContentServer;
import com.android.dazhihui.stubs.TradeServer;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.RiskAbilityQuery;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;
import com.android.dazhihui.ui.delegate.screen.agreedrepurchase.AgreedRepurchaseMenu;
import com.android.dazhihui.ui.delegate.screen.financial.FinancialMenu;
import com.android.dazhihui.ui.delegate.screen.fund.ETFFundEntrust;
import com.android.dazhihui.ui.delegate.screen.fund.ETFFundMenu;
import com.android.dazhihui.ui.delegate.screen.fund.IFundMenu;
import com.android.dazhihui.ui.delegate.screen.newstock.NewStockFragmentActivity;
import com.android.dazhihui.ui.delegate.screen.offerrepurchase.OfferRepurchaseMenu;
import com.android.dazhihui.ui.delegate.screen.otc.OtcInstitutionList;
import com.android.dazhihui.ui.delegate.screen.otc.OtcMenu;
import com.android.dazhihui.ui.delegate.screen.setplan.SetPlanMenu;
import com.android.dazhihui.ui.delegate.screen.structuredfund.StructuredFundTabActivity;
import com.android.dazhihui.ui.delegate.screen.tenderoffer.TenderOfferMenu;
import com.android.dazhihui.ui.delegate.model.screen.TradeTableBaseFragment;
import com.android.dazhihui.ui.delegate.screen.threetrade.ThreeMarketTableNew;
import com.android.dazhihui.ui.delegate.screen.threetrade.ThreeTradeFragmentActivity;
import com.android.dazhihui.ui.delegate.screen.threetrade.ThreeTradeMenu;
import com.android.dazhihui.ui.delegate.screen.tianfufund.TianfuFundMenu;
import com.android.dazhihui.ui.delegate.screen.xwr.XwrTradeMenu;
import com.android.dazhihui.ui.delegate.screen.xwr.XwrJobTest;
import com.android.dazhihui.ui.delegate.screen.xwr.XwrZxsx;
import com.android.dazhihui.ui.screen.BrowserActivity;
import com.android.dazhihui.ui.screen.stock.MainScreen;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The trade menu lists the entries its code handles; each opens its screen and the stand-in answers what it sends. */
@RunWith(RobolectricTestRunner.class)
public class TradeMenuEntriesJobTest extends TradeStandInCase {
    @BeforeClass
    public static void bindServices() {
        MainConnection.bindRealServices();
    }

    /**
     * Searches only the requests received at or after index from, so traffic from earlier steps
     * cannot satisfy a later wait. When from equals the list size, the result is false.
     */
    private boolean sent(int from, String id) {
        for (int i = from; i < server.received.size(); i++) {
            if (id.equals(server.received.get(i).functionId)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void entriesOpenTheirScreensAndTheirRequestsAreAnswered() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        // Each row holds a label resource, the activity the tap must start and the function id
        // that must follow. A null activity means no started screen is checked, and a null id
        // means no request is awaited.
        Object[][] entries = {
                {R.string.TradeMenu_ConvertibleBond, NewStockFragmentActivity.class, "12924"},
                {R.string.TradeMenu_NewRobot, null, "18016"},
                {R.string.TradeMenu_TenderOffer, TenderOfferMenu.class, null},
                {R.string.TradeMenu_MoneyFund, TianfuFundMenu.class, null},
                {R.string.TradeMenu_IFundBranch, IFundMenu.class, null},
                {R.string.TradeMenu_StructuredFund, StructuredFundTabActivity.class, null},
                {R.string.TradeMenu_SetPlan, SetPlanMenu.class, null},
                {R.string.TradeMenu_Otc, OtcMenu.class, null},
                {R.string.TradeMenu_OfferRepurchase, OfferRepurchaseMenu.class, null},
                {R.string.TradeMenu_AgreedRepurchase, AgreedRepurchaseMenu.class, null},
                {R.string.TradeMenu_XWR, null, "12764"},
                {R.string.TradeAppropriatenessMenu_FXXXCX, RiskAbilityQuery.class, "12282"},
                {R.string.TradeRightSet, TradeSignProtocolScreen.class, "12474"},
                {R.string.TradeMenu_Other, TradeChecklistMenu.class, null},
                {R.string.TradeMenu_AccountStatement, BrowserActivity.class, null},
        };
        for (Object[] e : entries) {
            // Recording the size before the tap limits the sent check to this entry's requests.
            int before = server.received.size();
            Intent intent = entry.tap(entry.main.getString((Integer) e[0]));
            if (e[1] != null) {
                assertEquals(((Class<?>) e[1]).getName(), intent.getComponent().getClassName());
                // The listed screen is built, so that its start-up requests reach the server
                // before the id is awaited.
                Robolectric.buildActivity((Class<android.app.Activity>) e[1], intent).setup();
            }
            if (e[2] != null) {
                // The lambda captures this pass's row and before value, so each entry waits on its
                // own id.
                TradeSession.await(() -> sent(before, (String) e[2]));
            }
        }
        // Every request sent during the walk must have a handler registered on the server. The
        // function id is used as the failure message.
        for (TradeResult request : server.received) {
            assertTrue(request.functionId, server.handlers.containsKey(request.functionId));
        }
        // Tapping the statement entry again yields a URL on a local port that carries the account
        // number.
        String statement = entry.tap(entry.main.getString(R.string.TradeMenu_AccountStatement)).getStringExtra("nexturl");
        assertEquals("http://127.0.0.1:18080/ywbl/statement/index.html?account=10880001", statement);
        // A ContentServer on port 18080 runs only for this fetch, and finally stops it even when
        // the read fails.
        ContentServer content = new ContentServer(18080).start();
        try (java.io.InputStream page = new java.net.URL(statement).openStream()) {
            // InputStream.readAllBytes needs Java 9 or later.
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("对账单"));
        } finally {
            content.stop();
        }
    }

    @Test
    public void riskMismatchConfirmationShowsTheStatementOfTheAccount() throws Exception {
        Robolectric.buildActivity(MainScreen.class).setup(); // the home page stores the tips at start
        TradeMenuEntry entry = new TradeMenuEntry(server);
        android.app.Activity menu = entry.open(entry.main.getString(R.string.TradeMenu_Appropriateness));
        // The row label carries its number prefix, "4.", and the assertion expects tapRow to
        // report a match.
        assertTrue(TradeSession.tapRow(menu.findViewById(R.id.FundMenu_ListView), "4." + menu.getString(R.string.TradeAppropriatenessMenu_FXBPPQRS)));
        // The dialog text must hold the name and account lines, separated by a newline.
        assertTrue(TradeSession.dialogShowing("风险不匹配确认书").contains("姓名/名称： 张三\n资金账号： 10880001"));
        android.app.Dialog statement = ShadowDialog.getLatestDialog();
        ((android.view.ViewGroup) statement.findViewById(R.id.checkviewLL)).getChildAt(3).performClick();
        statement.findViewById(R.id.confirm).performClick();
        // The sign-off text repeats the account and a risk level of 4.
        TradeSession.dialogShowing("已签署：资金账号10880001，确认风险等级4");
    }

    @Test
    public void buyShowsTheFiveLevelsOfTheTypedCode() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        // ll_buy starts TradeCommonStock through the main activity, so the intent is taken from
        // its shadow and built by hand.
        entry.menu.getView().findViewById(R.id.ll_buy).performClick();
        TradeCommonStock screen = Robolectric.buildActivity(TradeCommonStock.class, shadowOf(entry.main).getNextStartedActivity()).setup().get();
        // The buy page is the fragment tagged "0", as in TradeEntrustJobTest.
        TradeEntrust entrust = TradeSession.await(() -> (TradeEntrust) screen.getSupportFragmentManager().findFragmentByTag("0"));
        entrust.stockQueryView.setStockCode("600000");
        TextView sell1 = (TextView) screen.findViewById(R.id.tv_sell1_price);
        // Sell 1 shows "--" until the quote arrives, so the wait is for any other text.
        TradeSession.await(() -> !sell1.getText().toString().equals("--"));
        // Sell 1 reads 10.49 and buy 1 reads 10.48, one cent apart.
        assertEquals("10.49", sell1.getText().toString());
        assertEquals("10.48", ((TextView) screen.findViewById(R.id.tv_buy1_price)).getText().toString());
    }

    @Test
    public void fundFlowAndStatementListTheLastWeeksRecords() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        entry.menu.getView().findViewById(R.id.ll_search).performClick();
        TradeCommonStock stock = Robolectric.buildActivity(TradeCommonStock.class, shadowOf(entry.main).getNextStartedActivity()).setup().get();
        // await hands back the list view once the query menu has it.
        TradeSession.await(() -> stock.findViewById(R.id.lv));
        // Each pair is a query label and the number of rows expected; all three expect 2.
        int[][] queries = {{R.string.TradeQueryMenu_ZJLS, 2}, {R.string.TradeQueryMenu_DZD, 2}, {R.string.TradeQueryMenu_LSCJ, 2}};
        for (int[] query : queries) {
            // openRow taps the labelled row and returns the screen it starts, typed to the
            // variable.
            TradeQueryActivity screen = TradeMenuEntry.openRow(stock, R.id.lv, stock.getString(query[0]));
            TradeQueryFragment page = TradeSession.await(() -> (TradeQueryFragment) screen.getSupportFragmentManager().findFragmentById(R.id.trade_base_content));
            // The lambda captures this pass's query, so each pass waits on its own count.
            TradeSession.await(() -> page.tableLayout != null && page.tableLayout.getDataModel().size() == query[1]);
        }
    }

    @Test
    public void smallMicroFinancingAsksItsQuestionsAndRecordsTheCredit() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        // The question screen and the answers come from XwrJobTest, so both tests follow one path.
        XwrZxsx questions = XwrJobTest.questions(entry);
        assertEquals("1，您的年龄", ((TextView) questions.findViewById(R.id.title_content)).getText().toString());
        XwrJobTest.answer(questions);
        // The answers must end with a credit coefficient of 0.60.
        TradeSession.dialogShowing("授信系数为0.60");
        entry.tap(entry.main.getString(R.string.TradeMenu_XWR));
        // After the credit is recorded, the XWR entry must start XwrTradeMenu. That start is
        // awaited rather than read at once.
        assertEquals(XwrTradeMenu.class.getName(), TradeSession.await(() -> shadowOf(entry.main).getNextStartedActivity()).getComponent().getClassName());
    }

    @Test
    public void riskEvaluationListsTheInstitutionsByName() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        FinancialMenu menu = entry.open(entry.main.getString(R.string.TradeMenu_Financial));
        assertEquals(11, ((ListView) menu.findViewById(R.id.FundMenu_ListView)).getAdapter().getCount()); // 风险测评查询 opens nothing
        // The LCFXCP row opens the institution list.
        OtcInstitutionList list = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, entry.main.getString(R.string.Financial_LCFXCP));
        ListView institutions = (ListView) list.findViewById(R.id.listView);
        // The adapter is set only after the list loads, so its presence is awaited.
        TradeSession.await(() -> institutions.getAdapter() != null);
        // Items are shown numbered from 1, followed by the name.
        assertEquals("1.示例资管", institutions.getAdapter().getItem(0));
    }

    /**
     * Opens 理财认购, types the code and waits until the available cash equals the cash argument. It
     * then checks the name, the minimum and the increment. It returns the amount box, so callers
     * can check the balance before or after an order and choose whether to order at all.
     */
    private static android.widget.EditText wealthOrder(FinancialMenu menu, String code, String cash) throws Exception {
        android.app.Activity order = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "理财认购");
        android.widget.EditText available = (android.widget.EditText) order.findViewById(R.id.et_ava_money);
        ((android.widget.EditText) order.findViewById(R.id.et_code)).setText(code);
        TradeSession.await(() -> available.getText().toString().equals(cash));
        assertEquals("稳健理财一号", ((TextView) order.findViewById(R.id.et_name)).getText().toString());
        // The minimum and increment fields are joined into one string, so one assertion checks
        // both.
        assertEquals("1000.00 100.00", ((TextView) order.findViewById(R.id.tv_down_limited)).getText() + " " + ((TextView) order.findViewById(R.id.et_increasing_money)).getText());
        return (android.widget.EditText) order.findViewById(R.id.et_entrust_money);
    }

    /** Opens 理财认购, orders 1000 of 970001 and goes on past the confirmation. */
    private FinancialMenu submitWealthOrder() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        FinancialMenu menu = entry.open(entry.main.getString(R.string.TradeMenu_Financial));
        android.widget.EditText money = wealthOrder(menu, "970001", "100000.00");
        money.setText("1000");
        ((android.view.View) money.getParent()).getRootView().findViewById(R.id.btn_confirm).performClick();
        // Only 是否继续交易 is accepted here. What follows is left to the caller, which lets one test
        // put a risk prompt in between.
        TradeSession.dialogShowing("是否继续交易");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        return menu;
    }

    @Test
    public void wealthSubscriptionIsPlacedAndItsCancelGivesTheCashBack() throws Exception {
        FinancialMenu menu = submitWealthOrder();
        TradeSession.dialogShowing("委托号为");
        // Reopening the order page must show 99000.00, which is 100000.00 less the 1000 ordered.
        wealthOrder(menu, "970001", "99000.00");

        android.app.Activity cancel = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "理财撤单");
        // The table is looked up inside the wait and returned only once it holds the single order.
        com.android.dazhihui.ui.widget.TableLayoutGroup orders = TradeSession.await(() -> {
            com.android.dazhihui.ui.widget.TableLayoutGroup table = (com.android.dazhihui.ui.widget.TableLayoutGroup) cancel.findViewById(R.id.tableLayout);
            return table != null && table.getDataModel().size() == 1 ? table : null;
        });
        ((ListView) orders.getChildAt(2)).performItemClick(null, 0, 0);
        TradeSession.dialogShowing("970001");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("撤单成功");
        TradeSession.await(() -> orders.getDataModel().isEmpty()); // the cancelled order leaves the list
        // After the cancel, the available cash must be back at 100000.00.
        wealthOrder(menu, "970001", "100000.00");
    }

    @Test
    public void wealthOrderIsPlacedWhenTheUserGoesOnAfterTheServersPrompt() throws Exception {
        // The original 12606 handler is kept and wrapped. A request with 1396 set to 1 gets a
        // one-row reply holding only the prompt in 1208, and any other request goes to the
        // original handler. The order therefore completes only on a request without that flag.
        TradeServer.Handler order = server.handlers.get("12606");
        server.handlers.put("12606", (session, request) -> "1".equals(request.getString("1396"))
                ? TradeServer.reply(request).startRows(1).beginRow(0).put("1208", "产品风险等级高于您的风险承受能力").endRow(0).endRows(1)
                : order.handle(session, request));
        FinancialMenu menu = submitWealthOrder();
        // The server's prompt must be shown and accepted before the order number appears.
        TradeSession.dialogShowing("产品风险等级高于您的风险承受能力");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("委托号为");
    }

    @Test
    public void moneyFundSubscriptionIsListedAndCancelledAndRedemptionOffersTheShares() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        android.app.Activity menu = entry.open(entry.main.getString(R.string.TradeMenu_MoneyFund));
        android.app.Activity order = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "货币基金认购");
        ((android.widget.EditText) order.findViewById(R.id.et_code)).setText("519888");
        // The name filling in shows the lookup for 519888 has finished.
        TradeSession.await(() -> ((TextView) order.findViewById(R.id.tv_name)).getText().toString().equals("收益快线货币"));
        ((android.widget.EditText) order.findViewById(R.id.et_count)).setText("1000");
        order.findViewById(R.id.btn_confirm).performClick();
        // The confirm text repeats the amount typed.
        TradeSession.dialogShowing("认购金额：1000");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("合同号为");
        android.app.Activity cancel = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "撤单");
        com.android.dazhihui.ui.widget.TableLayoutGroup orders = (com.android.dazhihui.ui.widget.TableLayoutGroup) cancel.findViewById(R.id.entrustable_tableLayout_h);
        TradeSession.await(() -> orders.getDataModel().size() == 1);
        // Columns 3 and 4 of the row must read the kind and the amount, with two decimals.
        assertEquals("认购 1000.00", orders.getDataModel().get(0).values[3] + " " + orders.getDataModel().get(0).values[4]);
        ((ListView) orders.getChildAt(2)).performItemClick(null, 0, 0);
        TradeSession.dialogShowing("你确认吗");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("撤单成功");
        android.app.Activity redeem = TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, "货币基金赎回");
        ((android.widget.EditText) redeem.findViewById(R.id.et_code)).setText("519888");
        // The redemption page must show 5000.00 available for the same code.
        TradeSession.await(() -> ((TextView) redeem.findViewById(R.id.et_ava_count)).getText().toString().equals("5000.00"));
    }

    @Test
    public void openOnExchangeFundPurchaseKeepsTheTotalAssets() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        // This is the IFund entry, not IFundBranch; its 场内申购 row opens the order.
        android.app.Activity order = TradeMenuEntry.openRow(entry.open(entry.main.getString(R.string.TradeMenu_IFund)), R.id.FundMenu_ListView, "场内申购");
        ((android.widget.EditText) order.findViewById(R.id.codeEdit)).setText("519888");
        // limitEidt filling shows the code lookup has finished.
        TradeSession.await(() -> ((TextView) order.findViewById(R.id.limitEidt)).length() > 0);
        ((android.widget.EditText) order.findViewById(R.id.operateEidt)).setText("1000");
        order.findViewById(R.id.confrimBtn).performClick();
        TradeSession.dialogShowing("申购金额: 1000");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("合同号为");
        // After the purchase, img_xiala on the trade menu is tapped. tv44 must drop by the 1000 to
        // 99000.00, while tv11 stays at 128250.00.
        entry.menu.getView().findViewById(R.id.img_xiala).performClick();
        TradeSession.await(() -> ((TextView) entry.menu.getView().findViewById(R.id.tv44)).getText().toString().equals("99000.00"));
        assertEquals("128250.00", ((TextView) entry.menu.getView().findViewById(R.id.tv11)).getText().toString());
    }

    @Test
    public void etfRowsOpenTheirOrdersAndDailyEarningJoinsAProduct() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        ETFFundMenu etf = entry.open(entry.main.getString(R.string.TradeMenu_ETFFund));
        ListView rows = (ListView) etf.findViewById(R.id.TradeMenu_ListView);
        // The ETF menu shows six rows.
        assertEquals(6, rows.getAdapter().getCount());
        for (int p = 0; p < 6; p++) {
            // getNextStartedActivity consumes each intent, so every pass checks the start made by
            // its own row.
            rows.performItemClick(rows.getAdapter().getView(p, null, rows), p, p);
            assertEquals(ETFFundEntrust.class.getName(), shadowOf(etf).getNextStartedActivity().getComponent().getClassName());
        }

        // btn_tty starts DailyEarningsCanYu through the main activity.
        entry.menu.getView().findViewById(R.id.btn_tty).performClick();
        DailyEarningsCanYu join = Robolectric.buildActivity(DailyEarningsCanYu.class,
                TradeSession.await(() -> shadowOf(entry.main).getNextStartedActivity())).setup().get();
        // Each pass of the wait taps canyu_btn until a dialog with protocol_layout shows, so a tap
        // made before the screen is ready is repeated.
        android.app.Dialog products = TradeSession.await(() -> {
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            if (shown != null && shown.findViewById(R.id.protocol_layout) != null) {
                return shown;
            }
            join.findViewById(R.id.canyu_btn).performClick();
            return null;
        });
        products.findViewById(R.id.confirm_btn).performClick();
        TradeSession.dialogShowing("现金宝签约成功");
        // After 现金宝签约成功, the same button must start MyDailyEarning.
        entry.menu.getView().findViewById(R.id.btn_tty).performClick();
        assertEquals(MyDailyEarning.class.getName(), TradeSession.await(() -> shadowOf(entry.main).getNextStartedActivity()).getComponent().getClassName());
    }

    @Test
    public void fixedPriceQuotesListTheTypedCode() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        ThreeTradeMenu menu = entry.open(entry.main.getString(R.string.TradeMenu_ThreeTrade));
        ThreeMarketTableNew quotes = openItem(menu, R.string.ThreeTradeMenu_DJSBHQ);
        ((android.widget.EditText) quotes.findViewById(R.id.InputCodeEdt)).setText("830001");
        quotes.findViewById(R.id.InputCodeBtn).performClick();
        com.android.dazhihui.ui.widget.TableLayoutGroup table = (com.android.dazhihui.ui.widget.TableLayoutGroup) quotes.findViewById(R.id.entrustable_tableLayout);
        // The lookup for 830001 must list one row with 5.20 in column 3.
        TradeSession.await(() -> table.getDataModel().size() == 1);
        assertEquals("5.20", table.getDataModel().get(0).values[3]);
    }

    /** Taps the item of the share-transfer menu labelled so and opens the screen it starts. */
    private static <T extends android.app.Activity> T openItem(ThreeTradeMenu menu, int label) throws Exception {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // Views are matched by their text anywhere in the window, and the first match is used.
        menu.getWindow().getDecorView().findViewsWithText(found, menu.getString(label), android.view.View.FIND_VIEWS_WITH_TEXT);
        android.view.View item = found.get(0);
        // The matched text view need not be clickable, so the loop climbs to the first ancestor
        // with a click listener. If none has one, the cast fails once the climb passes the root
        // view.
        while (!item.hasOnClickListeners()) {
            item = (android.view.View) item.getParent();
        }
        item.performClick();
        // The awaited intent goes to TradeMenuEntry.start, and the result is returned as the
        // caller's type.
        return TradeMenuEntry.start(TradeSession.await(() -> shadowOf(menu).getNextStartedActivity()));
    }

    /** Buys 1000 of 830001 by 限价买入 at the price its lookup fills in, then opens the order list the label names. */
    private TradeTableBaseFragment orderAndList(int list) throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        ThreeTradeMenu menu = entry.open(entry.main.getString(R.string.TradeMenu_ThreeTrade));
        ThreeTradeFragmentActivity buy = openItem(menu, R.string.ThreeTradeMenu_XJMR);
        ((TextView) buy.findViewById(R.id.stock_code_et)).setText("830001");
        TextView price = (TextView) buy.findViewById(R.id.stock_price_et);
        // The lookup fills 5.20, the same price the fixed-price quote test expects.
        TradeSession.await(() -> price.getText().toString().equals("5.20"));
        ((TextView) buy.findViewById(R.id.stock_operate_et)).setText("1000");
        buy.findViewById(R.id.operate_btn).performClick();
        // The confirm text names the share-transfer account.
        TradeSession.dialogShowing("股东账号:股转A 0823456789");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Contract number 1 shows this is the first order in the test.
        TradeSession.dialogShowing("合同号为：1");
        ThreeTradeFragmentActivity orders = openItem(menu, list);
        TradeTableBaseFragment page = TradeSession.await(() -> (TradeTableBaseFragment) orders.getSupportFragmentManager().findFragmentById(R.id.trade_base_content));
        // The list must hold only this order.
        TradeSession.await(() -> page.tableLayout != null && page.tableLayout.getDataModel().size() == 1);
        String[] row = page.tableLayout.getDataModel().get(0).values;
        // Columns 1 to 5 are joined, so one assertion checks code, name, direction, count and
        // status.
        assertEquals("830001 示例挂牌一号 买入 1000 已报", row[1] + " " + row[2] + " " + row[3] + " " + row[4] + " " + row[5]);
        return page;
    }

    @Test
    public void shareTransferBuyIsListedInTodaysOrders() throws Exception {
        // Today's orders need only the checks inside orderAndList.
        orderAndList(R.string.ThreeTradeMenu_DRWT);
    }

    @Test
    public void shareTransferOrderIsCancelledFromItsCancelList() throws Exception {
        TradeTableBaseFragment page = orderAndList(R.string.ThreeTradeMenu_WTCD);
        ((ListView) page.tableLayout.getChildAt(2)).performItemClick(null, 0, 0);
        TradeSession.dialogShowing("示例挂牌一号");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("撤单请求已提交");
        // The list must reload without the cancelled order.
        TradeSession.await(() -> page.tableLayout.getDataModel().isEmpty());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void shareTransferSellListsEachHoldingOnce() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        ThreeTradeMenu menu = entry.open(entry.main.getString(R.string.TradeMenu_ThreeTrade));
        // Requests are counted from here, so earlier menu traffic is left out.
        int before = server.received.size();
        ThreeTradeFragmentActivity sell = openItem(menu, R.string.ThreeTradeMenu_XJMC);
        TradeTableBaseFragment page = TradeSession.await(() -> (TradeTableBaseFragment) sell.getSupportFragmentManager().findFragmentById(R.id.trade_base_content));
        TradeSession.await(() -> page.tableLayout != null && page.tableLayout.getDataModel().size() > 0);
        // Fifty passes give the main looper 1000 ms of simulated time (50 × 20 ms) and 500 ms of
        // real sleep. A repeated load has that time to add rows or send 11146 again.
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertEquals(1, page.tableLayout.getDataModel().size());
        // Exactly one row and exactly one 11146 request must remain after that time.
        assertEquals(1, server.received.subList(before, server.received.size()).stream().filter(r -> "11146".equals(r.functionId)).count());
    }

    @Test
    public void riskAlertBoardNamesTheMarketOfEachAccount() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        SignProtocol screen = entry.open(entry.main.getString(R.string.TradeMenu_RiskAlertBoardOpen));
        // The Shanghai row must be found and tapped.
        assertTrue(TradeSession.tapRow(screen.findViewById(R.id.TradeMenu_ListView), "上海证券交易所"));
        // The account choice appears as an alert dialog, whose first item names the market and
        // then the account.
        android.app.AlertDialog accounts = TradeSession.await(org.robolectric.shadows.ShadowAlertDialog::getLatestAlertDialog);
        assertEquals("沪A: A123456789", accounts.getListView().getAdapter().getItem(0));
    }

    @Test
    public void warrantExerciseIsPlacedForTheHeldWarrants() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        Warrant warrant = entry.open(entry.main.getString(R.string.TradeMenu_Warrant));
        ((android.widget.EditText) warrant.findViewById(R.id.warrant_et1)).setText("580001");
        // The wait is on warrant_et5, which must read the 1000 that is declared next.
        TradeSession.await(() -> ((TextView) warrant.findViewById(R.id.warrant_et5)).length() > 0);
        assertEquals("示例认购权证", ((TextView) warrant.findViewById(R.id.warrant_et4)).getText().toString());
        assertEquals("1000", ((TextView) warrant.findViewById(R.id.warrant_et5)).getText().toString());
        ((android.widget.EditText) warrant.findViewById(R.id.warrant_et3)).setText("1000");
        warrant.findViewById(R.id.warrant_btn).performClick();
        // The confirm dialog must mention the warrant code before it is accepted.
        TradeSession.dialogShowing("580001");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("合同号为");
    }
}
