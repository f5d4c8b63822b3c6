/*
 * Checks Base93 decoding: digits run upward from "!" with "," and "|" left out, so "-" is 11 and
 * DEL is 92, and the first character is most significant. Null gives null and an empty string
 * gives an empty string.
 */
package com.drateto.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class Base93Test {

    @Test
    public void decodesMostSignificantDigitFirstSkippingCommaAndBar() {
        assertEquals("0", Base93.getDecodeNumber("!"));
        assertEquals("10", Base93.getDecodeNumber("+"));
        assertEquals("11", Base93.getDecodeNumber("-"));
        assertEquals("92", Base93.getDecodeNumber("\u007f"));
        assertEquals("93", Base93.getDecodeNumber("\"!"));
        assertEquals("20261214", Base93.getDecodeNumber(";3ZR"));
        assertNull(Base93.getDecodeNumber(null));
        assertEquals("", Base93.getDecodeNumber(""));
    }
}
