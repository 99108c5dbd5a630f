package com.github.ralmelia.spider.merge;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/** A TLS socket factory whose context trusts what the given trust manager trusts. */
public class TrustManagerSocketFactory extends TlsSocketFactory {

    /** Trusts what the platform's trust store trusts. */
    public static final X509TrustManager trustManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            TRUST_MANAGER.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            TRUST_MANAGER.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return TRUST_MANAGER.getAcceptedIssuers();
        }
    };

    public TrustManagerSocketFactory(X509TrustManager manager) {
        super(manager);
    }
}
