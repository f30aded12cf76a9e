/*
 * Opens a group's profile and edits it, checking each result both on the backend chat service and
 * in the local chat store. The shared openGroup helper creates the group on the backend, stores it
 * locally as a chat sync would, and navigates from the chats page through the chat's toolbar to
 * the profile. It returns the screen together with the chat id, which the checks use. The menu
 * extension fires toolbar items by id. The second test also puts an image in a fake media store,
 * so the gallery can pick it as the group's picture before the group is left.
 */
package ru.mivitra.contactprofile

import android.Manifest
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.chats.Chat
import ru.mivitra.component.MessengerData
import ru.mivitra.components.coredata.dao.ContactsDao
import ru.mivitra.components.coredata.dao.PhonesDao
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.PhonesItem
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.life.MainScreen
import ru.mivitra.life.ui.MainActivity
import ru.mivitra.torronor.appbase.ui.ChatActivity
import ru.mivitra.torronor.appbase.ui.ContactActivity
import ru.torronor.gallery.PickImageTest
import ru.torronor.gallery.modules.items.ItemsFragment
import androidx.fragment.app.FragmentActivity
import ru.torronor.torronor.megafon.Screen

/** The group profile's toolbar menu item [id] chosen. */
private fun Screen.menu(id: Int) {
    (find("contactprofile_layout_toolbar") as Toolbar).menu.performIdentifierAction(id, 0)
    // Idles the screen after the menu action, so whatever the item started has run before the
    // caller checks it.
    idle()
}

/** Jobs: a group's profile (GroupProfileFragment) shows the group's name and its members, and edits them. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class GroupProfileTest {

    /** The group shown, renamed, a member added from the contact picker and another removed, on the backend. */
    @Test
    fun groupShownAndEdited() = with(MainScreen) {
        val me = "992900000073"
        val member = "992900000074"
        val added = "992900000075"
        // Only member joins the group; added is stored as a messenger contact, so the contact
        // picker can offer him.
        val (screen, chatId) = openGroup(me, member, added)
        val koin = StandAloneContext.getKoin().koinContext
        val name = screen.find("contactprofile_layout_name") as EditText
        // Counts only the rows the RecyclerView has laid out as children.
        fun members() = (screen.find("contactprofile_layout_groupchat_participants") as RecyclerView).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }
        }
        // Two rows, for me and member, the participants openGroup stores locally.
        screen.until("the group's members") { members().size == 2 }

        screen.menu(R.id.contactprofile_menu_group_changename)
        // The name field is focusable only while the name is being edited, which is how editing
        // and applying are told apart.
        screen.until("the name edited") { name.isFocusable }
        name.setText("Best friends")
        screen.menu(R.id.contactprofile_menu_group_apply_groupName)
        screen.until("the name applied") { !name.isFocusable }

        screen.step("click:contactprofile_layout_groupchat_addparticipant")
        // "Contact <number>" is the display name openGroup gives each stored contact.
        screen.step("click:Contact $added")
        screen.step("click:contactselector_layout_toolbar_accept")
        screen.until("the member added") { members().size == 3 }
        // Picks member's row by its name text and clicks that row's delete control.
        members().first { it.findViewById<TextView>(R.id.contactprofile_item_participant_name).text.toString() == "Contact $member" }
            .findViewById<android.view.View>(R.id.contactprofile_item_participant_delete).performClick()
        screen.until("the member removed") { members().size == 2 }

        val group = koin.get<TorronorBackend.ChatService>().chatGetInfo(chatId).subscribeOn(Schedulers.io()).blockingGet() as Chat.Group
        // The backend's participant list must hold only added: member was removed and me is not in
        // it.
        assertEquals("Best friends" to listOf(added), group.name to group.participantsMsisdn)
        val local = koin.get<ChatInfoProvider>().getChatInfo(chatId).subscribeOn(Schedulers.io()).blockingGet()
        // Sorting makes the local list order-independent; me and added must remain, for example
        // 992900000073 and 992900000075.
        assertEquals("Best friends" to listOf(me, added), local.chatTitle to local.participantsMsisdn?.sorted())
    }
}

