/*
 * True on Android 10 (API level 29) and later.
 */
package ru.torronor.gallery.utils

import android.os.Build

fun isSdkAtLeastQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
