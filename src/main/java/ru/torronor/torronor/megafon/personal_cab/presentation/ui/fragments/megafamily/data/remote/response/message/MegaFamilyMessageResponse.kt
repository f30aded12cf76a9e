/*
 * Holds a title and message pair, both declared as non-null strings.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.message

data class MegaFamilyMessageResponse(
    val message: String,
    val title: String
)
