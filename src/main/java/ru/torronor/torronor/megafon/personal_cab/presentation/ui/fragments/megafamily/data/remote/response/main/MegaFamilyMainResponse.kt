package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main

import com.google.gson.annotations.SerializedName

/**
 * Only familyRoles and status are non-null; every screen section may be absent.
 */
data class MegaFamilyMainResponse(
    @SerializedName("CanCreateFamily")
    val canCreateFamily: CanCreateFamily?,
    @SerializedName("DetailsMemberScreen")
    val detailsMemberScreen: List<DetailsMemberScreen>?,
    @SerializedName("FamilyRoles")
    val familyRoles: List<FamilyRole>,
    @SerializedName("HasInvitedScreen")
    val hasInvitedScreen: HasInvitedScreen?,
    @SerializedName("MembersScreen")
    val membersScreen: MembersScreen?,
    val common: Common?,
    val status: Int
)
