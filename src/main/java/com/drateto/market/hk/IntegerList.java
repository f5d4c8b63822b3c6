/*
 * Adds nothing to ArrayList; elements are of any type T.
 */
package com.drateto.market.hk;

import java.util.ArrayList;

public final class IntegerList<T> extends ArrayList<T> {
}
