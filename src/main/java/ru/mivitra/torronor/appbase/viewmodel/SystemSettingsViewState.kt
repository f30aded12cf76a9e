package ru.mivitra.torronor.appbase.viewmodel

import android.content.Intent

sealed class SystemSettingsViewState {
    /**
     * The app's page of the system settings ([intent]) must be opened for a permission the app
     * needs; [showCancelableDialog] lets the user decline.
     */
    class NeedRedirectToAppSettingsScreenState(
        val intent: Intent,
        val showCancelableDialog: Boolean
    ) : SystemSettingsViewState()
}
