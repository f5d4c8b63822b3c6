package com.android.dazhihui.ui.delegate.screen;

import com.android.dazhihui.stubs.TradeServer;
import com.android.dazhihui.ui.delegate.TradeLoginManager;
import com.android.dazhihui.ui.delegate.model.TradeResult;

import org.junit.After;
import org.junit.Before;

/** Base of the tests against the trade stand-in: a new one for each test, and the trade login released after it. */
public abstract class TradeStandInCase {
    protected TradeServer server;

    @Before
    public void startServer() throws Exception {
        server = new TradeServer(0).start();
    }

    @After
    public void stopServer() {
        for (org.robolectric.android.controller.ActivityController<?> screen : com.android.dazhihui.ui.delegate.screen.trade.TradeMenuEntry.STARTED) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen the test already closed
            }
        }
        com.android.dazhihui.ui.delegate.screen.trade.TradeMenuEntry.STARTED.clear();
        TradeLoginManager.getInstance().release();
        server.stop();
    }

    /** The last request the stand-in received with the function id, or null. */
    protected TradeResult lastSent(String functionId) {
        TradeResult found = null;
        for (TradeResult request : server.received) {
            found = functionId.equals(request.functionId) ? request : found;
        }
        return found;
    }
}
