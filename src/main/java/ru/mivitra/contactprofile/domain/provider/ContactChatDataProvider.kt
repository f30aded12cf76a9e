package ru.mivitra.contactprofile.domain.provider

import io.reactivex.Single

/**
 * Source of data for the chat with a contact or a group.
 */
interface ContactChatDataProvider {
    /**
     * Emits the number of files shared in the chat once.
     */
    fun getChatSharedFilesCount(contactId: Long): Single<Int>
}
