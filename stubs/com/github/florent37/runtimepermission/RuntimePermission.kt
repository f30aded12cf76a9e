// Stand-in for florent37's runtime-permission (not served by Maven Central), written from this
// project's callers: asks the user for Android runtime permissions through a headless fragment and
// reports which were accepted, denied, or denied for good ("don't ask again").
package com.github.florent37.runtimepermission

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * A request for [permissions] from [activity]: [ask] checks them and asks for those not granted;
 * the callbacks then get the outcome.
 */
class RuntimePermission(private val activity: FragmentActivity, permissions: List<String>) {

    private val permissions = permissions.toMutableList()
    private val acceptedCallbacks = mutableListOf<(PermissionResult) -> Unit>()
    private val deniedCallbacks = mutableListOf<(PermissionResult) -> Unit>()
    private val foreverDeniedCallbacks = mutableListOf<(PermissionResult) -> Unit>()

    fun request(permissions: List<String>): RuntimePermission = apply {
        this.permissions.clear()
        this.permissions.addAll(permissions)
    }

    fun onAccepted(callback: (PermissionResult) -> Unit): RuntimePermission =
        apply { acceptedCallbacks.add(callback) }

    /** Called when some permission was refused (including refusals for good). */
    fun onDenied(callback: (PermissionResult) -> Unit): RuntimePermission =
        apply { deniedCallbacks.add(callback) }

    fun onForeverDenied(callback: (PermissionResult) -> Unit): RuntimePermission =
        apply { foreverDeniedCallbacks.add(callback) }

    /** Reports at once when every permission is granted; asks for the others otherwise. */
    fun ask() {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            onResult(permissions, emptyList(), emptyList())
        } else {
            PermissionFragment.request(activity, missing) { grantedNow, refused ->
                val foreverDenied = refused.filterNot { activity.shouldShowRequestPermissionRationale(it) }
                onResult(
                    permissions - missing.toSet() + grantedNow,
                    refused - foreverDenied.toSet(),
                    foreverDenied
                )
            }
        }
    }

    private fun onResult(accepted: List<String>, denied: List<String>, foreverDenied: List<String>) {
        val result = PermissionResult(this, activity, accepted, denied, foreverDenied)
        when {
            result.isAccepted -> acceptedCallbacks.forEach { it(result) }
            else -> {
                deniedCallbacks.forEach { it(result) }
                if (result.hasForeverDenied()) foreverDeniedCallbacks.forEach { it(result) }
            }
        }
    }

    companion object {
        @JvmStatic
        fun askPermission(activity: FragmentActivity, vararg permissions: String): RuntimePermission =
            RuntimePermission(activity, permissions.toList())
    }
}
