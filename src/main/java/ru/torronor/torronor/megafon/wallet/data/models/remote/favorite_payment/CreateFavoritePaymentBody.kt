/*
 * Request body for creating a favorite payment, with vendor left null unless supplied.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.favorite_payment

data class CreateFavoritePaymentBody(
    val receiver: String,
    val vendor: Int? = null,
    val amount: Int,
    val name: String,
    val icon: String,
)
