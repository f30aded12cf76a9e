/*
 * Turns the screen on by acquiring a full wake lock with the wakeup flag; a new lock is created on
 * each call and the system releases it after WAKE_UP_MILLIS, as acquire with a timeout does.
 */
package ru.mivitra.android.components.fcm.pushes.interactors

import android.content.Context
import android.os.PowerManager

/**
 * Wakes the device up for an incoming call's push.
 */
class WakeLockInteractor(private val context: Context) {

    @Suppress("DEPRECATION")
    fun wakeupSync() {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        powerManager.newWakeLock(
            PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "PushHandler:wakeup"
        ).acquire(WAKE_UP_MILLIS)
    }

    private companion object {
        const val WAKE_UP_MILLIS = 10_000L
    }
}
