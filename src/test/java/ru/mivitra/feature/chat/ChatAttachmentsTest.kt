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

/** The chat screen's attachments sheet: a video taken with the camera app and a contact picked from the phone book are sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di", "ru.mivitra.cmp.filemanager.di"])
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

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun aVideoAndAContactAreSentFromTheAttachmentsSheet() {
        val me = "992900000091"
        val phone by lazy { MessengerData.phone("992900000092") }
        val (koin, host, chatId) = openChat(app, me) { phone }
        assertTrue(MessengerData.awaitTrue(app) { rowWithText(host, "hi there") != null })
        // the device: storage, the camera permission, a camera app and a contact picker
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val pm = shadowOf(app.packageManager)
        for ((name, filter) in listOf("Camera" to IntentFilter(MediaStore.ACTION_VIDEO_CAPTURE),
                "Contacts" to IntentFilter(Intent.ACTION_PICK).apply { addDataScheme("content") })) {
            val component = ComponentName("device.$name", "device.$name.Main")
            pm.addActivityIfNotPresent(component)
            pm.addIntentFilterForActivity(component, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)

        /** Opens the sheet, taps [item], and answers the app it starts with [result]. */
        fun attach(item: Int, result: Intent) {
            host.findViewById<View>(R.id.input_main_attach_iv).performClick()
            val sheet = until("the attachments sheet") { host.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().singleOrNull()?.view }
            sheet.findViewById<View>(item).performClick()
            val started = until("the app started") { shadowOf(host).nextStartedActivityForResult }
            shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, result)
        }

        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        attach(R.id.video_iv, Intent().setData(Uri.fromFile(video)))
        var fileType: ChatMessage.FileType? = null
        assertTrue("the partner gets the video: ${shown(koin, host, chatId)}",
            MessengerData.awaitTrue(app) { received(phone) { fileType = ChatMessage.FileType.fromBkend(it.file_type); it.file_hash != 0L } })
        assertEquals(ChatMessage.FileType.Video, fileType)

        attach(R.id.contact_iv, Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7")))
        var text: String? = null
        assertTrue("the partner gets the contact: ${shown(koin, host, chatId)}",
            MessengerData.awaitTrue(app) { received(phone) { text = it.text; true } && text.orEmpty().contains("+992900000099") })
    }
}

/** The chat screen's voice message: the record button held for two seconds records, and on release the recording is sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di", "ru.mivitra.cmp.filemanager.di"],
    shadows = [ChatVoiceMessageTest.Recorder::class])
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

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun aHeldRecordButtonSendsAVoiceMessage() {
        val phone by lazy { MessengerData.phone("992900000094") }
        val (koin, host, chatId) = openChat(app, "992900000093") { phone }
        assertTrue(MessengerData.awaitTrue(app) { rowWithText(host, "hi there") != null })
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val button = host.findViewById<View>(R.id.record_audio_iv)
        fun touch(action: Int) = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5f, 5f, 0)
            .also { button.dispatchTouchEvent(it) }

        touch(MotionEvent.ACTION_DOWN)
        until("the recording panel") { host.findViewById<View>(R.id.input_record_audio).takeIf { it.isShown } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        touch(MotionEvent.ACTION_UP)

        var fileType: ChatMessage.FileType? = null
        assertTrue("the partner gets the voice message: ${shown(koin, host, chatId)}",
            MessengerData.awaitTrue(app) { received(phone) { fileType = ChatMessage.FileType.fromBkend(it.file_type); it.file_hash != 0L } })
        assertEquals(ChatMessage.FileType.Audio, fileType)
    }
}
