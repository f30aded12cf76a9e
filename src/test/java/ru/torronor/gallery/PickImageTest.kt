package ru.torronor.gallery

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.startKoin
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.component.until
import ru.mivitra.shared.android.router.NavHostActivity
import ru.mivitra.shared.android.router.Router
import ru.torronor.gallery.di.GallerySelectMode
import ru.torronor.gallery.di.GalleryTypeMode
import ru.torronor.gallery.di.galleryModule
import ru.torronor.gallery.models.remote.MediaDTO
import ru.torronor.gallery.navigation.GalleryNavigator
import ru.torronor.gallery.modules.albums.AlbumsFragment
import ru.torronor.gallery.modules.items.ItemsFragment

/**
 * Job: pick an image from the device's albums (AlbumsFragment, ItemsFragment over MediaStore).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickImageTest {

    /** The gallery's host, as the messenger's activities are. */
    class Host : AppCompatActivity(), NavHostActivity, GalleryNavigator {
        var picked: List<MediaDTO>? = null
        override val containerViewId: Int get() = android.R.id.content
        override val fragmentManager: FragmentManager get() = supportFragmentManager
        override fun galleryStartFirstScreen() = Unit
        override fun galleryComplete(mediaFiles: List<MediaDTO>) {
            picked = mediaFiles
        }
    }

    /** The device's media store: MediaStore's files table, answered by SQL as the platform does. */
    class MediaProvider : ContentProvider() {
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
            val where = listOfNotNull(type, selection?.let { "($it)" }).joinToString(" AND ").ifEmpty { null }
            return db.query("files", projection, where, selectionArgs, null, null, sortOrder)
        }

        override fun insert(uri: Uri, values: ContentValues?): Uri =
            ContentUris.withAppendedId(uri, db.insert("files", null, values))

        // the pictures here are PNGs
        override fun getType(uri: Uri): String? = if (uri.pathSegments.getOrNull(1) == "images") "image/png" else null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    private fun media(provider: MediaProvider, bucket: Long, name: String, date: Long, type: Int): Long =
        ContentUris.parseId(provider.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
            put("bucket_id", bucket); put("bucket_display_name", name); put("date_modified", date)
            put("_data", "/sdcard/$name/$date"); put("media_type", type); put("_size", 1000)
        }))

    @Test
    fun albumThenImageIsPicked() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val provider = Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        media(provider, 10, "Camera", 100, 1)
        val newest = media(provider, 10, "Camera", 300, 1)
        media(provider, 10, "Camera", 200, 3)
        media(provider, 20, "Screenshots", 150, 1)
        app.startKoin(app, listOf(galleryModule, module {
            factory { (activity: NavHostActivity) -> Router(activity) }
        }))

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, AlbumsFragment.newInstance(GallerySelectMode.SINGLE, GalleryTypeMode.IMAGE)).commitNow()

        // one album per folder, newest first; the video is not counted among the images
        val albums = until("albums") { host.findViewById<RecyclerView>(R.id.recycler_view).takeIf { it.childCount == 2 } }
        val camera = albums.getChildAt(0)
        assertEquals("Camera", camera.findViewById<TextView>(R.id.name_text_view).text.toString())
        assertEquals("2", camera.findViewById<TextView>(R.id.count_text_view).text.toString())
        camera.performClick()

        val items = until("images") {
            host.supportFragmentManager.fragments.filterIsInstance<ItemsFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.childCount == 2 }
        }
        items.getChildAt(0).findViewById<android.view.View>(R.id.background_image_view).performClick()
        host.findViewById<android.view.View>(R.id.confirm_button).performClick()

        val picked = until("picked image") { host.picked }
        assertEquals(listOf(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, newest)), picked.map { it.imageUri })
    }
}
