/*
 * Models the events of a messaging event stream as Gson-mapped classes under one sealed parent,
 * each carrying the shared type and id. @SerializedName maps snake_case JSON keys onto camelCase
 * properties, and @Keep keeps each class and its members from being removed or renamed by code
 * shrinking, which reflection-based parsing relies on. Because Event is sealed, a when over it can
 * cover every subclass without an else branch.
 */
package ru.torronor.torronor.megafon.messenger.data.models.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.Message
import ru.torronor.torronor.megafon.messenger.data.models.messages.reactions.User

/**
 * type is fixed once built, while id is a var and can be reassigned after parsing. Gson fills
 * fields by reflection, so a key absent from the JSON can leave even a non-null property null.
 */
sealed class Event(
    val type: String,
    var id: Int,
) {

    /**
     * Carries only the shared type and id, with no payload of its own.
     */
    @Keep
    class EventResult(
        type: String,
        id: Int
    ) : Event(type, id)


    @Keep
    class DeleteMessageEvent(
        id: Int,
        type: String,
        @SerializedName("message_ids")
        val messageIds: List<Int>,
        @SerializedName("message_id")
        val messageId: Int,
        @SerializedName("message_type")
        val messageType: String,
        @SerializedName("stream_id")
        val streamId: Int
    ) : Event(type, id)

    @Keep
    class MessageEvent(
        type: String,
        id: Int,
        val message: Message,
        val flags: List<String>
    ) : Event(type, id)


    @Keep
    class ReactionEvent(
        type: String,
        id: Int,
        val op: String,
        @SerializedName("emoji_code")
        val emojiCode: String,
        @SerializedName("emoji_name")
        val emojiName: String,
        @SerializedName("reaction_type")
        val reactionType: String,
        val user: User,
        @SerializedName("user_id")
        val userId: Int,
        @SerializedName("message_id")
        val messageId: Int,
    ) : Event(type, id)


    @Keep
    class SubmessageEvent(
        type: String,
        id: Int,
        @SerializedName("msg_type")
        val msgType: String,
        @SerializedName("content")
        val content: String,
        @SerializedName("message_id")
        val messageId: Int,
        @SerializedName("submessage_id")
        val submessageId: Int,
        @SerializedName("sender_id")
        val senderId: Int,
        @SerializedName("txn_id")
        val txnId: String?
    ) : Event(type, id)


    @Keep
    class TypingEvent(
        type: String,
        id: Int,
        val op: String,
        val sender: Sender
    ) : Event(type, id)


    @Keep
    class UpdateMessageEvent(
        type: String,
        id: Int,
        @SerializedName("user_id")
        val userId: Int?,
        @SerializedName("message_id")
        val messageId: Int,
        @SerializedName("orig_content")
        val origContent: String,
        val content: String,
        @SerializedName("prev_rendered_content")
        val prevRenderedContent: String,
        @SerializedName("prev_rendered_content_version")
        val prevRenderedContentVersion: Int,
        @SerializedName("stream_id")
        val streamId: Int,
        @SerializedName("edit_timestamp")
        val editTimestamp: Int
    ) : Event(type, id)


    @Keep
    class UpdateMessageFlagEvent(
        type: String,
        id: Int,
        val flag: String,
        val messages: List<Int>,
        val operation: String
    ) : Event(type, id)


    /**
     * Nested in Event but not a subclass of it. Both fields are nullable vars, so either may be
     * missing from the JSON or changed later.
     */
    @Keep
    class Sender(
        @SerializedName("user_id")
        var userId: Int?,
        var email: String?
    )

}
