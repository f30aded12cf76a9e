/*
 * Declares the Retrofit calls of the personal-cabinet REST API. Every method sends a GET to "."
 * resolved against the base URL, so the path is the same for all of them and only the query map
 * tells the requests apart. Callers build that map and get back an unexecuted Call, which they run
 * with execute or enqueue. Typed results arrive inside ApiResponseBody, and list results are
 * further wrapped in ValueObjects.
 */
package ru.mivitra.personal_cabinet.repository.remote;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import ru.mivitra.personal_cabinet.data.requestreport.ReportCostDto;
import ru.mivitra.personal_cabinet.data.requestreport.ReportTypeDto;
import ru.mivitra.personal_cabinet.vo.ActivatedPackageRemainder;
import ru.mivitra.personal_cabinet.vo.Balance;
import ru.mivitra.personal_cabinet.vo.BalanceReplenishmentEntry;
import ru.mivitra.personal_cabinet.vo.BonusPack;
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

/**
 * Retrofit-сервис для работы с REST API личного кабинета
 */
public interface MlpcService {

    /**
     * Action calls such as this one declare the raw ApiResponseBody type, so the caller gets the
     * response code and message but no typed result.
     */
    @GET(".")
    Call<ApiResponseBody> activateLoyaltyProgramPackage(@QueryMap Map<String, String> map);

    @GET(".")
    Call<ApiResponseBody> activatePackage(@QueryMap Map<String, String> map);

    @GET(".")
    Call<ApiResponseBody> activateService(@QueryMap Map<String, String> map);

    @GET(".")
    Call<ApiResponseBody> changeTariffPlan(@QueryMap Map<String, String> map);

    /**
     * A PIN is checked with the same GET form as every other call: whatever the map holds goes
     * into the URL query string.
     */
    @GET(".")
    Call<ApiResponseBody> checkPinCode(@QueryMap Map<String, String> map);

    @GET(".")
    Call<ApiResponseBody> deactivatePackage(@QueryMap Map<String, String> map);

    @GET(".")
    Call<ApiResponseBody> deactivateService(@QueryMap Map<String, String> map);

    /**
     * All getAcceptable* and getActivated* calls return a list wrapped in ValueObjects, each with
     * its own element type.
     */
    @GET(".")
    Call<ApiResponseBody<ValueObjects<PackagePackIdTypeId>>> getAcceptablePackages(@QueryMap Map<String, String> map);

    @GET(".")
    Call<ApiResponseBody<ValueObjects<ServicePack>>> getAcceptableServices(@QueryMap Map<String, String> map);

    @GET(".")
    Call<ApiResponseBody<ValueObjects<TariffPack>>> getAcceptableTariffPlans(@QueryMap Map<String, String> map);

    @GET(".")
    Call<ApiResponseBody<ValueObjects<PackageIdStatus>>> getActivatedPackages(@QueryMap Map<String, String> map);

    @GET(".")
    Call<ApiResponseBody<ValueObjects<ActivatedPackageRemainder>>> getActivatedPackagesRemainders(@QueryMap Map<String, String> map);

    @GET(".")
    Call<ApiResponseBody<ValueObjects<ServiceIdStatus>>> getActivatedServices(@QueryMap Map<String, String> map);

    /**
     * Single-object results, such as the balance here or the current tariff plan below, come
     * directly as the ApiResponseBody type argument with no ValueObjects wrapper.
     */
    @GET(".")
    Call<ApiResponseBody<Balance>> getBalance(@QueryMap Map<String, String> map);

    @GET(".")
    Call<ApiResponseBody<ValueObjects<BalanceReplenishmentEntry>>> getBalanceRechargeHistoryForCurrentMonth(@QueryMap Map<String, String> map);

    @GET(".")
    Call<ApiResponseBody<TariffPlan>> getCurrentTariffPlan(@QueryMap Map<String, String> map);

    @GET(".")
    Call<ApiResponseBody<ExpensesCombo>> getExpensesForMonth(@QueryMap Map<String, String> map);

    @GET(".")
    Call<ApiResponseBody<ValueObjects<LoyaltyProgramBonusSpendingEntry>>> getHistoryOfUsingLoyaltyProgramBonusesLast30Days(@QueryMap Map<String, String> map);

    @GET(".")
    Call<ApiResponseBody<Link>> getLinkToAppeal(@QueryMap Map<String, String> map);

    @GET(".")
    Call<ApiResponseBody<ValueObjects<BonusPack>>> getLoyaltyProgramAcceptablePackagesForActivation(@QueryMap Map<String, String> map);

    /**
     * Used by BonusesViewModel through the repository. A successful body holds a
     * LoyaltyProgramBonuses whose value is a numeric string that the view model parses as a float.
     */
    @GET(".")
    Call<ApiResponseBody<LoyaltyProgramBonuses>> getLoyaltyProgramBonuses(@QueryMap Map<String, String> map);

    /**
     * Package is written fully qualified because the simple name would otherwise resolve to
     * java.lang.Package, which Java imports implicitly.
     */
    @GET(".")
    Call<ApiResponseBody<ValueObjects<ru.mivitra.personal_cabinet.vo.Package>>> getPackages(@QueryMap Map<String, String> map);

    /**
     * The element type is PackageIdName, the id and name of each package that must be deactivated
     * before the selected one can be activated.
     */
    @GET(".")
    Call<ApiResponseBody<ValueObjects<PackageIdName>>> getPackagesForDeactivateToActivateSelectedPackage(@QueryMap Map<String, String> map);

    @GET(".")
    Call<ApiResponseBody<ReportCostDto>> getReportCost(@QueryMap Map<String, String> map);

    @GET(".")
    Call<ApiResponseBody<ValueObjects<ReportTypeDto>>> getReportTypes(@QueryMap Map<String, String> map);

    @GET(".")
    Call<ApiResponseBody<ValueObjects<Service>>> getServices(@QueryMap Map<String, String> map);

    @GET(".")
    Call<ApiResponseBody<ValueObjects<TariffPlan>>> getTariffPlans(@QueryMap Map<String, String> map);

    /**
     * Like the other actions, requesting a report gives back only the generic body. Its cost and
     * available types are fetched separately by getReportCost and getReportTypes.
     */
    @GET(".")
    Call<ApiResponseBody> requestReport(@QueryMap Map<String, String> map);

    @GET(".")
    Call<ApiResponseBody> sendPinCode(@QueryMap Map<String, String> map);

}
