/*
 * Runs a permission flow for fragments and activities. A rationale dialog's positive button
 * requests the given permissions under a request code. Its negative button opens a denial dialog
 * whose second button opens this app's system settings page. Fragment and AppCompatActivity
 * versions mirror each other and differ only in how the request is sent. The String extension
 * checks whether a permission is already granted.
 */
@file:JvmName("PermissionUtils")

package ru.mivitra.torronor.lib.android.utils.permissions

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ru.mivitra.torronor.lib.android.R
import ru.mivitra.torronor.shared.android.view.utils.showAlertDialog

const val PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE"
const val REQUEST_CODE_READ_EXTERNAL_STORAGE = 201

/**
 * The receiver is the permission name, e.g.
 * PERMISSION_READ_EXTERNAL_STORAGE.checkPermission(context) is true only when that permission is
 * granted.
 */
fun String.checkPermission(context: Context) =
    ContextCompat.checkSelfPermission(context, this) == PackageManager.PERMISSION_GRANTED


/**
 * Declining the rationale does not just dismiss it; it chains into showPermissionDenyDialog so the
 * user still gets a path to settings.
 */
fun Fragment.showRequestPermissionAccessDialog(
        @StringRes titleResId: Int,
        @StringRes messageResId: Int,
        @StringRes positiveBtnResId: Int,
        @StringRes negativeBtnResId: Int,
        permissions: Array<String>,
        requestCode: Int
) {
    showAlertDialog(
            titleResId,
            messageResId,
            positiveBtnResId,
            negativeBtnResId,
            DialogInterface.OnClickListener { _, _ ->
                requestPermission(permissions, requestCode)
            },
            DialogInterface.OnClickListener { _, _ ->
                showPermissionDenyDialog()
            })
}

/**
 * Uses the fragment's own requestPermissions so the result is delivered to this fragment's
 * onRequestPermissionsResult with the same requestCode.
 */
private fun Fragment.requestPermission(permissions: Array<String>, requestCode: Int) {
    requestPermissions(permissions, requestCode)
}

/**
 * The first button only closes the dialog; the second sends the user to the app details settings
 * page.
 */
fun Fragment.showPermissionDenyDialog() {
    showAlertDialog(
            R.string.empty,
            R.string.description_permission_deny,
            R.string.description_permission_deny_ok,
            R.string.description_permission_deny_open_settings,
            DialogInterface.OnClickListener { _, _ ->
            }, DialogInterface.OnClickListener { _, _ ->
        openSettingsApplication()
    })
}

/**
 * context!! throws if the fragment is not attached, so call this only while it is added. The
 * "package:" URI points the settings screen at this app.
 */
fun Fragment.openSettingsApplication() {
    val intent = Intent()
    with(intent) {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        addCategory(Intent.CATEGORY_DEFAULT)
        data = Uri.parse("package:" + context!!.packageName)
        // These flags keep the settings screen out of the back stack and recents once the user
        // leaves it.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

    }
    context!!.startActivity(intent)
}

fun AppCompatActivity.showRequestPermissionAccessDialog(
        @StringRes titleResId: Int,
        @StringRes messageResId: Int,
        @StringRes positiveBtnResId: Int,
        @StringRes negativeBtnResId: Int,
        permissions: Array<String>,
        requestCode: Int
) {
    showAlertDialog(
            titleResId,
            messageResId,
            positiveBtnResId,
            negativeBtnResId,
            DialogInterface.OnClickListener { _, _ ->
                requestPermission(permissions, requestCode)
            },
            DialogInterface.OnClickListener { _, _ ->
                showPermissionDenyDialog()
            })
}

/**
 * ActivityCompat handles the request across API levels; the result arrives in the activity's
 * onRequestPermissionsResult.
 */
private fun AppCompatActivity.requestPermission(permissions: Array<String>, requestCode: Int) {
    ActivityCompat.requestPermissions(this, permissions, requestCode)
}

fun AppCompatActivity.showPermissionDenyDialog() {
    showAlertDialog(
            R.string.empty,
            R.string.description_permission_deny,
            R.string.description_permission_deny_ok,
            R.string.description_permission_deny_open_settings,
            DialogInterface.OnClickListener { _, _ ->
            }, DialogInterface.OnClickListener { _, _ ->
        openSettingsApplication()
    })
}


fun Context.openSettingsApplication() {
    val intent = Intent()
    with(intent) {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        addCategory(Intent.CATEGORY_DEFAULT)
        data = Uri.parse("package:" + packageName)
        // NEW_TASK lets this start from a non-activity context such as an application context.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

    }
    startActivity(intent)
}
