/*
 * Kotlin extensions over RxJava 2 Singles and Observables: element-wise map and filter inside a
 * Single, side work that keeps the value, pairing a value with a source built from it, wrapping a
 * value as an Observable, and Function5 to Function7 adapters for zip. Each is built on the stock
 * operators (map, flatMap, just, zip), so errors and disposal pass through as those operators
 * handle them.
 */
package ru.mivitra.shared.utils.rx

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.rxkotlin.zipWith

/**
 * Filters the list inside the Single; an empty result still succeeds rather than erroring.
 */
fun <T> Single<List<T>>.filterItems(predicate: (T) -> (Boolean)): Single<List<T>> =
    map { it.filter(predicate) }

/**
 * Runs the Completable made from the value, then emits that same value; if the Completable fails,
 * the Single fails and the value is not emitted.
 */
fun <T> Single<T>.actOnSuccess(action: (T) -> io.reactivex.Completable): Single<T> =
    flatMap { action(it).andThen(Single.just(it)) }

fun <T : Any> T.toObservable(): io.reactivex.Observable<T> = io.reactivex.Observable.just(this)

/** The same, called with the item: an Observable of [item] alone. */
@JvmName("toObservableOf")
fun <T : Any> toObservable(item: T): io.reactivex.Observable<T> = io.reactivex.Observable.just(item)

/**
 * Maps each element, keeping order and size.
 */
fun <T, R> Single<List<T>>.mapItems(action: (T) -> R): Single<List<R>> =
    map { it.map(action) }

/**
 * Drops null elements; a list of only nulls becomes an empty list.
 */
fun <T : Any> Single<List<T?>>.filterItemsNotNull(): Single<List<T>> =
    map { it.filterNotNull() }

/**
 * The second source is built from the first value, so the pair is (value, that source's result): 5
 * with { Single.just(it * 2) } gives (5, 10).
 */
fun <T : Any, R : Any> Single<T>.zipWith(sourceProvider: (T) -> SingleSource<R>): Single<Pair<T, R>> = flatMap {
    Single.just(it).zipWith(sourceProvider(it))
}

/**
 * Items failing predicate are passed on as they are.
 */
fun <T : Any> Observable<T>.switchIf(
    anotherSource: Observable<T>,
    predicate: (T) -> Boolean
): Observable<T> =
    flatMap { if (predicate(it)) anotherSource else Observable.just(it) }

/**
 * Observable.zip of five sources with a Kotlin zipper.
 */
fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, R : Any> zip(
    source1: Observable<T1>,
    source2: Observable<T2>,
    source3: Observable<T3>,
    source4: Observable<T4>,
    source5: Observable<T5>,
    zipper: (T1, T2, T3, T4, T5) -> R
): Observable<R> = Observable.zip(
    source1, source2, source3, source4, source5,
    io.reactivex.functions.Function5<T1, T2, T3, T4, T5, R> { a, b, c, d, e -> zipper(a, b, c, d, e) }
)

/**
 * Observable.zip of six sources with a Kotlin zipper.
 */
fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, T6 : Any, R : Any> zip(
    source1: Observable<T1>,
    source2: Observable<T2>,
    source3: Observable<T3>,
    source4: Observable<T4>,
    source5: Observable<T5>,
    source6: Observable<T6>,
    zipper: (T1, T2, T3, T4, T5, T6) -> R
): Observable<R> = Observable.zip(
    source1, source2, source3, source4, source5, source6,
    io.reactivex.functions.Function6<T1, T2, T3, T4, T5, T6, R> { a, b, c, d, e, f -> zipper(a, b, c, d, e, f) }
)

/**
 * Observable.zip of seven sources with a Kotlin zipper.
 */
fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, T6 : Any, T7 : Any, R : Any> zip(
    source1: Observable<T1>,
    source2: Observable<T2>,
    source3: Observable<T3>,
    source4: Observable<T4>,
    source5: Observable<T5>,
    source6: Observable<T6>,
    source7: Observable<T7>,
    zipper: (T1, T2, T3, T4, T5, T6, T7) -> R
): Observable<R> = Observable.zip(
    source1, source2, source3, source4, source5, source6, source7,
    io.reactivex.functions.Function7<T1, T2, T3, T4, T5, T6, T7, R> { a, b, c, d, e, f, g -> zipper(a, b, c, d, e, f, g) }
)
