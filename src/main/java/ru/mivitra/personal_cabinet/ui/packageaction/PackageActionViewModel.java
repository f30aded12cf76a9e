/*
 * Runs a screen for one package. It loads whether the package is active and which packages would
 * be deactivated to make room for it, and it lets the user activate it after a confirmation
 * dialog. Callers must call setAppContext, setRepository, setNavigationController and setPackage
 * first, then initLiveData and onResume. The two reads go from Repository calls through Retrofit
 * callbacks into LiveData, and then to observers on the lifecycle owner. The activate request
 * instead updates bindable properties straight from its callback. Local broadcasts connect the
 * confirmation dialog to activate(true), and package changes to the reload that happens on the
 * next onResume.
 */
package ru.mivitra.personal_cabinet.ui.packageaction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;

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
import ru.mivitra.personal_cabinet.utils.Constants;
import ru.mivitra.personal_cabinet.utils.DatabindingMessage;
import ru.mivitra.personal_cabinet.utils.MessageUtils;
import ru.mivitra.personal_cabinet.utils.NetworkUtils;
import ru.mivitra.personal_cabinet.utils.ObservableViewModel;
import ru.mivitra.personal_cabinet.vo.Package;
import ru.mivitra.personal_cabinet.vo.PackageIdName;
import ru.mivitra.personal_cabinet.vo.PackageIdStatus;
import ru.mivitra.personal_cabinet.vo.ValueObjects;

public class PackageActionViewModel extends ObservableViewModel {

    private static final String TAG = PackageActionViewModel.class.getSimpleName();

    private Context context;

    private NavigationController mNavigationController;
    private Repository mRepository;

    private Package mPackage;

    /**
     * Forces a full load on the first onResume even if nothing has been invalidated yet.
     */
    private boolean mFirstRun = true;
    /**
     * Starts true. It is set from the broadcast receiver below and cleared in onResume, so the
     * screen reloads only on a resume that follows a package change.
     */
    private volatile boolean mNeedInvalidate = true;

