/*
 * Exposes blacklist operations as Rx types: each call submits a request through pliba, and its
 * request id goes to a handler that waits on plibEventsSource for the matching reply.
 */
package ru.mivitra.cmp.plib.core.features.blacklist

import io.reactivex.Completable
import io.reactivex.Single
import ru.mivitra.cmp.plib.core.abstractions.FeatureController

class BlacklistController : FeatureController() {
    fun getSingleList(): Single<List<String>> {
        return pliba.submitRequest(BlacklistModel.Get)
                .flatMap { requestId -> BlackListGetActionHandler(requestId).single(plibEventsSource) }
    }

    /**
     * Add and remove complete only after the reply's result code passes the handler's checks.
     */
    fun addNumber(msisdn: String): Completable {
        return pliba.submitRequest(BlacklistModel.Add(msisdn))
                .flatMapCompletable { requestId -> BlackListAddNumberActionHandler(msisdn, requestId).complete(plibEventsSource) }
    }

    fun removeNumber(msisdn: String): Completable {
        return pliba.submitRequest(BlacklistModel.Remove(msisdn))
                .flatMapCompletable { requestId -> BlackListRemoveNumberActionHandler(msisdn, requestId).complete(plibEventsSource) }
    }
}
