package ru.mivitra.components.coredata.dao

/**
 * Счетчики чата: cntDeleted, cntFinal, cntRead
 */
data class ChatCountersDTO(
        val cntDeleted: Long,
        val cntFinal: Long,
        val cntRead: Long
)
