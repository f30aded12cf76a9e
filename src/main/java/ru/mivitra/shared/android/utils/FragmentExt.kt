/*
 * Fragment helpers for reading arguments, posting toasts and tasks to the UI thread, checking
 * runtime permissions, and running callbacks on view lifecycle events. Most return quietly when
 * the fragment has no context or activity.
 */
package ru.mivitra.shared.android.utils

import android.content.pm.PackageManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * The value is read on first access, so arguments must hold the key by then; otherwise this
 * throws.
 */
fun Fragment.argAsLong(key: String) : Lazy<Long> {
    return lazy {
        arguments?.takeIf { it.containsKey(key) }?.getLong(key) ?: error("Argument '$key' is missing")
    }
}

/**
 * Returns without a toast when detached; otherwise the toast is posted to the UI thread, so it is
 * safe to call from other threads.
 */
inline fun Fragment.showLongToast(text: String) {
    val activity = activity ?: return
    activity.runOnUiThread {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
    }
}

fun Fragment.runOnUi(task: () -> Unit) {
    activity?.runOnUiThread(task)
}

inline fun Fragment.showLongToast(@StringRes stringRes: Int) {
    val activity = activity ?: return
    activity.runOnUiThread {
        Toast.makeText(activity, stringRes, Toast.LENGTH_LONG).show()
    }
}

/**
 * Returns null both when detached and when the permission is not granted, so the caller cannot
 * tell these cases from a block that returns null.
 */
fun <R> Fragment.runIfHasPermission(permission: String, block: Fragment.() -> R) : R? {
    return context?.takeIf {
        ContextCompat.checkSelfPermission(it, permission) == PackageManager.PERMISSION_GRANTED
    }?.let {
        block()
    }
}

fun Fragment.checkPermissions(vararg permissions: String) : Boolean {
    context?.let { ctx ->
        return permissions.all {
            // Any result other than PERMISSION_DENIED counts as granted. An empty list gives true,
            // and a detached fragment gives false.
            ContextCompat.checkSelfPermission(ctx, it) != PackageManager.PERMISSION_DENIED
        }
    }
    return false
}

fun Fragment.executeTaskOnViewLifecycleEvent(
    onStartTask: (() -> Unit)? = null,
    onStopTask: (() -> Unit)? = null,
    onDestroyViewTask: (() -> Unit)? = null
) {
    // viewLifecycleOwner throws unless the fragment's view exists, so call this between
    // onCreateView and onDestroyView.
    val viewLifecycleOwner = this.viewLifecycleOwner
    viewLifecycleOwner.lifecycle.addObserver(object: LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            onStartTask?.invoke()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            onStopTask?.invoke()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroyView(owner: LifecycleOwner) {
            onDestroyViewTask?.invoke()
            // The observer detaches itself after the view is destroyed, so it does not keep the
            // tasks alive.
            owner.lifecycle.removeObserver(this)
        }
    })
}
