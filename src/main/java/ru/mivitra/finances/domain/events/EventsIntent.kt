/*
 * Closed set of intents: a refresh request and an open-screen signal.
 */
package ru.mivitra.finances.domain.events

import ru.mivitra.finances.domain.common.Intent

sealed class EventsIntent : Intent() {
    object RefreshEvents : EventsIntent()
    object OnOpenScreen : EventsIntent()
}
