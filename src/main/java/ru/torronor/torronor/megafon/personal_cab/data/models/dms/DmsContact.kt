/*
 * Plain holder of contact display values; only source may be null.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.dms

data class DmsContact(
    val icon: String,
    val hint: String,
    val source: String?,
    val button: String,
)
