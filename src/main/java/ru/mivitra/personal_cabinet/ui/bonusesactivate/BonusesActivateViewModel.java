/*
 * Runs activation of a bonus package for a phone number through a confirm, request and result
 * cycle, and exposes its state to data binding. requestActivate saves the number and opens a
 * yes/no dialog set to broadcast ACTION_PACKAGE_ACTIVATE with the package id. The receiver
 * registered in the constructor catches that broadcast and calls activatePackage. That method
 * checks the network, marks the request busy and enqueues the repository call, and
 * mActivateCallback turns the outcome into a dialog message. On success it also broadcasts
 * ACTION_PACKAGE_ACTIVATED. setAppContext, setNavigationController, setRepository and setPackage
 * must all be called before requestActivate.
 */
package ru.mivitra.personal_cabinet.ui.bonusesactivate;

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
import ru.mivitra.personal_cabinet.vo.Package;

public class BonusesActivateViewModel extends ObservableViewModel {

    private final static String TAG = BonusesActivateViewModel.class.getSimpleName();

    private Context context;

    private NavigationController mNavigationController;

    private Repository mRepository;
    private Package mPackage;
    /**
     * Holds the number between requestActivate and the confirmed activatePackage call, because the
     * broadcast carries only the package id. It may be null.
     */
    volatile String mNumberToActivate;

    /**
     * Busy flag that stops requestActivate and activatePackage from starting a second request
     * while one is running. Every callback path clears it.
     */
    private volatile boolean mActivateIsExecuted;

    /**
     * Every registered instance hears the same action, so only broadcasts whose id string equals
     * this package's id are acted on. For example, extra "42" is acted on only when
     * mPackage.getId() is 42. A missing or empty id is ignored.
     */
    private BroadcastReceiver mActivateBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String actionFromIntent = intent.getAction();

            String packageIdStr = intent.getStringExtra(Constants.Package.EXTRA_ID);

            if (TextUtils.isEmpty(packageIdStr)) return;

