package ru.mivitra.cmp.plib.api.dials

/**
 * Список истории звонков
 */
data class BackendCallHistoryList(
    val maxHistoryIndex: Long,
    val list: List<BackendCallHistoryItem>
)
