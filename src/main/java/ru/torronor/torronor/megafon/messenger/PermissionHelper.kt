/*
 * Asks for one Android runtime permission at a time on behalf of a fragment, and when a request is
 * refused it offers a dialog that leads to the app's system settings page. requestPermission
 * stores the permission and its description in fields, then launches the launcher registered at
 * construction. The launcher's result first goes through the denial handling and then reaches
 * callback. showSettingsDialog reads those same fields to build the dialog's title, icon and text,
 * so they describe whichever permission was requested last. ifPermissionGranted runs an action at
 * once when isPermissionGranted passes, and otherwise starts a request.
 */
package ru.torronor.torronor.megafon.messenger

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.PermissionOpenDialog
import ru.torronor.torronor.megafon.messenger.data.models.Permission

class PermissionHelper(
    private val fragment: Fragment,
) {
    /**
     * Receives the grant result and the permission name only when a launched request returns; it
     * is not called when the permission was already granted or when launching throws.
     */
    var callback: ((Boolean, String) -> Unit)? = null

    /**
     * Last requested permission, empty until the first request; getIcon and getTitle branch on it.
     */
    private var permissionType = ""

    /**
     * Set by every requestPermission call before any launch, and showSettingsDialog is reached
     * only after such a call, so it is initialised whenever it is read.
     */
    private lateinit var descriptionMessageForDialog: String

    /**
     * Registration happens while the helper is being constructed, so the helper must be created
     * while the fragment can still register result callbacks, which is before it is started.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        fragment.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            handlePermissionResult(isGranted)
            // Runs after the denial handling, so when it gets false the settings dialog may
            // already be showing.
            callback?.invoke(isGranted, permissionType)
        }

    private fun handlePermissionResult(isGranted: Boolean) {
        // A granted result only reaches callback; only a denial can lead to the settings dialog.
        if (!isGranted) showSettingsDialog()
    }

    fun requestPermission(permission: String, descriptionMessage: String) {
        descriptionMessageForDialog = descriptionMessage
        permissionType = permission
        // When the permission is already held, nothing is launched and callback is not invoked.
        if (ContextCompat.checkSelfPermission(
                fragment.requireContext(),
                permission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            println("Permission already granted.")
        } else {
            try {
                requestPermissionLauncher.launch(permission)
            } catch (e: Exception) {
                // If launching fails, control goes straight to the settings dialog and callback is
                // never called for this request.
                showSettingsDialog()
            }
        }
    }

    private fun showSettingsDialog() {
        // The dialog is shown only if the requested permission can no longer be asked for directly
        val notGrantedPermission = permissionType.takeIf {
            // takeIf yields null when the system still wants a rationale shown, and in that case
            // the whole dialog block is skipped.
            !fragment.shouldShowRequestPermissionRationale(it)
        }
        // shouldShowRequestPermissionRationale is false both for never-requested and permanently
        // denied permissions. Either state of the requested permission shows the dialog.
        notGrantedPermission?.let {
            val permission = Permission(getTitle(), descriptionMessageForDialog, getIcon())
            val dialog =
                PermissionOpenDialog.newInstance(listOf(permission))
            // The listener is bound to the fragment's view lifecycle, so the fragment's view must
            // exist. Setting a listener again for the same key replaces the earlier one.
            fragment.childFragmentManager.setFragmentResultListener(
                "confirm_dialog_target",
                fragment.viewLifecycleOwner
            ) { requestKey, bundle ->
                when (requestKey) {
                    "confirm_dialog_target" -> {
                        // A missing answer, or any value other than OK or CANCEL, leaves the
                        // stored result in place and does nothing.
                        when (bundle.getString("answer_key")) {
                            "OK" -> {
                                val intent =
                                    Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        .apply {
                                            // A package URI naming this app makes the settings
                                            // screen open on this app's own details page.
                                            data = Uri.fromParts(
                                                "package",
                                                fragment.requireActivity().packageName,
                                                null
                                            )
                                        }
                                fragment.startActivity(intent)
                                fragment.childFragmentManager.clearFragmentResult("confirm_dialog_target")
                            }
                            "CANCEL" -> {
                                fragment.childFragmentManager.clearFragmentResult("confirm_dialog_target")
                            }
                        }
                    }
                }
            }
            dialog.show(fragment.childFragmentManager, "dialog")
        }
    }

    /**
     * On API 31 (S) and above, both storage permissions report true without a check. For example,
     * READ_EXTERNAL_STORAGE on API 33 gives true, while on API 30 it goes to checkSelfPermission.
     */
    fun isPermissionGranted(context: Context, permission: String): Boolean {
        return if ((permission == Manifest.permission.WRITE_EXTERNAL_STORAGE ||
                    permission == Manifest.permission.READ_EXTERNAL_STORAGE) &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        ) {
            true
        } else {
            ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * The pair's first value is the permission and its second is the dialog description. The
     * action runs only when the permission is already granted; a grant that comes later is
     * reported only through callback.
     */
    fun ifPermissionGranted(
        context: Context,
        permission: Pair<String, String>,
        result: () -> Unit
    ) {
        if (isPermissionGranted(context, permission.first)) {
            result.invoke()
        } else {
            requestPermission(permission.first, permission.second)
        }
    }

    /**
     * Both storage permissions share one icon, and so do both location and both Bluetooth
     * permissions. Any permission not listed, such as POST_NOTIFICATIONS, gets the generic icon.
     */
    private fun getIcon(): Int {
        return when (permissionType) {
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> R.drawable.icon_permission_storage
            Manifest.permission.CAMERA -> R.drawable.icon_permission_camera
            Manifest.permission.READ_CONTACTS -> R.drawable.icon_permission_contacts
            Manifest.permission.READ_PHONE_STATE -> R.drawable.icon_permission_phone
            Manifest.permission.RECORD_AUDIO -> R.drawable.icon_permission_microphone
            Manifest.permission.ACCESS_COARSE_LOCATION -> R.drawable.icon_permission_location
            Manifest.permission.ACCESS_FINE_LOCATION -> R.drawable.icon_permission_location
            Manifest.permission.BLUETOOTH_CONNECT -> R.drawable.icon_permission_bluetooth
            Manifest.permission.BLUETOOTH -> R.drawable.icon_permission_bluetooth
            Manifest.permission.READ_EXTERNAL_STORAGE -> R.drawable.icon_permission_storage

            else -> R.drawable.icon_permission
        }
    }

    /**
     * Returns a localized keyword for the permission, with the generic keyword for any permission
     * not listed.
     */
    private fun getTitle(): String {
        return when (permissionType) {
            Manifest.permission.POST_NOTIFICATIONS -> fragment.getString(R.string.permission_notifications_keyword)
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> fragment.getString(R.string.permission_files_and_media_keyword)
            Manifest.permission.CAMERA -> fragment.getString(R.string.permission_camera_keyword)
            Manifest.permission.READ_CONTACTS -> fragment.getString(R.string.permission_contacts_keyword)
            Manifest.permission.READ_PHONE_STATE -> fragment.getString(R.string.permission_contacts_keyword)
            Manifest.permission.RECORD_AUDIO -> fragment.getString(R.string.permission_microphone_keyword)
            Manifest.permission.ACCESS_COARSE_LOCATION -> fragment.getString(R.string.permission_location_keyword)
            Manifest.permission.ACCESS_FINE_LOCATION -> fragment.getString(R.string.permission_location_keyword)
            Manifest.permission.BLUETOOTH_CONNECT -> fragment.getString(R.string.permission_bluetooth_keyword)
            Manifest.permission.BLUETOOTH -> fragment.getString(R.string.permission_bluetooth_keyword)
            Manifest.permission.READ_EXTERNAL_STORAGE -> fragment.getString(R.string.permission_files_and_media_keyword)
            else -> fragment.getString(R.string.permission_keyword)
        }
    }
}
