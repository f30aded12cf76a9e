/*
 * Drives the toolbar of a group chat: the subtitle is a plural participant count, the typing line
 * names the participant, and the menu depends on whether the user left and on config flags. Names
 * and ownership come from oldChatState kept by ChatToolbar, while the last shown count is cached
 * here so unchanged updates are skipped unless forced.
 */
package ru.mivitra.feature.chat.chat.toolbar

import androidx.appcompat.widget.Toolbar
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.components.coredata.dao.ContactsSearchDTO
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatAction
import ru.mivitra.feature.chat.chat.ChatFragment
import ru.mivitra.feature.chat.di.ChatComponent
import ru.mivitra.feature.chat.domain.chat.UserChatAction

internal class GroupChatToolbar(fragment: ChatFragment, toolbar: Toolbar) : ChatToolbar(fragment, toolbar), KoinComponent {

    /**
     * Resolved lazily through Koin on first access, so the config must be registered before
     * createMenu or the leave action reads it.
     */
    internal val config: ChatComponent.Config by inject()

    private var oldParticipantsCount: Int? = null

    override fun setSubtitleByChatInfo(chatInfo: ChatInfo, forceUpdate: Boolean) {
        val newParticipantsCount: Int = chatInfo.participantsCount + 1 // плюс текущий пользователь
        if (!forceUpdate && isSameParticipantsCount(newParticipantsCount)) {
            return
        }

        oldParticipantsCount = newParticipantsCount
        // Example: participantsCount 4 gives 5, which selects the plural form for 5 and is also
        // the number formatted into it.
        val subtitle: String = fragment.resources.getQuantityString(
                R.plurals.chat_toolbar_sub_title_participants_pattern,
                newParticipantsCount,
                newParticipantsCount)
        subtitleTv.text = subtitle
        showSubtitle()
    }

    override fun setTypingSubtitle(action: UserChatAction) {
        // Falls back to the plain typing text when there is no state, the user is missing from the
        // participant map, or the name is blank.
        val groupParticipant: ContactsSearchDTO? = oldChatState?.groupParticipants?.get(action.userId)
        val groupParticipantName: String? = groupParticipant?.displayName
        if (groupParticipantName.isNullOrBlank()) {
            subtitleTv.setText(R.string.chat_typing_dots)
        } else {
            subtitleTv.text = fragment.getString(R.string.chat_typing_dots_pattern, groupParticipantName)
        }
    }

    override fun createMenu(chatInfo: ChatInfo) {
        toolbar.apply {
            // Cleared first so repeated calls replace the items instead of adding to them; a left
            // chat takes precedence over the search flag.
            menu.clear()
            when {
                chatInfo.isLeaved -> inflateMenu(R.menu.chat_toolbar_menu_group_leaved)
                isSearchAllowed() -> inflateMenu(R.menu.chat_toolbar_menu_group_search)
                else -> inflateMenu(R.menu.chat_toolbar_menu_group)

            }
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.profile -> processAction(ChatAction.OpenProfile)
                    R.id.leave_group_and_delete_chat -> {
                        // Direct leave applies when role mode is off, the user is not the owner,
                        // or no one else remains; otherwise an owner with other participants is
                        // asked to transfer rights first.
                        if (!isRolebaseAllowed() ||
                                !isCurrentUserOwner() ||
                                isParticipantsEmpty()) {
                            processAction(ChatAction.RequestLeaveGroupAndDeleteChat)
                        } else {
                            processAction(ChatAction.RequestTransferRights)
                        }
                    }
                    R.id.search -> processAction(ChatAction.RequestSearchByChat)
                    else -> return@setOnMenuItemClickListener false
                }
                true
            }
        }
    }

    override val defaultAvatarRes: Int = R.drawable.chat_avatar_group_stub

    private fun isCurrentUserOwner(): Boolean =
            oldChatState?.chatInfo?.ownerMsisdn == oldChatState?.sessionInfo?.msisdn

    /**
     * participantsCount excludes the current user, so zero means the user is alone; a missing
     * state yields false.
     */
    private fun isParticipantsEmpty(): Boolean =
        oldChatState?.chatInfo?.participantsCount == 0

    private fun isSameParticipantsCount(newParticipantsCount: Int) : Boolean =
        oldParticipantsCount == newParticipantsCount

    private fun isSearchAllowed(): Boolean =
            config.enableSearchMessage

    private fun isRolebaseAllowed() : Boolean =
        config.enableRoleBasedMode
}
