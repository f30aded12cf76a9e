/*
 * Registers the library's Koin definitions: the backend, its service facades, adapters and event
 * source are singletons, while HTTP clients, transports and DNS resolvers are built anew on each
 * request. Koin resolves each get() by type (and by name where given) when the definition is first
 * used, so definitions may appear in any order. The DNS chain runs from a private preferences file
 * to one shared cache instance, which both the DNS resolver and the WebSocket transport receive.
 */
package ru.mivitra.cmp.plib.di

import android.content.Context
import android.content.SharedPreferences
import okhttp3.Dns
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.module.module

import ru.mivitra.cmp.plib.api.PlibTorronorBackend
import ru.mivitra.cmp.plib.api.PlibTorronorBackendFileService
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.core.PlibAdapter
import ru.mivitra.cmp.plib.core.PlibEventsSource
import ru.mivitra.cmp.plib.core.PlibRxAdapter
import ru.mivitra.cmp.plib.core.abstractions.PlibTransportProxy
import ru.mivitra.cmp.plib.networking.OkHttpWebSocketTransport
import ru.mivitra.torronor.lib.android.networking.dns.core.CachingDnsResolver
import ru.mivitra.torronor.lib.android.networking.dns.core.InternalDnsCache
import ru.mivitra.torronor.lib.android.networking.dns.core.SerialInternalDnsPrefsCache

val plibModule: KoinContext.() -> ModuleDefinition = module {
    // A single definition builds one instance per container; its constructor argument is resolved
    // by type.
    single<TorronorBackend> {
        PlibTorronorBackend(
            get()
        )
    }
    single<TorronorBackend.FileServiceLowLevel> { PlibTorronorBackendFileService() }
    // Each service facade gets its own singleton, wrapping one dependency resolved by its
    // parameter type.
    single<TorronorBackend.ChatService> { PlibTorronorBackend.ChatService(get()) }
    single<TorronorBackend.ContactService> { PlibTorronorBackend.ContactService(get()) }
    single<TorronorBackend.MessageService> { PlibTorronorBackend.MessageService(get()) }
    single<TorronorBackend.SipService> { PlibTorronorBackend.SipService(get()) }
    single<TorronorBackend.BillingService> { PlibTorronorBackend.BillingService(get()) }
    single<TorronorBackend.RegistrarService> { PlibTorronorBackend.RegistrarService(get()) }
    single<TorronorBackend.PushService> { PlibTorronorBackend.PushService(get()) }
    single<TorronorBackend.SessionService> { PlibTorronorBackend.SessionService(get()) }
    single { PlibRxAdapter() }
    single { PlibAdapter(get()) }
    single { PlibEventsSource(get()) }
    // Builder with the platform's default certificate validation, bound under the "UNSAFE" name
    factory<OkHttpClient.Builder>(
        name = "UNSAFE"
    ) {
        OkHttpClient.Builder()
    }
    // A factory, so every injection builds a new client from a fresh builder; changes made to one
    // builder never reach another client.
    factory { ru.mivitra.cmp.plib.networking.OkHttpClient.getOkHttpClient(get(name = "UNSAFE"), get()) }
    // The transport is created per injection, but the DNS cache it receives is the shared
    // singleton.
    factory<PlibTransportProxy> {
        OkHttpWebSocketTransport(
            get(),
            get(name = "torronor_dns_cache")
        )
    }
    // This resolver wraps that same cache instance, so the transport and the resolver see the same
    // entries.
    factory<Dns> {
        CachingDnsResolver(get(name = "torronor_dns_cache"))
    }
    // MODE_PRIVATE keeps this preferences file readable only by this app. The
    // "torronor_dns_cache" name tags both this definition and the cache below, which differ only
    // by type.
    single<SharedPreferences>(name = "torronor_dns_cache") {
        androidContext().getSharedPreferences(
            "torronor_dns_cache",
            Context.MODE_PRIVATE
        )
    }
    // The name lookup here matches the SharedPreferences definition, because the name and the
    // requested type must both match.
    single<InternalDnsCache>(name = "torronor_dns_cache") {
        SerialInternalDnsPrefsCache(
            get(name = "torronor_dns_cache")
        )
    }
}
