/*
 * Resolves a phone number to a contact record and creates a placeholder entry when none exists.
 * The number is normalized and looked up through the contacts provider. On a
 * NoSuchElementException the provider creates a dirty contact and the lookup is repeated. The
 * caller gets the first match as a Single subscribed on the io scheduler.
 */
package ru.mivitra.torronor.appbase.viewmodel

import androidx.lifecycle.ViewModel

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import org.koin.standalone.KoinComponent

import ru.mivitra.components.coredata.dao.ContactsSearchDTO
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.torronor.appbase.utils.normalizeMsisdn

class ChatViewModel(
        private val contactsProvider: ContactsProvider
) : ViewModel(), KoinComponent {

    @Throws(IOException::class)
    fun getContactIdByMsisdn(msisdn: String): Single<ContactsSearchDTO> {
        val normalizedMsisdn = msisdn.normalizeMsisdn()

        return contactsProvider
                .getByMsisdns(listOf(normalizedMsisdn))
                .onErrorResumeNext { throwable ->
                    handleNoSuchContactException(normalizedMsisdn, throwable)
                }
                .map {
                    // An empty list makes first() throw NoSuchElementException here; that happens
                    // after onErrorResumeNext, so it reaches the subscriber as an error.
                    it.first()
                }
                .subscribeOn(Schedulers.io())
    }

    private fun handleNoSuchContactException(
            normalizedMsisdn: String,
            throwable: Throwable
    ): Single<List<ContactsSearchDTO>> {
        if (throwable is NoSuchElementException) {
            return createDirtyContacts(normalizedMsisdn)
        } else {
            // Any other error is thrown from inside the resume function, so the subscriber
            // receives an error instead of a value.
            throw RuntimeException(throwable)
        }
    }

    private fun createDirtyContacts(normalizedMsisdn: String): Single<List<ContactsSearchDTO>> {
        return contactsProvider
                .createDirtyContacts(listOf(normalizedMsisdn))
                .toSingleDefault(true)
                .flatMap {
                    contactsProvider.getByMsisdns(listOf(normalizedMsisdn))
                }
                .subscribeOn(Schedulers.io())
    }

}
