package com.drateto.core;

/**
 * One entry per quote for the entry indexes a request asks for.
 */
public final class QuoteEntry {
    public KLineQuery quote;
}
