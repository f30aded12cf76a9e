package ru.mivitra.feature.chat

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaRecorder
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.ContactsContract
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaRecorder
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.component.MessengerData
import ru.mivitra.component.until
import ru.mivitra.life.MainScreen
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog

/**
 * Job: the attachments sheet of a chat opened from the chats page (under App): a video taken with
 * the camera app, a photo taken with it, a document picked in the files app and a contact picked from the phone book are sent;
 * the video, tapped, opens full screen in the device's player. One test a class: the plib
 * stand-in's client lives once a JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ChatAttachmentsTest {

    /** The phone book's phone rows, as the contact picker hands one back. */
    class PhoneBook : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER)).apply { addRow(arrayOf("Aunt Mary", "+992900000099")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun aVideoAndAContactAreSentFromTheAttachmentsSheet() {
        val app = RuntimeEnvironment.getApplication()
        val phone = MessengerData.phone("992900000092")
        val (host, _) = openChatActivity("992900000091", "992900000092", phone)
        // the device: storage, the camera permission, a camera app and a contact picker
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val pm = shadowOf(app.packageManager)
        for ((name, filter) in listOf("Camera" to IntentFilter(MediaStore.ACTION_VIDEO_CAPTURE).apply { addAction(MediaStore.ACTION_IMAGE_CAPTURE) },
                "Contacts" to IntentFilter(Intent.ACTION_PICK).apply { addDataScheme("content") },
                "Files" to IntentFilter(Intent.ACTION_OPEN_DOCUMENT).apply { addCategory(Intent.CATEGORY_OPENABLE); addDataType("*/*") },
                "Player" to IntentFilter(Intent.ACTION_VIEW).apply { addDataType("video/*") })) {
            val component = ComponentName("device.$name", "device.$name.Main")
            pm.addActivityIfNotPresent(component)
            pm.addIntentFilterForActivity(component, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)

        /** Opens the sheet, taps [item], and answers the app it starts with [result]. */
        fun attach(item: Int, result: (Intent) -> Intent) {
            host.findViewById<View>(R.id.input_main_attach_iv).performClick()
            val sheet = until("the attachments sheet") { with(MainScreen) { host.supportFragmentManager.all() }.filterIsInstance<DialogFragment>().singleOrNull()?.view }
            sheet.findViewById<View>(item).performClick()
            val started = until("the app started") { shadowOf(host).nextStartedActivityForResult }
            shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, result(started.intent))
        }

        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        attach(R.id.video_iv) { Intent().setData(Uri.fromFile(video)) }
        var fileType: ChatMessage.FileType? = null
        until("the video at the partner") {
            MainScreen.online(app)
            received(phone) { fileType = ChatMessage.FileType.fromBkend(it.file_type); it.file_hash != 0L }.takeIf { it }
        }
        assertEquals(ChatMessage.FileType.Video, fileType)
        // tapped, the video opens full screen in the device's player; a tap before the backend's answer opens nothing: tapped again
        shadowOf(host).clearNextStartedActivities()
        val player = until("the video player") {
            shadowOf(host).nextStartedActivity ?: null.also { rows(host).firstOrNull { it.findViewById<View>(R.id.preview_iv)?.isShown == true }?.findViewById<View>(R.id.preview_iv)?.performClick() }
        }
        assertEquals(Intent.ACTION_VIEW to "video/*", player.action to player.type)

        // the camera app writes its photo where the app asked
        attach(R.id.photo_iv) { camera ->
            app.contentResolver.openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            Intent()
        }
        until("the photo at the partner") {
            MainScreen.online(app)
            host.findViewById<View>(R.id.positive_button)?.takeIf { it.isShown }?.performClick()
            received(phone) { fileType = ChatMessage.FileType.fromBkend(it.file_type); it.file_hash != 0L }.takeIf { it }
        }
        assertEquals(ChatMessage.FileType.Image, fileType)

        val document = File(app.cacheDir, "notes.pdf").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        attach(R.id.document_iv) { Intent().setData(Uri.fromFile(document)) }
        until("the document at the partner") {
            MainScreen.online(app)
            received(phone) { fileType = ChatMessage.FileType.fromBkend(it.file_type); it.file_hash != 0L }.takeIf { it }
        }
        assertEquals(ChatMessage.FileType.Binary, fileType)

        attach(R.id.contact_iv) { Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7")) }
        var text: String? = null
        until("the contact at the partner") { MainScreen.online(app); (received(phone) { text = it.text; true } && text.orEmpty().contains("+992900000099")).takeIf { it } }
    }
}

/**
 * Jobs: in a chat opened from the chats page (under App), the record button held for two seconds
 * records, and on release the recording is sent as a voice message; a sticker picked from the
 * input's stickers panel is sent. One test a class: the plib stand-in's client lives once a JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"], shadows = [ChatVoiceMessageTest.Recorder::class])
class ChatVoiceMessageTest {

    /** The microphone's recorder as on a device: started, it writes its output file. */
    @Implements(MediaRecorder::class)
    class Recorder : ShadowMediaRecorder() {
        @Implementation
        override fun start() {
            super.start()
            File(outputPath).writeBytes(ByteArray(512) { it.toByte() })
        }
    }

    @Test
    fun aHeldRecordButtonSendsAVoiceMessageAndAPickedStickerIsSent() {
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val phone = MessengerData.phone("992900000094")
        val (host, _) = openChatActivity("992900000093", "992900000094", phone)
        val button = host.findViewById<View>(R.id.record_audio_iv)
        fun touch(action: Int) = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5f, 5f, 0)
            .also { button.dispatchTouchEvent(it) }

        touch(MotionEvent.ACTION_DOWN)
        until("the recording panel") { host.findViewById<View>(R.id.input_record_audio).takeIf { it.isShown } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        touch(MotionEvent.ACTION_UP)
        var fileType: ChatMessage.FileType? = null
        until("the voice message at the partner") {
            MainScreen.online(app)
            received(phone) { fileType = ChatMessage.FileType.fromBkend(it.file_type); it.file_hash != 0L }.takeIf { it }
        }
        assertEquals(ChatMessage.FileType.Audio, fileType)

        host.findViewById<View>(R.id.input_main_stickers_iv).performClick()
        val panel = until("the stickers panel") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        until("the first sticker") { panel.findViewById<RecyclerView>(R.id.stickers_rv).findViewHolderForAdapterPosition(0) }.itemView.performClick()
        var text: String? = null
        until("the sticker at the partner") { MainScreen.online(app); received(phone) { text = it.text; true }.takeIf { it } }
        assertEquals("#sticker#0", text)
    }
}
