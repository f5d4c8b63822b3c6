package com.android.dazhihui.ui.delegate.screen.trade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.dazhihui.R;
import com.android.dazhihui.ui.delegate.screen.TradeMainFragment;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.delegate.screen.TradeStandInCase;
import com.android.dazhihui.ui.screen.stock.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The trade tab shows the trade menu after login, with the account's capital and its details, and its rows start their screens. */
@RunWith(RobolectricTestRunner.class)
public class TradeMenuJobTest extends TradeStandInCase {
    @Test
    public void afterLoginTheMenuShowsTheCapitalAndItsRowsStartTheirScreens() throws Exception {
        final MainScreen main = TradeSession.login(server);
        Intent back;
        while (!(back = shadowOf(main).getNextStartedActivity()).hasExtra("TAB_ID")) {
        }
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, back));
        final TradeMainFragment trade = (TradeMainFragment) main.getContainer().getFragmentCache().tradeFragment;
        final TradeMenuGpNew menu = TradeSession.await(() -> trade.currentFragment instanceof TradeMenuGpNew ? (TradeMenuGpNew) trade.currentFragment : null);
        assertEquals("116650.00", TradeSession.await(() -> {
            String total = ((TextView) menu.getView().findViewById(R.id.tv11)).getText().toString();
            return total.equals("--") ? null : total;
        }));
        menu.getView().findViewById(R.id.img_xiala).performClick();
        TableLayout details = TradeSession.await(() -> {
            PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
            return popup == null ? null : (TableLayout) popup.getContentView().findViewById(R.id.auto_table);
        });
        TableRow profit = (TableRow) details.getChildAt(2);
        assertEquals("浮动盈亏", ((TextView) profit.getChildAt(0)).getText().toString());
        assertEquals("350.00", ((TextView) profit.getChildAt(1)).getText().toString());

        ListView rows = (ListView) ((ViewGroup) menu.getView().findViewById(R.id.ll_listview)).getChildAt(1);
        String more = main.getString(R.string.TradeMenu_More);
        int position = 0;
        while (!more.equals(rows.getAdapter().getItem(position))) {
            position++;
        }
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TradeChecklistMenu.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("type", -1));
    }
}
