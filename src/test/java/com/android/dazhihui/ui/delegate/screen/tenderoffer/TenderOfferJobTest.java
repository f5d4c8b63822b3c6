/*
 * Logs in before each test and opens the tender-offer screen straight from an intent, without
 * going through a menu. It then runs the same declaration twice on code 600000. Each pass waits
 * for the lookup, checks the filled fields, submits, accepts the confirm dialog and waits for the
 * result text its pair names. The last request the server received is inspected at the end.
 */
package com.android.dazhihui.ui.delegate.screen.tenderoffer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.model.TradeResult;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A Shanghai tender-offer declaration: the code fills name, price, account and available count, the order names the offer by its purchase code and locks the declared shares. */
@RunWith(RobolectricTestRunner.class)
public class TenderOfferJobTest extends TradeStandInCase {
    @Before
    public void logIn() throws Exception {
        TradeSession.login(server);
    }

    @Test
    public void declarationSendsThePurchaseCodeShowsTheContractNumberAndLocksTheShares() throws Exception {
        // The screen is built from an intent holding the extras the test gives it; mark_type, type
        // and name_Mark are used as they stand.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TenderOfferFragmentActivity.class)
                .putExtra("mark_type", 2).putExtra("type", 4097).putExtra("name_Mark", "要约申报");
        final TenderOfferFragmentActivity screen = Robolectric.buildActivity(TenderOfferFragmentActivity.class, intent).setup().get();
        EditText code = TradeSession.await(() -> (EditText) screen.findViewById(R.id.et_code));
        // Each pair is the declared count and the text the result dialog must show. The first pass
        // declares 500, and the second declares 600 and expects 可用数量不足.
        for (String[] declared : new String[][]{{"500", "合同号为：1"}, {"600", "可用数量不足"}}) {
            // The code is retyped on each pass, so the lookup fills name, price and available
            // count again before they are checked.
            code.setText("600000");
            // Both passes expect the available count to read 1000.
            TradeSession.await(() -> ((TextView) screen.findViewById(R.id.tv_ava_count)).getText().toString().equals("1000"));
            assertEquals("浦发银行", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
            assertEquals("10.80", ((EditText) screen.findViewById(R.id.et_user_code)).getText().toString());

            ((EditText) screen.findViewById(R.id.et_number)).setText(declared[0]);
            ((EditText) screen.findViewById(R.id.et_purchase_code)).setText("706001");
            screen.findViewById(R.id.btn_confirm).performClick();
            // The confirm dialog must mention the purchase code before it is accepted.
            TradeSession.dialogShowing("706001");
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
            TradeSession.dialogShowing(declared[1]);
        }
        // Only the most recent request is checked, so it has to be the 12336 order and not some
        // later query.
        TradeResult order = server.received.get(server.received.size() - 1);
        assertEquals("12336", order.functionId);
        assertEquals("706001", order.getString("1036"));
        assertEquals("A123456789", order.getString("1019"));
        assertEquals("0", order.getString("1026"));
    }
}
