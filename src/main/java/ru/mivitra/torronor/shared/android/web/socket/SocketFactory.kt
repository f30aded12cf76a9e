/*
 * Builds TLS socket factories whose server certificate checks use the platform's default trust
 * store. The trust managers are resolved once per instance and reused for every SSLContext this
 * instance creates.
 */
package ru.mivitra.torronor.shared.android.web.socket

import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory

class SocketFactory {

    // Trust managers backed by the platform's default trust store
    private val trustManagers: Array<TrustManager> = TrustManagerFactory
        .getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }
        .trustManagers

    /**
     * Each call creates a new SSLContext, so repeated calls return separate factories. init must
     * run before socketFactory is read, because reading it from an uninitialised context throws
     * IllegalStateException.
     */
    @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
    fun getSslSocketFactory() = with(SSLContext.getInstance(PROTOCOL_TLS)) {
        init(null, trustManagers, SecureRandom())
        socketFactory!!
    }

    companion object {
        private const val PROTOCOL_TLS = "TLS"
    }
}
