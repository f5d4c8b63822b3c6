/*
 * Serializable holder for row 0 of the permission query: product code, name and call argument plus
 * five final yes/no flags, passed through an Intent bundle to the sign screen.
 */
package com.android.dazhihui.ui.delegate.screen.cashbao;

import java.io.Serializable;

public final class CashBaoSignInfo implements Serializable {
    public final String callArg;
    public final boolean bankBound;
    public final String fundCode;
    public final String fundName;
    public final boolean riskChecked;
    public final boolean signed;
    public final boolean tradeAllowed;
    public final boolean agreed;

    /**
     * The booleans are positional, so swapping two of them in a call still compiles.
     */
    public CashBaoSignInfo(String fundCode, String fundName, String callArg, boolean signed, boolean bankBound, boolean riskChecked, boolean tradeAllowed, boolean agreed) {
        this.fundCode = fundCode;
        this.fundName = fundName;
        this.callArg = callArg;
        this.signed = signed;
        this.agreed = agreed;
        this.bankBound = bankBound;
        this.riskChecked = riskChecked;
        this.tradeAllowed = tradeAllowed;
    }
}
