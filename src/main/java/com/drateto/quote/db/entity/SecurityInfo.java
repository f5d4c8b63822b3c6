/*
 * Plain holder pairing a security code with its market in public fields.
 */
package com.drateto.quote.db.entity;

/**
 * 代码表中的一条：代码及其所属市场（如 SHHK）
 */
public final class SecurityInfo {
    public String code;
    public String market;
}
