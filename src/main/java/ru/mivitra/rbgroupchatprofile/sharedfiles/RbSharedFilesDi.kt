/*
 * Registers Koin bindings for shared files. The fragment and view model are built per request from
 * a passed ProfileScope, and the interactor is shared.
 */
package ru.mivitra.rbgroupchatprofile.sharedfiles

import org.koin.dsl.module.module

import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.rbgroupchatprofile.sharedfiles.domain.RbSharedFilesInteractor
import ru.mivitra.rbgroupchatprofile.sharedfiles.presentation.RbSharedFilesFragment
import ru.mivitra.rbgroupchatprofile.sharedfiles.presentation.RbSharedFilesViewModel

val sharedFilesModule = module {

    factory { (scope: ProfileScope) -> RbSharedFilesFragment.newInstance(scope) }

    // A factory: each request builds a new ViewModel with the scope passed.
    factory { (scope: ProfileScope) ->
        RbSharedFilesViewModel(get(), scope)
    }

    // Koin keeps one instance; it holds only the provider, with the scope given per call.
    single {
        RbSharedFilesInteractor(get())
    }
}
