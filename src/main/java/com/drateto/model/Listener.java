/*
 * Results arrive through onData as any BaseModel; failures arrive through onError as a code and a
 * message.
 */
package com.drateto.model;

public abstract interface Listener {

    public abstract void onData(BaseModel model);

    public abstract void onError(int errCode, String errMsg);
}
