/*
 * Body for inviting a member by phone, with an optional child name.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.request.add_member

data class MegaFamilyAddMemberRequest (
    val phone : String,
    val child_name: String?,
)
