/*
 * Request body that names by id the favorite payment to delete.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.favorite_payment

data class DeleteFavoritePaymentBody(
    val id: Int,
)
