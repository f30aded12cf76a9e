/*
 * Drives the chat screen's message input panel: it picks which panel is shown (normal input, GSM
 * input, audio recording, bot start, bot input, "not a participant" label or "add participant"
 * button), tracks draft, edit and quote modes, and builds outgoing messages. It talks to the rest
 * of the screen only through ChatFragment.processAction, which it calls with ChatAction values. In
 * return it receives ChatAction values in processAction and ChatState snapshots in updateState.
 * updateState must have run at least once before sending works, because sending and the GSM checks
 * read the chat info and state it stores. A text watcher and an Rx typing stream react to every
 * edit, and the Rx subscription is disposed when the fragment's view is destroyed.
 */
package ru.mivitra.feature.chat.chat

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageChannel
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.quoted.QuotedController
import ru.mivitra.feature.chat.chat.view.ChatEditText
import ru.mivitra.feature.chat.common.executeTaskOnViewLifecycleEvent
import ru.mivitra.feature.chat.common.showLongToast
import ru.mivitra.feature.chat.di.ChatComponent
import ru.mivitra.feature.chat.domain.chat.UserChatAction
import ru.mivitra.feature.chat.domain.message.MessageUtils
import ru.mivitra.feature.chat.utils.startSmsActivity
import ru.mivitra.shared.android.utils.setOnClick
import ru.mivitra.shared.android.utils.showKeyboard
import timber.log.Timber

