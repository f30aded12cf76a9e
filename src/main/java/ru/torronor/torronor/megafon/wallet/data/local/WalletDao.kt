/*
 * Room access interface for three tables: Vendors, vendorCategories and PaymentWays. Suspend
 * methods run one-shot counts, lookups, deletes and inserts for coroutine callers. The LiveData
 * methods return observable queries that Room runs again whenever the tables they read change.
 * Pairing a clear method with an insert replaces a table's contents, while an insert alone
 * overwrites only rows whose primary key matches.
 */
package ru.torronor.torronor.megafon.wallet.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorCategoryEntity
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity

@Dao
interface WalletDao {

    @Query("Select Count(*) from Vendors")
    suspend fun getVendorsCount(): Int

    @Query("Select Count(*) from PaymentWays")
    suspend fun getPaymentWaysCount(): Int

    /**
     * Because of limit 1 the list holds at most one row: the first payment way whose isCard flag
     * is false, or nothing when there is none.
     */
    @Query("select * from PaymentWays where isCard = 0 limit 1")
    suspend fun getPaymentWays() : List<PaymentWay>

    @Query("select * from PaymentWays where isCard = 0 limit 1")
    fun getPaymentWaysAsLiveData() : LiveData<List<PaymentWay>>

    @Query("select name from vendorCategories where id = :id")
    fun getVendorCategoryNameById(id: Int): LiveData<String>

    @Query("select * from vendors where isMobile = 1")
    fun getMobileVendors() : LiveData<List<VendorEntity>>

    /**
     * Non-mobile vendors are split on fixPrice: rows with zero come here, and any other value goes
     * to getNgnVendors.
     */
    @Query("select * from vendors where isMobile = 0 and fixPrice = 0")
    fun getLocalVendors() : LiveData<List<VendorEntity>>

    @Query("select * from vendors where isMobile = 0 and fixPrice != 0")
    fun getNgnVendors() : LiveData<List<VendorEntity>>

    @Query("select * from vendorCategories")
    fun getVendorCategories() : LiveData<List<VendorCategoryEntity>>

    @Query("select * from Vendors where categoryId = :id")
    fun getVendorsByCategoryId(id : Int): LiveData<List<VendorEntity>>

    @Query("select * from Vendors where id = :id")
    fun getVendorByIdAsLiveData(id : Int): LiveData<VendorEntity>

    @Query("select * from Vendors where id = :id")
    suspend fun getVendorById(id : Int): VendorEntity

    @Query("delete from Vendors")
    suspend fun clearVendors()

    @Query("delete from vendorCategories")
    suspend fun clearVendorCategories()

    @Query("delete from PaymentWays")
    suspend fun clearPaymentWays()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVendors(vendors: Array<VendorEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVendorCategories(vendorCategories: Array<VendorCategoryEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPaymentWays(paymentWays: Array<PaymentWay>)

    /**
     * This is not a suspend function, so the insert blocks the calling thread, and Room rejects
     * such calls on the main thread unless the database allows them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVendorsAsync(vararg vendors: VendorEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVendorCategoriesAsync(vararg vendorCategories: VendorCategoryEntity)


}
