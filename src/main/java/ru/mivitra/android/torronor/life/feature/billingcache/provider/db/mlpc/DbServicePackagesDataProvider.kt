/*
 * Gives access to cached service package records in BillingCacheDatabase through its service
 * packages DAO. Queries are filtered by the injector's current language id, and that id is stamped
 * onto records before they are inserted, updated or deleted. Besides the single-record insert,
 * insertDataPack is overloaded for a list: each element is mapped to a copy with the same langId
 * treatment, and the whole list goes to the DAO in one call.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.provider.db.mlpc

import io.reactivex.Single
import ru.mivitra.android.torronor.life.feature.billingcache.db.BillingCacheDatabase
import ru.mivitra.android.torronor.life.feature.billingcache.di.MlpcLangIdInjector
import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.ServicePackageData
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.ServicePackagesDataProvider

class DbServicePackagesDataProvider(
    val db: BillingCacheDatabase,
    private val langIdInjector: MlpcLangIdInjector
) : ServicePackagesDataProvider {

    /**
     * No backing field; the injector is consulted on every access.
     */
    private val langId get() = langIdInjector.langId

    override fun getAllPackagesData(): Single<List<ServicePackageData>> {
        return db.servicePackagesDataDao().getAllPackagesData(langId)
    }

    override fun getPackageDataById(packId: Int): Single<ServicePackageData> {
        return db.servicePackagesDataDao().getPackageDataById(packId, langId)
    }

    override fun getPackagesDataByGroupName(groupName: String): Single<List<ServicePackageData>> {
        return db.servicePackagesDataDao().getPackagesDataByGroupName(groupName, langId)
    }

    override fun getPackagesDataByEnable(enable: Boolean): Single<List<ServicePackageData>> {
        return db.servicePackagesDataDao().getPackagesDataByEnable(enable, langId)
    }

    override fun insertDataPack(servicePackageData: ServicePackageData) {
        db.servicePackagesDataDao().insertDataPack(servicePackageData.copy(langId = langId))
    }

    /**
     * langId is read once per element within map, and an empty list is passed to the DAO as empty.
     */
    override fun insertDataPack(servicePackageData: List<ServicePackageData>) {
        db.servicePackagesDataDao()
            .insertDataPack(servicePackageData.map { it.copy(langId = langId) })
    }

    override fun updateDataPack(servicePackageData: ServicePackageData) {
        db.servicePackagesDataDao().updateDataPack(servicePackageData.copy(langId = langId))
    }

    override fun deleteDataPack(servicePackageData: ServicePackageData) {
        db.servicePackagesDataDao().deleteDataPack(servicePackageData.copy(langId = langId))
    }
}
