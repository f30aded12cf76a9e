package ru.mivitra.torronor.lib.android.networking.dns.core

import java.net.InetAddress

import okhttp3.Dns

import timber.log.Timber

/**
 * An OkHttp Dns that answers from dnsCache when an entry exists. On a miss it resolves through
 * PublicDnsResolver, which may return an empty list, and stores the result in dnsCache.
 */
class CachingDnsResolver(private val dnsCache: InternalDnsCache) : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        return if (dnsCache.isCached(hostname)) {
            dnsCache.fetch(hostname).also {
                Timber.tag("OKHTTP/DNS").i("QuickResolver: resolving by the app internal cache $hostname => $it")
            }
        } else {
            val resolved = PublicDnsResolver().resolve(hostname)
            dnsCache.store(hostname, resolved)
            Timber.tag("OKHTTP/DNS").i("QuickResolver: fallback to the system dns, caching the response $hostname => $resolved")
            return resolved
        }
    }
}
