/*
 * Reports whether a permission request of a given type was granted.
 */
package ru.torronor.torronor.megafon.messenger

interface PermissionCallback {
    fun onResult(isGranted: Boolean, type: String)
}
