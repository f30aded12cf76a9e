/*
 * Activity-level view model that carries navigation requests as CabinetIntent values through a
 * LiveData and keeps the NavigationController that fragments read through the
 * NavigationControllerHolder interface. Screens call postNavIntent, and the host subscribes with
 * observeCabinetIntents and unsubscribes with disposeObserver.
 */
package ru.mivitra.personal_cabinet.ui.main;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationControllerHolder;
import ru.mivitra.personal_cabinet.utils.ObservableViewModel;

import timber.log.Timber;

public class MainViewModel extends ObservableViewModel implements NavigationControllerHolder {

    private MutableLiveData<CabinetIntent> mCabinetIntents;

    private NavigationController mNavigationController;

    public MainViewModel() {
        mCabinetIntents = new MutableLiveData<>();
    }

    public void observeCabinetIntents(LifecycleOwner owner, Observer<CabinetIntent> observer) {
        mCabinetIntents.observe(owner, observer);
    }

    public void disposeObserver(Observer<CabinetIntent> observer) {
        mCabinetIntents.removeObserver(observer);
    }

    public void postNavIntent(CabinetIntent navIntent) {
        Timber.tag("MainViewModel").d("postNavIntent %s", navIntent.toString());
        // postValue can be called off the main thread. Intents posted before the main thread
        // handles them collapse to the last one, so only that one reaches observers.
        mCabinetIntents.postValue(navIntent);
    }

    @Override
    protected void onCleared() {
        mNavigationController = null;
    }

    @Override
    public void setNavigationController(NavigationController navigationController) {
        mNavigationController = navigationController;
    }

    @Override
    public NavigationController getNavigationController() {
        // Null until setNavigationController is called, and null again after onCleared.
        return mNavigationController;
    }

}
