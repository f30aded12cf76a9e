/*
 * Exposes toast, snackbar and dialog messages as bindable properties. Each setter calls
 * notifyPropertyChanged with its matching BR id, so bound views refresh. While the view model is
 * alive, it also listens on the application's LocalBroadcastManager for the package-activated
 * action and raises mNeedInvalidate when that broadcast arrives.
 */
package ru.mivitra.personal_cabinet.ui.bonusesexpend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.databinding.Bindable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.utils.Constants;
import ru.mivitra.personal_cabinet.utils.DatabindingMessage;
import ru.mivitra.personal_cabinet.utils.ObservableViewModel;

public class ListBonusesExpendViewModel extends ObservableViewModel {

    private static final String TAG = BonusesExpendViewModel.class.getSimpleName();

    private Context mAppContext;
    private NavigationController mNavigationController;


    /**
     * Starts true, and the receiver sets it back to true after each package-activated broadcast.
     */
    private volatile boolean mNeedInvalidate = true;

    private BroadcastReceiver mNeedInvalidateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mNeedInvalidate = true;
        }
    };

    public ListBonusesExpendViewModel() {

        // Registers the receiver as soon as the view model is created. onCleared unregisters it
        // through the same injected application context, so registration and unregistration reach
        // the same LocalBroadcastManager.
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).registerReceiver(
                mNeedInvalidateBroadcastReceiver,
                new IntentFilter(Constants.Package.ACTION_PACKAGE_ACTIVATED)
        );

    }

    @Override
    protected void onCleared() {
        // Unregistering here ties the receiver's lifetime to this view model; without it the
        // receiver would keep receiving after the view model is cleared.
        LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext()).unregisterReceiver(mNeedInvalidateBroadcastReceiver);
    }

    public void setAppContext(Context appContext) {
        this.mAppContext = appContext;
    }
    public void setNavigationController(NavigationController navigationController) {
        this.mNavigationController = navigationController;
    }

    @Bindable
    public DatabindingMessage getToastMessage() {
        return mToastMessage;
    }
    /**
     * The field is assigned before notifyPropertyChanged, so observers that call the getter read
     * the new message.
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
    public void setDialogMessage(DatabindingMessage dialogMessage) {
        this.mDialogMessage = dialogMessage;
        notifyPropertyChanged(BR.dialogMessage);
    }


    private volatile DatabindingMessage mToastMessage;
    private volatile DatabindingMessage mSnackbarMessage;
    private volatile DatabindingMessage mDialogMessage;

}
