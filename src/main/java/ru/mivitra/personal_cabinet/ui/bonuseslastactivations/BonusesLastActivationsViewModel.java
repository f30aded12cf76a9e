package ru.mivitra.personal_cabinet.ui.bonuseslastactivations;

import android.content.Context;

import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.repository.Repository;
import ru.mivitra.personal_cabinet.repository.remote.ApiContract;
import ru.mivitra.personal_cabinet.repository.remote.ApiResponse;
import ru.mivitra.personal_cabinet.repository.remote.ApiResponseBody;
import ru.mivitra.personal_cabinet.utils.DatabindingMessage;
import ru.mivitra.personal_cabinet.utils.MessageUtils;
import ru.mivitra.personal_cabinet.utils.NetworkUtils;
import ru.mivitra.personal_cabinet.utils.ObservableViewModel;
import ru.mivitra.personal_cabinet.vo.LoyaltyProgramBonusSpendingEntry;
import ru.mivitra.personal_cabinet.vo.ValueObjects;

/**
 * {@link ViewModel} для UI, в котором показывается список последних действий с бонусами, которые повлияли на баланс за последние 30 дней
 */
public class BonusesLastActivationsViewModel extends ObservableViewModel {

    // Флаг операции обновления данных, который используется для управления видимостью элементов UI:
    // - true, когда запущен запрос
    // - false, когда запрос завершен
    private volatile boolean mRefreshing;
    // True, если во время попытки получить данные с сервера произошла ошибка. При этом нужно показать сообщение об ошибке
    private volatile boolean mErrorGettingData = true;

    // Список последних действий с бонусами, которые повлияли на баланс за последние 30 дней
    private volatile List<LoyaltyProgramBonusSpendingEntry> mEntries;

    // Сообщение для вывода в тосте
    private volatile DatabindingMessage mToastMessage;
    // Сообщение для вывода в снэкбаре
    private volatile DatabindingMessage mSnackbarMessage;
    // Сообщение для вывода в диалоге
    private volatile DatabindingMessage mDialogMessage;

    // Application context. Используется для получения различных ресурсов из файла мультиязычности, а также для передачи в классы, где такой контекст требуется
    private Context mAppContext;
    // Репозиторий. Доступ к данным, включая удаленный и локальный
    private Repository mRepository;

    // Флаг, используемый во время выполнения метода жизненного цикла onResume. Флаг нужен, чтобы определить, первый ли это раз запуска или нет
    // При первом запуске делается полное обновление данных, а при остальных нет
    private boolean mFirstRun = true;

    // LiveData, содержащая данные из сервера
    private final MutableLiveData<ApiResponse<ApiResponseBody<ValueObjects<LoyaltyProgramBonusSpendingEntry>>>> mEntriesLiveData = new MutableLiveData<>();
    // {@link Callback} для последующей подстановки в запрошенный {@link Call}; создается заранее, чтобы не создавать при каждом запросе, а реюзать, поскольку он идентичен для всех запросов
    private final Callback<ApiResponseBody<ValueObjects<LoyaltyProgramBonusSpendingEntry>>> mGetEntriesCallback = new Callback<ApiResponseBody<ValueObjects<LoyaltyProgramBonusSpendingEntry>>>() {

        @Override
        public void onResponse(Call<ApiResponseBody<ValueObjects<LoyaltyProgramBonusSpendingEntry>>> call,
                               Response<ApiResponseBody<ValueObjects<LoyaltyProgramBonusSpendingEntry>>> response)
        {
            // postValue may be called from any thread and delivers the response to the observer on
            // the main thread. Both outcomes go through the same LiveData, so one observer handles
            // success and failure.
            mEntriesLiveData.postValue(new ApiResponse<>(response));
        }

        @Override
        public void onFailure(Call<ApiResponseBody<ValueObjects<LoyaltyProgramBonusSpendingEntry>>> call, Throwable throwable) {
            mEntriesLiveData.postValue(new ApiResponse<>(throwable));
        }
    };

