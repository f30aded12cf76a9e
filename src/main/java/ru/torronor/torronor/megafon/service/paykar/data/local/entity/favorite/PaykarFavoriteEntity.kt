package ru.torronor.torronor.megafon.service.paykar.data.local.entity.favorite

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * product_id is the whole key, so a product is marked favorite at most once.
 */
@Entity(tableName = "paykar_favorite")
data class PaykarFavoriteEntity(

    @PrimaryKey
    val product_id: Int
)
