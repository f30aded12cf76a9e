/*
 * Wraps a replaceable upstream Observable and forwards its onNext and onError to one downstream
 * observer. Subscribing stores that observer and subscribes to the current source on
 * executionScheduler. switchSourceObservable swaps the source and attaches the stored observer to
 * it. Upstream completion is not passed on.
 */
package ru.mivitra.shared.utils.rx

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Observable whose upstream source can be replaced at runtime; the current subscriber
 * is re-attached to the new source on every switch.
 */
class SwitchableObservable<T : Any>(
    private var source: Observable<T>,
    private val executionScheduler: Scheduler = Schedulers.io()
) : Observable<T>() {

    /**
     * Only the latest subscriber is held, and a new subscription replaces it.
     */
    private var observer: Observer<in T>? = null
    private val disposable = CompositeDisposable()

    override fun subscribeActual(observer: Observer<in T>) {
        observer.onSubscribe(Disposables.fromAction {
            // This identity check keeps a disposal from an earlier subscriber from clearing the
            // upstream of a later one.
            if (this.observer === observer) {
                this.observer = null
                disposable.clear()
            }
        })
        this.observer = observer
        updateSubscription()
    }

    fun dispose() = disposable.dispose()

    internal fun switchSourceObservable(source: Observable<T>) {
        this.source = source
        updateSubscription()
    }

    private fun updateSubscription() {
        // The clear comes before the null check, so switching with no subscriber still drops the
        // old upstream.
        disposable.clear()
        if (observer == null) return
        disposable += source
            .subscribeOn(executionScheduler)
            .subscribeBy(
                onError = { observer?.onError(it) },
                onComplete = {},
                onNext = { observer?.onNext(it) }
            )
    }
}
