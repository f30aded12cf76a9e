/*
 * Holds the min and max messageId and chatId returned by getMinMaxIndex.
 */
package ru.mivitra.components.coredata.dao

data class MessageMinMaxIndexDTO(
    val min: Long,
    val max: Long,
    val chatId: Long
)
