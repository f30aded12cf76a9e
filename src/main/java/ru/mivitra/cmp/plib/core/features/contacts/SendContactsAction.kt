/*
 * Sends a list of regular contacts as a put-contacts request and turns the matching response event
 * into profiles. The Maybe chain submits the request through the adapter and waits on the shared
 * event subject for the first matching event. It then logs that event, applies the adapter timeout
 * and checks the result code. Finally it expands the returned entries into profiles and gathers
 * them into a ProfilesList. An empty input list skips the request and completes without a value.
 */
package ru.mivitra.cmp.plib.core.features.contacts

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.mivitra.cmp.plib.api.contacts.Contact
import ru.mivitra.cmp.plib.api.contacts.ProfilesList
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plib.helpers.asRidHex
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.CS_PutContacts_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result

internal class SendContactsAction(
        private val contacts: MutableList<Contact.Regular>,
        requestId: Long) :
        ContactServiceActionHandler(
                TorronorAPI_Ind.CS_PutContacts_Rsp,
                requestId) {

    init {
        log("params: (contacts=${contacts}, requestId=${requestId.asRidHex})")
    }

    fun maybe(events: PublishSubject<PlibEvent>): Maybe<ProfilesList> {
        if (contacts.isEmpty()) {
            return Maybe.empty()
        } else {
            // The order matters: the timeout covers the wait for the event, and assertErrors
            // throws on a non-ok code before processResponse runs.
            return request()
                    .listen(events)
                    .logResponse()
                    .adapterTimeout { requestId }
                    .assertErrors()
                    .processResponse()
                    .toProfilesList()
                    .logLifecycle()
        }
    }

    /**
     * Runs the parent check first, then throws a RequestError for any result other than ok, so a
     * failed response ends the stream as an error.
     */
    override fun assertErrors(rsp: Int) {
        super.assertErrors(rsp)
        when (rsp.toInd) {
            TorronorAPI_Result.ok -> return
            else -> throw TorronorException.RequestError("$serviceName: Error [${rspToLog(rsp)}] on put contacts action.")
                    .firstLog()
        }
    }

    /**
     * Applies the check above to each response inside map, so the thrown exception becomes an
     * error signal in the stream.
     */
    private fun Observable<CS_PutContacts_Rsp>.assertErrors(): Observable<CS_PutContacts_Rsp> {
        return this.map {
            assertErrors(it.rsp)
            it
        }
    }

    private fun request(): Single<Long> {
        return plibAdapter.submitRequest(
                ContactModel.Action.SendList(contacts),
                requestId)
    }

    /**
     * Subscribes to the event subject only after the submit Single emits. It keeps the first event
     * that byTypeAndId accepts and wraps its raw object as a response, and take(1) then completes
     * the stream.
     */
    private fun Single<Long>.listen(plibEventsSource: PublishSubject<PlibEvent>): Observable<CS_PutContacts_Rsp> {
        return this.flatMapObservable {
            plibEventsSource
                    .filter(this@SendContactsAction::byTypeAndId)
                    .take(1)
                    .map { event -> CS_PutContacts_Rsp(event.rawObject) }
        }
    }

    private fun Observable<CS_PutContacts_Rsp>.logResponse(): Observable<CS_PutContacts_Rsp> {
        return this.doOnNext {
            val rsp = rspToLog(it.rsp)
            val contacts = it.contacts
            log("response: (rsp=$rsp, contacts=${contacts.toLog()}")
        }
    }

    /**
     * For an ok result, entries are read by index from 0 up to size minus one, so a size of 3
     * reads indices 0, 1 and 2. A size of zero gives an empty stream, and any other result code
     * becomes an error.
     */
    private fun Observable<CS_PutContacts_Rsp>.processResponse(): Observable<Contact.Profile> {
        return this.flatMap {
            val rspInd = it.rsp.toInd
            when (rspInd) {
                TorronorAPI_Result.ok -> {
                    val contacts = it.contacts
                    if (contacts.size() > 0L) {
                        // Only entries with the torronor flag set are adapted to profiles, and
                        // all others are dropped.
                        Observable
                                .range(0, contacts.size().toInt())
                                .map { index -> contacts.get(index) }
                                .doOnNext {
                                    logi("item num=${it.num} torronor=${it.torronor} ")
                                }
                                .filter { it.torronor }
                                .map { it.adapt() as Contact.Profile }
                    } else {
                        return@flatMap Observable.empty<Contact.Profile>()
                    }
                }
                else -> Observable.error<Contact.Profile>({
                    TorronorException.RequestError("$serviceName: Plib error response $rspInd on PutContacts action")
                })
            }
        }
    }

    override val logActionName: String get() {
        return "CS_PutContacts/SendContactsAction"
    }
}
