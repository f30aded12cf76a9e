/*
 * Common contract for checking, starting and stopping biometric sign-in on the pincode screen.
 */
package ru.mivitra.finances.ui.pincode.biometric

interface BiometricHelper {

    fun isSupported(): Boolean

    fun activate()

    fun cancel()
}
