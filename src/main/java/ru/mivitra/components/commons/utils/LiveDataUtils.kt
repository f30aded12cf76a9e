/*
 * Observes LiveData with a plain lambda for the owner's lifecycle, and null values never reach the
 * listener.
 */
package ru.mivitra.components.commons.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observe(owner: LifecycleOwner, listener: (value: T) -> Unit) {
    observe(owner, Observer {
        if (it != null) listener(it)
    })
}
