/*
 * Registers a Koin module with one shared StatusTextUseCase, built from the Android context and an
 * injected UserInteractor.
 */
package ru.mivitra.torronor.lib.android.statustext.online.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module

import ru.mivitra.torronor.lib.android.statustext.api.StatusTextUseCase
import ru.mivitra.torronor.lib.android.statustext.online.UserOnlineStatusTextUseCase

val onlineStatusTextModule = module {

    single<StatusTextUseCase> {
        UserOnlineStatusTextUseCase(
            androidContext(),
            get()
        )
    }
}