/** Jobs: a group's picture picked from the device's albums (the gallery), and the group left from its dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di", "ru.mivitra.cmp.filemanager.di"])
class GroupPictureAndLeaveTest {

    @Test
    fun pictureChangedThenGroupLeft() = with(MainScreen) {
        val app = RuntimeEnvironment.getApplication()
        // The gallery is given mounted storage and read permission before it is opened.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Maps the .png extension to image/png for the gallery.
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        val picture = File(app.cacheDir, "group.png").apply {
            // Writes a real 8×8 PNG at full quality, so the bytes served for the picked image can
            // be decoded.
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // the picture in the device's media store, in its "Camera" album
        val media = Robolectric.setupContentProvider(PickImageTest.MediaProvider::class.java, "media")
        // Inserts one image row in bucket 10 named "Camera"; media_type 1 is MediaStore's image
        // type. The !! needs the insert to return a URI.
        val id = android.content.ContentUris.parseId(media.insert(MediaStore.Files.getContentUri("external"), android.content.ContentValues().apply {
            put("bucket_id", 10); put("bucket_display_name", "Camera"); put("date_modified", 100)
            put("_data", picture.path); put("media_type", 1); put("_size", picture.length())
        })!!)
        // Serves the PNG's bytes for the image's content URI, built from the row id parsed above.
        shadowOf(app.contentResolver).registerInputStreamSupplier(
            android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)) { picture.inputStream() }
        // No others are passed, so the group has only the two participants.
        val (screen, chatId) = openGroup("992900000076", "992900000077")
        val koin = StandAloneContext.getKoin().koinContext

        screen.menu(R.id.contactprofile_menu_group_changeavatar)
        screen.step("click:Camera")
        // Finds the album's items list inside the gallery's ItemsFragment, or null until that
        // fragment and its view exist.
        fun pictures() = (screen.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ItemsFragment>()
            .firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)
        screen.until("the album's picture") { pictures()?.childCount == 1 }
        // Clicks the first item's image, then confirms the selection.
        pictures()!!.getChildAt(0).findViewById<android.view.View>(R.id.background_image_view).performClick()
        screen.step("click:confirm_button")
        // kept locally once uploaded and set on the backend
        screen.until("the picture set") { koin.get<ChatInfoProvider>().getChatInfo(chatId).subscribeOn(Schedulers.io()).blockingGet().avatarUri != null }

        screen.menu(R.id.contactprofile_menu_group_leave)
        screen.step("click:" + app.getString(R.string.leave))
        screen.until("the main screen") { screen.activity is MainActivity }
        val stored = Single.fromCallable { koin.get<ChatInfoProvider>().getAllChatsAsList() }.subscribeOn(Schedulers.io()).blockingGet()
        // After leaving, no chat of any id remains stored locally.
        assertEquals(emptyList<Long>(), stored.map { it.chatId })
    }
}

/**
 * [me]'s group "Friends" with [member], on the backend and stored as after a chat sync ([member] and [others] the
 * messenger's users in the phone book, "Contact <number>"); its profile opened from the main screen: the group on the
 * chats page, its chat, the toolbar menu's profile.
 */
internal fun openGroup(me: String, member: String, vararg others: String): Pair<Screen, Long> = with(MainScreen) {
    // Signs in first, so the lookups below use the signed-in user's objects.
    signIn(me)
    val koin = StandAloneContext.getKoin().koinContext
    Single.fromCallable {
        (listOf(member) + others).forEachIndexed { i, number ->
            MessengerData.phone(number)
            // acpContactId counts from 1 in argument order; each number is made a messenger user
            // before its contact is stored.
            val id = koin.get<ContactsDao>().insertContact(ContactsItem(displayName = "Contact $number", msisdn = number, isTorronorUser = true, acpContactId = i + 1L))
            koin.get<PhonesDao>().insertPhone(PhonesItem(id, number, number, isPrimary = true, isTorronorUser = true))
        }
    }.subscribeOn(Schedulers.io()).blockingGet()
    // Only member is sent as a participant; the backend returns the new chat's id.
    val chatId = koin.get<TorronorBackend.ChatService>().chatCreateGroup("Friends", listOf(member), null)
        .subscribeOn(Schedulers.io()).blockingGet()
    // The local copy lists me and member, as a chat sync would store them.
    koin.get<ChatInfoProvider>().createChat(ChatInfo(chatId, ChatType.GROUP, "Friends", participantsMsisdn = listOf(me, member)), true)
        .subscribeOn(Schedulers.io()).blockingAwait()

    val screen = messengerTab()
    screen.step("click:Friends")
    screen.until("the group's chat") { screen.activity is ChatActivity }
    // The toolbar is found by walking up from the title view's parents to the first Toolbar, and
    // the search is retried on each poll until it has the profile item.
    var toolbar: Toolbar? = null
    screen.until("the chat's menu") {
        toolbar = screen.find("title_tv")?.let { generateSequence(it.parent) { p -> p.parent }.filterIsInstance<Toolbar>().firstOrNull() }
        toolbar?.menu?.findItem(R.id.profile) != null
    }
    // until returns only once the toolbar had the profile item, so it is set here.
    toolbar!!.menu.performIdentifierAction(R.id.profile, 0)
    screen.until("the group's profile") {
        // The group profile shows its name in an EditText, unlike a contact's TextView, so the
        // cast is to EditText.
        screen.activity is ContactActivity && (screen.find("contactprofile_layout_name") as? EditText)?.text?.toString() == "Friends"
    }
    screen to chatId
}
