/*
 * Caches DNS results in SharedPreferences, storing each hostname's address list as a serialized
 * InetAddress array under the hostname key. Every read goes through cachedResolves, which
 * deserializes that array. fetch hands back only the first address. invalidate drops the first
 * address and stores the rest, so repeated invalidation moves through the cached addresses in
 * order.
 */
package ru.mivitra.torronor.lib.android.networking.dns.core

import android.content.SharedPreferences

import java.net.InetAddress

import timber.log.Timber

class SerialInternalDnsPrefsCache(private val sharedPreferences: SharedPreferences) : InternalDnsCache {

    override fun isCached(hostname: String?): Boolean {
        val result = cachedResolves(hostname).isNotEmpty()
        Timber.tag("OKHTTP/DNS").d("cache isCached $result")
        return result
    }

    override fun invalidate(hostname: String?) {
        val inetAddressList = cachedResolves(hostname)
        if (inetAddressList.isNotEmpty()) {
            val list = mutableListOf<InetAddress>()
            list.addAll(inetAddressList)
            // Removing the head makes the next address the one fetch returns. If only one address
            // was cached, an empty array is stored and isCached turns false.
            list.removeAt(0)
            store(hostname, list)
            Timber.tag("OKHTTP/DNS").d("cache updated $list")
        }
    }

    override fun store(hostname: String?, addresses: List<InetAddress>) {
        sharedPreferences
            .edit()
            .putString(hostname, ObjectSerializer.serialize(addresses.toTypedArray()))
            .apply()
    }

    override fun fetch(hostname: String?): List<InetAddress> {
        if (hostname == null) {
            return emptyList()
        }

        val addresses = cachedResolves(hostname)

        return if (addresses.isEmpty()) {
            addresses
        } else {
            listOf(addresses[0])
        }
    }

    private fun cachedResolves(hostname: String?): List<InetAddress> {
        // A missing key gives an empty list rather than null.
        return sharedPreferences
            .getString(hostname, null)
            ?.let { ObjectSerializer.deserialize(it) as Array<InetAddress>? }
            ?.toList()
            ?: emptyList()
    }

    companion object {

        const val UID = "torronor_dns_cache"
    }
}
