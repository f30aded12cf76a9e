/*
 * Helpers for messenger push notifications. They build NotificationCompat builders, turn raw
 * message text into a preview line, and fill the extras of intents for ChatActivity and
 * ReplyReceiver. They also resolve a title for a direct message: when READ_CONTACTS is granted,
 * the sender field is matched against device contacts. Both sides of that match go through
 * getNormalizedPhone, which chains phoneNumberReplace and getPhoneNumberWithRegionCode so that
 * different spellings of one number compare equal.
 */
package ru.torronor.torronor.megafon.push_service.utils

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.data.models.Contact
import ru.torronor.torronor.megafon.messenger.FileUtils
import ru.torronor.torronor.megafon.messenger.presentation.ui.activities.ChatActivity
import ru.torronor.torronor.megafon.push_service.fcm_service.ReplyReceiver

object PushServiceUtils {

    const val NAVIGATE_TO = "navigate_to"

    /**
     * Removes only spaces, dashes, parentheses and plus signs, so "+7 (912) 345-67-89" becomes
     * "79123456789"; letters and any other characters are left in place.
     */
    fun phoneNumberReplace(phone: String): String {
        return phone.replace(" ", "")
            .replace("-", "")
            .replace("(", "")
            .replace(")", "")
            .replace("+", "")
    }

    // Adds the country code: 9 digits get +992, 11 digits starting with 8 become +7, 12 digits starting with 992 get +
    fun getPhoneNumberWithRegionCode(phone: String): String {
        var phoneNumber = phone
        // Lengths and prefixes are tested on the string as given, so a value that still contains
        // separators matches no case and is returned unchanged.
        if (phone.length == 9) {
            phoneNumber = "+992$phone"
        } else if (phone.length == 11 && phone.startsWith("8")) {
            phoneNumber = "+7${phone.substring(1)}"
        } else if (phone.length == 12 && phone.startsWith("992")) {
            phoneNumber = "+$phone"
        }
        return phoneNumber
    }

    /**
     * The vibration pattern follows Android's delay, vibrate, pause convention with 1000 ms steps.
     * Auto-cancel dismisses the notification on tap. The group key ties this notification to a
     * summary built with the same groupName.
     */
    fun getNotificationCompat(
        context: Context,
        channelId: String = "other_channel_id",
        title: String?,
        text: String?,
        contentPendingIntent: PendingIntent?,
        style: NotificationCompat.Style? = NotificationCompat.BigTextStyle(),
        groupName: String? = null
    ): NotificationCompat.Builder {
        val builder = getNotificationCompatBuilder(context, channelId)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(contentPendingIntent)
            .setColor(ContextCompat.getColor(context, R.color.n_basic_green))
            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
            .setSmallIcon(R.drawable.megafon_icon_image)
            .setStyle(style)
            .setAutoCancel(true)
            .setGroup(groupName)

        return builder
    }

    /**
     * The summary carries no title or text of its own; it only bundles notifications whose
     * setGroup value equals groupName.
     */
    fun getSummaryNotificationCompat(
        context: Context,
        channelId: String = "other_channel_id",
        groupName: String?,
        pendingIntent: PendingIntent
    ): NotificationCompat.Builder {
        val builder = getNotificationCompatBuilder(context, channelId)
            .setColor(ContextCompat.getColor(context, R.color.n_basic_green))
            .setSmallIcon(R.drawable.megafon_icon_image)
            .setGroup(groupName)
            .setGroupSummary(true)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        return builder
    }

