/*
 * Binds a chat screen's Toolbar to ChatState. Each state passed to updateState refreshes the
 * title, avatar, menu and subtitle. Clicks on the toolbar, navigation button and menu become
 * ChatAction calls on the fragment. Subclasses supply the menu, subtitle rules and default avatar
 * through the open hooks. A typing-start event shows a typing subtitle and schedules a main-thread
 * reset three minutes later, and clear cancels that pending reset.
 */
package ru.mivitra.feature.chat.chat.toolbar

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatAction
import ru.mivitra.feature.chat.chat.ChatFragment
import ru.mivitra.feature.chat.chat.ChatState
import ru.mivitra.feature.chat.common.SingleEvent
import ru.mivitra.feature.chat.domain.chat.UserChatAction
import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import ru.mivitra.shared.android.utils.setOnClick

abstract class ChatToolbar(
    protected val fragment: ChatFragment,
    protected val toolbar: Toolbar
) {

    protected val titleTv: AppCompatTextView = toolbar.findViewById<AppCompatTextView>(R.id.title_tv)
    protected val subtitleTv: AppCompatTextView = toolbar.findViewById<AppCompatTextView>(R.id.sub_title_tv)
    private val avatarIv = toolbar.findViewById<AppCompatImageView>(R.id.avatar_iv)

    /**
     * Built lazily because defaultAvatarRes is an abstract property that a subclass initializes
     * only after this base constructor runs, so reading it eagerly here would see the unset value.
     */
    private val avatarLoader: AvatarLoader by lazy {
        val fadeAnimDuration = fragment.resources.getInteger(R.integer.chat_anim_duration_in_ms)
        val glideRequestManager = Glide.with(fragment)

        AvatarLoader(avatarIv)
            .setPlaceholderRes(defaultAvatarRes)
            .setTextColor(Color.WHITE)
            .setBackgroundColorRes(R.color.chat_colorPrimary)
            .setFadeEnabled(true)
            .setFadeAnimDuration(fadeAnimDuration)
            .setGlideRequestManager(glideRequestManager)
    }

    /**
     * Last applied info and state; setPreviousSubtitle replays them to restore the subtitle once
     * typing ends.
     */
    protected var oldChatInfo: ChatInfo? = null
    protected var oldChatState: ChatState? = null

    protected var isTorronorChat: Boolean = false
    protected var isTyping: Boolean = false

    private val handler = Handler(Looper.getMainLooper())

    // Resets the typing state if no stop event arrives in time
    private val typingTask = Runnable { handleActionTypingStop() }

    init {
        initNavigationBtn()
        setClickListener {
            processAction(ChatAction.OpenProfile)
        }
    }

    fun updateState(state: ChatState) {
        // A null chatInfo leaves the header as it was.
        state.chatInfo?.let { chatInfo ->
            if (!isSameChatInfo(chatInfo)) {
                setTitle(chatInfo)
                setSubtitleByChatInfo(chatInfo)
                createMenu(chatInfo)
                setAvatar(chatInfo)
                oldChatInfo = chatInfo
            }
        }
        isTorronorChat = state.isTorronorChat
        // The typing event is handled before the subtitle hook runs and before oldChatState is
        // replaced, so a typing stop first restores the subtitle from the previous state and the
        // next line then applies the new one.
        state.userChatAction?.let { processUserChatAction(it) }
        setSubtitleByChatState(state)
        oldChatState = state
    }

    fun clear() {
        stopTypingStateTask()
    }

    protected open fun createMenu(chatInfo: ChatInfo) = Unit

    protected fun processAction(action: ChatAction) {
        fragment.processAction(action)
    }

    protected open fun setTitle(chatInfo: ChatInfo) {
        titleTv.text = chatInfo.chatTitle
    }

    protected open fun setSubtitleByChatInfo(chatInfo: ChatInfo, forceUpdate: Boolean = false) = Unit

    protected open fun setSubtitleByChatState(chatState: ChatState, forceUpdate: Boolean = false) = Unit

    protected fun showSubtitle() {
        if (subtitleTv.visibility != View.VISIBLE) {
            subtitleTv.visibility = View.VISIBLE
        }
    }

    protected fun hideSubtitle() {
        if (subtitleTv.visibility == View.VISIBLE) {
            subtitleTv.visibility = View.GONE
        }
    }

    protected open fun setTypingSubtitle(action: UserChatAction) = Unit

    protected abstract val defaultAvatarRes: Int

    /**
     * Reference identity: an equal but newly built ChatInfo still counts as changed and redraws
     * title, menu and avatar.
     */
    private fun isSameChatInfo(chatInfo: ChatInfo) = oldChatInfo === chatInfo

    private fun setAvatar(chatInfo: ChatInfo) {
        avatarLoader
            .setImageUri(chatInfo.avatarUri)
            .setText(chatInfo.chatTitle, true)
            .load()
    }

    private fun processUserChatAction(action: SingleEvent<UserChatAction>) {
        // The block returns true for every action kind, including those ignored by the else
        // branch.
        action.peekIfNotHandled {
            when (action.content.action) {
                UserChatAction.Action.TYPING_START -> handleActionTypingStart(action.content)
                UserChatAction.Action.TYPING_STOP,
                UserChatAction.Action.NONE -> handleActionTypingStop()
                else -> Unit
            }
            true
        }
    }

    private fun handleActionTypingStart(userChatAction: UserChatAction) {
        isTyping = true
        setTypingSubtitle(userChatAction)
        // Each typing start restarts the countdown, so the typing subtitle stays until a stop
        // event arrives or the delay passes with no new start.
        startTypingTask()
    }

    private fun handleActionTypingStop() {
        isTyping = false
        setPreviousSubtitle()
    }

    private fun startTypingTask() {
        // Removing first keeps at most one pending reset queued on the handler.
        handler.removeCallbacks(typingTask)
        handler.postDelayed(typingTask, DELAY_ACTION_TYPING_STOP)
    }

    private fun stopTypingStateTask() {
        handler.removeCallbacks(typingTask)
    }

    private fun setPreviousSubtitle() {
        // Both hooks are forced so a subclass redraws even when its cached text matches; state is
        // applied before info, so a subclass that uses both ends with the info version.
        oldChatState?.let { setSubtitleByChatState(it, forceUpdate = true) }
        oldChatInfo?.let { setSubtitleByChatInfo(it, forceUpdate = true) }
    }

    private fun initNavigationBtn() {
        toolbar.setNavigationIcon(R.drawable.chat_ic_arrow_back_white_24dp)
        toolbar.setNavigationContentDescription(R.string.chat_toolbar_navigation_btn_description)
        toolbar.setNavigationOnClickListener {
            processAction(ChatAction.NavigateToUp)
        }
    }

    private fun setClickListener(listener: () -> Unit) {
        toolbar.setOnClick { listener() }
    }

    companion object {
        /**
         * 180_000 ms is three minutes.
         */
        private const val DELAY_ACTION_TYPING_STOP = 180_000L
    }
}
