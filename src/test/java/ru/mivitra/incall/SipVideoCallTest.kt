/*
 * Drives a video call started from a call log row and checks that a speaker choice sheet survives
 * the activity being recreated. The video test seeds one contact and one logged video call, opens
 * the main screen's second page and clicks the row's video action. It then repeatedly polls until
 * the call screen holds both surfaces, the camera toggle is seen and the activity finishes. Every
 * poll first runs the call service.
 */
package ru.mivitra.incall

import android.Manifest
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.calllib.CallService
import ru.mivitra.calllog.life.R
import ru.mivitra.calllog.ui.LifeCallLogFragment
import ru.mivitra.component.MessengerData
import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.entity.CallChannel
import ru.mivitra.components.coredata.entity.CallDirection
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.MediaType
import ru.mivitra.components.coredata.entity.PhonesItem
import ru.mivitra.components.coredata.provider.CallLogProvider
import ru.mivitra.life.MainScreen
import ru.mivitra.life.incall.ui.ChooseSpeakerBottomSheetDialog
import ru.mivitra.torronor.appbase.ui.CallActivity

/**
 * Job: a video call from a call log row: connected, the call screen shows the partner's video and
 * the camera's preview; the camera switched, then hung up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di", "ru.mivitra.calllib.service"])
class SipVideoCallTest {

    @Test
    fun aVideoCallShowsTheFeedAndThePreview() = with(MainScreen) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.CAMERA)
        // The callee's number is set up before the main screen opens for the caller's own number.
        MessengerData.phone("992900000086")
        val screen = messengerTab("992900000085")
        val koin = StandAloneContext.getKoin().koinContext
        // The database writes run on another thread and are joined, so the contact and phone rows
        // exist before the log entry that names their number is added.
        Thread {
            val db = koin.get<PDatabase>()
            val id = db.contactsDao().insertContact(ContactsItem(displayName = "Ann", msisdn = "992900000086", isTorronorUser = true))
            db.phonesDao().insertPhone(PhonesItem(contactId = id, msisdn = "992900000086", originalMsisdn = "992900000086", isTorronorUser = true))
        }.apply { start(); join() }
        // This logs an incoming video call over IP that began an hour ago (3_600_000 ms) and
        // lasted 30_000 ms (30 s); blockingAwait holds the test until the insert completes.
        koin.get<CallLogProvider>().addCall("call-86", "992900000086", CallDirection.INCOMING, MediaType.VIDEO, false,
            CallChannel.IP, System.currentTimeMillis() - 3_600_000, 30_000).subscribeOn(Schedulers.io()).blockingAwait()

        (screen.find("view_pager") as ViewPager).currentItem = 1
        // The row is the first child of the calls list in the single call log fragment; it is null
        // until the list lays out a row, so it is polled before it is used.
        fun row() = screen.fragments().filterIsInstance<LifeCallLogFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.calls).getChildAt(0)
        screen.until("Ann's call") { row() != null }
        row().findViewById<View>(R.id.action_call_video).performClick()
        val calls = CallService()
        // The safe casts turn a missing container, an empty one or a non-SurfaceView first child
        // into null, so the poll simply retries.
        fun surface(container: String) = (screen.find(container) as? ViewGroup)?.getChildAt(0) as? SurfaceView
        screen.until("the video and the preview") {
            // The call service is run on every poll, before the screen is checked.
            calls.run()
            screen.activity is CallActivity && surface("feed_container") != null && surface("preview_container") != null
        }
        screen.step("click:video_change_camera")
        // This passes only once the service has recorded the camera-toggle action.
        screen.until("the camera switched") { calls.run(); "torronor:toggleCamera" in calls.actions }
        screen.step("click:video_call_hangup")
        screen.until("the call screen closed") { calls.run(); screen.activity.isFinishing }
    }

    @Test
    fun theSpeakerChoiceOutlivesTheActivitysRecreationWithItsRows() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        ChooseSpeakerBottomSheetDialog(false, false, false, true).show(controller.get().supportFragmentManager, "speaker")
        // Idling the main looper lets the show transaction commit, so the sheet is attached before
        // the activity is torn down.
        shadowOf(Looper.getMainLooper()).idle()
        // The activity is destroyed and rebuilt, and its fragment manager restores the sheet under
        // the same tag.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The lookup goes through the new activity's manager, so it finds the restored sheet and
        // not the original instance.
        val sheet = controller.get().supportFragmentManager.findFragmentByTag("speaker") as DialogFragment
        fun row(id: Int) = sheet.dialog!!.findViewById<View>(id).visibility
        // Only the loud speaker marker may be visible after the rebuild; the phone speaker and
        // Bluetooth rows must be gone.
        assertEquals(View.VISIBLE, row(ru.mivitra.incall.ui.life.R.id.loud_speaker_selected))
        assertEquals(View.GONE, row(ru.mivitra.incall.ui.life.R.id.phone_speaker_selected))
        assertEquals(View.GONE, row(ru.mivitra.incall.ui.life.R.id.menu_bluetooth_speaker))
    }
}
