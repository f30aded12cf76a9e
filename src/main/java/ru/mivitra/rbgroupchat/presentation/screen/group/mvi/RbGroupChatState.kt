/*
 * Immutable form state of the group chat screen, whose defaults describe an empty new chat with no
 * avatar, error or focus.
 */
package ru.mivitra.rbgroupchat.presentation.screen.group.mvi

import ru.mivitra.rbgroupchat.model.ContactsItemModel

/**
 * Being a data class, a changed state is made with copy, so earlier state instances stay
 * unchanged.
 */
data class RbGroupChatState(
        val chatName: String = "",
        val chatDescription: String = "",
        val isFocusedChatName: Boolean = false,
        val chatAvatarUri: String? = null,
        val participants: List<ContactsItemModel> = emptyList(),
        val isChatCreating: Boolean = false,
        val isChatEditing: Boolean = false,
        val owner: List<ContactsItemModel> = emptyList(),
        val administrators: List<ContactsItemModel> = emptyList(),
        val error: Throwable? = null,
        val isFocusedChatDescription: Boolean = false
)
