/*
 * Declares the messenger's HTTP endpoints for Retrofit, which turns each suspend method into a
 * request relative to the client's base URL. Each method returns the raw Response even for error
 * statuses, so checking the status is left to the caller. Almost every input travels as a query or
 * path parameter; only the three @Multipart methods send a body. No method here declares an
 * Authorization header, so any credentials for these calls must come from the client that builds
 * this interface.
 */
package ru.torronor.torronor.megafon.messenger.data.network

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import ru.torronor.torronor.megafon.messenger.data.models.Register
import ru.torronor.torronor.megafon.messenger.data.models.ResultChangeAvatar
import ru.torronor.torronor.megafon.messenger.data.models.UnreadChat
import ru.torronor.torronor.megafon.messenger.data.models.chat_list.ChatList
import ru.torronor.torronor.megafon.messenger.data.models.event.Events
import ru.torronor.torronor.megafon.messenger.data.models.messages.CreateGroupResult
import ru.torronor.torronor.megafon.messenger.data.models.messages.ResultMessage
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MetaMessage
import ru.torronor.torronor.megafon.messenger.data.models.messages.send_message.SendMessage
import ru.torronor.torronor.megafon.messenger.data.models.messages.upload_file.UploadFile
import ru.torronor.torronor.megafon.messenger.data.models.own_user.GetOwnUser
import ru.torronor.torronor.megafon.messenger.data.models.sticker.GetStickers
import ru.torronor.torronor.megafon.messenger.data.models.stream.GetResultStreamID
import ru.torronor.torronor.megafon.messenger.data.models.stream.GetSubscribedUser
import ru.torronor.torronor.megafon.messenger.data.models.stream.UnsubscribeResult
import ru.torronor.torronor.megafon.messenger.data.models.user_presence.UserPresence

interface MessengerApi {

    /**
     * Neither query has a default, so every caller must supply both.
     */
    @POST("api/v1/register")
    suspend fun register(
        @Query("client_gravatar") clientGravatar: Boolean,
        @Query("event_types") eventType: String
    ): Response<Register>

    @GET("api/v1/users/me")
    suspend fun getOwnUser(): Response<GetOwnUser>

    /**
     * All four presence flags are fixed in the path, so each call sends the same update and
     * nothing can change them.
     */
    @POST("api/v1/users/me/presence?status=active&ping_only=false&new_user_input=true&slim_presence=true")
    suspend fun getPresence(): Response<ResultMessage>

    @GET("api/v1/users/{user_id}/presence")
    suspend fun getUserPresence(
        @Path("user_id") userId: Int
    ): Response<UserPresence>

    /**
     * Both ids are Strings, so a numeric event id must be turned into text by the caller.
     */
    @GET("api/v1/events")
    suspend fun events(
        @Query("queue_id") queueId: String,
        @Query("last_event_id") lastEventId: String
    ): Response<Events>

    @GET("api/v1/get_chatlists")
    suspend fun getChatList(): Response<ChatList>

    @GET("api/v1/unread/chat")
    suspend fun getUnreadChat(): Response<UnreadChat>

    /**
     * The anchor is typed Any and is sent through its string form, so any value whose toString
     * gives the wanted anchor fits. The narrow filter is one String that the caller must have
     * serialized already.
     */
    @GET("api/v1/messages")
    suspend fun getMessages(
        @Query("anchor") lastMessageId: Any,
        @Query("num_before") numBefore: Int,
        @Query("num_after") numAfter: Int,
        @Query("apply_markdown") apply_markdown: Boolean,
        @Query("narrow") narrow: String,
        @Query("client_gravatar") client_gravatar: Boolean
    ): Response<MetaMessage>

    /**
     * The content travels in the query string rather than a body, so Retrofit URL-encodes it and
     * long texts make a long URL.
     */
    @POST("api/v1/messages")
    suspend fun sendMessage(
        @Query("type") type: String,
        @Query("to") to: String,
        @Query("content") content: String,
        @Query("topic") topic: String
    ): Response<SendMessage>

    /**
     * The part's field name and file name come entirely from how the caller builds the
     * MultipartBody.Part.
     */
    @Multipart
    @POST("api/v1/user_uploads")
    suspend fun uploadFile(
        @Part file: MultipartBody.Part
    ): Response<UploadFile>

    /**
     * txn_id defaults to null, and Retrofit leaves a null query parameter out of the URL.
     */
    @POST("api/v1/submessage")
    suspend fun setSubmessage(
        @Query("message_id") message_id: Int,
        @Query("msg_type") msg_type: String,
        @Query("content") content: String,
        @Query("txn_id") txn_id: String? = null
    ): Response<ResultMessage>


    @DELETE("api/v1/messages/{msg_id}")
    suspend fun deleteMessage(
        @Path("msg_id") messageId: Int,
        @Query("content") content: String,
        @Query("delete_flag") deleteFlag: Int
    ): Response<ResultMessage>

