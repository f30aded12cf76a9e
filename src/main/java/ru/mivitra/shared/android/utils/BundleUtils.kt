package ru.mivitra.shared.android.utils

import android.os.Parcelable
import androidx.fragment.app.Fragment

/** A fragment argument read on first use: the Int under [key], or null without one. */
fun Fragment.argumentInt(key: String): Lazy<Int?> = lazy {
    arguments?.takeIf { it.containsKey(key) }?.getInt(key)
}

/** A fragment argument read on first use: the String under [key], or null without one. */
fun Fragment.argumentString(key: String): Lazy<String?> = lazy {
    arguments?.getString(key)
}

/** A fragment argument read on first use: the Boolean under [key], or null without one. */
fun Fragment.argumentBoolean(key: String): Lazy<Boolean?> = lazy {
    arguments?.takeIf { it.containsKey(key) }?.getBoolean(key)
}

/** A fragment argument read on first use: the Parcelable under [key], or null without one. */
fun <T : Parcelable> Fragment.argumentParcelable(key: String): Lazy<T?> = lazy {
    arguments?.getParcelable<T>(key)
}
