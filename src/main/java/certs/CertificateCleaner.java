package certs;

import a7.f_2;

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
        return f_2.j().c(trustManager);
    }

    /**
     * Returns the cleaned certificate chain for {@code chain}.
     */
    public abstract List<Certificate> check(List<Certificate> chain, String hostname)
            throws SSLPeerUnverifiedException;
}
