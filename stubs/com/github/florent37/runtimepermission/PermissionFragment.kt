// Stand-in for florent37's runtime-permission (see RuntimePermission.kt): the headless fragment
// that asks the system and hands the answer back.
package com.github.florent37.runtimepermission

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class PermissionFragment : Fragment() {

    private var permissions: List<String> = emptyList()
    private var listener: ((granted: List<String>, refused: List<String>) -> Unit)? = null

    override fun onResume() {
        super.onResume()
        if (permissions.isNotEmpty() && listener != null) {
            @Suppress("DEPRECATION")
            requestPermissions(permissions.toTypedArray(), REQUEST_CODE)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode != REQUEST_CODE) return
        val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
        val refused = permissions.toList() - granted.toSet()
        val callback = listener
        listener = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        callback?.invoke(granted, refused)
    }

    companion object {
        private const val REQUEST_CODE = 24
        private const val TAG = "runtime_permission_request"

        fun request(
            activity: FragmentActivity,
            permissions: List<String>,
            listener: (granted: List<String>, refused: List<String>) -> Unit
        ) {
            val fragment = PermissionFragment()
            fragment.permissions = permissions
            fragment.listener = listener
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, TAG)
                .commitAllowingStateLoss()
        }
    }
}
