package certs;

import okhttp3.internal.platform.Platform;
import okhttp3.internal.tls.CertificateChainCleaner;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

/**
 * Cleans certificate chains; the instance for a trust manager is supplied by the platform.
 */
public abstract class CertificateCleaner {

    /**
     * Each call asks for a new lookup; nothing is cached in this class.
     */
    public static CertificateCleaner get(X509TrustManager trustManager) {
        final CertificateChainCleaner cleaner = Platform.get().buildCertificateChainCleaner(trustManager);
        return new CertificateCleaner() {
            @Override
            public List<Certificate> check(List<Certificate> chain, String hostname)
                    throws SSLPeerUnverifiedException {
                return cleaner.clean(chain, hostname);
            }
        };
    }

    /**
     * Returns the cleaned certificate chain for {@code chain}.
     */
    public abstract List<Certificate> check(List<Certificate> chain, String hostname)
            throws SSLPeerUnverifiedException;
}
