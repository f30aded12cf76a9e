/*
 * Pairs a category name with the vendor entities listed under it.
 */
package ru.torronor.torronor.megafon.wallet.data.models.local

data class HomeUtilCategory(
    val name : String,
    val vendors : List<VendorEntity>
)
