/*
 * Holds the preference key strings used by EncryptedPrefs and the name of the file it opens.
 * Stored entries are found by these exact strings. Changing a value makes existing data under the
 * old string unreachable through the accessors, though that data is not deleted.
 */
package ru.torronor.torronor.megafon.utills.prefs

class PrefsConstants {

    companion object {

        const val SALOMAT_ADD_RECIPE_DIALOG_SHOWED = "salomat_send_recipe_dialog_showed"

        const val SALOMAT_ADD_RECIPE_POP_UP_SHOWED = "salomat_send_recipe_pop_up_showed"

        const val IS_HUAWEI = "is_huawei"

        const val PUSH_TOKEN = "push_token"

        const val MESSENGER_SAVED_DATABASE = "messenger_saved_database"

        const val MESSENGER_DOMAIN = "messenger_domain"

        const val MESSENGER_PASSWORD = "messenger_password"

        const val MESSENGER_LOGIN = "messenger_login"

        const val MESSENGER_ID = "messenger_id"

        /**
         * The stored key is "saved_time", not a name matching the constant. Renaming the string
         * would make lastUsedTime read -1 again.
         */
        const val LAST_USED_TIME_WALLET = "saved_time"

        const val VENDOR_CHANGE_ID = "vendor_change_id"

        const val CURRENT_WALLET_LOGGED_IN = "current_wallet_logged_in"

        const val CURRENT_ACCOUNT_PIN_CODE = "current_account_pin_code"

        const val CURRENT_DEVICE_LOGGED_IN = "current_device_logged_in"

        const val CURRENT_ACCOUNT_TOKEN = "current_account_token"

        const val CURRENT_DEVICE_ID = "current_device_id"

        /**
         * Passed to EncryptedSharedPreferences.create as the file name. Changing it opens a new,
         * empty store.
         */
        const val FILE_NAME = "app_data_pref"

        const val CALLS_ACCOUNT_PHONE = "calls_account_phone"

        const val CALLS_ACCOUNT_PASSWORD = "calls_account_password"

        const val SUBS_ID = "subs_id"

        const val CLNT_ID = "clnt_id"

        const val PHONE = "phone"

        const val IS_SHOW_HINT_IN_MULTI_ACCOUNT = "is_show_hint_in_multi_account"

        const val IS_SHOW_BADGE_IN_HOME_FOR_MULTI_ACCOUNT = "is_show_badge_in_home_for_multi_account"
    }
}
