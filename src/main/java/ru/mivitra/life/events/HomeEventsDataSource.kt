/*
 * Joins the shared events data source to the home network interactor and the home event provider,
 * adding nothing of its own.
 */
package ru.mivitra.life.events

import ru.mivitra.android.torronor.life.feature.billingcache.provider.EventProvider
import ru.mivitra.finances.domain.events.EventsDataSource

class HomeEventsDataSource(eventsInteractor: NetworkHomeEventsInteractor,
                           eventProvider: EventProvider) :
    EventsDataSource(eventsInteractor, eventProvider)
