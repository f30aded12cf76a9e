package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main

/**
 * Advantages may be an empty list; info is a required, non-null string.
 */
data class CanCreateFamily(
    val Advantages: List<Advantage>,
    val info: String
)
