@file:JvmName("SharedFilesDiKt")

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

    // As a single, it keeps the profileScope from its first resolution and ignores later
    // parameters.
    single {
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
