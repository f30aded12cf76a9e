/*
 * Holds a chat message parsed from JSON by Gson and turns it into a MessageItem. toMessageItem
 * rewrites reply-style content that carries #ID, #USER, #MESSAGE and #ANSWER markers. It then
 * passes the content, the first edit-history entry's previous rendered content and the other
 * fields, in order, to the MessageItem constructor.
 */
package ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages

import com.google.gson.annotations.SerializedName
import ru.torronor.torronor.megafon.messenger.data.models.messages.reactions.Reactions
import ru.torronor.torronor.megafon.messenger.data.models.submessage.Submessage

/**
 * SerializedName maps snake_case JSON keys onto these properties; chatList is the only mutable
 * one.
 */
data class Message(
    @SerializedName("avatar_url")
    val avatarUrl: String,
    val client: String,
    val content: String,
    @SerializedName("content_type")
    val contentType: String,
    @SerializedName("edit_history")
    val editHistory: List<EditHistory>? = null,
    val id: Int,
    @SerializedName("is_me_messages")
    val isMeMessages: Boolean,
    @SerializedName("last_edit_timestamp")
    val lastEditTimestamp: Int,
    val reactions: List<Reactions> = arrayListOf(),
    @SerializedName("recipient_id")
    val recipientId: Int,
    @SerializedName("sender_email")
    val senderEmail: String,
    @SerializedName("sender_full_name")
    val senderFullName: String,
    @SerializedName("sender_id")
    val senderId: Int,
    @SerializedName("sender_realm_str")
    val senderRealmStr: String?,
    @SerializedName("submessages")
    val submessages: List<Submessage>,
    val timestamp: Int,
    @SerializedName("topic_links")
    val topicLinks: List<String>,
    val type: String,
    val flags: List<String>?,
    var chatList: String? = null
){
    fun toMessageItem(searchResult: Boolean = false): MessageItem {
        var mMessageContent = this.content
        // Rebuild a quoted reply from its #ID / #USER / #MESSAGE / #ANSWER parts
        if (mMessageContent.startsWith("#ID:")&&mMessageContent.contains("#USER:")&&mMessageContent.contains("#MESSAGE:")&&mMessageContent.contains("#ANSWER:")){
            // Each part is cut between the first occurrence of its own marker and the first
            // occurrence of the next marker. For example, "#ID:7#USER:Ann#MESSAGE:hi#ANSWER:ok"
            // gives id "7", user "Ann" and message "hi".
            val id = mMessageContent.substringBefore("#USER:").substringAfter("#ID:")
            val user = mMessageContent.substringBefore("#MESSAGE:").substringAfter("#USER:")
            val message = mMessageContent.substringBefore("#ANSWER:").substringAfter("#MESSAGE:")
            // The answer uses the last #ANSWER: marker, so for "...#MESSAGE:m#ANSWER:x#ANSWER:y"
            // the message is "m", the answer is "y", and the text "x#ANSWER:" is dropped.
            val answer = mMessageContent.substringAfterLast("#ANSWER:")
            mMessageContent = "#ID:$id#USER:$user#MESSAGE:$message#ANSWER:$answer"
        }
        // The arguments are positional, so their order must match MessageItem's constructor. The
        // edit value is null when editHistory is null or empty.
        return MessageItem(id,mMessageContent,senderId,flags,timestamp, null, editHistory?.firstOrNull()?.prevRenderedContentVersion, lastEditTimestamp, type, avatarUrl, senderFullName, searchResult, this.reactions, this.submessages)
    }

}
