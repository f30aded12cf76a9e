package ru.torronor.torronor.megafon.messenger.data.models

/**
 * Answer of the own-avatar upload and delete calls: the same msg and result pair as ResultMessage.
 */
data class ResultChangeAvatar(
    val msg: String,
    val result: String
)
