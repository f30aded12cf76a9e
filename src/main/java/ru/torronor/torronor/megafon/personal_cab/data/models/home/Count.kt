/*
 * Pairs an optional value with a display name and its CountEnum category.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.home

import ru.torronor.torronor.megafon.personal_cab.presentation.enums.home.CountEnum

data class Count(
    val value: String?,
    val type: CountEnum,
    val name: String,
)
