/*
 * Runs the package-deactivation screen through data-binding properties. It loads the package with
 * the configured id from the repository and posts the reply into a LiveData. An observer turns
 * that reply into the bound pack or into an error dialog message. Deactivation takes two steps:
 * requestDeactivate opens a yes/no dialog through the navigation controller, and the local
 * broadcast receiver registered in the constructor catches the confirmation and calls
 * deactivatePackage. The deactivate callback sets the deactivated flag, broadcasts the change and
 * shows the result. The context, controller, repository and id setters must run before onResume or
 * any action.
 */
package ru.mivitra.personal_cabinet.ui.packagedeactivate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Collections;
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
import ru.mivitra.personal_cabinet.vo.ValueObjects;

@SuppressWarnings({"unused", "WeakerAccess"})
public class PackageDeactivateViewModel extends ObservableViewModel {

    private static final String TAG = PackageDeactivateViewModel.class.getSimpleName();

    private Context mAppContext;

    // Ensures onResume triggers refreshAllData only once per view model instance.
    private boolean mFirstRun = true;

    private NavigationController mNavigationController;

    private Repository mRepository;

    private int mPackageId;

    // Bound state changes only through the setters, and each setter fires notifyPropertyChanged
    // with the matching BR id. mDeactivateIsExecuted is true while a deactivate request is in
    // flight, and it blocks both requestDeactivate and deactivatePackage.
    private volatile boolean mRefreshing;
    private volatile boolean mDeactivateIsExecuted;
    private volatile boolean mDeactivated;
    private volatile Package mPack;

    private volatile DatabindingMessage mToastMessage;
    private volatile DatabindingMessage mSnackbarMessage;
    private volatile DatabindingMessage mDialogMessage;

    // The Retrofit callback fills this with postValue, and observers receive the value on the main
    // thread.
    private final MutableLiveData<ApiResponse<ApiResponseBody<ValueObjects<Package>>>>
            mPackageLiveData = new MutableLiveData<>();

