/*
 * Builds the payment methods shown to the user by combining one wallet entry made on the device
 * with the cards fetched from the server. getPaymentMethods zips a ready-made one-item wallet list
 * with the card request, so the wallet entry comes first and the card entries follow in server
 * order. The card path unwraps the API response, converts the API cards to domain cards and then
 * maps each card to a payment method. A fixed in-memory card list offers the same mapping without
 * the server.
 */
package ru.mivitra.finances.interactors.paymentmethod

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.mivitra.finances.common.toPaymentMethod
import ru.mivitra.finances.domain.cards.Card
import ru.mivitra.finances.domain.paymentmethod.PaymentMethod
import ru.mivitra.finances.domain.paymentmethod.PaymentMethodInteractor
import ru.mivitra.finances.domain.paymentmethod.PaymentMethodType
import ru.mivitra.finances.interactors.cards.CardConverter
import ru.mivitra.finances.retrofit.FinApiRxUtils
import ru.mivitra.finances.retrofit.FinancesApi
import ru.mivitra.finances.retrofit.api.ApiCards
import ru.mivitra.finances.utils.FinancesHole

internal class DefaultPaymentMethodInteractor(
    private val finServerApi: FinancesApi
) : PaymentMethodInteractor {

    override fun getPaymentMethods(): Single<List<PaymentMethod>> {
        // The wallet list is built when this method is called, not when the Single is subscribed,
        // so the phone number is read at call time. If the card request fails, zip fails as a
        // whole and no wallet entry is emitted either. With 3 server cards the result holds 4
        // items, with the wallet at index 0.
        return Single.zip(
            Single.just(getWalletPaymentMethodFromLocal()),
            getCardPaymentMethodAsSingle(),
            BiFunction { walletPaymentMethods: List<PaymentMethod>, cardPaymentMethods: List<PaymentMethod> ->
                walletPaymentMethods.plus(cardPaymentMethods)
            }
        )
    }

    private fun getWalletPaymentMethodFromLocal(): List<PaymentMethod> {
        // The two string fields stay empty and the last two fields stay null; only the type and
        // the phone number from the FinancesHole singleton are set.
        return listOf(PaymentMethod(PaymentMethodType.WALLET_ACCOUNT,
            "",
            "",
            FinancesHole.getInstance().phoneNumber,
            null,
            null))
    }

    private fun getCardPaymentMethodAsSingle(): Single<List<PaymentMethod>> {
        return finServerApi.getCards()
            .flatMap { FinApiRxUtils.transformFinApiResponse(it) }
            .map {
                // A result that is not ApiCards throws ClassCastException, and a null card list
                // throws NullPointerException. Both are thrown inside map, so the Single ends with
                // an error instead of a list.
                val cards = CardConverter.apiCardListToCardList(
                    (it.result as ApiCards).cards
                        ?: throw(NullPointerException("cards=null."))
                )
                // An empty card list gives an empty result here, which leaves only the wallet
                // entry after the zip.
                cards.map {
                    it.toPaymentMethod()
                }
            }
    }

    // Sample card payment methods for use without the server
    private fun getCardsMock(): Single<List<PaymentMethod>> {
        // The last two amount strings cover each case: both set, only the first, only the second,
        // and neither.
        val cards = mutableListOf<Card>().apply {
            addAll(
                listOf(
                    Card(
                        "1111",
                        "Alfa bank",
                        "logo1",
                        "111122223333",
                        "holder name1",
                        "logo2",
                        false,
                        "00B956",
                        "#5f19aa",
                        "11/21",
                        1,
                        "200.55",
                        "100.45"
                    ), Card(
                        "2222",
                        "Sber bank",
                        "logo3",
                        "444455556666",
                        "holder name2",
                        "logo4",
                        true,
                        "00B956",
                        "#5f19aa",
                        "11/21",
                        2,
                        "100.33",
                        null
                    ), Card(
                        "3333",
                        "Tinkoff bank",
                        "logo5",
                        "777788889999",
                        "holder name3",
                        "logo6",
                        false,
                        "00B956",
                        "#5f19aa",
                        "11/21",
                        3,
                        null,
                        "250.55"
                    ), Card(
                        "444",
                        "Tochka bank",
                        "logo7",
                        "99991111222",
                        "holder name4",
                        "logo8",
                        false,
                        "00B956",
                        "#5f19aa",
                        "11/21",
                        4,
                        null,
                        null
                    )
                )
            )
        }
        val paymentMethods = cards.map { it.toPaymentMethod() }
        // Emits at once with no network call.
        return Single.just(paymentMethods)
    }
}
