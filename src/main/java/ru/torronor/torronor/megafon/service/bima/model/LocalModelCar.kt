/*
 * Room entity storing car models as rows of table modelCarBima; every column but id is nullable.
 */
package ru.torronor.torronor.megafon.service.bima.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "modelCarBima")
data class LocalModelCar(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var name: String? = null,
    var modelId: Int? = null,
    var url: String? = null,
    var isPopular: Boolean? = null,
)
