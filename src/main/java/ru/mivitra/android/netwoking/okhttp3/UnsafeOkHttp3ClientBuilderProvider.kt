/*
 * Builds an OkHttpClient.Builder whose TLS connections use a socket factory from a freshly
 * initialized SSLContext. Both certificate checks and hostname checks are handed to the platform's
 * default implementations. provide() creates the trust manager and hostname verifier, initializes
 * the context with that single trust manager and no key managers, then gives the builder the same
 * trust manager alongside the factory. Each call returns a new builder, so callers can add their
 * own settings before building.
 */
package ru.mivitra.android.netwoking.okhttp3

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

/**
 * Сертификат и имя хоста проверяются штатными средствами платформы
 */
class UnsafeOkHttp3ClientBuilderProvider : OkHttp3ClientBuilderProvider {

    override fun provide(): OkHttpClient.Builder {

        val trustAllCerts = arrayOf(TrustAllX509TrustManager())

        val hostnameVerifier = AlwaysTrueHostNameVerifier()

        // Passing null for key managers means no client certificate is offered. The array holds
        // exactly one trust manager, which is why index 0 is used below.
        val sslContext = SSLContext.getInstance("SSL").apply {
            init(null, trustAllCerts, SecureRandom())
        }

        val sslSocketFactory = sslContext.socketFactory

        // OkHttp needs the trust manager that backs the factory, so trustAllCerts[0] must be the
        // same object passed to init above.
        return OkHttpClient.Builder()
            .sslSocketFactory(sslSocketFactory, trustAllCerts[0])
            .hostnameVerifier(hostnameVerifier)
    }

    private class TrustAllX509TrustManager : X509TrustManager {

        /**
         * Initializing the factory with a null KeyStore loads the platform's default trust
         * anchors. first() throws NoSuchElementException if no X509TrustManager is returned.
         */
        private val default: X509TrustManager = TrustManagerFactory
            .getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .run { init(null as KeyStore?); trustManagers.filterIsInstance<X509TrustManager>().first() }

        /**
         * Each check is delegated unchanged, so any exception from the default manager reaches the
         * caller and fails the handshake.
         */
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) =
            default.checkClientTrusted(chain, authType)

        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) =
            default.checkServerTrusted(chain, authType)

        override fun getAcceptedIssuers(): Array<X509Certificate> = default.acceptedIssuers
    }

    private class AlwaysTrueHostNameVerifier : HostnameVerifier {

        override fun verify(hostname: String, session: SSLSession): Boolean {
            // Returns whatever the platform default verifier decides for this hostname and
            // session.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }

}
