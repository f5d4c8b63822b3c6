package com.android.dazhihui.ui.delegate.screen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.database.DatabaseManager;
import com.android.dazhihui.net.MainConnection;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.stubs.QuoteServer;
import com.android.dazhihui.stubs.TradeServer;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.screen.stock.MainScreen;
import com.android.dazhihui.ui.screen.stock.StockChartJobTest;
import com.android.dazhihui.ui.widget.TableLayoutGroup;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Callable;

/** Logs an account (10880001 by default) in through the trade tab's login page, against the trade stand-in on loopback. */
public final class TradeSession {
    private TradeSession() {
    }

    public static <T> T await(Callable<T> check) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Starts a dispatch stand-in that names the trade server, and points the app's host setting at it. */
    public static QuoteServer dispatchTo(TradeServer server) throws Exception {
        QuoteServer dispatch = new QuoteServer(0);
        dispatch.tradeServers.add("127.0.0.1:" + server.getPort());
        DatabaseManager.getInstance().putString("dispatch_address", "127.0.0.1:" + dispatch.getPort());
        return dispatch;
    }

    /** Waits until the latest dialog shows text containing the words, and returns that text. */
    public static String dialogShowing(String words) throws Exception {
        return await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView content = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.content);
            return content != null && content.getText().toString().contains(words) ? content.getText().toString() : null;
        });
    }

    public static MainScreen login(TradeServer server) throws Exception {
        return login(server, "10880001", "123456", 0);
    }

    /**
     * Points the app at the stand-ins and opens the trade tab. A phone not yet registered is
     * registered as a new user does: 13800138000, the picture code, 获取密钥, then the key the
     * stand-in texts (its phone table) and 登录, which brings the trade tab back.
     */
    public static MainScreen openTradeTab(TradeServer server) throws Exception {
        MainConnection.fresh(); // a new start: no connection and no server address yet
        dispatchTo(server);
        RequestManager.getInstance().setNetworkAvailable(RequestManager.getInstance().checkNetwork() == 1); // as DzhService tells it
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        await(RequestManager.getInstance()::isMainConnected); // online: the dispatch has named the servers
        main.findViewById(R.id.bottom_menu_button5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (MobileLoginNew.class.getName().equals(started.getComponent().getClassName())) {
                MobileLoginNew page = Robolectric.buildActivity(MobileLoginNew.class, started).setup().get();
                page.phoneInput.setText("13800138000");
                page.randomCodeInput.setText(page.randomCodeView.getRandomCode());
                page.findViewById(R.id.btn_getyzm).performClick();
                await(() -> "短信已发送,请查收密钥。".equals(ShadowToast.getTextOfLatestToast()));
                page.passwordInput.setText(server.phones.get("13800138000"));
                page.findViewById(R.id.btn).performClick();
                await(() -> shadowOf(page).peekNextStartedActivity());
                backToTab(main, page);
            }
        }
        return main;
    }

    /** Brings the trade-tab intent the last step started from the screen back to MainScreen, which is singleTask. */
    public static void backToTab(MainScreen main, android.app.Activity from) {
        Intent back;
        while (!(back = shadowOf(from).getNextStartedActivity()).hasExtra("TAB_ID")) {
        }
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, back));
    }

    /** Waits until the trade tab shows a page of the type, with its view. */
    public static <T> T tradePage(MainScreen main, Class<T> type) throws Exception {
        return await(() -> {
            Object page = ((TradeMainFragment) main.getContainer().getFragmentCache().tradeFragment).currentFragment;
            return type.isInstance(page) && ((android.support.v4.app.Fragment) page).getView() != null ? type.cast(page) : null;
        });
    }

    /** Waits until the trade tab shows the login page with its account types. */
    public static TradeLogin loginPage(MainScreen main) throws Exception {
        return await(() -> {
            TradeMainFragment trade = (TradeMainFragment) main.getContainer().getFragmentCache().tradeFragment;
            Object page = trade == null ? null : trade.currentFragment;
            return page instanceof TradeLogin && ((TradeLogin) page).departCodes != null ? (TradeLogin) page : null;
        });
    }

    /** Logs the account in under the mode (0 普通, 1 融资融券, 2 期权) tapped on the login page's mode row. */
    public static MainScreen login(TradeServer server, String account, String password, int mode) throws Exception {
        MainScreen main = openTradeTab(server);
        submit(loginPage(main), account, password, mode);
        await(RequestBuilder::isLoggedIn);
        return main;
    }

    /** Taps the mode on the login page's mode row, fills the form and taps 登录. */
    public static void submit(TradeLogin login, String account, String password, int mode) {
        RadioButton row = mode == 1 ? login.rbModeMargin : mode == 2 ? login.rbModeOptions : login.rbModeTrade;
        if (!row.isShown()) {
            throw new AssertionError("the mode row does not show " + row.getText());
        }
        row.performClick();
        login.accountView.getMEditText().setText(account);
        login.etPassword.setText(password);
        login.refreshCaptcha();
        login.etYzm.setText(login.captchaCode);
        login.rootView.findViewById(R.id.btn_login).performClick();
    }

    /** Taps the row that reads label in one of the lists under root. */
    public static boolean tapRow(View root, String label) {
        if (root instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) root;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (String.valueOf(list.getAdapter().getItem(i)).equals(label)) {
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                    return true;
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapRow(((ViewGroup) root).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A trade handler holding total rows, row i with prefixes[k] + i under keys[k], paged by start
     * 1206 and count 1277 (a page of 20 when no count is sent), with the total in 1289.
     */
    public static TradeServer.Handler pagedRows(int total, String[] keys, String... prefixes) {
        return (session, request) -> {
            int start = Math.max(0, request.getInt("1206"));
            int count = Math.max(0, Math.min(request.getInt("1277") > 0 ? request.getInt("1277") : 20, total - start));
            TradeResult result = TradeServer.reply(request).put("1289", total).startRows(count);
            for (int i = 0; i < count; i++) {
                result.beginRow(i);
                for (int k = 0; k < keys.length; k++) {
                    result.put(keys[k], prefixes[k] + (start + i));
                }
                result.endRow(i);
            }
            return result.endRows(count);
        };
    }

    /** Waits for the table's first page of 20 rows, scrolls to its end until it holds size rows or more, and answers its rows. */
    public static List<TableLayoutGroup.TableRow2> scrollToEnd(TableLayoutGroup table, int size) throws Exception {
        await(() -> table.getDataModel().size() == 20);
        ListView list = StockChartJobTest.find(table, ListView.class);
        list.setSelection(19);
        list.measure(480, 800);
        await(() -> {
            list.layout(0, 0, 480, 800);
            return table.getDataModel().size() >= size;
        });
        return table.getDataModel();
    }
}
