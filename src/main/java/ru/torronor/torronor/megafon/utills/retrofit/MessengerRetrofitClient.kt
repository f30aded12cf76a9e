/*
 * Provides the messenger API through its own Retrofit instance and OkHttp client, apart from the
 * main backend clients. An inline interceptor adds Basic credentials, app and device headers and a
 * token to every request. It reads these from EncryptedPrefs on each call, so changed credentials
 * take effect without rebuilding the client.
 */
package ru.torronor.torronor.megafon.utills.retrofit

import android.os.Build

import java.util.concurrent.TimeUnit

import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.messenger.data.network.MessengerApi
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

object MessengerRetrofitClient {

    private lateinit var retrofit: Retrofit
    /**
     * This is fetched when the object is first initialized, so App.application must already be set
     * by then.
     */
    private val encryptedPrefs = EncryptedPrefs.getInstance(App.application)
    private val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val original: Request = chain.request()

                val bech_login:String = encryptedPrefs.getMessengerLogin()
                val bech_pass:String? = encryptedPrefs.getMessengerPass()
                val bech_domain = encryptedPrefs.getMessengerDomain()

                // The Basic user name joins login and domain with "@", so login "user1" and domain
                // "corp" give "user1@corp". A null password is replaced by "/" so that
                // Credentials.basic always gets a string.
                val requestBuilder: Request.Builder = original.newBuilder()
                        .method(original.method, original.body).addHeader(
                            "Authorization",
                            Credentials.basic(
                                "$bech_login@$bech_domain",
                                bech_pass ?: "/"
                            )
                        )
                        .addHeader("app_version", "3.0.164")
                        .addHeader("device_name", Build.MODEL)
                        .addHeader("os_version", Build.VERSION.RELEASE)
                        .addHeader("token", "${encryptedPrefs.getToken()}")
                val request: Request = requestBuilder.build()
                return@addInterceptor chain.proceed(request)
            }
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .writeTimeout(100, TimeUnit.SECONDS)
            .build()

    init {
        retrofit = Retrofit.Builder()
                .baseUrl(BackendUrl.of("https://messenger.example/"))
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    fun getMessengerApi(): MessengerApi{
        return retrofit.create(MessengerApi::class.java)
    }
}
