package ru.mivitra.android.components.notifications.interactors

import io.reactivex.schedulers.Schedulers
import ru.mivitra.components.coredata.provider.ContactsProvider

/**
 * Contact names for notifications, read from the local contacts.
 */
class ContactInteractor(private val contactsProvider: ContactsProvider) {

    /**
     * Blocks until the lookup ends; an unknown number gives the number itself.
     */
    fun getContactNameByMsisdn(msisdn: String): String {
        return contactsProvider.getContactNameByMsisdn(msisdn)
            .map { it.displayName }
            .onErrorReturnItem(msisdn)
            .subscribeOn(Schedulers.io())
            .blockingGet()
    }
}
