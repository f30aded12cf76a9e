/*
 * Holds an account's name, phone and type string.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.home

data class UnattachedAccount(
    val name: String,
    val phone: String,
    val type: String,
) {
    /**
     * True only when type exactly matches "home_internet"; the match is case-sensitive.
     */
    fun isHomeInternet() = type == "home_internet"
}
