/*
 * Before each test, starts a MarketDataServer and points ServerAddressManager's URL and all six
 * server-pool keys at it. It also turns on debug mode and loads a symbol configuration for the sh
 * and sz markets. After each test the server is stopped. Subclasses call init first, then make
 * requests through Reply listeners and block on take. deadUrl supplies an unreachable address for
 * failure paths, and await polls for effects that happen on other threads.
 */
package com.drateto;

import android.app.Application;

import com.drateto.a.network.ServerAddressManager;
import com.drateto.api.request.ClientInitializer;
import com.drateto.core.AppInfo;
import com.drateto.core.SymbolConfig;
import com.drateto.model.BaseModel;
import com.drateto.model.Listener;
import com.drateto.stubs.MarketDataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Starts the market-data stand-in on loopback and points the SDK's echo/auth server and market
 * pools at it. The SDK's own classes are instrumented so its native-library load is a no-op.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.drateto")
public abstract class StandInTest {
    /**
     * A new server is made for every test; subclasses read its lastParam and uploadedLogs to see
     * what the client sent.
     */
    protected MarketDataServer server;

    @Before
    public void startStandIn() throws Exception {
        server = new MarketDataServer(0);
        // Reset to -1 before each test, so a later check that init set it to 0 cannot pass on a
        // value left over from an earlier test.
        ServerAddressManager.networkType = -1;
        AppInfo.debugMode = true;
        ServerAddressManager.serverUrl = server.getUrl();
        // Both markets get the same trading sessions, 0930–1130 and 1300–1500. The time-line and
        // two-hour K-line expectations in the subclasses depend on this. The string ends with its
        // own closing brace, so the markets are joined as sibling entries.
        String hours = ",\"timezone\":[{\"open\":\"0930\",\"close\":\"1130\"},{\"open\":\"1300\",\"close\":\"1500\"}]}";
        SymbolConfig.load("{\"sh\":{\"power\":\"2\",\"float\":\"2\",\"unit\":\"100\"" + hours
                + ",\"sz\":{\"power\":\"2\",\"float\":\"2\",\"unit\":\"100\"" + hours + "}");
        // Every key points to the one server, so any pool the code chooses reaches it, the "log"
        // upload included. Tests swap in a single key's list to force failures.
        for (String key : new String[]{"pb", "sh", "sz", "shl2", "szl2", "log"}) {
            ServerAddressManager.getInstance().serverIpMap.put(key, new String[]{server.getUrl()});
        }
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    /**
     * Passed to init when a test has nothing to send while authentication is in progress.
     */
    protected static final Runnable NOTHING = new Runnable() {
        @Override
        public void run() {
        }
    };

    /** An address on loopback where nothing listens. */
    protected static String deadUrl() throws Exception {
        // Binding port 0 gets a free loopback port; closing the socket leaves nothing listening
        // there, so a connection to it is refused.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        socket.close();
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    /** Polls the condition until it holds or 10 seconds pass. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // 200 rounds of 50 ms is the 10 seconds. The condition is checked once more after the
        // loop, so the assert reflects the final state even if it turned true on the last sleep.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    /** Runs the SDK's init with echo auth and waits for its callback. */
    protected BaseModel init(String level, Runnable duringAuth) throws Exception {
        Reply reply = new Reply();
        // duringAuth runs after init is started but before its answer is taken, so a test can send
        // requests while authentication may still be pending.
        new ClientInitializer().init("demo-client", level, RuntimeEnvironment.getApplication(), reply);
        duringAuth.run();
        return reply.take();
    }

    /** Collects a listener's answer; an error arrives as a RuntimeException from take(). */
    public static final class Reply implements Listener {
        /**
         * The unbounded blocking queue accepts answers from callback threads and hands them to the
         * test thread in arrival order.
         */
        private final BlockingQueue<Object> answers = new LinkedBlockingQueue<>();

        @Override
        public void onData(BaseModel model) {
            // LinkedBlockingQueue rejects null, so a null model is stored as the marker "null";
            // take turns it back into null.
            answers.add(model == null ? "null" : model);
        }

        @Override
        public void onError(int code, String message) {
            // The message is "code message", for example "-1001 ...", which tests split on the
            // space or compare by prefix.
            answers.add(new RuntimeException(code + " " + message));
        }

        @SuppressWarnings("unchecked")
        public <T> T take() throws Exception {
            // Waits up to 10 seconds; a null result means no callback came, and the assert fails
            // with "no answer".
            Object answer = answers.poll(10, TimeUnit.SECONDS);
            assertNotNull("no answer", answer);
            if (answer instanceof RuntimeException) {
                throw (RuntimeException) answer;
            }
            // The "null" marker gives null. The unchecked cast means a wrong expected type fails
            // as a ClassCastException at the caller's assignment, not here.
            return answer instanceof BaseModel ? (T) answer : null;
        }
    }
}
