/*
 * Implements the card operations of CardsInteractor over FinancesApi as RxJava streams. Each call
 * takes the raw API Single and flatMaps it through FinApiRxUtils.transformFinApiResponse. It then
 * either converts the result payload into domain objects or drops it to leave a Completable. The
 * only state held is the injected API, so calls are independent and may run in any order.
 */
package ru.mivitra.finances.interactors.cards

import io.reactivex.Completable
import io.reactivex.Single
import ru.mivitra.finances.domain.addcard.UrlsForAddingCard
import ru.mivitra.finances.domain.cards.Card
import ru.mivitra.finances.domain.cards.CardsInteractor
import ru.mivitra.finances.retrofit.FinApiRxUtils
import ru.mivitra.finances.retrofit.FinancesApi
import ru.mivitra.finances.retrofit.api.ApiCards
import ru.mivitra.finances.retrofit.api.ApiUrlsForAddingCard

class NetworkCardsInteractor(
    private val finServerApi: FinancesApi
) : CardsInteractor {

    /**
     * Any exception thrown while converting reaches the subscriber as an error signal rather than
     * being thrown to the caller. Examples are a null cards list, a failed cast or a card that
     * lacks a required field.
     */
    override fun getCards(): Single<List<Card>> {
        return finServerApi
            .getCards()
            .flatMap(FinApiRxUtils::transformFinApiResponse)
            .map {
                // The payload is cast to ApiCards, so a result of another type fails with
                // ClassCastException. An empty cards list is accepted and yields an empty list.
                val cards = (it.result as ApiCards).cards ?: throw NullPointerException("cards=null.")
                CardConverter.apiCardListToCardList(cards)
            }
    }

    private fun getCardsMock(): Single<List<Card>> {
        val list = ArrayList<Card>()
        list.add(
            Card(
                "1111",
                "alfa bank",
                "logo1",
                "111122223333",
                "IVANOV IVAN",
                "logo2",
                false,
                "00B956",
                "#5f19aa",
                "11/21",
                1,
                "200.00",
                "44,55"
            )
        )
        list.add(
            Card(
                "2222",
                "sber bank",
                "logo3",
                "444455556666",
                "PETROV_PETR",
                "logo4",
                true,
                "00B956",
                "#5f19aa",
                "12/21",
                2,
                "300.00",
                null
            )
        )
        list.add(
            Card(
                "3333",
                "tinkoff",
                "logo5",
                "777788889999",
                "SIDOROV RARL",
                "logo6",
                false,
                "00B956",
                "#5f19aa",
                "01/22",
                3,
                null,
                "250.55"
            )
        )
        list.add(
            Card(
                "444",
                "tochka",
                "logo7",
                "99991111222",
                "SAMPLE HOLDER",
                "logo8",
                false,
                "00B956",
                "#5f19aa",
                "02/22",
                4,
                null,
                null
            )
        )
        return Single.just(list)
    }

    /**
     * Yields the home and success URLs. A failed cast or one of the converter's null checks both
     * surface as stream errors.
     */
    override fun getUrlsForAddingCard(): Single<UrlsForAddingCard> {
        return finServerApi
            .getUrlsForAddingCard()
            .flatMap(FinApiRxUtils::transformFinApiResponse)
            .map { UrlsForAddingCardConverter.apiUrlsToUrls(it.result as ApiUrlsForAddingCard) }
    }

    /**
     * The response body is discarded, so subscribers only learn whether the removal finished or
     * failed.
     */
    override fun removeCard(uniqueCardHash: String): Completable {
        return finServerApi
            .removeCard(uniqueCardHash)
            .flatMap(FinApiRxUtils::transformFinApiResponse)
            .ignoreElement()
    }

    /**
     * Like removeCard, only completion or error reaches the subscriber.
     */
    override fun setDefaultCard(uniqueCardHash: String): Completable {
        return finServerApi
            .setDefaultCard(uniqueCardHash)
            .flatMap(FinApiRxUtils::transformFinApiResponse)
            .ignoreElement()
    }

}
