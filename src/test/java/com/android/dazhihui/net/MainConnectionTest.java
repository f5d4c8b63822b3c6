package com.android.dazhihui.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainConnectionTest extends QuoteStandInCase {
    @Test
    public void startDispatchesConnectsKeepsAliveAndReconnects() throws Exception {
        servers.awaitConnected();
        assertTrue(servers.dispatch.received.contains(1000));
        assertEquals("127.0.0.1", RequestManager.getInstance().config.primaryHost);

        for (int i = 1; i <= 2; i++) {
            final int heartbeats = i;
            MainConnection.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    if (Collections.frequency(servers.main.received, 2207) >= heartbeats) {
                        return true;
                    }
                    // Each failed poll moves the looper clock 61 s ahead, so timed tasks such as
                    // the heartbeat run without real waiting.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
                    return false;
                }
            });
        }

        final int before = servers.main.accepted.get();
        servers.main.dropConnections();
        MainConnection.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A rise in accepted counts the new socket, and awaitConnected then confirms the
                // app sees itself connected.
                return servers.main.accepted.get() > before;
            }
        });
        servers.awaitConnected();
    }
}
