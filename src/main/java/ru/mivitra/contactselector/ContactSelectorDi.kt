/*
 * Registers the contact selector's Koin definitions. The fragment and view model are built fresh
 * on each request from parameters passed at injection time. One shared interactor is wired from
 * four injected dependencies.
 */
package ru.mivitra.contactselector

import org.koin.dsl.module.module

import ru.mivitra.contactselector.domain.ContactSelectorInteractor
import ru.mivitra.contactselector.presentation.ContactSelectorFragment
import ru.mivitra.contactselector.presentation.ContactSelectorViewModel

val contactSelectorModule = module {
    factory { (isSingleSelection: Boolean, isComponentControlledVisibility: Boolean) ->
        ContactSelectorFragment.newInstance(isSingleSelection, isComponentControlledVisibility)
    }

    // The view model's first argument is resolved from the container by type.
    factory { (isSingleSelection: Boolean) ->
        ContactSelectorViewModel(
            get(),
            isSingleSelection,
        )
    }

    single {
        ContactSelectorInteractor(
            contactsProvider = get(),
            settingsProvider = get(),
            sessionProvider = get(),
            config = get(),
        )
    }
}
