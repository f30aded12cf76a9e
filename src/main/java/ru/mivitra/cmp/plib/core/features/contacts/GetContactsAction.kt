/*
 * Fetches one page of contact profiles through the plib adapter and turns the matching response
 * event into a stream of Contact objects. observe submits the request, waits for the first event
 * on the shared PublishSubject that passes byTypeAndId, applies adapterTimeout, checks the
 * response, and emits each contact in list order. When skipRegular is true, only entries flagged
 * torronor are emitted.
 */
package ru.mivitra.cmp.plib.core.features.contacts

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.mivitra.cmp.plib.api.contacts.Contact
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plib.helpers.asRidHex
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.CS_GetProfiles_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result

internal class GetContactsAction(
    private val historyIndex: Long,
    private val skipRegular: Boolean,
    requestId: Long)
    : ContactServiceActionHandler(TorronorAPI_Ind.CS_GetProfiles_Rsp, requestId) {

    /**
     * Built on first use, when request() submits it.
     */
    private val requestModel: ContactModel.Action.GetProfiles by lazy {
        ContactModel.Action.GetProfiles(historyIndex)
    }

    init {
        log("params: (skipRegular=$skipRegular, historyIndex=$historyIndex, requestId=${requestId.asRidHex})")
    }

    /**
     * The subject is subscribed only after the submit Single emits, because listen subscribes
     * inside flatMapObservable, and a PublishSubject does not replay events sent before that.
     */
    fun observe(plibEventsSource: PublishSubject<PlibEvent>): Observable<Contact> {
        return request()
                .listen(plibEventsSource)
                .adapterTimeout { requestId }
                .assertErrors()
                .processResponse()
                .logLifecycle()
    }

    private fun request(): Single<Long> {
        return plibAdapter.submitRequest(requestModel, requestId)
    }

    private fun Single<Long>.listen(plibEventsSource: PublishSubject<PlibEvent>): Observable<CS_GetProfiles_Rsp> {
        // take(1) keeps only the first matching event, so the stream completes after one response;
        // the Long from submit is ignored.
        return this.flatMapObservable {
            plibEventsSource
                    .filter(::byTypeAndId)
                    .take(1)
                    .map { event -> CS_GetProfiles_Rsp(event.rawObject) }
        }
    }

    private fun Observable<CS_GetProfiles_Rsp>.assertErrors(): Observable<CS_GetProfiles_Rsp> {
        return this.map {
            assertErrors(it.rsp)
            it
        }
    }

    fun Observable<CS_GetProfiles_Rsp>.processResponse(): Observable<Contact> {
        return this.flatMap {
            // Any code other than ok becomes an error, and its contacts are never read.
            val result = TorronorAPI_Result.swigToEnum(it.rsp)
            if (result != TorronorAPI_Result.ok) {
                return@flatMap Observable.error<Contact> {
                    TorronorException.RequestError("$serviceName: Plib error response $result").firstLog()
                }
            }
            val contacts = it.contacts
            log("$it, ${it.rsp}, last?=${it.last}, count=${contacts.size()}\n${contacts.toLog()}")
            if (contacts.size() > 0) {
                // The native list is walked by index, e.g. size 3 gives range 0,1,2 and
                // contacts[0..2] in that order.
                return@flatMap Observable.range(0, contacts.size().toInt())
                    .map { contacts[it] }
                    .doOnSubscribe { log("doOnSubscribe") }
                    // when skipRegular is set, only Torronor contacts pass
                    .filter { when {
                        // The branches amount to !skipRegular || it.torronor.
                        !skipRegular -> true
                        (skipRegular && it.torronor) -> true
                        else -> false
                    }}
                    .map { it.adapt() }
            } else {
                // An empty ok response completes without emitting any contact.
                return@flatMap Observable.empty<Contact>()
            }
        }
    }

    override val logActionName: String
        get() = "CS_GetProfiles/GetContactsAction"

}