    /**
     * delete_flag is fixed to 1 in the path, whereas deleteMessage lets the caller choose it.
     */
    @DELETE("api/v1/delete_chat/{msg_id}?delete_flag=1")
    suspend fun deleteChat(
        @Path("msg_id") messageId: Int
    ): Response<ResultMessage>

    @PATCH("api/v1/messages/{msg_id}")
    suspend fun editMessage(
        @Path("msg_id") messageId: Int,
        @Query("content") content: String
    ): Response<ResultMessage>

    /**
     * All the message ids go in one pre-formatted String.
     */
    @POST("api/v1/messages/read")
    suspend fun updateMessageFlag2(
        @Query("messages") messages: String,
        @Query("sender_id") senderId: Int
    ): Response<ResultMessage>

    @POST("api/v1/typing")
    suspend fun setTyping(
        @Query("type") type: String,
        @Query("op") op: String,
        @Query("to") userId: String
    ): Response<ResultMessage>

    /**
     * Same method and path as deleteUserFromStream, with the same two parameters.
     */
    @DELETE("api/v1/users/me/subscriptions")
    suspend fun unsubscribeStream(
        @Query("subscriptions") subscriptions: String,
        @Query("principals") principals: String
    ): Response<UnsubscribeResult>

    /**
     * The leading slash makes this path resolve from the host root, dropping any path in the base
     * URL; the paths without a slash append to it.
     */
    @POST("/api/v1/users/me/muted_users/{muted_user_id}")
    suspend fun muteUser(
        @Path("muted_user_id") muted_user_id: Int,
    ): Response<ResultMessage>

    @DELETE("/api/v1/users/me/muted_users/{muted_user_id}")
    suspend fun unMuteUser(
        @Path("muted_user_id") muted_user_id: Int,
    ): Response<ResultMessage>

    @POST("api/v1/users/me/subscriptions/properties")
    suspend fun muteGroup(
        @Query("subscription_data") subscription_data: String
    ): Response<ResultMessage>


    @DELETE("api/v1/users/me/subscriptions")
    suspend fun deleteUserFromStream(
        @Query("subscriptions") subscriptions: String,
        @Query("principals") principals: String
    ): Response<UnsubscribeResult>

    /**
     * Same POST endpoint as createStream; the two differ only in the result type parsed from the
     * response.
     */
    @POST("api/v1/users/me/subscriptions")
    suspend fun subscribeStream(
        @Query("subscriptions") subscriptions: String,
        @Query("principals") principals: String
    ): Response<ResultMessage>

    @POST("api/v1/users/me/subscriptions")
    suspend fun createStream(
        @Query("subscriptions") subscriptions: String,
        @Query("principals") principals: String
    ): Response<CreateGroupResult>

    /**
     * The new value is sent as the description query; no name parameter is sent.
     */
    @PATCH("api/v1/streams/{stream_id}")
    suspend fun updateStreamName(
        @Path("stream_id") streamId: Int,
        @Query("description") streamName: String
    ): Response<ResultMessage>

    @GET("api/v1/get_stream_id")
    suspend fun getStreamId(
        @Query("stream") description: String,
    ): Response<GetResultStreamID>

    /**
     * flag=1 is fixed in the path and goes along with every call.
     */
    @GET("api/v1/streams/{stream_id}/members?flag=1")
    suspend fun getAllUserSubscribedStream(
        @Path("stream_id") stream_id: Int,
    ): Response<GetSubscribedUser>

    @Multipart
    @POST("api/v1/users/me/avatar")
    suspend fun changeOwnAvatar(
        @Part file: MultipartBody.Part
    ): Response<ResultChangeAvatar>

    @DELETE("api/v1/users/me/avatar")
    suspend fun deleteOwnAvatar(): Response<ResultChangeAvatar>

    /**
     * The stream id travels as a second multipart part next to the file, not as a query.
     */
    @Multipart
    @POST("api/v1/streams/upload/avatar")
    suspend fun changeStreamAvatar(
        @Part file: MultipartBody.Part,
        @Part("stream_id") streamId: Int
    ): Response<ResultMessage>

    @GET("api/v1/get_stikers")
    suspend fun getStickers(
        @Query("user_lang_id") lang: Int
    ): Response<GetStickers>

    /**
     * deleteReactions uses the same path with DELETE, so one message id and emoji name pair adds
     * or removes the same reaction.
     */
    @POST("api/v1/messages/{message_id}/reactions")
    suspend fun setReactions(
        @Path("message_id") messageId: Int,
        @Query("emoji_name") emojiName: String,
    ): Response<ResultMessage>

    @DELETE("api/v1/messages/{message_id}/reactions")
    suspend fun deleteReactions(
        @Path("message_id") messageId: Int,
        @Query("emoji_name") emojiName: String,
    ): Response<ResultMessage>

}
