/*
 * Serves as the main backend client: one Retrofit instance, created when the object is first
 * accessed, supplies every feature API proxy listed here. Its OkHttp client shares
 * CurrentInterceptor with ContactAndAirTicketRetrofitClient, so requests get the same headers and
 * 401 handling. It is still a separate client instance, with shorter timeouts.
 */
package ru.torronor.torronor.megafon.utills.retrofit

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.app.data.network.AppApi
import ru.torronor.torronor.megafon.calls.data.network.CallsApi
import ru.torronor.torronor.megafon.main.start.data.network.MigrationApi
import ru.torronor.torronor.megafon.personal_cab.data.network.PersonalCabApi
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.MegaFamilyApi
import ru.torronor.torronor.megafon.pin.data.network.PinApi
import ru.torronor.torronor.megafon.registration.data.network.RegistrationApi
import ru.torronor.torronor.megafon.service.data.network.ServiceApi
import ru.torronor.torronor.megafon.service.paykar.data.remote.PaykarApi
import ru.torronor.torronor.megafon.wallet.data.network.WalletApi
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.api.RemoteIdentificationApi

object RetrofitClient {

    private lateinit var retrofit: Retrofit
    /**
     * Connect and read time out after 30 seconds. No write timeout is set, so OkHttp's default of
     * 10 seconds applies to request bodies.
     */
    private val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(CurrentInterceptor(App.application))
            .build()
    init {
        // Property initializers and init run in textual order, so client is already built when it
        // is passed here. App.application is read while building the client, so it must be ready
        // before this object is first touched.
        retrofit = Retrofit.Builder()
                .baseUrl(BackendUrl.of("https://api.example/"))
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    /**
     * Each getter calls retrofit.create again and returns a fresh proxy every time; callers that
     * keep the result avoid repeating that work.
     */
    fun getAppApi(): AppApi{
        return retrofit.create(AppApi::class.java)
    }

    fun getRegistrationDataApi(): RegistrationApi {
        return retrofit.create(RegistrationApi::class.java)
    }

    fun getMigrationApi(): MigrationApi{
        return retrofit.create(MigrationApi::class.java)
    }

    fun getPersonalCabApi(): PersonalCabApi{
        return retrofit.create(PersonalCabApi::class.java)
    }

    fun getWalletApi(): WalletApi{
        return retrofit.create(WalletApi::class.java)
    }

    fun getServiceApi(): ServiceApi{
        return retrofit.create(ServiceApi::class.java)
    }

    fun getPaykarApi(): PaykarApi{
        return retrofit.create(PaykarApi::class.java)
    }

    fun getPinApi(): PinApi{
        return retrofit.create(PinApi::class.java)
    }

    fun getCallsApi(): CallsApi{
        return retrofit.create(CallsApi::class.java)
    }

    fun getMegaFamilyApi(): MegaFamilyApi = retrofit.create(MegaFamilyApi::class.java)

    fun getRemoteIdentificationApi(): RemoteIdentificationApi = retrofit.create(RemoteIdentificationApi::class.java)
}
