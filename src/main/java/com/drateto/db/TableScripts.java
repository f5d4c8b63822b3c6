/*
 * Returns DDL for the Company table; IF NOT EXISTS makes reruns harmless.
 */
package com.drateto.db;

public final class TableScripts {
    public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS Company (code TEXT, name TEXT);";
    }
}
