/*
 * Asks the system to dismiss the lock screen for an activity, and ignores a null activity. From
 * API 27 (O_MR1) it uses KeyguardManager, and only when the keyguard is locked. Below that it sets
 * window flags that dismiss the keyguard and show the window over it. JvmName exposes these
 * functions to Java as KeyguardUtils.
 */
@file:JvmName("KeyguardUtils")

package ru.mivitra.shared.android.utils

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi

fun dismissKeyguard(activity: Activity?) {
    activity ?: return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        dismissKeyguardOnOreoAndHigher(activity)
    } else {
        dismissKeyguardOnNougatAndLower(activity)
    }
}

@RequiresApi(Build.VERSION_CODES.O_MR1)
private fun dismissKeyguardOnOreoAndHigher(activity: Activity) {
    val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
    if (keyguardManager != null && keyguardManager.isKeyguardLocked) {
        // The callback is null, so whether the dismissal succeeds is not reported.
        keyguardManager.requestDismissKeyguard(activity, null)
    }
}

@Suppress("DEPRECATION")
private fun dismissKeyguardOnNougatAndLower(activity: Activity) {
    activity.window?.addFlags(
        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
    )
}
