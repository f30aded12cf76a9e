/*
 * Describes one reaction to a message; @SerializedName maps each snake_case JSON key onto its
 * camelCase property.
 */
package ru.torronor.torronor.megafon.messenger.data.models.messages.reactions

import com.google.gson.annotations.SerializedName

/**
 * Only emojiCode has no default, so Kotlin callers must always pass it.
 */
data class Reactions(
    @SerializedName("emoji_name")
    var emojiName: String? = null,
    @SerializedName("emoji_code")
    var emojiCode: String?,
    @SerializedName("reaction_type")
    var reactionType: String? = null,
    @SerializedName("user_id")
    var userId: Int? = null,
    @SerializedName("message_id")
    val messageId: Int? = null,
    @SerializedName("user")
    val user: User? = null
)