    // Обсервер {@code mEntriesLiveData}
    private final Observer<ApiResponse<ApiResponseBody<ValueObjects<LoyaltyProgramBonusSpendingEntry>>>> mEntriesLiveDataObserver = new Observer<ApiResponse<ApiResponseBody<ValueObjects<LoyaltyProgramBonusSpendingEntry>>>>() {

        // Last HTTP response received by this observer
        private ApiResponse<ApiResponseBody<ValueObjects<LoyaltyProgramBonusSpendingEntry>>> mLastResponse;
        // Result after successful parsing of the response body
        private ValueObjects<LoyaltyProgramBonusSpendingEntry> mResult;

        @Override
        public void onChanged(ApiResponse<ApiResponseBody<ValueObjects<LoyaltyProgramBonusSpendingEntry>>> response) {
            // Если response, в котором пришли данные, идентичен тому, что "обрабатывался" в прошлый раз (`mLastResponse`), то тут уже не делается
            // его парсинг, а просто берется последний полученный результат `mResult` парсинга (если такой вообще был)
            // и повторно устанавливаются уже полученные ранее значения
            if (mLastResponse == response) {
                // LiveData hands its last value again to an observer that becomes active again,
                // for example after the view is recreated. Only the identical object counts as a
                // repeat, so the dialog is not shown a second time. The list is restored from the
                // last successful result, or cleared if there was none. The refreshing and error
                // flags are left as they are.
                if (mResult != null && mResult.getValue() != null) {
                    setEntries(mResult.getValue());
                } else {
                    setEntries(null);
                }
                return;
            }

            // Stored before parsing, so a later redelivery of this object takes the shortcut
            // above, whether parsing succeeds or fails.
            mLastResponse = response;

            final String messageTitle = mAppContext.getString(R.string.mlpc_shared_error);
            final DatabindingMessage unknownErrorMessage = DatabindingMessage.newNetworkConnectionErrorMessage(null);

            if (response == null) {
                // Сообщение для пользователя с данной ошибкой имеет общий вид
                setDialogMessage(unknownErrorMessage);
            } else if (!response.isSuccessful()) {
                // HTTP-статус ответа показывает, что запрос не был выполнен успешно
                final int httpStatusCode = response.getHttpStatusCode();
                // -1 means no HTTP status is available, so the generic message is shown instead of
                // a number.
                if (httpStatusCode == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                    setDialogMessage(unknownErrorMessage);
                } else {
                    // The dialog text is the bare status code, for example "500".
                    setDialogMessage(new DatabindingMessage(messageTitle, Integer.toString(httpStatusCode), 0, false));
                }
            } else {
                ApiResponseBody<ValueObjects<LoyaltyProgramBonusSpendingEntry>> body = response.getBody();
                if (body == null) {
                    setDialogMessage(unknownErrorMessage);
                } else {
                    int bodyCode = body.getCode();
                    if (bodyCode == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                        ValueObjects<LoyaltyProgramBonusSpendingEntry> result = body.getResult();
                        if (result == null) {
                            setDialogMessage(unknownErrorMessage);
                        } else {
                            List<LoyaltyProgramBonusSpendingEntry> entries = result.getValue();
                            if (entries != null) {
                                // Only a SUCCESS body code with a non-null result and a non-null
                                // list counts as success. An empty list is still success.
                                setEntries(entries);
                                setErrorGettingData(false);
                                setRefreshing(false);

                                mResult = result;
                                // Returns early so the shared failure tail below is skipped.
                                return;
                            } else {
                                setDialogMessage(unknownErrorMessage);
                            }
                        }
                    } else {
                        String message = body.getMessage();
                        DatabindingMessage messageByCode = MessageUtils.getMessageByCode(mAppContext, bodyCode, messageTitle, message);
                        if (messageByCode == null) {
                            // Falls back to the generic message when no text is mapped for this
                            // body code.
                            setDialogMessage(unknownErrorMessage);
                        } else {
                            setDialogMessage(messageByCode);
                        }
                    }
                }
            }

            // Every failure branch ends here: the list is cleared, the error flag is set and the
            // spinner is stopped. mResult is dropped so that a redelivery also shows an empty
            // list.
            setEntries(null);
            setErrorGettingData(true);
            setRefreshing(false);

            mResult = null;
        }
    };

