/*
 * Lazily reads a fragment Boolean argument: null without an arguments bundle, false for a missing
 * key.
 */
@file:JvmName("BundleUtils")

package ru.mivitra.camera.utils

import androidx.fragment.app.Fragment

fun Fragment.argumentBoolean(key: String): Lazy<Boolean?> = lazy { arguments?.getBoolean(key) }

const val ARG_KEY_ORIENTATION_CAMERA = "ru.torronor.camera.ARG_KEY_ORIENTATION_CAMERA"
