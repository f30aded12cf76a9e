/*
 * Logs each audio focus change code at debug level without acting on it.
 */
package ru.mivitra.calllib.service

import android.media.AudioManager
import timber.log.Timber

internal object AudioFocusChangeLogger : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        Timber.tag("SIP_CALL.miscEvents").d("AudioFocus changed: $focusChange")
    }

}
