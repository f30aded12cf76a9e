/*
 * Drives a picture through a chat opened from the chats page. First the device is given mounted
 * storage, a png MIME mapping, a read permission and a gallery activity, and the attachments
 * sheet's gallery choice is answered with a small PNG file that the partner's phone must receive
 * as an image. The sent row is then tapped until the viewer shows the picture, shared from its
 * menu (the chooser must carry a content URI of the app's FileProvider with a positive size), and
 * saved to the gallery, which must leave one image in MediaStore. Each step waits with until, so
 * the steps run strictly in this order.
 */
package ru.mivitra.feature.chat

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.widget.ImageView
import android.webkit.MimeTypeMap
import androidx.fragment.app.DialogFragment
import com.github.chrisbanes.photoview.PhotoView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.component.until
import ru.mivitra.component.MessengerData
import ru.mivitra.feature.chat.chat.viewer.SingleItemViewerFragment
import ru.mivitra.life.MainScreen

/**
 * Jobs on a picture in a chat opened from the chats page (under App): picked from the gallery
 * through the attachments sheet, the partner gets it as an image; tapped, it opens in the picture
 * viewer (the PhotoView stand-in); shared from its menu, other apps get it through the app's
 * FileProvider; saved from its menu, it goes to the gallery (MediaStore).
 * One test a class: the plib stand-in's client lives once a JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ChatPictureTest {

    @Test
    fun aPictureFromTheGalleryIsSentViewedAndShared() = with(MainScreen) {
        val app = RuntimeEnvironment.getApplication()
        // the device: storage, its MIME table and a gallery app
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Robolectric's MIME table starts empty, so png is mapped here for any code that looks a
        // type up by file extension.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val galleryApp = ComponentName("device.Gallery", "device.Gallery.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(galleryApp)
        // A gallery activity that answers ACTION_GET_CONTENT for any data type, so the pick intent
        // resolves to an activity.
        shadowOf(app.packageManager).addIntentFilterForActivity(galleryApp,
            IntentFilter(Intent.ACTION_GET_CONTENT).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("*/*") })
        val picture = File(app.cacheDir, "sunset.png").apply {
            // An 8x8 ARGB bitmap compressed to PNG gives a real, non-empty image file to send.
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val phone = MessengerData.phone("992900000098")
        val (host, _) = openChatActivity("992900000097", "992900000098", phone)

        host.findViewById<View>(R.id.input_main_attach_iv).performClick()
        until("the attachments sheet") { host.supportFragmentManager.all().filterIsInstance<DialogFragment>().singleOrNull()?.view }
            .findViewById<View>(R.id.gallery_iv).performClick()
        val started = until("the gallery app") { shadowOf(host).nextStartedActivityForResult }
        // Answers the started pick as a gallery would: RESULT_OK with the file's URI and the
        // image/png type, delivered for the same intent that was started.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, Intent().setDataAndType(Uri.fromFile(picture), "image/png"))
        // The send goes on only after the confirmation's positive button is shown and clicked.
        until("the confirmation") { host.findViewById<View>(R.id.positive_button)?.takeIf { it.isShown } }.performClick()
        var fileType: ChatMessage.FileType? = null
        until("the picture at the partner") {
            online(app)
            // The predicate records the type of every message it sees but accepts only one whose
            // file_hash is non-zero; any other indicator is consumed and the poll goes on.
            received(phone) { fileType = ChatMessage.FileType.fromBkend(it.file_type); it.file_hash != 0L }.takeIf { it }
        }
        assertEquals(ChatMessage.FileType.Image, fileType)

        // The sent picture's row is the first laid-out row whose preview is visible.
        val sent = { rows(host).firstOrNull { it.findViewById<View>(R.id.preview_iv)?.isShown == true } }
        val sentMarks = setOf(R.drawable.chat_ic_msg_sent_24dp, R.drawable.chat_ic_msg_delivered_24dp, R.drawable.chat_ic_msg_read_24dp)
        // a tap before the backend's answer gave the message its index opens nothing: tapped again
        val viewer = until("the picture viewer") {
            // Each pass returns the viewer's view once it exists; otherwise it taps the preview
            // only when the row's status icon is sent, delivered or read, and yields null so the
            // poll repeats.
            host.supportFragmentManager.all().filterIsInstance<SingleItemViewerFragment>().firstOrNull()?.view
                ?: null.also { sent()?.takeIf { row -> row.findViewById<ImageView>(R.id.status_iv)?.drawable?.let { shadowOf(it).createdFromResId } in sentMarks }
                    ?.findViewById<View>(R.id.preview_iv)?.performClick() }
        }
        // Waits until the PhotoView holds a drawable, so the picture was actually loaded into it.
        until("the picture in the viewer") { viewer.findViewById<PhotoView>(R.id.image_view).drawable }
        // Leaves the viewer so that the chat's rows can be found again for the next menu.
        host.onBackPressed()

        chooseInMenu(until("the chat again") { sent() }, app.getString(R.string.chat_share))
        val chooser = until("the share chooser") { shadowOf(host).nextStartedActivity }
        // The chooser wraps the share intent in EXTRA_INTENT, and that intent's EXTRA_STREAM is
        // the file's URI.
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("ru.torronor.torronor.megafon.feature.chat.fileprovider", stream.authority)
        // Querying OpenableColumns.SIZE through the content resolver shows that the provider
        // resolves the URI to a file with bytes.
        val size = app.contentResolver.query(stream, arrayOf(OpenableColumns.SIZE), null, null, null)!!.use { it.moveToFirst(); it.getLong(0) }
        assertTrue("the provider serves the picture: $stream, $size bytes", size > 0)

        chooseInMenu(until("the chat again") { sent() }, app.getString(R.string.chat_save_to_gallery))
        // Waits for either outcome's toast, so a failed save ends the wait at once and the next
        // assertion fails with that toast's text.
        until("the saved toast") { ShadowToast.getTextOfLatestToast()?.takeIf { it == app.getString(R.string.chat_save_to_gallery_done) || it == app.getString(R.string.chat_save_to_gallery_error) } }
        assertEquals(app.getString(R.string.chat_save_to_gallery_done), ShadowToast.getTextOfLatestToast())
        // MediaStore's external image table must hold exactly the one saved image.
        assertEquals(1, app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count })
    }
}
