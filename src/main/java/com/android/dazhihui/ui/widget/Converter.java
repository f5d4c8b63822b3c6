/*
 * Declares a single-method contract that maps one int to another.
 */
package com.android.dazhihui.ui.widget;

public abstract interface Converter
{
  public abstract int map(int paramInt);
}
