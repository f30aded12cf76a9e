/*
 * Carries one message's direction, body, file type, delivery time and existence, plus a derived
 * trimmed body.
 */
package ru.mivitra.components.coredata.dao

import ru.mivitra.components.coredata.entity.MessageExistence
import ru.mivitra.components.coredata.entity.MessageFileType

data class LastMessageDTO(
    val isIncoming: Boolean? = null,
    val body: String = "",
    val fileType: MessageFileType? = null,
    val deliveredDate: Long = 0L,
    val existence: MessageExistence? = null
) {
    /**
     * Keeps only the text before the first "##" and trims it, so " hi ##x" gives "hi"; with no
     * "##" the whole body is trimmed.
     */
    val bodyStripped: String get() = body.substringBefore("##").trim()
}
