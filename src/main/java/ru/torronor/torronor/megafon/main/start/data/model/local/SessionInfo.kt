/*
 * Room entity for one stored session; NewDao reads and deletes only the row with id 1.
 */
package ru.torronor.torronor.megafon.main.start.data.model.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SessionInfo(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Int,

    @ColumnInfo(name = "session_id")
    var sessionId: String,

    @ColumnInfo(name = "msisdn")
    var msisdn: String,

    @ColumnInfo(name = "device_id")
    var deviceId: String,

    @ColumnInfo(name = "created_at")
    var createdAt: Int,

    @ColumnInfo(name = "name")
    var userName: String?,

    @ColumnInfo(name = "avatar")
    var avatarId: Int
)
