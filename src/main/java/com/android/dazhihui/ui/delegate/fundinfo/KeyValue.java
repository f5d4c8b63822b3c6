/*
 * Plain pair of a name string and a code string.
 */
package com.android.dazhihui.ui.delegate.fundinfo;

/**
 * Key/Value值对对象
 */
public final class KeyValue
{
    public String name;
    public String code;
}
