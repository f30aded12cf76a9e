/*
 * Loads the subscriber's loyalty-program bonuses and exposes bindable state to the layout: a
 * refreshing flag, the formatted bonus string, and toast, snackbar and dialog messages. The
 * fragment must call setAppContext, setRepository and initLiveData before onResume. onResume
 * triggers refreshAllData, which checks the network and enqueues the repository call. The Retrofit
 * callback posts the response to mBonusesLiveData, and the observer turns it into either a bonus
 * string or a dialog message. A package-activated local broadcast clears the bonuses and marks the
 * data stale, so the next onResume reloads it.
 */
package ru.mivitra.personal_cabinet.ui.bonuses;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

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
import ru.mivitra.personal_cabinet.utils.LocalTextUtils;
import ru.mivitra.personal_cabinet.utils.MessageUtils;
import ru.mivitra.personal_cabinet.utils.NetworkUtils;
import ru.mivitra.personal_cabinet.utils.ObservableViewModel;
import ru.mivitra.personal_cabinet.vo.LoyaltyProgramBonuses;

public class BonusesViewModel extends ObservableViewModel {

    /*---------------------------------------------------------------------
     * Private constants and constant variables                           -
     *--------------------------------------------------------------------*/

    private static final String TAG = BonusesViewModel.class.getSimpleName();

    /*---------------------------------------------------------------------
     * Instance fields                                                    -
     *--------------------------------------------------------------------*/

    private Context mAppContext;

    /**
     * Set by the fragment and set to null in onCleared. refreshLoyaltyProgramBonuses dereferences
     * it, so it must be set before any refresh.
     */
    private Repository mRepository;

    private volatile boolean mRefreshing;
    private volatile String mBonuses;
    private volatile DatabindingMessage mToastMessage;
    private volatile DatabindingMessage mSnackbarMessage;
    private volatile DatabindingMessage mDialogMessage;

    /**
     * Признак первого запуска: в onResume() данные загружаются в первый раз.
     */
    private boolean mFirstRun = true;

    /**
     * Признак того, что данные надо обновить при следующем вызове onResume().
     */

    private volatile boolean mNeedInvalidate = true;


    /**
     * Holds the latest wrapped response. The callback writes it with postValue, so the observer
     * always handles it on the main thread.
     */
    private final MutableLiveData<ApiResponse<ApiResponseBody<LoyaltyProgramBonuses>>> mBonusesLiveData = new MutableLiveData<>();

