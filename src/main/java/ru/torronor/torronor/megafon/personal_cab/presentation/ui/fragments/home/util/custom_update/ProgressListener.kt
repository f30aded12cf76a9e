/*
 * Callback contract for reporting byte-level download progress.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update

interface ProgressListener {
    fun update(bytesRead: Long, contentLength: Long, done: Boolean)
}
