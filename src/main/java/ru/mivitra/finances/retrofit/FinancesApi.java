package ru.mivitra.finances.retrofit;

import io.reactivex.Single;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import ru.mivitra.finances.retrofit.api.ApiAuthResult;
import ru.mivitra.finances.retrofit.api.ApiCards;
import ru.mivitra.finances.retrofit.api.ApiCategoriesList;
import ru.mivitra.finances.retrofit.api.ApiConfirmPayment;
import ru.mivitra.finances.retrofit.api.ApiEmailCheck;
import ru.mivitra.finances.retrofit.api.ApiEmailPhone;
import ru.mivitra.finances.retrofit.api.ApiEventDetail;
import ru.mivitra.finances.retrofit.api.ApiEvents;
import ru.mivitra.finances.retrofit.api.ApiFavoritePayments;
import ru.mivitra.finances.retrofit.api.ApiGeneralInfo;
import ru.mivitra.finances.retrofit.api.ApiLoan;
import ru.mivitra.finances.retrofit.api.ApiLoansInfo;
import ru.mivitra.finances.retrofit.api.ApiMerchantsList;
import ru.mivitra.finances.retrofit.api.ApiPayWallet;
import ru.mivitra.finances.retrofit.api.ApiPaymentCreate;
import ru.mivitra.finances.retrofit.api.ApiPaymentDetails;
import ru.mivitra.finances.retrofit.api.ApiPaymentState;
import ru.mivitra.finances.retrofit.api.ApiPaymentsList;
import ru.mivitra.finances.retrofit.api.ApiPinCheckResult;
import ru.mivitra.finances.retrofit.api.ApiResponse;
import ru.mivitra.finances.retrofit.api.ApiShopsList;
import ru.mivitra.finances.retrofit.api.ApiUrlsForAddingCard;

/**
 * Endpoints of the finances API. Paths are resolved against the host taken from FinancesHole when
 * the client is built. Every call returns a Single that emits one ApiResponse envelope or fails.
 * Methods with a raw ApiResponse type get no typed body. Query and field names are sent exactly as
 * written, and the server treats them case-sensitively. For example, "Transaction" and
 * "transaction" are both used, and "Index" means a parent category in one call and a page index in
 * another. Only createPayment and createFavoritePayment send their data as a form body. All other
 * PUT, POST and DELETE calls put their data in the query string. Retrofit leaves out a query
 * parameter whose value is null, so a null parentId or pageIndex sends no Index at all. Boolean
 * parameters are sent as "true" or "false". In createPayment the card id is sent as "card" and is
 * the last field, whatever order the parameter docs list. History period bounds are plain strings
 * and are not formatted by the Gson date pattern.
 */
@SuppressWarnings({"unused", "UnnecessaryInterfaceModifier"})
public interface FinancesApi {

    /**
     * Версия API
     */
    String API_VERSION = "2.0";

    /**
     * Получение списка карт
     */
    @GET("cards")
    public Single<ApiResponse<ApiCards>> getCards();

    /**
     * Получение ссылок для добавления карты
     */
    @GET("cards/url")
    public Single<ApiResponse<ApiUrlsForAddingCard>> getUrlsForAddingCard();

    /**
     * Установка основной банковской карты
     *
     * @param id Идентификатор карты
     */
    @PUT("cards")
    public Single<ApiResponse> setDefaultCard(
            @Query("id") String id
    );

    /**
     * Удаление банковской карты
     *
     * @param id Идентификатор карты
     */
    @DELETE("cards")
    public Single<ApiResponse> removeCard(
            @Query("id") String id
    );

    /**
     * Установка состояния электронного чека
     *
     * @param emailEcheckState Состояние электронного чека
     */
    @PUT("echeck")
    public Single<ApiResponse> setEmailCheck(
            @Query("echeckState") int emailEcheckState
    );

