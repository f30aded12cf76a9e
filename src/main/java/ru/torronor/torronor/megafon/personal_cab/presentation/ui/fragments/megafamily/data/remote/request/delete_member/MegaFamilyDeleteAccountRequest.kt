/*
 * Wraps a single child_phone string as one immutable value.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.request.delete_member

data class MegaFamilyDeleteAccountRequest(
    val child_phone: String
)
