/*
 * Intents for the events list; ShowOkDialog leaves title and body null unless given, and
 * EventsAllDialogs displays it.
 */
package ru.mivitra.finances.domain.eventsAll

import ru.mivitra.finances.domain.common.Intent

sealed class EventsAllIntent : Intent() {
    object OnOpenScreen : EventsAllIntent()
    object RefreshEvents : EventsAllIntent()
    object GetEvents : EventsAllIntent()
    class ShowOkDialog(val title: String? = null, val body: String? = null) : EventsAllIntent()
}
