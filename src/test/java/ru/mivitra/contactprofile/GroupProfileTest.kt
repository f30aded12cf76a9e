package ru.mivitra.contactprofile

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinContext
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.chats.Chat
import ru.mivitra.component.MessengerData
import ru.mivitra.component.until
import ru.mivitra.components.coredata.di.coreDataDbCallLogProviderModule
import ru.mivitra.components.coredata.di.coreDataDbUserSessionProviderModule
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.contactprofile.domain.provider.ContactChatDataProvider
import ru.mivitra.contactprofile.presentation.ProfileFragment
import ru.mivitra.contactprofile.presentation.navigation.CommonProfileNavigator
import ru.mivitra.contactprofile.presentation.navigation.GroupProfileNavigator
import ru.mivitra.contactprofile.presentation.navigation.listener.AvatarSelectorListener
import ru.mivitra.contactprofile.presentation.navigation.listener.ContactSelectorListener
import ru.mivitra.core.ContactProfileComponent
import ru.mivitra.notificationssettings.di.notificationsSettingsModule
import ru.mivitra.torronor.lib.android.statustext.api.StatusTextUseCase

/** Jobs: a group's profile (GroupProfileFragment) shows the group's name and its members, and edits them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class GroupProfileTest {

    /** ContactActivity's part: the group profile's navigators; the contact picker's listener is kept. */
    class Host : AppCompatActivity(), GroupProfileNavigator, CommonProfileNavigator {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        var avatar: AvatarSelectorListener? = null
        override fun openSelectAvatarScreen(listener: AvatarSelectorListener) { avatar = listener }
        var picker: ContactSelectorListener? = null
        override fun openSelectContactsScreen(listener: ContactSelectorListener) { picker = listener }
        var left = false
        override fun doDeleteGroupAndLeft() { left = true }
        override fun openSharedFilesScreen(scope: ProfileScope) = Unit
        override fun openChatBackgroundSelectorScreen(scope: ProfileScope) = Unit
        override fun openNotificationsSettingsScreen(scope: ProfileScope) = Unit
    }

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    /** The group shown, renamed, a member added from the contact picker and another removed, on the backend. */
    @Test
    fun groupShownAndEdited() {
        val me = "992900000073"
        val member = "992900000074"
        val added = "992900000075"
        val (koin, chatId, host) = openGroup(me, member, added)
        val chats = koin.get<TorronorBackend.ChatService>()
        val name = until("the group's name") { host.findViewById<EditText>(R.id.contactprofile_layout_name).takeIf { it.text.toString() == "Friends" } }
        val list = until("the group's members") { host.findViewById<RecyclerView>(R.id.contactprofile_layout_groupchat_participants).takeIf { it.childCount == 2 } }

        shadowOf(host).clickMenuItem(R.id.contactprofile_menu_group_changename)
        until("the name edited") { name.takeIf { it.isFocusable } }
        name.setText("Best friends")
        shadowOf(host).clickMenuItem(R.id.contactprofile_menu_group_apply_groupName)
        until("the name applied") { name.takeIf { !it.isFocusable } }

        host.findViewById<View>(R.id.contactprofile_layout_groupchat_addparticipant).performClick()
        host.picker!!.onContactsSelected(listOf(ContactsItem(msisdn = added, displayName = added)))
        until("the member added") { list.takeIf { it.childCount == 3 } }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.contactprofile_item_participant_name).text.toString() == member }
            .findViewById<View>(R.id.contactprofile_item_participant_delete).performClick()
        until("the member removed") { list.takeIf { it.childCount == 2 } }

        val group = chats.chatGetInfo(chatId).subscribeOn(Schedulers.io()).blockingGet() as Chat.Group
        assertEquals("Best friends" to listOf(added), group.name to group.participantsMsisdn)
        val local = koin.get<ChatInfoProvider>().getChatInfo(chatId).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals("Best friends" to listOf(me, added), local.chatTitle to local.participantsMsisdn?.sorted())
    }
}

/** Jobs: a group's picture changed from the gallery's pick, and the group left from its dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di", "ru.mivitra.cmp.filemanager.di"])
class GroupPictureAndLeaveTest {

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun pictureChangedThenGroupLeft() {
        val me = "992900000076"
        val app = RuntimeEnvironment.getApplication()
        val (koin, chatId, host) = openGroup(me, "992900000077")
        until("the group's name") { host.findViewById<EditText>(R.id.contactprofile_layout_name).takeIf { it.text.toString() == "Friends" } }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        val picture = File(app.cacheDir, "group.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        shadowOf(host).clickMenuItem(R.id.contactprofile_menu_group_changeavatar)
        host.avatar!!.onAvatarSelected(Uri.fromFile(picture).toString())
        // kept locally once uploaded and set on the backend
        until("the picture set") { koin.get<ChatInfoProvider>().getChatInfo(chatId).subscribeOn(Schedulers.io()).blockingGet().avatarUri }

        shadowOf(host).clickMenuItem(R.id.contactprofile_menu_group_leave)
        val dialog = until("the leave question") { ShadowDialog.getLatestDialog() as? AlertDialog }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until("the host told") { host.left.takeIf { it } }
        val stored = Single.fromCallable { koin.get<ChatInfoProvider>().getAllChatsAsList() }.subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(emptyList<Long>(), stored.map { it.chatId })
    }
}

/** [me]'s group "Friends" with [member] (contacts for [others] too), on the backend and stored, its profile shown in [GroupProfileTest.Host]. */
internal fun openGroup(me: String, member: String, vararg others: String): Triple<KoinContext, Long, GroupProfileTest.Host> {
    val koin = MessengerData.start(RuntimeEnvironment.getApplication(), me, listOf(
        coreDataDbCallLogProviderModule, coreDataDbUserSessionProviderModule, notificationsSettingsModule, contactProfileModule,
        module {
            single { ContactProfileComponent.Config(isTorronorGsmAvailable = true, isVideoCallsAvailable = false) }
            single(name = "isTorronorGsmAvailable") { true }
            single<ContactChatDataProvider> {
                object : ContactChatDataProvider {
                    override fun getChatSharedFilesCount(contactId: Long) = Single.just(0)
                }
            }
            single<StatusTextUseCase> {
                object : StatusTextUseCase {
                    override fun observe(msisdn: String?) = Observable.never<String>()
                }
            }
        }
    ))
    // as after sign-in and the contact book's sync: the session, contacts for the numbers, the group on the backend and stored
    koin.get<UserSessionProvider>().createSession(me, "session-$me", "device-$me").subscribeOn(Schedulers.io()).blockingGet()
    koin.get<ContactsProvider>().createDirtyContacts(listOf(me, member) + others).subscribeOn(Schedulers.io()).blockingAwait()
    (listOf(member) + others).forEach { MessengerData.phone(it) }
    val chats = koin.get<TorronorBackend.ChatService>()
    val chatId = chats.chatCreateGroup("Friends", listOf(member), null).subscribeOn(Schedulers.io()).blockingGet()
    koin.get<ChatInfoProvider>().createChat(ChatInfo(chatId, ChatType.GROUP, "Friends", participantsMsisdn = listOf(me, member)), true)
        .subscribeOn(Schedulers.io()).blockingAwait()
    val host = Robolectric.buildActivity(GroupProfileTest.Host::class.java).setup().get()
    host.supportFragmentManager.beginTransaction()
        .replace(android.R.id.content, ProfileFragment.newInstance(ProfileScope.Group(chatId))).commitNow()
    return Triple(koin, chatId, host)
}
