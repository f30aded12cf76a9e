/*
 * Contract for the family-group operations: loading the main screen and member details, checking,
 * adding and removing members, changing roles, setting distribution, transferring to a member,
 * answering an invitation, and creating or deleting the group. Every method returns a Flow of
 * Resource wrapping a DataResponse, so callers collect it and react to each emitted state instead
 * of getting a single value. Seven methods yield an ItemResponse, addMember yields a
 * MegaFamilyMessageResponse and checkPhone yields a MegaFamilyCheckPhoneResponse.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.domain.repository

import kotlinx.coroutines.flow.Flow

import ru.torronor.torronor.megafon.personal_cab.data.models.check_phone.MegaFamilyCheckPhoneResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.request.add_member.MegaFamilyAddMemberRequest
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.request.distribution.DistributionRequestModel
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.request.transfer.MegaFamilyTransferRequestModel
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.limit.MegaFamilyLimitResponseModel
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main.DetailsMemberScreen
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main.MegaFamilyMainResponse
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.message.MegaFamilyMessageResponse
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse

interface MegaFamilyRepository {

    fun getMegaFamilyMain(): Flow<Resource<DataResponse<MegaFamilyMainResponse>>>

    /**
     * Details are requested by the numeric child_subs_id and come back as a list of screen
     * entries, not as one object.
     */
    fun memberDetails(child_subs_id: Int): Flow<Resource<DataResponse<List<DetailsMemberScreen>>>>

    /**
     * Removal is keyed by the member's phone string, not by child_id or child_subs_id.
     */
    fun deleteMember(child_phone: String): Flow<Resource<DataResponse<ItemResponse>>>

    fun acceptStatusInvitation(accepted: Boolean): Flow<Resource<DataResponse<ItemResponse>>>

    /**
     * Takes the whole list of DistributionRequestModel entries in one call.
     */
    fun setDistributionStatus(list: List<DistributionRequestModel>): Flow<Resource<DataResponse<ItemResponse>>>

    fun getLimit(): Flow<Resource<DataResponse<MegaFamilyLimitResponseModel>>>

    fun createMegaFamily(): Flow<Resource<DataResponse<ItemResponse>>>

    fun deleteMegaFamily(): Flow<Resource<DataResponse<ItemResponse>>>

    /**
     * The member is identified by phone, and the new value is passed as the String newId.
     */
    fun changeMemberRole(phone: String, newId: String): Flow<Resource<DataResponse<ItemResponse>>>

    fun addMember(request: MegaFamilyAddMemberRequest): Flow<Resource<DataResponse<MegaFamilyMessageResponse>>>

    fun checkPhone(phone: String): Flow<Resource<DataResponse<MegaFamilyCheckPhoneResponse>>>

    fun transferToMember(request: MegaFamilyTransferRequestModel): Flow<Resource<DataResponse<ItemResponse>>>
}
