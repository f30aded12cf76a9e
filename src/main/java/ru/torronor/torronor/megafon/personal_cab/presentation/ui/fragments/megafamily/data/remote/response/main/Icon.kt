/*
 * Holds one icon reference for dark mode and one for light mode.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main

/**
 * Advantage and DetailsMemberScreen embed this type, so either theme's image can be picked.
 */
data class Icon(
    val dark_mode: String,
    val light_mode: String
)
