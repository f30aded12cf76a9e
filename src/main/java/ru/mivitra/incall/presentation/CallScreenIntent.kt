/*
 * Lists every intent the call screen can send as a sealed hierarchy, so a `when` over it can cover
 * all cases. Most cases are singleton objects; SetFeed and SetPreview carry a Surface.
 */
package ru.mivitra.incall.presentation

import android.view.Surface

import ru.mivitra.incall.common.mvi.MviIntent

sealed class CallScreenIntent : MviIntent {
    object InitialIntent : CallScreenIntent()

    object Decline : CallScreenIntent()
    object Accept : CallScreenIntent()
    object ToggleMute : CallScreenIntent()
    object SwitchSpeaker : CallScreenIntent()
    object SwitchPhone : CallScreenIntent()
    object SwitchBt : CallScreenIntent()
    object Hangup : CallScreenIntent()
    object ToggleCamera : CallScreenIntent()
    /**
     * A plain class rather than a data class, so two instances that hold the same Surface still
     * compare unequal.
     */
    class SetFeed(val surface: Surface) : CallScreenIntent()
    object StopFeed : CallScreenIntent()
    class SetPreview(val surface: Surface) : CallScreenIntent()
    object StopPreview : CallScreenIntent()
    object StartVideoStream : CallScreenIntent()
    object StopVideoStream : CallScreenIntent()
    object ChooseSpeaker : CallScreenIntent()
}
