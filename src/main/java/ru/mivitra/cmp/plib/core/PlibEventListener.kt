/*
 * Runs as a background Runnable that polls the adapter for indicators, wraps each real one in a
 * PlibEvent and hands it to one of six observers passed in by the caller. Each inner-loop pass
 * sleeps, calls receive(10) and skips indicators whose event flag is false. Events with a flag set
 * go to route(), which chooses the observer by indicator type. The volatile finish flag is the
 * only state shared with other threads: finish() sets it, and both loops check it.
 */
package ru.mivitra.cmp.plib.core

import android.util.Log

import io.reactivex.Observer

import java.lang.ref.WeakReference

import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.ConnectStatus
import ru.mivitra.cmp.plibwrapper.Object
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

import timber.log.Timber

/**
 * Forever loops and listens if receive event from [PlibAdapter]
 */
class PlibEventListener(
    private val eventStatusBus: Observer<Object>,
    private val eventBus: Observer<PlibEvent>,
    private val eventBusDialInd: Observer<PlibEvent>,
    private val eventBusSession: Observer<PlibEvent>,
    private val eventBusMsg: Observer<PlibEvent>,
    private val eventBusContacts: Observer<PlibEvent>,
    pliba: PlibAdapter
) : Runnable {

    /**
     * Written by finish() from another thread and read by both loops, so volatile is needed for
     * the listener thread to see the change.
     */
    @Volatile
    private var finish = false
    /**
     * Held weakly so the listener does not keep the adapter alive; once it is collected, every
     * poll falls back to emptyInd and the loop idles until finish() is called.
     */
    private val plibaWeak: WeakReference<PlibAdapter> = WeakReference(pliba)
    /**
     * Shared placeholder with event = false, so a missing adapter is treated like a poll that
     * returned nothing.
     */
    private val emptyInd = Client.Indicator().apply { event = false }

    /**
     * Only raises the flag; the thread exits after the current sleep and receive return and the
     * loop condition is checked again.
     */
    fun finish() {
        finish = true
    }

    override fun run() {
        while (!finish) {
            try {
                Log.d("EVENTS_LISTENER", "Listener is on: ${Thread.currentThread().name}")

                // number of empty indicators received since the last routed event
                var emptyInds = 0
                while (!finish) {
                    // Pauses before every poll, which limits how often the loop spins when no
                    // events arrive.
                    Thread.sleep(10)

                    var time = System.currentTimeMillis()
                    val ind: Client.Indicator = plibaWeak.get()?.receive(10) ?: emptyInd
                    if (!ind.event) {
                        time = System.currentTimeMillis().minus(time)
                        emptyInds++
                    }
                    // Only indicators with event == true go past this point; empty ones are
                    // counted and skipped.
                    if (!ind.event) continue

                    Log.d("EVENTS_LISTENER", "empty inds before $emptyInds")
                    val plibEvent = PlibEvent(ind)

                    Log.d("EVENTS_LISTENER", "next ind ${plibEvent.rawObjectTypeInd}")

                    // route() runs on this thread, so every subscriber's onNext also runs here; an
                    // exception from a subscriber reaches the outer catch, and the inner loop
                    // restarts with emptyInds back at 0.
                    route(plibEvent)
                    emptyInds = 0
                }
                Log.w("EVENTS_LISTENER", "Event listener has been finished by request.")
            } catch (e: Throwable) {
                // Any Throwable from receiving or routing is logged, and the outer loop restarts
                // listening unless finish() was requested or the thread was interrupted.
                if (e is InterruptedException) finish = true
                Log.e("EVENTS_LISTENER", "Event exception\n $e")
                Log.e("EVENTS_LISTENER", "Event exception\n ${e.stackTrace.joinToString("\n")}")

            }
        }
    }

    private fun route(plibEvent: PlibEvent) {
        // Each routed type goes to at most one observer. ConnectStatus goes to none, and the
        // status types reach eventStatusBus only when EventMapper returns a non-null result.
        when (plibEvent.rawObjectTypeInd) {
            TorronorAPI_Ind.Dial_Ind-> {
                Timber.tag("EVENTS_LISTENER").d("publishing Dial_Ind")
                eventBusDialInd.onNext(plibEvent) }
            TorronorAPI_Ind.CS_GetProfiles_Rsp,
            TorronorAPI_Ind.CS_GetContacts_Rsp,
            TorronorAPI_Ind.CS_PutContacts_Rsp,
            TorronorAPI_Ind.CS_GetMe_Rsp,
            TorronorAPI_Ind.CS_PutMe_Rsp,
            TorronorAPI_Ind.CS_GetContactsHistory_Rsp,
            TorronorAPI_Ind.CS_GetProfileByNumList_Rsp,
            TorronorAPI_Ind.CS_DelContacts_Rsp -> {
                Timber.tag("EVENTS_LISTENER").d("publishing Contacts event ${plibEvent.rawObjectTypeInd}")
                eventBusContacts.onNext(plibEvent)
            }
            TorronorAPI_Ind.Msg_Ind,
            TorronorAPI_Ind.Msg_Rsp,
            TorronorAPI_Ind.ReplaceMsg_Rsp,
            TorronorAPI_Ind.Rep_Rsp,
            TorronorAPI_Ind.Rep_Ind,
            TorronorAPI_Ind.DelMsg_Rsp,
            TorronorAPI_Ind.Chat_GetMsgs_Rsp,
            TorronorAPI_Ind.Chat_GetMsgsDel_Rsp,
            TorronorAPI_Ind.Chat_GetMsgsDelEx_Rsp,
            TorronorAPI_Ind.Chat_GetMsgsRepFinal_Rsp,
            TorronorAPI_Ind.Chat_GetMsgsRepRead_Rsp,
            TorronorAPI_Ind.Chat_GetMsgsRepFinalEx_Rsp,
            TorronorAPI_Ind.Chat_GetMsgsRepReadEx_Rsp,
            TorronorAPI_Ind.Chat_GetMsgsReplace_Rsp-> {
                Timber.tag("EVENTS_LISTENER").d("publishing Msg event ${plibEvent.rawObjectTypeInd}")
                eventBusMsg.onNext(plibEvent)
            }
            TorronorAPI_Ind.Online_Rsp,
            TorronorAPI_Ind.Offline_Rsp,
            TorronorAPI_Ind.RegistrationRequired_Ind,
            TorronorAPI_Ind.DelRegistration_Ind,
            TorronorAPI_Ind.Ping_Ind,
            TorronorAPI_Ind.Ping_Rsp,
            TorronorAPI_Ind.Logout_Rsp,
            TorronorAPI_Ind.LogoutAll_Rsp,
            TorronorAPI_Ind.SetSubcriberInfo_Rsp -> {
                Timber.tag("EVENTS_LISTENER").d("publishing Session event ${plibEvent.rawObjectTypeInd}")
                eventBusSession.onNext(plibEvent)
            }
            TorronorAPI_Ind.ConnectStatus -> {
                // ConnectStatus is decoded only so its status can be logged; it is never
                // published.
                val connStatus = ConnectStatus(plibEvent.rawObject)
                Timber.tag("EVENTS_LISTENER").d("dropping ConnectStatus ${connStatus.status.toInt()}")
            }
            TorronorAPI_Ind.GetSubsriberStatus_Rsp,
            TorronorAPI_Ind.GetSubsribersStatus_Rsp,
            TorronorAPI_Ind.GetStatus_Rsp,
            TorronorAPI_Ind.ContactUserStatus_Ind,
            TorronorAPI_Ind.ContactStatus_Ind -> {
                // A null mapping result drops the event silently.
                val status = EventMapper.map(plibEvent)
                status?.let { eventStatusBus.onNext(it) }
            }
            else -> {
                // Any type not listed above goes to the general bus, which PlibEventsSource
                // exposes through get().
                eventBus.onNext(plibEvent)
            }
        }
    }
}
