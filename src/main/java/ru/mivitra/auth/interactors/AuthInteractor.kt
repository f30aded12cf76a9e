/*
 * Wraps two registrar-service account calls used during registration. Each call is logged and its
 * stream is set to subscribe on the IO scheduler.
 */
package ru.mivitra.auth.interactors

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.session.AuthMethod
import timber.log.Timber

class AuthInteractor(private val registrarService: TorronorBackend.RegistrarService) {

    fun login(number: String, uid: String, devId: String): Completable {
        Timber.tag("TAG_REGISTRATION").d("interactor (Auth) -> login (number = $number, uid = $uid, devId = $devId)")
        return registrarService.accountLogin(number, uid, devId).subscribeOn(Schedulers.io())
    }

    /**
     * toSingleDefault(true) turns the Completable into a Single that emits true on success. A
     * failure reaches the subscriber as an error, so false is never emitted.
     */
    fun verifyCode(code: String): Single<Boolean> {
        Timber.tag("TAG_REGISTRATION").d("interactor (Auth) -> verify code")
        return registrarService
            .accountAuthenticate(AuthMethod.Kodik(code))
            .toSingleDefault(true)
            .subscribeOn(Schedulers.io())
    }
}
