/*
 * Implements an X509TrustManager that hands server chain checks to the platform's default X509
 * trust manager. Empty arguments and any failure during the check come out as a
 * CertificateException.
 */
package com.tencent.qapmsdk.base.config;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class ChainTrustManager implements X509TrustManager {
 @Override
 public void checkClientTrusted(X509Certificate[] chain, String authType) {
     // The getClass calls only force a NullPointerException on a null chain or auth type; client
     // chains are otherwise accepted without any check.
     chain.getClass();
     authType.getClass();

 }

 @Override
 public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
     
        try {
         if (chain != null && chain.length != 0 && authType != null && authType.length() != 0) {
          // validate the chain against the platform's trusted roots
          defaultTrustManager().checkServerTrusted(chain, authType);
             } else {
          throw new IllegalArgumentException("null or zero-length parameter");
      }
        } catch (Exception e) {
      // This wraps the IllegalArgumentException above, lookup failures from defaultTrustManager
      // and the platform's own rejection, keeping the original as the cause.
      throw new CertificateException("error in validating certificate", e);           
        }
     
 }

 /**
  * A new factory is built on every call. Calling init with a null KeyStore loads the platform's
  * default trust anchors, and the first X509TrustManager it yields is used.
  */
 private static X509TrustManager defaultTrustManager() throws Exception {
     TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
     factory.init((KeyStore) null);
     for (TrustManager manager : factory.getTrustManagers()) {
         if (manager instanceof X509TrustManager) {
             return (X509TrustManager) manager;
         }
     }
     throw new IllegalStateException("no default X509TrustManager");
 }

 @Override
 public X509Certificate[] getAcceptedIssuers() {
     return new X509Certificate[0];
 }
}
