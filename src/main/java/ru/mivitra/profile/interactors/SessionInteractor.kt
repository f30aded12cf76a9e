/*
 * Pairs the locally stored session info with the account profile fetched from the backend.
 */
package ru.mivitra.profile.interactors

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.session.Account
import ru.mivitra.components.coredata.entity.SessionInfo
import ru.mivitra.components.coredata.provider.UserSessionProvider

class SessionInteractor(
    private val backend: TorronorBackend.RegistrarService,
    private val userSessionProvider: UserSessionProvider
) {

    /**
     * The zip emits only when both sources give a value. If there is no local session, the result
     * is empty and toSingle fails with NoSuchElementException, and a backend error fails the
     * result.
     */
    fun requestSessionInfo(): Single<Pair<SessionInfo, Account.Profile>> =
        userSessionProvider.getSessionInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .zipWith(
                backend.accountGetProfile().toMaybe(),
                BiFunction { info: SessionInfo, profile: Account.Profile ->
                    info to profile
                }
            ).toSingle()
}
