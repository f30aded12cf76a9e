/*
 * Holds one chat message as a plain data record, with Gson mapping the snake_case keys avatar_url
 * and sender_full_name onto camelCase properties. The remaining keys are matched by property name
 * as written.
 */
package ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages

import com.google.gson.annotations.SerializedName
import ru.torronor.torronor.megafon.messenger.data.models.messages.reactions.Reactions
import ru.torronor.torronor.megafon.messenger.data.models.submessage.Submessage

/**
 * id, flags, path, edited, lastEditTimestamp, type, reactions and subMessage are var, so they can
 * be changed after construction. Optional fields default to null, false or an empty list when the
 * constructor is called without them.
 */
data class MessageItem(
    var id: Int,
    val content: String,
    val senderId: Int,
    var flags: List<String>?,
    val timestamp: Int,
    var path: String? = null,
    var edited: Int? = null,
    var lastEditTimestamp: Int? = null,
    var type: String? = null,
    @SerializedName("avatar_url")
    val avatarUrl: String? = null,
    @SerializedName("sender_full_name")
    val senderFullName: String? = null,
    val searchResults: Boolean = false,
    var reactions: List<Reactions> = arrayListOf(),
    var subMessage: List<Submessage> = arrayListOf(),
    val animate: Boolean = false
)
