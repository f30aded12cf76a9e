/*
 * String keys under which settings are stored and looked up, most of them prefixed with
 * ru.mivitra.coredata. Values are matched by the string text, not by the constant name, so editing
 * a string makes anything saved under the old text unreachable through that constant.
 */
package ru.mivitra.components.coredata.entity

object SettingsItemKey {
    const val DEFAULT_SETTINGS = "ru.mivitra.coredata.DEFAULT_SETTINGS"
    /**
     * Unlike most keys here, this one has no package prefix.
     */
    const val CONTACTS_FIRST_SYNC_STATUS = "CONTACTS_FIRST_SYNC_STATUS"

    /**
     * Its string differs from CONTACTS_FIRST_SYNC_STATUS, so a value under one key is not seen
     * through the other.
     */
    @Deprecated("use CONTACTS_FIRST_SYNC_STATUS")
    const val CONTACTS_FIRST_SYNC_COMPLETE =
        "ru.mivitra.coredata.CONTACTS_FIRST_SYNC_COMPLETE"

    const val CONTACTS_SYNC_LAST_START = "ru.mivitra.coredata.CONTACTS_SYNC_LAST_START"
    const val CONTACTS_SORTING_ORDER = "ru.mivitra.coredata.CONTACTS_SORTING_ORDER"
    /**
     * The constant names say DARK_THEME, but these two strings read DARKTHEME without an
     * underscore.
     */
    const val DARK_THEME_ON_OFF = "ru.mivitra.coredata.DARKTHEME_ON_OFF"
    const val DARK_THEME_AUTO = "ru.mivitra.coredata.DARKTHEME_AUTO"

    const val PINNED_CHATBOT = "ru.mivitra.coredata.PINNED_CHATBOT"
    const val AUTO_CREATE_CHATBOT = "ru.mivitra.coredata.AUTO_CREATE_CHATBOT"
    const val INTENT_INCOMING_CALL_SENT = "ru.mivitra.coredata.INTENT_INCOMING_CALL_SENT"
    const val INTENT_INCOMING_CALL_PROCESSED = "ru.mivitra.coredata.INTENT_INCOMING_CALL_PROCESSED"
    const val BADGE_TOTAL_UNREAD_MESSAGES = "ru.mivitra.coredata.BADGE_TOTAL_UNREAD_MESSAGES"
    const val BADGE_TOTAL_MISSED_CALLS = "ru.mivitra.coredata.BADGE_TOTAL_MISSED_CALLS"

    const val LAST_ACTIVITY_NAME = "ru.mivitra.coredata.LAST_ACTIVITY_NAME"
    const val TIMESTAMP_LAST_UPDATE_REQUEST = "ru.mivitra.coredata.TIMESTAMP_LAST_UPDATE_REQUEST"
    const val LAST_SHARE_INTENT_ID = "ru.mivitra.coredata.LAST_SHARE_INTENT_ID"
    /**
     * These four constants map to shorter LOADING_* strings, not to LOADING_FILE_MODE_*.
     */
    const val LOADING_FILE_MODE_WIFI = "ru.mivitra.coredata.LOADING_WIFI"
    const val LOADING_FILE_MODE_MOBILE = "ru.mivitra.coredata.LOADING_MOBILE"
    const val LOADING_FILE_MODE_ROAMING = "ru.mivitra.coredata.LOADING_ROAMING"
    const val LOADING_FILE_MODE_ALL = "ru.mivitra.coredata.LOADING_ALL"
    const val CHATBACKGROUND = "ru.mivitra.coredata.CHATBACKGROUND"
    const val NOTIFICATION_PERMISSION_REQUEST = "ru.mivitra.coredata.NOTIFICATION_PERMISSION_REQUEST"

}
