/*
 * Immutable chat message needing id, text and date; the own, file and close flags default to
 * false.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message

data class ConsultantMessage(val id: Int, val isOwn: Boolean = false, val message: String, val isFile: Boolean = false, val name: String? = null, val date: Long, val isClose: Boolean = false)
