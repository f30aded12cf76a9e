/*
 * Holds one category's id, optional name and logo, and language id.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.entity

data class Category(
    val categoryId: String = "",
    val categoryName: String? = null,
    val categoryLogo: String? = null,
    val langId: Int = 0
)
