package ru.mivitra.torronor.appbase.data.os.vendor

import android.content.Context
import android.content.Intent

interface OsVendor {

    /**
     * Интент для перехода в настройки приложения из них вендора
     */
    fun getAppSystemSettingsIntent(context: Context): Intent

    val PERMISSION_OP_SHOW_WHEN_LOCKED: Int

    /**
     * permission takes an operation code such as PERMISSION_OP_SHOW_WHEN_LOCKED.
     */
    fun isPermissionGranted(context: Context, permission: Int): Boolean

}
