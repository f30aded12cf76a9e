/*
 * Lazy delegates read a fragment's arguments bundle on first access, so arguments must be set
 * before the property is used; the constants are bundle keys.
 */
package ru.torronor.gallery.utils

import androidx.fragment.app.Fragment

@Suppress("UNCHECKED_CAST")
fun <T> Fragment.argumentSerializable(key: String): Lazy<T> = lazy {
    arguments?.getSerializable(key) as? T ?: throw IllegalStateException("Intent Argument $key is missing")
}

fun Fragment.argumentBoolean(key: String) = lazy {
    // getBoolean yields false for an absent key, so this throws only when the whole bundle is
    // null.
    arguments?.getBoolean(key) ?: throw IllegalStateException("Argument $key is missing")
}

fun Fragment.argumentString(key: String) = lazy {
    arguments?.getString(key) ?: throw IllegalStateException("Argument $key is missing")
}

const val ARG_KEY_GALLERY_SELECT_MODE = "ru.torronor.gallery.ARG_KEY_GALLERY_SELECT_MODE"
const val ARG_KEY_GALLERY_TYPE_MODE = "ru.torronor.gallery.ARG_KEY_GALLERY_TYPE_MODE"
const val ARG_KEY_ALBUM_ID = "ru.torronor.gallery.ARG_KEY_ALBUM_ID"
