package ru.mivitra.cmp.plib.networking

import java.util.concurrent.TimeUnit
import okhttp3.Dns

/**
 * Builds the OkHttp client of the plib WebSocket transport.
 */
object OkHttpClient {

    fun getOkHttpClient(builder: okhttp3.OkHttpClient.Builder, dns: Dns): okhttp3.OkHttpClient =
        builder
            .dns(dns)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .pingInterval(30, TimeUnit.SECONDS)
            .build()
}
