package ru.mivitra.createchat

import android.app.Application
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ru.mivitra.chat.create.R
import ru.mivitra.component.MessengerData
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.createchat.presentation.navigation.ContactSelectorListener
import ru.mivitra.createchat.presentation.navigation.CreateChatNavigator
import ru.mivitra.createchat.presentation.navigation.GalleryListener
import ru.mivitra.createchat.presentation.screen.group.CreateGroupChatFragment

/**
 * Job: a group chat is created with a name and participants (and refused, with the reasons,
 * without them); the new group is kept and opened.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class CreateGroupChatTest {

    class Host : FragmentActivity(), CreateChatNavigator {
        var selector: ContactSelectorListener? = null
        val created = mutableListOf<Long>()

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override fun openContactSelectorScreen(singleChoice: Boolean, isChatBot: Boolean, listener: ContactSelectorListener) {
            selector = listener
        }
        override fun openGallery(galleryListener: GalleryListener) {}
        override fun openContactDetailsScreen(id: Long) {}
        override fun onChatCreated(id: Long) { created += id }
    }

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun aGroupIsCreatedWithANameAndParticipants() {
        val app = RuntimeEnvironment.getApplication()
        val me = "992900000041"
        val member = "992900000042"
        val koin = MessengerData.start(app, me, listOf(createChatModule))
        MessengerData.phone(member)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CreateGroupChatFragment()).commitNow()
        val accept = host.findViewById<android.view.View>(R.id.createchat_group_layout_toolbar_accept)

        accept.performClick()
        MessengerData.awaitTrue(app) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("— Enter the group\'s name\n— Add at least one participant", ShadowToast.getTextOfLatestToast())

        val screen = host.supportFragmentManager.fragments.single() as CreateGroupChatFragment
        host.findViewById<EditText>(R.id.createchat_group_layout_name).setText("Football")
        assertTrue(MessengerData.awaitTrue(app) { screen.currentState?.chatName == "Football" })
        host.findViewById<android.view.View>(R.id.createchat_group_layout_addparticipant).performClick()
        host.selector!!.onContactsSelected(listOf(ContactsItem(id = 7, msisdn = "+$member", displayName = "Ali")))
        MessengerData.awaitTrue(app) { screen.currentState?.participants?.size == 1 }
        assertEquals("2 participants", host.findViewById<android.widget.TextView>(R.id.createchat_group_layout_participants_header).text.toString())
        accept.performClick()
        assertTrue(MessengerData.awaitTrue(app) { host.created.isNotEmpty() })

        val chat = koin.get<ChatInfoProvider>().getChatInfo(host.created.single()).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals("Football", chat.chatTitle)
        assertEquals(ChatType.GROUP, chat.chatType)
        assertTrue(chat.participantsMsisdn.toString(), chat.participantsMsisdn == listOf(member))
    }
}
