/*
 * Registers the profile feature with Koin: the fragment and view models are built from a
 * ProfileScope supplied when they are resolved, and every other argument is resolved by type from
 * definitions elsewhere.
 */
package ru.mivitra.contactprofile

import org.koin.android.ext.koin.androidContext
import org.koin.android.viewmodel.ext.koin.viewModel
import org.koin.dsl.module.module
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.contactprofile.domain.ContactProfileInteractor
import ru.mivitra.contactprofile.domain.GroupProfileInteractor
import ru.mivitra.contactprofile.domain.helpers.ContactHelper
import ru.mivitra.contactprofile.presentation.ProfileFragment
import ru.mivitra.contactprofile.presentation.ProfileViewModel
import ru.mivitra.contactprofile.presentation.contact.ContactProfileViewModel
import ru.mivitra.contactprofile.presentation.group.GroupProfileViewModel

/**
 * A contact's or a group's profile: the screen for a scope (ContactActivity asks for
 * `ProfileFragment` with the scope), its view models and interactors. The host gives
 * `ContactProfileComponent.Config`, its `CallRouter`, `ContactChatDataProvider` and the
 * "isTorronorGsmAvailable" flag.
 */
val contactProfileModule = module {
    // A factory builds a new fragment on every request, so the caller must pass the scope as a
    // definition parameter.
    factory { (scope: ProfileScope) -> ProfileFragment.newInstance(scope) }

    viewModel { (scope: ProfileScope) -> ProfileViewModel(scope, get()) }
    // The scope goes in second place here; the other two arguments are resolved by their types.
    viewModel { (scope: ProfileScope) -> ContactProfileViewModel(get(), scope, get()) }
    viewModel { (scope: ProfileScope) -> GroupProfileViewModel(scope, get()) }

    // Declared as single, so one ContactHelper is shared by all who ask for it.
    single { ContactHelper(get()) }
    // Each request gets a new interactor; named arguments let every get() resolve by its
    // parameter's type.
    factory {
        ContactProfileInteractor(
            contactProvider = get(),
            callsProvider = get(),
            sessionProvider = get(),
            registrarService = get(),
            contactService = get(),
            config = get(),
            chatDataProvider = get(),
            settingsProvider = get()
        )
    }
    factory {
        // androidContext() needs Koin to be started with an Android context.
        GroupProfileInteractor(
            chatDataProvider = get(),
            settingsProvider = get(),
            chatInfoProvider = get(),
            contactsProvider = get(),
            chatInteractor = get(),
            chatService = get(),
            fileManager = get(),
            context = androidContext()
        )
    }
}
