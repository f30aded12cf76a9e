/*
 * Waits for the contact service GetMe response tagged with a given request id and turns it into
 * the account profile. observe filters the event stream with byTypeAndId, takes the first match,
 * wraps its raw object as CS_GetMe_Rsp and passes it through assertErrors before processResponse
 * reads the result code. On ok the converted account info is stored in SessionModel and only its
 * profile part is emitted; every other code becomes a RequestError.
 */
package ru.mivitra.cmp.plib.core.features.contacts

import io.reactivex.Observable
import io.reactivex.Single

import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.api.session.Account
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.CS_GetMe_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result

import timber.log.Timber

internal class GetAccountProfileAction(urid: Long) :
        ContactServiceActionHandler(TorronorAPI_Ind.CS_GetMe_Rsp, urid) {

    /**
     * If the event stream completes before a matching event arrives, firstOrError fails the Single
     * with NoSuchElementException.
     */
    fun observe(events: Observable<PlibEvent>): Single<Account.Profile> =
            events
                    .filter(::byTypeAndId)
                    .firstOrError()
                    .map { event -> CS_GetMe_Rsp(event.rawObject) }
                    .map {
                        // Anything thrown here reaches the subscriber as the Single's error and
                        // skips processResponse.
                        assertErrors(it.rsp)
                        it
                    }
                    .flatMap(::processResponse)

    private fun processResponse(rsp: CS_GetMe_Rsp): Single<Account.Profile> {
        Timber.tag("PLIB/RX").d("CS_GetMe_Rsp: ${rsp.rsp}, name:${rsp.contact.name} (${rsp.contact.fname}/${rsp.contact.lname}), avatar: (${rsp.contact.avatar})")
        Timber.tag("PLIB/RX").d("CS_GetMe_Rsp: phones:${rsp.contact.phones.toList()}")
        Timber.tag("PLIB/RX").d("CS_GetMe_Rsp: emails:${rsp.contact.email.toList()}")
        Timber.tag("PLIB/RX").d("CS_GetMe_Rsp: org: ${rsp.contact.organization.department} ${rsp.contact.organization.position}")
        val result = TorronorAPI_Result.swigToEnum(rsp.rsp)
        return when (result) {
            TorronorAPI_Result.ok -> {
                val profile = rsp.toAccountInfo()
                SessionModel.accountInfo = profile
                Single.just(profile.profile)
            }
            TorronorAPI_Result.not_found -> Single.error(TorronorException.RequestError("Account profile doesn't exist").firstLog())

            else -> Single.error(TorronorException.RequestError("Unexpected error from Contact Service ${rsp.rsp} ($result)").firstLog())
        }
    }

}
