/*
 * Funnels contact-change signals from the observer into one stream that is limited to at most one
 * value per second. Callers push through onNext into a PublishSubject, and subscribers read
 * eventsObservable, which logs, throttles on the io scheduler, then logs again. Only values pushed
 * after a subscriber attaches reach it.
 */
package ru.mivitra.contactsinteractor.synchronization.usecases.acp

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.mivitra.contactsinteractor.utils.EventBuffer
import timber.log.Timber

class ACPChangedEventBuffer : EventBuffer<Boolean> {
    companion object {
        const val TAG = "CONTACTS.SYNC.EventBuf"
    }

    /**
     * Hot entry point. Values pushed while no one is subscribed are dropped, not replayed.
     */
    private val pub: PublishSubject<Boolean>
    private val obs: Observable<Boolean>
    /*
     Buffering events from ACP
     */
    init {
        pub = PublishSubject.create<Boolean>()
        Timber.tag(TAG).d("Initialise event buffer")
        obs = pub.doOnNext {
            Timber.tag(TAG).d("next  incoming event: $it.")
        }.throttleLast(1000, TimeUnit.MILLISECONDS, Schedulers.io()).doOnNext {
            Timber.tag(TAG).d("after throttling")
        }
    }

    override val eventsObservable: Observable<Boolean>
        get() = obs

    /*
     Buffering method
     */
    override fun onNext(event: Boolean) {
        Timber.tag(TAG).d("onNext event")
        pub.onNext(event)
    }
}
