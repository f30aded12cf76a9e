package ru.mivitra.component.domain.interactor.di

import org.koin.dsl.module.module
import ru.mivitra.component.domain.interactor.chat.handlers.BotChatHandler
import ru.mivitra.component.domain.interactor.chat.handlers.ChatHandlerFactory
import ru.mivitra.component.domain.interactor.chat.handlers.DeletedChatHandler
import ru.mivitra.component.domain.interactor.chat.handlers.GroupChatHandler
import ru.mivitra.component.domain.interactor.chat.handlers.PrivateChatHandler
import ru.mivitra.component.domain.interactor.networking.DefaultNetworkTypeInteractor
import ru.mivitra.component.domain.interactor.networking.NetworkTypeInteractor
import ru.mivitra.component.domain.interactor.settings.MediaTransferSettingsInteractor
import ru.mivitra.component.domain.interactor.settings.SettingsInteractor
import ru.mivitra.component.domain.interactor.settings.impl.DefaultMediaTransferSettingsInteractor
import ru.mivitra.component.domain.interactor.settings.impl.DefaultSettingsInteractor
import ru.mivitra.component.domain.interactor.user.DefaultUserInteractor
import ru.mivitra.component.domain.interactor.user.UserInteractor
import ru.mivitra.component.domain.interactor.utils.plib.PlibOnlineValidator

/**
 * Chat handlers and the validator are factories, so every get() builds a fresh instance.
 * ChatHandlerFactory is the only shared instance here.
 */
internal val domainInteractorsChatInteractorModuleInternals = module {
    // Its argument is resolved from the Koin graph when the factory is first requested, so a
    // missing definition fails then, not when the module loads.
    single<ChatHandlerFactory> { ChatHandlerFactory(get()) }
    factory { PrivateChatHandler(get(), get()) }
    factory { BotChatHandler(get(), get()) }
    factory { GroupChatHandler(get(), get()) }
    factory { DeletedChatHandler(get(), get()) }
    factory { PlibOnlineValidator() }
}

internal val domainInteractorsNetworkInteractorModule = module {
    // Bound only under the interface type, so callers share one instance through
    // NetworkTypeInteractor. A request for the concrete class would not resolve.
    single<NetworkTypeInteractor> {
        DefaultNetworkTypeInteractor(get(), get())
    }
}

internal val domainInteractorsSettingsInteractorModule = module {
    single<SettingsInteractor> {
        DefaultSettingsInteractor(get(), get())
    }
    single<MediaTransferSettingsInteractor> {
        DefaultMediaTransferSettingsInteractor(get())
    }
}

internal val domainInteractorsUserInteractorModule = module {
    single<UserInteractor> {
        DefaultUserInteractor(get(), get())
    }
}
