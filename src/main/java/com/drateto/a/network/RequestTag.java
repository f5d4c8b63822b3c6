/*
 * Marker interface with no methods.
 */
package com.drateto.a.network;

public interface RequestTag {
}
