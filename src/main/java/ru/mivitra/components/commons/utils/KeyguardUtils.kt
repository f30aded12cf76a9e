/*
 * Dismisses the lock screen for an activity, choosing by API level between asking KeyguardManager
 * (API 27 and up) and setting window flags (older releases); a null receiver does nothing.
 */
@file:JvmName("KeyguardUtils")

package ru.mivitra.components.commons.utils

import android.annotation.TargetApi
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.view.WindowManager

// Различные методы для работы с keyguard.

/**
 * Снять блокировку экрана.
 */
fun Activity?.dismissKeyguard() {
    if (this == null) {
        return
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        dismissKeyguardOnOreoAndHigher()
    } else {
        dismissKeyguardOnNougatAndLower()
    }
}

@TargetApi(Build.VERSION_CODES.O_MR1)
private fun Activity.dismissKeyguardOnOreoAndHigher() {
    val keyguardManager: KeyguardManager? = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
    if (keyguardManager != null && keyguardManager.isKeyguardLocked) {
        // The dismissal is requested only while the keyguard is locked, and the null callback
        // means no outcome is reported.
        keyguardManager.requestDismissKeyguard(this, null)
    }
}

@TargetApi(Build.VERSION_CODES.N_MR1)
private fun Activity.dismissKeyguardOnNougatAndLower() {
    val window = this.window
    // If the window is null, no flags are set.
    window?.addFlags(
        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
    )
}
