/*
 * Loads one month's expenses for a data-bound screen by combining a local cache of expense
 * packages with a network request. setAllEntriesFromDB reads the cached packages for the month
 * chosen by mMonthAmountOffset and, the first time for each lifecycle owner, attaches the LiveData
 * observers. The cached list is turned into groups and a total, and then triggers refreshAllData,
 * which sends the highest cached version to the repository. The reply travels through
 * mExpensesLiveData to an observer that either sets a dialog message or publishes the entries,
 * which are written back to the cache and reloaded. State such as refreshing, errorGettingData and
 * version is exposed as bindable properties, and grouped results are also pushed to static members
 * of ExpensesReplenishmentsFragment.
 */
package ru.mivitra.personal_cabinet.ui.expensesreplenishments;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import androidx.room.EmptyResultSetException;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.ExpensesPackageData;
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.ExpensesPackagesDataProvider;
import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.commons.DateUtils;
import ru.mivitra.personal_cabinet.commons.DtoToEntityToDto;
import ru.mivitra.personal_cabinet.entities.ExpensesGroup;
import ru.mivitra.personal_cabinet.repository.Repository;
import ru.mivitra.personal_cabinet.repository.remote.ApiContract;
import ru.mivitra.personal_cabinet.repository.remote.ApiResponse;
import ru.mivitra.personal_cabinet.repository.remote.ApiResponseBody;
import ru.mivitra.personal_cabinet.utils.DatabindingMessage;
import ru.mivitra.personal_cabinet.utils.LocalTextUtils;
import ru.mivitra.personal_cabinet.utils.MessageUtils;
import ru.mivitra.personal_cabinet.utils.NetworkUtils;
import ru.mivitra.personal_cabinet.utils.ObservableViewModel;
import ru.mivitra.personal_cabinet.vo.ExpensesCombo;
import ru.mivitra.personal_cabinet.vo.ExpensesEntry;

import timber.log.Timber;

/**
 * Callers must call setAppContext, setRepository and setPackagesProviderAndLifecycleOwner before
 * setAllEntriesFromDB, onResume or any refresh, because those paths use mAppContext, mRepository
 * and mEPDP without null checks.
 */
public class ExpensesReplenishmentsViewModel extends ObservableViewModel {
    private static final String TAG = ExpensesReplenishmentsViewModel.class.getSimpleName();

    private ExpensesPackagesDataProvider mEPDP;
    private LifecycleOwner mLifecycleOwner;
    /**
     * Owner the LiveData observers were last attached to; setAllEntriesFromDB compares it with
     * mLifecycleOwner so observers are attached again only when the owner changes.
     */
    private LifecycleOwner mObservedOwner;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Cleared when any observer fires or onResume runs once, so only a resume before that starts a
     * refresh.
     */
    private boolean mFirstRun = true;
    private Context mAppContext;
    private Repository mRepository;
    /**
     * Package version of the current month's data, -1 when none is known; it is passed to
     * deleteOlderByDate and to the entity conversion when caching.
     */
    private int version = -1;

    /**
     * Offset given to the DateUtils formatters that build both the cache key and the request
     * month.
     */
    private int mMonthAmountOffset = 0;
    private int mTotalAmountMonth = 48;
    /**
     * Remembers the argument of the last refreshAllData call; setExpensesGroups reads it to decide
     * whether to push groups to the fragment.
     */
    private boolean isFromPagerCard = false;
    private volatile boolean mRefreshing = false;

    /**
     * Starts true, so an error is reported until the first successful response clears it.
     */
    private volatile boolean mErrorGettingData = true;

    /**
     * Formatted sum of all group totals, updated only when the cached list is non-empty.
     */
    private volatile String mTotalExpenses;

    /**
     * Entries from the latest successful response; its observer writes them to the cache.
     */
    private MutableLiveData<List<ExpensesEntry>> allEntriesFromNet = new MutableLiveData<>();
    /**
     * Entries read from the cache for the current month; its observer builds the groups and the
     * total.
     */
    private MutableLiveData<List<ExpensesEntry>> allEntriesFromDB = new MutableLiveData<>();

    // Messages for databinding
    private volatile DatabindingMessage mToastMessage;
    private volatile DatabindingMessage mSnackbarMessage;
    private volatile DatabindingMessage mDialogMessage;
    private volatile Map<Integer, ExpensesGroup> mExpensesGroups;

