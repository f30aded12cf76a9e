/*
 * Turns a hostname or literal IP into addresses. It tries a literal parse, then the system
 * resolver, then on API 26 and above A queries to IPv4 name servers and AAAA queries to IPv6 name
 * servers. Each step returns null to hand over to the next, and an empty list comes back if all of
 * them fail.
 */
package ru.mivitra.torronor.lib.android.networking.dns.core

import android.os.Build

import androidx.annotation.RequiresApi

import java.net.ConnectException
import java.net.InetAddress
import java.net.UnknownHostException

import okhttp3.Dns

import org.xbill.DNS.Address
import org.xbill.DNS.DClass
import org.xbill.DNS.Message
import org.xbill.DNS.Name
import org.xbill.DNS.Record
import org.xbill.DNS.Section
import org.xbill.DNS.SimpleResolver
import org.xbill.DNS.Type

import timber.log.Timber

class PublicDnsResolver {

    companion object {
        const val LOG_TAG = "DNS/PUBLIC_RESOLVER"
    }

    private val ipv4NameServers = listOf("8.8.8.8", "8.8.4.4", "1.1.1.1", "1.0.0.1", "77.88.8.8", "77.88.8.1")
    private val ipv6NameServers = listOf(
        "[2001:4860:4860::8888]", "[2001:4860:4860::8844]",
        "[2606:4700:4700::1111]", "[2606:4700:4700::1001]",
        "[2a02:6b8::feed:0ff]", "[2a02:6b8:0:1::feed:0ff]"
    )

    fun resolve(hostname: String): List<InetAddress> {
        Timber.tag(LOG_TAG).d("resolving ip for host <$hostname>")
        return getByAddress(hostname) ?: run {
            // Adds a trailing dot, so "example.com" becomes "example.com.", which Name.fromString
            // parses as an absolute name.
            val hostnameAbsolute = hostname.asAbsoluteName()
            resolveBySystem(hostnameAbsolute) ?: hostnameAbsolute.letMinApi(Build.VERSION_CODES.O) {
                resolveByIpv4NameServers(hostnameAbsolute)
            } ?: hostnameAbsolute.letMinApi(Build.VERSION_CODES.O) {
                resolveByIpv6NameServers(hostnameAbsolute)
            } ?: emptyList()

        }

    }

    private fun String.asAbsoluteName(): String {
        val lastSymbol = this.last()
        return if (lastSymbol != '.') "$this." else this
    }

    private fun getByAddress(hostname: String): List<InetAddress>? {
        return try {
            listOf(Address.getByAddress(hostname.withoutIpv6Brackets()))
        } catch (e: Exception) {
            null
        }
    }

    private fun resolveBySystem(hostname: String): List<InetAddress>? {
        val resolved = try {
            // An empty result becomes null so the name server fallbacks still run.
            Dns.SYSTEM.lookup(hostname).takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            Timber.tag(LOG_TAG).d("system lookup result failed ${e.localizedMessage}")
            null
        }
        return resolved?.also { Timber.tag(LOG_TAG).d("system lookup result is $it") }
    }

    private fun String.withoutIpv6Brackets(): String {
        // Drops the first and last characters, so "[::1]" becomes "::1".
        return if (startsWith('['))subSequence(1, length - 1).toString()
        else this
    }

    @RequiresApi(Build.VERSION_CODES.O)
    internal fun resolveByIpv4NameServers(hostname: String): List<InetAddress>? {
        return Message.newQuery(Record.newRecord(Name.fromString(hostname), Type.A, DClass.IN)).run {
            queryNameServers(this, ipv4NameServers)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    internal fun resolveByIpv6NameServers(hostname: String): List<InetAddress>? {
        return Message.newQuery(Record.newRecord(Name.fromString(hostname), Type.AAAA, DClass.IN)).run {
            queryNameServers(this, ipv6NameServers)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun queryNameServers(queryMessage: Message, nameServers: List<String>): List<InetAddress>? {
        val combinedResolved = mutableSetOf<InetAddress>()
        // Servers are tried in random order, and the loop returns at the first server giving any
        // address. Later servers are reached only after errors or empty answers.
        nameServers.shuffled().forEach { nameServer ->
            Timber.tag(LOG_TAG).d("resolving by ns $nameServer")
            try {
                val answer = SimpleResolver(nameServer).send(queryMessage)
                val resolved = processAnswer(answer)
                Timber.tag(LOG_TAG).d("resolved ip $resolved")
                combinedResolved += resolved
                if (combinedResolved.isNotEmpty()) {
                    return combinedResolved.toList()
                }
            } catch (conEx: ConnectException) {
                Timber.tag(LOG_TAG).e("abort resolving because ns [$nameServer] is unreachable")
                return null
            } catch (ex: Exception) {
                Timber.tag(LOG_TAG).e(ex, "error while resolving: ${ex.localizedMessage}")
            }
        }
        return null
    }

    @Throws(UnknownHostException::class)
    private fun processAnswer(answer: Message): List<InetAddress> {
        // Each answer record's data text is parsed as an address. A non-address record such as a
        // CNAME makes Address.getByAddress throw, and the caller catches it.
        return answer
            .getSection(Section.ANSWER)
            .map(Record::rdataToString)
            .map(Address::getByAddress)
    }

    /**
     * Runs block only when the device SDK is at least minApi. Otherwise it yields null so the
     * elvis chain in resolve moves on.
     */
    fun <T, R> T.letMinApi(minApi: Int, block: (T) -> R?): R? {
        return if (Build.VERSION.SDK_INT >= minApi) {
            block(this)
        } else {
            null
        }
    }
}
