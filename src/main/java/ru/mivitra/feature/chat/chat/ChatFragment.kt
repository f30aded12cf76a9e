/*
 * Runs one chat screen. It reads the chat id and launch options from its arguments, builds the
 * message list and the helper objects that own the toolbar, input, wallpaper, search, bot panel
 * and audio recording, and renders each ChatViewModel state by handing it to them in a fixed
 * order. Events from the user and from the helpers come back as ChatAction values into
 * processAction, which routes each kind to the view model, a helper, a dialog or the activity's
 * navigators, and throws for any kind it does not list. A LiveData flag drives multiple-choice
 * mode, which swaps the toolbar and input for copy/delete and reply/forward panels and keeps the
 * chosen messages in a list that outlives the view. View-bound helpers are created in
 * onActivityCreated, after onViewCreated has loaded the panel animations, and are dropped in
 * onDestroyView.
 */
package ru.mivitra.feature.chat.chat

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.model.LatLng
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.mivitra.android.chat.stickerpack.domain.StickerSendListener
import ru.mivitra.android.chat.stickerpack.ui.StickersPanelWidget
import ru.mivitra.component.domain.interactor.message.ForwardingMessageContentDto
import ru.mivitra.component.domain.interactor.message.toMessageDTO
import ru.mivitra.component.domain.interactor.networking.NetworkTypeInteractor
import ru.mivitra.components.coredata.dto.chatlist.ChatInfoDto
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageChannel
import ru.mivitra.components.coredata.entity.MessageFileType
import ru.mivitra.contactprofile.presentation.navigation.GroupProfileNavigator
import ru.mivitra.contactprofile.presentation.navigation.listener.ContactSelectorListener
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.attachment.AttachmentType
import ru.mivitra.feature.chat.chat.attachment.Attachments
import ru.mivitra.feature.chat.chat.attachment.AttachmentsPanelListener
import ru.mivitra.feature.chat.chat.attachment.AttachmentsUtils
import ru.mivitra.feature.chat.chat.bot.BotPanelRenderer
import ru.mivitra.feature.chat.chat.forward.ForwardManager
import ru.mivitra.feature.chat.chat.intent.IntentManager
import ru.mivitra.feature.chat.chat.map.MapListener
import ru.mivitra.feature.chat.chat.messages.OnScrollListener
import ru.mivitra.feature.chat.chat.messages.datasource.MessagesAdapterDataObserver
import ru.mivitra.feature.chat.chat.messages.datasource.MessagesPagedListAdapter
import ru.mivitra.feature.chat.chat.messages.swipe.MessageGestureListener
import ru.mivitra.feature.chat.chat.messages.swipe.MessageSwipeItemTouchListener
import ru.mivitra.feature.chat.chat.messages.swipe.MessageSwipeListener
import ru.mivitra.feature.chat.chat.messages.view.MessageViewHolderSettings
import ru.mivitra.feature.chat.chat.mime.MimeManager
import ru.mivitra.feature.chat.chat.recordaudio.RecordAudioManager
import ru.mivitra.feature.chat.chat.search.SearchManager
import ru.mivitra.feature.chat.chat.toolbar.BotChatToolbar
import ru.mivitra.feature.chat.chat.toolbar.ChatToolbar
import ru.mivitra.feature.chat.chat.toolbar.GroupChatToolbar
import ru.mivitra.feature.chat.chat.toolbar.PrivateChatToolbar
import ru.mivitra.feature.chat.common.argAsLong
import ru.mivitra.feature.chat.common.dialog.DialogListener
import ru.mivitra.feature.chat.common.showLongToast
import ru.mivitra.feature.chat.common.toClipboard
import ru.mivitra.feature.chat.di.ChatComponent
import ru.mivitra.feature.chat.domain.chatresult.ChatResult
import ru.mivitra.feature.chat.domain.file.FileInteractor
import ru.mivitra.feature.chat.domain.message.isContact
import ru.mivitra.feature.chat.domain.message.isMap
import ru.mivitra.feature.chat.domain.message.isMessageWithFile
import ru.mivitra.feature.chat.domain.message.isSticker
import ru.mivitra.feature.chat.domain.message.MessageInfoInteractor
import ru.mivitra.feature.chat.domain.message.MessageUtils
import ru.mivitra.feature.chat.domain.navigation.ChatNavigator
import ru.mivitra.feature.chat.validators.FileSizeValidator
import ru.mivitra.torronor.lib.android.utils.permissions.REQUEST_CODE_READ_EXTERNAL_STORAGE
import ru.mivitra.torronor.lib.android.utils.permissions.showPermissionDenyDialog
import ru.mivitra.torronor.shared.android.view.utils.showAlertDialog
import ru.mivitra.rbcontactselector.presentation.navigation.RbContactSelectorListener
import ru.mivitra.rbcontactselector.presentation.navigation.RbTypeSelector
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.rbgroupchat.presentation.navigation.RbGroupChatNavigator
import ru.mivitra.rbtransferrights.presentation.navigation.RbTransferRightsListener
import ru.mivitra.shared.android.router.Router
import ru.mivitra.shared.android.utils.observe
import ru.mivitra.shared.android.utils.setOnClick
import ru.mivitra.shared.utils.common.toMegabytesLong
import timber.log.Timber
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Implements the callback interfaces of the dialogs, pickers, sticker panel and swipe handler it
 * opens, so those call back into this fragment. Most callbacks either turn the event into a
 * ChatAction or hand it to the helper that owns that picker.
 */
