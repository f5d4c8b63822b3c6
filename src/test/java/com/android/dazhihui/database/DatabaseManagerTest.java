/*
 * Checks that values written through DatabaseManager survive MainConnection.fresh, which drops the
 * process-wide singletons. The reloaded instance must then read a string, an int, a string array
 * and the watchlist back from storage.
 */
package com.android.dazhihui.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.android.dazhihui.net.MainConnection;
import com.android.dazhihui.ui.model.stock.SelfStock;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    @BeforeClass
    public static void bindRealServices() {
        MainConnection.bindRealServices();
    }

    @Test
    public void storeAndWatchlistSurviveRestart() throws Exception {
        // Starting fresh here clears singletons left by an earlier test in the same sandbox.
        MainConnection.fresh();
        DatabaseManager db = DatabaseManager.getInstance();
        db.putString("dispatch_address", "127.0.0.1:1");
        // The second put overwrites the first, and the check after the restart expects only this
        // later address.
        db.putString("dispatch_address", "127.0.0.1:18000");
        db.putInt("WARNING_ID", 5);
        db.putStringArray("dispach_name_from_json", new String[] { "站点一", "站点二" });
        db.insertStock(new SelfStock("浦发银行", "SH600000", 1, 2, 1000, 1010, true, 0, 0, 0, 0, false));
        db.insertStock(new SelfStock("平安银行", "SZ000001", 1, 2, 900, 910, false, 0, 0, 0, 0, true));
        // Deleting one of the two inserted stocks leaves exactly one in list "0", which the size
        // check below relies on.
        db.deleteStock("SZ000001", "0");

        MainConnection.fresh();
        db = DatabaseManager.getInstance();
        assertEquals("127.0.0.1:18000", db.getString("dispatch_address"));
        assertEquals(5, db.getInt("WARNING_ID", 0));
        assertArrayEquals(new String[] { "站点一", "站点二" }, db.getStringArray("dispach_name_from_json"));
        Vector<SelfStock> stocks = db.loadStocks("0");
        assertEquals(1, stocks.size());
        assertEquals("SH600000", stocks.get(0).getCode());
        assertEquals(1010, stocks.get(0).getLatestPrice());
        assertEquals(true, stocks.get(0).isLoan());
    }
}
