/*
 * Records a finished call in the call log, then makes sure the other party's number is known as a
 * contact. saveCall works out the duration and the missed flag from CallInfo, writes the entry
 * through CallLogProvider, then chains saveCallee. saveCallee looks the number up locally and
 * sends a new regular contact to the backend only when no match is found. Errors in either stage
 * are logged and turned into completion, and the chain is subscribed on the io scheduler.
 */
package ru.mivitra.calllib.calllog

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.mivitra.calllib.call.CallInfo
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.contacts.Contact
import ru.mivitra.components.coredata.entity.CallChannel
import ru.mivitra.components.coredata.entity.CallDirection
import ru.mivitra.components.coredata.entity.MediaType
import ru.mivitra.components.coredata.provider.CallLogProvider
import ru.mivitra.components.coredata.provider.ContactsProvider
import timber.log.Timber

internal class CallLogWriter(private val callLogProvider: CallLogProvider,
                             private val contactsProvider: ContactsProvider,
                             private val contactsService: TorronorBackend.ContactService,) {

    companion object {
        private const val TAG = "SIP_CALL.WriteLog"
    }

    fun saveCall(callInfo: CallInfo): Disposable {
        Timber.tag(TAG).d("Saving call to call log $callInfo")
        // Without a call id nothing is written, and an immediately finishing subscription is
        // returned so callers still get a Disposable.
        if (callInfo.callId == null) {
            return Observable.just(true).subscribe()
        }
        // A zero confirmedTimestamp means the call was never confirmed, so the duration is 0; a
        // call confirmed at 1000 and saved at 6000 gets 5000 ms.
        val duration =
                if (callInfo.confirmedTimestamp == 0L) 0L
                else System.currentTimeMillis() - callInfo.confirmedTimestamp
        val callee = callInfo.callee!!
        // The entry is marked missed when it is incoming with zero duration and was not answered
        // on another client, or when another client declined it, whatever its direction.
        return callLogProvider.addCall(
                callInfo.callId!!,
                callee,
                if (callInfo.isIncoming) CallDirection.INCOMING else CallDirection.OUTGOING,
                if(callInfo.isVideo) MediaType.VIDEO else MediaType.AUDIO,
                (callInfo.isIncoming && duration == 0L && !callInfo.isAnsweredOnAnotherClient) || callInfo.isDeclinedByAnotherClient,
                if (callInfo.isGsm) CallChannel.GSM else CallChannel.IP,
                callInfo.startTimestamp,
                duration)
                .doOnComplete { Timber.tag(TAG).d("Saved call info") }
                .doOnError { Timber.tag(TAG).e(it, "Exception while saving call info") }
                .onErrorComplete()
                .andThen(saveCallee(callee))
                .subscribeOn(Schedulers.io()).subscribe()
    }

    private fun saveCallee(msisdn: String): Completable {
        return contactsProvider.getByMsisdns(listOf(msisdn))
                .doOnSuccess { Timber.tag(TAG).v("Msisdn answer size: " + it.size) }
                .flatMapCompletable {
                    // The single result of the contact send is discarded, so only its success or
                    // failure carries on down the chain.
                    if (it.isEmpty()) {
                        contactsService.contactsSendSingle(Contact.Regular(msisdn)).ignoreElement()
                    } else Completable.complete()
                }
                .doOnError { Timber.tag(TAG).v(it, "getByMsisdns request error") }
                .doOnComplete { Timber.tag(TAG).v("getByMsisdns request completed") }
                .onErrorComplete()
    }
}
