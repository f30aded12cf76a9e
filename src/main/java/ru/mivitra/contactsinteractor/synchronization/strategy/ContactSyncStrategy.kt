/*
 * Names two contact synchronization strategies: private and corporate messenger.
 */
package ru.mivitra.contactsinteractor.synchronization.strategy

enum class ContactSyncStrategy {
    PRIVATE_MESSENGER,
    CORPORATE_MESSENGER
}
