package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import com.google.gson.annotations.SerializedName

/**
 * The cashback status texts that the wallet main data carries as JSON in commissions_text: one for
 * an approved request (percent mode), one while it is unknown and one for the minimal mode.
 */
data class CommissionsText(
    @SerializedName("mode_percent")
    val modePercent: String? = null,
    @SerializedName("mode_unknown")
    val modeUnknown: String? = null,
    @SerializedName("mode_min")
    val modeMin: String? = null
)
