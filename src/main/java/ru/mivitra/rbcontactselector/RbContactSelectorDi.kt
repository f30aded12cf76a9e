/*
 * Registers the contact selector in a Koin module: a new fragment and view model for each request,
 * built from positional parameters, and one shared interactor.
 */
package ru.mivitra.rbcontactselector

import org.koin.dsl.module.module

import ru.mivitra.rbcontactselector.domain.RbContactSelectorInteractor
import ru.mivitra.rbcontactselector.presentation.RbContactSelectorFragment
import ru.mivitra.rbcontactselector.presentation.RbContactSelectorViewModel

val rbContactSelectorModule = module {

    // Параметры: withTabIfPossible, currentSelector, selectedContact
    factory { params ->
        RbContactSelectorFragment.newInstance(
            singleChoice = params.component1(),
            type = params.component2(),
            contacts = params.component3()
        )
    }

    // Параметры: currentSelector, selectedContact
    factory { params ->
        RbContactSelectorViewModel(
            interactorRb = get(),
            type = params.component1(),
            contacts = params.component2()
        )
    }

    // Created once and reused by every view model; its four dependencies are resolved from the
    // container.
    single { RbContactSelectorInteractor(get(), get(), get(), get()) }
}
