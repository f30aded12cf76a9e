package ru.torronor.torronor.megafon.wallet.data.repository

import android.content.Context

import androidx.lifecycle.LiveData

import ru.torronor.torronor.megafon.wallet.data.datasource.LocalDataSource
import ru.torronor.torronor.megafon.wallet.data.datasource.RemoteDataSource
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorCategoryEntity
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.data.models.remote.auto_payment.CreateAutopaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.auto_payment.DeleteAutopaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.cards.DeleteCardBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.favorite_payment.CreateFavoritePaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.favorite_payment.DeleteFavoritePaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.otp.SendPaymentOtpRequestModel
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.CorrectPaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.transfers.BodyTransferByPhoneNumber

/**
 * Pass-through facade: every method forwards to LocalDataSource or RemoteDataSource and returns
 * its result unchanged, with no caching, retry, mapping or thread switching of its own. Methods
 * that take a token go to the remote source, and the rest go to the local store. The Context is
 * only used to build LocalDataSource and is not kept as a field here.
 */
class WalletRepository(context: Context) {

    /**
     * Each repository instance builds its own LocalDataSource from the given Context, so two
     * repositories do not share this object.
     */
    private val localDataSource = LocalDataSource(context)
    /**
     * RemoteDataSource is built without arguments, and this class holds no auth state. Every
     * remote method takes the token explicitly, so callers must pass a current token on each call.
     */
    private val remoteDataSource = RemoteDataSource()

    /**
     * Вставляет список категорий поставщиков в локальное хранилище.
     *
     * @param vendorCategories список сущностей категорий поставщиков для вставки.
     */
    suspend fun insertLocalVendorCategories(vendorCategories: List<VendorCategoryEntity>) {
        // The list is forwarded as is, including an empty one. No filtering, ordering or
        // deduplication happens here, so repeated ids get whatever handling LocalDataSource gives
        // them.
        localDataSource.insertVendorCategories(vendorCategories)
    }

    /**
     * Вставляет список поставщиков в локальное хранилище.
     *
     * @param vendors список сущностей поставщиков для вставки.
     */
    suspend fun insertLocalVendors(vendors: List<VendorEntity>) {
        // Vendors and their categories are inserted by separate calls that this class does not
        // link. A caller refreshing both must make both inserts itself.
        localDataSource.insertVendors(vendors)
    }

    /**
     * Вставляет список способов оплаты в локальное хранилище.
     *
     * @param paymentWays список сущностей способов оплаты для вставки.
     */
    suspend fun insertPaymentWays(paymentWays: List<PaymentWay>) {
        localDataSource.insertPaymentWays(paymentWays)
    }

    /**
     * Получает список способов оплаты как LiveData.
     *
     * @return LiveData со списком способов оплаты.
     */
    fun getPaymentWaysAsLiveData(): LiveData<List<PaymentWay>> = localDataSource.getPaymentWaysAsLiveData()

    /**
     * Получает список способов оплаты.
     *
     * @return список способов оплаты.
     */
    suspend fun getPaymentWays(): List<PaymentWay> = localDataSource.getPaymentWays()

    /**
     * Получает список категорий поставщиков как LiveData.
     *
     * @return LiveData со списком категорий поставщиков.
     */
    fun getLocalVendorCategories(): LiveData<List<VendorCategoryEntity>> {
        // Returns LiveData rather than a value: the caller must observe it, and nothing here reads
        // or waits on its contents.
        return localDataSource.getVendorCategories()
    }

    /**
     * Получает список поставщиков по ID категории как LiveData.
     *
     * @param id ID категории поставщиков.
     * @return LiveData со списком поставщиков в данной категории.
     */
    fun getLocalVendorsByCategoryId(id: Int): LiveData<List<VendorEntity>> {
        // The category id is passed through unchecked. What an id with no vendors yields is
        // decided by LocalDataSource, not here.
        return localDataSource.getVendorsByCategoryId(id)
    }

    /**
     * Получает информацию о поставщике по ID как LiveData.
     *
     * @param id ID поставщика.
     * @return LiveData с информацией о поставщике.
     */
    fun getLocalVendorByIdAsLiveData(id: Int): LiveData<VendorEntity> =
        localDataSource.getVendorByIdAsLiveData(id)

    /**
     * Получает информацию о поставщике по ID.
     *
     * @param id ID поставщика.
     * @return информация о поставщике.
     */
    suspend fun getLocalVendorById(id: Int) = localDataSource.getVendorById(id)

