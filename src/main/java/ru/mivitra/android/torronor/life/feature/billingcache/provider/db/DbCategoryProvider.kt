/*
 * Implements CategoryProvider by passing every call, with its arguments unchanged, to the category
 * DAO obtained from BillingCacheDatabase. Query results, threading and any transactions come from
 * that DAO.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.provider.db

import io.reactivex.Completable
import io.reactivex.Single
import ru.mivitra.android.torronor.life.feature.billingcache.db.BillingCacheDatabase
import ru.mivitra.android.torronor.life.feature.billingcache.entity.Category
import ru.mivitra.android.torronor.life.feature.billingcache.provider.CategoryProvider

class DbCategoryProvider(
    val db: BillingCacheDatabase
) : CategoryProvider {

    override fun getCategoryIndex(langId: Int): Single<List<Int>> {
        return db.categoryDao().getCategoryIndex(langId)
    }

    override fun getCategories(langId: Int): Single<List<Category>> {
        return db.categoryDao().getCategories(langId)
    }

    /**
     * Unlike the other methods, this returns nothing to subscribe to: the DAO call is made
     * immediately on the calling thread.
     */
    override fun saveCategories(categories: List<Category>, index: Int, langId: Int) {
        db.categoryDao().saveCategories(categories, index, langId)
    }

    override fun deleteAllCategories(): Completable {
        return db.categoryDao().deleteAllCategories()
    }
}
