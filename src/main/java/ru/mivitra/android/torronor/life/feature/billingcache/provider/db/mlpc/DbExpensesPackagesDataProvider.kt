/*
 * Reads and writes cached expenses package records through the expenses DAO of
 * BillingCacheDatabase. Every query is given the injector's current language id, and every written
 * record gets that id through copy. Lookups by date, group and version return the DAO's Single as
 * is, while writes call the DAO directly and return nothing. Unlike the other queries,
 * getMaxVersion rewrites its date argument before the DAO sees it.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.provider.db.mlpc

import io.reactivex.Single
import ru.mivitra.android.torronor.life.feature.billingcache.db.BillingCacheDatabase
import ru.mivitra.android.torronor.life.feature.billingcache.di.MlpcLangIdInjector
import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.ExpensesPackageData
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.ExpensesPackagesDataProvider

class DbExpensesPackagesDataProvider(
    val db: BillingCacheDatabase,
    private val langIdInjector: MlpcLangIdInjector
) : ExpensesPackagesDataProvider {

    /**
     * Re-read from the injector on each access and never cached.
     */
    private val langId get() = langIdInjector.langId

    override fun getAllExpensesPackagesData(): Single<List<ExpensesPackageData>> {
        return db.expensesPackagesDataDao().getAllExpensesPackagesData(langId)
    }

    override fun getExpensesPackagesDataByDate(date: String): Single<List<ExpensesPackageData>> {
        return db.expensesPackagesDataDao().getExpensesPackagesDataByDate(date, langId)
    }

    override fun getExpensesPackageDataByGroupId(groupId: Int): Single<ExpensesPackageData> {
        return db.expensesPackagesDataDao().getExpensesPackageDataByGroupId(groupId, langId)
    }

    override fun getExpensesPackagesDataByGroupName(groupName: String): Single<List<ExpensesPackageData>> {
        return db.expensesPackagesDataDao().getExpensesPackagesDataByGroupName(groupName, langId)
    }

    /**
     * Only the text after the first dot reaches the DAO, so "12.34" becomes "34". Without a dot,
     * substringAfter returns the whole string. getExpensesPackagesDataByDate, by contrast, passes
     * its date unchanged.
     */
    override fun getMaxVersion(date: String): Single<Int> {
        return db.expensesPackagesDataDao()
            .getMaxVersion(date.substringAfter("."), langId)
    }

    override fun insertExpensesDataPack(expensesPackageData: ExpensesPackageData) {
        db.expensesPackagesDataDao()
            .insertExpensesDataPack(expensesPackageData.copy(langId = langId))
    }

    override fun insertExpensesDataPacks(expensesPackageData: List<ExpensesPackageData>) {
        db.expensesPackagesDataDao()
            .insertExpensesDataPacks(expensesPackageData.map { it.copy(langId = langId) })
    }

    /**
     * The date is forwarded as given, without the substringAfter trimming that getMaxVersion
     * applies, together with the version and the current langId.
     */
    override fun deleteOlderByDate(date: String, version: Int) {
        db.expensesPackagesDataDao().deleteOlderByLangAndDate(date, version, langId)
    }

    override fun updateExpensesDataPack(expensesPackageData: ExpensesPackageData) {
        db.expensesPackagesDataDao()
            .updateExpensesDataPack(expensesPackageData.copy(langId = langId))
    }

    override fun deleteExpensesDataPack(expensesPackageData: ExpensesPackageData) {
        db.expensesPackagesDataDao()
            .deleteExpensesDataPack(expensesPackageData.copy(langId = langId))
    }
}
