/*
 * Describes a single chat-list entry that Gson builds from JSON and that can be passed between
 * Android components as a Parcelable. @Parcelize generates the parcel code from the
 * primary-constructor properties.
 */
package ru.torronor.torronor.megafon.messenger.data.models.chat_list

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatListInfo(@SerializedName("my_recipient_id") val myRecipientId: Int, @SerializedName("full_name")val fullName: String,
                        val msg: String, @SerializedName("message_id") val messageId: Int,@SerializedName("recipient_id")val recipientId: Int,
                        @SerializedName("user_id")val userId: Int, @SerializedName("realm_id")val realmId: Int, @SerializedName("delivery_email") val deliveryEmail: String,
                        @SerializedName("avatar_source")val avatarSource: String, @SerializedName("avatar_version")val avatarVersion: Int,
                        @SerializedName("date_sent")val dateSent: Int, val flags: Int, @SerializedName("status_read")val statusRead: Int, val description: String,@SerializedName("avatar_url") val avatarUrl: String,
                        val numberUser: String? = null,
                        val statusNumberFromContact: Boolean? = null, @SerializedName("count_status_unred")val countStatusUnred: Int,
                        @SerializedName("is_muted")var isMuted: Boolean, var hasWallet: Boolean = true): Parcelable
