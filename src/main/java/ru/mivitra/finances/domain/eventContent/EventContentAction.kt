/*
 * Outcomes of a service activation: started, finished with an optional code and message, or failed
 * with a throwable.
 */
package ru.mivitra.finances.domain.eventContent

import ru.mivitra.finances.domain.common.Action

sealed class EventContentAction : Action() {
    object ServiceActivating : EventContentAction()
    class ServiceActivated(val code: Int?, val message: String?) : EventContentAction()
    class ServiceActivationFailure(val throwable: Throwable) : EventContentAction()
}
