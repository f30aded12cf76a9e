/*
 * Pairs an HIndexScopeType with an id: the object scopes always pass 0 as the id, while Chat and
 * both custom channel scopes take the id from their caller.
 */
package ru.mivitra.components.coredata.provider

import ru.mivitra.components.coredata.entity.HIndexScopeType

sealed class HIndexScope private constructor(val type: HIndexScopeType, val id: Long) {
    object Contacts : HIndexScope(HIndexScopeType.CONTACTS, 0)

    object ChatsList : HIndexScope(HIndexScopeType.CHATS_LIST, 0)

    /**
     * A plain class, not a data class, so two Chat(5) instances are not equal; to compare scopes,
     * compare type and id.
     */
    class Chat(id: Long) : HIndexScope(HIndexScopeType.CHAT, id)

    object CallLog : HIndexScope(HIndexScopeType.CALL_LOG, 0)

    object GeneralChatMsgChannel : HIndexScope(HIndexScopeType.GENERAL_CHAT_MSG_CHANNEL, 0)

    object GeneralIncallChannel : HIndexScope(HIndexScopeType.GENERAL_INCALL_CHANNEL, 0)

    class CustomChatMsgChannel(id: Long) : HIndexScope(HIndexScopeType.CUSTOM_CHAT_MSG_CHANNEL, id)

    class CustomIncallChannel(id: Long) : HIndexScope(HIndexScopeType.CUSTOM_INCALL_CHANNEL, id)
}
