/*
 * Lazy readers of fragment arguments by key with a type check, plus a check on the view lifecycle
 * state.
 */
package ru.mivitra.finances.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

/**
 * Read on first access; a missing key or a value of another type yields default.
 */
inline fun <reified T> Fragment.argument(key: String, default: T? = null) = lazy {
    val value = arguments?.get(key)
    if (value is T) value else default
}

/**
 * With neither a matching value nor a default, first access throws IllegalArgumentException
 * carrying the key.
 */
inline fun <reified T : Any> Fragment.argumentNotNull(
    key: String,
    default: T? = null
): Lazy<T> = lazy {
    val value = arguments?.get(key)
    ((if (value is T) value else null) ?: default) ?: throw IllegalArgumentException(key)
}

/**
 * False when the fragment currently has no view lifecycle owner.
 */
fun Fragment.viewLifeCycleIsCreated(): Boolean {
    return viewLifecycleOwnerLiveData.value?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) ?: return false
}
