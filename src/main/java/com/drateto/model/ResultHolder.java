/*
 * Wraps one ExchangeInfo so it can travel through Listener.onData.
 */
package com.drateto.model;

import com.drateto.core.ExchangeInfo;

public final class ResultHolder extends BaseModel {
    public ExchangeInfo payload;
}
