/*
 * Maps the server's card-adding URLs to the domain type and requires both. A missing one throws a
 * NullPointerException naming it, with homeUrl checked first.
 */
package ru.mivitra.finances.interactors.cards

import ru.mivitra.finances.domain.addcard.UrlsForAddingCard
import ru.mivitra.finances.retrofit.api.ApiUrlsForAddingCard

object UrlsForAddingCardConverter {

    fun apiUrlsToUrls(apiUrls: ApiUrlsForAddingCard): UrlsForAddingCard {
        return UrlsForAddingCard(
            homeUrl = apiUrls.homeUrl ?: throw NullPointerException("homeUrl=null."),
            successUrl = apiUrls.successUrl ?: throw NullPointerException("successUrl=null.")
        )
    }

}
