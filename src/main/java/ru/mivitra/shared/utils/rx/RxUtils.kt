package ru.mivitra.shared.utils.rx

import io.reactivex.Single

fun <T> Single<List<T>>.filterItems(predicate: (T) -> (Boolean)): Single<List<T>> =
    map { it.filter(predicate) }
