/*
 * Encrypts a UTF-8 string with AES/ECB/NoPadding under the key string's UTF-8 bytes and returns
 * Base64 text; any exception, such as content whose length is not a multiple of 16 bytes, yields
 * null.
 */
package com.android.dazhihui.ui.delegate.screen.fund;

import org.apache.commons.codec.binary.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;


public final class AesCipher {
    public static String encrypt(String skey, String content) {
        String result = null;
        try {
            SecretKeySpec key = new SecretKeySpec(skey.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] content1 = cipher.doFinal(content.getBytes("UTF-8"));
            result = Base64.encodeBase64String(content1);
        } catch (Exception e) {
        }
        return result;
    }
}
