/*
 * Hosts a contact or group profile and acts as the navigator for every screen opened from it:
 * profile, contact selectors, rights transfer, shared files, gallery, chats and calls.
 * createIntent writes the scope type's ordinal and the id as extras. The lazy scope properties
 * rebuild a ProfileScope from those extras, and onCreate uses it to pick the role-based or the
 * plain profile fragment. Child screens that return a result get a listener stored in a nullable
 * field before their fragment is shown; the matching callback forwards the result once and then
 * clears the field. Chat creation runs on the io scheduler, and its subscriptions are held in a
 * CompositeDisposable that is cleared in onDestroy.
 */
package ru.mivitra.torronor.appbase.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.github.florent37.runtimepermission.RuntimePermission

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import ru.mivitra.chatbackgroundselector.presentation.ChatBackgroundSelectorFragment
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.component.domain.interactor.chat.ChatInteractor
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.components.coredata.provider.ProfileScopeType
import ru.mivitra.components.coredata.provider.acp.AndroidContactsProvider
import ru.mivitra.components.coredata.utils.toSettingsScope
import ru.mivitra.contactprofile.presentation.ProfileFragment
import ru.mivitra.contactprofile.presentation.navigation.CommonProfileNavigator
import ru.mivitra.contactprofile.presentation.navigation.ContactProfileNavigator
import ru.mivitra.contactprofile.presentation.navigation.GroupProfileNavigator
import ru.mivitra.contactprofile.presentation.navigation.listener.AvatarSelectorListener
import ru.mivitra.contactprofile.presentation.navigation.listener.ContactSelectorListener
import ru.mivitra.contactselector.presentation.ContactSelectorFragment
import ru.mivitra.contactselector.presentation.navigation.ContactSelectorNavigator
import ru.mivitra.feature.chat.di.ChatComponent
import ru.mivitra.feature.chat.utils.startSmsActivity
import ru.mivitra.torronor.appbase.R
import ru.mivitra.torronor.appbase.navigation.Destination
import ru.mivitra.rbcontactselector.presentation.RbContactSelectorFragment
import ru.mivitra.rbcontactselector.presentation.navigation.RbContactSelectorListener
import ru.mivitra.rbcontactselector.presentation.navigation.RbContactSelectorNavigator
import ru.mivitra.rbcontactselector.presentation.navigation.RbTypeSelector
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.RbProfileFragment
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.navigation.RbCommonProfileNavigator
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.navigation.RbGroupProfileNavigator
import ru.mivitra.rbgroupchatprofile.contactprofile.presentation.navigation.listener.RbAvatarSelectorListener
import ru.mivitra.rbgroupchatprofile.sharedfiles.presentation.RbSharedFilesFragment
import ru.mivitra.rbtransferrights.presentation.RbTransferRightsFragment
import ru.mivitra.rbtransferrights.presentation.navigation.RbTransferRightsListener
import ru.mivitra.rbtransferrights.presentation.navigation.RbTransferRightsNavigator
import ru.mivitra.shared.android.utils.toast
import ru.mivitra.sharedfiles.domain.model.SharedFile
import ru.mivitra.sharedfiles.presentation.SharedFilesFragment
import ru.mivitra.sharedfiles.presentation.navigation.SharedFilesNavigator
import ru.torronor.gallery.di.GallerySelectMode
import ru.torronor.gallery.di.GalleryTypeMode
import ru.torronor.gallery.models.remote.MediaDTO
import ru.torronor.gallery.navigation.GalleryNavigator

import timber.log.Timber

/**
 * Implements the navigator interfaces of several feature modules, so fragments from all of them
 * call back into this single activity.
 */
