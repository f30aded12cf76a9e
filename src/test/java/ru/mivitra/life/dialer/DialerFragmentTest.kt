/*
 * Tests DialerFragment on its own, without the app. A small Koin graph with an in-memory database
 * and dialerModule is started, and two contacts are written to it. The fragment is hosted in Host,
 * a FragmentActivity that records navigation requests instead of acting on them. Digits are
 * clicked on the pad, and the matching row and then the call dialog's option are polled for. The
 * recorded Triple shows which number and call kind reached the navigator. tearDown stops Koin,
 * because the context started here is global to the JVM.
 */
package ru.mivitra.life.dialer

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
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
import org.robolectric.shadows.ShadowDialog
import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.di.coreDataDaoModule
import ru.mivitra.components.coredata.di.coreDataDbContactsProviderModule
import ru.mivitra.components.coredata.di.coreDataDbInMemoryModule
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.PhonesItem
import ru.mivitra.components.coredata.provider.ContactsScope
import ru.mivitra.life.dialer.data.DialerRepository
import ru.mivitra.life.dialer.di.DialerComponent
import ru.mivitra.life.dialer.di.dialerModule
import ru.mivitra.life.dialer.navigation.DialerNavigator
import ru.mivitra.life.dialer.ui.DialerFragment
import ru.mivitra.torronor.appbase.data.ScopedDialerRepository

/** Job: the dial pad lists the contacts whose number starts with the typed digits; a contact is called as a Life call. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialerFragmentTest {

    /**
     * The fragment's navigation reaches Host as DialerNavigator; each call request is appended to
     * calls as (number, ipCall, videoCall) and goes no further.
     */
    class Host : FragmentActivity(), DialerNavigator {
        val calls = mutableListOf<Triple<String, Boolean, Boolean>>()

        override fun onCreate(savedInstanceState: Bundle?) {
            // The MaterialComponents theme is set before super.onCreate, because Material widgets
            // in the fragment's layout fail to inflate under a non-Material theme.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override fun makeCallRequested(number: String, ipCall: Boolean, videoCall: Boolean) {
            calls += Triple(number, ipCall, videoCall)
        }
    }

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly; returns null when
     * none matches.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** The fragment's view model waits 300 ms after the last key; lets it and the main looper run. */
    private fun awaitShown(root: () -> View, text: String): View {
        // Tries for up to 10 s. Each round idles the main looper so posted UI work runs, then
        // accepts a match only if it is shown. root is a lambda so the view tree is read afresh
        // each round.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            root().withText(text)?.takeIf { it.isShown }?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("\"$text\" not shown")
    }

    @Test
    fun typingDigitsListsTheMatchingContactAndCallsIt() {
        val app = RuntimeEnvironment.getApplication()
        val koin = StandAloneContext.startKoin(listOf(module {
            single<android.content.Context> { app }
            single<DialerRepository> { ScopedDialerRepository(get(), ContactsScope.LOCAL) }
            // Video calls are off, so the recorded call below must carry videoCall false.
            single { DialerComponent.Config(isVideoCallsAvailable = false) }
        }, coreDataDbInMemoryModule, coreDataDaoModule, coreDataDbContactsProviderModule, dialerModule)).koinContext
        val db = koin.get<PDatabase>()
        // Room refuses the main thread
        Thread {
            // The first number starts with the typed 99290; the second differs at its fifth digit
            // (1, not 0). So only the first contact should be listed.
            listOf("Ann" to "992900000051", "Bob" to "992911111111").forEach { (name, msisdn) ->
                val id = db.contactsDao().insertContact(ContactsItem(displayName = name, msisdn = msisdn))
                // Each phone row is linked to the contact id that insertContact just returned.
                db.phonesDao().insertPhone(PhonesItem(contactId = id, msisdn = msisdn, originalMsisdn = msisdn))
            }
        }.apply { start(); join() }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its pad buttons exist for the clicks
        // below.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, DialerFragment.newInstance()).commitNow()

        // Clicks 9, 9, 2, 9, 0, which the input field must show as 99290.
        listOf(R.id.button_9, R.id.button_9, R.id.button_2, R.id.button_9, R.id.button_0).forEach {
            host.findViewById<View>(it).performClick()
        }

        val content = { host.findViewById<View>(android.R.id.content) }
        assertEquals("99290", host.findViewById<TextView>(R.id.input).text.toString())
        // The matched text sits two levels below the clickable row, so the click goes to its
        // grandparent; that click opens the call options dialog.
        awaitShown(content, "Ann").let { (it.parent as View).parent as View }.performClick()
        // Checked only after the match has shown, so the filter has already run when the
        // non-matching contact is looked for.
        assertTrue(content().withText("Bob") == null)

        // The call options dialog is the latest one shown, and its decor view is searched the same
        // way as the fragment.
        val dialog = ShadowDialog.getLatestDialog()
        awaitShown({ dialog.window!!.decorView }, "Life call").performClick()
        // Choosing "Life call" must reach the navigator once, with the contact's stored number,
        // ipCall true and videoCall false.
        assertEquals(listOf(Triple("992900000051", true, false)), host.calls)
    }
}
