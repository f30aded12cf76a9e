/*
 * Checks the profile screen of a role-based group: each member's row shows their role, the
 * administrators row opens the rights screen, and a blank name is refused. Host stands in for the
 * real activity's navigators and records only the rights-screen call. The test builds the group
 * through RbGroupChatInteractor with the user as owner and a second administrator. It then
 * attaches the Koin-provided fragment to Host and reads its views. A stub
 * RbContactChatDataProvider answers zero for any contact, so the profile needs no shared-files
 * source.
 */
package ru.mivitra.rbgroupchatprofile

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ru.mivitra.component.MessengerData
import ru.mivitra.component.until
import ru.mivitra.components.coredata.di.coreDataDbUserSessionProviderModule
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.notificationssettings.di.notificationsSettingsModule
import ru.mivitra.rbcontactselector.presentation.navigation.RbContactSelectorListener
import ru.mivitra.rbcontactselector.presentation.navigation.RbTypeSelector
import ru.mivitra.rbgroupchat.domain.RbGroupChatInteractor
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.rbgroupchat.rbGroupChatModule
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.provider.RbContactChatDataProvider
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.RbProfileFragment
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.navigation.RbCommonProfileNavigator
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.navigation.RbGroupProfileNavigator
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.navigation.listener.RbAvatarSelectorListener
import ru.mivitra.rbgroupchatprofile.contactprofile.rbContactProfileModule
import ru.mivitra.rbgroupchatprofile.core.RbContactProfileComponent
import ru.mivitra.rbtransferrights.presentation.navigation.RbTransferRightsListener
import ru.mivitra.rolebasedgroupchat.R

