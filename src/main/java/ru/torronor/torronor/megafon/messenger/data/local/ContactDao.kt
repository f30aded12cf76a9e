/*
 * Room access to contact_db, keyed in queries by deviceMsisdn. It offers an upsert, lookup by
 * phone, bulk delete by phone, reading every row as LiveData or once, and setting messengerId for
 * a phone.
 */
package ru.torronor.torronor.megafon.messenger.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.torronor.torronor.megafon.messenger.data.models.LocalContact

@Dao
interface ContactDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContact(vararg localContact: LocalContact)

    /**
     * If several rows share a number, LIMIT 1 returns just one of them; null when none match.
     */
    @Query("SELECT * FROM contact_db WHERE deviceMsisdn = :phone LIMIT 1")
    suspend fun getContactByPhone(phone: String): LocalContact?

    @Query("DELETE FROM contact_db WHERE deviceMsisdn in(:list)")
    suspend fun deleteContact(list: List<String>)

    /**
     * Room re-emits the list whenever contact_db changes.
     */
    @Query("SELECT * FROM contact_db")
    fun getAllContact(): LiveData<List<LocalContact>>

    @Query("SELECT * FROM contact_db")
    suspend fun getAllContactsSuspend(): List<LocalContact>

    /**
     * Runs blocking and returns the number of rows changed, which is 0 for an unknown phone.
     */
    @Query("UPDATE contact_db SET messengerId = :messengerId WHERE deviceMsisdn = :phone")
    fun updateMessengerIdByNumber(messengerId: Int, phone: String): Int?
}
