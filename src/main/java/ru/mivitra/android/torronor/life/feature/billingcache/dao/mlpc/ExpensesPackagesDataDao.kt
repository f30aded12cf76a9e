/*
 * Room DAO for expense package data cached per language and sorted by group_id. Rows carry a date
 * and a version. getMaxVersion reports the highest version stored for one date and language, and
 * deleteOlderByLangAndDate removes that language's rows that are older by both date and version.
 * Inserts replace conflicting rows, so writing a new batch and then pruning keeps the current data
 * while dropping outdated rows.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.dao.mlpc

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import io.reactivex.Single

import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.ExpensesPackageData

@Dao
interface ExpensesPackagesDataDao {
    @Query("SELECT * FROM expenses_packages_data WHERE lang = :langId ORDER BY group_id ASC")
    fun getAllExpensesPackagesData(langId: String): Single<List<ExpensesPackageData>>

    /**
     * Returns one object, so the Single fails when no row has this group_id in the language.
     */
    @Query("SELECT * FROM expenses_packages_data WHERE group_id = :groupId AND lang = :langId ORDER BY group_id ASC")
    fun getExpensesPackageDataByGroupId(groupId: Int, langId: String): Single<ExpensesPackageData>

    @Query("SELECT * FROM expenses_packages_data WHERE group_name = :groupName AND lang = :langId ORDER BY group_id ASC")
    fun getExpensesPackagesDataByGroupName(groupName: String, langId: String): Single<List<ExpensesPackageData>>

    @Query("SELECT * FROM expenses_packages_data WHERE date = :date AND lang = :langId ORDER BY group_id ASC")
    fun getExpensesPackagesDataByDate(date: String, langId: String): Single<List<ExpensesPackageData>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertExpensesDataPack(expensesPackageData: ExpensesPackageData)

    /**
     * Each row that conflicts on the primary key is overwritten; rows not in the list stay.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertExpensesDataPacks(expensesPackageData: List<ExpensesPackageData>)

    @Query("SELECT MAX(version) FROM expenses_packages_data WHERE date = :date AND lang = :langId")
    fun getMaxVersion(date: String, langId: String): Single<Int>

    /**
     * A row is removed only when both conditions hold. With date D and version 3, a row with an
     * earlier date but version 3 survives, and so does a row with version 2 and date D. Dates are
     * String values, so < is a text comparison.
     */
    @Query("DELETE FROM expenses_packages_data WHERE lang = :langId AND date < :date AND version < :version")
    fun deleteOlderByLangAndDate(date: String, version: Int, langId: String)

    @Update
    fun updateExpensesDataPack(expensesPackageData: ExpensesPackageData)

    @Delete
    fun deleteExpensesDataPack(expensesPackageData: ExpensesPackageData)
}
