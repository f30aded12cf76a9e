/*
 * Both lookups log the input, pass it through normalizeMsisdn and query ContactsProvider with a
 * one-element list, subscribing on the IO scheduler. The first returns the Single for the caller
 * to subscribe to and observe. The second subscribes at once, moves delivery to the Android main
 * thread and hands the result to the given callbacks.
 */
package ru.mivitra.feature.chat.domain.contact

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.mivitra.components.coredata.dao.ContactsSearchDTO
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.feature.chat.utils.normalizeMsisdn
import timber.log.Timber

class ContactInteractorImpl(private val contactsProvider: ContactsProvider) : ContactInteractor {

    override fun loadContactByMsisdn(msisdn: String): Single<List<ContactsSearchDTO>> {
        Timber.d("loadContactByMsisdn(msisdn = $msisdn)")

        val normalizedMsisdn = msisdn.normalizeMsisdn()

        // No observeOn is applied, so downstream operators run on whatever thread emits the result
        // unless the caller adds its own.
        return contactsProvider
            .getByMsisdns(arrayListOf(normalizedMsisdn))
            .subscribeOn(Schedulers.io())
    }

    override fun loadContactByMsisdn(
        msisdn: String,
        onSuccessAction: (List<ContactsSearchDTO>) -> Unit,
        onErrorAction: (throwable: Throwable) -> Unit
    ) {
        Timber.d("loadContactByMsisdn(msisdn = $msisdn)")

        val normalizedMsisdn = msisdn.normalizeMsisdn()

        // Subscription starts at the call itself. Because the source is a Single, at most one of
        // onSuccessAction or onErrorAction runs, and it runs on the main thread.
        contactsProvider
            .getByMsisdns(arrayListOf(normalizedMsisdn))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = onSuccessAction,
                onError = onErrorAction
            )
    }
}
