/*
 * Room DAO for package data cached per language, with every read sorted by ascending cost. Lookups
 * filter by pack id, by an integer type or by group name, always within one language. Writes cover
 * a single row at a time: an insert that replaces a conflicting row, an update, or a delete
 * matched by primary key.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.dao.mlpc

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import io.reactivex.Single

import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.PackagePackageData

@Dao
interface PackagePackagesDataDao {
    @Query("SELECT * FROM package_packages_data WHERE lang = :langId ORDER BY cost ASC")
    fun getAllPackagesData(langId: String): Single<List<PackagePackageData>>

    /**
     * Returns one object rather than a list, so a missing pack id or language makes the Single
     * fail instead of emitting nothing.
     */
    @Query("SELECT * FROM package_packages_data WHERE pack_id = :packId AND lang = :langId ORDER BY cost ASC")
    fun getPackageDataById(packId: Int, langId: String): Single<PackagePackageData>

    /**
     * type is compared as a plain integer, so only exact matches are returned.
     */
    @Query("SELECT * FROM package_packages_data WHERE type = :type AND lang = :langId ORDER BY cost ASC")
    fun getPackagesDataByType(type: Int, langId: String): Single<List<PackagePackageData>>

    @Query("SELECT * FROM package_packages_data WHERE group_name = :groupName AND lang = :langId ORDER BY cost ASC")
    fun getPackagesDataByGroupName(groupName: String, langId: String): Single<List<PackagePackageData>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDataPack(packagePackageData: PackagePackageData)

    @Update
    fun updateDataPack(packagePackageData: PackagePackageData)

    @Delete
    fun deleteDataPack(packagePackageData: PackagePackageData)
}
