/*
 * Keeps a local cache of bonus packages in step with the server's list of packages offered for
 * activation, and exposes the result as bindable LiveData and flags. A refresh fetches the server
 * list of ids, versions and acceptable flags and compares it with the cached rows. It deletes rows
 * the server no longer offers, updates rows whose acceptable flag alone changed, and requests full
 * details only for new or re-versioned ids. Fetched details are written to the cache, and
 * reloading the cache starts another refresh until nothing differs. Context, repository and
 * provider must be set first; onResume and a package-activated broadcast drive later refreshes.
 */
package ru.mivitra.personal_cabinet.ui.bonusesexpend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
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

import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.BonusPackageData;
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.BonusPackagesDataProvider;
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
import ru.mivitra.personal_cabinet.vo.BonusPack;
import ru.mivitra.personal_cabinet.vo.Package;
import ru.mivitra.personal_cabinet.vo.PackageForItem;
import ru.mivitra.personal_cabinet.vo.ValueObjects;

public class BonusesExpendViewModel extends ObservableViewModel {

    private static final String TAG = BonusesExpendViewModel.class.getSimpleName();

    /**
     * mFirstRun and mNeedInvalidate gate both the observer registration and the refresh in
     * onResume. Whichever path sees them first clears them.
     */
    private boolean mFirstRun = true;

    /**
     * Set by the package-activated receiver and cleared by onResume, by the first cache load, or
     * by each cache reload; while it is true, the next onResume refetches.
     */
    private volatile boolean mNeedInvalidate = true;
    /**
     * Starts true, so the view shows loading until the first response or failed network check
     * clears it.
     */
    private volatile boolean mRefreshing = true;
    /**
     * Starts true, so the view treats the data as missing until a successful response clears it.
     */
    private volatile boolean mErrorGettingData = true;

    /**
     * Used for every cache read, insert, update and delete; it must be set through
     * setPackagesProviderAndLifecycleOwner before initLiveData or any observer runs.
     */
    private BonusPackagesDataProvider mBPDP;
    private LifecycleOwner mLifecycleOwner;
    /**
     * Owner the observers were last registered with; initLiveData returns early when it is called
     * again with this same owner.
     */
    private LifecycleOwner mObservedOwner;

    /**
     * Latest server list of pack id, version and acceptable flag. The packages observer joins
     * downloaded details against it by id, so it is stored before details are requested.
     */
    MutableLiveData<List<BonusPack>> bonusPacksIdEnableVer = new MutableLiveData<>();
    /**
     * Joined packages that are to be written to the cache: null after a failed details request,
     * empty when nothing changed.
     */
    MutableLiveData<ArrayList<PackageForItem>> allPackages = new MutableLiveData<>();
    /**
     * Cached rows as last read from the provider; getChangedPackageIds compares against this
     * value, and each new value starts a refresh.
     */
    MutableLiveData<ArrayList<PackageForItem>> allPackageItemsFromDB = new MutableLiveData<>();
    /**
     * Cached rows whose version still matches but whose acceptable flag differs from the server;
     * its observer writes them back to the cache.
     */
    MutableLiveData<ArrayList<BonusPackageData>> packagesForUpdateAcceptable = new MutableLiveData<>();


    private volatile DatabindingMessage mToastMessage;
    private volatile DatabindingMessage mSnackbarMessage;
    private volatile DatabindingMessage mDialogMessage;

    private Context mAppContext;
    private Repository mRepository;

    private final Callback<ApiResponseBody<ValueObjects<Package>>> mPackagesCallback;
    private final Callback<ApiResponseBody<ValueObjects<BonusPack>>> mAllPackagesCallback;

    private final MutableLiveData<ApiResponse<ApiResponseBody<ValueObjects<Package>>>> mPackagesLiveData = new MutableLiveData<>();
    private final MutableLiveData<ApiResponse<ApiResponseBody<ValueObjects<BonusPack>>>> mAllPackagesLiveData = new MutableLiveData<>();

    private final Observer<ApiResponse<ApiResponseBody<ValueObjects<Package>>>> mPackagesLiveDataObserver;
    private final Observer<ApiResponse<ApiResponseBody<ValueObjects<BonusPack>>>> mAllPackagesLiveDataObserver;

    public BonusesExpendViewModel() {

        // The receiver stays registered from construction until onCleared, and it hears only the
        // package-activated action.
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).registerReceiver(mNeedInvalidateBroadcastReceiver,
                new IntentFilter(Constants.Package.ACTION_PACKAGE_ACTIVATED));

