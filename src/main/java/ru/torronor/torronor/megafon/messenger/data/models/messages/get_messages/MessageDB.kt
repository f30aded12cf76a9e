/*
 * Parcelable record of a message's id, content, sender, timestamp and user id.
 */
package ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageDB(val id: Int, val content: String, val senderId: Int, val timestamp: Int, val userId: Int): Parcelable
