/*
 * Finds the fragment's current locale, taking the first of the locale list on API 24 and later.
 */
package ru.mivitra.auth.utils

import android.os.Build

import androidx.fragment.app.Fragment

import java.util.Locale

internal fun Fragment.getLocal(): Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    resources.configuration.locales.get(0)
} else {
    resources.configuration.locale
}

internal fun Fragment.getLanguage() = lazy { getLocal().language }
