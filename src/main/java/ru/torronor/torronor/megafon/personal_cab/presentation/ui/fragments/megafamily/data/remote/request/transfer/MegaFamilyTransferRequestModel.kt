/*
 * Groups child_phone with integer mb, min and sms amounts in one value.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.request.transfer

data class MegaFamilyTransferRequestModel(
    val child_phone: String,
    val mb: Int,
    val min: Int,
    val sms: Int,
)
