/*
 * Loads and shows the subscriber's account balance and loyalty bonuses, and fetches a link for the
 * appeal screen, exposing the results to data binding as bindable properties. Each request goes
 * from a public method through the Repository call, a Retrofit callback that posts an ApiResponse
 * into a MutableLiveData, and an Observer that formats the value or sets a dialog message. The app
 * context, navigation controller and repository are injected through setters and must be set
 * before onResume or any request method runs. A local broadcast receiver marks the data stale when
 * the tariff plan, services or packages change, and the next onResume reloads it. Each observer
 * remembers the last response object, so a value that LiveData delivers again is not treated as a
 * new result.
 */
package ru.mivitra.personal_cabinet.ui.general;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.repository.Repository;
import ru.mivitra.personal_cabinet.repository.remote.ApiContract;
import ru.mivitra.personal_cabinet.repository.remote.ApiResponse;
import ru.mivitra.personal_cabinet.repository.remote.ApiResponseBody;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.utils.Constants;
import ru.mivitra.personal_cabinet.utils.DatabindingMessage;
import ru.mivitra.personal_cabinet.utils.LocalTextUtils;
import ru.mivitra.personal_cabinet.utils.MessageUtils;
import ru.mivitra.personal_cabinet.utils.NetworkUtils;
import ru.mivitra.personal_cabinet.utils.ObservableViewModel;
import ru.mivitra.personal_cabinet.vo.Balance;
import ru.mivitra.personal_cabinet.vo.Link;
import ru.mivitra.personal_cabinet.vo.LoyaltyProgramBonuses;

import timber.log.Timber;

/**
 * View model behind the general screen; bound views read the properties below, which change only
 * through setters that call notifyPropertyChanged.
 */
public class GeneralViewModel extends ObservableViewModel {

    private static final String TAG = GeneralViewModel.class.getSimpleName();

    private NavigationController mNavigationController;
    /**
     * Used for every string lookup in checkNetworkConnectionAndIfNoThenMakeActions, processLink
     * and the observers, so it must be set before any of them runs.
     */
    private Context mAppContext;
    private Repository mRepository;
    private String mPhoneNumber;

    /**
     * mFirstRun forces the first onResume to load data; after that only mNeedInvalidate, set by
     * the broadcast receiver, triggers a reload.
     */
    private boolean mFirstRun = true;
    private volatile boolean mNeedInvalidate = true;
    /**
     * Progress flags for the three requests: set to true before a call is enqueued and back to
     * false by the matching observer, or by the network check when there is no connection.
     */
    private volatile boolean mBalanceIsRefreshing;
    private volatile boolean mLinkToAppealIsRequesting;
    private volatile boolean mLoyaltyProgramBonusesIsRefreshing;

    /**
     * Formatted display strings; null means no value is known, either before the first load or
     * after a failed one.
     */
    private volatile String mBalance;
    private volatile String mLoyaltyProgramBonuses;

    /**
     * Messages for the view to show; each observer and the network check report errors through
     * mDialogMessage.
     */
    private volatile DatabindingMessage mToastMessage;
    private volatile DatabindingMessage mSnackbarMessage;
    private volatile DatabindingMessage mDialogMessage;

    /**
     * The Retrofit callbacks post into these, and the observers added in initLiveData turn their
     * values into bindable properties.
     */
    private final MutableLiveData<ApiResponse<ApiResponseBody<Balance>>> mBalanceLiveData = new MutableLiveData<>();
    private final MutableLiveData<ApiResponse<ApiResponseBody<Link>>> mAppealLiveData = new MutableLiveData<>();
    private final MutableLiveData<ApiResponse<ApiResponseBody<LoyaltyProgramBonuses>>> mLoyaltyProgramBonusesLiveData = new MutableLiveData<>();

