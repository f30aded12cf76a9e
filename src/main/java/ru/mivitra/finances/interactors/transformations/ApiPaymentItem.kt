/*
 * Converts an ApiPaymentItem into the billing cache PaymentHistory entity, copying each field one
 * to one except date, which is stored as its time property.
 */
package ru.mivitra.finances.interactors.transformations

import ru.mivitra.android.torronor.life.feature.billingcache.entity.PaymentHistory
import ru.mivitra.finances.retrofit.api.ApiPaymentItem

val ApiPaymentItem.toPaymentHistoryItem: PaymentHistory
    get() = PaymentHistory(
        shopId = shopId, shopName = shopName, shopLogo = shopLogo, transaction =  this.transaction,
        total = total, currency = currency, date = date.time, payType =  payType, state = state
    )
