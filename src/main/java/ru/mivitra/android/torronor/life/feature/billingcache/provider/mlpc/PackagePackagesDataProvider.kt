/*
 * Declares read and write access to cached package-package records. Besides lookups by id and
 * group name, it filters by an Int type rather than an enable flag, and it has no list-based
 * write.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc

import io.reactivex.Single
import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.PackagePackageData

interface PackagePackagesDataProvider {
    fun getAllPackagesData(): Single<List<PackagePackageData>>
    fun getPackageDataById(packId: Int): Single<PackagePackageData>
    fun getPackagesDataByGroupName(groupName: String): Single<List<PackagePackageData>>
    fun getPackagesDataByType(type: Int): Single<List<PackagePackageData>>
    fun insertDataPack(pPack: PackagePackageData)
    fun updateDataPack(pPack: PackagePackageData)
    fun deleteDataPack(pPack: PackagePackageData)
}
