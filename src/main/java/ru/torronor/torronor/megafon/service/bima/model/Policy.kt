package ru.torronor.torronor.megafon.service.bima.model

import com.google.gson.annotations.SerializedName

/** The chosen product of a new policy: programme, payment periodicity, promo code and amount. */
data class Policy(
    @SerializedName("promo_code") var promoCode: String? = null,
    @SerializedName("periodicity_payment") var periodicityPayment: String? = null,
    @SerializedName("program_code") var programCode: String? = null,
    @SerializedName("amount") var amount: Int = 0
)
