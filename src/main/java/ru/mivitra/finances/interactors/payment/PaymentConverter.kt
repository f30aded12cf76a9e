/*
 * Converts an API payment-details object into the domain PaymentDetails and requires every field
 * to be present. A null field throws a NullPointerException whose message names that field. The
 * additionalInfo list is converted by TitleDescriptionConverter.
 */
package ru.mivitra.finances.interactors.payment

import ru.mivitra.finances.domain.paymentdetails.PaymentDetails
import ru.mivitra.finances.interactors.common.TitleDescriptionConverter
import ru.mivitra.finances.retrofit.api.ApiPaymentDetails

object PaymentConverter {

    fun apiPaymentDetailsToPaymentDetails(apiItem: ApiPaymentDetails): PaymentDetails {
        // Arguments are checked in order, so if qrCode and categoryName are both null, the message
        // reports "qrCode=null." first. The null check on additionalInfo runs before
        // TitleDescriptionConverter is ever called.
        return PaymentDetails(
            qrCode = apiItem.qrCode ?: throw NullPointerException("qrCode=null."),
            accountNumberTitle = apiItem.accountNumberTitle ?: throw NullPointerException("accountNumberTitle=null."),
            accountNumberValue = apiItem.accountNumberValue ?: throw NullPointerException("accountNumberValue=null."),
            categoryName = apiItem.categoryName ?: throw NullPointerException("categoryName=null."),
            cardUniqueHash = apiItem.cardUniqueHash ?: throw NullPointerException("cardUniqueHash=null."),
            additionalInfo = TitleDescriptionConverter.apiTitleDescriptionListToTitleDescriptionList(
                apiItem.additionalInfo ?: throw NullPointerException("additionalInfo=null.")
            )
        )
    }
}
