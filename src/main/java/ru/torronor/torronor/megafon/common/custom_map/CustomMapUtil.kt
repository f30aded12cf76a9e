/*
 * Gives fragments three helpers: one picks a Huawei or Google map fragment and puts it in a child
 * container, one checks whether any location provider is on, and one shows a dialog that can open
 * the system location settings.
 */
package ru.torronor.torronor.megafon.common.custom_map

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.Fragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.custom_map.callback.CustomMapCallback
import ru.torronor.torronor.megafon.common.custom_map.callback.CustomMapInteractionCallback
import ru.torronor.torronor.megafon.common.custom_map.gms.GoogleMapComponentFragment
import ru.torronor.torronor.megafon.common.custom_map.hms.HuaweiMapComponentFragment
import ru.torronor.torronor.megafon.common.custom_map.model.CustomMapState
import ru.torronor.torronor.megafon.messenger.presentation.ui.dialogs.OnGPSDialog
import ru.torronor.torronor.megafon.utills.map.HmsGmsUtil

fun Fragment.setMapFragment(
    containerView: Int,
    callback: CustomMapCallback,
    state: CustomMapState? = null,
    withTrackingLocation: Boolean = true
): CustomMapInteractionCallback {
    // HMS is checked first, so a device offering both services gets the Huawei map.
    val fragment: Fragment = if (HmsGmsUtil.isHmsAvailable(requireContext())) {
        HuaweiMapComponentFragment(
            callback = callback,
            state = state,
            withTrackingLocation = withTrackingLocation
        )
    } else {
        GoogleMapComponentFragment(
            callback = callback,
            state = state,
            withTrackingLocation = withTrackingLocation
        )
    }
    // The new fragment always replaces what containerView holds (a map restored there after a
    // recreation has no callback).
    childFragmentManager
        .beginTransaction()
        .replace(containerView, fragment)
        .commit()
    // The returned callback is the map fragment itself. commit() runs later, so the fragment's
    // view may not exist yet when this returns.
    return fragment as CustomMapInteractionCallback
}

fun Context.isLocationEnabled(): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // True when either the GPS provider or the network provider is enabled.
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}

fun Fragment.showDialogGPS() {
    val dialog = OnGPSDialog.newInstance(getString(R.string.on_gps))
    // The listener is bound to viewLifecycleOwner, so this must be called after the view exists,
    // and it stops listening when the view is destroyed.
    childFragmentManager.setFragmentResultListener(
        "confirm_dialog_target",
        viewLifecycleOwner
    ) { requestKey: String, bundle: Bundle ->
        when (requestKey) {
            "confirm_dialog_target" -> {
                // CANCEL clears the stored result, OK opens the location settings, and any other
                // answer is ignored.
                when (bundle.getString("answer_key")) {
                    "CANCEL" -> childFragmentManager.clearFragmentResult("confirm_dialog_target")
                    "OK" -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            }
        }
    }
    // The dialog is shown through the same child manager as the listener, which lets its result
    // reach that listener.
    dialog.show(childFragmentManager, "dialog")
}
