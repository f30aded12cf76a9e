/*
 * Builds each request the personal cabinet sends to its remote service and returns it as a
 * Retrofit Call without running it, so the caller chooses whether to execute or enqueue it. Nearly
 * every method fills a fresh HashMap with the subscriber's MSISDN and language id, both read from
 * Injector at call time, plus a CODE that names the operation and any operation-specific keys,
 * then passes that map to the matching method of the service from provideMlpcService.
 * getDetailedDescription is the only method that reaches no server: it returns a hand-built Call
 * that answers from string resources. A single shared instance is exposed through getInstance,
 * held in a nested holder class.
 */
package ru.mivitra.personal_cabinet.repository;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.data.requestreport.ReportCostDto;
import ru.mivitra.personal_cabinet.data.requestreport.ReportTypeDto;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.repository.remote.ApiContract;
import ru.mivitra.personal_cabinet.repository.remote.ApiResponseBody;
import ru.mivitra.personal_cabinet.utils.Constants;
import ru.mivitra.personal_cabinet.vo.ActivatedPackageRemainder;
import ru.mivitra.personal_cabinet.vo.Balance;
import ru.mivitra.personal_cabinet.vo.BalanceReplenishmentEntry;
import ru.mivitra.personal_cabinet.vo.BonusPack;
import ru.mivitra.personal_cabinet.vo.DetailedDescription;
import ru.mivitra.personal_cabinet.vo.ExpensesCombo;
import ru.mivitra.personal_cabinet.vo.Link;
import ru.mivitra.personal_cabinet.vo.LoyaltyProgramBonusSpendingEntry;
import ru.mivitra.personal_cabinet.vo.LoyaltyProgramBonuses;
import ru.mivitra.personal_cabinet.vo.PackageIdName;
import ru.mivitra.personal_cabinet.vo.PackageIdStatus;
import ru.mivitra.personal_cabinet.vo.PackagePackIdTypeId;
import ru.mivitra.personal_cabinet.vo.Service;
import ru.mivitra.personal_cabinet.vo.ServiceIdStatus;
import ru.mivitra.personal_cabinet.vo.ServicePack;
import ru.mivitra.personal_cabinet.vo.TariffPack;
import ru.mivitra.personal_cabinet.vo.TariffPlan;
import ru.mivitra.personal_cabinet.vo.ValueObjects;

import timber.log.Timber;

/**
 * Репозитарий.
 */
public final class RepositoryImpl implements Repository {

    /**
     * The constructor is private, so the only instance is the one RepositoryImplHolder creates;
     * the class has no fields, so that instance carries no state of its own.
     */
    private RepositoryImpl() {
    }

    /**
     * Инициализация и получение экземпляра репозитория.
     *
     * @return экземпляр репозитория
     */
    public static Repository getInstance() {
        // The JVM initialises RepositoryImplHolder on the first call here and does it once, so the
        // instance is built lazily and every caller on every thread receives the same object
        // without explicit locking.
        return RepositoryImplHolder.INSTANCE;
    }

    /**
     * Получить баланс.
     *
     * @return сформированный запрос
     */
    @Override
    public Call<ApiResponseBody<Balance>> getBalance() {

        // A new map per call means no query keys leak between requests, and MSISDN and LANG_ID are
        // fetched again each time, so a changed number or language shows up on the next request
        // built.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.GET_BALANCE));

        // Only the Call is created here; nothing goes over the network until the caller runs
        // execute or enqueue on it.
        return Injector.Companion.getInstance().provideMlpcService().getBalance(queryMap);
    }

