/*
 * String constants: a preferences name and three keys for stored settings.
 */
package ru.torronor.torronor.megafon.utills.data_store

object Preferences {

    const val PREFERENCES_NAME = "life_preferences"

    const val DOWNLOADING_UPDATE_APP = "downloading_update_app"
    const val IS_PERMISSION_HIDE_BALANCE = "permission_hide_balance"
    const val IS_BLURRING_BALANCE = "is_blur_balance"

}
