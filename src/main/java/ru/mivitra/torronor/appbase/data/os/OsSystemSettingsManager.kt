/*
 * Reports whether the show-when-locked permission is granted and builds the app settings intent,
 * delegating both to the injected OsVendor so vendor-specific behaviour stays inside that object.
 */
package ru.mivitra.torronor.appbase.data.os

import android.content.Context
import android.content.Intent
import ru.mivitra.torronor.appbase.data.os.vendor.OsVendor

class OsSystemSettingsManager(private val vendor: OsVendor) {

    fun getAppSystemSettingsIntent(context: Context): Intent {
        return vendor.getAppSystemSettingsIntent(context)
    }

    fun isNotGrantedPermissionShowWhenLocked(context: Context): Boolean {
        return !isGrantedPermissionShowWhenLocked(context)
    }

    fun isGrantedPermissionShowWhenLocked(context: Context): Boolean {
        return vendor.isPermissionGranted(
            context,
            vendor.PERMISSION_OP_SHOW_WHEN_LOCKED
        )
    }
}
