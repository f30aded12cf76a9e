package ru.mivitra.chatbackgroundselector

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.standin.BackendServer
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.chatbackgroundselector.presentation.ChatBackgroundSelectorFragment
import ru.mivitra.components.coredata.di.coreDataDaoModule
import ru.mivitra.components.coredata.di.coreDataDbInMemoryModule
import ru.mivitra.components.coredata.di.coreDataDbSettingsProviderModule
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.utils.toSettingsScope
import ru.mivitra.life.di.BackgroundsUrlProvider

/**
 * Job: choose a chat wallpaper from the list the server gives: the selector lists the server's
 * backgrounds, the one chosen is saved for the chat and shown as chosen when the selector opens again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatBackgroundSelectorTest {

    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(ru.torronor.torronor.megafon.R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    private fun open(koin: KoinContext, scope: ProfileScope): Pair<Host, RecyclerView> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, koin.get<ChatBackgroundSelectorFragment> { parametersOf(scope) })
            .commitNow()
        val list = host.findViewById<RecyclerView>(R.id.chatbackgroundselector_recycler)
        // the list comes from the stand-in; its last entry is the theme's own background
        awaitTrue { list.adapter!!.itemCount == 4 && list.findViewHolderForAdapterPosition(0) != null }
        return host to list
    }

    private fun awaitTrue(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(done())
    }

    private fun RecyclerView.item(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun aChosenBackgroundIsSavedAndShownAsChosen() {
        val app = RuntimeEnvironment.getApplication()
        BackendServer.start()
        val koin = StandAloneContext.startKoin(listOf(
            module {
                single<Context> { app }
                single("chatBackgroundBaseUrl") { BackgroundsUrlProvider(it) }
            },
            coreDataDbInMemoryModule, coreDataDaoModule, coreDataDbSettingsProviderModule, chatBackgroundSelectorModule
        )).koinContext
        val group = ProfileScope.Group(7)

        val (host, list) = open(koin, group)
        assertTrue(list.item(3).findViewById<View>(R.id.chatbackgroundselector_item_tv_default).visibility == View.VISIBLE)
        list.item(1).findViewById<View>(R.id.chatbackgroundselector_item_image).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        host.findViewById<View>(R.id.chatbackgroundselector_savebutton).performClick()
        // saved, the selector closes
        awaitTrue { host.isFinishing }

        val saved = koin.get<SettingsProvider>().getSettings(group.toSettingsScope()).subscribeOn(Schedulers.io()).blockingGet()
            .single { it.name == "ru.mivitra.coredata.CHATBACKGROUND" }.value
        assertTrue(saved, saved!!.endsWith("/download/Android_Backgrounds/drawable-mdpi/sand.png"))

        // opened again, the saved background is the one marked
        val (_, again) = open(koin, group)
        assertEquals(listOf(false, true, false, false), (0..3).map {
            again.item(it).findViewById<View>(R.id.chatbackgroundselector_item_check).isEnabled
        })
    }
}
