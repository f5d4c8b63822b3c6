/*
 * Checks ServerAddressManager failover. changeServerIP takes a pool key and the failed URL
 * including its path, and getServerAddress joins the current base address with a path. A failed
 * address is dropped from its key's list unless it is the last one left. The single-address szl2
 * key is expected to fall back to sz's remaining address.
 */
package com.drateto.a.network;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.drateto")
public class ServerAddressManagerTest {

    @Test
    public void failedAddressIsDroppedButTheLastOneIsKept() {
        ServerAddressManager addresses = ServerAddressManager.getInstance();
        addresses.serverIpMap.put("sz", new String[]{"http://a:1", "http://b:2"});
        addresses.serverIpMap.put("szl2", new String[]{"http://c:3"});

        addresses.changeServerIP("sz", "http://a:1/v3");
        assertEquals("http://b:2/v3", addresses.getServerAddress("sz", "v3"));
        addresses.changeServerIP("sz", "http://b:2/v3");
        assertEquals("http://b:2/v3", addresses.getServerAddress("sz", "v3"));

        addresses.changeServerIP("szl2", "http://c:3/v2");
        assertEquals("http://b:2/v2", addresses.getServerAddress("szl2", "v2"));
    }
}
