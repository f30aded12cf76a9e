package ru.mivitra.shared.utils.rx

import io.reactivex.Observable

/**
 * Keeps, in each emitted list, the items that pass [predicate] (an empty list stays an emission).
 */
fun <T> Observable<List<T>>.filterItems(predicate: (T) -> Boolean): Observable<List<T>> =
    map { it.filter(predicate) }
