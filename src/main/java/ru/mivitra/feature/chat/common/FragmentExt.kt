/*
 * Fragment helpers for lazy Long arguments, toasts, UI-thread work, permission checks and
 * view-lifecycle callbacks. Each helper that needs the activity or context does nothing, or
 * returns null or false, while the fragment is detached.
 */
package ru.mivitra.feature.chat.common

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
 * The exception is thrown when the fragment has no arguments or no value for the key.
 */
internal fun Fragment.argAsLong(key: String): Lazy<Long> {
    return lazy {
        // containsKey is checked because getLong returns 0 for a missing key, which would look
        // like a real 0; the lookup runs on first access, not when the delegate is created.
        arguments?.takeIf { it.containsKey(key) }?.getLong(key) ?: throw IllegalStateException("Argument '$key' is missing")
    }
}

internal fun Fragment.showLongToast(text: String) {
    activity?.run {
        // Posting through runOnUiThread lets callers on background threads show the toast.
        runOnUiThread {
            Toast.makeText(this, text, Toast.LENGTH_LONG).show()
        }
    }
}

internal fun Fragment.runOnUi(task: () -> Unit) {
    activity?.let { activity ->
        activity.runOnUiThread { task() }
    }
}

internal fun Fragment.showLongToast(@StringRes stringRes: Int) {
    activity?.run {
        runOnUiThread {
            Toast.makeText(this, stringRes, Toast.LENGTH_LONG).show()
        }
    }
}

/**
 * The block runs only when the single permission is granted; the result is null when detached or
 * denied.
 */
internal fun <R> Fragment.runIfHasPermission(permission: String, block: (Fragment) -> R): R?  {
    context?.let { context ->
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return block(this)
        }
    }
    return null
}

internal fun Fragment.checkPermissions(vararg permissions: String): Boolean {
    context?.let { context ->
        permissions.forEach { permission ->
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                // Stops at the first denied permission; with a context and no permissions passed
                // the result is true.
                return false
            }
        }

        return true
    }

    return false
}

// Runs the given tasks on start, stop and destroy of the fragment's view lifecycle
internal fun Fragment.executeTaskOnViewLifecycleEvent(
        onStartTask: (() -> Unit)? = null,
        onStopTask: (() -> Unit)? = null,
        onDestroyViewTask: (() -> Unit)? = null
) {
    // viewLifecycleOwner throws when no view exists, so this must be called between onCreateView
    // and onDestroyView.
    viewLifecycleOwner.lifecycle.addObserver(
        object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                onStartTask?.invoke()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
                onStopTask?.invoke()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroyView(source: LifecycleOwner) {
                onDestroyViewTask?.invoke()
                // The observer detaches itself once the destroy task has run.
                source.lifecycle.removeObserver(this)
            }

        }
    )
}
