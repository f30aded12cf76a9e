/*
 * Logs each call state change and forwards it to the optional listener from the constructor; with
 * no listener the state is only logged.
 */
package ru.mivitra.calllib.sip.callcontrol

import ru.mivitra.calllib.sip.PjCall

import timber.log.Timber

/**
 * Простейшая реализация контроллера событий звонка
 * @property callStateListener слушатель состояния звонка
 */
class DefaultCallEvents(
    private val callStateListener: ((PjCall.State) -> Unit)? = null
) : CallEvents {

    override fun onCallState(pjState: PjCall.State) {
        Timber.tag(TAG_CALL).i("onCallState $pjState")
        callStateListener?.invoke(pjState)
    }

    companion object {
        private const val TAG_CALL = "SIP_CALL.CallEvents"
    }
}
