/*
 * Builds a fresh TLS SSLSocketFactory on each read of its property. The context uses the platform
 * default managers and a new SecureRandom.
 */
package ru.mivitra.components.commons.helpers.web.socket

import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

class SocketFactory {

    /**
     * The getter has no backing field, so every access creates and initialises a new SSLContext.
     * getInstance may throw NoSuchAlgorithmException and init may throw KeyManagementException.
     */
    @get:Throws(NoSuchAlgorithmException::class, KeyManagementException::class)
    val sslSocketFactory: SSLSocketFactory
        get() {

            val sslContext = SSLContext.getInstance("TLS")
            // Null trust managers make the context use the platform's default trust store
            sslContext.init(null, null, SecureRandom())

            return sslContext.socketFactory
        }
}
