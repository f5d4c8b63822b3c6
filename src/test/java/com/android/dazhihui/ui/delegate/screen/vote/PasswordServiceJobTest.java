/*
 * Logs in before each test, builds PasswordService directly and submits the same activation code
 * twice. The first submit must reach server with the chosen account's fields and answer with a
 * contract number. The second submit must be refused with a toast that says the password is
 * already active.
 */
package com.android.dazhihui.ui.delegate.screen.vote;

import static com.android.dazhihui.ui.delegate.screen.TradeSession.await;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The vote password service activates the password of the chosen shareholder account at the trade stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordServiceJobTest extends TradeStandInCase {
    @Before
    public void logIn() throws Exception {
        // This runs before each test, so PasswordService is always built with an account already
        // logged in.
        TradeSession.login(server);
    }

    @Test
    public void activatesOnceAndShowsTheContract() throws Exception {
        PasswordService screen = Robolectric.buildActivity(PasswordService.class).setup().get();
        // The shareholder account codes load asynchronously. Submitting only after all five are
        // present keeps the chosen account fixed.
        await(() -> screen.accountCodes.size() == 5);
        EditText code = (EditText) screen.findViewById(R.id.et_jhm);
        code.setText("8888");
        screen.findViewById(R.id.btn_submit).performClick();
        String text = TradeSession.dialogShowing("合同号");
        assertEquals("　　委托请求提交成功。合同号为：V00001", text);
        // server.received keeps requests in arrival order, so its last entry is the activation
        // just submitted. Its fields 1019 and 1036 must hold the chosen account, and field 6199
        // must hold the code typed above.
        TradeResult sent = server.received.get(server.received.size() - 1);
        assertEquals("A123456789", sent.getString("1019"));
        assertEquals("369999", sent.getString("1036"));
        assertEquals("8888", sent.getString("6199"));

        // Clearing earlier toasts means await can only return a toast that the second submit
        // shows.
        ShadowToast.reset();
        code.setText("8888");
        screen.findViewById(R.id.btn_submit).performClick();
        // getTextOfLatestToast gives null while no toast has been shown, so await polls until the
        // refusal appears.
        assertEquals("投票密码已激活", await(ShadowToast::getTextOfLatestToast));
    }
}
