package ru.mivitra.calllib.di

import android.net.Uri

import ru.mivitra.shared.feature.toggles.FeatureFlag

/**
 * Dependency injection component for SIP call library.
 *
 * Holds the call configuration and the event that activates a call.
 */
class SipCallComponent {

    /**
     * Unless set, push handling stays in legacy mode, video calls are supported and
     * defaultRingtoneUri is null; dialIndWaitTimeoutMs is not bounds-checked.
     */
    data class Config(
        /*
         * ToDo: add validation of bounds or convert to sealed classes
         */
        val dialIndWaitTimeoutMs: Long,
        val activateCallEvent: ActivateCallEvent,
        val featureFlagSipCallPushes: FeatureFlag = FeatureFlag.LEGACY_MODE,
        val supportVideoCalls: Boolean = true,
        val defaultRingtoneUri: Uri? = null,
    )

    enum class ActivateCallEvent {
        /**
         * App will consider SIP call to be active when push with call is received by app.
         */
        ON_PUSH,

        /**
         * App will consider SIP call to be active when push with call is received by app
         * and dial ind is received from backend.
         */
        ON_DIAL_IND
    }
}
