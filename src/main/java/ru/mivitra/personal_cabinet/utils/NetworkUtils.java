/*
 * Reports whether the device has an active network that is connected or connecting. It reads the
 * connectivity service of the application context returned by the injector.
 */
package ru.mivitra.personal_cabinet.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ru.mivitra.personal_cabinet.di.Injector;

public final class NetworkUtils {

    private static final String TAG = NetworkUtils.class.getSimpleName();

    private NetworkUtils() {}

    public static boolean isConnectedOrConnecting() {
        Context context = Injector.Companion.getInstance().provideAppContext();
        // Each missing piece yields false instead of an exception. For example, with no active
        // network (such as airplane mode), getActiveNetworkInfo returns null and the method
        // returns false.
        if (context == null) return false;

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return false;

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) return false;

        return networkInfo.isConnectedOrConnecting();
    }

}
