/*
 * Builds a TLS SSLSocketFactory from optional trusted certificate streams and an optional BKS
 * client key store. createSocketFactory loads both and takes the first X509TrustManager from the
 * certificates. It wraps that manager in FallbackTrustManager, which checks server chains against
 * the platform trust store first and the loaded certificates second. Load failures in either
 * helper are printed and become null, so the factory still builds with only platform trust or with
 * null key managers.
 */
package app.network;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslSocketFactories {

    /**
     * 创建SSLSocketFactory
     *
     * @param inputStreams    信任的证书
     * @param keyStoreFile    keyStore文件
     * @param keyStorePassword keyStore的password
     * @return SSLSocketFactory
     */
    public static SSLSocketFactory createSocketFactory(InputStream[] inputStreams, InputStream keyStoreFile,
                                                       String keyStorePassword) {
        try {
            // A null result here, from no streams or from any certificate failing to load, leaves
            // the wrapper without a custom manager, so only platform trust applies.
            TrustManager[] x509TrustManagers = loadTrustManagers(inputStreams);
            KeyManager[] keyManagers = loadKeyManagers(keyStoreFile, keyStorePassword);
            SSLContext sc = SSLContext.getInstance("TLS");
            // 信任哪些证书
            sc.init(keyManagers, new TrustManager[]{new FallbackTrustManager(findX509TrustManager(x509TrustManagers))}, new SecureRandom());
            return sc.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            // Checked exceptions are rethrown unchecked, so callers need no try block;
            // KeyStoreException can come from the FallbackTrustManager constructor.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first X509TrustManager in the array, or null when there is none or no array.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] x509TrustManagers) {
        if (x509TrustManagers == null) {
            return null;
        }
        for (TrustManager trustManager : x509TrustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    private static KeyManager[] loadKeyManagers(InputStream keyStoreFile, String keyStorePassword) {
        if (keyStoreFile == null || keyStorePassword == null) {
            return null;
        }
        try {
            // BKS is a provider-specific store type; if no installed provider supplies it,
            // getInstance throws and the method returns null.
            KeyStore keyStore = KeyStore.getInstance("BKS");
            keyStore.load(keyStoreFile, keyStorePassword.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm
                    ());
            // The same password both opens the store and unlocks its private keys, so each key
            // must use the store's password.
            keyManagerFactory.init(keyStore, keyStorePassword.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException | CertificateException |
                IOException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    private static TrustManager[] loadTrustManagers(InputStream... inputStreams) {
        if (inputStreams == null || inputStreams.length <= 0) {
            return null;
        }

        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store; KeyStore rejects setCertificateEntry until
            // the store has been loaded.
            keyStore.load(null);

            int index = 0;
            for (InputStream certificate : inputStreams) {
                // Aliases are the stream positions as strings, so three streams give entries 0, 1
                // and 2 and none overwrite another.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                // Each stream is closed once its certificate has been parsed, and a failed close
                // does not stop the loop.
                try {
                    if (certificate != null)
                        certificate.close();
                } catch (IOException e) {
                    // 忽略关闭异常
                }
            }

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory
                    .getDefaultAlgorithm());
            // The factory is seeded only with these certificates, so the resulting managers trust
            // chains anchored at them.
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (NoSuchAlgorithmException | CertificateException | KeyStoreException e) {
            // Any failure here drops every certificate, not just the bad one, because the method
            // returns null.
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    private static class FallbackTrustManager implements X509TrustManager {
        private X509TrustManager systemTrustManager;
        private X509TrustManager customTrustManager;

        public FallbackTrustManager(X509TrustManager loadTrustManager) throws KeyStoreException,
                NoSuchAlgorithmException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory
                    .getDefaultAlgorithm());
            // Casting null to KeyStore selects that overload, and a null store makes the factory
            // use the platform's default trust anchors.
            factory.init((KeyStore) null);

            systemTrustManager = findX509TrustManager(factory.getTrustManagers());

            customTrustManager = loadTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String authType) throws
                CertificateException {
            try {
                // The platform check runs first; a chain it accepts returns here without
                // consulting the custom manager.
                systemTrustManager.checkServerTrusted(x509Certificates, authType);
            } catch (CertificateException e) {
                // Any CertificateException from the custom manager propagates, so the chain is
                // rejected only when both managers reject it; with no custom manager it is rejected.
                if (customTrustManager == null) {
                    throw e;
                }
                customTrustManager.checkServerTrusted(x509Certificates, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
