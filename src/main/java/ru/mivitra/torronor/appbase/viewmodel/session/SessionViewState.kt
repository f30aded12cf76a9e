/*
 * Closed set of states for session observers. Two classes carry data: the revocation ip and time,
 * and the error message resource id. The objects are plain signals.
 */
package ru.mivitra.torronor.appbase.viewmodel.session

sealed class SessionViewState {
    class SessionRegistrationRevoked(val ip: String, val timestamp: Long) : SessionViewState()
    class NetworkError(val messageId: Int) : SessionViewState()
    object SessionExists : SessionViewState()
    object SessionNotExists : SessionViewState()
    object SessionOpened : SessionViewState()
    object SessionMigrate : SessionViewState()
}