class ChatFragment :
    Fragment(),
    ChatActionProcessor,
    DialogListener,
    AttachmentsPanelListener,
    MapListener,
    ContactSelectorListener,
    RbContactSelectorListener,
    StickerSendListener,
    RbTransferRightsListener,
    MessageSwipeListener {

    companion object {

        const val TAG = "ChatFragment"

        /**
         * Argument keys. Each one is written by newInstance, and several are read once and then
         * overwritten in handleAdditionalIntent and handleForwardMessage.
         */
        private const val ARG_CHAT_ID = "ARG_CHAT_ID"
        private const val ARG_START_WITH_GSM_MSG = "ARG_START_WITH_GSM_MSG"
        private const val ARG_START_WITH_INVITE_MSG = "ARG_START_WITH_INVITE_MSG"
        private const val ARG_ADDITIONAL_INTENT = "ARG_ADDITIONAL_INTENT"
        private const val ARG_FORWARD_MESSAGE_ID = "ARG_FORWARD_MESSAGE_ID"
        private const val ARG_FORWARD_CHAT_LIST = "ARG_FORWARD_CHAT_LIST"
        private const val ARG_FORWARD_MESSAGE_CHAT_ID = "ARG_FORWARD_MESSAGE_CHAT_ID"
        private const val ARG_FORWARD_MESSAGE_INDEX = "ARG_FORWARD_MESSAGE_INDEX"
        private const val ARG_FORWARD_MESSAGES_LIST = "ARG_FORWARD_MESSAGES_LIST"
        private const val ARG_SEARCH_QUERY = "ARG_SEARCH_QUERY"
        /**
         * This saved-state key is separate from ARG_START_WITH_GSM_MSG. A channel chosen during
         * the session therefore survives recreation and takes precedence over the launch argument
         * in initSendNextMessageViaChannel.
         */
        private const val BUNDLE_START_WITH_GSM_MSG = "BUNDLE_START_WITH_GSM_MSG"
        /**
         * These targets pass unchanged inside DeleteMessage and DeleteMultiMessages. TARGET_ME is
         * used for the "my message" and incoming-message buttons, and whenever
         * config.enableDeleteMessageWithBackend is off. TARGET_ALL is used only by the "our
         * message" buttons.
         */
        private const val MESSAGE_DELETE_TARGET_ME = 0
        private const val MESSAGE_DELETE_TARGET_ALL = 1

        @Suppress("LongParameterList")
        fun newInstance(
            chatId: Long,
            chatList: ArrayList<ChatInfoDto>?,
            startWithGsmMsg: Boolean,
            additionalIntent: Intent?,
            startInviteMsg: Boolean,
            forwardMessageId: Long,
            forwardMessageChatId: Long,
            forwardMessageIndex: Long,
            searchQuery: String?,
            forwardMessagesList: ArrayList<ForwardingMessageContentDto>
        ): ChatFragment {
            val fragment = ChatFragment()
            // Packs every launch option into the arguments bundle. The forward entries and the
            // additional intent are consumed on the first onActivityCreated and then replaced, so
            // a recreated fragment does not act on them again.
            fragment.arguments = bundleOf(
                ARG_CHAT_ID to chatId,
                ARG_FORWARD_CHAT_LIST to chatList,
                ARG_START_WITH_GSM_MSG to startWithGsmMsg,
                ARG_START_WITH_INVITE_MSG to startInviteMsg,
                ARG_ADDITIONAL_INTENT to additionalIntent,
                ARG_FORWARD_MESSAGE_ID to forwardMessageId,
                ARG_FORWARD_MESSAGE_CHAT_ID to forwardMessageChatId,
                ARG_FORWARD_MESSAGE_INDEX to forwardMessageIndex,
                ARG_SEARCH_QUERY to searchQuery,
                ARG_FORWARD_MESSAGES_LIST to forwardMessagesList
            )
            return fragment
        }
    }

    private lateinit var messagesAdapter: MessagesPagedListAdapter
    /**
     * Read from the arguments when accessed. It is also the parameter the view model is built
     * with, so the view model always matches the chat this fragment was created for.
     */
    private val chatId: Long by argAsLong(ARG_CHAT_ID)
    internal val config: ChatComponent.Config by inject()
    internal val router: Router by inject<Router> { parametersOf(activity) }
    private val stickers: StickersPanelWidget by inject { parametersOf(this, this) }
    private val messageInfoInteractor: MessageInfoInteractor by inject()
    /**
     * The activity is cast once and cached by lazy, and the first use throws ClassCastException if
     * the host does not implement ChatNavigator. The two navigators below instead cast the current
     * activity on every access.
     */
    private val chatNavigator: ChatNavigator by lazy { activity as ChatNavigator }
    private val navigator: GroupProfileNavigator get() = activity as GroupProfileNavigator
    private val rbGroupChatNavigator: RbGroupChatNavigator get() = activity as RbGroupChatNavigator

    /**
     * Koin builds or reuses the view model with chatId as its parameter, so reading it also reads
     * the arguments.
     */
    private val viewModel: ChatViewModel by viewModel { parametersOf(chatId) }
    private val fileSizeValidator: FileSizeValidator by inject()

    /**
     * This mirrors viewModel.state and is passed to every view holder through
     * MessageViewHolderSettings. initViewModel sets it before calling renderState, so the holders
     * see each new state before the rest of the screen renders it.
     */
    private val chatStateAttachedToLifeCycle: MutableLiveData<ChatState> = MutableLiveData()

    /**
     * These view-bound helpers are null outside the window between initView and onDestroyView.
     * Callers use ?. so that actions arriving without a view are dropped.
     */
    private var chatToolbar: ChatToolbar? = null
    private var chatWallpaper: ChatWallpaper? = null
    private var chatInput: ChatInput? = null
    private var botPanelRenderer: BotPanelRenderer? = null
    private var recordAudioManager: RecordAudioManager? = null
    private var recyclerView: RecyclerView? = null
    private var searchManager: SearchManager? = null

    /**
     * These helpers receive the fragment at construction, before any view exists, and live as long
     * as the fragment. Passing config here resolves it from Koin while the fragment is being
     * constructed.
     */
    private val dialogs = ChatDialogs(this, config)
    private val attachments = Attachments(this)
    private val intentManager = IntentManager(this)
    private val forwardManager = ForwardManager(this)
    private val mimeManager = MimeManager(this)

    /**
     * A latch set by processChatDeletion. Once true, every later renderState returns straight
     * away, even for a new view after recreation of the view only.
     */
    private var chatDeletionAlreadyHandled = false

    /**
     * These four animations are loaded in onViewCreated and used only by activateMultipleChoice.
     */
    private lateinit var bottomAnimationUp: Animation

    private lateinit var bottomAnimationDown: Animation

    private lateinit var topAnimationUp: Animation

    private lateinit var topAnimationDown: Animation

    /**
     * These three cancel listeners do nothing when clicked. Each dialog passes the same instance
     * as its cancel action.
     */
    private val deleteMessageCancelListener =
        DialogInterface.OnClickListener { _, _ -> }
    private val deleteIncomingCancelListener =
        DialogInterface.OnClickListener { _, _ -> }
    private val spamDialogCancelListener =
        DialogInterface.OnClickListener { _, _ -> }

    /**
     * The invite argument is never reset. Its answer therefore stays the same for the whole life
     * of the fragment, and it controls both the first input text and whether onResume sends
     * OnResume.
     */
    private fun isNeedInviteMsg(): Boolean {
        return arguments?.getBoolean(ARG_START_WITH_INVITE_MSG, false) ?: false
    }

    // Top Operation Panel properties
    private val isMultipleChoiceMode: MutableLiveData<Boolean> = MutableLiveData()

    // messages to mass actions
    // Forward consume ForwardingMessageDTO
    private val selectedMessagesForMassAction = ArrayList<ForwardingMessageContentDto>()

    /**
     * This screen's own selection, which outlives a single view. onDestroy empties it through
     * clearMultiChoiceMessages.
     */
    private val selectedMessagesList: MutableList<Message> = mutableListOf()

    /**
     * Only inflates the layout. All wiring happens in onViewCreated and onActivityCreated, which
     * both use requireView().
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.chat_fragment_chat, container, false)

    /**
     * Runs after onViewCreated, so requireView() and viewLifecycleOwner are ready for every init
     * step. Attachment state is restored before any helper is built. The additional intent and the
     * forward arguments are handled last, once the view model is already observed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        restoreAttachmentsState(savedInstanceState)
        // Created before start, so a stickers sheet restored with the activity gets its listener.
        stickers
        initView()
        initViewModel(savedInstanceState)
        handleAdditionalIntent()
        handleForwardMessage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is told that a view exists before the animations and click listeners are
        // set up.
        viewModel.processAction(ChatAction.OnViewSubscribed)
        // The animations must load before onActivityCreated installs the multiple-choice observer
        // that starts them. The lateinit fields would throw if activateMultipleChoice ran first.
        bottomAnimationUp = AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_moveup)
        bottomAnimationDown = AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_movedown)

        topAnimationUp = AnimationUtils.loadAnimation(requireContext(), R.anim.top_moveup)
        topAnimationDown = AnimationUtils.loadAnimation(requireContext(), R.anim.top_movedown)
        initClickListeners()
    }

    override fun onPause() {
        Timber.tag(TAG).d("onPause()")
        // The adapter records its last fully visible message before super.onPause. messagesAdapter
        // is lateinit and is set in onActivityCreated, so this assumes the view was set up.
        messagesAdapter.saveLastCompletelyVisibleLocalId()
        chatInput?.processAction(ChatAction.OnPause)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Timber.tag(TAG).d("onResume()")
        // While the invite flag is true, the input never receives OnResume. The flag is never
        // cleared, so this holds on every resume.
        if (!isNeedInviteMsg()) {
            chatInput?.processAction(ChatAction.OnResume(chatId))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The channel key is written only when a state with sendNextMessageViaChannel exists.
        // Without it, the restore falls back to the launch argument.
        addToBundleStartWithGsmMsgBoolean(outState)
        saveAttachmentsState(outState)
    }

    /**
     * Releases the view-bound helpers so a later view builds fresh ones. updateToolbar, for
     * example, creates a new toolbar helper because chatToolbar is null again. The touch listener
     * on the list is also removed.
     */
    override fun onDestroyView() {
        Timber.tag(TAG).d("onDestroyView()")
        chatToolbar?.clear()
        chatToolbar = null
        chatWallpaper = null
        chatInput?.clear()
        chatInput = null
        botPanelRenderer = null
        recordAudioManager = null
        requireView().messages_rv.setOnTouchListener(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        Timber.tag(TAG).d("onDestroy()")
        // The selection outlives single views, so it is emptied only when the fragment itself is
        // destroyed.
        clearMultiChoiceMessages()
        super.onDestroy()
    }

    /**
     * view may be null here when called from onDestroy, so the title is updated only while the
     * layout is attached. Either way the title ends up showing a count of 0.
     */
    private fun clearMultiChoiceMessages() {
        if (selectedMessagesList.isNotEmpty()) {
            selectedMessagesList.clear()
            selectedMessagesForMassAction.clear()
            if (view?.chat_toptitle_selected != null) {
                requireView().chat_toptitle_selected.text =
                    getString(R.string.chat_message_operation_pannel_title)
                        .format(selectedMessagesList.size)
            }
        } else {
            if (view?.chat_toptitle_selected != null) {
                requireView().chat_toptitle_selected.text =
                    getString(R.string.chat_message_operation_pannel_title).format(0)
            }
        }
    }

    @Suppress("NestedBlockDepth")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only attachment request codes are handled; any other result is ignored. The bot flag
        // comes from the current state and is false when no state has arrived yet.
        if (AttachmentsUtils.isAttachmentsRequestCode(requestCode)) {
            Timber.tag(TAG).d("isAttachmentsRequestCode: %s", requestCode)
            val isChatBot = getChatState()?.chatInfo?.isChatBot ?: false
            val action =
                ChatAction.ProcessOnActivityResult(requestCode, resultCode, data, isBot = isChatBot)
            attachments.processAction(action)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.d("onRequestPermissionsResult($requestCode, $permissions, $grantResults)")

        // With the read-storage request code and grantResults equal to [PERMISSION_GRANTED], the
        // attachments helper continues. An empty array (a cancelled request), a denial, or any
        // other request code shows the deny dialog instead.
        if (isAllowedReadExternalStoragePermission(requestCode, grantResults)) {
            val action = ChatAction.ProcessOnRequestPermissionsResult(requestCode)
            attachments.processAction(action)
        } else {
            showPermissionDenyDialog()
        }
    }

    @Suppress("ComplexMethod")
    override fun processAction(action: ChatAction) {
        // Dispatch table. Persistence and network actions go to the view model, and send actions
        // go through sendMessage so the list can scroll and forwards can show a toast. Recording
        // actions reach chatInput or recordAudioManager, confirmations go to ChatDialogs, and
        // navigation goes to the activity navigators. View-bound targets are called with ?., so
        // those actions are dropped while no view exists.
        when (action) {
            is ChatAction.SetStatusRead,
            is ChatAction.SendUserChatAction,
            is ChatAction.BlockUser,
            is ChatAction.UnblockUser,
            is ChatAction.DeleteChat,
            is ChatAction.LeaveChat,
            is ChatAction.LeaveGroupAndDeleteChat,
            is ChatAction.SetSendNextMessageViaChannel,
            is ChatAction.ResendTextMessageViaGsmChannel,
            is ChatAction.ResendTextMessageViaIpChannel,
            is ChatAction.SaveLastTypingText,
            is ChatAction.SaveLastQuotedMessage,
            is ChatAction.GetLastTypingText,
            is ChatAction.GetLastQuotedMessage,
            is ChatAction.SendIsInputTextEmpty,
            is ChatAction.AddUsersToGroup,
            is ChatAction.SetLastCompletelyVisibleLocalId -> viewModel.processAction(action)

            is ChatAction.SendMessage,
            is ChatAction.SendMessagesList,
            is ChatAction.SendQuotedMessage,
            is ChatAction.SendForwardMessage,
            is ChatAction.SendForwardMessages,
            is ChatAction.SendBotMessage,
            is ChatAction.SendBotAttachMessage -> sendMessage(action)

            is ChatAction.OnStartRecordingAudioForAttachToMessage,
            is ChatAction.OnStopRecordingAudioForAttachToMessage,
            is ChatAction.OnCancelRecordingAudioForAttachToMessage -> chatInput?.processAction(action)

            is ChatAction.ClearQuotedMessage,
            is ChatAction.StartRecordingAudioForAttachToMessage,
            is ChatAction.StopRecordingAudioForAttachToMessage,
            is ChatAction.CancelRecordingAudioForAttachToMessage -> recordAudioManager?.processAction(
                action
            )

            is ChatAction.ShowMessageInfo,
            is ChatAction.SelectMessageChannel,
            is ChatAction.RequestBlockUser,
            is ChatAction.RequestUnblockUser,
            is ChatAction.RequestLeaveChat,
            is ChatAction.RequestDeleteChat,
            is ChatAction.RequestLeaveGroupAndDeleteChat,
            is ChatAction.RequestTransferRights,
            is ChatAction.RequestMakeCall -> dialogs.processAction(action)

            is ChatAction.OpenStickersForSendAsMessage -> stickers.showStickersPanel(
                action.quotedMessage
            )

            is ChatAction.OpenAttachmentsForSendAsMessage,
            is ChatAction.OpenCameraForSendAsMessage -> attachments.processAction(action)

            is ChatAction.NavigateToUp -> chatNavigator.navigateToUp()
            is ChatAction.NavigateToBrowser -> chatNavigator.navigateToBrowser(action.url)
            is ChatAction.OpenProfile -> openProfile()
            is ChatAction.OpenUserProfile -> openUserProfile(action)

            is ChatAction.SaveToContacts -> chatNavigator.saveToContacts(
                action.name,
                action.number
            )

            is ChatAction.MakeCall -> makeCall(action)
            is ChatAction.GoTransferRights -> goTransferRights()
            is ChatAction.CopyTextToClipboard -> copyTextToClipboard(action)
            is ChatAction.ShareMessageFile -> chatNavigator.shareMessageFile(action.message)

            is ChatAction.ShareMessageLink -> chatNavigator.shareMessageLink(action.message)

            is ChatAction.SaveMediaItemToGallery -> chatNavigator.saveMediaItemToGallery(action.message)
            is ChatAction.OpenMessageContent -> openMessageContent(action.message)
            is ChatAction.ForwardMessage -> chatNavigator.forwardMessage(action.message)
            is ChatAction.ForwardMessages -> chatNavigator.forwardMessages(action.forwardingMessages)
            is ChatAction.ActivateMultipleChoiceMode -> setIsMultipleChoiceMode(true)
            is ChatAction.ShowToastMessage -> showToast(action)

            is ChatAction.AddContactToSpam -> showSpamDialog(action)

            is ChatAction.EditTextMessage -> chatInput?.processAction(action)

            is ChatAction.QuotedMessage -> {
                // A quote is sent to both the input and the audio recorder, so each of them learns
                // about the quoted message.
                chatInput?.processAction(action)
                recordAudioManager?.processAction(action)
            }

            is ChatAction.UpdateMessage -> viewModel.processAction(action)

            is ChatAction.SendMimeMessage -> mimeManager.processAction(action)
            is ChatAction.ShowDeleteMessageDialog -> processShowDeleteMessageDialog(action)

            is ChatAction.ShowDeleteMultiMessagesDialog -> processShowDeleteMultiMessagesDialog(
                action
            )
            is ChatAction.RequestSearchByChat -> {
                searchManager?.processAction(action)
            }

            is ChatAction.OpenSelectContactsScreen -> openSelectContactsScreen()
            is ChatAction.SetFocusInputText -> chatInput?.processAction(action)
            is ChatAction.ScrollDownToBottom ->
                scrollDownToBottom()
            else -> throw NotImplementedError("An action is not implemented: $action")
        }
    }

    /**
     * Dialog button and item callbacks are forwarded to ChatDialogs, which interprets the request
     * codes it used when opening the dialogs.
     */
    override fun onDialogBtnClick(
        requestCode: Int,
        button: DialogListener.Button,
        dialog: AppCompatDialogFragment
    ) {
        dialogs.onDialogBtnClick(requestCode, button, dialog)
    }

    override fun onDialogItemClick(
        requestCode: Int,
        itemIndex: Int,
        dialog: AppCompatDialogFragment
    ) {
        dialogs.onDialogItemClick(requestCode, itemIndex, dialog)
    }

    /**
     * The attachment-type and location pickers report back to the Attachments helper that opened
     * them.
     */
    override fun onAttachmentTypeSelect(
        requestCode: Int,
        attachmentType: AttachmentType,
        dialogFragment: AppCompatDialogFragment
    ) {
        attachments.onAttachmentTypeSelect(requestCode, attachmentType, dialogFragment)
    }

    override fun onLocationSelect(latLng: LatLng?, requestCode: Int) {
        attachments.onLocationSelect(latLng, requestCode)
    }

    private fun isAllowedReadExternalStoragePermission(
        requestCode: Int,
        grantResults: IntArray
    ): Boolean {
        // All three checks are needed. The size check keeps grantResults[0] from throwing on an
        // empty array.
        return (
            requestCode == REQUEST_CODE_READ_EXTERNAL_STORAGE &&
                grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
            )
    }

    /**
     * The order matters. The recycler view is built before SearchManager, which takes it as an
     * argument, and the multiple-choice observer is installed last, after the panels it animates
     * have their titles.
     */
    private fun initView() {
        initChatWallpaper()
        initChatInput()
        initBotManager()
        initRecordAudioInput()
        val recView = initMessagesRecyclerView()
        recyclerView = recView
        initSearchInput(recView)
        initScrollDownButton()
        initMessageOperationTopPanel()
        initMultiChoiceMessagesModeListener()
    }

    private fun initChatWallpaper() {
        chatWallpaper = ChatWallpaper(this)
    }

    private fun initChatInput() {
        // When the invite argument is set, ChatInput starts with the invite string; otherwise it
        // receives null.
        val firstMessage = getFirstMessageForChatInput()
        chatInput = ChatInput(this, firstMessage)
    }

    private fun initSearchInput(recyclerView: RecyclerView) {
        // An optional search query from the launch arguments becomes the search helper's default
        // query.
        val searchQuery = arguments?.getString(ARG_SEARCH_QUERY, null)
        searchManager = SearchManager(
            fragment = this,
            recyclerView = recyclerView,
            chatId = chatId,
            defaultSearchQuery = searchQuery
        )
    }

    private fun getFirstMessageForChatInput(): String? {
        return if (isNeedInviteMsg()) {
            getString(R.string.chat_invite_message)
        } else {
            null
        }
    }

    private fun initBotManager() {
        botPanelRenderer = BotPanelRenderer(this)
    }

    private fun initRecordAudioInput() {
        recordAudioManager = RecordAudioManager(this)
    }

    // MultiChoiceMode methods
    private fun initMultiChoiceMessagesModeListener() {
        // LiveData also delivers a value set to the same value again. Setting true while already
        // on replays the activation animations, and setting false also empties the selection.
        isMultipleChoiceMode.observe(viewLifecycleOwner) { isMultipleChoiceMode ->
            activateMultipleChoice(isMultipleChoiceMode)
            if (!isMultipleChoiceMode) clearMultiChoiceMessages()
        }
    }
    // End MultiChoiceMode methods

    private fun initMessageOperationTopPanel() {
        // The selection can survive a view rebuild, so the title shows its current size rather
        // than 0.
        requireView().chat_toptitle_selected.text = getString(R.string.chat_message_operation_pannel_title)
            .format(selectedMessagesList.size)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initMessagesRecyclerView(): RecyclerView {
        val layoutManager = LinearLayoutManager(context)
        val recyclerView = requireView().messages_rv
        // With a reversed layout, adapter position 0 sits at the bottom of the screen.
        // scrollToPosition(0) therefore means "scroll to the latest end", and swipe positions
        // index state.messages directly.
        layoutManager.reverseLayout = true
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.setItemViewCacheSize(5)
        // Removing the item animator stops change animations, for example when onMessageLeftSwipe
        // calls notifyItemChanged to rebind a swiped row.
        recyclerView.itemAnimator = null

        val glide = Glide.with(this)
        val requestOptionsForPreview = getGlideRequestOptionsForPreview()
        val intAnimDurationInMs = resources.getInteger(R.integer.chat_anim_duration_in_ms)
        // This lambda reads the view model on every call, so the holders always get the current id
        // instead of a value captured when the list was built.
        val lastCompletelyVisibleLocalId: () -> Long? =
            { viewModel.getLastCompletelyVisibleLocalId() }
        val fileInteractor: FileInteractor = get()
        val interactor: NetworkTypeInteractor = get()
        // The holders receive selectedMessagesList itself. Selection changes made here are visible
        // to them when they bind.
        val messageViewHolderSettings = MessageViewHolderSettings(
            viewLifecycleOwner,
            recyclerView,
            chatStateAttachedToLifeCycle,
            this,
            glide,
            requestOptionsForPreview,
            intAnimDurationInMs,
            lastCompletelyVisibleLocalId,
            fileInteractor,
            interactor,
            selectedMessagesList
        )
        // The adapter reports check changes through onMessagesCheckChanged and watches
        // isMultipleChoiceMode to know whether rows are selectable.
        val messagesPagedListAdapter = MessagesPagedListAdapter(
            messageViewHolderSettings,
            ::onMessagesCheckChanged,
            isMultipleChoiceMode
        )

        // setHasStableIds must run before any observer is registered, because RecyclerView.Adapter
        // throws IllegalStateException if it is called once the adapter has observers. That is why
        // it precedes registerAdapterDataObserver and setting the adapter on the list.
        messagesPagedListAdapter.setHasStableIds(true)
        messagesPagedListAdapter.registerAdapterDataObserver(
            MessagesAdapterDataObserver(layoutManager)
        )

        messagesAdapter = messagesPagedListAdapter
        recyclerView.adapter = messagesPagedListAdapter

        val scrollDownBtnFl = requireView().scroll_down_btn_fl

        // The first callback runs when the list reaches its bottom and the second when it leaves.
        // The scroll-down button view is passed along, so this listener also works with that
        // button.
        recyclerView.addOnScrollListener(
            OnScrollListener(
                layoutManager,
                scrollDownBtnFl,
                {
                    // A null unread marker becomes -1 on reaching the bottom, so the adapter
                    // treats the marker as set. A non-null value is left as it was. All messages
                    // are then marked read through the view model.
                    if (messagesAdapter.firstUnreadMessageLocalId == null) {
                        messagesAdapter.firstUnreadMessageLocalId = -1
                    }
                    messagesAdapter.inTheBottomOfTheList = true
                    viewModel.processAction(ChatAction.MarkAllMessagesAsRead)
                    Timber.tag(TAG).d("on reached bottom of the list")
                },
                {
                    messagesAdapter.inTheBottomOfTheList = false
                    Timber.tag(TAG).d("on leave bottom of the list")
                }
            )
        )

        // Taps and swipes on message rows are detected here, and the results arrive in
        // onMessageLeftSwipe and onMessageRightSwipe.
        val gestureListener = MessageGestureListener(this, recyclerView)
        val gestureDetector = GestureDetector(requireContext(), gestureListener)

        recyclerView.addOnItemTouchListener(MessageSwipeItemTouchListener(gestureDetector))

        return recyclerView
    }

    private fun getGlideRequestOptionsForPreview(): RequestOptions {
        val radius = resources.getDimensionPixelSize(R.dimen.chat_0_5x)
        // CenterCrop runs first and the rounded corners are applied to the cropped image, with the
        // radius taken from the chat_0_5x dimension in pixels.
        return RequestOptions().transforms(CenterCrop(), RoundedCorners(radius))
    }

    private fun initScrollDownButton() {
        val scrollDownBtnFl = requireView().scroll_down_btn_fl
        scrollDownBtnFl.setOnClick {
            scrollDownToBottom()
        }
    }

    private fun scrollDownToBottom() {
        // Position 0 is the bottom row because of reverseLayout. This call has no try/catch,
        // unlike tryScrollToBottomChat.
        requireView().messages_rv.scrollToPosition(0)
    }

    private fun initViewModel(savedInstanceState: Bundle?) {
        initSendNextMessageViaChannel(savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // is added again for the next view.
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            chatStateAttachedToLifeCycle.value = state
            renderState(state)
        })
    }

    private fun initSendNextMessageViaChannel(savedInstanceState: Bundle?) {
        // A saved value wins over the launch argument. For example, launching with GSM true and
        // later saving false restarts on IP. With no saved key and no arguments, the channel is
        // IP.
        val startWithGsmMsg: Boolean = if (savedInstanceState != null &&
            savedInstanceState.containsKey(BUNDLE_START_WITH_GSM_MSG)
        ) {
            savedInstanceState.getBoolean(BUNDLE_START_WITH_GSM_MSG, false)
        } else {
            arguments?.getBoolean(ARG_START_WITH_GSM_MSG, false) ?: false
        }

        val messageChannel = if (startWithGsmMsg) {
            MessageChannel.GSM
        } else {
            MessageChannel.IP
        }

        viewModel.processAction(ChatAction.SetSendNextMessageViaChannel(messageChannel))
    }

    /**
     * Deletion is checked first and short-circuits, so a closed chat never updates toolbar, list,
     * input or search. The remaining steps are independent, except that the toolbar may be created
     * during this pass.
     */
    private fun renderState(state: ChatState) {
        if (processChatDeletion(state)) {
            return
        }

        processChatLeaving(state)
        processUserBlocking(state)
        processUserUnblocking(state)
        processMessageSending(state)
        processDeleteMessages(state)
        processEditMessages(state)
        updateToolbar(state)
        updateMessagesAdapter(state)
        updateWallpaper(state)
        updateInput(state)
        updateSearch(state)
        renderBotPanel(state)
        processRbGroupChatCreated(state)
    }

    private fun processRbGroupChatCreated(state: ChatState) {
        // Reads chatInfo from the view model's current value rather than from state. The hint
        // shows only for a group chat in role-based mode whose message list is non-null and empty;
        // a null list hides it.
        val chatInfo = getChatState()?.chatInfo ?: return
        val showHintsViews =
            if (chatInfo.isGroup && config.enableRoleBasedMode) {
                state.messages?.size == 0
            } else {
                false
            }
        requireView().rbgroupchat_created_iv.isVisible = showHintsViews
    }

    private fun renderBotPanel(state: ChatState) {
        // Only bot chats render the panel. A missing or outgoing last message clears it, and a
        // null isIncoming counts as outgoing.
        if (state.chatInfo?.isChatBot != true) return
        val lastMessage = state.chatInfo?.lastMessage
        Timber.tag("CHAT.Bot.Buttons").v("state.chatInfo ${state.chatInfo}")
        when {
            lastMessage == null -> botPanelRenderer?.renderBotPanel(null)

            lastMessage.isIncoming ?: false -> {
                botPanelRenderer?.renderBotPanel(state.chatBotPanelInfo)
            }

            else -> {
                botPanelRenderer?.renderBotPanel(null)
            }
        }
    }

    /**
     * With backend deletion off, the message is deleted with TARGET_ME and no dialog is shown.
     * With it on, an incoming message offers only the "for me" choice, and an outgoing one offers
     * both targets.
     */
    private fun processShowDeleteMessageDialog(action: ChatAction.ShowDeleteMessageDialog) {
        val message = action.message
        if (!config.enableDeleteMessageWithBackend) {
            deleteMessage(message, MESSAGE_DELETE_TARGET_ME)
        } else
            if (message.isIncoming ?: false) {
                showDeleteIncomingMessageDialog(message)
            } else {
                showDeleteMessageDialog(message)
            }
    }

    private fun processShowDeleteMultiMessagesDialog(action: ChatAction.ShowDeleteMultiMessagesDialog) {
        // A single incoming message decides the whole batch. For example, three messages with one
        // incoming get the incoming dialog, and all three can be deleted only with TARGET_ME.
        val isIncoming = action.messages.any {
            it.isIncoming ?: false
        }
        if (!config.enableDeleteMessageWithBackend) {
            deleteMultiMessages(action.messages, MESSAGE_DELETE_TARGET_ME)
        } else
            if (isIncoming) {
                showDeleteMultiMessagesWithIncomingDialog(action.messages)
            } else {
                showDeleteMultiMessagesDialog(action.messages)
            }
    }

    private fun addUsersToGroup(contacts: List<ContactsItem>) {
        processAction(ChatAction.AddUsersToGroup(participants = contacts))
    }

    /**
     * The title is empty. Both buttons add the same contacts and differ only in the
     * loadRecentMessages flag, so the contacts are added whichever button is pressed.
     */
    private fun loadRecentMessagesForNewParticipantsDialog(contacts: List<ContactsItemModel>) {
        showAlertDialog(
            "",
            ru.mivitra.rolebasedgroupchat.R.string.load_recent_messages_for_new_participants,
            ru.mivitra.rolebasedgroupchat.R.string.ok,
            ru.mivitra.rolebasedgroupchat.R.string.cancel,
            { _, _ ->
                viewModel.processAction(
                    ChatAction.AddUsersToRbGroup(
                        participants = contacts,
                        loadRecentMessages = true
                    )
                )
            },
            { _, _ ->
                viewModel.processAction(
                    ChatAction.AddUsersToRbGroup(
                        participants = contacts,
                        loadRecentMessages = false
                    )
                )
            }
        )
    }

    /**
     * The positive button deletes for everyone, the neutral one for this user, and cancel does
     * nothing.
     */
    private fun showDeleteMessageDialog(message: Message) =
        showAlertDialog(
            messageResId = R.string.chat_remove_message_warning,
            positiveBtnResId = R.string.chat_remove_message_our_message_button,
            neutralBtnResId = R.string.chat_remove_message_my_message_button,
            negativeBtnResId = R.string.cancel,
            positiveAction = { _, _ ->
                deleteMessage(message, MESSAGE_DELETE_TARGET_ALL)
            },
            neutralAction = { _, _ ->
                deleteMessage(message, MESSAGE_DELETE_TARGET_ME)
            },
            negativeAction = deleteMessageCancelListener
        )

    /**
     * The message text shows the batch size through the format argument. Deleting turns selection
     * mode off, which also empties the selection through the observer. Cancel sets the mode to
     * true again, which replays the activation animations and keeps the selection.
     */
    private fun showDeleteMultiMessagesDialog(messages: List<Message>) =
        showAlertDialog(
            message = getString(R.string.chat_remove_multi_message_warning).format(messages.size),
            positiveBtnResId = R.string.chat_remove_message_our_message_button,
            neutralBtnResId = R.string.chat_remove_message_my_message_button,
            negativeBtnResId = R.string.cancel,
            positiveAction = { _, _ ->
                deleteMultiMessages(messages, MESSAGE_DELETE_TARGET_ALL)
                setIsMultipleChoiceMode(false)
            },
            neutralAction = { _, _ ->
                deleteMultiMessages(messages, MESSAGE_DELETE_TARGET_ME)
                setIsMultipleChoiceMode(false)
            },
            negativeAction = { dialog, _ ->
                dialog.dismiss()
                setIsMultipleChoiceMode(true)
            }
        )

    /**
     * Incoming messages get only the TARGET_ME button and cancel.
     */
    private fun showDeleteIncomingMessageDialog(message: Message) =
        showAlertDialog(
            resources.getString(R.string.empty),
            R.string.chat_remove_message_warning,
            R.string.chat_remove_message_my_income_message_button,
            R.string.cancel,
            { _, _ ->
                deleteMessage(message, MESSAGE_DELETE_TARGET_ME)
            },
            deleteIncomingCancelListener
        )

    /**
     * Same flow as showDeleteMultiMessagesDialog, but with the single TARGET_ME button.
     */
    private fun showDeleteMultiMessagesWithIncomingDialog(messages: List<Message>) =
        showAlertDialog(
            resources.getString(R.string.empty),
            getString(R.string.chat_remove_multi_message_warning).format(messages.size),
            R.string.chat_remove_message_my_income_message_button,
            R.string.cancel,
            { _, _ ->
                deleteMultiMessages(messages, MESSAGE_DELETE_TARGET_ME)
                setIsMultipleChoiceMode(false)
            },
            { dialog, _ ->
                dialog.dismiss()
                setIsMultipleChoiceMode(true)
            }
        )

    private fun deleteMessage(message: Message, target: Int) {
        viewModel.processAction(ChatAction.DeleteMessage(message, target))
    }

    private fun deleteMultiMessages(messages: List<Message>, target: Int) {
        viewModel.processAction(ChatAction.DeleteMultiMessages(messages, target))
    }

    private fun processDeleteMessages(state: ChatState) {
        // Only a failure shows the error toast. The block returns true for every result kind.
        state.deleteMessagesResult?.peekIfNotHandled { result ->

            if (result is ChatResult.Failure) {
                showLongToast(R.string.error)
            }

            true
        }
    }

    private fun processEditMessages(state: ChatState) {
        // Same handling as deletion results: failure shows a toast and every result returns true.
        state.editMessageResult?.peekIfNotHandled { result ->

            if (result is ChatResult.Failure) {
                showLongToast(R.string.error)
            }

            true
        }
    }

    /**
     * Three sources can close the chat: forceCloseChat, a deleted chatInfo, or a successful
     * deletion result. forceCloseChat and chatInfo are exclusive because of the else branch, but
     * the deletion result is checked in the same pass as well. A failed deletion only shows a
     * toast and leaves the latch false.
     */
    private fun processChatDeletion(state: ChatState): Boolean {
        if (chatDeletionAlreadyHandled) return true

        var chatDeleted = false

        if (state.forceCloseChat) {
            showLongToast(R.string.chat_chat_deleted)
            chatNavigator.onChatDeleted()
            chatDeleted = true
        } else {
            state.chatInfo?.run {
                if (isDeleted) {
                    showLongToast(R.string.chat_chat_deleted)
                    chatNavigator.onChatDeleted()
                    chatDeleted = true
                }
            }
        }

        state.chatDeletionResult?.peekIfNotHandled { result ->
            if (result !is ChatResult.InFlight) {
                if (result is ChatResult.Success) {
                    showLongToast(R.string.chat_chat_deleted)
                    chatNavigator.onChatDeleted()
                    chatDeleted = true
                } else if (result is ChatResult.Failure) {
                    showLongToast(R.string.chat_chat_delete_error)
                }
            }
            true
        }

        // The latch is set only when this pass closed the chat. Later passes then return true at
        // the top without toasting or navigating again.
        chatDeletionAlreadyHandled = chatDeleted
        return chatDeleted
    }

    private fun processChatLeaving(state: ChatState) {
        // InFlight is ignored; Success and Failure each show their own toast. The block returns
        // true for every result kind.
        state.chatLeavingResult?.peekIfNotHandled { result ->
            if (result !is ChatResult.InFlight) {
                if (result is ChatResult.Success) {
                    showLongToast(R.string.chat_chat_leaved)
                } else if (result is ChatResult.Failure) {
                    showLongToast(R.string.chat_chat_leave_error)
                }
            }
            true
        }
    }

    private fun processUserBlocking(state: ChatState) {
        state.userBlockingResult?.peekIfNotHandled { result ->
            if (result !is ChatResult.InFlight) {
                if (result is ChatResult.Success) {
                    showLongToast(R.string.chat_user_blocked)
                } else if (result is ChatResult.Failure) {
                    showLongToast(R.string.chat_user_block_error)
                }
            }
            true
        }
    }

    private fun processUserUnblocking(state: ChatState) {
        state.userUnblockingResult?.peekIfNotHandled { result ->
            if (result !is ChatResult.InFlight) {
                if (result is ChatResult.Success) {
                    showLongToast(R.string.chat_user_unblocked)
                } else if (result is ChatResult.Failure) {
                    showLongToast(R.string.chat_user_unblock_error)
                }
            }
            true
        }
    }

    private fun processMessageSending(state: ChatState) {
        // Only failures show anything: the error code is mapped to a toast. InFlight and Success
        // fall through silently, and the block returns true for all of them.
        state.sendMessageResult?.peekIfNotHandled { result ->
            if (result is ChatResult.InFlight) {
            } else if (result is ChatResult.Success) {
            } else if (result is ChatResult.Failure) {
                val errorCode = result.code
                showSendingErrorMessage(errorCode)
            }
            true
        }
    }

    private fun showSendingErrorMessage(errorCode: Int) {
        // HTTP_INTERNAL_ERROR and unknown codes show the same generic toast. Only code 600
        // produces a message carrying the size limit, which is converted to megabytes.
        when (errorCode) {
            // 600: the file exceeds the maximum allowed size
            600 -> {
                val maxSize = fileSizeValidator.getMaxFileSize().toMegabytesLong()
                showLongToast(getString(R.string.chat_error_msg_unavailable_file_size, maxSize))
            }

            HTTP_INTERNAL_ERROR -> {
                showLongToast(R.string.chat_error_sending_message)
            }

            else -> {
                showLongToast(R.string.chat_error_sending_message)
            }
        }
    }

    /**
     * The toolbar type is chosen once per view, from the first state that has chatInfo: bot first,
     * then group, then private. Null chatInfo, or none of the three, returns without updating. A
     * later change of chat kind does not swap the type until onDestroyView clears chatToolbar.
     */
    private fun updateToolbar(state: ChatState) {
        val currentToolbar = chatToolbar

        var toolbarToUse = currentToolbar

        if (currentToolbar == null) {
            val newChatToolbar = state.chatInfo?.run {
                when {
                    isChatBot == true -> BotChatToolbar(
                        fragment = this@ChatFragment,
                        toolbar = requireView().toolbar
                    )

                    isGroup -> GroupChatToolbar(
                        fragment = this@ChatFragment,
                        toolbar = requireView().toolbar
                    )

                    isPrivate -> PrivateChatToolbar(
                        fragment = this@ChatFragment,
                        toolbar = requireView().toolbar
                    )

                    else -> null
                }
            } ?: return

            chatToolbar = newChatToolbar
            toolbarToUse = newChatToolbar
        }

        toolbarToUse?.updateState(state)
    }

    private fun updateMessagesAdapter(state: ChatState) {
        // The state's list, which may be null, is passed straight to the paged adapter.
        messagesAdapter.submitList(state.messages)
    }

    private fun updateWallpaper(state: ChatState) {
        chatWallpaper?.updateState(state)
    }

    private fun updateInput(state: ChatState) {
        chatInput?.updateState(state)
    }

    private fun updateSearch(state: ChatState) {
        searchManager?.updateState(state)
    }

    /**
     * This is null until the view model publishes its first state, and every caller below handles
     * that case.
     */
    private fun getChatState() = viewModel.state.value

    private fun openProfile() {
        // Groups are checked before private chats. A chat that is neither, or a missing state,
        // shows the error toast or does nothing.
        getChatState()?.chatInfo?.run {
            when {
                isGroup -> openGroupProfile(this)
                isPrivate -> openPrivateProfile(this)
                else -> showLongToast(R.string.chat_profile_open_error)
            }
        }
    }

    private fun openGroupProfile(chatInfo: ChatInfo) {
        // A group without an id shows an error. Role-based mode routes to a different profile
        // screen for the same id.
        val penpalId = chatInfo.groupIdOrNull ?: run {
            showLongToast(R.string.chat_profile_open_error)
            return
        }
        if (config.enableRoleBasedMode) {
            chatNavigator.navigateToRbGroupProfile(penpalId)
        } else {
            chatNavigator.navigateToGroupProfile(penpalId)
        }
    }

    private fun openPrivateProfile(chatInfo: ChatInfo) {
        val penpalMsisdn = chatInfo.userIdOrNull
        // A null or blank user id shows the error toast instead of navigating.
        if (penpalMsisdn.isNullOrBlank()) {
            showLongToast(R.string.chat_profile_open_error)
            return
        }
        chatNavigator.navigateToUserProfile(penpalMsisdn)
    }

    private fun openUserProfile(action: ChatAction.OpenUserProfile) {
        chatNavigator.navigateToUserProfile(action.msisdn)
    }

    private fun makeCall(action: ChatAction.MakeCall) {
        // Calls are placed only in private chats; other chats return silently. The return
        // statements exit makeCall because run is inline.
        getChatState()?.chatInfo?.run {
            if (!isPrivate) return
            val penpalMsisdn = userIdOrNull
            if (penpalMsisdn.isNullOrBlank()) {
                showLongToast(R.string.chat_call_error)
                return
            }
            chatNavigator.makeCall(penpalMsisdn, action.callType)
        }
    }

    private fun goTransferRights() {
        getChatState()?.chatInfo?.run {
            // The owner becomes a list of zero or one entries. Missing administrator or
            // participant lists become empty lists, so the screen always receives non-null lists.
            rbGroupChatNavigator.openTransferRightsScreen(
                chatId = this.chatId,
                ownerMsisdn = if (this.ownerMsisdn.isNullOrEmpty()) {
                    emptyList()
                } else {
                    listOf(this.ownerMsisdn!!)
                },
                administratorsMsisdn = this.administratorsMsisdn ?: emptyList(),
                participantsMsisdn = this.participantsMsisdn ?: emptyList(),
                rbTransferRightsListener = this@ChatFragment
            )
        }
    }

    private fun copyTextToClipboard(action: ChatAction.CopyTextToClipboard) {
        // toClipboard reports success as a Boolean, and the toast follows that result.
        val isCopied =
            action.text.toClipboard(context, getString(R.string.chat_message_text))
        if (isCopied) {
            showLongToast(getString(R.string.chat_copied_to_clipboard))
        } else {
            showLongToast(getString(R.string.chat_copy_to_clipboard_error))
        }
    }

    private fun addToBundleStartWithGsmMsgBoolean(outState: Bundle) {
        getChatState()?.sendNextMessageViaChannel?.let {
            // Stores true only for GSM; any other channel stores false.
            outState.putBoolean(BUNDLE_START_WITH_GSM_MSG, MessageChannel.GSM == it)
        }
    }

    private fun showToast(action: ChatAction.ShowToastMessage) {
        val text = action.text
        val resId = action.stringRes

        // Non-blank text takes precedence over the resource id. A resource id of 0 means none, so
        // a blank text with id 0 shows nothing.
        if (!text.isNullOrBlank()) {
            showLongToast(text)
        } else if (resId != 0) {
            showLongToast(resId)
        }
    }

    private fun showSpamDialog(action: ChatAction.AddContactToSpam) {
        // On OK the same action goes directly to the view model. processAction would route
        // AddContactToSpam back to this dialog.
        showAlertDialog(
            R.string.chat_spam_question,
            R.string.chat_spam_message,
            R.string.ok,
            R.string.cancel,
            { _, _ ->
                viewModel.processAction(action)
            },
            spamDialogCancelListener
        )
    }

    private fun handleAdditionalIntent() {
        // getParcelable returns null when nothing was passed, and IntentManager receives that null
        // too.
        val intent: Intent? = arguments?.getParcelable<Intent>(ARG_ADDITIONAL_INTENT).also {
            Timber.tag(TAG).d("handleAdditionalIntent() intent: %s", it)
        }

        // Mark the intent as consumed so it is not handled again.
        arguments?.putParcelable(ARG_ADDITIONAL_INTENT, null)

        intentManager.handleIntent(intent)
    }

    /**
     * Bundle.getLong returns 0 for a missing key, so these Long? values are null only when there
     * are no arguments at all. After reading, the entries are reset to -1 and empty lists, so
     * after recreation ForwardManager receives those instead of the original forward.
     */
    private fun handleForwardMessage() {
        Timber.tag(TAG).d("handleForwardMessage()")
        val chatList = arguments?.getParcelableArrayList<ChatInfoDto>(ARG_FORWARD_CHAT_LIST)
        val forwardMessageId: Long? = arguments?.getLong(ARG_FORWARD_MESSAGE_ID)
        val forwardMessageChatId: Long? = arguments?.getLong(ARG_FORWARD_MESSAGE_CHAT_ID)
        val forwardMessageIndex: Long? = arguments?.getLong(ARG_FORWARD_MESSAGE_INDEX)

        val forwardMessagesList = arguments?.getParcelableArrayList<ForwardingMessageContentDto>(
            ARG_FORWARD_MESSAGES_LIST
        )

        arguments?.apply {
            putParcelableArrayList(ARG_FORWARD_CHAT_LIST, ArrayList())
            putLong(ARG_FORWARD_MESSAGE_ID, -1)
            putLong(ARG_FORWARD_MESSAGE_CHAT_ID, -1)
            putLong(ARG_FORWARD_MESSAGE_INDEX, -1)
            putParcelableArrayList(ARG_FORWARD_MESSAGES_LIST, ArrayList())
        }

        forwardManager.handle(
            chatList = chatList ?: ArrayList(),
            forwardMessageId = forwardMessageId,
            forwardMessageChatId = forwardMessageChatId,
            forwardMessageIndex = forwardMessageIndex,
            forwardMessagesList = forwardMessagesList
        )
    }

    private fun openMessageContent(message: Message) {
        // Only images open a viewer. With the multi-viewer flag on, the viewer also receives every
        // image message in the chat, oldest first, through getImageMessages.
        if (message.fileType == MessageFileType.IMAGE) {
            if (config.enabledMultiViewerImage) {
                chatNavigator.openViewerMultiImageScreen(
                    chatId = chatId,
                    messageId = message.messageIndex,
                    messages = getImageMessages()
                )
            } else {
                chatNavigator.openViewerImageScreen(
                    chatId = chatId,
                    messageId = message.messageIndex
                )
            }
        } else {
            chatNavigator.openMessageContent(message)
        }
    }

    /**
     * Activation hides the toolbar and the input and audio button with slide animations, then
     * shows the copy/delete and reply/forward panels. Deactivation reverses this. The cancel
     * button listener is set again on every activation.
     */
    private fun activateMultipleChoice(isActivate: Boolean) {
        if (isActivate) {

            requireView().toolbar.startAnimation(topAnimationUp)
            requireView().toolbar.visibility = View.INVISIBLE

            requireView().chat_toprl_copydelete.visibility = View.VISIBLE
            requireView().chat_toprl_copydelete.startAnimation(topAnimationDown)

            requireView().input_include.startAnimation(bottomAnimationDown)
            requireView().record_audio_iv.startAnimation(bottomAnimationDown)

            requireView().input_include.visibility = View.INVISIBLE
            requireView().record_audio_iv.visibility = View.INVISIBLE

            requireView().chat_bottrl_replyforward.visibility = View.VISIBLE
            requireView().chat_bottrl_replyforward.startAnimation(bottomAnimationUp)

            initCancelMultiChoiceButtonClickListener()
        } else {

            requireView().chat_toprl_copydelete.startAnimation(topAnimationUp)
            requireView().chat_toprl_copydelete.visibility = View.GONE

            requireView().toolbar.visibility = View.VISIBLE
            requireView().toolbar.startAnimation(topAnimationDown)

            requireView().chat_bottrl_replyforward.startAnimation(bottomAnimationDown)
            requireView().chat_bottrl_replyforward.visibility = View.GONE
            requireView().input_include.startAnimation(bottomAnimationUp)
            requireView().record_audio_iv.startAnimation(bottomAnimationUp)

            requireView().input_include.visibility = View.VISIBLE
            requireView().record_audio_iv.visibility = View.VISIBLE
        }
    }

    private fun setIsMultipleChoiceMode(modeIsOn: Boolean) {
        // Every change of mode goes through this LiveData. The observer installed in
        // initMultiChoiceMessagesModeListener applies the animations and clears the selection when
        // the mode turns off.
        isMultipleChoiceMode.value = modeIsOn
    }

    private fun initCancelMultiChoiceButtonClickListener() {
        requireView().chat_toptbutt_cancel.setOnClickListener {
            setIsMultipleChoiceMode(false)
        }
    }

    /**
     * Checking adds a message if it is not there yet, and unchecking removes it if it is there.
     * Both update the title count. A null message changes nothing but still refreshes the reply
     * button, which is visible only when exactly one message is selected.
     */
    private fun onMessagesCheckChanged(touchedMessage: Message?, isChecked: Boolean) {
        Timber.d("onMessagesCheckChanged message: $touchedMessage, check: $isChecked")
        if (touchedMessage != null) {
            if (isChecked) {
                if (!selectedMessagesList.contains(touchedMessage)) {
                    selectedMessagesList.add(touchedMessage)
                    requireView().chat_toptitle_selected.text = getString(R.string.chat_message_operation_pannel_title)
                        .format(selectedMessagesList.size)
                }
            } else if (selectedMessagesList.isNotEmpty() && selectedMessagesList.contains(touchedMessage)
            ) {
                selectedMessagesList.remove(touchedMessage)
                requireView().chat_toptitle_selected.text = getString(R.string.chat_message_operation_pannel_title)
                    .format(selectedMessagesList.size)
            }
            Timber.d("onMessagesCheckChanged selectedMessagesList: ${selectedMessagesList.size}")
        }
        if (selectedMessagesList.size == 1) {
            requireView().chat_bottbut_reply.visibility = View.VISIBLE
        } else {
            requireView().chat_bottbut_reply.visibility = View.GONE
        }
    }

    private fun initClickListeners() {
        // Reply quotes the first selected message, the only one when the button is visible, and
        // leaves selection mode.
        requireView().chat_bottbut_reply.setOnClickListener {
            if (selectedMessagesList.isNotEmpty()) {
                processAction(ChatAction.QuotedMessage(selectedMessagesList[0]))
                setIsMultipleChoiceMode(false)
            }
        }
        // The mass-action list is emptied and refilled from the current selection on each click,
        // so earlier conversions do not remain. Selection mode stays on here.
        requireView().chat_bottbut_forward.setOnClickListener {
            if (selectedMessagesList.isNotEmpty()) {
                selectedMessagesForMassAction.clear()
                selectedMessagesForMassAction.addAll(
                    convertMessagesToMessageDTO(selectedMessagesList)
                )
                Timber.d("Click FORWARD sorted arrayList Messages: $selectedMessagesForMassAction")
                processAction(ChatAction.ForwardMessages(selectedMessagesForMassAction))
            }
        }

        requireView().chat_topbutt_copy.setOnClickListener {
            if (selectedMessagesList.isNotEmpty()) {
                // The clip label is empty. The text holds every selected message in send order,
                // formatted by stringBuilderFromMessagesList.
                val clipboard: ClipboardManager =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    "",
                    stringBuilderFromMessagesList()
                )
                clipboard.setPrimaryClip(clip)
                setIsMultipleChoiceMode(false)
                Toast.makeText(
                    requireContext(),
                    R.string.chat_message_operation_copy_toast,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
        requireView().chat_topbutt_delete.setOnClickListener {
            if (selectedMessagesList.isNotEmpty()) {
                // The current selection list is passed to the delete flow. The dialog buttons then
                // decide whether the mode turns off.
                processAction(ChatAction.ShowDeleteMultiMessagesDialog(selectedMessagesList))
            }
        }
    }

    /**
     * Messages are sorted by send time, and each one is appended as a header block plus a content
     * block, each ending in a blank line. The final "\n\n" is removed, so two messages give "A,
     * [time]\n\nhi\n\nB, [time]\n\nyo".
     */
    private fun stringBuilderFromMessagesList() =
        selectedMessagesList.sortedBy { it.sentUnixTimestampInMs }
            .fold(StringBuilder()) { sb, message ->
                appendMessageAsText(sb, message)
            }.removeSuffix("\n\n")
            .toString()

    private fun appendMessageAsText(sb: StringBuilder, message: Message) =
        sb.appendMessageHeader(message).appendMessageContent(message)

    /**
     * The header is the sender's display name, then ", [", the formatted send time, "]" and a
     * blank line.
     */
    private fun StringBuilder.appendMessageHeader(message: Message) = apply {
        append(getMessageSenderName(message.senderUserMsisdn))
        append(", [")
        append(getDateFormat(message.sentUnixTimestampInMs))
        append("]\n\n")
    }

    /**
     * Files show a label and the file name. Contacts with a body are reformatted by
     * buildContactBodyString. Locations get a label and the raw body, stickers only a label, and
     * everything else the body as is. Every case ends with a blank line.
     */
    private fun StringBuilder.appendMessageContent(message: Message) = apply {
        when {
            message.isMessageWithFile -> {
                append(getString(R.string.chat_message_operation_file))
                append("\n")
                append(message.fileName)
            }

            message.isContact && message.body != null -> {
                append(buildContactBodyString(message.body!!))
            }

            message.isMap -> {
                append(getString(R.string.chat_location))
                append(":\n")
                append(message.body)
            }

            message.isSticker -> append(getString(R.string.chat_message_operation_sticker))

            else -> append(message.body)
        }
        append("\n\n")
    }

    private fun getDateFormat(date: Long?): String {
        // The pattern is day, month, two-digit year, then 24-hour time, in the device's default
        // locale. A new formatter is built on each call.
        val dateFormat = SimpleDateFormat("dd.MM.yy HH:mm", Locale.getDefault())
        return dateFormat.format(date)
    }

    private fun getMessageSenderName(msisdn: String?): String {
        // A null msisdn is passed to the name lookup as an empty string.
        return messageInfoInteractor.loadNameBy(msisdn.orEmpty())
    }

    private fun convertMessagesToMessageDTO(list: List<Message>)
        : ArrayList<ForwardingMessageContentDto> {

        val listMessagesDto: MutableList<ForwardingMessageContentDto> = mutableListOf()
        list.forEach {
            listMessagesDto.add(it.toMessageDTO())
        }
        return ArrayList(listMessagesDto)
    }

    /**
     * The fields are split on ";" and reversed, with each one put on its own line. For example,
     * "a;b;c" becomes "c\nb\na\n".
     */
    private fun buildContactBodyString(str: String): String {
        return str.split(";").reversed().fold("") { acc, value ->
            acc + "$value\n"
        }
    }

    private fun getImageMessages(): List<Message> {
        // Messages are sorted oldest first and then limited to images. With no state the result is
        // an empty list.
        val messages = getChatState()?.messages
            ?.sortedBy { it.sentUnixTimestampInMs }
            ?.filter { it.fileType == MessageFileType.IMAGE }
        return messages ?: emptyList()
    }

    /**
     * The attachments helper restores state only from a real saved bundle; on a first launch
     * nothing is restored.
     */
    private fun restoreAttachmentsState(inState: Bundle?) {
        Timber.tag(TAG).d("restoreAttachmentsState")
        if (inState != null) {
            attachments.restoreState(inState)
        }
    }

    private fun saveAttachmentsState(outState: Bundle) {
        Timber.tag(TAG).d("saveAttachmentsState")
        attachments.saveState(outState)
    }

    /**
     * Every send goes to the view model first. Forwards additionally show a toast, and all sends
     * then try to scroll to the newest message.
     */
    private fun sendMessage(action: ChatAction) {
        Timber.tag(TAG).d("sendMessage action: %s", action)
        viewModel.processAction(action)
        if (action is ChatAction.SendForwardMessage || action is ChatAction.SendForwardMessages) {
            showForwardProcessToast()
        }
        tryScrollToBottomChat()
    }

    private fun showForwardProcessToast() {
        Toast.makeText(requireContext(), R.string.chat_forward_messages_forwarded, Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Scrolls to the bottom row. requireView() throws when no view exists, so the error is only
     * logged.
     */
    private fun tryScrollToBottomChat() {
        try {
            requireView().messages_rv.scrollToPosition(0)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * When the search panel hides, focus goes back to the text input through processAction.
     */
    fun onHideSearchPanel() {
        processAction(ChatAction.SetFocusInputText)
    }

    /**
     * Role-based mode opens a multi-choice contact selector with no preselected contacts, and the
     * result arrives in onRbContactsSelected. Otherwise the group profile navigator's selector
     * reports to onContactsSelected.
     */
    private fun openSelectContactsScreen() {
        if (config.enableRoleBasedMode) {
            rbGroupChatNavigator.openRbContactSelectorScreen(
                singleChoice = false,
                rbListener = this@ChatFragment,
                type = RbTypeSelector.CONTACT,
                contacts = emptyList()
            )
        } else {
            navigator.openSelectContactsScreen(this)
        }
    }

    override fun onContactsSelected(contacts: List<ContactsItem>) {
        // Contacts from the plain selector are added to the group with no further prompt.
        addUsersToGroup(contacts)
    }

    override fun onStickerSend(body: String, quotedMessage: Message?) {
        // The sticker body is placed in an otherwise empty message. A quoted message turns the
        // send into SendQuotedMessage; both paths then go through sendMessage.
        val action = if (quotedMessage != null) {
            ChatAction.SendQuotedMessage(
                MessageUtils.empty().copy(body = body),
                quotedMessage
            )
        } else {
            ChatAction.SendMessage(
                MessageUtils.empty().copy(body = body),
            )
        }
        processAction(action)
    }

    override fun onRbContactsSelected(
        contacts: List<ContactsItemModel>,
        type: RbTypeSelector,
    ) {
        // The selector type is ignored. Role-based selections always ask whether the new
        // participants should receive recent messages.
        loadRecentMessagesForNewParticipantsDialog(contacts)
    }

    override fun onRbOwnerChanged() {
        Toast.makeText(
            requireContext(),
            R.string.owner_rights_transferred,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onRbTransferRightsAccepted() {
        // not used
    }

    override fun onMessageLeftSwipe(position: Int) {
        // The swiped position indexes state.messages directly, which works because position 0 is
        // at the bottom in both the adapter and the list. notifyItemChanged then rebinds the
        // swiped row.
        getChatState()?.messages?.get(position)?.let { message ->
            processAction(ChatAction.QuotedMessage(message))
        }
        messagesAdapter.notifyItemChanged(position)
    }

    override fun onMessageRightSwipe() {
        // A right swipe on any message leaves the chat, the same as NavigateToUp.
        processAction(ChatAction.NavigateToUp)
    }
}

// The views of chat_fragment_chat, looked up by id under the names the layout gives them.
private val View.toolbar: Toolbar get() = findViewById(R.id.toolbar)
/**
 * Each of these getters calls findViewById on every access, so the views are never cached and
 * every requireView().name lookup searches the hierarchy again.
 */
private val View.messages_rv: RecyclerView get() = findViewById(R.id.messages_rv)
private val View.input_include: View get() = findViewById(R.id.input_include)
private val View.record_audio_iv: View get() = findViewById(R.id.record_audio_iv)
private val View.scroll_down_btn_fl: View get() = findViewById(R.id.scroll_down_btn_fl)
private val View.rbgroupchat_created_iv: View get() = findViewById(R.id.rbgroupchat_created_iv)
private val View.chat_toprl_copydelete: View get() = findViewById(R.id.chat_toprl_copydelete)
private val View.chat_toptitle_selected: TextView get() = findViewById(R.id.chat_toptitle_selected)
private val View.chat_toptbutt_cancel: View get() = findViewById(R.id.chat_toptbutt_cancel)
private val View.chat_topbutt_copy: View get() = findViewById(R.id.chat_topbutt_copy)
private val View.chat_topbutt_delete: View get() = findViewById(R.id.chat_topbutt_delete)
private val View.chat_bottrl_replyforward: View get() = findViewById(R.id.chat_bottrl_replyforward)
private val View.chat_bottbut_reply: View get() = findViewById(R.id.chat_bottbut_reply)
private val View.chat_bottbut_forward: View get() = findViewById(R.id.chat_bottbut_forward)
