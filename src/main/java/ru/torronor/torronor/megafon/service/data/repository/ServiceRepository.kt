/*
 * ServiceRepository is a pass-through layer that sends every call either to a LocalDataSource
 * built from an Android Context or to a RemoteDataSource, with almost no logic of its own. Remote
 * methods take a token string and hand it to the remote source unchanged alongside their other
 * arguments. Local methods cover city and country lookup, search history, baskets, favorites,
 * delivery addresses and car marks and models. The only changes it makes to inputs are a trailing
 * "%" on Russian and Tajik place queries and a fixed page size and status word for tranche lists.
 * It enforces no call order, so any multi-step flows (OTP send then check, pre-book then book)
 * must be sequenced by callers.
 */
package ru.torronor.torronor.megafon.service.data.repository

import android.content.Context

import okhttp3.MultipartBody

import ru.torronor.torronor.megafon.service.air_tickets.model.local.SearchAirTickets
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.AirTickerCancelOrderBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.AirTickerOrderListBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.AirTickerPaymentBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.BodyGetDocument
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.BookAirTicketBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.PreBookAirTicketBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.SearchTicketBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.StorePassengerBody
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.TariffAirTicketBody
import ru.torronor.torronor.megafon.service.bima.model.BodyCreatePolicy
import ru.torronor.torronor.megafon.service.bima.model.BodyPaymentBima
import ru.torronor.torronor.megafon.service.bima.model.LocalMarkCar
import ru.torronor.torronor.megafon.service.bima.model.LocalModelCar
import ru.torronor.torronor.megafon.service.data.datasource.LocalDataSource
import ru.torronor.torronor.megafon.service.data.datasource.RemoteDataSource
import ru.torronor.torronor.megafon.service.delivery_address.model.LocalDeliveryAddress
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaPaymentBody
import ru.torronor.torronor.megafon.service.echipta.model.MovieReleaseReminderBody
import ru.torronor.torronor.megafon.service.orzu_identify.model.BodyIdentifyOrzu
import ru.torronor.torronor.megafon.service.orzu_identify.model.OtpOrzuBody
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.favorite.PaykarFavoriteEntity
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.payment.PaykarPaymentBody
import ru.torronor.torronor.megafon.service.salomat.data.local.entity.ProductSalomatBasketEntity
import ru.torronor.torronor.megafon.service.salomat.data.remote.request.payment.SalomatPaymentBody
import ru.torronor.torronor.megafon.service.salomat.data.remote.request.rating.AddRatingBody

/**
 * The Context is a plain constructor parameter, not a property, so the repository itself keeps no
 * reference to it; it is only handed to LocalDataSource. Each new ServiceRepository creates its
 * own fresh pair of data sources, so two instances do not share them.
 */
class ServiceRepository(context: Context) {

    /**
     * Created once per repository and used by every local method below; the remote source needs no
     * Context.
     */
    private val localDataSource = LocalDataSource(context)
    private val remoteDataSource = RemoteDataSource()

    //******************************** Local Data Source | Air tickets ********************************

    /** Search air tickets **/

    suspend fun filterCitiesInEnglish(queryText: String) =
        localDataSource.filterCitiesInEnglish(queryText)

    /**
     * Appends "%" to the query before delegating, so "Mos" reaches the data source as "Mos%" and
     * an empty query becomes just "%". The English variant above passes its text unchanged, so the
     * languages receive differently shaped queries.
     */
    suspend fun filterCitiesInRussian(queryText: String) =
        localDataSource.filterCitiesInRussian("$queryText%")

    /**
     * Same suffixing as the Russian lookup: "Du" is sent as "Du%".
     */
    suspend fun filterCitiesInTajik(queryText: String) =
        localDataSource.filterCitiesInTajik("$queryText%")

    /**
     * Like the English city search, the text goes through without a "%" suffix.
     */
    suspend fun filterCountriesInEnglish(queryText: String) =
        localDataSource.filterCountriesInEnglish(queryText)

