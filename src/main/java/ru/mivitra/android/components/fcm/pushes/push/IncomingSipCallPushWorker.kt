/*
 * Handles incoming-call and answered-call pushes for SIP calls. For an incoming call, it writes
 * two general settings flags synchronously, wakes the device and asks the router to start the SIP
 * call service, in that order. The whole sequence sits in runCatching, so a failure at any step is
 * logged and the remaining steps are skipped. An answered-call push only tells the router to abort
 * the SIP call.
 */
package ru.mivitra.android.components.fcm.pushes.push

import io.reactivex.schedulers.Schedulers

import org.koin.standalone.KoinComponent

import ru.mivitra.android.components.fcm.pushes.interactors.WakeLockInteractor
import ru.mivitra.android.components.fcm.pushes.navigation.PushRouter
import ru.mivitra.android.components.notifications.shared.models.DataPush
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope

import timber.log.Timber

internal class IncomingSipCallPushWorker(
    private val router: PushRouter,
    private val wakeLockInteractor: WakeLockInteractor,
    private val settingProvider: SettingsProvider
) : KoinComponent {

    operator fun invoke(push: DataPush.IncomingSipCallDataPush) {
        Timber.tag("PushHandler").d("Incoming sip call push handler")

        // Any exception thrown inside this block is logged and not rethrown, so the push handler
        // always returns normally.
        runCatching {
            enableIntentIncomingCallSentSettingItem()
            disableIntentIncomingCallProcessedSettingItem()
            // The device is woken before the service start, and both settings writes have already
            // completed by this point.
            wakeLockInteractor.wakeupSync()
            Timber.tag("PushHandler").d("start service ${push.sipCallId}, true, ${push.callerMsisdn}")
            router.startSipCallService(push.sipCallId, true, push.callerMsisdn)
        }.onFailure {
            Timber.tag("PushHandler").e(it)
        }
    }

    operator fun invoke(push: DataPush.AnsweredCallDataPush) {
        Timber.tag("PushHandler").d("abortSipCall()")
        router.abortSipCall()
    }

    /**
     * Blocks on the io scheduler until the write finishes. Errors are logged and then completed,
     * so a failure here never stops the incoming-call sequence.
     */
    private fun enableIntentIncomingCallSentSettingItem() {
        val newItem = SettingItem(SettingsScope.General, "ru.mivitra.coredata.INTENT_INCOMING_CALL_SENT", "ENABLED")
        settingProvider.setSetting(newItem)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doOnError { Timber.tag("PushHandler").e(it, "enableIntentIncomingCallSentSettingItem()") }
            .onErrorComplete()
            .blockingAwait()
    }

    private fun disableIntentIncomingCallProcessedSettingItem() {
        val newItem = SettingItem(SettingsScope.General, "ru.mivitra.coredata.INTENT_INCOMING_CALL_PROCESSED", "DISABLED")
        // This write has no onErrorComplete, so an error is rethrown by blockingAwait. runCatching
        // in invoke then catches it, and the wakeup and service start are skipped.
        settingProvider.setSetting(newItem)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doOnError { Timber.tag("PushHandler").e(it, "disableIntentIncomingCallProcessedSettingItem()") }
            .blockingAwait()
    }

}
