package ru.mivitra.shared.utils.rx

import io.reactivex.Single

fun <T> Single<List<T>>.filterItems(predicate: (T) -> (Boolean)): Single<List<T>> =
    map { it.filter(predicate) }

/**
 * The original value is emitted only after the Completable completes; its error fails the Single.
 */
fun <T> Single<T>.actOnSuccess(action: (T) -> io.reactivex.Completable): Single<T> =
    flatMap { action(it).andThen(Single.just(it)) }

fun <T : Any> T.toObservable(): io.reactivex.Observable<T> = io.reactivex.Observable.just(this)
