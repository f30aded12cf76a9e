/*
 * Holds the add-member form state and runs its two requests: a phone lookup and the add itself.
 * The UI writes phone and chooseFamilyRole, calls checkPhone while the number is entered and calls
 * addMember to submit. Each call collects the repository Flow on the IO dispatcher and copies
 * every emission into a StateFlow that the UI observes. Both results start as Resource.Inactive,
 * and resetAddMemberResult puts the add result back to that state.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.add_member

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.torronor.torronor.megafon.personal_cab.data.models.check_phone.MegaFamilyCheckPhoneResponse
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.request.add_member.MegaFamilyAddMemberRequest
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main.FamilyRole
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.message.MegaFamilyMessageResponse
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.repository.MegaFamilyRepositoryImpl
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.domain.repository.MegaFamilyRepository
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

class MegaFamilyAddMemberViewModel(application: Application) : AndroidViewModel(application) {

    val chooseFamilyRole = MutableStateFlow<FamilyRole?>(null)
    var phone = MutableStateFlow<String?>(null)

    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    private val megaFamilyApi = RetrofitClient.getMegaFamilyApi()

    /**
     * The token is read once, when the view model is created, and an empty string is sent if none
     * is stored. A later change in the prefs is not seen by this repository.
     */
    private val repository: MegaFamilyRepository = MegaFamilyRepositoryImpl(
        megaFamilyApi,
        encryptedPrefs.token ?: ""
    )

    private val _addMemberResult = MutableStateFlow<Resource<DataResponse<MegaFamilyMessageResponse>>>(Resource.Inactive())
    val addMemberResult = _addMemberResult.asStateFlow()

    private val _checkPhoneResult = MutableStateFlow<Resource<DataResponse<MegaFamilyCheckPhoneResponse>>>(Resource.Inactive())
    val checkPhoneResult = _checkPhoneResult.asStateFlow()

    fun addMember() {
        val roleId = chooseFamilyRole.value?.id
        // Without a phone nothing is sent and addMemberResult keeps its previous value, while a
        // null role is still sent as roleId.
        val phoneValue = phone.value ?: return

        viewModelScope.launch(Dispatchers.IO) {
            repository.addMember(
                MegaFamilyAddMemberRequest(
                    phoneValue,
                    roleId
                )
            ).collect {
                _addMemberResult.value = it
            }
        }
    }

    fun checkPhone(phone: String) {
        // Only numbers of exactly nine characters are looked up. For example, "12345678" returns
        // at once and checkPhoneResult keeps its last value.
        if (phone.length != 9) return
        viewModelScope.launch(Dispatchers.IO) {
            repository.checkPhone(phone).collect {
                _checkPhoneResult.value = it
            }
        }
    }

    fun resetAddMemberResult() {
        _addMemberResult.value = Resource.Inactive()
    }

}
