/*
 * Room DAO for tariff package data cached per language, with every read sorted by ascending cost.
 * Lookups filter by pack id, enable flag or group name within one language. Writes act on a single
 * row: an insert that replaces a conflicting row, an update, or a delete matched by its primary
 * key.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.dao.mlpc

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import io.reactivex.Single

import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.TariffPackageData

@Dao
interface TariffPackagesDataDao {
    @Query("SELECT * FROM tariff_packages_data WHERE lang = :langId ORDER BY cost ASC")
    fun getAllPackagesData(langId: String): Single<List<TariffPackageData>>

    /**
     * Returns one object rather than a list, so the Single fails when no row matches the pack id
     * and language.
     */
    @Query("SELECT * FROM tariff_packages_data WHERE pack_id = :packId AND lang = :langId ORDER BY cost ASC")
    fun getPackageDataById(packId: Int, langId: String): Single<TariffPackageData>

    /**
     * enable is bound as a Boolean, so only rows whose stored flag equals it are returned.
     */
    @Query("SELECT * FROM tariff_packages_data WHERE enable = :enable AND lang = :langId ORDER BY cost ASC")
    fun getPackagesDataByEnable(enable: Boolean, langId: String): Single<List<TariffPackageData>>

    @Query("SELECT * FROM tariff_packages_data WHERE group_name = :groupName AND lang = :langId ORDER BY cost ASC")
    fun getPackagesDataByGroupName(groupName: String, langId: String): Single<List<TariffPackageData>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDataPack(tariffPackageData: TariffPackageData)

    @Update
    fun updateDataPack(tariffPackageData: TariffPackageData)

    @Delete
    fun deleteDataPack(tariffPackageData: TariffPackageData)
}
