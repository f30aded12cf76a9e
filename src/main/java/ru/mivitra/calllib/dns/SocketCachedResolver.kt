package ru.mivitra.calllib.dns

import java.util.concurrent.ConcurrentHashMap

import ru.mivitra.torronor.lib.android.networking.dns.core.PublicDnsResolver

import timber.log.Timber

/**
 * DNS resolver with socket address caching support.
 *
 * Provides:
 * - resolution of the host part of a socket string to an IP address, keeping the port
 * - in-memory cache of resolved hosts
 *
 */
internal class SocketCachedResolver(
    private val dnsResolver: PublicDnsResolver
) {
    companion object {
        private const val TAG = "SIP_CALL.SOCKETRESOLVER"
    }

    private val resolveCache = ConcurrentHashMap<String, String>()

    fun tryResolveSocketToIp(socket: String, reset: Boolean = false): String {
        Timber.tag(TAG).v("resolveSocketToIp($socket, $reset)")
        if (reset) {
            resolveCache.clear()
        }

        val (host: String, port: String?) = socket.getToHostPort()

        if (resolveCache.containsKey(host)) {
            val returnString = (resolveCache[host]).joinHostPort(port) ?: socket
            Timber.tag(TAG).v("resolveSocketToIp(): cache hit, $socket -> $returnString")
            return returnString
        }

        // Only the first address is used and cached; if none resolve, the socket string comes back
        // unchanged and nothing is cached, so the next call retries.
        val returnString: String = dnsResolver.resolve(host)
            .map { it.hostAddress }
            .firstOrNull()?.let {
                resolveCache[host] = it
                it.joinHostPort(port)
            } ?: socket

        Timber.tag(TAG).v("resolveSocketToIp(): cache missed, resolved $socket -> $returnString")
        return returnString
    }

    // IPv6 hosts (containing ':') are wrapped in brackets before the port is appended
    private fun String?.joinHostPort(port: String?): String? =
        if (port == null) this else when {
            // "fe80::1" with port "5060" becomes "[fe80::1]:5060".
            this != null && contains(':') -> "[$this]:$port"
            else -> "$this:$port"
        }

    /**
     * This function used to extract host:port from socket URI string.
     * It will not differentiate between IPv4 and IPv6.
     */
    private fun String.getToHostPort(): Pair<String, String?> {
        // The port is read after the last ']' so colons inside a bracketed IPv6 host are skipped:
        // "[::1]:5060" gives "5060", "sip.host" gives null.
        val port = substringAfterLast(']').substringAfterLast(':', "").ifEmpty { null }

        // Only the trailing ":port" is cut, so a bracketed host keeps its brackets.
        val host = when (port) {
            null -> this
            else -> this.substringBeforeLast(":$port")
        }

        return Pair(host, port)
    }
}
