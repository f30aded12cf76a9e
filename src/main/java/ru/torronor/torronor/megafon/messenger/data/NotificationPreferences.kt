/*
 * Keeps message ids per sender in private SharedPreferences, one entry per message, keyed
 * "senderId-messageId" with the message id as the value. Reads and deletes find a sender's entries
 * by scanning every stored key for the "senderId-" prefix.
 */
package ru.torronor.torronor.megafon.messenger.data

import android.content.Context
import android.content.SharedPreferences

class NotificationPreferences(context: Context) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("notification_preferences", Context.MODE_PRIVATE)

    fun saveMessageId(senderId: String, messageId: String) {
        // For example, sender "42" and message "7" give key "42-7"; saving the same pair again
        // overwrites that one entry.
        val key = "$senderId-$messageId"
        sharedPreferences.edit().putString(key, messageId).apply()
    }

    fun getMessageIdsBySenderId(senderId: String): List<String> {
        val messageIds = mutableListOf<String>()
        val allEntries = sharedPreferences.all

        for ((key, value) in allEntries) {
            // Values that are not strings are skipped.
            if (key.startsWith("$senderId-") && value is String) {
                // The message id follows the "senderId-" prefix
                val messageId = key.substring(senderId.length + 1)
                messageIds.add(messageId)
            }
        }

        return messageIds
    }

    fun deleteAllMessageIdsForSenderId(senderId: String) {
        val editor = sharedPreferences.edit()
        val allEntries = sharedPreferences.all

        for ((key, value) in allEntries) {
            if (key.startsWith("$senderId-")) {
                editor.remove(key)
            }
        }

        // All removals are committed together in one asynchronous apply.
        editor.apply()
    }
}
