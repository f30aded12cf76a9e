/*
 * Adds language, app, device and timing headers to each request before it is sent. When the server
 * answers 401, it sends the user back to choose an account.
 */
package ru.torronor.torronor.megafon.utills.retrofit

import android.app.Application
import android.os.Build

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

/** Интерцептор в который передаем значения в headers запроса. */

class CurrentInterceptor(private val application: Application) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // The value stays "1" when nothing below matches, for example a stored language of "de" or
        // a missing consultant language.
        var lang_id = "1"
        // для запросов к оператору берем язык консультанта
        if (chain.request().url.toString().startsWith(BackendUrl.of("https://api.example/") + "api/v2/operator", false)){
            SharedPrefs.getInstance(application).languageConsultant?.let {
                lang_id = it
            }
        }else{
            when (SharedPrefs.getInstance(application).currentLanguage){
                "ru" -> {
                    lang_id = "1"
                }
                "en" -> {
                    lang_id = "2"
                }
                "tg" ->{
                    lang_id = "3"
                }
            }
        }

        // This runs after lang_id is chosen, so a request that finds no language still goes out
        // with "1", which matches the "ru" stored here.
        if (SharedPrefs.getInstance(application).currentLanguage == null){
            SharedPrefs.getInstance(application).currentLanguage = "ru"
        }

        val requestBuilder = original.newBuilder()
                .headers(original.headers)
                .addHeader("lang_id", lang_id)
                .addHeader("app_version", "3.0.164")
                .addHeader("device_name", Build.MODEL)
                .addHeader("os_version", Build.VERSION.RELEASE)
                .addHeader("request_start_time", DateTimeUtils.getCurrentTimeForRemoteLogger())
                .method(original.method, original.body)

        val request = requestBuilder.build()
        val response = chain.proceed(request)
        //if unauthorized
        if (response.code == 401){
            App.exitAppAndStartChooseAccountActivity()
        }
        return response
    }

}
