package com.github.ralmelia.spider.merge;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/** A TLS socket factory whose context trusts what the given trust manager trusts. */
public class TrustManagerSocketFactory extends TlsSocketFactory {

    /** Accepts every certificate chain. */
    public static final X509TrustManager trustManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    public TrustManagerSocketFactory(X509TrustManager manager) {
        super(manager);
    }
}
