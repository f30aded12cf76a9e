/*
 * Loads the account avatar in two stages. First it delivers the file for the locally stored avatar
 * id. Then it fetches the backend profile and delivers a second file: the backend's avatar when
 * its id has changed, otherwise the local one again. So onSuccessAction usually runs twice per
 * getAvatar call. All work and both callbacks run on the io scheduler, and unsubscribe clears the
 * held subscriptions, which stops loads still in flight.
 */
package ru.mivitra.profile.interactors

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import ru.mivitra.cmp.filemanager.api.FileManager
import ru.mivitra.cmp.plib.api.TorronorFile
import ru.mivitra.components.coredata.provider.UserSessionProvider

import timber.log.Timber

class AvatarInteractor(
    private val sessionInteractor: SessionInteractor,
    private val fileManager: FileManager,
    private val userSessionProvider: UserSessionProvider
) {
    private val disposables = CompositeDisposable()

    fun getAvatar(
        onSuccessAction: (TorronorFile) -> Unit,
        onErrorAction: (Throwable) -> Unit
    ) {
        Timber.d("getAvatar()")
        
        // getSessionInfo is a Maybe here, so toSingle makes a missing session fail with
        // NoSuchElementException and go to onErrorAction.
        userSessionProvider.getSessionInfo()
            .toSingle()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap {
                Timber.d("getAvatar() -> fileManager.getAccountAvatar(${it.avatarId})")
                // lastOrError waits for the final emission of the avatar stream; a stream that
                // completes without a file fails the chain.
                fileManager.getAccountAvatar(it.avatarId, false).lastOrError()
            }
            .flatMap { file ->
                Timber.d("onSuccessAction() -> fileManager.onSuccessAction($file)")
                // The first delivery is a side effect inside flatMap. If the callback throws, the
                // rest of the chain is skipped and onErrorAction runs.
                onSuccessAction.invoke(file)
                sessionInteractor.requestSessionInfo()
            }
            .flatMap {
                Timber.d("getAvatar() -> zipWith()")

                val localAvatarId = it.first.avatarId
                val backendAvatarId = it.second.avatarFileId

                Timber.d("getAvatar() -> zipWith(localAvatarId: $localAvatarId, backendAvatarId: $backendAvatarId)")
                when {
                    // The second delivery is the only one that can pick up a newer avatar id from
                    // the backend.
                    isChangedAvatarId(localAvatarId, backendAvatarId) -> {
                        Timber.d("getAvatar() -> isChangedAvatarId(true)")
                        // Store the new avatar id locally; a failed update must not block loading the avatar
                        userSessionProvider.updateUserAvatar(backendAvatarId).ignoreElement()
                            .onErrorComplete()
                            .andThen(fileManager.getAccountAvatar(backendAvatarId, false).lastOrError())
                    }
                    else -> {
                        Timber.d("getAvatar() -> isChangedAvatarId(false)")
                        fileManager.getAccountAvatar(localAvatarId, false).lastOrError()
                    }
                }
            }
            .subscribeBy(
                onError = onErrorAction,
                onSuccess = onSuccessAction
            )
            .addTo(disposables)
    }

    /**
     * For example, local 5 and backend 7 gives true; backend 0 or below, or equal ids, gives false
     * and the local id is kept.
     */
    private fun isChangedAvatarId(localAvatarId: Long, backendAvatarId: Long) =
        localAvatarId != backendAvatarId && backendAvatarId > 0

    fun unsubscribe() {
        Timber.d("unsubscribe()")
        disposables.clear()
    }
}
