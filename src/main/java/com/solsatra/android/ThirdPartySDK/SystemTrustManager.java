/*
 * Delegates certificate checks to the platform's default X509 trust manager, which is looked up
 * once at construction from a TrustManagerFactory initialized with the default key store. If no
 * such manager is found or the lookup throws, both check methods throw CertificateException and
 * getAcceptedIssuers returns an empty array, so every chain is rejected instead of accepted.
 */
package com.solsatra.android.ThirdPartySDK;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Validates certificates against the platform's default trust store.
 */
final class SystemTrustManager
  implements X509TrustManager
{
  final ThirdPartySDKSocketFactory factory;
  private final X509TrustManager systemTrustManager;
  
  SystemTrustManager(ThirdPartySDKSocketFactory factory)
  {
    this.factory = factory;
    this.systemTrustManager = getSystemTrustManager();
  }
  
  private static X509TrustManager getSystemTrustManager()
  {
    try
    {
      TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // Passing a null KeyStore makes the factory use the system's default set of trusted
      // certificates.
      trustManagerFactory.init((KeyStore) null);
      // The first X509 manager in the array is used, and any others are ignored.
      for (TrustManager trustManager : trustManagerFactory.getTrustManagers())
      {
        if (trustManager instanceof X509TrustManager) {
          return (X509TrustManager) trustManager;
        }
      }
    }
    catch (GeneralSecurityException e)
    {
      e.printStackTrace();
    }
    // This is also reached when the factory yields no X509 manager at all.
    return null;
  }
  
  public final void checkClientTrusted(X509Certificate[] chain, String authType)
    throws CertificateException
  {
    if (systemTrustManager == null) {
      throw new CertificateException("No system trust manager available");
    }
    systemTrustManager.checkClientTrusted(chain, authType);
  }
  
  public final void checkServerTrusted(X509Certificate[] chain, String authType)
    throws CertificateException
  {
    if (systemTrustManager == null) {
      throw new CertificateException("No system trust manager available");
    }
    systemTrustManager.checkServerTrusted(chain, authType);
  }
  
  public final X509Certificate[] getAcceptedIssuers()
  {
    return systemTrustManager != null ? systemTrustManager.getAcceptedIssuers() : new X509Certificate[0];
  }
}
