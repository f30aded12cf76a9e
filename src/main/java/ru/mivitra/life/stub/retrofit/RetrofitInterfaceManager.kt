/*
 * Builds and caches Retrofit service proxies that send HTTP Basic credentials with every request.
 * getOrCreateInterfaceBasicAuth looks up a key made of the service's simple name, base URL,
 * username and password. On a miss, createInterfaceBasicAuth encodes the credentials and asks
 * getUnsafeOkHttpClient for an OkHttp client, then wraps it in Retrofit. That client gets
 * timeouts, a Dns from Koin, Authorization and Accept interceptors and an optional disk cache. The
 * interceptor, trust manager and hostname verifier fields are created once per manager and shared
 * by every client it builds. A failed build returns null and is not cached, so a later call with
 * the same key tries again.
 */
package ru.mivitra.life.stub.retrofit

import android.content.Context
import android.util.Base64
import java.io.IOException
import java.lang.reflect.Type
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.text.Charsets
import okhttp3.Cache
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.koin.standalone.KoinComponent
import org.koin.standalone.get
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import timber.log.Timber

/**
 * mContext is used only for its cache directory; KoinComponent supplies the get<Dns>() lookup used
 * while building clients.
 */
class RetrofitInterfaceManager(private val mContext: Context) : KoinComponent {

    /**
     * Values are stored as Any and cast back to the requested service type on a hit; a removed
     * entry is simply rebuilt on the next request.
     */
    private val mInterfaceBasicAuthCache: MutableMap<InterfaceBasicAuth, Any> = ConcurrentHashMap()

    private val mAcceptJsonMimeTypeHeader: Interceptor = AcceptJsonMimeTypeHeaderInterceptor()
    /**
     * Passing -1 for both values makes the interceptor fall back to its four-week defaults.
     */
    private val mDefaultRewriteCacheControl: Interceptor = RewriteCacheControlInterceptor(-1, -1)
    /**
     * Despite the name, verify delegates to the platform's default hostname verifier.
     */
    private val mAlwaysTrueHostnameVerifier: HostnameVerifier = AlwaysTrueHostNameVerifier()
    /**
     * An array because SSLContext.init takes one; element 0 is also handed to OkHttp, which needs
     * the trust manager that matches the socket factory.
     */
    private val mTrustAllX509TrustManager: Array<X509TrustManager> = arrayOf<X509TrustManager>(
            TrustAllX509TrustManager())

