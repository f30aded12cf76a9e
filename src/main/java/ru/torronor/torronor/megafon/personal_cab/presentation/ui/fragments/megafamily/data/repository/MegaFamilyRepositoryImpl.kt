/*
 * Wraps every MegaFamily endpoint of MegaFamilyApi behind the MegaFamilyRepository interface. Each
 * method hands a block to ApiCall.safeApiCallFlow and returns the Flow of Resource it produces, so
 * callers get one uniform result type. Inside each block the stored token is turned into a bearer
 * header by toBearer and passed as the first argument, along with any request data the method
 * builds. The token is the only state the methods share, and no method depends on another having
 * been called first.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.repository

import kotlinx.coroutines.flow.Flow
import ru.torronor.torronor.megafon.personal_cab.data.models.check_phone.MegaFamilyCheckPhoneResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.MegaFamilyApi
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.request.accept_invitation.MegaFamilyAcceptInvitationRequestModel
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.request.add_member.MegaFamilyAddMemberRequest
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.request.change_member_role.MegaFamilyChangeMemberRoleRequest
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.request.delete_member.MegaFamilyDeleteAccountRequest
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.request.distribution.DistributionRequestModel
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.request.transfer.MegaFamilyTransferRequestModel
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.limit.MegaFamilyLimitResponseModel
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main.DetailsMemberScreen
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main.MegaFamilyMainResponse
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.message.MegaFamilyMessageResponse
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.domain.repository.MegaFamilyRepository
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.retrofit.ApiCall

/**
 * The token is fixed at construction, and every method reads the same value, so a new token needs
 * a new repository instance. For example, the token "abc" is sent as "Bearer abc".
 */
class MegaFamilyRepositoryImpl(
    private val api: MegaFamilyApi,
    private val token: String
) : MegaFamilyRepository {
    override fun getMegaFamilyMain(): Flow<Resource<DataResponse<MegaFamilyMainResponse>>> = ApiCall.safeApiCallFlow {
        api.getMegaFamilyMain(token.toBearer())
    }

    override fun createMegaFamily(): Flow<Resource<DataResponse<ItemResponse>>> = ApiCall.safeApiCallFlow {
        api.createMegaFamily(token.toBearer())
    }

    override fun addMember(request: MegaFamilyAddMemberRequest): Flow<Resource<DataResponse<MegaFamilyMessageResponse>>> = ApiCall.safeApiCallFlow {
        api.addMember(token.toBearer(), request)
    }

    /**
     * The child subscription id goes to the API unchanged, and the result is a list of detail
     * entries, not a single object.
     */
    override fun memberDetails(child_subs_id: Int): Flow<Resource<DataResponse<List<DetailsMemberScreen>>>> = ApiCall.safeApiCallFlow {
        api.memberDetails(token.toBearer(), child_subs_id)
    }

    /**
     * The request constructor gets newId first and phone second, the reverse of this method's
     * parameter order, so keep that order when changing either side.
     */
    override fun changeMemberRole(phone: String, newId: String): Flow<Resource<DataResponse<ItemResponse>>> = ApiCall.safeApiCallFlow {
        val request = MegaFamilyChangeMemberRoleRequest(newId, phone)
        api.changeMemberRole(token.toBearer(), request)
    }

    /**
     * The phone number is put into a request object here, so callers pass only the number.
     */
    override fun deleteMember(child_phone: String): Flow<Resource<DataResponse<ItemResponse>>> = ApiCall.safeApiCallFlow {
        val request = MegaFamilyDeleteAccountRequest(child_phone)
        api.deleteMember(token.toBearer(), request)
    }

    override fun getLimit(): Flow<Resource<DataResponse<MegaFamilyLimitResponseModel>>> = ApiCall.safeApiCallFlow {
        api.getLimit(token.toBearer())
    }

    /**
     * Unlike changeMemberRole and deleteMember, this method takes a request object the caller has
     * already built and sends it as is.
     */
    override fun transferToMember(request: MegaFamilyTransferRequestModel): Flow<Resource<DataResponse<ItemResponse>>> = ApiCall.safeApiCallFlow {
        api.transferToMember(token.toBearer(), request)
    }

    /**
     * The accepted flag is placed in a request model, so the same call sends both acceptance and
     * refusal.
     */
    override fun acceptStatusInvitation(accepted: Boolean): Flow<Resource<DataResponse<ItemResponse>>> = ApiCall.safeApiCallFlow {
        val model = MegaFamilyAcceptInvitationRequestModel(accepted)
        api.acceptStatusInvitation(token.toBearer(), model)
    }

    /**
     * The list is forwarded without checks, so an empty or duplicate-filled list reaches the API
     * exactly as given.
     */
    override fun setDistributionStatus(list: List<DistributionRequestModel>): Flow<Resource<DataResponse<ItemResponse>>> = ApiCall.safeApiCallFlow {
        api.setDistributionStatus(token.toBearer(), list)
    }

    override fun deleteMegaFamily(): Flow<Resource<DataResponse<ItemResponse>>> = ApiCall.safeApiCallFlow {
        api.deleteMegaFamily(token.toBearer())
    }

    /**
     * The phone goes straight to the API as a plain string, with no request object around it,
     * unlike deleteMember.
     */
    override fun checkPhone(phone: String): Flow<Resource<DataResponse<MegaFamilyCheckPhoneResponse>>> = ApiCall.safeApiCallFlow {
        api.checkPhone(token.toBearer(), phone)
    }

    // Authorization header value for the stored token
    private fun String.toBearer(): String = "Bearer $this"
}
