/*
 * Declares the cached category operations keyed by language id: an index read, a category read, a
 * save that returns nothing and a Completable clear.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.provider

import io.reactivex.Completable
import io.reactivex.Single
import ru.mivitra.android.torronor.life.feature.billingcache.entity.Category

interface CategoryProvider {

    fun getCategoryIndex(langId: Int): Single<List<Int>>

    fun getCategories(langId: Int): Single<List<Category>>

    fun saveCategories(categories: List<Category>, index: Int, langId: Int)

    fun deleteAllCategories(): Completable
}
