package com.android.dazhihui.ui.delegate.model;

/**
 * Capital of one currency from the 11104 reply, as the texts the server sends.
 */
public final class CapitalRecord {
    /** 1087 */
    public String capital;
    /** 1065 */
    public String marketValue;
    /** 1064 */
    public String profit;
    /** 1078 */
    public String available;
    /** 1079 */
    public String withdrawable;
}
