/*
 * Serializable plain holder of five account-related strings, with no behaviour.
 */
package com.android.dazhihui.ui.delegate.fundinfo;

import java.io.Serializable;

public final class AccountInfo implements Serializable
{
    
    public String accountId;
    public String account;
    public String password;
    public String branch;
    public String remark;
}
