package ru.torronor.torronor.megafon.wallet.data.models.remote.vendor

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One payee of the vendors response (api/v1/vendors, inside a category's items) and of the
 * transfer vendors (main/transfer). Amounts and the fixed price are in diram. Passed between
 * screens as a navigation argument.
 */
@Parcelize
data class Vendor(
    val id: Int,
    val name: String,
    val prefix: String = "",
    @SerializedName("wallet_commission") val walletCommission: Double = 0.0,
    @SerializedName("card_commission") val cardCommission: Double = 0.0,
    @SerializedName("fix_price") val fixPrice: Int = 0,
    @SerializedName("min_amount") val minAmount: Int = 0,
    @SerializedName("max_amount") val maxAmount: Int = 0,
    @SerializedName("keyboard_type") val keyboardType: Int = 0,
    @SerializedName("has_check") val hasCheck: Boolean = false,
    val example: String? = null,
    @SerializedName("has_transh") val hasTransh: Boolean = false,
    val category: String? = null,
    @SerializedName("category_id") val categoryId: Int = 0,
    val icon: String? = null,
    @SerializedName("for_order") val forOrder: Int = 0,
    @SerializedName("vendor_order") val vendorOrder: Int = 0,
    @SerializedName("show_comment") val showComment: Boolean = false,
    @SerializedName("auto_fill") val autoFill: Boolean = false,
    val currency: String? = null,
    @SerializedName("change_id") val changeId: Int = 0,
    @SerializedName("sub_category_id") val subCategoryId: Int? = null,
    @SerializedName("sub_category_name") val subCategoryName: String? = null,
    val description: String? = null,
    val placeholder: String? = null,
    @SerializedName("category_icon") val categoryIcon: String? = null,
    @SerializedName("min_length") val minLength: Int = 0,
    @SerializedName("max_length") val maxLength: Int = 0,
    @SerializedName("is_mobile") val isMobile: Boolean = false,
    @SerializedName("has_orzu_payment") val hasOrzuPayment: Boolean = false,
    @SerializedName("receiver_is_phone") val receiverIsPhone: Boolean = false,
    @SerializedName("receiver_prefix") val receiverPrefix: String? = null,
    @SerializedName("has_receiver") val hasReceiver: Boolean? = null,
    @SerializedName("transfer_currency") val transferCurrency: String? = null,
    @SerializedName("currency_str") val currencyStr: String? = null,
    val direction: Int = 0,
    @SerializedName("method_pay") val methodPay: List<String> = emptyList()
) : Parcelable
