/*
 * Checks that HkMarketHelper reads its answer from the SQLite table HkCodes. After init, the test
 * inserts one SHHK code and one SZHK code. It expects "HK1" and "SZHK1" for them, and null for a
 * code that is not in the table. init runs first, as in every subclass, before the database helper
 * is used.
 */
package com.drateto.market.hk;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.drateto.StandInTest;
import com.drateto.db.DbManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class HkMarketHelperTest extends StandInTest {

    @Test
    public void hkPermissionFollowsTheSqliteCodeTable() throws Exception {
        init("2", NOTHING);
        SQLiteDatabase db = DbManager.getHelper().getWritableDatabase();
        String[][] rows = {{"SHHK", "00700.hk"}, {"SZHK", "00981.hk"}};
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("type", row[0]);
            values.put("code", row[1]);
            // Each row stores the type and code columns that getMarketCode is expected to look up.
            db.insert("HkCodes", null, values);
        }
        // The SHHK row maps to "HK1", not "SHHK1", while the SZHK row keeps its prefix as "SZHK1".
        assertEquals("HK1", HkMarketHelper.getInstance().getMarketCode("00700.hk"));
        assertEquals("SZHK1", HkMarketHelper.getInstance().getMarketCode("00981.hk"));
        assertNull(HkMarketHelper.getInstance().getMarketCode("09988.hk"));
    }
}
