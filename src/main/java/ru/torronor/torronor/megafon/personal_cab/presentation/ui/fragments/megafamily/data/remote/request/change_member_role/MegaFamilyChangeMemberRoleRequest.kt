/*
 * Body for renaming a member, who is identified by phone number.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.request.change_member_role

data class MegaFamilyChangeMemberRoleRequest(
    val new_name: String,
    val child_phone: String,
)
