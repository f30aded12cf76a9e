/*
 * Holds state shared by every handler: an event type filter, a container for subscriptions and a
 * PlibAdapter resolved through Koin.
 */
package ru.mivitra.cmp.plib.core.abstractions

import io.reactivex.disposables.CompositeDisposable

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

import ru.mivitra.cmp.plib.core.PlibAdapter
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

/**
 * Base handler for plib wrapper responses
 * Allows to filter plib events by [TorronorAPI_Ind]
 */
abstract class BaseHandler(val type: TorronorAPI_Ind = TorronorAPI_Ind.Max) : KoinComponent {

    /**
     * Being a var lets it be replaced with a fresh container, since a disposed CompositeDisposable
     * disposes anything added to it later.
     */
    protected var disposables = CompositeDisposable()

    /**
     * Max means match-all, so a handler built with the default type accepts every event.
     */
    protected open fun byType(event: PlibEvent): Boolean =
        type == TorronorAPI_Ind.Max || event.isOfType(type)

    /**
     * inject resolves lazily on first access, so Koin must be started before that.
     */
    val plibAdapter: PlibAdapter by inject()
}
