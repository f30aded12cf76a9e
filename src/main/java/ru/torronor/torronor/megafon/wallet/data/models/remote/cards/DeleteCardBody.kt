/*
 * Request body naming the card to delete; Gson serializes cardHash under the key card_hash.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.cards

import com.google.gson.annotations.SerializedName

data class DeleteCardBody(
    @SerializedName("card_hash")
    val cardHash: String,
)
