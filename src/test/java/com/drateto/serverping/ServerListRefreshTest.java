/*
 * Runs a server-list refresh against the local test server and checks three things: the controller
 * moves past an unreachable address, the returned list is stored in preferences, and address
 * lookup still works from those preferences once the in-memory map is emptied.
 */
package com.drateto.serverping;

import com.drateto.StandInTest;
import com.drateto.a.network.ServerAddressManager;
import com.drateto.core.AppInfo;
import com.drateto.data.PreferenceStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ServerListRefreshTest extends StandInTest {

    @Test
    public void refreshFailsOverToTheNextServerPingsTheListAndKeepsItInPreferences() throws Exception {
        init("2", NOTHING);
        AppInfo.debugMode = false;
        final ServerAddressManager addresses = ServerAddressManager.getInstance();
        // The unreachable address comes first, so the refresh can only succeed by moving on to the
        // second one.
        addresses.serverIpMap.put("pb", new String[]{deadUrl(), server.getUrl()});

        final ServerIpController controller = ServerIpController.getInstance();
        // The flag is raised before the request so that the await below can wait for the refresh
        // to clear it on completion.
        controller.refreshing = true;
        controller.requestServerIps();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !controller.refreshing;
            }
        });
        assertTrue(PreferenceStore.getInstance().getAllServerIp().contains("hk10;" + server.getUrl()));
        assertEquals("20261214A", PreferenceStore.getServerIp(RuntimeEnvironment.getApplication()));

        // With the in-memory map cleared, this lookup can only be answered from the list kept in
        // preferences.
        addresses.serverIpMap.clear();
        assertEquals(server.getUrl() + "/v3", addresses.getServerAddress("hk10", "v3"));
    }
}
