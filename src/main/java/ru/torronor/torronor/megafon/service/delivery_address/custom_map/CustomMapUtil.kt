/*
 * Builds the map screen's pieces from a Fragment or Context. One helper picks the Huawei or Google
 * map fragment, places it in a container and returns it as the handle for controlling the map.
 * Another reports whether any location provider is on. A third shows a GPS prompt whose OK answer
 * opens the system location settings.
 */
package ru.torronor.torronor.megafon.service.delivery_address.custom_map

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.fragment.app.Fragment

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.messenger.presentation.ui.dialogs.OnGPSDialog
import ru.torronor.torronor.megafon.service.delivery_address.custom_map.callback.CustomMapCallback
import ru.torronor.torronor.megafon.service.delivery_address.custom_map.callback.CustomMapInteractionCallback
import ru.torronor.torronor.megafon.service.delivery_address.custom_map.gms.GoogleMapComponentFragment
import ru.torronor.torronor.megafon.service.delivery_address.custom_map.hms.HuaweiMapComponentFragment
import ru.torronor.torronor.megafon.service.delivery_address.custom_map.model.CustomMapState
import ru.torronor.torronor.megafon.utills.map.HmsGmsUtil

/**
 * The returned fragment is the handle for map commands, while callback gets the map's events.
 * requireContext() throws unless this fragment is attached. commit() is asynchronous, so the map
 * may not be attached yet when this returns.
 */
fun Fragment.setMapFragment(
    containerView: Int,
    callback: CustomMapCallback,
    state: CustomMapState? = null,
    withTrackingLocation: Boolean = true
): CustomMapInteractionCallback {
    // Huawei map when HMS is available, Google map otherwise
    val fragment = if (HmsGmsUtil.isHmsAvailable(requireContext())) {
        HuaweiMapComponentFragment(callback, state, withTrackingLocation)
    } else {
        GoogleMapComponentFragment(callback, state, withTrackingLocation)
    }

    // Adds the new fragment into containerView, replacing any earlier one (a new fragment is
    // never added yet).
    if (!fragment.isAdded) {
        childFragmentManager
            .beginTransaction()
            .replace(containerView, fragment)
            .commit()
    } else {
        childFragmentManager
            .beginTransaction()
            .remove(fragment)
            .commit()
    }

    return fragment
}

/**
 * Returns true if either the GPS or the network provider is on, so network-only location counts as
 * enabled.
 */
fun Context.isLocationEnabled() =
    (getSystemService(Context.LOCATION_SERVICE) as LocationManager).let {
        it.isProviderEnabled(LocationManager.GPS_PROVIDER) || it.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

fun Fragment.showDialogGPS() {

    val confirmDialog = OnGPSDialog.newInstance(
        getString(R.string.on_gps)
    )
    // The listener is registered before the dialog is shown and is bound to viewLifecycleOwner, so
    // this needs a live view. The dialog must post its result under this exact key.
    childFragmentManager.setFragmentResultListener(
        "confirm_dialog_target",
        viewLifecycleOwner
    ) { requestKey, bundle ->
        when (requestKey) {
            "confirm_dialog_target" -> {
                bundle.getString("answer_key")?.let {
                    val answer = it
                    when (answer) {
                        "OK" -> {
                            // On "OK", the system location settings screen opens. Any answer other
                            // than OK or CANCEL is ignored.
                            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        }

                        "CANCEL" -> {
                            // On "CANCEL", the stored result for this key is cleared, so it is not
                            // delivered again.
                            childFragmentManager
                                .clearFragmentResult("confirm_dialog_target")
                        }
                    }
                }
            }
        }
    }
    // The dialog is shown on the same childFragmentManager that holds the listener, so its result
    // reaches that listener.
    confirmDialog.show(childFragmentManager, "dialog")
}
