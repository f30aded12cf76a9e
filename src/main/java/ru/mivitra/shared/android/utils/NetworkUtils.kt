package ru.mivitra.shared.android.utils

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a network connection (or is making one) now. */
object NetworkUtils {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isHasNetworkConnection(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnectedOrConnecting == true
    }
}
