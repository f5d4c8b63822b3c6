package com.android.dazhihui.ui.delegate.screen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.R;
import com.android.dazhihui.database.DatabaseManager;
import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.stubs.QuoteServer;
import com.android.dazhihui.stubs.TradeServer;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.screen.stock.MainScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
        AppConfig.resetServerList();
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

    /** Logs the account in under the mode (0 普通, 1 融资融券, 2 期权) tapped on the login page's mode row. */
    public static MainScreen login(TradeServer server, String account, String password, int mode) throws Exception {
        dispatchTo(server);
        DatabaseManager.getInstance().putString("max911_wt_address", "127.0.0.1:" + server.getPort());
        AppConfig.getInstance().refreshConfig();
        AppConfig.getInstance().setTradeHost("127.0.0.1");
        AppConfig.getInstance().setTradePort(server.getPort());
        DatabaseHelper.getInstance();
        DatabaseHelper.loginInfo = new String[]{"13800138000", "135790"};
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainScreen.class)
                .putExtra("TAB_ID", RequestBuilder.TRADE_TAB);
        final MainScreen main = Robolectric.buildActivity(MainScreen.class, intent).setup().get();
        TradeLogin login = await(() -> {
            TradeMainFragment trade = (TradeMainFragment) main.getContainer().getFragmentCache().tradeFragment;
            Object page = trade == null ? null : trade.currentFragment;
            return page instanceof TradeLogin && ((TradeLogin) page).departCodes != null ? (TradeLogin) page : null;
        });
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
        await(RequestBuilder::isLoggedIn);
        return main;
    }
}
