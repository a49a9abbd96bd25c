/*
 * Collects certificates and public-key hashes in static lists and builds one lazily cached
 * SSLSocketFactory from them. Certificates given as asset paths (certs) or as Base64 text
 * (certsByApm) are parsed into a static in-memory KeyStore, and a TrustManagerFactory over that
 * store validates server chains. When any key hash was added, PubKeyTrustManager also requires a
 * pinned key somewhere in the validated chain. With no custom material, or no key store,
 * ChainTrustManager's platform validation is used instead. A factory passed to
 * setCustomSSLSocketFactory overrides everything, and adds made after the first successful
 * getFactory call have no effect because the built factory is cached.
 */
package com.tencent.qapmsdk.base.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;

import com.tencent.qapmsdk.base.meta.BaseInfo;
import com.tencent.qapmsdk.common.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.collections.l_2;
import kotlin.reflect.t_2;

public final class ApmCertConfig {
   
   public static final ApmCertConfig INSTANCE = new ApmCertConfig();

   private static final String TAG = "QAPM_base_CertConfig";

   /**
    * Asset paths, each opened through BaseInfo.context's assets when the factory is built;
    * duplicates are kept.
    */
   private static final ArrayList<String> certs = new ArrayList<String>();

   /**
    * Base64 certificate text; addCertByApm skips duplicates, unlike addCert.
    */
   private static final ArrayList<String> certsByApm = new ArrayList<String>();

   /**
    * Base64 SHA-256 hashes. A server chain passes PubKeyTrustManager when it validates and the key
    * hash of any of its certificates is in this list.
    */
   private static final ArrayList<String> pubKeys = new ArrayList<String>();
  
   /**
    * Created and loaded empty in the static block. It stays null if that fails, which makes
    * getSSLSocketFactory fall back to platform validation.
    */
   private static KeyStore keyStore = null;

   /**
    * SHA-256 from the static block; while it is null, addPubKey adds nothing.
    */
   private static MessageDigest digest = null;
  
   /**
    * When non-null, getFactory returns this and builds nothing.
    */
   private static SSLSocketFactory userSocketFactory;

   /**
    * Set by the first getFactory call that builds successfully and reused after that.
    */
   private static SSLSocketFactory apmSocketFactory;

   private ApmCertConfig() {
    	
   }    
   
   public static final void addAllCert(List<String> certs2) {
        if (certs2 != null) {
      certs.addAll(certs2);
        }
    }

    /**
     * Each element goes through addPubKey, so the list stores hashes, not raw bytes. The bytes
     * must be encoded public keys to match what PubKeyTrustManager hashes from the chain.
     */
    public static final void addAllPubKey(List<byte[]> pubKeys2) {
     if (pubKeys2 != null) {
         Iterator iterator = l_2.T((Collection) pubKeys2).iterator();
         while(iterator.hasNext()) {
       byte[] cert = (byte[])iterator.next();
       addPubKey(cert);
         }
     }
    }
    
    public static final void addCert(String cert) {
     if (cert != null) {
   certs.add(cert);
     }
    }
    
    public static final void addCertByApm(String cert) {
     if (cert != null && !certsByApm.contains((Object)cert)) {
   certsByApm.add(cert);
     }
    }
    
    /**
     * Hashes the bytes with SHA-256, Base64-encodes the 32-byte sum and stores the result after
     * the r0 call. The check path repeats these exact steps on each chain key, so the same key
     * yields the same string.
     */
    public static final void addPubKey(byte[] cert) {
     if (cert != null) {
   try {
        MessageDigest messageDigest = digest;
        byte[] sum = messageDigest != null?messageDigest.digest(cert):null;
        if (sum != null) {
      String pubKey = Base64.encodeToString(sum, 0);
      pubKey.getClass();

      pubKeys.add(kotlin.text.l_2.r0(pubKey).toString());
        }
    } catch (Exception e) {
        // The key is then not added, and the remaining keys in addAllPubKey still proceed.
        Logger.INSTANCE.w(new String[]{TAG, "add pubKey failed, e = " + e});
    }
     }
    }
    
    /**
     * Initialises the given context with only a ChainTrustManager, no key managers and the default
     * random source.
     */
    private final SSLSocketFactory getDefaultFactory(SSLContext sslContext) throws KeyManagementException {
      sslContext.init(null , new TrustManager[]{(TrustManager)(new ChainTrustManager())}, null);
        SSLSocketFactory socketFactory = sslContext.getSocketFactory();
        socketFactory.getClass();

        return socketFactory;
    }
    
