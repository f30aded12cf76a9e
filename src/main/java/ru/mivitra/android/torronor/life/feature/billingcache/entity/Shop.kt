/*
 * Defines a Room table row describing a shop, with its display name, logo, label, input pattern
 * and keyboard type, cached per category and language.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key lets one shopId appear once for each category and language pair, so the same
 * shop can be stored in several categories and languages.
 */
@Entity(primaryKeys = ["shopId", "categoryId", "langId"])
data class Shop(
  @ColumnInfo(name = "shopId")
  val shopId: String = "",
  @ColumnInfo(name = "shopName")
  val shopName: String? = null,
  @ColumnInfo(name = "shopLogo")
  val shopLogo: String? = null,
  @ColumnInfo(name = "clientLabel")
  val clientLabel: String? = null,
  @ColumnInfo(name = "regexp")
  val regexp: String? = null,
  @ColumnInfo(name = "description")
  val description: String? = null,
  @ColumnInfo(name = "keyboardTypeId")
  val keyboardTypeId: Int? = null,
  @ColumnInfo(name = "categoryId")
  val categoryId: String = "",
  @ColumnInfo(name = "langId")
  val langId: Int = 0
)
