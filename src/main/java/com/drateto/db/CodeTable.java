package com.drateto.db;

/**
 * 港股代码表：type 为市场（如 SHHK），code 为证券代码
 */
public final class CodeTable {
    public String tableName = "HkCodes";
}
