/*
 * Renders the parts shared by every chat message row in a RecyclerView: the day header, avatar,
 * sender name, time, delivery status, error text, quoted-message header, edited mark, forwarded
 * author and the multiple-choice checkbox. `bindTo` stores the message and fills each part in
 * turn, starting background lookups whose subscriptions are collected in `disposables`. `clear`
 * hides those parts and cancels pending lookups, and it runs on recycle and when the lifecycle
 * owner is destroyed. Clicks and context-menu choices become `ChatAction`s sent to the settings'
 * action processor. `bindTo` must run before clicks, menus or window attachment, because those
 * paths read the lateinit `message`.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.room.EmptyResultSetException

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.koin.standalone.KoinComponent
import org.koin.standalone.get
import org.koin.standalone.inject

import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageExistence
import ru.mivitra.components.coredata.entity.MessageStatus
import ru.mivitra.components.coredata.provider.MessageProvider
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatAction
import ru.mivitra.feature.chat.chat.ChatActionProcessor
import ru.mivitra.feature.chat.chat.ChatState
import ru.mivitra.feature.chat.chat.isPrivate
import ru.mivitra.feature.chat.chat.quoted.QuotedController
import ru.mivitra.feature.chat.common.toDateTimeHeader
import ru.mivitra.feature.chat.di.ChatComponent
import ru.mivitra.feature.chat.domain.message.MessageInfoInteractor
import ru.mivitra.feature.chat.domain.message.MessageStatusCode
import ru.mivitra.feature.chat.domain.message.MessageUtils
import ru.mivitra.feature.chat.utils.BLINK_DELAY
import ru.mivitra.feature.chat.utils.SCROLL_DELAY
import ru.mivitra.feature.chat.utils.blinkBackground
import ru.mivitra.feature.chat.utils.scrollToMessage
import ru.mivitra.shared.android.utils.getColorCompat

import timber.log.Timber

/**
 * Subclasses can take over avatar and name display by returning true from `onShowAvatar`,
 * `onHideAvatar` or `onSetName`, and can react to chat changes by overriding `onChangeChatState`.
 * Construction registers the holder with the settings' lifecycle owner and sets the row's click
 * and context-menu listeners to this holder.
 */
