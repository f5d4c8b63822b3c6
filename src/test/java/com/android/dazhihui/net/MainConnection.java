package com.android.dazhihui.net;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.dazhihui.database.DatabaseManager;
import com.android.dazhihui.service.DzhService;
import com.android.dazhihui.stubs.QuoteServer;
import com.android.dazhihui.ui.screen.stock.MainScreen;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app's connection against stand-in servers on loopback: a dispatch server whose reply
 * names a separate main server. Singletons kept from an earlier test in the same sandbox are
 * dropped first, so each test starts like a new process.
 */
public final class MainConnection {
    public final QuoteServer dispatch;
    public final QuoteServer main;

    /**
     * Call from @BeforeClass, before the application starts: bindService then creates DzhService
     * and hands its binder to the application.
     */
    public static void bindRealServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    public MainConnection() throws Exception {
        fresh();
        main = new QuoteServer(0);
        dispatch = new QuoteServer(0);
        dispatch.quoteServers.clear();
        dispatch.quoteServers.add("127.0.0.1:" + main.getPort());
        DatabaseManager.getInstance().putString("dispatch_address", "127.0.0.1:" + dispatch.getPort());
    }

    /** Forgets the process-wide singletons, then gives the new ones the application context. */
    public static void fresh() throws Exception {
        if (instance(RequestManager.class) != null) {
            RequestManager.getInstance().disconnect();
        }
        for (String name : new String[] { "com.android.dazhihui.net.RequestManager",
                "com.android.dazhihui.message.PushManager", "com.android.dazhihui.message.NotificationHelper",
                "com.android.dazhihui.database.DatabaseManager", "com.android.dazhihui.AppConfig", "com.android.dazhihui.GlobalSettings",
                "com.android.dazhihui.UserSession", "com.android.dazhihui.ui.server.AppState",
                "com.android.dazhihui.ui.server.ServerListManager" }) {
            Field f = Class.forName(name).getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        DzhService.init(RuntimeEnvironment.getApplication());
    }

    private static Object instance(Class<?> c) throws Exception {
        Field f = c.getDeclaredField("instance");
        f.setAccessible(true);
        return f.get(null);
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits until the app's main socket is connected to the main server. */
    public void awaitConnected() throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return RequestManager.getInstance().isMainConnected() && main.connectionCount() == 1;
            }
        });
    }

    /** Starts the main screen, waits until it is connected and taps the bottom tab (0: none). */
    public ActivityController<MainScreen> startMain(int tab) throws Exception {
        ActivityController<MainScreen> controller = Robolectric.buildActivity(MainScreen.class).setup();
        awaitConnected();
        if (tab != 0) {
            controller.get().findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller;
    }

    public void close() throws Exception {
        RequestManager.getInstance().disconnect();
        dispatch.close();
        main.close();
    }
}
