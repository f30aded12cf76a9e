// Stand-in for florent37's runtime-permission (see ../RuntimePermission.kt): the Kotlin entry
// points. askPermission asks at once (the answer comes later, after onDeclined is set).
package com.github.florent37.runtimepermission.kotlin

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.florent37.runtimepermission.PermissionResult
import com.github.florent37.runtimepermission.RuntimePermission

class KotlinRuntimePermission(private val runtimePermission: RuntimePermission) {

    fun onDeclined(block: (PermissionResult) -> Unit): KotlinRuntimePermission {
        runtimePermission.onDenied(block)
        return this
    }

    internal fun askSoon(): KotlinRuntimePermission {
        Handler(Looper.getMainLooper()).post { runtimePermission.ask() }
        return this
    }
}

fun FragmentActivity.askPermission(
    vararg permissions: String,
    acceptedblock: (PermissionResult) -> Unit
): KotlinRuntimePermission =
    KotlinRuntimePermission(
        RuntimePermission.askPermission(this, *permissions).onAccepted(acceptedblock)
    ).askSoon()

fun Fragment.askPermission(
    vararg permissions: String,
    acceptedblock: (PermissionResult) -> Unit
): KotlinRuntimePermission = requireActivity().askPermission(*permissions, acceptedblock = acceptedblock)
