/*
 * observe, refresh and reset all share the counter subject. refresh reads the source, pushes the
 * value and copies it to the cache. reset pushes zero at once and clears the stores in the
 * background.
 */
package ru.mivitra.component.domain.interactor.badges

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

/**
 * Reads the counter from [source]; with a [cache] the last value read is kept there, so observers
 * get it at once and when the source can't be read.
 */
abstract class DefaultBadgeCounterInteractor(
    private val source: BadgeValueSource,
    private val cache: BadgeValueSource?
) : BadgeCounterInteractor {

    private val counter = BehaviorSubject.create<Int>()

    override fun observe(): Observable<Int> {
        // The cached value is only pushed if nothing arrived first, so an earlier refresh or reset
        // is not overwritten by an older cached count.
        if (!counter.hasValue()) {
            cache?.get()?.subscribeOn(Schedulers.io())?.subscribe({ value ->
                if (!counter.hasValue()) counter.onNext(value)
            }, { Timber.tag(TAG).w(it, "cached badge value") })
        }
        // Repeated values are dropped, so two refreshes of 3 emit only once.
        return counter.distinctUntilChanged()
    }

    override fun refresh(): Completable =
        source.get()
            .flatMapCompletable { value ->
                counter.onNext(value)
                // Observers get the value before the cache write, and a failed source read leaves
                // the counter unchanged.
                cache?.set(value) ?: Completable.complete()
            }
            .doOnError { Timber.tag(TAG).w(it, "refresh") }

    /**
     * The zero reaches observers at once, and failed writes are only logged.
     */
    override fun reset(removeOthersTapNumberCounters: Boolean) {
        counter.onNext(0)
        val clear = if (removeOthersTapNumberCounters) source.set(0) else Completable.complete()
        clear.andThen(cache?.set(0) ?: Completable.complete())
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Timber.tag(TAG).w(it, "reset") })
    }

    companion object {
        private const val TAG = "BADGES"
    }
}
