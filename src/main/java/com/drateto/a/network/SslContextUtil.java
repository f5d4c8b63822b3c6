/*
 * String and TLS helpers. One compares two non-empty strings, and one pulls a dotted host out of a
 * URL with a regex. The last builds an SSLContext whose server check tests the chain and auth
 * type, then each certificate's dates, then the platform's default X509 trust manager.
 * createSslContext can return null, so callers must handle a null context.
 */
package com.drateto.a.network;

import android.text.TextUtils;
import android.util.Log;

import java.io.PrintStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SslContextUtil {

    public static boolean equalsNonEmpty(final String source, final String target) {
        // Null or empty on either side gives false, so two empty strings do not match.
        if (TextUtils.isEmpty(target) || TextUtils.isEmpty(source)) {
            return false;
        }
        return source.equals(target);
    }

    public static String extractHost(final String url) {
        final Pattern p = Pattern.compile("(?<=//|)((\\w)+\\.)+\\w+");
        final Matcher m = p.matcher(url);
        if (m.find()) {
            final PrintStream out = System.out;
            m.group();
            return m.group();
        }
        return "";
    }

    /**
     * 创建 TLS 上下文：服务端证书由系统默认信任库校验，并检查有效期。
     */
    public static SSLContext createSslContext() {
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("TLS");
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore loads the system's default trust store.
            factory.init((KeyStore) null);
            X509TrustManager systemTrustManager = null;
            // Takes the first X509TrustManager. If there is none, defaultTrustManager stays null
            // and every server check below fails.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    systemTrustManager = (X509TrustManager) manager;
                    break;
                }
            }
            final X509TrustManager defaultTrustManager = systemTrustManager;
            X509TrustManager trustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(final X509Certificate[] chain, final String authType) {
                }

                @Override
                public void checkServerTrusted(final X509Certificate[] chain, final String authType)
                        throws CertificateException {

                    // An empty chain or auth type is rejected before any date check.
                    if (chain == null || chain.length == 0) {
                        Log.e("SSLContextUtil","Certificate chain is invalid");
                        throw new CertificateException("Certificate chain is invalid");
                    }
                    if (authType == null || authType.length() == 0) {
                        Log.e("SSLContextUtil","Authentication type is invalid");
                        throw new CertificateException("Authentication type is invalid");
                    }
                    for (X509Certificate cert : chain) {
                        // Every certificate in the chain, the CA included, must be within its
                        // validity dates now, or checkValidity throws.
                        cert.checkValidity();
                    }
                    if (defaultTrustManager == null) {
                        throw new CertificateException("No default trust manager");
                    }
                    // The default manager makes the final decision on the chain and its trust
                    // anchor.
                    defaultTrustManager.checkServerTrusted(chain, authType);
                }
                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return null;
                }
            };

            // Null key managers mean no client certificate is offered.
            sc.init(null, new TrustManager[] { trustManager }, new SecureRandom());
        } catch (Exception e) {
            // Any exception is printed and sc is still returned. It is null if getInstance failed,
            // or uninitialized if a later step failed.
            e.printStackTrace();
        }
        return sc;
    }
}
