package com.android.dazhihui.ui.delegate.screen.stockoptions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.stubs.TradeServer;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.TradeMainFragment;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.screen.stock.MainScreen;
import com.android.dazhihui.ui.widget.TableLayoutGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** An option account's trade tab: the options menu, orders, positions, lock and second verification. */
@RunWith(RobolectricTestRunner.class)
public class StockOptionsJobTest {
    private TradeServer server;
    private MainScreen main;
    private StockOptionsMenu menu;

    @Before
    public void logIn() throws Exception {
        server = new TradeServer(0).start();
        main = TradeSession.login(server, "10880003", "112233", true);
        Intent back;
        while (!(back = shadowOf(main).getNextStartedActivity()).hasExtra("TAB_ID")) {
        }
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, back));
        final TradeMainFragment trade = (TradeMainFragment) main.getContainer().getFragmentCache().tradeFragment;
        menu = TradeSession.await(() -> trade.currentFragment instanceof StockOptionsMenu ? (StockOptionsMenu) trade.currentFragment : null);
    }

    @After
    public void tearDown() {
        TradeLoginManager.getInstance().release();
        server.stop();
    }

    /** Clicks a view of the menu and starts the screen it asks for. */
    private Activity open(int id) throws Exception {
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        menu.getView().findViewById(id).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private TradeResult last(String functionId) {
        for (int i = server.received.size() - 1; i >= 0; i--) {
            if (functionId.equals(server.received.get(i).functionId)) {
                return server.received.get(i);
            }
        }
        return null;
    }

    /** The page of tab index of an order screen. */
    private static View tab(Activity screen, int index) throws Exception {
        return TradeSession.await(() -> {
            Fragment page = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
            return page == null ? null : page.getView();
        });
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int rows(View screen) throws Exception {
        final TableLayoutGroup table = (TableLayoutGroup) screen.findViewById(R.id.tableLayout);
        return TradeSession.await(() -> table.getDataModel().size() > 0 ? table.getDataModel().size() : null);
    }

    /** Fills the order form of the shown tab with contract 10000001 and one contract, then confirms. */
    private void order(final View screen) throws Exception {
        ((EditText) screen.findViewById(R.id.stock_code_et)).setText("10000001");
        TradeSession.await(() -> text(screen, R.id.stock_name_et).equals("浦发购3月1000"));
        ((EditText) screen.findViewById(R.id.stock_operate_et)).setText("1");
        screen.findViewById(R.id.operate_btn).performClick();
        TradeSession.dialogShowing("合约编号:10000001");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("委托请求提交成功");
    }

    @Test
    public void buyToOpenThenSellToCloseShowsInThePositions() throws Exception {
        assertEquals("200000.00", TradeSession.await(() -> {
            String cash = ((TextView) menu.getView().findViewById(R.id.tv_11)).getText().toString();
            return cash.equals("--") ? null : cash;
        }));
        final View buy = tab(open(R.id.ll_buy), 0);
        ((EditText) buy.findViewById(R.id.stock_code_et)).setText("10000001");
        TradeSession.await(() -> text(buy, R.id.stock_price_et).equals("0.5150"));
        ((EditText) buy.findViewById(R.id.stock_price_et)).setText("");
        ((EditText) buy.findViewById(R.id.stock_operate_et)).setText("1");
        buy.findViewById(R.id.operate_btn).performClick();
        assertEquals("  合约代码、价格、数量必须填写。", ShadowToast.getTextOfLatestToast());

        ((EditText) buy.findViewById(R.id.stock_code_et)).setText("");
        order(buy);
        assertEquals("1", last("12560").getString("1026"));

        assertEquals(1, rows(open(R.id.ll_holding).getWindow().getDecorView()));

        Activity closing = open(R.id.ll_sell);
        closing.findViewById(R.id.tv_sell).performClick();
        View close = tab(closing, 1);
        assertEquals(1, rows(close));
        order(close);
        assertEquals("4", last("12560").getString("1026"));
        final TableLayoutGroup positions = (TableLayoutGroup) open(R.id.ll_holding).findViewById(R.id.tableLayout);
        TradeSession.await(() -> positions.getBackground() != null
                && shadowOf(positions.getBackground()).getCreatedFromResId() == R.drawable.norecord);
        assertEquals(0, positions.getDataModel().size());
    }
}
