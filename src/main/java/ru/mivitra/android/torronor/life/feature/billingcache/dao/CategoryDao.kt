/*
 * Room DAO caching categories per language, together with one index value per language.
 * saveCategories replaces a language's data in one transaction: it deletes that language's
 * categories, writes the index row, then inserts the new list. The getters read both back. The
 * index comes back as a list, so an empty list means nothing was stored for that language.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Completable
import io.reactivex.Single

import ru.mivitra.android.torronor.life.feature.billingcache.entity.Category
import ru.mivitra.android.torronor.life.feature.billingcache.entity.CategoryIndex

@Dao
interface CategoryDao {

    @Query("DELETE FROM categories WHERE lang = :langId")
    fun deleteCategories(langId: Int)

    @Query("SELECT category_index FROM category_index WHERE lang = :langId")
    fun getCategoryIndex(langId: Int): Single<List<Int>>

    @Query("SELECT * FROM categories WHERE lang = :langId")
    fun getCategories(langId: Int):  Single<List<Category>>

    @Transaction
    fun saveCategories(categories: List<Category>, index: Int, langId: Int){
        // Deleting first ensures that categories missing from the new list do not survive next to
        // the replacements.
        deleteCategories(langId)
        updateCategoryIndex(CategoryIndex(index, langId))
        insertCategories(categories)
    }

    /**
     * Clears categories for every language but leaves the category_index rows in place.
     */
    @Query("DELETE FROM categories")
    fun deleteAllCategories(): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCategories(categores: List<Category>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateCategoryIndex(categoryIndex: CategoryIndex)

}
