package ru.mivitra.auth.utils

import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

/**
 * This permission allows read-only access to phone status, including phone number, international
 * mobile subscriber (IMSI), current cellular network information, status of any ongoing calls,
 * and list of PhoneAccounts registered on the device.
 *
 * Permission string: android.permission.READ_PHONE_STATE
 */
internal const val PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE"

/**
 * The receiver is the permission name, such as PERMISSION_READ_PHONE_STATE. Returns true only
 * while it is granted, and false when it is denied.
 */
internal fun String.checkPermission(context: Context): Boolean {
    return PackageManager.PERMISSION_GRANTED ==
        ContextCompat.checkSelfPermission(context, this)
}
