/*
 * Defines a Room table row holding an integer index cached per category and language.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * At most one row may exist for each combination of index, category and language.
 */
@Entity(primaryKeys = ["index", "categoryId", "langId"])
data class ShopIndex(
  @ColumnInfo(name = "index")
  val index: Int = 0,
  @ColumnInfo(name = "categoryId")
  val categoryId: String = "",
  @ColumnInfo(name = "langId")
  val langId: Int = 0
)
