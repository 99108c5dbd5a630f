package com.github.ralmelia.spider.merge;

import javax.net.ssl.X509TrustManager;

/** A TLS socket factory whose context trusts what the given trust manager trusts. */
public class TrustManagerSocketFactory extends TlsSocketFactory {

    /** Trusts what the platform's trust store trusts. */
    public static final X509TrustManager trustManager = TRUST_MANAGER;

    public TrustManagerSocketFactory(X509TrustManager manager) {
        super(manager);
    }
}
