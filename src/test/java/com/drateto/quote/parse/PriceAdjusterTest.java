/*
 * Checks that forward and backward price adjustment with one parsed adjustment factor undo each
 * other, that a price that is not a number adjusts to "0", and that the factor's date normalizes
 * to eight digits.
 */
package com.drateto.quote.parse;

import com.drateto.model.Item;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PriceAdjusterTest {

    @Test
    public void forwardAndBackwardAreInverse() {
        Item factor = AdjustFactorParser.parseAdjustFactors(
                "{\"s\":\"600000.sh\",\"fq\":[{\"a\":\"2026-12-09 00:00\",\"b\":\"0.5\",\"c\":\"0.1\",\"d\":\"0.2\",\"e\":\"0.3\"}]}").entries.get(0);
        assertEquals(14.44, Double.parseDouble(PriceAdjuster.adjustForward("10", factor)), 1e-9);
        assertEquals(10.0, Double.parseDouble(PriceAdjuster.adjustBackward("14.44", factor)), 1e-9);
        assertEquals("0", PriceAdjuster.adjustForward("一", factor));
        assertEquals("20261209", PriceAdjuster.normalizeDate(factor.code));
    }
}
