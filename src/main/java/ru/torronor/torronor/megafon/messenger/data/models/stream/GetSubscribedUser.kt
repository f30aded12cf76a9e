/*
 * Reply with a nullable UserStream subscriber list and an InfoStream that defaults to null.
 */
package ru.torronor.torronor.megafon.messenger.data.models.stream

data class GetSubscribedUser(
        val msg: String,
        val result: String,
        val subscribers: List<UserStream>?,
        val info: InfoStream? = null
)