    @Override
    protected void onCleared() {
        clear();
    }

    /**
     * Attaches the observers for the network channel and both entry lists to the given owner;
     * LiveData runs their bodies on the main thread.
     */
    public void initLiveData(LifecycleOwner lifecycleOwner) {

        mExpensesLiveData.observe(lifecycleOwner, mExpensesLiveDataObserver);

        allEntriesFromNet.observe(lifecycleOwner, expensesEntries -> {
            // Cache writes run on an io thread; the value returned by the callable is ignored.
            Observable.fromCallable(() -> {
                Timber.tag("MLPC/EXPENSES").d("allEntriesFromNet.observe -> list: %s", expensesEntries.size());
                mFirstRun = false;
                // The same DB-formatted month key is used for the delete and for the new rows, so
                // both address the same month.
                String setVersionForDelete = DateUtils.Formatters.getDateFormatterForDB(mMonthAmountOffset);
                // Deletion runs before the empty check, so it happens even when the response has
                // no entries.
                mEPDP.deleteOlderByDate(setVersionForDelete, version);

                if (expensesEntries != null && !expensesEntries.isEmpty()) {

                    List<ExpensesPackageData> expensesPackageData = DtoToEntityToDto.Companion.expensesEntryToExpensesPackageDataList(expensesEntries, setVersionForDelete, version);

                    mEPDP.insertExpensesDataPacks(expensesPackageData);
                    // Reloading from the cache feeds allEntriesFromDB, so groups are rebuilt from
                    // the stored rows.
                    setAllEntriesFromDB();
                }

                return "";
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    result -> { },
                    throwable -> Timber.tag("MLPC/EXPENSES").e("allEntriesFromNet ERROR: %s", throwable.getLocalizedMessage()));

        });

        allEntriesFromDB.observe(lifecycleOwner, expensesPackageData -> {
            mFirstRun = false;
            // An empty month resets version to -1 and groups to an empty map, while the previous
            // total text is kept.
            if (expensesPackageData.isEmpty()) {
                setVersion(-1);

                setExpensesGroups(Collections.emptyMap());
            } else {
                Map<Integer, ExpensesGroup> groups = ExpensesGroup.newInstancesMapFromList(expensesPackageData);


                // Example: groups totalling 120.5 and 30 give 150.5, which
                // getPrettyStringFromNumber turns into the displayed total.
                float total = 0f;
                for (ExpensesGroup group : groups.values()) {
                    total = total + group.getTotalExpenses();
                }

                String totalString = LocalTextUtils.getPrettyStringFromNumber(total);
                setTotalExpenses(totalString);

                setExpensesGroups(groups);
            }

            // Every cache load, empty or not, starts a network refresh with fromPagerCard false.
            refreshAllData(false);
        });
    }


    /**
     * Once setAllEntriesFromDB has delivered data, mFirstRun is false and later resumes do
     * nothing.
     */
    public void onResume() {
        if (mFirstRun) {
            mFirstRun = false;
            refreshAllData(false);
        }
    }

    /**
     * The pager-card flag is stored before the network check, so setExpensesGroups sees it even
     * when no request is sent.
     */
    public void refreshAllData(boolean fromPagerCard) {
        isFromPagerCard = fromPagerCard;
        if (!checkNetworkConnectionAndIfNoThenMakeActions()) {
            return;
        }

        // Passes false because the connection was just checked here.
        refreshExpenses(false);
    }

    /**
     * getNewData only decides whether the connection is checked again; the request is the same
     * either way. It is asynchronous, and refreshing stays true until the mExpensesLiveData
     * observer clears it or the cache error path posts a failure.
     */
    public void refreshExpenses(boolean getNewData) {
        if (getNewData && !checkNetworkConnectionAndIfNoThenMakeActions()) {
            return;
        }

        setRefreshing(true);

        // The request month uses getDateFormatter, while cache reads and writes use
        // getDateFormatterForDB with the same offset.
        String setVersionForDelete = DateUtils.Formatters.getDateFormatter(mMonthAmountOffset);

        // The highest stored version for the month is sent with the request. The result arrives
        // through mGetExpensesCallback.
        // An empty cache has no highest version (its Single fails with EmptyResultSetException):
        // -1 asks for the whole month.
        Disposable expenseDisposable = mEPDP.getMaxVersion(setVersionForDelete)
                .onErrorResumeNext(e -> e instanceof EmptyResultSetException ? Single.just(-1) : Single.<Integer>error(e))
                .subscribeOn(Schedulers.io())
                .subscribe(maxVersion ->
                                mRepository.getExpensesForMonth(setVersionForDelete, maxVersion)
                                        .enqueue(mGetExpensesCallback),
                        throwable -> {
                            // Any other cache error becomes a failed ApiResponse, so the same
                            // observer shows a dialog and clears refreshing; postValue is used
                            // because this runs on an io thread.
                            Timber.tag("MLPC/EXPENSES").e("refreshExpenses ERROR: %s", throwable.getLocalizedMessage());
                            mExpensesLiveData.postValue(new ApiResponse<>(throwable));
                        });

        // Kept so that clear cancels the pending version lookup.
        disposables.add(expenseDisposable);

    }


    /**
     * When offline it switches off the refresh indicator, sets a no-connection dialog and returns
     * false, so callers skip the request.
     */
    private boolean checkNetworkConnectionAndIfNoThenMakeActions() {
        if (!NetworkUtils.isConnectedOrConnecting()) {
            setRefreshing(false);
            String title = mAppContext.getString(R.string.mlpc_shared_error);
            String message = mAppContext.getString(R.string.mlpc_network_no_connection);
            setDialogMessage(new DatabindingMessage(title, message, 0, false));
            return false;
        }
        return true;
    }



    // Application context
    public void setAppContext(Context appContext) {
        mAppContext = appContext;
    }

    public void setRepository(Repository repository) {
        mRepository = repository;
    }

    // Clear resources

    public void clear() {
        // A disposed CompositeDisposable also disposes anything added to it afterwards, so
        // subscriptions started after clear are cancelled as they are added.
        disposables.dispose();
        setRepository(null);
    }

    /**
     * A new owner here makes the next setAllEntriesFromDB attach the observers again.
     */
    public void setPackagesProviderAndLifecycleOwner(ExpensesPackagesDataProvider EPDP, LifecycleOwner lifecycleOwner) {
        mEPDP = EPDP;
        mLifecycleOwner = lifecycleOwner;
    }


    /**
     * The callbacks only wrap the response or the failure in ApiResponse;
     * mExpensesLiveDataObserver does all the interpretation. postValue lets them run from any
     * thread.
     */
    private final Callback<ApiResponseBody<ExpensesCombo>> mGetExpensesCallback = new Callback<ApiResponseBody<ExpensesCombo>>() {
        @Override
        public void onResponse(Call<ApiResponseBody<ExpensesCombo>> call, Response<ApiResponseBody<ExpensesCombo>> response) {
            mExpensesLiveData.postValue(new ApiResponse<>(response));
        }

        @Override
        public void onFailure(Call<ApiResponseBody<ExpensesCombo>> call, Throwable t) {
            mExpensesLiveData.postValue(new ApiResponse<>(t));
        }
    };

    /**
     * Single channel for network results and for cache errors from refreshExpenses.
     */
    private final MutableLiveData<ApiResponse<ApiResponseBody<ExpensesCombo>>> mExpensesLiveData = new MutableLiveData<>();


    private final Observer<ApiResponse<ApiResponseBody<ExpensesCombo>>> mExpensesLiveDataObserver = new Observer<ApiResponse<ApiResponseBody<ExpensesCombo>>>() {
        // Result of the last successful response, or null after a failed one.
        private ExpensesCombo mResult;
        private ApiResponse<ApiResponseBody<ExpensesCombo>> mLastResponse;

        @Override
        public void onChanged(ApiResponse<ApiResponseBody<ExpensesCombo>> response) {
            // The identity check skips a response this observer has already handled. LiveData
            // hands its last value to an observer again when it is re-attached, which happens when
            // setAllEntriesFromDB runs initLiveData for a new lifecycle owner.
            if (mLastResponse == response) {
                return;
            }
            mLastResponse = response;

            String title = mAppContext.getString(R.string.mlpc_shared_error);
            // Shared fallback dialog for every missing or malformed response.
            DatabindingMessage NETWORK_CONNECTION_ERROR_MESSAGE = DatabindingMessage.newNetworkConnectionErrorMessage(null);
            if (response == null) {
                setDialogMessage(NETWORK_CONNECTION_ERROR_MESSAGE);
            } else if (!response.isSuccessful()) {
                // A status equal to HTTP_STATUS_CODE_DEFAULT is treated as a connection failure;
                // any other status is shown as its number, so 500 becomes the message 500.
                if (response.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                    setDialogMessage(NETWORK_CONNECTION_ERROR_MESSAGE);
                } else {
                    setDialogMessage(new DatabindingMessage(title, Integer.toString(response.getHttpStatusCode()), 0, false));
                }
            } else {
                ApiResponseBody<ExpensesCombo> body = response.getBody();
                if (body == null) {
                    setDialogMessage(NETWORK_CONNECTION_ERROR_MESSAGE);
                } else {
                    int code = body.getCode();
                    // Only the SUCCESS body code is read as data; other codes go through
                    // MessageUtils, falling back to the connection error when it yields null.
                    if (code == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                        ExpensesCombo result = body.getResult();
                        if (result == null || result.getArray() == null) {
                            setDialogMessage(NETWORK_CONNECTION_ERROR_MESSAGE);
                        } else {
                            //noinspection TryWithIdenticalCatches
                            try {
                                // Success path
                                setVersion(result.getVersion());

                                setAllEntriesFromNet(result.getArray());

                                // Flags
                                setErrorGettingData(false);
                                setRefreshing(false);

                                mResult = result;
                                // Returning here skips the failure handling after the nested
                                // branches.
                                return;
                            } catch (ClassCastException e) {
                                Log.e(TAG, e.toString(), e);
                                setDialogMessage(NETWORK_CONNECTION_ERROR_MESSAGE);
                            } catch (NullPointerException e) {
                                Log.e(TAG, e.toString(), e);
                                setDialogMessage(NETWORK_CONNECTION_ERROR_MESSAGE);
                            } catch (Exception e) {
                                Log.e(TAG, e.toString(), e);
                                setDialogMessage(NETWORK_CONNECTION_ERROR_MESSAGE);
                            }
                        }
                    } else {
                        String codeMessage = body.getMessage();
                        DatabindingMessage messageByCode =
                                MessageUtils.getMessageByCode(mAppContext, code, title, codeMessage);

                        if (messageByCode == null) {
                            setDialogMessage(NETWORK_CONNECTION_ERROR_MESSAGE);
                        } else {
                            setDialogMessage(messageByCode);
                        }
                    }
                }
            }
            // Only failures reach this point: the error flag goes on, the refresh indicator goes
            // off and the last result is dropped.
            setErrorGettingData(true);
            setRefreshing(false);
            mResult = null;
        }
    };

    /**
     * Loads the current month's cached packages off the main thread and delivers them on it.
     * Within this class it is the only caller of initLiveData, so the observers are attached only
     * after a successful load.
     */
    public void setAllEntriesFromDB() {

        DisposableSingleObserver<List<ExpensesPackageData>> disposable = new DisposableSingleObserver<List<ExpensesPackageData>>() {
            @Override
            public void onSuccess(List<ExpensesPackageData> excerpts) {

                List<ExpensesEntry> entries = new ArrayList<>();
                for (ExpensesPackageData expensesPackageData : excerpts) {
                    entries.add(DtoToEntityToDto.Companion.expensesPackageDataToExpensesEntry(expensesPackageData));
                }

                // The LiveData observers are attached once per lifecycle owner.
                if (mObservedOwner != mLifecycleOwner) {
                    mObservedOwner = mLifecycleOwner;
                    mFirstRun = false;
                    initLiveData(mLifecycleOwner);
                }

                // The version is taken from the first row; with no rows it is left unchanged here,
                // and the allEntriesFromDB observer then resets it to -1.
                if (!excerpts.isEmpty()) {
                    setVersion(excerpts.get(0).getPackVersion());
                }

                setAllEntriesFromDB(entries);
            }

            @Override
            public void onError(Throwable e) {
                // Load errors are only logged; allEntriesFromDB keeps its old value and no refresh
                // is started.
                Timber.tag("MLPC/EXPENSES").e("setAllPackagesFromDB() ERROR: " + e.getLocalizedMessage());
            }
        };

        String setVersionForDelete = DateUtils.Formatters.getDateFormatterForDB(mMonthAmountOffset);
        mEPDP.getExpensesPackagesDataByDate(setVersionForDelete).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(disposable);
        // Kept so that clear cancels a load that is still running.
        disposables.add(disposable);

    }

    @Bindable
    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Each setter below stores its value and notifies bound views through its BR id.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        notifyPropertyChanged(BR.refreshing);
    }

