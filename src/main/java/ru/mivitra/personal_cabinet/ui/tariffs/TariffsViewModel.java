/*
 * Keeps a local database copy of tariff plans in step with the server and exposes it, with
 * refresh, error and message state, to data binding. Before setPackagesProviderAndLifecycleOwner
 * is called, the context, repository and navigation controller must already be set, because the
 * database load it starts leads to observers that use them. On the first load for a lifecycle
 * owner, initLiveData registers the observers; each database list then builds a new adapter and
 * calls refreshAllData. The refresh fetches the server's pack ids and versions, deletes local
 * packs the server no longer lists, and requests only new or changed plans; those plans are
 * inserted and the database is reloaded, which starts the refresh again. The cycle ends when
 * getChangedPackageIds returns an empty set, and a tariff-change broadcast marks the data stale so
 * the next onResume reloads.
 */
package ru.mivitra.personal_cabinet.ui.tariffs;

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

import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.TariffPackageData;
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.TariffPackagesDataProvider;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.commons.DtoToEntityToDto;
import ru.mivitra.personal_cabinet.repository.Repository;
import ru.mivitra.personal_cabinet.repository.remote.ApiContract;
import ru.mivitra.personal_cabinet.repository.remote.ApiResponse;
import ru.mivitra.personal_cabinet.repository.remote.ApiResponseBody;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.ui.tariffs.adapters.TariffsRecyclerViewAdapter;
import ru.mivitra.personal_cabinet.utils.Constants;
import ru.mivitra.personal_cabinet.utils.DatabindingMessage;
import ru.mivitra.personal_cabinet.utils.MessageUtils;
import ru.mivitra.personal_cabinet.utils.NetworkUtils;
import ru.mivitra.personal_cabinet.utils.ObservableViewModel;
import ru.mivitra.personal_cabinet.vo.TariffPack;
import ru.mivitra.personal_cabinet.vo.TariffPlan;
import ru.mivitra.personal_cabinet.vo.ValueObjects;

public class TariffsViewModel extends ObservableViewModel
{
    private static final String TAG = TariffsViewModel.class.getSimpleName();

    /**
     * Server list of packs (id and version) from the last successful acceptable-plans response;
     * getChangedPackageIds compares it with the database.
     */
    MutableLiveData<List<TariffPack>> tariffPacksIdVer = new MutableLiveData<>();
    /**
     * Plans fetched for the changed ids; its observer in initLiveData writes every non-empty list
     * into the database.
     */
    MutableLiveData<List<TariffPlan>> allTariffs = new MutableLiveData<>();
    /**
     * Database rows converted to TariffPlan; each new value rebuilds the adapter and starts a
     * refresh.
     */
    MutableLiveData<ArrayList<TariffPlan>> allTariffItemsFromDB = new MutableLiveData<>();
    private Context mAppContext;
    private NavigationController mNavigationController;
    private Repository mRepository;
    private TariffPackagesDataProvider mTPDP;
    /**
     * Latest owner passed in; compared with mObservedOwner so that observers are registered only
     * once per owner.
     */
    private LifecycleOwner mLifecycleOwner;
    private LifecycleOwner mObservedOwner;

    /**
     * Retrofit callbacks post into these two LiveData so that the responses are handled by
     * observers on the main thread; postValue may be called from any thread.
     */
    private final MutableLiveData<ApiResponse<ApiResponseBody<ValueObjects<TariffPack>>>> mAcceptableTariffPlansLiveData = new MutableLiveData<>();
    private final MutableLiveData<ApiResponse<ApiResponseBody<ValueObjects<TariffPlan>>>> mTariffPlansLiveData = new MutableLiveData<>();

