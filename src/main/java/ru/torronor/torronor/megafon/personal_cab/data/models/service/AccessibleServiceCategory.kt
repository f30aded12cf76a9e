/*
 * Holds one service category's id, display name and icon string.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.service

data class AccessibleServiceCategory(
    val id: String,
    val name: String,
    val icon: String
)
