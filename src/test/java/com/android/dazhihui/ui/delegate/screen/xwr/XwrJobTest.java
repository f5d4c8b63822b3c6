/*
 * Runs the 小微融 flows end to end: openMenu logs in, answers the credit questions and opens the 小微融
 * menu, and finance places the pledge financing order that the top-up and buy-back tests build on.
 * Each screen is built by hand from the intent recorded on its predecessor's shadow. Asynchronous
 * replies are awaited by polling TradeSession.await. The table helpers wait for an exact row count
 * before reading or clicking, so they never act on a partly filled list.
 */
package com.android.dazhihui.ui.delegate.screen.xwr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.net.MainConnection;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;
import com.android.dazhihui.ui.delegate.screen.trade.TradeMenuEntry;
import com.android.dazhihui.ui.widget.TableLayoutGroup;

import java.time.LocalDate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The 小微融 menu's queries and its financing, top-up pledge and buy-back against the trade stand-in. */
@RunWith(RobolectricTestRunner.class)
public class XwrJobTest extends TradeStandInCase {
    @BeforeClass
    public static void bindServices() {
        // Runs once for the whole class, before any test.
        MainConnection.bindRealServices();
    }

    /** Taps 小微融 from the trade menu, confirms 征信授信 and returns the credit questions once the first shows. */
    public static XwrZxsx questions(TradeMenuEntry entry) throws Exception {
        // The first tap only brings up the 征信授信 confirm. Confirming starts XwrZxsx, whose intent
        // is read from main's shadow and built with setup.
        entry.tap(entry.main.getString(R.string.TradeMenu_XWR));
        TradeSession.dialogShowing("征信授信");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        XwrZxsx questions = Robolectric.buildActivity(XwrZxsx.class, shadowOf(entry.main).getNextStartedActivity()).setup().get();
        TextView title = (TextView) questions.findViewById(R.id.title_content);
        // The title stays empty until the first question arrives, so questions is returned only
        // once there is something to answer.
        TradeSession.await(() -> title.length() > 0);
        return questions;
    }

    /** Taps 下一题 (each question's first answer) until the credit's reply shows. */
    public static void answer(XwrZxsx questions) throws Exception {
        // The loop keeps clicking btnNext while there is no dialog or the latest dialog is not
        // showing. It stops as soon as the credit reply shows a dialog.
        while (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
            questions.findViewById(R.id.btnNext).performClick();
            TradeSession.await(() -> true);
        }
    }

    /** Logs in, taps 小微融, answers the credit questions and opens the 小微融 menu with a second tap. */
    private XwrTradeMenu openMenu() throws Exception {
        TradeMenuEntry entry = new TradeMenuEntry(server);
        answer(questions(entry));
        // Once the questions have been answered, a second tap on the same row starts the 小微融 menu
        // instead of the confirm. Its intent is awaited on main.
        entry.tap(entry.main.getString(R.string.TradeMenu_XWR));
        return TradeMenuEntry.start(TradeSession.await(() -> shadowOf(entry.main).getNextStartedActivity()));
    }

    /** The rows of the screen's table, once it has count of them. */
    private static java.util.List<TableLayoutGroup.TableRow2> rows(Activity screen, int count) throws Exception {
        // First the table view is awaited, then its data model, until it holds exactly count rows.
        // While the final size differs from count, await keeps polling.
        TableLayoutGroup table = TradeSession.await(() -> (TableLayoutGroup) screen.findViewById(R.id.tableLayout));
        TradeSession.await(() -> table.getDataModel().size() == count);
        return table.getDataModel();
    }

    /**
     * Calls rows only to wait for count rows. It then clicks position row on the ListView that is
     * the table view's last child, passing a null view.
     */
    private static void tapRow(Activity screen, int count, int row) throws Exception {
        rows(screen, count);
        android.view.ViewGroup table = (android.view.ViewGroup) screen.findViewById(R.id.tableLayout);
        ((android.widget.ListView) table.getChildAt(table.getChildCount() - 1)).performItemClick(null, row, row);
    }

