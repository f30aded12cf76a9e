package ru.mivitra.feature.chat

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.view.View
import android.widget.ImageView
import android.webkit.MimeTypeMap
import com.github.chrisbanes.photoview.PhotoView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import ru.mivitra.component.MessengerData
import ru.mivitra.component.until
import ru.mivitra.feature.chat.chat.ChatFragment
import ru.mivitra.feature.chat.chat.attachment.Attachments
import ru.mivitra.feature.chat.chat.viewer.SingleItemViewerFragment

/**
 * Jobs on a sent picture: tapped, it opens in the picture viewer (the PhotoView stand-in); shared
 * from its menu, other apps get it through the app's FileProvider.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di", "ru.mivitra.cmp.filemanager.di"])
class ChatPictureTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun aSentPictureOpensInTheViewerAndIsShared() {
        val phone by lazy { MessengerData.phone("992900000096") }
        val (_, host, _) = openChat(app, "992900000095", listOf(module { single("FILE_PROVIDER_AUTHORITY") { "ru.torronor.torronor.megafon.provider" } })) { phone }
        until("the partner's message") { rowWithText(host, "hi there") }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        val picture = File(app.cacheDir, "sunset.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        host.supportFragmentManager.findFragmentByTag(ChatFragment.TAG)!!
            .onActivityResult(Attachments.REQUEST_CODE_PICK_GALLERY, Activity.RESULT_OK, Intent().setDataAndType(Uri.fromFile(picture), "image/png"))
        until("the confirmation") { host.findViewById<View>(R.id.positive_button)?.takeIf { it.isShown } }.performClick()
        val sent = { rows(host).firstOrNull { it.findViewById<View>(R.id.preview_iv)?.isShown == true } }
        val sentMarks = setOf(R.drawable.chat_ic_msg_sent_24dp, R.drawable.chat_ic_msg_delivered_24dp, R.drawable.chat_ic_msg_read_24dp)
        until("the picture sent") {
            MessengerData.deviceIsOnline(app) // the sending worker waits for the device's network
            sent()?.takeIf { row -> row.findViewById<ImageView>(R.id.status_iv)?.drawable?.let { shadowOf(it).createdFromResId } in sentMarks }
        }
        // a tap before the backend's answer gave the message its index opens nothing: tapped again
        val viewer = until("the picture viewer") {
            host.supportFragmentManager.findFragmentByTag(SingleItemViewerFragment.TAG)?.view
                ?: null.also { sent()?.findViewById<View>(R.id.preview_iv)?.performClick() }
        }
        until("the picture in the viewer") { viewer.findViewById<PhotoView>(R.id.image_view).drawable }

        host.supportFragmentManager.popBackStackImmediate()
        chooseInMenu(until("the chat again") { sent() }, app.getString(R.string.chat_share))
        val chooser = until("the share chooser") { shadowOf(host).nextStartedActivity }
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("ru.torronor.torronor.megafon.provider", stream.authority)
        val size = app.contentResolver.query(stream, arrayOf(OpenableColumns.SIZE), null, null, null)!!.use { it.moveToFirst(); it.getLong(0) }
        assertTrue("the provider serves the picture: $stream, $size bytes", size > 0)
    }
}
