/*
 * Opens several trade screens against the test trade server after a login in @Before, and checks
 * the requests each screen sends and the answers it shows. The cases are an order cancelled from
 * the query table, a fund subscription that reports its contract number, and an assessment whose
 * result appears on the risk query screen. open builds a screen straight from an intent, and
 * confirm taps the newest dialog's confirm button. Each step therefore waits for the expected
 * dialog text before tapping confirm.
 */
package com.android.dazhihui.ui.delegate.screen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.net.RequestManager;
import com.android.dazhihui.network.Request;
import com.android.dazhihui.network.Response;
import com.android.dazhihui.network.ResponseListener;
import com.android.dazhihui.network.TradeRequest;
import com.android.dazhihui.ui.delegate.model.RequestBuilder;
import com.android.dazhihui.ui.delegate.model.RequestPacket;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.ApproriatenessTest;
import com.android.dazhihui.ui.delegate.screen.Appropriateness.RiskAbilityQuery;
import com.android.dazhihui.ui.delegate.screen.tianfufund.TianfuFundEntrust;
import com.android.dazhihui.ui.delegate.screen.trade.TradeQueryActivity;
import com.android.dazhihui.ui.delegate.screen.trade.TradeQueryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** The ring's trade screens open, send their requests to the trade stand-in and show its answers. */
@RunWith(RobolectricTestRunner.class)
public class TradeScreensJobTest extends TradeStandInCase {
    @Before
    public void logIn() throws Exception {
        TradeSession.login(server);
    }

    /**
     * setClass points the given intent, extras included, at the screen class before the activity
     * is built and set up.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Taps the newest dialog's confirm button. */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    }

    @Test
    public void queryTableListsTheOrdersAndCancelsTheTappedOne() throws Exception {
        // Places an order for 519888 directly through RequestManager first, so the query table has
        // exactly one row to list and cancel; the one-element array lets the listener flag the
        // reply.
        final boolean[] placed = {false};
        TradeRequest order = new TradeRequest(new RequestPacket[]{new RequestPacket(RequestBuilder.create("12896")
                .put("1036", "519888").put("1040", "2000").put("1026", "1").build())});
        order.setListener(new ResponseListener() {
            public void handleResponse(Request request, Response response) { placed[0] = true; }
            public void handleTimeout(Request request) { }
            public void netException(Request request, Exception e) { }
        });
        RequestManager.getInstance().sendRequest(order);
        TradeSession.await(() -> placed[0]);

        TradeQueryActivity screen = open(TradeQueryActivity.class, new Intent().putExtra("id_Mark", 11132)
                .putExtra("mark_type", 1).putExtra("name_Mark", "撤单"));
        // The fragment is attached after setup, so the lookup is polled until it is found.
        TradeQueryFragment page = TradeSession.await(() -> (TradeQueryFragment) screen.getSupportFragmentManager().findFragmentById(R.id.trade_base_content));
        TradeSession.await(() -> page.tableLayout != null && page.tableLayout.getDataModel().size() == 1);
        assertTrue(String.join(",", page.tableLayout.getDataModel().get(0).values).contains("收益快线货币"));
        ((ListView) page.tableLayout.getChildAt(2)).performItemClick(null, 0, 0);
        // The tap on row 0 with a null view opens a dialog naming the order's code, and confirming
        // it sends the cancel.
        TradeSession.dialogShowing("519888");
        confirm();
        TradeSession.dialogShowing("撤单请求已提交");
        // The table ends empty once the cancel has gone through.
        TradeSession.await(() -> page.tableLayout.getDataModel().isEmpty());
    }

    @Test
    public void fundEntrustShowsCashNameAndTheContractNumber() throws Exception {
        TianfuFundEntrust screen = open(TianfuFundEntrust.class, new Intent().putExtra("mark_id", 0)
                .putExtra("mark_name", "货币基金申购"));
        // Waits for the money field to be filled from the server's answer before typing a code.
        TradeSession.await(() -> ((EditText) screen.findViewById(R.id.et_money)).getText().toString().equals("100000.00"));
        ((EditText) screen.findViewById(R.id.et_code)).setText("519888");
        // Typing the code leads to a lookup whose answer fills in the fund name.
        TradeSession.await(() -> ((TextView) screen.findViewById(R.id.tv_name)).getText().toString().equals("收益快线货币"));
        ((EditText) screen.findViewById(R.id.et_count)).setText("2000");
        screen.findViewById(R.id.btn_confirm).performClick();
        TradeSession.dialogShowing("519888");
        confirm();
        // The last dialog reports contract number 1 from the server.
        TradeSession.dialogShowing("合同号为：1");
    }

    @Test
    public void assessmentScoresTheAnswersAndTheRiskQueryShowsTheNewLevel() throws Exception {
        ApproriatenessTest screen = open(ApproriatenessTest.class, new Intent().putExtra("category", 2));
        Button next = (Button) screen.findViewById(R.id.btn);
        next.performClick();
        ListView list = (ListView) screen.findViewById(R.id.listview);
        TradeSession.await(() -> list.getAdapter().getCount() == 3);
        // Measures and lays out the list tall enough that all three question rows have child views
        // to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < 3; i++) {
            // Picks the first answer of each of the three questions.
            list.getChildAt(i).findViewById(R.id.ll_answer1).performClick();
        }
        next.performClick();
        TradeSession.dialogShowing("投资者确认");
        confirm();
        // The dialog after the investor confirmation shows the resulting risk level.
        TradeSession.dialogShowing("谨慎型");
        confirm();
        // The last confirm starts RiskAbilityQuery; it is built from that intent, and its test
        // date must read the current date.
        RiskAbilityQuery query = Robolectric.buildActivity(RiskAbilityQuery.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        TradeSession.await(() -> ((TextView) query.findViewById(R.id.tv_test_date)).getText().toString()
                .equals(RequestBuilder.getCurrentDate()));
    }
}
