package com.android.dazhihui.ui.delegate.screen.trade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.android.dazhihui.R;
import com.android.dazhihui.stubs.TradeServer;
import com.android.dazhihui.ui.delegate.screen.TradeSession;
import com.android.dazhihui.ui.screen.stock.MainScreen;

import org.robolectric.Robolectric;

/** Logs in, comes back to the trade menu and taps its rows, as a user does. */
public final class TradeMenuEntry {
    public final MainScreen main;
    public final TradeMenuGpNew menu;

    public TradeMenuEntry(TradeServer server) throws Exception {
        this(TradeSession.login(server));
    }

    /** Comes back to the trade menu of the account logged in on main. */
    public TradeMenuEntry(MainScreen main) throws Exception {
        this.main = main;
        TradeSession.backToTab(main, main);
        menu = TradeSession.tradePage(main, TradeMenuGpNew.class);
    }

    /** Taps the row labelled so and answers the screen it starts, or null when it starts none. */
    public Intent tap(String label) {
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        if (!TradeSession.tapRow(menu.getView().findViewById(R.id.ll_listview), label)) {
            throw new AssertionError("no menu row " + label);
        }
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens the screen the row starts. */
    public <T extends Activity> T open(String label) throws Exception {
        return start(tap(label));
    }

    /** Opens the screen the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        org.robolectric.android.controller.ActivityController<T> screen =
                Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        STARTED.add(screen);
        return screen.get();
    }

    /** The screens start() opened, which the test's end closes so that their timers stop. */
    public static final java.util.List<org.robolectric.android.controller.ActivityController<?>> STARTED = new java.util.ArrayList<>();

    /** Taps the row of the screen's list listId whose label ends so, and opens the screen it starts. */
    public static <T extends Activity> T openRow(Activity screen, int listId, String label) throws Exception {
        ListView rows = (ListView) screen.findViewById(listId);
        int position = 0;
        while (!String.valueOf(rows.getAdapter().getItem(position)).endsWith(label)) {
            position++;
        }
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        return start(TradeSession.await(() -> shadowOf(screen).getNextStartedActivity()));
    }
}
