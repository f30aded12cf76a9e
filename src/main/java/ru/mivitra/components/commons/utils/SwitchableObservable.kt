package ru.mivitra.components.commons.utils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Class that could be used to change source of the [Observable]
 *
 * When [switchSourceObservable] called, the subscription to old source will be disposed
 * and new subscription to new source will be created
 *
 */
class SwitchableObservable<T : Any>(
    private var source: Observable<T>,
    private val executionScheduler: Scheduler = Schedulers.io()
) : Observable<T>() {

    /**
     * Only the latest subscriber is kept. A new subscription replaces it, and updateSubscription
     * stops delivery to the previous one.
     */
    private var observer: Observer<in T>? = null
    private val disposable = CompositeDisposable()

    override fun subscribeActual(observer: Observer<in T>) {
        observer.onSubscribe(Disposables.fromAction {
            if (this.observer === observer) {
                this.observer = null
                disposable.clear()
            }
        })
        this.observer = observer
        updateSubscription()
    }

    /**
     * Terminal: after this, anything added to the disposed composite is disposed at once, so later
     * switches or subscriptions deliver nothing.
     */
    fun dispose() {
        disposable.dispose()
    }

    internal fun switchSourceObservable(source: Observable<T>) {
        this.source = source
        updateSubscription()
    }

    private fun updateSubscription() {
        // clear() rather than dispose() keeps the composite usable for the next source. With no
        // subscriber yet, a switch only stores the source.
        disposable.clear()
        if (observer == null) return

        // Only onNext and onError are forwarded; completion of the source is not passed on.
        disposable += source
            .subscribeOn(executionScheduler)
            .subscribeBy(
                onNext = { observer?.onNext(it) },
                onError = { observer?.onError(it) }
            )
    }
}
