/*
 * Room DAO caching shops per category and language, with a matching index value for each pair.
 * saveShops replaces one category's data in a single transaction: it deletes that category and
 * language's shops, writes the index row, then inserts the new list. Shops of other categories and
 * languages are untouched. The index is read back as a list that is empty when nothing was saved.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Completable
import io.reactivex.Single

import ru.mivitra.android.torronor.life.feature.billingcache.entity.Shop
import ru.mivitra.android.torronor.life.feature.billingcache.entity.ShopIndex

@Dao
interface ShopDao {

    @Query("DELETE FROM shops WHERE category = :categoryId AND lang = :langId")
    fun deleteShops(categoryId: String, langId: Int)

    @Query("SELECT shop_index FROM shop_index WHERE category = :categoryId AND lang = :langId")
    fun getShopIndex(categoryId: String, langId: Int): Single<List<Int>>

    @Query("SELECT * FROM shops WHERE category = :categoryId AND lang = :langId")
    fun getShops(categoryId: String, langId: Int): Single<List<Shop>>


    @Transaction
    fun saveShops(categoryId: String, shops: List<Shop>, shopIndex: Int, langId: Int){
        // Deleting before inserting ensures that shops absent from the new list do not linger for
        // this category and language.
        deleteShops(categoryId, langId)
        updateShopIndex(ShopIndex(shopIndex, categoryId, langId))
        insertShops(shops)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertShops(shops: List<Shop>)

    /**
     * Clears shops of every category and language but leaves the shop_index rows in place.
     */
    @Query("DELETE FROM shops")
    fun deleteAllShops(): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateShopIndex(shopIndex: ShopIndex)

}
