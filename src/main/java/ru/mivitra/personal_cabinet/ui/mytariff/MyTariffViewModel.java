/*
 * Loads the user's current tariff plan through the repository and exposes it as bindable
 * properties, along with a refreshing flag and toast, snackbar and dialog messages. A refresh
 * checks connectivity, sets refreshing and enqueues a Retrofit call. Its callback posts an
 * ApiResponse into a LiveData, and the observer turns that into either the plan or an error
 * dialog, then clears refreshing. A local broadcast about a tariff change marks the data stale, so
 * the next onResume reloads it. setAppContext and setRepository must be called before initLiveData
 * and onResume, because the observer and the refresh path both use them.
 */
package ru.mivitra.personal_cabinet.ui.mytariff;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import ru.mivitra.personal_cabinet.utils.Constants;
import ru.mivitra.personal_cabinet.utils.DatabindingMessage;
import ru.mivitra.personal_cabinet.utils.MessageUtils;
import ru.mivitra.personal_cabinet.utils.NetworkUtils;
import ru.mivitra.personal_cabinet.utils.ObservableViewModel;
import ru.mivitra.personal_cabinet.vo.TariffPlan;

public class MyTariffViewModel extends ObservableViewModel {

    private static final String TAG = MyTariffViewModel.class.getSimpleName();

    /**
     * Together with mNeedInvalidate, decides whether onResume loads data. Once cleared, later
     * resumes reload only after a broadcast.
     */
    private boolean mFirstRun = true;
    private volatile boolean mRefreshing;
    private volatile TariffPlan mCurrentTariffPlan;
    private volatile DatabindingMessage mToastMessage;
    private volatile DatabindingMessage mSnackbarMessage;
    private volatile DatabindingMessage mDialogMessage;

    private Context mAppContext;
    private Repository mRepository;

    //Выставляется при получении широковещательного сообщения о смене тарифа,
    //чтобы при следующем onResume() данные были загружены заново.
    private volatile boolean mNeedInvalidate = true;

