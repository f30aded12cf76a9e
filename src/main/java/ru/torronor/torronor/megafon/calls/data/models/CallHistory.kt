package ru.torronor.torronor.megafon.calls.data.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id is supplied by the caller and never generated, so reusing an id overwrites that row.
 */
@Entity(tableName = "callHistory")
data class CallHistory(

    @PrimaryKey @ColumnInfo(name = "id") val id: Int,

    @ColumnInfo(name = "user_phone") val userPhone: String,

    @ColumnInfo(name = "abonent_phone") val abonentPhone: String,

    @ColumnInfo(name = "abonent_name") val abonentName: String? = null,

    @ColumnInfo(name = "type") val type: CallType,

    @ColumnInfo(name = "date") val date: Long,

    @ColumnInfo(name = "avatar_uri") val avatarUri: String? = null,

    @ColumnInfo(name = "call_duration") val callDuration: Int = 0

)