        // Both callbacks wrap either the response or the throwable in an ApiResponse, so each
        // observer handles success and failure in one place.
        mPackagesCallback = new Callback<ApiResponseBody<ValueObjects<Package>>>() {

            @Override
            public void onResponse(Call<ApiResponseBody<ValueObjects<Package>>> call, Response<ApiResponseBody<ValueObjects<Package>>> response) {
                // postValue hands the value to the main thread whatever thread the callback runs
                // on, so the observers always run on the main thread.
                mPackagesLiveData.postValue(new ApiResponse<>(response));
            }

            @Override
            public void onFailure(Call<ApiResponseBody<ValueObjects<Package>>> call, Throwable t) {
                mPackagesLiveData.postValue(new ApiResponse<>(t));
            }
        };


        mAllPackagesCallback = new Callback<ApiResponseBody<ValueObjects<BonusPack>>>() {

            @Override
            public void onResponse(Call<ApiResponseBody<ValueObjects<BonusPack>>> call, Response<ApiResponseBody<ValueObjects<BonusPack>>> response) {
                mAllPackagesLiveData.postValue(new ApiResponse<>(response));
            }

            @Override
            public void onFailure(Call<ApiResponseBody<ValueObjects<BonusPack>>> call, Throwable t) {
                mAllPackagesLiveData.postValue(new ApiResponse<>(t));
            }
        };

        // Handles the server list of packages offered for activation and decides whether any
        // details must be downloaded.
        mAllPackagesLiveDataObserver = new Observer<ApiResponse<ApiResponseBody<ValueObjects<BonusPack>>>>() {

            ApiResponse<ApiResponseBody<ValueObjects<BonusPack>>> mLastResponse;
            ValueObjects<BonusPack> mResult;

            @Override
            public void onChanged(ApiResponse<ApiResponseBody<ValueObjects<BonusPack>>> apiResponse) {
                // LiveData delivers its latest value again when observation resumes; the reference
                // check skips a response already handled, so it cannot start a second details
                // request.
                if (mLastResponse == apiResponse) {
                    return;
                }
                mLastResponse = apiResponse;
                String errorString = mAppContext.getString(R.string.mlpc_shared_error);
                // Generic connection-error dialog, used whenever no more specific message is
                // available.
                DatabindingMessage currentError = DatabindingMessage.newNetworkConnectionErrorMessage(null);

                if (apiResponse == null) {
                    setDialogMessage(currentError);
                } else if (!apiResponse.isSuccessful()) {
                    // A failure whose status equals the default constant gets the connection
                    // message; any other HTTP status is shown as its number under the shared error
                    // title.
                    if (apiResponse.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                        setDialogMessage(currentError);
                    } else {
                        setDialogMessage(new DatabindingMessage(errorString, Integer.toString(apiResponse.getHttpStatusCode()), 0, false));
                    }
                } else {
                    ApiResponseBody<ValueObjects<BonusPack>> body = apiResponse.getBody();
                    if (body == null) {
                        setDialogMessage(currentError);
                    } else {
                        int errorCode = body.getCode();
                        if (errorCode == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                            ValueObjects<BonusPack> result = body.getResult();
                            if (result != null && result.getValue() != null) {

                                // Stored first, because getChangedPackageIds and the later
                                // packages observer both read it.
                                setBonusPacksIdEnableVer(result.getValue());

                                // Reads the cached rows from allPackageItemsFromDB, so the cache
                                // must have been loaded at least once before a server list
                                // arrives.
                                Set<Integer> packagesId = getChangedPackageIds(bonusPacksIdEnableVer.getValue());

                                // Nothing to download: the empty list makes the allPackages
                                // observer skip both the insert and the reload, which ends the
                                // refresh loop, so the spinner and error flag are cleared here.
                                if(packagesId.isEmpty()) {
                                    ArrayList<PackageForItem> packageForItems = new ArrayList<PackageForItem>();
                                    setAllPackages(packageForItems);
                                    setRefreshing(false);
                                    setErrorGettingData(false);
                                }else {
                                    ArrayList<Integer> arrayList = new ArrayList<>(packagesId);
                                    // Only new or re-versioned ids are requested; the spinner
                                    // stays on until the packages observer handles the reply.
                                    mRepository.getPackages(arrayList).enqueue(mPackagesCallback);
                                }

                                mResult = result;
                                // Returning skips the shared error tail below.
                                return;
                            }
                            // A success code whose result or value is null is still shown as an
                            // error.
                            setDialogMessage(currentError);
                        } else {
                            String errorMessage = body.getMessage();
                            // Uses a code-specific message when MessageUtils returns one,
                            // otherwise the generic connection message.
                            DatabindingMessage message = MessageUtils.getMessageByCode(mAppContext, errorCode, errorString, errorMessage);
                            if (message == null) {
                                setDialogMessage(currentError);
                            } else {
                                setDialogMessage(message);
                            }
                        }
                    }
                }
                // Every error branch of this observer ends here: the spinner stops and the data is
                // marked missing.
                setErrorGettingData(true);
                setRefreshing(false);
                mResult = null;
            }

        };

