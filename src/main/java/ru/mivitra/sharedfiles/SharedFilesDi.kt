package ru.mivitra.sharedfiles

import org.koin.dsl.module.module

import ru.mivitra.sharedfiles.domain.SharedFilesInteractor
import ru.mivitra.sharedfiles.presentation.SharedFilesFragment
import ru.mivitra.sharedfiles.presentation.SharedFilesViewModel

val sharedFilesModule = module {

    // A new fragment is built on every request.
    factory {
        SharedFilesFragment.newInstance(scope = it.component1())
    }

    // As a factory, it is built on every request with the profileScope passed in its
    // parameters.
    factory {
        SharedFilesViewModel(
            interactor = get(),
            scope = it.component1()
        )
    }

    single {
        SharedFilesInteractor(
            provider = get()
        )
    }
}