/**
 * Job: a role-based group's profile (RbProfileFragment as ContactActivity gets it from Koin) shows
 * its members with their roles; its owner's tap on the administrators opens the rights screen with
 * the members sorted by role.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class RbGroupProfileTest {

    /** ContactActivity's part: the profile's navigators; the rights screen's lists are recorded. */
    class Host : AppCompatActivity(), RbCommonProfileNavigator, RbGroupProfileNavigator {
        /**
         * Each openTransferRightsScreen call adds one entry holding the owner, administrator and
         * participant lists, in that order.
         */
        val rights = mutableListOf<List<List<String>>>()

        override fun onCreate(savedInstanceState: Bundle?) {
            // AppCompat widgets need an AppCompat theme. It is set before super.onCreate so it is
            // in place when the window is created.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        /**
         * These navigator calls are no-ops, so taps that reach them change nothing the test reads.
         */
        override fun openRbSharedFilesScreen(scope: ProfileScope) = Unit
        override fun openRbNotificationsSettingsScreen(scope: ProfileScope) = Unit
        override fun openRbChatBackgroundSelectorScreen(scope: ProfileScope) = Unit
        override fun openSelectAvatarScreen(listener: RbAvatarSelectorListener) = Unit
        override fun openSelectContactsScreen(singleChoice: Boolean, rbListener: RbContactSelectorListener, type: RbTypeSelector, contacts: List<String>) = Unit
        override fun doDeleteGroupAndLeft() = Unit
        /**
         * The listener is dropped, so results coming back from the rights screen are not
         * simulated.
         */
        override fun openTransferRightsScreen(
            chatId: Long, ownerMsisdn: List<String>, administratorsMsisdn: List<String>, participantsMsisdn: List<String>,
            rbTransferRightsListener: RbTransferRightsListener
        ) { rights += listOf(ownerMsisdn, administratorsMsisdn, participantsMsisdn) }
    }

    private val me = "992900000061"
    private val first = "992900000062"
    private val second = "992900000063"

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    /**
     * No id is given, so the model's default id is used; the shown name is the number itself.
     */
    private fun member(msisdn: String) = ContactsItemModel(msisdn = msisdn, displayName = msisdn)

    @Test
    fun membersShownWithTheirRolesAndTheOwnerOpensTheRights() {
        val app = RuntimeEnvironment.getApplication()
        val koin = MessengerData.start(app, me, listOf(
            coreDataDbUserSessionProviderModule, notificationsSettingsModule, rbGroupChatModule, rbContactProfileModule,
            module {
                single { RbContactProfileComponent.Config() }
                single<RbContactChatDataProvider> {
                    // Answers 0 for every contactId without any lookup.
                    object : RbContactChatDataProvider { override fun getChatSharedFilesCount(contactId: Long) = Single.just(0) }
                }
            }
        ))
        listOf(first, second).forEach { MessengerData.phone(it) }
        // as after sign-in and the contact book's sync: the session, and contacts for the numbers
        koin.get<UserSessionProvider>().createSession(me, "session-$me", "device-$me").subscribeOn(Schedulers.io()).blockingGet()
        koin.get<ContactsProvider>().createDirtyContacts(listOf(me, first, second)).subscribeOn(Schedulers.io()).blockingAwait()
        // the user owns the group; the second member is an administrator beside the user
        val chatId = koin.get<RbGroupChatInteractor>()
            .createGroupChat("Team", "Our team", null, listOf(member(first), member(second)), member(me), listOf(member(me), member(second)))
            .subscribeOn(Schedulers.io()).blockingGet()

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val profile = koin.get<RbProfileFragment<*, *, *>> { parametersOf(ProfileScope.Group(chatId)) }
        // commitNow attaches the fragment synchronously, so its views exist right after this line.
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, profile).commitNow()

        val list = host.findViewById<RecyclerView>(R.id.contactprofile_layout_groupchat_participants)
        val members = try {
            // Three rows are expected: the owner and the two participants.
            until("the group's members") { list.takeIf { it.childCount == 3 } }
        } catch (e: AssertionError) {
            // Rethrown with the shown row count and the fragment's state, so a failure shows what
            // was rendered.
            throw AssertionError("${list.childCount} members shown of ${profile.currentState}")
        }
        // Maps each row's shown name to its role text, or to "" when the role view is hidden. The
        // names are distinct numbers, so associate keeps every row.
        val roles = (0 until members.childCount).map { members.getChildAt(it) }.associate { row ->
            val role = row.findViewById<TextView>(R.id.contactprofile_item_participant_role)
            row.findViewById<TextView>(R.id.contactprofile_item_participant_name).text.toString() to
                (if (role.visibility == View.VISIBLE) role.text.toString() else "")
        }
        // first has no role, so its role view must be hidden rather than blank.
        assertEquals(mapOf(me to "Owner", first to "", second to "Administrator"), roles)
        assertEquals("Team", host.findViewById<TextView>(R.id.contactprofile_layout_name).text.toString())

        host.findViewById<View>(R.id.contactprofile_layout_administrators).performClick()
        // The recorded lists are disjoint: the owner [me], the administrators without the owner
        // [second], and the remaining participants [first]. firstOrNull keeps `until` waiting
        // until the tap has been recorded.
        assertEquals(listOf(listOf(me), listOf(second), listOf(first)), until("the rights screen") { host.rights.firstOrNull() })

        // the owner's blank name is refused, not sent
        host.findViewById<View>(R.id.contactprofile_layout_toolbar_edit).performClick()
        val accept = until("the editing") { host.findViewById<View>(R.id.contactprofile_layout_toolbar_accept).takeIf { it.isShown } }
        // A single space: non-empty text that is blank.
        host.findViewById<TextView>(R.id.contactprofile_layout_name_edit).text = " "
        // The counter starting with "1/" shows the space was counted, so the field's change has
        // reached the screen before the accept tap.
        until("the blank name") { host.findViewById<TextView>(R.id.contactprofile_layout_name_hint_edit_descrip).text.takeIf { it.startsWith("1/") } }
        accept.performClick()
        // A whitespace-only name is treated as empty: the error toast appears instead of the name
        // being sent.
        until("the empty name's message") { ShadowToast.getTextOfLatestToast()?.takeIf { it == app.getString(R.string.error_emptyname) } }
    }
}