    /**
     * При активации пакета сбрасывает бонусы и помечает данные
     * как требующие обновления в onResume().
     */
    private BroadcastReceiver mNeedInvalidateBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only marks the data stale; the reload happens in the next onResume, not here.
            mNeedInvalidate = true;
            // Clears the shown value right away, so an outdated bonus count is not displayed until
            // the reload finishes.
            setBonuses(null);
        }

    };

    private final Observer<ApiResponse<ApiResponseBody<LoyaltyProgramBonuses>>> mBonusesLiveDataObserver = new Observer<ApiResponse<ApiResponseBody<LoyaltyProgramBonuses>>>() {
        // mLastResponse and mResult persist across deliveries. LiveData redelivers the same object
        // when the owner becomes active again, and the identity check below detects that case.
        private ApiResponse<ApiResponseBody<LoyaltyProgramBonuses>> mLastResponse;
        private LoyaltyProgramBonuses mResult;

        @Override
        public void onChanged(@Nullable ApiResponse<ApiResponseBody<LoyaltyProgramBonuses>> response) {

            // повторная доставка того же ответа: показываем сохраненный результат без сообщений об ошибке
            if (mLastResponse == response) {
                // On redelivery only the cached result is reformatted. The dialog message is left
                // alone, so an earlier error is not raised again.
                if (mResult != null && mResult.getValue() != null) {
                    try {
                        // For example, a value of "1500" parses to 1500.0f before formatting; a
                        // non-numeric string throws, which is logged and leaves the bonuses empty.
                        setBonuses(LocalTextUtils.getPrettyStringFromNumber(Float.parseFloat(mResult.getValue())));
                    } catch (Exception e) {
                        Log.e(TAG, e.toString(), e);
                        setBonuses(null);
                    }
                } else {
                    setBonuses(null);
                }
                return;
            }

            mLastResponse = response;

            // Error title used by all failure branches; the network-connection message built from
            // it is the fallback whenever nothing more specific applies.
            String errorMessage = mAppContext.getString(R.string.mlpc_shared_error);
            DatabindingMessage networkConnectionErrorMessage = DatabindingMessage.newNetworkConnectionErrorMessage(errorMessage);
            if (response == null) {
                setDialogMessage(networkConnectionErrorMessage);
            } else if (!response.isSuccessful()) {
                // A status equal to HTTP_STATUS_CODE_DEFAULT is treated as a connection failure.
                // Any other status, say 500, is shown as the dialog body "500".
                if (response.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                    setDialogMessage(networkConnectionErrorMessage);
                } else {
                    setDialogMessage(new DatabindingMessage(errorMessage,
                            Integer.toString(response.getHttpStatusCode()),
                            0,
                            false));
                }
            } else {
                ApiResponseBody<LoyaltyProgramBonuses> bonusesContainer = response.getBody();
                if (bonusesContainer == null) {
                    setDialogMessage(networkConnectionErrorMessage);
                } else {
                    // This is the API-level code inside the body, separate from the HTTP status
                    // checked above.
                    int code = bonusesContainer.getCode();
                    if (code == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                        LoyaltyProgramBonuses bonuses = bonusesContainer.getResult();
                        if (bonuses == null || bonuses.getValue() == null) {
                            setDialogMessage(networkConnectionErrorMessage);
                        } else {
                            try {
                                setBonuses(LocalTextUtils.getPrettyStringFromNumber(Float.parseFloat(bonuses.getValue())));
                                // On success the method returns early, skipping the reset at the
                                // end, and caches the result for later redeliveries.
                                setRefreshing(false);
                                mResult = bonuses;
                                return;
                            } catch (Exception e) {
                                Log.e(TAG, e.toString(), e);
                                setDialogMessage(networkConnectionErrorMessage);
                            }
                        }
                    } else {
                        String errorMessageFromApi = bonusesContainer.getMessage();

                        int notRegisteredInIBSCode = ApiContract.ResponseBodyCode.SUBSCRIBER_IS_NOT_REGISTERED_IN_IBS.getCode();
                        if (code == notRegisteredInIBSCode) {
                            // For an unregistered subscriber the title is replaced before
                            // MessageUtils builds the message from the code and the server's own
                            // text.
                            errorMessage = mAppContext.getString(R.string.mlpc_fragment_not_registered_in_ibs);
                        }

                        DatabindingMessage databindingMessage = MessageUtils.getMessageByCode(mAppContext, code, errorMessage, errorMessageFromApi);
                        // When MessageUtils has no message for this code, the generic connection
                        // error is shown instead.
                        if (databindingMessage == null) {
                            setDialogMessage(networkConnectionErrorMessage);
                        } else {
                            setDialogMessage(databindingMessage);
                        }
                    }
                }
            }

            // Every failure branch ends here: the bonuses are cleared, the spinner stops, and the
            // cache is dropped so a redelivery shows nothing.
            setBonuses(null);
            setRefreshing(false);
            mResult = null;
        }
    };

    /**
     * Коллбэк получения бонусов.
     */
    private final Callback<ApiResponseBody<LoyaltyProgramBonuses>> mGetBonusesCallback = new Callback<ApiResponseBody<LoyaltyProgramBonuses>>() {

        @Override
        public void onResponse(Call<ApiResponseBody<LoyaltyProgramBonuses>> call, Response<ApiResponseBody<LoyaltyProgramBonuses>> response) {
            // Both callbacks wrap their outcome in ApiResponse; the observer clears the refreshing
            // flag again when it handles the value.
            mBonusesLiveData.postValue(new ApiResponse<>(response));
            setRefreshing(false);
        }

        @Override
        public void onFailure(Call<ApiResponseBody<LoyaltyProgramBonuses>> call, Throwable throwable) {
            // A transport failure is wrapped from the Throwable, so the observer sees it as an
            // unsuccessful ApiResponse.
            mBonusesLiveData.postValue(new ApiResponse<>(throwable));
            setRefreshing(false);
        }
    };

    /*---------------------------------------------------------------------
     * Constructors                                                       -
     *--------------------------------------------------------------------*/

    public BonusesViewModel() {
        //регистрация ресиверов
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext())
                .registerReceiver(mNeedInvalidateBroadcastReceiver,
                        new IntentFilter(Constants.Package.ACTION_PACKAGE_ACTIVATED));
    }

    /*---------------------------------------------------------------------
     * Public methods                                                     -
     *--------------------------------------------------------------------*/

    @Override
    protected void onCleared() {
        //анрегистрация ресиверов
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext())
                .unregisterReceiver(mNeedInvalidateBroadcastReceiver);
        // Unregisters the receiver that the constructor registered with the same application
        // context, so it is not left attached after the view model is cleared.
        mRepository = null;

    }

    /**
     * Подписывает на лайв дату бонусов; на входе обычно передается
     * фрагмент, который отображает данные вью-модели.
     */
    public void initLiveData(LifecycleOwner lifecycleOwner) {
        // LiveData removes this observer by itself when the owner is destroyed.
        mBonusesLiveData.observe(lifecycleOwner, mBonusesLiveDataObserver);
    }

    /**
     * Вызывается из фрагмента; обновляет данные при первом запуске
     * или если они были помечены как требующие обновления.
     */
    public void onResume() {
        // Both flags are cleared before the refresh, so later resumes do not send another request
        // until the broadcast marks the data stale again.
        if (mFirstRun || mNeedInvalidate) {
            mFirstRun = false;
            mNeedInvalidate = false;
            refreshAllData();
        }
    }

    /**
     * Проверяет наличие сети и запрашивает бонусы программы лояльности.
     */
    public void refreshAllData() {
        // When there is no connection the check has already stopped the spinner and set a dialog,
        // so this method just returns.
        if (!checkNetworkConnectionAndIfNoThenMakeActions()) {
            return;
        }

        // Passes false because the connection was checked on the line above.
        refreshLoyaltyProgramBonuses(false);
    }

    public void refreshLoyaltyProgramBonuses(boolean checkNetworkConnection) {

        if (checkNetworkConnection) {
            if (!checkNetworkConnectionAndIfNoThenMakeActions()) {
                return;
            }
        }

        // The spinner is turned on before enqueueing, and both callback paths turn it off.
        setRefreshing(true);
        mRepository.getLoyaltyProgramBonuses().enqueue(mGetBonusesCallback);
    }

    private boolean checkNetworkConnectionAndIfNoThenMakeActions() {
        // When there is no connection, this sets an error dialog and returns false.
        if (!NetworkUtils.isConnectedOrConnecting()) {
            setRefreshing(false);

            String messageTitle = mAppContext.getString(R.string.mlpc_shared_error);
            String messageBody = mAppContext.getString(R.string.mlpc_network_no_connection);
            setDialogMessage(new DatabindingMessage(messageTitle, messageBody, 0, false));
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

    @Bindable
    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        // The BR id tells data binding which getter to read again; the same pattern is used for
        // every setter below.
        notifyPropertyChanged(BR.refreshing);
    }

    @Bindable
    public String getBonuses() {
        return mBonuses;
    }

    public void setBonuses(String bonuses) {
        // A null value means there is no bonus count to show; it is set on failures and when the
        // broadcast marks the data stale.
        mBonuses = bonuses;
        notifyPropertyChanged(BR.bonuses);
    }

    /**
     * Сюда вставляем то, что показываем ВЫПЛЫВАЮЩИМСЯ ТОСТОМ —
     * появляется на короткое время, потом исчезает и так далее.
     */
    @Bindable
    public DatabindingMessage getToastMessage() {
        return mToastMessage;
    }

    public void setToastMessage(DatabindingMessage toastMessage) {
        mToastMessage = toastMessage;
        notifyPropertyChanged(BR.toastMessage);
    }

    /**
     * Сюда вставляем то, что показываем ВЫПЛЫВАЮЩИМСЯ СНАКБАРОМ —
     * появляется на короткое время, потом исчезает и так далее.
     */
    @Bindable
    public DatabindingMessage getSnackbarMessage() {
        return mSnackbarMessage;
    }

    public void setSnackbarMessage(DatabindingMessage snackbarMessage) {
        mSnackbarMessage = snackbarMessage;
        notifyPropertyChanged(BR.snackbarMessage);
    }

    /**
     * Сюда вставляем то, что показываем ДИАЛОГОМ.
     */
    @Bindable
    public DatabindingMessage getDialogMessage() {
        return mDialogMessage;
    }

    public void setDialogMessage(DatabindingMessage dialogMessage) {
        // This model only ever writes the dialog message; its toast and snackbar setters are not
        // called within this class.
        this.mDialogMessage = dialogMessage;
        notifyPropertyChanged(BR.dialogMessage);
    }
}
