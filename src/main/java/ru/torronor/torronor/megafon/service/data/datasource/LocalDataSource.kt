/*
 * Gives the app one entry point to local storage by passing each call to one of two DAOs.
 * serviceDao handles the Salomat and Paykar baskets, Paykar favourites, delivery addresses, and
 * car marks and models. airTicketDao handles air-ticket city and country search, search history
 * and the country list. Reads come back as LiveData or Flow streams to observe, or as suspend
 * calls that return plain lists. The filter methods are the only logic of its own, reshaping the
 * query text before passing it on.
 */
package ru.torronor.torronor.megafon.service.data.datasource

import android.content.Context

import androidx.lifecycle.LiveData

import java.util.Locale

import kotlinx.coroutines.flow.Flow

import ru.torronor.torronor.megafon.db.AirTicketDB
import ru.torronor.torronor.megafon.db.ServiceDB
import ru.torronor.torronor.megafon.service.air_tickets.model.local.Countries
import ru.torronor.torronor.megafon.service.air_tickets.model.local.SearchAirTickets
import ru.torronor.torronor.megafon.service.bima.model.LocalMarkCar
import ru.torronor.torronor.megafon.service.bima.model.LocalModelCar
import ru.torronor.torronor.megafon.service.data.local.AirTicketDao
import ru.torronor.torronor.megafon.service.data.local.ServiceDao
import ru.torronor.torronor.megafon.service.delivery_address.model.LocalDeliveryAddress
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.favorite.PaykarFavoriteEntity
import ru.torronor.torronor.megafon.service.salomat.data.local.entity.ProductSalomatBasketEntity

class LocalDataSource(context: Context) {

    /**
     * Fetched once at construction from the ServiceDB singleton for the given context and kept for
     * the object's lifetime.
     */
    private val serviceDao = ServiceDB.getInstance(context).serviceDao()

    /**
     * Returns LiveData, so callers observe the basket rather than read it once; the Paykar basket
     * below uses Flow for the same role.
     */
    fun getAllItemBasketSalomat(): LiveData<List<ProductSalomatBasketEntity>> =
        serviceDao.getAllItemBasketSalomat()

    suspend fun insertItemBasketSalomat(itemBasketSalomat: ProductSalomatBasketEntity) =
        serviceDao.insertItemBasketSalomat(itemBasketSalomat)

    fun deleteItemBasketSalomat(id: Int) =
        serviceDao.deleteItemBasketSalomat(id)

    /**
     * Writes count and price exactly as given; no price is derived from count here, so the caller
     * supplies the final value.
     */
    fun updateItemBasketSalomat(id: Int, count: Int, price: Int) =
        serviceDao.updateItemBasketSalomat(id, count, price)

    fun deleteAllItemBasketSalomat() =
        serviceDao.deleteAllItemBasketSalomat()


    suspend fun insertDeliveryAddress(localDeliveryAddress: LocalDeliveryAddress) =
        serviceDao.insertDeliveryAddress(localDeliveryAddress)

    fun getAllDeliveryAddress(): LiveData<List<LocalDeliveryAddress>> =
        serviceDao.getAllDeliveryAddress()


    /**
     * Inserts the whole list in one DAO call; nothing here removes earlier rows, so clearing goes
     * through deleteAllMarkCar.
     */
    suspend fun addListToMarkCar(list: List<LocalMarkCar>) =
        serviceDao.addListToMarkCar(list)

    fun getAllMarkCar(): LiveData<List<LocalMarkCar>> =
        serviceDao.getAllMarkCar()

    fun deleteAllMarkCar() =
        serviceDao.deleteAllMarkCar()



    suspend fun addListToModelCar(list: List<LocalModelCar>) =
        serviceDao.addListToModelCar(list)

    fun getAllModelCar(): LiveData<List<LocalModelCar>> =
        serviceDao.getAllModelCar()

    fun deleteAllModelCar() =
        serviceDao.deleteAllModelCar()


    // Paykar Корзина
    fun getAllItemBasketPaykar(): Flow<List<PaykarBasketEntity>> {
        return serviceDao.getAllItemBasketPaykar()
    }

