/*
 * Declares the contract for cached bonus package records. Reads return RxJava Singles that emit
 * one result, by id, group name or enable flag. Writes return nothing, so threading and completion
 * are left to each implementation.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc

import io.reactivex.Single
import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.BonusPackageData

interface BonusPackagesDataProvider {
    fun getAllPackagesData(): Single<List<BonusPackageData>>
    fun getPackageDataById(packId: Int): Single<BonusPackageData>
    fun getPackagesDataByGroupName(groupName: String): Single<List<BonusPackageData>>
    fun getPackagesDataByEnable(enable: Boolean): Single<List<BonusPackageData>>
    fun insertDataPack(bPack: BonusPackageData)
    fun updateDataPack(bPack: BonusPackageData)
    fun deleteDataPack(bPack: BonusPackageData)
    /**
     * Batch counterpart of updateDataPack that takes a whole list in one call.
     */
    fun updateDataPacks(bPack: List<BonusPackageData>)
}