    @Bindable
    public boolean isErrorGettingData() {
        return mErrorGettingData;
    }

    public void setErrorGettingData(boolean errorGettingData) {
        this.mErrorGettingData = errorGettingData;
        notifyPropertyChanged(BR.errorGettingData);
    }

    @Bindable
    public MutableLiveData<List<ExpensesEntry>> getAllEntriesFromNet() {
        return allEntriesFromNet;
    }

    public void setAllEntriesFromNet(List<ExpensesEntry> excerpts) {

        // setValue needs the main thread; the response observer that calls this runs there.
        allEntriesFromNet.setValue(excerpts);
        notifyPropertyChanged(BR.allEntriesFromNet);

    }


    @Bindable
    public MutableLiveData<List<ExpensesEntry>> getAllEntriesFromDB() {
        return allEntriesFromDB;
    }

    /**
     * Called from onSuccess, which observeOn places on the main thread, as setValue requires.
     */
    public void setAllEntriesFromDB(List<ExpensesEntry> list) {

        allEntriesFromDB.setValue(list);
        notifyPropertyChanged(BR.allEntriesFromDB);

    }

    @Bindable
    public String getTotalExpenses() {
        return mTotalExpenses;
    }

    public void setTotalExpenses(String totalExpenses) {
        mTotalExpenses = totalExpenses;
        notifyPropertyChanged(BR.totalExpenses);
    }