    /**
     * Adds the "%" suffix, as the Russian city search does, so "Ru" is sent as "Ru%".
     */
    suspend fun filterCountriesInRussian(queryText: String) =
        localDataSource.filterCountriesInRussian("$queryText%")

    /**
     * Adds the "%" suffix; an empty string again turns into "%" alone.
     */
    suspend fun filterCountriesInTajik(queryText: String) =
        localDataSource.filterCountriesInTajik("$queryText%")

    /** History search air tickets **/

    suspend fun writeToHistoryTable(item: SearchAirTickets) =
        localDataSource.writeToHistoryTable(item)

    /**
     * Deletion is keyed by city code, not by the SearchAirTickets object that was written, so
     * callers need only the code to remove an entry.
     */
    suspend fun deleteFromHistoryTable(cityCode: String) =
        localDataSource.deleteFromHistoryTable(cityCode)

    /**
     * Takes no filter; whatever ordering or limit the history has is decided by LocalDataSource.
     */
    suspend fun readFromHistoryTable() =
        localDataSource.readFromHistoryTable()

    /** Get all countries **/

    suspend fun getAllCountries() =
        localDataSource.getAllCountries()

    //******************************** Remote Data Source | Service *******************************

    suspend fun getMainService(token: String) =
        remoteDataSource.getMainService(token)

    //******************************** Remote Data Source | Service Orzu *******************************

    suspend fun getMainOrzu(token: String) =
        remoteDataSource.getMainOrzu(token)

    /**
     * All four arguments, including the isQr flag, are forwarded unchanged; the repository does
     * not check that the ids are valid or positive.
     */
    suspend fun getLoanConditions(token: String,
                                  serviceId: Int,
                                  orzuId:    Int,
                                  isQr:      Boolean) =
        remoteDataSource.getLoanConditions(token, serviceId, orzuId, isQr)

    /**
     * creditId is a String here while orzuId is an Int; both are passed through as given.
     */
    suspend fun getOrzuOperations(token: String, creditId: String, orzuId: Int) =
        remoteDataSource.getOrzuOperations(token, creditId, orzuId)

    /**
     * The page size 100 and the status "active" are fixed here, so callers cannot request another
     * size or status through this method.
     */
    suspend fun getOrzuActiveTranches(token: String, orzuId: Int) =
        remoteDataSource.getOrzuTranches(token, orzuId, 100, "active")

    /**
     * Uses the same remote call as the active list, differing only in the "closed" status, with
     * the same fixed size of 100.
     */
    suspend fun getOrzuClosedTranches(token: String, orzuId: Int) =
        remoteDataSource.getOrzuTranches(token, orzuId, 100, "closed")

    /**
     * Starts the activation OTP exchange with a request body; this class does not record that a
     * send happened.
     */
    suspend fun sendOrzuActivatingOtp(token: String, otpOrzuBody: OtpOrzuBody) =
        remoteDataSource.sendOrzuActivatingOtp(token, otpOrzuBody)

    /**
     * Checks the code against an inn value; nothing here requires that the send above was called
     * first or limits retries.
     */
    suspend fun checkOrzuActivatingOtp(token: String, inn: String, code: String) =
        remoteDataSource.checkOrzuActivatingOtp(token, inn, code)

    //******************************** Remote Data Source | Service Orzu Identify ********************************

    suspend fun getMainOrzuIdentify(token: String) =
        remoteDataSource.getMainOrzuIdentify(token)

    /**
     * Identity OTP request needs only the token, unlike the activation OTP, which takes a body.
     */
    suspend fun sendOtpOrzu(token: String) =
        remoteDataSource.sendOtpOrzu(token)

    /**
     * Confirms the identity OTP with the code as typed; no trimming or format check happens in the
     * repository.
     */
    suspend fun checkOtpOrzu(token: String, code: String) =
        remoteDataSource.checkOtpOrzu(token, code)

    /**
     * Fetches the data a caller needs before filling in a BodyIdentifyOrzu for the submit call
     * below.
     */
    suspend fun getInfoForIdentifyOrzu(token: String) =
        remoteDataSource.getInfoForIdentifyOrzu(token)