    /**
     * Получить детальное описание определенного пункта в разделе поддержка.
     *
     * @param entityType тип пункта, на который пользователь нажал
     * @return сформированный запрос
     */
    @Override
    public Call<ApiResponseBody<DetailedDescription>> getDetailedDescription(String entityType, int id) {

        // Описание берётся из локальных ресурсов, запрос к серверу не выполняется.
        return new Call<ApiResponseBody<DetailedDescription>>() {
            // Synchronous execution produces no response object and sends nothing, so a caller
            // gets the description only through enqueue.
            @Override
            public Response<ApiResponseBody<DetailedDescription>> execute() throws IOException {
                return null;
            }

            @Override
            public void enqueue(Callback<ApiResponseBody<DetailedDescription>> callback) {

                // enqueue does all its work on the calling thread and invokes the callback before
                // it returns, so the callback may run before code placed after the enqueue call.
                final Context appContext = Injector.Companion.getInstance().provideAppContext();

                String detailedDescription;

                // The branches compare entityType against four support categories and one bonuses
                // type in turn; any other value, including an empty string, falls through to the
                // default text. Calling equals on entityType means a null value throws
                // NullPointerException here rather than reaching the default branch.
                if (entityType.equals(Constants.Support.TYPE_CATEGORY_SUBSCRIPTION_SERVICE)) {
                    detailedDescription = appContext.getString(R.string.mlpc_fragment_support_subscription_service_description);
                } else if (entityType.equals(Constants.Support.TYPE_CATEGORY_USSD_QUERIES)) {
                    detailedDescription = appContext.getString(R.string.mlpc_fragment_support_ussd_queries_description);
                } else if (entityType.equals(Constants.Support.TYPE_CATEGORY_INTERNET_SETTINGS_AND_MMS)) {
                    detailedDescription = appContext.getString(R.string.mlpc_fragment_support_internet_settings_and_mms_description);
                } else if (entityType.equals(Constants.Support.TYPE_CATEGORY_MEGAFON_THANK_YOU)) {
                    detailedDescription = appContext.getString(R.string.mlpc_fragment_support_megafon_thank_you_description);
                } else if (entityType.equals(Constants.Bonuses.TYPE_HOW_TO_ACCUMULATE)) {
                    detailedDescription = appContext.getString(R.string.mlpc_fragment_bonuses_how_to_accumulate_body);
                } else {
                    detailedDescription = appContext.getString(R.string.mlpc_fragment_detailed_description_default_text);
                }

                // The text is wrapped with the same success code a server reply would carry, so
                // callers can use one code path for local and remote responses; the resource
                // string is parsed as HTML, so its markup becomes styled spans rather than literal
                // tags.
                ApiResponseBody<DetailedDescription> result = new ApiResponseBody<>(ApiContract.ResponseBodyCode.SUCCESS.getCode(),
                        new DetailedDescription(Html.fromHtml(detailedDescription)), null);
                // Response.success builds a successful (HTTP 200) Retrofit response around the
                // body, and this Call object itself is passed as the call argument, so onFailure
                // is never invoked by this implementation.
                callback.onResponse(this, Response.success(result));
            }

            @Override
            public boolean isExecuted() {
                // Because this always reports false, the same Call can be enqueued again, and each
                // enqueue reads the string resources afresh.
                return false;
            }

            // Cancelling has no effect: enqueue has already finished by the time it returns, so
            // there is nothing left to stop.
            @Override
            public void cancel() {
            }

            @Override
            public boolean isCanceled() {
                // Reports false at all times, matching the no-op cancel above.
                return false;
            }

            @Override
            public Call<ApiResponseBody<DetailedDescription>> clone() {
                // No copy is made; a caller that clones this Call receives null and must handle
                // it.
                return null;
            }

            @Override
            public Request request() {
                // No OkHttp request backs this Call, so code that inspects request() for logging
                // or headers gets null here.
                return null;
            }

            // Nothing is sent, so nothing can time out.
            @Override
            public okio.Timeout timeout() {
                return okio.Timeout.NONE;
            }
        };
    }

    /**
     * Получить текущий тарифный план.
     *
     * @return сформированный запрос
     */
    @Override
    public Call<ApiResponseBody<TariffPlan>> getCurrentTariffPlan() {

        // Only the three shared keys are sent; the subscriber's own number is what selects whose
        // tariff plan comes back.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.GET_CURRENT_TARIFF_PLAN));

        return Injector.Companion.getInstance().provideMlpcService().getCurrentTariffPlan(queryMap);
    }

