/*
 * Adapts the shared chat toolbar for bot chats. It shows a menu with only a delete-chat entry and
 * a private-chat stub avatar. The subtitle comes only from the state's user status text, which is
 * cached so the view changes only on new text or a forced update.
 */
package ru.mivitra.feature.chat.chat.toolbar

import androidx.appcompat.widget.Toolbar
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatAction
import ru.mivitra.feature.chat.chat.ChatFragment
import ru.mivitra.feature.chat.chat.ChatState

class BotChatToolbar(
    fragment: ChatFragment,
    toolbar: Toolbar,
) : ChatToolbar(fragment, toolbar) {

    private var oldUserStatusText: String? = null

    override fun createMenu(chatInfo: ChatInfo) {
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.chat_toolbar_menu_bot)
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.delete_chat -> {
                    processAction(ChatAction.RequestDeleteChat)
                    true
                }
                else -> false
            }
        }
    }

    override fun setSubtitleByChatState(chatState: ChatState, forceUpdate: Boolean) {
        val userStatusText = chatState.userStatusText
        // forceUpdate is true when the base class restores the subtitle after typing stops, so the
        // view is redrawn even if the cached text is unchanged.
        if (forceUpdate || !isSameUserTextOnlineStatus(userStatusText)) {
            oldUserStatusText = userStatusText
            setUserStatusText(userStatusText)
        }
    }

    private fun setUserStatusText(userStatusText: String?) {
        // Null, empty or whitespace-only text hides the subtitle instead of showing a blank line.
        if (userStatusText.isNullOrBlank()) {
            hideSubtitle()
        } else {
            subtitleTv.text = userStatusText
            showSubtitle()
        }
    }

    /**
     * Plain equality, so two nulls in a row also count as unchanged.
     */
    private fun isSameUserTextOnlineStatus(userStatusText: String?) =
        oldUserStatusText == userStatusText

    override val defaultAvatarRes = R.drawable.chat_avatar_private_stub
}