abstract class MessageViewHolder(
    protected val settings: MessageViewHolderSettings,
    parent: ViewGroup,
    protected val view: View
) : RecyclerView.ViewHolder(view),
    LifecycleObserver,
    ChatActionProcessor,
    View.OnClickListener,
    View.OnCreateContextMenuListener,
    MenuItem.OnMenuItemClickListener,
    KoinComponent {

    companion object {
        const val TAG = "Chat.ViewHolder"
    }

    /**
     * Bottom of the list or bottom displayed part list.
     */
    var inTheBottomOfTheList = false

    /**
     * Initialize property by setMessage.
     */
    lateinit var message: Message

    protected val context: Context = view.context
    protected val resources: Resources = view.resources

    /**
     * Resolved lazily from Koin the first time a quoted message is looked up.
     */
    private val messageProvider: MessageProvider by inject()

    internal val messageInfoInteractor: MessageInfoInteractor by inject()

    protected val disposables = CompositeDisposable()

    private val rootLl = view.findViewById<LinearLayoutCompat>(R.id.root)
    protected val avatarIv: AppCompatImageView = view.findViewById(R.id.avatar_iv) ?: AppCompatImageView(context)

    private val dateTime: FrameLayout = view.findViewById(R.id.date_time) ?: FrameLayout(context)
    private val dateTimeTv: AppCompatTextView = view.findViewById(R.id.date_time_tv) ?: AppCompatTextView(context)
    private val markEditedIv: AppCompatImageView? = view.findViewById(R.id.mark_edited)

    protected val nameTv: AppCompatTextView? = view.findViewById(R.id.name_tv)

    protected val forwardedMessage: ViewGroup? = view.findViewById<ConstraintLayout>(R.id.forwarded_message)
    protected val forwardedMessageAuthorTv: AppCompatTextView? = view.findViewById(R.id.forwarded_message_author_tv)

    private val timeTv: AppCompatTextView? = view.findViewById(R.id.time_tv)
    private val statusIv: AppCompatImageView? = view.findViewById(R.id.status_iv)
    private val errorMsgTv: AppCompatTextView? = view.findViewById(R.id.error_msg_tv)

    /**
     * The controller below is built only when this header exists, so layouts without a quoted
     * header never look up `quoted_container`.
     */
    internal val quotedHeader: LinearLayoutCompat? by lazy {
        view.findViewById(R.id.chat_rv_quoted_header)
    }

    private val quotedController: QuotedController? by lazy {
        quotedHeader?.let {
            QuotedController(view.findViewById(R.id.quoted_container))
        }
    }

    /**
     * Read once from the chat state value current at first access; later chat state changes do not
     * update it. A missing state or chat info counts as not private.
     */
    protected val isPrivateChat: Boolean by lazy {
        settings.chatStateAttachedToLifeCycle.value?.chatInfo?.isPrivate ?: false
    }

    protected val isChatBot: Boolean by lazy {
        settings.chatStateAttachedToLifeCycle.value?.chatInfo?.isChatBot ?: false
    }

    /**
     * Null until the message has been set.
     */
    protected val isIncomingMessage: Boolean?
        get() {
            // Checking the lateinit field first lets menu code ask before `bindTo` has run, with
            // null treated as "not incoming" by the `== true` tests.
            if (!::message.isInitialized) {
                return null
            }
            return message.isIncoming
        }

    /**
     * Multiple choice
     */
    val itemCheckBox = view.findViewById<CheckBox>(R.id.checkBox)
    /**
     * Written only by `multipleChoiceModeObserver`; while true, no context menu is built or shown.
     */
    var isMultipleChoiceModeActive = false
    private val avatarLoader = MessageAvatarLoader(settings, avatarIv)
    private val actionProcessor: ChatActionProcessor = settings.actionProcessor

    /**
     * Init blocks and property initializers run in declaration order, so this runs after the views
     * above are looked up but before `chatStateObserver` and `multipleChoiceModeObserver` are
     * created.
     */
    init {
        initLifeCycle()
        initContextMenu()
        initViewClickListener()
    }

    /**
     * Logs the action, then forwards it unchanged to the processor from the settings.
     */
    override fun processAction(action: ChatAction) {
        Timber.tag("Chat.MessageViewHolder").d("processAction: $action")
        actionProcessor.processAction(action)
    }

    /**
     * Clears the row, then unregisters it so the owner no longer holds a reference to this holder.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy(lifecycleOwner: LifecycleOwner) {
        clear()
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    /**
     * Kept as a single instance so `removeObserver` in `clear` removes the same object that
     * `observeChatState` added.
     */
    private val chatStateObserver = Observer<ChatState> { onChangeChatState(it) }

    private fun observeChatState() {
        // `observeForever` is not bound to a lifecycle, so the observer stays registered until
        // `clear` removes it. LiveData delivers the current value at once, which is why `bindTo`
        // calls this only after `message` is set.
        settings.chatStateAttachedToLifeCycle.observeForever(chatStateObserver)
    }

    private fun removeChatStateObserver() {
        settings.chatStateAttachedToLifeCycle.removeObserver(chatStateObserver)
    }

    /**
     * If a view can change (for example username when the chat was changed)
     * you should update the view.
     */
    protected open fun onChangeChatState(newChatState: ChatState?) {
        // Assumes `message` is set; this runs only from the chat state observer, which `bindTo`
        // registers after assigning it.
        showOrHideAvatar(message)
        setName(message)
    }

    private fun initLifeCycle() {
        settings.lifecycleOwner.lifecycle.addObserver(this)
    }

    private fun initContextMenu() {
        view.setOnCreateContextMenuListener(this)
    }

    private fun initViewClickListener() {
        view.setOnClickListener(this)
    }

    /**
     * While the checkbox is visible, a tap on any listed view whose listener is this holder
     * toggles selection. Otherwise only a tap on the avatar of an incoming message opens the
     * sender's profile.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        if (itemCheckBox?.visibility == View.VISIBLE) {
            when (v.id) {
                R.id.root,
                R.id.msg_container_cv,
                R.id.avatar_iv,
                R.id.chat_rv_contact_container,
                R.id.contact_number_tv,
                R.id.contact_name_tv,
                R.id.preview_iv -> {
                    itemCheckBox.isChecked = !itemCheckBox.isChecked
                }
            }
        } else {
            if (v.id == R.id.avatar_iv) {
                val senderUserMsisdn = message.senderUserMsisdn
                if (message.isIncoming == true) {
                    actionProcessor.processAction(ChatAction.OpenUserProfile(senderUserMsisdn))
                }
            }
        }
    }

    /**
     * Items are added in a fixed order: quote, forward and multiple selection when the config
     * allows them, delete except for chat bots, information always, and spam last. No menu is
     * built in multiple-choice mode.
     */
    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        menu ?: return

        if (isMultipleChoiceModeActive) {
            return
        }

        ifQuotedAllowed {
            addMenuItem(menu, R.string.chat_quoted)
        }
        ifInternalForwardingAllowed {
            addMenuItem(menu, R.string.chat_forward)
        }
        ifMultiForwardAllowed {
            addMenuItem(menu, R.string.chat_multiple_selection)
        }
        if (!isChatBot)
            addMenuItem(menu, R.string.chat_delete)
        addMenuItem(menu, R.string.chat_information)
        ifSpamReportAllowed {
            addMenuItem(menu, R.string.chat_spam)
        }
    }

    /**
     * The config default is fetched from Koin on each call, so every menu build reads the current
     * config.
     */
    private fun ifQuotedAllowed(config: ChatComponent.Config = get(), action: () -> Unit) {
        if (config.enableQuotedMessage) {
            action()
        }
    }

    private fun ifInternalForwardingAllowed(config: ChatComponent.Config = get(), action: () -> Unit) {
        if (config.enableInternalForwarding) {
            action()
        }
    }

    private fun ifMultiForwardAllowed(config: ChatComponent.Config = get(), action: () -> Unit) {
        if (config.enableMultiForward) {
            action()
        }
    }

    private fun ifSpamReportAllowed(config: ChatComponent.Config = get(), action: () -> Unit) {
        // Spam reporting is offered only for an incoming message in a private chat that is not a
        // bot, and only when the config flag is on.
        if (isPrivateChat && config.enableSpamReport && isIncomingMessage == true && !isChatBot) {
            action()
        }
    }

    /**
     * The string resource id serves as both the item id and the title, which is how
     * `onMenuItemClick` tells the items apart.
     */
    protected fun addMenuItem(menu: ContextMenu, @StringRes title: Int) {
        menu.add(Menu.NONE, title, Menu.NONE, title).setOnMenuItemClickListener(this)
    }

    @JvmName("addMenuItemTo")
    protected fun ContextMenu.addMenuItem(@StringRes title: Int) = addMenuItem(this, title)

    /**
     * Return true when the subclass has handled the avatar itself. The base then only toggles
     * visibility and leaves the image and the listener alone.
     */
    protected open fun onHideAvatar(
        message: Message? = null
    ): Boolean {
        return false
    }

    /**
     * Return true to skip the background name lookup in `setName`.
     */
    protected open fun onSetName(
        message: Message
    ): Boolean {
        return false
    }

    protected open fun onShowAvatar(
        message: Message
    ): Boolean {
        return false
    }

    /**
     * Any item id not listed throws `NotImplementedError`, so a subclass that adds its own items
     * must handle them before delegating here.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        item ?: return false

        when (item.itemId) {
            R.string.chat_delete -> processAction(ChatAction.ShowDeleteMessageDialog(message))
            R.string.chat_forward -> processAction(ChatAction.ForwardMessage(message))
            R.string.chat_multiple_selection -> {
                processAction(ChatAction.ActivateMultipleChoiceMode)
                // Marks the row whose menu was opened as selected; the checkbox listener set in
                // `initCheckBox` reports this through `boxChecking`.
                itemCheckBox.isChecked = true
            }
            R.string.chat_information -> processAction(ChatAction.ShowMessageInfo(message))
            R.string.chat_quoted -> processAction(ChatAction.QuotedMessage(message))
            R.string.chat_spam -> processAction(ChatAction.AddContactToSpam)
            else -> throw NotImplementedError("An item id is not implemented: ${item.itemId}")
        }

        return true
    }

    /**
     * `message` is assigned first because every step after it, and the chat state observer
     * registered here, reads it. The checkbox is set up last, after the row content is filled.
     */
    open fun bindTo(
        message: Message,
        inTheBottomOfTheList: Boolean,
        boxChecking: (position: Int, check: Boolean) -> Unit,
        isMultipleChoiceMode: LiveData<Boolean>
    ) {
        this.message = message
        this.inTheBottomOfTheList = inTheBottomOfTheList
        showOrHideUnreadMessagesHeader(message, inTheBottomOfTheList)
        showOrHideDateTime(message)
        showOrHideAvatar(message)
        setName(message)
        setTime(message)
        setOutgoingMessageStatus(message)
        setErrorMsg(message)
        observeChatState()

        initQuotedHeader(message)
        showMarkEditedIfNeed(message)
        setForwardedMessage(message)

        initCheckBox(boxChecking, isMultipleChoiceMode)
    }

    /**
     * `disposables.clear()` cancels name and quoted lookups still in flight, so a late result
     * cannot write into a row that now shows another message. The name text and the forwarded
     * author are not reset here.
     */
    open fun clear() {
        Timber.tag(TAG).d("MessageViewHolder clear")
        removeChatStateObserver()
        hideDateTime()
        hideAvatar()
        clearStatus()
        clearErrorMsg()
        clearQuotedHeader()
        clearBackgroundColor()
        disposables.clear()
    }

    open fun onViewRecycled(holder: MessageViewHolder) {
        clear()
    }

    open fun onViewDetachedFromWindow(holder: MessageViewHolder) {
    }

    /**
     * Attaching a bound row to the window is what marks an incoming message as read.
     */
    open fun onViewAttachedToWindow(holder: MessageViewHolder) {
        setStatusRead(holder)
    }

    /**
     * Both arguments are ignored: the header is always removed if an earlier bind left one on this
     * row.
     */
    private fun showOrHideUnreadMessagesHeader(message: Message, inTheBottomOfTheList: Boolean) {
        hideUnreadMessageHeader()
    }

    private fun showUnreadMessageHeader() {
        // The view tag records that a header was inserted, so the header is added at most once,
        // always at index 0, which is the index `hideUnreadMessageHeader` removes.
        if (!unreadMessagesHeaderIsShownTagIsExists(rootLl)) {
            val newMessageRemindView = LayoutInflater
                .from(context)
                .inflate(R.layout.chat_rv_item_new_messages_center, rootLl, false)
            rootLl.addView(newMessageRemindView, 0)
            rootLl.setTag(R.id.tag_view_unread_messages_header_is_shown, Any())
        }
    }

    private fun hideUnreadMessageHeader() {
        if (unreadMessagesHeaderIsShownTagIsExists(rootLl)) {
            rootLl.removeViewAt(0)
            rootLl.setTag(R.id.tag_view_unread_messages_header_is_shown, null)
        }
    }

    private fun unreadMessagesHeaderIsShownTagIsExists(view: View): Boolean {
        return view.getTag(R.id.tag_view_unread_messages_header_is_shown) != null
    }

    private fun showOrHideDateTime(message: Message) {
        val unixTimestampInMs = getOrderDateTime(message)

        // The date header appears only on the first message of its day, so each day gets one
        // header.
        if (message.firstInDay) {
            showDateTime(unixTimestampInMs)
        } else {
            hideDateTime()
        }
    }

    private fun showDateTime(unixTimestampInMs: Long) {
        dateTimeTv.text = unixTimestampInMs.toDateTimeHeader(context)

        if (dateTime.visibility != View.VISIBLE) {
            dateTime.visibility = View.VISIBLE
        }
    }

    private fun hideDateTime() {
        if (dateTime.visibility == View.VISIBLE) {
            dateTime.visibility = View.GONE
        }
    }

    private fun showOrHideAvatar(message: Message) {
        if (message.showAvatar) {
            showAvatar(message)
        } else {
            hideAvatar(message)
        }
    }

    /**
     * Loads the avatar unless a subclass shows it itself, then makes it visible.
     */
    private fun showAvatar(message: Message) {
        // On both paths, visibility changes only from INVISIBLE. A row that is GONE stays GONE.
        if (onShowAvatar(message)) {
            if (avatarIv.visibility == View.INVISIBLE) {
                avatarIv.visibility = View.VISIBLE
            }
        } else {
            // The avatar is clickable only while shown; `hideAvatar` removes this listener again.
            avatarLoader.loadAvatar(message)
            avatarIv.setOnClickListener(this)
            if (avatarIv.visibility == View.INVISIBLE) {
                avatarIv.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hides the avatar; unless a subclass handles it, also drops the click listener and resets the image.
     */
    private fun hideAvatar(message: Message? = null) {
        // When a subclass handles the avatar, only visibility is changed, and the subclass keeps
        // its image and listener.
        if (onHideAvatar(message)) {
            if (avatarIv.visibility != View.INVISIBLE) {
                avatarIv.visibility = View.INVISIBLE
            }
        } else {
            // An avatar that is already invisible returns early, so the listener is dropped and
            // the stub image set only once per hide.
            if (avatarIv.visibility == View.INVISIBLE) {
                return
            }

            avatarIv.visibility = View.INVISIBLE
            avatarIv.setOnClickListener(null)
            avatarIv.setImageResource(R.drawable.chat_avatar_private_stub)
        }
    }

    private fun setName(message: Message) {
        // Only outgoing messages skip this; a message with unknown direction (null) still gets a
        // name lookup.
        if (message.isIncoming == false) {
            return
        }
        if (onSetName(message)) {
            return
        }

        // Runs on the io scheduler and writes the text on the main thread. Errors are only logged
        // and leave the previous text in place.
        messageInfoInteractor.getSenderNameBy(message, settings.chatStateAttachedToLifeCycle.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable)
                },
                onSuccess = { it ->
                    nameTv?.text = it
                }
            ).addTo(disposables)
    }

    private fun setForwardedMessage(message: Message) {
        // Toggled on every bind, so a recycled row that showed a forwarded message hides the block
        // for a plain one.
        forwardedMessage?.isVisible = message.isForwardedMessage

        if (message.isForwardedMessage) {
            // Cleared first so the previous row's author is not shown while the name loads;
            // without a sender msisdn it stays empty.
            forwardedMessageAuthorTv?.text = null
            val forwardedSenderMsisdn = message.forwardedSenderMsisdn

            if (forwardedSenderMsisdn != null) {
                Single.fromCallable {
                    messageInfoInteractor.loadNameBy((forwardedSenderMsisdn))
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { throwable ->
                            Timber.e(throwable)
                        },
                        onSuccess = { name ->
                            forwardedMessageAuthorTv?.text =
                                resources.getString(R.string.forwarded_message_author_from, name)
                        }
                    ).addTo(disposables)
            }
        }
    }

    /**
     * Without both quoted ids there is no lookup, so the header stays in the hidden state `clear`
     * left it in.
     */
    private fun initQuotedHeader(message: Message) {
        if (isNotValidQuotedRef(message)) return
        updateQuotedMessageInfo(message)
    }

    private fun updateQuotedMessageInfo(message: Message) {
        // The non-null assertions hold because callers reach here only for a message that passed
        // `isNotValidQuotedRef`: directly from `initQuotedHeader`, or later with the same bound
        // message.
        messageProvider.getMessageWithChatMessageId(message.quotedChatId!!, message.quotedMessageId!!)
            .onErrorResumeNext { throwable: Throwable ->
                if (throwable !is EmptyResultSetException) {
                    throw RuntimeException(throwable)
                } else {
                    Single.just(MessageUtils.empty().copy(existence = MessageExistence.NOT_EXISTS))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable)
                },
                onSuccess = { quotedMessage ->
                    val chatState = settings.chatStateAttachedToLifeCycle.value
                    quotedController?.bind(quotedMessage, chatState, message.quotedText)

                    quotedHeader?.isVisible = true
                    setQuotedMessageListener(quotedMessage)
                }
            ).addTo(disposables)
    }

    /**
     * The click listener is attached whenever the visibility query succeeds, whatever value it
     * emits. On error the header gets no listener.
     */
    private fun setQuotedMessageListener(quotedMessage: Message) {
        messageProvider.isMessageVisible(quotedMessage.localId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = {
                    quotedHeader?.setOnClickListener {
                        handleOnClickQuotedMessage(quotedMessage)
                    }
                }
            ).addTo(disposables)
    }

    internal fun handleOnClickQuotedMessage(quotedMessage: Message) {
        // When the quoted message cannot be scrolled to, the quoted message is fetched again and
        // the header is rebound.
        if (!scrollToQuotedMessage(quotedMessage)) {
            updateQuotedMessageInfo(message)
        }
    }

    private fun scrollToQuotedMessage(quotedMessage: Message): Boolean {
        // The message list may be null here and is passed on unchanged to `scrollToMessage` and
        // `blinkBackground`.
        return settings.chatStateAttachedToLifeCycle.value?.messages.let {
            val scrollToMessage = settings.recyclerView.scrollToMessage(quotedMessage, it)
            if (scrollToMessage) {
                // The quoted row is highlighted only after a successful scroll, using the shared
                // blink and scroll delays.
                blinkBackground(
                    quotedMessage,
                    it,
                    context,
                    settings.recyclerView.layoutManager,
                    R.color.chat_highlighted_message,
                    BLINK_DELAY,
                    SCROLL_DELAY
                )
            }
            scrollToMessage
        }
    }

    private fun isNotValidQuotedRef(message: Message): Boolean {
        return message.quotedChatId == null || message.quotedMessageId == null
    }

    private fun clearQuotedHeader() {
        quotedHeader?.isVisible = false
    }

    private fun setTime(message: Message) {
        val timestampInMs = getOrderDateTime(message)
        // Built on each call and formatted in the device's default locale, giving a 24-hour time
        // such as "14:05".
        val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        timeTv?.text = dateFormat.format(Date(timestampInMs))
    }

    private fun showMarkEditedIfNeed(message: Message) {
        // Any `replaceHindex` above zero shows the edited mark; zero or a negative value hides it.
        markEditedIv?.isVisible = message.replaceHindex > 0L
    }

    private fun setOutgoingMessageStatus(message: Message) {
        // Incoming messages never show the status icon, which stays as `clear` left it.
        if (message.isIncoming == true) {
            return
        }

        if (statusIv != null) {
            // set status code over status
            val statusCode = message.statusCode

            // A status code other than OK overrides the message status and always shows the error
            // icon.
            if (statusCode != null && MessageStatusCode.OK.statusCode != statusCode) {
                statusIv.setImageResource(R.drawable.chat_ic_msg_error_24dp)
            } else {
                // Statuses not listed below, and a null status, both fall back to the outgoing
                // icon.
                message.status?.let {
                    when (it) {
                        MessageStatus.OUTGOING -> {
                            statusIv.setImageResource(R.drawable.chat_ic_msg_outgoing_24dp)
                        }

                        MessageStatus.SENT -> {
                            statusIv.setImageResource(R.drawable.chat_ic_msg_sent_24dp)
                        }

                        MessageStatus.SEND_ERROR -> {
                            statusIv.setImageResource(R.drawable.chat_ic_msg_error_24dp)
                        }

                        MessageStatus.DELIVERED -> {
                            statusIv.setImageResource(R.drawable.chat_ic_msg_delivered_24dp)
                        }

                        MessageStatus.DELIVERY_ERROR -> {
                            statusIv.setImageResource(R.drawable.chat_ic_msg_error_24dp)
                        }

                        MessageStatus.READ -> {
                            statusIv.setImageResource(R.drawable.chat_ic_msg_read_24dp)
                        }

                        else -> statusIv.setImageResource(R.drawable.chat_ic_msg_outgoing_24dp)
                    }
                } ?: statusIv.setImageResource(R.drawable.chat_ic_msg_outgoing_24dp)
            }

            // The icon is shown only after the image is chosen, so it never appears with a
            // previous row's image.
            if (statusIv.visibility != View.VISIBLE) {
                statusIv.visibility = View.VISIBLE
            }
        }
    }

    private fun clearStatus() {
        if (statusIv == null) {
            return
        }
        if (statusIv.visibility == View.VISIBLE) {
            statusIv.visibility = View.GONE
        }
    }

    private fun setErrorMsg(message: Message) {
        if (errorMsgTv != null) {
            // set status code over status
            val statusCode = message.statusCode

            // Null, UNKNOWN and OK all count as "no error" and hide the text; any other code shows
            // a message.
            if (statusCode == null || MessageStatusCode.UNKNOWN.statusCode == statusCode || MessageStatusCode.OK.statusCode == statusCode) { // no error: hide the error message
                if (errorMsgTv.visibility == View.VISIBLE) {
                    errorMsgTv.visibility = View.GONE
                }
                return
            }

            // Each known code maps to its own string. Codes not listed fall back to the default
            // error text.
            val msg = when (statusCode) {
                MessageStatusCode.BAD_REQUEST.statusCode -> context.getString(R.string.chat_error_msg_bad_request)
                MessageStatusCode.UNAUTHORIZED.statusCode -> context.getString(
                    R.string.chat_error_msg_unable_to_process
                )

                MessageStatusCode.PAYMENT_REQUIRED.statusCode -> context.getString(
                    R.string.chat_error_msg_payment_required
                )

                MessageStatusCode.FORBIDDEN.statusCode -> context.getString(R.string.chat_error_msg_forbidden)
                MessageStatusCode.NOT_FOUND.statusCode -> context.getString(R.string.chat_error_msg_not_be_found)
                MessageStatusCode.NOT_ACCEPTABLE.statusCode -> context.getString(
                    R.string.chat_error_msg_not_acceptable
                )

                MessageStatusCode.INTERNAL_SERVER_ERROR.statusCode -> context.getString(
                    R.string.chat_error_msg_internal_server_error
                )

                MessageStatusCode.METHOD_NOT_ALLOWED.statusCode -> context.getString(
                    R.string.chat_error_msg_your_number_is_blocked
                )

                else -> context.getString(R.string.chat_error_msg_default)
            }

            errorMsgTv.text = msg

            if (errorMsgTv.visibility != View.VISIBLE) {
                errorMsgTv.visibility = View.VISIBLE
            }
        }
    }

    private fun clearErrorMsg() {
        if (errorMsgTv == null) {
            return
        }
        if (errorMsgTv.visibility == View.VISIBLE) {
            errorMsgTv.visibility = View.GONE
        }
    }

    /**
     * Resets the background to transparent so a highlight or selection color does not carry over
     * to the next bound message. Nothing happens when the layout has no root view.
     */
    private fun clearBackgroundColor() {
        val colorByTokenId = context.resources.getColorCompat(
            R.color.chat_transparent
        )

        if (rootLl != null) {
            rootLl.setBackgroundColor(colorByTokenId)
        }
    }

    /**
     * Date headers and the time label both use this one timestamp, so they always agree.
     */
    private fun getOrderDateTime(message: Message): Long = message.messageTimestamp()

    /**
     * Rounds each timestamp down to the start of its UTC day and returns the difference in
     * milliseconds, not in days. For example, 90,000,000 and 200,000,000 become 86,400,000 and
     * 172,800,000, giving 86,400,000.
     */
    private fun getDiffInDays(firstUnixTimestampInMs: Long, secondUnixTimestampInMs: Long): Long {
        val firstDay = firstUnixTimestampInMs - firstUnixTimestampInMs % 86400000L
        val secondDay = secondUnixTimestampInMs - secondUnixTimestampInMs % 86400000L
        return secondDay - firstDay
    }

    protected fun showToast(text: String) {
        processAction(ChatAction.ShowToastMessage(text = text))
    }

    protected fun showToast(stringRes: Int) {
        processAction(ChatAction.ShowToastMessage(stringRes = stringRes))
    }

    protected fun tryShowContextMenu(): Boolean {
        // On API 24 and above, the menu is anchored at the row's left edge for incoming messages
        // and at its right edge otherwise. Older versions use the default position. In
        // multiple-choice mode no menu is shown and false is returned.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isMultipleChoiceModeActive) {
            if (message.isIncoming == true) {
                itemView.showContextMenu(itemView.left.toFloat(), 0F)
            } else {
                itemView.showContextMenu(itemView.right.toFloat(), 0F)
            }
        } else {
            if (!isMultipleChoiceModeActive) itemView.showContextMenu() else false
        }
    }

    private fun setStatusRead(
        holder: MessageViewHolder
    ) {
        // Reads the holder's own message, so it needs a prior `bindTo`. An action is sent only for
        // incoming messages not yet READ, which avoids repeat requests on each attach.
        holder.message.run {
            if (isIncoming == true && MessageStatus.READ != status) {
                actionProcessor.processAction(
                    ChatAction.SetStatusRead(this)
                )
            }
        }
    }

    /**
     * Remembers the LiveData from the previous bind so its observer can be removed before the new
     * one is observed.
     */
    private var multipleChoiceModeLiveData: LiveData<Boolean>? = null

    /**
     * Entering or leaving the mode shows or hides the checkbox and clears the selection
     * background. When shown, the box starts unchecked, and if the listener is set that change is
     * reported through `boxChecking`.
     */
    private val multipleChoiceModeObserver = Observer<Boolean> { active ->
        itemCheckBox.visibility = if (active) View.VISIBLE else View.GONE
        if (itemCheckBox.visibility == View.VISIBLE) itemCheckBox.isChecked = false
        isMultipleChoiceModeActive = active
        changeItemBackgroundByCheckState(false)
    }

    /**
     * Multiple choice config method.
     */
    private fun initCheckBox(
        boxChecking: (position: Int, check: Boolean) -> Unit,
        isMultipleChoiceMode: LiveData<Boolean>
    ) {
        // The old listener is removed first, so restoring the check state below does not report a
        // change through `boxChecking`.
        itemCheckBox.setOnCheckedChangeListener(null)
        multipleChoiceModeLiveData?.removeObserver(multipleChoiceModeObserver)
        multipleChoiceModeLiveData = isMultipleChoiceMode
        // Observing a LiveData that already holds a value runs the observer when the owner is
        // started, so the checkbox can be shown and unchecked here, before the restore below.
        isMultipleChoiceMode.observe(settings.lifecycleOwner, multipleChoiceModeObserver)

        // When the row is rebound while multiple choice is active, its check state is restored
        // from its chat screen's selection.
        if (itemCheckBox.visibility == View.VISIBLE) {
            itemCheckBox.isChecked = settings.selectedMessages.contains(message)
            changeItemBackgroundByCheckState(itemCheckBox.isChecked)
        }

        itemCheckBox.setOnCheckedChangeListener { button, isChecked ->
            if (adapterPosition != RecyclerView.NO_POSITION) {
                boxChecking(adapterPosition, isChecked)
            }
            changeItemBackgroundByCheckState(isChecked)
        }
    }

    private fun changeItemBackgroundByCheckState(isChecked: Boolean) {
        if (isChecked) {
            // Selected rows get the multichoice color; the else branch gives a fully transparent
            // background.
            rootLl.setBackgroundColor(resources.getColor(R.color.ew_color_message_multichoice))
        } else {
            rootLl.setBackgroundColor(resources.getColor(R.color.ew_color_message_alpha_0))
        }
    }
}
