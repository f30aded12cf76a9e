/*
 * Fallback vendor for devices that are not MIUI: returns an empty settings intent and reports
 * every permission as granted without checking.
 */
package ru.mivitra.torronor.appbase.data.os.vendor

import android.content.Context
import android.content.Intent

class DefaultVendor : OsVendor {

    override fun getAppSystemSettingsIntent(context: Context): Intent {
        return Intent()
    }

    override val PERMISSION_OP_SHOW_WHEN_LOCKED: Int = 10020

    override fun isPermissionGranted(context: Context, permission: Int): Boolean {
        return true
    }

}
