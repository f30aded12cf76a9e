package ru.mivitra.cmp.plib.api.dials

/**
 * Элемент списка истории звонков
 */
data class BackendCallHistoryItem(
    val hindex: Long,
    val callId: String,
    val num: String,
    val dateTime: String,
    val isGsm: Boolean,
    val isIncoming: Boolean,
    val isMissed: Boolean,
    val isVideo: Boolean
)
