/*
 * Builds the RetrofitApi used for network calls. buildRestApi creates a Retrofit instance from the
 * injected base URL, with Gson conversion and RxJava2 call adaptation. It uses an OkHttp client
 * with logging, Stetho inspection and fixed timeouts. Each call to buildRestApi builds a new
 * client and a new Retrofit instance, and nothing is cached.
 */
package ru.mivitra.chatbackgroundselector.data.rest.retrofit

import com.facebook.stetho.okhttp3.StethoInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitBuilder: KoinComponent {

    /**
     * Connect, read and write limits, in seconds, applied in createHttpClient.
     */
    private const val TIMEOUT_CONNECT = 10L
    private const val TIMEOUT_READ = 10L
    private const val TIMEOUT_WRITE = 10L

    fun buildRestApi(): RetrofitApi {
        return buildRetrofit()
                .create(RetrofitApi::class.java)
    }

    private fun buildRetrofit(): Retrofit {
        // This is the same named string that LifeChatBackgroundsDataSource puts in front of image
        // URLs, and Retrofit rejects a base URL that does not end with a slash.
        val baseUrl  by inject<String>( name = "chatBackgroundBaseUrl" )
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createHttpClient())
                .build()
    }

    /**
     * Logging runs as an application interceptor and Stetho as a network interceptor, so Stetho
     * sees requests as sent on the wire.
     */
    private fun createHttpClient() =
                OkHttpClient().newBuilder()
                        .addInterceptor(createHttpLogging())
                        .addNetworkInterceptor(StethoInterceptor())
                        .connectTimeout(TIMEOUT_CONNECT, TimeUnit.SECONDS)
                        .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
                        .writeTimeout(TIMEOUT_WRITE, TimeUnit.SECONDS)
                        .build()

    private fun createHttpLogging(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor()
    }

}
