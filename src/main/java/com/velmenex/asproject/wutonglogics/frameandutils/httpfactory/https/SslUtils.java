/*
 * Builds a TLS socket factory that trusts only the given certificates and, when a BKS key store
 * and its password are given, also presents a client certificate. getSslSocketFactory prepares
 * trust managers and key managers separately and passes both to one SSLContext. Either array may
 * be null, and SSLContext.init then uses the platform default for that part. Any failure is
 * rethrown unchecked, so setup stops at once.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.https;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * 自签名证书：只信任给定的证书；有客户端证书（bks）时同时做双向认证
 */
public class SslUtils {

    public static SSLSocketFactory getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            TrustManager[] trustManagers = prepareTrustManager(certificates);
            KeyManager[] keyManagers = prepareKeyManager(bksFile, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, trustManagers, null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // The cause is kept so the real certificate or password error stays visible.
            throw new IllegalStateException("证书初始化失败", e);
        }
    }

    private static TrustManager[] prepareTrustManager(InputStream... certificates) throws Exception {
        // No certificates gives null, so the system's default trust is used rather than an empty
        // store.
        if (certificates == null || certificates.length <= 0) {
            return null;
        }
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty key store, so only the certificates added below are
        // trusted.
        keyStore.load(null);
        int index = 0;
        for (InputStream certificate : certificates) {
            Certificate cert = certificateFactory.generateCertificate(certificate);
            // Aliases are the positions "0", "1", …, giving each certificate its own entry; a
            // repeated alias would replace the earlier one.
            keyStore.setCertificateEntry(Integer.toString(index++), cert);
            // Each certificate stream is closed here once read, while the bks stream in
            // prepareKeyManager is left open.
            certificate.close();
        }
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        return trustManagerFactory.getTrustManagers();
    }

    private static KeyManager[] prepareKeyManager(InputStream bksFile, String password) throws Exception {
        // Both the file and the password are needed; without either, no client certificate is
        // offered.
        if (bksFile == null || password == null) {
            return null;
        }
        KeyStore clientKeyStore = KeyStore.getInstance("BKS");
        clientKeyStore.load(bksFile, password.toCharArray());
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The same password unlocks the store and the private keys inside it.
        keyManagerFactory.init(clientKeyStore, password.toCharArray());
        return keyManagerFactory.getKeyManagers();
    }
}
