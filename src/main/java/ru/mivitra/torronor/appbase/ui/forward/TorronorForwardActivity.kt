/*
 * Lets the user pick a chat, several chats or a contact as the target for forwarding one or more
 * messages, and drives the dialogs and navigation that follow. Taps from the chat and contact
 * lists arrive through the navigator overrides, which pass the chosen id or list to
 * TorronorForwardViewModel. The view model publishes TorronorForwardViewState values on its states
 * LiveData. onCreate subscribes to it, and render sends each state to one renderer. Confirm states
 * open a dialog whose yes callback reports the choice back to the view model, while forward states
 * navigate to a main-screen destination carrying the targets and messages.
 */
package ru.mivitra.torronor.appbase.ui.forward

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.Observer
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.mivitra.android.chat.stickerpack.api.StickersDataSource
import ru.mivitra.chatslist.presentation.ChatsListFragment
import ru.mivitra.chatslist.presentation.navigation.ChatsListNavigator
import ru.mivitra.components.coredata.dto.chatlist.ChatInfoDto
import ru.mivitra.contactslist.navigation.ContactsListNavigator
import ru.mivitra.torronor.appbase.common.showLongToast
import ru.mivitra.torronor.appbase.navigation.Destination
import ru.mivitra.torronor.appbase.viewmodel.forward.TorronorForwardViewModel
import ru.mivitra.torronor.appbase.viewmodel.forward.TorronorForwardViewState
import timber.log.Timber

/**
 * Implements ChatsListNavigator and ContactsListNavigator so list taps reach this activity, where
 * a tap selects a forward target instead of opening the tapped screen.
 */
class TorronorForwardActivity : ForwardActivity(), ChatsListNavigator, ContactsListNavigator {

    /**
     * Public string constants that callers can use as Intent extra keys; this class itself reads
     * none of them and hands the whole intent to the view model.
     */
    companion object {
        const val EXTRA_FORWARD_MESSAGE_CHAT_ID = "ru.mivitra.life.EXTRA_FORWARD_MESSAGE_CHAT_ID"
        const val EXTRA_FORWARD_MESSAGE_ID = "ru.mivitra.life.EXTRA_FORWARD_MESSAGE_ID"
        const val EXTRA_FORWARD_MESSAGE_INDEX = "ru.mivitra.life.EXTRA_FORWARD_MESSAGE_INDEX"
        const val EXTRA_FORWARD_TYPE = "ru.mivitra.life.EXTRA_FORWARD_TYPE"
        const val EXTRA_FORWARD_SINGLE_TYPE = "ru.mivitra.life.EXTRA_FORWARD_SINGLE_TYPE"
        const val EXTRA_FORWARD_MULTIPLE_TYPE = "ru.mivitra.life.EXTRA_FORWARD_MULTIPLE_TYPE"
        const val EXTRA_FORWARD_MESSAGE_BODY = "ru.mivitra.life.EXTRA_FORWARD_MESSAGE_BODY"
        const val EXTRA_FORWARD_MESSAGE_TYPE = "ru.mivitra.life.EXTRA_FORWARD_MESSAGE_TYPE"
        const val EXTRA_FORWARD_MESSAGES_LIST = "ru.mivitra.life.EXTRA_FORWARD_MESSAGES_LIST"
    }

    /**
     * Created lazily on first access, which happens in initReducer during onCreate, and receives
     * the launching intent as its factory parameter.
     */
    private val viewModel: TorronorForwardViewModel by viewModel {
        parametersOf(
            intent
        )
    }

    /**
     * Passed to every confirmation dialog below and used nowhere else here.
     */
    private val stickersDataSource: StickersDataSource by inject()

    /**
     * Left empty, so a search request from the list does nothing in this activity.
     */
    override fun openSearchScreen() {}

    override fun onSearchViewOpened(opened: Boolean) {
        Timber.tag("TAG_FORWARD")
            .i("activity (torronor forward) -> on search view opened (opened = $opened)")
        // The toolbar title follows the search view's visibility, using the flag exactly as the
        // list reports it.
        changeToolbarTitle(opened)
    }

    override fun openContactProfileScreen(contactId: Long) {
        Timber.tag("TAG_FORWARD")
            .i("activity (torronor forward) -> open contact profile screen (contactId = $contactId)")
        // A contact tap counts as choosing that contact as the forward target; no profile screen
        // is opened.
        viewModel.onSelectedContact(contactId)
    }

    /**
     * Only logs, so a chat-details request starts no forward step.
     */
    override fun openChatDetailsScreen(chatId: Long) {
        Timber.tag("TAG_FORWARD")
            .i("activity (torronor forward) -> open chat details screen (chatId = $chatId)")
    }

    override fun openChatScreen(chatId: Long) {
        Timber.tag("TAG_FORWARD")
            .i("activity (torronor forward) -> open chat screen (chatId = $chatId)")
        // A chat tap selects that chat as the target, and the view model decides which state comes
        // next.
        viewModel.onSelectedChat(chatId)
    }

