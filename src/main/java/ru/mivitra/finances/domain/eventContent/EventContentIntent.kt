/*
 * The only event-content intent: activate a service using a parameters string.
 */
package ru.mivitra.finances.domain.eventContent

import ru.mivitra.finances.domain.common.Intent

sealed class EventContentIntent : Intent() {
    class ActivateService(val parameters: String) : EventContentIntent()
}