    /**
     * Submits the identification body; order relative to the info and OTP calls is left to
     * callers.
     */
    suspend fun sendIdentifyOrzu(token: String, bodyIdentifyOrzu: BodyIdentifyOrzu) =
        remoteDataSource.sendIdentifyOrzu(token, bodyIdentifyOrzu)

    //******************************** Remote Data Source | Service Air Ticket ********************************

    suspend fun searchAirTicket(token: String, searchTicketBody: SearchTicketBody) =
        remoteDataSource.searchAirTicket(token, searchTicketBody)

    /**
     * Pre-booking and booking use separate bodies; nothing here carries data from one to the
     * other, so callers must build the book body from the pre-book result themselves.
     */
    suspend fun preBookAirTicket(token: String, preBookAirTicketBody: PreBookAirTicketBody) =
        remoteDataSource.preBookAirTicket(token, preBookAirTicketBody)

    /**
     * Booking is forwarded as is; repeating the call is not guarded here.
     */
    suspend fun bookAirTicket(token: String, bookAirTicketBody: BookAirTicketBody) =
        remoteDataSource.bookAirTicket(token, bookAirTicketBody)

    /**
     * Delegates with a BodyGetDocument; the result type is whatever RemoteDataSource returns for
     * the PDF request.
     */
    suspend fun getAirTicketPdf(token: String, body: BodyGetDocument) =
        remoteDataSource.getAirTicketPdf(token, body)

    /**
     * Payment is forwarded directly; no check here that a booking exists.
     */
    suspend fun paymentAirTicket(token: String, airTickerPaymentBody: AirTickerPaymentBody) =
        remoteDataSource.paymentAirTicket(token, airTickerPaymentBody)

    /**
     * Departure and arrival strings are passed unchanged; no code or case normalisation is
     * applied.
     */
    suspend fun getCalendarPrices(token: String, departure: String, arrival: String) =
        remoteDataSource.getCalendarPrices(token, departure, arrival)

    /**
     * Filtering and paging of orders, if any, live in the body object, not in this method.
     */
    suspend fun orderListAirTicket(token: String, airTickerOrderListBody: AirTickerOrderListBody) =
        remoteDataSource.orderListAirTicket(token, airTickerOrderListBody)

    /**
     * Cancellation is keyed by the body's contents; the repository keeps no order state.
     */
    suspend fun cancelOrderAirTicket(token: String, airTickerCancelOrderBody: AirTickerCancelOrderBody) =
        remoteDataSource.cancelOrderAirTicket(token, airTickerCancelOrderBody)

    /**
     * Reads saved passengers for the account tied to the token.
     */
    suspend fun getStorePassengerAirTicket(token: String) =
        remoteDataSource.getStorePassengerAirTicket(token)

    /**
     * Adds a saved passenger; the returned value comes straight from the remote source.
     */
    suspend fun postStorePassengerAirTicket(token: String, storePassengerBody: StorePassengerBody) =
        remoteDataSource.postStorePassengerAirTicket(token, storePassengerBody)

    /**
     * Removes a saved passenger by numeric id.
     */
    suspend fun deleteStorePassengerAirTicket(token: String, id: Int) =
        remoteDataSource.deleteStorePassengerAirTicket(token, id)

    /**
     * Tariff lookup takes a body instead of plain parameters.
     */
    suspend fun getTariffAirTicket(token: String, tariffAirTicketBody: TariffAirTicketBody) =
        remoteDataSource.getTariffAirTicket(token, tariffAirTicketBody)

    /**
     * Entry data for the air-ticket screen, fetched with the token alone.
     */
    suspend fun getMainAirTicket(token: String) =
        remoteDataSource.getMainAirTicket(token)

    //******************************** Remote Data Source | Echipta ********************************

    suspend fun getMainEchipta(token: String) =
        remoteDataSource.getMainEchipta(token)

    /**
     * Event, location and session ids in this section are Strings, not Ints as in the Salomat
     * section.
     */
    suspend fun getEventDetail(token: String, eventId: String) =
        remoteDataSource.getEventDetail(token, eventId)

