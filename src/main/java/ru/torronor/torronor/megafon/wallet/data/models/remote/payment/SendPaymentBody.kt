package ru.torronor.torronor.megafon.wallet.data.models.remote.payment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Body of POST api/v1/payment. The first nine fields are the order in which the transfer screens
 * pass them; amounts are in diram. A field left null is left out of the JSON. The confirmation
 * sheets receive it as a Parcelable argument.
 */
@Parcelize
data class SendPaymentBody(
    val receiver: String? = null,
    @SerializedName("receiver_name") val receiverName: String? = null,
    val vendor: Int? = null,
    val amount: Int? = null,
    @SerializedName("total_amount") val totalAmount: Int? = null,
    @SerializedName("payment_id") val paymentId: String? = null,
    val qr: String? = null,
    @SerializedName("card_hash") val cardHash: String? = null,
    @SerializedName("payment_type") val paymentType: Int? = null,
    @SerializedName("precheck_id") val precheckId: Int? = null,
    val commission: Int? = null,
    @SerializedName("orzu_id") val orzuId: Int? = null,
    @SerializedName("condition_id") val conditionId: Long? = null,
    @SerializedName("tranche_id") val trancheId: Int? = null,
    val comment: String? = null,
    @SerializedName("otp_id") val otpId: Int? = null,
    @SerializedName("is_orzu_payment") val isOrzuPayment: Boolean? = null,
    @SerializedName("is_messenger_payment") val isMessengerPayment: Boolean? = null,
    @SerializedName("merchant_id") val merchantId: Int? = null,
    @SerializedName("is_from_demo_zone") val isFromDemoZone: Boolean? = null,
    @SerializedName("is_card") val isCard: Boolean? = null,
    @SerializedName("is_first_payment") val isFirstPayment: Boolean? = null,
    @SerializedName("account_id") val accountId: String? = null,
    @SerializedName("payment_schedule_id") val paymentScheduleId: Int? = null,
    @SerializedName("monthly_payment") val monthlyPayment: Int? = null,
    @SerializedName("payment_day_of_month") val paymentDayOfMonth: Int? = null,
    @SerializedName("owner_phone") val ownerPhone: String? = null,
    @SerializedName("scenario_id") val scenarioId: Int? = null,
    @SerializedName("loan_request_id") val loanRequestId: Int? = null,
    // The payer kind the card's OTP request sends (SendPaymentOtpRequestModel): 0 is a card, as
    // for autopayments.
    val payer: Int = 0,
) : Parcelable
