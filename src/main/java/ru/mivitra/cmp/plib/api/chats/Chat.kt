/*
 * Models a chat as a closed hierarchy. The base class holds the id, message and history indices,
 * counters, state and mute flag, and every variant overrides them. Private adds a partner msisdn,
 * and Group adds membership and descriptive fields. Deleted and Inconsistent keep only id and
 * historyIndex and pass fixed defaults to the base. State maps a backend short code by position,
 * and History is a separate three-value enum.
 */
package ru.mivitra.cmp.plib.api.chats

import ru.mivitra.cmp.plib.api.messages.ChatMessage

/**
 * Being sealed, the only subclasses are the four nested variants, so a `when` over Chat can be
 * exhaustive. The properties are open so that each data subclass can override them.
 */
sealed class Chat(
    open val id: Long,
    open val historyIndex: Long,
    open val lastMessage: ChatMessage.Content?,
    open val msgLastIndex: Long,
    open val msgStartIndex: Long,
    open val unreadCounter: Long,
    open val deletedCounter: Long,
    open val readCounter: Long,
    open val finalCounter: Long,
    open val state: State,
    open val deletedHindex: Long,
    open val readHindex: Long,
    open val finalHindex: Long,
    open val replaceHindex: Long,
    open val totalMsgCounter: Long,
    open val originalId: Long,
    open val mute: Boolean,
) {
    enum class State {
        Ok,
        UserRemoved,
        ChatDeleted,
        Unknown;

        companion object {
            fun fromBkend(value: Short): State {
                // Picks the constant by ordinal, so 0 gives Ok and 2 gives ChatDeleted. Any
                // negative value, and any value above 3, falls back to Unknown, so reordering the
                // constants changes the mapping.
                return State.values().getOrNull(value.toInt()) ?: Unknown
            }
        }
    }

    /**
     * Base arguments are passed by position, so their order must match the base constructor
     * exactly.
     */
    data class Private(
        override val id: Long,
        override val historyIndex: Long,
        override val lastMessage: ChatMessage.Content?,
        override val msgLastIndex: Long,
        override val msgStartIndex: Long,
        override val unreadCounter: Long,
        override val deletedCounter: Long,
        override val readCounter: Long,
        override val finalCounter: Long,
        override val state: State,
        override val deletedHindex: Long,
        override val readHindex: Long,
        override val finalHindex: Long,
        override val replaceHindex: Long,
        override val totalMsgCounter: Long,
        override val originalId: Long,
        override val mute: Boolean,

        val partnerMsisdn: String
    ) : Chat(id, historyIndex, lastMessage, msgLastIndex, msgStartIndex, unreadCounter, deletedCounter, readCounter, finalCounter, state, deletedHindex, readHindex ,finalHindex, replaceHindex, totalMsgCounter, originalId, mute)

    data class Group(
        override val id: Long,
        override val historyIndex: Long,
        override val lastMessage: ChatMessage.Content?,
        override val msgLastIndex: Long,
        override val msgStartIndex: Long,
        override val unreadCounter: Long,
        override val deletedCounter: Long,
        override val readCounter: Long,
        override val finalCounter: Long,
        override val state: State,
        override val deletedHindex: Long,
        override val readHindex: Long,
        override val finalHindex: Long,
        override val replaceHindex: Long,
        override val totalMsgCounter: Long,
        override val originalId: Long,
        override val mute: Boolean,

        val description: String?,
        val ownerMsisdn: String?,
        val chatAvatarId: Long,
        val name: String,
        val participantsMsisdn: List<String>,
        val adminsMsisdn: List<String>,
        val isLeft: Boolean
    ) : Chat(id, historyIndex, lastMessage, msgLastIndex, msgStartIndex, unreadCounter, deletedCounter, readCounter, finalCounter, state, deletedHindex, readHindex, finalHindex, replaceHindex, totalMsgCounter, originalId, mute)

    /**
     * The base gets a null last message, zero counters and indices, ChatDeleted state and mute set
     * to true.
     */
    data class Deleted(
        override val id: Long,
        override val historyIndex: Long
    ) : Chat(id, historyIndex, null, 0, 0, 0, 0, 0, 0, Chat.State.ChatDeleted, 0, 0, 0, 0, 0, 0, true)

    /**
     * Same defaults as Deleted except that the state is Unknown.
     */
    data class Inconsistent(
        override val id: Long,
        override val historyIndex: Long
    ) : Chat(id, historyIndex, null, 0, 0, 0, 0, 0, 0, Chat.State.Unknown, 0, 0, 0, 0, 0, 0, true)

    enum class History {
        Actual,
        Behind,
        Illegal
    }
}