    /**
     * Получение состояния электронного чека
     */
    @GET("echeck")
    public Single<ApiResponse<ApiEmailCheck>> getEmailCheck();

    /**
     * Получение общих данных кошелька
     */
    @GET("balance")
    public Single<ApiResponse<ApiGeneralInfo>> getGeneralInfo();

    /**
     * Получение информации о кредите
     */
    @GET("credit")
    public Single<ApiResponse<ApiLoan>> getLoan();

    /**
     * Получение истории кредитов
     */
    @GET("credit/history")
    public Single<ApiResponse<ApiLoansInfo>> getLoansInfo();

    /**
     * Получение списка акций
     *
     * @param isFinance Только финансовые события
     */
    @GET("eventList")
    public Single<ApiResponse<ApiEvents>> getEvents(
            @Query("finance") boolean isFinance
    );

    /**
     * Получение данных об акции по ее идентификатору
     *
     * @param eventId идентификатор акции
     * @param isFinance Только финансовые события
     */
    @GET("event")
    public Single<ApiResponse<ApiEventDetail>> getEventDetail(
            @Query("eventId") String eventId,
            @Query("finance") boolean isFinance
    );

    /**
     * Получение списка категорий
     *
     * @param parentId Идентификатор родительской категории
     */
    @GET("ShopCategories")
    public Single<ApiResponse<ApiCategoriesList>> getCategoriesList(
            @Query("Index") Integer parentId
    );

    /**
     * Получение списка магазинов из категории
     *
     * @param category Идентификатор категории
     * @param pageIndex Индекс запрашиваемой страницы
     */
    @GET("ShopList")
    public Single<ApiResponse<ApiShopsList>> getShopsList(
            @Query("Cat") String category,
            @Query("Index") Integer pageIndex
    );

    /**
     * Получение списка магазинов для оплаты по QR-коду
     */
    @GET("ShopQr")
    public Single<ApiResponse<ApiMerchantsList>> getMerchantsList();

    /**
     * Проверка, задан ли ПИН-код
     */
    @GET("Pin")
    public Single<ApiResponse<ApiPinCheckResult>> checkPinExists();

    /**
     * Авторизация по ПИН-коду
     *
     * @param pin ПИН-код
     */
    @GET("PinAuth")
    public Single<ApiResponse<ApiAuthResult>> authByPinCode(
            @Query("pin") String pin
    );

    /**
     * Получение данных для восстановления ПИН-кода
     */
    @GET("PinRestoreShow")
    Single<ApiResponse<ApiEmailPhone>> getEmailPhone();

    /**
     * Отправка запроса на восстановление ПИН-кода
     */
    @GET("PinRestoreSend")
    Single<ApiResponse> restorePin(
            @Query("Method") String method);

    /**
     * Подтверждение операции оплаты
     *
     * @param transactionId Идентификатор транзакции
     */
    @PUT("Pay")
    public Single<ApiResponse<ApiConfirmPayment>> confirmPayment(
            @Query("Transaction") String transactionId
    );

    /**
     * Получение статуса операции
     *
     * @param transactionId Идентификатор операции
     */
    @GET("PayStatus")
    public Single<ApiResponse<ApiPaymentState>> getPaymentState(
            @Query("Transaction") String transactionId
    );

    /**
     * Создание ПИН-кода и данных для восстановления
     *
     * @param pin ПИН-код
     * @param Mail Адрес электронной почты
     * @param Tel Номер телефона
     */
    @POST("Pin")
    public Single<ApiResponse<ApiAuthResult>> createPinAndRestoreData(
            @Query("Pin") String pin,
            @Query("Mail") String Mail,
            @Query("Tel") String Tel
    );

    /**
     * Изменение ПИН-кода и данных для восстановления
     */
    @PUT("Pin")
    public Single<ApiResponse<ApiAuthResult>> editPinAndRestoreData(
            @Query("Pin") String newPin,
            @Query("Mail") String newMail,
            @Query("Tel") String newPhone
    );

