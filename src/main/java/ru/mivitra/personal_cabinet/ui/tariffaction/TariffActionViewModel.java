/*
 * Loads one tariff plan by id, shows it through bindable properties, and lets the user switch to
 * it. A load enqueues a repository call, and its callback posts the raw response into a LiveData;
 * the observer on that LiveData turns the response into the bound plan, a dialog message and the
 * refreshing flag. A change takes two steps: requestChangeTariff opens a yes/no dialog that is
 * given the change action, extra key and plan id, and the local receiver registered here matches
 * that id and calls changeTariff. The change request then reports through its own callback and
 * broadcasts a changed action on success. Context, navigation controller, repository, plan id and
 * the hardcoded flag must be set, and initLiveData called, before onResume or any action runs.
 */
package ru.mivitra.personal_cabinet.ui.tariffaction;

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

import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
import ru.mivitra.personal_cabinet.vo.TariffPlan;
import ru.mivitra.personal_cabinet.vo.ValueObjects;

public class TariffActionViewModel extends ObservableViewModel {

    private static final String TAG = TariffActionViewModel.class.getSimpleName();

    /**
     * Lets onResume trigger the initial load only once per ViewModel instance, so later resumes
     * keep the data already shown.
     */
    private boolean mFirstRun = true;

    /**
     * Used for every string lookup in the messages, so it must be set through setAppContext before
     * any load, action or callback runs.
     */
    private Context context;

    private NavigationController mNavigationController;
    private Repository mRepository;

    private int mTariffPlanId;
    private boolean mShowActionButton;
    /**
     * When true, no network load happens and the plan is expected to arrive through setTariffPlan;
     * refreshes then only stop the spinner.
     */
    private boolean mHardcodedTariffPlan;

    private volatile boolean mRefreshing;
    /**
     * True from the moment a change request is enqueued until its callback finishes; while it is
     * set, checkConditionsAndIfNoThenMakeActions rejects both new confirmations and new changes.
     */
    private volatile boolean mChangeTariffIsExecuted;
    /**
     * Set to true after a successful change and never reset in this class, so the bound view can
     * stay in its changed state.
     */
    private volatile boolean mTariffChanged;

    private volatile TariffPlan mTariffPlan;

    private volatile DatabindingMessage mToastMessage;
    private volatile DatabindingMessage mSnackbarMessage;
    private volatile DatabindingMessage mDialogMessage;


    /**
     * Holds the last wrapped load response; the observer keeps its own copy of it to tell a fresh
     * response from one delivered again.
     */
    private final MutableLiveData<ApiResponse<ApiResponseBody<ValueObjects<TariffPlan>>>> mTariffPlanLiveData = new MutableLiveData<>();


