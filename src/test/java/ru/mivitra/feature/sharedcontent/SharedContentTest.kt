/*
 * Sends a linked text, a picture and a document through a chat opened with openChat, then shows
 * SharedContentFragment in a separate activity and checks its three pages. The chat id is known
 * only after openChat has taken the Koin modules, so the interactor definition reads it from a
 * variable filled in afterwards. Attachments reach ChatFragment through onActivityResult with the
 * pick request codes, as a picker's result would. Each page's list is checked by its view types
 * and by the text bound into its item. The fragment is then covered by another and popped back,
 * and the pager must show its lists again.
 */
package ru.mivitra.feature.sharedcontent

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import ru.mivitra.component.MessengerData
import ru.mivitra.component.until
import ru.mivitra.feature.chat.R as ChatR
import ru.mivitra.feature.chat.chat.ChatFragment
import ru.mivitra.feature.chat.chat.attachment.Attachments
import ru.mivitra.feature.chat.openChat
import ru.mivitra.feature.chat.rowWithText
import ru.mivitra.feature.sharedcontent.data.ChatSharedContentInteractor
import ru.mivitra.feature.sharedcontent.docscontent.DocsContentFragment
import ru.mivitra.feature.sharedcontent.linkscontent.LinksContentFragment
import ru.mivitra.feature.sharedcontent.mediacontent.MediaContentFragment
import ru.mivitra.feature.sharedcontent.di.sharedContentModule
import ru.mivitra.feature.sharedcontent.domain.sharedcontent.SharedContentInteractor
import ru.mivitra.feature.sharedcontent.sharedcontent.SharedContentFragment

/**
 * Job: a chat's shared content. A picture, a document and a text with a web address sent in the
 * chat (as the chat screen sends them) are listed on the media, documents and links pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di", "ru.mivitra.cmp.filemanager.di"])
class SharedContentTest {

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(ru.torronor.torronor.megafon.R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * A getter, so the application is read each time it is used.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun picturesDocumentsAndLinksOfAChatAreListed() {
        // lazy, so the partner's client is made only when the lambda given to openChat first reads
        // it.
        val phone by lazy { MessengerData.phone("992900000092") }
        // Set right after openChat. The interactor below reads it when Koin first creates it, so
        // nothing may ask for the interactor before then.
        var sharedChatId = 0L
        // the screen's definitions as a host would give them for the chat it opens it for
        val screen = listOf(sharedContentModule, module {
            // The single captures the variable, not its value at this point.
            single<SharedContentInteractor> { ChatSharedContentInteractor(sharedChatId, get(), get(), get()) }
        })
        val (_, chat, chatId) = openChat(app, "992900000091", screen) { phone }
        sharedChatId = chatId
        // The chat's rows are loaded before anything is sent.
        until("the chat's first message") { rowWithText(chat, "hi there") }
        // The fragment is found by its TAG so that the pickers' results can be handed to it
        // directly.
        val chatFragment = chat.supportFragmentManager.findFragmentByTag(ChatFragment.TAG)!!
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Robolectric's MimeTypeMap starts with no mappings, so the png and pdf extensions are
        // given their types here.
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")

        // The links page lists this text by its host, as the last item check shows.
        chat.findViewById<TextView>(ChatR.id.input_main_text_et).text = "the plan: https://example.com/plan"
        // The send button is waited for until it is visible, now that the input has text.
        until("the send button") { chat.findViewById<View>(ChatR.id.input_main_send_iv).takeIf { it.visibility == View.VISIBLE } }.performClick()
        val picture = File(app.cacheDir, "sunset.png").apply {
            // An 8 by 8 bitmap compressed as PNG gives a real image file for the picture.
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The gallery pick's result, carrying the file's uri and its image type.
        chatFragment.onActivityResult(Attachments.REQUEST_CODE_PICK_GALLERY, Activity.RESULT_OK, Intent().setDataAndType(Uri.fromFile(picture), "image/png"))
        // The picture needs a confirmation. Its positive button is taken only while the dialog
        // view is visible.
        until("the confirmation") { chat.findViewById<View>(ChatR.id.positive_button).takeIf { chat.findViewById<View>(ChatR.id.dialog).visibility == View.VISIBLE } }.performClick()
        val document = File(app.cacheDir, "report.pdf").apply { writeText("%PDF-1.4 report") }
        // The document is sent from its pick result with no confirmation waited for.
        chatFragment.onActivityResult(Attachments.REQUEST_CODE_PICK_DOCUMENT, Activity.RESULT_OK, Intent().setDataAndType(Uri.fromFile(document), "application/pdf"))

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val sharedContent = SharedContentFragment.newInstance()
        // newInstance takes no chat; the chat comes from the interactor bound above with
        // sharedChatId.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, sharedContent).commitNow()

        val tabs = host.findViewById<TabLayout>(R.id.tab_layout)
        // Waits until the tabs number exactly three and returns their titles.
        val titles = until("three pages") {
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }.takeIf { it.size == 3 }
        }
        assertEquals(listOf(app.getString(R.string.sc_media), app.getString(R.string.sc_docs), app.getString(R.string.sc_links)), titles)
        val pages = until("the pages' lists") {
            // Each page's fragment is found by class among the child fragments, and its list by
            // id.
            val fragments = sharedContent.childFragmentManager.fragments
            listOf(MediaContentFragment::class.java, DocsContentFragment::class.java, LinksContentFragment::class.java)
                .map { page -> fragments.firstOrNull { page.isInstance(it) }?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
                .takeIf { lists -> lists.all { it != null && it.adapter!!.itemCount > 0 } }
        }
        // each list: the month's header, then the item
        val (media, docs, links) = pages.map { list -> (0 until list!!.adapter!!.itemCount).map { list.adapter!!.getItemViewType(it) } }
        // The view types are layout ids. Each list is a month header followed by exactly one item,
        // and the media page uses the white header.
        assertEquals(listOf(R.layout.sc_date_time_header_white, R.layout.sc_media_content_photo), media)
        assertEquals(listOf(R.layout.sc_date_time_header, R.layout.sc_docs_content), docs)
        assertEquals(listOf(R.layout.sc_date_time_header, R.layout.sc_links_content), links)
        // the chat sends the document's copy, under a name of its own
        assertTrue(textOfItem(pages[1]!!, R.id.name_tv).endsWith(".pdf"))
        // The links item shows the address's host, not the whole text.
        assertEquals("example.com", textOfItem(pages[2]!!, R.id.name_tv))

        // back from a screen opened over it, its pages show again
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit()
        // The looper is idled so the replacement takes effect and the shared content's view is
        // torn down before the pop brings it back.
        shadowOf(Looper.getMainLooper()).idle()
        host.supportFragmentManager.popBackStack()
        until("the pages shown again") {
            // The lists are found again through the pager's current children, so the views rebuilt
            // after the pop are checked, not those held in pages.
            val pager = host.findViewById<ViewPager>(R.id.view_pager)
            (0 until pager.childCount).mapNotNull { pager.getChildAt(it).findViewById<RecyclerView>(R.id.recycler_view) }
                .takeIf { lists -> lists.size == 3 && lists.all { it.adapter!!.itemCount > 0 } }
        }
    }

    /** The text of the list's item row (after its header), bound as the list shows it. */
    private fun textOfItem(list: RecyclerView, id: Int): String {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Position 1 is the item after the header. findViewHolderForAdapterPosition gives null for
        // a list not laid out, hence the measure and layout above.
        return list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(id).text.toString()
    }
}
