package ru.mivitra.calllib

import android.Manifest
import android.content.Intent
import android.media.AudioManager
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.calllib.CallInteractor.CallCommand
import ru.mivitra.calllib.CallInteractor.CallEvent
import ru.mivitra.calllib.service.SipCallService
import ru.mivitra.calllib.sip.models.CallId
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Dial_Req
import ru.mivitra.component.MessengerData
import ru.mivitra.component.until
import ru.mivitra.components.coredata.entity.CallChannel
import ru.mivitra.components.coredata.provider.CallLogProvider
import ru.mivitra.life.MainScreen
import ru.mivitra.life.push

/**
 * Job: a call over GSM placed as the messenger's screens place one (LifeBaseActivity.startCall: the
 * backend's dial request, then CallInteractor's Call command), under App with its Koin: the call
 * service connects it over pjsua2, the sound goes to the speaker, then to a Bluetooth headset, the
 * call is hung up and written to the call log as a GSM call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di", "ru.mivitra.calllib.service"])
class SipCallTest {

    @Test
    fun aGsmCallGoesToTheSpeakerAndAHeadsetAndIsLogged() {
        val app = RuntimeEnvironment.getApplication()
        val me = "992900000081"
        val partner = "992900000082"
        MainScreen.signIn(me)
        MessengerData.phone(partner)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val koin = StandAloneContext.getKoin().koinContext
        val dial = koin.get<TorronorBackend.SipService>().dialRequest(partner, UUID.randomUUID().toString(), 1)
            .subscribeOn(Schedulers.io()).blockingGet()
        val calls = koin.get<CallInteractor>()
        val commands = PublishSubject.create<CallCommand>()
        calls.processCommands(commands)
        var event: CallEvent? = null
        calls.states().subscribe { event = it }

        commands.onNext(CallCommand.Call(dial.dstNumber, CallId.fromString(dial.callId)!!, dial.srcNumber, dial.voiceServer, false, gsm = true))
        val service = Robolectric.buildService(SipCallService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        var started = 1
        /** The command the interactor sent to the call service, run by it; then the event it answers with. */
        fun send(command: CallCommand, what: String, done: (CallEvent) -> Boolean) {
            commands.onNext(command)
            service.withIntent(shadowOf(app).nextStartedService).startCommand(0, ++started)
            until(what) { event?.takeIf(done) }
        }
        until("the call connected") { event as? CallEvent.Ongoing }

        send(CallCommand.ToggleSpeaker, "the speaker on") { it is CallEvent.SpeakerToggled && it.callInfo.isSpeaker }
        val audio = app.getSystemService(AudioManager::class.java)
        assertEquals(true, audio.isSpeakerphoneOn)
        // a headset connects, and the user takes the call to it
        app.sendBroadcast(Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED).putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED))
        until("the headset offered") { event?.takeIf { it.callInfo.bluetoothAvailable } }
        send(CallCommand.ToggleBt, "the headset on") { it.callInfo.isBluetooth }
        assertEquals(false to true, audio.isSpeakerphoneOn to audio.isBluetoothScoOn)

        send(CallCommand.Hangup, "the call ended") { it is CallEvent.Disconnected }
        val logged = until("the call logged") {
            koin.get<CallLogProvider>().getAllCalls().subscribeOn(Schedulers.io()).blockingGet().singleOrNull()
        }
        assertEquals(partner to CallChannel.GSM, logged.msisdn to logged.channel)
    }
}

/**
 * Job: a call received: its push starts the call service, the caller's dial reaches it, the SIP
 * server's INVITE rings with a full-screen notification, and the user answers: the call connects.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di", "ru.mivitra.calllib.service"])
class SipIncomingCallTest {

    @Test
    fun aCallFromAPushRingsAndIsAnswered() {
        val app = RuntimeEnvironment.getApplication()
        val me = "992900000083"
        val caller = "992900000084"
        MainScreen.signIn(me)
        val phone = MessengerData.phone(caller)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        push("type" to "0", "category" to "CALL_NOTIFICATION", "sip_call_id" to "call-84", "a" to caller)
        /** The next command the app sent to the call service. */
        fun next(what: String) = until(what) { shadowOf(app).nextStartedService?.takeIf { it.component?.className == SipCallService::class.java.name } }
        val calls = StandAloneContext.getKoin().koinContext.get<CallInteractor>()
        var event: CallEvent? = null
        calls.states().subscribe { event = it }
        val service = Robolectric.buildService(SipCallService::class.java, next("the call service started")).create().startCommand(0, 1)
        // the service, its pushes gathered, waits for the caller's dial
        until("the service waiting") { event as? CallEvent.Connecting }
        phone.Send(Client.Request(3, Dial_Req().apply { dnum = me; call_id = "call-84"; channel = 0 }))
        // the service asks itself to take the call (its "notify" command)
        service.withIntent(next("the incoming call taken")).startCommand(0, 2)

        until("the call rings") { event as? CallEvent.Ringing }
        val notification = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications
        assertEquals(true, notification.any { it.fullScreenIntent != null })
        val commands = PublishSubject.create<CallCommand>()
        calls.processCommands(commands)
        commands.onNext(CallCommand.Accept)
        service.withIntent(next("the answer")).startCommand(0, 3)
        val ongoing = until("the call connected") { event as? CallEvent.Ongoing }
        assertEquals(caller to true, ongoing.callInfo.callee to ongoing.callInfo.isIncoming)
    }
}
