/*
 * Koin module wiring the plib session, message, chat and call services. Each single is built
 * lazily once and shared, with every get() resolving a constructor argument by type from the
 * loaded modules. ChatObserver is bound both under its own type and as ChatSync.Callbacks,
 * yielding one shared object. androidContext() requires the Android context to have been given
 * when Koin started.
 */
package ru.mivitra.torronor.appbase.di

import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module
import ru.mivitra.component.domain.interactor.chat.sync.ChatSync
import ru.mivitra.torronor.appbase.plib.PlibSessionService
import ru.mivitra.torronor.appbase.plib.call.CallCleaner
import ru.mivitra.torronor.appbase.plib.call.DialObserve
import ru.mivitra.torronor.appbase.plib.call.RxDialObserve
import ru.mivitra.torronor.appbase.plib.call.SipServiceInteractor
import ru.mivitra.torronor.appbase.plib.chat.ChatObserver
import ru.mivitra.torronor.appbase.plib.chat.ChatRefresher
import ru.mivitra.torronor.appbase.plib.message.HandleStatusEventIgnoringStrategy
import ru.mivitra.torronor.appbase.plib.message.HandleStatusEventStrategy
import ru.mivitra.torronor.appbase.plib.message.MessageConfirmationSender
import ru.mivitra.torronor.appbase.plib.message.MessageConfirmationSimpleSender
import ru.mivitra.torronor.appbase.plib.message.MessageObserver

val plibServices = module {

    single<PlibSessionService> {
        PlibSessionService(get(), get(), get())
    }

    single<MessageObserver> {
        MessageObserver(get(), get(), get(), get(), get(), get(), get())
    }

    single<ChatObserver> {
        ChatObserver(androidContext(), get(), get(), get(), get())
    }

    // Exposes the ChatObserver singleton as the chat sync callbacks
    single<ChatSync.Callbacks>(override = true) {
        // override = true lets this binding replace another ChatSync.Callbacks definition instead
        // of Koin rejecting the duplicate.
        get<ChatObserver>()
    }

    single<ChatRefresher> {
        ChatRefresher(get())
    }

    single<HandleStatusEventStrategy> {
        HandleStatusEventIgnoringStrategy(get())
    }

    single<MessageConfirmationSender> {
        MessageConfirmationSimpleSender(get())
    }

    single<CallCleaner> {
        // Resolves the dependency registered under the "CALLS" name, not by type alone.
        CallCleaner(get("CALLS"))
    }

    single<DialObserve> {
        RxDialObserve(get(), get(), Schedulers.io(), Schedulers.io())
    }

    // A factory, so every injection builds a new interactor rather than sharing one.
    factory<SipServiceInteractor> {
        SipServiceInteractor(androidContext())
    }
}
