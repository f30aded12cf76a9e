/*
 * Maps the active connection reported by ConnectivityManager to a NetworkType and logs the result.
 */
package ru.mivitra.component.domain.interactor.networking

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

import timber.log.Timber

object NetworkUtils {

    /**
     * Order matters here: Wi-Fi is tested first, so roaming is reported only for non-Wi-Fi
     * connections, and a null info (no active network) or any other type falls back to MOBILE.
     */
    private fun getNetworkType(info: NetworkInfo?): NetworkType {
        return when {
            info?.type == ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
            info?.isRoaming == true -> NetworkType.ROAMING
            info?.type == ConnectivityManager.TYPE_MOBILE -> NetworkType.MOBILE
            else -> NetworkType.MOBILE
        }
    }

    fun getCurrentNetworkType(context: Context): NetworkType {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        val networkType = getNetworkType(networkInfo)
        Timber.tag("NETWORK").d("Current network type is $networkType")
        return networkType
    }

}
