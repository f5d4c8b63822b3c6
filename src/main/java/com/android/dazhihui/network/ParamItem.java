/*
 * Plain holder for one parameter's key, label, value and extra text; code starts as "0".
 */
package com.android.dazhihui.network;

public final class ParamItem {
    public String code = "0";
    public String extra;
    public String key;
    public String label;
    public String value;
}
