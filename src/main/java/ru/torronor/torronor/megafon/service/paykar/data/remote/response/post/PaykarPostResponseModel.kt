/*
 * Holds a POST reply: a nullable response string, plus a current_time Long that defaults to null
 * when omitted.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.post

data class PaykarPostResponseModel(
    val response: String?,
    val current_time: Long? = null
)
