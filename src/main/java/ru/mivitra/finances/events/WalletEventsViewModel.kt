/*
 * Concrete events view model that adds nothing to EventsViewModel.
 */
package ru.mivitra.finances.events

import ru.mivitra.finances.domain.events.EventsDataSource

class WalletEventsViewModel(eventDatasource: EventsDataSource) :
    EventsViewModel(eventDatasource)
