/*
 * Two error events, general or blocking-specific, each carrying its Throwable.
 */
package ru.mivitra.contactprofile.presentation.contact.mvi

sealed class ContactSubscription {

    class ErrorReceived(val error: Throwable) : ContactSubscription()

    class BlockingFailed(val error: Throwable) : ContactSubscription()

}
