/*
 * Wraps the backend contact and billing services and the local session store behind callback-style
 * methods, each running an Rx chain on the IO scheduler. Every subscription goes into one shared
 * container, so unsubscribe cancels whatever is still pending. Callbacks run on an IO thread, not
 * the main thread, so callers must hand results over to the UI themselves.
 */
package ru.mivitra.profile.interactors

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.mivitra.components.coredata.entity.SessionInfo
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.cmp.plib.api.TorronorBackend
import timber.log.Timber

class UserInteractor(
    private val sessionInteractor: SessionInteractor,
    private val contactService: TorronorBackend.ContactService,
    private val billingService: TorronorBackend.BillingService,
    private val userSessionProvider: UserSessionProvider,
) {
    /**
     * Shared by all three requests; unsubscribe clears it rather than disposing it, so later
     * requests can still be added.
     */
    private val disposables = CompositeDisposable()

    fun getAccountInfo(
        onSuccessAction: (AccountInfo) -> Unit,
        onErrorAction: (Throwable) -> Unit
    ) {
        Timber.d("getAccountInfo()")
        // Cached session data is delivered first, then refreshed from the backend
        userSessionProvider
            .getSessionInfo()
            .toSingle()
            .flatMap { sessionInfo ->
                Timber.d("getAccountInfo() -> userSessionProvider.getSessionInfo(${sessionInfo}.msisdn, ${sessionInfo.userTitle()})")
                // This first callback carries an empty position and the final one fills it in, so
                // onSuccessAction can fire twice per call.
                onSuccessAction(
                    AccountInfo(
                        msisdn = sessionInfo.msisdn,
                        name = sessionInfo.userTitle(),
                        ""
                    )
                )
                // Yields a pair: first is the local session, second is the backend account with
                // username and organization.
                sessionInteractor.requestSessionInfo()
            }.flatMap { account ->
                Timber.d("getAccountInfo() -> zipWith()")
                val msisdn = account.first.msisdn
                val localName = account.first.userTitle()
                val backendName = account.second.username
                // A missing organization or position becomes an empty string rather than null.
                val branch = account.second.organization?.position ?: ""
                Timber.d("getAccountInfo() -> zipWith(msisdn:$msisdn localName:$localName backendName:$backendName)")
                when {
                    isChangedUserName(localName, backendName) -> {
                        Timber.d("getAccountInfo() -> isChangedUserName(true)")
                        // Blocks this IO thread until the stored name is updated; errors from the
                        // update are swallowed, so the backend name is still reported.
                        userSessionProvider.updateUserName(backendName).ignoreElement()
                            .onErrorComplete().blockingAwait()
                        Single.just(AccountInfo(msisdn, backendName, branch))
                    }
                    else -> {
                        Timber.d("getAccountInfo() -> isChangedUserName(false)")
                        Single.just(AccountInfo(msisdn, localName, branch))
                    }
                }
            }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = onErrorAction,
                onSuccess = onSuccessAction
            ).addTo(disposables)

    }

    fun changeName(
        newName: String,
        onSuccessAction: (SessionInfo) -> Unit,
        onErrorAction: (Throwable) -> Unit
    ) {
        Timber.d("changeName()")
        // The backend call only signals completion; toSingleDefault turns that into a value so
        // flatMap can chain the local update, which runs only after the backend accepted the name.
        contactService
            .accountSetUsername(newName)
            .toSingleDefault(true)
            .flatMap {
                Timber.d("changeName() -> userSessionProvider.updateUserName($newName)")
                // The SessionInfo emitted here is what reaches onSuccessAction.
                userSessionProvider.updateUserName(newName)
            }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = onErrorAction,
                onSuccess = onSuccessAction
            ).addTo(disposables)
    }

    fun requestBalance(
        onSuccessAction: (String) -> Unit,
        onErrorAction: (Throwable) -> Unit
    ) {
        Timber.d("requestBalance()")
        billingService
            .accountGetBalance()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = onErrorAction,
                onSuccess = onSuccessAction
            ).addTo(disposables)
    }


    fun unsubscribe() {
        Timber.d("unsubscribe()")
        // Cancels every pending request so its callbacks no longer fire.
        disposables.clear()
    }

    /**
     * True only when the names differ and the backend one is non-empty: local "Ann" with backend
     * "" gives false and keeps "Ann", while local null with backend "Bob" gives true.
     */
    private fun isChangedUserName(localName: String?, backendName: String?): Boolean {
        return when {
            localName == backendName -> false
            backendName.isNullOrEmpty() -> false
            else -> true
        }
    }
}