    /**
     * The Flow element is non-nullable, unlike getFavoriteProductPaykar, whose nullable element
     * can carry a missing favourite.
     */
    fun getItemFromBasketByIdPaykar(id: Int): Flow<PaykarBasketEntity> {
        return serviceDao.getItemFromBasketByIdPaykar(id)
    }

    suspend fun insertItemBasketPaykar(entity: PaykarBasketEntity) = serviceDao.insertItemBasketPaykar(entity)

    suspend fun deleteItemBasketPaykar(id: Int) {
        serviceDao.deleteItemBasketPaykar(id)
    }

    /**
     * Like the Salomat update, but also stores baseUnit; count and price are written as given.
     */
    suspend fun updateItemBasketPaykar(id: Int, count: Int, price: Int, baseUnit: String) {
        serviceDao.updateItemBasketPaykar(id, count, price, baseUnit)
    }

    suspend fun deleteAllItemBasketPaykar() {
        serviceDao.deleteAllItemBasketPaykar()
    }

    suspend fun insertFavoritePaykar(entity: PaykarFavoriteEntity) = serviceDao.insertFavoritePaykar(entity)

    fun getAllFavoritePaykar(): Flow<List<PaykarFavoriteEntity>> {
        return serviceDao.getAllFavoritePaykar()
    }

    fun getFavoriteProductPaykar(id: Int): Flow<PaykarFavoriteEntity?> {
        return serviceDao.getFavoriteProductPaykar(id)
    }

    suspend fun deleteProductFromFavoritePaykar(id: Int) {
        serviceDao.deleteProductFromFavoritePaykar(id)
    }

    suspend fun deleteAllFavoritesPaykar() {
        serviceDao.deleteAllFavoritesPaykar()
    }

    /**
     * Initialised at construction in declaration order, after serviceDao, from the AirTicketDB
     * singleton for the same context.
     */
    private val airTicketDao = AirTicketDB.getInstance(context).airTicketDao()

    /**
     * Appends '%' and then title-cases the first character with the device's default locale, e.g.
     * "mos" becomes "Mos%". An empty query becomes "%", whose first character is not lowercase, so
     * it passes through unchanged. The other filter methods shape their text the same way.
     */
    suspend fun filterCitiesInEnglish(queryText: String): List<SearchAirTickets> =
        airTicketDao.filterCitiesInEnglish((queryText + "%").replaceFirstChar {
            // Locale-dependent: under a Turkish default locale, for example, 'i' becomes the
            // dotted capital 'İ'.
            if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            ) else it.toString()
        })

    suspend fun filterCitiesInRussian(queryText: String): List<SearchAirTickets> =
        airTicketDao.filterCitiesInRussian((queryText + "%").replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            ) else it.toString()
        })

    suspend fun filterCitiesInTajik(queryText: String): List<SearchAirTickets> =
        airTicketDao.filterCitiesInTajik((queryText + "%").replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            ) else it.toString()
        })

    suspend fun filterCountriesInEnglish(queryText: String): List<SearchAirTickets> =
        airTicketDao.filterCountriesInEnglish((queryText + "%").replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            ) else it.toString()
        })

    suspend fun writeToHistoryTable(item: SearchAirTickets) =
        airTicketDao.writeToHistoryTable(item)

    /**
     * Chooses rows to remove by city code, not by a whole SearchAirTickets item as
     * writeToHistoryTable takes.
     */
    suspend fun deleteFromHistoryTable(cityCode: String) =
        airTicketDao.deleteFromHistoryTable(cityCode)

    suspend fun readFromHistoryTable(): List<SearchAirTickets> =
        airTicketDao.readFromHistoryTable()

    /**
     * Returns Countries rows with no query text, unlike the country filters, which return
     * SearchAirTickets.
     */
    suspend fun getAllCountries(): List<Countries> =
        airTicketDao.getAllCountries()

    suspend fun filterCountriesInRussian(queryText: String): List<SearchAirTickets> =
        airTicketDao.filterCountriesInRussian((queryText + "%").replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            ) else it.toString()
        })


    /**
     * Same query shaping as filterCitiesInEnglish, passed to the DAO's Tajik country filter.
     */
    suspend fun filterCountriesInTajik(queryText: String): List<SearchAirTickets> =
        airTicketDao.filterCountriesInTajik((queryText + "%").replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            ) else it.toString()
        })
}
