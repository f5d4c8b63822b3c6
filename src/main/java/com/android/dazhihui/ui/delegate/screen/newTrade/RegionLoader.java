/*
 * Empty final class; the RegionLoader$1, $2 and $3 task classes take an instance of it as their
 * first constructor argument and keep it.
 */
package com.android.dazhihui.ui.delegate.screen.newTrade;

public final class RegionLoader {

}