    @Override
    protected void onCleared() {
        //LocalBroadcastManager использует strong references on BroadcastReceivers and Intents,
        //поэтому в приложении нужно явно его разрушить,
        //чтобы GarbageCollector смог удалить этот BroadcastReceiver:
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).unregisterReceiver(mNeedInvalidateBroadcastReceiver);
        mRepository = null;
    }

    /**
     * Field initializers run before the constructor body. This receiver and
     * mCurrentTariffPlanLiveData therefore already exist when the constructor registers and
     * references them.
     */
    private BroadcastReceiver mNeedInvalidateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MyTariffViewModel.this.mNeedInvalidate = true;
            // Clearing the plan updates the bound views at once, ahead of the reload on the next
            // onResume.
            MyTariffViewModel.this.setCurrentTariffPlan(null);
        }
    };


    public MyTariffViewModel() {
        //контекст не передаётся: используется уже созданный экземпляр LocalBroadcastManager
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).registerReceiver(
                mNeedInvalidateBroadcastReceiver,
                new IntentFilter(Constants.TariffPlan.ACTION_TARIFF_PLAN_CHANGED)
        );

        //init callbacks:
        mGetCurrentTariffPlanCallback = new Callback<ApiResponseBody<TariffPlan>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<TariffPlan>> call, Response<ApiResponseBody<TariffPlan>> response) {
                // postValue works from any thread and hands the value to the observer on the main
                // thread.
                mCurrentTariffPlanLiveData.postValue(new ApiResponse<>(response));
            }

            @Override
            public void onFailure(Call<ApiResponseBody<TariffPlan>> call, Throwable t) {
                // Failures are wrapped as well, so the observer handles transport errors and HTTP
                // responses in one place.
                mCurrentTariffPlanLiveData.postValue(new ApiResponse<>(t));
            }
        };

        //init LiveData observers:
        mCurrentTariffPlanLiveDataObserver = new Observer<ApiResponse<ApiResponseBody<TariffPlan>>>() {
            //необходимо использовать один объект, чтобы разобраться, нужно ли обновлять модель по данным LiveData
            //и если объект тот же, значит ничего и не изменилось;
            //для этого нужна переменная класса, хранящая последний ответ как эмулированный кэш,
            //чтобы при каждом обновлении данных не заставлять фрагмент тут же перерисовывать свой вид:
            private ApiResponse<ApiResponseBody<TariffPlan>> mLastResponse;
            private TariffPlan mResult;

            @Override
            public void onChanged(@Nullable ApiResponse<ApiResponseBody<TariffPlan>> currentTariffPlanLive) {
                // LiveData delivers the latest value again to an observer that becomes active
                // again, for example after the owner stops and restarts. That repeat is the same
                // instance, so it is dropped here and the bound properties stay as they are.
                if (mLastResponse == currentTariffPlanLive) {
                    return;
                }
                mLastResponse = currentTariffPlanLive;

                String commonTitle = mAppContext.getString(R.string.mlpc_shared_error);
                // Generic connection error, used for every case that has no more specific text.
                DatabindingMessage defaultMessage = DatabindingMessage.newNetworkConnectionErrorMessage(null);

                if (currentTariffPlanLive == null) {
                    setDialogMessage(defaultMessage);
                } else if (currentTariffPlanLive.isSuccessful()) {
                    ApiResponseBody<TariffPlan> responseBody = currentTariffPlanLive.getBody();
                    if (responseBody == null) {
                        setDialogMessage(defaultMessage);
                    } else {
                        int code = responseBody.getCode();
                        // Success requires a SUCCESS body code and a non-null result. This is the
                        // only branch that returns early; every other path ends below with the
                        // plan cleared.
                        if (code == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                            TariffPlan result = responseBody.getResult();
                            if (result == null) {
                                setDialogMessage(defaultMessage);
                            } else {
                                setCurrentTariffPlan(result);
                                setRefreshing(false);
                                mResult = result;
                                return;
                            }
                        } else {
                            String serverMessage = responseBody.getMessage();
                            // Maps a non-success body code to a message, falling back to the
                            // generic message when this returns null.
                            DatabindingMessage message = MessageUtils.getMessageByCode(mAppContext, code, commonTitle, serverMessage);
                            if (message == null) {
                                setDialogMessage(defaultMessage);
                            } else {
                                setDialogMessage(message);
                            }
                        }
                    }
                } else {
                    // Unsuccessful response: a status equal to
                    // ApiResponse.HTTP_STATUS_CODE_DEFAULT gets the generic message. Any other
                    // status becomes the text, so 503 gives the shared error title with "503".
                    if (currentTariffPlanLive.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                        setDialogMessage(defaultMessage);
                    } else {
                        setDialogMessage(new DatabindingMessage(commonTitle, Integer.toString(currentTariffPlanLive.getHttpStatusCode()), 0, false));
                    }
                }

                // Shared tail for every error path: hide any stale plan and stop the refresh
                // indicator.
                setCurrentTariffPlan(null);
                setRefreshing(false);
                mResult = null;
            }
        };
    }

    public void initLiveData(LifecycleOwner lifecycleOwner) {
        // Results reach the bindable properties only through this observer, so a refresh before
        // this call changes only the refreshing flag.
        mCurrentTariffPlanLiveData.observe(lifecycleOwner, mCurrentTariffPlanLiveDataObserver);
    }

    public void onResume() {
        // Both flags are cleared before loading starts. A failed network check or request is
        // therefore not retried on the next resume; only a new broadcast or an explicit refresh
        // reloads.
        if (mFirstRun || mNeedInvalidate) {
            mFirstRun = false;
            mNeedInvalidate = false;
            refreshAllData();
        }
    }

    public void refreshAllData() {
        // With no connection, the no-connection dialog is shown and loading stops here.
        if (!checkNetworkConnectionAndIfNoThenMakeActions()) {
            return;
        }

        //соединение с сетью уже проверено выше:
        refreshCurrentTariffPlan(false);
    }

    /**
     * Pass true to check connectivity first, or false when the caller has already checked, as
     * refreshAllData does.
     */
    public void refreshCurrentTariffPlan(boolean checkNetworkConnection) {
        if (checkNetworkConnection) {
            if (!checkNetworkConnectionAndIfNoThenMakeActions()) {
                return;
            }
        }

        // Set before enqueueing. Every outcome the observer handles sets it back to false.
        setRefreshing(true);
        mRepository.getCurrentTariffPlan().enqueue(mGetCurrentTariffPlanCallback);
    }

    private boolean checkNetworkConnectionAndIfNoThenMakeActions() {
        if (!NetworkUtils.isConnectedOrConnecting()) {
            // Resets refreshing as well, so the indicator stops even though no request is sent.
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

    public void setRepository(Repository repository) {
        mRepository = repository;
    }

    @Bindable
    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        // The generated BR id makes data binding re-read isRefreshing. The other setters below
        // follow the same pattern for their own properties.
        notifyPropertyChanged(BR.refreshing);
    }

    @Bindable
    public TariffPlan getCurrentTariffPlan() {
        return mCurrentTariffPlan;
    }

    public void setCurrentTariffPlan(TariffPlan currentTariffPlan) {
        mCurrentTariffPlan = currentTariffPlan;
        notifyPropertyChanged(BR.currentTariffPlan);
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

    //region #Callbacks /////////////////////////////////////////////////////////////////////////////
    /**
     * Posts the result of the current tariff plan request to the LiveData.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final Callback<ApiResponseBody<TariffPlan>> mGetCurrentTariffPlanCallback;

    //endregion
    //region #LiveData //////////////////////////////////////////////////////////////////////////////
    private final MutableLiveData<ApiResponse<ApiResponseBody<TariffPlan>>> mCurrentTariffPlanLiveData = new MutableLiveData<>();
    /**
     * One instance, built in the constructor, is kept so that its mLastResponse persists between
     * deliveries for the duplicate check.
     */
    private final Observer<ApiResponse<ApiResponseBody<TariffPlan>>> mCurrentTariffPlanLiveDataObserver;

    //endregion
}
