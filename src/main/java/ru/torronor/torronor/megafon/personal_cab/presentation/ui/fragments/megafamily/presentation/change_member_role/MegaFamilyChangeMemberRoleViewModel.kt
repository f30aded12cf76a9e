/*
 * Sends a request to change a family member's role and exposes each state of that request as a
 * StateFlow for the screen to observe. The repository is built once, when the view model is
 * created, with the token read from encrypted prefs at that moment. The state starts as Inactive
 * until changeRole is called. Each value the repository flow emits passes through
 * MegaFamilyChangeRoleCollector into the shared mutable state.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.change_member_role

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.MegaFamilyApi
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.repository.MegaFamilyRepositoryImpl
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.domain.repository.MegaFamilyRepository
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

class MegaFamilyChangeMemberRoleViewModel(application: Application) : AndroidViewModel(application) {
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    private val megaFamilyApi: MegaFamilyApi = RetrofitClient.getMegaFamilyApi()
    private val megaFamilyRepository: MegaFamilyRepository =
        MegaFamilyRepositoryImpl(megaFamilyApi, encryptedPrefs.getToken().orEmpty())

    /**
     * Declared internal rather than private so the collector can write to it, while observers get
     * the read-only changeRoleResult.
     */
    internal val _changeRoleResult = MutableStateFlow<Resource<DataResponse<ItemResponse>>>(Resource.Inactive())
    val changeRoleResult: StateFlow<Resource<DataResponse<ItemResponse>>> = _changeRoleResult.asStateFlow()

    fun changeRole(phone: String, newRoleId: String) {
        Log.e("TAG", "changeRole: $phone & $newRoleId", )
        // viewModelScope cancels the collection when the view model is cleared. Each call starts a
        // new collection, so overlapping calls all write into the same state.
        viewModelScope.launch {
            megaFamilyRepository.changeMemberRole(phone = phone, newId = newRoleId).collect(MegaFamilyChangeRoleCollector(this@MegaFamilyChangeMemberRoleViewModel))
        }
    }
}
