/*
 * Plugs NetworkWalletEventsInteractor into the shared sync and read logic as the remote source and
 * adds nothing else.
 */
package ru.mivitra.finances.domain.events

import ru.mivitra.android.torronor.life.feature.billingcache.provider.EventProvider
import ru.mivitra.finances.interactors.events.NetworkWalletEventsInteractor

class WalletEventsDataSource(
    eventsInteractor: NetworkWalletEventsInteractor,
    eventProvider: EventProvider
) : EventsDataSource(eventsInteractor, eventProvider)
