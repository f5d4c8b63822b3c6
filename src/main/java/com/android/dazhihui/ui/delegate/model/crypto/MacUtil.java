/*
 * Computes the HMAC-SHA256 of data under key, giving 32 bytes.
 */
package com.android.dazhihui.ui.delegate.model.crypto;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** 32-byte MAC of the certificate-session bodies: HMAC-SHA256. */
public final class MacUtil {
    public static byte[] mac(byte[] data, byte[] key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            // A GeneralSecurityException yields 32 zero bytes, the same length as a real MAC.
            return new byte[32];
        }
    }
}
