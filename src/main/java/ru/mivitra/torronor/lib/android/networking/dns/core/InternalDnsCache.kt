package ru.mivitra.torronor.lib.android.networking.dns.core

import java.net.InetAddress

/**
 * The app's own cache of resolved host addresses.
 */
interface InternalDnsCache {
    fun isCached(hostname: String?): Boolean
    fun invalidate(hostname: String?)
    fun store(hostname: String?, addresses: List<InetAddress>)
    fun fetch(hostname: String?): List<InetAddress>
}
