// Stand-in for florent37's runtime-permission (see RuntimePermission.kt): the outcome of a request.
package com.github.florent37.runtimepermission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity

class PermissionResult(
    val runtimePermission: RuntimePermission,
    private val activity: FragmentActivity,
    val accepted: List<String>,
    val denied: List<String>,
    val foreverDenied: List<String>
) {
    val isAccepted: Boolean
        get() = denied.isEmpty() && foreverDenied.isEmpty()

    fun hasDenied(): Boolean = denied.isNotEmpty()

    fun hasForeverDenied(): Boolean = foreverDenied.isNotEmpty()

    /** Asks again for the same permissions; the same callbacks get the new outcome. */
    fun askAgain() = runtimePermission.ask()

    /** Opens this app's page in the system settings, where the permissions can be granted. */
    fun goToSettings() {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", activity.packageName, null))
        )
    }
}