    /**
     * Пример получения unsafe защищенного соединения
     *
     * @param authHeaderValue - значение заголовка Authorization
     * @param acceptJsonHeader - добавления заголовка с поддержкой запросов возвращающий Json
     * @param cacheDiskSize - размер дисковой cache 0(без кэша), -1(дефолт), другие значения
     * @param maxAgeCacheIsNetworkAvailable - (maxAge в секундах) время хранения возвращаемых результатов запроса при наличии сети,
     * @param maxStaleCacheIsNetworkNotAvailable - (maxStale в секундах) время хранения результата запроса когда нет сети
     * @return OkHttpClient или null при ошибке создания
     */
    private fun getUnsafeOkHttpClient(authHeaderValue: String, acceptJsonHeader: Boolean,
                                      cacheDiskSize: Long, maxAgeCacheIsNetworkAvailable: Int,
                                      maxStaleCacheIsNetworkNotAvailable: Int): OkHttpClient? {
        try {
            // Null key managers mean no client certificate is offered; server checks go through
            // the shared trust manager.
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, mTrustAllX509TrustManager, SecureRandom())
            val sslSocketFactory = sslContext
                    .socketFactory
            // Connect, write and read each time out after 30 seconds.
            val builder = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .sslSocketFactory(sslSocketFactory, mTrustAllX509TrustManager[0])
                    .hostnameVerifier(mAlwaysTrueHostnameVerifier)

            // добавляем преобразователь domain to ip
            builder.dns(get<Dns>())

            // auth
            builder.addInterceptor(AuthHeaderInterceptor(authHeaderValue))
            // добавляем возможность получение ответа с Json
            if (acceptJsonHeader) builder.addInterceptor(mAcceptJsonMimeTypeHeader)
            // кэш запросов
            if (cacheDiskSize != 0L) { // passing 0, (okHttp) не будет использовать кэширование
                // -1 adds the default four-week rewrite, and a positive size adds a rewrite using
                // the given max-age, where a negative max-age still means four weeks. Any other
                // negative size adds no rewrite but still gets a cache. For example, -1 yields
                // 268435456 bytes (256 MB), while 10000000 keeps that size.
                if (cacheDiskSize == -1L) {
                    // переписываем кэш-данные с помощью
                    // стратегии принудительной установки кэша
                    builder.addNetworkInterceptor(mDefaultRewriteCacheControl)
                } else if (cacheDiskSize > 0) { // maxAge задан с определенным значением
                    // переписываем кэш-данные с помощью
                    // стратегии принудительной установки кэша
                    // и установим для maxAge конкретноое значение
                    builder.addNetworkInterceptor(RewriteCacheControlInterceptor(maxAgeCacheIsNetworkAvailable,
                            maxStaleCacheIsNetworkNotAvailable))
                }
                // передаваемый размер кэш-файла в okHttp
                // меньше или равен нулю( по умолчанию) 256MB
                val maxSize = if (cacheDiskSize <= 0) 256 * 1024 * 1024.toLong() else cacheDiskSize
                // передаваемый кэш-файл в okhttp
                val cacheFolder = mContext.cacheDir
                // Cache files live in the app's cache directory from mContext.
                val cache = Cache(cacheFolder, maxSize)
                builder.cache(cache)
            }
            // Reached only after every builder step succeeded; any exception, such as a missing
            // SSL algorithm or no Dns bound in Koin, skips it.
            return builder.build()
        } catch (e: Exception) {
            // Failures are only logged at debug level, and the caller sees null.
            Timber.d("getUnsafeOkHttpClient() -> error: $e")
        }
        return null
    }

    /**
     * метод создания уникального Retrofit-а с basicAuth
     * возвращает нужно нам интерфейс
     **/
    @Synchronized
    fun <S : Any> getOrCreateInterfaceBasicAuth(serviceClass: Class<S>, url: String,
                                                username: String, password: String): S? {
        // Создание уникального ключа
        val interfaceBasicAuth = InterfaceBasicAuth(
                serviceClass.simpleName,
                url,
                username,
                password
        )
        // проверяем есть ли уже такой интерфейс в кэше
        val foundInterfaceBasicAuth = mInterfaceBasicAuthCache[interfaceBasicAuth]
        // @Synchronized makes lookup, creation and insertion one step per manager, so concurrent
        // callers with equal keys receive the same proxy instance.
        if (foundInterfaceBasicAuth == null) {
            Timber.d("getOrCreateInterfaceBasicAuth() -> service: null")
            // создаем новый интерфейс
            val service = createInterfaceBasicAuth(serviceClass, url, username, password)
            if (service == null) {
                Timber.d("getOrCreateInterfaceBasicAuth() -> interfaceBasicAuth: null")
                // Nothing is stored on failure, so the next call with this key retries creation.
                return null
            }
            // добавляем если все впорядке созданный интерфейс в кэш с уникальным ключом
            mInterfaceBasicAuthCache[interfaceBasicAuth] = service
            // активируем уникальный интерфейс
            return service
        }
        // активируем из кэша
        @Suppress("UNCHECKED_CAST")
        return foundInterfaceBasicAuth as S
    }

    // собственно создание уникального базового интерфейса
    private fun <S : Any> createInterfaceBasicAuth(serviceClass: Class<S>, serverUrl: String,
                                                  username: String, password: String): S? {
        // Создание уникального токена
        val basicAuth = "Basic "
        // Username and password are joined with a colon, UTF-8 encoded and Base64 encoded. NO_WRAP
        // keeps the header on one line, so "a:b" becomes "Basic YTpi".
        val credentials = "$username:$password"
        val base64EncodedCredentials = Base64.encodeToString(
                credentials.toByteArray(Charsets.UTF_8),
                Base64.NO_WRAP
        )
        // Создание уникального клиентского окружения с уникальным токеном и другими опциями
        val unsafeOkHttpClient = getUnsafeOkHttpClient(
                "$basicAuth${base64EncodedCredentials}",
                true, 0, -1, -1
        )
        // The arguments passed above are Accept JSON on and cache size 0, so no cache is built and
        // the two -1 max-age values have no effect.
        if (unsafeOkHttpClient != null) {
            // Retrofit tries converter factories in order. NullOnEmpty comes first and wraps
            // whichever later factory accepts the type: scalars for strings and primitives,
            // otherwise Gson.
            return Retrofit.Builder()
                    .client(unsafeOkHttpClient)
                    .baseUrl(serverUrl)
                    .addConverterFactory(NullOnEmptyConverterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(serviceClass)
        }
        return null
    }

    /**
     * Drops every cached proxy whose service simple name matches any given name, ignoring case, so
     * the next request rebuilds it. Removing while iterating is allowed because ConcurrentHashMap
     * iterators are weakly consistent.
     */
    private fun resetServices(simpleNamesOfClasses: Array<String>) {
        for ((key, _) in mInterfaceBasicAuthCache) {
            val serviceClass = key.mServiceClass
            for (simpleNameOfClass in simpleNamesOfClasses) {
                if (serviceClass.equals(simpleNameOfClass, ignoreCase = true)) {
                    mInterfaceBasicAuthCache.remove(key)
                    // One match is enough to remove the key, so the inner loop stops.
                    break
                }
            }
        }
    }

    /**
     * Every check is delegated to the platform's default X509 trust manager. It comes from the
     * default TrustManagerFactory initialised with a null KeyStore, which loads the system trust
     * store.
     */
    private class TrustAllX509TrustManager : X509TrustManager {
        private val mDefault: X509TrustManager = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .run { init(null as KeyStore?); trustManagers.filterIsInstance<X509TrustManager>().first() }
        override fun getAcceptedIssuers(): Array<X509Certificate> = mDefault.acceptedIssuers
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) =
                mDefault.checkClientTrusted(chain, authType)
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) =
                mDefault.checkServerTrusted(chain, authType)
    }

    /**
     * Returns whatever HttpsURLConnection's default verifier decides for the host and session.
     */
    private class AlwaysTrueHostNameVerifier : HostnameVerifier {
        override fun verify(hostname: String, session: SSLSession) =
                HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    /**
     * addHeader appends, so an Accept header already on the request is kept alongside
     * application/json.
     */
    private class AcceptJsonMimeTypeHeaderInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain) = chain.proceed(chain.request()
                .newBuilder()
                .addHeader("Accept", "application/json") // Возврат Json
                .build())
    }

    /**
     * Holds the complete header value, including the "Basic " prefix, built in
     * createInterfaceBasicAuth.
     */
    private class AuthHeaderInterceptor(private val mAuthHeaderValue: String) : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain) = chain.proceed(chain.request()
                .newBuilder()
                .addHeader("Authorization", mAuthHeaderValue)
                .build())
    }

    /**
     * Переписывает заголовок Cache-Control ответа
     **/
    private class RewriteCacheControlInterceptor(maxAgeIsNetworkAvailable: Int,
                                                 maxStaleIsNetworkNotAvailable: Int) : Interceptor {

        /**
         * 28 × 24 × 60 × 60 = 2419200 seconds.
         */
        companion object {
            private const val DEFAULT_MAX_AGE    = 28 * 24 * 60 * 60 // 4 недели
            private const val DEFAULT_MAX_STALE  = 28 * 24 * 60 * 60
        }

        /**
         * Any negative argument becomes the default, while zero is kept as given.
         */
        private val mMaxAge: Int   = maxAgeIsNetworkAvailable   //    максимально допустимое в любой сети
                                            .run { if (maxAgeIsNetworkAvailable < 0) DEFAULT_MAX_AGE
                                                else this }
        private val mMaxStale: Int = maxStaleIsNetworkNotAvailable // максимально допустимое если сети нет
                                            .run { if (maxStaleIsNetworkNotAvailable < 0) DEFAULT_MAX_STALE
                                                else this }

        /**
         * Registered as a network interceptor, so it rewrites the server's response before
         * OkHttp's cache stores it. Any existing Cache-Control header is replaced with public and
         * the chosen max-age.
         */
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain) = chain.proceed(chain.request())
                .newBuilder()
                .header("Cache-Control", "public, max-age=$mMaxAge")
                .build()
    }

    /**
     * Возвращает null вместо разбора пустого тела ответа
     */
    class NullOnEmptyConverterFactory : Converter.Factory() {
        /**
         * nextResponseBodyConverter skips this factory, so the delegate is the next factory able
         * to handle the type; the !! operators throw if Retrofit passes nulls.
         */
        override fun responseBodyConverter(type: Type?, annotations: Array<Annotation>?,
                                           retrofit: Retrofit?): Converter<ResponseBody, *>? {
            val delegate = retrofit!!.nextResponseBodyConverter<Any>(
                    this, type!!, annotations!!)
            // Only an explicit length of 0 yields null; an unknown length (-1) still goes to the
            // delegate.
            return Converter<ResponseBody, Any> { body -> if (body.contentLength() == 0L) null else delegate.convert(body) }
        }

        companion object {
            fun create() = NullOnEmptyConverterFactory()
        }
    }

    /**
     * Cache key for mInterfaceBasicAuthCache; two keys are equal only when all four strings match
     * exactly.
     */
    private class InterfaceBasicAuth(val mServiceClass: String, val mUrl: String,
                                     val mUsername: String, val mPassword: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val that = other as InterfaceBasicAuth
            // Each branch returns false on the first differing field, and the final branch returns
            // true only when the passwords are also equal.
            return when {
                (if (mServiceClass != that.mServiceClass) 1 else 0) != 0 -> false
                (if (mUrl != that.mUrl) 1 else 0) != 0 -> false
                (if (mUsername != that.mUsername) 1 else 0) != 0 -> false
                else -> !if (mPassword != that.mPassword) true else false
            }
        }

        /**
         * Folds the same four fields with the multiplier 31, keeping equal keys in the same hash
         * bucket as equals requires.
         */
        override fun hashCode(): Int {
            var result = mServiceClass.hashCode()
            result = 31 * result + mUrl.hashCode()
            result = 31 * result + mUsername.hashCode()
            result = 31 * result + mPassword.hashCode()
            return result
        }

        /**
         * Renders all four fields inside braces, each value in single quotes.
         */
        override fun toString(): String {
            return "InterfaceBasicAuth{" +
                    "mServiceClass='" + mServiceClass + '\''.toString() +
                    ", mUrl='" + mUrl + '\''.toString() +
                    ", mUsername='" + mUsername + '\''.toString() +
                    ", mPassword='" + mPassword + '\''.toString() +
                    '}'.toString()
        }
    }
}
