/*
 * Declares read and write access to cached service package records. They can be queried all
 * together or by id, group name or enable flag, with single-record writes returning nothing.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc

import io.reactivex.Single
import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.ServicePackageData

interface ServicePackagesDataProvider {
    fun getAllPackagesData(): Single<List<ServicePackageData>>
    fun getPackageDataById(packId: Int): Single<ServicePackageData>
    fun getPackagesDataByGroupName(groupName: String): Single<List<ServicePackageData>>
    fun getPackagesDataByEnable(enable: Boolean): Single<List<ServicePackageData>>
    fun insertDataPack(sPack: ServicePackageData)
    fun updateDataPack(sPack: ServicePackageData)
    fun deleteDataPack(sPack: ServicePackageData)
    /**
     * Overloads insertDataPack with a list form, so the call resolves by argument type: one record
     * or many.
     */
    fun insertDataPack(sPack: List<ServicePackageData>)
}
