/*
 * Room DAO covering several separate local tables: car marks and models, delivery addresses, the
 * Paykar favorites and basket, and the Salomat basket. Reads return LiveData or Flow, which Room
 * re-queries and re-emits whenever the table behind them changes, so observers see the result of
 * any insert, update or delete made here. Writes are a mix of suspend and plain blocking
 * functions.
 */
package ru.torronor.torronor.megafon.service.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import ru.torronor.torronor.megafon.service.bima.model.LocalMarkCar
import ru.torronor.torronor.megafon.service.bima.model.LocalModelCar
import ru.torronor.torronor.megafon.service.delivery_address.model.LocalDeliveryAddress
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.favorite.PaykarFavoriteEntity
import ru.torronor.torronor.megafon.service.salomat.data.local.entity.ProductSalomatBasketEntity

@Dao
interface ServiceDao {

    /**
     * Plain (non-suspend) calls like this run on the caller's thread; Room rejects main-thread
     * access unless the database was built to allow it, so call these from a background thread.
     */
    @Query("DELETE FROM markCarBima")
    fun deleteAllMarkCar()

    @Query("DELETE FROM modelCarBima")
    fun deleteAllModelCar()

    /**
     * REPLACE only overwrites rows whose key collides and keeps rows absent from the new list, so
     * running deleteAllMarkCar first makes the table match the list exactly; the same holds for
     * models.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addListToMarkCar(list: List<LocalMarkCar>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addListToModelCar(list: List<LocalModelCar>)

    @Query("SELECT * FROM markCarBima")
    fun getAllMarkCar(): LiveData<List<LocalMarkCar>>

    @Query("SELECT * FROM modelCarBima")
    fun getAllModelCar(): LiveData<List<LocalModelCar>>

    @Query("SELECT * FROM delivery_address")
    fun getAllDeliveryAddress(): LiveData<List<LocalDeliveryAddress>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDeliveryAddress(localDeliveryAddress: LocalDeliveryAddress)

    @Query("SELECT * FROM favorite_products_paykar")
    fun getAllFavoritePaykar(): Flow<List<PaykarFavoriteEntity>>

    /**
     * Re-emits each time the favorites table changes, not only when this product's row changes.
     */
    @Query("SELECT * FROM favorite_products_paykar WHERE productId IS :id")
    fun getFavoriteProductPaykar(id: Int): Flow<PaykarFavoriteEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavoritePaykar(entity: PaykarFavoriteEntity)

    @Query("DELETE FROM favorite_products_paykar WHERE productId IS :id")
    suspend fun deleteProductFromFavoritePaykar(id: Int)

    @Query("DELETE FROM favorite_products_paykar")
    suspend fun deleteAllFavoritesPaykar()

    @Query("SELECT * FROM basket_products_paykar")
    fun getAllItemBasketPaykar(): Flow<List<PaykarBasketEntity>>

    @Query("SELECT * FROM basket_products_paykar WHERE productId IS :id")
    fun getItemFromBasketByIdPaykar(id: Int): Flow<PaykarBasketEntity>

    /**
     * Changes only an existing row: if no row has this productId nothing is inserted, so a new
     * item must go through insertItemBasketPaykar. For example (5, 3, 300, "kg") sets quantity 3,
     * amount 300 and baseUnit kg on product 5.
     */
    @Query("UPDATE basket_products_paykar SET (quantity, amount, baseUnit) = (:count, :price, :baseUnit) WHERE productId = :id")
    suspend fun updateItemBasketPaykar(id: Int, count: Int, price: Int, baseUnit: String)

    @Query("DELETE FROM basket_products_paykar WHERE productId IS :id")
    suspend fun deleteItemBasketPaykar(id: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItemBasketPaykar(entity: PaykarBasketEntity)

    @Query("DELETE FROM basket_products_paykar")
    suspend fun deleteAllItemBasketPaykar()

    @Query("SELECT * FROM basket_products_salomat")
    fun getAllItemBasketSalomat(): LiveData<List<ProductSalomatBasketEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItemBasketSalomat(itemBasketSalomat: ProductSalomatBasketEntity)

    /**
     * Like the Paykar update, this touches only an existing row with this id, and it blocks the
     * calling thread.
     */
    @Query("UPDATE basket_products_salomat SET (quantity, price) = (:count, :price) WHERE id = :id")
    fun updateItemBasketSalomat(id: Int, count: Int, price: Int)

    @Query("DELETE FROM basket_products_salomat WHERE id = :id")
    fun deleteItemBasketSalomat(id: Int)

    @Query("DELETE FROM basket_products_salomat")
    fun deleteAllItemBasketSalomat()
}
