package ru.mivitra.feature.chat

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.component.MessengerData
import ru.mivitra.feature.chat.chat.ChatFragment
import ru.mivitra.feature.chat.chat.attachment.Attachments

/** The chat screen's gallery job: a picture picked from the gallery is sent as an image file message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di", "ru.mivitra.cmp.filemanager.di"])
class ChatGalleryTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun pictureFromTheGalleryIsSentAsAFileMessage() {
        val me = "992900000053"
        val partner = "992900000054"
        val phone by lazy { MessengerData.phone(partner) }
        val (koin, host, chatId) = openChat(app, me) { phone }
        assertTrue(MessengerData.awaitTrue(app) { rowWithText(host, "hi there") != null })

        // the device's MIME table, which the gallery result's type is read from, and its storage, which the copy goes to
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        val picture = File(app.cacheDir, "sunset.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val fragment = host.supportFragmentManager.findFragmentByTag(ChatFragment.TAG)!!
        fragment.onActivityResult(Attachments.REQUEST_CODE_PICK_GALLERY, Activity.RESULT_OK, Intent().setDataAndType(Uri.fromFile(picture), "image/png"))
        assertTrue("the confirmation shows", MessengerData.awaitTrue(app) { host.findViewById<View>(R.id.dialog).visibility == View.VISIBLE })
        host.findViewById<View>(R.id.positive_button).performClick()

        var fileType: ChatMessage.FileType? = null
        val got = MessengerData.awaitTrue(app) { received(phone) { fileType = ChatMessage.FileType.fromBkend(it.file_type); it.file_hash != 0L } }
        assertTrue("the partner gets the picture: ${shown(koin, host, chatId)}", got)
        assertEquals(ChatMessage.FileType.Image, fileType)
    }
}
