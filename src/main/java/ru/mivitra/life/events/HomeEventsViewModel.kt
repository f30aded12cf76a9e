/*
 * Home-screen events view model. All of its behaviour comes from EventsViewModel.
 */
package ru.mivitra.life.events

import ru.mivitra.finances.domain.events.EventsDataSource
import ru.mivitra.finances.events.EventsViewModel

class HomeEventsViewModel(eventDataSource: EventsDataSource) :
    EventsViewModel(eventDataSource)
