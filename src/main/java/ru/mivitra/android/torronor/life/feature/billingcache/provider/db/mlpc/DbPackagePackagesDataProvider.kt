/*
 * Wraps the package packages DAO of BillingCacheDatabase so that callers never pass a language.
 * Every query adds the language id that MlpcLangIdInjector holds at that moment, and every insert,
 * update or delete sends a copy of the entity with langId overwritten by that id. Query results
 * are the DAO's Single objects, returned untouched; writes return nothing.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.provider.db.mlpc

import io.reactivex.Single
import ru.mivitra.android.torronor.life.feature.billingcache.db.BillingCacheDatabase
import ru.mivitra.android.torronor.life.feature.billingcache.di.MlpcLangIdInjector
import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.PackagePackageData
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.PackagePackagesDataProvider

class DbPackagePackagesDataProvider(
    val db: BillingCacheDatabase,
    private val langIdInjector: MlpcLangIdInjector
) : PackagePackagesDataProvider {

    /**
     * Computed getter: each call asks the injector again, so switching language redirects later
     * reads and writes.
     */
    private val langId get() = langIdInjector.langId

    override fun getAllPackagesData(): Single<List<PackagePackageData>> {
        return db.packagePackagesDataDao().getAllPackagesData(langId)
    }

    override fun getPackageDataById(packId: Int): Single<PackagePackageData> {
        return db.packagePackagesDataDao().getPackageDataById(packId, langId)
    }

    override fun getPackagesDataByGroupName(groupName: String): Single<List<PackagePackageData>> {
        return db.packagePackagesDataDao().getPackagesDataByGroupName(groupName, langId)
    }

    override fun getPackagesDataByType(type: Int): Single<List<PackagePackageData>> {
        return db.packagePackagesDataDao().getPackagesDataByType(type, langId)
    }

    override fun insertDataPack(packagePackageData: PackagePackageData) {
        db.packagePackagesDataDao().insertDataPack(packagePackageData.copy(langId = langId))
    }

    /**
     * A record loaded under one language and updated after a switch is written with the new
     * langId, not its original one.
     */
    override fun updateDataPack(packagePackageData: PackagePackageData) {
        db.packagePackagesDataDao().updateDataPack(packagePackageData.copy(langId = langId))
    }

    override fun deleteDataPack(packagePackageData: PackagePackageData) {
        db.packagePackagesDataDao().deleteDataPack(packagePackageData.copy(langId = langId))
    }
}
