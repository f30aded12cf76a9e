/*
 * Gson model of the wallet and card commission values and a minimum commission, all of them
 * nullable.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.transfers

import com.google.gson.annotations.SerializedName

data class Commision(
    @SerializedName("wallet") var wallet: Double? = null,
    @SerializedName("card") var card: Double? = null,
    @SerializedName("min_commission") var minCommission: Int? = 0,
)
