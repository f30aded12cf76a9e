package ru.torronor.torronor.megafon.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the air-ticket search history: the city a search went to. AirTicketDao writes and reads
 * it as SearchAirTickets, which leaves the id to the table; the cities and countries tables come
 * with the bundled routs.sqlite3 and are only read.
 */
@Entity(tableName = "local_search_history_air_tickets")
data class AirTicketEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val countryName: String?,
    val cityName: String?,
    val cityCode: String,
    val countyCode: String?
)