            if (packageIdStr.equals(Integer.toString(mPackage.getId()))) {

                // The network is checked on this path before the request is sent.
                activatePackage(true);

            }

        }

    };

    private volatile boolean mActivated;
    /**
     * Message holders the view reads through the bindable getters. Each setter fires its own
     * property change.
     */
    private volatile DatabindingMessage mToastMessage;
    private volatile DatabindingMessage mSnackbarMessage;
    private volatile DatabindingMessage mDialogMessage;

    public BonusesActivateViewModel() {

        // Registered with the application context and removed in onCleared, so the receiver lives
        // exactly as long as this view model.
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).registerReceiver(mActivateBroadcastReceiver,
                new IntentFilter(Constants.Package.ACTION_PACKAGE_ACTIVATE));

    }

    @Override
    protected void onCleared() {

        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).unregisterReceiver(mActivateBroadcastReceiver);

        // Drops these references once the view model is cleared.
        mNavigationController = null;
        mRepository = null;

    }

    /**
     * Ignored while a request is running. The dialog receives the action, the extra key and the id
     * string, so confirming it broadcasts back to mActivateBroadcastReceiver.
     */
    public void requestActivate(CharSequence phoneNumberToActivate) {

        if (isActivateIsExecuted()) {

            return;

        }

        mNumberToActivate = phoneNumberToActivate == null ? null : phoneNumberToActivate.toString();

        String confirmationMessage = context.getString(R.string.mlpc_fragment_bonuses_activation_confirm_body);

        mNavigationController.openYesNoDialogWithLocalBroadcastReceiverLogic(
                context.getString(R.string.mlpc_shared_action_confirm),
                confirmationMessage,
                Constants.Package.ACTION_PACKAGE_ACTIVATE,
                Constants.Package.EXTRA_ID,
                Integer.toString(mPackage.getId()));

    }

    /**
     * Also public, so it can be called directly; passing false skips the connectivity check.
     */
    public void activatePackage(boolean checkNetworkConnection) {

        if (isActivateIsExecuted()) {

            return;

        }

        if (checkNetworkConnection) {

            if (!checkNetworkConnectionAndIfNoThenMakeActions()) {

                return;

            }

        }

        // The flag is set before enqueueing, so a repeated broadcast or tap returns early at the
        // check above.
        setActivateIsExecuted(true);

        Call<ApiResponseBody> activateCall = mRepository.activateLoyaltyProgramPackage(
                mNumberToActivate, mPackage.getId());
        activateCall.enqueue(mActivateCallback);

    }

    private final Callback<ApiResponseBody> mActivateCallback = new Callback<ApiResponseBody>() {

        @Override
        public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {

            // Turns the Retrofit response into success, status code and body, which the branches
            // below read.
            ApiResponse<ApiResponseBody> apiResponse = new ApiResponse<>(response);

            String dialogTitle = context.getString(R.string.mlpc_shared_error);
            String defaultMessage = context.getString(R.string.mlpc_shared_error);
            String messageIgnoringBodyMessage = defaultMessage;

            // Fallback dialog used when the status equals HTTP_STATUS_CODE_DEFAULT, when the body
            // is null, or when MessageUtils finds no message for the code.
            DatabindingMessage errorMessage = DatabindingMessage.newNetworkConnectionErrorMessage(defaultMessage);

            if (!apiResponse.isSuccessful()) {

                if (apiResponse.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {

                    setDialogMessage(errorMessage);

                } else {

                    // Any other failed status is shown as its number, so a 500 status gives the
                    // message "500" under the error title.
                    messageIgnoringBodyMessage = Integer.toString(apiResponse.getHttpStatusCode());

                    setDialogMessage(new DatabindingMessage(dialogTitle, messageIgnoringBodyMessage,
                            0, false));

                }

            } else {

                ApiResponseBody body = apiResponse.getBody();

                if (body == null) {

                    setDialogMessage(errorMessage);

                } else {

                    int code = body.getCode();

                    if (code == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {

                        // The body code matches SUCCESS: the busy flag is cleared, the screen is
                        // marked activated and ACTION_PACKAGE_ACTIVATED is broadcast with the same
                        // id string. A success dialog with an empty title follows.
                        setActivateIsExecuted(false);
                        setActivated(true);

                        Intent activatedIntent = new Intent(Constants.Package.ACTION_PACKAGE_ACTIVATED);
                        activatedIntent.putExtra(Constants.Package.EXTRA_ID, Integer.toString(mPackage.getId()));
                        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).sendBroadcast(activatedIntent);

                        String successMessage = context.getString(R.string.mlpc_fragment_bonuses_activation_successfully);

                        setDialogMessage(new DatabindingMessage("", successMessage, 0, false));

                    } else {

                        // Maps any other body code to a message, using defaultMessage and the
                        // server's own message.
                        DatabindingMessage message = MessageUtils.getMessageByCode(context, code, defaultMessage,
                                body.getMessage());

                        if (message == null) {

                            setDialogMessage(errorMessage);

                        } else {

                            setDialogMessage(message);

                        }

                    }

                }

            }

            // Reached on every onResponse branch, so the busy flag never stays set after a
            // response.
            setActivateIsExecuted(false);

        }

        @Override
        public void onFailure(Call<ApiResponseBody> call, Throwable t) {

            // Runs when no response arrives; it uses the activation-specific default text rather
            // than the generic error string.
            String defaultMessage = context.getString(R.string.mlpc_fragment_bonuses_activation_error_default);

            setDialogMessage(new DatabindingMessage("", defaultMessage,0,false));

            setActivateIsExecuted(false);

        }

    };

    /**
     * Shows a no-connection dialog and returns false when NetworkUtils reports no connection.
     */
    private boolean checkNetworkConnectionAndIfNoThenMakeActions() {

        if (!NetworkUtils.isConnectedOrConnecting()) {

            String dialogTitle = context.getString(R.string.mlpc_shared_error);
            String message = context.getString(R.string.mlpc_network_no_connection);

            setDialogMessage(new DatabindingMessage(dialogTitle, message, 0, false));

            return false;

        } else return true;

    }

    public void setAppContext(Context context) {

        this.context = context;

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

    public Package getPackage() {

        return mPackage;

    }

    public void setPackage(Package aPackage) {

        mPackage = aPackage;

    }

    @Bindable
    public boolean isActivateIsExecuted() {

        return mActivateIsExecuted;

    }

    /**
     * Notifying BR.activateIsExecuted lets views bound to isActivateIsExecuted update, for example
     * to disable the button while a request runs.
     */
    public void setActivateIsExecuted(boolean activateIsExecuted) {

        mActivateIsExecuted = activateIsExecuted;

        notifyPropertyChanged(BR.activateIsExecuted);

    }

    @Bindable
    public boolean isActivated() {

        return mActivated;

    }

    /**
     * Set to true only after a successful response.
     */
    public void setActivated(boolean activated) {

        mActivated = activated;

        notifyPropertyChanged(BR.activated);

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
