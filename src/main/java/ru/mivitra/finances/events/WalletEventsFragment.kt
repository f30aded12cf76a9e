/*
 * Wallet variant of the events strip: it obtains the EventsViewModel registered in Koin under the
 * wallet scope's tag and uses the wallet scope for the show-all screen.
 */
package ru.mivitra.finances.events

import org.koin.androidx.viewmodel.ext.android.getViewModelByClass
import org.koin.core.parameter.emptyParameterDefinition
import ru.mivitra.android.torronor.life.feature.billingcache.entity.EventScope
import ru.mivitra.finances.domain.events.EventsAction
import ru.mivitra.finances.domain.events.EventsIntent
import ru.mivitra.finances.domain.events.EventsState
import ru.mivitra.shared.android.mvi.rx.MviViewModel

class WalletEventsFragment : EventsFragment() {

    override fun provideViewModel(): MviViewModel<EventsIntent, *, EventsState, Nothing> =
        getViewModelByClass(
            EventsViewModel::class,
            EventScope.WALLET.tag,
            null,
            null,
            emptyParameterDefinition()
        )

    override val eventsAllScope: EventScope = EventScope.WALLET
}
