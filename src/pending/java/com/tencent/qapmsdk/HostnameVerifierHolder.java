/*
 * Holds one replaceable hostname verifier shared by the process, and hands back the built-in
 * default whenever the stored verifier is null.
 */
package com.tencent.qapmsdk;

import javax.net.ssl.HostnameVerifier;

public final class HostnameVerifierHolder {
    public static final HostnameVerifierHolder instance = new HostnameVerifierHolder();
    public static final HostnameVerifier defaultVerifier = new DefaultHostnameVerifier();

    public static HostnameVerifier verifier = defaultVerifier;

    public final void setVerifier(HostnameVerifier hostnameVerifier) {
        synchronized (HostnameLock.class) {
            verifier = hostnameVerifier;
        }
    }

    public final HostnameVerifier getVerifier() {
        HostnameVerifier current = verifier;
        // Setting null therefore restores the default without losing the default object.
        return current == null ? defaultVerifier : current;
    }
}
