/*
 * Gson-parsed payment pre-check result, made Parcelable so it can be passed through an Android
 * Bundle.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.payment

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * result and receiver have no defaults, so there is no no-arg constructor. Gson then builds
 * instances without running the constructor, so a field missing from the JSON gets null, 0 or
 * false, not its Kotlin default.
 */
@Parcelize
data class PreCheckResponse(
    val vendor: Int = 0,
    val amount: Int? = null,
    @SerializedName("total_amount")
    val totalAmount: Int? = null,
    @SerializedName("commission")
    val commission: Commission? = null,
    val result: Int,
    val reason: String? = null,
    val receiver: String,
    @SerializedName("queue_id")
    val queueId: String? = null,
    val payer: String? = null,
    @SerializedName("change_id")
    val changeId: Int = 0,
    @SerializedName("merchant_id")
    val merchantId: Int? = null,
    @SerializedName("merchant_name")
    val merchantName: String? = null,
    val additional: AdditionalInfoResponse? = null,
    @SerializedName("precheck_id")
    val precheckId: Int? = null,
    @SerializedName("exchange_rate")
    val exchangeRate: String? = null,
    val currency: String? = null,

    @SerializedName("is_our_office")
    val isOurOffice: Boolean = false,

    @SerializedName("has_orzu_payment")
    val hasOrzuPayment: Boolean = false,
) : Parcelable
