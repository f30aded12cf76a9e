/*
 * Declares the app's remote data operations as Retrofit Call objects, so each method only builds a
 * request that the caller later runs with execute or enqueue, and a given Call can run only once.
 * Every result is wrapped in ApiResponseBody. Lists come inside ValueObjects, and operations
 * declared with a raw ApiResponseBody carry no typed payload.
 */
package ru.mivitra.personal_cabinet.repository;

import java.util.List;
import java.util.Set;

import retrofit2.Call;

import ru.mivitra.personal_cabinet.data.requestreport.ReportCostDto;
import ru.mivitra.personal_cabinet.data.requestreport.ReportTypeDto;
import ru.mivitra.personal_cabinet.repository.remote.ApiResponseBody;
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

public interface Repository {
    Call<ApiResponseBody<LoyaltyProgramBonuses>> getLoyaltyProgramBonuses();

    Call<ApiResponseBody<ValueObjects<BalanceReplenishmentEntry>>> getBalanceRechargeHistoryForMonth();

    Call<ApiResponseBody<ValueObjects<LoyaltyProgramBonusSpendingEntry>>> getHistoryOfUsingLoyaltyProgramBonusesLast30Days();

    Call<ApiResponseBody<ValueObjects<PackagePackIdTypeId>>> getAcceptablePackages(int tariffPlanId);

    Call<ApiResponseBody<ValueObjects<TariffPack>>> getAcceptableTariffPlans();

    Call<ApiResponseBody<ValueObjects<ServicePack>>> getAcceptableServices();

    Call<ApiResponseBody<ValueObjects<PackageIdStatus>>> getActivatedPackages();

    Call<ApiResponseBody<ValueObjects<ActivatedPackageRemainder>>> getActivatedPackagesRemainders();

    Call<ApiResponseBody<ValueObjects<ServiceIdStatus>>> getActivatedServices();

    Call<ApiResponseBody<ValueObjects<PackageIdName>>> getPackagesForDeactivateToActivateSelectedPackage(int selectedPackageIdToActivate);

    /**
     * The activation and deactivation calls take a plain id and return an untyped ApiResponseBody,
     * so callers can read only the response envelope, not a typed result.
     */
    Call<ApiResponseBody> activatePackage(int packId);

    Call<ApiResponseBody> deactivatePackage(int packId);

    Call<ApiResponseBody> activateService(int serviceId);

    Call<ApiResponseBody> deactivateService(int serviceId);

    /**
     * Unlike activatePackage, this call also needs an authorization code string alongside the pack
     * id.
     */
    Call<ApiResponseBody> activateLoyaltyProgramPackage(String authCode, int packId);

    Call<ApiResponseBody<ValueObjects<BonusPack>>> getLoyaltyProgramPackagesForActivation();

    Call<ApiResponseBody> changeTariffPlan(int newTariffPlan);

    Call<ApiResponseBody<TariffPlan>> getCurrentTariffPlan();

    /**
     * Each bulk lookup sends all requested ids in one call and returns one ValueObjects batch.
     * getTariffPlans takes a Set, so duplicate ids cannot be passed to it.
     */
    Call<ApiResponseBody<ValueObjects<ru.mivitra.personal_cabinet.vo.Package>>> getPackages(List<Integer> packsIds);

    Call<ApiResponseBody<ValueObjects<Service>>> getServices(List<Integer> servicesIds);

    Call<ApiResponseBody<ValueObjects<TariffPlan>>> getTariffPlans(Set<Integer> setOfTwoIds);

    /**
     * getExpensesForMonth and getDetailedDescription take the same server string and monthsAgo
     * offset, so callers can request both for one period.
     */
    Call<ApiResponseBody<ExpensesCombo>> getExpensesForMonth(String server, int monthsAgo);

    Call<ApiResponseBody<Balance>> getBalance();

    /**
     * Dates are passed as plain strings, so the caller must supply them in the expected format.
     * The same report type and date range parameters reappear in requestReport, which also takes
     * an output format.
     */
    Call<ApiResponseBody<ReportCostDto>> getReportCost(String reportType, String startDate,
                                                       String finishDate);

    Call<ApiResponseBody<DetailedDescription>> getDetailedDescription(String server, int monthsAgo);

    Call<ApiResponseBody<Link>> getLinkToAppeal();

    /**
     * The contact details and the pin travel together in this one request.
     */
    Call<ApiResponseBody> checkPinCode(String phone, String username, String email,
                                       String fullName, String pinCode);

    Call<ApiResponseBody> sendPinCode();

    Call<ApiResponseBody> requestReport(String reportType, String startDate, String finishDate,
                                        String format);

    Call<ApiResponseBody<ValueObjects<ReportTypeDto>>> getReportTypes();
}
