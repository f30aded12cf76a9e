/*
 * Builds one Retrofit instance when the object is first accessed, and hands out the contact/SMS
 * and air-ticket API proxies from it. Its OkHttp client uses 100-second connect, read and write
 * timeouts and CurrentInterceptor. Every request made through these proxies therefore gets the
 * headers CurrentInterceptor adds and goes through its 401 handling.
 */
package ru.torronor.torronor.megafon.utills.retrofit

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.messenger.data.network.ContactAndSendSmsApi
import ru.torronor.torronor.megafon.service.data.network.AirTicketsApi

object ContactAndAirTicketRetrofitClient {
    private lateinit var retrofit: Retrofit
    private val client = OkHttpClient.Builder()
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .writeTimeout(100, TimeUnit.SECONDS)
            .addInterceptor(CurrentInterceptor(App.application))
            .build()
    init {
        retrofit = Retrofit.Builder()
                .baseUrl(BackendUrl.of("https://api.example/"))
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    fun getContactAndSendSmsApi(): ContactAndSendSmsApi{
        return retrofit.create(ContactAndSendSmsApi::class.java)
    }

    fun getAirTicketsApi(): AirTicketsApi{
        return retrofit.create(AirTicketsApi::class.java)
    }
}
