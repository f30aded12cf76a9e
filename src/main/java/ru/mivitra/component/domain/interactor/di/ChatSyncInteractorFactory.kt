/*
 * Assembles a DefaultChatSyncInteractor from eight collaborators, each fetched from the Koin
 * module's instance registry when the factory is invoked rather than when it is created. The
 * ParameterList argument is ignored, so every call depends only on what the registry holds at that
 * moment. Seven lookups use the unnamed binding of their type, while the badge counter is fetched
 * by the name CHATS, so that named definition must be registered for this factory to succeed.
 */
package ru.mivitra.component.domain.interactor.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.component.domain.interactor.badges.BadgeCounterInteractor
import ru.mivitra.component.domain.interactor.chat.ChatInteractor
import ru.mivitra.component.domain.interactor.chat.sync.ChatSync
import ru.mivitra.component.domain.interactor.chat.sync.ChatSyncInteractor
import ru.mivitra.component.domain.interactor.chat.sync.DefaultChatSyncInteractor
import ru.mivitra.component.domain.interactor.chat.sync.statuses.StatusSync
import ru.mivitra.component.domain.interactor.message.MessageInteractor
import ru.mivitra.component.domain.interactor.message.MessageStatusSyncInteractor
import ru.mivitra.component.domain.interactor.message.loader.fileinfo.QueuedFileInfoLoader
import ru.mivitra.components.coredata.provider.HIndexProvider

/**
 * Keeps the module only to reach its koinContext; being a function type lets Koin call the factory
 * like a definition lambda.
 */
class ChatSyncInteractorFactory(private val module: ModuleDefinition) :
    (ParameterList) -> ChatSyncInteractor {
    /**
     * Kotlin evaluates the named arguments in the order written, so the lookups run top to bottom
     * and a failing one stops the later ones, leaving no interactor built.
     */
    override fun invoke(params: ParameterList): ChatSyncInteractor {
        // Each resolve result is cast to the expected type, so a binding registered under a
        // different type throws ClassCastException here, at first request, rather than at startup.
        // The chatSyncCallbacks lookup asks for ChatSync.Callbacks itself, not ChatSync.
        // messagesBadgeCounter uses the CHATS name, the same one QueuedMessageLoaderFactory
        // requests.
        return DefaultChatSyncInteractor(
            chatInteractor = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    ChatInteractor::class,
                    null,
                    org.koin.core.parameter.emptyParameterDefinition()
                )
            ) as ChatInteractor,
            messagesInteractor = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    MessageInteractor::class,
                    null,
                    org.koin.core.parameter.emptyParameterDefinition()
                )
            ) as MessageInteractor,
            queuedFileInfoLoader = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    QueuedFileInfoLoader::class,
                    null,
                    org.koin.core.parameter.emptyParameterDefinition()
                )
            ) as QueuedFileInfoLoader,
            messageStatusSync = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    MessageStatusSyncInteractor::class,
                    null,
                    org.koin.core.parameter.emptyParameterDefinition()
                )
            ) as MessageStatusSyncInteractor,
            historyIndexProvider = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    HIndexProvider::class,
                    null,
                    org.koin.core.parameter.emptyParameterDefinition()
                )
            ) as HIndexProvider,
            chatSyncCallbacks = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    ChatSync.Callbacks::class,
                    null,
                    org.koin.core.parameter.emptyParameterDefinition()
                )
            ) as ChatSync.Callbacks,
            statusSync = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    StatusSync::class,
                    null,
                    org.koin.core.parameter.emptyParameterDefinition()
                )
            ) as StatusSync,
            messagesBadgeCounter = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "CHATS",
                    BadgeCounterInteractor::class,
                    null,
                    org.koin.core.parameter.emptyParameterDefinition()
                )
            ) as BadgeCounterInteractor
        )
    }

}
