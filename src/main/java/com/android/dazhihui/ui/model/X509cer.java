/*
 * Parses X.509 certificates into two static slots: setX509 takes a byte array and reports success,
 * while setCer takes a stream and returns nothing. A parse failure clears the slot, so no earlier
 * certificate survives a bad input.
 */
package com.android.dazhihui.ui.model;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/** Holds the trade server's certificate and the local root certificate that must sign it. */
public final class X509cer {
    public static X509Certificate x509cer;
    public static X509Certificate cer;

    public static boolean setX509(byte[] data) {
        try {
            x509cer = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(data));
            return true;
        } catch (CertificateException e) {
            x509cer = null;
            return false;
        }
    }

    public static void setCer(InputStream in) {
        try {
            // The stream is not closed here, so the caller must close it.
            cer = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        } catch (CertificateException e) {
            cer = null;
        }
    }
}
