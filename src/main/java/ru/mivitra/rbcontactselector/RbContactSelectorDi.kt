package ru.mivitra.rbcontactselector

import org.koin.dsl.module.module

import ru.mivitra.rbcontactselector.domain.RbContactSelectorInteractor
import ru.mivitra.rbcontactselector.presentation.RbContactSelectorFragment
import ru.mivitra.rbcontactselector.presentation.RbContactSelectorViewModel

val rbContactSelectorModule = module {

    // Параметры: withTabIfPossible, currentSelector, selectedContact
    factory { params ->
        RbContactSelectorFragment.newInstance(
            withTabIfPossible = params.component1(),
            currentSelector = params.component2(),
            selectedContact = params.component3()
        )
    }

    // Параметры: currentSelector, selectedContact
    factory { params ->
        RbContactSelectorViewModel(
            interactor = get(),
            currentSelector = params.component1(),
            selectedContact = params.component2()
        )
    }

    // One interactor instance is shared by every view model this module creates.
    single { RbContactSelectorInteractor(get(), get(), get(), get()) }
}