        mPackagesLiveDataObserver = new Observer<ApiResponse<ApiResponseBody<ValueObjects<Package>>>>() {

            ApiResponse<ApiResponseBody<ValueObjects<Package>>> mLastResponse;
            ValueObjects<Package> mResult;

            @Override
            public void onChanged(ApiResponse<ApiResponseBody<ValueObjects<Package>>> apiResponse) {

                // The same response object arriving again rebuilds the list from the cached result
                // against the current server list. This leaves the dialog, spinner and error flags
                // alone, and the allPackages observer inserts a non-empty rebuilt list again.
                if (mLastResponse == apiResponse) {
                    if (mResult == null || mResult.getValue() == null) {

                        setAllPackages(null);

                    } else {

                        List<Package> pack = mResult.getValue();
                        ArrayList<PackageForItem> packageForItems = new ArrayList<PackageForItem>();

                        // The nested loop joins each downloaded package with the server entry of
                        // the same id, so the item carries the server's current acceptable flag. A
                        // package with no server entry yields no item, and a repeated server id
                        // yields one item per entry.
                        for (Package in : pack) {
                            for (BonusPack pack1 : bonusPacksIdEnableVer.getValue()) {
                                if (in.getId() == pack1.getPackId()) {
                                    packageForItems.add(DtoToEntityToDto.Companion.packageToPackageForItem(in, pack1.getAcceptable()));
                                }
                            }
                        }

                        setAllPackages(packageForItems);
                    }

                    return;
                }

                mLastResponse = apiResponse;
                String errorString = mAppContext.getString(R.string.mlpc_shared_error);
                DatabindingMessage currentError = DatabindingMessage.newNetworkConnectionErrorMessage(null);

                if (apiResponse == null) {

                    setDialogMessage(currentError);

                } else if (!apiResponse.isSuccessful()) {

                    if (apiResponse.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {

                        setDialogMessage(currentError);

                    } else {

                        setDialogMessage(new DatabindingMessage(errorString, Integer.toString(apiResponse.getHttpStatusCode()), 0, false));
                    }

                } else {

                    ApiResponseBody<ValueObjects<Package>> body = apiResponse.getBody();

                    if (body == null) {

                        setDialogMessage(currentError);

                    } else {

                        int errorCode = body.getCode();

                        if (errorCode == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {

                            ValueObjects<Package> result = body.getResult();

                            if (result == null) {

                                setDialogMessage(currentError);

                            } else {

                                List<Package> pack = result.getValue();
                                ArrayList<PackageForItem> packageForItems = new ArrayList<PackageForItem>();

                                if (pack != null) {

                                    for (Package in : pack) {
                                        for (BonusPack pack1 : bonusPacksIdEnableVer.getValue()) {
                                            if (in.getId() == pack1.getPackId()) {
                                                packageForItems.add(DtoToEntityToDto.Companion.packageToPackageForItem(in, pack1.getAcceptable()));
                                            }
                                        }
                                    }
                                    // Publishing triggers the cache insert. The spinner and error
                                    // flag are cleared on this success path and in the list
                                    // observer's no-change case.
                                    setAllPackages(packageForItems);

                                    setRefreshing(false);
                                    setErrorGettingData(false);
                                    // Kept for the repeated-response branch above.
                                    mResult = result;
                                    return;
                                }
                                setDialogMessage(currentError);
                            }

                        } else {

                            String errorMessage = body.getMessage();
                            DatabindingMessage message = MessageUtils.getMessageByCode(mAppContext, errorCode, errorString, errorMessage);

                            if (message == null) {
                                setDialogMessage(currentError);
                            } else {
                                setDialogMessage(message);
                            }
                        }
                    }
                }

                // Every failure publishes null, which the allPackages observer ignores, so the
                // cache stays unchanged and the loop stops.
                setAllPackages(null);
                setErrorGettingData(true);
                setRefreshing(false);
                mResult = null;
            }
        };
    }

    @Override
    protected void onCleared() {
        // Pairs with the registration in the constructor, so no broadcast reaches a cleared view
        // model.
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).unregisterReceiver(mNeedInvalidateBroadcastReceiver);
        mRepository = null;
    }

