/*
 * Room row for favorite_products_paykar, keyed by product_id and stored as productId, so each
 * product id appears at most once.
 */
package ru.torronor.torronor.megafon.service.paykar.data.local.entity.favorite

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorite_products_paykar")
data class PaykarFavoriteEntity(

    @PrimaryKey
    @ColumnInfo(name = "productId")
    val product_id: Int
)
