/*
 * Declares the cached shop operations, each scoped by category id and language id except the full
 * clear: an index read, a shop read and a save.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.provider

import io.reactivex.Completable
import io.reactivex.Single
import ru.mivitra.android.torronor.life.feature.billingcache.entity.Shop

interface ShopProvider {

    fun getShopIndex(categoryId: String, langId: Int): Single<List<Int>>

    fun getShops(categoryId: String, langId: Int): Single<List<Shop>>

    fun saveShops(categoryId: String, shops: List<Shop>, shopIndex: Int, langId: Int)

    fun deleteAllShops(): Completable
}
