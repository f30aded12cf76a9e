/*
 * Holds a chat id with the msisdn list of its participants, which may be null.
 */
package ru.mivitra.components.coredata.dto.contacts

data class ChatParticipantsDto(
    val chatId: Long,
    val participantsMsisdn: List<String>?,
)
