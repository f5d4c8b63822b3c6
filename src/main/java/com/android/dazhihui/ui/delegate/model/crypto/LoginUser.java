/*
 * Keeps the certificate session in static fields, so every caller in the process shares one
 * session. getEncryptedKey needs a saved certificate and stores the client half that
 * decryptSessionKey later hashes, so it must come first. encrypt and decrypt need setSessionKey to
 * have been called. clear drops the keys, and reset also drops the certificate. Most failures come
 * back as null or false rather than as exceptions.
 */
package com.android.dazhihui.ui.delegate.model.crypto;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * State of the certificate session: the server certificate, the client key pair and the session
 * key. Keys travel under RSA/PKCS#1; bodies are AES-128/CBC with the packet counter starting the
 * IV; the session key is MD5(client half ‖ server half ‖ key text).
 */
public final class LoginUser {
    private static String certificate;
    private static CertInfo.SmKey keyPair;
    private static byte[] clientKey;
    private static byte[] sessionKey;

    /**
     * Parses the text's bytes in the platform default charset and throws when they are not a
     * certificate.
     */
    private static X509Certificate toCertificate(String text) throws GeneralSecurityException {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(text.getBytes()));
    }

    /**
     * Never returns false: a certificate not signed by the root's key, or text that cannot be
     * parsed, throws instead.
     */
    public static boolean verifyCertificate(String rootText, String cert) throws GeneralSecurityException {
        toCertificate(cert).verify(toCertificate(rootText).getPublicKey());
        return true;
    }

    /**
     * Checks validity against the current clock. An expired, not yet valid or unparseable
     * certificate gives false.
     */
    public static boolean checkCertificate(String cert) {
        try {
            toCertificate(cert).checkValidity();
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    public static void saveCertificate(String cert) {
        certificate = cert;
    }

    public static String getCertificate() {
        return certificate;
    }

    public static CertInfo.SmKey getKeyPair() {
        // Made once, on the first call, and kept for the process even through clear and reset. If
        // generation fails, the call returns null and the next call tries again.
        if (keyPair == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024);
                KeyPair pair = generator.generateKeyPair();
                keyPair = new CertInfo.SmKey(pair.getPublic(), pair.getPrivate());
            } catch (GeneralSecurityException e) {
                return null;
            }
        }
        return keyPair;
    }

    /** A fresh client key half, encrypted with the server certificate's key, in Base64. */
    public static String getEncryptedKey() {
        if (certificate == null) {
            return null;
        }
        try {
            // Each call replaces the stored half, so decryptSessionKey pairs with the most recent
            // call.
            clientKey = new byte[16];
            new SecureRandom().nextBytes(clientKey);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, toCertificate(certificate).getPublicKey());
            return Base64.getEncoder().encodeToString(cipher.doFinal(clientKey));
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    public static byte[] decryptSessionKey(String cert, byte[] encryptedKey, byte[] keyText) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, getKeyPair().privateKey);
            byte[] serverKey = cipher.doFinal(encryptedKey);
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(clientKey);
            md.update(serverKey);
            // digest(keyText) feeds keyText last, after the client and server halves. The result
            // is a 16-byte MD5 value, which is the AES-128 key length used by run.
            return md.digest(keyText);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setSessionKey(byte[] key) {
        sessionKey = key;
    }

    public static byte[] getSessionKey() {
        return sessionKey;
    }

    public static byte[] encrypt(byte[] data, int counter) {
        return run(Cipher.ENCRYPT_MODE, data, counter);
    }

    public static byte[] decrypt(byte[] data, int counter) {
        return run(Cipher.DECRYPT_MODE, data, counter);
    }

    private static byte[] run(int mode, byte[] data, int counter) {
        try {
            byte[] iv = new byte[16];
            // The counter fills the first four IV bytes, low byte first, and the other twelve stay
            // zero. For example, counter 0x01020304 gives the IV 04 03 02 01 followed by twelve
            // zero bytes.
            for (int i = 0; i < 4; i++) {
                iv[i] = (byte) (counter >>> (8 * i));
            }
            // Without padding, the data length must be a multiple of 16 or the call returns null.
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(mode, new SecretKeySpec(sessionKey, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Also reached when no session key has been set, so encrypt and decrypt return null
            // before setSessionKey.
            return null;
        }
    }

    /** Ends the session; the certificate and key pair stay. */
    public static void clear() {
        sessionKey = null;
        clientKey = null;
    }

    /** Forgets everything, as after a new connection. */
    public static void reset() {
        clear();
        certificate = null;
    }
}
