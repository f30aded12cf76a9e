/*
 * Runs a family-plan screen by turning each public action into a coroutine in viewModelScope that
 * collects a repository flow and copies every emitted Resource into that action's private
 * MutableStateFlow, which the UI reads through its read-only view. Every result starts as
 * Resource.Inactive and keeps its last emitted value until the matching reset method sets it back
 * to Inactive. Because a StateFlow gives its current value to each new collector, the old result
 * stays visible until it is reset. members and membersAmount are public, mutable flows that
 * deleteMember also edits after a successful removal.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.request.distribution.DistributionRequestModel
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main.MegaFamilyMainResponse
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main.Member
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.repository.MegaFamilyRepositoryImpl
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.domain.repository.MegaFamilyRepository
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

class MegaFamilyViewModel(application: Application) : AndroidViewModel(application) {

    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    private val megaFamilyApi = RetrofitClient.getMegaFamilyApi()
    /**
     * The token is read once, when the view model is built, and an empty string is passed when
     * none is stored. A token saved later is not seen by this instance.
     */
    private val megaFamilyRepository: MegaFamilyRepository = MegaFamilyRepositoryImpl(
        megaFamilyApi,
        encryptedPrefs.getToken() ?: ""
    )

    private val _mainResult = MutableStateFlow<Resource<DataResponse<MegaFamilyMainResponse>>>(Resource.Inactive())
    val mainResult = _mainResult.asStateFlow()
    /**
     * The only writer of these two flows in this class is deleteMember. Nothing here fills them
     * from mainResult.
     */
    val members = MutableStateFlow<List<Member>>(emptyList())
    val membersAmount = MutableStateFlow(0)

    private val _createResult = MutableStateFlow<Resource<DataResponse<ItemResponse>>>(Resource.Inactive())
    val createResult = _createResult.asStateFlow()

    private val _deleteMemberResult = MutableStateFlow<Resource<DataResponse<ItemResponse>>>(Resource.Inactive())
    val deleteMemberResult = _deleteMemberResult.asStateFlow()
    private val _invitationAction = MutableStateFlow<Resource<DataResponse<ItemResponse>>>(Resource.Inactive())
    val invitationAction = _invitationAction.asStateFlow()
    private val _distributionStatusResult = MutableStateFlow<Resource<DataResponse<ItemResponse>>>(Resource.Inactive())
    val distributionStatusResult = _distributionStatusResult.asStateFlow()
    private val _deleteMegaFamilyResult = MutableStateFlow<Resource<DataResponse<ItemResponse>>>(Resource.Inactive())
    val deleteMegaFamilyResult = _deleteMegaFamilyResult.asStateFlow()
    /**
     * Set before the request starts, so it holds the last choice sent while invitationAction
     * reports how that request went.
     */
    var isAcceptedInvitationAction: Boolean? = null

    /**
     * Each call starts a new collector. Two quick calls can both write to mainResult, and the
     * later emission wins.
     */
    fun getMain() {
        viewModelScope.launch {
            megaFamilyRepository.getMegaFamilyMain().collect {
                _mainResult.value = it
            }
        }
    }
    fun createMegaFamily() {
        viewModelScope.launch {
            megaFamilyRepository.createMegaFamily().collect {
                _createResult.value = it
            }
        }
    }
    fun acceptStatusInvitation(isAccept: Boolean) {
        viewModelScope.launch {
            isAcceptedInvitationAction = isAccept
            megaFamilyRepository.acceptStatusInvitation(isAccept).collect {
                _invitationAction.value = it
            }
        }
    }
    fun deleteMember(child_phone: String) {
        viewModelScope.launch {
            megaFamilyRepository.deleteMember(child_phone).collect {
                _deleteMemberResult.value = it
                // Only a Success result edits the local list, so the screen does not wait for
                // getMain to run again. The first member whose child_id equals child_phone is
                // removed, and the count goes down by one. For example, with three members and one
                // match, the list shrinks to two and membersAmount drops from 3 to 2.
                if (it is Resource.Success) {
                    val list = members.value.toMutableList()
                    val member = list.firstOrNull { it.child_id == child_phone }
                    list.remove(member)
                    members.value = list
                    membersAmount.value -= 1
                }
            }
        }
    }
    /**
     * Sends one request entry for every member passed in. A null distribution_status counts as
     * false because of the == true check, so [true, null] is sent as [true, false].
     */
    fun setDistributionStatus(list: List<Member>) {
        viewModelScope.launch {
            megaFamilyRepository.setDistributionStatus(
                list.map { member ->
                    DistributionRequestModel(
                        member.distribution_status == true,
                        member.child_subs_id
                    )
                },
            ).collect {
                _distributionStatusResult.value = it
            }
        }
    }
    fun deleteMegaFamily() {
        viewModelScope.launch {
            megaFamilyRepository.deleteMegaFamily().collect {
                _deleteMegaFamilyResult.value = it
            }
        }
    }
    /**
     * The reset methods return a result to Inactive, so it no longer reaches new collectors.
     */
    fun resetDeleteMegaFamilyResult() {
        _deleteMegaFamilyResult.value = Resource.Inactive()
    }
    fun resetDeleteMemberResult() {
        _deleteMemberResult.value = Resource.Inactive()
    }
    fun resetCreateResult() {
        _createResult.value = Resource.Inactive()
    }
    fun resetDistribution() {
        _distributionStatusResult.value = Resource.Inactive()
    }
    fun resetAcceptInvitation() {
        _invitationAction.value = Resource.Inactive()
    }
}
