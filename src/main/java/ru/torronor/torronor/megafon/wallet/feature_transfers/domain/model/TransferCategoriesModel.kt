/*
 * Holds one transfer category's id, title, optional description, icon and vendor list, and is
 * Parcelable so it can travel in a Bundle.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.domain.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.Vendor

@Parcelize
data class TransferCategoriesModel(
    val id: Int,
    val title: String,
    val description: String?,
    val icon: String,
    val vendors: List<Vendor>
) : Parcelable
