/*
 * Loads the remainders of the user's activated packages and exposes them to data binding as a
 * ready-built adapter, along with refreshing, error and dialog-message state. A refresh first
 * checks connectivity, then sets the refreshing flag and enqueues a Retrofit call. The callback
 * wraps either the response or the throwable in an ApiResponse and posts it to a LiveData. The
 * LiveData's observer turns it into a new adapter or a dialog message. A local broadcast about
 * package activation or deactivation marks the data stale, so the next onResume reloads it.
 * Context, navigation controller and repository come in through setters and must be set before
 * initLiveData and onResume are called.
 */
package ru.mivitra.personal_cabinet.ui.packages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.repository.Repository;
import ru.mivitra.personal_cabinet.repository.remote.ApiContract;
import ru.mivitra.personal_cabinet.repository.remote.ApiResponse;
import ru.mivitra.personal_cabinet.repository.remote.ApiResponseBody;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.ui.packages.adapters.PackagesRecyclerViewAdapter;
import ru.mivitra.personal_cabinet.utils.Constants;
import ru.mivitra.personal_cabinet.utils.DatabindingMessage;
import ru.mivitra.personal_cabinet.utils.MessageUtils;
import ru.mivitra.personal_cabinet.utils.NetworkUtils;
import ru.mivitra.personal_cabinet.utils.ObservableViewModel;
import ru.mivitra.personal_cabinet.vo.ActivatedPackageRemainder;
import ru.mivitra.personal_cabinet.vo.ValueObjects;

public class PackagesViewModel extends ObservableViewModel {

    private static final String TAG = PackagesViewModel.class.getSimpleName();

    private Context mAppContext;

    private NavigationController mNavigationController;

    private Repository mRepository;

    /**
     * True until the first onResume, which forces the initial load.
     */
    private boolean mFirstRun = true;

    /**
     * Set by the broadcast receiver and cleared by onResume when it reloads.
     */
    private volatile boolean mNeedInvalidate = true;
    private volatile boolean mRefreshing;
    /**
     * Starts true, so the error state shows until the first successful load.
     */
    private volatile boolean mErrorGettingData = true;
    private volatile PackagesRecyclerViewAdapter mPackagesRecyclerViewAdapter;

    /**
     * Carries each result from the Retrofit callback to the observer. postValue works from any
     * thread, and the observer receives the value on the main thread.
     */
    private final MutableLiveData<ApiResponse<ApiResponseBody<ValueObjects<ActivatedPackageRemainder>>>> mActivatedPackagesRemaindersLiveData = new MutableLiveData<>();

