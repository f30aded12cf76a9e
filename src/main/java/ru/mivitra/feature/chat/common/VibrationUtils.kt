/*
 * Gives a 50 ms vibration through the API that the running Android version offers.
 */
package ru.mivitra.feature.chat.common

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

object VibrationUtils {

    private const val ONE_SHOT_DURATION_IN_MS = 50L

    /**
     * A short buzz (when recording starts); a device without a vibrator does nothing.
     */
    fun doOneShotVibration(context: Context?) {
        // A null context or a missing vibrator service ends the call quietly.
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        // API 26 and later take a VibrationEffect at the device's default strength; older versions
        // take the duration alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(ONE_SHOT_DURATION_IN_MS, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(ONE_SHOT_DURATION_IN_MS)
        }
    }
}
