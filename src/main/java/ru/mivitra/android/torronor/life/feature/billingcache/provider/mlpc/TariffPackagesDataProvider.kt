/*
 * Declares read and write access to cached tariff package records, found all together or by id,
 * group name or enable flag. Lookups emit once through Single, and writes take one record.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc

import io.reactivex.Single
import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.TariffPackageData

interface TariffPackagesDataProvider {
    fun getAllPackagesData(): Single<List<TariffPackageData>>
    fun getPackageDataById(packId: Int): Single<TariffPackageData>
    fun getPackagesDataByGroupName(groupName: String): Single<List<TariffPackageData>>
    fun getPackagesDataByEnable(enable: Boolean): Single<List<TariffPackageData>>
    fun insertDataPack(tPack: TariffPackageData)
    fun updateDataPack(tPack: TariffPackageData)
    fun deleteDataPack(tPack: TariffPackageData)
}
