/*
 * Local store for wallet data: vendor categories, vendors and payment ways, all read and written
 * through one DAO taken from the DataBase singleton. Writes are suspend calls that turn lists into
 * arrays. Reads come either as LiveData for observers or as one-shot suspend results. The
 * emptiness checks compare a row count with zero.
 */
package ru.torronor.torronor.megafon.wallet.data.datasource

import android.content.Context
import androidx.lifecycle.LiveData
import ru.torronor.torronor.megafon.db.DataBase
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorCategoryEntity
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity

class LocalDataSource(context: Context) {
  /**
   * The DAO is fetched once at construction and reused by every method.
   */
  private val dao = DataBase.getInstance(context).walletDao()


  suspend fun insertVendorCategories(vendorCategories: List<VendorCategoryEntity>) {
    // The list is passed to the DAO as an array, so an empty list passes no rows.
    dao.insertVendorCategories(vendorCategories.toTypedArray())
  }

  suspend fun insertVendors(vendors: List<VendorEntity>) {
    dao.insertVendors(vendors.toTypedArray())
  }

  suspend fun insertPaymentWays(paymentWays: List<PaymentWay>){
    dao.insertPaymentWays(paymentWays.toTypedArray())
  }

  /**
   * The LiveData form is for observers; getPaymentWays below returns a single suspend read
   * instead.
   */
  fun getPaymentWaysAsLiveData(): LiveData<List<PaymentWay>> {
    return dao.getPaymentWaysAsLiveData()
  }

  suspend fun getPaymentWays(): List<PaymentWay>{
    return dao.getPaymentWays()
  }
  fun getVendorCategories(): LiveData<List<VendorCategoryEntity>> {
    return dao.getVendorCategories()
  }

  fun getVendorsByCategoryId(id: Int): LiveData<List<VendorEntity>> {
    return dao.getVendorsByCategoryId(id)
  }

  fun getVendorByIdAsLiveData(id: Int): LiveData<VendorEntity> {
    return dao.getVendorByIdAsLiveData(id)
  }

  suspend fun getVendorById(id: Int): VendorEntity {
    return dao.getVendorById(id)
  }


  fun getLocalVendors() : LiveData<List<VendorEntity>> {
    return dao.getLocalVendors()
  }


  fun getVendorCategoryNameById(id: Int): LiveData<String> {
    return dao.getVendorCategoryNameById(id)
  }

  fun getMobileVendors(): LiveData<List<VendorEntity>> = dao.getMobileVendors()

  fun getNgnVendors(): LiveData<List<VendorEntity>> = dao.getNgnVendors()

  /**
   * True only when the vendor count is zero; paymentWaysAreEmpty follows the same rule for payment
   * ways.
   */
  suspend fun areVendorsEmpty() = dao.getVendorsCount() == 0

  suspend fun paymentWaysAreEmpty() = dao.getPaymentWaysCount() == 0

  /**
   * Vendors are cleared before their categories, in two separate DAO calls.
   */
  suspend fun clearVendors() {
    dao.clearVendors()
    dao.clearVendorCategories()
  }

  suspend fun clearPaymentWays() {
    dao.clearPaymentWays()
  }
}
