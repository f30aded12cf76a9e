/*
 * Detects MIUI by reading its version property through reflection on the hidden SystemProperties
 * class; a non-empty value means MIUI.
 */
package ru.mivitra.shared.android.utils

import android.annotation.SuppressLint

object VendorOsVersionUtils {

    private const val ANDROID_OS_SYSTEM_PROPERTIES = "android.os.SystemProperties"
    private const val OS_MIUI = "ro.miui.ui.version.name"

    fun isMIUI(): Boolean = !getSystemProperty(OS_MIUI).isNullOrEmpty()

    @SuppressLint("PrivateApi")
    private fun getSystemProperty(key: String): String? {
        // A reflection failure or a null result, which makes the String cast throw, both yield
        // null; isMIUI reads that as not MIUI.
        return try {
            (Class
                .forName(ANDROID_OS_SYSTEM_PROPERTIES)
                .getMethod("get", String::class.java)
                .invoke(null, key)) as String
        } catch (ignored: Exception) {
            null
        }
    }
}