    /**
     * This registers all observers once per lifecycle owner. The cycle is: fetched
     * packages are inserted into the cache, and the cache is reloaded. That triggers
     * refreshAllData, and the loop stops once every version matches and an empty list is
     * published.
     */
    public void initLiveData(LifecycleOwner lifecycleOwner) {
        // Guards against registering the same observers twice when both onResume-driven loads and
        // cache loads call this.
        if (mObservedOwner == lifecycleOwner) return;
        mObservedOwner = lifecycleOwner;

        mAllPackagesLiveData.observe(lifecycleOwner, mAllPackagesLiveDataObserver);
        mPackagesLiveData.observe(lifecycleOwner, mPackagesLiveDataObserver);

        // Runs on the io scheduler: each item is inserted into the cache, and
        // setAllPackageItemsFromDB then reloads the rows and publishes them on the main thread,
        // which restarts the refresh. A null or empty list inserts and reloads nothing.
        allPackages.observe(lifecycleOwner, packageForItems -> {
            Observable.fromCallable(() -> {
                if (packageForItems != null && !packageForItems.isEmpty()) {
                    for (PackageForItem pack : packageForItems) {
                        mBPDP.insertDataPack(DtoToEntityToDto.Companion.packageForItemToBonusPackageData(pack, null));
                    }
                    setAllPackageItemsFromDB();
                }

                return mBPDP.getAllPackagesData();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> { },
                            throwable -> Log.d("errorLog", "insertDataPack ERROR: " + throwable.toString()));
        });

        packagesForUpdateAcceptable.observe(lifecycleOwner, packages -> {
            // getChangedPackageIds publishes here on each comparison with a non-empty cache, often
            // with an empty list. Only a non-empty list writes and reloads; otherwise each refresh
            // would trigger another one.
            if (!packages.isEmpty()) {
                Observable.fromCallable(() -> {
                    mBPDP.updateDataPacks(packages);
                    setAllPackageItemsFromDB();

                    return mBPDP.getAllPackagesData();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> { },
                                throwable -> Log.d("errorLog", "updateDataPacks ERROR: " + throwable.toString()));
            }
        });

        // Each cache reload clears both flags and starts a refresh, including the first reload
        // that setPackagesProviderAndLifecycleOwner triggers; this is the step that closes the
        // loop.
        allPackageItemsFromDB.observe(lifecycleOwner, packagesFromDB -> {
            //сбросить флаг первого запуска, чтобы не вызывать initLiveData()
            mFirstRun = false;
            mNeedInvalidate = false;
            refreshAllData();

        });
    }

    /**
     * Compares the server list with the cached rows and returns, in server order, the ids whose
     * details must be downloaded: all of them when the cache is empty, otherwise ids missing from
     * the cache or cached with another version. It also publishes rows whose acceptable flag alone
     * changed and deletes cached rows the server no longer lists. Example: server {1 v2, 3 v1} and
     * cache {1 v1, 2 v1} return [1, 3] and delete 2. A null or empty server list returns an empty
     * set and changes nothing.
     */
    private LinkedHashSet<Integer> getChangedPackageIds(List<BonusPack> bonusPacksIdEnableVer) {

        // The inner loop adds a missing id once for every cached row it fails to match; the set
        // keeps one copy in first-seen order.
        LinkedHashSet<Integer> idsChanged = new LinkedHashSet<>();
        ArrayList<Integer> idsEnable = new ArrayList<>();

        // список скачанных пакетов из БД
        ArrayList<PackageForItem> packagesFromDB = getAllPackageItemsFromDB().getValue();

        ArrayList<BonusPackageData> packagesForUpdateAcceptable = new ArrayList<>();
        ArrayList<Integer> packagesIdsFromDB = new ArrayList<>();

        // Cached ids are gathered first, so the inner loop can tell an id absent from the cache
        // from a row that merely has another id.
        for (PackageForItem pack : packagesFromDB) {
            packagesIdsFromDB.add(pack.getId());
        }

        if (bonusPacksIdEnableVer != null && !bonusPacksIdEnableVer.isEmpty()) {

            // если БД пуста, то обновить все пакеты с сервера, иначе работаем с уже скачаными в БД данными
            if (packagesFromDB.isEmpty() || packagesFromDB.size() <= 0) {

                for (BonusPack packId : bonusPacksIdEnableVer) {
                    idsChanged.add(packId.getPackId());
                }

            } else {

                for (BonusPack packId : bonusPacksIdEnableVer) {

                    idsEnable.add(packId.getPackId());

                    for (PackageForItem pack : packagesFromDB) {

                        if (packId.getPackId() == pack.getId()) {

                            // Only an equal version lets the cached details stand; any difference,
                            // higher or lower, forces a download.
                            if (packId.getVersion() == pack.getVersion()) {

                                // проверка поля acceptable. Если изменилось, то добавляем его пакет в массив packagesForUpdateAcceptable
                                if (packId.getAcceptable() != pack.getAcceptable()) {

                                    packagesForUpdateAcceptable.add(DtoToEntityToDto.Companion.packageForItemToBonusPackageData(pack, packId.getAcceptable()));
                                }

                            } else {

                                idsChanged.add(packId.getPackId());

                            }
                        } else {

                            if (!packagesIdsFromDB.contains(packId.getPackId())) {

                                idsChanged.add(packId.getPackId());
                            }
                        }
                    }
                }

                // Published even when empty; its observer acts only on a non-empty list.
                setPackagesForUpdateAcceptable(packagesForUpdateAcceptable);

                // Each deletion runs as its own io task and none reloads the cache, so deleted
                // rows stay in allPackageItemsFromDB until the next reload.
                for (PackageForItem pack : packagesFromDB) {

                    if (!idsEnable.contains(pack.getId())) {

                        Observable.fromCallable(() -> {
                            mBPDP.deleteDataPack(DtoToEntityToDto.Companion.packageForItemToBonusPackageData(pack, null));
                            return mBPDP.getAllPackagesData();
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(result -> { },
                                        throwable -> Log.d("errorLog", "deleteDataPack ERROR: " + throwable.toString()));

                    }
                }

            }
        }

        return idsChanged;
    }

    /**
     * Refetches only on the first resume or after the package-activated broadcast; any other
     * resume keeps the data already shown.
     */
    public void onResume() {
        if (mFirstRun || mNeedInvalidate) {
            mFirstRun = false;
            mNeedInvalidate = false;
            refreshAllData();
        }
    }

    /**
     * Checks connectivity once here, then passes false so that refreshCurrentPackages does not
     * check again.
     */
    public void refreshAllData() {
        if (!checkNetworkConnectionAndIfNoThenMakeActions()) {
            return;
        }
        refreshCurrentPackages(false);
    }

    public void refreshCurrentPackages(boolean checkConnection) {

        if (checkConnection) {
            if (!checkNetworkConnectionAndIfNoThenMakeActions()) {
                return;
            }
        }

        // The spinner is shown before the request; each outcome handled by the two response
        // observers turns it off.
        setRefreshing(true);
        mRepository.getLoyaltyProgramPackagesForActivation().enqueue(mAllPackagesCallback);
    }

    private boolean checkNetworkConnectionAndIfNoThenMakeActions() {
        // When offline, no request is made: the view gets the error flag, a stopped spinner and a
        // no-connection dialog, and false tells the caller to stop.
        if (!NetworkUtils.isConnectedOrConnecting()) {
            setErrorGettingData(true);
            setRefreshing(false);
            String errorMsg = mAppContext.getString(R.string.mlpc_shared_error);
            String errorNetworkConnection = mAppContext.getString(R.string.mlpc_network_no_connection);
            setDialogMessage(new DatabindingMessage(errorMsg, errorNetworkConnection, 0, false));
            return false;
        }
        return true;
    }

    public void setAppContext(Context context) {
        mAppContext = context;
    }

    public void setRepository(Repository repository) {
        mRepository = repository;
    }

    /**
     * Call after setAppContext and setRepository: the cache load started here may register the
     * observers and publish rows, and that starts a refresh that uses both.
     */
    public void setPackagesProviderAndLifecycleOwner(BonusPackagesDataProvider mbpdp, LifecycleOwner lifecycleOwner) {
        mBPDP = mbpdp;
        mLifecycleOwner = lifecycleOwner;

        setAllPackageItemsFromDB();
    }

    @Bindable
    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        // The volatile field plus notifyPropertyChanged lets data binding re-read the flag through
        // isRefreshing.
        mRefreshing = refreshing;
        notifyPropertyChanged(BR.refreshing);
    }

    @Bindable
    public boolean isErrorGettingData() {
        return mErrorGettingData;
    }

    public void setErrorGettingData(boolean errorGettingData) {
        mErrorGettingData = errorGettingData;
        notifyPropertyChanged(BR.errorGettingData);
    }

    /**
     * Loads every cached row on the io scheduler and converts each row to a PackageForItem on the
     * main thread. On the first load, or after invalidation, it registers the observers before
     * publishing, so the publish below reaches the allPackageItemsFromDB observer and starts a
     * refresh. A read failure is only logged and leaves the previous rows in place.
     */
    public void setAllPackageItemsFromDB() {

        mBPDP.getAllPackagesData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<List<BonusPackageData>>() {

                    @Override
                    public void onSuccess(List<BonusPackageData> packages) {
                        ArrayList<PackageForItem> packageForItemArrayList = new ArrayList<>();

                        for (BonusPackageData packageData : packages) {
                            packageForItemArrayList.add(
                                    DtoToEntityToDto.Companion.bonusPackageDataToPackageItems(packageData));
                        }

                        //при первом запуске или после инвалидации
                        //запустить методы по наблюдению
                        if (mFirstRun || mNeedInvalidate) {
                            mFirstRun = false;
                            mNeedInvalidate = false;
                            // Uses the owner stored by setPackagesProviderAndLifecycleOwner; if
                            // that owner is already observed, initLiveData does nothing.
                            initLiveData(mLifecycleOwner);
                        }

                        setAllPackageItemsFromDB(packageForItemArrayList);
                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.d("errorLog", "setAllPackagesFromDB() ERROR: " + e.toString());
                    }
                });
    }

    @Bindable
    public MutableLiveData<ArrayList<PackageForItem>> getAllPackages() {
        return allPackages;
    }

    /**
     * setValue must run on the main thread; the callers in this class are LiveData observers and
     * main-thread Rx callbacks.
     */
    public void setAllPackages(ArrayList<PackageForItem> allPackages) {
        this.allPackages.setValue(allPackages);
        notifyPropertyChanged(BR.allPackages);
    }

    @Bindable
    public MutableLiveData<List<BonusPack>> getBonusPacksIdEnableVer() {
        return bonusPacksIdEnableVer;
    }

    public void setBonusPacksIdEnableVer(List<BonusPack> bonusPacksIdEnableVer) {

        this.bonusPacksIdEnableVer.setValue(bonusPacksIdEnableVer);
        notifyPropertyChanged(BR.bonusPacksIdEnableVer);
    }


    @Bindable
    public MutableLiveData<ArrayList<PackageForItem>> getAllPackageItemsFromDB() {
        return allPackageItemsFromDB;
    }

    /**
     * Each new value reaches the observer registered in initLiveData, which starts a refresh.
     */
    public void setAllPackageItemsFromDB(ArrayList<PackageForItem> packageItemsFromDB) {

        this.allPackageItemsFromDB.setValue(packageItemsFromDB);
        notifyPropertyChanged(BR.allPackageItemsFromDB);
    }

    @Bindable
    public MutableLiveData<ArrayList<BonusPackageData>> getPackagesForUpdateAcceptable() {
        return packagesForUpdateAcceptable;
    }

    /**
     * Set from getChangedPackageIds on the main thread, once for each comparison against a
     * non-empty cache.
     */
    public void setPackagesForUpdateAcceptable(ArrayList<BonusPackageData> packages) {

        this.packagesForUpdateAcceptable.setValue(packages);

        notifyPropertyChanged(BR.packagesForUpdateAcceptable);
    }

    @Bindable
    public DatabindingMessage getToastMessage() {
        return mToastMessage;
    }

    public void setToastMessage(DatabindingMessage message) {
        mToastMessage = message;
        notifyPropertyChanged(BR.toastMessage);
    }

    @Bindable
    public DatabindingMessage getSnackbarMessage() {
        return mSnackbarMessage;
    }

    public void setSnackbarMessage(DatabindingMessage message) {
        mSnackbarMessage = message;
        notifyPropertyChanged(BR.snackbarMessage);
    }

    @Bindable
    public DatabindingMessage getDialogMessage() {
        return mDialogMessage;
    }

    public void setDialogMessage(DatabindingMessage message) {
        mDialogMessage = message;
        notifyPropertyChanged(BR.dialogMessage);
    }

    /**
     * Only marks the data stale: the refetch waits for the next onResume, while the error flag is
     * raised at once.
     */
    private BroadcastReceiver mNeedInvalidateBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            mNeedInvalidate = true;
            setErrorGettingData(true);
        }
    };

}
