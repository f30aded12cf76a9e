package ru.mivitra.calllib.service

import android.media.AudioManager

/**
 * Being an object, the same listener instance is passed on every use.
 */
internal object AudioFocusReleaseListener : AudioManager.OnAudioFocusChangeListener {
    // Focus changes are ignored once focus is being released.
    override fun onAudioFocusChange(focusChange: Int) {
    }

}
