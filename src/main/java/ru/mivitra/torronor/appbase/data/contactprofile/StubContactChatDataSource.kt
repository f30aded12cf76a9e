/*
 * Answers every shared-files count request with a random value from 0 to 99, whatever the contact
 * id.
 */
package ru.mivitra.torronor.appbase.data.contactprofile

import io.reactivex.Single
import ru.mivitra.contactprofile.domain.provider.ContactChatDataProvider
import java.util.Random

class StubContactChatDataSource : ContactChatDataProvider {
    private val random = Random()

    override fun getChatSharedFilesCount(contactId: Long): Single<Int> {
        return Single.just(random.nextInt(100))
    }
}
