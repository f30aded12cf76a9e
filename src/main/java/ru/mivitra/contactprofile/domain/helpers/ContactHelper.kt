/*
 * Looks up a contact's msisdn by id and blocks the calling thread until the provider answers.
 */
package ru.mivitra.contactprofile.domain.helpers

import io.reactivex.schedulers.Schedulers
import ru.mivitra.components.coredata.provider.ContactsProvider

internal class ContactHelper(private val contactsProvider: ContactsProvider) {

    fun getContactMsisdnByContactId(contactId: Long): String? {
        // The subscription work runs on the io scheduler while the caller waits.
        return contactsProvider.getContact(contactId)
            .map { contact -> contact.msisdn }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .blockingGet()
    }

}
