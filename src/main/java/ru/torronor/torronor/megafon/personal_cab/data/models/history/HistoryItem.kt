package ru.torronor.torronor.megafon.personal_cab.data.models.history

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One operation of the wallet or SIM history. Amounts come as decimal strings; stateId 1 is a
 * completed operation; historyType 0 is a wallet operation.
 */
@Parcelize
data class HistoryItem(
    @SerializedName("queue_id")
    val queueId: String? = null,
    @SerializedName("history_type")
    val historyType: Int = 0,
    val date: String = "",
    val time: String = "",
    val amount: String = "0",
    @SerializedName("amount_with_commission")
    val amountWithCommission: String? = null,
    @SerializedName("amount_convert")
    val amountConvert: String? = null,
    val commission: Double? = null,
    val currency: String? = null,
    val category: String = "",
    @SerializedName("category_id")
    val categoryId: Int? = null,
    @SerializedName("sub_category")
    val subCategory: String? = null,
    val icon: String? = null,
    val receiver: String? = null,
    @SerializedName("vendor_id")
    val vendorId: Int? = null,
    @SerializedName("qr_code")
    val qrCode: String? = null,
    @SerializedName("method_pay")
    val methodPay: Int? = null,
    val comment: String? = null,
    val state: String = "",
    @SerializedName("state_id")
    val stateId: Int = 0,
    @SerializedName("is_debit")
    val isDebit: Boolean = false,
    @SerializedName("is_auto")
    val isAuto: Boolean = false,
    @SerializedName("is_repeat")
    val isRepeat: Boolean = false,
    @SerializedName("is_split")
    val isSplit: Boolean = false,
    @SerializedName("is_correct_payment")
    val isCorrectPayment: Boolean = false
) : Parcelable
