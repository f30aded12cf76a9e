/*
 * Pairs an HIndexScope with a Long value and builds one from a stored HIndexItemEntity. from
 * passes entity.id only to the Chat and custom-channel scopes, and the other scopes take no
 * argument, so the id is dropped for them.
 */
package ru.mivitra.components.coredata.provider

import ru.mivitra.components.coredata.entity.HIndexItemEntity
import ru.mivitra.components.coredata.entity.HIndexScopeType

data class HIndexItem(
    val scope: HIndexScope,
    val value: Long
) {

    companion object {
        /**
         * The when has no else branch, so it must cover every HIndexScopeType, and a new type
         * stops compilation here until it is mapped.
         */
        fun from(entity: HIndexItemEntity) =
            HIndexItem(
                scope = when (entity.scope) {
                    HIndexScopeType.CHAT -> HIndexScope.Chat(entity.id)
                    HIndexScopeType.CHATS_LIST -> HIndexScope.ChatsList
                    HIndexScopeType.CONTACTS -> HIndexScope.Contacts
                    HIndexScopeType.CALL_LOG -> HIndexScope.CallLog
                    HIndexScopeType.GENERAL_CHAT_MSG_CHANNEL -> HIndexScope.GeneralChatMsgChannel
                    HIndexScopeType.GENERAL_INCALL_CHANNEL -> HIndexScope.GeneralIncallChannel
                    HIndexScopeType.CUSTOM_CHAT_MSG_CHANNEL -> HIndexScope.CustomChatMsgChannel(entity.id)
                    HIndexScopeType.CUSTOM_INCALL_CHANNEL -> HIndexScope.CustomIncallChannel(entity.id)
                },
                value = entity.value
            )

    }
}