    /**
     * Looks up a location by its String id.
     */
    suspend fun getLocationEventById(token: String, locationId: String) =
        remoteDataSource.getLocationEventById(token, locationId)

    /**
     * Tickets and the seat map below are both keyed by the same session id.
     */
    suspend fun getTicketsEchipta(token: String, sessionId: String) =
        remoteDataSource.getTicketsEchipta(token, sessionId)

    /**
     * Seat map request for one session.
     */
    suspend fun getSeatsMapEchipta(token: String, sessionId: String) =
        remoteDataSource.getSeatsMapEchipta(token, sessionId)

    /**
     * Lists orders for the token's account.
     */
    suspend fun getOrdersEchipta(token: String) =
        remoteDataSource.getOrdersEchipta(token)

    /**
     * Payment body is forwarded unchanged.
     */
    suspend fun paymentEchipta(token: String, echiptaPaymentBody: EchiptaPaymentBody) =
        remoteDataSource.paymentEchipta(token, echiptaPaymentBody)

    /**
     * Registers a reminder described by the body.
     */
    suspend fun movieReleaseReminder(token: String, movieReleaseReminderBody: MovieReleaseReminderBody) =
        remoteDataSource.movieReleaseReminder(token, movieReleaseReminderBody)

    //******************************** Remote Data Source | Salomat ********************************

    suspend fun getMainSalomat(token: String) =
        remoteDataSource.getMainSalomat(token = token)

    /**
     * Named arguments here only match parameter names; the values are the same as a positional
     * call.
     */
    suspend fun getProductById(token: String, productId: Int) =
        remoteDataSource.getProductById(token = token, productId = productId)

    /**
     * Analogues are requested by the same product id as the product itself.
     */
    suspend fun getAnaloguesById(token: String, productId: Int) =
        remoteDataSource.getAnaloguesById(token = token, productId = productId)

    /**
     * The product id travels inside AddRatingBody instead of as a separate argument.
     */
    suspend fun addRatingByProductId(token: String, addRatingBody: AddRatingBody) =
        remoteDataSource.addRatingByProductId(token = token, addRatingBody = addRatingBody)

    /**
     * Favorite add and delete below are remote calls; the Paykar favorites further down are kept
     * locally instead.
     */
    suspend fun addFavorite(token: String, productId: Int) =
        remoteDataSource.addFavorite(token = token, productId = productId)

    /**
     * Removes a remote favorite by product id.
     */
    suspend fun deleteFavorite(token: String, productId: Int) =
        remoteDataSource.deleteFavorite(token = token, productId = productId)

    /**
     * Orders for the token's account.
     */
    suspend fun getOrders(token: String) =
        remoteDataSource.getOrders(token = token)

    /**
     * Products for one category id.
     */
    suspend fun getProductByCategoryId(token: String, categoryId: Int) =
        remoteDataSource.getProductByCategoryId(token = token, categoryId = categoryId)

    /**
     * Sends a list of product ids in one request; an empty list is still forwarded.
     */
    suspend fun actualizeProduct(token: String, list: List<Int>) =
        remoteDataSource.actualizeProduct(token, list)

    /**
     * Payment body is passed through unchanged.
     */
    suspend fun paymentSalomat(token: String, salomatPaymentBody: SalomatPaymentBody) =
        remoteDataSource.paymentSalomat(token, salomatPaymentBody)

    /**
     * Delivery types for the token's account.
     */
    suspend fun getDeliveryType(token: String) =
        remoteDataSource.getDeliveryType(token = token)

    /**
     * Search text is sent unchanged, with no "%" suffix as in the local city search.
     */
    suspend fun searchProductSalomat(token: String, text: String) =
        remoteDataSource.searchProductSalomat(token, text)

    /**
     * Favorites held on the server for this account.
     */
    suspend fun getFavoritesSalomat(token: String) =
        remoteDataSource.getFavoritesSalomat(token = token)

