/*
 * Collects call pushes for a short window and then reports which incoming calls were not
 * cancelled. The first add starts a timed sequence that feeds pushBuffering, and later adds go to
 * pushBuffering directly. When the timeout ends that sequence, pushBuffering completes and its
 * toList gathers everything. bufferingPushesSucceed then splits the pushes by direction and calls
 * the result handler once. Subscriptions go into the parent CompositeDisposable when one is given,
 * so disposing it cancels the buffering.
 */
package ru.mivitra.calllib.utils.push

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class CallPushBuffer(
        private val callPushBufferResultHandler: CallPushBufferResultHandler,
        private val bufferingTimeout: Long = 1000L,
        private val bufferingTimeUnit: TimeUnit = TimeUnit.MILLISECONDS,
        parentDisposables: CompositeDisposable? = null
) {

    private val disposables = parentDisposables ?: CompositeDisposable()

    private val filterPushesSubscribed: AtomicBoolean = AtomicBoolean(false)
    private val bufferingFinished: AtomicBoolean = AtomicBoolean(false)

    private val pushSequenceSource: PublishSubject<CallPushDto> = PublishSubject.create()
    private val pushBuffering: PublishSubject<CallPushDto> = PublishSubject.create()

    /**
     * Subscribes toList before any add can run, because pushBuffering is a PublishSubject and
     * would drop pushes emitted before this subscription.
     */
    init {
        bufferingPushes()
    }

    fun add(isIncoming: Boolean, sipCallId: String, callerMsisdn: String?) {
        add(CallPushDto(isIncoming, sipCallId, callerMsisdn))
    }

    private fun add(callPush: CallPushDto) {
        if (bufferingFinished.get()) return

        // compareAndSet гарантирует, что только один поток пройдет в if
        if (filterPushesSubscribed.compareAndSet(false, true)) {
            initPushSequenceSource(callPush)
        } else {
            // After pushBuffering has completed, the subject ignores further onNext calls, so late
            // pushes are not counted.
            pushBuffering.onNext(callPush)
        }
    }

    private fun initPushSequenceSource(callPush: CallPushDto) {
        pushSequenceSource
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .startWith(callPush)
                .doOnSubscribe { Timber.tag(TAG).d("filterPushes OnSubscribe") }
                .timeout(bufferingTimeout, bufferingTimeUnit)
                .subscribeBy(
                        onError = {
                            Timber.tag(TAG).d("filterPushes onError: ${it.localizedMessage}")
                            pushBuffering.onComplete()
                        },
                        onComplete = {
                            Timber.tag(TAG).d("filterPushes onComplete")
                            bufferingFinished.set(true)
                            pushBuffering.onComplete()
                        },
                        onNext = {
                            pushBuffering.onNext(it)
                            Timber.tag(TAG).d("filterPushes onNext: pushing to buffer ${it.isIncoming} ${it.callId}")
                        }
                )
                .addTo(disposables)
    }

    private fun bufferingPushes() {
        pushBuffering
                .toList()
                .subscribeBy(
                        onError = { Timber.tag(TAG).e(it) },
                        onSuccess = ::bufferingPushesSucceed
                )
                .addTo(disposables)
    }

    private fun bufferingPushesSucceed(pushes: List<CallPushDto>) {
        // The sets drop duplicates by callId only. The minus removes any incoming call whose
        // callId also came as a non-incoming push: pushes in A, in B, out A give alive {B}, while
        // only out A gives an empty set and onAllCallsCanceled.
        val incoming = pushes.filter(CallPushDto::isIncoming).toSet()

        val canceled = pushes.filterNot(CallPushDto::isIncoming).toSet()

        val alive = incoming - canceled
        Timber.tag(TAG).d("filterPushes: incoming $incoming minus canceled $canceled")
        Timber.tag(TAG).d("filterPushes: alive $alive ")

        if (alive.isNotEmpty()) {
            callPushBufferResultHandler.onAliveCallsBuffered(alive)
        } else {
            callPushBufferResultHandler.onAllCallsCanceled()
        }
    }

    companion object {

        const val TAG = "PushBuffer"
    }
}