    /**
     * The receiver is registered with the application context from Injector rather than an
     * injected one, because mAppContext has not been set yet when the constructor runs.
     */
    public GeneralViewModel() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.TariffPlan.ACTION_TARIFF_PLAN_CHANGED);
        filter.addAction(Constants.Service.ACTION_SERVICE_ACTIVATED);
        filter.addAction(Constants.Service.ACTION_SERVICE_DEACTIVATED);
        filter.addAction(Constants.Package.ACTION_PACKAGE_ACTIVATED);
        filter.addAction(Constants.Package.ACTION_PACKAGE_DEACTIVATED);
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).registerReceiver(mNeedInvalidateBroadcastReceiver, filter);
    }

    @Override
    protected void onCleared() {
        // Undoes the registration made in the constructor; otherwise LocalBroadcastManager would
        // keep the receiver, and through it this view model, reachable. After this, request
        // methods and processLink must not be called, because the repository and navigation
        // controller are null.
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).unregisterReceiver(mNeedInvalidateBroadcastReceiver);
        mNavigationController = null;
        mRepository = null;
    }

    /**
     * Each call adds the same observer instances for the given owner. With a new owner, LiveData
     * delivers the current value again, and the observers' last-response checks handle that
     * repeat.
     */
    public void initLiveData(LifecycleOwner lifecycleOwner) {
        mBalanceLiveData.observe(lifecycleOwner, mBalanceLiveDataObserver);
        mAppealLiveData.observe(lifecycleOwner, mAppealLiveDataObserver);
        mLoyaltyProgramBonusesLiveData.observe(lifecycleOwner, mLoyaltyProgramBonusesLiveDataObserver);
    }

    /**
     * Reloads only on the first resume or after a relevant broadcast; both flags are cleared
     * before the reload, so a broadcast that arrives during it marks the data stale again for the
     * next resume.
     */
    public void onResume() {
        if (mFirstRun || mNeedInvalidate) {
            mFirstRun = false;
            mNeedInvalidate = false;
            refreshAllData();
        }
    }

    @SuppressWarnings("WeakerAccess")
    public void refreshAllData() {
        Timber.tag("GeneralViewModel").d("refreshAllData");
        // The connection is checked once here, and each refresh below is told to skip its own
        // check, so a missing connection produces a single dialog rather than one per request.
        if (!checkNetworkConnectionAndIfNoThenMakeActions()) {
            return;
        }
        refreshBalance(false);
        refreshLoyaltyProgramBonuses(false);
    }

    @SuppressWarnings("WeakerAccess")
    public void refreshBalance(boolean withNetworkConnectionChecking) {
        if (withNetworkConnectionChecking && !checkNetworkConnectionAndIfNoThenMakeActions()) {
            return;
        }
        // The flag is raised before the call is enqueued; mBalanceLiveDataObserver lowers it on
        // both success and failure.
        setBalanceIsRefreshing(true);
        mRepository.getBalance().enqueue(mGetBalanceCallback);
    }

    @SuppressWarnings("unused")
    public void onAppeal() {
        if (!checkNetworkConnectionAndIfNoThenMakeActions()) {
            return;
        }
        setLinkToAppealIsRequesting(true);
        mRepository.getLinkToAppeal().enqueue(mGetLinkToAppealCallback);
    }

    @SuppressWarnings("unused")
    public void getChatBotScreen() {
    }

    @SuppressWarnings({"WeakerAccess", "SameParameterValue"})
    public void refreshLoyaltyProgramBonuses(boolean withNetworkConnectionChecking) {
        if (withNetworkConnectionChecking && !checkNetworkConnectionAndIfNoThenMakeActions()) {
            return;
        }
        setLoyaltyProgramBonusesIsRefreshing(true);
        mRepository.getLoyaltyProgramBonuses().enqueue(mGetLoyaltyProgramBonusesCallback);
    }

    /**
     * Returns true when a network is connected or connecting. Otherwise it stops both refresh
     * indicators, shows a no-connection dialog and returns false, and the caller returns without
     * enqueuing anything.
     */
    private boolean checkNetworkConnectionAndIfNoThenMakeActions() {
        if (!NetworkUtils.isConnectedOrConnecting()) {
            setBalanceIsRefreshing(false);
            setLoyaltyProgramBonusesIsRefreshing(false);

            String title = mAppContext.getString(R.string.mlpc_shared_error);
            String message = mAppContext.getString(R.string.mlpc_network_no_connection);
            setDialogMessage(new DatabindingMessage(title, message, 0, false));
            return false;
        }
        return true;
    }

    @SuppressWarnings("unused")
    public void processLink() {
        String link = mAppContext.getString(R.string.mlpc_fragment_general_score_category_replenish_an_account_link);
        // An empty resource value gives the generic open-link error dialog instead of a navigation
        // attempt.
        if (TextUtils.isEmpty(link)) {
            setDialogMessage(new DatabindingMessage(R.string.mlpc_shared_error, R.string.mlpc_shared_open_link_error, 0, false));
            return;
        }
        // When the navigation controller reports that it did not handle the URL, the link text is
        // shown in a dialog with an empty title, so the user can still see it.
        if (!mNavigationController.handleHttpUrl(link)) {
            setDialogMessage(new DatabindingMessage("", link, 0, false));
        }
    }

    @SuppressWarnings("WeakerAccess")
    public void setAppContext(Context appContext) {
        mAppContext = appContext;
    }

    @SuppressWarnings("WeakerAccess")
    public void setNavigationController(NavigationController navigationController) {
        mNavigationController = navigationController;
    }

    public NavigationController getNavigationController() {
        return mNavigationController;
    }

    /**
     * Required before any refresh or onAppeal call, each of which enqueues a call from this
     * repository.
     */
    public void setRepository(Repository repository) {
        mRepository = repository;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    @SuppressWarnings("WeakerAccess")
    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    @Bindable
    public boolean isBalanceIsRefreshing() {
        return mBalanceIsRefreshing;
    }

    /**
     * Each setter pairs the field write with notifyPropertyChanged on the matching BR id; without
     * the notify, bound views keep showing the old value.
     */
    public void setBalanceIsRefreshing(boolean balanceIsRefreshing) {
        mBalanceIsRefreshing = balanceIsRefreshing;
        notifyPropertyChanged(BR.balanceIsRefreshing);
    }

    @Bindable
    public boolean isLinkToAppealIsRequesting() {
        return mLinkToAppealIsRequesting;
    }

    public void setLinkToAppealIsRequesting(boolean linkToAppealIsRequesting) {
        mLinkToAppealIsRequesting = linkToAppealIsRequesting;
        notifyPropertyChanged(BR.linkToAppealIsRequesting);
    }

    @Bindable
    public boolean isLoyaltyProgramBonusesIsRefreshing() {
        return mLoyaltyProgramBonusesIsRefreshing;
    }

    public void setLoyaltyProgramBonusesIsRefreshing(boolean loyaltyProgramBonusesIsRefreshing) {
        mLoyaltyProgramBonusesIsRefreshing = loyaltyProgramBonusesIsRefreshing;
        notifyPropertyChanged(BR.loyaltyProgramBonusesIsRefreshing);
    }

    @Bindable
    public String getBalance() {
        return mBalance;
    }

    /**
     * Receives the already formatted string from the balance observer, or null to clear the
     * display.
     */
    @SuppressWarnings("WeakerAccess")
    public void setBalance(String balance) {
        mBalance = balance;
        notifyPropertyChanged(BR.balance);
    }

    @Bindable
    public String getLoyaltyProgramBonuses() {
        return mLoyaltyProgramBonuses;
    }

    @SuppressWarnings("WeakerAccess")
    public void setLoyaltyProgramBonuses(String loyaltyProgramBonuses) {
        mLoyaltyProgramBonuses = loyaltyProgramBonuses;
        notifyPropertyChanged(BR.loyaltyProgramBonuses);
    }

    @Bindable
    public DatabindingMessage getToastMessage() {
        return mToastMessage;
    }

    @SuppressWarnings("WeakerAccess")
    public void setToastMessage(DatabindingMessage toastMessage) {
        mToastMessage = toastMessage;
        notifyPropertyChanged(BR.toastMessage);
    }

    @Bindable
    public DatabindingMessage getSnackbarMessage() {
        return mSnackbarMessage;
    }

    @SuppressWarnings("WeakerAccess")
    public void setSnackbarMessage(DatabindingMessage snackbarMessage) {
        mSnackbarMessage = snackbarMessage;
        notifyPropertyChanged(BR.snackbarMessage);
    }

    @Bindable
    public DatabindingMessage getDialogMessage() {
        return mDialogMessage;
    }

    /**
     * Public so the view can reset it after showing a dialog; all error paths in this class also
     * set it here.
     */
    public void setDialogMessage(DatabindingMessage dialogMessage) {
        mDialogMessage = dialogMessage;
        notifyPropertyChanged(BR.dialogMessage);
    }

    /**
     * Only marks the data stale. Reloading waits for onResume, so broadcasts received while the
     * screen is in the background cause one reload when it returns.
     */
    private BroadcastReceiver mNeedInvalidateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mNeedInvalidate = true;
        }
    };

    /**
     * Both branches wrap the outcome in an ApiResponse and use postValue, which delivers the value
     * on the main thread whatever thread the callback runs on. A transport failure becomes an
     * ApiResponse built from the Throwable.
     */
    private final Callback<ApiResponseBody<Balance>> mGetBalanceCallback = new Callback<ApiResponseBody<Balance>>() {
        @Override
        public void onResponse(Call<ApiResponseBody<Balance>> call, Response<ApiResponseBody<Balance>> response) {
            mBalanceLiveData.postValue(new ApiResponse<>(response));
        }

        @Override
        public void onFailure(Call<ApiResponseBody<Balance>> call, Throwable t) {
            mBalanceLiveData.postValue(new ApiResponse<>(t));
        }
    };

    private final Callback<ApiResponseBody<Link>> mGetLinkToAppealCallback = new Callback<ApiResponseBody<Link>>() {
        @Override
        public void onResponse(Call<ApiResponseBody<Link>> call, Response<ApiResponseBody<Link>> response) {
            mAppealLiveData.postValue(new ApiResponse<>(response));
        }

        @Override
        public void onFailure(Call<ApiResponseBody<Link>> call, Throwable t) {
            mAppealLiveData.postValue(new ApiResponse<>(t));
        }
    };

    private final Callback<ApiResponseBody<LoyaltyProgramBonuses>> mGetLoyaltyProgramBonusesCallback = new Callback<ApiResponseBody<LoyaltyProgramBonuses>>() {
        @Override
        public void onResponse(Call<ApiResponseBody<LoyaltyProgramBonuses>> call, Response<ApiResponseBody<LoyaltyProgramBonuses>> response) {
            mLoyaltyProgramBonusesLiveData.postValue(new ApiResponse<>(response));
        }

        @Override
        public void onFailure(Call<ApiResponseBody<LoyaltyProgramBonuses>> call, Throwable t) {
            mLoyaltyProgramBonusesLiveData.postValue(new ApiResponse<>(t));
        }
    };

    /**
     * Turns a balance response into the balance string or an error dialog, and clears the refresh
     * flag in every outcome.
     */
    private final Observer<ApiResponse<ApiResponseBody<Balance>>> mBalanceLiveDataObserver = new Observer<ApiResponse<ApiResponseBody<Balance>>>() {

        // mLastResponse identifies a repeated delivery; mResult holds the last successfully parsed
        // Balance, so the display can be rebuilt without a new request.
        private ApiResponse<ApiResponseBody<Balance>> mLastResponse;
        private Balance mResult;

        @Override
        public void onChanged(ApiResponse<ApiResponseBody<Balance>> response) {
            // The same response object again, for example after initLiveData registers this
            // observer with a new owner, only re-renders the cached balance and shows no dialog a
            // second time.
            if (mLastResponse == response) {
                if (mResult == null || mResult.getValue() == null) {
                    setBalance(null);
                } else {
                    try {
                        setBalance(LocalTextUtils.getPrettyStringFromNumber(Float.parseFloat(mResult.getValue())));
                    } catch (Exception e) {
                        Log.e(TAG, e.toString(), e);
                        setBalance(null);
                    }
                }
                return;
            }
            // Stored before the response is examined, so a repeat of a failed response also takes
            // the branch above and finds mResult null.
            mLastResponse = response;

            final String errorText = mAppContext.getString(R.string.mlpc_fragment_general_balance_error);
            // The generic network error message, used for a null response, a response without a
            // body, a missing value and a parse failure.
            final DatabindingMessage errorMessage = DatabindingMessage.newNetworkConnectionErrorMessage(errorText);

            if (response == null) {
                setDialogMessage(errorMessage);
            } else if (!response.isSuccessful()) {
                // A failed response whose status code equals HTTP_STATUS_CODE_DEFAULT gets the
                // generic message; any other status code is shown as the message text, for example
                // a 500 gives a dialog with errorText as its title and "500" as its text.
                if (response.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                    setDialogMessage(errorMessage);
                } else {
                    setDialogMessage(new DatabindingMessage(errorText, Integer.toString(response.getHttpStatusCode()), 0, false));
                }
            } else {
                ApiResponseBody<Balance> body = response.getBody();
                if (body == null) {
                    setDialogMessage(errorMessage);
                } else {
                    // A successful HTTP response can still carry an error in its body code; only
                    // SUCCESS is parsed as a balance.
                    int code = body.getCode();
                    if (code == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                        Balance balance = body.getResult();
                        if (balance != null && balance.getValue() != null) {
                            try {
                                // The value arrives as a string and is parsed as a float before
                                // formatting; a value such as "abc" throws NumberFormatException,
                                // which is logged and shown as the generic error, and execution
                                // then falls through to the reset below.
                                setBalance(LocalTextUtils.getPrettyStringFromNumber(Float.parseFloat(balance.getValue())));
                                setBalanceIsRefreshing(false);
                                mResult = balance;
                                // Returning here skips the reset at the end, which is reached only
                                // by the error branches.
                                return;
                            } catch (Exception e) {
                                Log.e(TAG, e.toString(), e);
                                setDialogMessage(errorMessage);
                            }
                        } else {
                            setDialogMessage(errorMessage);
                        }
                    } else {
                        String defaultMessage = errorText;
                        String responseMessage = body.getMessage();

                        // MessageUtils chooses a message for the body code, given errorText as the
                        // default and the server's message; when it returns null, the generic
                        // error is shown.
                        DatabindingMessage message = MessageUtils.getMessageByCode(mAppContext, code, defaultMessage, responseMessage);
                        if (message == null) {
                            setDialogMessage(errorMessage);
                        } else {
                            setDialogMessage(message);
                        }
                    }
                }
            }
            // Common tail for every error branch: clears the balance, stops the indicator and
            // drops the cached result, so a later repeat delivery shows no balance.
            setBalance(null);
            setBalanceIsRefreshing(false);
            mResult = null;
        }
    };

    /**
     * Like the balance and bonuses observers, this one keeps its last response, so only a new
     * value is acted on by showing a dialog or opening the appeal screen.
     */
    private final Observer<ApiResponse<ApiResponseBody<Link>>> mAppealLiveDataObserver = new Observer<ApiResponse<ApiResponseBody<Link>>>() {

        private ApiResponse<ApiResponseBody<Link>> mLastResponse;

        @Override
        public void onChanged(ApiResponse<ApiResponseBody<Link>> response) {
            if (mLastResponse == response) {
                return;
            }
            mLastResponse = response;

            final String errorText = mAppContext.getString(R.string.mlpc_fragment_general_appeal_error);
            final DatabindingMessage errorMessage = DatabindingMessage.newNetworkConnectionErrorMessage(errorText);

            if (response == null) {
                setDialogMessage(errorMessage);
            } else if (!response.isSuccessful()) {
                if (response.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                    setDialogMessage(errorMessage);
                } else {
                    setDialogMessage(new DatabindingMessage(errorText, Integer.toString(response.getHttpStatusCode()), 0, false));
                }
            } else {
                ApiResponseBody<Link> body = response.getBody();
                if (body == null) {
                    setDialogMessage(errorMessage);
                } else {
                    int code = body.getCode();
                    if (code == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                        Link link = body.getResult();
                        if (link != null && link.getUrl() != null) {
                            try {
                                // The flag is lowered before navigating, so the progress state is
                                // already cleared when the appeal screen opens.
                                setLinkToAppealIsRequesting(false);

                                // An exception from openAppealScreen is caught below, logged and
                                // turned into the generic error dialog, and then the flag is
                                // cleared again at the end.
                                mNavigationController.openAppealScreen(link);
                                return;
                            } catch (Exception e) {
                                Log.e(TAG, e.toString(), e);
                                setDialogMessage(errorMessage);
                            }
                        } else {
                            setDialogMessage(errorMessage);
                        }
                    } else {
                        String defaultMessage = errorText;
                        String responseMessage = body.getMessage();

                        DatabindingMessage message = MessageUtils.getMessageByCode(mAppContext, code, defaultMessage, responseMessage);
                        if (message == null) {
                            setDialogMessage(errorMessage);
                        } else {
                            setDialogMessage(message);
                        }
                    }
                }
            }
            // Reached by every path except a successful navigation, so the request indicator never
            // stays on after an error.
            setLinkToAppealIsRequesting(false);
        }
    };

    /**
     * Same flow as the balance observer, applied to the loyalty bonuses value, with one extra case
     * for the body code.
     */
    private final Observer<ApiResponse<ApiResponseBody<LoyaltyProgramBonuses>>> mLoyaltyProgramBonusesLiveDataObserver = new Observer<ApiResponse<ApiResponseBody<LoyaltyProgramBonuses>>>() {

        private ApiResponse<ApiResponseBody<LoyaltyProgramBonuses>> mLastResponse;
        private LoyaltyProgramBonuses mResult;

        @Override
        public void onChanged(ApiResponse<ApiResponseBody<LoyaltyProgramBonuses>> response) {
            // A repeated delivery rebuilds the bonuses string from the cached result and shows no
            // dialog.
            if ( mLastResponse == response) {
                if (mResult == null || mResult.getValue() == null) {
                    setLoyaltyProgramBonuses(null);
                } else {
                    try {
                        setLoyaltyProgramBonuses(LocalTextUtils.getPrettyStringFromNumber(Float.parseFloat(mResult.getValue())));
                    } catch (Exception e) {
                        Log.e(TAG, e.toString(), e);
                        setLoyaltyProgramBonuses(null);
                    }
                }
                return;
            }
            mLastResponse = response;

            final String errorText = mAppContext.getString(R.string.mlpc_fragment_general_bonuses_error);
            final DatabindingMessage errorMessage = DatabindingMessage.newNetworkConnectionErrorMessage(errorText);

            if (response == null) {
                setDialogMessage(errorMessage);
            } else if (!response.isSuccessful()) {
                if (response.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                    setDialogMessage(errorMessage);
                } else {
                    setDialogMessage(new DatabindingMessage(errorText, Integer.toString(response.getHttpStatusCode()), 0, false));
                }
            } else {
                ApiResponseBody<LoyaltyProgramBonuses> body = response.getBody();
                if (body == null) {
                    setDialogMessage(errorMessage);
                } else {
                    int code = body.getCode();
                    if (code == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                        LoyaltyProgramBonuses loyaltyProgramBonuses = body.getResult();
                        if (loyaltyProgramBonuses != null && loyaltyProgramBonuses.getValue() != null) {
                            try {
                                setLoyaltyProgramBonuses(LocalTextUtils.getPrettyStringFromNumber(Float.parseFloat(loyaltyProgramBonuses.getValue())));
                                setLoyaltyProgramBonusesIsRefreshing(false);
                                // The parsed result is cached only after formatting succeeds, so a
                                // value that fails to parse never becomes the cached result.
                                mResult = loyaltyProgramBonuses;
                                return;
                            } catch (Exception e) {
                                Log.e(TAG, e.toString(), e);
                                setDialogMessage(errorMessage);
                            }
                        } else {
                            setDialogMessage(errorMessage);
                        }
                    } else {
                        String defaultMessage;

                        // The SUBSCRIBER_IS_NOT_REGISTERED_IN_IBS body code gets its own default
                        // text; MessageUtils may still use the server's message instead.
                        boolean isNotRegisteredInIbsError = (code == ApiContract.ResponseBodyCode.SUBSCRIBER_IS_NOT_REGISTERED_IN_IBS.getCode());
                        if (isNotRegisteredInIbsError) {
                            defaultMessage = mAppContext.getString(R.string.mlpc_fragment_not_registered_in_ibs);
                        } else {
                            defaultMessage = errorText;
                        }

                        String responseMessage = body.getMessage();

                        // Same lookup as in the balance observer, but with the default text chosen
                        // above.
                        DatabindingMessage message = MessageUtils.getMessageByCode(mAppContext, code, defaultMessage, responseMessage);
                        if (message == null) {
                            setDialogMessage(errorMessage);
                        } else {
                            setDialogMessage(message);
                        }
                    }
                }
            }
            // Error tail: clears the bonuses display, stops the indicator and drops the cache,
            // matching the balance observer.
            setLoyaltyProgramBonuses(null);
            setLoyaltyProgramBonusesIsRefreshing(false);
            mResult = null;
        }
    };
}