    /**
     * Builds the screen started by the FundMenu_ListView row whose item text ends with the string
     * for label.
     */
    private static <T extends Activity> T open(XwrTradeMenu menu, int label) throws Exception {
        return TradeMenuEntry.openRow(menu, R.id.FundMenu_ListView, menu.getString(label));
    }

    /** The cells of one row of the query the menu row opens, once it lists count rows. */
    private static String[] listed(XwrTradeMenu menu, int label, int count, int row) throws Exception {
        return rows(open(menu, label), count).get(row).values;
    }

    /** 质押融资: the first product, 400 shares of 600000 pledged for 1000.00. */
    private XwrEntrustZyrz finance(XwrTradeMenu menu) throws Exception {
        // The products table must list two rows. Row 0 brings up the 小微融七天 confirm, and confirming
        // starts the financing screen.
        Activity products = open(menu, R.string.XWRMenu_ZYRZ);
        tapRow(products, 2, 0);
        TradeSession.dialogShowing("小微融七天");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        XwrFragmentActivity screen = TradeMenuEntry.start(shadowOf(products).getNextStartedActivity());
        XwrEntrustZyrz zyrz = TradeSession.await(() -> (XwrEntrustZyrz) screen.getSupportFragmentManager().findFragmentById(R.id.trade_base_content));
        // valueViews[0] reads 任意融 once the product details have loaded. The code is entered only
        // after that.
        TradeSession.await(() -> zyrz.valueViews[0].getText().toString().equals("任意融"));
        // Entering 600000 triggers the lookup that fills et_krje with the most that can be
        // financed.
        zyrz.codeInput.setText("600000");
        EditText most = (EditText) screen.findViewById(R.id.et_krje);
        TradeSession.await(() -> most.length() > 0);
        assertEquals("3150.00", most.getText().toString()); // 1000 × 10.50 × 0.50 × 0.60
        // The order then finances 1000 against 400 shares, and the success dialog must follow the
        // submit.
        zyrz.financeAmountInput.setText("1000");
        zyrz.entrustVolumeInput.setText("400");
        screen.findViewById(R.id.btn_oprate).performClick();
        TradeSession.dialogShowing("质押融资委托成功");
        return zyrz;
    }

    @Test
    public void codeCutShortAfterItsLookupIsNotFinanced() throws Exception {
        // Follows finance's path up to the lookup. Once et_krje is filled, the code is cut to five
        // digits and the order is submitted, and lastSent must then find nothing for 12748.
        Activity products = open(openMenu(), R.string.XWRMenu_ZYRZ);
        tapRow(products, 2, 0);
        TradeSession.dialogShowing("小微融七天");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        XwrFragmentActivity screen = TradeMenuEntry.start(shadowOf(products).getNextStartedActivity());
        XwrEntrustZyrz zyrz = TradeSession.await(() -> (XwrEntrustZyrz) screen.getSupportFragmentManager().findFragmentById(R.id.trade_base_content));
        zyrz.codeInput.setText("600000");
        TradeSession.await(() -> ((EditText) screen.findViewById(R.id.et_krje)).length() > 0);
        zyrz.codeInput.setText("60000");
        zyrz.financeAmountInput.setText("1000");
        zyrz.entrustVolumeInput.setText("400");
        screen.findViewById(R.id.btn_oprate).performClick();
        TradeSession.await(() -> true);
        assertNull(lastSent("12748"));
    }

    private Activity financedThenOpen(XwrTradeMenu menu, int label) throws Exception {
        finance(menu);
        return open(menu, label);
    }

