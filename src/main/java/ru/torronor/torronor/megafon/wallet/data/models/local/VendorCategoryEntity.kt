/*
 * Room row in vendorCategories, keyed by the remote category id with no auto-generation. Only
 * category_icon is optional, and it defaults to null.
 */
package ru.torronor.torronor.megafon.wallet.data.models.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "vendorCategories")
data class VendorCategoryEntity(
    @PrimaryKey
    val id : Int,
    val name : String,
    val forOrder : Int,
    val category_icon : String? = null,
    val isMobile : Boolean
)