    @Override
    protected void onCleared() {
        // Releases the repository reference when the ViewModel is destroyed.
        mRepository = null;
    }

    /**
     * Init {@link LiveData LiveData's} of this {@link ViewModel}
     *
     * @param viewLifecycleOwner The associated view lifecycle owner used to initialize this view model
     */
    public void initLiveData(LifecycleOwner viewLifecycleOwner) {
        // The observer stays attached until the owner is destroyed. Passing the same observer with
        // a different owner while the first is still attached makes LiveData throw.
        mEntriesLiveData.observe(viewLifecycleOwner, mEntriesLiveDataObserver);
    }

    /**
     * Метод жизненного цикла View, вызываемый, когда view (которое ассоциируется с fragment'ом, где происходит это событие), переходит на передний (интерактивный) план
     */
    public void onResume() {
        // Data is loaded only on the first resume. Later resumes keep what is already shown, and
        // reloading happens only through refreshAllData or refreshCurrentAcceptableEntries.
        if (mFirstRun) {
            mFirstRun = false;

            refreshAllData();
        }
    }

    /**
     * Классический метод обновления данных: обновляются данные абсолютно все
     */
    public void refreshAllData() {
        if (!checkNetworkConnectionAndIfNoThenMakeActions()) {
            return;
        }

        // The connection was just checked above, so it is not checked a second time.
        refreshCurrentAcceptableEntries(false);
    }

    /**
     * Обновить список
     *
     * @see #mEntries
     */
    public void refreshCurrentAcceptableEntries(boolean checkNetworkConnection) {
        if (checkNetworkConnection && !checkNetworkConnectionAndIfNoThenMakeActions()) {
            return;
        }

        // The spinner is switched on before the request. It is switched off only by the observer
        // or by the failed connection check.
        setRefreshing(true);

        // Needs setRepository and setAppContext to have been called first. mRepository is null
        // after onCleared.
        Call<ApiResponseBody<ValueObjects<LoyaltyProgramBonusSpendingEntry>>> call = mRepository.getHistoryOfUsingLoyaltyProgramBonusesLast30Days();
        call.enqueue(mGetEntriesCallback);
    }

    /**
     * Если нет интернета, показывает сообщение об этом и возвращает false, иначе сразу возвращает {@code true}
     */
    private boolean checkNetworkConnectionAndIfNoThenMakeActions() {
        // Without a connection no request is made. The error state and dialog are set directly.
        if (!NetworkUtils.isConnectedOrConnecting()) {
            setErrorGettingData(true);
            setRefreshing(false);

            final String messageTitle = mAppContext.getString(R.string.mlpc_shared_error);
            final String messageText = mAppContext.getString(R.string.mlpc_network_no_connection);
            final DatabindingMessage message = new DatabindingMessage(messageTitle, messageText, 0, false);
            setDialogMessage(message);

            return false;
        }

        return true;
    }

    /**
     * Set {@link #mAppContext}
     *
     * @param appContext {@link #mAppContext}
     */
    public void setAppContext(Context appContext) {
        this.mAppContext = appContext;
    }

    /**
     * Set {@link #mRepository}
     *
     * @param repository {@link #mRepository}
     */
    public void setRepository(Repository repository) {
        this.mRepository = repository;
    }

    @Bindable
    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.mRefreshing = refreshing;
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
    public List<LoyaltyProgramBonusSpendingEntry> getEntries() {
        return mEntries;
    }

    public void setEntries(List<LoyaltyProgramBonusSpendingEntry> entries) {
        this.mEntries = entries;
        notifyPropertyChanged(BR.entries);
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
        mDialogMessage = dialogMessage;
        notifyPropertyChanged(BR.dialogMessage);
    }
}
