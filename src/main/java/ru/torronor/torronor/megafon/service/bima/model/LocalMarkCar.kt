/*
 * Room entity storing car makes as rows of table markCarBima.
 */
package ru.torronor.torronor.megafon.service.bima.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "markCarBima")
data class LocalMarkCar(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var name: String? = null,
    var syncId: Int? = null,
    var url: String? = null,
    var isPopular: Boolean? = null,

)