    /**
     * The first recipe part is required; the second part and the comment may be null and are
     * forwarded as null.
     */
    suspend fun sendSalomatRecipe(token: String, first_recipe: MultipartBody.Part, second_recipe: MultipartBody.Part?, comment: String?) =
        remoteDataSource.sendSalomatRecipe(token, first_recipe, second_recipe, comment)

    /**
     * Declared without suspend, so the remote call here cannot suspend; its return value is handed
     * back for the caller to use as that type allows.
     */
    fun getSalomatRecipes(token: String) =
        remoteDataSource.getSalomatRecipes(token)

    /**
     * Also non-suspend, unlike the other remote methods; cancels a recipe by numeric id.
     */
    fun cancelSalomatRecipe(token: String, id: Int) =
        remoteDataSource.cancelSalomatRecipe(token, id)

    //******************************** Salomat | Local Data Source ********************************

    fun getAllItemBasketSalomat() =
        localDataSource.getAllItemBasketSalomat()

    /**
     * Insert is suspend while the other Salomat basket operations below are not, so only this one
     * must be called from a coroutine.
     */
    suspend fun insertItemBasketSalomat(itemBasketSalomat: ProductSalomatBasketEntity) =
        localDataSource.insertItemBasketSalomat(itemBasketSalomat)

    /**
     * Non-suspend; when and where the delete runs is decided by LocalDataSource.
     */
    fun deleteItemBasketSalomat(id: Int) =
        localDataSource.deleteItemBasketSalomat(id)

    /**
     * Count and price are both passed in; the repository does not derive price from count, so
     * callers must keep them consistent.
     */
    fun updateItemBasketSalomat(id: Int, count: Int, price: Int) =
        localDataSource.updateItemBasketSalomat(id, count, price)

    /**
     * Clears the whole Salomat basket; the Paykar basket is separate and unaffected.
     */
    fun deleteAllItemBasketSalomat() =
        localDataSource.deleteAllItemBasketSalomat()

    //******************************** Remote Data Source | Paykar ********************************

    suspend fun createOrderPaykar(token: String, paykarPaymentBody: PaykarPaymentBody) =
        remoteDataSource.createOrderPaykar(token, paykarPaymentBody)

    //******************************** Local Data Source | Paykar ********************************

    fun getAllItemBasketPaykar() =
        localDataSource.getAllItemBasketPaykar()

    /**
     * Non-suspend single-item lookup by id.
     */
    fun getItemFromBasketByIdPaykar(id: Int) =
        localDataSource.getItemFromBasketByIdPaykar(id)

    /**
     * Adds a Paykar basket row from an entity built by the caller.
     */
    suspend fun insertItemBasketPaykar(entity: PaykarBasketEntity) =
        localDataSource.insertItemBasketPaykar(entity)

    /**
     * Deletes one basket row by id.
     */
    suspend fun deleteItemBasketPaykar(id: Int) =
        localDataSource.deleteItemBasketPaykar(id)

    /**
     * Like the Salomat update but also takes a baseUnit string, forwarded unchanged with count and
     * price.
     */
    suspend fun updateItemBasketPaykar(id: Int, count: Int, price: Int, baseUnit: String) =
        localDataSource.updateItemBasketPaykar(id, count, price, baseUnit)

    /**
     * Empties the Paykar basket only.
     */
    suspend fun deleteAllItemBasketPaykar() =
        localDataSource.deleteAllItemBasketPaykar()

    /**
     * Paykar favorites are stored locally, unlike the remote Salomat favorites.
     */
    suspend fun insertFavoritePaykar(entity: PaykarFavoriteEntity) =
        localDataSource.insertFavoritePaykar(entity)

    /**
     * Non-suspend read of all local Paykar favorites.
     */
    fun getAllFavoritePaykar() =
        localDataSource.getAllFavoritePaykar()

    /**
     * Looks up one favorite by id.
     */
    fun getFavoriteProductPaykar(id: Int) =
        localDataSource.getFavoriteProductPaykar(id)

    /**
     * Removes one favorite by id.
     */
    suspend fun deleteProductFromFavoritePaykar(id: Int) =
        localDataSource.deleteProductFromFavoritePaykar(id)

