/*
 * Turns on a pack through the repository. It adds the token saved in encrypted prefs, and the
 * caller suspends until the DataResponse comes back. Nothing is kept in LiveData here, so the
 * caller handles both data and error.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.remains

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemBody
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class AboutAccessiblePackViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = PersonalCabRepository()
    private val encryptedPrefs: EncryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * With no stored token an empty string is sent. The referrer and body pass through unchanged.
     */
    suspend fun turnOnPack(packBody: ItemBody, referrer: String): DataResponse<ItemResponse> =
        repository.turnOnPack(
            encryptedPrefs.getToken() ?: "",
            referrer,
            packBody
        )
}
