/*
 * Runs post-login setup as one sequential Single chain. It sets the language and creates the local
 * session. It then obtains a profile, building one from the number if that fails, and rebuilds the
 * profile when it is invalid. Next it stores the username and avatar in the session provider and
 * finally runs the registration-complete executor. Each step starts only after the previous one
 * emits, so the order below is the order of side effects. The returned Boolean is whatever the
 * executor emits.
 */
package ru.mivitra.auth.interactors

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.mivitra.auth.data.executer.OnRegistrationCompleteExecutor
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.components.coredata.provider.UserSessionProvider
import timber.log.Timber

class SessionInteractor(
    private val profileInteractor: ProfileInteractor,
    private val registrarService: TorronorBackend.RegistrarService,
    private val userSessionProvider: UserSessionProvider,
    private val executor: OnRegistrationCompleteExecutor
) {

    fun initSession(number: String, uid: String, devId: String, language: String): Single<Boolean> {
        Timber.tag("TAG_REGISTRATION").d("interactor (Session) -> init session (number = $number, uid = $uid, devId = $devId, language = $language)")
        // A language failure is logged and replaced with false so the chain continues. The next
        // flatMap ignores that value.
        return registrarService.accountSetLanguage(language)
            .toSingleDefault(true)
            .onErrorResumeNext {
                Timber.tag("TAG_REGISTRATION").e(
                    it,
                    "interactor (Session) -> registrarService.accountSetLanguage(language = $language)"
                )
                Single.just(false)
            }
            .flatMap {
                Timber.tag("TAG_REGISTRATION").d("interactor (Session) -> userSessionProvider.createSession(number = $number, uid = $uid, devId = $devId)")
                userSessionProvider.createSession(
                    msisdn = number,
                    sessionId = uid,
                    deviceId = devId
                )
            }
            .flatMap {
                Timber.tag("TAG_REGISTRATION").d("interactor (Session) -> registrarService.accountGetProfile()")
                registrarService.accountGetProfile()
            }
            .onErrorResumeNext {
                Timber.tag("TAG_REGISTRATION").e(
                    it,
                    "interactor (Session) -> profileInteractor.buildProfile(number = $number)"
                )
                profileInteractor.buildProfile(number)
            }
            .flatMap { profile ->
                Timber.tag("TAG_REGISTRATION").d("interactor (Session) -> profileInteractor.rebuildProfileIfNeed(profile = $profile, number = $number)")
                // May perform another username write and fetch if the profile obtained so far is
                // still invalid.
                profileInteractor.rebuildProfileIfNeed(profile, number)
            }
            .flatMap { profile ->
                Timber.tag("TAG_REGISTRATION").d("interactor (Session) -> userSessionProvider.updateUserName(username = ${profile.username})")
                userSessionProvider.updateUserName(profile.username)
            }
            .flatMap {
                // A fresh fetch after the username update supplies the avatar id, rather than
                // reusing the profile passed down the chain.
                Timber.tag("TAG_REGISTRATION").d("interactor (Session) -> registrarService.accountGetProfile()")
                registrarService.accountGetProfile()
            }
            .flatMap { profile ->
                Timber.tag("TAG_REGISTRATION").d("interactor (Session) -> userSessionProvider.updateUserAvatar(avatarFileId = ${profile.avatarFileId})")
                userSessionProvider.updateUserAvatar(profile.avatarFileId)
            }
            .flatMap {
                Timber.tag("TAG_REGISTRATION").d("interactor (Session) -> executor.onRegistrationCompleteExecute()")
                executor.onRegistrationCompleteExecute()
            }
            .subscribeOn(Schedulers.io())
    }
}
