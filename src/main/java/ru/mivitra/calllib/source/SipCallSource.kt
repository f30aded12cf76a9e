/*
 * Connects callers of CallInteractor to SipCallService in both directions. Commands from an
 * Observable each start the service with an intent built by the command. Results arrive as local
 * broadcasts that this receiver turns into CallEvent objects and emits on a BehaviorSubject, so
 * new subscribers get the latest event at once. A Disconnected broadcast also saves its CallInfo
 * through callWriter and then swaps in a fresh subject. After that swap, states() must be called
 * again to keep receiving events.
 */
package ru.mivitra.calllib.source

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import ru.mivitra.calllib.CallInteractor
import ru.mivitra.calllib.CallInteractor.CallCommand
import ru.mivitra.calllib.call.CallInfo
import ru.mivitra.calllib.calllog.CallLogWriter
import ru.mivitra.calllib.service.SipCallService
import timber.log.Timber

internal class SipCallSource(
    private val context: Context,
    private val callWriter: CallLogWriter
) : BroadcastReceiver(), CallInteractor {
    /**
     * A var, because onReceive replaces it after each disconnect; states() hands out whichever
     * instance is current at that moment.
     */
    private var statePublisher: BehaviorSubject<CallInteractor.CallEvent> = BehaviorSubject.create()
    /**
     * Collects the subscriptions made by processCommands.
     */
    private val disposables = CompositeDisposable()

    init {
        val intentFilter = IntentFilter()
        intentFilter.addAction(CALL_BROADCAST_FILTER_ACTION)
        // Registering with the local manager means only in-app broadcasts carrying this exact
        // action reach onReceive.
        LocalBroadcastManager.getInstance(context).registerReceiver(this, intentFilter)
    }

    override fun states(): Observable<CallInteractor.CallEvent> {
        return statePublisher
    }

    /**
     * Each call adds a separate subscription, so several command streams can feed the service side
     * by side.
     */
    override fun processCommands(commands: Observable<CallCommand>) {
        commands
            .doOnNext { Timber.tag(LOG_TAG_SOURCE).d("SipCallSource(): processCommands $it") }
            .subscribe(::handleCommand)
            .addTo(disposables)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        // Broadcasts without a callInfo extra are dropped before any parsing or call-log saving.
        if (!intent.hasExtra(CALL_BROADCAST_CALL_INFO)) {
            Timber.tag(LOG_TAG_SOURCE).d("CallEvent received with null call info")
            return
        }

        // A null result means the callInfo extra could not be read as CallInfo, and then nothing
        // is emitted.
        intentToState(intent)?.let {
            statePublisher.onNext(it)
            // The event is emitted before the swap, so subscribers of the old subject still
            // receive the Disconnected event itself.
            if (it is CallInteractor.CallEvent.Disconnected) {
                // после отключения создаём новый Subject без сохранённого последнего события
                statePublisher = BehaviorSubject.create()
            }
        }
    }

    private fun handleCommand(command: CallCommand) {
        Timber.tag(LOG_TAG_SOURCE).d("SipCallSource(): handleCommand: $command")
        try {
            val intent = Intent(context, SipCallService::class.java)
            // Starting the service from the background can throw IllegalStateException on newer
            // Android versions, which is handled below.
            context.startService(command.applyAction(intent))
        } catch (cantStart: IllegalStateException) {
            Timber.tag(LOG_TAG_SOURCE).e("Unable to start service - app is not in the foreground")
            // Reports the failed command as a disconnect with empty call info, so observers treat
            // the call as ended; unlike onReceive, this does not replace the subject.
            statePublisher.onNext(CallInteractor.CallEvent.Disconnected(CallInfo.EMPTY))
        }
    }

    private fun intentToState(intent: Intent): CallInteractor.CallEvent? {
        val event = intent.getStringExtra(CALL_BROADCAST_EVENT_KEY)
        Timber.tag(LOG_TAG_SOURCE).d("CallEvent $event")
        // Returning here skips the save as well, so a disconnect whose info can't be read is never
        // written to the call log.
        val callInfo =
            intent.getParcelableExtra<CallInfo>(CALL_BROADCAST_CALL_INFO) ?: return null

        // Saving happens before the event is mapped and emitted, once for each disconnected
        // broadcast that carries call info.
        if (CALL_EVENT_DISCONNECTED == event) {
            Timber.tag(LOG_TAG_SOURCE).d("Going to save call info")
            callWriter.saveCall(callInfo)
        }

        // A null or unknown event string, including CALL_EVENT_ERROR, maps to Idle, the same as
        // "ready".
        return when (event) {
            CALL_EVENT_CALLING -> CallInteractor.CallEvent.Calling(callInfo)
            CALL_EVENT_CONNECTING -> CallInteractor.CallEvent.Connecting(callInfo)
            CALL_EVENT_RINGING -> CallInteractor.CallEvent.Ringing(callInfo)
            CALL_EVENT_CONFIRMED -> CallInteractor.CallEvent.Ongoing(callInfo)
            CALL_EVENT_ANSWER_ASAP -> CallInteractor.CallEvent.AnswerAsap(callInfo)
            // The flag is true only once confirmedTimestamp is positive; a timestamp of 0 before
            // confirmation gives false.
            CALL_EVENT_MUTE -> CallInteractor.CallEvent.MuteToggled(
                callInfo, callInfo.confirmedTimestamp > 0
            )
            CALL_EVENT_SPEAKER -> CallInteractor.CallEvent.SpeakerToggled(
                callInfo, callInfo.confirmedTimestamp > 0
            )
            CALL_EVENT_DISCONNECTED -> CallInteractor.CallEvent.Disconnected(callInfo)
            CALL_EVENT_FEED_SIZE_DETERMINED -> CallInteractor.CallEvent.FeedSizeDetermined(callInfo)
            CALL_EVENT_READY -> CallInteractor.CallEvent.Idle(callInfo)
            CALL_EVENT_CHOOSE_SPEAKER -> CallInteractor.CallEvent.ChooseSpeaker(callInfo)
            else -> CallInteractor.CallEvent.Idle(callInfo)
        }
    }

    companion object {
        const val LOG_TAG_SOURCE = "SIP_CALL.source"
        /**
         * Senders must use this action and the key names below, or onReceive never sees or cannot
         * read their broadcasts.
         */
        const val CALL_BROADCAST_FILTER_ACTION = "torronor:SipCallAction"
        const val CALL_BROADCAST_CALL_INFO = "callInfo"
        const val CALL_BROADCAST_EVENT_KEY = "event"
        const val ERROR_MESSAGE_KEY = "errorMessage"

        /**
         * Event names are matched exactly, including case, against the "event" extra in
         * intentToState.
         */
        const val CALL_EVENT_CALLING = "calling"
        const val CALL_EVENT_CONNECTING = "connecting"
        const val CALL_EVENT_RINGING = "ringing"
        const val CALL_EVENT_CONFIRMED = "confirmed"
        const val CALL_EVENT_DISCONNECTED = "disconnected"
        const val CALL_EVENT_READY = "ready"
        const val CALL_EVENT_ANSWER_ASAP = "answer_asap"
        const val CALL_EVENT_MUTE = "muteToggled"
        const val CALL_EVENT_SPEAKER = "speakerToggled"
        const val CALL_EVENT_ERROR = "error"
        const val CALL_EVENT_CHOOSE_SPEAKER = "chooseSpeaker"
        const val CALL_EVENT_FEED_SIZE_DETERMINED = "feedSizeDetermined"
    }
}
