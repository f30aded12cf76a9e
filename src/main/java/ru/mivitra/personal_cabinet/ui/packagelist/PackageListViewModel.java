/*
 * Backs a package list screen for one type id: packages cached in a local database are shown
 * first, then the server's list of acceptable package ids and versions is fetched, and only new or
 * changed packages are downloaded, saved to the database and read back into the list. Setup runs
 * through setPackagesProviderAndLifecycleOwner, whose first database read attaches the LiveData
 * observers and starts the first server request; later requests come from onResume after a package
 * activation or deactivation broadcast. Retrofit callbacks only post wrapped responses into
 * LiveData, and observers on the main thread decide what to do, reporting failures through a
 * dialog message and the bindable refreshing, error and empty-list flags. Database work runs on
 * the RxJava io scheduler, with results observed on the main thread.
 */
package ru.mivitra.personal_cabinet.ui.packagelist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.annotation.NonNull;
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
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.PackagePackageData;
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.PackagePackagesDataProvider;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.commons.DtoToEntityToDto;
import ru.mivitra.personal_cabinet.repository.Repository;
import ru.mivitra.personal_cabinet.repository.remote.ApiContract;
import ru.mivitra.personal_cabinet.repository.remote.ApiResponse;
import ru.mivitra.personal_cabinet.repository.remote.ApiResponseBody;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.ui.packagelist.adapters.PackageListRecyclerViewAdapter;
import ru.mivitra.personal_cabinet.utils.Constants;
import ru.mivitra.personal_cabinet.utils.DatabindingMessage;
import ru.mivitra.personal_cabinet.utils.MessageUtils;
import ru.mivitra.personal_cabinet.utils.NetworkUtils;
import ru.mivitra.personal_cabinet.utils.ObservableViewModel;
import ru.mivitra.personal_cabinet.vo.Package;
import ru.mivitra.personal_cabinet.vo.PackagePackIdTypeId;
import ru.mivitra.personal_cabinet.vo.ValueObjects;

/**
 * Список пакетов: данные берутся из локальной БД, затем с сервера запрашиваются
 * только изменившиеся пакеты, которые сохраняются обратно в БД.
 */

public class PackageListViewModel extends ObservableViewModel {

    private static final String TAG = PackageListViewModel.class.getSimpleName();


    /**
     * Used to read error strings; the no-connection check and both response observers read it, so
     * it must be set before any refresh can fail.
     */
    private Context mAppContext;

    private Repository mRepository;

    /**
     * Database access for cached packages; set by setPackagesProviderAndLifecycleOwner, which also
     * starts the first load, so nothing here may touch it before that call.
     */
    private PackagePackagesDataProvider mPPDP;
    private NavigationController mNavigationController;

    /**
     * Package type sent with the acceptable-packages request and stored with each saved package;
     * stays 0 until setTypeId is called.
     */
    private int mTypeId;

    private volatile PackageListRecyclerViewAdapter mPackageListRecyclerViewAdapter;

    private volatile DatabindingMessage mToastMessage;
    private volatile DatabindingMessage mSnackbarMessage;
    private volatile DatabindingMessage mDialogMessage;

    /**
     * The owner passed in with the provider, and below it the owner the observers were last
     * attached to; comparing the two keeps observers from being attached twice to the same owner.
     */
    private LifecycleOwner mLifecycleOwner;
    private LifecycleOwner mObservedOwner;

    private volatile boolean mRefreshing;
    /**
     * Set by the activation broadcast and cleared whenever a refresh starts from a DB load or
     * onResume; it starts true, but onResume ignores it until the first DB load clears mFirstRun.
     */
    private volatile boolean mNeedInvalidate = true;
    private volatile boolean mErrorGettingData = true;
    private volatile boolean mEmptyList = true;
    /**
     * True until the first DB list is published; while it is, onResume does nothing, because that
     * publish starts the first refresh itself.
     */
    private boolean mFirstRun = true;

    /**
     * packagePacksIdTypeId holds the server's latest id and version list, allPackages the changed
     * packages just downloaded (observed to write them to the DB), and allPackageItemsFromDB the
     * full list read back from the DB (observed to rebuild the adapter).
     */
    MutableLiveData<List<PackagePackIdTypeId>> packagePacksIdTypeId = new MutableLiveData<>();
    MutableLiveData<List<Package>> allPackages = new MutableLiveData<>();
    MutableLiveData<ArrayList<Package>> allPackageItemsFromDB = new MutableLiveData<>();

