/*
 * Describes a buffer that takes events through onNext and exposes them as an Observable.
 */
package ru.mivitra.contactsinteractor.utils

import io.reactivex.Observable

interface EventBuffer<T> {
    val eventsObservable: Observable<T>
    fun onNext(event: T)
}
