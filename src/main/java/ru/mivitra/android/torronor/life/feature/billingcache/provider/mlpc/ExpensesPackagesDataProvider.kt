/*
 * Declares access to cached expenses package records. They can be read all at once or by group id,
 * group name or show date, and inserted singly or as a list. getMaxVersion and deleteOlderByDate
 * both key on a show date string.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc

import io.reactivex.Single
import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.ExpensesPackageData

interface ExpensesPackagesDataProvider {
    fun getAllExpensesPackagesData(): Single<List<ExpensesPackageData>>
    fun getExpensesPackageDataByGroupId(groupId: Int): Single<ExpensesPackageData>
    fun insertExpensesDataPack(expPack: ExpensesPackageData)
    fun deleteExpensesDataPack(expPack: ExpensesPackageData)
    fun updateExpensesDataPack(expPack: ExpensesPackageData)
    fun insertExpensesDataPacks(expPackages: List<ExpensesPackageData>)
    fun getMaxVersion(showDate: String): Single<Int>
    /**
     * Takes a version alongside showDate, which a caller can first obtain from getMaxVersion for
     * the same date.
     */
    fun deleteOlderByDate(showDate: String, version: Int)
    fun getExpensesPackagesDataByDate(showDate: String): Single<List<ExpensesPackageData>>
    fun getExpensesPackagesDataByGroupName(groupName: String): Single<List<ExpensesPackageData>>
}