    override fun sendListShare(chatList: ArrayList<ChatInfoDto>) {
        Timber.tag("TAG_FORWARD")
            .i("activity (torronor forward) -> send to list share (chatId = $chatList)")
        // Passes the multi-selected chats as one list; sendListShareMultiple below routes the same
        // kind of list to onSendToChatListMultiple instead.
        viewModel.onSendToChatList(chatList)
    }

    override fun sendListShareMultiple(chatList: ArrayList<ChatInfoDto>) {
        Timber.tag("TAG_FORWARD")
            .i("activity (torronor forward) -> send to list share multiple (chatId = $chatList)")
        viewModel.onSendToChatListMultiple(chatList)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.tag("TAG_FORWARD").i("activity (torronor forward) -> on create")
        // Logs the standard Intent.EXTRA_STREAM parcelable for shares, if there is one; the safe
        // call tolerates a null intent.
        Timber.tag("TAG_FORWARD").i("activity (torronor forward) -> startActivity() url: %s", intent?.getParcelableExtra<Parcelable>("android.intent.extra.STREAM"))
        // This is the first use of viewModel, so the view model is built here with the current
        // intent.
        initReducer()
    }

    private fun initReducer() {
        val operation = viewModel.states
        // The guard stops a repeated call from adding a second observer bound to this activity,
        // which would render each state twice.
        if (!operation.hasObservers()) {
            operation.observe(this, Observer {
                // Reads operation.value instead of the lambda argument. During LiveData dispatch
                // both hold the value being delivered.
                render(operation.value)
            })
        }
    }

    /**
     * Takes a nullable state because LiveData.value is null until a first state is set.
     */
    private fun render(state: TorronorForwardViewState?) {
        Timber.tag("TAG_FORWARD")
            .i("render (torronor forward) -> ${state?.javaClass?.simpleName}")
        // Forward states navigate, confirm states open a dialog, and ErrorState shows a toast.
        when (state) {
            is TorronorForwardViewState.ErrorState -> renderErrorState(state)
            is TorronorForwardViewState.ForwardState -> renderForwardState(state)
            is TorronorForwardViewState.ForwardMultiMessagesState -> renderForwardMultiMessagesState(state)
            is TorronorForwardViewState.ForwardToListState -> renderForwardToListState(state)
            is TorronorForwardViewState.ForwardMultipleToListState -> renderForwardMultipleToListState(state)
            is TorronorForwardViewState.ConfirmChatState -> renderConfirmChatState(state)
            is TorronorForwardViewState.ConfirmChatMultiMessageState -> renderConfirmChatMultiMessageState(state)
            is TorronorForwardViewState.ConfirmChatListState -> renderConfirmChatListState(state)
            is TorronorForwardViewState.ConfirmChatListMultiMessagesState -> renderConfirmChatListMultiMessagesState(
                state
            )
            is TorronorForwardViewState.ConfirmContactState -> renderConfirmContactState(state)
            is TorronorForwardViewState.ConfirmContactMultiMessagesState -> renderConfirmContactMultiMessagesState(
                state
            )
            // A null value renders nothing.
            null -> Unit
        }
    }

    private fun renderErrorState(state: TorronorForwardViewState.ErrorState) {
        // resIdText is a string resource id, shown as a long toast.
        showLongToast(state.resIdText)
    }

    /**
     * Sends one message to a single chat by passing the target chatId plus the forwarded message's
     * id, chat id and index.
     */
    private fun renderForwardState(state: TorronorForwardViewState.ForwardState) {
        // Every forward destination is navigated with isRestart = true (a new task).
        navigator.navigate(
            Destination.MainWithForwardIntent(
                isRestart = true,
                chatId = state.chatId,
                forwardMessageId = state.forwardMessageId,
                forwardMessageChatId = state.forwardMessageChatId,
                forwardMessageIndex = state.forwardMessageIndex
            )
        )
    }

    /**
     * Sends several messages to one chat. forwardingMessages is passed as it is, with no source
     * chat id, unlike the list variant below.
     */
    private fun renderForwardMultiMessagesState(state: TorronorForwardViewState.ForwardMultiMessagesState) {
        navigator.navigate(
            Destination.MainWithForwardMultiMessagesIntent(
                isRestart = true,
                chatId = state.chatId,
                forwardingMessages = state.forwardingMessages
            )
        )
    }

    /**
     * Sends the same single message as renderForwardState, but to every chat in chatList.
     */
    private fun renderForwardToListState(state: TorronorForwardViewState.ForwardToListState) {
        navigator.navigate(
            Destination.MainWithForwardToListIntent(
                isRestart = true,
                chatList = state.chatList,
                forwardMessageId = state.forwardMessageId,
                forwardMessageChatId = state.forwardMessageChatId,
                forwardMessageIndex = state.forwardMessageIndex
            )
        )
    }

