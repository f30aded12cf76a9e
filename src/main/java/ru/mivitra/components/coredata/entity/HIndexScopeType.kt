/*
 * Maps lowercase tags to index scope kinds; parsing lowercases the input with the default locale.
 */
package ru.mivitra.components.coredata.entity

import java.util.Locale

enum class HIndexScopeType(val tag: String) {
    CONTACTS("contact"),
    CHATS_LIST("chatslist"),
    CHAT("chat"),
    CALL_LOG("call_log"),
    GENERAL_CHAT_MSG_CHANNEL("general_chat_msg_channel"),
    GENERAL_INCALL_CHANNEL("general_incall_channel"),
    CUSTOM_CHAT_MSG_CHANNEL("custom_chat_msg_channel"),
    CUSTOM_INCALL_CHANNEL("custom_incall_channel");

    companion object {
        fun fromString(str: String): HIndexScopeType {
            // "CALL_LOG" lowercases to "call_log" and matches CALL_LOG, while an unmatched string
            // such as "calls" falls back to CONTACTS.
            return values().firstOrNull { it.tag == str.lowercase(Locale.getDefault()) } ?: CONTACTS
        }
    }
}
