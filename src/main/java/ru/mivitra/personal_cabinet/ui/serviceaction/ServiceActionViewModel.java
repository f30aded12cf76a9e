/*
 * Runs connect and disconnect requests for a single service and exposes their progress and results
 * as bindable properties. The fragment must first call setAppContext, setNavigationController,
 * setRepository, setService and setServiceType. A button handler asks the navigation controller to
 * open a yes/no dialog set up with a local broadcast action and the service id. The receiver
 * registered in the constructor filters on those same actions, matches the id and calls
 * activateService or deactivateService. Those methods check the network, set an in-progress flag
 * and enqueue a repository call. The matching Retrofit callback turns the outcome into a dialog
 * message, announces success with another local broadcast and clears the flag.
 */
package ru.mivitra.personal_cabinet.ui.serviceaction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.databinding.Bindable;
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
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.utils.Constants;
import ru.mivitra.personal_cabinet.utils.DatabindingMessage;
import ru.mivitra.personal_cabinet.utils.MessageUtils;
import ru.mivitra.personal_cabinet.utils.NetworkUtils;
import ru.mivitra.personal_cabinet.utils.ObservableViewModel;
import ru.mivitra.personal_cabinet.vo.Service;

/**
 * View model для {@link ServiceActionFragment}.
 */
public class ServiceActionViewModel extends ObservableViewModel {
    private static final String TAG = ServiceActionViewModel.class.getSimpleName();

    /**
     * Контекст приложения.
     */
    private Context context;

    /**
     * Обьект для работы с api.
     */
    private Repository mRepository;

    /**
     * Обьект для работы с навигацией.
     */
    private NavigationController mNavigationController;

    /**
     * Услуга, с которой идет работа во фрагменте.
     */
    private Service mService;

    /**
     * Тип действия по услуге.
     */
    private int mServiceType;

    // region bindable
    /**
     * Флаг, который указывает, что услуга была активирована.
     */
    private volatile boolean mServiceActivated;

    /**
     * Флаг, который указывает, что услуга была деактивирована.
     */
    private volatile boolean mServiceDeactivated;

    /**
     * Флаг, который указывает, что идет выполнение запроса активации услуги.
     */
    private volatile boolean mActivateServiceIsExecuted;

    /**
     * Флаг, который указывает, что идет выполнение запроса деактивации услуги.
     */
    private volatile boolean mDeactivateServiceIsExecuted;

    /**
     * Сообщение Toast.
     */
    private volatile DatabindingMessage mToastMessage;

    /**
     * Сообщение Snackbar.
     */
    private volatile DatabindingMessage mSnackbarMessage;

    /**
     * Сообщение для диалога.
     */
    private volatile DatabindingMessage mDialogMessage;
    // endregion

    // region коллбэки
    private final Callback<ApiResponseBody> mActivateServiceCallback;
    /**
     * Both callbacks are final and built once in the constructor, so every request from this
     * instance reuses the same handler. They read context and mService when the response arrives,
     * not when the request is enqueued.
     */
    private final Callback<ApiResponseBody> mDeactivateServiceCallback;
    // endregion