    /**
     * Sends several messages to a list of chats, carrying forwardMessageChatId alongside
     * forwardingMessages.
     */
    private fun renderForwardMultipleToListState(state: TorronorForwardViewState.ForwardMultipleToListState) {
        navigator.navigate(
            Destination.MainWithForwardMultipleToListIntent(
                isRestart = true,
                chatList = state.chatList,
                forwardMessageChatId = state.forwardMessageChatId,
                forwardingMessages = state.forwardingMessages
            )
        )
    }

    private fun renderConfirmChatState(state: TorronorForwardViewState.ConfirmChatState) {
        Timber.tag("TAG_FORWARD").d("TorronorForwardActivity -> renderConfirmChatState")
        // The dialog previews state.uri and state.type. On yes it confirms the chatId captured
        // from this state. On no it clears isShowReadyButton only when that flag is true, so a
        // null or false value is left alone.
        binding.dialog.create(
            isForward = true,
            stickersDataSource = stickersDataSource,
            uri = state.uri,
            type = state.type,
            callback = {
                viewModel.onConfirmedChat(state.chatId)
            },
            callbackNo = {
                Timber.tag("TAG_FORWARD").d("callback NO")
                if (ChatsListFragment.isShowReadyButton.value == true)
                    ChatsListFragment.isShowReadyButton.value = false
            })
    }

    private fun renderConfirmChatMultiMessageState(state: TorronorForwardViewState.ConfirmChatMultiMessageState) {
        Timber.tag("TAG_FORWARD").d("TorronorForwardActivity -> renderConfirmChatState")
        // Multi-message dialogs get the message count in place of a content uri. For example,
        // state.size = 3 becomes Uri.parse("3"), a relative uri whose string is "3".
        binding.dialog.create(
            isForward = true,
            stickersDataSource = stickersDataSource,
            uri = Uri.parse(state.size.toString()),
            type = state.type,
            callback = {
                viewModel.onConfirmedMultiMessagesChat(state.chatId)
            },
            callbackNo = {
                Timber.tag("TAG_FORWARD").d("callback NO")
                if (ChatsListFragment.isShowReadyButton.value == true)
                    ChatsListFragment.isShowReadyButton.value = false
            })
    }

    /**
     * Confirms a single message sent to a list of chats.
     */
    private fun renderConfirmChatListState(state: TorronorForwardViewState.ConfirmChatListState) {
        Timber.tag("TAG_FORWARD")
            .d("TorronorForwardActivity -> renderConfirmChatListState uri: %s", state.uri)
        // On yes the captured chatList is confirmed. On no isShowReadyButton is set to true
        // unconditionally, the opposite of the single-chat dialogs.
        binding.dialog.create(
            isForward = true,
            stickersDataSource = stickersDataSource,
            uri = state.uri,
            type = state.type,
            callback = {
                viewModel.onConfirmedChatList(state.chatList)
            },
            callbackNo = {
                Timber.tag("TAG_FORWARD").d("callback NO")
                ChatsListFragment.isShowReadyButton.value = true
            })
    }

    /**
     * Confirms several messages sent to a list of chats.
     */
    private fun renderConfirmChatListMultiMessagesState(state: TorronorForwardViewState.ConfirmChatListMultiMessagesState) {
        Timber.tag("TAG_FORWARD").d(
            "TorronorForwardActivity -> renderConfirmChatListMultipleState chatlistSize: %s",
            state.chatList.size
        )
        // Like renderConfirmChatListState, but with the count-as-uri preview, and yes calls
        // onConfirmedChatListMultiple.
        binding.dialog.create(
            isForward = true,
            stickersDataSource = stickersDataSource,
            uri = Uri.parse(state.size.toString()),
            type = state.type,
            callback = {
                viewModel.onConfirmedChatListMultiple(state.chatList)
            },
            callbackNo = {
                Timber.tag("TAG_FORWARD").d("callback NO")
                ChatsListFragment.isShowReadyButton.value = true
            })
    }

    /**
     * Confirms a single message sent to a contact.
     */
    private fun renderConfirmContactState(state: TorronorForwardViewState.ConfirmContactState) {
        // No callbackNo is given, so declining a contact confirmation leaves isShowReadyButton
        // untouched.
        binding.dialog.create(
            isForward = true,
            stickersDataSource = stickersDataSource,
            uri = state.uri,
            type = state.type,
            callback = {
                viewModel.onConfirmedContact(state.contactId)
            })
    }

    /**
     * Confirms several messages sent to a contact.
     */
    private fun renderConfirmContactMultiMessagesState(state: TorronorForwardViewState.ConfirmContactMultiMessagesState) {
        // Uses the same count-as-uri preview as the other multi-message dialogs; yes confirms the
        // captured contactId through onConfirmedContactMultiMessages.
        binding.dialog.create(
            isForward = true,
            stickersDataSource = stickersDataSource,
            uri = Uri.parse(state.size.toString()),
            type = state.type,
            callback = {
                viewModel.onConfirmedContactMultiMessages(state.contactId)
            })
    }
}
