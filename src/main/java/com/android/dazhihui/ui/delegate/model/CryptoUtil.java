package com.android.dazhihui.ui.delegate.model;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Block cipher of the trade protocol: AES-128 without padding (bodies are already padded to 16
 * bytes). With a key it runs in CTR mode from a zero counter, so encrypting and decrypting are the
 * same step (the phone registration checks the handshake by encrypting, the login by decrypting);
 * with a packet counter it runs in CBC mode under the session's hash cache, the counter
 * (little-endian) starting the IV.
 */
public final class CryptoUtil {
    public static Object flowListener;
    public static Object ProductFlowListener;

    public static byte[] encrypt(byte[] data, byte[] key) {
        return run(Cipher.ENCRYPT_MODE, data, key, -1);
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return run(Cipher.DECRYPT_MODE, data, key, -1);
    }

    public static byte[] encrypt(byte[] data, int counter) {
        return run(Cipher.ENCRYPT_MODE, data, RequestPacket.getHashCache(), counter);
    }

    public static byte[] decrypt(byte[] data, int counter) {
        return run(Cipher.DECRYPT_MODE, data, RequestPacket.getHashCache(), counter);
    }

    static byte[] run(int mode, byte[] data, byte[] key, int counter) {
        try {
            SecretKeySpec spec = new SecretKeySpec(key, 0, 16, "AES");
            Cipher cipher;
            if (counter < 0) {
                cipher = Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(mode, spec, new IvParameterSpec(new byte[16]));
            } else {
                byte[] iv = new byte[16];
                for (int i = 0; i < 4; i++) {
                    iv[i] = (byte) (counter >>> (8 * i));
                }
                cipher = Cipher.getInstance("AES/CBC/NoPadding");
                cipher.init(mode, spec, new IvParameterSpec(iv));
            }
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