    /**
     * Reacts to any package being activated or deactivated, including this model's own success
     * broadcast. It only marks the data stale and never reloads directly.
     */
    private BroadcastReceiver mNeedInvalidateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mNeedInvalidate = true;
        }
    };

    /**
     * Receives the answer from the yes/no dialog opened by requestActivate and turns a
     * confirmation for this package into an activate(true) call.
     */
    private BroadcastReceiver mChangePackageBroadcastReceiver;

    private volatile boolean mErrorGettingData;
    private volatile boolean mActivated;
    /**
     * Guards against overlapping activate requests. It is set just before the request is enqueued
     * and cleared by the activate callback on every outcome.
     */
    private volatile boolean mActionIsExecuted;

    /**
     * Null while a status reload is pending, because refreshStatus clears it before enqueuing.
     */
    private volatile String mStatus;

    /**
     * Null while a reload is pending. Otherwise it holds the list returned by the last successful
     * response, which may be empty.
     */
    private volatile List<PackageIdName> mPackagesForDeactivate;

    private volatile DatabindingMessage mToastMessage;
    private volatile DatabindingMessage mSnackbarMessage;
    /**
     * Every error, success and confirmation-failure message in this class is published through
     * this field.
     */
    private volatile DatabindingMessage mDialogMessage;

    /**
     * Each holds the latest wrapped response for one read. postValue lets the Retrofit callbacks
     * hand results over from any thread, and LiveData delivers them to the observers on the main
     * thread.
     */
    private final MutableLiveData<ApiResponse<ApiResponseBody<ValueObjects<PackageIdStatus>>>>
            mActivatedPackagesLiveData = new MutableLiveData<>();
    private final MutableLiveData<ApiResponse<ApiResponseBody<ValueObjects<PackageIdName>>>>
            mPackagesForDeactivateLiveData = new MutableLiveData<>();

    /**
     * Handles the activate response directly, without going through LiveData.
     */
    private final Callback<ApiResponseBody> mActivateCallback;
    private final Callback<ApiResponseBody<ValueObjects<PackageIdStatus>>> mGetActivatedPackagesCallback;
    private final Callback<ApiResponseBody<ValueObjects<PackageIdName>>> mGetPackagesForDeactivateCallback;

    private final Observer<ApiResponse<ApiResponseBody<ValueObjects<PackageIdStatus>>>> mActivatedPackagesLiveDataObserver;
    private final Observer<ApiResponse<ApiResponseBody<ValueObjects<PackageIdName>>>> mPackagesForDeactivateLiveDataObserver;

    public PackageActionViewModel() {
        // Both actions mean some package changed state, so one receiver and one filter cover them.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.Package.ACTION_PACKAGE_ACTIVATED);
        intentFilter.addAction(Constants.Package.ACTION_PACKAGE_DEACTIVATED);
        // The context field is still null at construction time, so registration uses the
        // application context from Injector. onCleared unregisters through the same source.
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext())
                .registerReceiver(mNeedInvalidateBroadcastReceiver, intentFilter);

        mChangePackageBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Constants.Package.ACTION_PACKAGE_ACTIVATE.equals(action)) {
                    String packageId = intent.getStringExtra(Constants.Package.EXTRA_ID);
                    // A confirmation without a package id is ignored.
                    if (TextUtils.isEmpty(packageId)) {
                        return;
                    }
                    // Ids are compared as strings. For example, package 42 matches the extra "42",
                    // which requestActivate puts there with Integer.toString. Confirmations for
                    // other packages are ignored. activate(true) still checks the in-flight flag
                    // and the network before sending anything.
                    if (packageId.equals(Integer.toString(mPackage.getId()))
                            && (Constants.Package.ACTION_PACKAGE_ACTIVATE.equals(action))) {
                        activate(true);
                    }
                }
            }
        };
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext())
                .registerReceiver(mChangePackageBroadcastReceiver,
                        new IntentFilter(Constants.Package.ACTION_PACKAGE_ACTIVATE));

        mActivateCallback = new Callback<ApiResponseBody>() {
            @Override
            public void onResponse(Call<ApiResponseBody> call,
                                   Response<ApiResponseBody> response) {
                // Wraps the raw Retrofit response so success, HTTP status and body can be checked
                // the same way the two observers check them.
                ApiResponse<ApiResponseBody> apiResponse = new ApiResponse<>(response);

                // Shared fallback text. It becomes the dialog for any outcome that has no more
                // specific message.
                String defaultMessage = context
                        .getString(R.string.mlpc_fragment_package_action_activate_error_default);
                DatabindingMessage defaultDialogMessage = DatabindingMessage.newNetworkConnectionErrorMessage(defaultMessage);

                if (apiResponse.isSuccessful() == false) {
                    // A status equal to ApiResponse.HTTP_STATUS_CODE_DEFAULT gets the generic
                    // network-error dialog. Any other status becomes the dialog text under the
                    // default title; for example, status 500 shows "500".
                    if (apiResponse.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                        setDialogMessage(defaultDialogMessage);
                    }
                    else {
                        setDialogMessage(new DatabindingMessage(defaultMessage,
                                Integer.toString(apiResponse.getHttpStatusCode()), 0, false));
                    }
                }
                else {
                    ApiResponseBody body = apiResponse.getBody();
                    if (body == null) {
                        setDialogMessage(defaultDialogMessage);
                    }
                    else {
                        int bodyCode = body.getCode();
                        // A body whose code differs from SUCCESS is mapped by MessageUtils to a
                        // message, which also receives the server's own message. When the mapping
                        // returns null, the generic dialog is used instead.
                        if (bodyCode != ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                            String bodyMessage = body.getMessage();

                            DatabindingMessage databindingMessage =
                                    MessageUtils.getMessageByCode(context, bodyCode, defaultMessage, bodyMessage);
                            if (databindingMessage == null) {
                                setDialogMessage(defaultDialogMessage);
                            }
                            else {
                                setDialogMessage(databindingMessage);
                            }
                        }
                        else {
                            // Success path. It updates the bound state at once instead of waiting
                            // for a reload.
                            setActionIsExecuted(false);
                            setActivated(true);
                            setStatus(context
                                    .getString(R.string.mlpc_fragment_package_action_status_activated));

                            // Announces the activation with the package id as a string. This
                            // model's own invalidate receiver also gets it, so the next onResume
                            // reloads both lists.
                            Intent packageActivatedIntent = new Intent(Constants.Package.ACTION_PACKAGE_ACTIVATED);
                            packageActivatedIntent.putExtra(Constants.Package.EXTRA_ID,
                                    Integer.toString(mPackage.getId()));
                            LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).sendBroadcast(packageActivatedIntent);

                            String message;
                            String packageName = mPackage.getName();
                            // A null or empty package name selects the wording without a name.
                            if (TextUtils.isEmpty(packageName)) {
                                message = context.getString(R.string
                                        .mlpc_fragment_package_action_activate_successfully_no_name);
                            }
                            else {
                                message = context.getString(R.string.mlpc_fragment_package_action_activate_successfully,
                                        packageName);
                            }
                            // The success dialog has an empty title and carries only the message.
                            setDialogMessage(new DatabindingMessage("", message, 0, false));
                        }
                    }
                }

                // Runs after every branch above, so the in-flight flag never stays set once a
                // response arrives.
                setActionIsExecuted(false);
            }

            @Override
            public void onFailure(Call<ApiResponseBody> call,
                                  Throwable throwable) {
                // Transport failures, such as no response at all, show a plain dialog with an
                // empty title and the default activation error text.
                String defaultMessage = context
                        .getString(R.string.mlpc_fragment_package_action_activate_error_default);
                setDialogMessage(new DatabindingMessage("", defaultMessage, 0, false));

                setActionIsExecuted(false);
            }
        };
        // Both read callbacks only post into LiveData, so all interpretation happens in the
        // observers on the lifecycle owner's side.
        mGetActivatedPackagesCallback = new Callback<ApiResponseBody<ValueObjects<PackageIdStatus>>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ValueObjects<PackageIdStatus>>> call,
                                   Response<ApiResponseBody<ValueObjects<PackageIdStatus>>> response) {
                mActivatedPackagesLiveData.postValue(new ApiResponse<>(response));
            }

            @Override
            public void onFailure(Call<ApiResponseBody<ValueObjects<PackageIdStatus>>> call,
                                  Throwable throwable) {
                mActivatedPackagesLiveData.postValue(new ApiResponse<>(throwable));
            }
        };
        mGetPackagesForDeactivateCallback = new Callback<ApiResponseBody<ValueObjects<PackageIdName>>>() {
            @Override
            public void onResponse(
                    Call<ApiResponseBody<ValueObjects<PackageIdName>>> call,
                    Response<ApiResponseBody<ValueObjects<PackageIdName>>> response) {
                mPackagesForDeactivateLiveData.postValue(new ApiResponse<>(response));
            }

            @Override
            public void onFailure(
                    Call<ApiResponseBody<ValueObjects<PackageIdName>>> call,
                    Throwable throwable) {
                mPackagesForDeactivateLiveData.postValue(new ApiResponse<>(throwable));
            }
        };

        mActivatedPackagesLiveDataObserver = new Observer<ApiResponse<ApiResponseBody<ValueObjects<PackageIdStatus>>>>() {
            // Remembers the last response object handled, so the same value delivered again is
            // skipped.
            private ApiResponse<ApiResponseBody<ValueObjects<PackageIdStatus>>> mLastResponse;
            private ValueObjects<PackageIdStatus> mResult;

            @Override
            public void onChanged(
                    ApiResponse<ApiResponseBody<ValueObjects<PackageIdStatus>>> feedsApiResponse) {
                // LiveData redelivers its current value when the owner becomes active again. This
                // identity check stops that repeat from showing the same dialog twice or
                // re-running the status logic.
                if (mLastResponse == feedsApiResponse) {
                    return;
                }

                mLastResponse = feedsApiResponse;

                String defaultMessage = context
                        .getString(R.string.mlpc_fragment_package_action_error_get_activated_packages);
                DatabindingMessage defaultDialogMessage = DatabindingMessage.newNetworkConnectionErrorMessage(defaultMessage);

                // A null value is treated like a network failure.
                if (feedsApiResponse == null) {
                    setDialogMessage(defaultDialogMessage);
                }
                else if (feedsApiResponse.isSuccessful() == false) {
                    if (feedsApiResponse.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                        setDialogMessage(defaultDialogMessage);
                    }
                    else {
                        setDialogMessage(new DatabindingMessage(defaultMessage,
                                Integer.toString(feedsApiResponse.getHttpStatusCode()), 0, false));
                    }
                }
                else {
                    ApiResponseBody<ValueObjects<PackageIdStatus>> body = feedsApiResponse.getBody();
                    if (body == null) {
                        setDialogMessage(defaultDialogMessage);
                    }
                    else {
                        int bodyCode = body.getCode();
                        if (bodyCode != ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                            String bodyMessage = body.getMessage();

                            DatabindingMessage databindingMessage =
                                    MessageUtils.getMessageByCode(context, bodyCode, defaultMessage, bodyMessage);
                            if (databindingMessage == null) {
                                setDialogMessage(defaultDialogMessage);
                            }
                            else {
                                setDialogMessage(databindingMessage);
                            }
                        }
                        else {
                            ValueObjects<PackageIdStatus> responseBodyResult = body.getResult();
                            // A successful body without a result or without a list counts as an
                            // error, not as "no active packages".
                            if (responseBodyResult == null
                                    || responseBodyResult.getValue() == null) {
                                setDialogMessage(defaultDialogMessage);
                            }
                            else {
                                boolean foundActivatedPackage = false;
                                List<PackageIdStatus> listOfActivatedPackage = responseBodyResult.getValue();

                                // Linear scan for this package's id among the active ones. For
                                // example, with active ids [3, 7] and package 7, the loop stops at
                                // the second item and the status becomes activated.
                                int packageId = mPackage.getId();
                                for (PackageIdStatus packageIdStatus : listOfActivatedPackage) {
                                    if (packageId == packageIdStatus.getId()) {
                                        foundActivatedPackage = true;
                                        break;
                                    }
                                }

                                setActivated(foundActivatedPackage);
                                if (foundActivatedPackage) {
                                    setStatus(context.getString(R.string.mlpc_fragment_package_action_status_activated));
                                }
                                else {
                                    setStatus(context.getString(R.string.mlpc_fragment_package_action_status_deactivated));
                                }

                                mResult = responseBodyResult;
                                // The early return skips the error flag below. Every other branch
                                // falls through to it.
                                return;
                            }
                        }
                    }
                }

                // Reached by every failure branch, after its dialog has been set. Only
                // refreshAllData sets the flag back to false.
                setErrorGettingData(true);
                mResult = null;
            }
        };
        // Same structure and identity check as the observer above. The difference is that on
        // success it publishes the list of packages to deactivate.
        mPackagesForDeactivateLiveDataObserver = new Observer<ApiResponse<ApiResponseBody<ValueObjects<PackageIdName>>>>() {
            private ApiResponse<ApiResponseBody<ValueObjects<PackageIdName>>> mLastResponse;
            private ValueObjects<PackageIdName> mResult;

            @Override
            public void onChanged(
                    ApiResponse<ApiResponseBody<ValueObjects<PackageIdName>>> feedsApiResponse) {
                if (mLastResponse == feedsApiResponse) {
                    return;
                }

                mLastResponse = feedsApiResponse;

                String defaultMessage = context
                        .getString(R.string.mlpc_fragment_package_action_error_get_packages_for_deactivate);
                DatabindingMessage defaultDialogMessage = DatabindingMessage.newNetworkConnectionErrorMessage(defaultMessage);

                if (feedsApiResponse == null) {
                    setDialogMessage(defaultDialogMessage);
                }
                else if (feedsApiResponse.isSuccessful() == false) {
                    if (feedsApiResponse.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                        setDialogMessage(defaultDialogMessage);
                    }
                    else {
                        setDialogMessage(new DatabindingMessage(defaultMessage,
                                Integer.toString(feedsApiResponse.getHttpStatusCode()), 0, false));
                    }
                }
                else {
                    ApiResponseBody<ValueObjects<PackageIdName>> body = feedsApiResponse.getBody();
                    if (body == null) {
                        setDialogMessage(defaultDialogMessage);
                    }
                    else {
                        int bodyCode = body.getCode();
                        if (bodyCode != ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                            String bodyMessage = body.getMessage();

                            DatabindingMessage databindingMessage =
                                    MessageUtils.getMessageByCode(context, bodyCode, defaultMessage, bodyMessage);
                            if (databindingMessage == null) {
                                setDialogMessage(defaultDialogMessage);
                            }
                            else {
                                setDialogMessage(databindingMessage);
                            }
                        }
                        else {
                            ValueObjects<PackageIdName> responseBodyResult = body.getResult();
                            if (responseBodyResult == null
                                    || responseBodyResult.getValue() == null) {
                                setDialogMessage(defaultDialogMessage);
                            }
                            else {
                                // The list is passed on as returned, so an empty list is a valid
                                // result.
                                setPackagesForDeactivate(responseBodyResult.getValue());

                                mResult = responseBodyResult;
                                return;
                            }
                        }
                    }
                }

                setErrorGettingData(true);
                mResult = null;
            }
        };
    }

    /**
     * Must be called with the screen's lifecycle owner before results can reach the UI. LiveData
     * throws an IllegalArgumentException if the same observer is later added with a different
     * owner.
     */
    public void initLiveData(LifecycleOwner lifecycleOwner) {
        mActivatedPackagesLiveData.observe(lifecycleOwner,
                mActivatedPackagesLiveDataObserver);
        mPackagesForDeactivateLiveData.observe(lifecycleOwner,
                mPackagesForDeactivateLiveDataObserver);
    }

    @Override
    protected void onCleared() {
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).unregisterReceiver(mNeedInvalidateBroadcastReceiver);
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).unregisterReceiver(mChangePackageBroadcastReceiver);
        mNavigationController = null;
        mRepository = null;
    }

    public void onResume() {
        // Both flags are cleared before loading. A package change that arrives during the load
        // sets mNeedInvalidate again and so causes one more reload on the next resume.
        if (mFirstRun || mNeedInvalidate) {
            mFirstRun = false;
            mNeedInvalidate = false;
            refreshAllData();
        }
    }

    public void refreshAllData() {
        // Checks the network once for both requests; when offline, it leaves the error flag set
        // and shows a dialog. The refresh calls below therefore pass false to skip a second check.
        if (!checkNetworkConnectionAndIfNoThenMakeActions()) {
            return;
        }

        // Clears a previous error before new requests start, because the observers only ever set
        // this flag to true.
        setErrorGettingData(false);
        refreshStatus(false);
        refreshPackagesForDeactivate(false);
    }

    public void refreshStatus(boolean checkNetworkConnectionAndMakeActions) {
        if (checkNetworkConnectionAndMakeActions) {
            if (!checkNetworkConnectionAndIfNoThenMakeActions()) {
                return;
            }
        }

        // Clears the shown status until the response arrives, then enqueues the request. The
        // observer fills the status in.
        setStatus(null);
        mRepository.getActivatedPackages().enqueue(mGetActivatedPackagesCallback);
    }

    public void refreshPackagesForDeactivate(boolean checkNetworkConnectionAndMakeActions) {
        if (checkNetworkConnectionAndMakeActions) {
            if (!checkNetworkConnectionAndIfNoThenMakeActions()) {
                return;
            }
        }

        // The list request depends on this package's id, so mPackage must be set first.
        setPackagesForDeactivate(null);
        mRepository.getPackagesForDeactivateToActivateSelectedPackage(mPackage.getId())
                .enqueue(mGetPackagesForDeactivateCallback);
    }

    public void processLink() {
        // An empty link shows a fixed error dialog built from resource ids. A link the navigation
        // controller refuses to handle is shown as plain text in a dialog instead.
        String packageLink = mPackage.getLink();
        if (TextUtils.isEmpty(packageLink)) {
            setDialogMessage(new DatabindingMessage(R.string.mlpc_shared_error,
                    R.string.mlpc_fragment_package_action_more_about_failure, 0, false));
        }
        else if (!mNavigationController.handleHttpUrl(packageLink)) {
            setDialogMessage(new DatabindingMessage("", packageLink, 0, false));
        }
    }

    /**
     * Does not call the API. It opens a yes/no dialog that, on confirmation, broadcasts ACTIVATE
     * with EXTRA_ID set to this package's id, and the change receiver then calls activate(true).
     * Nothing happens while an activation is already in flight.
     */
    public void requestActivate() {
        if (isActionIsExecuted()) {
            return;
        }

        String bodyMessage;
        // A null or empty name selects the confirmation text without a name. Otherwise the name is
        // inserted into the text.
        if (TextUtils.isEmpty(mPackage.getName())) {
            bodyMessage = context.getString(R.string
                    .mlpc_fragment_package_action_activate_confirm_body_no_name);
        }
        else {
            bodyMessage = context
                    .getString(R.string.mlpc_fragment_package_action_activate_confirm_body,
                            mPackage.getName());
        }

        mNavigationController
                .openYesNoDialogWithLocalBroadcastReceiverLogic(context
                                .getString(R.string.mlpc_shared_action_confirm),
                        bodyMessage, Constants.Package.ACTION_PACKAGE_ACTIVATE,
                        Constants.Package.EXTRA_ID, Integer.toString(mPackage.getId()));
    }

    public void activate(boolean checkNetworkConnectionAndMakeActions) {
        // A second call while a request is running returns here. For example, a repeated
        // confirmation is ignored until the callback clears the flag.
        if (isActionIsExecuted()) {
            return;
        }

        if (checkNetworkConnectionAndMakeActions) {
            if (!checkNetworkConnectionAndIfNoThenMakeActions()) {
                return;
            }
        }

        // Set before enqueuing so that any call arriving before the response is rejected by the
        // check above.
        setActionIsExecuted(true);

        mRepository.activatePackage(mPackage.getId()).enqueue(mActivateCallback);
    }

    /**
     * Returns false when there is no connection or connection in progress. In that case it has
     * already flagged the error and shown a titled no-connection dialog, so callers only need to
     * return.
     */
    private boolean checkNetworkConnectionAndIfNoThenMakeActions() {
        if (!NetworkUtils.isConnectedOrConnecting()) {
            setErrorGettingData(true);

            String title = context.getString(R.string.mlpc_shared_error);
            String defaultMessage = context.getString(R.string.mlpc_network_no_connection);
            setDialogMessage(new DatabindingMessage(title, defaultMessage, 0, false));

            return false;
        }

        return true;
    }

    /**
     * Needed before any callback or observer runs, because all message texts are loaded from this
     * context.
     */
    public void setAppContext(Context context) {
        this.context = context;
    }

    public void setNavigationController(NavigationController navigationController) {
        mNavigationController = navigationController;
    }

    public NavigationController getNavigationController() {
        return mNavigationController;
    }

    /**
     * Must be set before any refresh or activate call, since those enqueue requests on it.
     * onCleared sets it back to null.
     */
    public void setRepository(Repository repository) {
        mRepository = repository;
    }

    public Package getPackage() {
        return mPackage;
    }

    /**
     * Must be set before refreshes, activation, link handling or an incoming confirmation, because
     * all of them read its id, name or link.
     */
    public void setPackage(Package packagee) {
        mPackage = packagee;
    }

    @Bindable
    public boolean isErrorGettingData() {
        return mErrorGettingData;
    }

    /**
     * Each setter stores the value and notifies its generated BR id, so data-bound views read the
     * getter again. The getters only return the stored field.
     */
    public void setErrorGettingData(boolean errorGettingData) {
        mErrorGettingData = errorGettingData;
        notifyPropertyChanged(BR.errorGettingData);
    }

    @Bindable
    public boolean isActivated() {
        return mActivated;
    }

    /**
     * Written by the activate callback on success and by the status observer after its id scan.
     */
    public void setActivated(boolean activated) {
        mActivated = activated;
        notifyPropertyChanged(BR.activated);
    }

    @Bindable
    public boolean isActionIsExecuted() {
        return mActionIsExecuted;
    }

    /**
     * Cleared by the activate callback on every response and failure path.
     */
    public void setActionIsExecuted(boolean actionIsExecuted) {
        mActionIsExecuted = actionIsExecuted;
        notifyPropertyChanged(BR.actionIsExecuted);
    }

    @Bindable
    public String getStatus() {
        return mStatus;
    }

    /**
     * Passing null clears the shown text while a reload is pending.
     */
    public void setStatus(String status) {
        mStatus = status;
        notifyPropertyChanged(BR.status);
    }

    @Bindable
    public List<PackageIdName> getPackagesForDeactivate() {
        return mPackagesForDeactivate;
    }

    /**
     * Passing null clears the list while a reload is pending.
     */
    public void setPackagesForDeactivate(List<PackageIdName> packagesForDeactivate) {
        mPackagesForDeactivate = packagesForDeactivate;
        notifyPropertyChanged(BR.packagesForDeactivate);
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
     * Each call replaces the previous message object, even one not yet shown, and notifies bound
     * views of the new one.
     */
    public void setDialogMessage(DatabindingMessage dialogMessage) {
        mDialogMessage = dialogMessage;
        notifyPropertyChanged(BR.dialogMessage);
    }
}
