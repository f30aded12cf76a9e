package ru.mivitra.torronor.appbase.viewmodel

import androidx.annotation.StringRes

/**
 * Where ContactProfileViewModel sends the main screen: a profile in the app or in Android's
 * contacts, or an error message.
 */
sealed class ContactProfileViewState {
    class ErrorState(@StringRes val resId: Int) : ContactProfileViewState()
    class NavigateToGroupProfileScreen(val groupId: Long) : ContactProfileViewState()
    class NavigateToContactProfileScreen(val contactId: Long) : ContactProfileViewState()
    class NavigateToAndroidContactProfileScreen(val msisdn: String) : ContactProfileViewState()
}
