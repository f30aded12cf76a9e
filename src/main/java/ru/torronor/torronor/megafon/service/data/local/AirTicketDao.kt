/*
 * Room DAO over a search-history table and the cities and countries tables. History rows are
 * written with replace-on-conflict, read highest id first and deleted by city code. The cities and
 * countries lookups filter on one text column per language. Every method is suspend, so calls must
 * come from a coroutine.
 */
package ru.torronor.torronor.megafon.service.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.torronor.torronor.megafon.service.air_tickets.model.local.Countries
import ru.torronor.torronor.megafon.service.air_tickets.model.local.SearchAirTickets

@Dao
interface AirTicketDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun writeToHistoryTable(item: SearchAirTickets)

    /**
     * Returns every history row, highest id first; an empty table gives an empty list.
     */
    @Query("SELECT * FROM local_search_history_air_tickets ORDER BY id DESC")
    suspend fun readFromHistoryTable():List<SearchAirTickets>

    /**
     * IS matches like = but also matches NULL, and every row with this cityCode is removed, not
     * only one.
     */
    @Query("DELETE FROM local_search_history_air_tickets WHERE cityCode IS :cityCode")
    suspend fun deleteFromHistoryTable(cityCode: String)



    @Query("SELECT * FROM countries")
    suspend fun getAllCountries(): List<Countries>

    /**
     * The caller supplies the whole LIKE pattern, so wildcards such as %text% must already be in
     * queryText; without them only whole-value matches come back, case-insensitive for ASCII
     * letters only in SQLite.
     */
    @Query("SELECT * FROM cities WHERE textLatin LIKE :queryText")
    suspend fun filterCitiesInEnglish(queryText: String): List<SearchAirTickets>

    @Query("SELECT * FROM cities WHERE textCyrillic LIKE :queryText")
    suspend fun filterCitiesInRussian(queryText: String): List<SearchAirTickets>

    @Query("SELECT * FROM cities WHERE textTajik LIKE :queryText")
    suspend fun filterCitiesInTajik(queryText: String): List<SearchAirTickets>

    @Query("SELECT * FROM countries WHERE textLatin LIKE :queryText")
    suspend fun filterCountriesInEnglish(queryText: String): List<SearchAirTickets>

    @Query("SELECT * FROM countries WHERE textCyrillic LIKE :queryText")
    suspend fun filterCountriesInRussian(queryText: String): List<SearchAirTickets>

    @Query("SELECT * FROM countries WHERE textTajik LIKE :queryText")
    suspend fun filterCountriesInTajik(queryText: String): List<SearchAirTickets>
}
