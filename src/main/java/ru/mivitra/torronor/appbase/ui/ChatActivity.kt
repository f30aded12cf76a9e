/*
 * Hosts a chat screen and its side screens (image viewers, contact selectors, group chat creation,
 * rights transfer) in one activity, and acts as the navigator that each of those fragments calls
 * back into. On first creation it reads the launch Intent extras through the computed properties
 * near the end, packs them into the chat fragment's arguments and shows that fragment through the
 * router; every fragment is obtained from Koin, by name or by type. When a selector or rights
 * screen opens, the listener passed in is kept in a field, and the matching result callback
 * forwards to it once and then clears it. Rx work started here goes into one CompositeDisposable
 * that onPause clears, and onResume and onPause set and clear the push monitor's open-chat flag
 * for the chat id taken from the Intent.
 */
package ru.mivitra.torronor.appbase.ui

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.NoSuchElementException

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.mivitra.android.components.notifications.shared.external.PushnotifierMonitor
import ru.mivitra.component.domain.interactor.message.ForwardingMessageContentDto
import ru.mivitra.components.coredata.dao.ContactsSearchDTO
import ru.mivitra.components.coredata.dto.chatlist.ChatInfoDto
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.provider.MessageProvider
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.contactprofile.presentation.navigation.GroupProfileNavigator
import ru.mivitra.contactprofile.presentation.navigation.listener.AvatarSelectorListener
import ru.mivitra.contactprofile.presentation.navigation.listener.ContactSelectorListener
import ru.mivitra.contactselector.presentation.ContactSelectorFragment
import ru.mivitra.contactselector.presentation.navigation.ContactSelectorNavigator
import ru.mivitra.feature.chat.args.ChatStartFragmentArgs
import ru.mivitra.feature.chat.domain.chat.CallType
import ru.mivitra.feature.chat.domain.navigation.ChatNavigator
import ru.mivitra.torronor.appbase.R
import ru.mivitra.torronor.appbase.common.MessageContentUtils
import ru.mivitra.torronor.appbase.common.showLongToast
import ru.mivitra.torronor.appbase.navigation.Destination
import ru.mivitra.torronor.appbase.viewmodel.ChatViewModel
import ru.mivitra.torronor.appbase.viewmodel.ContactProfileViewModel
import ru.mivitra.torronor.appbase.viewmodel.ContactProfileViewState
import ru.mivitra.rbcontactselector.presentation.RbContactSelectorFragment
import ru.mivitra.rbcontactselector.presentation.navigation.RbContactSelectorListener
import ru.mivitra.rbcontactselector.presentation.navigation.RbContactSelectorNavigator
import ru.mivitra.rbcontactselector.presentation.navigation.RbTypeSelector
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.rbgroupchat.presentation.navigation.RbGalleryListener
import ru.mivitra.rbgroupchat.presentation.navigation.RbGroupChatNavigator
import ru.mivitra.rbgroupchat.presentation.screen.group.RbGroupChatFragment
import ru.mivitra.rbtransferrights.presentation.RbTransferRightsFragment
import ru.mivitra.rbtransferrights.presentation.navigation.RbTransferRightsListener
import ru.mivitra.rbtransferrights.presentation.navigation.RbTransferRightsNavigator
import ru.mivitra.shared.android.utils.toast

import timber.log.Timber

