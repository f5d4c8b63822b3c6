/*
 * Tests the password-change screen reached from the trade menu against the test trade server. Each
 * test fills the old, new and repeated password fields, taps the button, and then checks the
 * outcome. The outcome is read from the login that follows, a toast, or a refusal dialog. A change
 * that goes through starts an intent back to the tab, which loginPage follows to reach the login
 * page again.
 */
package com.android.dazhihui.ui.delegate.screen;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.android.dazhihui.R;
import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.screen.trade.TradeMenuEntry;
import com.android.dazhihui.ui.delegate.screen.margin.AccountPass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 修改交易密码 from the trade menu changes the password; the next login takes the new one. */
@RunWith(RobolectricTestRunner.class)
public class AccountPassJobTest extends TradeStandInCase {
    private TradeMenuEntry entry;
    private AccountPass screen;

    @Before
    public void open() throws Exception {
        entry = new TradeMenuEntry(server);
        // Each test starts on the trade-password screen; the tests for the other passwords open
        // their own screen over this one.
        screen = entry.open(entry.main.getString(R.string.TradeStockMoreMenu_ChangeTradePassword));
    }

    /**
     * The fields et2, et3 and et4 take the old, new and repeated password, in the same order as
     * the arguments.
     */
    private void submit(String old, String password, String again) {
        ((EditText) screen.findViewById(R.id.et2)).setText(old);
        ((EditText) screen.findViewById(R.id.et3)).setText(password);
        ((EditText) screen.findViewById(R.id.et4)).setText(again);
        screen.findViewById(R.id.btn).performClick();
    }

    private TradeLogin loginPage() throws Exception {
        // Waits for the screen to start its next activity, the sign that the change went through,
        // before routing that intent back to the tab.
        TradeSession.await(() -> shadowOf(screen).peekNextStartedActivity());
        TradeSession.backToTab(entry.main, screen);
        return TradeSession.loginPage(entry.main);
    }

    @Test
    public void newPasswordLogsInAfterTheChange() throws Exception {
        submit("123456", "135246", "135246");
        TradeLogin login = loginPage();
        // After the change the old session is gone, so the new password must log in from scratch.
        assertFalse(RequestBuilder.isLoggedIn());
        logIn(login, "135246");
    }

    private void logIn(TradeLogin login, String password) throws Exception {
        TradeSession.submit(login, "10880001", password, 0);
        TradeSession.await(RequestBuilder::isLoggedIn);
    }

    @Test
    public void fundPasswordChangeTakesTheOldOneOnlyOnce() throws Exception {
        screen = entry.open(entry.main.getString(R.string.TradeStockMoreMenu_ChangeFundPassword));
        submit("123456", "112233", "112233");
        logIn(loginPage(), "123456");
        // Opens the screen again directly with extra type 1 and tries the same old password a
        // second time, which the server now rejects with a toast.
        screen = Robolectric.buildActivity(AccountPass.class, new Intent(entry.main, AccountPass.class).putExtra("type", 1)).setup().get();
        submit("123456", "445566", "445566");
        TradeSession.await(() -> "原资金密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void communicationPasswordChangeKeepsTheNextLoginWorking() throws Exception {
        screen = TradeMenuEntry.openRow(entry.open("更多"), R.id.TradeMenu_ListView, entry.main.getString(R.string.TradeStockMoreMenu_ChangeCommunicationPassword));
        submit("135790", "246802", "246802");
        // The login still uses the trade password 123456, because only the communication password
        // was changed.
        logIn(loginPage(), "123456");
        DatabaseHelper.loginInfo = null; // the next test's stand-in knows the first key only
    }

    @Test
    public void emptyOrMismatchedFieldsAreRefusedBeforeSending() throws Exception {
        submit("", "135246", "135246");
        TradeSession.dialogShowing("没有填写“旧的密码”");
        submit("123456", "135246", "135247");
        TradeSession.dialogShowing("“确认密码”与“新的密码”填写不一致");
        // Neither refusal reached the server: no recorded request carries function 11106.
        for (com.android.dazhihui.ui.delegate.model.TradeResult r : server.received) {
            assertFalse("11106".equals(r.functionId));
        }
    }
}