internal class ChatInput(private val fragment: ChatFragment,
                         text: String?) : ChatActionProcessor, KoinComponent {

    private val input: View = fragment.requireView().findViewById(R.id.input_include)
    private val inputMain: View = input.findViewById(R.id.input_main)
    private val inputMainStickerIv: AppCompatImageView = input.findViewById(R.id.input_main_stickers_iv)
    private val inputMainTextEt: ChatEditText = input.findViewById(R.id.input_main_text_et)
    private val inputMainCloseIv: AppCompatImageView = input.findViewById(R.id.input_main_close_iv)
    private val inputMainAttachIv: AppCompatImageView = input.findViewById(R.id.input_main_attach_iv)
    private val inputMainCameraIv: AppCompatImageView = input.findViewById(R.id.input_main_camera_iv)
    private val inputMainSendViaGsmTv: AppCompatTextView = input.findViewById(R.id.input_main_send_via_gsm_tv)
    private val inputMainSendIv: AppCompatImageView = input.findViewById(R.id.input_main_send_iv)
    private val inputMainRecordAudioStub: FrameLayout = input.findViewById(R.id.input_main_record_audio_stub)
    private val inputBlockNonParticipantTv: AppCompatTextView = input.findViewById(R.id.input_block_non_participant_tv)
    private val inputBotStartTv: AppCompatTextView = input.findViewById(R.id.input_bot_start_tv)
    private val inputAddParticipantIfChatIsOnePerson: AppCompatTextView = input.findViewById(R.id.input_add_participant_if_chat_is_one_person)
    private val inputBot: View = input.findViewById(R.id.input_bot)

    private val inputRecordAudio: View = input.findViewById(R.id.input_record_audio)
    /**
     * This view is looked up from the fragment's root view rather than from the input include, but
     * it is shown and hidden together with the input panels.
     */
    private val recordAudioButton: AppCompatImageView = fragment.requireView().findViewById(R.id.record_audio_iv)

    /**
     * Set by the recording start, stop and cancel actions; updateInput reads it so that a state
     * update during recording keeps the recording panel instead of switching back to the main
     * input.
     */
    private var isRecording = false
    private val quotedHeaderView: View = input.findViewById(R.id.input_quoted_header)

    private val disposables = CompositeDisposable()
    /**
     * Decides in selectMessageChannel whether a long press asks the fragment to switch channel or
     * opens the device SMS screen.
     */
    private val isTorronorGsmAvailable by inject<Boolean>("isTorronorGsmAvailable")

    private val quotedController by lazy { QuotedController(quotedHeaderView) }

    /**
     * Last chat info and state passed to updateState; null until the first update, and
     * sendTextMessage refuses to send while either is null.
     */
    private var oldChatInfo: ChatInfo? = null
    private var oldChatState: ChatState? = null
    /**
     * True between the first TYPING_START of a typing burst and the next TYPING_STOP, so the start
     * action goes out once per burst.
     */
    private var isTypingFlag: Boolean = false
    /**
     * Non-null while an existing message is being edited; sendMessage gives it priority over quote
     * mode.
     */
    private var editMessage: Message? = null
    /**
     * Non-null while replying to a message; it allows sending an empty body and keeps the send
     * button visible.
     */
    private var quotedMessage: Message? = null
    private val chatConfig by inject<ChatComponent.Config>()

    private inner class InputMainTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            val isEmpty = s.isNullOrBlank()

            // In GSM mode only the send button follows the text; attach, camera and close stay
            // hidden as set by showGsmInputMain, and the fragment is not told about emptiness.
            if (isGsmChannel()) {
                //В поле ввода только текст и стикеры
                inputMainSendIv.visibility = if (isEmpty) View.GONE else View.VISIBLE
            } else {
                if (isReplayMessage()) {
                    // A reply can be sent with no text, so the send button stays visible even when
                    // the field is empty.
                    inputMainSendIv.visibility = View.VISIBLE
                } else {
                    inputMainSendIv.visibility = if (isEmpty) View.GONE else View.VISIBLE
                }
                inputMainAttachIv.visibility = if (isEmpty) View.VISIBLE else View.GONE
                inputMainCameraIv.visibility = if (isEmpty) View.VISIBLE else View.GONE
                showOrHideInputMainGsmLabel()
                showOrHideCloseIcon(!isEmpty)
                // Tells the fragment whether the field is empty on every edit outside GSM mode,
                // for example "" sends true and "hi" sends false.
                sendIsInputTextEmpty(isEmpty)
            }
        }
    }

    /**
     * The watcher is registered before the optional initial text is set at the end of init, so
     * that text also updates the buttons.
     */
    init {
        initFragment()
        inputMainTextEt.addTextChangedListener(InputMainTextWatcher())
        initTypingListener()

        if (chatConfig.enableStickers) {
            inputMainStickerIv.setOnClick {
                //Клавиатура со стикерами
                processActionUpstream(ChatAction.OpenStickersForSendAsMessage(quotedMessage))
                // The quote is dropped only when no text has been typed. Attach and camera below
                // always drop it, and onCloseQuotedMessage also clears the field.
                if (inputMainTextEt.text?.isEmpty() == true) {
                    onCloseQuotedMessage()
                }
            }
        } else {
            inputMainStickerIv.isVisible = false
        }

        inputMainAttachIv.setOnClick {
            //Открываем шторку вложений
            processActionUpstream(ChatAction.OpenAttachmentsForSendAsMessage(quotedMessage))
            onCloseQuotedMessage()
        }

        inputMainCameraIv.setOnClick {
            processActionUpstream(ChatAction.OpenCameraForSendAsMessage(quotedMessage))
            onCloseQuotedMessage()
        }

        inputMainSendIv.setOnClick {
            sendStopTypingChatAction()
            sendTextMessage()
        }

        inputMainTextEt.setOnReceivedMimeTypeListener { contentUri, mimeType ->
            processActionUpstream(ChatAction.SendMimeMessage(contentUri, mimeType))
        }

        inputMainCloseIv.setOnClickListener {
            onCloseEditMessage()
        }

        quotedController.setOnCloseListener {
            onCloseQuotedMessage()
        }

        //Режим GSM
        inputMainSendViaGsmTv.setOnLongClickListener { selectMessageChannel() }
        // Both long-press handlers return the Boolean from selectMessageChannel, which tells the
        // view whether the long press was consumed.
        inputMainSendIv.setOnLongClickListener { selectMessageChannel() }

        //Бот
        inputBotStartTv.setOnClick { sendBotStartMessage() }

        inputAddParticipantIfChatIsOnePerson.setOnClick {
            processActionUpstream(ChatAction.OpenSelectContactsScreen)
        }

        text?.let { text ->
            inputMainTextEt.setText(text)
        }
    }

    fun clear() {
        quotedController.clear()
    }

    /**
     * Only the actions listed here are accepted; any other ChatAction routed to this processor
     * throws NotImplementedError.
     */
    override fun processAction(action: ChatAction) {
        when (action) {
            is ChatAction.OnStartRecordingAudioForAttachToMessage -> {
                isRecording = true
                onStartRecordAudio()
            }
            is ChatAction.OnStopRecordingAudioForAttachToMessage -> {
                isRecording = false
                onStopRecordAudio()
                // Once a recording stops, any quote is dropped and the field is cleared.
                onCloseQuotedMessage()
            }
            is ChatAction.OnCancelRecordingAudioForAttachToMessage -> {
                isRecording = false
                onCancelRecordAudio()
            }
            is ChatAction.EditTextMessage -> editTextMessage(action.message)
            is ChatAction.QuotedMessage -> quotedMessage(action.quotedMessage)
            is ChatAction.OnPause -> {
                // On pause the draft text, the current quote (possibly null) and a TYPING_STOP are
                // sent upstream. The draft is saved before the stop action, and saving never
                // clears the field.
                saveLastInputText()
                saveLastQuotedMessage()
                sendStopTypingChatAction()
            }
            is ChatAction.OnResume -> {
                // Only requests the saved draft and quote for this chat; the results come back
                // later through updateState as lastTypingText and lastQuotedMessage.
                getLastInputText(action.chatId)
                getLastQuotedMessage(action.chatId)
            }
            is ChatAction.SetFocusInputText -> setFocusInputText()
            else -> throw NotImplementedError("An action is not implemented: $action")
        }
    }

    private fun setFocusInputText() {
        inputMainTextEt.showKeyboard()
    }

    fun updateState(state: ChatState) {
        // Update the chat UI info
        state.chatInfo?.let {
            // The input is rebuilt when the chat info differs from the stored one, or when
            // isChatBot is true or null even if the info is unchanged. Only the case of an
            // unchanged info with isChatBot == false skips the rebuild.
            if (!isSameChatInfo(it) || it.isChatBot != false) {
                val isGsmChannel = state.sendNextMessageViaChannel == MessageChannel.GSM
                updateInput(it, isGsmChannel)
                oldChatInfo = it
            }
        }

        // The block re-runs updateInput with the stored chat info so that showInputMain can
        // re-check the record-audio controls against the current text. It returns false if no chat
        // info has been stored yet.
        state.isInputTextEmpty?.peekIfNotHandled {
            oldChatInfo?.let { chatInfo ->
                val isGsmChannel = state.sendNextMessageViaChannel == MessageChannel.GSM
                updateInput(chatInfo, isGsmChannel)
                true
            } ?: false
        }

        updateLastTypingMessage(state)
        updateLastQuotedMessage(state)

        // The state is stored before the GSM label is refreshed, because isGsmChannel reads
        // oldChatState.
        this.oldChatState = state

        showOrHideInputMainGsmLabel()
    }

    private fun updateLastTypingMessage(state: ChatState) {
        state.lastTypingText?.peekIfNotHandled {
            // Replaces whatever is in the field. That fires the text watcher and the typing stream
            // as a normal edit would.
            inputMainTextEt.setText(it)
            true
        }
    }

    private fun updateLastQuotedMessage(state: ChatState) {
        state.lastQuotedMessage?.peekIfNotHandled {
            // A null quote is still returned as true, so an empty saved quote is consumed without
            // changing the view.
            if (it != null) {
                quotedMessage(it)
            }
            true
        }
    }

    private fun initFragment() {
        // When the view is destroyed, the typing subscription is disposed and a final TYPING_STOP
        // is sent so the other side does not keep showing typing.
        fragment.executeTaskOnViewLifecycleEvent(onDestroyViewTask = {
            disposables.clear()
            sendStopTypingChatAction()
        })
    }

    private fun processActionUpstream(action: ChatAction) {
        // NOTE: ChatInput процессор действий берёт на себя обязанность публиковать действия из него ChatFragmentу.
        fragment.processAction(action)
    }

    private fun editTextMessage(message: Message) {
        // Edit mode starts by loading the message body into the field. The text watcher then shows
        // the close icon if the body is not blank, and the keyboard is requested 100 ms later
        // instead of right away.
        editMessage = message
        inputMainTextEt.setText(message.body)
        inputMainTextEt.postDelayed({ inputMainTextEt.showKeyboard() }, 100L)
    }

    private fun quotedMessage(quotedMessage: Message) {
        this.quotedMessage = quotedMessage

        quotedHeaderView.visibility = View.VISIBLE
        // The quote is bound with the last stored state, which is null if updateState has not run
        // yet.
        quotedController.bind(quotedMessage, oldChatState, null)
        // The send button is forced visible so a reply can be sent without typing.
        inputMainSendIv.visibility = View.VISIBLE
    }

    private fun onStartRecordAudio() {
        // Скрываем все элементы
        showInputRecordAudio()
    }

    private fun onStopRecordAudio() {
        // Показываем все элементы
        showInputMain()
    }

    private fun onCancelRecordAudio() {
        // Показываем все элементы
        showInputMain()
    }

    private fun openProfile() {
        processActionUpstream(ChatAction.OpenProfile)
    }

    private fun isSameChatInfo(chatInfo: ChatInfo): Boolean = oldChatInfo == chatInfo

    /**
     * The first matching case wins. For example, a chat with participantsCount 0 that is also left
     * shows the add-participant button, and a left chat with GSM selected shows the block label
     * rather than the GSM input.
     */
    private fun updateInput(chatInfo: ChatInfo, isGsmChannel: Boolean) {
        when {
            chatInfo.participantsCount == 0 -> showAddParticipantIfChatIsOnePerson()
            chatInfo.isChatBot == true -> {
                // lastCount holds the last message body, or "" when there is no last message. An
                // empty body means the bot has not been started, so the start button is shown.
                val lastCount = chatInfo.lastMessage?.body ?: ""
                // Рисуем кнопку старт в зависимости от текста в чате
                if (lastCount.isNullOrEmpty()) showBotStartBtn() else showInputBot()
            }
            chatInfo.isLeaved -> showBlockNonParticipant()
            isGsmChannel -> showGsmInputMain()
            isRecording -> showInputRecordAudio()
            else -> showInputMain()
        }
    }

    /**
     * Like the other show* methods, it makes one panel visible and hides the rest. Each visibility
     * is checked first, so views already in the target state are not touched.
     */
    private fun showBotStartBtn() {
        if (!inputBotStartTv.isVisible) inputBotStartTv.visibility = View.VISIBLE
        if (inputBlockNonParticipantTv.isVisible) inputBlockNonParticipantTv.visibility = View.GONE
        if (inputMain.isVisible) inputMain.visibility = View.GONE
        if (inputMainRecordAudioStub.isVisible) inputMainRecordAudioStub.visibility = View.GONE
        if (recordAudioButton.isVisible) recordAudioButton.visibility = View.GONE
        if (inputBot.isVisible) inputBot.visibility = View.GONE
        if (inputRecordAudio.isVisible) inputRecordAudio.visibility = View.GONE
        if (inputMainCloseIv.isVisible) inputMainCloseIv.visibility = View.GONE
        if (inputAddParticipantIfChatIsOnePerson.isVisible) inputAddParticipantIfChatIsOnePerson.visibility = View.GONE
    }

    private fun showInputBot() {
        if (!inputBot.isVisible) inputBot.visibility = View.VISIBLE
        if (inputBlockNonParticipantTv.isVisible) inputBlockNonParticipantTv.visibility = View.GONE
        if (inputMain.isVisible) inputMain.visibility = View.GONE
        if (inputMainRecordAudioStub.isVisible) inputMainRecordAudioStub.visibility = View.GONE
        if (recordAudioButton.isVisible) recordAudioButton.visibility = View.GONE
        if (inputBotStartTv.isVisible) inputBotStartTv.visibility = View.GONE
        if (inputRecordAudio.isVisible) inputRecordAudio.visibility = View.GONE
        if (inputMainCloseIv.isVisible) inputMainCloseIv.visibility = View.GONE
        if (inputAddParticipantIfChatIsOnePerson.isVisible) inputAddParticipantIfChatIsOnePerson.visibility = View.GONE
    }

    private fun showBlockNonParticipant() {
        if (!inputBlockNonParticipantTv.isVisible) inputBlockNonParticipantTv.visibility = View.VISIBLE
        if (inputMain.isVisible) inputMain.visibility = View.GONE
        if (inputMainRecordAudioStub.isVisible) inputMainRecordAudioStub.visibility = View.GONE
        if (recordAudioButton.isVisible) recordAudioButton.visibility = View.GONE
        if (inputBotStartTv.isVisible) inputBotStartTv.visibility = View.GONE
        if (inputBot.isVisible) inputBot.visibility = View.GONE
        if (inputRecordAudio.isVisible) inputRecordAudio.visibility = View.GONE
        if (inputMainCloseIv.isVisible) inputMainCloseIv.visibility = View.GONE
        if (inputAddParticipantIfChatIsOnePerson.isVisible) inputAddParticipantIfChatIsOnePerson.visibility = View.GONE
    }

    private fun showAddParticipantIfChatIsOnePerson() {
        if (!inputAddParticipantIfChatIsOnePerson.isVisible) inputAddParticipantIfChatIsOnePerson.visibility = View.VISIBLE
        if (inputBlockNonParticipantTv.isVisible) inputBlockNonParticipantTv.visibility = View.GONE
        if (inputMain.isVisible) inputMain.visibility = View.GONE
        if (inputMainRecordAudioStub.isVisible) inputMainRecordAudioStub.visibility = View.GONE
        if (recordAudioButton.isVisible) recordAudioButton.visibility = View.GONE
        if (inputBotStartTv.isVisible) inputBotStartTv.visibility = View.GONE
        if (inputBot.isVisible) inputBot.visibility = View.GONE
        if (inputRecordAudio.isVisible) inputRecordAudio.visibility = View.GONE
        if (inputMainCloseIv.isVisible) inputMainCloseIv.visibility = View.GONE
    }

    private fun showInputMain() {
        if (!inputMain.isVisible) inputMain.visibility = View.VISIBLE
        // The audio stub and record button appear only while the field is blank, for example ""
        // shows them and "a" hides them.
        if (inputMainTextEt.text.isNullOrBlank()) {
            if (!inputMainRecordAudioStub.isVisible) inputMainRecordAudioStub.visibility = View.VISIBLE
            if (!recordAudioButton.isVisible) recordAudioButton.visibility = View.VISIBLE
        } else {
            if (inputMainRecordAudioStub.isVisible) inputMainRecordAudioStub.visibility = View.GONE
            if (recordAudioButton.isVisible) recordAudioButton.visibility = View.GONE
        }
        if (inputBlockNonParticipantTv.isVisible) inputBlockNonParticipantTv.visibility = View.GONE
        if (inputBotStartTv.isVisible) inputBotStartTv.visibility = View.GONE
        if (inputBot.isVisible) inputBot.visibility = View.GONE
        if (inputRecordAudio.isVisible) inputRecordAudio.visibility = View.GONE
        // While a message is being edited the close icon is left as it is, so the user can still
        // cancel the edit.
        if (inputMainCloseIv.isVisible && !isEditedMessage()) {
            inputMainCloseIv.visibility = View.GONE
        }
        if (inputAddParticipantIfChatIsOnePerson.isVisible) inputAddParticipantIfChatIsOnePerson.visibility = View.GONE
    }

    /**
     * Unlike the other show* methods it sets every visibility unconditionally. It also hides
     * attach, camera and close, which in GSM mode the text watcher never shows again.
     */
    private fun showGsmInputMain() {
        inputMain.visibility = View.VISIBLE
        //В поле ввода только текст и стикеры
        inputMainRecordAudioStub.visibility = View.GONE
        recordAudioButton.visibility = View.GONE
        inputRecordAudio.visibility = View.GONE
        inputMainAttachIv.visibility = View.GONE
        inputMainCameraIv.visibility = View.GONE
        inputMainCloseIv.visibility = View.GONE

        inputBlockNonParticipantTv.visibility = View.GONE
        inputBot.visibility = View.GONE
        inputBotStartTv.visibility = View.GONE
        inputAddParticipantIfChatIsOnePerson.visibility = View.GONE
    }

    private fun showInputRecordAudio() {
        if (!inputRecordAudio.isVisible) inputRecordAudio.visibility = View.VISIBLE
        if (inputBlockNonParticipantTv.isVisible) inputBlockNonParticipantTv.visibility = View.GONE
        if (inputMain.isVisible) inputMain.visibility = View.GONE
        if (inputBotStartTv.isVisible) inputBotStartTv.visibility = View.GONE
        if (inputBot.isVisible) inputBot.visibility = View.GONE
        if (inputMainCloseIv.isVisible) inputMainCloseIv.visibility = View.GONE
        if (inputAddParticipantIfChatIsOnePerson.isVisible) inputAddParticipantIfChatIsOnePerson.visibility = View.GONE
    }

    /**
     * Blank text is rejected with a toast unless a reply is in progress. For example "   " shows
     * an error in normal mode, but in quote mode it is sent as "   ", and a null text becomes "".
     */
    private fun sendTextMessage() {
        var messageText = inputMainTextEt.text?.toString()

        val needSendEmptyTextMessage = isReplayMessage()
        if (needSendEmptyTextMessage) {
            messageText = if (messageText.isNullOrEmpty()) "" else messageText
        } else {
            if (messageText.isNullOrBlank()) {
                fragment.showLongToast(R.string.chat_error_sending_message)
                return
            }
        }

        val oldChatState = oldChatState
        val oldChatInfo = oldChatInfo
        // Both values come from updateState; without them the channel and group type are unknown,
        // so the send fails with a toast and the text is kept.
        if (oldChatState != null && oldChatInfo != null) {

            val sendNextMessageViaChannel = oldChatState.sendNextMessageViaChannel
            // GSM cannot target a group. The toast is shown and the typed text stays in the field.
            if (MessageChannel.GSM == sendNextMessageViaChannel && oldChatInfo.isGroup) {
                fragment.showLongToast(R.string.chat_cant_send_message_to_group_chat)
                return
            }

            sendMessage(messageText, sendNextMessageViaChannel)

            // The field is cleared after every accepted send, including an unchanged edit, which
            // onCloseEditMessage has already cleared.
            inputMainTextEt.text?.clear()

        } else {
            fragment.showLongToast(R.string.chat_error_sending_message)
        }
    }

    /**
     * Precedence is edit, then reply, then new. A quote kept alongside an edit is not sent with
     * the edit, and it stays in place after the edit is sent.
     */
    private fun sendMessage(text: String?, messageChannel: MessageChannel?) {
        when {
            isEditedMessage() -> sendEditedMessage(text)
            isReplayMessage() -> sendReplayMessage(text, messageChannel)
            else -> sendNewMessage(text, messageChannel)
        }
    }

    private fun isEditedMessage() = editMessage != null

    private fun isReplayMessage() = quotedMessage != null

    private fun sendNewMessage(text: String?, messageChannel: MessageChannel?) {
        // New messages start from MessageUtils.empty() and only the channel and body are filled
        // in; the channel may be null.
        val message = MessageUtils.empty()
                .copy(channel = messageChannel,
                        body = text
                )
        processActionUpstream(ChatAction.SendMessage(message))
    }

    private fun sendEditedMessage(text: String?) {
        // If the text is unchanged, no update is sent and edit mode simply ends.
        if (text == editMessage?.body) {
            onCloseEditMessage() //text не изменился
            return
        }

        val message = editMessage?.copy(body = text)
        message?.let { processActionUpstream(ChatAction.UpdateMessage(it)) }

        // Edit mode ends here, but the field itself is cleared by sendTextMessage after this
        // returns.
        editMessage = null
    }

    private fun sendReplayMessage(text: String?, messageChannel: MessageChannel?) {
        // The field is copied to a local value so the null check also holds for the rest of the
        // method.
        val quotedMessage = quotedMessage
        if (quotedMessage == null) {
            onCloseQuotedMessage()
            return
        }

        val message = MessageUtils.empty()
                .copy(channel = messageChannel,
                        body = text
                )
        processActionUpstream(ChatAction.SendQuotedMessage(message, quotedMessage))

        // Every sent reply leaves quote mode and notifies the fragment through ClearQuotedMessage.
        onCloseQuotedMessage()
    }

    /**
     * The bot is started by sending "/start" over the BOT channel. The bot input is shown right
     * away, without waiting for a state update in which the last message is no longer empty.
     */
    private fun sendBotStartMessage() {
        val message = MessageUtils.empty().copy(channel = MessageChannel.BOT,
                body = "/start")
        processActionUpstream(ChatAction.SendMessage(message))
        showInputBot()
    }

    private fun selectMessageChannel(): Boolean {
        Timber.tag("ChatInput").d("selectMessageChannel() -> isTorronorGsmAvailable: $isTorronorGsmAvailable")

        if (!isTorronorGsmAvailable) {
            // внутренний GSM полифона не доступен - открываем штатно канал связи
            val oldChatInfo = oldChatInfo

            // The SMS screen is opened with the first participant number and the current text. If
            // there is no chat info, no number list or an empty list, it returns false and the
            // long press is not consumed.
            oldChatInfo
                .let { chatInfo -> chatInfo?.participantsMsisdn }
                ?.getOrNull(0)
                ?.let { phoneNumber ->
                    val message = inputMainTextEt.text.toString()
                    //Запускаем активити отправки сообщений
                    fragment.context?.startSmsActivity(phoneNumber, message)
                    return true
                }

            return false
        }

        // When isTorronorGsmAvailable is true, the choice of channel is left to the fragment; the
        // new channel arrives later as sendNextMessageViaChannel in the state.
        processActionUpstream(ChatAction.SelectMessageChannel)

        return true
    }

    /**
     * Cancelling an edit also throws away the edited text in the field.
     */
    private fun onCloseEditMessage() {
        editMessage = null
        inputMainTextEt.text?.clear()
    }

    /**
     * The field is cleared together with the quote, so closing a quote also discards any draft
     * typed for it.
     */
    private fun onCloseQuotedMessage() {
        quotedMessage = null
        inputMainTextEt.text?.clear()
        quotedHeaderView.visibility = View.GONE

        processActionUpstream(ChatAction.ClearQuotedMessage)
    }

    private fun showOrHideInputMainGsmLabel() {
        inputMainSendViaGsmTv.visibility = if (isGsmChannel()) View.VISIBLE else View.GONE
    }

    /**
     * The close icon shows only while editing with non-blank text. For example, editing and then
     * deleting all text hides it.
     */
    private fun showOrHideCloseIcon(isNotNullOrBlankText: Boolean) {
        if (isEditedMessage() && isNotNullOrBlankText) {
            inputMainCloseIv.visibility = View.VISIBLE
        } else {
            inputMainCloseIv.visibility = View.GONE
        }
    }

    /**
     * The check returns false until the first state arrives, because oldChatState is null until
     * then.
     */
    private fun isGsmChannel(): Boolean = MessageChannel.GSM == oldChatState?.sendNextMessageViaChannel

    private fun initTypingListener() {
        // The first emission, the text present at subscription, is skipped. Each later edit sends
        // TYPING_START once (guarded by isTypingFlag), and 5000 ms without edits sends
        // TYPING_STOP. For example, keystrokes at 0 s, 1 s and 2 s give a start at 0 s and a stop
        // at about 7 s.
        inputMainTextEt.textChanges()
                .skip(1)
                .doOnEach { sendStartTypingChatAction() }
                .debounce(5000L, TimeUnit.MILLISECONDS)
                .doOnEach { sendStopTypingChatAction() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { Timber.e(it) },
                        onComplete = { sendStopTypingChatAction() }
                )
                .addTo(disposables)
    }

    /**
     * This only requests the draft; the reply is handled in updateLastTypingMessage.
     */
    private fun getLastInputText(chatId: Long) {
        processActionUpstream(ChatAction.GetLastTypingText(chatId))
    }

    private fun getLastQuotedMessage(chatId: Long) {
        processActionUpstream(ChatAction.GetLastQuotedMessage(chatId))
    }

    /**
     * A null editable saves nothing, while an empty one saves "", so an empty draft still
     * overwrites a saved one.
     */
    private fun saveLastInputText() {
        val text = inputMainTextEt.text

        text?.let { saveLastInputText(it.toString()) }
    }

    private fun saveLastQuotedMessage() {
        processActionUpstream(ChatAction.SaveLastQuotedMessage(quotedMessage))
    }

    private fun saveLastInputText(text: String) {
        processActionUpstream(ChatAction.SaveLastTypingText(text))
    }

    /**
     * The flag is set even when nothing is sent, so repeated edits in one burst send just one
     * start.
     */
    private fun sendStartTypingChatAction() {
        if (!isTypingFlag) {
            processActionUpstream(ChatAction.SendUserChatAction(UserChatAction.Action.TYPING_START))
        }
        isTypingFlag = true
    }

    /**
     * Unlike the start action, the stop is sent every time, even when no start was sent before it.
     */
    private fun sendStopTypingChatAction() {
        processActionUpstream(ChatAction.SendUserChatAction(UserChatAction.Action.TYPING_STOP))
        isTypingFlag = false
    }

    private fun sendIsInputTextEmpty(isEmpty: Boolean) {
        processActionUpstream(ChatAction.SendIsInputTextEmpty(isEmpty))
    }
}