    /**
     * Получает список всех поставщиков как LiveData.
     *
     * @return LiveData со списком поставщиков.
     */
    fun getLocalVendors() = localDataSource.getLocalVendors()

    /**
     * Получает название категории поставщика по ID как LiveData.
     *
     * @param id ID категории поставщика.
     * @return LiveData с названием категории.
     */
    fun getVendorCategoriesNameById(id: Int): LiveData<String> = localDataSource.getVendorCategoryNameById(id)

    /**
     * Получает список мобильных поставщиков как LiveData.
     *
     * @return LiveData со списком мобильных поставщиков.
     */
    fun getMobileVendors(): LiveData<List<VendorEntity>> = localDataSource.getMobileVendors()

    /**
     * Получает список НГН поставщиков как LiveData.
     *
     * @return LiveData со списком НГН поставщиков.
     */
    fun getNgnVendors(): LiveData<List<VendorEntity>> = localDataSource.getNgnVendors()

    /**
     * Проверяет, пуст ли список поставщиков.
     *
     * @return true, если список поставщиков пуст; иначе false.
     */
    suspend fun vendorsAreEmpty() = localDataSource.areVendorsEmpty()

    /**
     * Проверяет, пуст ли список способов оплаты.
     *
     * @return true, если список способов оплаты пуст; иначе false.
     */
    suspend fun paymentWaysAreEmpty() = localDataSource.paymentWaysAreEmpty()

    /**
     * Удаляет все записи поставщиков из локального хранилища.
     */
    suspend fun clearVendors() {
        // Only vendors are removed. Payment ways have their own clear call, and this class offers
        // no call that clears vendor categories, so categories stay in place.
        localDataSource.clearVendors()
    }

    /**
     * Удаляет все записи способов оплаты из локального хранилища.
     */
    suspend fun clearPaymentWays() {
        localDataSource.clearPaymentWays()
    }


    /**
     * Создает кошелек с указанным токеном.
     *
     * @param token токен авторизации.
     * @return данные ответа на запрос создания кошелька.
     */
    suspend fun createWallet(token: String) = remoteDataSource.createWallet(token)


    /**
     * Получает основной кошелек с указанным токеном.
     *
     * @param token токен авторизации.
     * @return данные ответа на запрос основного кошелька.
     */
    suspend fun getWalletMain(token: String) = remoteDataSource.getWalletMain(token)

    /**
     * Получает лимиты с указанным токеном.
     *
     * @param token токен авторизации.
     * @return поток лимитов в формате Resource.
     */
     fun getLimits(token: String) = remoteDataSource.getLimits(token)

    /**
     * Получает список поставщиков с указанным токеном.
     *
     * @param token токен авторизации.
     * @return данные ответа на запрос списка поставщиков.
     */
    suspend fun getRemoteVendors(token: String) = remoteDataSource.getVendors(token)

    /**
     * Отправляет запрос на предварительную проверку платежа.
     *
     * @param token токен авторизации.
     * @param preCheckBody тело запроса проверки.
     * @return данные ответа на запрос проверки.
     */
    suspend fun sendPreCheck(token: String, preCheckBody: PreCheckBody) =
        remoteDataSource.sendPreCheck(token, preCheckBody)

    /**
     * Выполняет запрос на предварительную проверку платежа и возвращает поток результатов.
     *
     * @param token токен авторизации.
     * @param preCheckBody тело запроса проверки.
     * @return поток результатов запроса проверки.
     */
    fun executeSendPreCheck(token: String, preCheckBody: PreCheckBody) =
        remoteDataSource.executeGetPreCheck(token, preCheckBody)

    /**
     * Переводит баланс на кошелек.
     *
     * @param token токен авторизации.
     * @param amount сумма перевода.
     * @return данные ответа на запрос перевода баланса.
     */
    suspend fun transferBalanceToWallet(token: String, amount: Int) =
        remoteDataSource.transferBalanceToWallet(token, amount)

    /**
     * Отправляет платеж.
     *
     * @param token токен авторизации.
     * @param sendPaymentBody тело запроса отправки платежа.
     * @return данные ответа на запрос отправки платежа.
     */
    suspend fun sendPayment(token: String, sendPaymentBody: SendPaymentBody) =
        remoteDataSource.sendPayment(token, sendPaymentBody)

    /**
     * Исправляет платеж.
     *
     * @param token токен авторизации.
     * @param correctPaymentBody тело запроса исправления платежа.
     * @return данные ответа на запрос исправления платежа.
     */
    suspend fun correctPayment(token: String, correctPaymentBody: CorrectPaymentBody) =
        remoteDataSource.correctPayment(token, correctPaymentBody)