    @Test
    public void productsSecuritiesAndQuotaAreListed() throws Exception {
        XwrTradeMenu menu = openMenu();
        // Row 1, cell 1 of the products query names the thirty-day product. Row 0, cell 2 of the
        // securities query is the 10.50 price that enters et_krje's figure in finance.
        assertEquals("小微融三十天", listed(menu, R.string.XWRMenu_PZXXCX, 2, 1)[1]);
        assertEquals("10.50", listed(menu, R.string.XWRMenu_BDZQCX, 2, 0)[2]);
        Activity quota = open(menu, R.string.XWRMenu_EDXXCX);
        android.widget.ListView lines = (android.widget.ListView) quota.findViewById(R.id.lv_credit_limit);
        TradeSession.await(() -> lines.getAdapter() != null);
        // The quota screen uses a plain ListView rather than a table, so its first item is read
        // once the adapter is set.
        assertEquals("50000.00", lines.getAdapter().getItem(0));
    }

    @Test
    public void pledgeFinancingEntersTheContractAndFreezesTheShares() throws Exception {
        XwrTradeMenu menu = openMenu();
        XwrEntrustZyrz zyrz = finance(menu);
        // btn_gfxx switches the financing screen to its share table, which must list four rows.
        // Row 0, cell 3 reads 600, and the contract query's single row carries the financed
        // 1000.00 in cell 4.
        zyrz.getActivity().findViewById(R.id.btn_gfxx).performClick();
        assertEquals("600", rows(zyrz.getActivity(), 4).get(0).values[3]);
        assertEquals("1000.00", listed(menu, R.string.XWRMenu_RZHYCX, 1, 0)[4]);
    }

    @Test
    public void topUpPledgesMoreSharesForTheChosenContract() throws Exception {
        XwrTradeMenu menu = openMenu();
        Activity screen = financedThenOpen(menu, R.string.XWRMenu_BCZY);
        // Unlike in finance, the fragment is read straight away without awaiting it.
        XwrEntrustBczy bczy = (XwrEntrustBczy) ((XwrFragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.trade_base_content);
        screen.findViewById(R.id.btn_choose).performClick();
        Activity choice = TradeMenuEntry.start(shadowOf(screen).getNextStartedActivity());
        // onPause and onResume are called by hand around the pick on choice's single-row table.
        // This gives bczy the lifecycle it would see while choice is on top.
        bczy.onPause(); // the choice covers the screen
        tapRow(choice, 1, 0);
        bczy.onResume();
        bczy.codeInput.setText("600000");
        // After the lookup, the available quantity reads 600. Submitting 200 more first shows a
        // confirm dialog, and the success text follows only after confirming.
        TradeSession.await(() -> bczy.availableQtyInput.length() > 0);
        assertEquals("600", bczy.availableQtyInput.getText().toString());
        bczy.supplementQtyInput.setText("200");
        screen.findViewById(R.id.btn_oprate).performClick();
        TradeSession.await(() -> true);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("补充质押委托成功");
        // After the top-up, the pledge detail query lists two rows, and row 1, cell 5 names the
        // top-up.
        assertEquals("补充质押", listed(menu, R.string.XWRMenu_ZYMXCX, 2, 1)[5]);
    }

    @Test
    public void buyBackRepaysAndClosesTheContract() throws Exception {
        XwrTradeMenu menu = openMenu();
        Activity screen = financedThenOpen(menu, R.string.XWRMenu_GHSQ);
        tapRow(screen, 1, 0);
        // The buy-back date is set to today. LocalDate counts months from 1 to 12 while DatePicker
        // counts them from 0 to 11, hence the minus one.
        screen.findViewById(R.id.et_sqghrq).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate today = LocalDate.now();
        date.getDatePicker().updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView amount = (TextView) screen.findViewById(R.id.et_ghje);
        TradeSession.await(() -> amount.length() > 0);
        assertEquals("1000.20", amount.getText().toString()); // a day at the early rate of 7.20%
        screen.findViewById(R.id.btn_oprate).performClick();
        TradeSession.await(() -> true);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        TradeSession.dialogShowing("购回申请提交成功");
        // After confirming, the query opened from XWRMenu_YLJRZHYCX lists one row, and its cell 8
        // holds the same 1000.20 buy-back amount.
        assertEquals("1000.20", listed(menu, R.string.XWRMenu_YLJRZHYCX, 1, 0)[8]);
    }
}
