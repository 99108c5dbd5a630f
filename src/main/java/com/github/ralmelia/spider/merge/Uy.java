package com.github.ralmelia.spider.merge;

import javax.net.ssl.X509TrustManager;

/**
 * The TLS sockets of the request helper, under the name that some files use.
 */
public class Uy extends TlsSocketFactory {
    public static final X509TrustManager Q = TRUST_MANAGER;

    public Uy(X509TrustManager trustManager) {
        super(trustManager);
    }
}
