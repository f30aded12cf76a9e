package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main

/**
 * Only FamilyRoles and status are non-null; every screen section may be absent.
 */
data class MegaFamilyMainResponse(
    val CanCreateFamily: CanCreateFamily?,
    val DetailsMemberScreen: List<DetailsMemberScreen>?,
    val FamilyRoles: List<FamilyRole>,
    val HasInvitedScreen: HasInvitedScreen?,
    val MembersScreen: MembersScreen?,
    val common: Common?,
    val status: Int
)