    /**
     * Does not reload at once; it only marks the data stale and shows the error state, and the
     * reload happens on the next onResume.
     */
    private BroadcastReceiver mNeedInvalidateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mNeedInvalidate = true;
            setErrorGettingData(true);
        }
    };

    private final Callback<ApiResponseBody<ValueObjects<ActivatedPackageRemainder>>> mActivatedPackagesRemaindersCallback;

    private final Observer<ApiResponse<ApiResponseBody<ValueObjects<ActivatedPackageRemainder>>>> mActivatedPackagesRemaindersLiveDataObserver;

    private volatile DatabindingMessage mToastMessage;
    private volatile DatabindingMessage mSnackbarMessage;
    private volatile DatabindingMessage mDialogMessage;

    public PackagesViewModel() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.Package.ACTION_PACKAGE_ACTIVATED);
        intentFilter.addAction(Constants.Package.ACTION_PACKAGE_DEACTIVATED);
        // Registered with the injected application context; onCleared unregisters it through the
        // same context so the manager stops holding this view model.
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).registerReceiver(mNeedInvalidateBroadcastReceiver, intentFilter);

        mActivatedPackagesRemaindersCallback = new Callback<ApiResponseBody<ValueObjects<ActivatedPackageRemainder>>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ValueObjects<ActivatedPackageRemainder>>> call, Response<ApiResponseBody<ValueObjects<ActivatedPackageRemainder>>> response) {
                mActivatedPackagesRemaindersLiveData.postValue(new ApiResponse<>(response));
            }

            @Override
            public void onFailure(Call<ApiResponseBody<ValueObjects<ActivatedPackageRemainder>>> call, Throwable t) {
                // A thrown failure is routed through the same LiveData and observer as an HTTP
                // response.
                mActivatedPackagesRemaindersLiveData.postValue(new ApiResponse<>(t));
            }
        };

        mActivatedPackagesRemaindersLiveDataObserver = new Observer<ApiResponse<ApiResponseBody<ValueObjects<ActivatedPackageRemainder>>>>() {
            // Remembers the last response object and its successful result. If the same object is
            // delivered again, the adapter is rebuilt without repeating dialogs or state changes.
            private ApiResponse<ApiResponseBody<ValueObjects<ActivatedPackageRemainder>>> mLastResponse;
            private ValueObjects<ActivatedPackageRemainder> mResult;

            @Override
            public void onChanged(ApiResponse<ApiResponseBody<ValueObjects<ActivatedPackageRemainder>>> response) {
                // same response delivered again (e.g. after re-subscription): just rebuild the adapter from the cached result
                if (mLastResponse == response) {
                    ValueObjects<ActivatedPackageRemainder> result = mResult;
                    // After a failed response mResult is null, so a redelivery builds an adapter
                    // over an empty list.
                    setPackagesRecyclerViewAdapter(new PackagesRecyclerViewAdapter(mNavigationController, result != null && result.getValue() != null ? result.getValue() : new ArrayList<>()));
                    return;
                }
                mLastResponse = response;

                // Outcome by case: a null response, the default status code, a null body, or a
                // success code with no list each show the network error dialog; any other HTTP
                // status shows the shared error title with the code as the message, e.g. status
                // 500 gives "500"; any other body code shows the MessageUtils message for it. Only
                // a success code with a list builds an adapter.
                String sharedError = mAppContext.getString(R.string.mlpc_shared_error);
                DatabindingMessage networkConnectionError = DatabindingMessage.newNetworkConnectionErrorMessage(null);
                if (response == null) {
                    setDialogMessage(networkConnectionError);
                } else {
                    if (!response.isSuccessful()) {
                        // The default status code is handled like a network problem rather than a
                        // server error.
                        if (response.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                            setDialogMessage(networkConnectionError);
                        } else {
                            setDialogMessage(new DatabindingMessage(sharedError, Integer.toString(response.getHttpStatusCode()), 0, false));
                        }
                    } else {
                        ApiResponseBody<ValueObjects<ActivatedPackageRemainder>> body = response.getBody();
                        if (body == null) {
                            setDialogMessage(networkConnectionError);
                        } else {
                            int code = body.getCode();
                            if (code == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                                ValueObjects<ActivatedPackageRemainder> result = body.getResult();
                                if (result == null || result.getValue() == null) {
                                    setDialogMessage(networkConnectionError);
                                } else {
                                    // Only the success path returns early: the error and
                                    // refreshing flags are cleared, and the result is cached for
                                    // redelivery.
                                    setPackagesRecyclerViewAdapter(new PackagesRecyclerViewAdapter(mNavigationController, result.getValue()));
                                    setErrorGettingData(false);
                                    setRefreshing(false);
                                    mResult = result;
                                    return;
                                }
                            } else {
                                String bodyMessage = body.getMessage();
                                // The body code is mapped to a message using the shared error
                                // title and the server's text; a null message falls back to the
                                // network error.
                                DatabindingMessage message = MessageUtils.getMessageByCode(mAppContext, code, sharedError, bodyMessage);

                                if (message == null) {
                                    setDialogMessage(networkConnectionError);
                                } else {
                                    setDialogMessage(message);
                                }
                            }
                        }
                    }
                }


                // Every failure branch ends here: the error state turns on, the spinner stops, and
                // the cached result is dropped.
                setErrorGettingData(true);
                setRefreshing(false);
                mResult = null;
            }
        };
    }

    @Override
    protected void onCleared() {
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).unregisterReceiver(mNeedInvalidateBroadcastReceiver);

        // Releases the collaborators that were set through the setters once the view model is no
        // longer used.
        mNavigationController = null;
        mRepository = null;
    }

    /**
     * Call this after the setters, because the observer reads mAppContext and
     * mNavigationController.
     */
    public void initLiveData(@NonNull LifecycleOwner lifecycleOwner) {
        mActivatedPackagesRemaindersLiveData.observe(lifecycleOwner, mActivatedPackagesRemaindersLiveDataObserver);
    }

    /**
     * Both flags are cleared before loading, so a failed load, including one stopped by the
     * network check, is not retried by later resumes; a retry has to come from refreshAllData or
     * refreshCurrentActivatedPackagesRemainders.
     */
    public void onResume() {
        if (mFirstRun || mNeedInvalidate) {
            mFirstRun = false;
            mNeedInvalidate = false;
            refreshAllData();
        }
    }

    public void refreshAllData() {
        if (!checkNetworkConnectionAndIfNoThenMakeActions()) return;

        // The network was already checked above, so false skips a second check.
        refreshCurrentActivatedPackagesRemainders(false);
    }

    /**
     * Pass true when calling this directly so connectivity is checked first.
     */
    public void refreshCurrentActivatedPackagesRemainders(boolean checkNetworkFirst) {
        if (checkNetworkFirst) {
            if (!checkNetworkConnectionAndIfNoThenMakeActions()) return;
        }

        setRefreshing(true);

        // Every call enqueues a new request. All results go through the shared callback into the
        // same LiveData, and the observer turns refreshing off.
        mRepository.getActivatedPackagesRemainders().enqueue(mActivatedPackagesRemaindersCallback);
    }

    /**
     * When there is no connection, this sets the error state, stops the spinner, shows the
     * no-connection dialog and returns false so the caller skips the request.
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

    public void setErrorGettingData(boolean errorGettingData) {
        mErrorGettingData = errorGettingData;
        notifyPropertyChanged(BR.errorGettingData);
    }

    @Bindable
    public PackagesRecyclerViewAdapter getPackagesRecyclerViewAdapter() {
        return mPackagesRecyclerViewAdapter;
    }

    /**
     * Each successful load replaces the adapter as a whole instead of changing the old one's data.
     */
    public void setPackagesRecyclerViewAdapter(PackagesRecyclerViewAdapter packagesRecyclerViewAdapter) {
        mPackagesRecyclerViewAdapter = packagesRecyclerViewAdapter;
        notifyPropertyChanged(BR.packagesRecyclerViewAdapter);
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

    public void setDialogMessage(DatabindingMessage dialogMessage) {
        mDialogMessage = dialogMessage;
        notifyPropertyChanged(BR.dialogMessage);
    }
}
