/*
 * Declares Koin modules that bind the domain interactor interfaces to their default
 * implementations and supply them with providers and backend services from the container. Each
 * get() is resolved by type only when its definition is first requested, so every dependency must
 * be declared in some loaded module or the lookup fails at that moment. Interactors are kept as
 * single shared instances, while chat handlers and the online validator are built anew on every
 * request. The two badge counters share one interface and are told apart only by their names.
 */
package ru.mivitra.component.domain.interactor.di

import org.koin.dsl.module.module
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.component.domain.interactor.badges.BadgeCounterInteractor
import ru.mivitra.component.domain.interactor.badges.BadgeSettingsValueSource
import ru.mivitra.component.domain.interactor.badges.DefaultBadgeCounterInteractor
import ru.mivitra.component.domain.interactor.badges.MissedCallsCounterBkendValueSource
import ru.mivitra.component.domain.interactor.badges.UnreadMsgsCounterDbValueSource
import ru.mivitra.component.domain.interactor.call.CallUpdateInteractor
import ru.mivitra.component.domain.interactor.chat.handlers.BotChatHandler
import ru.mivitra.component.domain.interactor.chat.handlers.ChatHandlerFactory
import ru.mivitra.component.domain.interactor.chat.handlers.DeletedChatHandler
import ru.mivitra.component.domain.interactor.chat.handlers.GroupChatHandler
import ru.mivitra.component.domain.interactor.chat.handlers.PrivateChatHandler
import ru.mivitra.component.domain.interactor.chat.handlers.TorronorChatHandlerFactory
import ru.mivitra.component.domain.interactor.message.DefaultMessageInteractor
import ru.mivitra.component.domain.interactor.message.MessageInteractor
import ru.mivitra.component.domain.interactor.message.helpers.DeleteAttachmentsInteractor
import ru.mivitra.component.domain.interactor.message.loader.messages.QueuedMessageLoader
import ru.mivitra.component.domain.interactor.networking.DefaultNetworkTypeInteractor
import ru.mivitra.component.domain.interactor.networking.NetworkTypeInteractor
import ru.mivitra.component.domain.interactor.settings.MediaTransferSettingsInteractor
import ru.mivitra.component.domain.interactor.settings.SettingsInteractor
import ru.mivitra.component.domain.interactor.settings.impl.DefaultMediaTransferSettingsInteractor
import ru.mivitra.component.domain.interactor.settings.impl.DefaultSettingsInteractor
import ru.mivitra.component.domain.interactor.user.DefaultUserInteractor
import ru.mivitra.component.domain.interactor.user.UserInteractor
import ru.mivitra.component.domain.interactor.utils.plib.PlibOnlineValidator
import ru.mivitra.components.coredata.provider.CallLogProvider
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.HIndexProvider
import ru.mivitra.components.coredata.provider.MessageProvider
import ru.mivitra.components.coredata.provider.SettingsProvider

/**
 * override = true lets these definitions replace ones of the same type declared in another loaded
 * module, so module load order decides which MessageInteractor is used.
 */
val domainInteractorsChatInteractorModule = module(override = true) {

    single<MessageInteractor> {
        // Arguments are positional and must follow the DefaultMessageInteractor constructor order;
        // the explicit type parameters fix each lookup to the declared binding instead of relying
        // on inference.
        DefaultMessageInteractor(
            get<TorronorBackend.MessageService>(),
            get<MessageProvider>(),
            get<ChatInfoProvider>(),
            get<QueuedMessageLoader>(),
            get<DomainInteractorsComponent.Config>(),
            get<DeleteAttachmentsInteractor>()
        )
    }

    // The other chat and message interactors, the syncs, the send queue and the loaders
    DomainInteractorsChatInteractorModule(this)
}

/**
 * createOnStart = false keeps everything here lazy: nothing is built at container start, only on
 * first request.
 */
val domainInteractorsChatInteractorModuleInternals = module(createOnStart = false) {
    // The factory is one shared instance, whereas the handlers below are factories, so each
    // handler lookup yields a fresh object.
    single<ChatHandlerFactory>(definition = ChatHandlerFactoryDefinition(this))
    factory { PrivateChatHandler(get(), get()) }
    factory { BotChatHandler(get(), get()) }
    factory { GroupChatHandler(get(), get()) }
    factory(definition = DeletedChatHandlerDefinition(this))
    factory<PlibOnlineValidator>(definition = PlibOnlineValidatorDefinition)
}

val domainInteractorsNetworkInteractorModule = module {
    // Both get() calls are resolved from the constructor parameter types, so adding or reordering
    // parameters changes what is looked up.
    single<NetworkTypeInteractor> {
        DefaultNetworkTypeInteractor(get(), get())
    }
}

val domainInteractorsSettingsInteractorModule = module {
    single<SettingsInteractor> {
        DefaultSettingsInteractor(get(), get())
    }
    single<MediaTransferSettingsInteractor> {
        DefaultMediaTransferSettingsInteractor(get())
    }
}

/**
 * Like the chat module, this may replace an existing UserInteractor binding from another module.
 */
val domainInteractorsUserInteractorModule = module(override = true) {
    single<UserInteractor> {
        DefaultUserInteractor(get(), get())
    }
}

val domainInteractorsCallInteractorModule = module {

    // No interface type is given, so this is bound only as CallUpdateInteractor and must be
    // requested by that concrete type.
    single {
        CallUpdateInteractor(
            get<CallLogProvider>(),
            get<HIndexProvider>(),
            get<TorronorBackend.SipService>()
        )
    }

}

/** Badge counter interactors module */
val domainInteractorsBadgesInteractorModule = module {

    // Named "CHATS"; a consumer has to ask for BadgeCounterInteractor with this name to get the
    // unread messages counter.
    single<BadgeCounterInteractor>("CHATS") {
        // The empty anonymous subclass adds nothing, so it behaves as the base class, which
        // therefore has to be open or abstract.
        object : DefaultBadgeCounterInteractor(
            UnreadMsgsCounterDbValueSource(get<ChatInfoProvider>()), // source of unread messages
            null // no caching for unread messages counter
        ) {}
    }

    // The settings key below must stay unchanged, or a previously cached missed calls total will
    // no longer be found.
    single<BadgeCounterInteractor>("CALLS") {
        object : DefaultBadgeCounterInteractor(
            MissedCallsCounterBkendValueSource(
                get<TorronorBackend.SipService>(),
                get<TorronorBackend.PushService>()
            ), // source of total missed calls
            BadgeSettingsValueSource(
                get<SettingsProvider>(),
                "ru.mivitra.coredata.BADGE_TOTAL_MISSED_CALLS"
            ) // caching for total missed calls value
        ) {}
    }
}
