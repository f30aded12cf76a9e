/*
 * Declares the Koin definitions for the call-log feature, all as factories, so each request builds
 * a fresh object rather than sharing one. Resolution chains downward: the interactor needs the
 * item mapper, which needs the locale helper, which needs the language selector interactor. The
 * call-log and contacts providers and the call update interactor must be defined elsewhere.
 */
package ru.mivitra.calllog.di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module
import ru.mivitra.calllog.domain.CallLogInteractor
import ru.mivitra.calllog.domain.CallLogItemMapper
import ru.mivitra.calllog.domain.Interactor
import ru.mivitra.calllog.helpers.LocaleHelper
import ru.mivitra.calllog.presentation.CallLogActionProcessor
import ru.mivitra.calllog.presentation.CallLogViewModel
import ru.mivitra.component.domain.interactor.call.CallUpdateInteractor
import ru.mivitra.components.coredata.provider.CallLogProvider
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor

val callLogModule = module {
    factory {
        // The cast registers this definition under the Interactor type, so consumers must ask for
        // Interactor rather than CallLogInteractor.
        CallLogInteractor(
            get<CallLogProvider>(),
            get<ContactsProvider>(),
            get<CallLogItemMapper>(),
            get<CallUpdateInteractor>()
        ) as Interactor
    }
    factory {
        // androidContext() only resolves if an Android context was supplied when Koin was started.
        val context: Context = androidContext()
        CallLogItemMapper(
            context,
            get<LocaleHelper>()
        )
    }
    factory {
        LocaleHelper(
            get<LanguageSelectorInteractor>()
        )
    }
    factory { CallLogActionProcessor(get()) }
    factory { CallLogViewModel(get()) }

    factory {
        CallLogComponent.Config(
            false
        )
    }
}
