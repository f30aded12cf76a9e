/*
 * Copies the state with the String-keyed participant map replaced whole, so null clears
 * groupParticipants instead of merging entries.
 */
package ru.mivitra.feature.chat.chat

import ru.mivitra.components.coredata.dao.ContactsSearchDTO

internal object AddGroupParticipantsAsStateSource : (ChatState, Map<String, ContactsSearchDTO>?) -> ChatState {
    override fun invoke(currentState: ChatState, participants: Map<String, ContactsSearchDTO>?): ChatState {
        return currentState.copy(groupParticipants = participants)
    }
}
