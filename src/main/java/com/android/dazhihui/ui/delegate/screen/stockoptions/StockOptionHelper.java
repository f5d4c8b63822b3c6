/*
 * Holds process-wide stock option state in public static fields and provides two stateless
 * helpers. One rewrites a pair of parallel column name and code arrays in place, and the other
 * counts the digits after a decimal point. Name and code arrays are matched by index, so each name
 * array must stay aligned with its code array, which adjustColumns relies on.
 */
package com.android.dazhihui.ui.delegate.screen.stockoptions;

import java.util.ArrayList;

public final class StockOptionHelper {
    public static ArrayList<OptionRow> optionRows = null;
    public static String agreementFlag;
    public static String agreementUrl;
    public static String creditType;
    public static boolean creditEnabled;
    /**
     * Each Names array is paired by index with the Codes array declared after it.
     */
    public static String[] columnNames = null;
    public static String[] columnCodes = null;
    public static String[] tabNames = null;
    public static String[] tabCodes = null;
    public static String[] menuNames = null;
    public static String[] menuCodes = null;
    public static String[] buttonNames = null;
    public static String[] buttonCodes = null;
    public static String[] headerNames = null;
    public static String[] headerCodes = null;
    public static String[] itemNames = null;
    public static String[] itemCodes = null;
    public static String[] rowNames = null;
    public static String[] rowCodes = null;
    public static String[] labelNames = null;
    public static String[] labelCodes = null;
    public static String[] titleNames = null;
    public static String[] titleCodes = null;
    public static String[] hintNames = null;
    public static String[] hintCodes = null;
    public static String contractTitle = null;
    public static String contractCode = null;
    public static String contractName = null;
    public static boolean loaded = true;

    public static final class OptionRow {
        String amount;
        String code;
        String high;
        String low;
        String name;
        String open;
        String price;
        String volume;

        /**
         * Every field starts as an empty string rather than null, so a row can be read before all
         * its values are filled in.
         */
        public OptionRow() {
            this.code = "";
            this.name = "";
            this.price = "";
            this.high = "";
            this.low = "";
            this.open = "";
            this.volume = "";
            this.amount = "";
        }
    }

    /**
     * Removes the two separate name/code columns and puts a combined column first,
     * shifting the remaining columns one place to the right.
     */
    public static void adjustColumns(String[] columname, String[] columncodes) {
        // Arrays that are null, of unequal length or shorter than three are left untouched.
        if (columname != null && columncodes != null && columname.length == columncodes.length && columname.length >= 3) {
            boolean isContract = false;
            int priceIndex = -1;
            int codeIndex = -1;
            int i = 0;
            // First pass: code 2285 marks the contract case and sets codeIndex, and 2290 sets
            // priceIndex. If a code repeats, its last occurrence wins.
            while (i < columncodes.length) {
                if (columncodes[i].equals("2285")) {
                    isContract = true;
                    codeIndex = i;
                }
                if (columncodes[i].equals("2290")) {
                    priceIndex = i;
                }
                i++;
            }
            // The second pair of codes is tried only when neither of the first pair was found.
            // Finding just one of them skips this, and the check below then leaves the arrays
            // unchanged.
            if (priceIndex == -1 && codeIndex == -1) {
                i = 0;
                while (i < columncodes.length) {
                    if (columncodes[i].equals("2287")) {
                        codeIndex = i;
                    }
                    if (columncodes[i].equals("1037")) {
                        priceIndex = i;
                    }
                    i++;
                }
            }
            if (priceIndex != -1 && codeIndex != -1 && priceIndex != codeIndex) {
                // Every other column is copied, in order, into arrays two shorter than the input.
                String[] newname = new String[(columname.length - 2)];
                String[] newcodes = new String[(columname.length - 2)];
                i = 0;
                int ind = 0;
                while (i < columncodes.length) {
                    if (!(i == priceIndex || i == codeIndex)) {
                        newname[ind] = columname[i];
                        newcodes[ind] = columncodes[i];
                        ind++;
                    }
                    i++;
                }
                String str = "\u8bc1\u5238\u540d\u79f0\u4ee3\u7801";
                String str2 = "\u5408\u7ea6\u540d\u79f0\u7f16\u7801";
                if (isContract) {
                    str = str2;
                }
                // Example: codes {A, 2285, B, 2290, C} give codeIndex 1 and priceIndex 3. Slot 0
                // gets the contract label and code 2290, then slots 1 to 3 receive A, B, C.
                columname[0] = str;
                columncodes[0] = columncodes[priceIndex];
                for (i = 1; i < columncodes.length - 1; i++) {
                    columname[i] = newname[i - 1];
                    columncodes[i] = newcodes[i - 1];
                }
            }
        }
    }

    public static int getDecimalDigits(String str) {
        if (str == null) {
            return 0;
        }
        // Examples: "12.345" gives 3, "12" gives 0, and "1.2.3" splits into three parts and gives
        // 0. Split drops trailing empty strings, so "12." also gives 0.
        String[] value = str.split("\\.");
        if (value.length == 1) {
            return 0;
        }
        return value.length == 2 ? value[1].length() : 0;
    }
}
