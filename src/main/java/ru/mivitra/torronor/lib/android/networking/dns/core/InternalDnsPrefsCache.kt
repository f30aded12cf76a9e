/*
 * Keeps resolved addresses in SharedPreferences keyed by hostname, storing each list as a Base64
 * serialized InetAddress array through ObjectSerializer.
 */
package ru.mivitra.torronor.lib.android.networking.dns.core

import android.content.SharedPreferences

import java.net.InetAddress

class InternalDnsPrefsCache(private val sharedPreferences: SharedPreferences) : InternalDnsCache {
    companion object {
        const val UID = "torronor_dns_cache"
    }

    override fun isCached(hostname: String?): Boolean {
        // A missing key, data that fails to deserialize and a stored empty list all count as not
        // cached.
        return cachedResolves(hostname).isNotEmpty()
    }

    override fun invalidate(hostname: String?) {
        sharedPreferences.edit().remove(hostname).apply()
    }

    override fun store(hostname: String?, addresses: List<InetAddress>) {
        val stringAddresses = addresses.toTypedArray()
        // If serialization fails, serialize returns null, and putString with null removes the key.
        sharedPreferences.edit().putString(hostname, ObjectSerializer.serialize(stringAddresses)).apply()
    }

    override fun fetch(hostname: String?): List<InetAddress> {
        return cachedResolves(hostname)
    }

    private fun cachedResolves(hostname: String?): List<InetAddress> {
        val cachedIp = sharedPreferences.getString(hostname, null)
        return cachedIp?.let { ObjectSerializer.deserialize<Array<InetAddress>>(it)?.toList() } ?: emptyList()
    }
}