    /**
     * Holds the wrapped answer to the acceptable-packages request, success and failure alike;
     * filled only by mAcceptablePackagesCallback.
     */
    private final MutableLiveData<ApiResponse<ApiResponseBody<ValueObjects<PackagePackIdTypeId>>>>
            mAcceptablePackagesLiveData = new MutableLiveData<>();

    /**
     * Holds the wrapped answer to the request for full data of changed packages; filled only by
     * mPackagesCallback.
     */
    private final MutableLiveData<ApiResponse<ApiResponseBody<ValueObjects<Package>>>>
            mPackagesLiveData = new MutableLiveData<>();

    /**
     * Listens for package activation and deactivation for the whole life of the view model; the
     * matching unregister is in onCleared, and both go through the app context from the injector.
     */
    public PackageListViewModel() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.Package.ACTION_PACKAGE_ACTIVATED);
        intentFilter.addAction(Constants.Package.ACTION_PACKAGE_DEACTIVATED);

        LocalBroadcastManager
                .getInstance(Injector.Companion.getInstance().provideAppContext())
                .registerReceiver(mNeedInvalidateBroadcastReceiver, intentFilter);

    }

    /**
     * Unregisters the receiver so the broadcast manager no longer holds this view model, and drops
     * the navigation controller and repository references.
     */
    @Override
    protected void onCleared() {
        LocalBroadcastManager
                .getInstance(Injector.Companion.getInstance().provideAppContext())
                .unregisterReceiver(mNeedInvalidateBroadcastReceiver);
        mNavigationController = null;
        mRepository = null;
    }

    /**
     * Only marks the data stale and raises the error flag; the refetch waits for the next
     * onResume, so a broadcast while the screen is visible does not query the server at once.
     */
    private BroadcastReceiver mNeedInvalidateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mNeedInvalidate = true;
            setErrorGettingData(true);
        }
    };

    /**
     * Attaches all four observers to the given owner; setAllPackageItemsFromDB calls it only when
     * the owner differs from the one last used, so the same owner never gets duplicate observers.
     */
    public void initLiveData(LifecycleOwner owner) {
        mAcceptablePackagesLiveData.observe(owner, mAcceptablePackagesLiveDataObserver);
        mPackagesLiveData.observe(owner, mPackagesLiveDataObserver);
        // Each batch of downloaded packages is written row by row on the io thread; only a
        // non-empty batch triggers a DB reload, so null or an empty list writes nothing and leaves
        // the shown list as it is.
        allPackages.observe(owner, packages -> {
            Observable.fromCallable(() -> {
                if (packages != null) {
                    if (!packages.isEmpty()) {
                        for (Package p : packages) {
                            mPPDP.insertDataPack(DtoToEntityToDto.Companion.packageToPackagePackageData(p, mTypeId));
                        }

                        // The reload follows all inserts of this batch and is started from the io
                        // thread; it switches to io and back to the main thread itself, so its
                        // LiveData update still happens on the main thread.
                        setAllPackageItemsFromDB();

                    }
                }
                // The returned value is dropped by the empty success handler; only errors are
                // acted on, by logging them.
                return mPPDP.getAllPackagesData();
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> { },
                            throwable -> Log.d("errorLog", "insertDataPack ERROR: " + throwable.toString()));
        });
        // Each DB publish rebuilds the adapter from scratch and starts a server refresh. After
        // changed packages are saved this leads to another comparison, and the chain ends when
        // getChangedPackageIds returns no ids.
        allPackageItemsFromDB.observe(owner, packages -> {
            setPackageListRecyclerViewAdapter(new PackageListRecyclerViewAdapter(mNavigationController, packages));
            setEmptyList(false);
            mFirstRun = false;
            mNeedInvalidate = false;
            refreshAllData();
        });
    }


    /**
     * Compares the server list with the DB list in allPackageItemsFromDB, which must already be
     * published. An id is returned when its version differs from the DB row or it has no DB row;
     * DB rows absent from the server list are deleted. Example: DB holds 1 (v1) and 2 (v1), server
     * sends 1 (v2) and 3 (v1); 1 is added for its version, 3 once as new, 2 is deleted, giving [1,
     * 3]. With an empty DB every server id is returned; with a null or empty server list the
     * result is empty and nothing is deleted.
     */
    private List<Integer> getChangedPackageIds(List<PackagePackIdTypeId> packages) {
        List<Integer> changedPackageIds = new ArrayList<>();
        ArrayList<Package> allPackages = getAllPackageItemsFromDB().getValue();
        List<Integer> packIds = new ArrayList<>();
        ArrayList<Integer> dbPackIds = new ArrayList<>();
        for (Package pack : allPackages) {
            dbPackIds.add(pack.getId());
        }

        if (packages != null) {
            if (!packages.isEmpty()) {
                if (!allPackages.isEmpty() && allPackages.size() > 0) {
                    for (PackagePackIdTypeId pack : packages) {
                        packIds.add(pack.getPackId());
                        for (Package p : allPackages) {
                            // Only the row with the same id can mark a version change; every other
                            // row only tests whether the id is new, and the contains check keeps a
                            // new id from being added once per DB row.
                            if (pack.getPackId() == p.getId()) {

                                if (pack.getVersion() != p.getVersion()) {
                                    changedPackageIds.add(pack.getPackId());
                                }
                            } else {
                                if (!dbPackIds.contains(pack.getPackId()) && !changedPackageIds.contains(pack.getPackId())) {
                                    changedPackageIds.add(pack.getPackId());
                                }
                            }
                        }
                    }

                    // пакеты, которых больше нет в ответе сервера, удаляются из БД
                    for (Package pack : allPackages) {
                        // Each stale row is deleted in its own fire-and-forget io task; the
                        // in-memory DB list and the adapter are not reloaded by this step.
                        if (!packIds.contains(pack.getId())) {
                            Observable.fromCallable(() -> {
                                mPPDP.deleteDataPack(DtoToEntityToDto.Companion.packageToPackagePackageData(pack, mTypeId));
                                return mPPDP.getAllPackagesData();
                            })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(result -> { },
                                            throwable -> Log.d("errorLog", "deleteDataPack ERROR: " + throwable.toString()));
                        }
                    }
                } else {
                    // Empty DB: every id the server offers has to be downloaded.
                    for (PackagePackIdTypeId pack : packages) {
                        changedPackageIds.add(pack.getPackId());
                    }
                }
            }
        }
        return changedPackageIds;
    }


    public void onResume() {
        // The server is queried again only after an invalidation broadcast, not on every resume.
        // The first run is handled by the first DB load.
        if (!mFirstRun && mNeedInvalidate) {
            mNeedInvalidate = false;
            refreshAllData();
        }
    }

    /**
     * Entry point for a full refresh; it checks connectivity once and then asks for the acceptable
     * packages without checking again.
     */
    public void refreshAllData() {

        if (!checkNetworkConnectionAndIfNoThenMakeActions()) {
            return;
        }

        refreshCurrentAcceptablePackages(false);

    }


    /**
     * Pass true when no connectivity check was made beforehand; refreshAllData passes false. The
     * refreshing flag set here stays true until an observer reaches a final state: no changes,
     * downloaded packages, or an error.
     */
    public void refreshCurrentAcceptablePackages(boolean checkNetworkConnection) {

        if (checkNetworkConnection) {

            if (!checkNetworkConnectionAndIfNoThenMakeActions()) {
                return;
            }

        }

        setRefreshing(true);

        // отправка асинхронного запроса на сервер
        mRepository.getAcceptablePackages(mTypeId).enqueue(mAcceptablePackagesCallback);
    }

    /**
     * Returns false without sending anything when there is no connection, after setting the error
     * flag, stopping the refresh indicator and putting up a no-connection dialog; callers return
     * at once on false.
     */
    private boolean checkNetworkConnectionAndIfNoThenMakeActions() {
        if (!NetworkUtils.isConnectedOrConnecting()) {
            setErrorGettingData(true);
            setRefreshing(false);
            String sharedErrorTitle = mAppContext.getString(R.string.mlpc_shared_error);
            String noConnectionText = mAppContext.getString(R.string.mlpc_network_no_connection);
            setDialogMessage(new DatabindingMessage(sharedErrorTitle, noConnectionText, 0, false));
            return false;
        }
        return true;
    }

    /**
     * Both callbacks only wrap the outcome and post it; postValue delivers it on the main thread,
     * where the observer does all the handling, so a network failure and an HTTP error reach the
     * same code.
     */
    private final Callback<ApiResponseBody<ValueObjects<PackagePackIdTypeId>>> mAcceptablePackagesCallback =
            new Callback<ApiResponseBody<ValueObjects<PackagePackIdTypeId>>>() {
                @Override
                public void onResponse(
                        @NonNull Call<ApiResponseBody<ValueObjects<PackagePackIdTypeId>>> call,
                        @NonNull Response<ApiResponseBody<ValueObjects<PackagePackIdTypeId>>> response) {
                    // просто оборачиваем ответ сервера из любого сценария в свой удобный класс и ложим эту
                    // обертку в MutableLiveData
                    mAcceptablePackagesLiveData.postValue(new ApiResponse<>(response));
                }

                @Override
                public void onFailure(
                        @NonNull Call<ApiResponseBody<ValueObjects<PackagePackIdTypeId>>> call,
                        @NonNull Throwable t) {
                    mAcceptablePackagesLiveData.postValue(new ApiResponse<>(t));
                }

            };

    /**
     * Delivers the outcome of the changed-packages request to mPackagesLiveData in the same way.
     */
    private final Callback<ApiResponseBody<ValueObjects<Package>>> mPackagesCallback =
            new Callback<ApiResponseBody<ValueObjects<Package>>>() {
                @Override
                public void onResponse(
                        @NonNull Call<ApiResponseBody<ValueObjects<Package>>> call,
                        @NonNull Response<ApiResponseBody<ValueObjects<Package>>> response) {
                    // просто оборачиваем ответ сервера из любого сценария в свой удобный класс и ложим эту
                    // обертку в MutableLiveData
                    mPackagesLiveData.postValue(new ApiResponse<>(response));
                }

                @Override
                public void onFailure(
                        @NonNull Call<ApiResponseBody<ValueObjects<Package>>> call,
                        @NonNull Throwable t) {
                    mPackagesLiveData.postValue(new ApiResponse<>(t));
                }

            };

    /**
     * Handles the acceptable-packages answer. Every branch that does not end in a valid id list
     * falls through to the shared tail that sets the empty-list and error flags and stops
     * refreshing. A valid list either finishes the refresh when nothing changed or starts the
     * download of the changed ids, leaving refreshing on until that answer arrives.
     */
    private final Observer<ApiResponse<ApiResponseBody<ValueObjects<PackagePackIdTypeId>>>> mAcceptablePackagesLiveDataObserver =
            new Observer<ApiResponse<ApiResponseBody<ValueObjects<PackagePackIdTypeId>>>>() {

                private ApiResponse<ApiResponseBody<ValueObjects<PackagePackIdTypeId>>> mLastResponse;

                private ValueObjects<PackagePackIdTypeId> mResult;

                @Override
                public void onChanged(
                        ApiResponse<ApiResponseBody<ValueObjects<PackagePackIdTypeId>>> response) {

                    // A newly attached observer receives the current LiveData value again; this
                    // identity check keeps the same response object from starting a second
                    // comparison and download.
                    if (mLastResponse == response) {
                        return;
                    } else {
                        mLastResponse = response;
                    }

                    final String sharedErrorTitle = mAppContext.getString(R.string.mlpc_shared_error);
                    final DatabindingMessage errorMessage =
                            DatabindingMessage.newNetworkConnectionErrorMessage(null);


                    if (response == null) {

                        setDialogMessage(errorMessage);

                    } else if (!response.isSuccessful()) {


                        // A response still carrying HTTP_STATUS_CODE_DEFAULT gets the generic
                        // connection error; any other status is shown as its number, so 503
                        // becomes the dialog text "503".
                        if (response.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                            setDialogMessage(errorMessage);
                        } else {
                            setDialogMessage(new DatabindingMessage(
                                    sharedErrorTitle,
                                    Integer.toString(response.getHttpStatusCode()),
                                    0,
                                    false));
                        }
                    } else {

                        ApiResponseBody<ValueObjects<PackagePackIdTypeId>> body = response.getBody();

                        if (body == null) {

                            setDialogMessage(errorMessage);

                        } else {

                            int bodyCode = body.getCode();

                            // Body codes other than SUCCESS go through MessageUtils, with the
                            // generic error as fallback when it returns no message for the code.
                            if (bodyCode == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {

                                ValueObjects<PackagePackIdTypeId> result = body.getResult();

                                // A missing result or value list counts as an error, unlike an
                                // empty list, which simply yields no changed ids.
                                if (result == null || result.getValue() == null) {

                                    setDialogMessage(errorMessage);

                                } else {

                                    setPackagePacksIdTypeId(result.getValue());
                                    // Reads back the list just set above, so it is the same list
                                    // as result.getValue().
                                    List<Integer> changedPacksIds = getChangedPackageIds(getPackagePacksIdTypeId().getValue());

                                    if (changedPacksIds.isEmpty()) {
                                        setErrorGettingData(false);
                                        setRefreshing(false);
                                    } else {
                                        mRepository.getPackages(changedPacksIds).enqueue(mPackagesCallback);
                                    }

                                    mResult = result;
                                    // Returning here skips the error tail below.
                                    return;
                                }

                            } else {

                                String bodyDefaultMessage = body.getMessage();

                                DatabindingMessage message = MessageUtils.getMessageByCode(
                                        mAppContext, bodyCode, sharedErrorTitle, bodyDefaultMessage);

                                if (message == null) {
                                    setDialogMessage(errorMessage);
                                } else {
                                    setDialogMessage(message);
                                }

                            }

                        }

                    }
                    // Error tail, reached by every branch except the successful one above.
                    setEmptyList(true);
                    setErrorGettingData(true);
                    setRefreshing(false);
                    mResult = null;

                }

            };

    /**
     * Handles the answer with full data of the changed packages; on success it hands them to
     * allPackages, whose observer saves them and reloads the DB list.
     */
    private final Observer<ApiResponse<ApiResponseBody<ValueObjects<Package>>>> mPackagesLiveDataObserver =
            new Observer<ApiResponse<ApiResponseBody<ValueObjects<Package>>>>() {

                private ApiResponse<ApiResponseBody<ValueObjects<Package>>> mLastResponse;

                private ValueObjects<Package> mResult;

                @Override
                public void onChanged(
                        ApiResponse<ApiResponseBody<ValueObjects<Package>>> response) {

                    // A repeat of the last response, as when the observer is attached to a new
                    // owner, re-publishes the cached packages instead of showing errors again;
                    // after a failed response the cache is null, allPackages gets null and its
                    // observer writes nothing.
                    if (mLastResponse == response) {

                        if (mResult != null && mResult.getValue() != null) {
                            setAllPackages(mResult.getValue());
                        } else {
                            setAllPackages(null);
                        }

                        return;

                    } else {
                        mLastResponse = response;
                    }

                    final String sharedErrorTitle = mAppContext.getString(R.string.mlpc_shared_error);
                    final DatabindingMessage errorMessage =
                            DatabindingMessage.newNetworkConnectionErrorMessage(null);


                    if (response == null) {

                        setDialogMessage(errorMessage);

                    } else if (!response.isSuccessful()) {


                        if (response.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                            setDialogMessage(errorMessage);
                        } else {
                            setDialogMessage(new DatabindingMessage(
                                    sharedErrorTitle,
                                    Integer.toString(response.getHttpStatusCode()),
                                    0,
                                    false));
                        }
                    } else {

                        ApiResponseBody<ValueObjects<Package>> body = response.getBody();

                        if (body == null) {

                            setDialogMessage(errorMessage);

                        } else {

                            int bodyCode = body.getCode();

                            if (bodyCode == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {

                                ValueObjects<Package> result = body.getResult();

                                if (result == null) {

                                    setDialogMessage(errorMessage);

                                } else {
                                    List<Package> packages = result.getValue();

                                    // A null value list is an error; an empty list is accepted and
                                    // saved as nothing.
                                    if (packages == null) {

                                        setDialogMessage(errorMessage);

                                    } else {

                                        setAllPackages(packages);

                                        // The refresh ends here as successful, while the DB write
                                        // and reload still run afterwards.
                                        setErrorGettingData(false);
                                        setRefreshing(false);

                                        mResult = result;
                                        return;
                                    }

                                }

                            } else {

                                String bodyDefaultMessage = body.getMessage();

                                DatabindingMessage message = MessageUtils.getMessageByCode(
                                        mAppContext, bodyCode, sharedErrorTitle, bodyDefaultMessage);

                                if (message == null) {
                                    setDialogMessage(errorMessage);
                                } else {
                                    setDialogMessage(message);
                                }

                            }

                        }

                    }
                    // Error tail, reached by every branch except the successful one above.
                    setEmptyList(true);
                    setErrorGettingData(true);
                    setRefreshing(false);
                    mResult = null;

                }

            };

    /**
     * These setters should be called before setPackagesProviderAndLifecycleOwner, because the DB
     * load it starts goes straight on to build the adapter with the navigation controller and to
     * query the repository for the type id.
     */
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


    public void setTypeId(int typeId) {
        mTypeId = typeId;
    }

    /**
     * Starts everything: stores the provider and owner and reads the DB, whose result attaches
     * observers when needed and triggers the first refresh.
     */
    public void setPackagesProviderAndLifecycleOwner(PackagePackagesDataProvider ppdp, LifecycleOwner lifecycleOwner) {
        mPPDP = ppdp;
        mLifecycleOwner = lifecycleOwner;
        setAllPackageItemsFromDB();
    }


    /**
     * Reads all cached rows on the io thread and converts them on the main thread; attaching
     * observers before publishing makes sure the allPackageItemsFromDB observer sees this list.
     * Read errors are only logged, so the screen keeps its previous state and no refresh starts.
     */
    public void setAllPackageItemsFromDB() {
        mPPDP.getAllPackagesData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<List<PackagePackageData>>() {
                    @Override
                    public void onSuccess(List<PackagePackageData> appDB) {
                        ArrayList<Package> packages = new ArrayList<>();
                        for (PackagePackageData data : appDB) {
                            packages.add(DtoToEntityToDto.Companion.packagePackageDataToPackage(data));
                        }
                        // Observers are attached once per lifecycle owner. Other loads just
                        // publish the new list.
                        if (mObservedOwner != mLifecycleOwner) {
                            mObservedOwner = mLifecycleOwner;
                            initLiveData(mLifecycleOwner);
                        }
                        setAllPackageItemsFromDB(packages);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("errorLog", "setAllPackagesFromDB() ERROR: " + e.toString());
                    }
                });
    }

    /**
     * Bindable accessors: each setter stores the value and notifies data binding by its BR id; the
     * LiveData setters use setValue and so must run on the main thread.
     */
    @Bindable
    public MutableLiveData<List<Package>> getAllPackages() {
        return allPackages;
    }

    public void setAllPackages(List<Package> allPackages) {
        this.allPackages.setValue(allPackages);
        notifyPropertyChanged(BR.allPackages);
    }


    @Bindable
    public MutableLiveData<List<PackagePackIdTypeId>> getPackagePacksIdTypeId() {
        return packagePacksIdTypeId;
    }

    public void setPackagePacksIdTypeId(List<PackagePackIdTypeId> packagePacksIdTypeId) {
        this.packagePacksIdTypeId.setValue(packagePacksIdTypeId);
        notifyPropertyChanged(BR.packagePacksIdTypeId);
    }

    @Bindable
    public LiveData<ArrayList<Package>> getAllPackageItemsFromDB() {
        return allPackageItemsFromDB;
    }

    public void setAllPackageItemsFromDB(ArrayList<Package> allPackageItemsFromDB) {
        this.allPackageItemsFromDB.setValue(allPackageItemsFromDB);
        notifyPropertyChanged(BR.allPackageItemsFromDB);
    }


    /**
     * True from the acceptable-packages request until an observer or the connectivity check clears
     * it.
     */
    @Bindable
    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        notifyPropertyChanged(BR.refreshing);
    }

    @Bindable
    public boolean isErrorGettingData() {
        return mErrorGettingData;
    }

    /**
     * Also set true by the activation broadcast, so the screen reports stale data until a refresh
     * succeeds.
     */
    public void setErrorGettingData(boolean errorGettingData) {
        mErrorGettingData = errorGettingData;
        notifyPropertyChanged(BR.errorGettingData);
    }

    @Bindable
    public boolean isEmptyList() {
        return mEmptyList;
    }

    /**
     * Set false whenever a DB list is published and true on any failed server step.
     */
    public void setEmptyList(boolean emptyList) {
        mEmptyList = emptyList;
        notifyPropertyChanged(BR.emptyList);
    }

    @Bindable
    public PackageListRecyclerViewAdapter getPackageListRecyclerViewAdapter() {
        return mPackageListRecyclerViewAdapter;
    }

    /**
     * A new adapter instance arrives with every DB publish rather than the old one being updated.
     */
    public void setPackageListRecyclerViewAdapter(PackageListRecyclerViewAdapter packageListRecyclerViewAdapter) {
        mPackageListRecyclerViewAdapter = packageListRecyclerViewAdapter;
        notifyPropertyChanged(BR.packageListRecyclerViewAdapter);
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
     * Set for connectivity, HTTP status and body-code errors.
     */
    public void setDialogMessage(DatabindingMessage dialogMessage) {
        mDialogMessage = dialogMessage;
        notifyPropertyChanged(BR.dialogMessage);
    }

}
