/*
 * Kotlin extensions over RxJava 2 for wrapping values, mapping and filtering list items, running a
 * Completable side effect before an item passes on, lambda-based zips of four to six sources, and
 * a lifecycle-bound CompositeDisposable delegate.
 */
package ru.mivitra.components.commons.utils

import androidx.lifecycle.LifecycleOwner
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import io.reactivex.functions.Function5
import io.reactivex.functions.Function6
import io.reactivex.rxkotlin.zipWith
import kotlin.properties.ReadOnlyProperty

/**
 * Emits the receiver once, then completes.
 */
fun <T : Any> T.toObservable(): Observable<T> = Observable.just(this)
fun <T> ObservableSource<T>.toObservable(): Observable<T> = Observable.wrap(this)

fun <T, U, R> Observable<T>.flatWithLatestFrom(
    other: ObservableSource<U>,
    combiner: (T, U) -> ObservableSource<out R>
): Observable<R> {
    // Pairs each item with the latest value from other and flattens the combiner's source; items
    // arriving before other first emits are dropped.
    return withLatestFrom(other, BiFunction(combiner)).flatMap { it }
}

/**
 * The item is re-emitted only after the action's Completable completes; if that Completable fails,
 * the Single fails.
 */
fun <T> Single<T>.actOnSuccess(action: (T) -> Completable): Single<T> =
    flatMap { action(it).andThen(Single.just(it)) }

fun <T> Single<List<T>>.filterItems(predicate: (T) -> (Boolean)): Single<List<T>> =
    map { it.filter(predicate) }

/**
 * When the predicate holds, the result comes from anotherSource; otherwise the receiver Single
 * itself is returned from flatMap and subscribed to.
 */
fun <T : Any> Single<T>.switchIf(anotherSource: Single<T>, predicate: (T) -> Boolean): Single<T> =
    flatMap { if (predicate(it)) anotherSource else this }


/**
 * Because flatMap merges the inner sources, items whose actions finish sooner can overtake earlier
 * ones.
 */
fun <T> Observable<T>.actOnNext(action: (T) -> Completable): Observable<T> =
    flatMap { action(it).andThen(Observable.just(it)) }

fun <T, R> Observable<List<T>>.mapItems(action: (T) -> R): Observable<List<R>> =
    map { it.map(action) }

fun <T> Observable<List<T>>.filterItems(predicate: (T) -> Boolean): Observable<List<T>> =
    map { it.filter(predicate) }

/**
 * Each item is paired with the first value of its derived source: 5 with a source emitting "a" and
 * "b" gives only (5, "a"), since just(5) has one item.
 */
fun <T, R> Observable<T>.zipWith(sourceProvider: (T) -> ObservableSource<R>): Observable<Pair<T, R>> =
    flatMap { Observable.just(it).zipWith(sourceProvider(it)) }

/**
 * The non-null assertions turn the nullable Function4 parameters into the zipper's non-null ones;
 * the five- and six-source versions below follow the same pattern.
 */
fun <T1, T2, T3, T4, R> zip(
    source1: ObservableSource<out T1>,
    source2: ObservableSource<out T2>,
    source3: ObservableSource<out T3>,
    source4: ObservableSource<out T4>,
    zipper: (T1, T2, T3, T4) -> R
): Observable<R> = Observable.zip(source1, source2, source3, source4,
        Function4 { t1: T1?, t2: T2?, t3: T3?, t4: T4? ->
            zipper.invoke(t1!!, t2!!, t3!!, t4!!)
        })

fun <T1, T2, T3, T4, T5, R> zip(
    source1: ObservableSource<out T1>,
    source2: ObservableSource<out T2>,
    source3: ObservableSource<out T3>,
    source4: ObservableSource<out T4>,
    source5: ObservableSource<out T5>,
    zipper: (T1, T2, T3, T4, T5) -> R
): Observable<R> = Observable.zip(source1, source2, source3, source4, source5,
        Function5 { t1: T1?, t2: T2?, t3: T3?, t4: T4?, t5: T5? ->
            zipper.invoke(t1!!, t2!!, t3!!, t4!!, t5!!)
        })

fun <T1, T2, T3, T4, T5, T6, R> zip(
    source1: ObservableSource<out T1>,
    source2: ObservableSource<out T2>,
    source3: ObservableSource<out T3>,
    source4: ObservableSource<out T4>,
    source5: ObservableSource<out T5>,
    source6: ObservableSource<out T6>,
    zipper: (T1, T2, T3, T4, T5, T6) -> R
): Observable<R> = Observable.zip(source1, source2, source3, source4, source5, source6,
    Function6 { t1: T1?, t2: T2?, t3: T3?, t4: T4?, t5: T5?, t6: T6? ->
        zipper.invoke(t1!!, t2!!, t3!!, t4!!, t5!!, t6!!)
    })

fun autoDisposable(lifecycleOwner: LifecycleOwner): ReadOnlyProperty<Any, CompositeDisposable> {
    // Wraps the given owner in AutoDisposableProperty so that the returned value can be used with
    // by.
    return AutoDisposableProperty(lifecycleOwner)
}

/**
 * Если lifecycleOwner не указан из текущего класса
 */
fun LifecycleOwner.autoDisposable(
    lifecycleOwner: LifecycleOwner = this
): ReadOnlyProperty<Any, CompositeDisposable> {
    // The owner parameter defaults to the receiver, so a LifecycleOwner can declare the property
    // without passing itself.
    return AutoDisposableProperty(lifecycleOwner)
}
