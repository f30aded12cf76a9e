/*
 * Supplies the wallet remote identification screen with its data holders. These are a repository
 * built over the Retrofit identification API, the encrypted preferences instance for the
 * application, two mutable slots for the front and back capture responses, and a fixed list of
 * tips. Nothing in this class assigns the capture fields, so they stay null until code elsewhere
 * sets them.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.api.RemoteIdentificationApi
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.repository.RemoteIdentificationRepositoryImpl
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.response.capture_response.RemoteIdentificationCaptureResponse
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.domain.repository.RemoteIdentificationRepository

class WalletIdentificationViewModel(application: Application) : AndroidViewModel(application) {

    private val api: RemoteIdentificationApi = RetrofitClient.getRemoteIdentificationApi()
    /**
     * The repository wraps the same api instance created on the line above.
     */
    private val repository: RemoteIdentificationRepository = RemoteIdentificationRepositoryImpl(api)

    private val encryptedPrefs: EncryptedPrefs = EncryptedPrefs.getInstance(application)

    var backCaptureResponse: RemoteIdentificationCaptureResponse? = null
    var frontCaptureResponse: RemoteIdentificationCaptureResponse? = null

    /**
     * Each Triple holds a drawable resource id, a title and a description; all three entries share
     * the same icon and the same Russian text.
     */
    fun getInfo(): List<Triple<Int, String, String>> {
        val res = R.drawable.ic_payment_summ_card
        return listOf(
            Triple(
                res,
                "Уберите посторонние предметы",
                "Не держите паспорт на ладони, кошельке или других посторонних предметах"
            ),
            Triple(
                res,
                "Уберите посторонние предметы",
                "Не держите паспорт на ладони, кошельке или других посторонних предметах"
            ),
            Triple(
                res,
                "Уберите посторонние предметы",
                "Не держите паспорт на ладони, кошельке или других посторонних предметах"
            )
        )
    }
}
