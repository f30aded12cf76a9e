/*
 * Holds the data for one payment read from JSON: a QR code string, the label and value of the
 * client account, a category name, a card id from CardId, and extra title and description pairs
 * from Info.
 */
package ru.mivitra.finances.retrofit.api

import com.google.gson.annotations.SerializedName

@Suppress("UNUSED")
class ApiPaymentDetails(
    @SerializedName("QR")
    val qrCode: String?,
    @SerializedName("ClientLabel")
    val accountNumberTitle: String?,
    @SerializedName("ClientId")
    val accountNumberValue: String?,
    @SerializedName("CategoryName")
    val categoryName: String?,
    @SerializedName("CardId")
    val cardUniqueHash: String?,
    @SerializedName("Info")
    val additionalInfo: List<ApiTitleDescription>?
)
