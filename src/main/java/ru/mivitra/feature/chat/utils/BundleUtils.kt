/*
 * Lazy delegates that read optional values from a Fragment's arguments on first access.
 */
@file:JvmName("BundleUtils")

package ru.mivitra.feature.chat.utils

import android.net.Uri
import androidx.fragment.app.Fragment

fun Fragment.argumentUriOrNull(key: String) = lazy { arguments?.getParcelable<Uri>(key) }

fun Fragment.argumentStringOrNull(key: String) = lazy { arguments?.getString(key) }

/**
 * Bundle.getLong returns 0 for a missing key, so null comes only from absent arguments.
 */
fun Fragment.argumentLongOrNull(key: String) = lazy { arguments?.getLong(key) }
