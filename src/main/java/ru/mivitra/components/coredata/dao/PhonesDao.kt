/*
 * Room DAO for the phones table, which links each msisdn to a contact through idOnContact and
 * carries an isTorronor flag. It looks phones up by number, by contact or by the flag. Inserts
 * replace conflicting rows, while updates skip rows that would conflict. Phones are deleted by
 * contact or all at once.
 */
package ru.mivitra.components.coredata.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import ru.mivitra.components.coredata.entity.PhonesItem

@Dao
interface PhonesDao {

    @Query(
        """SELECT CASE WHEN count(msisdn) > 0 then 1 ELSE 0 END FROM phones WHERE msisdn = :msisdn AND isTorronor = 1"""
    )
    /**
     * count() always yields exactly one row, so the list holds a single value that is true when
     * any flagged row has this msisdn. A null msisdn never equals anything, so the result is
     * false.
     */
    fun getIsTorronorUserByMsisdn(msisdn: String?): List<Boolean>

    /**
     * Returns null when the number is unknown. When several contacts share the number, Room
     * returns the first row.
     */
    @Query("""SELECT DISTINCT idOnContact FROM phones WHERE msisdn = :msisdn""")
    fun getContactByMsisdn(msisdn: String?): Long?

    @Query("""SELECT * FROM phones WHERE idOnContact = :id ORDER BY msisdn""")
    fun getPhones(id: Long): List<PhonesItem>

    @Query("""SELECT * FROM phones WHERE isTorronor = 1""")
    fun getAllPolyphones(): List<PhonesItem>

    @Query("""SELECT * FROM phones""")
    fun getAllPhones(): List<PhonesItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPhone(item: PhonesItem)

    /**
     * IGNORE skips an update that would violate a constraint instead of failing.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updatePhone(item: PhonesItem)

    /**
     * Returns the number of rows actually updated, which leaves out any rows skipped by IGNORE.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun bulkUpdatePhone(items: List<PhonesItem>): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun bulkInsertPhone(items: List<PhonesItem>)

    @Query("""DELETE FROM phones WHERE idOnContact = :contactId""")
    fun deletePhonesByContactId(contactId: Long)

    @Query("""DELETE FROM phones""")
    fun clear()
}
