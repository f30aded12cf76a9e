/*
 * Copies a non-null, non-blank string to the system clipboard as plain text under the given label,
 * and returns whether the copy was made.
 */
package ru.mivitra.feature.chat.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import androidx.core.content.ContextCompat

fun String?.toClipboard(context: Context?, label: String): Boolean {
    val text = this ?: return false
    if (text.isBlank() || context == null) return false
    // Also returns false when no clipboard service is available.
    val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java) ?: return false
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    return true
}
