/*
 * Closed set of events: contact loading and blocking each move through started, succeeded or
 * failed, while metadata expansion and status text changes carry their new values.
 */
package ru.mivitra.contactprofile.presentation.contact.mvi

import ru.mivitra.contactprofile.domain.model.DetailedContact

sealed class ContactAction {

    object ContactLoadingStarted : ContactAction()
    class ContactLoadingSucceed(val contact: DetailedContact) : ContactAction()
    class ContactLoadingFailed(val error: Throwable) : ContactAction()

    object BlockingStarted : ContactAction()
    /**
     * Carries the resulting blocked flag rather than assuming true.
     */
    class BlockingSucceed(
        val blocked: Boolean
    ) : ContactAction()
    class BlockingFailed(val error: Throwable) : ContactAction()

    class MetadataExpanded(val expanded: Boolean) : ContactAction()
    class StatusChanged(val statusText: String) : ContactAction()

}