    @Bindable
    public int getVersion() {
        return version;
    }

    /**
     * Written from both the cache load and the response; whichever runs last wins.
     */
    public void setVersion(int version) {
        this.version = version;
        notifyPropertyChanged(BR.version);

    }

    @Bindable
    public int getMonthAmountOffset() {
        return mMonthAmountOffset;
    }

    public void setMonthAmountOffset(int monthAmountOffset) {
        mMonthAmountOffset = monthAmountOffset;
        notifyPropertyChanged(BR.monthAmountOffset);
    }

    @Bindable
    public int getTotalAmountMonth() {
        return mTotalAmountMonth;
    }

    public void setTotalAmountMonth(int amountMonth) {
        mTotalAmountMonth = amountMonth;
        // Defaults to 48; this class only stores and exposes it for binding.
        notifyPropertyChanged(BR.totalAmountMonth);
    }

    // Paging
    // Swipe right
    public void swipeToRight() {
        // Moves the fragment's static view pager one page right through arrowScroll; the fragment
        // must have set that field first.
        ExpensesReplenishmentsFragment.viewPager.arrowScroll(View.FOCUS_RIGHT);
    }

    // Swipe left
    public void swipeToLeft() {
        // Same as swipeToRight but moves one page left.
        ExpensesReplenishmentsFragment.viewPager.arrowScroll(View.FOCUS_LEFT);
    }