    // region broadcast обработчики
    /**
     * Локальные broadcast обработчики.
     */
    private BroadcastReceiver mChangeServiceBroadcastReceiver = new BroadcastReceiver() {
        // Reads mService, so setService must have been called before a matching broadcast arrives.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Constants.Service.ACTION_SERVICE_ACTIVATE.equals(action) ||
                    Constants.Service.ACTION_SERVICE_DEACTIVATE.equals(action)) {
                // id услуги (хранится в строке)
                String serviceId = intent.getStringExtra(Constants.Service.EXTRA_ID);

                if (TextUtils.isEmpty(serviceId)) {
                    // id услуги не найден - уходим
                    return;
                }

                // The ids are compared as strings. For example, getId() 42 becomes "42" and
                // matches an extra of "42" but not "042".
                if (serviceId.equals(Integer.toString(mService.getId()))) {
                    // услуга найдена - вызываем действие по активации или деактивации

                    if (Constants.Service.ACTION_SERVICE_ACTIVATE.equals(action)) {
                        // Passing true makes activateService check the network first, so an
                        // offline user gets a no-connection dialog instead of a failed request.
                        activateService(true);
                    } else if (Constants.Service.ACTION_SERVICE_DEACTIVATE.equals(action)) {
                        deactivateService(true);
                    }
                }
            }
        }
    };
    // endregion

    public ServiceActionViewModel() {
        super();

        // подключаем broadcast обработчики
        IntentFilter broadcastReceiverIntentFilter = new IntentFilter();
        broadcastReceiverIntentFilter.addAction(Constants.Service.ACTION_SERVICE_ACTIVATE);
        broadcastReceiverIntentFilter.addAction(Constants.Service.ACTION_SERVICE_DEACTIVATE);
        // The receiver is registered on the app context from Injector, not on the context from
        // setAppContext, so registering does not depend on the setters. The anonymous receiver
        // holds a reference to this view model, and LocalBroadcastManager keeps the receiver until
        // onCleared unregisters it.
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).registerReceiver(mChangeServiceBroadcastReceiver, broadcastReceiverIntentFilter);

        // region коллбэки

        /*
          Callback для запроса активации услуги.
         */
        mActivateServiceCallback = new Callback<ApiResponseBody>() {
            @Override
            public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                // The generic error text and its network-connection message are built up front
                // because three failure branches share them.
                ApiResponse<ApiResponseBody> apiResponse = new ApiResponse<>(response);
                String unknownErrorMessage = context.getString(R.string.mlpc_fragment_service_action_activate_error_default);
                DatabindingMessage unknownErrorDatabindingMessage = DatabindingMessage.newNetworkConnectionErrorMessage(unknownErrorMessage);

                if (!apiResponse.isSuccessful()) {
                    // response не успешный
                    if (apiResponse.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                        setDialogMessage(unknownErrorDatabindingMessage);
                    } else {
                        setDialogMessage(new DatabindingMessage(unknownErrorMessage, Integer.toString(apiResponse.getHttpStatusCode()), 0, false));
                    }
                } else {
                    // response успешный

                    ApiResponseBody body = apiResponse.getBody();
                    if (body == null) {
                        // body нет

                        setDialogMessage(unknownErrorDatabindingMessage);
                    } else {
                        // body есть

                        int bodyCode = body.getCode();
                        // For a non-success body code, MessageUtils maps the code, given the
                        // fallback text and the server's message. When it returns null, the
                        // generic network-connection message is used instead.
                        if (bodyCode != ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                            // запрос обработан не успешно

                            String bodyMessage = body.getMessage();
                            DatabindingMessage databindingError =
                                    MessageUtils.getMessageByCode(context, bodyCode, unknownErrorMessage, bodyMessage);
                            if (databindingError == null) {
                                setDialogMessage(unknownErrorDatabindingMessage);
                            } else {
                                setDialogMessage(databindingError);
                            }
                        } else {
                            // успешное выполнение запроса

                            // сбрасываем флаг выполнения запроса
                            setActivateServiceIsExecuted(false);
                            // устанавливаем флаг активации услуги
                            setServiceActivated(true);

                            // отправляем локальный broadcast
                            Intent actionIntent = new Intent(Constants.Service.ACTION_SERVICE_ACTIVATED);
                            // The id goes out as a string under the same extra key the request
                            // broadcasts use, so any receiver of ACTION_SERVICE_ACTIVATED can
                            // compare it the same way.
                            actionIntent.putExtra(Constants.Service.EXTRA_ID, Integer.toString(mService.getId()));
                            LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).sendBroadcast(actionIntent);

                            // формируем сообщение об успешной активации услуги
                            String serviceName = mService.getName();
                            String message;
                            // A missing name picks the variant of the success text that has no
                            // name placeholder.
                            if (TextUtils.isEmpty(serviceName)) {
                                message = context.getString(R.string.mlpc_fragment_service_action_activate_successfully_no_name);
                            } else {
                                message = context.getString(R.string.mlpc_fragment_service_action_activate_successfully, serviceName);
                            }

                            // The success result has an empty title and only the message text.
                            setDialogMessage(new DatabindingMessage("", message, 0, false));
                        }
                    }
                }
                // The flag is cleared on every onResponse path, so the next tap on the button is
                // accepted again. On success it has already been cleared above.
                setActivateServiceIsExecuted(false);
            }

            @Override
            public void onFailure(Call<ApiResponseBody> call, Throwable t) {
                // ошибка выполнения запроса

                String unknownErrorMessage = context.getString(R.string.mlpc_fragment_service_action_activate_error_default);
                // onFailure runs when Retrofit gets no usable response, for example on an I/O
                // error. The user sees the generic text with an empty title, not the
                // network-connection variant.
                setDialogMessage(new DatabindingMessage("", unknownErrorMessage, 0, false));

                setActivateServiceIsExecuted(false);
            }
        };

        /*
          Callback для запроса деактивации услуги.
         */
        mDeactivateServiceCallback = new Callback<ApiResponseBody>() {
            // Works exactly like the activation callback, but uses the deactivation strings,
            // setServiceDeactivated and ACTION_SERVICE_DEACTIVATED.
            @Override
            public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                ApiResponse<ApiResponseBody> apiResponse = new ApiResponse<>(response);
                String unknownErrorMessage = context.getString(R.string.mlpc_fragment_service_action_deactivate_error_default);
                DatabindingMessage unknownErrorDatabindingMessage = DatabindingMessage.newNetworkConnectionErrorMessage(unknownErrorMessage);

                if (!apiResponse.isSuccessful()) {
                    // response не успешный
                    if (apiResponse.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                        setDialogMessage(unknownErrorDatabindingMessage);
                    } else {
                        // Same mapping as for activation: status 404 would show the generic
                        // deactivation error as the title and "404" as the message.
                        setDialogMessage(new DatabindingMessage(unknownErrorMessage, Integer.toString(apiResponse.getHttpStatusCode()), 0, false));
                    }
                } else {
                    // response успешный

                    ApiResponseBody body = apiResponse.getBody();
                    if (body == null) {
                        // body нет

                        setDialogMessage(unknownErrorDatabindingMessage);
                    } else {
                        // body есть

                        int bodyCode = body.getCode();
                        if (bodyCode != ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                            // запрос обработан не успешно

                            String bodyMessage = body.getMessage();
                            DatabindingMessage databindingError =
                                    MessageUtils.getMessageByCode(context, bodyCode, unknownErrorMessage, bodyMessage);
                            if (databindingError == null) {
                                setDialogMessage(unknownErrorDatabindingMessage);
                            } else {
                                setDialogMessage(databindingError);
                            }
                        } else {
                            // сбрасываем флаг выполнения запроса
                            setDeactivateServiceIsExecuted(false);
                            // устанавливаем флаг деактивации услуги
                            setServiceDeactivated(true);

                            // отправляем локальный broadcast
                            Intent actionIntent = new Intent(Constants.Service.ACTION_SERVICE_DEACTIVATED);
                            // Announces the deactivated id as a string under the shared extra key.
                            actionIntent.putExtra(Constants.Service.EXTRA_ID, Integer.toString(mService.getId()));
                            LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).sendBroadcast(actionIntent);

                            // формируем сообщение об успешной деактивации услуги
                            String serviceName = mService.getName();
                            String message;
                            if (TextUtils.isEmpty(serviceName)) {
                                message = context.getString(R.string.mlpc_fragment_service_action_deactivate_successfully_no_name);
                            } else {
                                message = context.getString(R.string.mlpc_fragment_service_action_deactivate_successfully, serviceName);
                            }

                            setDialogMessage(new DatabindingMessage("", message, 0, false));
                        }
                    }
                }
                // Clears the in-progress flag for every outcome, so a new deactivation request can
                // start.
                setDeactivateServiceIsExecuted(false);
            }

            @Override
            public void onFailure(Call<ApiResponseBody> call, Throwable t) {
                // ошибка выполнения запроса

                String unknownErrorMessage = context.getString(R.string.mlpc_fragment_service_action_deactivate_error_default);
                // No response was obtained, so only the generic deactivation error is shown.
                setDialogMessage(new DatabindingMessage("", unknownErrorMessage, 0, false));

                setDeactivateServiceIsExecuted(false);
            }
        };
        // endregion
    }

    @Override
    protected void onCleared() {
        // отключаем broadcast обработчики
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).unregisterReceiver(mChangeServiceBroadcastReceiver);

        // Drops the references to the controller and repository that the fragment injected.
        mNavigationController = null;
        mRepository = null;
    }

    /**
     * Обработка ссылки на интернет-ресурс с доп. информацией.
     */
    public void processLink() {
        // An empty or null link gives an error dialog built from resource ids. Otherwise the
        // navigation controller tries to open the link, and if it cannot, the link text is shown
        // in a dialog so the user still sees the address.
        String link = mService.getLink();
        if (TextUtils.isEmpty(link)) {
            setDialogMessage(new DatabindingMessage(R.string.mlpc_shared_error,
                    R.string.mlpc_fragment_service_action_more_about_failure, 0, false));
        } else {
            // отрабатываем переход по ссылке
            boolean linkHandled = mNavigationController.handleHttpUrl(link);
            if (!linkHandled) {
                // перейти не удалось - показываем ссылку юзеру

                setDialogMessage(new DatabindingMessage("", link, 0, false));
            }
        }
    }

    /**
     * Обработчик клика на кнопку подключения услуги. Открываем YesNoDialog для
     * подтверждения действия юзером.
     */
    public void requestActivateService() {
        // While an activation request is running, another tap does nothing, not even the
        // confirmation dialog.
        if (isActivateServiceIsExecuted()) {
            return;
        }

        Service service = mService;
        String textMessage = "";
        if (TextUtils.isEmpty(service.getName())) {
            textMessage = context.getString(R.string.mlpc_fragment_service_action_activate_confirm_body_no_name);
        } else {
            textMessage = context.getString(R.string.mlpc_fragment_service_action_activate_confirm_body, service.getName());
        }

        // The dialog gets the same action and extra key that the constructor's receiver filters on
        // and reads. A matching broadcast with this id string therefore leads to
        // activateService(true).
        mNavigationController.openYesNoDialogWithLocalBroadcastReceiverLogic(
                context.getString(R.string.mlpc_shared_action_confirm),
                textMessage,
                Constants.Service.ACTION_SERVICE_ACTIVATE,
                Constants.Service.EXTRA_ID,
                Integer.toString(service.getId()));
    }

    /**
     * Обработчик клика на кнопку отключения услуги. Открываем YesNoDialog для
     * подтверждения действия юзером.
     */
    public void requestDeactivateService() {
        // Same guard for deactivation: no dialog opens while the previous request is running.
        if (isDeactivateServiceIsExecuted()) {
            return;
        }

        Service service = mService;
        String textMessage = "";
        if (TextUtils.isEmpty(service.getName())) {
            textMessage = context.getString(R.string.mlpc_fragment_service_action_deactivate_confirm_body_no_name);
        } else {
            textMessage = context.getString(R.string.mlpc_fragment_service_action_deactivate_confirm_body, service.getName());
        }

        // Uses ACTION_SERVICE_DEACTIVATE, so a matching broadcast with this id leads to
        // deactivateService(true).
        mNavigationController.openYesNoDialogWithLocalBroadcastReceiverLogic(
                context.getString(R.string.mlpc_shared_action_confirm),
                textMessage,
                Constants.Service.ACTION_SERVICE_DEACTIVATE,
                Constants.Service.EXTRA_ID,
                Integer.toString(service.getId()));
    }

    /**
     * Активация услуги.
     */
    public void activateService(boolean needToCheckConnection) {
        // The guard stops a duplicate call from enqueuing a second request while the first is
        // still running.
        if (isActivateServiceIsExecuted()) {
            return;
        }

        // With false, the network check is skipped. With true and no connection, the check has
        // already shown a dialog, the flag stays false and no request is made. The flag is set
        // before enqueue, so a repeat call before the response returns at the guard above.
        if (!needToCheckConnection || checkNetworkConnectionAndIfNoThenMakeActions()) {
            // запросим подключение услуги
            setActivateServiceIsExecuted(true);
            mRepository.activateService(mService.getId()).enqueue(mActivateServiceCallback);
        }
    }

    /**
     * Деактивация услуги.
     */
    public void deactivateService(boolean needToCheckConnection) {
        if (isDeactivateServiceIsExecuted()) {
            return;
        }

        // Same flow as activation: optional network check, then the flag is set before the
        // repository call is enqueued.
        if (!needToCheckConnection || checkNetworkConnectionAndIfNoThenMakeActions()) {
            // попросим отключить услугу
            setDeactivateServiceIsExecuted(true);
            mRepository.deactivateService(mService.getId()).enqueue(mDeactivateServiceCallback);
        }
    }

    /**
     * Проверка наличия подключения к интернету.
     *
     * @return true - подключение есть, иначе false
     */
    private boolean checkNetworkConnectionAndIfNoThenMakeActions() {
        // When NetworkUtils reports no connection, a dialog with the shared error title is shown
        // and false tells the caller not to send anything.
        if (!NetworkUtils.isConnectedOrConnecting()) {
            String title = context.getString(R.string.mlpc_shared_error);
            String message = context.getString(R.string.mlpc_network_no_connection);
            setDialogMessage(new DatabindingMessage(title, message, 0, false));

            return false;
        }

        return true;
    }

    /**
     * Показывать ли кнопку для подключения услуги.
     */
    public boolean isActivateAction() {
        // Exactly one of isActivateAction and isDeactivateAction is true for the four types
        // accepted by the fragment. For example, TYPE_AVAILABLE_FEE_TRUE shows the connect button,
        // while TYPE_MY_FEE_FALSE shows the disconnect button.
        return mServiceType == Constants.Service.TYPE_AVAILABLE_FEE_TRUE ||
                mServiceType == Constants.Service.TYPE_AVAILABLE_FEE_FALSE;
    }

    /**
     * Показывать ли кнопку отключения услуги.
     */
    public boolean isDeactivateAction() {
        // The two "my" types select the disconnect button; the two "available" types belong to
        // isActivateAction.
        return mServiceType == Constants.Service.TYPE_MY_FEE_TRUE ||
                mServiceType == Constants.Service.TYPE_MY_FEE_FALSE;
    }

    // region Getters/Setters
    public void setAppContext(Context appContext) {
        // The plain setters below only store values and notify nothing, so they must be called
        // before the layout binds and before any request method runs.
        this.context = appContext;
    }

    public void setNavigationController(NavigationController navigationController) {
        this.mNavigationController = navigationController;
    }

    public NavigationController getNavigationController() {
        return mNavigationController;
    }

    public void setRepository(Repository repository) {
        this.mRepository = repository;
    }

    public Service getService() {
        return mService;
    }

    public void setService(Service service) {
        this.mService = service;
    }

    public int getServiceType() {
        return mServiceType;
    }

    public void setServiceType(int serviceType) {
        this.mServiceType = serviceType;
    }

    @Bindable
    public boolean isActivateServiceIsExecuted() {
        return mActivateServiceIsExecuted;
    }

    public void setActivateServiceIsExecuted(boolean activateServiceIsExecuted) {
        this.mActivateServiceIsExecuted = activateServiceIsExecuted;
        notifyPropertyChanged(BR.activateServiceIsExecuted);
    }

    @Bindable
    public boolean isDeactivateServiceIsExecuted() {
        return mDeactivateServiceIsExecuted;
    }

    /**
     * Cleared by the deactivation callback after every response or failure.
     */
    public void setDeactivateServiceIsExecuted(boolean deactivateServiceIsExecuted) {
        this.mDeactivateServiceIsExecuted = deactivateServiceIsExecuted;
        notifyPropertyChanged(BR.deactivateServiceIsExecuted);
    }

    @Bindable
    public boolean isServiceActivated() {
        return mServiceActivated;
    }

    /**
     * Set to true only on a successful activation response with a SUCCESS body code.
     */
    public void setServiceActivated(boolean serviceActivated) {
        this.mServiceActivated = serviceActivated;
        notifyPropertyChanged(BR.serviceActivated);
    }

    @Bindable
    public boolean isServiceDeactivated() {
        return mServiceDeactivated;
    }

    /**
     * Set to true only on a successful deactivation response.
     */
    public void setServiceDeactivated(boolean serviceDeactivated) {
        this.mServiceDeactivated = serviceDeactivated;
        notifyPropertyChanged(BR.serviceDeactivated);
    }

    @Bindable
    public DatabindingMessage getToastMessage() {
        return mToastMessage;
    }

    /**
     * Bindable like the dialog message, but no path in this class sets it.
     */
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

    /**
     * Every error, success and link message in this class goes through this setter, and each call
     * replaces the previous message.
     */
    public void setDialogMessage(DatabindingMessage dialogMessage) {
        this.mDialogMessage = dialogMessage;
        notifyPropertyChanged(BR.dialogMessage);
    }
    // endregion
}
