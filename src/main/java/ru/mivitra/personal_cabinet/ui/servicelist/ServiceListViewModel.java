/*
 * Holds the list of services for one ServiceListFragment and keeps it in step with broadcasts.
 * When a service is activated or deactivated, the entry with the matching id is removed from the
 * list. The receiver is registered with the app-wide LocalBroadcastManager in the constructor and
 * unregistered in onCleared, so it listens for exactly the view model's lifetime.
 */
package ru.mivitra.personal_cabinet.ui.servicelist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.utils.Constants;
import ru.mivitra.personal_cabinet.utils.ObservableViewModel;
import ru.mivitra.personal_cabinet.vo.Service;

/**
 * View model for {@link ServiceListFragment}
 */
public class ServiceListViewModel extends ObservableViewModel {
    private static final String TAG = ServiceListViewModel.class.getSimpleName();
    /**
     * setServices replaces this with the caller's list object, so removals here change the same
     * list the fragment passes to its adapter.
     */
    private ArrayList<Service> mServices = new ArrayList<>();

    public ServiceListViewModel() {
        LocalBroadcastManager mLocalBroadcastManager;
        IntentFilter mIntentFilter;

        mLocalBroadcastManager = LocalBroadcastManager.getInstance(Injector.Companion.getInstance().provideAppContext());

        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(Constants.Service.ACTION_SERVICE_ACTIVATED);
        mIntentFilter.addAction(Constants.Service.ACTION_SERVICE_DEACTIVATED);

        // Registered against the application context, so it does not depend on any activity
        // staying alive.
        mLocalBroadcastManager.registerReceiver(mRemoveItemBroadcastReceiver, mIntentFilter);
    }

    @Override
    protected void onCleared() {
        LocalBroadcastManager
                .getInstance(Injector.Companion.getInstance().provideAppContext())
                .unregisterReceiver(mRemoveItemBroadcastReceiver);
    }

    public ArrayList<Service> getServices() {
        return mServices;
    }

    public void setServices(ArrayList<Service> services) {
        this.mServices = services;
    }

    /**
     * Field initializers run before the constructor body, so the receiver already exists when the
     * constructor registers it.
     */
    private BroadcastReceiver mRemoveItemBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (Constants.Service.ACTION_SERVICE_ACTIVATED.equals(action)
                    || Constants.Service.ACTION_SERVICE_DEACTIVATED.equals(action)) {
                String extraServiceIdStr = intent.getStringExtra(Constants.Service.EXTRA_ID);
                // A missing or empty id is ignored, while a non-numeric one makes parseInt throw.
                if (TextUtils.isEmpty(extraServiceIdStr))
                    return;

                int serviceId;
                serviceId = Integer.parseInt(extraServiceIdStr);

                int serviceCount = mServices.size();
                // Only the first service with that id is removed; the break after the removal
                // keeps the loop from reading past the shortened list, whose size no longer
                // matches serviceCount.
                for (int i = 0; i < serviceCount; i++) {
                    if (mServices.get(i).getId() == serviceId) {
                        mServices.remove(i);
                        break;
                    }
                }
            }
        }
    };
}
