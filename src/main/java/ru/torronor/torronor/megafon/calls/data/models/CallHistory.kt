package ru.torronor.torronor.megafon.calls.data.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A new row (id 0) gets the next id from Room; a row read back keeps its id, so writing it again
 * replaces it.
 */
@Entity(tableName = "callHistory")
data class CallHistory(

    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Int = 0,

    @ColumnInfo(name = "user_phone") val userPhone: String,

    @ColumnInfo(name = "abonent_phone") val abonentPhone: String,

    @ColumnInfo(name = "abonent_name") val abonentName: String? = null,

    @ColumnInfo(name = "type") val type: CallType,

    @ColumnInfo(name = "date") val date: Long,

    @ColumnInfo(name = "avatar_uri") val avatarUri: String? = null,

    @ColumnInfo(name = "call_duration") val callDuration: Int = 0

)
