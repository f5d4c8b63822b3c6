package com.android.dazhihui.ui.delegate.model;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests of the trade protocol: MD5 (16 bytes) for the classic session, salted SHA-1 (20 bytes)
 * for the certificate session, salted with the session's hash cache.
 */
public final class CryptoHash {
    private static byte[] salt;

    public static byte[] digest(byte[] data) {
        return run("MD5", null, data);
    }

    public static byte[] digestWithSalt(byte[] data) {
        if (salt == null) {
            salt = RequestPacket.getHashCache();
        }
        return run("SHA-1", salt, data);
    }

    public static void clear() {
        salt = null;
    }

    private static byte[] run(String algorithm, byte[] prefix, byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            if (prefix != null) {
                md.update(prefix);
            }
            return md.digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
