/*
 * Reads and sets GSM routing through the SIP service, subscribing immediately and reporting to the
 * caller's callbacks on an IO thread. Subscriptions collect in disposables until unsubscribe
 * clears them, which drops any pending result.
 */
package ru.mivitra.settings.modules.base.interactors

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import ru.mivitra.cmp.plib.api.TorronorBackend

import timber.log.Timber

class RoutingInteractor(
    private val sipService: TorronorBackend.SipService
) {
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun getGsmRouting(
        onSuccessAction: (Boolean) -> Unit,
        onErrorAction: (Throwable) -> Unit
    ) {
        Timber.d("getRoutingMode()")

        val single = sipService.getGsmRouting()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())

        single.subscribeBy(
            onError = onErrorAction,
            onSuccess = onSuccessAction
        ).addTo(disposables)
    }

    fun setGsmRouting(
        isEnable: Boolean,
        onSuccessAction: () -> Unit,
        onErrorAction: (Throwable) -> Unit
    ) {
        Timber.d("setRoutingMode($isEnable)")

        // Setting returns no value, so success is reported through a no-argument callback on
        // completion rather than with the new state.
        val completable = sipService.setGsmRouting(isEnable)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())

        completable.subscribeBy(
            onError = onErrorAction,
            onComplete = onSuccessAction
        ).addTo(disposables)
    }

    fun unsubscribe() {
        Timber.d("unsubscribe()")

        // Unlike dispose, clear leaves the container reusable for later calls.
        disposables.clear()
    }
}
