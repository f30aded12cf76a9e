/*
 * Loads the service packages for the services screen and keeps a local package table in step with
 * the server. Results travel in a chain: activated services, then acceptable packs, then the
 * details of changed packages, then a write to the table and a reload of it. Each server reply
 * goes from a Retrofit callback into a LiveData, and an observer on that LiveData starts the next
 * request. The reloaded table drives the next activated-services request, so the chain repeats
 * until nothing has changed or the request limit is reached. Shared flags and bindable properties
 * carry the refresh, error and dialog state to the screen.
 */
package ru.mivitra.personal_cabinet.ui.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.ServicePackageData;
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.ServicePackagesDataProvider;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.commons.DtoToEntityToDto;
import ru.mivitra.personal_cabinet.repository.Repository;
import ru.mivitra.personal_cabinet.repository.remote.ApiContract;
import ru.mivitra.personal_cabinet.repository.remote.ApiResponse;
import ru.mivitra.personal_cabinet.repository.remote.ApiResponseBody;
import ru.mivitra.personal_cabinet.utils.Constants;
import ru.mivitra.personal_cabinet.utils.DatabindingMessage;
import ru.mivitra.personal_cabinet.utils.MessageUtils;
import ru.mivitra.personal_cabinet.utils.NetworkUtils;
import ru.mivitra.personal_cabinet.utils.ObservableViewModel;
import ru.mivitra.personal_cabinet.vo.PackageForItem;
import ru.mivitra.personal_cabinet.vo.Service;
import ru.mivitra.personal_cabinet.vo.ServiceIdStatus;
import ru.mivitra.personal_cabinet.vo.ServicePack;
import ru.mivitra.personal_cabinet.vo.ValueObjects;

import timber.log.Timber;

public class ServicesViewModel extends ObservableViewModel {

    private static final String TAG = ServicesViewModel.class.getSimpleName();

    /**
     * Set through setRepository before any request is made, and set to null in onCleared.
     */
    private Repository mRepository;

    /**
     * Used for error text in every observer and in the network check, so it must be set before the
     * first request or DB load.
     */
    private Context mAppContext;

    /**
     * Package table provider, set in setPackagesProviderAndLifecycleOwner. The DB write, the
     * reload and the row deletes in getChangedPackageIds all go through it.
     */
    private ServicePackagesDataProvider mSPDP;
    /**
     * Owner passed in from outside; setAllServicesItemsFromDB uses it when it attaches the
     * observers.
     */
    private LifecycleOwner mLifecycleOwner;
    /**
     * Owner the observers are currently attached to; initLiveData compares against it so the same
     * owner is never attached twice.
     */
    private LifecycleOwner mObservedOwner;

    /**
     * Both flags ask for a full reload: onResume refreshes while either is set, and
     * setAllServicesItemsFromDB reattaches observers for a new owner only while one is set.
     */
    private boolean mFirstRun = true;
    private volatile boolean mNeedInvalidate = true;
    /**
     * Starts true, so the reconnect state stays shown until a request chain ends on one of the
     * success paths in the acceptable-packs or services observer.
     */
    private volatile boolean mErrorGettingData = true;

    private volatile boolean mSearchAction = false;
    private volatile boolean mRefreshing;
    private volatile int mTabPosition = 0;
    /**
     * Counts service-detail requests since the last refreshAllData; the acceptable-packs observer
     * sends a new one only while it is below 2, so one refresh makes at most two detail requests.
     */
    private volatile int queryCount = 0;

    private volatile DatabindingMessage mToastMessage;
    private volatile DatabindingMessage mSnackbarMessage;
    private volatile DatabindingMessage mDialogMessage;

    /**
     * Last service list from a successful details reply; cleared by onErrorGettingData.
     */
    private volatile List<Service> mServices;
    /**
     * Activated services from the last successful reply; the acceptable-packs observer compares
     * against it and the services observer uses it to mark items as connected.
     */
    private volatile ValueObjects<ServiceIdStatus> mActivatedServices;


    MutableLiveData<List<ServiceIdStatus>> servicePacksIdStatus = new MutableLiveData<>();
    /**
     * Acceptable packs from the latest reply, set on the main thread before getChangedPackageIds
     * reads them back.
     */
    MutableLiveData<List<ServicePack>> servicePacksIdVer = new MutableLiveData<>();
    /**
     * Items built from a service-details reply; its observer in initLiveData writes them to the
     * local table.
     */
    MutableLiveData<List<PackageForItem>> allServices = new MutableLiveData<>();
    /**
     * Snapshot of the local table; getChangedPackageIds compares against it, and each new value
     * starts another activated-services request.
     */
    MutableLiveData<ArrayList<PackageForItem>> allServicesItemsFromDB = new MutableLiveData<>();