    private fun getNotificationCompatBuilder(
        context: Context,
        channelId: String
    ): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channelId)
    }

    fun getMessengerNotificationMessage(
        context: Context,
        textMessage: String
    ): String {
        // The checks run in order and the first match wins, so an "#SMS#" prefix takes priority
        // over any FileUtils classification of the same text.
        return if (textMessage.startsWith("#SMS#")) {
            textMessage.substringAfter("#SMS#")
        } else if (FileUtils.isImage(textMessage)) {
            context.getString(R.string.photo_keyword)
        } else if (FileUtils.isVideo(textMessage)) {
            context.getString(R.string.video_keyword)
        } else if (FileUtils.isAudio(textMessage)) {
            context.getString(R.string.voice_message)
        } else if (FileUtils.isFile(textMessage)) {
            context.getString(R.string.file_keyword)
        } else if (FileUtils.isGeolocation(textMessage)) {
            context.getString(R.string.geolocation_keyword)
        } else if (FileUtils.isContact(textMessage)) {
            context.getString(R.string.contacts_keyword)
        } else if (FileUtils.isSticker(textMessage)) {
            context.getString(R.string.sticker_keyword)
        } else if (textMessage.startsWith("#ID:") &&
            textMessage.contains("#USER:") &&
            textMessage.contains("#MESSAGE:") &&
            textMessage.contains("#ANSWER:")
        ) {
            textMessage.substringAfterLast("#ANSWER:")
        } else {
            textMessage
        }
    }

    fun buildReplyIntent(
        context: Context,
        typeMessage: String?,
        messageID: Int,
        title: String,
        groupDescription: String?,
        groupName: String?,
        userId: Int,
        senderId: Int,
        senderFullName: String,
        senderMessageText: String,
        avatarUrl: String?,
        notificationId: Int
    ): Intent {
        // The ID extras are wrapped in brackets, so userId 42 is stored as the string "[42]".
        // "chat_activity", however, holds senderId as a plain Int.
        return Intent(context, ReplyReceiver::class.java).apply {
            putExtra("NOTIFICATION_ID", notificationId)
            putExtra("NOTIFICATION_TYPE", typeMessage)
            putExtra("USER_ID", "[${userId}]")
            putExtra("SENDER_ID", "[${senderId}]")
            putExtra("MESSAGE_ID", "[${messageID}]")
            putExtra("SENDER_FULL_NAME", senderFullName)
            putExtra("SENDER_MESSAGE_TEXT", senderMessageText)
            putExtra("chat_activity", senderId)
            putExtra("full_name", title)
            putExtra("status_number_user", false)

            // For "stream" messages, avatar_url gets the literal "group". Otherwise the title
            // doubles as the group description and group_name is the string "null", not a null
            // value.
            if (typeMessage == "stream") {
                putExtra("group_description", groupDescription)
                putExtra("group_name", groupName)
                putExtra("avatar_url", "group")
            } else {
                putExtra("group_description", title)
                putExtra("group_name", "null")
                putExtra("avatar_url", avatarUrl)
            }
        }
    }

    /**
     * Each call queries every phone row on the device. A row whose name or number is null, or
     * whose column is missing, throws inside the try and is skipped. If the cursor is null, no
     * contacts are loaded.
     */
    fun getUserNameFromContacts(numberUser: String): String {
        val contactList = mutableListOf<Contact>()
        val contentResolver = App.application.contentResolver
        val cursor = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null
        )

        cursor?.let {
            while (it.moveToNext()) {
                try {
                    val id = it.getInt(it.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
                    val name =
                        it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                    val phoneNumber =
                        it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    val photoUri =
                        it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.PHOTO_URI))

                    contactList.add(Contact(id, name!!, phoneNumber!!, photoUri))
                } catch (e: Exception) {
                    continue
                }
            }
            it.close()
        }

        // distinctBy keeps the first contact for each normalized number, so a duplicate number
        // resolves to whichever row the cursor returned first.
        val normalizedContacts = contactList
            .map { normalizeContact(it) }
            .distinctBy { it.phone }

        val normalizedNumber = getNormalizedPhone(numberUser)
        val contact = normalizedContacts.find { normalizedNumber == it.phone }
        // Falls back to the input string when no normalized number matches.
        return contact?.name ?: numberUser
    }

    private fun normalizeContact(contact: Contact): Contact {
        val phone = getNormalizedPhone(contact.phone)
        return Contact(contact.id, contact.name, phone, contact.image)
    }

    private fun getNormalizedPhone(phone: String): String {
        // Separators are stripped first so the length rules can match, and stripped again to drop
        // the added "+". For example, " 8 (912) 345-67-89" becomes "89123456789", then
        // "+79123456789", then "79123456789".
        return phoneNumberReplace(getPhoneNumberWithRegionCode(phoneNumberReplace(phone.trim())))
    }

    fun buildChatActivityIntent(
        context: Context,
        data: Map<String, String>,
        typeMessage: String?,
        title: String,
        groupDescription: String?,
        senderId: Int,
        avatarUrl: String?
    ): Intent {
        return Intent(context, ChatActivity::class.java).apply {
            putExtra("chat_activity", senderId)
            putExtra("full_name", title)
            putExtra("status_number_user", false)
            if (typeMessage == "stream") {
                putExtra("group_description", groupDescription)
                // toString on a missing "stream" key yields the string "null".
                putExtra("group_name", data["stream"].toString())
                putExtra("avatar_url", "group")
            } else {
                putExtra("group_description", title)
                putExtra("group_name", "null")
                putExtra("avatar_url", avatarUrl)
            }
        }
    }

    fun getMessengerNotificationTitle(
        context: Context,
        data: Map<String, String>,
        typeMessage: String?
    ): String {
        // Stream titles come from "stream_description". Direct titles come from
        // "sender_full_name", which is looked up as a phone number among contacts only when
        // READ_CONTACTS is granted. A missing key becomes the string "null".
        return if (typeMessage == "stream") {
            data["stream_description"].toString()
        } else {
            val fullNameDb = data["sender_full_name"]
            if (isReadContactGranted(context)) getUserNameFromContacts(fullNameDb.toString()) else fullNameDb.toString()
        }
    }

    /**
     * checkCallingOrSelfPermission also passes when the app itself holds the permission, not only
     * the calling process.
     */
    private fun isReadContactGranted(context: Context) =
        context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
}
