/*
 * Serves cached bonus package records from BillingCacheDatabase through its bonus packages DAO,
 * and scopes every call to the language id that MlpcLangIdInjector supplies at that moment.
 * Queries pass that id as a filter and return the DAO's Single unchanged. Insert, update and
 * delete first copy the entity with langId replaced, so the record sent to the DAO carries the
 * current language whatever the caller had set.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.provider.db.mlpc

import io.reactivex.Single
import ru.mivitra.android.torronor.life.feature.billingcache.db.BillingCacheDatabase
import ru.mivitra.android.torronor.life.feature.billingcache.di.MlpcLangIdInjector
import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.BonusPackageData
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.BonusPackagesDataProvider

class DbBonusPackagesDataProvider(
    val db: BillingCacheDatabase,
    private val langIdInjector: MlpcLangIdInjector
) : BonusPackagesDataProvider {

    /**
     * This getter has no backing field, so the injector is asked on each access. A language change
     * therefore takes effect on the next call without rebuilding the provider.
     */
    private val langId get() = langIdInjector.langId

    override fun getAllPackagesData(): Single<List<BonusPackageData>> {
        return db.bonusPackagesDataDao().getAllPackagesData(langId)
    }

    override fun getPackageDataById(packId: Int): Single<BonusPackageData> {
        return db.bonusPackagesDataDao().getPackageDataById(packId, langId)
    }

    override fun getPackagesDataByGroupName(groupName: String): Single<List<BonusPackageData>> {
        return db.bonusPackagesDataDao().getPackagesDataByGroupName(groupName, langId)
    }

    override fun getPackagesDataByEnable(enable: Boolean): Single<List<BonusPackageData>> {
        return db.bonusPackagesDataDao().getPackagesDataByEnable(enable, langId)
    }

    override fun insertDataPack(bonusPackageData: BonusPackageData) {
        db.bonusPackagesDataDao().insertDataPack(bonusPackageData.copy(langId = langId))
    }

    override fun updateDataPack(bonusPackageData: BonusPackageData) {
        db.bonusPackagesDataDao().updateDataPack(bonusPackageData.copy(langId = langId))
    }

    override fun updateDataPacks(bonusPackagesData: List<BonusPackageData>) {
        // The getter runs once per element inside map, so each copy reads the injector separately.
        db.bonusPackagesDataDao().updateDataPacks(bonusPackagesData.map { it.copy(langId = langId) })
    }

    override fun deleteDataPack(bonusPackageData: BonusPackageData) {
        db.bonusPackagesDataDao().deleteDataPack(bonusPackageData.copy(langId = langId))
    }
}
