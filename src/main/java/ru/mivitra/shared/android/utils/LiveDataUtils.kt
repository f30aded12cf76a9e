/*
 * Observes LiveData but passes only non-null values to the listener; emitted nulls are silently
 * dropped.
 */
package ru.mivitra.shared.android.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

inline fun <T> LiveData<T>.observe(owner: LifecycleOwner, crossinline listener: (value: T) -> Unit) {
    observe(owner, Observer {
        if (it != null) {
            listener(it)
        }
    })
}