class ChatActivity : LifeBaseActivity(), ChatNavigator, ContactSelectorNavigator,
    GroupProfileNavigator, RbGroupChatNavigator, RbContactSelectorNavigator,
    RbTransferRightsNavigator {
    /**
     * Intent extra keys read by the private getters below; callers that start this activity must
     * use these exact strings, or the getters fall back to the defaults that follow.
     */
    companion object {
        const val EXTRA_CHAT_ID =
                "ru.mivitra.life.ui.ChatActivity.EXTRA_CHAT_ID"
        const val EXTRA_CHATS_LIST =
                "ru.mivitra.life.ui.ChatActivity.EXTRA_CHATS_LIST"
        const val EXTRA_START_WITH_INVITE_MSG =
                "ru.mivitra.life.ui.ChatActivity.EXTRA_START_WITH_INVITE_MSG"
        const val EXTRA_START_WITH_GSM_MSG =
                "ru.mivitra.life.ui.ChatActivity.EXTRA_START_WITH_GSM_MSG"
        const val EXTRA_ADDITIONAL_INTENT =
                "ru.mivitra.life.ui.ChatActivity.EXTRA_ADDITIONAL_INTENT"
        const val EXTRA_FORWARD_MESSAGE_ID =
            "ru.mivitra.life.ui.ChatActivity.EXTRA_FORWARD_MESSAGE_ID"
        const val EXTRA_FORWARD_MESSAGE_CHAT_ID =
            "ru.mivitra.life.ui.ChatActivity.EXTRA_FORWARD_MESSAGE_CHAT_ID"
        const val EXTRA_FORWARD_MESSAGE_INDEX =
            "ru.mivitra.life.ui.ChatActivity.EXTRA_FORWARD_MESSAGE_INDEX"
        const val EXTRA_FORWARD_MESSAGES_LIST =
                "ru.mivitra.life.ui.ChatActivity.EXTRA_FORWARD_MESSAGES_LIST"
        const val EXTRA_SEARCH_QUERY =
                "ru.mivitra.life.ui.ChatActivity.EXTRA_SEARCH_QUERY"

        /**
         * -1L marks "not supplied". navigateToChatScreen compares chatId with it, so an Intent
         * without EXTRA_CHAT_ID shows an error toast and finishes instead of opening a chat.
         */
        const val EXTRA_CHAT_ID_DEFAULT_VALUE = -1L
        const val EXTRA_START_WITH_INVITE_MSG_DEFAULT_VALUE = false
        const val EXTRA_START_WITH_GSM_MSG_DEFAULT_VALUE = false
        const val EXTRA_FORWARD_MESSAGE_ID_DEFAULT_VALUE = -1L
        const val EXTRA_FORWARD_MESSAGE_CHAT_ID_DEFAULT_VALUE = -1L
        const val EXTRA_FORWARD_MESSAGE_INDEX_DEFAULT_VALUE = -1L

        var currentChatId: Long = -1L
            private set
    }

    /**
     * Both view models are resolved lazily by Koin on first access; contactProfileViewModel drives
     * group-profile navigation through initReducer and render.
     */
    private val viewModel: ChatViewModel by viewModel()
    private val contactProfileViewModel: ContactProfileViewModel by viewModel()
    private val messageProvider: MessageProvider by inject()
    /**
     * Shared by every Rx request started here and cleared in onPause, so a request still running
     * when the activity pauses is disposed and its success or error callback never runs.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val pushnotifierMonitor: PushnotifierMonitor by inject()
    /**
     * Each listener holds the caller of a screen that is open now; the matching result method
     * invokes it once and resets it to null.
     */
    private var contactSelectorListener: ContactSelectorListener? = null
    private var rbContactSelectorListener: RbContactSelectorListener? = null
    private var rbTransferRightsListener: RbTransferRightsListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_host)
        // A non-null savedInstanceState means the fragment manager is restoring the previous
        // fragments, so the chat fragment is added only on a fresh start to avoid a second copy.
        if (isFirstStart(savedInstanceState)) navigateToChatScreen()
        // Runs on every creation, including recreation, so the new activity instance starts
        // observing the view model again.
        initReducer()
    }

    /**
     * The hasObservers guard keeps the view model's observable at one observer at a time. The
     * observer ignores its argument and renders the observable's current value.
     */
    private fun initReducer() = with(contactProfileViewModel) {
        if (!observable.hasObservers()) {
            observable.observe(this@ChatActivity, Observer { render(observable.value) })
        }
    }

    private fun isFirstStart(savedInstanceState: Bundle?): Boolean {
        return savedInstanceState == null
    }


    /**
     * Tags are checked in this fixed order; the first one found pops the top back-stack entry
     * immediately and consumes the press. For example, an image viewer open over the chat is
     * popped, and with none of these tags present the press goes to router.goBack.
     */
    override fun onBackPressed() {
        if (popFragment("MapFragment")) return
        if (popFragment("SingleViewerFragment")) return
        if (popFragment("MultiItemViewerFragment")) return
        if (popFragment("ContactSelectorFragment")) return
        if (popFragment("RbContactSelectorFragment")) return
        if (popFragment("RbGroupChatFragment")) return
        finishChatActivity()
    }

    /**
     * Both forward variants open the same forward destination, one with a single message and one
     * with a list of forwarding DTOs.
     */
    override fun forwardMessage(message: Message) {
      navigator.navigate(Destination.TorronorForwardScreen(message))
    }

    override fun forwardMessages(forwardingMessages: ArrayList<ForwardingMessageContentDto>?) {
        navigator.navigate(Destination.TorronorForwardScreen(forwardingMessages = forwardingMessages))
    }

    /**
     * Only AUDIO_GSM sets gsm. The IP call types rely on startCall's default for it.
     */
    override fun makeCall(msisdn: String, callType: CallType) {
        when (callType) {
            CallType.AUDIO_GSM -> startCall(
                number = msisdn,
                video = false,
                gsm = true
            )
            CallType.AUDIO_IP -> startCall(
                number = msisdn,
                video = false
            )
            CallType.VIDEO_IP -> startCall(
                number = msisdn,
                video = true
            )
        }
    }

    /**
     * Neither group-profile method navigates directly: the view model is expected to emit
     * NavigateToGroupProfileScreen, which render turns into a ContactScreen navigation.
     */
    override fun navigateToGroupProfile(groupId: Long) {
        contactProfileViewModel.onOpenGroupProfileClicked(groupId)
    }

    override fun navigateToRbGroupProfile(groupId: Long) {
        contactProfileViewModel.onOpenGroupProfileClicked(groupId)
    }

    override fun navigateToBrowser(url: String) {
        navigator.navigate(Destination.AndroidBrowserScreen(url))
    }

    override fun onResume() {
        // The open-chat flag is set before super.onResume and cleared in onPause, so it covers
        // only the time this chat is in the foreground.
        pushnotifierMonitor.setOpenChatFlag(chatId)
        super.onResume()
    }

    override fun onPause() {
        // Clearing the disposables before the flag drops any pending profile lookup, file share or
        // gallery save, so no toast or navigation fires after the pause.
        disposables.clear()
        pushnotifierMonitor.clearOpenChatFlag()
        super.onPause()
    }

    override fun navigateToUp() {
        finishChatActivity()
    }

    /**
     * Looks the number up through the view model and reacts on the main thread. A null DTO shows
     * an error toast, a NoSuchElementException opens the edit-contact screen with the number in
     * two of its arguments, and any other error shows the same toast.
     */
    override fun navigateToUserProfile(msisdn: String) {
        viewModel
            .getContactIdByMsisdn(msisdn)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { dto: ContactsSearchDTO? ->
                    if (!lifeCycleIsCreated()) {
                        return@subscribeBy
                    }

                    if (dto == null) {
                        R.string.life_open_contact_profile_error.showLongToast()
                        return@subscribeBy
                    }
                    val contact = ProfileScope.Contact(dto.id)
                    navigator.navigate(Destination.ContactScreen(contact))
                },
                onError = {
                    if (it is NoSuchElementException) {
                        navigator.navigate(Destination.AndroidEditContactScreen(null, null, msisdn, msisdn))
                    } else {
                        R.string.life_open_contact_profile_error.showLongToast()
                    }
                }
            )
            .addTo(disposables)
    }

    override fun onChatDeleted() {
        finishChatActivity()
    }

    override fun doDeleteGroupAndLeft() { }

    override fun openContactDetailsScreen(id: Long) { }

    override fun openGallery(rbGalleryListener: RbGalleryListener?) { }

    override fun openSelectAvatarScreen(listener: AvatarSelectorListener) { }

    override fun onChatCreated(id: Long) { }

    override fun openRbGroupChatScreen(participants: List<ContactsItemModel>) {
        // The participant list is handed to the fragment as a Koin parameter.
        router.showFragment(get<RbGroupChatFragment> { parametersOf(participants) })
    }

    override fun openMessageContent(message: Message) {
        MessageContentUtils.openMessageContent(this, message)
    }

    override fun saveToContacts(name: String, number: String) {
        MessageContentUtils.saveContact(this, name, number)
    }

    override fun shareMessageLink(message: Message) {
        MessageContentUtils.shareMessageLink(this, message)
    }

    /**
     * Saving runs on the io scheduler and the result toast is posted on the main thread; if the
     * activity pauses first, the disposable is cleared and no toast appears.
     */
    override fun saveMediaItemToGallery(message: Message) {
        MessageContentUtils.saveMediaItemToGallery(this, message)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = { R.string.chat_save_to_gallery_done.showLongToast() },
                onError = { R.string.chat_save_to_gallery_error.showLongToast() }
            )
            .addTo(disposables)
    }

    override fun shareMessageFile(message: Message) {
        MessageContentUtils.shareMessageFile(this, message)
    }

    /**
     * Loads the message by chat and message id off the main thread, then shares it the same way as
     * the overload that receives a Message; a lookup failure is logged and shown as a generic
     * error toast.
     */
    override fun shareMessageFile(chatId: Long, messageId: Long) {
        messageProvider
            .getMessageWithChatMessageId(chatId, messageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { message ->
                    MessageContentUtils.shareMessageFile(this, message)
                },
                onError = {
                    R.string.error.showLongToast()
                    Timber.e(it)
                }
            )
            .addTo(disposables)
    }

    override fun openViewerImageScreen(
        chatId: Long,
        messageId: Long?
    ) {
        // A null message id cannot identify an image, so the viewer is not opened and a generic
        // error toast is shown.
        if (messageId == null) {
            R.string.error.showLongToast()
            return
        }
        navigateToViewerImageScreen(chatId, messageId)
    }

    override fun openViewerMultiImageScreen(
        chatId: Long,
        messageId: Long?,
        messages: List<Message>
    ) {
        if (messageId == null) {
            R.string.error.showLongToast()
            return
        }
        // The multi-item viewer also needs at least one message; an empty list ends with the same
        // error toast.
        if (messages.isEmpty()) {
            R.string.error.showLongToast()
            return
        }
        navigateToViewerMultiImageScreen(chatId, messageId, messages)
    }

    private fun navigateToChatScreen() {
        // The tag lookup prevents stacking a second chat fragment when one is already present.
        if (supportFragmentManager.findFragmentByTag("ChatFragment") != null) return
        // The local copy reads the Intent once, so the default check and the fragment arguments
        // use the same value.
        val chatId = chatId
        if (EXTRA_CHAT_ID_DEFAULT_VALUE == chatId) {
            R.string.life_chat_open_error.showLongToast()
            finish()
            return
        }
        router.showFragment(
            getChatFragment(
                chatId = chatId,
                chatList = chatList,
                startWithGsmMsg = startWithGsmMsg,
                additionalIntent = additionalIntent,
                startWithInviteMsg = startWithInviteMsg,
                forwardMessageId = forwardMessageId,
                forwardMessageChatId = forwardMessageChatId,
                forwardMessageIndex = forwardMessageIndex,
                searchQuery = searchQuery,
                forwardMessagesList = forwardMessagesList
            )
        )
    }

    private fun navigateToViewerImageScreen(
        chatId: Long,
        messageId: Long
    ) {
        // Each viewer opens only if no fragment with its tag is present; a second tap while a
        // viewer is shown does nothing.
        if (supportFragmentManager.findFragmentByTag("SingleViewerFragment") != null) return
        router.showFragment(
            getViewerFragment(
                chatId,
                messageId
            )
        )
    }

    private fun navigateToViewerMultiImageScreen(
        chatId: Long,
        messageId: Long,
        messages: List<Message>
    ) {
        if (supportFragmentManager.findFragmentByTag("MultiItemViewerFragment") != null) return
        router.showFragment(
            getMultiViewerFragment(
                chatId,
                messageId,
                messages
            )
        )
    }

    private fun getChatFragment(
        chatId: Long,
        chatList: ArrayList<ChatInfoDto>?,
        startWithGsmMsg: Boolean,
        additionalIntent: Intent?,
        startWithInviteMsg: Boolean,
        forwardMessageId: Long,
        forwardMessageChatId: Long,
        forwardMessageIndex: Long,
        searchQuery: String?,
        forwardMessagesList: ArrayList<ForwardingMessageContentDto>?
    ): Fragment {
        // The constructor arguments are positional, so their order must match
        // ChatStartFragmentArgs; the three forward-related Longs share a type, and swapping them
        // would still compile while passing the wrong values.
        val arg = ChatStartFragmentArgs(
            chatId,
            chatList,
            startWithGsmMsg,
            additionalIntent,
            startWithInviteMsg,
            forwardMessageId,
            forwardMessageChatId,
            forwardMessageIndex,
            searchQuery,
            forwardMessagesList
        )
        // The fragment is looked up by the Koin definition name "ChatFragment";
        // navigateToChatScreen and onBackPressed look for that same string as a fragment tag.
        return get<Fragment>(name = "ChatFragment") { parametersOf(arg) }
    }

    private fun getViewerFragment(
        chatId: Long,
        messageId: Long
    ): Fragment {
        return get<Fragment>(name = "SingleViewerFragment") { parametersOf(chatId, messageId) }
    }

    private fun getMultiViewerFragment(
        chatId: Long,
        messageId: Long,
        messages: List<Message>
    ): Fragment {
        return get<Fragment>(name = "MultiItemViewerFragment") { parametersOf(chatId, messageId, messages) }
    }

    /**
     * True in CREATED, STARTED and RESUMED, and false once the lifecycle reaches DESTROYED.
     */
    private fun lifeCycleIsCreated(): Boolean {
        return lifecycle.currentState
            .isAtLeast(Lifecycle.State.CREATED)
    }

    /**
     * Only checks that a fragment with the tag exists; popBackStackImmediate then removes the top
     * back-stack entry, whichever fragment that is.
     */
    private fun popFragment(fragmentTag: String): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        fragment?.let {
            supportFragmentManager.popBackStackImmediate()
            return true
        } ?: return false
    }

    /**
     * Leaving the chat goes through the router rather than a direct finish call.
     */
    private fun finishChatActivity() {
        router.goBack()
    }

    /**
     * Stores the ChatScreen destination for the current chat id as a string, using Destination's
     * toString.
     */
    override fun getValueForSaveInLastActivity(): String = Destination.ChatScreen(chatId).toString()

    /**
     * These getters read the activity's current Intent on every access instead of caching the
     * value, so each call sees whatever Intent the activity holds at that moment.
     */
    private val chatList: ArrayList<ChatInfoDto>?
        get() = intent.getParcelableArrayListExtra(EXTRA_CHATS_LIST)

    private val startWithInviteMsg: Boolean
        get() = intent.getBooleanExtra(EXTRA_START_WITH_INVITE_MSG, EXTRA_START_WITH_INVITE_MSG_DEFAULT_VALUE)

    private val startWithGsmMsg: Boolean
        get() = intent.getBooleanExtra(EXTRA_START_WITH_GSM_MSG, EXTRA_START_WITH_GSM_MSG_DEFAULT_VALUE)

    private val additionalIntent: Intent?
        get() = intent.getParcelableExtra(EXTRA_ADDITIONAL_INTENT)

    private val forwardMessageId: Long
        get() = intent.getLongExtra(EXTRA_FORWARD_MESSAGE_ID, EXTRA_FORWARD_MESSAGE_ID_DEFAULT_VALUE)

    private val forwardMessageChatId: Long
        get() = intent.getLongExtra(
            EXTRA_FORWARD_MESSAGE_CHAT_ID,
            EXTRA_FORWARD_MESSAGE_CHAT_ID_DEFAULT_VALUE
        )

    private val forwardMessageIndex: Long
        get() = intent.getLongExtra(
            EXTRA_FORWARD_MESSAGE_INDEX,
            EXTRA_FORWARD_MESSAGE_INDEX_DEFAULT_VALUE
        )

    private val forwardMessagesList: ArrayList<ForwardingMessageContentDto>?
        get() = intent.getParcelableArrayListExtra(EXTRA_FORWARD_MESSAGES_LIST)

    private val searchQuery: String?
        get() = intent.getStringExtra(EXTRA_SEARCH_QUERY)

    private val chatId: Long
        get() = intent.getLongExtra(EXTRA_CHAT_ID, EXTRA_CHAT_ID_DEFAULT_VALUE)

    /**
     * Only ErrorState and NavigateToGroupProfileScreen cause any action; a null state or any other
     * state is only logged.
     */
    private fun render(state: ContactProfileViewState?) {
        Timber.i("render (chat activity) -> ${state?.javaClass?.simpleName}")
        when (state) {
            is ContactProfileViewState.ErrorState -> renderErrorState(state)
            is ContactProfileViewState.NavigateToGroupProfileScreen -> renderNavigateToGroupProfileScreen(state)
            else -> Unit
        }
    }

    private fun renderErrorState(state: ContactProfileViewState.ErrorState) {
        toast(state.resId)
    }

    /**
     * Wraps the group id in a ProfileScope.Group and opens the same ContactScreen destination that
     * navigateToUserProfile uses for contacts.
     */
    private fun renderNavigateToGroupProfileScreen(state: ContactProfileViewState.NavigateToGroupProfileScreen) {
        val group = ProfileScope.Group(state.groupId)
        navigator.navigate(Destination.ContactScreen(group))
    }

    /**
     * The listener is kept until onContactsSelected delivers the result; opening the selector
     * again before then replaces it.
     */
    override fun openSelectContactsScreen(listener: ContactSelectorListener) {
        contactSelectorListener = listener
        router.showFragment(get<ContactSelectorFragment> { parametersOf(false, false) })
    }

    /**
     * The result goes to the stored listener once and the field is cleared, so a second delivery
     * reaches no one.
     */
    override fun onContactsSelected(contacts: List<ContactsItem>) {
        contactSelectorListener?.onContactsSelected(contacts)
        contactSelectorListener = null
    }

    override fun openTransferRightsScreen(chatId: Long, ownerMsisdn: List<String>, administratorsMsisdn: List<String>, participantsMsisdn: List<String>, rbTransferRightsListener: RbTransferRightsListener?) {
        // let is called without a safe call, so the block always runs: a null listener is stored
        // as null and the rights screen still opens.
        rbTransferRightsListener.let{
            this.rbTransferRightsListener = it
            router.showFragment(get<RbTransferRightsFragment>{ parametersOf(chatId, ownerMsisdn,administratorsMsisdn,participantsMsisdn) })
        }
    }

    /**
     * Both RB selector openers keep the listener and pass the choice mode, selector type and
     * contacts to the fragment as Koin parameters; this one takes ContactsItemModel objects, the
     * overload below takes strings.
     */
    override fun openRbContactSelectorScreen(singleChoice: Boolean, rbListener: RbContactSelectorListener?, type: RbTypeSelector, contacts: List<ContactsItemModel>?) {
        rbContactSelectorListener = rbListener
        router.showFragment(get<RbContactSelectorFragment> { parametersOf(singleChoice, type, contacts) })
    }

    /**
     * Forwards the selection together with its type, clears the listener, and then closes the
     * selector through the router.
     */
    override fun onRbContactsSelected(contacts: List<ContactsItemModel>, type: RbTypeSelector) {
        rbContactSelectorListener?.onRbContactsSelected(contacts, type)
        rbContactSelectorListener = null
        router.goBack()
    }

    override fun openSelectContactsScreen(singleChoice: Boolean, rbListener: RbContactSelectorListener, type: RbTypeSelector, contacts: List<String>) {
        rbContactSelectorListener = rbListener
        router.showFragment(get<RbContactSelectorFragment> { parametersOf(singleChoice, type, contacts) })
    }

    /**
     * Both rights results notify the stored listener, clear it and close the transfer screen, so a
     * second result reaches no one.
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

}
