package com.tencent.qqlive.tvkplayer.api;

import java.security.cert.X509Certificate;

/**
 * Stand-in for TVKCKeyHelper of the TVK player SDK (not served by any registry), with the member a merged
 * runnable (app.playback.DispatchRunnable kind 6) calls: it keeps the certificate chain it is given; the
 * stand-in engine requests no video keys, so nothing signs with it.
 */
public class TVKCKeyHelper {
    private static volatile X509Certificate[] certificateChain;

    public static void updateCertificateChain(X509Certificate[] chain) {
        certificateChain = chain;
    }
}
