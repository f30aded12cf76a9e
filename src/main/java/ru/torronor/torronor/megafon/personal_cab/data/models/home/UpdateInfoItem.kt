/*
 * One element of UpdateInfo.items, with a title, description and icon as plain strings.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.home

data class UpdateInfoItem(
    val description: String,
    val icon: String,
    val title: String
)
