/*
 * Pairs an integer index with a language id, both defaulting to zero.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.entity

data class CategoryIndex(
    val index: Int = 0,
    val langId: Int = 0
)
