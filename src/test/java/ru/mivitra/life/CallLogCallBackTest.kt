package ru.mivitra.life

import android.Manifest
import android.content.Intent
import android.media.AudioManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.calllib.CallService
import ru.mivitra.calllog.life.R
import ru.mivitra.calllog.ui.LifeCallLogFragment
import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.entity.CallChannel
import ru.mivitra.components.coredata.entity.CallDirection
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.MediaType
import ru.mivitra.components.coredata.entity.PhonesItem
import ru.mivitra.components.coredata.provider.CallLogProvider
import ru.mivitra.torronor.appbase.ui.CallActivity

/**
 * Job: a call in the call log called back over GSM from its row (to a number not in Life, which the
 * plib stand-in refused): the call screen, the call connected
 * by the call service; from its controls the microphone muted, the sound to the speaker, to a
 * Bluetooth headset and back to the earpiece; hung up, the call screen closes and the call is logged
 * as a GSM call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di", "ru.mivitra.calllib.service"])
class CallLogCallBackTest {

    @Test
    fun aLoggedCallIsCalledBackOverGsm() = with(MainScreen) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.CAMERA)
        val screen = messengerTab("992900000067")
        // Ann, in the phone book, not in Life, called an hour ago
        val koin = StandAloneContext.getKoin().koinContext
        Thread {
            val db = koin.get<PDatabase>()
            val id = db.contactsDao().insertContact(ContactsItem(displayName = "Ann", msisdn = "992900000068"))
            db.phonesDao().insertPhone(PhonesItem(contactId = id, msisdn = "992900000068", originalMsisdn = "992900000068"))
        }.apply { start(); join() }
        val log = koin.get<CallLogProvider>()
        log.addCall("call-68", "992900000068", CallDirection.INCOMING, MediaType.AUDIO, false,
            CallChannel.IP, System.currentTimeMillis() - 3_600_000, 30_000).subscribeOn(Schedulers.io()).blockingAwait()

        (screen.find("view_pager") as ViewPager).currentItem = 1
        fun row() = screen.fragments().filterIsInstance<LifeCallLogFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.calls).getChildAt(0)
        screen.until("Ann's call") { row() != null }
        row().findViewById<View>(R.id.action_call_audio).performClick()
        screen.idle()
        screen.step("click:" + app.getString(R.string.call_log_call_via_gsm))
        val calls = CallService()
        fun inCall(what: String, done: () -> Boolean) = screen.until(what) { calls.run(); screen.activity is CallActivity && done() }
        fun shown(id: String) = screen.find(id)
        /** The output chooser that the call service's answer opens (one: the call has one screen); [item] chosen in it. */
        fun choose(item: String) {
            inCall("the output chooser") { shown(item) != null }
            assertEquals(1, org.robolectric.shadows.ShadowDialog.getShownDialogs().count { it.isShowing })
            screen.step("click:$item")
        }
        inCall("the call connected") { (shown("call_status") as? android.widget.TextView)?.text?.toString() == "Talking" }

        screen.step("click:control_mic")
        inCall("the microphone muted") { shown("control_mic")?.isSelected == true }
        val audio = app.getSystemService(AudioManager::class.java)
        screen.step("click:control_speaker")
        choose("menu_loud_speaker")
        inCall("the speaker on") { shown("control_speaker")?.isSelected == true && audio.isSpeakerphoneOn }
        // a headset connects
        app.sendBroadcast(Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED).putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED))
        screen.step("click:control_speaker")
        choose("menu_bluetooth_speaker")
        inCall("the headset on") { shown("control_bt")?.isSelected == true && audio.isBluetoothScoOn }
        screen.step("click:control_bt")
        choose("menu_phone_speaker")
        inCall("the earpiece on") { shown("control_speaker")?.isSelected == false && !audio.isSpeakerphoneOn && !audio.isBluetoothScoOn }

        screen.step("click:control_hangup")
        screen.until("the call screen closed") { calls.run(); screen.activity.isFinishing }
        screen.until("the call logged") { log.getAllCalls().subscribeOn(Schedulers.io()).blockingGet().size == 2 }
        val call = log.getAllCalls().subscribeOn(Schedulers.io()).blockingGet().first { it.callId != "call-68" }
        assertEquals("992900000068" to CallChannel.GSM, call.msisdn to call.channel)
    }
}
