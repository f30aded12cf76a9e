/*
 * Drives the toolbar of a one-to-one chat: the subtitle mirrors the status text from ChatState,
 * switches to a typing line, and the menu offers call, delete and optionally search. A main-thread
 * runnable re-applies the cached status text every 60 seconds, started and stopped with the
 * fragment view lifecycle, and it leaves the subtitle alone while isTyping is set.
 * oldUserStatusText is shared by both paths: setSubtitleByChatState writes it and the periodic
 * task reads it.
 */
package ru.mivitra.feature.chat.chat.toolbar

import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import org.koin.standalone.KoinComponent
import org.koin.standalone.get
import ru.mivitra.cmp.plib.api.status.UserStatusValue
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatAction
import ru.mivitra.feature.chat.chat.ChatFragment
import ru.mivitra.feature.chat.chat.ChatState
import ru.mivitra.feature.chat.common.executeTaskOnViewLifecycleEvent
import ru.mivitra.feature.chat.di.ChatComponent
import ru.mivitra.feature.chat.domain.chat.UserChatAction

internal class PrivateChatToolbar(fragment: ChatFragment, toolbar: Toolbar) : ChatToolbar(fragment, toolbar), KoinComponent {

    private val userStatuses: Map<UserStatusValue, Int> = mapOf(UserStatusValue.BUSY to R.string.chat_user_status_busy,
                                                                UserStatusValue.DND to R.string.chat_user_status_dnd,
                                                                UserStatusValue.NOT_AT_WORK to R.string.chat_user_status_naw,
                                                                UserStatusValue.OUT_OF_PLACE to R.string.chat_user_status_oop)

    private var oldUserStatusText: String? = null

    private var periodicallyUpdateUserOnlineStatusTask: PeriodicallyUpdateUserOnlineStatusTask = PeriodicallyUpdateUserOnlineStatusTask()

    init {
        // Runs in the constructor so the periodic task is registered with the fragment's view
        // lifecycle before any subtitle is set.
        initFragment()
    }

    override fun setSubtitleByChatState(chatState: ChatState, forceUpdate: Boolean) {
        val userStatusText = chatState.userStatusText
        // A blank status hides the subtitle and is cached before returning, so a later non-blank
        // text is shown again.
        if (userStatusText.isNullOrBlank()) {
            oldUserStatusText = userStatusText
            hideSubtitle()
            return
        }
        // An unchanged non-blank text is not rendered again unless forceUpdate is set.
        if (!forceUpdate && isSameUserStatusText(userStatusText)) {
            return
        }

        oldUserStatusText = userStatusText
        subtitleTv.text = userStatusText
        showSubtitle()
    }

    override fun setTypingSubtitle(action: UserChatAction) {
        // The action's user is not used; the generic typing text is always shown.
        subtitleTv.setText(R.string.chat_typing_dots)
    }

    override fun createMenu(chatInfo: ChatInfo) {
        toolbar.apply {
            menu.clear()
            if (isSearchAllowed()) {
                inflateMenu(R.menu.chat_toolbar_menu_private_unblocked_search)
            } else {
                inflateMenu(R.menu.chat_toolbar_menu_private_unblocked)
            }

            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.make_call -> processAction(ChatAction.RequestMakeCall(isTorronorChat))
                    R.id.delete_chat -> processAction(ChatAction.RequestDeleteChat)
                    R.id.search -> processAction(ChatAction.RequestSearchByChat)
                    else -> return@setOnMenuItemClickListener false
                }
                // Reached only for the three handled ids; any other id returns false so the click
                // is left unhandled.
                true
            }
        }
    }

    override val defaultAvatarRes: Int = R.drawable.chat_avatar_private_stub

    private fun initFragment() {
        fragment.executeTaskOnViewLifecycleEvent(
                onStartTask = { periodicallyUpdateUserOnlineStatusTask.start() },
                onStopTask = { periodicallyUpdateUserOnlineStatusTask.stop() })
    }

    private fun isSameUserStatusText(newUserStatusText: String?) : Boolean =
        oldUserStatusText == newUserStatusText

    private fun setUserStatusText(userStatusText: String?) {
        // Skipped while typing so the periodic refresh does not overwrite the typing text; unlike
        // setSubtitleByChatState it neither updates the cache nor calls showSubtitle.
        if (isTyping) return

        if (userStatusText.isNullOrBlank()) {
            hideSubtitle()
        } else {
            subtitleTv.text = userStatusText
        }
    }

    private fun isSearchAllowed() : Boolean =
            get<ChatComponent.Config>().enableSearchMessage

    /**
     * Задача обновления онлайн статуса каждую минуту
     */
    private inner class PeriodicallyUpdateUserOnlineStatusTask(private val mainHandler: Handler = Handler(Looper.getMainLooper())) : Runnable {

        /**
         * Runs on the main looper, so it may touch subtitleTv directly.
         */
        override fun run() {
            setUserStatusText(oldUserStatusText)

            // Re-posting from run keeps a one-minute chain going until stop removes it.
            start()
        }

        /**
         * @return `true` при успешном добавлении задачи в мейн-поток
         */
        fun start(): Boolean = mainHandler.postDelayed(this, 60_000)

        /**
         * removeCallbacks drops every pending post of this runnable, so the chain ends even if
         * start was called more than once.
         */
        fun stop() {
            mainHandler.removeCallbacks(this)
        }
    }
}
