/*
 * Contract for looking up contact records by an msisdn string, either as a Single the caller
 * composes or through success and error callbacks.
 */
package ru.mivitra.feature.chat.domain.contact

import io.reactivex.Single
import ru.mivitra.components.coredata.dao.ContactsSearchDTO

interface ContactInteractor {
    fun loadContactByMsisdn(msisdn: String): Single<List<ContactsSearchDTO>>

    fun loadContactByMsisdn(msisdn: String, onSuccessAction: (List<ContactsSearchDTO>) -> Unit, onErrorAction: (throwable: Throwable) -> Unit)
}
