/*
 * Implements ShopProvider by passing every call, with its arguments unchanged, to the shop DAO
 * obtained from BillingCacheDatabase. Query results, threading and any transactions come from that
 * DAO.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.provider.db

import io.reactivex.Completable
import io.reactivex.Single
import ru.mivitra.android.torronor.life.feature.billingcache.db.BillingCacheDatabase
import ru.mivitra.android.torronor.life.feature.billingcache.entity.Shop
import ru.mivitra.android.torronor.life.feature.billingcache.provider.ShopProvider

class DbShopProvider(
    val db: BillingCacheDatabase
) : ShopProvider {

    override fun getShopIndex(categoryId: String, langId: Int): Single<List<Int>> {
        return db.shopDao().getShopIndex(categoryId, langId)
    }

    override fun getShops(categoryId: String, langId: Int): Single<List<Shop>> {
        return db.shopDao().getShops(categoryId, langId)
    }

    /**
     * Unlike the other methods, this returns nothing to subscribe to: the DAO call is made
     * immediately on the calling thread.
     */
    override fun saveShops(categoryId: String, shops: List<Shop>, shopIndex: Int, langId: Int) {
        db.shopDao().saveShops(categoryId, shops, shopIndex, langId)
    }

    override fun deleteAllShops(): Completable {
        return db.shopDao().deleteAllShops()
    }
}
