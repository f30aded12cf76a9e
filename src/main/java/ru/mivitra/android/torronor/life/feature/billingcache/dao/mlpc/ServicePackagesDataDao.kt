/*
 * Room DAO for service package data cached per language, with every read sorted by ascending cost.
 * Lookups filter by pack id, enable flag or group name within one language. insertDataPack is
 * overloaded for one row or a list, and both forms replace rows that conflict on the primary key.
 * Update and delete act on one row matched by its primary key.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.dao.mlpc

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import io.reactivex.Single

import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.ServicePackageData

@Dao
interface ServicePackagesDataDao {
    @Query("SELECT * FROM service_packages_data WHERE lang = :langId ORDER BY cost ASC")
    fun getAllPackagesData(langId: String): Single<List<ServicePackageData>>

    /**
     * Returns one object, so the Single fails when no row matches the pack id and language.
     */
    @Query("SELECT * FROM service_packages_data WHERE pack_id = :packId AND lang = :langId ORDER BY cost ASC")
    fun getPackageDataById(packId: Int, langId: String): Single<ServicePackageData>

    @Query("SELECT * FROM service_packages_data WHERE enable = :enable AND lang = :langId ORDER BY cost ASC")
    fun getPackagesDataByEnable(enable: Boolean, langId: String): Single<List<ServicePackageData>>

    @Query("SELECT * FROM service_packages_data WHERE group_name = :groupName AND lang = :langId ORDER BY cost ASC")
    fun getPackagesDataByGroupName(groupName: String, langId: String): Single<List<ServicePackageData>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDataPack(servicePackageData: ServicePackageData)

    /**
     * The list overload inserts every element with the same replace rule, so a refreshed list
     * overwrites matching rows but keeps the others.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDataPack(servicePackageData: List<ServicePackageData>)

    @Update
    fun updateDataPack(servicePackageData: ServicePackageData)

    @Delete
    fun deleteDataPack(servicePackageData: ServicePackageData)
}
