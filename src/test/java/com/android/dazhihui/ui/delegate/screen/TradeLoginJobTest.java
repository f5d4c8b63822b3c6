/*
 * Runs the trade login flows against the test trade server through the real main screen: opening
 * the trade tab, filling the login form, then checking the login state, saved accounts, dialogs
 * and the trade menu that follows. Most tests reach the login page through TradeSession, which
 * registers the phone when needed. loggedInMenu adds routing of the started intent back to the tab
 * and waits for the trade menu. Several tests change static state such as DatabaseHelper fields,
 * the app flag or TradeLoginManager's pending request, and some reset it at the end because the
 * next test reads it.
 */
package com.android.dazhihui.ui.delegate.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.AppConfig;
import com.android.dazhihui.R;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.network.TradePackResponse;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.storage.database.DatabaseHelper;
import com.android.dazhihui.stubs.TradeServer;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.config.IntentRouter;
import com.android.dazhihui.ui.delegate.config.RouteRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.trade.TradeChecklistMenu;
import com.android.dazhihui.ui.delegate.screen.trade.TradeCommonStock;
import com.android.dazhihui.ui.delegate.screen.trade.TradeMenuGpNew;
import com.android.dazhihui.ui.screen.BrowserActivity;
import com.android.dazhihui.ui.screen.stock.MainScreen;
import com.android.dazhihui.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** The trade login jobs against the trade server stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class TradeLoginJobTest extends TradeStandInCase {
    /**
     * Set by openLogin, and used by the tests that tap views on the main screen once the login
     * page appears.
     */
    private MainScreen activity;

    /** Opens the trade tab and waits until the login page has its account types. */
    private TradeLogin openLogin() throws Exception {
        activity = TradeSession.openTradeTab(server);
        return TradeSession.loginPage(activity);
    }

    private void submit(TradeLogin login, String account, String password) {
        TradeSession.submit(login, account, password, 0);
    }

    /** Logs 10880001 in as 普通 and answers the trade menu the tab then shows. */
    private TradeMenuGpNew loggedInMenu() throws Exception {
        submit(openLogin(), "10880001", "123456");
        TradeSession.await(RequestBuilder::isLoggedIn);
        // The login starts an intent back to the main screen; only after backToTab delivers it
        // through onNewIntent does the tab move from the login page to the menu.
        TradeSession.backToTab(activity, activity);
        return TradeSession.tradePage(activity, TradeMenuGpNew.class);
    }

    /**
     * Searches the view tree depth first for a TextView whose text contains the words; it is used
     * on a dialog's decor view, where no message id is assumed.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void loginKeepsShareholderAccountsAndSavesTheAccount() throws Exception {
        submit(openLogin(), "10880001", "123456");
        TradeSession.await(RequestBuilder::isLoggedIn);
        // The server's login answer carries five shareholder accounts, with the first one's
        // account number in column 1.
        assertEquals(5, RequestBuilder.accounts.length);
        assertEquals("A123456789", RequestBuilder.accounts[0][1]);
        // The login saves the account in DatabaseHelper, with the account number in column 2 and
        // the holder's name in column 6.
        assertEquals("10880001", DatabaseHelper.tradeAccounts[0][2]);
        assertEquals("张三", DatabaseHelper.tradeAccounts[0][6]);
    }

    @Test
    public void keyboardDoneOnTheCodeFieldLogsIn() throws Exception {
        TradeLogin login = openLogin();
        login.accountView.getMEditText().setText("10880001");
        login.etPassword.setText("123456");
        // refreshCaptcha sets captchaCode to the code on show, so typing it back passes the
        // picture check.
        login.refreshCaptcha();
        login.etYzm.setText(login.captchaCode);
        login.etYzm.requestFocus();
        // Calls the keyboard helper's done callback directly, as the soft keyboard would with
        // focus on the code field.
        login.keyboardHelper.listener.onDone();
        TradeSession.await(RequestBuilder::isLoggedIn);
    }

    @Test
    public void newUserRegistersThePhoneThenLogsIn() throws Exception {
        DatabaseHelper.getInstance();
        // With loginInfo cleared, opening the tab goes through phone registration first, which
        // openTradeTab completes.
        DatabaseHelper.loginInfo = null; // a fresh install
        submit(openLogin(), "10880001", "123456");
        TradeSession.await(RequestBuilder::isLoggedIn);
        // The first request the server received is the registration, carrying the phone number
        // under 2002.
        assertEquals("13800138000", server.received.get(0).getString("2002"));
        // The key the server texted during registration is kept in loginInfo[1].
        assertEquals("135790", DatabaseHelper.loginInfo[1]);
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        submit(openLogin(), "10880001", "000000");
        // Polls until the latest dialog shows the server's error text anywhere in its views, then
        // hands that dialog back.
        Dialog dialog = TradeSession.await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && shows(latest.getWindow().getDecorView(), "交易密码错误") ? latest : null;
        });
        assertTrue(dialog.isShowing());
        assertFalse(RequestBuilder.isLoggedIn());
    }

    @Test
    public void menuHeaderNamesTheTradeAndLogoutFromMoreShowsTheLoginPage() throws Exception {
        TradeMenuGpNew menu = loggedInMenu();
        TextView title = (TextView) activity.findViewById(R.id.trade_title);
        assertEquals("普通交易", title.getText().toString());
        assertEquals(255, ((View) title.getParent()).getBackground().getAlpha()); // the header and the page are opaque
        assertEquals(255, ((View) activity.findViewById(R.id.trade_main_content).getParent()).getBackground().getAlpha());
        // The account button ends at or left of the title's left edge, so the two do not overlap
        // in the header.
        assertTrue(activity.findViewById(R.id.trade_account_layout).getRight() <= title.getLeft());
        assertTrue(TradeSession.tapRow(menu.getView(), "更多"));
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        // Pauses the main screen as the started menu would cover it; the matching resume after the
        // menu finishes lets the tab's resume code run.
        instrumentation.callActivityOnPause(activity);
        TradeChecklistMenu more = Robolectric.buildActivity(TradeChecklistMenu.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView items = (ListView) more.findViewById(R.id.TradeMenu_ListView);
        for (int i = 0; i < items.getCount(); i++) {
            // endsWith lets the row match even when its string form has text before the label.
            if (String.valueOf(items.getItemAtPosition(i)).endsWith("退出交易")) {
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
            }
        }
        TradeSession.dialogShowing("你确定退出？");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Confirming the logout finishes the menu screen; resuming the main screen then shows the
        // login page and its title.
        assertTrue(more.isFinishing());
        instrumentation.callActivityOnResume(activity);
        TradeSession.tradePage(activity, TradeLogin.class);
        assertEquals("交易登录", title.getText().toString());
    }

    @Test
    public void emptyAccountIsRefusedBeforeSending() throws Exception {
        TradeLogin login = openLogin();
        int sent = server.received.size();
        submit(login, "", "123456");
        // Runs posted main-looper work so any toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The expected message starts with two full-width spaces, so the comparison keeps them.
        assertEquals("　　账号密码都必须填写。", ShadowToast.getTextOfLatestToast());
        // The request count is unchanged, so the empty account was refused without sending
        // anything.
        assertEquals(sent, server.received.size());
    }

    @Test
    public void backClosesTheOnlineTimePopup() throws Exception {
        TradeLogin login = openLogin();
        login.rootView.findViewById(R.id.online_time_text_layout).performClick();
        assertTrue(login.onlineTimePopup.isShowing());
        activity.onBackPressed();
        assertFalse(login.onlineTimePopup.isShowing());
    }

    @Test
    public void savedAccountIsListedAtNextLoginAndCanBeDeleted() throws Exception {
        submit(openLogin(), "10880001", "123456");
        TradeSession.await(RequestBuilder::isLoggedIn);
        // Releases the login manager, after which openLogin is expected to show the login page
        // again with the saved account listed.
        TradeLoginManager.getInstance().release();
        TradeLogin login = openLogin();
        assertTrue(login.tradeAccountList.contains("10880001"));
        // Reselects account type 0 before the saved account's row is built from the account list's
        // adapter.
        login.accountTypeView.setDataAndSelect(login.accountTypeView.dataList, 0, true);
        View row = login.accountView.adapter.getView(0, null, login.accountView);
        // The row's image starts deletion; a confirm dialog comes first, so the saved list keeps
        // its one entry until confirm is tapped.
        row.findViewById(R.id.image).performClick();
        TradeSession.dialogShowing("确定要删除该账号？");
        assertEquals(1, DatabaseHelper.tradeAccounts.length);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals(0, DatabaseHelper.tradeAccounts.length);
        assertFalse(login.tradeAccountList.contains("10880001"));
    }

    @Test
    public void headerAccountListOpensTheLoginPageOfTheAccountTapped() throws Exception {
        // Logs in under mode 2 so that a saved account belongs to the options mode.
        TradeSession.submit(openLogin(), "10880004", "112233", 2);
        TradeSession.await(RequestBuilder::isLoggedIn);
        TradeLoginManager.getInstance().release();
        // Then logs the default account in under the normal mode, so the header list has the
        // options account to offer.
        loggedInMenu();
        activity.findViewById(R.id.trade_account_layout).performClick();
        ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.trade_title_list);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // Tapping that row leaves the current session and opens the login page with the options
        // mode checked.
        assertTrue(TradeSession.tradePage(activity, TradeLogin.class).rbModeOptions.isChecked());
        assertFalse(RequestBuilder.isLoggedIn());
        DatabaseHelper.tradeAccounts = null; // the next test's saved list starts empty
    }

    @Test
    public void headerAccountListFillsTheLoginPageWithTheAccountTapped() throws Exception {
        loggedInMenu();
        activity.findViewById(R.id.trade_account_layout).performClick();
        // entrust_set_layout in the popup leads to the login page for a second account, here
        // logged in under mode 1.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.entrust_set_layout).performClick();
        TradeSession.submit(TradeSession.loginPage(activity), "10880003", "888888", 1);
        TradeSession.await(RequestBuilder::isLoggedIn);
        TradeSession.backToTab(activity, activity);
        activity.findViewById(R.id.trade_account_layout).performClick();
        ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.trade_title_list);
        // The list holds one row, the first account, and not the one now logged in.
        assertEquals(1, rows.getCount());
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        TradeLogin login = TradeSession.loginPage(activity);
        assertEquals("10880001", login.accountView.getmRealContent());
        // The tapped account fills the account field while the password field stays empty.
        assertEquals("", login.etPassword.getText().toString());
        DatabaseHelper.tradeAccounts = null;
    }

    @Test
    public void protectAccountIsSavedAndShownAtTheNextStart() throws Exception {
        TradeLogin login = openLogin();
        login.accountView.getMEditText().setText("10880001");
        // Turning on account protection masks all but the last three digits in the field, while
        // getmRealContent keeps the full account.
        login.protectAccountCircle.performClick();
        assertEquals("*****001", login.accountView.getMEditText().getText().toString());
        assertEquals("10880001", login.accountView.getmRealContent());
        assertTrue(PrefsStore.getInstance(activity).getBoolean("IS_PROTECT_ACCOUNT"));
        // The protect setting is kept in preferences, so a new login page opens with the account
        // hidden.
        assertTrue(openLogin().hiddenAccountFlag);
    }

    @Test
    public void keepOnlineTimeIsShownAndPickedInItsRange() throws Exception {
        TradeLogin login = openLogin();
        // Neither the password-change link nor the error row is visible on a fresh login page.
        assertFalse(login.rootView.findViewById(R.id.tv_txpass_change).isShown() || login.rootView.findViewById(R.id.ll_error).isShown());
        login.onlineTimeCircle.performClick();
        login.onlineTimeTextLayout.performClick();
        // The picker opens on 175 minutes, and confirming stores that value in
        // DatabaseHelper.onlineTime.
        assertEquals("175分钟", login.tvTimeText.getText().toString());
        login.onlineConfirmBt.performClick();
        assertEquals(175, DatabaseHelper.onlineTime);
    }

    @Test
    public void awayFromTheTradeTabLongerThanTheOnlineTimeLogsOut() throws Exception {
        loggedInMenu();
        // Leaves the trade tab for another bottom tab, then moves the clock past the online time
        // before coming back.
        activity.findViewById(R.id.bottom_menu_button3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(181)); // past the longest 保持在线 time
        activity.findViewById(R.id.bottom_menu_button5).performClick();
        // Returning to the tab after that gap shows the login page, and the session is gone.
        TradeSession.tradePage(activity, TradeLogin.class);
        assertFalse(RequestBuilder.isLoggedIn());
    }

    @Test
    public void workingInABuyFormLongerThanTheOnlineTimeKeepsTheLogin() throws Exception {
        // Opens the buy form from the trade menu's buy entry.
        loggedInMenu().getView().findViewById(R.id.ll_buy).performClick();
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity); // the form covers the tab
        Activity buy = Robolectric.buildActivity(TradeCommonStock.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(181));
        // A touch in the form after the clock has moved keeps the session, so resuming the tab
        // shows the trade menu still logged in.
        buy.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
        TradeSession.tradePage(activity, TradeMenuGpNew.class);
        assertTrue(RequestBuilder.isLoggedIn());
    }

    @Test
    public void findAccountAndPasswordOpenTheirRoutes() throws Exception {
        // Sets the private static appFlag by reflection for the duration of the test; the finally
        // block puts 0 back so later tests see it unset.
        Field flag = com.android.dazhihui.util.AppConfig.class.getDeclaredField("appFlag");
        flag.setAccessible(true);
        flag.setInt(null, 8634);
        try {
            TradeLogin login = openLogin();
            // The handler turns each route into a BrowserActivity intent carrying the route type,
            // so the test can read which route each button asked for.
            IntentRouter.setHandler(new IntentRouter.RouteHandler() {
                public Intent createIntent(RouteRequest request) {
                    return new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("route", request.type);
                }

                public Fragment createFragment(RouteRequest request) {
                    return null;
                }
            });
            login.rootView.findViewById(R.id.btnFindAccount).performClick();
            // 5011 and 5004 are the route types the two buttons are expected to request.
            assertEquals(5011, shadowOf(activity).getNextStartedActivity().getIntExtra("route", 0));
            login.rootView.findViewById(R.id.btnFindPsw).performClick();
            assertEquals(5004, shadowOf(activity).getNextStartedActivity().getIntExtra("route", 0));
        } finally {
            flag.setInt(null, 0);
        }
    }

    @Test
    public void tradeTabIsParcelledInTheBackgroundAndRestoredFromIt() throws Exception {
        openLogin();
        Bundle state = new Bundle();
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(activity, state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0); // as the system keeps a stopped screen's state
        parcel.setDataPosition(0);
        // Reading the bundle back with the test's class loader lets the app classes saved in it be
        // unparcelled.
        Bundle back = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        // A new MainScreen built from the restored state must show the login title, so the trade
        // tab's state survives the parcel round trip.
        MainScreen again = Robolectric.buildActivity(MainScreen.class).setup(back).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("交易登录", ((TextView) again.findViewById(R.id.trade_title)).getText().toString());
    }

    @Test
    public void laterRequestIsAnsweredAndResentAfterTheSessionIsLost() throws Exception {
        // Adds a handler for 11104 that answers with the session's account name under 1018, so
        // each reply shows which session handled it.
        server.handlers.put("11104", (session, request) -> TradeServer.reply(request).put("1018", session.account.name));
        submit(openLogin(), "10880001", "123456");
        TradeSession.await(RequestBuilder::isLoggedIn);
        final TradeResult[] answer = new TradeResult[1];
        // Builds the 11104 request by hand and sends it through RequestManager after the login.
        byte[] data = RequestBuilder.create("11104").build();
        TradeRequest request = new TradeRequest(new RequestPacket[]{new RequestPacket(data)});
        request.setListener(new ResponseListener() {
            @Override
            public void handleResponse(Request r, Response response) {
                answer[0] = TradeResult.parse(((TradePackResponse) response).response.payload);
            }

            @Override
            public void handleTimeout(Request r) {
            }

            @Override
            public void netException(Request r, Exception e) {
            }
        });
        RequestManager.getInstance().sendRequest(request);
        assertEquals("张三", TradeSession.await(() -> answer[0]).getString("1018"));

        // Drops the server's sessions, then sets the pending request, its bytes and the activity
        // before restarting the login, so the manager has a request to resend after it logs in
        // again.
        server.dropSessions();
        TradeLoginManager.pendingRequest = request;
        TradeLoginManager.pendingData = data;
        TradeLoginManager.pendingActivity = activity;
        TradeLoginManager.getInstance().startWithListener(null);
        // A second 11104 at the server shows that the pending request was sent again after the new
        // login.
        TradeSession.await(() -> server.received.stream().filter(r -> "11104".equals(r.functionId)).count() == 2);
    }
}
