package ru.mivitra.android.components.notifications.shared.utils

import android.os.Build

/**
 * Notification channels and groups exist from Android 8.0 (Oreo) on.
 */
fun isEqualOrHigherThanOreoOs(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
