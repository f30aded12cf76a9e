/*
 * Detects MIUI by reading one system property through reflection on android.os.SystemProperties.
 */
package ru.mivitra.components.commons.utils

object VendorOsVersionUtils {
    private const val OS_MIUI = "ro.miui.ui.version.name"
    private const val ANDROID_OS_SYSTEM_PROPERTIES = "android.os.SystemProperties"

    fun isMIUI(): Boolean {
        val miui = getSystemProperty(OS_MIUI)
        return miui != null && miui.isNotEmpty()
    }

    private fun getSystemProperty(property: String?): String? {
        var systemProperty: String? = null
        // If anything fails, including a missing class or method or a null result that fails the
        // String cast, the value stays null, so isMIUI returns false.
        try {
            val c = Class.forName(ANDROID_OS_SYSTEM_PROPERTIES)
            val get = c.getMethod("get", String::class.java)
            systemProperty = get.invoke(null, property) as String
        } catch (e: Exception) {/* no op */
        }
        return systemProperty
    }
}
