/*
 * X509TrustManager that forwards client checks, server checks and the accepted-issuer list to the
 * platform's default X509 trust manager. It holds no state, so every call looks that manager up
 * again through platformTrustManager.
 */
package com.flurry.android;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class B implements X509TrustManager {
    B() {
    }

    // validation is delegated to the platform's default trust store
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        // Reached when the factory yields no X509 manager, so a check fails rather than passing
        // silently.
        throw new CertificateException("No platform trust manager available");
    }

    public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        platformTrustManager().checkClientTrusted(x509CertificateArr, str);
    }

    public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        platformTrustManager().checkServerTrusted(x509CertificateArr, str);
    }

    public final X509Certificate[] getAcceptedIssuers() {
        try {
            return platformTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            // getAcceptedIssuers cannot throw a checked exception, so a lookup failure becomes an
            // empty issuer list.
            return new X509Certificate[0];
        }
    }
}
