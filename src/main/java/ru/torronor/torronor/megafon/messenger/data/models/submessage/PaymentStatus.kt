package ru.torronor.torronor.megafon.messenger.data.models.submessage

import com.google.gson.annotations.SerializedName

// PaymentStatus class representing the payment status of a message
data class PaymentStatus(
    @SerializedName("payment_status")
    val paymentStatus: Int
) : SubmessageContent()
