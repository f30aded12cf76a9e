/*
 * Holds a family role with an id, a display name and an icon string.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main

/**
 * icon here is a plain string, unlike the per-theme Icon that Advantage and DetailsMemberScreen
 * use.
 */
data class FamilyRole(
    val icon: String,
    val id: String,
    val name: String
)
