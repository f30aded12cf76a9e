package ru.mivitra.cmp.plib.core

import android.util.Log

import io.reactivex.subjects.PublishSubject

import ru.mivitra.cmp.plib.api.session.PlibAdapterParams
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Object

/**
 * This class does several things: all-in-one
 *
 * 1. Init main RX subject that collects and disseminates all events from [PlibAdapter].
 *
 * 2. Init [PlibEventListener] and runs it on its own thread.
 *
 * 3. Init related RX subjects for the event types routed by [PlibEventListener].
 */
class PlibEventsSource(plibAdapter: PlibAdapter) {

    private val emptyInd = Client.Indicator().apply { event = false }

    private val plibAdapterParams: PlibAdapterParams
    private val plibSubject: PublishSubject<PlibEvent>
    val statusIndSubject: PublishSubject<Object>
    val dialIndSubject: PublishSubject<PlibEvent>
    val sessionSubject: PublishSubject<PlibEvent>
    val msgSubject: PublishSubject<PlibEvent>
    val contactsSubject: PublishSubject<PlibEvent>
    val plibEventListener: PlibEventListener

    val th: Thread

    init {
        Log.w("PLIB/RX", "PlibEventsSource created")

        plibAdapterParams = plibAdapter.adapterParams

        // A PublishSubject replays nothing, so events routed before a subscriber attaches are lost
        // to it.
        plibSubject = PublishSubject.create<PlibEvent>()
        statusIndSubject = PublishSubject.create<Object>()
        dialIndSubject = PublishSubject.create<PlibEvent>()
        sessionSubject = PublishSubject.create<PlibEvent>()
        msgSubject = PublishSubject.create<PlibEvent>()
        contactsSubject = PublishSubject.create<PlibEvent>()

        // Arguments are positional: status, catch-all, dial, session, msg, contacts. Swapping two
        // PlibEvent subjects still compiles but misroutes events.
        plibEventListener = PlibEventListener(
            statusIndSubject,
            plibSubject, dialIndSubject, sessionSubject,
            msgSubject, contactsSubject, plibAdapter
        )
        // The listener starts polling during construction, before any caller can subscribe.
        th = Thread((plibEventListener)).apply { priority = Thread.MAX_PRIORITY }.apply { start() }
    }

    /**
     * Catch-all subject for event types the listener does not route elsewhere; ConnectStatus never
     * reaches it.
     */
    fun get() = plibSubject
}