    /**
     * Получить список тарифных планов, на которые можно переходить.
     *
     * @return сформированный запрос
     */
    @Override
    public Call<ApiResponseBody<ValueObjects<TariffPack>>> getAcceptableTariffPlans() {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.GET_ACCEPTABLE_TARIFF_PLANS));
        // API_VERSION is added only in the methods that send it, always with the latest version
        // code from ApiContract; the other requests carry no version key.
        queryMap.put("API_VERSION", Integer.toString(ApiContract.ApiVersion.LATEST_API_VERSION_CODE));

        return Injector.Companion.getInstance().provideMlpcService().getAcceptableTariffPlans(queryMap);
    }

    /**
     * Получить полную информацию по тарифу.
     *
     * @return сформированный запрос
     */
    @Override
    public Call<ApiResponseBody<ValueObjects<TariffPlan>>> getTariffPlans(Set<Integer> tariffPlanIds) {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());

        // TextUtils.join writes the ids separated by commas in the set's iteration order, for
        // example ids 3 and 7 give "3,7"; an empty set gives an empty string, which is still sent
        // under RTPL_ID.
        String tariffPlanIdList = TextUtils.join(",", tariffPlanIds);
        queryMap.put("RTPL_ID", tariffPlanIdList);
        // The same CODE is used by getServices and getPackages; what differs is which id key is
        // present, RTPL_ID here, SRLS_ID and PACK_ID there.
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.GET_COMPLETE_INFO_OF_PACKAGES_SERVICES_TARIFF_PLANS));
        queryMap.put("API_VERSION", Integer.toString(ApiContract.ApiVersion.LATEST_API_VERSION_CODE));

        return Injector.Companion.getInstance().provideMlpcService().getTariffPlans(queryMap);
    }

    /**
     * Сменить тариф.
     *
     * @param tariffPlanId идентификатор тарифа, на который пользователь желает перейти
     * @return сформированный запрос
     */
    @Override
    public Call<ApiResponseBody> changeTariffPlan(final int tariffPlanId) {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        // The id is sent in decimal text, for example 42 becomes "42"; no check is made that it is
        // one of the plans returned by getAcceptableTariffPlans.
        queryMap.put("RTPL_ID", Integer.toString(tariffPlanId));
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.CHANGE_TARIFF_PLAN));

        return Injector.Companion.getInstance().provideMlpcService().changeTariffPlan(queryMap);
    }

    /**
     * Получить список активированных УСЛУГ.
     *
     * @return сформированный запрос
     */
    @Override
    public Call<ApiResponseBody<ValueObjects<ServiceIdStatus>>> getActivatedServices() {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.GET_ACTIVATED_SERVICES));

        return Injector.Companion.getInstance().provideMlpcService().getActivatedServices(queryMap);
    }

    /**
     * Получить список услуг иx описание.
     *
     * @return сформированный запрос
     */
    @Override
    public Call<ApiResponseBody<ValueObjects<ServicePack>>> getAcceptableServices() {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.GET_ACCEPTABLE_SERVICES_FOR_ACTIVATION_DEACTIVATION));
        queryMap.put("API_VERSION", Integer.toString(ApiContract.ApiVersion.LATEST_API_VERSION_CODE));

        return Injector.Companion.getInstance().provideMlpcService().getAcceptableServices(queryMap);
    }

    /**
     * Requests full descriptions for the given services in one call, sending their ids as a
     * comma-separated SRLS_ID list.
     */
    @Override
    public Call<ApiResponseBody<ValueObjects<Service>>> getServices(final List<Integer> serviceIds) {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());

        // A List keeps its order and its duplicates, so ids 5, 5 and 9 are sent as "5,5,9" exactly
        // as passed in.
        String serviceIdListForRequest = TextUtils.join(",", serviceIds);
        queryMap.put("SRLS_ID", serviceIdListForRequest);

        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.GET_COMPLETE_INFO_OF_PACKAGES_SERVICES_TARIFF_PLANS));
        queryMap.put("API_VERSION", Integer.toString(ApiContract.ApiVersion.LATEST_API_VERSION_CODE));

        return Injector.Companion.getInstance().provideMlpcService().getServices(queryMap);
    }

    /**
     * Подключить услугу.
     *
     * @param serviceId идентификтор услуги, которую необходимо активировать.
     * @return сформированный запрос
     */
    @Override
    public Call<ApiResponseBody> activateService(final int serviceId) {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        // SRLS_ID carries a single service id here, whereas getServices puts a comma-separated
        // list under the same key.
        queryMap.put("SRLS_ID",
                Integer.toString(serviceId));
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.ACTIVATE_SERVICE));

        return Injector.Companion.getInstance().provideMlpcService().activateService(queryMap);
    }

    /**
     * Отключить услугу.
     *
     * @param serviceId идентификтор услуги, которую необходимо деактивировать.
     * @return сформированный запрос
     */
    @Override
    public Call<ApiResponseBody> deactivateService(final int serviceId) {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        queryMap.put("SRLS_ID",
                Integer.toString(serviceId));
        // DEACTIVATE_SERVICE under CODE is the only key that sets this request apart from the one
        // built by activateService; MSISDN, LANG_ID and SRLS_ID are filled the same way.
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.DEACTIVATE_SERVICE));

        return Injector.Companion.getInstance().provideMlpcService().activateService(queryMap);
    }

    /**
     * Получить список активированных ПАКЕТОВ.
     *
     * @return сформированный запрос
     */
    @Override
    public Call<ApiResponseBody<ValueObjects<PackageIdStatus>>> getActivatedPackages() {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.GET_ACTIVATED_PACKAGES));

        return Injector.Companion.getInstance().provideMlpcService().getActivatedPackages(queryMap);
    }

    /**
     * Получить список пакетов иx описание.
     *
     * @return сформированный запрос
     */
    @Override
    public Call<ApiResponseBody<ValueObjects<PackagePackIdTypeId>>> getAcceptablePackages(final int typeId) {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        // typeId is sent as given in decimal text; a negative value is not rejected and goes out
        // as, for example, "-1".
        queryMap.put("TYPE_ID",
                Integer.toString((typeId)));
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.GET_ACCEPTABLE_PACKAGES_FOR_ACTIVATION_DEACTIVATION));
        queryMap.put("API_VERSION", Integer.toString(ApiContract.ApiVersion.LATEST_API_VERSION_CODE));

        return Injector.Companion.getInstance().provideMlpcService().getAcceptablePackages(queryMap);
    }

    /**
     * Requests full descriptions for the given packages in one call, sending their ids as a
     * comma-separated PACK_ID list under the shared complete-info CODE.
     */
    @Override
    public Call<ApiResponseBody<ValueObjects<ru.mivitra.personal_cabinet.vo.Package>>> getPackages(List<Integer> packIds) {

        Map<String, String> queryMap = new HashMap<>();
        // Keys are put in a different order than in the other methods, but a HashMap does not keep
        // insertion order, so the order of these puts has no bearing on the map's contents.
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.GET_COMPLETE_INFO_OF_PACKAGES_SERVICES_TARIFF_PLANS));
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());

        // Ids are joined in list order with commas, for example 12 and 40 give "12,40"; an empty
        // list yields an empty PACK_ID value.
        String packIdList = TextUtils.join(",", packIds);
        queryMap.put("PACK_ID", packIdList);

        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        queryMap.put("API_VERSION", Integer.toString(ApiContract.ApiVersion.LATEST_API_VERSION_CODE));

        return Injector.Companion.getInstance().provideMlpcService().getPackages(queryMap);
    }

    /**
     * Подключить пакет.
     *
     * @param packId идентификтор пакета, который необходимо активировать.
     * @return сформированный запрос
     */
    @Override
    public Call<ApiResponseBody> activatePackage(final int packId) {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        // PACK_ID holds the single package to switch on; the packages that must be switched off
        // first are listed by getPackagesForDeactivateToActivateSelectedPackage.
        queryMap.put("PACK_ID",
                Integer.toString(packId));
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.ACTIVATE_PACKAGE));

        return Injector.Companion.getInstance().provideMlpcService().activatePackage(queryMap);
    }

    /**
     * Отключить пакет.
     *
     * @param packId идентификтор пакета, который необходимо деактивировать.
     * @return сформированный запрос
     */
    @Override
    public Call<ApiResponseBody> deactivatePackage(final int packId) {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        queryMap.put("PACK_ID",
                Integer.toString(packId));
        // DEACTIVATE_PACKAGE under CODE is what sets this request apart from activatePackage,
        // which builds the same three other keys.
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.DEACTIVATE_PACKAGE));

        return Injector.Companion.getInstance().provideMlpcService().deactivatePackage(queryMap);
    }

    /**
     * Получить список активированных пакетов с остатками.
     *
     * @return сформированный запрос.
     */
    @Override
    public Call<ApiResponseBody<ValueObjects<ActivatedPackageRemainder>>> getActivatedPackagesRemainders() {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.GET_REMAINDERS_OF_ACTIVATED_PACKAGES));

        // Only the shared keys are sent; the reply lists every activated package of the current
        // number together with its remainders.
        return Injector.Companion.getInstance().provideMlpcService().getActivatedPackagesRemainders(queryMap);
    }

    /**
     * Получить список пакетов, кторые необходимо отключить, чтобы подключить выбранный пакет.
     *
     * @param packId идентификтор пакета, который необходимо подключить.
     * @return сформированный запрос
     */
    @Override
    public Call<ApiResponseBody<ValueObjects<PackageIdName>>> getPackagesForDeactivateToActivateSelectedPackage(int packId) {

        // Logs the call through Timber at debug level; the message does not include the package
        // id.
        Timber.d("getPackagesForDeactivateToActivateSelectedPackage()");

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        // The id of the package the user wants to enable, whose conflicting packages the request
        // asks for.
        queryMap.put("PACK_ID",
                Integer.toString(packId));
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.GET_PACKAGES_FOR_DEACTIVATE_TO_ACTIVATE_SELECTED_PACKAGE));

        return Injector.Companion.getInstance().provideMlpcService().getPackagesForDeactivateToActivateSelectedPackage(queryMap);
    }

    /**
     * Получить расходы за месяц.
     *
     * @param monthDate дата за которую необходимо получить расходы.
     * @return сформированный запрос
     */
    @Override
    public Call<ApiResponseBody<ExpensesCombo>> getExpensesForMonth(String monthDate, int version) {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());

        // A null monthDate leaves MONTH_DATE out of the query entirely rather than sending an
        // empty value; any non-null string, including an empty one, is sent unchanged and
        // unchecked.
        if (monthDate != null) {
            queryMap.put("MONTH_DATE", monthDate);
        }

        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.GET_EXPENSES_FOR_MONTH));

        // Only non-negative versions are sent, so version 0 goes out as "0" while any negative
        // value, for example -1, omits the VERSION key.
        if (version >= 0) {
            queryMap.put("VERSION", Integer.toString(version));
        }

        queryMap.put("API_VERSION", Integer.toString(ApiContract.ApiVersion.LATEST_API_VERSION_CODE));
        return Injector.Companion.getInstance().provideMlpcService().getExpensesForMonth(queryMap);
    }

    /**
     * Получить список пополнений баланса за месяц.
     *
     * @return сформированный запрос
     */
    @Override
    public Call<ApiResponseBody<ValueObjects<BalanceReplenishmentEntry>>> getBalanceRechargeHistoryForMonth() {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.GET_BALANCE_RECHARGE_HISTORY_FOR_MONTH));

        // The request code names the month, and the service method name says current month; the
        // query itself carries no date, so the period is not chosen by this client.
        return Injector.Companion.getInstance().provideMlpcService().getBalanceRechargeHistoryForCurrentMonth(queryMap);
    }

    /**
     * Получить бонусы программы лояльности.
     *
     * @return сформированный запрос
     */
    @Override
    public Call<ApiResponseBody<LoyaltyProgramBonuses>> getLoyaltyProgramBonuses() {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.GET_LOYALTY_PROGRAM_BONUSES));

        return Injector.Companion.getInstance().provideMlpcService().getLoyaltyProgramBonuses(queryMap);
    }

    /**
     * Получить список пакетов программы лояльности, доступных для подключения
     *
     * @return сформированный запрос
     */
    @Override
    public Call<ApiResponseBody<ValueObjects<BonusPack>>> getLoyaltyProgramPackagesForActivation() {

        // Debug log marking that the list of loyalty packages available for activation is being
        // requested.
        Timber.d("getLoyaltyProgramPackagesForActivation()");

        Map<String, String> queryMap = new HashMap<>();

        // This request, unlike the other loyalty requests, also sends API_VERSION with the latest
        // version code.
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.GET_LOYALTY_PROGRAM_ACCEPTABLE_PACKAGES_FOR_ACTIVATION));

        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());

        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());

        queryMap.put("API_VERSION",
                Integer.toString(ApiContract.ApiVersion.LATEST_API_VERSION_CODE));

        return Injector.Companion.getInstance().provideMlpcService().getLoyaltyProgramAcceptablePackagesForActivation(queryMap);
    }

    /**
     * Получить список использования бонусов программы лояльности за последние 30 дней.
     *
     * @return сформированный запрос
     */
    @Override
    public Call<ApiResponseBody<ValueObjects<LoyaltyProgramBonusSpendingEntry>>> getHistoryOfUsingLoyaltyProgramBonusesLast30Days() {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.GET_HISTORY_OF_USING_LOYALTY_PROGRAM_BONUSES_LAST_30_DAYS));

        // No date range is sent; the last-30-days window is encoded only in the request code.
        return Injector.Companion.getInstance().provideMlpcService().getHistoryOfUsingLoyaltyProgramBonusesLast30Days(queryMap);
    }

    /**
     * Использование бонусов программы лояльности.
     *
     * @param dialedNumber не обязательное поле - Номер телефона
     * @param packageId    идентификтор пакета, который необходимо активировать.
     * @return сформированный запрос
     */
    @Override
    public Call<ApiResponseBody> activateLoyaltyProgramPackage(String dialedNumber, final int packageId) {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.ACTIVATE_LOYALTY_PROGRAM_PACKAGE));

        // DIALED_NUMBER is optional: null leaves the key out, while an empty string is still sent
        // as an empty value.
        if (dialedNumber != null) {
            queryMap.put("DIALED_NUMBER", dialedNumber);
        }

        // The package id is sent under PACK_ID, the same key activatePackage uses for ordinary
        // packages.
        queryMap.put("PACK_ID",
                Integer.toString(packageId));

        return Injector.Companion.getInstance().provideMlpcService().activateLoyaltyProgramPackage(queryMap);
    }

    /**
     * Requests a link for filing an appeal, sending only the shared keys and the
     * GET_LINK_TO_APPEAL code.
     */
    @Override
    public Call<ApiResponseBody<Link>> getLinkToAppeal() {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.GET_LINK_TO_APPEAL));

        return Injector.Companion.getInstance().provideMlpcService().getLinkToAppeal(queryMap);
    }

    /**
     * Requests the list of report categories; a category id from it is what getReportCost,
     * requestReport and checkPinCode send as CATEGORY_ID.
     */
    @Override
    public Call<ApiResponseBody<ValueObjects<ReportTypeDto>>> getReportTypes() {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.GET_REPORT_TYPES));

        return Injector.Companion.getInstance().provideMlpcService().getReportTypes(queryMap);
    }

    /**
     * Asks the price of a report for a date range and category before it is ordered; the three
     * strings go into the query as given.
     */
    @Override
    public Call<ApiResponseBody<ReportCostDto>> getReportCost(String startDate, String endDate, String categoryId) {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.GET_REPORT_COST));
        // Dates are passed through as strings without parsing or validation, so their format and
        // the order of start and end are the caller's responsibility.
        queryMap.put("START_DATE",
                startDate);
        queryMap.put("END_DATE",
                endDate);
        queryMap.put("CATEGORY_ID",
                categoryId);

        return Injector.Companion.getInstance().provideMlpcService().getReportCost(queryMap);
    }

    /**
     * Orders a report for the given range and category to be sent to the given email address,
     * using the same date and category keys as getReportCost plus EMAIL.
     */
    @Override
    public Call<ApiResponseBody> requestReport(String email, String startDate, String endDate, String categoryId) {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.REQUEST_REPORT));
        // The email is put into the query unchanged; no format check happens here.
        queryMap.put("EMAIL",
                email);
        queryMap.put("START_DATE",
                startDate);
        queryMap.put("END_DATE",
                endDate);
        queryMap.put("CATEGORY_ID",
                categoryId);

        return Injector.Companion.getInstance().provideMlpcService().requestReport(queryMap);
    }

    /**
     * Sends only MSISDN, LANG_ID and CODE, and the CODE value is the one requestReport and
     * checkPinCode also send; the three requests differ in their other keys and in the service
     * method each one calls.
     */
    @Override
    public Call<ApiResponseBody> sendPinCode() {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.REQUEST_REPORT));

        return Injector.Companion.getInstance().provideMlpcService().sendPinCode(queryMap);
    }

    /**
     * Carries the same report keys as requestReport plus VERIFY_CODE, the code entered by the
     * user, so the report parameters are sent again alongside the code.
     */
    @Override
    public Call<ApiResponseBody> checkPinCode(String email, String startDate, String endDate, String categoryId, String verifyCode) {

        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("MSISDN",
                Injector.Companion.getInstance().provideMsisdn());
        queryMap.put("LANG_ID",
                Injector.Companion.getInstance().provideLangId());
        queryMap.put("CODE",
                Integer.toString(ApiContract.RequestCode.REQUEST_REPORT));
        queryMap.put("EMAIL",
                email);
        queryMap.put("START_DATE",
                startDate);
        queryMap.put("END_DATE",
                endDate);
        // verifyCode is sent as the exact string given; any trimming or length check has to happen
        // before this call.
        queryMap.put("VERIFY_CODE",
                verifyCode);
        queryMap.put("CATEGORY_ID",
                categoryId);

        return Injector.Companion.getInstance().provideMlpcService().checkPinCode(queryMap);
    }

    /**
     * The nested holder keeps creation of the instance out of RepositoryImpl's own class
     * initialisation, so loading RepositoryImpl alone does not build it.
     */
    private static final class RepositoryImplHolder {
        /**
         * Created the first time getInstance reads this field and kept for the life of the
         * process.
         */
        private static final RepositoryImpl INSTANCE = new RepositoryImpl();
    }
}
