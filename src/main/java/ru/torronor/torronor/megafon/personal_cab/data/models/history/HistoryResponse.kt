package ru.torronor.torronor.megafon.personal_cab.data.models.history

import com.google.gson.annotations.SerializedName

/**
 * Корневой ответ истории: ветки wallet и balance (каждая — HistoryRoot).
 */
data class HistoryResponse(
    @SerializedName("wallet")
    val wallet: HistoryRoot? = null,
    @SerializedName("balance")
    val balance: HistoryRoot? = null,
    @SerializedName("humo_licence")
    var humoLicence: String? = null,
    @SerializedName("has_wallet")
    var hasWallet: Boolean? = null,
    @SerializedName("pin_created")
    var pinCreated: Boolean? = null,
    @SerializedName("pin_validated")
    var pinValidated: Boolean? = null,
    @SerializedName("is_active_user")
    var isActiveUser: Boolean? = true,
)
