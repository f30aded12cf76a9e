/*
 * Robolectric tests drive LifeStickersPanelWidget through its dialog and record what it hands to a
 * StickerSendListener. Each test builds a LifeStickersDataSource over resource packs and registers
 * that same instance in Koin. It then hosts a bare fragment under the tag chat in Host, opens the
 * panel and clicks views in the latest dialog, idling the main looper so posted work runs. The
 * first test checks the message text for one sticker from each of two packs and parses each text
 * back. The second recreates the activity with the panel open and checks that a click in the
 * restored dialog sends one message.
 */
package ru.mivitra.android.chat.stickerpack

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.mivitra.android.chat.stickerpack.api.StickersDataSource
import ru.mivitra.android.chat.stickerpack.domain.DefaultStickerMessageFormatter
import ru.mivitra.android.chat.stickerpack.domain.StickerSendListener
import ru.mivitra.android.chat.stickerpack.life.LifeStickersDataSource
import ru.mivitra.android.chat.stickerpack.life.LifeStickersPanelWidget
import ru.mivitra.android.chat.stickerpack.life.packs.BirdResourceStickerPack
import ru.mivitra.android.chat.stickerpack.life.packs.DudeResourceStickerPack
import ru.mivitra.components.coredata.entity.Message

/**
 * Job: the chat input's stickers panel sends the picked sticker as a message text that names it;
 * the legacy pack's in the "#sticker#<id>" form, a later pack's between U+E000 markers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StickersPanelTest {

    /**
     * The Material theme is set before super.onCreate so it is in place for the views this
     * activity inflates.
     */
    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @After
    fun tearDown() {
        // Each test starts its own Koin context, so it is stopped after every test to give the
        // next one a fresh start.
        StandAloneContext.stopKoin()
    }

    @Test
    fun aPickedStickerIsSentAsTheMessageThatNamesIt() {
        val app = RuntimeEnvironment.getApplication()
        val dataSource = LifeStickersDataSource(
            listOf(DudeResourceStickerPack(app), BirdResourceStickerPack(app)), DefaultStickerMessageFormatter()
        )
        // Anything resolving StickersDataSource from Koin gets the same instance the widget is
        // given.
        StandAloneContext.startKoin(listOf(module { single<StickersDataSource> { dataSource } }))
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment at once, before the widget is built on it.
        host.supportFragmentManager.beginTransaction().add(fragment, "chat").commitNow()
        val sent = mutableListOf<String>()
        val widget = LifeStickersPanelWidget(fragment, object : StickerSendListener {
            override fun onStickerSend(body: String, quotedMessage: Message?) {
                sent += body
            }
        }, dataSource)

        fun pick(pack: Int) {
            // Reopens the panel for each pick.
            widget.showStickersPanel(null)
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            val headers = dialog.findViewById<RecyclerView>(R.id.header_stickers_rv)
            // Selects a pack by its header position; the stickers list then shows that pack's
            // stickers.
            headers.findViewHolderForAdapterPosition(pack)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Position 0 is the first sticker of the selected pack.
            dialog.findViewById<RecyclerView>(R.id.stickers_rv).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Header 0 is the first pack in the list given to the data source and header 1 is the
        // second, as the expected texts below show.
        pick(0)
        pick(1)

        // The first pack's first sticker becomes #sticker#0. The second pack's first sticker, id
        // 54, is wrapped as U+E000, 54, U+E000.
        assertEquals(listOf("#sticker#0", "\uE00054\uE000"), sent)
        // Each text parses back to the sticker it names.
        assertEquals(listOf("0", "54"), sent.map { dataSource.getStickerByStickerMessage(it)!!.uniqueId })
    }

    @Test
    fun aStickerPickedInTheSheetRestoredWithTheActivityIsSent() {
        val app = RuntimeEnvironment.getApplication()
        val dataSource = LifeStickersDataSource(listOf(DudeResourceStickerPack(app)), DefaultStickerMessageFormatter())
        StandAloneContext.startKoin(listOf(module { single<StickersDataSource> { dataSource } }))
        // The controller is kept so the activity can be recreated later.
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(Fragment(), "chat").commitNow()
        val sent = mutableListOf<String>()
        val listener = object : StickerSendListener {
            override fun onStickerSend(body: String, quotedMessage: Message?) {
                sent += body
            }
        }
        // This first widget is not kept; it only opens the sheet before the recreate.
        LifeStickersPanelWidget(controller.get().supportFragmentManager.findFragmentByTag("chat")!!, listener, dataSource).showStickersPanel(null)
        shadowOf(Looper.getMainLooper()).idle()

        // rotated with the sheet open: the chat screen's new widget serves the restored sheet
        controller.recreate()
        // There is no showStickersPanel call here, so the sticker sent below can only come through
        // the sheet that recreate restored.
        LifeStickersPanelWidget(controller.get().supportFragmentManager.findFragmentByTag("chat")!!, listener, dataSource)
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.stickers_rv).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // A single entry shows that the one click sent one message.
        assertEquals(listOf("#sticker#0"), sent)
    }
}
