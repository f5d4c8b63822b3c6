/*
 * Shared, mutable key names for requests. LogUploader uses dealerIdKey as the name of a header.
 */
package com.drateto.core;

public final class ParamKeys {
    public static String tokenKey = "Token";
    public static String paramKey = "Param";
    public static String symbolKey = "Symbol";
    public static String typeKey = "Type";
    public static String srcKey = "src";
    public static String hidKey = "hid";
    public static String permisKey = "permis";
    public static String dealerIdKey = "DealerID";
}
