/*
 * Applies an adjustment factor Item to a price string in either direction and normalizes date
 * strings. adjustBackward undoes adjustForward for the same factor.
 */
package com.drateto.quote.parse;

import com.drateto.model.Item;

public final class PriceAdjuster {

    public static String adjustForward(String originalPrice, Item factor) {
        String price = "0";
        double v;
        try {
            // A null or unparseable original price returns "0". A factor field that can't be
            // parsed throws out of the method, because nothing here catches it.
            v = Double.parseDouble(originalPrice);
        } catch (Exception e) {
            return price;
        }
        double reward = Double.parseDouble(factor.name);
        double r2 = Double.parseDouble(factor.category);
        double allot = Double.parseDouble(factor.market);
        double price2 = Double.parseDouble(factor.value);
        // For example, price 10 with name 0.5, category 1, market 0 and value 0 gives 10 * 2 + 0.5
        // = 20.5. adjustBackward maps that back to (20.5 - 0.5) / 2 = 10.
        price = String.valueOf(v * (r2 + 1 + price2) + (reward - allot * price2));

        return price;
    }

    public static String adjustBackward(String originalPrice, Item factor) {
        String price = "0";
        double v;
        try {
            v = Double.parseDouble(originalPrice);
        } catch (Exception e) {
            return price;
        }
        double reward = Double.parseDouble(factor.name);
        double r2 = Double.parseDouble(factor.category);
        double allot = Double.parseDouble(factor.market);
        double price2 = Double.parseDouble(factor.value);
        price = String.valueOf((v - (reward - allot * price2)) / (1 + r2 + price2));

        return price;
    }

    public static String normalizeDate(String date) {
        // Keeps the part before the first space and drops the hyphens, so "yyyy-MM-dd HH:mm"
        // becomes "yyyyMMdd".
        String[] fpParts = date.split(" ");
        return fpParts[0].replaceAll("-", "");
    }

}
