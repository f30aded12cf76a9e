/*
 * Forwards every tariff package query and write to the tariff packages DAO of
 * BillingCacheDatabase, adding the language id from MlpcLangIdInjector. Queries get it as an extra
 * argument and return the DAO's Single directly. Insert, update and delete pass a copy of the
 * entity with langId replaced, so the caller's object keeps its own langId.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.provider.db.mlpc

import io.reactivex.Single
import ru.mivitra.android.torronor.life.feature.billingcache.db.BillingCacheDatabase
import ru.mivitra.android.torronor.life.feature.billingcache.di.MlpcLangIdInjector
import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.TariffPackageData
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.TariffPackagesDataProvider

class DbTariffPackagesDataProvider(
    val db: BillingCacheDatabase,
    private val langIdInjector: MlpcLangIdInjector
) : TariffPackagesDataProvider {

    /**
     * Evaluated anew on each access, so all calls follow the injector's language at call time.
     */
    private val langId get() = langIdInjector.langId

    override fun getAllPackagesData(): Single<List<TariffPackageData>> {
        return db.tariffPackagesDataDao().getAllPackagesData(langId)
    }

    override fun getPackageDataById(packId: Int): Single<TariffPackageData> {
        return db.tariffPackagesDataDao().getPackageDataById(packId, langId)
    }

    override fun getPackagesDataByGroupName(groupName: String): Single<List<TariffPackageData>> {
        return db.tariffPackagesDataDao().getPackagesDataByGroupName(groupName, langId)
    }

    override fun getPackagesDataByEnable(enable: Boolean): Single<List<TariffPackageData>> {
        return db.tariffPackagesDataDao().getPackagesDataByEnable(enable, langId)
    }

    override fun insertDataPack(tariffPackageData: TariffPackageData) {
        db.tariffPackagesDataDao().insertDataPack(tariffPackageData.copy(langId = langId))
    }

    override fun updateDataPack(tariffPackageData: TariffPackageData) {
        db.tariffPackagesDataDao().updateDataPack(tariffPackageData.copy(langId = langId))
    }

    /**
     * Delete also overwrites langId, so the record sent to the DAO carries the current language
     * even if it was read under another.
     */
    override fun deleteDataPack(tariffPackageData: TariffPackageData) {
        db.tariffPackagesDataDao().deleteDataPack(tariffPackageData.copy(langId = langId))
    }
}
