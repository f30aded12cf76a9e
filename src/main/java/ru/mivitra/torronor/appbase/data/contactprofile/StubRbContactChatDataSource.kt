/*
 * Gives each shared-files count request a random value from 0 to 99, drawn when the method is
 * called rather than on subscribe; the contact id is not used.
 */
package ru.mivitra.torronor.appbase.data.contactprofile

import io.reactivex.Single
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.provider.RbContactChatDataProvider
import java.util.Random

class StubRbContactChatDataSource : RbContactChatDataProvider {
    private val random = Random()

    override fun getChatSharedFilesCount(contactId: Long): Single<Int> {
        return Single.just(random.nextInt(100))
    }
}
