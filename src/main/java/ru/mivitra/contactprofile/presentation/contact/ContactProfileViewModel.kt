/*
 * MVI view model for one contact's profile. act turns each intent into a stream of actions, reduce
 * folds every action into a new ContactState, and publishSubscription turns the two failure
 * actions into one-off events. A successful load makes reduce post a status intent, so the status
 * text stream starts only once the contact's msisdn is known. Other intents block or unblock the
 * contact and switch between shortened and full metadata.
 */
package ru.mivitra.contactprofile.presentation.contact

import io.reactivex.Observable

import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.contactprofile.domain.ContactProfileInteractor
import ru.mivitra.contactprofile.domain.model.ContactMetadataBundle
import ru.mivitra.contactprofile.presentation.contact.mvi.ContactAction
import ru.mivitra.contactprofile.presentation.contact.mvi.ContactIntent
import ru.mivitra.contactprofile.presentation.contact.mvi.ContactState
import ru.mivitra.contactprofile.presentation.contact.mvi.ContactSubscription
import ru.mivitra.torronor.lib.android.statustext.api.StatusTextUseCase
import ru.mivitra.shared.android.mvi.rx.MviViewModel
import ru.mivitra.shared.utils.rx.toObservable

class ContactProfileViewModel(
    private val interactor: ContactProfileInteractor,
    private val scope: ProfileScope,
    private val statusTextUseCase: StatusTextUseCase
) : MviViewModel<ContactIntent, ContactAction, ContactState, ContactSubscription>(
    initialState = ContactState()
) {

    override fun act(state: ContactState, intent: ContactIntent): Observable<out ContactAction> = when (intent) {
        // Emits ContactLoadingStarted first and then one ContactLoadingSucceed per loaded contact.
        // An error becomes ContactLoadingFailed, so the stream completes instead of failing.
        ContactIntent.LoadProfileData -> interactor.getDetailedContact(scope)
            .asFlowSource(ContactIntent.LoadProfileData::class)
            .map<ContactAction>(ContactAction::ContactLoadingSucceed)
            .startWith(ContactAction.ContactLoadingStarted)
            .onErrorReturn(ContactAction::ContactLoadingFailed)
        // Ignored when no metadata list has more than one entry; otherwise it flips the current
        // expanded flag.
        ContactIntent.ExpandMetadata ->
            if (state.isMetadataExpandingAllowed) {
                ContactAction.MetadataExpanded(!state.isMetadataExpanded).toObservable()
            } else Observable.empty()
        is ContactIntent.BlockContact -> {
            // The request asks for the opposite of the current flag: a contact with isBlackListed
            // false is sent true, meaning block.
            val blockStatus = !state.detailedContact.contact.isBlackListed
            // BlockingStarted sets this flag, and BlockingSucceed or BlockingFailed clears it, so
            // repeated block intents are dropped while a request is still running.
            if (state.isBlockingNow) {
                Observable.empty()
            } else interactor.blockContact(scope.id, blockStatus, intent.deleteChatHistory)
                .andThen(ContactAction.BlockingSucceed(blockStatus).toObservable<ContactAction>())
                .startWith(ContactAction.BlockingStarted)
                .onErrorReturn(ContactAction::BlockingFailed)
        }
        is ContactIntent.subscribeByStatusChange -> with(statusTextUseCase) {
            // If the status stream fails, the status falls back to empty text and the stream ends.
            observe(intent.msisdn)
                .map { ContactAction.StatusChanged(it) }
                .onErrorReturn { ContactAction.StatusChanged("") }
        }
    }

    override fun reduce(oldState: ContactState, action: ContactAction) = when (action) {
        ContactAction.ContactLoadingStarted -> oldState.copy(isLoading = true)
        is ContactAction.ContactLoadingSucceed -> {
            // This runs on every successful load emission, so each one asks for another status
            // subscription.
            postIntent(ContactIntent.subscribeByStatusChange(action.contact.contact.msisdn))
            // Shortening uses the old expanded flag, so a reload keeps an expanded view expanded.
            // Blocking is disabled for chat bots.
            val isMetadataExpandingAllowed = action.contact.metadata.isMetadataExpandingAllowed
            oldState.copy(
                isLoading = false,
                detailedContact = action.contact,
                shortMetadata = action.contact.metadata.getShortenedMetadata(
                    isMetadataExpanded = oldState.isMetadataExpanded
                ),
                isMetadataExpandingAllowed = isMetadataExpandingAllowed,
                isBlockAllowed = !action.contact.contact.isChatBot,
                isUserLogged = action.contact.isUserLogged
            )
        }
        is ContactAction.ContactLoadingFailed -> oldState.copy(isLoading = false)
        ContactAction.BlockingStarted -> oldState.copy(isBlockingNow = true)
        is ContactAction.BlockingSucceed -> oldState.copy(
            detailedContact = oldState.detailedContact.copy(
                contact = oldState.detailedContact.contact.copy(isBlackListed = action.blocked)
            ),
            isBlockingNow = false
        )
        is ContactAction.BlockingFailed -> oldState.copy(isBlockingNow = false)
        is ContactAction.MetadataExpanded -> oldState.copy(
            shortMetadata = oldState.detailedContact.metadata.getShortenedMetadata(
                isMetadataExpanded = action.expanded
            ),
            isMetadataExpanded = action.expanded
        )
        is ContactAction.StatusChanged -> oldState.copy(
            statusText = action.statusText
        )
    }

    /**
     * Only the two failure actions publish events; all other actions use the base class behaviour.
     */
    override fun publishSubscription(state: ContactState, action: ContactAction) = when (action) {
        is ContactAction.ContactLoadingFailed -> {
            ContactSubscription.ErrorReceived(action.error)
        }
        is ContactAction.BlockingFailed -> {
            ContactSubscription.BlockingFailed(action.error)
        }
        else -> super.publishSubscription(state, action)
    }

    private companion object {

        private val ContactMetadataBundle.isMetadataExpandingAllowed: Boolean get() {
            // Expandable when any list holds two or more entries: one email and two numbers gives
            // true.
            return emails.size > 1 || addresses.size > 1 || numbers.size > 1
        }

        private fun ContactMetadataBundle.getShortenedMetadata(
            isMetadataExpanded: Boolean
        ): ContactMetadataBundle? {
            // A null result means the full metadata is shown. A short copy is returned only when
            // the metadata is expandable and not expanded.
            val isMetadataShortened = isMetadataExpandingAllowed && !isMetadataExpanded
            return if (isMetadataShortened) {
                toShort()
            } else {
                null
            }
        }
    }
}
