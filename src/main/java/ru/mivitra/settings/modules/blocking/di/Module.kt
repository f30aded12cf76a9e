/*
 * Koin bindings for the blocking settings: a new BlockingViewModel on each request, built on the
 * application and one shared BlockingInteractor using the backend's contact service and the
 * contacts provider.
 */
package ru.mivitra.settings.modules.blocking.di

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.module
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.settings.modules.blocking.interactors.BlockingInteractor
import ru.mivitra.settings.modules.blocking.ui.BlockingViewModel

val settingsModulesBlockingModule = module {

    factory { BlockingViewModel(androidApplication(), get<BlockingInteractor>()) }

    single { BlockingInteractor(get<TorronorBackend.ContactService>(), get<ContactsProvider>()) }
}
