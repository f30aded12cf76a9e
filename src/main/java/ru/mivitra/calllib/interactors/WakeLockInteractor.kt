/*
 * Holds two PowerManager wake locks for a call: a partial lock that keeps the CPU running and a
 * bright-screen lock that also turns the screen on. wakeUpDevice takes both at once, each with its
 * own timeout, so each lapses on its own. releaseCpu and releaseWakeUpDevice drop them separately.
 * Neither lock is reference-counted, so repeated wakeUpDevice calls do not stack up.
 */
package ru.mivitra.calllib.interactors

import android.content.Context
import android.os.PowerManager
import timber.log.Timber

/**
 * Keeps the CPU running and the screen on while SipCallService handles a call.
 */
class WakeLockInteractor(context: Context) {

    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

    private val cpuLock: PowerManager.WakeLock =
        powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "$TAG:cpu").apply {
            // Not reference-counted, so one release frees the lock however many times it was
            // acquired.
            setReferenceCounted(false)
        }

    /**
     * The bright-screen lock level is deprecated, and ACQUIRE_CAUSES_WAKEUP turns the screen on
     * when it is taken.
     */
    @Suppress("DEPRECATION")
    private val screenLock: PowerManager.WakeLock = powerManager.newWakeLock(
        PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
        "$TAG:screen"
    ).apply {
        setReferenceCounted(false)
    }

    /**
     * Wakes the device up and keeps the CPU running until released.
     */
    fun wakeUpDevice() {
        Timber.tag(TAG).d("wakeUpDevice")
        // Times out after 4 * 60 * 60 * 1000 = 14,400,000 ms if never released.
        cpuLock.acquire(MAX_CALL_MILLIS)
        // Keeps the screen on for at most 60,000 ms.
        screenLock.acquire(WAKE_UP_MILLIS)
    }

    fun releaseCpu() {
        // Does nothing when the lock is not held, for example after its timeout.
        if (cpuLock.isHeld) cpuLock.release()
    }

    fun releaseWakeUpDevice() {
        if (screenLock.isHeld) screenLock.release()
    }

    private companion object {
        const val TAG = "SIP_CALL.WakeLock"
        const val MAX_CALL_MILLIS = 4 * 60 * 60 * 1000L
        const val WAKE_UP_MILLIS = 60 * 1000L
    }
}
