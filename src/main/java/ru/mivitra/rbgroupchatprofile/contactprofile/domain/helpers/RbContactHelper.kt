/*
 * Looks up a contact's msisdn by id and blocks the calling thread until the provider answers.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.domain.helpers

import io.reactivex.schedulers.Schedulers
import ru.mivitra.components.coredata.provider.ContactsProvider

class RbContactHelper(
    private val contactsProvider: ContactsProvider
) {
    fun getContactMsisdnByContactId(contactId: Long): String {
        // A null msisdn becomes an empty string; blockingGet rethrows any error from the provider.
        return contactsProvider.getContact(contactId)
            .map { it.msisdn.orEmpty() }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .blockingGet()
    }
}
