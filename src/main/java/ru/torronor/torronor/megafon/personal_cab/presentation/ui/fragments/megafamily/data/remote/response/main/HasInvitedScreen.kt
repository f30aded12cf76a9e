/*
 * Holds pending-invite data: the invited phone, a title and a validity date.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main

data class HasInvitedScreen(
    val invited_phone: String,
    val title: String,
    val valid_date: String
)
