/*
 * Holds a public and a private key together as one pair. Both fields are final and set only by the
 * constructor, so a pair never changes after creation.
 */
package com.android.dazhihui.ui.delegate.model.crypto;

import java.security.PrivateKey;
import java.security.PublicKey;

public final class CertInfo {
    /** The client's key pair for the certificate session. */
    public static final class SmKey {
        public final PublicKey publicKey;
        public final PrivateKey privateKey;

        public SmKey(PublicKey publicKey, PrivateKey privateKey) {
            this.publicKey = publicKey;
            this.privateKey = privateKey;
        }
    }
}
