/*
 * Wraps the contact and registrar services so that every returned stream subscribes on RxJava's io
 * scheduler. Blocking and unblocking go to the contact service's blacklist, and presence and
 * status streams come from the registrar service. Callers still pick their own observeOn thread
 * for results.
 */
package ru.mivitra.component.domain.interactor.user

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.status.OnlineStatus
import ru.mivitra.cmp.plib.api.status.UserStatus

internal class DefaultUserInteractor(
    private val contactService: TorronorBackend.ContactService,
    private val registrarService: TorronorBackend.RegistrarService
) : UserInteractor {
    /**
     * subscribeOn moves only the subscription and the upstream work it starts onto io, so UI code
     * must switch threads itself.
     */
    override fun blockUser(userId: String): Completable =
        contactService.blacklistAdd(userId).subscribeOn(Schedulers.io())

    override fun unblockUser(userId: String): Completable =
        contactService.blacklistRemove(userId).subscribeOn(Schedulers.io())

    override fun observeOnlineStatus(msisdn: String): Observable<OnlineStatus> =
        registrarService.observeOnlineStatus(msisdn).subscribeOn(Schedulers.io())

    override fun observeStatus(msisdn: String): Observable<UserStatus> {
        return registrarService.observeUserStatus(msisdn).subscribeOn(Schedulers.io())
    }

}
