/*
 * Keeps process-wide mutable static state: an integer counter and a map of string keys to boolean
 * flags.
 */
package com.android.dazhihui.ui.screen.stock;

import java.util.HashMap;

public final class KeyFlagMap {
    public static int flagCount = 0;
    public static HashMap<String, Boolean> flags = new HashMap<>();
}
