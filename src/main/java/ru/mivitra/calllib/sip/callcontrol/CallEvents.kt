/*
 * A call controller gets each PjCall state change through this single callback.
 */
package ru.mivitra.calllib.sip.callcontrol

import ru.mivitra.calllib.sip.PjCall

/**
 * Контроллер событий звонка
 */
interface CallEvents {
    fun onCallState(pjState: PjCall.State)
}
