/*
 * Sets or reloads the account profile through the registrar service. buildProfile writes a
 * username and then fetches the resulting profile. rebuildProfileIfNeed picks between that path
 * and a plain fetch, depending on whether the given profile fails the validity check.
 */
package ru.mivitra.auth.interactors

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.mivitra.auth.utils.getUserTitle
import ru.mivitra.auth.utils.isNotValidProfile
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.session.Account
import timber.log.Timber

class ProfileInteractor(private val registrarService: TorronorBackend.RegistrarService) {

    /**
     * toSingleDefault(true) lets flatMap start the profile fetch only after the username write
     * completes. An error in either call ends the Single with that error.
     */
    fun buildProfile(username: String): Single<Account.Profile> {
        Timber.tag("TAG_REGISTRATION").d("interactor (Profile) -> build profile (username = $username)")
        return registrarService
            .accountSetUsername(username)
            .toSingleDefault(true)
            .flatMap { registrarService.accountGetProfile() }
            .subscribeOn(Schedulers.io())
    }

    fun rebuildProfileIfNeed(profile: Account.Profile, number: String): Single<Account.Profile> {
        Timber.tag("TAG_REGISTRATION").d("interactor (Profile) -> rebuild profile if need (profile = $profile, number = $number)")
        // Computed up front but used only when the rebuild branch is taken.
        val username = profile.getUserTitle(number)

        return if (profile.isNotValidProfile()) {
            buildProfile(username).subscribeOn(Schedulers.io())
        } else registrarService.accountGetProfile().subscribeOn(Schedulers.io())
    }
}