    @Bindable
    public Map<Integer, ExpensesGroup> getExpensesGroups() {
        return mExpensesGroups;
    }

    /**
     * Also syncs the fragment's static row groups. If the fragment already holds a non-empty value
     * and the refresh did not come from a pager card, the fragment is left alone. If it holds an
     * empty map, setExpensesGroupsForFirst runs. If it holds null, or the refresh came from a
     * pager card, these groups are copied into it.
     */
    public void setExpensesGroups(Map<Integer, ExpensesGroup> expensesGroups) {
        mExpensesGroups = expensesGroups;
        notifyPropertyChanged(BR.expensesGroups);

        if (ExpensesReplenishmentsFragment.getRowExpensesGroups().getValue() != null && !isFromPagerCard) {
            if (ExpensesReplenishmentsFragment.getRowExpensesGroups().getValue().isEmpty() ||
                    ExpensesReplenishmentsFragment.getRowExpensesGroups().getValue() == null) {
                ExpensesReplenishmentsFragment.setExpensesGroupsForFirst();
            }
        } else {
            setRowExpensesGroups();
        }

    }

    /**
     * Copies the current groups into the fragment's static holder.
     */
    public void setRowExpensesGroups() {
        ExpensesReplenishmentsFragment.setRowExpensesGroups(getExpensesGroups());
    }

    // Messages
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
     * This class sets only dialog messages; the toast and snackbar setters are only exposed for
     * binding.
     */
    public void setDialogMessage(DatabindingMessage dialogMessage) {
        mDialogMessage = dialogMessage;
        notifyPropertyChanged(BR.dialogMessage);
    }
}