    /**
     * Reacts to the confirmation broadcast. Intents with an empty id, or with an id for another
     * plan, are ignored. Example: with mTariffPlanId 42, only the extra "42" matches, and it
     * triggers changeTariff(true), which also checks the network.
     */
    private BroadcastReceiver mChangeTariffBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Constants.TariffPlan.ACTION_TARIFF_PLAN_CHANGE.equals(action)) {
                String tariffId = intent.getStringExtra(Constants.TariffPlan.EXTRA_ID);
                if (TextUtils.isEmpty(tariffId)) return;
                if (tariffId.equals(Integer.toString(mTariffPlanId))) {
                    changeTariff(true);
                }
            }
        }
    };

    {
        // Registered at construction and unregistered in onCleared; the two calls must stay paired
        // so the receiver does not outlive the ViewModel.
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).registerReceiver(mChangeTariffBroadcastReceiver,
                new IntentFilter(Constants.TariffPlan.ACTION_TARIFF_PLAN_CHANGE));
    }


    @Override
    protected void onCleared() {
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).unregisterReceiver(mChangeTariffBroadcastReceiver);
        // References are dropped after clearing; nothing in this class sets them again.
        mNavigationController = null;
        mRepository = null;
    }


    /**
     * Without this call, responses posted by the load callback are never interpreted, so the plan,
     * the dialogs and the refreshing flag never update.
     */
    public void initLiveData(LifecycleOwner lifecycleOwner) {
        mTariffPlanLiveData.observe(lifecycleOwner, mTariffPlanLiveDataObserver);
    }

    public void onResume() {
        if (mFirstRun) {
            mFirstRun = false;
            // A hardcoded plan skips the load entirely, so the spinner is never started on first
            // resume.
            if (!mHardcodedTariffPlan) {
                refreshAllData();
            }
        }
    }


    public void refreshAllData() {
        // The network is checked once here, which is why refreshTariffPlan is then called with
        // false, so it does not check a second time.
        if (!checkNetworkConnectionAndIfNoThenMakeActions()) return;

        refreshTariffPlan(false);
    }

    public void refreshTariffPlan(boolean checkNetworkConnection) {
        if (checkNetworkConnection) {
            if (!checkNetworkConnectionAndIfNoThenMakeActions()) return;
        }

        // Even when the network is checked first, a hardcoded plan only clears the refreshing
        // indicator; this keeps pull-to-refresh from spinning forever.
        if (mHardcodedTariffPlan) {
            setRefreshing(false);
            return;
        }

        setRefreshing(true);

        // The repository takes a set of ids; this one holds only the current id, and the observer
        // reads just the first plan in the result.
        Set<Integer> tariffIds = new HashSet<>();
        tariffIds.add(mTariffPlanId);
        Call<ApiResponseBody<ValueObjects<TariffPlan>>> call = mRepository.getTariffPlans(tariffIds);
        call.enqueue(mGetTariffPlanCallback);
    }


    /**
     * Decides how the plan's link is handled. An empty link shows the "more about" failure dialog.
     * A link not starting with "http" is shown as dialog text. An http or https link goes to the
     * navigation controller, and if that returns false the link text is shown instead. Nothing
     * happens before a plan is loaded.
     */
    public void processLink() {
        TariffPlan tariffPlan = mTariffPlan;
        if (tariffPlan == null) return;

        String link = tariffPlan.getLink();
        if (TextUtils.isEmpty(link)) {
            setDialogMessage(new DatabindingMessage(
                    R.string.mlpc_shared_error,
                    R.string.mlpc_fragment_tariff_action_more_about_failure, 0, false));
        } else {
            if (!link.startsWith("http")) {
                setDialogMessage(new DatabindingMessage("", link, 0, false));
            } else {
                if (!mNavigationController.handleHttpUrl(link)) {
                    setDialogMessage(new DatabindingMessage("", link, 0, false));
                }
            }
        }
    }

    public void requestChangeTariff() {
        // While a change is in flight, this only clears the refreshing indicator and opens no
        // second confirmation dialog.
        if (!checkConditionsAndIfNoThenMakeActions()) return;

        TariffPlan tariffPlan = mTariffPlan;
        if (tariffPlan == null) return;

        // Example: a plan named "Basic" uses the formatted body with that name; a null or empty
        // name uses the no-name variant.
        String message = TextUtils.isEmpty(tariffPlan.getName())
                ? context.getString(R.string.mlpc_fragment_tariff_action_change_confirm_body_no_name)
                : context.getString(R.string.mlpc_fragment_tariff_action_change_confirm_body,
                tariffPlan.getName());

        // The action, extra key and id passed here are the ones mChangeTariffBroadcastReceiver
        // checks, which is how a "yes" answer reaches changeTariff.
        mNavigationController.openYesNoDialogWithLocalBroadcastReceiverLogic(
                context.getString(R.string.mlpc_shared_action_confirm),
                message,
                Constants.TariffPlan.ACTION_TARIFF_PLAN_CHANGE,
                Constants.TariffPlan.EXTRA_ID,
                Integer.toString(mTariffPlanId));
    }

    public void changeTariff(boolean checkNetworkConnection) {
        // The in-flight check runs before the network check, so a duplicate trigger during a
        // pending change never shows a no-connection dialog.
        if (!checkConditionsAndIfNoThenMakeActions()) return;
        if (checkNetworkConnection) {
            if (!checkNetworkConnectionAndIfNoThenMakeActions()) return;
        }

        // The flag is raised before enqueueing, so a confirmation that arrives while this request
        // is pending is rejected.
        setChangeTariffIsExecuted(true);
        Call<ApiResponseBody> call = mRepository.changeTariffPlan(mTariffPlanId);
        call.enqueue(mChangeTariffPlanCallback);
    }

    /**
     * Returns false only while a change request is pending, and also stops any refresh spinner so
     * the UI does not hang in the loading state.
     */
    private boolean checkConditionsAndIfNoThenMakeActions() {
        if (mChangeTariffIsExecuted) {
            setRefreshing(false);
            return false;
        }
        return true;
    }

    /**
     * Returns false when there is no connection, after stopping the spinner and showing an error
     * dialog; callers return right away in that case.
     */
    private boolean checkNetworkConnectionAndIfNoThenMakeActions() {
        if (!NetworkUtils.isConnectedOrConnecting()) {
            setRefreshing(false);
            String title = context.getString(R.string.mlpc_shared_error);
            String message = context.getString(R.string.mlpc_network_no_connection);
            setDialogMessage(new DatabindingMessage(title, message, 0, false));
            return false;
        }
        return true;
    }


    public void setAppContext(Context appContext) {
        this.context = appContext;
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

    public void setTariffPlanId(int tariffPlanId) {
        mTariffPlanId = tariffPlanId;
    }

    public boolean isShowActionButton() {
        return mShowActionButton;
    }

    public void setShowActionButton(boolean showActionButton) {
        this.mShowActionButton = showActionButton;
    }

    public boolean isHardcodedTariffPlan() {
        return mHardcodedTariffPlan;
    }

    public void setHardcodedTariffPlan(boolean hardcodedTariffPlan) {
        mHardcodedTariffPlan = hardcodedTariffPlan;
    }

    @Bindable
    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Each setter stores the value and then notifies data binding through its BR id, so bound
     * views pick up the new value.
     */
    public void setRefreshing(boolean refreshing) {
        this.mRefreshing = refreshing;
        notifyPropertyChanged(BR.refreshing);
    }

    @Bindable
    public boolean isChangeTariffIsExecuted() {
        return mChangeTariffIsExecuted;
    }

    public void setChangeTariffIsExecuted(boolean changeTariffIsExecuted) {
        this.mChangeTariffIsExecuted = changeTariffIsExecuted;
        notifyPropertyChanged(BR.changeTariffIsExecuted);
    }

    @Bindable
    public boolean isTariffChanged() {
        return mTariffChanged;
    }

    public void setTariffChanged(boolean tariffChanged) {
        this.mTariffChanged = tariffChanged;
        notifyPropertyChanged(BR.tariffChanged);
    }

    @Bindable
    public TariffPlan getTariffPlan() {
        return mTariffPlan;
    }

    public void setTariffPlan(TariffPlan tariffPlan) {
        this.mTariffPlan = tariffPlan;
        notifyPropertyChanged(BR.tariffPlan);
    }

    @Bindable
    public DatabindingMessage getToastMessage() {
        return mToastMessage;
    }

    public void setToastMessage(DatabindingMessage toastMessage) {
        this.mToastMessage = toastMessage;
        notifyPropertyChanged(BR.toastMessage);
    }

    @Bindable
    public DatabindingMessage getSnackbarMessage() {
        return mSnackbarMessage;
    }

    public void setSnackbarMessage(DatabindingMessage snackbarMessage) {
        this.mSnackbarMessage = snackbarMessage;
        notifyPropertyChanged(BR.snackbarMessage);
    }

    @Bindable
    public DatabindingMessage getDialogMessage() {
        return mDialogMessage;
    }

    public void setDialogMessage(DatabindingMessage dialogMessage) {
        this.mDialogMessage = dialogMessage;
        notifyPropertyChanged(BR.dialogMessage);
    }


    /**
     * Turns the change response into dialogs. A failed response with the default status code gets
     * the network error dialog; any other status gets the default change error as title and the
     * status number as body. A null body also gets the network error. A body code of SUCCESS marks
     * the plan as changed; any other code is mapped through MessageUtils.
     */
    private final Callback<ApiResponseBody> mChangeTariffPlanCallback = new Callback<ApiResponseBody>() {
        @Override
        public void onResponse(Call<ApiResponseBody> call,
                               Response<ApiResponseBody> response) {
            ApiResponse<ApiResponseBody> apiResponse = new ApiResponse<>(response);
            String defaultErrorMessage = context.getString(
                    R.string.mlpc_fragment_tariff_action_change_error_default);
            DatabindingMessage defaultErrorDialogMessage =
                    DatabindingMessage.newNetworkConnectionErrorMessage(null);

            if (!apiResponse.isSuccessful()) {
                if (apiResponse.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                    setDialogMessage(defaultErrorDialogMessage);
                } else {
                    setDialogMessage(new DatabindingMessage(
                            defaultErrorMessage,
                            Integer.toString(apiResponse.getHttpStatusCode()), 0, false));
                }
            } else {
                ApiResponseBody apiResponseBody = apiResponse.getBody();
                if (apiResponseBody == null) {
                    setDialogMessage(defaultErrorDialogMessage);
                } else {
                    // The HTTP call can succeed while the server still reports a failure in the
                    // body code, so that code decides the outcome.
                    int bodyStatusCode = apiResponseBody.getCode();
                    if (bodyStatusCode == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                        setChangeTariffIsExecuted(false);
                        setTariffChanged(true);

                        // Sends the changed action, not the change action this class listens for,
                        // so it cannot re-enter mChangeTariffBroadcastReceiver.
                        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).sendBroadcast(
                                new Intent(Constants.TariffPlan.ACTION_TARIFF_PLAN_CHANGED));

                        // The success dialog needs the plan's name; if no plan is loaded, the
                        // change still counts, but no dialog is shown.
                        TariffPlan tariffPlan = mTariffPlan;
                        if (tariffPlan != null) {
                            String tariffPlanName = tariffPlan.getName();
                            String message = TextUtils.isEmpty(tariffPlanName) ?
                                    context.getString(R.string.mlpc_fragment_tariff_action_change_successfully_no_name) :
                                    context.getString(R.string.mlpc_fragment_tariff_action_change_successfully,
                                            tariffPlanName);
                            setDialogMessage(new DatabindingMessage("", message, 0, false));
                        }
                    } else {
                        String bodyMessage = apiResponseBody.getMessage();
                        DatabindingMessage errorDialogMessage =
                                MessageUtils.getMessageByCode(context, bodyStatusCode,
                                        defaultErrorMessage, bodyMessage);
                        // A null result from MessageUtils falls back to the generic network error
                        // dialog.
                        if (errorDialogMessage == null) {
                            setDialogMessage(defaultErrorDialogMessage);
                        } else {
                            setDialogMessage(errorDialogMessage);
                        }
                    }
                }
            }

            // Runs on every response path, so a failed change always lets the user try again.
            setChangeTariffIsExecuted(false);
        }

        @Override
        public void onFailure(Call<ApiResponseBody> call, Throwable throwable) {
            // A transport failure gets a plain dialog with the default change error text, with no
            // status code to show.
            String errorMessage = context.getString(R.string.mlpc_fragment_tariff_action_change_error_default);

            setDialogMessage(new DatabindingMessage("", errorMessage, 0, false));
            setChangeTariffIsExecuted(false);
        }
    };

    /**
     * Only wraps the response or throwable in ApiResponse and posts it; postValue hands it to the
     * main thread, where the observer interprets it.
     */
    private final Callback<ApiResponseBody<ValueObjects<TariffPlan>>> mGetTariffPlanCallback =
            new Callback<ApiResponseBody<ValueObjects<TariffPlan>>>() {
                @Override
                public void onResponse(Call<ApiResponseBody<ValueObjects<TariffPlan>>> call, Response<ApiResponseBody<ValueObjects<TariffPlan>>> response) {
                    mTariffPlanLiveData.postValue(new ApiResponse<>(response));
                }

                @Override
                public void onFailure(Call<ApiResponseBody<ValueObjects<TariffPlan>>> call, Throwable throwable) {
                    mTariffPlanLiveData.postValue(new ApiResponse<>(throwable));
                }
            };

    /**
     * Keeps the last response object and the plan it produced, so a response delivered again (for
     * example to a new lifecycle owner) restores the plan without repeating its dialogs.
     */
    private final Observer<ApiResponse<ApiResponseBody<ValueObjects<TariffPlan>>>> mTariffPlanLiveDataObserver =
            new Observer<ApiResponse<ApiResponseBody<ValueObjects<TariffPlan>>>>() {

                private ApiResponse<ApiResponseBody<ValueObjects<TariffPlan>>> mLastResponse;
                private TariffPlan mResult;


                @Override
                public void onChanged(ApiResponse<ApiResponseBody<ValueObjects<TariffPlan>>> apiResponse) {
                    // Reference comparison: the same ApiResponse instance delivered twice counts
                    // as unchanged. A new load always posts a new instance, so it is fully
                    // processed.
                    boolean apiResponseDoesNotChanged = mLastResponse == apiResponse;
                    if (apiResponseDoesNotChanged) {
                        setTariffPlan(mResult);
                        return;
                    }

                    mLastResponse = apiResponse;

                    // Its title and the HTTP status are used for failures; the network error
                    // dialog covers null responses, null bodies and empty results.
                    String defaultErrorMessage = context.getString(R.string.mlpc_shared_error);
                    DatabindingMessage defaultErrorDialogMessage =
                            DatabindingMessage.newNetworkConnectionErrorMessage(null);

                    if (apiResponse == null) {
                        setDialogMessage(defaultErrorDialogMessage);
                    } else {
                        if (!apiResponse.isSuccessful()) {
                            if (apiResponse.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                                setDialogMessage(defaultErrorDialogMessage);
                            } else {
                                setDialogMessage(new DatabindingMessage(
                                        defaultErrorMessage,
                                        Integer.toString(apiResponse.getHttpStatusCode()), 0, false)
                                );
                            }
                        } else {
                            ApiResponseBody<ValueObjects<TariffPlan>> apiResponseBody = apiResponse.getBody();
                            if (apiResponseBody == null) {
                                setDialogMessage(defaultErrorDialogMessage);
                            } else {
                                int bodyStatusCode = apiResponseBody.getCode();
                                if (bodyStatusCode == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                                    ValueObjects<TariffPlan> valueObjects = apiResponseBody.getResult();
                                    // A success code with a null result, a null list or an empty
                                    // list is still treated as an error, because no plan can be
                                    // shown.
                                    if (valueObjects == null) {
                                        setDialogMessage(defaultErrorDialogMessage);
                                    } else {
                                        List<TariffPlan> tariffPlanList = valueObjects.getValue();
                                        if (tariffPlanList == null || tariffPlanList.isEmpty()) {
                                            setDialogMessage(defaultErrorDialogMessage);
                                        } else {
                                            // The only success path returns early; it updates the
                                            // bound plan, stops the spinner and caches the plan
                                            // for re-delivery.
                                            setTariffPlan(tariffPlanList.get(0));
                                            setRefreshing(false);

                                            mResult = tariffPlanList.get(0);
                                            return;
                                        }
                                    }
                                } else {
                                    String bodyMessage = apiResponseBody.getMessage();
                                    DatabindingMessage errorDialogMessage =
                                            MessageUtils.getMessageByCode(context, bodyStatusCode,
                                                    defaultErrorMessage, bodyMessage);
                                    if (errorDialogMessage == null) {
                                        setDialogMessage(defaultErrorDialogMessage);
                                    } else {
                                        setDialogMessage(errorDialogMessage);
                                    }
                                }
                            }
                        }
                    }

                    // Every error path falls through here: the plan is cleared, the spinner stops,
                    // and the cached result is reset, so re-delivering this same response restores
                    // null rather than an older plan.
                    setTariffPlan(null);
                    setRefreshing(false);

                    mResult = null;
                }

            };

}
