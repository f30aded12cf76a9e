/*
 * Builds a Retrofit implementation of PersonalCabinetApi and keeps it in one shared instance. init
 * reads the phone number, phone uid and debug info from FinancesHole and builds an OkHttpClient
 * with authentication and info interceptors. It then builds Retrofit with a Gson converter and an
 * RxJava2 call adapter, based at personalCabinetHost. getApi returns the service from the latest
 * init, and reset rebuilds it on the shared instance so new FinancesHole values take effect.
 */
package ru.mivitra.finances.retrofit

import com.google.gson.GsonBuilder
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.mivitra.finances.utils.FinancesHole

class PersonalCabinetApiService {

    /**
     * Set by init, which the constructor runs, so getApi throws only if init never completed.
     */
    private var api: PersonalCabinetApi? = null

    init {
        init()
    }

    fun reset() {
        // Acts on the shared instance, not necessarily this object, and does nothing if
        // getInstance was never called.
        instance?.init()
    }

    /**
     * Each call builds a new client and replaces api. Callers that kept an earlier
     * PersonalCabinetApi go on using the old client.
     */
    fun init() {
        with(FinancesHole.getInstance()) {
            val httpClient = createHttpClient(phoneNumber, phoneUid, languageId, debugInfo)
            val service = createRetrofitClient(httpClient).create(PersonalCabinetApi::class.java)
            api = service
        }
    }

    fun getApi(): PersonalCabinetApi =
        api ?: throw RuntimeException("You must call init before getApi in PersonalCabinetApiService")

    private fun createRetrofitClient(httpClient: OkHttpClient): Retrofit {
        // Dates are parsed and written as 14 digits with no separators: day, month, four-digit
        // year, hour, minute, second.
        val gson = GsonBuilder()
            .setDateFormat("ddMMyyyyHHmmss")
            .create()

        // Retrofit.Builder.baseUrl throws IllegalArgumentException if personalCabinetHost is not a
        // valid http(s) URL, or if it has a path that does not end in "/".
        return Retrofit.Builder()
            .baseUrl(FinancesHole.getInstance().personalCabinetHost)
            .addConverterFactory(GsonConverterFactory.create(gson)) // from json
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) // to rx
            .client(httpClient)
            .build()
    }

    private fun createHttpClient(login: String, password: String, langId: Int, debugHeader: String): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // The phone number and phone uid become the two arguments of AuthenticationInterceptor.
        // Being added first, it runs before InfoInterceptor on every request.
        val authenticationInterceptor = AuthenticationInterceptor(login, password)
        if (!builder.interceptors().contains(authenticationInterceptor)) builder.addInterceptor(
            authenticationInterceptor
        )
        val infoInterceptor = InfoInterceptor(debugHeader)
        if (!builder.interceptors().contains(infoInterceptor)) builder.addInterceptor(infoInterceptor)
        return builder.build()
    }

    private fun addHttpLoggingInterceptor(
        builder: OkHttpClient.Builder,
        logLevel: HttpLoggingInterceptor.Level
    ) {
        val logger = HttpLoggingInterceptor()
        logger.level = logLevel
        builder.addInterceptor(logger)
    }

    /**
     * Adds LANG_ID to each request's query. For example, langId 2 turns "/list?a=1" into
     * "/list?a=1&LANG_ID=2".
     */
    class LanguageInterceptor(private val langId: Int) : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val url = request.url.newBuilder().addQueryParameter("LANG_ID", langId.toString()).build()
            val newRequest = request.newBuilder()
                .url(url)
                .build()
            return chain.proceed(newRequest)
        }
    }

    companion object {

        private var instance: PersonalCabinetApiService? = null

        /**
         * Double-checked creation: the unlocked check skips the lock once an instance exists, and
         * the check inside the lock stops two racing threads from both constructing one.
         */
        fun getInstance(): PersonalCabinetApiService {
            var localInstance = instance
            if (localInstance == null) {
                synchronized(PersonalCabinetApiService::class.java) {
                    localInstance = instance
                    if (localInstance == null) {
                        instance = PersonalCabinetApiService()
                        localInstance = instance
                    }
                }
            }
            return localInstance!!
        }
    }
}
