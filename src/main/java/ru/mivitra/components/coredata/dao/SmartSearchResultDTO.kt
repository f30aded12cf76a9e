package ru.mivitra.components.coredata.dao

import ru.mivitra.components.coredata.entity.Message

/**
 * A message found by a chat search, with the match offsets (groups of four numbers: column, term,
 * byte offset, byte length) where the search gives them.
 */
data class SmartSearchResultDTO(
    val message: Message,
    val searchOffsets: String? = null
)
