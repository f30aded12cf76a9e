package ru.mivitra.component.domain.interactor.badges

import io.reactivex.Completable
import io.reactivex.Single

/** Where a badge counter's value lives. */
interface BadgeValueSource {

    fun get(): Single<Int>

    fun set(value: Int): Completable
}
