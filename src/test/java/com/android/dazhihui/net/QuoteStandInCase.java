package com.android.dazhihui.net;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/** Base of the tests that run the app against the quote stand-ins: DzhService bound, a new MainConnection for each test. */
public abstract class QuoteStandInCase {
    protected MainConnection servers;

    @BeforeClass
    public static void bindRealServices() {
        MainConnection.bindRealServices();
    }

    @Before
    public void startServers() throws Exception {
        servers = new MainConnection();
    }

    @After
    public void closeServers() throws Exception {
        servers.close();
    }
}
