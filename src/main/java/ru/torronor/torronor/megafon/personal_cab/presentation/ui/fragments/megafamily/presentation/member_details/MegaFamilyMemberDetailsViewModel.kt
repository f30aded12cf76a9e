/*
 * Loads the details of one family member and exposes them as state. A repository is built once
 * from the API client and the stored token. Each getDetails call collects the repository's flow
 * and copies every emitted Resource into detailsResult, which starts as Inactive. currentMember is
 * a separate holder that this class never writes.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.member_details

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.MegaFamilyApi
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main.DetailsMemberScreen
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.repository.MegaFamilyRepositoryImpl
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.domain.model.MemberModel
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.domain.repository.MegaFamilyRepository
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

class MegaFamilyMemberDetailsViewModel (application: Application) :
    AndroidViewModel(application) {

    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    private val megaFamilyApi: MegaFamilyApi = RetrofitClient.getMegaFamilyApi()
    /**
     * The token is read only once, at construction, so a later token change is not picked up. A
     * missing token is passed on as an empty string.
     */
    private val megaFamilyRepository: MegaFamilyRepository = MegaFamilyRepositoryImpl(
        megaFamilyApi, encryptedPrefs.token.orEmpty()
    )

    /**
     * As a StateFlow, this drops a value equal to the current one and keeps only the latest for
     * slow collectors.
     */
    private val _detailsResult: MutableStateFlow<Resource<DataResponse<List<DetailsMemberScreen>>>> =
        MutableStateFlow(Resource.Inactive())
    val detailsResult: StateFlow<Resource<DataResponse<List<DetailsMemberScreen>>>> = _detailsResult.asStateFlow()
    val currentMember: MutableStateFlow<MemberModel?> = MutableStateFlow(null)

    /**
     * Each call starts a new collector without cancelling the earlier one, so overlapping calls
     * all write here and the latest emission wins. Every collector stops when viewModelScope is
     * cancelled.
     */
    fun getDetails(child_subs_id: Int) {
        viewModelScope.launch {
            megaFamilyRepository.memberDetails(child_subs_id).collect { resource ->
                _detailsResult.value = resource
            }
        }
    }

}
