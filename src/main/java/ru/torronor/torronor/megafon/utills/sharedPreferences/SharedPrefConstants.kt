/*
 * Holds the name of the preferences file and every key string that SharedPrefs reads and writes,
 * so the reader and the writer of a setting always use the same key.
 */
package ru.torronor.torronor.megafon.utills.sharedPreferences

class SharedPrefConstants {
    companion object {
        /**
         * This is the one preferences file that SharedPrefs opens in private mode. Changing this
         * value makes the app read a new, empty file.
         */
        const val SHARED_PREF_NAME = "AppShared"

        const val CURRENT_LANGUAGE = "current_language"
        /**
         * The quoted strings are the persisted keys. Editing one, such as this suffixed value or
         * push_token_once_send below, leaves data saved under the old key unreadable. Only the
         * constant names can be renamed without losing data.
         */
        const val LANGUAGE_CONSULTANT = "language_consultant1"
        const val THEME = "theme"
        const val APPSFLYER = "apps_flyer_key"
        const val BIO_AUTH = "bio_auth"
        const val MESSENGER_IS_ACTIVE = "messenger_is_active"
        const val PUSH_TOKEN_REFRESHED = "push_token_once_send"
        const val CONSULTANT_ACTIVE = "consultant_active"
        const val CONSULTANT_MESSAGE = "consultant_message"
        const val CALL_DOMAIN = "call_domain"
        const val CALL_PORT = "call_port"
        const val LAST_NF_VERSION = "last_nf_version"
        const val CHANGE_ID_BIMA = "change_id_bima"

        const val BOARDING = "boarding"
        const val BOARDING_HOME = "boarding_home"
        const val BOARDING_CONSULTANT = "boarding_consultant"

        const val KEY_RATIONALE_SHOWN = "KEY_RATIONALE_SHOWN"
        const val KEY_FORWARDING_TRAINING = "KEY_FORWARDING_TRAINING"
    }
}
