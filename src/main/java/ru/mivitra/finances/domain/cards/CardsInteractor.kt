/*
 * Card operations as RxJava streams: fetches emit a single value, while removal and default
 * selection, keyed by card hash, only complete or fail.
 */
package ru.mivitra.finances.domain.cards

import io.reactivex.Completable
import io.reactivex.Single
import ru.mivitra.finances.domain.addcard.UrlsForAddingCard

interface CardsInteractor {
    fun getCards(): Single<List<Card>>

    fun removeCard(uniqueCardHash: String): Completable

    fun setDefaultCard(uniqueCardHash: String): Completable

    fun getUrlsForAddingCard(): Single<UrlsForAddingCard>
}
