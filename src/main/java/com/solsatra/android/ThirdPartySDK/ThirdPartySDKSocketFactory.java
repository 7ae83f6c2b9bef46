/*
 * Builds an Apache HttpClient whose HTTPS sockets come from a TLS SSLContext rather than from the
 * parent factory. getNewHttpClient registers plain http on port 80 and this factory for https on
 * port 443, under a thread-safe connection manager using HTTP/1.1 and UTF-8 content. If any step
 * throws, it falls back to a plain DefaultHttpClient with library defaults, so callers always
 * receive a client.
 */
package com.solsatra.android.ThirdPartySDK;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;

public class ThirdPartySDKSocketFactory extends SSLSocketFactory
{
    /**
     * Created with each instance; getInstance throws NoSuchAlgorithmException if TLS is
     * unavailable, which is why the constructor declares that exception.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    /**
     * Private, so only getNewHttpClient creates one. The truststore goes to the parent class,
     * while both createSocket overrides take their sockets from sslContext.
     */
    private ThirdPartySDKSocketFactory(KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        super(truststore);
        // Default trust managers: server certificates are checked against the system store
        sslContext.init(null, null, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException {
        // Layers TLS over a socket that is already connected, as when tunnelling through a proxy;
        // host and port name the server for the TLS session.
        return sslContext.getSocketFactory().createSocket(socket, host, port,
                autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    public static HttpClient getNewHttpClient() {
        DefaultHttpClient client;
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore
                    .getDefaultType());
            // load(null, null) initialises the keystore as empty; a KeyStore must be loaded before
            // it can be used.
            trustStore.load(null, null);

            SSLSocketFactory sf = new ThirdPartySDKSocketFactory(trustStore);
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            BasicHttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http",
                    PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            // The thread-safe manager lets one client serve requests from several threads.
            ThreadSafeClientConnManager connManager = new ThreadSafeClientConnManager(
                    params, registry);
            System.out.println("return DefaultHttpClient(ccm, params)");
            client = new DefaultHttpClient(connManager, params);
        } catch (Exception e) {
            System.out.println("return DefaultHttpClient()");
            client = new DefaultHttpClient();
        }
        return client;
    }
}
