/*
 * Declares a source that asynchronously counts the files shared in a contact's chat.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.domain.provider

import io.reactivex.Single

interface RbContactChatDataProvider {
    fun getChatSharedFilesCount(contactId: Long): Single<Int>
}