    /**
     * Refreshing is set true before each request and set false on every end path of both
     * observers.
     */
    private volatile boolean mRefreshing;
    private boolean mFirstRun = true;
    /**
     * Set by the broadcast receiver and consumed by onResume; starts true so the first resume
     * refreshes.
     */
    private volatile boolean mNeedInvalidate = true;
    /**
     * Starts true, so the screen counts as failed until a load succeeds.
     */
    private volatile boolean mErrorGettingData = true;
    private volatile TariffsRecyclerViewAdapter mTariffsRecyclerViewAdapter;
    private volatile DatabindingMessage mToastMessage;
    private volatile DatabindingMessage mSnackbarMessage;
    private volatile DatabindingMessage mDialogMessage;

    /**
     * On a tariff-plan-changed broadcast, marks the data stale and flags an error; the reload
     * itself waits for the next onResume.
     */
    private BroadcastReceiver mNeedInvalidateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TariffsViewModel.this.mNeedInvalidate = true;
            TariffsViewModel.this.setErrorGettingData(true);
        }
    };

    /**
     * Registers the receiver with the local broadcast manager using the injected app context;
     * onCleared unregisters it with the same context.
     */
    public TariffsViewModel()
    {
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext())
                .registerReceiver(mNeedInvalidateBroadcastReceiver,
                        new IntentFilter(Constants.TariffPlan.ACTION_TARIFF_PLAN_CHANGED));
    }

    /**
     * Wraps either the HTTP response or the failure in an ApiResponse, so one observer handles
     * both outcomes.
     */
    private final Callback<ApiResponseBody<ValueObjects<TariffPack>>>
            mAcceptableTariffPlansCallback = new Callback<ApiResponseBody<ValueObjects<TariffPack>>>() {
        @Override
        public void onResponse(Call<ApiResponseBody<ValueObjects<TariffPack>>> call,
                               Response<ApiResponseBody<ValueObjects<TariffPack>>> response) {
            mAcceptableTariffPlansLiveData.postValue(new ApiResponse<>(response));
        }
        @Override
        public void onFailure(Call<ApiResponseBody<ValueObjects<TariffPack>>> call,
                              Throwable t) {
            mAcceptableTariffPlansLiveData.postValue(new ApiResponse<>(t));
        }
    };

    private final Callback<ApiResponseBody<ValueObjects<TariffPlan>>>
            mTariffPlansCallback = new Callback<ApiResponseBody<ValueObjects<TariffPlan>>>() {
        @Override
        public void onResponse(Call<ApiResponseBody<ValueObjects<TariffPlan>>> call,
                               Response<ApiResponseBody<ValueObjects<TariffPlan>>> response) {
            mTariffPlansLiveData.postValue(new ApiResponse<>(response));
        }
        @Override
        public void onFailure(Call<ApiResponseBody<ValueObjects<TariffPlan>>> call,
                              Throwable t) {
            mTariffPlansLiveData.postValue(new ApiResponse<>(t));
        }
    };

    /**
     * Handles the acceptable-plans response: on success it works out which packs changed and
     * either ends the refresh or requests those plans; on every other path it shows a dialog and
     * marks an error.
     */
    private final Observer<ApiResponse<ApiResponseBody<ValueObjects<TariffPack>>>>
            mAcceptableTariffPlansLiveDataObserver = new Observer<ApiResponse<ApiResponseBody<ValueObjects<TariffPack>>>>() {
        private ApiResponse<ApiResponseBody<ValueObjects<TariffPack>>> mLastResponse;
        private ValueObjects<TariffPack> mResult;
        @Override
        public void onChanged(ApiResponse<ApiResponseBody<ValueObjects<TariffPack>>> response) {
            // A LiveData redelivers its last value, for example when the owner becomes active
            // again; the same instance is ignored so the comparison and request do not run twice.
            if (mLastResponse == response) {
                return;
            }
            mLastResponse = response;
            String mlpcSharedMessage = mAppContext.getString(R.string.mlpc_shared_error);
            DatabindingMessage networkErrorMessage = DatabindingMessage.newNetworkConnectionErrorMessage(null);
            if (response == null) {
                setDialogMessage(networkErrorMessage);
            } else if (!response.isSuccessful()) {
                // A status equal to the default constant is shown as a network error; any other
                // status is shown as its number under the shared error title.
                if (response.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                    setDialogMessage(networkErrorMessage);
                } else {
                    setDialogMessage(new DatabindingMessage(mlpcSharedMessage, Integer.toString(response.getHttpStatusCode()), 0, false));
                }
            } else {
                ApiResponseBody<ValueObjects<TariffPack>> responseBody = response.getBody();
                if (responseBody == null) {
                    setDialogMessage(networkErrorMessage);
                } else {
                    int responseBodyCode = responseBody.getCode();
                    if (responseBodyCode == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                        ValueObjects<TariffPack> result = responseBody.getResult();
                        if ((result == null) || (result.getValue() == null)) {
                            setDialogMessage(networkErrorMessage);
                        } else {
                            // The list is stored first, because the change check reads it back
                            // from tariffPacksIdVer.
                            setTariffPacksIdVer(result.getValue());
                            Set<Integer> ids = getChangedPackageIds(getTariffPacksIdVer().getValue());
                            // No new or changed ids means the local copy is current, so the
                            // refresh ends here without a second request.
                            if (ids.isEmpty()) {
                                setErrorGettingData(false);
                                setRefreshing(false);
                            } else {
                                // Refreshing stays true until the tariff-plans observer handles
                                // this call's response.
                                Call<ApiResponseBody<ValueObjects<TariffPlan>>> getTariffPlansCall = mRepository.getTariffPlans(ids);
                                getTariffPlansCall.enqueue(mTariffPlansCallback);
                            }
                            mResult = result;
                            // Returning here skips the shared failure tail below.
                            return;
                        }
                    } else {
                        String responseBodyMessage = responseBody.getMessage();
                        // A server-side error code is mapped to a message; if no message is found,
                        // the generic network error is shown.
                        DatabindingMessage databindingMessage = MessageUtils.getMessageByCode(mAppContext, responseBodyCode, mlpcSharedMessage, responseBodyMessage);
                        if (databindingMessage == null) {
                            setDialogMessage(networkErrorMessage);
                        } else {
                            setDialogMessage(databindingMessage);
                        }
                    }
                }
            }
            // Every failure path reaches this point: it marks the error, stops the refresh
            // indicator and forgets the cached result.
            setErrorGettingData(true);
            setRefreshing(false);
            mResult = null;
        }
    };

    // Returns ids of server packs that are new or have another version locally;
    // local packs missing on the server are deleted from the database.
    private LinkedHashSet<Integer> getChangedPackageIds(List<TariffPack> serverPacks) {
        // A linked set keeps the server order and drops duplicates; without it, a new id would be
        // added once for each local plan in the inner loop.
        LinkedHashSet<Integer> ids = new LinkedHashSet<>();
        // Requires the database list to be loaded already; a null value would throw in the loop
        // below.
        ArrayList<TariffPlan> localPacks = getAllTariffItemsFromDB().getValue();
        ArrayList<Integer> serverIds = new ArrayList<>();
        ArrayList<Integer> localIds = new ArrayList<Integer>();

        for (TariffPlan pack : localPacks) {
            localIds.add(pack.getId());
        }
        // An empty or null server list returns before the deletion step, so no local rows are
        // removed in that case.
        if ((serverPacks == null) || serverPacks.isEmpty()) {
            return ids;
        }
        // Example: local {1 v2, 2 v1} and server {1 v3, 3 v1}: id 1 differs in version and is
        // added, id 3 is missing locally and is added, and local 2 is not on the server and is
        // deleted, giving [1, 3].
        if (!localPacks.isEmpty() && localPacks.size() > 0) {
            for (TariffPack pack : serverPacks) {
                serverIds.add(pack.getRtplId());
                for (TariffPlan plan : localPacks) {
                    if (pack.getRtplId() == plan.getId()) {
                        if (pack.getVersion() != plan.getVersion()) {
                            ids.add(pack.getRtplId());
                        }
                    } else if (!localIds.contains(pack.getRtplId())) {
                        ids.add(pack.getRtplId());
                    }
                }
            }

            // Deletions run asynchronously on the io scheduler and are not awaited, so the
            // returned ids do not depend on them; failures are only logged.
            for (TariffPlan plan : localPacks) {
                if (!serverIds.contains(plan.getId())) {
                    Observable.fromCallable(() -> {
                        mTPDP.deleteDataPack(DtoToEntityToDto.Companion.tariffPlanToTariffPackageData(plan));
                        return mTPDP.getAllPackagesData();
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> { },
                                    throwable -> Log.d("errorLog", "deleteDataPack ERROR: " + throwable.toString()));
                }
            }
        } else {
            // With an empty database, every server pack is requested.
            for (TariffPack pack : serverPacks) {
                ids.add(pack.getRtplId());
            }
        }
        return ids;
    }

    /**
     * Handles the tariff-plans response: on success it publishes the plans to allTariffs, and on
     * failure it shows a dialog and marks an error.
     */
    private final Observer<ApiResponse<ApiResponseBody<ValueObjects<TariffPlan>>>>
            mTariffPlansLiveDataObserver = new Observer<ApiResponse<ApiResponseBody<ValueObjects<TariffPlan>>>>() {
        private ApiResponse<ApiResponseBody<ValueObjects<TariffPlan>>> mLastResponse;
        private ValueObjects<TariffPlan> mResult;
        @Override
        public void onChanged(ApiResponse<ApiResponseBody<ValueObjects<TariffPlan>>> response) {
            // On redelivery of the same response, the cached plans, or null, are pushed to
            // allTariffs again instead of reparsing; a null value skips the database insert.
            if (mLastResponse == response) {
                if (mResult != null && mResult.getValue() != null) {
                    setAllTariffs(mResult.getValue());
                } else {
                    setAllTariffs(null);
                }
                return;
            }
            mLastResponse = response;
            String mlpcSharedMessage = mAppContext.getString(R.string.mlpc_shared_error);
            DatabindingMessage networkErrorMessage = DatabindingMessage.newNetworkConnectionErrorMessage(null);
            if (response == null) {
                setDialogMessage(networkErrorMessage);
            } else if (!response.isSuccessful()) {
                if (response.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                    setDialogMessage(networkErrorMessage);
                } else {
                    setDialogMessage(new DatabindingMessage(mlpcSharedMessage, Integer.toString(response.getHttpStatusCode()), 0, false));
                }
            } else {
                ApiResponseBody<ValueObjects<TariffPlan>> responseBody = response.getBody();
                if (responseBody == null) {
                    setDialogMessage(networkErrorMessage);
                } else {
                    int responseBodyCode = responseBody.getCode();
                    if (responseBodyCode == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                        ValueObjects<TariffPlan> result = responseBody.getResult();
                        // A missing result or missing value list is treated as a network error.
                        if (result == null) {
                            setDialogMessage(networkErrorMessage);
                        } else {
                            List<TariffPlan> tariffPlans = result.getValue();
                            if (tariffPlans == null) {
                                setDialogMessage(networkErrorMessage);
                            } else {
                                // Setting allTariffs triggers the observer in initLiveData, which
                                // persists the plans and reloads the database list.
                                setAllTariffs(tariffPlans);
                                setErrorGettingData(false);
                                setRefreshing(false);
                                mResult = result;
                                return;
                            }
                        }
                    } else {
                        String responseBodyMessage = responseBody.getMessage();
                        DatabindingMessage databindingMessage = MessageUtils.getMessageByCode(mAppContext, responseBodyCode, mlpcSharedMessage, responseBodyMessage);
                        if (databindingMessage == null) {
                            setDialogMessage(networkErrorMessage);
                        } else {
                            setDialogMessage(databindingMessage);
                        }
                    }
                }
            }
            setErrorGettingData(true);
            setRefreshing(false);
            mResult = null;
        }
    };

    /**
     * Unregisters the receiver to balance the constructor and drops the navigation and repository
     * references.
     */
    @Override
    protected void onCleared() {
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext())
                .unregisterReceiver(mNeedInvalidateBroadcastReceiver);
        mNavigationController = null;
        mRepository = null;
    }

    /**
     * Registers all four observers on the owner; setAllTariffItemsFromDB calls this only after the
     * database list is set, so the database observer gets that value as soon as it is registered.
     */
    public void initLiveData(LifecycleOwner lifecycleOwner) {
        mAcceptableTariffPlansLiveData.observe(lifecycleOwner, mAcceptableTariffPlansLiveDataObserver);
        mTariffPlansLiveData.observe(lifecycleOwner, mTariffPlansLiveDataObserver);
        LiveData<List<TariffPlan>> tariffPlans = getAllTariffs();
        // Inserts each plan on the io thread and then reloads the database; the reload subscribes
        // with its own schedulers and delivers on the main thread.
        tariffPlans.observe(lifecycleOwner, value ->
            Observable.fromCallable(() -> {
                if (value != null && !value.isEmpty()) {
                    for (TariffPlan tariffPlan: value) {
                        mTPDP.insertDataPack(DtoToEntityToDto.Companion.tariffPlanToTariffPackageData(tariffPlan));
                    }
                    setAllTariffItemsFromDB();
                }
                return mTPDP.getAllPackagesData();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
        );
        // Each database load rebuilds the adapter from the stored plans and refreshes; clearing
        // both flags stops onResume from starting a second refresh.
        getAllTariffItemsFromDB().observe(lifecycleOwner, value -> {
            setTariffsRecyclerViewAdapter(new TariffsRecyclerViewAdapter(mNavigationController, value));
            mFirstRun = false;
            mNeedInvalidate = false;
            refreshAllData();
        });
    }

    /**
     * Refreshes only on the first run or after an invalidation broadcast; otherwise resuming keeps
     * the current data.
     */
    public void onResume() {
        if (mFirstRun || mNeedInvalidate) {
            mFirstRun = false;
            mNeedInvalidate = false;
            refreshAllData();
        }
    }

    /**
     * The network is checked once here, so the check is not repeated in the call below.
     */
    public void refreshAllData() {
        if (!checkNetworkConnectionAndIfNoThenMakeActions()) {
            return;
        }
        refreshCurrentAcceptableTariffPlans(false);
    }

    /**
     * Pass true when the caller has not checked the network yet; a false check ends the method
     * before refreshing is set.
     */
    public void refreshCurrentAcceptableTariffPlans(boolean checkNetworkConnection) {
        if (checkNetworkConnection && !checkNetworkConnectionAndIfNoThenMakeActions()) {
            return;
        }
        setRefreshing(true);
        Call<ApiResponseBody<ValueObjects<TariffPack>>> call = mRepository.getAcceptableTariffPlans();
        call.enqueue(mAcceptableTariffPlansCallback);
    }

    /**
     * When there is no connection, it ends the refresh with an error and a no-connection dialog
     * and returns false so that callers skip the request.
     */
    private boolean checkNetworkConnectionAndIfNoThenMakeActions() {
        if (!NetworkUtils.isConnectedOrConnecting()) {
            setErrorGettingData(true);
            setRefreshing(false);
            String title = mAppContext.getString(R.string.mlpc_shared_error);
            String message = mAppContext.getString(R.string.mlpc_network_no_connection);
            setDialogMessage(new DatabindingMessage(title, message, 0, false));
            return false;
        }
        return true;
    }

    public void setAppContext(Context appContext) {
        mAppContext = appContext;
    }

    public void setNavigationController(NavigationController navigationController) {
        mNavigationController = navigationController;
    }

    public NavigationController getNavigationController() {
        return mNavigationController;
    }

    public void setRepository(Repository repository) {
        mRepository = repository;
    }

    /**
     * Stores the provider and owner and starts the first database load, which in turn registers
     * the observers for this owner.
     */
    public void setPackagesProviderAndLifecycleOwner(TariffPackagesDataProvider groupProvider, LifecycleOwner lifecycleOwner) {
        mTPDP = groupProvider;
        mLifecycleOwner = lifecycleOwner;
        setAllTariffItemsFromDB();
    }

    /**
     * Loads every stored package, converts each one to a TariffPlan and publishes the list on the
     * main thread; load errors are only logged and leave the list unchanged.
     */
    public void setAllTariffItemsFromDB() {
        mTPDP.getAllPackagesData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<List<TariffPackageData>>() {
                    @Override
                    public void onSuccess(List<TariffPackageData> tariffPackageData) {
                        ArrayList<TariffPlan> tariffPlans = new ArrayList<>();
                        for (TariffPackageData data : tariffPackageData) {
                            TariffPlan plan = DtoToEntityToDto.Companion.tariffPackageDataToTariffPlan(data);
                            tariffPlans.add(plan);
                        }
                        setAllTariffItemsFromDB(tariffPlans);
                        // Observers are registered once per lifecycle owner, after the database
                        // list is set.
                        if (mObservedOwner != mLifecycleOwner) {
                            mObservedOwner = mLifecycleOwner;
                            initLiveData(mLifecycleOwner);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("errorLog", "setAllPackagesFromDB() ERROR: " + e.toString());
                    }
                });
    }

    @Bindable
    public MutableLiveData<List<TariffPlan>> getAllTariffs() {
        return allTariffs;
    }

    /**
     * Each setter stores the value and notifies its binding property so that bound views update;
     * LiveData setValue must be called on the main thread.
     */
    public void setAllTariffs(List<TariffPlan> value) {
        allTariffs.setValue(value);
        notifyPropertyChanged(BR.allTariffs);
    }

    @Bindable
    public MutableLiveData<List<TariffPack>> getTariffPacksIdVer() {
        return tariffPacksIdVer;
    }

    /**
     * Called from the acceptable-plans observer before getChangedPackageIds reads the value back.
     */
    public void setTariffPacksIdVer(List<TariffPack> value) {
        tariffPacksIdVer.setValue(value);
        notifyPropertyChanged(BR.tariffPacksIdVer);
    }

    @Bindable
    public LiveData<ArrayList<TariffPlan>> getAllTariffItemsFromDB() {
        return allTariffItemsFromDB;
    }

    /**
     * Called from the main thread in onSuccess; a new value reaches the database observer, which
     * rebuilds the adapter and refreshes.
     */
    public void setAllTariffItemsFromDB(ArrayList<TariffPlan> value) {
        allTariffItemsFromDB.setValue(value);
        notifyPropertyChanged(BR.allTariffItemsFromDB);
    }

    @Bindable
    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Bound views show the refresh indicator from this value; both response observers clear it on
     * every end path.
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
     * Also set by the broadcast receiver and by the network check, not only by the response
     * observers.
     */
    public void setErrorGettingData(boolean errorGettingData) {
        mErrorGettingData = errorGettingData;
        notifyPropertyChanged(BR.errorGettingData);
    }

    @Bindable
    public TariffsRecyclerViewAdapter getTariffsRecyclerViewAdapter() {
        return mTariffsRecyclerViewAdapter;
    }

    /**
     * Replaced on each database load, so bound views receive a new adapter rather than an updated
     * one.
     */
    public void setTariffsRecyclerViewAdapter(TariffsRecyclerViewAdapter tariffsRecyclerViewAdapter) {
        mTariffsRecyclerViewAdapter = tariffsRecyclerViewAdapter;
        notifyPropertyChanged(BR.tariffsRecyclerViewAdapter);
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
     * Used for every error shown in this class; the same network error message object is built on
     * each response but only shown on failure.
     */
    public void setDialogMessage(DatabindingMessage dialogMessage) {
        mDialogMessage = dialogMessage;
        notifyPropertyChanged(BR.dialogMessage);
    }
}
