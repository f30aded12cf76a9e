/*
 * Turns server card records into domain Card objects. Every field except the two balances is
 * required, and the first missing one throws a NullPointerException that names it.
 */
package ru.mivitra.finances.interactors.cards

import ru.mivitra.finances.domain.cards.Card
import ru.mivitra.finances.retrofit.api.ApiCard

object CardConverter {

    /**
     * Converts the records one by one, in order. A single malformed record aborts the whole list,
     * because the exception from apiCardToCard is not caught here.
     */
    fun apiCardListToCardList(apiCardList: List<ApiCard>): List<Card> {
        return apiCardList.map(::apiCardToCard)
    }

    fun apiCardToCard(apiCard: ApiCard): Card {
        // Fields are checked in argument order, so a record missing both name and number reports
        // name=null. Both balances are passed through unchecked and may stay null.
        return Card(
            uniqueHash = apiCard.uniqueHash ?: throw NullPointerException("uniqueHash=null."),
            name = apiCard.name ?: throw NullPointerException("name=null."),
            logoUri = apiCard.logoUri ?: throw NullPointerException("logoUri=null."),
            number = apiCard.number ?: throw NullPointerException("number=null."),
            holderName = apiCard.holderName ?: throw NullPointerException("holderName=null."),
            paymentSystemLogoUri = apiCard.paymentSystemLogoUri
                ?: throw NullPointerException("paymentSystemLogoUri=null."),
            isDefaultCard = apiCard.isDefaultCard ?: throw NullPointerException("isDefaultCard=null."),
            backgroundColor = apiCard.backgroundColor ?: throw NullPointerException("backgroundColor=null."),
            fontColor = apiCard.fontColor ?: throw NullPointerException("fontColor=null."),
            expirationDate = apiCard.expirationDate ?: throw NullPointerException("expirationDate=null."),
            status = apiCard.status ?: throw NullPointerException("status=null."),
            creditBalance = apiCard.creditBalance,
            debetBalance = apiCard.debetBalance
        )
    }

}
