/*
 * Picks the profile avatar from the device's media and checks the upload. An in-memory SQLite
 * content provider under the "media" authority answers MediaStore queries. It is seeded with three
 * Camera rows (two images, one video) and one Screenshots image, and the newest image's URI yields
 * real PNG bytes. The steps go through personal data, its photo menu, the album list, the Camera
 * album, a recreation of the activity, the image and confirm. The upload service's intent must
 * carry the newest image's URI, and running that service must leave the session with an avatar id.
 */
package ru.torronor.gallery

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import ru.mivitra.component.until
import ru.mivitra.life.MainScreen
import ru.mivitra.profile.modules.PersonalDataFragment
import ru.mivitra.profile.openProfile
import ru.mivitra.profile.services.UpdateAvatarService
import ru.torronor.gallery.modules.albums.AlbumsFragment
import ru.torronor.gallery.modules.items.ItemsFragment

/**
 * Job: the profile's avatar picked from the device's albums (the personal data screen's photo menu: AlbumsFragment,
 * ItemsFragment over MediaStore), then uploaded by UpdateAvatarService as the account's avatar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class PickImageTest {

    /** The device's media store: MediaStore's files table, answered by SQL as the platform does. */
    class MediaProvider : ContentProvider() {
        /**
         * create(null) makes an in-memory database that lives as long as the provider. is_pending
         * defaults to 0, so every seeded row counts as finished.
         */
        private val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, bucket_id INTEGER, bucket_display_name TEXT, " +
                "date_modified INTEGER, _data TEXT, media_type INTEGER, _size INTEGER, is_pending INTEGER DEFAULT 0)")
        }

        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
            val type = when (uri.pathSegments[1]) {
                "images" -> "media_type = 1"
                "video" -> "media_type = 3"
                else -> null
            }
            // The caller's selection is wrapped in parentheses so an OR inside it cannot escape
            // the type filter. For example, images with "bucket_id = ?" gives "media_type = 1 AND
            // (bucket_id = ?)". With neither part, null selects all rows.
            val where = listOfNotNull(type, selection?.let { "($it)" }).joinToString(" AND ").ifEmpty { null }
            return db.query("files", projection, where, selectionArgs, null, null, sortOrder)
        }

        /**
         * Returns the given URI with the new row id appended; media() parses that id back.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri =
            ContentUris.withAppendedId(uri, db.insert("files", null, values))

        // the pictures here are PNGs
        override fun getType(uri: Uri): String? = if (uri.pathSegments.getOrNull(1) == "images") "image/png" else null
        /**
         * Deletes and updates are answered as touching no rows.
         */
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }

    /**
     * Inserts one row through the Files URI and returns its id. _data joins the album name and
     * date, so each seeded row gets a distinct path.
     */
    private fun media(provider: MediaProvider, bucket: Long, name: String, date: Long, type: Int): Long =
        ContentUris.parseId(provider.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
            put("bucket_id", bucket); put("bucket_display_name", name); put("date_modified", date)
            put("_data", "/sdcard/$name/$date"); put("media_type", type); put("_size", 1000)
        }))

    @Test
    fun albumThenImageIsPicked() = with(MainScreen) {
        val app = RuntimeEnvironment.getApplication()
        // The device state the picker meets: shared storage mounted, read permission granted, and
        // "png" mapped to image/png.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        // Registered under "media", the authority that MediaStore URIs name.
        val provider = Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        media(provider, 10, "Camera", 100, 1)
        // Date 300 is the newest Camera image; 100 is older, and the row at 200 is a video
        // (media_type 3).
        val newest = media(provider, 10, "Camera", 300, 1)
        media(provider, 10, "Camera", 200, 3)
        // A second bucket, so the album list must show two rows.
        media(provider, 20, "Screenshots", 150, 1)
        // Images and files share one table, so the Files row id also addresses the image.
        val image = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, newest)
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Each open gets a fresh stream over the same 8x8 PNG bytes.
        shadowOf(app.contentResolver).registerInputStreamSupplier(image) { png.toByteArray().inputStream() }

        val screen = openProfile("992900000461")
        screen.step("click:personal_data")
        screen.step("click:action_tv")
        screen.step("click:load_photo_tv")
        // The recycler_view of the first fragment of the given type, or null while that fragment
        // or its view is absent.
        fun list(type: Class<out Fragment>) = (screen.activity as FragmentActivity).supportFragmentManager.fragments
            .firstOrNull { type.isInstance(it) }?.view?.findViewById<RecyclerView>(R.id.recycler_view)
        // one album per folder, newest first; the video is not counted among the images
        screen.until("albums") { list(AlbumsFragment::class.java)?.childCount == 2 }
        val camera = list(AlbumsFragment::class.java)!!.getChildAt(0)
        assertEquals("Camera", camera.findViewById<TextView>(R.id.name_text_view).text.toString())
        // "2" counts the images at 100 and 300; the video at 200 is left out.
        assertEquals("2", camera.findViewById<TextView>(R.id.count_text_view).text.toString())
        screen.step("click:Camera")
        screen.until("images") { list(ItemsFragment::class.java)?.childCount == 2 }
        // the phone turned: the recreated screen shows the album's images once, not a second page over them
        screen.activity.recreate()
        screen.idle()
        // Exactly one ItemsFragment may exist after recreation.
        assertEquals(1, (screen.activity as FragmentActivity).supportFragmentManager.fragments.count { it is ItemsFragment })
        screen.until("images") { list(ItemsFragment::class.java)?.childCount == 2 }
        // Child 0 must be the newest image, date 300, whose URI the upload is then expected to
        // carry.
        list(ItemsFragment::class.java)!!.getChildAt(0).findViewById<android.view.View>(R.id.background_image_view).performClick()
        screen.step("click:confirm_button")

        // the personal data screen again hands the newest image to the upload service
        val started = until("the upload started") { shadowOf(app).nextStartedService }
        assertEquals(image, started.getParcelableExtra<Uri>(PersonalDataFragment.ARG_KEY_UPDATE_AVATAR_URI))
        // Runs the service by hand: create, then one command with flags 0 and start id 1.
        Robolectric.buildService(UpdateAvatarService::class.java, started).create().startCommand(0, 1)
        screen.until("the upload's end shown") { screen.find("progress_bar") == null }
        assertNotNull(session()!!.avatarId)
    }
}
