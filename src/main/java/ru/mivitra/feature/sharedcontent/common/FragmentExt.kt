/*
 * Adds Fragment helpers: long toasts posted to the UI thread through the host activity, a one-off
 * task run when the fragment's view is destroyed, and hiding the soft keyboard through SoftInput.
 */
package ru.mivitra.feature.sharedcontent.common

import android.widget.Toast

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

fun Fragment.showLongToast(text: String) {
    // With no attached activity the toast is silently skipped.
    activity?.run {
        runOnUiThread {
            Toast.makeText(this, text, Toast.LENGTH_LONG).show()
        }
    }
}

fun Fragment.showLongToast(@StringRes stringRes: Int) {
    activity?.run {
        runOnUiThread {
            Toast.makeText(this, stringRes, Toast.LENGTH_LONG).show()
        }
    }
}

fun Fragment.executeTaskOnViewLifecycleEvent(onDestroyViewTask: (() -> Unit)? = null) {
    // viewLifecycleOwner throws if the fragment has no view, so this must be called while the view
    // exists.
    val lifecycleOwner = viewLifecycleOwner
    lifecycleOwner.lifecycle.addObserver(
        object : LifecycleObserver {

            // ON_DESTROY of the view lifecycle comes with onDestroyView; the observer then removes
            // itself, so the task runs once.
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroyView(owner: LifecycleOwner) {
                onDestroyViewTask?.invoke()
                owner.lifecycle.removeObserver(this)
            }
        }
    )
}

fun Fragment.hideSoftInput() {
    SoftInput.hideFor(this)
}