    /**
     * Clears all local Paykar favorites.
     */
    suspend fun deleteAllFavoritesPaykar() =
        localDataSource.deleteAllFavoritesPaykar()

    /**
     * Stores an address locally; no remote sync happens here.
     */
    suspend fun insertDeliveryAddress(localDeliveryAddress: LocalDeliveryAddress) =
        localDataSource.insertDeliveryAddress(localDeliveryAddress)

    /**
     * Non-suspend read of all stored addresses.
     */
    fun getAllDeliveryAddress() =
        localDataSource.getAllDeliveryAddress()

    //******************************** Remote Data Source | BIMA *********************************************

    suspend fun getMainBima(token: String) =
        remoteDataSource.getMainBima(token = token)

    /**
     * Tariff and coupon code are passed together; the separate promo-code check below is not
     * called first by this method.
     */
    suspend fun getBimaProductTariff(token: String, tariff: String, couponCode: String) =
        remoteDataSource.getBimaProductTariff(token, tariff, couponCode)

    /**
     * Car list from the server, which callers can cache with the mark and model methods below.
     */
    suspend fun getListCar(token: String) =
        remoteDataSource.getListCar(token = token)

    /**
     * VIN string is forwarded unchanged, with no length or character check here.
     */
    suspend fun getVinDecode(token: String, vin: String) =
        remoteDataSource.getVinDecode(token, vin)

    /**
     * User information for the token's account.
     */
    suspend fun getUserInformation(token: String) =
        remoteDataSource.getUserInformation(token = token)

    /**
     * Creates a policy from the body; no local record is kept.
     */
    suspend fun createPolicy(token: String, bodyCreatePolicy: BodyCreatePolicy) =
        remoteDataSource.createPolicy(token, bodyCreatePolicy)

    /**
     * Policy orders for the token's account.
     */
    suspend fun getBimaOrders(token: String) =
        remoteDataSource.getBimaOrders(token = token)

    /**
     * Payment body is forwarded unchanged.
     */
    suspend fun paymentBima(token: String, bodyPaymentBima: BodyPaymentBima) =
        remoteDataSource.paymentBima(token, bodyPaymentBima)

    /**
     * Fetches help content with the token alone.
     */
    suspend fun getHowItWork(token: String) =
        remoteDataSource.getHowItWork(token = token)

    /**
     * Validates a coupon code on its own, independent of any tariff.
     */
    suspend fun checkPromoCode(token: String, couponCode: String) =
        remoteDataSource.checkPromoCode(token, couponCode)

    //******************************** Local Data Source | BIMA *********************************************

    suspend fun addListToMarkCar(list: List<LocalMarkCar>) =
        localDataSource.addListToMarkCar(list)

    /**
     * Non-suspend read of the cached car marks.
     */
    fun getAllMarkCar() =
        localDataSource.getAllMarkCar()

    /**
     * This class pairs no delete with the add above; whether adding replaces existing rows is up
     * to LocalDataSource.
     */
    fun deleteAllMarkCar() =
        localDataSource.deleteAllMarkCar()

    /**
     * Models are cached in a separate table from marks; adding one does not touch the other.
     */
    suspend fun addListToModelCar(list: List<LocalModelCar>) =
        localDataSource.addListToModelCar(list)

    /**
     * Non-suspend read of cached car models.
     */
    fun getAllModelCar() =
        localDataSource.getAllModelCar()

    /**
     * Clears cached models only, leaving marks intact.
     */
    fun deleteAllModelCar() =
        localDataSource.deleteAllModelCar()

    //******************************** Remote Data Source | Cashback *********************************************

    suspend fun getMainCashback(token: String) =
        remoteDataSource.getMainCashback(token)

    /**
     * Both dates are nullable and passed through as given, so a null start or end reaches the
     * remote source unchanged.
     */
    suspend fun getHistoryCashback(token: String,
                                   startDate: String?,
                                   endDate: String?) =
        remoteDataSource.getHistoryCashback(token = token, startDate = startDate, endDate = endDate)
}
