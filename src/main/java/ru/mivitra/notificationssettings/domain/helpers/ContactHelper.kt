/*
 * Looks up a contact by id through the contacts provider and returns its msisdn. The calling
 * thread is blocked until the lookup on the io scheduler finishes.
 */
package ru.mivitra.notificationssettings.domain.helpers

import io.reactivex.schedulers.Schedulers
import ru.mivitra.components.coredata.provider.ContactsProvider

class ContactHelper(
    private val contactsProvider: ContactsProvider
) {
    fun getContactMsisdnByContactId(contactId: Long): String? {
        return contactsProvider.getContact(contactId)
            .map {
                it.msisdn
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .blockingGet()
    }
}