    /**
     * Asset and Base64 certificates go into the key store. When key hashes exist, a pinning trust
     * manager that also validates the chain is used.
     */
    private final SSLSocketFactory getSSLSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
   SSLContext sslContext = SSLContext.getInstance("TLS");
   sslContext.getClass();
   // Any non-empty list selects the custom path.
   boolean customCertsEmpty = certs.isEmpty() && pubKeys.isEmpty() && certsByApm.isEmpty();
     if(customCertsEmpty){
      return getDefaultFactory(sslContext);
    }else{
      TrustManager[] trustManagerFactory = null;
        // A failed key store setup leaves keyStore null, so every added certificate and pin is
        // ignored.
        if (keyStore == null) {
      return getDefaultFactory(sslContext);
        } else {
      // Only with certificates is the key store filled and a factory built. With pins alone,
      // trustManagerFactory stays null and PubKeyTrustManager later validates against platform
      // roots.
      if (certs.size() > 0 || certsByApm.size() > 0) {
          Iterator iterator = certs.iterator();
          while(iterator.hasNext()) {
        String cert = (String)iterator.next();
        // Runs on every build against the shared store, with the string itself as the alias, so
        // the same name replaces its earlier entry.
        INSTANCE.loadCert(cert, true);
          }

          iterator = certsByApm.iterator();
          while(iterator.hasNext()) {
        String cert = (String)iterator.next();
        INSTANCE.loadCert(cert, false);
          }

          String algorithm = TrustManagerFactory.getDefaultAlgorithm();
          algorithm.getClass();

          
             	try {
                  TrustManagerFactory factory = TrustManagerFactory.getInstance(algorithm);
        // The store holds only the loaded certificates, so these managers accept chains anchored
        // in them rather than in the platform roots.
        factory.init(keyStore);
        trustManagerFactory = factory.getTrustManagers();
            } catch (Exception e) {
                // trustManagerFactory then stays null, leaving the array below empty.
                Logger.INSTANCE.e(TAG, "TrustManagerFactory init failed");
            }
      }

        	   // One slot for each factory trust manager. With pinned keys, the array is replaced
        	   // by the pinner alone, which first validates the chain against those managers.
        	   int length = trustManagerFactory != null?trustManagerFactory.length:0;

      TrustManager[] trustManager = new TrustManager[length];
      if (trustManagerFactory != null && !(trustManagerFactory.length == 0)) {
          System.arraycopy(trustManagerFactory, 0, trustManager, 0, trustManagerFactory.length);
      }

      if (pubKeys.size() > 0) {
          trustManager = new TrustManager[]{(TrustManager)(new PubKeyTrustManager(trustManagerFactory))};
      }

      try {
          // A failure is only logged, and the code still asks the context for its socket factory.
          sslContext.init(null, trustManager, null);
           } catch (Exception e) {
        Logger.INSTANCE.w(new String[]{TAG, "init ssl failed, " + e});
        }

      SSLSocketFactory socketFactory = sslContext.getSocketFactory();
      socketFactory.getClass();

        	   return socketFactory;
        }
    }
    }
    
    /**
     * With inAsset true the string is an asset path opened through BaseInfo.context; otherwise it
     * is Base64 text decoded in memory. Either way one X.509 certificate is parsed and stored
     * under the string as its alias. A missing asset, bad Base64 or parse error is logged and that
     * entry is skipped, so the other entries still load.
     */
    private final void loadCert(String alias, boolean inAsset) {
     if (alias != null) {
   KeyStore store = keyStore;
   if (store != null) {
       try {
     CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
     certificateFactory.getClass();

            InputStream inputStream;
            if (inAsset) {
          Context context = BaseInfo.context;
          AssetManager assets = context != null?context.getAssets():null;
          inputStream = assets != null?assets.open(alias):null;
            } else {
          inputStream = new ByteArrayInputStream(Base64.decode(alias, 0));
            }
            // This happens when no context or asset manager exists, and the entry is skipped
            // without logging.
            if (inputStream == null) {
          return;
            }

            InputStream input = inputStream;
            Throwable cause = null;

     try {
         Certificate caInput = certificateFactory.generateCertificate(input);
         caInput.getClass();

          store.setCertificateEntry(alias, caInput);
     } catch (Throwable t) {
            // The throwable is recorded so the finally block can pass it to t_2.r together with
            // the stream.
            cause = t;
            throw t;
            } finally {
       t_2.r(inputStream, cause);
     }

        } catch (Exception e) {
      Logger.INSTANCE.exception(TAG, "not found " + alias + ", ", e);
        }

   }
     }
    }
    
    /**
     * If building throws, apmSocketFactory stays null and the next call tries again.
     */
    public final SSLSocketFactory getFactory() throws KeyManagementException, NoSuchAlgorithmException {

     SSLSocketFactory customFactory = userSocketFactory;
     if (customFactory != null) {
   return customFactory;
     } else {
   if (apmSocketFactory == null) {
       apmSocketFactory = getSSLSocketFactory();
   }

   SSLSocketFactory socketFactory = apmSocketFactory;
   socketFactory.getClass();

   return socketFactory;
     }
      
    }
    
    /**
     * Returns the first X509TrustManager among the key-store managers. With null, an empty array
     * or none of that type, it uses the platform's default-anchor manager, so pin-only setups
     * still get chain validation.
     */
    private static X509TrustManager platformTrustManager(TrustManager[] managers) throws Exception {
        if (managers != null) {
            for (TrustManager m : managers) {
                if (m instanceof X509TrustManager) return (X509TrustManager) m;
            }
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager m : factory.getTrustManagers()) {
            if (m instanceof X509TrustManager) return (X509TrustManager) m;
        }
        throw new CertificateException("no X509TrustManager");
    }

    /**
     * A null argument is ignored, so a factory once set cannot be cleared here.
     */
    public static final void setCustomSSLSocketFactory(SSLSocketFactory factory) {
     if (factory != null) {
   userSocketFactory = factory;
     }
    }

    static {
     // Calling load(null, null) initialises an empty store; an unloaded KeyStore would reject
     // setCertificateEntry.
     try {
   keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
   KeyStore store = keyStore;
   if (store != null) {
       store.load(null, null);
   }
      } catch (Exception e) {
   Logger.INSTANCE.e("init keyStore fail");
     }

     try {
   digest = MessageDigest.getInstance("SHA-256");
      } catch (Exception e) {
   Logger.INSTANCE.e("init SHA-256 fail");
     }
    }
    
    // Accepts a validated chain when the SHA-256 hash of any certificate's public key is pinned.
    public static final class PubKeyTrustManager implements X509TrustManager {

   /**
    * Key-store managers from getSSLSocketFactory, or null from the no-argument constructor, which
    * sends validation to platform roots.
    */
   private final TrustManager[] managers;

   public PubKeyTrustManager() {
       this(null);
   }

   PubKeyTrustManager(TrustManager[] managers) {
       this.managers = managers;
   }
   
   @Override
   public void checkClientTrusted(X509Certificate[] chain, String authType) {
   }
   
   /**
    * The chain must first pass platformTrustManager validation. Then the public key of each
    * certificate, from index 0 to the last, is hashed as in addPubKey, and the first match
    * returns. For example, a three-certificate chain whose key at index 1 is pinned returns when i
    * is 1.
    */
   @Override
   public void checkServerTrusted(X509Certificate[] chain, final String authType) throws CertificateException {
   
  
         try {
       if (chain != null && chain.length != 0 && authType != null && authType.length() != 0) {
           platformTrustManager(managers).checkServerTrusted(chain, authType);
           // The chain is non-empty here, so last is at least 0 and the loop runs once per index.
           int i = 0; final int last = chain.length - 1;
           if (i <= last) {
         while(true) {
             Certificate certificate;
             try {
           certificate = (Certificate)chain[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new NoSuchElementException(e.getMessage());
        }

        try {
            if (false) {
          throw (NoSuchAlgorithmException) null;
            }
            MessageDigest messageDigest = digest;
            String pubKey = Base64.encodeToString(messageDigest != null?messageDigest.digest(certificate.getPublicKey().getEncoded()):null, 0);
            pubKey.getClass();

            // The same r0 step that addPubKey applies is used here, so the stored and computed
            // strings are comparable.
            if (pubKeys.contains(kotlin.text.l_2.r0(pubKey).toString())) {
          return;
            }
        } catch (NoSuchAlgorithmException e) {
            Logger.INSTANCE.e(new String[]{TAG, "checkServerTrusted error:" + e});
        }
        	
        if (i == last) {
            break;
        }

        ++i;
        }
           }

           // Reached only when the chain validated but no key in it is pinned.
           throw new CertificateException("not found certificate");
       } else {
           throw new IllegalArgumentException("null or zero-length parameter");
       }
         } catch (Exception e) {
       // This also wraps the inner CertificateException and the IllegalArgumentException, so
       // callers get this message with the real cause attached.
       throw new CertificateException("error in validating certificate", e);
         }

     
   }
   
   @Override
   public X509Certificate[] getAcceptedIssuers() {
       return new X509Certificate[0];
   }

    }
}