    /**
     * Пополнение кошелька
     *
     * @param cost Сумма операции
     */
    @POST("PayWallet")
    public Single<ApiResponse<ApiPayWallet>> createPayWallet(
            @Query("cost") String cost
    );

    /**
     * Пополнение SIM-карты
     *
     * @param cost Сумма операции
     */
    @POST("PaySIM")
    public Single<ApiResponse<ApiPayWallet>> createPaySim(
            @Query("cost") String cost
    );

    /**
     * Создание оплаты
     *
     * @param Qr QR-код
     * @param shopId Идентификатор магазина
     * @param cardId Идентификатор карты
     * @param clientId Номер лицевого счета пользователя
     * @param paySum Сумма операции
     */
    @FormUrlEncoded
    @POST("Pay")
    public Single<ApiResponse<ApiPaymentCreate>> createPayment(
            @Field("Qr") String Qr,
            @Field("ShopId") String shopId,
            @Field("ClientId") String clientId,
            @Field("Cost") String paySum,
            @Field("card") String cardId
    );

    /**
     * Получение списка избранных шаблонов оплат
     */
    @GET("PayFavoritesList")
    public Single<ApiResponse<ApiFavoritePayments>> getFavoritesList();

    /**
     * Создание шаблона оплаты
     *
     * @param templateName Имя для шаблона
     * @param qrCode QR-код
     * @param shopId Идентификатор магазина
     * @param shopName Название магазина
     * @param shopLogo Логотип магазина
     * @param serviceCategoryName Название категории
     * @param clientLabel Метка клиента
     * @param clientId Номер лицевого счета пользователя
     * @param paySum Сумма операции
     */
    @FormUrlEncoded
    @POST("PayFavorites")
    public Single<ApiResponse<String>> createFavoritePayment (
            @Field("TemplateName") String templateName,
            @Field("Qr") String qrCode,
            @Field("ShopId") String shopId,
            @Field("ShopName") String shopName,
            @Field("ShopLogo") String shopLogo,
            @Field("CategoryName") String serviceCategoryName,
            @Field("ClientLabel") String clientLabel,
            @Field("ClientId") String clientId,
            @Field("Cost") String paySum
    );

    /**
     * Сохранение шаблона оплаты
     *
     * @param templateId Идентификатор шаблона
     * @param templateName Имя для шаблона
     * @param clientId Номер лицевого счета пользователя
     */
    @PUT("PayFavorites")
    public Single<ApiResponse<String>> saveFavoritePayment (
            @Query("TemplateId") String templateId,
            @Query("TemplateName") String templateName,
            @Query("ClientId") String clientId
    );

    /**
     * Удаление шаблона оплаты
     */
    @DELETE("PayFavorites")
    public Single<ApiResponse<String>> deleteFavoritePayment(@Query("TemplateId") String templateName);

    /**
     * Получение деталей операции
     * @param transactionId Идентификатор операции
     */
    @GET("PayInfo")
    public Single<ApiResponse<ApiPaymentDetails>> getPaymentDetails(@Query("transaction") String transactionId);

    /**
     * Получение деталей операции для основного экрана
     * @param transactionId Идентификатор операции
     */
    @GET("PayInfoMain")
    public Single<ApiResponse<ApiPaymentDetails>> getPaymentDetailsMain(@Query("transaction") String transactionId);

    /**
     * Получение истории оплат
     *
     * @param dateStart дата начала периода
     * @param dateFinish дата окончания периода
     */
    @GET("PayHistory")
    public Single<ApiResponse<ApiPaymentsList>>  getPaymentsHistory(
            @Query("StartHistory") String dateStart,
            @Query("EndHistory") String dateFinish
    );

    /**
     * Получение истории оплат для основного экрана
     */
    @GET("PayHistoryMain")
    public Single<ApiResponse<ApiPaymentsList>>  getPaymentsHistoryMain(
    );

}