    /**
     * Добавляет новую карту.
     *
     * @param token токен авторизации.
     * @return данные ответа на запрос добавления новой карты.
     */
    suspend fun addCard(token: String) = remoteDataSource.addNewCard(token)

    /**
     * Удаляет карту.
     *
     * @param token токен авторизации.
     * @param body тело запроса удаления карты.
     * @return данные ответа на запрос удаления карты.
     */
    suspend fun deleteCard(token: String, body: DeleteCardBody) =
        remoteDataSource.deleteCard(token, body)

    /**
     * Создает избранный платеж.
     *
     * @param token токен авторизации.
     * @param body тело запроса создания избранного платежа.
     * @return данные ответа на запрос создания избранного платежа.
     */
    suspend fun createFavoritePayment(token: String, body: CreateFavoritePaymentBody) =
        remoteDataSource.createFavoritePayment(token, body)

    /**
     * Удаляет избранный платеж.
     *
     * @param token токен авторизации.
     * @param body тело запроса удаления избранного платежа.
     * @return данные ответа на запрос удаления избранного платежа.
     */
    suspend fun deleteFavoritePayment(token: String, body: DeleteFavoritePaymentBody) =
        remoteDataSource.deleteFavoritePayment(token, body)

    /**
     * Получает список автоплатежей.
     *
     * @param token токен авторизации.
     * @return данные ответа на запрос получения списка автоплатежей.
     */
    suspend fun getAutopayments(token: String) = remoteDataSource.getAutopayments(token)

    /**
     * Создает автоплатеж.
     *
     * @param token токен авторизации.
     * @param body тело запроса создания автоплатежа.
     * @return данные ответа на запрос создания автоплатежа.
     */
    suspend fun createAutoPayment(token: String, body: CreateAutopaymentBody) =
        remoteDataSource.createAutopayment(token, body)

    /**
     * Удаляет автоплатеж.
     *
     * @param token токен авторизации.
     * @param body тело запроса удаления автоплатежа.
     * @return данные ответа на запрос удаления автоплатежа.
     */
    suspend fun deleteAutoPayment(token: String, body: DeleteAutopaymentBody) =
        remoteDataSource.deleteAutopayment(token, body)

    /**
     * Получает основной перевод.
     *
     * @param token токен авторизации.
     * @return данные ответа на запрос получения основного перевода.
     */
    suspend fun getMainTransfer(token: String) = remoteDataSource.getMainTransfer(token)

    /**
     * Получает курс обмена.
     *
     * @param token токен авторизации.
     * @param vendorId идентификатор поставщика.
     * @return данные ответа на запрос получения курса обмена.
     */
    suspend fun getExchangeRate(token: String, vendorId: Int) =
        remoteDataSource.getExchangeRate(token, vendorId)

    /**
     * Non-suspending counterpart of getExchangeRate. Like executeSendPreCheck and getLimits, it
     * returns whatever RemoteDataSource builds for the caller to consume, instead of awaiting a
     * response inside this call.
     */
    fun executeGetExchangeRate(token: String, vendorId: Int) = remoteDataSource.executeGetExchangeRate(token, vendorId)

    /**
     * Отправляет одноразовый код для подтверждения платежа.
     *
     * @param requestModel модель запроса отправки кода.
     * @param token токен авторизации.
     * @return данные ответа на запрос отправки одноразового кода.
     */
    suspend fun sendPaymentOtp(
        requestModel: SendPaymentOtpRequestModel,
        token: String
    ) = remoteDataSource.sendPaymentOtp(requestModel, token)

    /**
     * Переводит средства на основе номера телефона.
     *
     * @param token токен авторизации.
     * @param body тело запроса для перевода средств.
     * @return данные ответа на запрос перевода средств.
     */
    suspend fun transferByPhoneNumber(
        token: String,
        body: BodyTransferByPhoneNumber
    ) = remoteDataSource.transferByPhoneNumber(token, body)

    /**
     * vendorId may be null and is forwarded unchanged. The three flags are all Boolean and passed
     * by position, so swapping any two still compiles but silently changes the request. Keep the
     * order isMobileNetwork, isElectronicWallets, isNgn matched to
     * RemoteDataSource.getPaymentSummary.
     */
    suspend fun getPaymentSummary(
        token: String,
        vendorId: Int?,
        isMobileNetwork: Boolean,
        isElectronicWallets: Boolean,
        isNgn: Boolean
    ) = remoteDataSource.getPaymentSummary(
        token,
        vendorId,
        isMobileNetwork,
        isElectronicWallets,
        isNgn
    )



}
