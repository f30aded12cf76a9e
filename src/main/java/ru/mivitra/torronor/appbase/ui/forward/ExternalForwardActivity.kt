/*
 * Handles content shared into the app from outside by letting the user pick a chat, a list of
 * chats or a contact as the target, then confirming and passing the share on to the main screen.
 * The chat-list and contact-list navigator callbacks do not open screens here. Instead they report
 * selections to ExternalForwardViewModel, which is built from this activity's intent. The view
 * model emits ExternalForwardViewState values through LiveData, and render dispatches each one.
 * Confirm states open a dialog whose accept callback reports back to the view model. Shared states
 * navigate to the main destination with the original intent. The static
 * ChatsListFragment.isShowReadyButton flag is changed by the decline callbacks.
 */
package ru.mivitra.torronor.appbase.ui.forward

import android.os.Bundle
import androidx.lifecycle.Observer
import java.util.ArrayList
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModelByClass
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.core.parameter.parametersOf
import ru.mivitra.android.chat.stickerpack.api.StickersDataSource
import ru.mivitra.chatslist.presentation.ChatsListFragment
import ru.mivitra.chatslist.presentation.navigation.ChatsListNavigator
import ru.mivitra.components.coredata.dto.chatlist.ChatInfoDto
import ru.mivitra.contactslist.navigation.ContactsListNavigator
import ru.mivitra.torronor.appbase.common.showLongToast
import ru.mivitra.torronor.appbase.navigation.Destination
import ru.mivitra.torronor.appbase.viewmodel.forward.ExternalForwardViewModel
import ru.mivitra.torronor.appbase.viewmodel.forward.ExternalForwardViewState
import ru.mivitra.torronor.appbase.viewmodel.forward.ExternalForwardViewState.ConfirmChatListState
import ru.mivitra.torronor.appbase.viewmodel.forward.ExternalForwardViewState.ConfirmChatState
import ru.mivitra.torronor.appbase.viewmodel.forward.ExternalForwardViewState.ConfirmContactState
import ru.mivitra.torronor.appbase.viewmodel.forward.ExternalForwardViewState.ErrorState
import ru.mivitra.torronor.appbase.viewmodel.forward.ExternalForwardViewState.SharedListState
import ru.mivitra.torronor.appbase.viewmodel.forward.ExternalForwardViewState.SharedState
import timber.log.Timber

class ExternalForwardActivity : ForwardActivity(), ChatsListNavigator, ContactsListNavigator {

    /**
     * The activity's intent is passed as the view model parameter, so every state derives from
     * what was shared in.
     */
    private val viewModel by viewModelByClass(ExternalForwardViewModel::class, null, null, null) { parametersOf(intent) }
    /**
     * This is resolved from Koin's registry on first use, which is the first confirmation dialog
     * that needs sticker data.
     */
    private val stickersDataSource: StickersDataSource by lazy {
        getKoin().instanceRegistry.resolve<StickersDataSource>(
            InstanceRequest("", StickersDataSource::class, null, emptyParameterDefinition())
        )
    }

    /* -------------------------------------- navigation -------------------------------------- */

    override fun onSearchViewOpened(opened: Boolean) {
        Timber.tag("TAG_FORWARD").i("activity (external forward) -> on search view opened (opened = $opened)")
        changeToolbarTitle(opened)
    }

    override fun openContactProfileScreen(contactId: Long) {
        Timber.tag("TAG_FORWARD").i("activity (external forward) -> open contact profile screen (contactId = $contactId)")
        // In this flow, tapping a contact picks it as the share target rather than opening its
        // profile.
        viewModel.onSelectedContact(contactId)
    }

    override fun openSearchScreen() {
    }

    override fun openChatDetailsScreen(chatId: Long) {
        Timber.tag("TAG_FORWARD").i("activity (external forward) -> open chat details screen (chatId = $chatId)")

    }

    override fun openChatScreen(chatId: Long) {
        Timber.tag("TAG_FORWARD").i("activity (external forward) -> open chat screen (chatId = $chatId)")
        // Picking a chat selects it as the share target; no chat screen is opened.
        viewModel.onSelectedChat(chatId)
    }

    override fun sendListShare(chatList: ArrayList<ChatInfoDto>) {
        Timber.tag("TAG_FORWARD").i("activity (external forward) -> send to list share (chatId = $chatList)")
        // This forwards a multi-chat selection, which the view model answers with
        // ConfirmChatListState.
        viewModel.onSendToChatList(chatList)
    }

    override fun sendListShareMultiple(chatList: ArrayList<ChatInfoDto>) {
    }
    /* -------------------------------------- ui -------------------------------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.tag("TAG_FORWARD").i("activity (external forward) -> on create")
        initReducer()
    }

    private fun initReducer() {
        viewModel.getStates().run {
            // The observer is added only when the LiveData has none, so repeated calls do not
            // render each state twice. It renders the LiveData's current value rather than its
            // callback argument.
            if(!hasObservers()) observe(this@ExternalForwardActivity, Observer { render(value) })
        }
    }

    private fun render(state: ExternalForwardViewState?) {
        Timber.tag("TAG_FORWARD").i("render (external forward) -> ${state?.javaClass?.simpleName}")

        when(state){
            is SharedState -> renderSharedState(state)
            is SharedListState -> renderSharedListState(state)
            is ErrorState -> {
                renderErrorState(state)
            }
            is ConfirmChatState -> renderConfirmChatState(state)
            is ConfirmChatListState -> renderConfirmChatListState(state)
            is ConfirmContactState -> renderConfirmContactState(state)
            // Nothing is drawn when the state is null, for example before the view model has
            // emitted anything.
            null -> Unit
        }

    }

    private fun renderErrorState(state: ErrorState) {
        showLongToast(state.resIdText)
    }

    private fun renderSharedState(state: SharedState) {
        navigator.navigate(Destination.MainWithShareIntent(true, state.chatId, state.intent))
    }

    private fun renderSharedListState(state: SharedListState) {
        navigator.navigate(Destination.MainWithListShareIntent(true, state.chatList, state.intent))
    }

    private fun renderConfirmChatState(state: ConfirmChatState) {
        // The first Runnable accepts and passes the chat id on; the second, logged as NO, handles
        // decline.
        binding.dialog.create(false, stickersDataSource, state.uri, state.type, Runnable {
            viewModel.onConfirmedChat(state.chatId)
        }, Runnable{
            Timber.tag("TAG_FORWARD").d("callback NO")
            // On decline, the shared ready button is hidden, but only when it is currently shown.
            if (ChatsListFragment.isShowReadyButton.value == true) {
                ChatsListFragment.isShowReadyButton.value = false
            }
        })

    }

    private fun renderConfirmChatListState(state: ConfirmChatListState) {
        binding.dialog.create(false, stickersDataSource, state.uri, state.type, Runnable {
            viewModel.onConfirmedChatList(state.chatList)
        }, Runnable{
            Timber.tag("TAG_FORWARD").d("callback NO")
            // Declining a list share always re-shows the ready button, so the user can adjust the
            // selection and send again.
            ChatsListFragment.isShowReadyButton.value = true
        })
    }

    private fun renderConfirmContactState(state: ConfirmContactState) {
        // Only the uri and the accept callback are passed for contacts, so declining does nothing
        // further here.
        binding.dialog.create(false, stickersDataSource, state.uri, callback = Runnable {
            viewModel.onConfirmedContact(state.contactId)
        })
    }
}