class ContactActivity :
    LifeBaseActivity(),
    ContactProfileNavigator,
    CommonProfileNavigator,
    RbCommonProfileNavigator,
    GroupProfileNavigator,
    RbGroupProfileNavigator,
    ContactSelectorNavigator,
    RbContactSelectorNavigator,
    RbTransferRightsNavigator,
    SharedFilesNavigator,
    GalleryNavigator {

    /**
     * Its enableRoleBasedMode flag, read in onCreate, decides whether a group profile uses the
     * role-based fragment.
     */
    private val config by inject<ChatComponent.Config>()

    /**
     * Rebuilt lazily from the extras written by createIntent. A missing id reads as 0L, and a
     * missing type reads as 0, which maps to whichever ProfileScopeType has ordinal 0. Any other
     * ordinal throws IllegalStateException on first access, which happens in onCreate or
     * getValueForSaveInLastActivity.
     */
    private val scope by lazy {
        val id = intent.getLongExtra(KEY_ID, 0L)
        when (intent.getIntExtra(KEY_TYPE, 0)) {
            ProfileScopeType.CONTACT.ordinal -> ProfileScope.Contact(id)
            ProfileScopeType.GROUP.ordinal -> ProfileScope.Group(id)
            else -> error("Wrong type inserted into the activity createIntent() method.")
        }
    }
    /**
     * Built from the same extras by the same rule as scope. Only onCreate reads it, to choose and
     * parameterize the role-based group profile.
     */
    private val rbScope by lazy {
        val id = intent.getLongExtra(KEY_ID, 0L)
        when (intent.getIntExtra(KEY_TYPE, 0)) {
            ProfileScopeType.CONTACT.ordinal -> ProfileScope.Contact(id)
            ProfileScopeType.GROUP.ordinal -> ProfileScope.Group(id)
            else -> error("Wrong type inserted into the activity createIntent() method.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_host)

        // The role-based profile is shown only when the flag is on and the scope is a group. A
        // contact scope always gets ProfileFragment, whatever the flag. The chosen fragment is
        // resolved through Koin with the scope as its parameter.
        if (config.enableRoleBasedMode && rbScope.type == ProfileScopeType.GROUP) {
            router.showFragment(getKoin().get<RbProfileFragment<*, *, *>>(parameters = { parametersOf(rbScope) }))
        } else {
            router.showFragment(getKoin().get<ProfileFragment<*, *, *>>(parameters = { parametersOf(scope) }))
        }
    }

    override fun onDestroy() {
        // Disposes any pending chat creation from openChat, so its callbacks never navigate or
        // toast after the activity is destroyed.
        disposable.clear()
        super.onDestroy()
    }

    /**
     * The three chat entries differ only in the flags passed to openChat: GSM uses gsm=true,
     * invite uses gsm=true with inviteMsg=true, and the app chat uses gsm=false.
     */
    override fun openGsmChatScreen(number: String) {
        openChat(number, gsm = true)
    }

    override fun openInviteSmsChatScreen(number: String, text: String) {
        startSmsActivity(number, text)
    }

    override fun openInviteGsmChatScreen(number: String) {
        openChat(number, gsm = true, inviteMsg = true)
    }

    override fun openTorronorChatScreen(number: String) {
        openChat(number, gsm = false)
    }

    /**
     * The call entries map onto doTheCall(msisdn, isVideoCall, isGsmCall): GSM is (false, true),
     * app call is (false, false) and video is (true, false).
     */
    override fun openGsmCallScreen(number: String) {
        doTheCall(number, false, true)
    }

    override fun openTorronorCallScreen(number: String) {
        doTheCall(number, false, false)
    }

    override fun openVideoCallScreen(number: String) {
        doTheCall(number, true, false)
    }

    /**
     * Hands the number to an external SMS app through an ACTION_SENDTO smsto: URI, started with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    override fun openAndroidSmsScreen(number: String?) = startActivity(
        Intent(Intent.ACTION_SENDTO).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse("smsto:$number")
        }
    )

    override fun openChatBackgroundSelectorScreen(scope: ProfileScope) {
        router.showFragment(getKoin().get<ChatBackgroundSelectorFragment> { parametersOf(scope) })
    }

    /**
     * Notification settings live in a separate activity, and the profile scope is converted to a
     * settings scope first.
     */
    override fun openNotificationsSettingsScreen(scope: ProfileScope) {
        startActivity(NotificationsSettingsActivity.createIntent(this, scope.toSettingsScope()))
    }

    override fun openSharedFilesScreen(scope: ProfileScope) {
        router.showFragment(getKoin().get<SharedFilesFragment>(parameters = { parametersOf(scope) }))
    }

    /**
     * When both contactId and lookupKey are present, the Android contact's structured phones are
     * loaded. If there are none, the ids are passed on; otherwise they are replaced by null, so
     * the destination gets only the name and number. A missing id or key also yields null ids.
     * Example: contactId 5 with two stored phones leads to AndroidEditContactScreen(null, null,
     * name, number).
     */
    override fun openAndroidEditContactScreen(
        contactId: Long?,
        lookupKey: String?,
        name: String,
        number: String?
    ) = if (contactId != null && lookupKey != null) {
        val provider = getKoin().get<AndroidContactsProvider>()
        val checkContactDetails = provider.loadStructuredPhonesByContactId(contactId).isEmpty()
        if (checkContactDetails) {
            navigator.navigate(
                Destination.AndroidEditContactScreen(
                    contactId,
                    lookupKey,
                    name,
                    number
                )
            )
        } else
            navigator.navigate(
                Destination.AndroidEditContactScreen(
                    null,
                    null,
                    name,
                    number
                )
            )
    } else navigator.navigate(Destination.AndroidEditContactScreen(null, null, name, number))

    override fun openEditContactScreen(number: String) {
        toast("Open Edit Contact Screen Requested")
    }

    /**
     * Role-based selector: the listener is kept until onRbContactsSelected delivers the result.
     * singleChoice, type and the preselected contacts reach the fragment as Koin parameters in
     * that order.
     */
    override fun openSelectContactsScreen(
        singleChoice: Boolean,
        rbListener: RbContactSelectorListener,
        type: RbTypeSelector,
        contacts: List<String>
    ) {
        rbContactSelectorListener = rbListener

        router.showFragment(
            getKoin().get<RbContactSelectorFragment> { parametersOf(singleChoice, type, contacts) }
        )
    }

    /**
     * Both transfer-rights callbacks forward to the stored listener at most once, then drop it and
     * leave the transfer screen.
     */
    override fun onRbTransferRightsAccepted() {
        rbTransferRightsListener?.onRbTransferRightsAccepted()
        rbTransferRightsListener = null
        router.goBack()
    }

    override fun onRbOwnerChanged() {
        rbTransferRightsListener?.onRbOwnerChanged()
        rbTransferRightsListener = null
        router.goBack()
    }

    /**
     * Both avatar overloads open the same named gallery start fragment in single-image mode; only
     * the field that keeps the listener differs. galleryComplete reads both fields.
     */
    override fun openSelectAvatarScreen(listener: RbAvatarSelectorListener) {
        rbAvatarSelectorListener = listener

        router.showFragment(getKoin().get<Fragment>("GalleryModuleStartFragment") {
            parametersOf(
                GallerySelectMode.SINGLE,
                GalleryTypeMode.IMAGE
            )
        })
    }

    /**
     * Called after the group is deleted and left; it navigates away to MainScreen(false).
     */
    override fun doDeleteGroupAndLeft() {
        navigator.navigate(Destination.MainScreen(false))
    }

    override fun openTransferRightsScreen(
        chatId: Long,
        ownerMsisdn: List<String>,
        administratorsMsisdn: List<String>,
        participantsMsisdn: List<String>,
        rbTransferRightsListener: RbTransferRightsListener
    ) {
        // The listener is stored before the fragment is shown, so that onRbTransferRightsAccepted
        // or onRbOwnerChanged can reach it. The three msisdn lists reach the fragment in owner,
        // administrators, participants order.
        this.rbTransferRightsListener = rbTransferRightsListener

        router.showFragment(
            getKoin().get<RbTransferRightsFragment> {
                parametersOf(chatId, ownerMsisdn, administratorsMsisdn, participantsMsisdn)
            }
        )
    }

    override fun openRbChatBackgroundSelectorScreen(scope: ProfileScope) {
        router.showFragment(getKoin().get<ChatBackgroundSelectorFragment> { parametersOf(scope) })
    }

    /**
     * Unlike the role-based variant, this callback does not pop the back stack; it only forwards
     * the contacts and clears the listener.
     */
    override fun onContactsSelected(contacts: List<ContactsItem>) {
        contactSelectorListener?.onContactsSelected(contacts)
        contactSelectorListener = null
    }

    override fun openSelectContactsScreen(listener: ContactSelectorListener) {
        contactSelectorListener = listener

        router.showFragment(getKoin().get<ContactSelectorFragment> { parametersOf(false, false) })
    }

    override fun openSelectAvatarScreen(listener: AvatarSelectorListener) {
        avatarSelectorListener = listener

        router.showFragment(getKoin().get<Fragment>("GalleryModuleStartFragment") {
            parametersOf(
                GallerySelectMode.SINGLE,
                GalleryTypeMode.IMAGE
            )
        })
    }

    override fun galleryStartFirstScreen() {

    }

    override fun galleryComplete(mediaFiles: List<MediaDTO>) {
        // Only the first media item's imageUri is used. An empty list or a null URI skips the
        // listeners but still pops twice. Whichever avatar listener is set receives the URI string
        // and is cleared; if both are set, both receive it.
        mediaFiles.getOrNull(0)?.imageUri?.toString()?.let {
            rbAvatarSelectorListener?.onAvatarSelected(it)
            rbAvatarSelectorListener = null

            avatarSelectorListener?.onAvatarSelected(it)
            avatarSelectorListener = null
        }

        // Leave both the gallery screen and the avatar selector
        router.goBack()
        router.goBack()
    }

    /**
     * Shared-file previews from this activity only show a toast with the file's URL.
     */
    override fun openGallery(file: SharedFile.Image) {
        toast("Open Gallery with image ${file.imageUrl}")
    }

    override fun openVideo(file: SharedFile.Video) {
        toast("Open Video with url ${file.fileUrl}")
    }

    /**
     * Pending result listeners, one per child screen. Each is set when its screen opens and
     * cleared once its result is forwarded, so a later result with no open request reaches nobody.
     */
    private var contactSelectorListener: ContactSelectorListener? = null
    private var avatarSelectorListener: AvatarSelectorListener? = null
    private var rbContactSelectorListener: RbContactSelectorListener? = null
    private var rbTransferRightsListener: RbTransferRightsListener? = null
    private var rbAvatarSelectorListener: RbAvatarSelectorListener? = null

    /**
     * Asks the interactor for a private chat with the number on the io scheduler. On the main
     * thread it navigates to ChatScreen with the returned id, the gsm flag, null and inviteMsg.
     * The subscription goes into disposable, so onDestroy can cancel it.
     */
    private fun openChat(msisdn: String, gsm: Boolean, inviteMsg: Boolean = false) {
        val chatInteractor = get<ChatInteractor>()

        disposable += chatInteractor.createPrivateChat(msisdn)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ chatId ->
                navigator.navigate(
                    Destination.ChatScreen(
                        chatId,
                        gsm,
                        null,
                        inviteMsg
                    )
                )
            }, {
                // A BadRequest gets its own message and any other error gets the generic one; both
                // cases are logged at debug level.
                when (it) {
                    is TorronorException.BadRequest -> toast(
                        R.string.life_error_opening_chat_withyou
                    )
                    else -> toast(R.string.life_error_opening_chat)
                }
                Timber.d(it)
            })
    }

    private fun doTheCall(msisdn: String, isVideoCall: Boolean, isGsmCall: Boolean) {

        // Video calls also ask for CAMERA, while audio-only calls ask for RECORD_AUDIO and
        // MODIFY_AUDIO_SETTINGS.
        val permissions =
            if (isVideoCall) arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.CAMERA
            ) else arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS
            )

        // startCall runs from the accepted callback; a denial only shows a toast and no call is
        // started.
        RuntimePermission.askPermission(this, *permissions)
            .onAccepted {
                startCall(msisdn, isVideoCall, isGsmCall)
            }
            .onDenied {
                toast("Need permissions to make call")
            }
            .ask()
    }

    /**
     * Builds a PRIVATE ChatInfo whose only participant is the given number, with participantsCount
     * 1.
     */
    private fun createPrivateChat(chatId: Long, title: String, msisdn: String): ChatInfo {
        return ChatInfo(
            chatId = chatId,
            chatType = ChatType.PRIVATE,
            chatTitle = title,
            participantsMsisdn = listOf(msisdn),
            participantsCount = 1
        )
    }

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_TYPE = "type"

        /**
         * The type is stored as its ordinal and read back by the when in scope, which accepts only
         * CONTACT and GROUP. A scope of any other type therefore makes the activity throw when
         * scope is first read.
         */
        fun createIntent(context: Context, scope: ProfileScope): Intent {
            return Intent(context, ContactActivity::class.java).apply {
                putExtra(KEY_TYPE, scope.type.ordinal)
                putExtra(KEY_ID, scope.id)
            }
        }
    }

    /**
     * Holds the subscriptions from openChat; clear() in onDestroy disposes them while leaving the
     * container reusable.
     */
    private val disposable = CompositeDisposable()

    /**
     * Saves the profile destination built from scope as a string. Reading scope here throws if the
     * type extra was not CONTACT or GROUP.
     */
    override fun getValueForSaveInLastActivity() = Destination.ContactScreen(scope).toString()


    override fun openRbSharedFilesScreen(scope: ProfileScope) {
        router.showFragment(
            getKoin().get<RbSharedFilesFragment> { parametersOf(scope) }
        )
    }

    override fun openRbNotificationsSettingsScreen(scope: ProfileScope) {
        // Same destination as the non-role-based variant: the scope is converted to a settings
        // scope and opened in its own activity.
        startActivity(NotificationsSettingsActivity.createIntent(this, scope.toSettingsScope()))
    }

    override fun onRbContactsSelected(contacts: List<ContactsItemModel>, type: RbTypeSelector) {
        // Forwards the selection with its type once, clears the listener and then leaves the
        // selector screen.
        rbContactSelectorListener?.onRbContactsSelected(contacts, type)
        rbContactSelectorListener = null
        router.goBack()
    }
}
