/*
 * Declares Retrofit suspend endpoints for the mega-family feature. They cover checking an invite
 * phone, creating, reading and deleting a family, and inviting, accepting, renaming, detailing and
 * removing members. They also cover transfers, distribution settings and limits. Each call takes
 * the Authorization header value exactly as the caller passes it. Each returns a raw Response, so
 * non-2xx statuses reach the caller as a Response rather than an exception, and callers must check
 * the status and body themselves.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import ru.torronor.torronor.megafon.personal_cab.data.models.check_phone.MegaFamilyCheckPhoneResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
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

interface MegaFamilyApi {

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path. Every
     * other endpoint here starts with a slash and resolves from the host root.
     */
    @GET("api/v1/mega-family/invite/check-phone")
    suspend fun checkPhone(
        @Header("Authorization") token: String,
        @Query("invite_phone") phone : String,
    ): Response<MegaFamilyCheckPhoneResponse>



    /**
     * Sends no body, so the family is created from the token alone.
     */
    @POST("/api/v1/mega-family/create")
    suspend fun createMegaFamily(
        @Header("Authorization") token: String,
    ): Response<ItemResponse>

    @GET("/api/v1/mega-family/main")
    suspend fun getMegaFamilyMain(
        @Header("Authorization") token: String,
    ): Response<MegaFamilyMainResponse>

    @DELETE("/api/v1/mega-family/family")
    suspend fun deleteMegaFamily(
        @Header("Authorization") token: String,
    ): Response<ItemResponse>

    /**
     * Invites the member by phone. Unlike most calls here, it replies with a message model rather
     * than ItemResponse.
     */
    @POST("/api/v1/mega-family/invite")
    suspend fun addMember(
        @Header("Authorization") token: String,
        @Body request: MegaFamilyAddMemberRequest,
    ): Response<MegaFamilyMessageResponse>

    @POST("/api/v1/mega-family/accept-invitation")
    suspend fun acceptStatusInvitation(
        @Header("Authorization") token: String,
        @Body request: MegaFamilyAcceptInvitationRequestModel,
    ): Response<ItemResponse>

    /**
     * Sends the new_name and child_phone body to the name path, so this call renames the member
     * identified by that phone.
     */
    @PUT("/api/v1/mega-family/name")
    suspend fun changeMemberRole(
        @Header("Authorization") token: String,
        @Body request: MegaFamilyChangeMemberRoleRequest,
    ): Response<ItemResponse>

    /**
     * The member is picked by the numeric child_subs_id in the query string. The reply is a list
     * of detail entries.
     */
    @GET("/api/v1/mega-family/member/details")
    suspend fun memberDetails(
        @Header("Authorization") token: String,
        @Query("child_subs_id") child_subs_id : Int,
    ): Response<List<DetailsMemberScreen>>

    @HTTP(method = "DELETE", hasBody = true, path = "/api/v1/mega-family/member")
    suspend fun deleteMember(
        @Header("Authorization") token: String,
        @Body request: MegaFamilyDeleteAccountRequest,
    ): Response<ItemResponse>

    @POST("/api/v1/mega-family/transfer")
    suspend fun transferToMember(
        @Header("Authorization") token: String,
        @Body request: MegaFamilyTransferRequestModel,
    ): Response<ItemResponse>

    /**
     * The whole list goes as one request body in a single PUT.
     */
    @PUT("/api/v1/mega-family/distribution")
    suspend fun setDistributionStatus(
        @Header("Authorization") token: String,
        @Body list: List<DistributionRequestModel>,
    ): Response<ItemResponse>

    @GET("/api/v1/mega-family/limit")
    suspend fun getLimit(
        @Header("Authorization") token: String,
    ): Response<MegaFamilyLimitResponseModel>
}
