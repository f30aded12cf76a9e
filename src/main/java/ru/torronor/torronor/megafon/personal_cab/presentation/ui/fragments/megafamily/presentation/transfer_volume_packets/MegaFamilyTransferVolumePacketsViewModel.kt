/*
 * Fetches family limits and submits a transfer of megabytes, SMS and minutes to a member, copying
 * each repository emission into a StateFlow that the UI observes. The repository is built once
 * with the token stored at creation, so a token saved later is not seen by this instance. Both
 * flows start Inactive. Each call launches a coroutine in viewModelScope, which is cancelled when
 * the ViewModel is cleared.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.transfer_volume_packets

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.request.transfer.MegaFamilyTransferRequestModel
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.limit.MegaFamilyLimitResponseModel
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.repository.MegaFamilyRepositoryImpl
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.domain.repository.MegaFamilyRepository
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

class MegaFamilyTransferVolumePacketsViewModel(application: Application) : AndroidViewModel(application) {

    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    private val megaFamilyApi = RetrofitClient.getMegaFamilyApi()
    /**
     * The token is read only once, here, and a missing token is replaced rather than passed on as
     * null.
     */
    private val megaFamilyRepository: MegaFamilyRepository = MegaFamilyRepositoryImpl(megaFamilyApi, encryptedPrefs.token ?: "")

    /**
     * Inactive marks that getLimits has not produced anything yet.
     */
    private val _limitsResult = MutableStateFlow<Resource<DataResponse<MegaFamilyLimitResponseModel>>>(Resource.Inactive())
    val limitsResult: StateFlow<Resource<DataResponse<MegaFamilyLimitResponseModel>>> = _limitsResult.asStateFlow()

    private val _transferResult = MutableStateFlow<Resource<DataResponse<ItemResponse>>>(Resource.Inactive())
    val transferResult: StateFlow<Resource<DataResponse<ItemResponse>>> = _transferResult.asStateFlow()

    fun getLimits() {
        viewModelScope.launch {
            // Each resource the flow emits overwrites the previous one, so observers see only the
            // latest state.
            megaFamilyRepository.getLimit().collect { resource ->
                _limitsResult.value = resource
            }
        }
    }

    /**
     * Repeated calls start overlapping collections that all write to transferResult, so the latest
     * emission from any of them wins.
     */
    fun transfer(phone: String, mb: Int, sms: Int, min: Int) {
        viewModelScope.launch {
            megaFamilyRepository.transferToMember(MegaFamilyTransferRequestModel(
                    phone, mb, min, sms)
            ).collect { resource ->
                _transferResult.value = resource
            }
        }
    }
}