    /**
     * The callbacks fill these three with postValue, which may be called from any thread; the
     * observers attached in initLiveData always receive the values on the main thread.
     */
    private final MutableLiveData<ApiResponse<ApiResponseBody<ValueObjects<ServiceIdStatus>>>> mActivatedServicesLiveData = new MutableLiveData<>();// от сервера
    private final MutableLiveData<ApiResponse<ApiResponseBody<ValueObjects<ServicePack>>>> mAcceptableServicesLiveData = new MutableLiveData<>();// от сервера
    private final MutableLiveData<ApiResponse<ApiResponseBody<ValueObjects<Service>>>> mServicesLiveData = new MutableLiveData<>();// от сервера

    /**
     * Listens for activation and deactivation broadcasts, so the next onResume reloads everything.
     */
    private BroadcastReceiver mNeedInvalidateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mNeedInvalidate = true;
            setErrorGettingData(true); // icon reconnect in error screen
        }
    };

    /**
     * Wraps either the HTTP response or the failure in an ApiResponse so that a single observer
     * handles both cases.
     */
    private final Callback<ApiResponseBody<ValueObjects<ServiceIdStatus>>> mActivatedServicesCallback = new Callback<ApiResponseBody<ValueObjects<ServiceIdStatus>>>() {
        @Override
        public void onResponse(Call<ApiResponseBody<ValueObjects<ServiceIdStatus>>> call, Response<ApiResponseBody<ValueObjects<ServiceIdStatus>>> response) { // тянем все подключеные услуги
            mActivatedServicesLiveData.postValue(new ApiResponse<>(response));// LiveData post value
        }

        @Override
        public void onFailure(Call<ApiResponseBody<ValueObjects<ServiceIdStatus>>> call, Throwable t) {
            mActivatedServicesLiveData.postValue(new ApiResponse<>(t));
        }
    };

    /**
     * Same wrapping as the activated callback, for the acceptable-packs request.
     */
    private final Callback<ApiResponseBody<ValueObjects<ServicePack>>> mAcceptableServicesCallback = new Callback<ApiResponseBody<ValueObjects<ServicePack>>>() {
        @Override
        public void onResponse(Call<ApiResponseBody<ValueObjects<ServicePack>>> call, Response<ApiResponseBody<ValueObjects<ServicePack>>> response) { // тянем все подключаемые услуги
            mAcceptableServicesLiveData.postValue(new ApiResponse<>(response));
        }

        @Override
        public void onFailure(Call<ApiResponseBody<ValueObjects<ServicePack>>> call, Throwable t) {
            mAcceptableServicesLiveData.postValue(new ApiResponse<>(t));
        }
    };

    /**
     * Same wrapping, for the service-details request sent with the changed package ids.
     */
    private final Callback<ApiResponseBody<ValueObjects<Service>>> mServicesCallback = new Callback<ApiResponseBody<ValueObjects<Service>>>() {
        @Override
        public void onResponse(Call<ApiResponseBody<ValueObjects<Service>>> call, Response<ApiResponseBody<ValueObjects<Service>>> response) {
            mServicesLiveData.postValue(new ApiResponse<>(response));
        }

        @Override
        public void onFailure(Call<ApiResponseBody<ValueObjects<Service>>> call, Throwable t) {
            mServicesLiveData.postValue(new ApiResponse<>(t));
        }
    };

    /**
     * First step of the chain: on a valid reply it stores the activated services and requests the
     * acceptable packs. Every error path shows a dialog and falls through to onErrorGettingData.
     */
    private final Observer<ApiResponse<ApiResponseBody<ValueObjects<ServiceIdStatus>>>> mActivatedServicesLiveDataObserver = new Observer<ApiResponse<ApiResponseBody<ValueObjects<ServiceIdStatus>>>>() {

        // Result of the last handled reply, kept so a repeated delivery can restore it without
        // sending another request.
        private ValueObjects<ServiceIdStatus> mResult;
        private ApiResponse<ApiResponseBody<ValueObjects<ServiceIdStatus>>> mLastResponse;

        @Override
        public void onChanged(ApiResponse<ApiResponseBody<ValueObjects<ServiceIdStatus>>> response) { /// activated service - ServiceIdStatus

            // LiveData hands the last value again when an observer becomes active; the same object
            // is not handled twice, and mActivatedServices is reset to what that reply produced
            // (null after an error).
            if (mLastResponse == response) {
                mActivatedServices = mResult;
                return;
            }
            mLastResponse = response;

            // Error title for this step; the other two observers use their own string resources.
            String mainErrorMessage = mAppContext.getString(R.string.mlpc_fragment_services_tabs_my_error);
            DatabindingMessage networkConnectionErrorMessage = DatabindingMessage.newNetworkConnectionErrorMessage(mainErrorMessage);

            // A null response is treated like a connection failure.
            if (response == null) {
                setDialogMessage(networkConnectionErrorMessage);
            } else if (!response.isSuccessful()) {
                int httpStatusCode = response.getHttpStatusCode();
                // A status equal to the default constant is treated as a connection problem; any
                // other status is shown as a number, for example a 500 reply gives the message
                // text "500".
                if (httpStatusCode == ApiResponse.HTTP_STATUS_CODE_DEFAULT)
                    setDialogMessage(networkConnectionErrorMessage);
                else {
                    String message = Integer.toString(response.getHttpStatusCode());
                    DatabindingMessage unknownErrorMessage = new DatabindingMessage(mainErrorMessage, message, 0, false);
                    setDialogMessage(unknownErrorMessage);
                }
            } else { // success ---> body
                // The HTTP call succeeded, but the body still carries its own result code, and
                // only the SUCCESS code counts.
                ApiResponseBody<ValueObjects<ServiceIdStatus>> body = response.getBody();
                if (body == null) {
                    setDialogMessage(networkConnectionErrorMessage);
                } else {
                    int code = body.getCode();
                    if (code == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                        ValueObjects<ServiceIdStatus> result = body.getResult(); // Dto
                        // An empty result or a null list is handled as a failed load, not as "no
                        // services".
                        if (result == null || result.getValue() == null) {
                            setDialogMessage(networkConnectionErrorMessage);
                        } else {
                            mActivatedServices = result;
                            // Starts the next step only after mActivatedServices is set, because
                            // the acceptable-packs observer compares against it.
                            mRepository.getAcceptableServices().enqueue(mAcceptableServicesCallback);
                            mResult = result;
                            return;
                        }
                    } else {
                        String message = body.getMessage();
                        // Maps the server code to a message; when the code has no mapping, the
                        // network error message is shown instead.
                        DatabindingMessage errorMessage = MessageUtils.getMessageByCode(mAppContext, code, mainErrorMessage, message);
                        if (errorMessage == null)
                            setDialogMessage(networkConnectionErrorMessage);
                        else
                            setDialogMessage(errorMessage);
                    }
                }
            }
            // Reached only by the error branches; the successful branch returned above.
            onErrorGettingData();
            mResult = null;
        }
    };

    /**
     * Second step: stores the acceptable packs, computes which package ids need fresh details, and
     * either requests them or ends the refresh.
     */
    private final Observer<ApiResponse<ApiResponseBody<ValueObjects<ServicePack>>>> mAcceptableServicesLiveDataObserver = new Observer<ApiResponse<ApiResponseBody<ValueObjects<ServicePack>>>>() {

        private ValueObjects<ServicePack> mResult;
        private ApiResponse<ApiResponseBody<ValueObjects<ServicePack>>> mLastResponse;

        @Override
        public void onChanged(ApiResponse<ApiResponseBody<ValueObjects<ServicePack>>> response) {
            // Repeated deliveries of the same reply are ignored, so no second details request is
            // sent.
            if (mLastResponse == response) {
                return;
            }
            mLastResponse = response;

            String mainErrorMessage = mAppContext.getString(R.string.mlpc_fragment_services_tabs_all_available_error);
            DatabindingMessage networkConnectionErrorMessage = DatabindingMessage.newNetworkConnectionErrorMessage(mainErrorMessage);

            if (response == null) {
                setDialogMessage(networkConnectionErrorMessage);
            } else if (!response.isSuccessful()) {
                int httpStatusCode = response.getHttpStatusCode();
                if (httpStatusCode == ApiResponse.HTTP_STATUS_CODE_DEFAULT)
                    setDialogMessage(networkConnectionErrorMessage);
                else {
                    String message = Integer.toString(response.getHttpStatusCode());
                    DatabindingMessage unknownErrorMessage = new DatabindingMessage(mainErrorMessage, message, 0, false);
                    setDialogMessage(unknownErrorMessage);
                }
            } else {
                ApiResponseBody<ValueObjects<ServicePack>> body = response.getBody();
                if (body == null) {
                    setDialogMessage(networkConnectionErrorMessage);
                } else {
                    int code = body.getCode();
                    if (code == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                        ValueObjects<ServicePack> result = body.getResult(); // Dto
                        if (result == null || result.getValue() == null) {
                            setDialogMessage(networkConnectionErrorMessage);
                        } else {
                            // setValue runs synchronously on the main thread, so
                            // getServicePacksIdVer().getValue() on the next line already returns
                            // this list.
                            setServicePacksIdVer(result.getValue());

                            // The result also depends on the current local-table snapshot, and the
                            // call may delete rows in the background.
                            Set<Integer> changedPackageIds = getChangedPackageIds(getServicePacksIdVer().getValue(), mActivatedServices);
                            Timber.tag("MLPC/SVC").d("PARAM from getChangesPackagesIds: %s", changedPackageIds);

                            // With ids {10, 20} and queryCount 0 the details are requested and the
                            // count becomes 1; at count 2, or when the set is empty, the chain
                            // stops here as a success.
                            if (!changedPackageIds.isEmpty() && queryCount < 2) {
                                mRepository.getServices(new ArrayList<>(changedPackageIds)).enqueue(mServicesCallback);
                                queryCount++;
                            } else {
                                setErrorGettingData(false); // icon reconnect in error screen // hide reconnect layout
                                setRefreshing(false);
                            }
                            mResult = result;
                            return;
                        }
                    } else {
                        String message = body.getMessage();
                        DatabindingMessage errorMessage = MessageUtils.getMessageByCode(mAppContext, code, mainErrorMessage, message);
                        if (errorMessage == null)
                            setDialogMessage(networkConnectionErrorMessage);
                        else
                            setDialogMessage(errorMessage);
                    }
                }
            }
            onErrorGettingData();
            mResult = null;
        }
    };

    /**
     * Third step: turns the service details into list items, each marked with whether it is
     * activated and its status, and publishes them so they get written to the local table.
     */
    private final Observer<ApiResponse<ApiResponseBody<ValueObjects<Service>>>> mServicesLiveDataObserver = new Observer<ApiResponse<ApiResponseBody<ValueObjects<Service>>>>() {

        private ValueObjects<Service> mResult;
        private ApiResponse<ApiResponseBody<ValueObjects<Service>>> mLastResponse;

        @Override
        public void onChanged(ApiResponse<ApiResponseBody<ValueObjects<Service>>> response) {

            // On a repeated delivery, mServices is set from the stored result, or to null if there
            // is none.
            if (mLastResponse == response) {
                if (mResult == null || mResult.getValue() == null) {
                    mServices = null;
                } else {
                    mServices = mResult.getValue();
                }
                return;
            }
            mLastResponse = response;

            String mainErrorMessage = mAppContext.getString(R.string.mlpc_shared_error);
            DatabindingMessage networkConnectionErrorMessage = DatabindingMessage.newNetworkConnectionErrorMessage(mainErrorMessage);

            if (response == null) {
                setDialogMessage(networkConnectionErrorMessage);
            } else if (!response.isSuccessful()) {
                int httpStatusCode = response.getHttpStatusCode();
                if (httpStatusCode == ApiResponse.HTTP_STATUS_CODE_DEFAULT)
                    setDialogMessage(networkConnectionErrorMessage);
                else {
                    String message = Integer.toString(response.getHttpStatusCode());
                    DatabindingMessage unknownErrorMessage = new DatabindingMessage(mainErrorMessage, message, 0, false);
                    setDialogMessage(unknownErrorMessage);
                }
            } else {
                ApiResponseBody<ValueObjects<Service>> body = response.getBody();
                if (body == null) {
                    setDialogMessage(networkConnectionErrorMessage);
                } else {
                    int code = body.getCode();
                    if (code == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                        ValueObjects<Service> result = body.getResult();
                        // Unlike the activated step, a result with a null list is not rejected
                        // here; it fails further down, where the activated list is also checked.
                        if (result == null) {
                            setDialogMessage(networkConnectionErrorMessage);
                        } else {
                            List<Service> body1 = result.getValue();

                            ArrayList<PackageForItem> forItemList = new ArrayList<>();

                            // Both lists are needed, because each item takes its activation state
                            // from mActivatedServices.
                            if (body1 != null && mActivatedServices != null) {
                                for (Service data : body1) {
                                    boolean connected = false;
                                    String status = "";

                                    // Services are matched to activated entries by id. If none
                                    // matches, the item stays disconnected with an empty status;
                                    // if several match, the last one wins.
                                    for (ServiceIdStatus statusElem : mActivatedServices.getValue()) {
                                        if (data.getId() == statusElem.getId()) {
                                            connected = true;
                                            status = statusElem.getStatus();
                                        }
                                    }
                                    forItemList.add(DtoToEntityToDto.Companion.serviceToPackageForItem(data, status, connected));
                                }
                                // An empty details list gives an empty item list; the allServices
                                // observer writes nothing for it, so the chain ends here.
                                setAllServices(forItemList);

                                mServices = body1;
                                // The reconnect state is cleared only once real details are in
                                // hand.
                                setErrorGettingData(false); // icon reconnect in error screen // hide reconnect layout because of we have real response and mServices != null

                                setRefreshing(false);
                                mResult = result;
                                return;
                            } else {
                                setDialogMessage(networkConnectionErrorMessage);
                            }
                        }
                    } else {
                        String message = body.getMessage();
                        DatabindingMessage errorMessage = MessageUtils.getMessageByCode(mAppContext, code, mainErrorMessage, message);
                        if (errorMessage == null)
                            setDialogMessage(networkConnectionErrorMessage);
                        else
                            setDialogMessage(errorMessage);
                    }
                }
            }
            // Error paths stop the spinner here as well as in onErrorGettingData.
            onErrorGettingData();
            setRefreshing(false);
            mResult = null;
        }
    };

    /**
     * The receiver is registered with the application context, so it stays registered until
     * onCleared, independent of any screen.
     */
    public ServicesViewModel() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.Service.ACTION_SERVICE_ACTIVATED);
        intentFilter.addAction(Constants.Service.ACTION_SERVICE_DEACTIVATED);
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).registerReceiver(mNeedInvalidateBroadcastReceiver, intentFilter);
    }

    /**
     * Unregisters through the same app-context manager as the constructor, then drops the
     * repository reference.
     */
    @Override
    protected void onCleared() {
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).unregisterReceiver(mNeedInvalidateBroadcastReceiver);
        mRepository = null;
    }

    /**
     * Attaches the three server observers and the two local-data observers to one owner.
     */
    public void initLiveData(LifecycleOwner lifecycleOwner) {
        // The two lambda observers are new objects on every call, so a second attach to the same
        // owner would add duplicates; this check prevents that.
        if (mObservedOwner == lifecycleOwner) return;
        mObservedOwner = lifecycleOwner;
        mActivatedServicesLiveData.observe(lifecycleOwner, mActivatedServicesLiveDataObserver);
        mAcceptableServicesLiveData.observe(lifecycleOwner, mAcceptableServicesLiveDataObserver);
        mServicesLiveData.observe(lifecycleOwner, mServicesLiveDataObserver);

        // Writes the items to the local table on an io thread, then reloads the table, which
        // starts the next round of the chain.
        allServices.observe(lifecycleOwner, itemList -> {
            Observable.fromCallable(() -> {
                // A null or empty list writes nothing and triggers no reload, which ends the
                // chain.
                if (itemList != null) {
                    if (!itemList.isEmpty()) {
                        setRefreshing(true);
                        Timber.tag("MLPC/SVC").d("----- INSERT IN DB -----");
                        // The spinner is shown only while the write runs; the reload is started
                        // after it is hidden.
                        mSPDP.insertDataPack(DtoToEntityToDto.Companion.packageForItemToServicePackageDataList(itemList));
                        setRefreshing(false);
                        setAllServicesItemsFromDB();
                    }
                }
                return mSPDP.getAllPackagesData();
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> { },
                            throwable -> Timber.tag("MLPC/SVC").e("insertDataPack ERROR: %s", throwable.getLocalizedMessage()));
        });
        // Every reload of the DB snapshot requests the activated services again without resetting
        // queryCount. The cycle of refresh, DB write and reload ends once getChangedPackageIds
        // returns an empty set or the services request limit is reached.
        allServicesItemsFromDB.observe(lifecycleOwner, itemsFromDB -> {
            // Setting a snapshot clears both reload flags, because the activated-services request
            // sent next starts a fresh round.
            mFirstRun = false;
            mNeedInvalidate = false;
            refreshCurrentActivatedServices(true);
        });
    }

    /**
     * Returns, in insertion order, the ids whose details must be fetched. With an empty local
     * table it returns every pack id and then every activated id: packs {10, 20} and activated
     * {20, 30} give {10, 20, 30}. Otherwise it adds pack ids not in the table or with a different
     * version, activated ids not in the table or stored as not acceptable, and stored acceptable
     * ids that are no longer activated. Rows in neither server list are deleted in the background.
     */
    private LinkedHashSet<Integer> getChangedPackageIds(List<ServicePack> body, ValueObjects<ServiceIdStatus> value) {
        LinkedHashSet<Integer> packageIds = new LinkedHashSet<>();

// List подключенных пакетов
        List<ServiceIdStatus> serviceActivatedServices;
        // A missing activated result, or one with a null list, counts as no activated services.
        if (value == null) {// параметр из mActivatedServices
            serviceActivatedServices = new ArrayList<>();
        } else {
            serviceActivatedServices = value.getValue();
        }
        if (serviceActivatedServices == null) {
            serviceActivatedServices = new ArrayList<>();
        }

        Timber.tag("MLPC/SVC")
                .d("getChangesPackagesIds ---> ServicePack list: %s ||||||||| ServiceIdStatus list: %s", body.size(),
                        serviceActivatedServices.size());

// Список услуг из БД
        List<PackageForItem> packagesFromDB;
        // The table snapshot is read from the LiveData; before the first load its value is null
        // and it counts as an empty table.
        if (getAllServicesItemsFromDB() == null) {
            packagesFromDB = new ArrayList<>();
        } else {
            packagesFromDB = getAllServicesItemsFromDB().getValue();
        }
        if (packagesFromDB == null) {
            packagesFromDB = new ArrayList<>();
        }

        // Id lists used for membership checks: pack ids, activated ids and stored ids, in that
        // order.
        ArrayList<Integer> intPacks = new ArrayList<>();// ServicePack - body
        ArrayList<Integer> intStPacks = new ArrayList<>(); // ServiceIdStatus - mActivatedServices
        ArrayList<Integer> intPacksFromDB = new ArrayList<>();// getAllServicesItemsFromDB()

// добавляем в List из БД
        for (PackageForItem packDB : packagesFromDB
        ) {
            intPacksFromDB.add(packDB.getId());
        }

// добавляем в List от статус запроса
        for (ServiceIdStatus servIdStatusIds : serviceActivatedServices
        ) {
            intStPacks.add(servIdStatusIds.getId());
        }

        // An empty pack list yields an empty set and deletes no rows.
        if (body == null || body.isEmpty()) {
            // если пакет по какой-то причине не получен
        } else {
            // актуальные данные от сервера
            if (packagesFromDB.isEmpty() || packagesFromDB.size() <= 0) { // получить весь список с сервера
                // если в БД нет ни одной записи
                // записать весь список
                Timber.tag("MLPC/SVC").d("IF! -> packagesFromDB.isEmpty() || packagesFromDB.size() <= 0");
                // Because the set is a LinkedHashSet, ids that appear in both lists are added only
                // once.
                for (ServicePack servicePack : body) {
                    packageIds.add(servicePack.getSrlsId());
                }
                for (ServiceIdStatus serviceIdStatusIds : serviceActivatedServices
                ) {
                    packageIds.add(serviceIdStatusIds.getId());
                }
            } else {
                // Table {10 v1 acceptable, 40 v1 not acceptable}, packs {10 v2, 20 v1}, activated
                // {10}: pack 10 is added for its version change and pack 20 because it is not
                // stored, giving {10, 20}.
                for (ServicePack servicePack : body) {
                    intPacks.add(servicePack.getSrlsId());
                    // цикл по всем услугам из БД
                    for (PackageForItem packageFromDB : packagesFromDB) {
                        // у полученного пакета версия пакета больше чем в бд (обновлен)
                        // или в полученном пакете нет такого пакета что есть у нас
                        if (servicePack.getSrlsId() != packageFromDB.getId()) {
                            // A pack id that is not stored is added on its first comparison with a
                            // differing row; the check against packageIds skips it on later rows.
                            if (!intPacksFromDB.contains(servicePack.getSrlsId())) {// есть такой id или нет в списке,
                                if (!packageIds.contains(servicePack.getSrlsId())) {// нет в списке с id
                                    Timber.tag("MLPC/SVC").d("IF! -> !packagesFromDBIds.contains(pack.getSrlsId())");
                                    Timber.tag("MLPC/SVC").d("packagesFromDBIds: %s", intPacksFromDB);
                                    Timber.tag("MLPC/SVC").d("pack.getSrlsId(): %s", servicePack.getSrlsId());
                                    packageIds.add(servicePack.getSrlsId());
                                }
                            }
                        } else {// есть такой, проверяем версию,
                            // The version check runs only on the row with the matching id.
                            if (servicePack.getVersion() != packageFromDB.getVersion()) {
                                Timber.tag("MLPC/SVC").d("IF! -> pack.getVersion() != packageFromDB.getVersion()");
                                packageIds.add(servicePack.getSrlsId());
                            }
                        }
                    }
                }

                // Activated ids that are not stored, or are stored as not acceptable, also need
                // fresh details.
                for (ServiceIdStatus serviceIdStatus : serviceActivatedServices) {
                    if (!intPacksFromDB.contains(serviceIdStatus.getId())) {// есть такой id или нет в списке,
                        Timber.tag("MLPC/SVC").d("IF! -> !packagesFromDBIds.contains(pack.getId())");
                        packageIds.add(serviceIdStatus.getId());
                    }
                    for (PackageForItem packageFromDB : packagesFromDB) {
                        if (serviceIdStatus.getId() == packageFromDB.getId()) {
                            // In the example, activated 10 is stored as acceptable, so nothing is
                            // added here.
                            if (!packageFromDB.getAcceptable()) {// есть такой id, проверяем данные acceptable
                                packageIds.add(serviceIdStatus.getId());
                            }
                        }
                    }
                }
                // Stored acceptable packages that are no longer activated are fetched again; in
                // the example, row 10 is still activated, so it is not added.
                for (PackageForItem packageFromDB : packagesFromDB
                ) {
                    // есть ли такой acceptable true
                    if (packageFromDB.getAcceptable()) {

                        // Row 40 in the example is in neither pack ids {10, 20} nor activated ids
                        // {10}, so it is deleted below.
                        if (!intStPacks.contains(packageFromDB.getId())) {// есть такой id или нет в списке,
                            packageIds.add(packageFromDB.getId());
                        }
                    }

                    // удаление из базы
                    if (!intPacks.contains(packageFromDB.getId()) && !intStPacks.contains(packageFromDB.getId())) {// есть такой id или нет в списке,
                        Timber.tag("MLPC/SVC").d("IF! -> !servicePackIds.contains(pack.getId()) && !serviceIdStatusIds.contains(pack.getId()): %s", packageFromDB.getId());
                        // The delete runs on an io thread and is not awaited, so the current
                        // snapshot still holds the row until the next reload.
                        Observable.fromCallable(() -> {
                            mSPDP.deleteDataPack(DtoToEntityToDto.Companion.packageForItemToServicePackageData(packageFromDB));
                            return mSPDP.getAllPackagesData();
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(result -> { },
                                        throwable -> Timber.tag("MLPC/SVC").e("deleteDataPack ERROR: %s", throwable.getLocalizedMessage()));
                    }

                }
            }
        }
        // Returned to the acceptable-packs observer, which decides whether to request the details.
        return packageIds;
    }

    /**
     * A refresh starts only on the first resume or after an activation broadcast; both flags are
     * cleared first.
     */
    public void onResume() {
        if (mFirstRun || mNeedInvalidate) {
            mFirstRun = false;
            mNeedInvalidate = false;
            refreshAllData();
        }
    }

    /**
     * A full refresh resets the details request limit; refreshes started by table reloads do not
     * reset it.
     */
    public void refreshAllData() {
        if (!checkNetworkConnectionAndIfNoThenMakeActions()) return;

        setQueryCount(0);
        // The network was already checked above, so the flag is false to skip the second check.
        refreshCurrentActivatedServices(false);
    }

    /**
     * The flag only decides whether the network check runs here; when it fails, no request is sent
     * and the spinner is stopped by the check.
     */
    public void refreshCurrentActivatedServices(boolean withIdleProgressBar) {
        if (withIdleProgressBar) {
            if (!checkNetworkConnectionAndIfNoThenMakeActions()) return;
        }

        setRefreshing(true);
        // The reply arrives in mActivatedServicesCallback and continues in
        // mActivatedServicesLiveDataObserver.
        mRepository.getActivatedServices().enqueue(mActivatedServicesCallback);
    }

    /**
     * Returns false after it shows the reconnect state and a no-connection dialog, so callers
     * return without a request.
     */
    private boolean checkNetworkConnectionAndIfNoThenMakeActions() {
        if (!NetworkUtils.isConnectedOrConnecting()) {
            setErrorGettingData(true); // icon reconnect in error screen // show reconnect layout
            setRefreshing(false);
            String mainErrorMessage = mAppContext.getString(R.string.mlpc_shared_error);
            String message = mAppContext.getString(R.string.mlpc_network_no_connection);
            DatabindingMessage noNetworkConnectionMessage = new DatabindingMessage(mainErrorMessage, message, 0, false);
            setDialogMessage(noNetworkConnectionMessage);
            return false;
        }
        return true;
    }

    /**
     * Clears both server results so later steps and repeated deliveries do not reuse stale data,
     * then shows the reconnect state.
     */
    private void onErrorGettingData() {
        mActivatedServices = null;
        mServices = null;
        setErrorGettingData(true); // icon reconnect in error screen // show reconnect layout
        setRefreshing(false);
    }

    /**
     * Reads the whole table on an io thread, maps the rows to items on the main thread, and
     * publishes them as the new snapshot, which triggers another activated-services request.
     */
    public void setAllServicesItemsFromDB() {
        mSPDP.getAllPackagesData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<List<ServicePackageData>>() {
                    @Override
                    public void onSuccess(List<ServicePackageData> packageDataList) {
                        // Each stored row maps to one item, in the order the provider returns
                        // them.
                        ArrayList<PackageForItem> itemList = new ArrayList<>();

                        for (ServicePackageData packageData : packageDataList) {
                            itemList.add(DtoToEntityToDto.Companion.servicePackageDataToPackageItems(packageData));
                        }
                        // The observers are attached on the first load, and again for a new owner
                        // only while one of the flags is set; both flags are cleared first.
                        // LiveData ignores the same observer added again with the same owner but
                        // throws for a different owner, so mLifecycleOwner must not change.
                        if (mObservedOwner == null || (mObservedOwner != mLifecycleOwner && (mFirstRun || mNeedInvalidate))) {
                            mFirstRun = false;
                            mNeedInvalidate = false;
                            initLiveData(mLifecycleOwner);
                        }
                        // Runs after the observers are attached, so the new snapshot reaches the
                        // allServicesItemsFromDB observer once the owner is active.
                        setAllServicesItemsFromDB(itemList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed read is only logged; the snapshot stays as it was and no
                        // request starts.
                        Log.d("errorLog", "setAllPackagesFromDB() ERROR: " + e.toString());
                    }
                });
    }

    /**
     * Read by every observer and by the network check, so it must be set before the first load.
     */
    public void setAppContext(Context context) {
        mAppContext = context;
    }

    /**
     * Required before any refresh; onCleared sets it back to null.
     */
    public void setRepository(Repository repository) {
        mRepository = repository;
    }

    /**
     * The DB load started here ends in initLiveData and refreshCurrentActivatedServices, which use mAppContext and
     * mRepository. setAppContext and setRepository must be called before this.
     */
    public void setPackagesProviderAndLifecycleOwner(ServicePackagesDataProvider SPDP, LifecycleOwner owner) {
        mSPDP = SPDP;
        mLifecycleOwner = owner;
        setAllServicesItemsFromDB();
    }

    @Bindable
    public LiveData<List<ServiceIdStatus>> getServicePacksIdStatus() {
        return servicePacksIdStatus;
    }

    /**
     * setValue must run on the main thread; the binding is notified after the value changes.
     */
    public void setServicePacksIdStatus(List<ServiceIdStatus> servicePacksIdStatus) {
        this.servicePacksIdStatus.setValue(servicePacksIdStatus);
        notifyPropertyChanged(BR.servicePacksIdStatus);
    }

    @Bindable
    public LiveData<List<ServicePack>> getServicePacksIdVer() {
        return servicePacksIdVer;
    }

    /**
     * Called from the acceptable-packs observer on the main thread; getChangedPackageIds reads the
     * value straight back.
     */
    public void setServicePacksIdVer(List<ServicePack> servicePacksIdVer) {
        this.servicePacksIdVer.setValue(servicePacksIdVer);
        notifyPropertyChanged(BR.servicePacksIdVer);
    }

    @Bindable
    public LiveData<List<PackageForItem>> getAllServices() {
        return allServices;
    }

    /**
     * Each call hands the list to the allServices observer, which writes it to the local table.
     */
    public void setAllServices(List<PackageForItem> allServices) {
        this.allServices.setValue(allServices);
        notifyPropertyChanged(BR.allServices);
    }

    @Bindable
    public LiveData<ArrayList<PackageForItem>> getAllServicesItemsFromDB() {
        return allServicesItemsFromDB;
    }

    /**
     * Each call triggers the snapshot observer, which starts another activated-services request.
     */
    public void setAllServicesItemsFromDB(ArrayList<PackageForItem> allServicesItemsFromDB) {
        this.allServicesItemsFromDB.setValue(allServicesItemsFromDB);
        notifyPropertyChanged(BR.allServicesItemsFromDB);
    }

    @Bindable
    public boolean isSearchAction() {
        return mSearchAction;
    }

    public void setSearchAction(boolean searchAction) {
        mSearchAction = searchAction;
        notifyPropertyChanged(BR.searchAction);
    }

    @Bindable
    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Both the observers and the network check call this to stop the spinner on every path that
     * ends a refresh.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        notifyPropertyChanged(BR.refreshing);
    }

    @Bindable
    public boolean isErrorGettingData() {
        return mErrorGettingData;
    }

    /**
     * Controls the reconnect layout: the receiver, the network check and onErrorGettingData set it
     * to true, and the success paths clear it.
     */
    public void setErrorGettingData(boolean errorGettingData) {
        mErrorGettingData = errorGettingData;
        notifyPropertyChanged(BR.errorGettingData);
    }

    @Bindable
    public int getTabPosition() {
        return mTabPosition;
    }

    public void setTabPosition(int tabPosition) {
        this.mTabPosition = tabPosition;
        notifyPropertyChanged(BR.tabPosition);
    }

    /**
     * Only refreshAllData resets the count to zero.
     */
    public void setQueryCount(int queryCount) {
        this.queryCount = queryCount;
    }

    @Bindable
    public DatabindingMessage getToastMessage() {
        return mToastMessage;
    }

    public void setToastMessage(DatabindingMessage toastMessage) {
        mToastMessage = toastMessage;
        notifyPropertyChanged(BR.toastMessage);
    }

    @Bindable
    public DatabindingMessage getSnackbarMessage() {
        return mSnackbarMessage;
    }

    public void setSnackbarMessage(DatabindingMessage snackbarMessage) {
        mSnackbarMessage = snackbarMessage;
        notifyPropertyChanged(BR.snackbarMessage);
    }

    @Bindable
    public DatabindingMessage getDialogMessage() {
        return mDialogMessage;
    }

    /**
     * Every error branch in the three observers and in the network check reports through this one
     * property.
     */
    public void setDialogMessage(DatabindingMessage dialogMessage) {
        mDialogMessage = dialogMessage;
        notifyPropertyChanged(BR.dialogMessage);
    }
}
