/*
 * Reads a string fragment argument lazily and throws on first access if it is missing.
 */
package ru.mivitra.auth.utils

import androidx.fragment.app.Fragment

internal const val ARG_NUMBER = "ru.mivitra.auth.ARG_NUMBER"

internal fun Fragment.argumentString(key: String) = lazy {
    arguments?.getString(key) ?: throw IllegalStateException("Argument $key is missing")
}