    // The receiver is registered with the application context from Injector, because mAppContext
    // is not set yet when the constructor runs. It stays registered until onCleared. Field
    // initializers run before the constructor body, so the receiver field below is already
    // non-null here.
    public PackageDeactivateViewModel() {
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).registerReceiver(
                mDeactivatePackageBroadcastReceiver,
                new IntentFilter(Constants.Package.ACTION_PACKAGE_DEACTIVATE));
    }

    @Override
    protected void onCleared() {
        // This unregisters the receiver the constructor registered and drops the controller and
        // repository references.
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).unregisterReceiver(
                mDeactivatePackageBroadcastReceiver);
        mNavigationController = null;
        mRepository = null;
    }

    private BroadcastReceiver mDeactivatePackageBroadcastReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The extra must equal the package id as a decimal string; id 42 matches only
                    // "42". Confirmations carrying other ids are ignored. deactivatePackage(true)
                    // also checks the network first.
                    if (!Constants.Package.ACTION_PACKAGE_DEACTIVATE.equals(intent.getAction())) {
                        return;
                    }
                    String extra = intent.getStringExtra(Constants.Package.EXTRA_ID);
                    if (TextUtils.isEmpty(extra)) {
                        return;
                    }
                    if (extra.equals(Integer.toString(mPackageId))) {
                        deactivatePackage(true);
                    }
                }
            };

    public void initLiveData(@NonNull LifecycleOwner owner) {
        // The observer is bound to the owner's lifecycle, so results reach it only while the
        // fragment is active.
        mPackageLiveData.observe(owner, mPackageLiveDataObserver);
    }

    public void onResume() {
        if (mFirstRun) {
            mFirstRun = false;
            refreshAllData();
        }
    }

    // The network is checked once here, so refreshPackage is called with false to skip a second
    // check.
    public void refreshAllData() {
        if (!checkNetworkConnectionAndIfNoThenMakeActions()) {
            return;
        }
        refreshPackage(false);
    }

    public void refreshPackage(boolean checkNetwork) {
        if (checkNetwork && !checkNetworkConnectionAndIfNoThenMakeActions()) {
            return;
        }
        setRefreshing(true);

        // The repository takes a list of ids, so the single id is wrapped. The observer uses only
        // the first package in the reply.
        List<Integer> packageIds = Collections.singletonList(mPackageId);

        mRepository.getPackages(packageIds).enqueue(mGetPackageCallback);
    }

    // With no loaded package this does nothing, and an empty link shows an error dialog. If the
    // navigation controller reports that it could not handle the URL, a dialog with an empty title
    // shows the link text itself.
    public void processLink() {
        if (mPack == null) {
            return;
        }
        String link = mPack.getLink();
        if (TextUtils.isEmpty(link)) {
            setDialogMessage(new DatabindingMessage(
                    R.string.mlpc_shared_error,
                    R.string.mlpc_fragment_package_deactivate_more_about_failure,
                    0,
                    false));
        } else {
            boolean hasActivityForHandlingLink = mNavigationController.handleHttpUrl(link);
            if (!hasActivityForHandlingLink) {
                setDialogMessage(new DatabindingMessage("", link, 0, false));
            }
        }
    }

    // This does nothing while a deactivate request is running or before the package has loaded. It
    // passes the navigation controller the action, extra key and id string that
    // mDeactivatePackageBroadcastReceiver matches.
    public void requestDeactivate() {
        if (!checkConditionsAndIfNoThenMakeActions()) {
            return;
        }
        if (mPack == null) {
            return;
        }
        String bodyText;
        if (TextUtils.isEmpty(mPack.getName())) {
            bodyText = mAppContext.getString(
                    R.string.mlpc_fragment_package_deactivate_confirm_body_no_name);
        } else {
            bodyText = mAppContext.getString(
                    R.string.mlpc_fragment_package_deactivate_confirm_body,
                    mPack.getName());
        }
        mNavigationController.openYesNoDialogWithLocalBroadcastReceiverLogic(
                mAppContext.getString(R.string.mlpc_shared_action_confirm),
                bodyText,
                Constants.Package.ACTION_PACKAGE_DEACTIVATE,
                Constants.Package.EXTRA_ID,
                Integer.toString(mPackageId));
    }

    // A confirmation that arrives while a request is running only clears refreshing and returns.
    // The in-flight flag is set before enqueue, so any further call is rejected until a callback
    // resets it.
    public void deactivatePackage(boolean checkNetwork) {
        if (!checkConditionsAndIfNoThenMakeActions()) {
            return;
        }
        if (checkNetwork) {
            if (!checkNetworkConnectionAndIfNoThenMakeActions()) {
                return;
            }
        }
        setDeactivateIsExecuted(true);
        mRepository.deactivatePackage(mPackageId).enqueue(mDeactivatePackageCallback);
    }

    // Returns false while a deactivate request is in flight, also clearing the refreshing
    // indicator.
    private boolean checkConditionsAndIfNoThenMakeActions() {
        if (mDeactivateIsExecuted) {
            setRefreshing(false);
            return false;
        }
        return true;
    }

    // When there is no connection, this clears refreshing, shows an error dialog and returns
    // false.
    private boolean checkNetworkConnectionAndIfNoThenMakeActions() {
        if (!NetworkUtils.isConnectedOrConnecting()) {
            setRefreshing(false);
            String title = mAppContext.getString(R.string.mlpc_shared_error);
            String body = mAppContext.getString(R.string.mlpc_network_no_connection);
            setDialogMessage(new DatabindingMessage(title, body, 0, false));
            return false;
        }
        return true;
    }

    // Both the response and the failure are wrapped in ApiResponse and posted unchanged; all
    // interpretation happens in the observer.
    private final Callback<ApiResponseBody<ValueObjects<Package>>> mGetPackageCallback =
            new Callback<ApiResponseBody<ValueObjects<Package>>>() {
                @Override
                public void onResponse(
                        @NonNull Call<ApiResponseBody<ValueObjects<Package>>> call,
                        @NonNull Response<ApiResponseBody<ValueObjects<Package>>> response) {
                    mPackageLiveData.postValue(new ApiResponse<>(response));
                }

                @Override
                public void onFailure(
                        @NonNull Call<ApiResponseBody<ValueObjects<Package>>> call,
                        @NonNull Throwable t) {
                    mPackageLiveData.postValue(new ApiResponse<>(t));
                }
            };

    private final Observer<ApiResponse<ApiResponseBody<ValueObjects<Package>>>>
            mPackageLiveDataObserver =
            new Observer<ApiResponse<ApiResponseBody<ValueObjects<Package>>>>() {

                // The observer remembers the last response it handled and the package it produced.
                // If the same response object arrives again, for example when the owner becomes
                // active again, only the pack is restored and no dialog repeats.
                private ApiResponse<ApiResponseBody<ValueObjects<Package>>> mLastResponse;
                private Package mResult;

                @SuppressWarnings("ConstantConditions")
                @Override
                public void onChanged(
                        ApiResponse<ApiResponseBody<ValueObjects<Package>>> response) {
                    if (mLastResponse == response) {
                        setPack(mResult);
                        return;
                    }
                    mLastResponse = response;

                    String baseErrorDialogTitle =
                            mAppContext.getString(R.string.mlpc_shared_error);
                    DatabindingMessage messageNoConnection =
                            DatabindingMessage.newNetworkConnectionErrorMessage(null);
                    // Checks run in this order: null response, non-successful HTTP, null body, an
                    // API code other than SUCCESS, then a null result or an empty list. Only a
                    // non-empty list returns early with a pack; every other branch falls through
                    // to the reset below.
                    if (response == null) {
                        setDialogMessage(messageNoConnection);
                    } else if (!response.isSuccessful()) {
                        // HTTP_STATUS_CODE_DEFAULT is shown as a no-connection error. Any other
                        // status shows its number as the dialog body, for example "500".
                        if (response.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                            setDialogMessage(messageNoConnection);
                        } else {
                            setDialogMessage(new DatabindingMessage(
                                    baseErrorDialogTitle,
                                    Integer.toString(response.getHttpStatusCode()),
                                    0,
                                    false));
                        }
                    } else {
                        ApiResponseBody<ValueObjects<Package>> body = response.getBody();
                        if (body == null) {
                            setDialogMessage(messageNoConnection);
                        } else {
                            int code = body.getCode();
                            if (code == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                                ValueObjects<Package> tariffsValueObjects = body.getResult();
                                if (tariffsValueObjects == null) {
                                    setDialogMessage(messageNoConnection);
                                } else {
                                    List<Package> packages = tariffsValueObjects.getValue();
                                    if (packages == null || packages.isEmpty()) {
                                        setDialogMessage(messageNoConnection);
                                    } else {
                                        setPack(packages.get(0));
                                        setRefreshing(false);
                                        // The package is kept so a repeat delivery of this same
                                        // response can restore it.
                                        mResult = packages.get(0);
                                        return;
                                    }
                                }
                            } else {
                                String message = body.getMessage();
                                // MessageUtils maps the API code and server message to a dialog; a
                                // null result falls back to the no-connection message.
                                DatabindingMessage bindingMessage = MessageUtils.getMessageByCode(
                                        mAppContext,
                                        code,
                                        baseErrorDialogTitle,
                                        message);
                                if (bindingMessage == null) {
                                    setDialogMessage(messageNoConnection);
                                } else {
                                    setDialogMessage(bindingMessage);
                                }
                            }
                        }
                    }

                    // This is reached on every error path: it clears the pack, stops refreshing
                    // and forgets the cached result.
                    setPack(null);
                    setRefreshing(false);
                    mResult = null;
                }
            };

    private final Callback<ApiResponseBody> mDeactivatePackageCallback =
            new Callback<ApiResponseBody>() {

                @SuppressWarnings("ConstantConditions")
                @Override
                public void onResponse(
                        @NonNull Call<ApiResponseBody> call,
                        @NonNull Response<ApiResponseBody> response) {
                    // Unlike the package load, this reply is handled directly in the callback
                    // rather than through LiveData.
                    ApiResponse<ApiResponseBody> apiResponse = new ApiResponse<>(response);

                    String baseErrorDialogTitle = mAppContext.getString(R.string.mlpc_shared_error);
                    DatabindingMessage messageNoConnection =
                            DatabindingMessage.newNetworkConnectionErrorMessage(null);
                    if (!apiResponse.isSuccessful()) {
                        if (apiResponse.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                            setDialogMessage(messageNoConnection);
                        } else {
                            setDialogMessage(new DatabindingMessage(
                                    baseErrorDialogTitle,
                                    Integer.toString(apiResponse.getHttpStatusCode()),
                                    0,
                                    false));
                        }
                    } else {
                        ApiResponseBody body = apiResponse.getBody();
                        if (body == null) {
                            setDialogMessage(messageNoConnection);
                        } else {
                            int code = body.getCode();
                            if (code == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                                // On success the in-flight flag is cleared, the deactivated flag
                                // is set and ACTION_PACKAGE_DEACTIVATED is broadcast locally. The
                                // confirmation dialog appears only if a package is loaded, because
                                // its text uses the package name.
                                setDeactivateIsExecuted(false);
                                setDeactivated(true);
                                LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).sendBroadcast(
                                        new Intent(Constants.Package.ACTION_PACKAGE_DEACTIVATED));
                                if (mPack != null) {
                                    String message;
                                    String packageName = mPack.getName();
                                    if (TextUtils.isEmpty(packageName)) {
                                        message = mAppContext.getString(
                                                R.string.mlpc_fragment_package_deactivate_successfully_no_name);
                                    } else {
                                        message = mAppContext.getString(
                                                R.string.mlpc_fragment_package_deactivate_successfully,
                                                packageName);
                                    }
                                    setDialogMessage(new DatabindingMessage("", message, 0, false));
                                }
                            } else {
                                String message = body.getMessage();
                                DatabindingMessage bindingMessage = MessageUtils.getMessageByCode(
                                        mAppContext,
                                        code,
                                        baseErrorDialogTitle,
                                        message);
                                if (bindingMessage == null) {
                                    setDialogMessage(messageNoConnection);
                                } else {
                                    setDialogMessage(bindingMessage);
                                }
                            }
                        }
                    }
                    // The flag is reset after every response path, so a failed attempt can be
                    // retried.
                    setDeactivateIsExecuted(false);
                }

                @Override
                public void onFailure(
                        @NonNull Call<ApiResponseBody> call, @NonNull Throwable t) {
                    // A transport failure shows a generic deactivation error rather than the
                    // no-connection message, then clears the in-flight flag.
                    String message = mAppContext.getString(
                            R.string.mlpc_fragment_package_deactivate_error_default);
                    setDialogMessage(new DatabindingMessage("", message, 0, false));
                    setDeactivateIsExecuted(false);
                }
            };

    // Each method that builds strings reads this context, so it must be set before onResume or any
    // action.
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

    // The package id is used both for the load request and for matching the broadcast extra.
    public void setPackageId(int packageId) {
        mPackageId = packageId;
    }

    @Bindable
    public boolean isRefreshing() {
        return mRefreshing;
    }

    // Each setter stores its value and then notifies the matching BR property, so bound views
    // re-read the getter.
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        notifyPropertyChanged(BR.refreshing);
    }

    @Bindable
    public boolean isDeactivateIsExecuted() {
        return mDeactivateIsExecuted;
    }

    public void setDeactivateIsExecuted(boolean deactivateIsExecuted) {
        mDeactivateIsExecuted = deactivateIsExecuted;
        notifyPropertyChanged(BR.deactivateIsExecuted);
    }

    @Bindable
    public boolean isDeactivated() {
        return mDeactivated;
    }

    public void setDeactivated(boolean deactivated) {
        mDeactivated = deactivated;
        notifyPropertyChanged(BR.deactivated);
    }

    @Bindable
    public Package getPack() {
        return mPack;
    }

    // Set to null whenever loading fails, and set to the first returned package on success.
    public void setPack(Package pack) {
        mPack = pack;
        notifyPropertyChanged(BR.pack);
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

    // All errors and results in this class are reported through this dialog property.
    public void setDialogMessage(DatabindingMessage dialogMessage) {
        mDialogMessage = dialogMessage;
        notifyPropertyChanged(BR.dialogMessage);
    }

}
