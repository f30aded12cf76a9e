package ru.torronor.torronor.megafon.wallet.data.models.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored vendor (table Vendors), copied from the remote Vendor by vendorToVendorEntity. The id
 * is the server's, so REPLACE inserts overwrite by id.
 */
@Entity(tableName = "Vendors")
data class VendorEntity(
    @PrimaryKey
    val id: Int,
    val name: String,
    val prefix: String,
    val walletCommission: Double,
    val cardCommission: Double,
    val fixPrice: Int,
    val minAmount: Int,
    val maxAmount: Int,
    val keyboardType: Int,
    val hasCheck: Boolean,
    val example: String? = null,
    val hasTransh: Boolean,
    val category: String? = null,
    val categoryId: Int,
    val icon: String? = null,
    val forOrder: Int,
    val vendorOrder: Int,
    val showComment: Boolean,
    val autoFill: Boolean,
    val currency: String? = null,
    val changeId: Int,
    val subCategoryId: Int? = null,
    val subCategoryName: String? = null,
    val description: String? = null,
    val placeholder: String? = null,
    val categoryIcon: String? = null,
    val minLength: Int,
    val maxLength: Int,
    val isMobile: Boolean,
    val hasOrzuPayment: Boolean
)
